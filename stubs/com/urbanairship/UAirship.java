// Stand-in for Urban Airship's push library (see AirshipConfigOptions).
package com.urbanairship;

import android.app.Application;

public class UAirship {
	public static AirshipConfigOptions options;

	/**
	 * Only stores the options, unlike Urban Airship's, which starts the library.
	 */
	public static void takeOff(Application application, AirshipConfigOptions options) {
		UAirship.options = options;
	}
}
