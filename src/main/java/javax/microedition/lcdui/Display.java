package javax.microedition.lcdui;

import android.view.View;

import javax.microedition.midlet.MIDlet;

/** Shows a Canvas or a Form as the MIDlet activity's content view, always on the UI thread. */
public class Display {
	private static Display display;

	private final MIDlet midlet;

	private Display(MIDlet midlet) {
		this.midlet = midlet;
	}

	public static Display getDisplay(MIDlet m) {
		synchronized (Display.class) {
			if (display == null || display.midlet != m)
				display = new Display(m);
			return display;
		}
	}

	/** A Canvas that is already in a view tree stays where it is; null shows nothing new. */
	public void setCurrent(final Displayable d) {
		if (d == null)
			return;
		midlet.runOnUiThread(new Runnable() {
			public void run() {
				if (d instanceof Canvas) {
					Canvas c = (Canvas) d;
					Canvas.current = c;
					if (c.getParent() == null)
						midlet.setContentView(c);
					c.requestFocus();
				} else {
					View v = ((Form) d).createView(midlet);
					midlet.setContentView(v);
				}
			}
		});
	}
}
