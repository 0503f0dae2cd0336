/*
 * Finds walkable routes on a GameMap's tile grid with a breadth-first search, keeping visit depths
 * in a shared static byte array. init must run first; it marks blocked cells as -2 from both tile
 * layers and their collision footprints. Each getPath call checks the endpoints. computePath then
 * resets the array with initMap, floods outward through getNeighbors, and calls getStep. getStep
 * walks back through decreasing depths and fills the caller's Vector with cell indices from start
 * to target. getPath and computePath are synchronized because every search rewrites that static
 * state.
 */
package com.talvevan.xiayi1.uc;

import java.util.Vector;

public class FindPath {
	/**
	 * Grid size in cells; a cell index is row * mapW + column, so with mapW 20, row 3 column 5 is
	 * cell 65.
	 */
	static byte mapW;
	static byte mapH;
	static int maxID;
	static short finalID = -1;
	/**
	 * Cell reached at the depth cap that lies nearest finalID. computePath resets it to -1, and
	 * when it is set the path is built to it instead of the goal.
	 */
	static short lastID;
	// per cell: -2 blocked, -1 unvisited, otherwise the search depth
	static byte[] map;
	// neighbour offsets as { row, column }
	static byte[][] directions = { { 0, -1 }, { 1, 0 }, { -1, 0 }, { 0, 1 },
			{ 1, -1 }, { -1, 1 }, { -1, -1 }, { 1, 1 } };

	/**
	 * Allocates map and marks blocked cells -2 from LayerOne tiles, then from LayerTwo objects;
	 * unmarked cells stay 0 until initMap turns them into -1.
	 */
	static void init(GameMap gameMap) {
		FindPath.mapW = gameMap.Ios_width;
		FindPath.mapH = gameMap.Ios_height;
		FindPath.maxID = (FindPath.mapH * FindPath.mapW);

		FindPath.map = null;

		FindPath.map = new byte[FindPath.maxID];
		for (short cell = 0; cell < gameMap.LayerOne.length; cell++) {
			int tile;
			if (gameMap.LayerOne[cell] == 0) {
				FindPath.map[cell] = -2;
			} else {
				int flip = 0;
				// A negative tile value is a flipped tile: -3 gives tile 2 and swaps the two
				// footprint sizes.
				if (gameMap.LayerOne[cell] < 0) {
					tile = -gameMap.LayerOne[cell] - 1;
					flip = 4;
				} else {
					tile = gameMap.LayerOne[cell] - 1;
				}
				// collideIJ holds two footprint sizes per tile at 2*tile and 2*tile+1; a zero in
				// either blocks nothing.
				byte first = GameMap.collideIJ[(tile << 1)];
				byte second = GameMap.collideIJ[((tile << 1) + 1)];
				if ((first != 0) && (second != 0)) {
					byte rows;
					int dy;
					if ((first <= 1) && (second <= 1)) {
						if ((first == 1) && (second == 1)) {
							FindPath.map[cell] = -2;
						}
					} else {
						if (flip == 4) {
							rows = second;
							second = first;
						} else {
							rows = first;
						}
						for (dy = 0; dy < rows; dy++) {
							for (int dx = 0; dx < second; dx++) {
								if (gameMap.test(cell, dy, dx)) {
									// The footprint extends up and left of the anchor: offset dy
									// rows and dx columns is cell - width*dy - dx, marked only
									// where gameMap.test allows.
									FindPath.map[(short) (cell - gameMap.Ios_width * dy - dx)] = -2;
								}
							}
						}
					}
				}
			}
		}
		int count = gameMap.PositionTwo.length >> 1;
		for (int m = 0; m < count; m++) {
			short pos = gameMap.PositionTwo[(m << 1)];

			byte flip = (byte) gameMap.PositionTwo[((m << 1) + 1)];
			int tileIndex = gameMap.LayerTwo[m] & 0xFF;
			// Values whose low byte exceeds 235 are remapped to mapCellsLen + (-value - 1), so -1
			// gives mapCellsLen.
			if (tileIndex > 235) {
				tileIndex = GameMap.mapCellsLen + (-gameMap.LayerTwo[m] - 1);
			}
			byte first = GameMap.collideIJ[(tileIndex << 1)];
			byte second = GameMap.collideIJ[((tileIndex << 1) + 1)];
			if ((first != 0) && (second != 0)) {
				byte cols;
				int dy;
				if ((first <= 1) && (second <= 1)) {
					if ((first == 1) && (second == 1)) {
						FindPath.map[pos] = -2;
					}
				} else {
					if (flip == 4) {
						cols = first;
					} else {
						cols = second;
						second = first;
					}
					for (dy = 0; dy < second; dy++) {
						for (int dx = 0; dx < cols; dx++) {
							if (gameMap.test(pos, dy, dx)) {
								FindPath.map[(short) (pos - gameMap.Ios_width * dy - dx)] = -2;
							} 
						}
					}
				}
			}
		}
	}

	static void initMap() {
		for (int i = 0; i < FindPath.maxID; i++) {
			if (FindPath.map[i] != -2) {
				FindPath.map[i] = -1;
			}
		}
	}

	static synchronized void getPath(int nowY, int nowX, int descY,
			int descX, Vector path) {

		if (!test(descY, descX) || !test(nowY, nowX)) {
			return;
		}

		computePath(FindPath.mapW * nowY + nowX, FindPath.mapW * descY + descX,
				path);
	}

	static synchronized void getPath(int start, int goal,
			Vector path) {

		if (!test(goal) || !test(start)) {
			return;
		}

		computePath(start, goal, path);
	}

	static synchronized void computePath(int start, int goal,
			Vector path) {

		path.removeAllElements();

		Vector depths = new Vector();
		Vector open = new Vector();
		initMap();
		FindPath.lastID = -1;
		if (start == goal) {
			depths.removeAllElements();
			open.removeAllElements();

			getStep(start, goal, path);

			return;
		}
		
		if (FindPath.map[start] == -2) {
			start = getCurrenB(start);
		}
		
		// open and depths are parallel FIFO queues; taking index 0 gives breadth-first order, so a
		// cell's depth is its step count from start, with a diagonal step counting as one.
		open.addElement(new Integer(start));
		depths.addElement(new Integer(0));

		FindPath.map[start] = 0;

		int i = 0;
		while (!open.isEmpty()) {
			i++;
			// The loop is limited to 6400 dequeues; reaching that posts an error message and ends
			// the search.
			if (i >= 6400) {
				MyCanvas.messageVectorADD(-1, 1, "fp1 error while break;"
						+ "neighbor.size=" + open.size(), -1);

				break;
			}
			int cell = ((Integer) open.elementAt(0)).intValue();
			int depth = ((Integer) depths.elementAt(0)).intValue();

			open.removeElementAt(0);
			depths.removeElementAt(0);

			getNeighbors(cell, depth, open, depths);

			// the goal has been reached once it holds a depth
			if (FindPath.map[goal] > -1 || FindPath.map[goal] < -2) {
				break;
			}
		}
		depths.removeAllElements();
		open.removeAllElements();
		if (FindPath.lastID > -1) {

			getStep(start, FindPath.lastID, path);
		} else {

			// If the goal never got a depth, getStep finds no predecessor, runs to its own
			// 6400-step limit and leaves the path empty.
			getStep(start, goal, path);
		}
	}

	static boolean test(GameMap map, int x, int y) {
		int row = map.getI(x, y);
		int col = map.getJ(x, y);
		if (row <= 0 || row >= mapH - 1 || col <= 0 || col >= mapW - 1) {
			return false;
		}
		if (FindPath.map[row * mapW + col] != -2) {
			return true;
		}
		return false;
	}

	static boolean test(int row, int col) {
		if (row <= 0 || row >= mapH - 1 || col <= 0 || col >= mapW - 1) {
			return false;
		}

		if (FindPath.map[FindPath.mapW * row + col] != -2) {
			return true;
		}

		return false;
	}

	static boolean test(int cell) {
		if ((cell <= 0) || (cell > mapH * mapW - 1)) {
			return false;
		}
		int row = cell / mapW;
		int col = cell % mapW;

		if ((row <= 0) || (row >= mapH - 1) || (col <= 0) || (col >= mapW - 1)) {
			return false;
		} 
		if (FindPath.map[(row * FindPath.mapW + col)] != -2) {
			return true;
		}
		return false;
	}

	static void getStep(int start, int end, Vector path) {
		int k;

		int current = end;
		int depth = FindPath.map[end];
		// Depths above 127 are stored as negative bytes, e.g. 200 as -56, so any value other than
		// -2 or -1 is read back unsigned.
		if ((FindPath.map[end] > -1) || (FindPath.map[end] < -2)) {
			depth = FindPath.map[end] & 0xFF;
		}
		path.addElement(new Integer(end));
		int m = 0;
		// Each step moves to a neighbour exactly one depth lower, ending at start, the only cell
		// with depth 0.
		while (current != start) {
			m++;
			if (m >= 6400) {

				MyCanvas.messageVectorADD(-1, 1, "fp1 error while break;", -1);

				path.removeAllElements();
				break;
			}
			for (k = 0; k < FindPath.directions.length; k++) {
				int row = current / FindPath.mapW;
				int col = current % FindPath.mapW;
				int next = (row + FindPath.directions[k][0]) * FindPath.mapW
						+ (col + FindPath.directions[k][1]);
				if ((next >= 0) && (next < FindPath.maxID)) {
					int nextDepth = FindPath.map[next];

					if ((FindPath.map[next] > -1) || (FindPath.map[next] < -2)) {
						nextDepth = FindPath.map[next] & 0xFF;
					}
					if ((nextDepth >= 0) && (nextDepth == depth - 1)) {
						path.addElement(new Integer(next));

						depth = nextDepth;
						current = next;
						break;
					}
				}
			}
		}
		// Cells were collected from end back to start; copying through an array reverses them, so
		// [end, b, a, start] becomes [start, a, b, end].
		k = path.size();
		int[] steps = new int[k];
		for (int idx = 0; idx < k; idx++) {
			steps[idx] = ((Integer) path.elementAt(k - 1 - idx))
					.intValue();
		}
		path.removeAllElements();
		for (int idx = 0; idx < k; idx++) {
			path.addElement(new Integer(steps[idx]));
		}
	}

	static int getCurrenB(int cell) {
		int k;
		int i = cell / FindPath.mapW;
		int j = cell % FindPath.mapW;
		for (int m = 0; m < directions.length; m++) {
			k = (i + directions[m][0]) * FindPath.mapW + (j + directions[m][1]);
			if (test(i + directions[m][0], j + directions[m][1])) {
				return k;
			}
		}
		return cell;
	}

	static int getAroudP(int nowID, int aroud) {
		if (aroud < 0 || aroud >= directions.length)
			return -1;
		int i = nowID;
		int mY = nowID / FindPath.mapW;
		int mX = nowID % FindPath.mapW;

		i = (mY + directions[aroud][0]) * FindPath.mapW + (mX + directions[aroud][1]);

		if (test(mY + directions[aroud][0], mX + directions[aroud][1]))
			return i;

		return -1;
	}

	/**
	 * Unvisited walkable neighbours of cell, which lies at depth, are queued at depth+1 and marked
	 * immediately, so each cell is queued once.
	 */
	static void getNeighbors(int cell, int depth, Vector cells,
			Vector depths) {
		// Depth is capped at 253 because 254 and 255 would be stored as -2 and -1, the blocked and
		// unvisited markers.
		if (depth >= 253) {
			return;
		}

		int row = cell / mapW;
		int col = cell % mapW;
		int k = depth + 1;

		for (int i = 0, j; i < directions.length; i++) {
			if (((directions[i][0] + row < 0) || (directions[i][0] + row >= mapH))
					|| ((directions[i][1] + col < 0) || (directions[i][1] + col >= mapW))) {
				continue;
			}

			j = (directions[i][0] + row) * mapW + (directions[i][1] + col);

			if (!test(j) || (map[j] != -1)) {
				continue;
			}

			cells.addElement(new Integer(j));
			depths.addElement(new Integer(k));

			map[j] = (byte) k;

			// Among cells reaching depth 253, lastID keeps the one whose index is closest to
			// finalID by absolute difference.
			if ((k == 253) && (finalID > -1)) {
				if ((lastID < 0)
						|| (GameFunction.abs((finalID - j)) < GameFunction
								.abs((finalID - lastID)))) {

					lastID = (short) j;
				}
			}
		}
	}
}
