/*
 * Reads the Google advertising ID and the limit-ad-tracking flag through Play services. Both
 * public methods share one blocking fetch that catches every Exception, so callers get null or
 * false instead of a failure.
 */
package com.ew.intl.google;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class AdvertisingIdHelper {
	public static String getAdvertisingId(Context context) {
		String id = null;
		if (context == null) {
			return null;
		}
		AdvertisingIdClient.Info info = fetchAdvertisingIdInfo(context);
		if (info != null) {
			id = info.getId();
		}
		return id;
	}

	private static AdvertisingIdClient.Info fetchAdvertisingIdInfo(Context context) {
		AdvertisingIdClient.Info info = null;
		try {
			info = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}

	/**
	 * A null context also yields false here, because the NullPointerException raised inside the
	 * fetch is caught there.
	 */
	public static boolean isAdTrackingLimited(Context context) {
		AdvertisingIdClient.Info info = fetchAdvertisingIdInfo(context);
		if (info != null) {
			return info.isLimitAdTrackingEnabled();
		}
		return false;
	}
}
