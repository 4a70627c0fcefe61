/*
 * Robolectric tests for the charge flow that starts at the scan button. The capture screen asks
 * for the camera and decodes QR codes from preview frames built in memory. It can also take a code
 * typed on InputCodeMainActivity. Either way it passes the code as the "code" extra to
 * CouponSetMainActivity, which leads on to charging status and payment. Whether the capture
 * activity opened the camera is read through its private "camera" field. Further tests check that
 * radio buttons exclude each other on the settings and payment screens, and check the reservation
 * list reached from the map.
 */
package com.calmeto.smartCharge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.calmeto.smartCharge.Zxing.CaptureActivity;
import com.calmeto.smartCharge.fuwu.ChongDianZhuangTaiMainActivity;
import com.calmeto.smartCharge.fuwu.PaymentMainActivity;
import com.calmeto.smartCharge.fuwu.WoDeYuYueMainActivity;
import com.calmeto.smartCharge.util.SharedPreferencesUtils;
import com.calmeto.smartCharge.util.Utils;
import com.calmeto.smartCharge.xunzhaung.CouponSetMainActivity;
import com.calmeto.smartCharge.xunzhaung.InputCodeMainActivity;
import com.calmeto.smartCharge.xunzhaung.YuyueCouponActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ScanChargeTest {
    /**
     * Preview width and height in pixels. scanner() sets them on the camera and frame() sizes its
     * buffers from them, so the two must agree.
     */
    private static final int W = 320, H = 240;

    private static Activity main() {
        SharedPreferencesUtils.setSplash(RuntimeEnvironment.getApplication(), Utils.POLICY_AGREE_FLAG, true);
        return StartTest.launch().get();
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Opens the scanner, which asks for the camera and opens it only once {@code grant}ed. */
    private static CaptureActivity scanner(boolean grant) {
        // The preview size is set on a camera opened before the scanner starts. The test relies on
        // the scanner then reading frames of W by H.
        Camera.open().getParameters().setPreviewSize(W, H);
        Activity main = main();
        main.findViewById(R.id.tv_scan).performClick();
        CaptureActivity capture = next(main, CaptureActivity.class);
        // The surface becomes ready before any permission answer. The null check that follows
        // shows a ready surface alone does not open the camera.
        surface(capture, true);
        assertNull(ReflectionHelpers.getField(capture, "camera"));
        ShadowActivity.PermissionsRequest ask = shadowOf(capture).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, ask.requestedPermissions);
        // Clears earlier starts so that next() later sees only activities started after the
        // permission result.
        shadowOf(capture).clearNextStartedActivities();
        if (grant) {
            // The permission is granted in the shadow application before the result is delivered,
            // so any permission check made while handling the result sees the granted state.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        capture.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[] {grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        // The camera field must be non-null exactly when the permission was granted.
        assertEquals(grant, ReflectionHelpers.getField(capture, "camera") != null);
        return capture;
    }

    /**
     * Calls surfaceCreated or surfaceDestroyed on every callback registered with the preview's
     * fake holder, standing in for the real surface lifecycle.
     */
    private static void surface(Activity capture, boolean created) {
        ShadowSurfaceView.FakeSurfaceHolder h =
                shadowOf((SurfaceView) capture.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback c : h.getCallbacks()) {
            if (created) c.surfaceCreated(h); else c.surfaceDestroyed(h);
        }
    }

    private static ShadowCamera camera(Activity capture) {
        return shadowOf((Camera) ReflectionHelpers.getField(capture, "camera"));
    }

    /**
     * Builds a 4:2:0 frame: W*H luma bytes followed by W*H/2 chroma bytes, which is 320*240*3/2 =
     * 115200 bytes in all. Luma 255 is white and chroma 128 is neutral. A null text leaves a blank
     * frame.
     */
    private static byte[] frame(String text) throws Exception {
        byte[] data = new byte[W * H * 3 / 2];
        Arrays.fill(data, (byte) 255);
        Arrays.fill(data, W * H, data.length, (byte) 128);
        if (text != null) {
            BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
            for (int i = 0; i < 200 * 200; i++) {
                // Module (col, row) of the 200x200 code is drawn black at luma index (row+20)*W +
                // col+60. The code spans columns 60 to 259 and rows 20 to 219, which fits inside
                // 320x240.
                if (qr.get(i % 200, i / 200)) data[(i / 200 + 20) * W + i % 200 + 60] = 0;
            }
        }
        return data;
    }

    private static Activity input(CaptureActivity capture) {
        capture.findViewById(R.id.btn_input).performClick();
        // Unlike next(), this does not check which class the started intent names.
        return Robolectric.buildActivity(InputCodeMainActivity.class, shadowOf(capture).getNextStartedActivity()).setup().get();
    }

    private static void typeCode(CaptureActivity capture, String code) {
        Activity input = input(capture);
        ((EditText) input.findViewById(R.id.et_code)).setText(code);
        input.findViewById(R.id.btn_confirm).performClick();
        assertTrue(input.isFinishing());
        // Hands the input screen's result code and data back to the capture activity, as if that
        // screen had returned to it.
        shadowOf(capture).receiveResult(input.getIntent(), shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
    }

    @Test
    public void scannedQrCodeLeadsToSettingsChargingAndPayment() throws Exception {
        CaptureActivity capture = scanner(true);
        ShadowCamera camera = camera(capture);
        assertTrue(camera.isPreviewing());
        // A frame with a readable code must finish the scanner and start the settings screen with
        // that code.
        camera.invokePreviewCallback(frame("PILE-0042"));
        assertTrue(capture.isFinishing());
        CouponSetMainActivity set = next(capture, CouponSetMainActivity.class);
        assertEquals("PILE-0042", set.getIntent().getStringExtra("code"));
        assertEquals("30%,50%,80%,100%,", choices(set, R.id.spinner1));
        assertEquals("30元,50元,100元,200元,", choices(set, R.id.spinner2));
        assertEquals("30min,60min,90min,120min,", choices(set, R.id.spinner3));
        set.findViewById(R.id.btn_set).performClick();
        assertTrue(set.isFinishing());
        ChongDianZhuangTaiMainActivity charging = next(set, ChongDianZhuangTaiMainActivity.class);
        charging.findViewById(R.id.btn_stop).performClick();
        next(charging, PaymentMainActivity.class);
        // Destroying the surface must release the camera.
        surface(capture, false);
        assertTrue(camera.isReleased());
    }

    private static String choices(Activity a, int id) {
        SpinnerAdapter adapter = ((Spinner) a.findViewById(id)).getAdapter();
        String all = "";
        // Every item is followed by a comma, so four items give "a,b,c,d,".
        for (int i = 0; i < adapter.getCount(); i++) all += adapter.getItem(i) + ",";
        return all;
    }

    @Test
    public void typedCodeLeadsToSettingsWithoutCameraAndSwitchGoesBackToScanning() {
        CaptureActivity capture = scanner(false);
        Activity input = input(capture);
        input.findViewById(R.id.btn_switch).performClick();
        assertTrue(input.isFinishing());
        // Switching back to scanning returns RESULT_CANCELED. The scanner stays usable for the
        // typed code that follows.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(input).getResultCode());
        typeCode(capture, "PILE-7");
        // The camera was denied in this test, yet a typed code still reaches the settings screen.
        assertEquals("PILE-7", next(capture, CouponSetMainActivity.class).getIntent().getStringExtra("code"));
    }

    @Test
    public void frameWithoutCodeOrEmptyTypedCodeLeavesScannerOpen() throws Exception {
        CaptureActivity capture = scanner(true);
        camera(capture).invokePreviewCallback(frame(null));
        // A blank frame and an empty typed code each leave the scanner open, and neither starts
        // anything.
        typeCode(capture, "");
        assertFalse(capture.isFinishing());
        assertNull(shadowOf(capture).getNextStartedActivity());
        // A real code read afterwards still finishes the scanner, so the misses did not stop
        // scanning.
        camera(capture).invokePreviewCallback(frame("PILE-1"));
        assertTrue(capture.isFinishing());
    }

    @Test
    public void radiosExcludeEachOther() {
        Activity set = Robolectric.buildActivity(CouponSetMainActivity.class).setup().get();
        int[] ids = {R.id.radio1, R.id.radio2, R.id.radio3, R.id.radio4};
        assertChecked(set, ids, 0);
        // Starting from radio1 checked, the clicks move among all four buttons in mixed order.
        // After each click only the clicked button may be checked.
        for (int i : new int[] {1, 2, 3, 0, 2, 1, 3, 2, 0, 3, 1, 0}) {
            set.findViewById(ids[i]).performClick();
            assertChecked(set, ids, i);
        }
        Activity pay = Robolectric.buildActivity(PaymentMainActivity.class).setup().get();
        // The payment screen is checked on radio1 and radio2 only, the first two ids of the list.
        int[] two = Arrays.copyOf(ids, 2);
        for (int i : new int[] {0, 1, 0}) {
            pay.findViewById(two[i]).performClick();
            assertChecked(pay, two, i);
        }
    }

    private static void assertChecked(Activity a, int[] ids, int only) {
        for (int i = 0; i < ids.length; i++) {
            assertEquals(i == only, ((RadioButton) a.findViewById(ids[i])).isChecked());
        }
    }

    @Test
    public void reservationListsTwoMonthsAndChargeOpensScanner() {
        Activity main = main();
        ((ViewGroup) main.findViewById(R.id.bmapView)).getChildAt(0).performClick();
        main.findViewById(R.id.layout_yuyue).performClick();
        Activity coupon = next(main, YuyueCouponActivity.class);
        coupon.findViewById(R.id.btn_submit).performClick();
        WoDeYuYueMainActivity list = next(coupon, WoDeYuYueMainActivity.class);
        ExpandableListView lv = list.findViewById(R.id.expandablelistView);
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        assertTrue(lv.isGroupExpanded(0));
        // Positions 0 and 2 are the month headers, which put their month in tv_name.
        assertEquals("2015-11,2015-09,", show(lv.getChildAt(0), R.id.tv_name) + show(lv.getChildAt(2), R.id.tv_name));
        View open = lv.getChildAt(1), missed = lv.getChildAt(3);
        assertEquals("示例工业园,示例市示例区1路示例工业园,15日,14:50,", show(open, R.id.tv_name, R.id.tv_address, R.id.tv_day, R.id.tv_time));
        // For the open reservation, exactly two of the three status fields are visible. For the
        // missed one at position 3, only one is.
        assertEquals("预约中,充电,", show(open, R.id.tv_surplus, R.id.tv_chongdian, R.id.tv_miss));
        assertEquals("已失效,", show(missed, R.id.tv_surplus, R.id.tv_chongdian, R.id.tv_miss));
        open.findViewById(R.id.tv_chongdian).performClick();
        // The charge field on an open reservation must start the scanner.
        next(list, CaptureActivity.class);
    }

    /**
     * Joins the text of only the VISIBLE fields, each followed by a comma. Hidden fields drop out,
     * so the result shows both which fields are visible and what they say.
     */
    private static String show(View row, int... ids) {
        String shown = "";
        for (int id : ids) {
            TextView v = row.findViewById(id);
            if (v.getVisibility() == View.VISIBLE) shown += v.getText() + ",";
        }
        return shown;
    }
}
