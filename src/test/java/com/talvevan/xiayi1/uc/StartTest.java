package com.talvevan.xiayi1.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.util.HashSet;

import javax.microedition.MidpTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start job: Tribe, started as the host does, loads its art and reaches the title menu. */
@RunWith(MidpTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartTest {
	@Test
	public void reachesTheTitleMenu() throws Exception {
		Host host = new Host().start();
		try {
			host.until(() -> atTitle(), 10000);
			assertEquals(1, MyCanvas.m_GameStates);
			assertEquals(186, GameUI.gameUi.type);
			assertEquals("resh/", MyCanvas.resPath);
			assertNotNull(GameUI.titleImage);
			assertNotNull(GameUI.txkImage);
			host.waitMs(500);
			// the menu box in the middle of the frame: background, box and entry text
			HashSet colours = new HashSet();
			synchronized (host.canvas) {
				Bitmap f = host.canvas.getFrame();
				for (int y = f.getHeight() / 4; y < f.getHeight() * 3 / 4; y += 2) {
					for (int x = f.getWidth() / 4; x < f.getWidth() * 3 / 4; x += 2) {
						colours.add(new Integer(f.getPixel(x, y)));
					}
				}
			}
			assertTrue("colours " + colours.size(), colours.size() >= 3);
		} finally {
			host.stop();
		}
	}

	static boolean atTitle() {
		return MyCanvas.m_GameStates == 1 && GameUI.gameUi != null && GameUI.gameUi.type == 186;
	}
}
