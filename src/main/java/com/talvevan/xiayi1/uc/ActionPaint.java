package com.talvevan.xiayi1.uc;

import java.util.Hashtable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws frames of the animation images: character images from "/gb/" (manImages, frame data in
 * NeedActionData.needADman) and effect images from "/sk/" (skillImages, frame data in
 * NeedActionData.needADskill). Both tables map Integer id -> Image and are filled by
 * GameFunction.getImage(id, table, folder); an id not in a table is asked for once, when it is
 * first drawn.
 *
 * An effect is drawn from a state array {effect id, step, ...} (int[] or byte[], like
 * GameSkill.loading or the click marker {111, 0, 0, 0}): each paintElse draws the current step
 * and advances data[1]. The steps of effect e are sequence 0 of its NeedActionData, or else its
 * frames in order, or else one step showing the whole image.
 */
public class ActionPaint {
	public static Hashtable manImages = new Hashtable();
	public static Hashtable skillImages = new Hashtable();
	// "folder + id" of the images already asked from GameFunction.getImage
	static Hashtable asked = new Hashtable();

	/**
	 * Draws effect id of kind (4: "/sk/" effects, else "/gb/" images) at step data[1] at
	 * (x + dx, y + dy), then advances data[1]; past the last step it restarts when loop is set.
	 * anchor 0 puts the bottom centre of an image without frame data on the point, 1 its centre.
	 * holder is the image table, null for the kind's own. a3, a4 and a5 are not used (-1 in
	 * every caller). A missing image is replaced as drawMissing says.
	 */
	public static void paintElse(Graphics g, int kind, int id, int a3, int a4,
			int a5, int[] data, Object holder, int x, int y, int dx, int dy,
			boolean loop, byte anchor) {
		int step = data == null ? 0 : data[1];
		int n = draw(g, kind, id, step, holder, x + dx, y + dy, anchor);
		if (n == 0) {
			n = drawMissing(g, step, x + dx, y + dy, anchor);
		}
		if (data != null) {
			data[1] = next(step, n, loop);
		}
	}

	public static void paintElse(Graphics g, int kind, int id, int a3, int a4,
			int a5, byte[] data, Object holder, int x, int y, int dx, int dy,
			boolean loop, byte anchor) {
		int step = data == null ? 0 : data[1] & 0xff;
		int n = draw(g, kind, id, step, holder, x + dx, y + dy, anchor);
		if (n == 0) {
			n = drawMissing(g, step, x + dx, y + dy, anchor);
		}
		if (data != null) {
			data[1] = (byte) next(step, n, loop);
		}
	}

	/**
	 * Stands in for a missing image: a centred effect (anchor 1: portals, the wait spinner) is
	 * a pulsing ring over 6 steps, others are not drawn. Returns the steps.
	 */
	static int drawMissing(Graphics g, int step, int x, int y, int anchor) {
		if (anchor == 1) {
			int r = (8 + (step % 6)) * MyCanvas.action_mul;
			g.setColor(0x60c0ff);
			g.drawRoundRect(x - r, y - r / 2, 2 * r, r, 2 * r, r);
			g.drawRoundRect(x - r + 1, y - r / 2 + 1, 2 * r - 2, r - 2, 2 * r - 2, r - 2);
		}
		return 6;
	}

	static int next(int step, int n, boolean loop) {
		if (step + 1 < n) {
			return step + 1;
		}
		return loop ? 0 : n;
	}

	/**
	 * Draws step of animation id and returns its number of steps, or 0 when the image is
	 * missing. A step past the end shows the last one.
	 */
	static int draw(Graphics g, int kind, int id, int step, Object holder,
			int x, int y, int anchor) {
		Image img = getImage(kind, id, (Hashtable) holder);
		if (img == null) {
			return 0;
		}
		NeedActionData nad = getData(kind, id);
		byte[] seq = nad.sequence(0);
		int n;
		int frame;
		if (seq != null && seq.length > 0) {
			n = seq.length;
			frame = seq[step < n ? step : n - 1] & 0xff;
		} else {
			n = nad.frameCount() > 0 ? nad.frameCount() : 1;
			frame = step < n ? step : n - 1;
		}
		drawFrame(g, img, nad, frame, x, y, anchor);
		return n;
	}

	/** The image id of kind, loading it once when it is not in the table yet. */
	static Image getImage(int kind, int id, Hashtable holder) {
		Hashtable table = holder;
		if (table == null) {
			table = kind == 4 ? skillImages : manImages;
		}
		Integer key = new Integer(id);
		Image img = (Image) table.get(key);
		if (img == null) {
			String folder = kind == 4 ? "/sk/" : "/gb/";
			if (asked.get(folder + id) == null) {
				asked.put(folder + id, key);
				GameFunction.getImage(id, table, folder);
				img = (Image) table.get(key);
			}
		}
		return img;
	}

	static NeedActionData getData(int kind, int id) {
		if (kind == 4) {
			return NeedActionData.getNAD("/sk/", id, NeedActionData.needADskill);
		}
		return NeedActionData.getNAD("/gb/", id, NeedActionData.needADman);
	}

	/**
	 * Draws frame of img at point (x, y) as NeedActionData describes it. Without frame data the
	 * whole image is drawn, its bottom centre (anchor 0) or centre (anchor 1) on the point.
	 */
	static void drawFrame(Graphics g, Image img, NeedActionData nad, int frame,
			int x, int y, int anchor) {
		if (nad.frames == null || frame >= nad.frameCount()) {
			if (anchor == 1) {
				g.drawImage(img, x, y, Graphics.HCENTER | Graphics.VCENTER);
			} else {
				g.drawImage(img, x, y, Graphics.HCENTER | Graphics.BOTTOM);
			}
			return;
		}
		short[] f = nad.frames;
		int i = frame * 6;
		int fx = x + f[i + 4];
		int fy = y + f[i + 5];
		g.setClip(fx, fy, f[i + 2], f[i + 3]);
		g.drawImage(img, fx - f[i], fy - f[i + 1], 0);
		g.setClip(0, 0, GameFunction.SW, GameFunction.SH);
	}

	/** Offset from the point to the top of the frame as drawn (negative when above it). */
	static int frameTop(Image img, NeedActionData nad, int frame, int anchor) {
		if (nad.frames == null || frame >= nad.frameCount()) {
			return anchor == 1 ? -img.getHeight() / 2 : -img.getHeight();
		}
		return nad.frames[frame * 6 + 5];
	}
}
