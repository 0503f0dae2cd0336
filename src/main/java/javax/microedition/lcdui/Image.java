package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.IOException;
import java.io.InputStream;

/** An image backed by an Android Bitmap. Only images made by createImage(int, int) are mutable. */
public class Image {
	final Bitmap bitmap;
	private final boolean mutable;

	private Image(Bitmap bitmap, boolean mutable) {
		this.bitmap = bitmap;
		this.mutable = mutable;
	}

	/**
	 * Loads a classpath resource such as "/wt.png". Unlike MIDP it throws no IOException: a
	 * missing or undecodable resource gives null.
	 */
	public static Image createImage(String name) {
		InputStream in = Image.class.getResourceAsStream(name);
		if (in == null)
			return null;
		try {
			Bitmap b = BitmapFactory.decodeStream(in);
			return b == null ? null : new Image(b, false);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}

	/** Decodes PNG (or other Android-readable) data; bad data throws IllegalArgumentException. */
	public static Image createImage(byte[] data, int offset, int length) {
		Bitmap b = BitmapFactory.decodeByteArray(data, offset, length);
		if (b == null)
			throw new IllegalArgumentException("cannot decode image data");
		return new Image(b, false);
	}

	/** A mutable white image. */
	public static Image createImage(int width, int height) {
		if (width <= 0 || height <= 0)
			throw new IllegalArgumentException(width + "x" + height);
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.WHITE);
		return new Image(b, true);
	}

	/** A new Graphics that draws on this image; only mutable images have one. */
	public Graphics getGraphics() {
		if (!mutable)
			throw new IllegalStateException("immutable image");
		return new Graphics(bitmap);
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}
}
