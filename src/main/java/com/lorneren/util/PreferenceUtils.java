/*
 * Reads and writes SharedPreferences values, choosing the typed getter or setter from the runtime
 * type of the value or of the default. read, write and readObject work on any store, and the other
 * methods are bound to one private file. A value that went through serialisation is stored as a
 * String, so it must be read back with readObject or getObject.
 */
package com.lorneren.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.lorneren.logic.SdkUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The aggregator's own key-value store (apart from the platform layer's). Strings, numbers and
 * booleans are stored as they are; other values are stored Java-serialised, in Base64. The
 * read/write helpers serve the platform layer's store too.
 */
public final class PreferenceUtils {

    /**
     * File name of the store, so values saved under another name are not seen here.
     */
    private static final String PREFS_NAME = "super_sdk_prefs";

    private PreferenceUtils() {
    }

    private static SharedPreferences prefs() {
        // The context is resolved on every call, and MODE_PRIVATE keeps the file to this app.
        Context context = SdkUtils.getAppContext() != null ? SdkUtils.getAppContext() : SdkUtils.getCurrentContext();
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored value, of the default's type (String, Integer, Long or Boolean).
     */
    @SuppressWarnings("unchecked")
    public static <T> T read(SharedPreferences prefs, String key, T defValue) {
        // The getter is chosen by the default's class, so a non-String key needs a non-null
        // default of the stored type, and any other default type is handled as a String.
        if (defValue instanceof Integer) {
            return (T) Integer.valueOf(prefs.getInt(key, (Integer) defValue));
        }
        if (defValue instanceof Long) {
            return (T) Long.valueOf(prefs.getLong(key, (Long) defValue));
        }
        if (defValue instanceof Boolean) {
            return (T) Boolean.valueOf(prefs.getBoolean(key, (Boolean) defValue));
        }
        return (T) prefs.getString(key, (String) defValue);
    }

    /**
     * Stores a String, number or boolean as it is, anything else serialised.
     */
    public static void write(SharedPreferences prefs, String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof String || value == null) {
            editor.putString(key, (String) value);
        } else {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Closing the stream at the end of the try flushes it, so the bytes are complete when
            // they are read below.
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(value);
            } catch (Exception e) {
                // When a value can't be serialised, nothing is applied and the old stored value
                // stays.
                return;
            }
            // NO_WRAP keeps the Base64 on one line, and readObject decodes with the same flag.
            editor.putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        }
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    /**
     * The object write stored, or null when there is none or it can't be read.
     */
    public static <T> T readObject(SharedPreferences prefs, String key, Class<T> cls) {
        // A missing key reads as "", which returns null below.
        String data = prefs.getString(key, "");
        if (StringUtils.isEmpty(data)) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.NO_WRAP)))) {
            // A type mismatch makes cls.cast throw, and the catch turns that into null, as it does
            // for corrupt data.
            return cls.cast(in.readObject());
        } catch (Exception e) {
            return null;
        }
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        write(prefs(), key, value);
    }

    public static <T> T get(String key, T defValue) {
        return read(prefs(), key, defValue);
    }

    /**
     * The overload is chosen by the second argument: a Class reads a serialised object, and any
     * other value acts as a typed default.
     */
    public static <T> T get(String key, Class<T> cls) {
        return getObject(key, cls);
    }

    public static <T> T getObject(String key, Class<T> cls) {
        return readObject(prefs(), key, cls);
    }

    public static void put(String key, Object value) {
        write(prefs(), key, value);
    }

    public static void putObject(String key, Serializable value) {
        write(prefs(), key, value);
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
