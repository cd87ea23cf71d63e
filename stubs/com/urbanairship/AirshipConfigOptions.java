// Stand-in for Urban Airship's old push API, which no registry serves: it keeps what it is handed.
package com.urbanairship;

import android.content.Context;

public class AirshipConfigOptions {
	public String developmentAppKey;
	public String developmentAppSecret;
	public String productionAppKey;
	public String productionAppSecret;
	public String gcmSender;
	public String transport;
	public boolean inProduction;

	/**
	 * Reads no config file and leaves every field at its default, unlike Urban Airship's, which
	 * loads airshipconfig.properties.
	 */
	public static AirshipConfigOptions loadDefaultOptions(Context context) {
		return new AirshipConfigOptions();
	}
}
