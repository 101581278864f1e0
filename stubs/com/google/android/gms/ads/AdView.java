// Stand-in for the ads library's banner view: nothing creates one in this project.
package com.google.android.gms.ads;

public class AdView {
	public void resume() {}
	public void pause() {}
	public void destroy() {}
}
