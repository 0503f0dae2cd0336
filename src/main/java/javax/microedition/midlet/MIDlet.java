package javax.microedition.midlet;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

/**
 * A MIDlet is the Activity itself. onCreate records the running instance, onPause drives
 * pauseApp and onDestroy drives destroyApp(true), unless notifyDestroyed asked for the end.
 */
public abstract class MIDlet extends Activity {
	private static MIDlet instance;
	private boolean destroyed;

	/** The running MIDlet, or null before the first onCreate. It is kept after onDestroy. */
	public static MIDlet getInstance() {
		return instance;
	}

	/** Finishes the running activity. As in MIDP, destroyApp is not called afterwards. */
	public static void notifyDestroyed() {
		final MIDlet m = instance;
		if (m == null)
			return;
		m.destroyed = true;
		m.runOnUiThread(new Runnable() {
			public void run() {
				m.finish();
			}
		});
	}

	/** "Android-Model" gives the device model; every other key gives null. */
	public static String getPhoneProperty(String key) {
		if ("Android-Model".equals(key))
			return Build.MODEL;
		return null;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
	}

	protected void onPause() {
		super.onPause();
		pauseApp();
	}

	protected void onDestroy() {
		if (!destroyed)
			destroyApp(true);
		super.onDestroy();
	}

	protected abstract void startApp();

	protected abstract void pauseApp();

	protected abstract void destroyApp(boolean unconditional);
}
