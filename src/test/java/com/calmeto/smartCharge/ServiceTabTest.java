/*
 * Robolectric tests for the service tab (tab2) screens and for the forms that fill in an address
 * from a location fix, with HostGeocoder installed as a shadow. open() taps a view and builds
 * whatever activity the tap started. locationOn() grants location permissions, enables GPS and
 * clears the last known location. fix() then delivers a GPS location at longitude 113.95 and runs
 * the main looper. The forms are expected to show "addr" followed by the latitude, for example
 * "addr 22.55".
 */
package com.calmeto.smartCharge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import com.calmeto.smartCharge.fuwu.*;
import com.calmeto.smartCharge.wode.DianZhuangDengJiMainActivity;
import com.calmeto.smartCharge.xunzhaung.NearbyMainActivity;
import com.calmeto.smartCharge.xunzhaung.SeachMianActivity;
import com.calmeto.smartCharge.util.SharedPreferencesUtils;
import com.calmeto.smartCharge.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostGeocoder.class)
public class ServiceTabTest {

    private static Activity tab(int tab) {
        SharedPreferencesUtils.setSplash(RuntimeEnvironment.getApplication(), Utils.POLICY_AGREE_FLAG, true);
        Activity main = StartTest.launch().get();
        main.findViewById(tab).performClick();
        return main;
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Activity from, int id) {
        from.findViewById(id).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<Activity> cls = (Class<Activity>) ReflectionHelpers.loadClass(
                ServiceTabTest.class.getClassLoader(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * ids and texts are parallel, and texts needs at least ids.length entries.
     */
    private static void row(View row, int[] ids, String... texts) {
        for (int i = 0; i < ids.length; i++) {
            assertEquals(texts[i], text(row, ids[i]));
        }
    }

    private static String addr(Activity form) {
        return text(form.getWindow().getDecorView(), R.id.et_address);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ShadowLocationManager lm() {
        return shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
    }

    private static void locationOn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        String gps = LocationManager.GPS_PROVIDER;
        lm().setProviderEnabled(gps, true);
        // Clearing the last known location leaves fix() as the only source of a position, also
        // across the loop iterations that call this again.
        lm().setLastKnownLocation(gps, null);
    }

    private static void fix(double lat) {
        // Running two seconds of delayed main-looper work first lets the screen finish setting up
        // its location request before the fix arrives.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(113.95);
        lm().simulateLocation(l);
        idle();
    }

    @Test
    public void serviceRowsOpenTheirNineScreens() {
        Activity main = tab(R.id.tab2);
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment2).getVisibility());
        int[] rows = {R.id.rl_layout1, R.id.rl_layout2, R.id.rl_layout3, R.id.rl_layout4, R.id.rl_layout5,
                R.id.rl_layout6, R.id.rl_layout7, R.id.rl_layout8, R.id.rl_layout9};
        Class<?>[] screens = {ChongDianZhuangTaiMainActivity.class, WoDeShouChangMianActivity.class,
                WoDeYuYueMainActivity.class, KaiQuFaPiaoMainActivity.class, DianZhuangBaoJianMainActivity.class,
                DianZhuangBaoXiuMianActivity.class, WeiZhangChaXunMainActivity.class,
                QiCheWeiXiuMainActivity.class, WeiGuiJuBaoMainActivity.class};
        for (int i = 0; i < rows.length; i++) {
            Activity screen = open(main, rows[i]);
            // The screen must be exactly this class, not a subclass.
            assertEquals(screens[i], screen.getClass());
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void invoicesShowTwoExpandedDateGroupsThatHeaderTapsKeepOpen() {
        ExpandableListView list = open(tab(R.id.tab2), R.id.rl_layout4).findViewById(R.id.expandablelistView);
        // Five children: date headers at positions 0 and 2, one invoice under the first header and
        // two under the second.
        assertEquals(5, list.getChildCount());
        int[] ids = {R.id.tv_number, R.id.tv_state, R.id.tv_code, R.id.tv_amount};
        row(list.getChildAt(0), new int[] {R.id.tv_date}, "2015-09-21");
        row(list.getChildAt(1), ids, "102530", "已生成", "5068204605", "30");
        row(list.getChildAt(2), new int[] {R.id.tv_date}, "2015-07-12");
        row(list.getChildAt(4), ids, "102532", "已生成", "5068204607", "100");
        // Tapping the first header keeps it expanded, and the second group stays expanded too.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(list.isGroupExpanded(0));
        assertTrue(list.isGroupExpanded(1));
    }

    @Test
    public void violationQueryListsTheTwoViolations() {
        // Two hops: rl_layout7 opens the query screen, whose btn_query opens the details screen.
        Activity details = open(open(tab(R.id.tab2), R.id.rl_layout7), R.id.btn_query);
        assertEquals(WeiZhangDetailsMainActivity.class, details.getClass());
        ListView list = details.findViewById(R.id.listview);
        assertEquals(2, list.getChildCount());
        int[] ids = {R.id.tv_place, R.id.tv_offence, R.id.tv_fine, R.id.tv_points, R.id.tv_time, R.id.tv_handled};
        String place = "明远工业园路口", offence = "驾驶机动车辆骑跨中心线、车道分割线";
        row(list.getChildAt(0), ids, place, offence, "100", "0", "2015-12-10 12:20", "未处理");
        row(list.getChildAt(1), ids, place, offence, "300", "3", "2016-1-10 14:20", "已处理");
    }

    @Test
    public void carRepairAsksCallPhoneAndDialsOnlyOnConfirm() {
        Activity screen = open(tab(R.id.tab2), R.id.rl_layout8);
        // Opening the repair screen must itself request CALL_PHONE.
        assertEquals(Manifest.permission.CALL_PHONE,
                shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // Clears earlier starts so the null check further down sees only what the dialog starts.
        shadowOf(screen).clearNextStartedActivities();
        ListView list = screen.findViewById(R.id.listview);
        // The adapter holds 11 entries, but only the first two rows are inspected.
        assertEquals(11, list.getAdapter().getCount());
        row(list.getChildAt(0), new int[] {R.id.tv_name, R.id.tv_phone}, "特斯拉", "400-910-0707");
        list.performItemClick(list.getChildAt(1), 1, 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否拨打: 400-830-3666", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // The first confirm runs without CALL_PHONE and must give ACTION_DIAL. The permission is
        // granted at the end of that iteration, so the second confirm must give ACTION_CALL. Both
        // use the same tel: number.
        String[] actions = {Intent.ACTION_DIAL, Intent.ACTION_CALL};
        for (String action : actions) {
            list.performItemClick(list.getChildAt(1), 1, 1);
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            Intent call = shadowOf(screen).getNextStartedActivity();
            assertEquals(action, call.getAction());
            assertEquals("tel:400-830-3666", call.getDataString());
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        }
    }

    @Test
    public void locatingScreensStopLocatingWhenDestroyed() {
        locationOn();
        Class<?>[] screens = {DianZhuangBaoJianMainActivity.class, DianZhuangBaoXiuMianActivity.class,
                WeiGuiJuBaoMainActivity.class, WoDeShouChangMianActivity.class, DianZhuangDengJiMainActivity.class,
                SeachMianActivity.class, NearbyMainActivity.class};
        for (Class<?> screen : screens) {
            @SuppressWarnings("unchecked")
            ActivityController<Activity> ctl = Robolectric.buildActivity((Class<Activity>) screen).setup();
            // After setup, each screen must hold exactly one GPS request, and destroy must remove
            // it. The failure message names the screen.
            assertEquals(1, lm().getLocationRequests(LocationManager.GPS_PROVIDER).size());
            ctl.pause().stop().destroy();
            assertEquals(screen.getName(), 0, lm().getLocationRequests(LocationManager.GPS_PROVIDER).size());
        }
    }

    @Test
    public void addressFormsFillTheAddressFromTheFixAndClose() {
        // Each pair is a tab and the row on it that opens an address form. The last form is
        // reached from tab4.
        int[][] ways = {{R.id.tab2, R.id.rl_layout5}, {R.id.tab2, R.id.rl_layout6}, {R.id.tab2, R.id.rl_layout9},
                {R.id.tab4, R.id.dianzhuangdengji_layout}};
        for (int[] way : ways) {
            locationOn();
            Activity form = open(tab(way[0]), way[1]);
            fix(22.55);
            assertEquals("addr 22.55", addr(form));
            // The rl_layout5 form closes through btn_submit. The others close through ib_back.
            form.findViewById(way[1] == R.id.rl_layout5 ? R.id.btn_submit : R.id.ib_back).performClick();
            assertTrue(form.isFinishing());
        }
    }

    @Test
    public void onlyTheFirstNonNullFixFillsTheAddress() {
        locationOn();
        Activity form = open(tab(R.id.tab2), R.id.rl_layout6);
        ((BDLocationListener) form).onReceiveLocation(null);
        assertEquals("", addr(form));
        fix(22.55);
        assertEquals("addr 22.55", addr(form));
        // A later fix at 22.56 must not replace the address already filled from 22.55.
        fix(22.56);
        assertEquals("addr 22.55", addr(form));
    }
}
