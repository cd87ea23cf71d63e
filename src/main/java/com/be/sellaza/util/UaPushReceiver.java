/*
 * Handles only Urban Airship's notification-opened broadcast, by starting the app's launch
 * activity in a new task; every other action is ignored.
 */
package com.be.sellaza.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.urbanairship.push.PushManager;

/** An opened notification brings up the app. */
public class UaPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (PushManager.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			// NEW_TASK is required because a receiver's Context is not an Activity.
			launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(launch);
		}
	}
}
