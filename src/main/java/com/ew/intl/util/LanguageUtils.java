/*
 * Maps the device's default language to one of the LANG_ integer codes, and maps a code back to a
 * Locale that can be applied to a Context. getLanguageCode reads Locale.getDefault, which
 * setLocale changes along with the context's configuration. getLocale and getCountry2 instead read
 * the locale from a context's resources configuration. setLocale behaves differently before and
 * after API 24: it either updates resources in place or returns a new configuration context.
 */
package com.ew.intl.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import com.ew.intl.logic.SdkHelper;

import java.util.Locale;

/**
 * 语言切换工具类
 *
 */
public class LanguageUtils {
    // 支持的语言
    public static final int LANG_ENGLISH = 1;
    public static final int LANG_CHINESE_SIMPLIFIED = 2;
    public static final int LANG_CHINESE_TRADITIONAL = 3;
    public static final int LANG_JAPANESE = 4;
    public static final int LANG_KOREAN = 5;
    public static final int LANG_GERMAN = 6;
    public static final int LANG_FRENCH = 7;
    public static final int LANG_THAI = 8;
    public static final int LANG_VIETNAMESE = 9;
    public static final int LANG_TURKISH = 10;
    public static final int LANG_SPANISH = 11;
    public static final int LANG_RUSSIAN = 12;
    public static final int LANG_PORTUGUESE = 13;
    public static final int LANG_INDONESIAN = 14;

    @SuppressWarnings("unused")
    private static final String TAG = LogUtils.buildTag("LanguageUtils");

    /**
     * 获取国家代码
     */
    public static String getCountry2() {
        // The country comes from the app context's configuration locale, not from
        // Locale.getDefault.
        return getLocale(SdkHelper.getAppContext()).getCountry();
    }

    /**
     * 获取语言代码
     */
    public static int getLanguageCode() {
        int ret;
        String language = Locale.getDefault().getLanguage();
        switch (language) {
            case "zh":
                // Chinese with country CN counts as simplified; any other country, for example TW,
                // HK or an empty one, counts as traditional.
                if ("cn".equalsIgnoreCase(Locale.getDefault().getCountry())) {
                    ret = LanguageUtils.LANG_CHINESE_SIMPLIFIED;
                } else {
                    ret = LanguageUtils.LANG_CHINESE_TRADITIONAL;
                }
                break;
            case "ja":
                ret = LanguageUtils.LANG_JAPANESE;
                break;
            case "ko":
                ret = LanguageUtils.LANG_KOREAN;
                break;
            case "de":
                ret = LanguageUtils.LANG_GERMAN;
                break;
            case "fr":
                ret = LanguageUtils.LANG_FRENCH;
                break;
            case "th":
                ret = LanguageUtils.LANG_THAI;
                break;
            case "vi":
                ret = LanguageUtils.LANG_VIETNAMESE;
                break;
            case "tr":
                ret = LanguageUtils.LANG_TURKISH;
                break;
            case "es":
                ret = LanguageUtils.LANG_SPANISH;
                break;
            case "ru":
                ret = LanguageUtils.LANG_RUSSIAN;
                break;
            case "pt":
                ret = LanguageUtils.LANG_PORTUGUESE;
                break;
            // Indonesian is matched by its legacy language code "in".
            case "in":
                ret = LanguageUtils.LANG_INDONESIAN;
                break;
            case "en":
            // English and any language not listed above both map to LANG_ENGLISH.
            default:
                ret = LanguageUtils.LANG_ENGLISH;
                break;
        }

        return ret;
    }

    /**
     * 获取切换后使用的语言
     */
    public static Locale getLocale(Context context) {
        Context tmpCtx = context;

        // With a null context the SDK's current context is used instead.
        if (tmpCtx == null) {
            tmpCtx = SdkHelper.getCurrentContext();
        }

        // On API 24 and above, the first entry of the configuration's locale list is the primary
        // locale; if that lookup throws, the single locale field is used as a fallback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                return tmpCtx.getResources().getConfiguration().getLocales().get(0);
            } catch (Exception e) {
                return tmpCtx.getResources().getConfiguration().locale;
            }
        } else {
            return tmpCtx.getResources().getConfiguration().locale;
        }
    }

    /**
     * 切换语言
     */
    public static Context setLocale(Context context,
                                    int languageCode,
                                    boolean isFixWebView) {
        // With isFixWebView on API 24 and above, a WebView is created and destroyed before the
        // configuration below is changed.
        if (isFixWebView && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            new WebView(context).destroy();
        }

        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        Locale targetLocal = localeForCode(languageCode);

        // On API 24 and above, the default locale list is set and a new context is built from the
        // changed configuration, so callers must use the returned context to see the new language;
        // below that, the resources are updated in place and the same context is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            conf.setLocale(targetLocal);
            LocaleList localeList = new LocaleList(targetLocal);
            LocaleList.setDefault(localeList);
            conf.setLocales(localeList);
            context = context.createConfigurationContext(conf);
        } else {
            conf.setLocale(targetLocal);
            Locale.setDefault(targetLocal);
            resources.updateConfiguration(conf, dm);
        }

        return context;
    }

    /**
     * 获取 {@code languageCode} 指定对应的语言
     */
    private static Locale localeForCode(int languageCode) {
        // Any code outside the LANG_ constants falls back to Locale.US.
        Locale ret = Locale.US;
        String country;

        switch (languageCode) {
            // English keeps the device's default country only when it is US, GB or CA; any other
            // country, for example AU, stays Locale.US.
            case LANG_ENGLISH:
                country = Locale.getDefault().getCountry();
                if ("us".equalsIgnoreCase(country)) {
                    ret = Locale.US;
                } else if ("gb".equalsIgnoreCase(country)) {
                    ret = Locale.UK;
                } else if ("ca".equalsIgnoreCase(country)) {
                    ret = Locale.CANADA;
                }
                break;
            case LANG_CHINESE_SIMPLIFIED:
                ret = Locale.SIMPLIFIED_CHINESE;
                break;
            case LANG_CHINESE_TRADITIONAL:
                ret = Locale.TRADITIONAL_CHINESE;
                break;
            case LANG_JAPANESE:
                ret = Locale.JAPAN;
                break;
            case LANG_KOREAN:
                ret = Locale.KOREA;
                break;
            case LANG_GERMAN:
                ret = Locale.GERMANY;
                break;
            case LANG_FRENCH:
                ret = Locale.FRANCE;
                break;
            case LANG_THAI:
                // Languages with no Locale constant are built from their language and country
                // codes.
                ret = new Locale("th", "TH");
                break;
            case LANG_VIETNAMESE:
                ret = new Locale("vi", "VN");
                break;
            case LANG_TURKISH:
                ret = new Locale("tr", "TR");
                break;
            case LANG_SPANISH:
                ret = new Locale("es", "ES");
                break;
            case LANG_RUSSIAN:
                ret = new Locale("ru", "RU");
                break;
            case LANG_PORTUGUESE:
                ret = new Locale("pt", "PT");
                break;
            case LANG_INDONESIAN:
                ret = new Locale("in", "IN");
                break;
            default:
                break;
        }

        return ret;
    }
}
