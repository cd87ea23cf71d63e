/*
 * Configures Urban Airship push notifications when the application starts: onCreate builds Airship
 * options from string resources, launches the library, then registers the receiver class and turns
 * push on.
 */
package com.sellaza.CIND;

import android.app.Application;
import android.util.Log;

import com.be.sellaza.util.UaPushReceiver;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.Logger;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;

public class MyApplication extends Application {

	@Override
	public void onCreate() {
		setupUA();
	}

	// Set up Urban Airship push notifications
	private void setupUA() {

		// Verbose UA logging
		Logger.logLevel = Log.VERBOSE;
		
		// Set up configuration options for the Airship library
		AirshipConfigOptions options = AirshipConfigOptions.loadDefaultOptions(this);
		options.developmentAppKey = getString(R.string.ua_dev_key);
	    options.developmentAppSecret = getString(R.string.ua_dev_secret);
	    options.productionAppKey = getString(R.string.ua_prod_key);
	    options.productionAppSecret = getString(R.string.ua_prod_secret);
	    options.gcmSender = getString(R.string.ua_google_project);
	    options.transport = "gcm";
	    // DEBUG is false here, so inProduction is true and the production key and secret are the
	    // pair in force.
	    options.inProduction = !BuildConfig.DEBUG;
	    
	    // Create the UA instance
		UAirship.takeOff(this, options);
		// Called only after takeOff, which sets up the shared Airship instance; push intents then
		// go to UaPushReceiver.
		PushManager.shared().setIntentReceiver(UaPushReceiver.class);
		PushManager.enablePush();
	}
}
