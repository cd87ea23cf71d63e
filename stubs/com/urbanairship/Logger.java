// Stand-in for Urban Airship's push library (see AirshipConfigOptions).
package com.urbanairship;

public class Logger {
	public static int logLevel;
}
