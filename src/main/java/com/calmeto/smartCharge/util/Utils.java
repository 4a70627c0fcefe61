/*
 * Static helpers for locale detection, distance and date formatting, dialog and toast display, a
 * GPS check and Baidu location options. getLanguage reduces the device locale to zh_CN, zh_HK or
 * en_US, and isZh and getPolicyUrl build on that result. The date helpers form a chain: timeLogic
 * parses its input with strToDate using DATE_FORMAT, returns relative text for recent times, and
 * falls back to dateToString for older or future times. showDialog and dismissDialog ignore a null
 * dialog and catch any exception.
 */
package com.calmeto.smartCharge.util;

import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.location.LocationClientOption;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class Utils {
    public static final String POLICY_AGREE_FLAG = "POLICY_AGREE_FLAG";
    /**
     * getLanguage compares the language_COUNTRY string of the current locale against these values.
     */
    public static String LANGUAGE_ZH = "zh_CN";
    public static String LANGUAGE_ZH_HK = "zh_HK";
    public static String LANGUAGE_ZH_MO = "zh_MO";
    public static String LANGUAGE_ZH_TW = "zh_TW";
    public static String LANGUAGE_PT = "pt_BR";
    public static String LANGUAGE_SV = "sv_SE";
    public static String LANGUAGE_ES = "es_ES";
    private static String LANGUAGE_EN = "en_US";
    //日期格式，当前年（切日）
    public static SimpleDateFormat DATE_FORMAT_TILL_DAY_CURRENT_YEAR = new SimpleDateFormat("MM月dd日 HH:mm:ss");
    //日期格式，含年份
    public static SimpleDateFormat DATE_FORMAT_TILL_DAY_CH = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");


    /**
     * Input pattern timeLogic expects, such as "2019-12-27 12:37:11".
     */
    private static String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 格式化距离
     *
     * @param distance 单位米
     */
    public static String getDistance(double distance) {
        String format;
        // Above 1000 m the result is in km with two decimals; otherwise the metres are truncated:
        // 1534.6 gives "1.53 km", 999.9 gives "999 m", and exactly 1000 gives "1000 m".
        if (distance > 1000d) {
            format = String.format("%.2f km", distance / 1000d);
        } else {
            format = String.format("%s m", (int) distance);
        }
        return format;
    }

    /**
     * @param shortFormat true 隐私政策文件 false 隐私协议文件
     */
    public static String getPolicyUrl(Context context, boolean shortFormat) {
        // The language suffix comes from getLanguage with en true, so it is only ever zh_CN, zh_HK
        // or en_US; a zh_TW device gets the zh_HK file.
        String policyFileName = shortFormat ? "SmartClient_Privacy_Policy_" : "SmartClient_Privacy_Policy_Agreement_";
        return String.format("https://app.policyhost.example/bin/PrivacyPolicy/%s%s.txt",
                policyFileName,
                context == null ? LANGUAGE_EN : getLanguage(context, true));
    }

    /**
     * 判断是否中文
     */
    public static boolean isZh(Context context) {
        if (context == null) {
            return false;
        }
        // With en true, every locale other than zh_CN or zh_HK/MO/TW maps to en_US, so zh_SG gives
        // false.
        return getLanguage(context, true).contains("zh");
    }

    /**
     * 获取当前语言，如 zh_CN en_US
     */
    public static String getLanguage(Context context, boolean en) {
        String lang = LANGUAGE_EN;
        if (context == null) {
            return lang;
        }
        Locale locale;
        // From API 24 the first locale in the configured list is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        if (locale != null) {
            // Builds, for example, "en_GB", or "fr_" when the country is empty.
            lang = locale.getLanguage() + "_" + locale.getCountry();
        }
        // MO, TW and HK collapse to zh_HK and zh_CN is kept; any other locale becomes en_US when
        // en is true, or stays raw, such as "fr_FR", when false.
        if (lang.equals(LANGUAGE_ZH)) {
            lang = LANGUAGE_ZH;
        } else if (lang.equals(LANGUAGE_ZH_MO) || lang.equals(LANGUAGE_ZH_TW) || lang.equals(LANGUAGE_ZH_HK)) {
            lang = LANGUAGE_ZH_HK;
        } else if (en) {
            lang = LANGUAGE_EN;
        }
        return lang;
    }

    public static boolean isInstallByread(String packagename) {
        // Returns only whether a file exists at /data/data/ followed by the given name; no package
        // lookup is made.
        return new File("/data/data/" + packagename).exists();
    }

    /**
     * 关闭Dialog
     */
    public static void dismissDialog(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        // Any exception from dismiss is caught and printed, so callers need not guard the call.
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开Dialog
     */
    public static void showDialog(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        try {
            // The isShowing check keeps a showing dialog from being shown again.
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isGPSOpen(Context context) {
        // A null context throws NullPointerException here rather than returning false.
        LocationManager locationManager = (LocationManager) Objects.requireNonNull(context).getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } else {
            return false;
        }
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static String DateFormat(String pattern, Date date) {
        return new SimpleDateFormat(pattern).format(date);
    }

    public static String DateFormatString(String sourcePattern, String DestPattern, String sourceDate) {
        SimpleDateFormat sdfSource = new SimpleDateFormat(sourcePattern);
        Date date;
        try {
            // On a parse failure the input is returned unchanged; otherwise ("yyyy-MM-dd",
            // "dd/MM", "2019-12-27") gives "27/12".
            date = sdfSource.parse(sourceDate);
        } catch (ParseException e) {
            return sourceDate;
        }
        SimpleDateFormat sdfDest = new SimpleDateFormat(DestPattern);
        return sdfDest.format(date);
    }

    /**
     * 时间显示的逻辑判断：
     * 1分钟内显示秒，1小时内显示分钟，当天内显示小时
     * 昨天的显示 昨天 HH:mm:ss
     * 前天的显示 前天 HH:mm:ss
     * 更早的显示 MM月dd日 HH:mm:ss（非当年时带年份）
     *
     * @param sourceDate 已格式化的时间字符串，例如 2019-12-27 12:37:11
     */
    public static String timeLogic(String sourceDate) {
        Calendar calendar = Calendar.getInstance();
        long nowMillis = calendar.getTimeInMillis();
        //需要处理的日期
        Date date = Utils.strToDate(sourceDate, DATE_FORMAT);
        calendar.setTime(date);

        long sourceMillis = calendar.getTimeInMillis();
        // Elapsed whole seconds, truncated by integer division.
        long result = (nowMillis - sourceMillis) / 1000;


        StringBuffer sb = new StringBuffer();

        // Buckets are 1–59 s, 60–3599 s shown as minutes and 3600–86399 s shown as hours: 150 s
        // gives "2分钟前" and 7300 s gives "2小时前".
        if (result > 0 && result < 60) {
            String formatResult = result + "秒前";
            sb.append(formatResult);
            return sb.toString();
        } else if (result >= 60 && result < 60 * 60) {
            result = result / 60;
            String formatResult = result + "分钟前";
            sb.append(formatResult);
            return sb.toString();
        } else if (result >= 3600 && result < 24 * 3600) {
            result = result / 3600;
            String formatResult = result + "小时前";
            sb.append(formatResult);
            return sb.toString();
        } else if (result >= (24 * 3600) && result < (24 * 3600 * 2)) {//2 天内
            String formatResult = "昨天 ";
            SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
            formatResult += time.format(Utils.strToDate(sourceDate, DATE_FORMAT));
            sb.append(formatResult);
            return sb.toString();
        } else if (result >= (24 * 3600 * 2) && result < (24 * 3600 * 3)) {//3 天内
            String formatResult = "前天 ";
            SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
            formatResult += time.format(Utils.strToDate(sourceDate, DATE_FORMAT));
            sb.append(formatResult);
            return sb.toString();
        } else if (result >= (24 * 3600 * 3)) {//3 天及以上
            String formatResult = Utils.dateToString(sourceDate, DATE_FORMAT);
            return formatResult;
        } else {
            String formatResult = Utils.dateToString(sourceDate, DATE_FORMAT);
            return formatResult;
        }

    }

    /**
     * String转Date
     *
     * @param formatDate 例如 "yyyy-MM-dd"
     */
    public static Date strToDate(String strDate, String formatDate) {
        // An empty string returns null; a parse failure prints the stack trace and also returns
        // null.
        if (!TextUtils.isEmpty(strDate)) {
            DateFormat format = new SimpleDateFormat(formatDate);
            try {
                return format.parse(strDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Date转String，当前年不显示年份，否则显示年份
     */
    public static String dateToString(String source, String formatDate) {
        Date date = strToDate(source, formatDate);
        Calendar candar = Calendar.getInstance();
        // A null date from a failed parse makes setTime throw NullPointerException.
        candar.setTime(date);

        // Same-year dates drop the year: "2019-12-27 12:37:11" formatted during 2019 gives "12月27日
        // 12:37:11".
        if (candar.get(Calendar.YEAR) == (Calendar.getInstance().get(Calendar.YEAR))) {
            return DATE_FORMAT_TILL_DAY_CURRENT_YEAR.format(date);
        }
        return DATE_FORMAT_TILL_DAY_CH.format(date);
    }

    /**
     * 配置LocationClient类
     */
    public static LocationClientOption getLocationClientOption() {
        // Each call returns a new option object, so callers can change it without affecting
        // others.
        LocationClientOption option = new LocationClientOption();
        option.setAddrType("all");                              //需要地址信息
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);   //定位模式：高精度
        option.setCoorType("bd09ll");                  //返回百度经纬度坐标
        option.setScanSpan(1000);                               //发起定位请求的间隔，单位ms
        option.setOpenGps(true);                                //使用gps
        option.setLocationNotify(true);                         //GPS有效时按照1S/1次频率输出GPS结果
        option.setIgnoreKillProcess(true);                      //停止定位时不杀死定位进程
        option.setEnableSimulateGps(false);                     //过滤GPS仿真结果
        option.setIsNeedLocationDescribe(true);                 //需要地址描述信息
        option.setIsNeedLocationPoiList(true);                  //需要周边POI信息
        return option;
    }

}
