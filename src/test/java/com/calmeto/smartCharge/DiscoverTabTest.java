/*
 * Robolectric tests of the discover tab and of Utils.timeLogic. Each UI test stores the policy
 * agree flag, launches the app through StartTest.launch, clicks tab3 and drains the main looper,
 * then checks the banner image with its three indicator points, or the three list tabs' colors,
 * visibility and first rows. The time test builds timestamps relative to the current clock, so
 * most expected strings are derived in the same way rather than fixed.
 */
package com.calmeto.smartCharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calmeto.smartCharge.util.SharedPreferencesUtils;
import com.calmeto.smartCharge.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DiscoverTabTest {

    private Activity discover() {
        // Stored before launch so the started activity already sees the flag.
        SharedPreferencesUtils.setSplash(RuntimeEnvironment.getApplication(), Utils.POLICY_AGREE_FLAG, true);
        Activity a = StartTest.launch().get();
        a.findViewById(R.id.tab3).performClick();
        // Drains posted work so the tab switch and its content are in place before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static int res(View v) {
        // Reads which drawable resource an ImageView was created from, so images are compared by
        // resource id.
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    private static void assertBanner(Activity a, int image, int point) {
        // The flow keeps a single child, so child 0 is the banner on show.
        assertEquals(image, res(((ViewGroup) a.findViewById(R.id.viewFlow1)).getChildAt(0)));
        ViewGroup points = a.findViewById(R.id.pointView1);
        for (int i = 0; i < 3; i++) {
            // Exactly the point at the given index uses guide_point2, and the other two use
            // guide_point1.
            assertEquals(i == point ? R.drawable.guide_point2 : R.drawable.guide_point1, res(points.getChildAt(i)));
        }
    }

    private static void swipe(View v, float from, float to) {
        // Down, move and up at one height; the 200 px horizontal gap is far past the touch slop,
        // so one call makes one swipe.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 50, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, to, 50, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, to, 50, 0));
    }

    @Test
    public void bannerTurnsEveryThreeSecondsAndOnSwipesWithPointsFollowing() {
        Activity a = discover();
        View flow = a.findViewById(R.id.viewFlow1);
        assertBanner(a, R.drawable.image1, 0);
        // Advancing the clock 3 s fires the banner timer once, turning from image1 to image2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertBanner(a, R.drawable.image2, 1);
        // A leftward swipe goes forward to image3; two rightward swipes then step back to image1,
        // and a third wraps from index 0 to the last image.
        swipe(flow, 250, 50);
        assertBanner(a, R.drawable.image3, 2);
        swipe(flow, 50, 250);
        swipe(flow, 50, 250);
        assertBanner(a, R.drawable.image1, 0);
        swipe(flow, 50, 250);
        assertBanner(a, R.drawable.image3, 2);
        // The swipe restarted the timer, so 3 s later the banner wraps forward from image3 to
        // image1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertBanner(a, R.drawable.image1, 0);
    }

    private static TextView first(Activity a, int list, int id) {
        ListView lv = a.findViewById(list);
        assertEquals(View.VISIBLE, lv.getVisibility());
        // Checks the list is visible first, then takes the view of row 0.
        return lv.getChildAt(0).findViewById(id);
    }

    private static void assertTab(Activity a, int chosen) {
        for (int id : new int[] {R.id.radio1, R.id.radio2, R.id.radio3}) {
            // The chosen radio's text is red and the other two are gray.
            assertEquals(a.getResources().getColor(id == chosen ? R.color.red : R.color.gray),
                    ((TextView) a.findViewById(id)).getCurrentTextColor());
        }
        // Each radio shows exactly one area: radio1 the layout, radio2 listview2, radio3
        // listview3.
        assertEquals(chosen == R.id.radio1, a.findViewById(R.id.layout).getVisibility() == View.VISIBLE);
        assertEquals(chosen == R.id.radio2, a.findViewById(R.id.listview2).getVisibility() == View.VISIBLE);
        assertEquals(chosen == R.id.radio3, a.findViewById(R.id.listview3).getVisibility() == View.VISIBLE);
    }

    @Test
    public void newsFirstThenFriendsAndCouponsTabsShowTheirRows() {
        Activity a = discover();
        // The news tab is the one selected on entry.
        assertTab(a, R.id.radio2);
        ListView news = a.findViewById(R.id.listview2);
        assertEquals(3, news.getCount());
        assertEquals(R.drawable.zimage1, res(news.getChildAt(0).findViewById(R.id.iv_image)));
        assertEquals("50年后电动车取代燃油车...", first(a, R.id.listview2, R.id.tv_title).getText().toString());
        assertEquals("2015-11-25", first(a, R.id.listview2, R.id.tv_date).getText().toString());
        assertEquals("不难预见，电动车时代是已来的未来，但这是否意味着...",
                first(a, R.id.listview2, R.id.tv_summary).getText().toString());

        a.findViewById(R.id.radio1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTab(a, R.id.radio1);
        assertEquals(3, ((ListView) a.findViewById(R.id.listview1)).getCount());
        assertEquals("Xiaoming", first(a, R.id.listview1, R.id.tv_name).getText().toString());
        assertEquals("恭喜发财，红包拿来！", first(a, R.id.listview1, R.id.tv_message).getText().toString());
        // A date years in the past comes out in the full year form.
        assertEquals("2015年01月01日 00:10:00", first(a, R.id.listview1, R.id.tv_time).getText().toString());

        a.findViewById(R.id.radio3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTab(a, R.id.radio3);
        assertEquals(4, ((ListView) a.findViewById(R.id.listview3)).getCount());
        assertEquals("SUPERYOUME每周六", first(a, R.id.listview3, R.id.tv_shop).getText().toString());
        assertEquals("满5.01元使用", first(a, R.id.listview3, R.id.tv_condition).getText().toString());
        assertEquals("2015.10.12-2015.11.11", first(a, R.id.listview3, R.id.tv_dates).getText().toString());
        assertEquals("5", first(a, R.id.listview3, R.id.tv_amount).getText().toString());
    }

    /**
     * The same pattern timeLogic takes as input.
     */
    private static final SimpleDateFormat FULL = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private static Calendar ago(long seconds) {
        Calendar c = Calendar.getInstance();
        // A negative argument moves the time forward, so ago(-n) gives a future moment.
        c.add(Calendar.SECOND, (int) -seconds);
        return c;
    }

    private static String time(long seconds) {
        return Utils.timeLogic(FULL.format(ago(seconds).getTime()));
    }

    @Test
    public void timeLogicGoesFromSecondsToOlderDates() {
        // Accepts 30 or 31 because the clock may tick between building the timestamp and
        // formatting it.
        assertTrue(time(30).matches("3[01]秒前"));
        assertEquals("2分钟前", time(125));
        assertEquals("2小时前", time(7300));
        String d = FULL.format(ago(25 * 3600).getTime());
        // substring(11) drops the date and its trailing space, leaving HH:mm:ss.
        assertEquals("昨天 " + d.substring(11), Utils.timeLogic(d));
        d = FULL.format(ago(49 * 3600).getTime());
        assertEquals("前天 " + d.substring(11), Utils.timeLogic(d));
        Calendar older = ago(4 * 24 * 3600);
        // Four days ago can fall in the previous year near New Year, so the expected format is
        // chosen the same way.
        boolean thisYear = older.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(new SimpleDateFormat(thisYear ? "MM月dd日 HH:mm:ss" : "yyyy年MM月dd日 HH:mm:ss")
                .format(older.getTime()), Utils.timeLogic(FULL.format(older.getTime())));
        assertEquals("2015年01月01日 00:10:00", Utils.timeLogic("2015-01-01 00:10:00"));
        // About 400 days ahead, a future date that is expected in the full year form.
        Calendar later = ago(-400 * 24 * 3600);
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(later.getTime()),
                Utils.timeLogic(FULL.format(later.getTime())));
    }
}
