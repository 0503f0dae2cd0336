package javax.microedition.lcdui;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A MIDP font measured with an Android Paint: small 14 px, medium 16 px, large 20 px. The face is
 * always the system face; STYLE_BOLD gives the bold typeface.
 */
public class Font {
	public static final int FACE_SYSTEM = 0;
	public static final int STYLE_PLAIN = 0;
	public static final int STYLE_BOLD = 1;
	public static final int SIZE_SMALL = 8;
	public static final int SIZE_MEDIUM = 0;
	public static final int SIZE_LARGE = 16;

	/** Graphics draws with a copy of this paint. */
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int height;
	private final int baseline;

	private Font(int style, int size) {
		paint.setTextSize(size == SIZE_SMALL ? 14 : size == SIZE_LARGE ? 20 : 16);
		paint.setTypeface(Typeface.defaultFromStyle((style & STYLE_BOLD) != 0 ? Typeface.BOLD : Typeface.NORMAL));
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		baseline = -fm.ascent;
		height = fm.descent - fm.ascent;
	}

	public static Font getFont(int face, int style, int size) {
		return new Font(style, size);
	}

	/** Distance from the top of a line to the baseline. */
	public int getBaselinePosition() {
		return baseline;
	}

	public int getHeight() {
		return height;
	}

	public int charWidth(char ch) {
		return stringWidth(String.valueOf(ch));
	}

	public int stringWidth(String str) {
		return (int) Math.ceil(paint.measureText(str));
	}
}
