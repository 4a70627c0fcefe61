/*
 * Robolectric tests that start the app through its manifest launcher entry and check the first-run
 * flow. The map pane shows first and a tab button switches panes. The agreement dialog appears
 * before any location permission request, and accepting it stores a flag so that a later launch
 * skips the dialog and asks for location at once. Refusing the dialog finishes the activity
 * without storing the flag. A locale loop checks that each link in the dialog text opens
 * PolicyDetailActivity with the expected extra, and every test starts through launch(), which
 * binds the location service first.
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
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.calmeto.smartCharge.server.BDLocationService;
import com.calmeto.smartCharge.util.AgreementAndPolicyDialog;
import com.calmeto.smartCharge.util.SharedPreferencesUtils;
import com.calmeto.smartCharge.util.Utils;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app as the system does: the manifest's launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts the launcher activity that the manifest names, with the location service bound. */
    public static ActivityController<Activity> launch() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Robolectric performs no real service binding, so this registers the binder that the
        // activity's bindService call to BDLocationService receives; the binder comes from an
        // instance that setupService has created, and onBind is given a null Intent.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BDLocationService.class),
                Robolectric.setupService(BDLocationService.class).onBind(null));
        // An implicit MAIN/LAUNCHER query limited to this package finds the activity the manifest
        // marks as the launcher, as the home screen would.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // The first match is used; if the manifest names no launcher activity, get(0) throws and
        // the test errors out.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        // Making the intent explicit gives the activity the same component-set intent the system
        // delivers.
        main.setClassName(app, info.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<Activity> cls = (Class<Activity>) loadClass(info.activityInfo.name);
        // setup() runs create, start, postCreate and resume and makes the window visible, so
        // anything the activity shows or requests at start-up has already happened when this
        // returns.
        return Robolectric.buildActivity(cls, main).setup();
    }

    private static Class<?> loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // A missing class becomes an AssertionError, so the calling test fails with the cause
            // and needs no throws clause.
            throw new AssertionError(e);
        }
    }

    @Test
    public void launcherShowsMapTabFirstSwitchesTabsAndAsksAgreementOnce() {
        // Each Robolectric test gets a fresh application with empty preferences, so this is a
        // first run with the agreement flag unset.
        ActivityController<Activity> controller = launch();
        Activity activity = controller.get();
        View map = activity.findViewById(R.id.fragment1);
        View discover = activity.findViewById(R.id.fragment3);
        assertEquals(View.VISIBLE, map.getVisibility());
        assertEquals(View.GONE, discover.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fragment2).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fragment4).getVisibility());

        activity.findViewById(R.id.tab3).performClick();
        assertEquals(View.VISIBLE, discover.getVisibility());
        assertEquals(View.GONE, map.getVisibility());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementAndPolicyDialog);
        assertTrue(dialog.isShowing());
        // No permission has been requested yet, because the location request waits for the
        // agreement.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        dialog.findViewById(R.id.submit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SharedPreferencesUtils.getSplash(activity, Utils.POLICY_AGREE_FLAG));
        assertAsksLocation(activity);
        controller.pause().stop().destroy();

        // reset clears the recorded dialog, so the null checked below proves that the second
        // launch, reading the stored flag, showed no dialog and asked for location directly.
        ShadowDialog.reset();
        assertAsksLocation(launch().get());
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static void assertAsksLocation(Activity activity) {
        // Order matters to assertArrayEquals, so fine location must be requested before coarse;
        // the activity must have made a request, or the field access fails with no assertion
        // message.
        assertArrayEquals(new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void refusingTheAgreementClosesTheApp() {
        Activity activity = launch().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertTrue(activity.isFinishing());
        // The cancel button must finish the activity and store no agreement flag.
        assertFalse(SharedPreferencesUtils.getSplash(activity, Utils.POLICY_AGREE_FLAG));
    }

    /** Chinese of China, Taiwan, Hong Kong and Macau links both titles; other locales the policy. */
    @Test
    public void agreementLinksOpenAgreementThenPolicyInEveryLocale() {
        // The first four locales (l = 0 to 3) expect two links, and zh-rSG, plain zh and en-rUS
        // expect one; for example, l = 4 (zh-rSG) gives expected {true}, a single link that opens
        // the policy.
        String[] locales = {"zh-rCN", "zh-rTW", "zh-rHK", "zh-rMO", "zh-rSG", "zh", "en-rUS"};
        for (int l = 0; l < locales.length; l++) {
            // Qualifiers are set before launch so that the dialog text is read from that locale's
            // resources.
            RuntimeEnvironment.setQualifiers(locales[l]);
            Activity activity = launch().get();
            TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.content_read_tv);
            Spanned text = (Spanned) content.getText();
            ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
            // Sorting by start offset pairs the first link in the text with expected[0], so with
            // two links the agreement link, expecting false, must come first.
            Arrays.sort(links, (x, y) -> text.getSpanStart(x) - text.getSpanStart(y));
            boolean[] expected = l < 4 ? new boolean[] {false, true} : new boolean[] {true};
            assertEquals(locales[l], expected.length, links.length);
            for (int i = 0; i < links.length; i++) {
                links[i].onClick(content);
                Intent started = shadowOf(activity).getNextStartedActivity();
                assertEquals(PolicyDetailActivity.class.getName(), started.getComponent().getClassName());
                // The default is the opposite of the expected value, so a missing extra fails
                // instead of passing; true marks the policy page and false the agreement.
                assertEquals(expected[i], started.getBooleanExtra("eb_policy_extra", !expected[i]));
            }
        }
    }
}
