/*
 * Robolectric tests for SharedPreferencesUtils, the Utils locale and date helpers, the RC4 and
 * SHA-1 helpers in Misc, the ordering of WapConstant.alertcode and the two policy dialogs.
 * Preference tests read the raw preferences file back through stored() to see what was really
 * written, and each test starts with that file empty. The calls list collects listener callbacks
 * in firing order so dialog tests can compare them with an expected list.
 */
package com.calmeto.smartCharge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.calmeto.smartCharge.network.Misc;
import com.calmeto.smartCharge.network.WapConstant;
import com.calmeto.smartCharge.util.AgreementAndPolicyDialog;
import com.calmeto.smartCharge.util.PolicyDialog;
import com.calmeto.smartCharge.util.SharedPreferencesUtils;
import com.calmeto.smartCharge.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private final Context c = RuntimeEnvironment.getApplication();
    /**
     * Records listener callbacks in the order they fire, for comparison at the end of a test.
     */
    private final List<Object> calls = new ArrayList<>();

    private Map<String, ?> stored() {
        // Opens the file the helpers write to, so the test sees the raw stored map.
        return c.getSharedPreferences("com.diwuyuansu.main", Context.MODE_PRIVATE).getAll();
    }

    @Test
    public void preferencesStoreReadAndRemove() {
        SharedPreferencesUtils.save(c, "s", "v");
        SharedPreferencesUtils.setSplash(c, "f", true);
        SharedPreferencesUtils.setsum(c, "i", 7);
        assertEquals("v", SharedPreferencesUtils.get(c, "s"));
        // A missing string key reads back as an empty string, while a missing int key gives -1.
        assertEquals("", SharedPreferencesUtils.get(c, "none"));
        assertTrue(SharedPreferencesUtils.getSplash(c, "f"));
        assertEquals(7, SharedPreferencesUtils.getsum(c, "i"));
        assertEquals(-1, SharedPreferencesUtils.getsum(c, "none"));

        // Cleared first so the following map comparison sees only what setData wrote.
        SharedPreferencesUtils.ClearData(c);
        Map<String, Object> m = new HashMap<>();
        m.put("a", "x");
        m.put("b", true);
        m.put("c", 3);
        m.put("d", 4L);
        m.put("e", 1.5f);
        // Copy taken before a double is added: only the five types above are expected in the file,
        // and the double entry must not appear.
        Map<String, Object> written = new HashMap<>(m);
        m.put("g", 2.5d);
        SharedPreferencesUtils.setData(c, m);
        assertEquals(written, stored());

        SharedPreferencesUtils.setListData(c, "l", "one");
        SharedPreferencesUtils.setListData(c, "l", "two");
        // Two appends under one key read back as a list in insertion order.
        assertEquals(Arrays.asList("one", "two"), SharedPreferencesUtils.<String>getListData(c, "l"));

        SharedPreferencesUtils.setData(c, "t", "w");
        // Inside a key list an empty key yields an empty string in its slot, while a single empty
        // key gives null, as the next test shows.
        assertEquals(Arrays.asList("w", "", "x"),
                SharedPreferencesUtils.getData(c, Arrays.asList("t", "", "a")));
        // getWithClear returns the value and removes it, so the next read of t is empty.
        assertEquals("w", SharedPreferencesUtils.getWithClear(c, "t"));
        assertEquals("", SharedPreferencesUtils.getData(c, "t"));
        SharedPreferencesUtils.removeData(c, "a");
        SharedPreferencesUtils.removeData(c, Arrays.asList("b", "c"));
        // Removing a, then b and c, leaves d, e and the list key l.
        assertEquals(new HashSet<>(Arrays.asList("d", "e", "l")), stored().keySet());
        SharedPreferencesUtils.ClearData(c);
        assertTrue(stored().isEmpty());
    }

    @Test
    public void preferencesIgnoreNullContextAndEmptyKey() {
        // A null context or an empty key writes nothing; reads with a null context give null, -1
        // or false according to type.
        SharedPreferencesUtils.save(null, "s", "v");
        SharedPreferencesUtils.save(c, "", "v");
        SharedPreferencesUtils.setsum(c, "", 1);
        assertTrue(stored().isEmpty());
        assertNull(SharedPreferencesUtils.get(null, "s"));
        assertNull(SharedPreferencesUtils.getData(c, ""));
        assertEquals(-1, SharedPreferencesUtils.getsum(null, "i"));
        assertFalse(SharedPreferencesUtils.getSplash(null, "f"));
    }

    @Test
    public void languageFollowsLocaleAndPicksPolicyFile() {
        // Qualifiers set the locale of the test resources, which the language helpers read.
        RuntimeEnvironment.setQualifiers("zh-rCN");
        assertEquals("zh_CN", Utils.getLanguage(c, true));
        assertTrue(Utils.isZh(c));
        assertTrue(Utils.getPolicyUrl(c, true).endsWith("/SmartClient_Privacy_Policy_zh_CN.txt"));
        // Taiwan, Hong Kong and Macau all map to zh_HK.
        for (String q : new String[]{"zh-rTW", "zh-rHK", "zh-rMO"}) {
            RuntimeEnvironment.setQualifiers(q);
            assertEquals(q, "zh_HK", Utils.getLanguage(c, false));
            assertTrue(Utils.isZh(c));
        }
        RuntimeEnvironment.setQualifiers("fr-rFR");
        assertEquals("fr_FR", Utils.getLanguage(c, false));
        // With true, a locale that is not Chinese falls back to en_US; with false, its own tag
        // fr_FR is kept.
        assertEquals("en_US", Utils.getLanguage(c, true));
        assertFalse(Utils.isZh(c));
        // The boolean chooses between the agreement file and the plain policy file, and a null
        // context falls back to English.
        assertTrue(Utils.getPolicyUrl(c, false).endsWith("/SmartClient_Privacy_Policy_Agreement_en_US.txt"));
        assertTrue(Utils.getPolicyUrl(null, true).endsWith("/SmartClient_Privacy_Policy_en_US.txt"));
    }

    @Test
    public void dateReformatsOrFallsBackToInput() {
        assertEquals("14:50", Utils.DateFormatString("yyyy-MM-dd HH:mm:ss", "HH:mm", "2020-01-15 14:50:00"));
        // Text that does not match the input pattern comes back unchanged.
        assertEquals("soon", Utils.DateFormatString("yyyy-MM-dd HH:mm:ss", "HH:mm", "soon"));
    }

    @Test
    public void rc4RoundTripAndSha1Hex() {
        byte[] key = "key".getBytes();
        byte[] plain = "充电 pile 1".getBytes();
        byte[] enc = Misc.rc4enc(key, plain);
        // The ciphertext must differ from the plain bytes, and decrypting with the same key must
        // give them back.
        assertFalse(Arrays.equals(plain, enc));
        assertArrayEquals(plain, Misc.rc4dec(key, enc));
        // SHA-1 of abc, checked in both letter cases.
        String sha = "A9993E364706816ABA3E25717850C26C9CD0D89D";
        assertEquals(sha, Misc.sha1StrUpperCase("abc".getBytes()));
        assertEquals(sha.toLowerCase(), Misc.sha1StrLowerCase("abc".getBytes()));
    }

    @Test
    public void alertCodesRunInOrderWithinEachGroup() {
        long[] codes = WapConstant.alertcode;
        for (int i = 1; i < codes.length; i++) {
            // Bits above the low 16 name a group; within a group each code must be one more than
            // the one before, so 0x10005 must be followed by 0x10006.
            if (codes[i] >> 16 == codes[i - 1] >> 16) {
                assertEquals("index " + i, codes[i - 1] + 1, codes[i]);
            }
        }
    }

    private Activity activity() {
        // A plain Activity is enough to own the dialogs.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Dialog show(Dialog d) {
        d.show();
        // Idles the looper so the dialog's layout and WebView load have run before checks.
        shadowOf(Looper.getMainLooper()).idle();
        return d;
    }

    private int shown(Dialog d, int id) {
        return d.findViewById(id).getVisibility();
    }

    @Test
    public void policyDialogReportsChoiceOrClosesWithOk() {
        Dialog d = show(new PolicyDialog(activity(), "a\nb", new PolicyDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                calls.add(confirm);
            }
        }));
        assertEquals(View.VISIBLE, shown(d, R.id.policy_sure));
        assertEquals(View.VISIBLE, shown(d, R.id.policy_calcel));
        assertEquals(View.GONE, shown(d, R.id.policy_single_sure));
        WebView web = d.findViewById(R.id.policy_webview);
        // Line breaks in the text become <br> in the HTML handed to the WebView.
        assertEquals("a<br>b", shadowOf(web).getLastLoadDataWithBaseURL().data);
        d.findViewById(R.id.policy_sure).performClick();
        // Confirm reports true but leaves the dialog open; cancel reports false and dismisses it.
        assertTrue(d.isShowing());
        d.findViewById(R.id.policy_calcel).performClick();
        assertFalse(d.isShowing());
        assertEquals(Arrays.<Object>asList(true, false), calls);

        // The single-button form hides both choice buttons and closes on its one button.
        d = show(new PolicyDialog(activity(), "ok", true));
        assertEquals(View.GONE, shown(d, R.id.policy_sure));
        assertEquals(View.GONE, shown(d, R.id.policy_calcel));
        assertEquals(View.VISIBLE, shown(d, R.id.policy_single_sure));
        d.findViewById(R.id.policy_single_sure).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void englishAgreementLinksOnlyThePolicy() {
        Dialog d = show(new AgreementAndPolicyDialog(activity(), new AgreementAndPolicyDialog.PolicyOnClickListener() {
            public void positiveClickListener() {
                calls.add("yes");
            }

            public void negativeClickListener() {
                calls.add("no");
            }

            public void agreementClickListener() {
                calls.add("agreement");
            }

            public void policyClickListener() {
                calls.add("policy");
            }
        }));
        TextView content = d.findViewById(R.id.content_read_tv);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Under the default English locale only the quoted policy phrase is a link, and clicking
        // it calls policyClickListener alone.
        assertEquals(1, links.length);
        assertEquals("\"Privacy Policy\"",
                text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(content);
        assertEquals(Arrays.<Object>asList("policy"), calls);
    }
}
