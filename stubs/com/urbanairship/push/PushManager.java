// Stand-in for Urban Airship's push library (see AirshipConfigOptions).
package com.urbanairship.push;

public class PushManager {
	public static final String ACTION_NOTIFICATION_OPENED = "com.urbanairship.push.NOTIFICATION_OPENED";
	private static final PushManager instance = new PushManager();
	public static boolean pushEnabled;
	public Class<?> intentReceiver;

	public static PushManager shared() {
		return instance;
	}

	public void setIntentReceiver(Class<?> receiver) {
		intentReceiver = receiver;
	}

	/**
	 * Only sets a flag, unlike Urban Airship's, which also starts push registration.
	 */
	public static void enablePush() {
		pushEnabled = true;
	}
}
