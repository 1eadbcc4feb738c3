/*
 * Turns the string given to resolveValue into a whole number: first by an exact lookup in a table,
 * then, on a miss, by dividing by one rate. loadFromCache fills both from a cached JSON file with
 * the keys rate and map. When the text read is empty or cannot be parsed, it gives an instance
 * with no rate and no table, for which resolveValue always returns null.
 */
package com.ew.intl.bean;

import android.text.TextUtils;

import com.ew.intl.data.DataConfig;
import com.ew.intl.logic.SdkHelper;
import com.ew.intl.util.CollectionUtil;
import com.ew.intl.util.FileUtil;
import com.ew.intl.util.JsonUtils;
import com.ew.intl.util.NumberUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class ExchangeRate {
    private final Float rate;
    /**
     * The TreeMap keeps the table sorted by key, but lookups still need the exact key text.
     */
    private final Map<String, Integer> rates = new TreeMap<>();

    public ExchangeRate() {
        this(null);
    }

    public ExchangeRate(Float rate) {
        this(rate, null);
    }

    public ExchangeRate(Float rate, Map<String, Integer> rates) {
        this.rate = rate;
        if (CollectionUtil.isNotEmpty(rates)) {
            this.rates.putAll(rates);
        }
    }

    public static ExchangeRate loadFromCache() {
        String jsonStr = FileUtil.readString(SdkHelper.getCurrentContext(), DataConfig.CacheDirs.LV_UP_CONFIG_PATH);
        if (TextUtils.isEmpty(jsonStr)) {
            return new ExchangeRate();
        }

        try {
            JSONObject json = new JSONObject(jsonStr);
            float rate = JsonUtils.getFloat(json, "rate");
            JSONObject mapJson = json.optJSONObject("map");
            Map<String, Integer> rates = new HashMap<>();
            if (mapJson != null) {
                Iterator<String> keys = mapJson.keys();
                while (keys.hasNext()) {
                    String rawKey = keys.next();
                    String key = rawKey.trim();
                    // Keys are trimmed and blank ones skipped, but each value is read with the
                    // untrimmed key. getInt throws on a non-numeric value, and the catch below
                    // then discards the whole cache.
                    if (!TextUtils.isEmpty(key))
                        rates.put(key, mapJson.getInt(rawKey));
                }
            }
            // A rate of 0 is kept as null, so resolveValue relies on the table alone and never
            // divides by zero.
            return new ExchangeRate(rate == 0 ? null : rate, rates);
        } catch (Exception e) {
            return new ExchangeRate();
        }
    }

    public Float getRate() {
        return rate;
    }

    public Map<String, Integer> getRates() {
        return rates;
    }

    public Integer resolveValue(String dollerValue) {
        if (TextUtils.isEmpty(dollerValue)) {
            return null;
        }

        Integer res = rates.get(dollerValue);
        // An exact table hit takes priority over the rate.
        if (res != null) {
            return res;
        }

        if (rate == null) {
            return null;
        }

        // Only a result without a fractional part is accepted.
        try {
            BigDecimal bigDollerValue = NumberUtils.divide2(dollerValue, String.valueOf(rate), 2);
            BigDecimal bigRound = NumberUtils.divide2(dollerValue, String.valueOf(rate), 0);
            // compareTo ignores scale, so 150.00 against 150 counts as equal and gives 150, while
            // 150.50 never equals a whole quotient and gives null.
            return bigDollerValue.compareTo(bigRound) == 0 ? bigRound.intValue() : null;
        } catch (Exception e) {
            return null;
        }

    }
}
