/*
 * Static helpers over one private SharedPreferences file, storing strings, booleans, ints, typed
 * maps, and lists encoded as Gson JSON. Each method reopens the file from the given Context into a
 * shared static field and writes with commit(), which blocks until the write finishes. A null
 * context, and in most methods an empty key, makes a call a no-op or return a default (null, "",
 * false, -1 or an empty list depending on the method). getWithClear and the single-value
 * setListData build on the other methods.
 */
package com.calmeto.smartCharge.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SharedPreferencesUtils {
    /**
     * All data lives under this file name; changing it leaves earlier values in the old file.
     */
    private static final String PREFS_NAME = "com.diwuyuansu.main";
    private static String TAG = "SharedPreferencesUtils";

    /**
     * Overwritten at the start of each method, so no method depends on its value from an earlier
     * call.
     */
    private static SharedPreferences preferences;
    private static int MODE = Context.MODE_PRIVATE;

    /**
     * The context is ignored and instances hold no state; all access goes through the static
     * methods.
     */
    public SharedPreferencesUtils(Context context) {
    }

    /**
     * 保存字符串的值
     */
    public static void save(Context c, String key, String value) {
        if (null == c || TextUtils.isEmpty(key)) return;
        preferences = c.getSharedPreferences(PREFS_NAME, MODE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit() writes synchronously; its boolean result is discarded.
        editor.commit();
    }

    /**
     * 取出字符的值
     */
    public static String get(Context c, String key) {
        // Returns null for a null context or empty key, but "" when the key is simply absent.
        if (null == c || TextUtils.isEmpty(key)) return null;
        preferences = c.getSharedPreferences(PREFS_NAME, MODE);
        return preferences.getString(key, "");
    }

    /**
     * 取出闪屏的判断值
     */
    public static boolean getSplash(Context c, String key) {
        // Unlike the other getters, the key is not checked for emptiness; a missing key gives
        // false.
        if (null == c) return false;
        preferences = c.getSharedPreferences(PREFS_NAME, MODE);
        return preferences.getBoolean(key, false);
    }

    /**
     * 保存闪屏的判断值
     */
    public static void setSplash(Context c, String key, boolean value) {
        if (null == c || TextUtils.isEmpty(key)) return;
        preferences = c.getSharedPreferences(PREFS_NAME, MODE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * 保存数据
     */
    public static void setData(Context c, String tag, String data) {
        if (null == c || TextUtils.isEmpty(tag)) return;
        preferences = c.getSharedPreferences(PREFS_NAME, MODE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(tag, data);
        editor.commit();
    }

    /**
     * 保存数据
     * 可保存多个数据
     */
    public static void setData(Context c, Map<String, Object> mMap) {
        if (null == c || null == mMap || mMap.size() <= 0) return;
        preferences = c.getSharedPreferences(PREFS_NAME, MODE);
        SharedPreferences.Editor editor = preferences.edit();
        // Values of any other type are skipped silently: a Double 1.5 or a null value writes
        // nothing for its key.
        for (Map.Entry<String, Object> entity : mMap.entrySet()) {
            Object value = entity.getValue();
            String key = entity.getKey();
            if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (int) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (float) value);
            }

        }
        // One commit applies every entry together.
        editor.commit();
    }

    /**
     * 取出数据
     */
    public static String getData(Context c, String tag) {
        if (null == c || TextUtils.isEmpty(tag)) return null;
        preferences = c.getSharedPreferences(PREFS_NAME, MODE);
        return preferences.getString(tag, "");
    }

    /**
     * 取出数据
     * 可取出多个数据
     */
    public static List<String> getData(Context c, List<String> tags) {
        // Bad input gives null; otherwise the result matches tags in size and order, with "" for
        // blank or missing tags: ["a","","b"] yields [value of a, "", value of b].
        if (null == c || null == tags || tags.size() <= 0) {
            return null;
        }
        List<String> data = new ArrayList<>();
        preferences = c.getSharedPreferences(PREFS_NAME, MODE);
        for (String tag : tags) {
            if (!TextUtils.isEmpty(tag)) {
                data.add(preferences.getString(tag, ""));
            } else {
                data.add("");
            }
        }
        return data;
    }

    /**
     * 保存数据
     */
    public static void setsum(Context c, String tag, int data) {
        if (null == c || TextUtils.isEmpty(tag)) return;
        preferences = c.getSharedPreferences(PREFS_NAME, MODE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(tag, data);
        editor.commit();
    }

    /**
     * 取出数据
     */
    public static int getsum(Context c, String tag) {
        // -1 is returned both for bad input and for a missing key, so a stored -1 cannot be told
        // apart from either case.
        if (null == c || TextUtils.isEmpty(tag)) return -1;
        preferences = c.getSharedPreferences(PREFS_NAME, MODE);
        return preferences.getInt(tag, -1);
    }

    /**
     * 清空SharedPreferences数据
     */
    public static void ClearData(Context c) {
        if (null == c) return;
        preferences = c.getSharedPreferences(PREFS_NAME, MODE);
        SharedPreferences.Editor editor = preferences.edit();
        // Clears every key in this file, including those written by other helpers.
        editor.clear();
        editor.commit();
    }

    /**
     * 移除Key
     */
    public static void removeData(Context c, String tag) {
        if (null == c || TextUtils.isEmpty(tag)) return;
        preferences = c.getSharedPreferences(PREFS_NAME, MODE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(tag);
        editor.commit();
    }

    /**
     * 获取值并删除Key
     */
    public static String getWithClear(Context c, String tag) {
        if (null == c || TextUtils.isEmpty(tag)) return null;
        preferences = c.getSharedPreferences(PREFS_NAME, MODE);
        // Reads before removing, so a missing key returns "" and still commits a removal.
        String s = preferences.getString(tag, "");
        removeData(c, tag);
        return s;
    }

    /**
     * 移除数据
     * 可移除多个数据
     */
    public static void removeData(Context c, List<String> tags) {
        if (null == c || null == tags || tags.size() <= 0) {
        } else {
            // All removals share one commit.
            preferences = c.getSharedPreferences(PREFS_NAME, MODE);
            SharedPreferences.Editor editor = preferences.edit();
            for (String tag : tags) {
                editor.remove(tag);
            }
            editor.commit();
        }
    }

    /*******
     * 保存List数据
     ***********/
    public static <T> void setListData(Context c, String tag, List<T> list) {
        // A null or empty list is not written, so any earlier value under the tag is kept.
        if (null == c || TextUtils.isEmpty(tag) || null == list || list.size() <= 0)
            return;
        preferences = c.getSharedPreferences(PREFS_NAME, MODE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(tag, (new Gson()).toJson(list));
        editor.commit();
    }

    public static void setListData(Context c, String jsonKey, String jsonValue) {
        if (null == c || TextUtils.isEmpty(jsonKey) || TextUtils.isEmpty(jsonValue))
            return;
        // Appends by read-modify-write: a stored ["a"] plus "b" becomes ["a","b"]; if the key is
        // absent the empty list becomes ["b"].
        List<String> mlist = getListData(c, jsonKey);
        mlist.add(jsonValue);
        setListData(c, jsonKey, mlist);
    }

    /**
     * T is erased at runtime, so Gson builds elements from the JSON alone: strings stay String,
     * numbers become Double and objects become maps.
     */
    public static <T> List<T> getListData(Context c, String tag) {
        List<T> mDatas = new ArrayList<>();
        if (null == c || TextUtils.isEmpty(tag)) return mDatas;
        preferences = c.getSharedPreferences(PREFS_NAME, MODE);
        // A null default makes a missing key and an empty stored string both return the empty
        // list.
        String strJson = preferences.getString(tag, null);
        if (TextUtils.isEmpty(strJson)) return mDatas;
        mDatas = (new Gson()).fromJson(strJson, new TypeToken<List<T>>() {
        }.getType());
        return mDatas;
    }
}
