package javax.microedition.lcdui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

/**
 * A MIDP canvas as an Android SurfaceView. repaint() paints the whole frame into an off-screen
 * bitmap the size of the view (800x480 before layout) and copies it to the surface when there is
 * one. Android keys and touches arrive as MIDP key codes and pointer events.
 */
public abstract class Canvas extends SurfaceView implements Displayable, SurfaceHolder.Callback {
	public static final int KEY_NUM0 = 48;
	public static final int KEY_NUM1 = 49;
	public static final int KEY_NUM2 = 50;
	public static final int KEY_NUM3 = 51;
	public static final int KEY_NUM4 = 52;
	public static final int KEY_NUM5 = 53;
	public static final int KEY_NUM6 = 54;
	public static final int KEY_NUM7 = 55;
	public static final int KEY_NUM8 = 56;
	public static final int KEY_NUM9 = 57;
	public static final int KEY_STAR = 42;
	public static final int KEY_POUND = 35;

	/** The Canvas made or shown last; new Graphics() draws on its frame. */
	static Canvas current;

	public Context context;
	/** The Graphics repaint() hands to paint(); made on first use if the subclass has not. */
	protected Graphics g;
	private Bitmap frame;
	private final Rect frameRect = new Rect();

	public Canvas(Context context) {
		super(context);
		this.context = context;
		current = this;
		getHolder().addCallback(this);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	/**
	 * The off-screen bitmap that repaint() last painted, e.g. to save it as a PNG; null before the
	 * first repaint() or new Graphics().
	 */
	public synchronized Bitmap getFrame() {
		return frame;
	}

	/** The frame, made anew when the view size changed. */
	synchronized Bitmap ensureFrame() {
		int w = getWidth();
		int h = getHeight();
		if (w <= 0 || h <= 0) {
			w = 800;
			h = 480;
		}
		if (frame == null || frame.getWidth() != w || frame.getHeight() != h)
			frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		return frame;
	}

	static Bitmap currentFrame() {
		if (current == null)
			throw new IllegalStateException("no Canvas");
		return current.ensureFrame();
	}

	/** Paints the frame now, on the calling thread, and shows it. */
	public void repaint() {
		Bitmap f;
		synchronized (this) {
			f = ensureFrame();
			if (g == null)
				g = new Graphics(f);
			else if (g.bitmap != f)
				g.bind(f);
			g.reset();
			paint(g);
		}
		SurfaceHolder holder = getHolder();
		Surface s = holder.getSurface();
		if (s == null || !s.isValid())
			return;
		android.graphics.Canvas c = holder.lockCanvas();
		if (c == null)
			return;
		try {
			frameRect.set(0, 0, f.getWidth(), f.getHeight());
			c.drawBitmap(f, frameRect, frameRect, null);
		} finally {
			holder.unlockCanvasAndPost(c);
		}
	}

	/** Hides or shows the status bar of the activity. */
	public void setFullScreenMode(final boolean mode) {
		if (!(context instanceof Activity))
			return;
		final Activity a = (Activity) context;
		a.runOnUiThread(new Runnable() {
			public void run() {
				if (mode)
					a.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				else
					a.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
		});
	}

	protected abstract void paint(Graphics g);

	protected void keyPressed(int keyCode) {
	}

	protected void keyReleased(int keyCode) {
	}

	protected void keyRepeated(int keyCode) {
	}

	protected void pointerPressed(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
	}

	protected void pointerDragged(int x, int y) {
	}

	/** Called when the canvas leaves the screen (its surface is destroyed). */
	protected void hideNotify() {
	}

	public void surfaceCreated(SurfaceHolder holder) {
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		hideNotify();
	}

	/** The MIDP code of an Android key, or 0 for keys MIDP has no code for. */
	static int midpKey(int keyCode) {
		if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9)
			return KEY_NUM0 + keyCode - KeyEvent.KEYCODE_0;
		switch (keyCode) {
		case KeyEvent.KEYCODE_STAR:
			return KEY_STAR;
		case KeyEvent.KEYCODE_POUND:
			return KEY_POUND;
		case KeyEvent.KEYCODE_DPAD_UP:
			return -1;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			return -2;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			return -3;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			return -4;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			return -5;
		case KeyEvent.KEYCODE_MENU:
		case KeyEvent.KEYCODE_SOFT_LEFT:
			return -6;
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_SOFT_RIGHT:
			return -7;
		}
		return 0;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int k = midpKey(keyCode);
		if (k == 0)
			return super.onKeyDown(keyCode, event);
		if (event.getRepeatCount() > 0)
			keyRepeated(k);
		else
			keyPressed(k);
		return true;
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		int k = midpKey(keyCode);
		if (k == 0)
			return super.onKeyUp(keyCode, event);
		keyReleased(k);
		return true;
	}

	/** Touches in view coordinates, which are the frame's coordinates. A cancel counts as a release. */
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			pointerPressed(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			pointerDragged(x, y);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			pointerReleased(x, y);
			break;
		}
		return true;
	}
}
