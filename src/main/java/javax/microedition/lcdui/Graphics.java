package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * MIDP drawing on an Android Canvas over a Bitmap. Outlines cover w+1 by h+1 pixels and lines
 * include both end points, as in MIDP. setClip replaces the clip rather than narrowing it.
 */
public class Graphics {
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;
	public static final int BASELINE = 64;

	private static Font defaultFont;

	Bitmap bitmap;
	private android.graphics.Canvas canvas;
	private final Paint paint = new Paint();
	private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Rect src = new Rect();
	private final Rect dst = new Rect();
	private Font font;

	/** Draws on the frame of the current Canvas, the bitmap that Canvas.repaint paints into. */
	public Graphics() {
		this(Canvas.currentFrame());
	}

	Graphics(Bitmap bitmap) {
		paint.setAntiAlias(false);
		paint.setStrokeWidth(1);
		paint.setStrokeCap(Paint.Cap.SQUARE);
		bind(bitmap);
		reset();
	}

	/** Moves this Graphics to another bitmap, keeping color and font. */
	void bind(Bitmap b) {
		bitmap = b;
		canvas = new android.graphics.Canvas(b);
		canvas.setDensity(Bitmap.DENSITY_NONE);
	}

	/** Full clip, black, default font: the state MIDP gives paint(). */
	void reset() {
		canvas.restoreToCount(1);
		setColor(0);
		if (defaultFont == null)
			defaultFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
		setFont(defaultFont);
	}

	public void setColor(int rgb) {
		paint.setColor(0xff000000 | rgb);
		text.setColor(0xff000000 | rgb);
	}

	public Font getFont() {
		return font;
	}

	public void setFont(Font f) {
		if (f == null)
			f = defaultFont;
		font = f;
		text.setTextSize(f.paint.getTextSize());
		text.setTypeface(f.paint.getTypeface());
	}

	public void setClip(int x, int y, int width, int height) {
		canvas.restoreToCount(1);
		canvas.save();
		canvas.clipRect(x, y, x + width, y + height);
	}

	public void fillRect(int x, int y, int width, int height) {
		if (width <= 0 || height <= 0)
			return;
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	public void drawRect(int x, int y, int width, int height) {
		if (width < 0 || height < 0)
			return;
		if (width == 0 || height == 0) {
			fillRect(x, y, width + 1, height + 1);
			return;
		}
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(x + 0.5f, y + 0.5f, x + width + 0.5f, y + height + 0.5f, paint);
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		if (x1 == x2 || y1 == y2) {
			fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1) + 1, Math.abs(y2 - y1) + 1);
			return;
		}
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawLine(x1 + 0.5f, y1 + 0.5f, x2 + 0.5f, y2 + 0.5f, paint);
	}

	/** arcWidth and arcHeight are the corner diameters. */
	public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		if (width <= 0 || height <= 0)
			return;
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRoundRect(new RectF(x, y, x + width, y + height), arcWidth / 2f, arcHeight / 2f, paint);
	}

	public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		if (width < 0 || height < 0)
			return;
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRoundRect(new RectF(x + 0.5f, y + 0.5f, x + width + 0.5f, y + height + 0.5f),
				arcWidth / 2f, arcHeight / 2f, paint);
	}

	/** A pie slice; angles in degrees, counter-clockwise from 3 o'clock as in MIDP. */
	public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		if (width <= 0 || height <= 0 || arcAngle == 0)
			return;
		if (arcAngle < 0) {
			startAngle += arcAngle;
			arcAngle = -arcAngle;
		}
		if (arcAngle > 360)
			arcAngle = 360;
		// Android measures clockwise, so the counter-clockwise arc [s, s+a] is the clockwise arc
		// [-(s+a), -s].
		paint.setStyle(Paint.Style.FILL);
		canvas.drawArc(new RectF(x, y, x + width, y + height), -(startAngle + arcAngle), arcAngle, true, paint);
	}

	public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
		Path p = new Path();
		p.moveTo(x1, y1);
		p.lineTo(x2, y2);
		p.lineTo(x3, y3);
		p.close();
		paint.setStyle(Paint.Style.FILL);
		canvas.drawPath(p, paint);
	}

	/** anchor 0 means TOP | LEFT. */
	public void drawImage(Image img, int x, int y, int anchor) {
		int w = img.getWidth();
		int h = img.getHeight();
		if ((anchor & HCENTER) != 0)
			x -= w / 2;
		else if ((anchor & RIGHT) != 0)
			x -= w;
		if ((anchor & VCENTER) != 0)
			y -= h / 2;
		else if ((anchor & BOTTOM) != 0)
			y -= h;
		src.set(0, 0, w, h);
		dst.set(x, y, x + w, y + h);
		canvas.drawBitmap(img.bitmap, src, dst, null);
	}

	/**
	 * anchor 0 means TOP | LEFT. TOP is the top of the font's line, BOTTOM its bottom, BASELINE
	 * the text baseline.
	 */
	public void drawString(String str, int x, int y, int anchor) {
		if ((anchor & HCENTER) != 0)
			x -= font.stringWidth(str) / 2;
		else if ((anchor & RIGHT) != 0)
			x -= font.stringWidth(str);
		int base;
		if ((anchor & BASELINE) != 0)
			base = y;
		else if ((anchor & BOTTOM) != 0)
			base = y - font.getHeight() + font.getBaselinePosition();
		else if ((anchor & VCENTER) != 0)
			base = y - font.getHeight() / 2 + font.getBaselinePosition();
		else
			base = y + font.getBaselinePosition();
		canvas.drawText(str, x, base, text);
	}

	/**
	 * Draws a region of an image turned by a MIDP Sprite transform: 0 none, 1 mirror-rot180,
	 * 2 mirror, 3 rot180, 4 mirror-rot270, 5 rot90, 6 rot270, 7 mirror-rot90 (clockwise).
	 */
	public void drawRegion(Image img, int xSrc, int ySrc, int width, int height, int transform,
			int x, int y, int anchor) {
		Matrix m = new Matrix();
		if (transform == 1)
			m.postScale(1, -1);
		if (transform == 2 || transform == 4 || transform == 7)
			m.postScale(-1, 1);
		if (transform == 3)
			m.postRotate(180);
		if (transform == 5 || transform == 7)
			m.postRotate(90);
		if (transform == 4 || transform == 6)
			m.postRotate(270);
		RectF b = new RectF(0, 0, width, height);
		m.mapRect(b);
		int w = Math.round(b.width());
		int h = Math.round(b.height());
		if ((anchor & HCENTER) != 0)
			x -= w / 2;
		else if ((anchor & RIGHT) != 0)
			x -= w;
		if ((anchor & VCENTER) != 0)
			y -= h / 2;
		else if ((anchor & BOTTOM) != 0)
			y -= h;
		m.postTranslate(x - b.left, y - b.top);
		src.set(xSrc, ySrc, xSrc + width, ySrc + height);
		dst.set(0, 0, width, height);
		canvas.save();
		canvas.concat(m);
		canvas.drawBitmap(img.bitmap, src, dst, null);
		canvas.restore();
	}

	/** Draws ARGB pixels; without processAlpha they are opaque. */
	public void drawRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width,
			int height, boolean processAlpha) {
		if (width <= 0 || height <= 0)
			return;
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		b.setPixels(rgbData, offset, scanlength, 0, 0, width, height);
		if (!processAlpha)
			b.setHasAlpha(false);
		canvas.drawBitmap(b, x, y, null);
	}
}
