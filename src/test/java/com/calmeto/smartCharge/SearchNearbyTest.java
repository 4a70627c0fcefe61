/*
 * Robolectric tests for the keyword search, nearby and favourites screens, which list charging
 * places measured from a location fix. setUp agrees to the policy, grants location permissions and
 * enables GPS in the shadow LocationManager, and fix() then feeds a GPS location through it. Rows
 * are built by asking the list's adapter directly for views, so no layout pass is needed.
 * checkRows also taps the first row: navigate must show a toast, and reserve must start
 * YuyueCouponActivity.
 */
package com.calmeto.smartCharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calmeto.smartCharge.util.SharedPreferencesUtils;
import com.calmeto.smartCharge.util.Utils;
import com.calmeto.smartCharge.xunzhaung.YuyueCouponActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SearchNearbyTest {
    private LocationManager lm;

    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.setSplash(app, Utils.POLICY_AGREE_FLAG, true);
        shadowOf((android.app.Application) app).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @SuppressWarnings("unchecked")
    private Activity open(int tab, int view) throws Exception {
        Activity main = StartTest.launch().get();
        main.findViewById(tab).performClick();
        main.findViewById(view).performClick();
        Intent i = shadowOf(main).getNextStartedActivity();
        Class<Activity> cls = (Class<Activity>) Class.forName(i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    private void fix(double lat, double lng) {
        // Advancing the main looper one second first runs delayed work, such as location request
        // setup, before the fix arrives.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        // Time and elapsed realtime are both set so the simulated location counts as a complete,
        // current fix.
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(l);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListAdapter list(Activity a) {
        return ((ListView) a.findViewById(R.id.listview)).getAdapter();
    }

    private static View row(Activity a, int i) {
        // A null convertView makes the adapter build a fresh row on each call. Clicks on it still
        // reach the listeners that getView attached.
        return list(a).getView(i, null, (ListView) a.findViewById(R.id.listview));
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Rows as name, address start, distance; the first row's navigate and reserve. */
    private static void checkRows(Activity a, String... rows) {
        assertEquals(rows.length / 3, list(a).getCount());
        for (int i = 0; i < rows.length; i += 3) {
            View r = row(a, i / 3);
            assertEquals(rows[i], text(r, R.id.tv_name));
            assertTrue(text(r, R.id.tv_address).startsWith(rows[i + 1]));
            assertEquals(rows[i + 2], text(r, R.id.tv_distance));
        }
        View r = row(a, 0);
        r.findViewById(R.id.tv_daohang).performClick();
        assertEquals("没有安装百度地图客户端", ShadowToast.getTextOfLatestToast());
        r.findViewById(R.id.tv_yuyue).performClick();
        assertEquals(YuyueCouponActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchShowsPoisFoundAndRowsFromTheFix() throws Exception {
        Activity a = open(R.id.tab1, R.id.layout_input);
        // The fix comes before the search so that result distances are measured from 22.55,
        // 113.93.
        fix(22.55, 113.93);
        ((EditText) a.findViewById(R.id.et_keyword)).setText("充电站");
        a.findViewById(R.id.ib_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String info = ((TextView) a.findViewById(R.id.tv_info)).getText().toString();
        assertTrue(info, info.startsWith("name: 示例充电站一号\ncity: 深圳市\naddress: 深圳市南山区示例路1号\n"
                + "location: lat22.5431,lng113.9365\nphoneNum: 0755-00000001\npostCode: 518000\ntype: POINT\n"));
        // The third station must be listed and the parking entry left out, matching the toast's
        // count of 3 points of interest.
        assertTrue(info.contains("name: 示例充电站三号") && !info.contains("示例停车场"));
        assertEquals("总共查到3个兴趣点, 分为1页", ShadowToast.getTextOfLatestToast());
        checkRows(a, "示例中心", "示例市示例区示例路1号", "3.66 km");
        // Searching again must replace the single row, not add a second one.
        a.findViewById(R.id.ib_search).performClick();
        assertEquals(1, list(a).getCount());
    }

    @Test
    public void emptyKeywordHidesSearchAndNoMatchOrNoFixShowNothing() throws Exception {
        Activity a = open(R.id.tab1, R.id.layout_input);
        EditText keyword = a.findViewById(R.id.et_keyword);
        View search = a.findViewById(R.id.ib_search);
        // The search button stays GONE while the keyword is empty and shows as soon as any text is
        // entered.
        assertEquals(View.GONE, search.getVisibility());
        keyword.setText("站");
        assertEquals(View.VISIBLE, search.getVisibility());
        keyword.setText("");
        assertEquals(View.GONE, search.getVisibility());
        keyword.setText("加油站");
        search.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未找到结果", ShadowToast.getTextOfLatestToast());
        // With no match, tv_info stays empty.
        assertEquals("", ((TextView) a.findViewById(R.id.tv_info)).getText().toString());
        View r = row(a, 0);
        // This test gives no fix, so the row shows an empty distance.
        assertEquals("", text(r, R.id.tv_distance));
        r.findViewById(R.id.tv_daohang).performClick();
        // The count of 1 is the no-match toast alone. Navigate on this row neither adds a toast
        // nor starts an activity.
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void nearbyListsThreePilesAfterTheFix() throws Exception {
        Activity a = open(R.id.tab1, R.id.tv_fujin);
        fix(22.55, 113.93);
        checkRows(a, "示例中心", "示例市示例区示例路1号", "3.66 km", "样板中心", "示例市示例区示例路2号", "5.18 km",
                "模板花园", "示例市示例区示例路3号", "4.17 km");
    }

    @Test
    public void favouritesListThreePilesAfterTheFix() throws Exception {
        Activity a = open(R.id.tab2, R.id.rl_layout2);
        fix(22.55, 113.93);
        checkRows(a, "明远大厦", "示例市示例区明远路1号", "3.66 km", "富强大厦", "深圳市宝安区新安五路", "5.18 km",
                "金城名苑", "深圳市宝安区宝安大道", "4.17 km");
    }

    @Test
    public void listsWaitForAPositiveFixAndBuildOnce() throws Exception {
        Activity[] screens = {open(R.id.tab1, R.id.tv_fujin), open(R.id.tab2, R.id.rl_layout2)};
        // A 0, 0 fix must leave both lists without an adapter.
        fix(0, 0);
        ListAdapter[] built = new ListAdapter[2];
        for (Activity a : screens) {
            assertNull(list(a));
        }
        fix(22.55, 113.93);
        for (int i = 0; i < 2; i++) {
            built[i] = list(screens[i]);
            assertEquals(3, built[i].getCount());
        }
        // A later, different fix keeps the same adapter instance and the first distance of 3.66
        // km, so each list is built once from the first accepted fix.
        fix(22.6, 113.95);
        for (int i = 0; i < 2; i++) {
            assertSame(built[i], list(screens[i]));
            assertEquals(3, built[i].getCount());
            assertEquals("3.66 km", text(row(screens[i], 0), R.id.tv_distance));
        }
    }
}
