// Stand-in for libGDX's Android backend activity: no engine runs here, the game view is a plain
// view in one solid colour.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;

public class AndroidApplication extends Activity {

	public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
		View view = new View(this);
		view.setBackgroundColor(Color.rgb(0, 90, 40));
		return view;
	}
}
