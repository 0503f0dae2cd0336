package com.talvevan.xiayi1.uc;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Icons and chat faces. Both come from strips of iconW x iconH cells, numbered left to right
 * and then row by row: the game icons from "/icon.h" (loaded on first use through
 * GameFunction.getPngData), the 30 faces from face ("/face.h", loaded by MyCanvas).
 *
 * The face picker (screen 273) is a grid of iconLength faces at (x, y), w pixels wide (w / iconW
 * per row, row rows); (gbX, gbY) is the cursor cell's top-left. GameFunction.initFunction sets
 * them.
 */
public class MyForm {
	public static Image face;
	public static int iconW = 15;
	public static int iconH = 15;
	public static int iconLength = 30;
	public static int x;
	public static int y;
	public static int w;
	public static int row;
	public static int gbX;
	public static int gbY;

	static Image icons;
	static boolean iconsLoaded;

	/**
	 * Draws cell n of strip (an Image) at (dx, dy); a null strip means the game icons. Nothing
	 * is drawn for a missing image or a cell outside it.
	 */
	public static void drawIcon(Graphics g, int n, int dx, int dy, Object strip) {
		Image img;
		if (strip instanceof Image) {
			img = (Image) strip;
		} else {
			if (!iconsLoaded) {
				icons = GameFunction.getPngData("/icon.h");
				iconsLoaded = true;
			}
			img = icons;
		}
		if (img == null || n < 0) {
			return;
		}
		int cols = img.getWidth() / iconW;
		if (cols == 0 || n / cols >= img.getHeight() / iconH) {
			return;
		}
		GameFunction.DrawImage(g, img, dx, dy, n % cols * iconW, n / cols * iconH, iconW, iconH, 0);
	}
}
