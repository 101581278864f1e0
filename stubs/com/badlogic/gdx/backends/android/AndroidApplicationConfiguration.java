// Stand-in for libGDX's Android backend configuration: only the two flags the activity sets.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
	public boolean a;
	public boolean i;
}
