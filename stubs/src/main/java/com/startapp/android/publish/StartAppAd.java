/*
 * Stand-in for the ad service's interstitial class, which is not rebuilt here: it keeps the
 * calls that MainActivity makes and shows no ad. init only logs that the SDK was started.
 */
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

	public StartAppAd( Context context ) {
	}

	public static void init( Context context, String devID, String appID ) {
		Log.i( "StartAppAd", "init " + devID + " " + appID );
	}

	public void showAd() {
	}

	public void loadAd() {
	}
}
