package com.talvevan.xiayi1.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.MidpTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * FindPath's rules on maps the client builds from blobs (GameMap.addMap, goToMap, which runs
 * FindPath.init), searched as a tap on the ground does (finalID, then computePath).
 */
@RunWith(MidpTestRunner.class)
public class FindPathTest {
	/** Makes a map of rows ('#' a rock, anything else ground) the current one. */
	static GameMap map(int id, String[] rows) throws Exception {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(buf);
		out.write(new byte[] { (byte) rows[0].length(), (byte) rows.length, 16, 16 });
		MyCanvas.writeString(out, "Test");
		out.write(new byte[] { 1, 1 });
		for (int i = 0; i < rows.length; i++) {
			for (int j = 0; j < rows[i].length(); j++) {
				out.writeByte(rows[i].charAt(j) == '#' ? 2 : 1);
			}
		}
		// no objects; tile 1 (the rock) collides on its own cell; no exits, NPCs or minerals
		out.write(new byte[] { 0, 0, 1, 1, 1, 1, 0, 0, 0 });
		// the box of FindPath's error message, as MyCanvas.initScreen makes it
		GameFunction.m_Font = javax.microedition.lcdui.Font.getFont(0, 0, 0);
		MyCanvas.showErrorMessage = new ShowMessage(0, 0, 200, 100);
		GameMap.addMap((short) id, buf.toByteArray());
		GameMap.goToMap((short) id, (short) 0);
		return MyCanvas.secenMap;
	}

	static Vector path(GameMap m, int fromRow, int fromCol, int toRow, int toCol) {
		Vector path = new Vector();
		int goal = toRow * m.Ios_width + toCol;
		FindPath.finalID = (short) goal;
		FindPath.computePath(fromRow * m.Ios_width + fromCol, goal, path);
		return path;
	}

	static int cell(Vector path, int k) {
		return ((Integer) path.elementAt(k)).intValue();
	}

	/** Each cell walkable and next to the one before. */
	static void assertSteps(GameMap m, Vector path) {
		for (int k = 0; k < path.size(); k++) {
			assertTrue(FindPath.test(cell(path, k)));
			if (k > 0) {
				int a = cell(path, k - 1);
				int b = cell(path, k);
				assertTrue(Math.abs(a / m.Ios_width - b / m.Ios_width) <= 1
						&& Math.abs(a % m.Ios_width - b % m.Ios_width) <= 1);
			}
		}
	}

	@Test
	public void aPathGoesAroundRocksAndARockIsNoGoal() throws Exception {
		GameMap m = map(1501, new String[] {
				"..........",
				"....#.....",
				"....#.....",
				"....#.....",
				"....#.....",
				"..........",
				".........." });
		Vector p = path(m, 2, 3, 2, 5);
		assertEquals(2 * 10 + 3, cell(p, 0));
		assertEquals(2 * 10 + 5, cell(p, p.size() - 1));
		assertSteps(m, p);
		// down past the rock's end at row 4 and back up
		assertEquals(7, p.size());
		// a rock as the goal: getPath leaves the path as it was
		p.addElement(new Integer(99));
		FindPath.getPath(2, 3, 3, 4, p);
		assertEquals(8, p.size());
	}

	@Test
	public void aWalledInGoalGivesNoPath() throws Exception {
		GameMap m = map(1502, new String[] {
				"..........",
				"......###.",
				"......#.#.",
				"......###.",
				".........." });
		assertTrue(FindPath.test(2, 7));
		assertTrue(path(m, 2, 2, 2, 7).isEmpty());
	}

	@Test
	public void aSearchStopsAtDepth253() throws Exception {
		StringBuffer open = new StringBuffer();
		StringBuffer wallRight = new StringBuffer();
		StringBuffer wallLeft = new StringBuffer();
		for (int j = 0; j < 127; j++) {
			open.append('.');
			wallRight.append(j == 125 ? '.' : '#');
			wallLeft.append(j == 1 ? '.' : '#');
		}
		// a corridor winding right, left and right again: the far end lies 370 steps away
		GameMap m = map(1503, new String[] { open.toString(), open.toString(), wallRight.toString(),
				open.toString(), wallLeft.toString(), open.toString(), open.toString() });
		Vector p = path(m, 1, 1, 5, 125);
		assertEquals(254, p.size());
		assertSteps(m, p);
		// it ends at the cell of depth 253 nearest the goal: row 5, col 6
		assertEquals(5 * 127 + 6, cell(p, 253));
	}

	/** The attack's approach point (UiManage.skillReturn): a rock beside the target is passed over. */
	@Test
	public void theApproachPointIsAWalkableCellNextToTheTarget() throws Exception {
		map(1504, new String[] {
				"..........",
				"..........",
				"....###...",
				".....w....",
				".........." });
		// from above, the nearest cell within 1 of the target (col 5, row 3) is the rock at row 2
		int[] aim = GameFunction.getAim(5, 0, 5, 3, 1);
		assertTrue(FindPath.test(aim[1], aim[0]));
		assertEquals(3, aim[1]);
		assertEquals(1, Math.abs(aim[0] - 5));
	}
}
