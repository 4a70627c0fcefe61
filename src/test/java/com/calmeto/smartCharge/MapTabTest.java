/*
 * Robolectric tests of the map tab and Utils.getDistance, with HostGeocoder answering reverse
 * geocoding so the location text reads addr plus the latitude. start stores the policy agree flag,
 * grants both location permissions, launches the app and enables the GPS provider; fix then
 * delivers a GPS position and drains the main looper. The tests check map centre and zoom, the
 * three markers in the map view, the pile panel with the screens its buttons start, and that fixes
 * are ignored after the activity is destroyed.
 */
package com.calmeto.smartCharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.calmeto.smartCharge.Zxing.CaptureActivity;
import com.calmeto.smartCharge.util.SharedPreferencesUtils;
import com.calmeto.smartCharge.util.Utils;
import com.calmeto.smartCharge.xunzhaung.ChargeInfoMainActivity;
import com.calmeto.smartCharge.xunzhaung.NearbyMainActivity;
import com.calmeto.smartCharge.xunzhaung.SeachMianActivity;
import com.calmeto.smartCharge.xunzhaung.YuyueCouponActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostGeocoder.class)
public class MapTabTest {
    private ActivityController<Activity> ctl;
    private Activity act;

    private void start() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.setSplash(app, Utils.POLICY_AGREE_FLAG, true);
        // Granted before launch so location updates can be requested as the map starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ctl = StartTest.launch();
        act = ctl.get();
        // Enabled on the activity's own LocationManager, before any fix is simulated.
        shadowOf(lm()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    private LocationManager lm() {
        return (LocationManager) act.getSystemService(Context.LOCATION_SERVICE);
    }

    private void fix(double lat, double lng) {
        // Advances the looper clock a second, running anything due, before the fix is delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        // Both wall time and elapsed time are set, since Android treats a location without them as
        // incomplete.
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm()).simulateLocation(l);
        // Drains the looper so the location callback and its view updates have run before
        // asserting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View v(int id) {
        return act.findViewById(id);
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private MapStatus status() {
        return ((MapView) v(R.id.bmapView)).getMap().getMapStatus();
    }

    private void assertCentre(double lat, double lng) {
        // A 1e-9 tolerance checks the centre to all the digits given.
        assertEquals(lat, status().target.latitude, 1e-9);
        assertEquals(lng, status().target.longitude, 1e-9);
    }

    private String next(View tap) {
        tap.performClick();
        // Returns the class the click started, read from the next recorded intent.
        return shadowOf(act).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Clicks child i of the map view, which stands for the i-th marker.
     */
    private void tapMarker(int i) {
        ((ViewGroup) v(R.id.bmapView)).getChildAt(i).performClick();
    }

    @Test
    public void mapShowsFixZoomsAndPileOfTappedMarker() {
        start();
        // Before any fix the map starts centred on a fixed point at zoom 14.
        assertCentre(22.539929, 114.068937);
        assertEquals(14f, status().zoom, 0);
        fix(22.568941, 113.894947);
        assertEquals("您当前位于：addr 22.568941", text(act, R.id.tv_loaction));
        assertCentre(22.568941, 113.894947);
        // Each zoom button changes the level by one: 14 up to 15, then down twice to 13.
        v(R.id.ib_zoomup).performClick();
        assertEquals(15f, status().zoom, 0);
        v(R.id.ib_zoomdown).performClick();
        v(R.id.ib_zoomdown).performClick();
        assertEquals(13f, status().zoom, 0);

        assertEquals(3, ((ViewGroup) v(R.id.bmapView)).getChildCount());
        tapMarker(1);
        assertEquals(View.VISIBLE, v(R.id.layout_content).getVisibility());
        assertEquals("富强大厦", text(act, R.id.tv_name));
        assertEquals("深圳市宝安区新安五路富强大厦地下停车场负二", text(act, R.id.tv_address));
        // Distance from the fix to this pile; past 1000 m it is shown in km with two decimals.
        assertEquals("1.45 km", text(act, R.id.tv_distance));
        // Any touch on the map hides the pile panel again.
        v(R.id.bmapView).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.GONE, v(R.id.layout_content).getVisibility());
    }

    @Test
    public void mapButtonsOpenTheirScreensAndNavigateWithoutClientToasts() {
        start();
        fix(22.568941, 113.894947);
        tapMarker(2);
        v(R.id.layout_daohang).performClick();
        // Without the Baidu map client, navigation only shows a toast.
        assertEquals("没有安装百度地图客户端", ShadowToast.getTextOfLatestToast());
        assertEquals(YuyueCouponActivity.class.getName(), next(v(R.id.layout_yuyue)));
        assertEquals(SeachMianActivity.class.getName(), next(v(R.id.layout_input)));
        assertEquals(CaptureActivity.class.getName(), next(v(R.id.tv_scan)));
        assertEquals(NearbyMainActivity.class.getName(), next(v(R.id.tv_fujin)));
    }

    @Test
    public void panelOpensChargeInfoThatShowsPileNavigatesAndScans() {
        start();
        fix(22.568941, 113.894947);
        tapMarker(2);
        v(R.id.layout1).performClick();
        Intent i = shadowOf(act).getNextStartedActivity();
        assertEquals(ChargeInfoMainActivity.class.getName(), i.getComponent().getClassName());
        // The reverse-geocoded address of the fix travels with the intent as l_address.
        assertEquals("addr 22.568941", i.getStringExtra("l_address"));
        // Starts the info screen from the recorded intent; it shows the same pile as marker 2.
        act = Robolectric.buildActivity(ChargeInfoMainActivity.class, i).setup().get();
        assertEquals("庭威大厦", text(act, R.id.tv_name));
        assertEquals("深圳市宝安区留芳路6号庭威产业园地下停车场B", text(act, R.id.tv_address));
        assertEquals("3.79 km", text(act, R.id.tv_distance));
        v(R.id.layout_daohang).performClick();
        assertEquals("没有安装百度地图客户端", ShadowToast.getTextOfLatestToast());
        assertEquals(CaptureActivity.class.getName(), next(v(R.id.layout_saoma)));
    }

    @Test
    public void markerActionsBeforeAnyFixNeitherNavigateNorPassAPosition() {
        start();
        tapMarker(2);
        // With no fix yet, navigation shows no toast and the info intent carries no position
        // extras.
        v(R.id.layout_daohang).performClick();
        assertNull(ShadowToast.getLatestToast());
        v(R.id.layout1).performClick();
        Intent i = shadowOf(act).getNextStartedActivity();
        assertEquals(ChargeInfoMainActivity.class.getName(), i.getComponent().getClassName());
        assertFalse(i.hasExtra("l_lat") || i.hasExtra("l_lng"));
    }

    @Test
    public void recentresOnceUntilRearmedAndIgnoresFixesAfterDestroy() {
        start();
        fix(22.5, 113.9);
        fix(22.6, 114.0);
        assertEquals("您当前位于：addr 22.6", text(act, R.id.tv_loaction));
        // Only the first fix recentres the map; the second updates the text alone.
        assertCentre(22.5, 113.9);
        // The location button re-arms one recentre: 22.7 moves the centre, 22.8 does not.
        v(R.id.ib_location).performClick();
        fix(22.7, 114.1);
        assertCentre(22.7, 114.1);
        fix(22.8, 114.2);
        assertCentre(22.7, 114.1);

        ctl.pause().stop().destroy();
        // Destroying the activity unbinds exactly one service connection.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
        fix(22.9, 114.3);
        // The fix after destroy is ignored, so the text still shows 22.8.
        assertEquals("您当前位于：addr 22.8", text(act, R.id.tv_loaction));
    }

    @Test
    public void distanceTextIsWholeMetresUpTo1000ThenKilometres() {
        // 999.9 m is cut, not rounded, to 999 m; exactly 1000 stays in metres, and 1534 becomes
        // 1.53 km.
        assertEquals("999 m", Utils.getDistance(999.9));
        assertEquals("1000 m", Utils.getDistance(1000));
        assertEquals("1.53 km", Utils.getDistance(1534));
    }
}
