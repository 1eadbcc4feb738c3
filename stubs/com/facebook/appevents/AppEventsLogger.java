package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;

/**
 * Stand-in for the Facebook SDK's app-event logger (not on this build): every event is recorded
 * in {@link #events} as "name" or "name:value".
 */
public class AppEventsLogger {

    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        events.add(eventName);
    }

    public void logEvent(String eventName, Bundle parameters) {
        // Parameters are dropped; the SDK logs them with the event.
        events.add(eventName);
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        events.add(eventName + ":" + valueToSum);
    }

    public void logPurchase(BigDecimal amount, Currency currency, Bundle parameters) {
        events.add("purchase:" + amount + " " + currency.getCurrencyCode());
    }
}
