package com.lorneren.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;
import android.webkit.WebView;

import java.util.Locale;

/**
 * The SDK's language codes (1 English, 2 simplified Chinese, 3 traditional Chinese, 4 Japanese,
 * 5 Korean, 6 German, 7 French, 8 Thai, 9 Vietnamese, 10 Turkish, 11 Spanish, 12 Russian,
 * 13 Portuguese, 14 Indonesian) and the locales they stand for.
 */
public final class LanguageUtils {

    /**
     * Index i holds the locale of language code i + 1, so this order must follow the codes in the
     * class comment. Indonesian uses "in", the code Locale.getLanguage gives for it.
     */
    private static final Locale[] LOCALES = {Locale.US, Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE,
            Locale.JAPAN, Locale.KOREA, Locale.GERMANY, Locale.FRANCE, new Locale("th", "TH"), new Locale("vi", "VN"),
            new Locale("tr", "TR"), new Locale("es", "ES"), new Locale("ru", "RU"), new Locale("pt", "PT"),
            new Locale("in", "ID")};

    private LanguageUtils() {
    }

    /**
     * The code of the device's language; unknown languages count as English.
     */
    public static int getLocalLanguage() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        // Chinese is told apart by country: only CN gives simplified, and any other country or
        // none gives traditional.
        if ("zh".equals(language)) {
            return "cn".equalsIgnoreCase(locale.getCountry()) ? 2 : 3;
        }
        // The search starts at index 3 because Chinese is handled above and English is the default
        // below.
        for (int i = 3; i < LOCALES.length; i++) {
            if (LOCALES[i].getLanguage().equals(language)) {
                return i + 1;
            }
        }
        return 1;
    }

    public static String getLocalCountry() {
        return Locale.getDefault().getCountry();
    }

    public static Locale getDefaultLocale(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // The list can be empty, and then the older single locale field is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !configuration.getLocales().isEmpty()) {
            return configuration.getLocales().get(0);
        }
        return configuration.locale;
    }

    /**
     * Applies the language to the context's resources and the default locale. From Android N on
     * the change lives in the returned context. With fixWebView a WebView is made first, since its
     * first creation resets the locale.
     */
    public static Context changeLanguage(Context context, int language, boolean fixWebView) {
        if (fixWebView && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            new WebView(context).destroy();
        }
        // Codes outside 1 to 14 fall back to US English. For example, 4 gives LOCALES[3], Japan.
        Locale locale = language >= 1 && language <= LOCALES.length ? LOCALES[language - 1] : Locale.US;
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        Locale.setDefault(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Both the process-wide list and the configuration get only this locale, so lookups
            // see no other.
            LocaleList.setDefault(new LocaleList(locale));
            configuration.setLocales(new LocaleList(locale));
            return context.createConfigurationContext(configuration);
        }
        // Before N the shared resources are updated in place and the same context is returned.
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        return context;
    }
}
