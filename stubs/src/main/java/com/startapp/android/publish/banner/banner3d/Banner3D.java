/*
 * Stand-in for the ad service's 3D banner, which is not rebuilt here: a plain, empty view that
 * the menus place, show and hide like the real banner.
 */
package com.startapp.android.publish.banner.banner3d;

import android.content.Context;
import android.view.View;

public class Banner3D extends View {

	public Banner3D( Context context ) {
		super( context );
	}
}
