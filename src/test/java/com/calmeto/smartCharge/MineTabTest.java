/*
 * Robolectric tests for the main screen's fourth tab, which StartTest.launch opens. Each test taps
 * a row, checks that the tap starts the expected activity, builds that activity from the same
 * intent and then asserts on its views. mine() sets the main controller and tab fields, so every
 * test must call it before row() or returnToTab(). Login state is read from the shared preferences
 * file named BaseActivity.USER_INFO. It is also read from the visibility of tv_login, layout and
 * more. returnToTab() lets the tab pick up what the opened screens saved.
 */
package com.calmeto.smartCharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.calmeto.smartCharge.fuwu.PaymentMainActivity;
import com.calmeto.smartCharge.util.SharedPreferencesUtils;
import com.calmeto.smartCharge.util.Utils;
import com.calmeto.smartCharge.wode.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    private static final String URL = "https://app.policyhost.example/bin/PrivacyPolicy/SmartClient_Privacy_Policy_";
    private ActivityController<Activity> main;
    private View tab;

    private View mine() {
        // The flag is stored before StartTest.launch runs, so the launched main activity already
        // sees it set.
        SharedPreferencesUtils.setSplash(RuntimeEnvironment.getApplication(), Utils.POLICY_AGREE_FLAG, true);
        main = StartTest.launch();
        main.get().findViewById(R.id.tab4).performClick();
        // The tab view is kept in a field so that row() and returnToTab() keep working on this
        // same view.
        return tab = main.get().findViewById(R.id.fragment4);
    }

    private View returnToTab() {
        // This pauses and resumes the existing main activity rather than recreating it, so the
        // same tab view is returned. The assertions that follow rely on resume refreshing it from
        // stored data.
        main.pause().resume();
        return tab;
    }

    private <T extends Activity> T row(int id, Class<T> cls) {
        return start(main.get(), tab.findViewById(id), cls);
    }

    private static <T extends Activity> T open(Activity from, int id, Class<T> cls) {
        return start(from, from.findViewById(id), cls);
    }

    /**
     * getNextStartedActivity consumes the intent that the click started. If the click started
     * nothing, the intent is null and the test fails. setup() takes the new activity to the
     * resumed state. Idling the main looper then runs any posted work before the caller asserts.
     */
    private static <T extends Activity> T start(Activity from, View tap, Class<T> cls) {
        tap.performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * A back tap passes only if it makes the activity call finish.
     */
    private static void goesBack(Activity a) {
        a.findViewById(R.id.ib_back).performClick();
        assertTrue(a.isFinishing());
    }

    private static SharedPreferences users() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(BaseActivity.USER_INFO, Context.MODE_PRIVATE);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * When in is true, tv_login must be GONE while layout and more are VISIBLE. When in is false,
     * all three are inverted.
     */
    private static void assertLoggedIn(View a, boolean in) {
        assertEquals(in ? View.GONE : View.VISIBLE, a.findViewById(R.id.tv_login).getVisibility());
        assertEquals(in ? View.VISIBLE : View.GONE, a.findViewById(R.id.layout).getVisibility());
        assertEquals(in ? View.VISIBLE : View.GONE, a.findViewById(R.id.more).getVisibility());
    }

    @Test
    public void noStoredUserReadsAsLoggedOut() {
        // Preferences start empty in each Robolectric test, so no user is stored here.
        assertLoggedIn(mine(), false);
    }

    @Test
    public void loginShowsNickAndProfileRowEditsAndSavesTrimmedFields() {
        View a = mine();
        Activity login = row(R.id.tv_login, LoginMainActivity.class);
        // The login button is pressed with no input. The test expects a user with nick ExampleUser
        // to be stored, and the screen to finish.
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(login.isFinishing());
        // The stored value is JSON-like text. It is checked by substring, so field order and any
        // extra fields do not matter.
        String stored = users().getString(BaseActivity.USER_INFO, "");
        assertTrue(stored, stored.contains("\"nick\":\"ExampleUser\""));
        a = returnToTab();
        assertLoggedIn(a, true);
        assertEquals("ExampleUser", text(a, R.id.tv_nick));

        Activity info = row(R.id.layout, UserInfoMainActivity.class);
        assertEquals("ExampleUser", text(info, R.id.et_nick));
        assertEquals("13800138000", text(info, R.id.et_phone));
        ((TextView) info.findViewById(R.id.et_nick)).setText("  Neo ");
        ((TextView) info.findViewById(R.id.et_email)).setText(" n@e.x ");
        info.findViewById(R.id.btn_saved).performClick();
        assertTrue(info.isFinishing());
        a = returnToTab();
        assertEquals("Neo", text(a, R.id.tv_nick));
        info = row(R.id.layout, UserInfoMainActivity.class);
        assertEquals("n@e.x", text(info, R.id.et_email));
        assertEquals("13800138000", text(info, R.id.et_phone));
    }

    @Test
    public void eachRowOpensItsScreenWhichGoesBack() {
        mine();
        // rows and screens are parallel arrays of eight entries each: rows[i] must open
        // screens[i].
        int[] rows = {R.id.wodeqianbao_layout, R.id.jiaoyijilv_layout, R.id.wodexiaoxi_layout,
                R.id.aichexinxi_layout, R.id.dianzhuangdengji_layout, R.id.caozuozhiyin_layout,
                R.id.xitongshezhi_layout, R.id.guanyuwomen_layout};
        Class<?>[] screens = {WoDeQianBaoMainActivity.class, ChongDianJiLuMainActivity.class,
                WoDeXiaoXiMainActivity.class, AiCheXinXiMainActivity.class, DianZhuangDengJiMainActivity.class,
                CaoZuoZhiYinMainActivity.class, XiTongSheZhiMainActivity.class, AboutUsMainActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // asSubclass narrows Class<?> so that row()'s bound is met. It would throw
            // ClassCastException for a class that is not an Activity.
            goesBack(row(rows[i], screens[i].asSubclass(Activity.class)));
        }
    }

    /**
     * Passes only if the given id is the one checked button out of the three.
     */
    private static void assertOnly(Activity w, int checked) {
        for (int id : new int[] {R.id.radio1, R.id.radio2, R.id.radio3}) {
            assertEquals(id == checked, ((CompoundButton) w.findViewById(id)).isChecked());
        }
    }

    @Test
    public void walletRadiosAreExclusive() {
        mine();
        Activity w = row(R.id.wodeqianbao_layout, WoDeQianBaoMainActivity.class);
        assertOnly(w, R.id.radio1);
        // The order ends back on radio1, so each button is shown to clear whichever other button
        // was checked before it.
        for (int id : new int[] {R.id.radio2, R.id.radio3, R.id.radio1}) {
            w.findViewById(id).performClick();
            assertOnly(w, id);
        }
    }

    @Test
    public void chargeRecordsShowExpandedMonthsAndUnpaidRowOpensPayment() {
        mine();
        Activity c = row(R.id.jiaoyijilv_layout, ChongDianJiLuMainActivity.class);
        ExpandableListView list = c.findViewById(R.id.expandablelistView);
        // Tapping the first group header must not collapse it: both groups stay expanded
        // afterwards.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.isGroupExpanded(0) && list.isGroupExpanded(1));
        // Four children means header 2015-11 at position 0 with one record at position 1, and
        // header 2015-09 at position 2 with one record at position 3.
        assertEquals(4, list.getChildCount());
        assertEquals("2015-11", text(list.getChildAt(0), R.id.tv_date));
        assertEquals("2015-09", text(list.getChildAt(2), R.id.tv_date));
        View unpaid = list.getChildAt(1);
        assertEquals("示例产业园", text(unpaid, R.id.tv_name));
        assertEquals("示例市示例区1号示例路示例产业园", text(unpaid, R.id.tv_address));
        assertEquals("2015-11-15 14:50:10", text(unpaid, R.id.tv_time));
        assertEquals("30", text(unpaid, R.id.tv_amount));
        // The record at position 3 hides tv_pay while the record at position 1 shows it. Only the
        // record at position 1 can reach payment.
        assertEquals(View.GONE, list.getChildAt(3).findViewById(R.id.tv_pay).getVisibility());
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.tv_pay).getVisibility());
        start(c, unpaid.findViewById(R.id.tv_pay), PaymentMainActivity.class);
    }

    @Test
    public void settingsRowsOpenTheirScreensAndExitLogsOut() {
        // commit() writes synchronously, so the tab launched next already reads this user as
        // logged in.
        users().edit().putString(BaseActivity.USER_INFO, "{\"nick\":\"Neo\"}").commit();
        assertEquals("Neo", text(mine(), R.id.tv_nick));
        Activity s = row(R.id.xitongshezhi_layout, XiTongSheZhiMainActivity.class);
        goesBack(open(s, R.id.rl_layout1, XiaoXiSheZhiMainActivity.class));
        Activity feedback = open(s, R.id.rl_layout2, YiJianFanKuiMainActivity.class);
        feedback.findViewById(R.id.btn_submit).performClick();
        assertTrue(feedback.isFinishing());
        // The exit button must finish settings and clear the stored user, so the resumed tab reads
        // as logged out.
        s.findViewById(R.id.btn_exit).performClick();
        assertTrue(s.isFinishing());
        assertLoggedIn(returnToTab(), false);
    }

    /**
     * Opens the policy screen from the given link, compares the WebView's last loaded URL with the
     * expected one, then checks that back closes the screen.
     */
    private static void assertShows(Activity about, int link, String url) {
        Activity p = open(about, link, PolicyDetailActivity.class);
        assertEquals(url, shadowOf((WebView) p.findViewById(R.id.policy_webview)).getLastLoadedUrl());
        goesBack(p);
    }

    @Test
    public void aboutSharesAndShowsPolicyAndAgreement() {
        mine();
        Activity about = row(R.id.guanyuwomen_layout, AboutUsMainActivity.class);
        goesBack(open(about, R.id.ll_layout1, WeChatShareMainActivity.class));
        // The two links differ only in their suffix on URL: "en_US.txt" for the policy and
        // "Agreement_en_US.txt" for the agreement.
        assertShows(about, R.id.policy_tv, URL + "en_US.txt");
        assertShows(about, R.id.protocol_tv, URL + "Agreement_en_US.txt");
    }
}
