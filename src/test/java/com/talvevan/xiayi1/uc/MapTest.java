package com.talvevan.xiayi1.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.MidpTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The jobs on the map, driven as a user does them on the stand-in's map 1001 (20x15,
 * the player at col 5 row 5, a rock at col 8 rows 3..8, the Old man at col 10 row 5, the Wolf,
 * the exit to 1002 at col 18 row 7, player 1002 nearby).
 */
@RunWith(MidpTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MapTest extends Hosted {
	/** Title, quick login (the UC choice), then the server and the role: waits for the map. */
	void enter() throws Exception {
		toRoles();
		toMap();
		untilMap(1001);
	}

	/** Logs in with the account form as name, then the server and the role. */
	void enterAs(String name) throws Exception {
		toRoles(name, "secret");
		toMap();
		untilMap(1001);
	}

	/** Waits for map id to be shown. */
	void untilMap(int id) throws Exception {
		waitFor("map " + id, () -> GameMap.mapinit && MyCanvas.m_GameStates == 4 && MyCanvas.secenMap.mapId == id);
	}

	/** Waits for nearby player id to be drawn. */
	void untilDrawn(int id) throws Exception {
		waitFor("drawn " + id, () -> drawn(id));
	}

	static boolean drawn(int id) {
		UserStep us = UserManage.getNearUserStep(id);
		return us != null && UserManage.drawUser.contains(us);
	}

	/** Waits for the player to stand on col j, row i. */
	void untilAt(int j, int i) throws Exception {
		host.until(() -> at(j, i) && UserManage.walkFinish(me()), 20000);
		assertEquals(j + "," + i, me().aimJ + "," + me().aimI);
	}

	boolean at(int j, int i) {
		return me().aimJ == j && me().aimI == i;
	}

	static UserStep me() {
		return UserInfo.mysefus;
	}

	/** A tap on the middle of tile col j, row i of the map shown. */
	void tapTile(int j, int i) throws Exception {
		int x = j * GameMap.Ios_cell_w + GameMap.Ios_cell_w / 2 - GameFunction.screenX;
		int y = i * GameMap.Ios_cell_h + GameMap.Ios_cell_h / 2 + 50 - GameFunction.screenY;
		press(x, y, 100);
	}

	/** A finger on (x, y) for ms. */
	void press(int x, int y, long ms) throws Exception {
		host.touch(android.view.MotionEvent.ACTION_DOWN, "" + x, "" + y);
		host.waitMs(ms);
		host.touch(android.view.MotionEvent.ACTION_UP, "" + x, "" + y);
		host.frame();
	}

	/** The frame's pixel at (x, y), as RGB. */
	int pixel(int x, int y) {
		synchronized (host.canvas) {
			return host.canvas.getFrame().getPixel(x, y) & 0xffffff;
		}
	}

	/** Holds key code down for ms, as a finger on a direction key does. */
	void hold(int code, long ms) throws Exception {
		host.canvas.keyPressed(code);
		host.waitMs(ms);
		host.canvas.keyReleased(code);
		host.frame();
	}

	/** A finger down at (x1, y1), moved to (x2, y2) and held there for ms, then lifted. */
	void drag(int x1, int y1, int x2, int y2, long ms) throws Exception {
		host.touch(android.view.MotionEvent.ACTION_DOWN, "" + x1, "" + y1);
		host.frame();
		host.touch(android.view.MotionEvent.ACTION_MOVE, "" + x2, "" + y2);
		host.waitMs(ms);
		host.touch(android.view.MotionEvent.ACTION_UP, "" + x2, "" + y2);
		host.frame();
	}

	/** The cells the player stands on or steps to while the game runs for ms. */
	Vector walked(long ms) throws Exception {
		Vector v = new Vector();
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			Integer c = new Integer(me().aimN);
			if (v.isEmpty() || !v.lastElement().equals(c)) {
				v.addElement(c);
			}
			host.waitMs(20);
		}
		return v;
	}

	/** Each cell walkable and next to the one before. */
	static void assertSteps(Vector cells) {
		for (int k = 0; k < cells.size(); k++) {
			int c = ((Integer) cells.elementAt(k)).intValue();
			assertTrue("walkable " + c, FindPath.test(c));
			if (k > 0) {
				int p = ((Integer) cells.elementAt(k - 1)).intValue();
				int w = MyCanvas.secenMap.Ios_width;
				assertTrue("step " + p + "->" + c, Math.abs(p / w - c / w) <= 1 && Math.abs(p % w - c % w) <= 1);
			}
		}
	}

	@Test
	public void walkWithKeysStopsAtTheRockAndThePollReportsIt() throws Exception {
		enter();
		assertTrue(at(5, 5));
		hold(-4, 2500);
		untilAt(7, 5);
		int polls = count(0);
		host.until(() -> count(0) != polls, 4000);
		byte[] b = body(0);
		assertEquals(1001, (b[0] & 0xff) << 8 | (b[1] & 0xff));
		assertEquals(7, b[2]);
		assertEquals(5, b[3]);
		// the nearby player of reply 0, placed by push 177, is drawn
		untilDrawn(1002);
		assertEquals(6, UserManage.getNearUserStep(1002).aimJ);
	}

	@Test
	public void joystickAndTapWalkStepByStepAroundTheRock() throws Exception {
		enter();
		drag(GameFunction.RockerCircleX, GameFunction.RockerCircleY, 20, GameFunction.RockerCircleY, 300);
		untilAt(4, 5);
		tapTile(11, 3);
		Vector cells = walked(5000);
		untilAt(11, 3);
		assertSteps(cells);
		assertTrue(cells.size() > 6);
	}

	@Test
	@Config(qualifiers = "w480dp-h320dp-land-mdpi")
	public void joystickOnTheMiddleTier() throws Exception {
		enter();
		assertEquals(2, MyCanvas.SQ);
		drag(GameFunction.RockerCircleX, GameFunction.RockerCircleY,
				GameFunction.RockerCircleX + GameFunction.RockerCircleR, GameFunction.RockerCircleY, 2000);
		untilAt(7, 5);
	}

	@Test
	@Config(qualifiers = "w320dp-h240dp-land-mdpi-nokeys-nonav")
	public void keypadWalksAndTheSmallMapFollowsItsSetting() throws Exception {
		enter();
		assertEquals(1, MyCanvas.SQ);
		assertEquals(2, MyCanvas.keyType);
		// the keypad's right arrow: row 2, column 3 of a 5x4 grid under the HUD
		int w = GameFunction.SW / 5;
		int rowH = MyCanvas.keydh / 4;
		press(3 * w + w / 2, GameFunction.SH - MyCanvas.keydh + 2 * rowH + rowH / 2, 2000);
		untilAt(7, 5);
		// let go, the key is up
		assertEquals(0, UserInfo.key);
		// the small map at the top right (ground 0x70a070), switched off in 设置
		int x = GameFunction.SW - 2 * MyCanvas.secenMap.Ios_width - 1;
		int y = 15 + GameFunction.fontHeight;
		assertEquals(0x70a070, pixel(x, y));
		run("key -7", "key -4", "key -4", "key -2", "key -2", "key -5");
		until(7);
		run("key -2", "key -2", "key -2", "key -5", "key -7", "key -7");
		until(0);
		assertTrue(!MyCanvas.setSystem[3]);
		host.waitMs(200);
		assertTrue(pixel(x, y) != 0x70a070);
		// OK (row 2, column 2) targets the nearest, the Old man
		press(2 * w + w / 2, GameFunction.SH - MyCanvas.keydh + 2 * rowH + rowH / 2, 100);
		waitFor("OK", () -> me().targetUs != null && me().targetUs.id == 1);
	}

	@Test
	public void pathFromTheMenuAndAPathLinkAcrossMaps() throws Exception {
		enter();
		run("key -7", "key -4", "key -2", "key -5");
		until(5);
		// the start place, then the exit (only it is a 传送点)
		assertEquals("Village", UiPaint.labelsOf(GameUI.gameUi)[0]);
		assertEquals("传送点：East road", UiPaint.labelsOf(GameUI.gameUi)[1]);
		run("key -2", "key -2", "key -5");
		until(0);
		untilAt(11, 6);
		// through the exit to East road, where the server gives a task with a path link home,
		// taken at once from the exit arrived on
		tapTile(18, 7);
		untilMap(1002);
		run("key -7", "key -2", "key -2", "key -5");
		until(2);
		run("key -2", "key -2", "key -5");
		until(23);
		run("key -5");
		until(0);
		untilMap(1001);
		untilAt(11, 6);
		assertEquals(0, GameMap.aimPath[0]);
	}

	@Test
	public void npcTeleportListChangesTheMap() throws Exception {
		enter();
		tapTile(18, 7);
		untilMap(1002);
		assertEquals(1002, (body(82)[0] & 0xff) << 8 | (body(82)[1] & 0xff));
		tapTile(10, 8);
		assertEquals(2, me().targetUs.id);
		run("key -5");
		until(24);
		host.waitMs(300);
		run("key -5");
		until(210);
		run("key -5");
		untilMap(1001);
		byte[] b = body(84);
		assertEquals(2, b[1]);
		assertEquals(1001, (b[2] & 0xff) << 8 | (b[3] & 0xff));
		// on the exit that leads back to East road
		untilAt(18, 7);
	}

	@Test
	public void flyPackAndTheWorldMapFlyToAMapAskedWith86() throws Exception {
		enterAs("walker");
		// the area map without a fly item only shows the maps around
		run("key -7", "key -4", "key -5");
		until(274);
		assertEquals(1001, GameUI.mapRoad[1][1]);
		assertEquals(1002, GameUI.mapRoad[0][1]);
		run("key -2", "key -1", "key -5", "key -7", "key -7");
		until(0);
		assertEquals(0, count(84));
		// 包裹, the 增益包 tab, the fly pack, 飞行
		run("key -7", "key -2", "key -5");
		until(277);
		run("key -4", "key -2", "key -5");
		until(278);
		run("key -2", "key -2", "key -2", "key -2", "key -2", "key -2", "key -5");
		until(8);
		run("key -1", "key -5");
		untilMap(1002);
		assertEquals(1, count(84));
		assertEquals(1, count(86));
	}

	@Test
	public void targetsByKeyTapAndHotkeysThenCleared() throws Exception {
		enterAs("walker");
		untilDrawn(1002);
		// -5 with none: the nearest, the Old man
		run("key -5");
		assertEquals(1, me().targetUs.id);
		assertEquals(2, me().targetUs.type);
		// a tap on player 1002
		UserStep other = UserManage.getNearUserStep(1002);
		run("tap " + (other.x - GameFunction.screenX) + " " + (other.y + 50 - GameFunction.screenY));
		assertTrue(me().targetUs == other && other.isSelected);
		// hotkey 2 (212): the nearest monster; hotkey 7 (213): the next team member, 1002
		run("key 50");
		assertEquals(1, me().targetUs.type);
		assertTrue(!other.isSelected);
		run("key 55");
		assertTrue(me().targetUs == other);
		run("key -7");
		assertEquals(null, me().targetUs);
		assertEquals(0, GameUI.gameUi.type);
	}

	@Test
	public void hudButtonsAndTheHotkeyColumn() throws Exception {
		enter();
		int h = GameUI.leftcmd.getHeight();
		run("tap " + GameUI.leftcmd.getWidth() / 2 + " " + (GameFunction.SH - h / 2));
		until(163);
		run("key -7");
		until(0);
		run("tap " + (GameFunction.SW - GameUI.rightcmd.getWidth() / 2) + " " + (GameFunction.SH - h / 2));
		until(31);
		run("key -7");
		until(0);
		// the target button at the foot of the right-hand column, hidden and shown by 快捷
		int kw = GameUI.kuaijie.getWidth();
		int kh = GameUI.kuaijie.getHeight();
		String target = "tap " + (GameFunction.SW - kw / 2) + " " + ((GameFunction.SH - kh * 4) / 2 + kh * 3 + kh / 2);
		String toggle = "tap " + (GameFunction.SW - kw * 2 + 50) + " 53";
		run(toggle);
		assertTrue(!MyCanvas.isshow);
		run(target);
		assertEquals(null, me().targetUs);
		run(toggle, target);
		assertTrue(MyCanvas.isshow);
		assertEquals(1, me().targetUs.id);
		// hotkey slot 2 of the bar (选择目标)
		int sx = (GameFunction.SW - GameFunction.skillkW * 51) / 2;
		run("tap " + (sx + 51 + 25) + " " + (GameFunction.SH - 32));
		assertEquals(1, me().targetUs.type);
	}
}
