/*
 * Checks the lcdui layer on Android in three ways. Image and string anchors are checked by reading
 * pixels back from an Image's bitmap. Canvas key mapping and painting run inside a Robolectric
 * activity. A Form's field and command are checked through the views it builds. Native graphics
 * mode makes the pixel reads real.
 */
package javax.microedition.lcdui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.Arrays;
import java.util.Vector;

import javax.microedition.MidpTestRunner;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

@RunWith(MidpTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LcduiTest {
	/**
	 * These are opaque ARGB values, as Bitmap.getPixel returns them, while setColor is given plain
	 * RGB.
	 */
	static final int RED = 0xffff0000, WHITE = 0xffffffff;

	@Test
	public void imageAnchoredRightBottomEndsAtThePoint() {
		Image screen = Image.createImage(100, 60);
		Image red = Image.createImage(10, 10);
		Graphics rg = red.getGraphics();
		rg.setColor(0xff0000);
		rg.fillRect(0, 0, 10, 10);
		// With RIGHT|BOTTOM the given point is the image's bottom-right corner, so the 10x10
		// square at 50,30 covers x 40 to 49 and y 20 to 29.
		screen.getGraphics().drawImage(red, 50, 30, Graphics.RIGHT | Graphics.BOTTOM);
		Bitmap b = screen.bitmap;
		assertEquals(RED, b.getPixel(40, 20));
		assertEquals(RED, b.getPixel(49, 29));
		// Each white pixel lies just outside one edge: 50,30 past the corner, 39,25 to the left
		// and 45,19 above.
		assertEquals(WHITE, b.getPixel(50, 30));
		assertEquals(WHITE, b.getPixel(39, 25));
		assertEquals(WHITE, b.getPixel(45, 19));
	}

	@Test
	public void stringAnchoredHcenterTopHangsBelowThePoint() {
		Image screen = Image.createImage(200, 60);
		Graphics g = screen.getGraphics();
		g.drawString("侠客", 100, 10, Graphics.HCENTER | Graphics.TOP);
		Bitmap b = screen.bitmap;
		int minX = 200, maxX = -1, minY = 60, maxY = -1;
		// The scan takes the bounding box of every non-white pixel, which here can only be the
		// drawn text.
		for (int y = 0; y < 60; y++)
			for (int x = 0; x < 200; x++)
				if (b.getPixel(x, y) != WHITE) {
					minX = Math.min(minX, x);
					maxX = Math.max(maxX, x);
					minY = Math.min(minY, y);
					maxY = Math.max(maxY, y);
				}
		Font f = g.getFont();
		assertTrue("nothing drawn", maxX >= 0);
		// TOP means the glyphs start at or below y 10, and they must start within the first third
		// of the font height.
		assertTrue("top " + minY, minY >= 10 && minY < 10 + f.getHeight() / 3);
		assertTrue("bottom " + maxY, maxY < 10 + f.getHeight());
		// HCENTER puts the middle of the box at x 100, with two pixels allowed for rounding.
		assertTrue("centre " + (minX + maxX) / 2, Math.abs((minX + maxX) / 2 - 100) <= 2);
	}

	static class TestCanvas extends Canvas {
		/**
		 * Releases are stored as 1000 plus the key, so presses and releases stay apart in one
		 * list.
		 */
		final Vector<Integer> keys = new Vector<Integer>();

		TestCanvas(Context c) {
			super(c);
		}

		protected void paint(Graphics g) {
			g.setColor(0x00ff00);
			g.fillRect(0, 0, 5, 5);
		}

		protected void keyPressed(int k) {
			keys.add(k);
		}

		protected void keyReleased(int k) {
			keys.add(1000 + k);
		}
	}

	@Test
	public void canvasMapsKeysAndPaintsItsFrame() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		TestCanvas c = new TestCanvas(a);
		c.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
		c.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_POUND));
		// DPAD_UP must arrive as a press of -1, and the pound release as 1000 plus KEY_POUND.
		assertEquals(Arrays.asList(-1, 1000 + Canvas.KEY_POUND), c.keys);
		c.repaint();
		Bitmap f = c.getFrame();
		assertEquals(800, f.getWidth());
		assertEquals(0xff00ff00, f.getPixel(4, 4));
		// Pixel 5,5 is just outside the 5x5 fill and reads 0, so the frame is fully transparent
		// wherever paint drew nothing.
		assertEquals(0, f.getPixel(5, 5));
	}

	/**
	 * The empty MIDlet serves as the activity that Display shows the form in.
	 */
	public static class TestMidlet extends MIDlet {
		protected void startApp() {
		}

		protected void pauseApp() {
		}

		protected void destroyApp(boolean unconditional) {
		}
	}

	@Test
	public void formShowsFieldsAndCommands() {
		MIDlet m = Robolectric.buildActivity(TestMidlet.class).setup().get();
		Form form = new Form("标题");
		TextField tf = new TextField("", "12", 5, TextField.NUMERIC);
		form.append(tf);
		Command ok = new Command("确定", Command.OK, 1);
		form.addCommand(ok);
		final Command[] got = new Command[1];
		form.setCommandListener(new CommandListener() {
			public void commandAction(Command c, Displayable d) {
				got[0] = c;
			}
		});
		Display.getDisplay(m).setCurrent(form);
		// Idling the main looper runs the work queued on it before the views are looked up.
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup content = m.findViewById(android.R.id.content);
		// The form is expected as a ScrollView wrapping a LinearLayout, with the field's EditText
		// at index 1 and the command's Button at index 2.
		LinearLayout list = (LinearLayout) ((ScrollView) content.getChildAt(0)).getChildAt(0);
		EditText e = (EditText) list.getChildAt(1);
		assertEquals("12", e.getText().toString());
		e.setText("345");
		// An edit made in the view must show through the TextField's getString at once.
		assertEquals("345", tf.getString());
		((Button) list.getChildAt(2)).performClick();
		assertSame(ok, got[0]);
	}
}
