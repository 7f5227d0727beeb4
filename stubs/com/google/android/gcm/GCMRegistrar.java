package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Google's GCM client (push sign-up is not served here): the registration id is kept
 * on the device in SharedPreferences; register keeps the sender that it was asked for.
 */
public final class GCMRegistrar {
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("gcm", Context.MODE_PRIVATE);
	}

	public static String getRegistrationId(Context context) {
		return prefs(context).getString("regId", "");
	}

	/**
	 * This only stores the sender; GCM requests an id.
	 */
	public static void register(Context context, String senderId) {
		prefs(context).edit().putString("sender", senderId).commit();
	}

	public static void unregister(Context context) {
		prefs(context).edit().remove("regId").commit();
	}
}
