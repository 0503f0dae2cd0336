package com.talvevan.xiayi1.uc;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/**
 * The host's part, as Android would do it: starts the stand-in server and points the login channel
 * at it, creates Tribe, fires the canvas surface's surfaceCreated, idles the main looper while the
 * game runs, and feeds a script of input, one command a line:
 * key CODE, tap X Y, drag X1 Y1 X2 Y2, text STRING (typed into the open text form, then 确定),
 * type STRING (only typed), button LABEL (presses the text form's button), wait MS, shot NAME
 * (the frame as target/play/NAME.png), server LINE (a reply-file line added to the stand-in, e.g.
 * "server once 2048 -14 S:News").
 * press LABEL [STRING] (STRING typed, if given, then the form's button LABEL). '#' starts a comment.
 */
public class Host {
	public static final File OUT = new File("target/play");

	StubServer server;
	Tribe tribe;
	MyCanvas canvas;

	Host start() throws IOException {
		server = StubServer.start(0, 0, null);
		System.setProperty("xiayi.center", server.getCenterUrl());
		System.setProperty("xiayi.update", server.getUpdateUrl());
		tribe = Robolectric.buildActivity(Tribe.class).setup().get();
		canvas = Tribe.myCanvas;
		idle();
		canvas.surfaceCreated(canvas.getHolder());
		return this;
	}

	void stop() {
		MyCanvas.gameRun = false;
		server.stop();
	}

	void idle() {
		ShadowLooper.idleMainLooper();
	}

	void run(String line) throws Exception {
		String[] a = line.trim().split("\\s+", 2);
		String[] n = a.length > 1 ? a[1].split("\\s+") : new String[0];
		if (a[0].equals("key")) {
			canvas.keyPressed(Integer.parseInt(n[0]));
			waitMs(100);
			// a slow machine: the next key must not overwrite this one before the loop takes it
			for (int i = 0; i < 100 && (MyCanvas.Game_Key != 0 || MyCanvas.error_Key != 0); i++) {
				waitMs(50);
			}
			canvas.keyReleased(Integer.parseInt(n[0]));
			frame();
		} else if (a[0].equals("tap")) {
			touch(MotionEvent.ACTION_DOWN, n[0], n[1]);
			waitMs(100);
			touch(MotionEvent.ACTION_UP, n[0], n[1]);
			frame();
		} else if (a[0].equals("drag")) {
			touch(MotionEvent.ACTION_DOWN, n[0], n[1]);
			for (int i = 1; i <= 4; i++) {
				waitMs(50);
				touch(MotionEvent.ACTION_MOVE, "" + lerp(n[0], n[2], i), "" + lerp(n[1], n[3], i));
			}
			touch(MotionEvent.ACTION_UP, n[2], n[3]);
		} else if (a[0].equals("text") || a[0].equals("type")) {
			View root = tribe.getWindow().getDecorView();
			for (int i = 0; i < 100 && find(root, EditText.class, null) == null; i++) {
				waitMs(50); // the form opens on the game loop's next frame
			}
			((EditText) find(root, EditText.class, null)).setText(a.length > 1 ? a[1] : "");
			if (a[0].equals("text")) {
				find(root, Button.class, "确定").performClick();
			}
		} else if (a[0].equals("button")) {
			idle();
			findExact(tribe.getWindow().getDecorView(), Button.class, a[1]).performClick();
		} else if (a[0].equals("press")) {
			press(n[0], a[1].substring(n[0].length()).trim());
		} else if (a[0].equals("wait")) {
			waitMs(Long.parseLong(n[0]));
		} else if (a[0].equals("shot")) {
			shot(n[0]);
		} else if (a[0].equals("server")) {
			server.add(a[1]);
			return;
		}
		waitMs(200);
	}

	void run(File script) throws Exception {
		BufferedReader r = new BufferedReader(new FileReader(script));
		for (String line; (line = r.readLine()) != null;) {
			if (line.indexOf('#') >= 0) {
				line = line.substring(0, line.indexOf('#'));
			}
			if (line.trim().length() > 0) {
				run(line);
			}
		}
		r.close();
	}

	static int lerp(String from, String to, int i) {
		int a = Integer.parseInt(from);
		return a + (Integer.parseInt(to) - a) * i / 4;
	}

	void touch(int action, String x, String y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, Float.parseFloat(x), Float.parseFloat(y), 0);
		canvas.dispatchTouchEvent(e);
		e.recycle();
	}

	/** The first view of the class (with the text, if given; a button without it: the first one) under v. */
	static View find(View v, Class c, String text) {
		View f = findExact(v, c, text);
		return f == null && c == Button.class && text != null ? findExact(v, c, null) : f;
	}

	static View findExact(View v, Class c, String text) {
		if (c.isInstance(v) && (text == null || text.equals(((android.widget.TextView) v).getText().toString()))) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = findExact(((ViewGroup) v).getChildAt(i), c, text);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	/**
	 * Waits for the game loop to run one whole round (it counts them in weatherTime), so the last
	 * input has had its frame even on a loaded machine.
	 */
	void frame() throws InterruptedException {
		long t = MyCanvas.weatherTime;
		until(() -> MyCanvas.weatherTime > t + 1, 2000);
	}

	/** Waits (idling the main looper) until the condition holds or ms pass; returns whether it held. */
	boolean until(java.util.function.BooleanSupplier c, long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		while (!c.getAsBoolean() && System.currentTimeMillis() < end) {
			waitMs(20);
		}
		return c.getAsBoolean();
	}

	void waitMs(long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			idle();
			Thread.sleep(20);
		}
	}

	void shot(String name) throws IOException {
		OUT.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(OUT, name + ".png"));
		Bitmap frame = canvas.getFrame();
		synchronized (canvas) {
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		out.close();
	}

	/** Types text (unless empty) into the open text form and presses its button label. */
	void press(String label, String text) {
		idle();
		View root = tribe.getWindow().getDecorView();
		if (text.length() > 0) {
			((EditText) find(root, EditText.class, null)).setText(text);
		}
		findExact(root, Button.class, label).performClick();
	}
}
