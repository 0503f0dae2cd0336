package com.talvevan.xiayi1.uc;

import java.io.*;
import java.util.*;
import javax.microedition.lcdui.*;

/**
 * The scene map: model, map cache and renderer. MyCanvas.secenMap is the current map.
 *
 * Maps arrive as blobs in server cmd 82 / 86 and are kept in memory by map id (addMap). goToMap
 * builds the map from its blob; if the blob is missing it shows the loading screen, asks for it
 * with REQ 86 and finishes the switch when addMap receives it. getMap(area) fills
 * MyCanvas.mapStructId / mapStructIdh, the bitmask of cached maps of that area sent with
 * REQ 82/84/87/88/139: bit (mapId % 1000) for the maps with mapId / 1000 == area (bits 0..63 in
 * mapStructId, 64..127 in mapStructIdh). A server may answer with len 0 for a cached map.
 * The id in the blob header of 82/86 must be the map id itself, in the form area*1000 + n, n < 128.
 * The second goToMap argument (isfile / dialog item id) is not used.
 *
 * Blob format, the bytes addMap receives (after the short map id), big-endian; ub = unsigned
 * byte, b = signed byte, h = short, S = MyCanvas.readString:
 *   ub W, ub H          size in tiles, 3..127 each
 *   ub cw, ub ch        tile size in pixels at map_mul 1 (Ios_cell_w = cw * MyCanvas.map_mul)
 *   S  name             map name
 *   ub col, ub row      default position: exit 0, a named place (getPosition returns the
 *                       index of the exit leading to a map, else 0)
 *   W*H x b             LayerOne, row-major (cell = row * W + col): 0 = no ground (blocked,
 *                       drawn black), v > 0 = tile v-1, v < 0 = tile -v-1 flipped (flip 4)
 *   h n                 objects (LayerTwo), then n x { b t, h cell, b flip }:
 *                       t = tile id 0..235 (written as a byte), or -1..-20 = tiles 236..255
 *                       (mapCellsLen + (-t - 1)); cell = the object's anchor (bottom-right) cell;
 *                       flip 0, or 4 = footprint rows and columns swapped
 *   ub n                collision, n x { ub tile 0..255, b rows, b cols }; other tiles: 0,0
 *   ub n                exits, n x { ub col, ub row, h target map id, S name }:
 *                       target > 0 is a portal (drawn, walking onto it sends REQ 82
 *                       {target, 0}); target <= 0 is only a named place
 *   ub n                NPCs, n x { h id, S name, h type, ub col, ub row, b look }
 *                       (look = picture id for UserManage.initUserStep)
 *   ub n                minerals, n x { h id, ub col, ub row, b icon 0..6 }
 *
 * Walkability is FindPath's rule: a cell is blocked when its LayerOne value is 0; a ground tile
 * or object whose collision pair is (1,1) blocks its own cell; a pair with a 0 blocks nothing;
 * a pair (rows, cols) with a value above 1 blocks rows x cols cells reaching up and left from
 * the cell (rows and cols swapped for flip 4), cut at the map's top and left edges. The outer
 * ring of cells is never walkable.
 *
 * Geometry: tile (row i, col j) covers world pixels x j*cw..(j+1)*cw-1, y i*ch..(i+1)*ch-1.
 * computeIntXY gives { centre x, top y }. Everything is drawn at x - screenX, y + 50 - screenY.
 * Tile images are getCellImage(id), the file "/sm/<id>.h" (ids below GameUI.mapCell.length come
 * from mapCell). A missing image is drawn as a solid colour: greens for walkable tiles, grey-blue
 * for colliding ones. Objects are drawn with their bottom-right corner on the anchor cell's.
 * Flipped tiles are drawn unflipped.
 *
 * After a switch the player stands on the exit leading back to the previous map, or on the
 * default position; re-entering the same map keeps his tile. The server may move him with 136.
 */
public class GameMap {
	/** Number of regular tile ids; LayerTwo values -1..-20 select the tiles after them. */
	public static int mapCellsLen = 236;
	/** Collision pair (rows, cols) per tile id 0..255, the current map's table. */
	public static byte[] collideIJ = new byte[512];
	public static int Ios_cell_w = 16;
	public static int Ios_cell_h = 16;
	/** Size of the back buffer, set by MyCanvas to the screen size. */
	public static int CDB_W;
	public static int CDB_H;
	/** Camera position the back buffer was drawn for; -1 forces a redraw. */
	public static int m_lastTileX = -1;
	public static int m_lastTileY = -1;
	public static boolean mapinit;
	/** Cross-map walking target { mapId, x (col), y (row) }; mapId 0 = none. */
	public static int[] aimPath = new int[3];
	/** Target of the portal the player stands on; it does not fire until he steps off. */
	public static int flyData;

	// map blobs by map id (Integer -> byte[])
	static Hashtable maps = new Hashtable();
	static int area = -1;
	// map id waiting for its blob, -1 = none
	static int pendingMap = -1;
	static Image[] cellImages = new Image[256];
	static boolean[] cellLoaded = new boolean[256];

	public int mapId;
	public String mapName = "";
	public byte Ios_width;
	public byte Ios_height;
	public int[] LayerOne = new int[0];
	public int[] LayerTwo = new int[0];
	public short[] PositionTwo = new short[0];
	public int[] chuansongPosition = new int[0];
	public int[] NextMapID = new int[0];
	public String[] NextMapName = new String[0];
	/** Npc */
	public Vector npcs = new Vector();
	/** Mineral, filled by cmd 60 */
	public Vector monsters = new Vector();
	/** Mineral */
	public Vector minerals = new Vector();
	/** Visible objects as int[] { index, left, top, width, height, baseY }, sorted by baseY. */
	public Vector drawCellV = new Vector();

	byte[] collide = new byte[512];
	int spawnCell;
	byte[] source;
	boolean[] blocked = new boolean[0];
	int[] npcData = new int[0];
	Image smallImage;
	int smallScale;

	public GameMap() {
	}

	/**
	 * Selects the area whose cached maps the structure bitmask describes.
	 */
	public static void getMap(short areaId) {
		area = areaId;
		MyCanvas.mapStructId = 0L;
		MyCanvas.mapStructIdh = 0L;
		Enumeration e = maps.keys();
		while (e.hasMoreElements()) {
			setBit(((Integer) e.nextElement()).intValue());
		}
	}

	static void setBit(int id) {
		if (id / 1000 != area) {
			return;
		}
		int bit = id % 1000;
		if (bit < 64) {
			MyCanvas.mapStructId |= 1L << bit;
		} else if (bit < 128) {
			MyCanvas.mapStructIdh |= 1L << (bit - 64);
		}
	}

	/**
	 * Stores a map blob. A switch waiting for this map is finished.
	 */
	public static void addMap(short id, byte[] blob) {
		maps.put(new Integer(id), blob);
		setBit(id);
		if (pendingMap == id) {
			goToMap(id, (short) 0);
		}
	}

	/**
	 * Makes map id the current scene, or asks for its blob (REQ 86) and waits.
	 */
	public static void goToMap(short id, short isfile) {
		MyCanvas.secenId = id;
		UserInfo.mysefus.mapid = id;
		if (id / 1000 != area) {
			getMap((short) (id / 1000));
		}
		byte[] blob = (byte[]) maps.get(new Integer(id));
		if (blob == null) {
			mapinit = false;
			if (pendingMap != id) {
				pendingMap = id;
				MyCanvas.queueRequest(new short[] { 1, id }, 86);
			}
			return;
		}
		pendingMap = -1;
		GameMap old = MyCanvas.secenMap;
		if (mapinit && old != null && old.mapId == id && old.source == blob) {
			return;
		}
		GameMap map = new GameMap();
		map.mapId = id;
		try {
			map.load(blob);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		map.readCollide();
		FindPath.init(map);
		map.blocked = new boolean[map.LayerOne.length];
		for (int c = 0; c < map.blocked.length; c++) {
			map.blocked[c] = FindPath.map[c] == -2;
		}
		map.initNpcs();

		int prev = old == null ? 0 : old.mapId;
		UserStep us = UserInfo.mysefus;
		int cell;
		if (prev == id && FindPath.test(us.aimI, us.aimJ)) {
			cell = us.aimI * map.Ios_width + us.aimJ;
		} else {
			cell = map.chuansongPosition[map.getPosition(prev)];
			if (!FindPath.test(cell)) {
				cell = FindPath.getCurrenB(cell);
			}
		}
		us.paths.removeAllElements();
		if (us.targetUs != null) {
			us.targetUs.isSelected = false;
			us.targetUs = null;
		}
		UserManage.setPath(us, cell / map.Ios_width, cell % map.Ios_width, us.aimD, map);
		UserManage.nextX = us.x;
		UserManage.nextY = us.y;
		MyCanvas.secenMap = map;
		GameFunction.setScreen(us.x, us.y, map);
		m_lastTileX = -1;
		m_lastTileY = -1;
		MyCanvas.flashMap = true;
		flyData = map.exitTarget(cell);

		// keep walking towards a target on another map
		if (aimPath[0] != 0) {
			int goal = -1;
			if (aimPath[0] == id) {
				int x = aimPath[1];
				int y = aimPath[2];
				// as UiManage.eventMessage walks a link on the same map: beside the place, one
				// row and column on, when that cell is walkable
				if (FindPath.test(y, x)) {
					goal = FindPath.test(y + 1, x + 1) ? (y + 1) * map.Ios_width + x + 1 : y * map.Ios_width + x;
				}
				aimPath[0] = 0;
			} else {
				for (int i = 0; i < map.NextMapID.length; i++) {
					if (map.NextMapID[i] == aimPath[0]) {
						goal = map.chuansongPosition[i];
						if (!FindPath.test(goal)) {
							goal = FindPath.getCurrenB(goal);
						}
						break;
					}
				}
				if (goal < 0) {
					aimPath[0] = 0;
				}
			}
			if (goal >= 0) {
				FindPath.finalID = (short) goal;
				FindPath.computePath(cell, goal, us.paths);
			}
		}
		mapinit = true;
	}

	/**
	 * Reads a blob in the format of the class comment.
	 */
	void load(byte[] blob) throws IOException {
		source = blob;
		DataInputStream is = new DataInputStream(new ByteArrayInputStream(blob));
		Ios_width = (byte) is.readUnsignedByte();
		Ios_height = (byte) is.readUnsignedByte();
		int w = Ios_width;
		int h = Ios_height;
		Ios_cell_w = is.readUnsignedByte() * MyCanvas.map_mul;
		Ios_cell_h = is.readUnsignedByte() * MyCanvas.map_mul;
		mapName = MyCanvas.readString(is);
		int col = is.readUnsignedByte();
		int row = is.readUnsignedByte();
		spawnCell = row * w + col;

		LayerOne = new int[w * h];
		for (int c = 0; c < LayerOne.length; c++) {
			LayerOne[c] = is.readByte();
		}

		int n = is.readUnsignedShort();
		LayerTwo = new int[n];
		PositionTwo = new short[n * 2];
		for (int m = 0; m < n; m++) {
			LayerTwo[m] = is.readByte();
			PositionTwo[m << 1] = is.readShort();
			PositionTwo[(m << 1) + 1] = is.readByte();
		}

		n = is.readUnsignedByte();
		for (int i = 0; i < n; i++) {
			int tile = is.readUnsignedByte();
			collide[tile << 1] = is.readByte();
			collide[(tile << 1) + 1] = is.readByte();
		}

		// exit 0 is the default position, a named place
		n = is.readUnsignedByte() + 1;
		chuansongPosition = new int[n];
		NextMapID = new int[n];
		NextMapName = new String[n];
		chuansongPosition[0] = spawnCell;
		NextMapName[0] = mapName;
		for (int i = 1; i < n; i++) {
			col = is.readUnsignedByte();
			row = is.readUnsignedByte();
			chuansongPosition[i] = row * w + col;
			NextMapID[i] = is.readShort();
			NextMapName[i] = MyCanvas.readString(is);
		}

		n = is.readUnsignedByte();
		npcData = new int[n * 3];
		for (int i = 0; i < n; i++) {
			Npc npc = new Npc();
			npc.id = is.readShort();
			npc.name = MyCanvas.readString(is);
			npc.type = is.readShort();
			col = is.readUnsignedByte();
			row = is.readUnsignedByte();
			npc.x = col;
			npcData[i * 3] = row;
			npcData[i * 3 + 1] = col;
			npcData[i * 3 + 2] = is.readByte();
			npcs.addElement(npc);
		}

		n = is.readUnsignedByte();
		for (int i = 0; i < n; i++) {
			Mineral m = new Mineral();
			m.id = is.readShort();
			m.x = (byte) is.readUnsignedByte();
			m.y = (byte) is.readUnsignedByte();
			m.icon = is.readByte();
			m.mineralShine = new byte[2];
			minerals.addElement(m);
		}
	}

	/**
	 * Gives each NPC its UserStep (type 2) on its tile.
	 */
	void initNpcs() {
		for (int i = 0; i < npcs.size(); i++) {
			Npc npc = (Npc) npcs.elementAt(i);
			if (npc.menuList == null) {
				npc.menuList = new Vector();
			}
			UserStep us = new UserStep();
			UserManage.initUserStep(us, 2, npc.id, npcData[i * 3 + 2]);
			us.name = npc.name;
			UserManage.setPath(us, npcData[i * 3], npcData[i * 3 + 1], us.aimD, this);
			npc.us = us;
		}
	}

	/**
	 * Makes this map's collision table the one FindPath reads.
	 */
	public void readCollide() {
		collideIJ = collide;
	}

	/**
	 * True when the footprint offset (dy rows up, dx columns left) from cell stays on the map.
	 */
	public boolean test(short cell, int dy, int dx) {
		int row = cell / Ios_width;
		int col = cell % Ios_width;
		return row - dy >= 0 && col - dx >= 0;
	}

	/**
	 * Index of the exit leading to map id n, else 0, the default position.
	 */
	public int getPosition(int n) {
		if (n > 0) {
			for (int i = 0; i < NextMapID.length; i++) {
				if (NextMapID[i] == n) {
					return i;
				}
			}
		}
		return 0;
	}

	/**
	 * Target map of the portal on cell, or 0.
	 */
	int exitTarget(int cell) {
		for (int i = 0; i < chuansongPosition.length; i++) {
			if (chuansongPosition[i] == cell && NextMapID[i] > 0) {
				return NextMapID[i];
			}
		}
		return 0;
	}

	/**
	 * Sends REQ 82 when the player steps onto a portal.
	 */
	public void testFly() {
		if (!mapinit || this != MyCanvas.secenMap) {
			return;
		}
		int target = exitTarget(computeIntN(UserInfo.mysefus.x, UserInfo.mysefus.y));
		if (target != 0 && target != flyData) {
			MyCanvas.request(new int[] { target, 0 }, 82);
		}
		flyData = target;
	}

	/** Row of world pixel (x, y). */
	public int getI(int x, int y) {
		return y < 0 ? -1 : y / Ios_cell_h;
	}

	/** Column of world pixel (x, y). */
	public int getJ(int x, int y) {
		return x < 0 ? -1 : x / Ios_cell_w;
	}

	/** Cell index of world pixel (x, y). */
	public short computeIntN(int x, int y) {
		return (short) (getI(x, y) * Ios_width + getJ(x, y));
	}

	/** { centre x, top y } of the tile at row i, column j. */
	public int[] computeIntXY(int i, int j) {
		return new int[] { j * Ios_cell_w + Ios_cell_w / 2, i * Ios_cell_h };
	}

	/** { centre x, top y } of cell n. */
	public int[] computeIntXY(int n) {
		int w = Ios_width > 0 ? Ios_width : 1;
		return computeIntXY(n / w, n % w);
	}

	public static Mineral getMonster(int id) {
		return find(MyCanvas.secenMap == null ? null : MyCanvas.secenMap.monsters, id);
	}

	public static Mineral getMineral(int id) {
		return find(MyCanvas.secenMap == null ? null : MyCanvas.secenMap.minerals, id);
	}

	static Mineral find(Vector v, int id) {
		if (v == null) {
			return null;
		}
		for (int i = 0; i < v.size(); i++) {
			Mineral m = (Mineral) v.elementAt(i);
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}

	public static Npc getNpc(int id) {
		if (MyCanvas.secenMap == null) {
			return null;
		}
		Vector v = MyCanvas.secenMap.npcs;
		for (int i = 0; i < v.size(); i++) {
			Npc npc = (Npc) v.elementAt(i);
			if (npc.id == id) {
				return npc;
			}
		}
		return null;
	}

	/**
	 * Image of tile id: GameUI.mapCell[id] for the first ids, else "/sm/<id>.h", loaded once.
	 * Null when missing.
	 */
	public static Image getCellImage(int id) {
		if (id < 0 || id >= cellImages.length) {
			return null;
		}
		if (GameUI.mapCell != null && id < GameUI.mapCell.length) {
			return GameUI.mapCell[id];
		}
		if (!cellLoaded[id]) {
			cellLoaded[id] = true;
			cellImages[id] = GameFunction.getPngData("/sm/" + id + ".h");
		}
		return cellImages[id];
	}

	/** Tile id of a LayerTwo value, as FindPath reads it. */
	static int layerTwoTile(int v) {
		int tile = v & 0xFF;
		if (tile > 235) {
			tile = mapCellsLen + (-v - 1);
		}
		return tile;
	}

	static boolean collides(int tile) {
		return collideIJ[tile << 1] != 0 && collideIJ[(tile << 1) + 1] != 0;
	}

	/** Stand-in colour of a tile: greens for walkable tiles, grey-blue for colliding ones. */
	static int tileColor(int tile) {
		int k = tile * 37;
		if (collides(tile)) {
			int c = 0x50 + (k % 4) * 8;
			return (c << 16) | (c << 8) | (c + 0x18);
		}
		return ((0x30 + (k % 5) * 8) << 16) | ((0x70 + (k % 7) * 8) << 8)
				| (0x28 + (k % 3) * 8);
	}

	/**
	 * Draws the ground for camera (x, y) into a w x h view, black outside the map.
	 */
	public void drawLayer0(Graphics g, int x, int y, int w, int h) {
		g.setColor(0);
		g.fillRect(0, 0, w, h);
		if (Ios_width <= 0 || Ios_height <= 0) {
			return;
		}
		int top = y - 50;
		int i0 = top < 0 ? 0 : top / Ios_cell_h;
		int i1 = (top + h - 1) / Ios_cell_h;
		int j0 = x < 0 ? 0 : x / Ios_cell_w;
		int j1 = (x + w - 1) / Ios_cell_w;
		if (i1 >= Ios_height) {
			i1 = Ios_height - 1;
		}
		if (j1 >= Ios_width) {
			j1 = Ios_width - 1;
		}
		for (int i = i0; i <= i1; i++) {
			for (int j = j0; j <= j1; j++) {
				int v = LayerOne[i * Ios_width + j];
				if (v == 0) {
					continue;
				}
				int tile = v > 0 ? v - 1 : -v - 1;
				int sx = j * Ios_cell_w - x;
				int sy = i * Ios_cell_h + 50 - y;
				Image img = getCellImage(tile);
				if (img != null) {
					g.drawImage(img, sx, sy, 0);
				} else {
					g.setColor(tileColor(tile));
					g.fillRect(sx, sy, Ios_cell_w, Ios_cell_h);
					if (collides(tile)) {
						g.setColor(0x202830);
						g.drawRect(sx, sy, Ios_cell_w - 1, Ios_cell_h - 1);
					}
				}
			}
		}
	}

	/**
	 * Redraws the back buffer when the camera moved or m_lastTileX/Y were reset.
	 */
	public static void BackBuffer_Update(Graphics g, GameMap map, int x, int y) {
		if (x == m_lastTileX && y == m_lastTileY) {
			return;
		}
		map.drawLayer0(g, x, y, CDB_W, CDB_H);
		m_lastTileX = x;
		m_lastTileY = y;
	}

	/**
	 * Draws the back buffer at (x, y), shifted by how far the camera moved since it was drawn.
	 */
	public static void BackBuffer_Draw(Graphics g, Image buffer, int x, int y, int camX, int camY) {
		if (buffer == null) {
			return;
		}
		if (m_lastTileX != -1 || m_lastTileY != -1) {
			x += m_lastTileX - camX;
			y += m_lastTileY - camY;
		}
		g.drawImage(buffer, x, y, 0);
	}

	/**
	 * Rebuilds drawCellV: the objects visible from camera (x, y) in a w x h view.
	 */
	public void dealLayer1(int x, int y, int w, int h) {
		drawCellV.removeAllElements();
		if (Ios_width <= 0) {
			return;
		}
		int top = y - 50;
		for (int m = 0; m < LayerTwo.length; m++) {
			int tile = layerTwoTile(LayerTwo[m]);
			int pos = PositionTwo[m << 1];
			int row = pos / Ios_width;
			int col = pos % Ios_width;
			int ow;
			int oh;
			Image img = getCellImage(tile);
			if (img != null) {
				ow = img.getWidth();
				oh = img.getHeight();
			} else {
				int rows = collideIJ[tile << 1];
				int cols = collideIJ[(tile << 1) + 1];
				if (PositionTwo[(m << 1) + 1] == 4) {
					int t = rows;
					rows = cols;
					cols = t;
				}
				ow = (cols < 1 ? 1 : cols) * Ios_cell_w;
				oh = (rows < 1 ? 1 : rows) * Ios_cell_h;
			}
			int left = (col + 1) * Ios_cell_w - ow;
			int otop = (row + 1) * Ios_cell_h - oh;
			if (left >= x + w || left + ow <= x || otop >= top + h || otop + oh <= top) {
				continue;
			}
			int[] c = new int[] { m, left, otop, ow, oh, row * Ios_cell_h };
			int k = 0;
			while (k < drawCellV.size() && ((int[]) drawCellV.elementAt(k))[5] <= c[5]) {
				k++;
			}
			drawCellV.insertElementAt(c, k);
		}
	}

	/**
	 * Draws one drawCellV entry.
	 */
	public void drawLayer2(Graphics g, int[] c) {
		int tile = layerTwoTile(LayerTwo[c[0]]);
		int sx = c[1] - GameFunction.screenX;
		int sy = c[2] + 50 - GameFunction.screenY;
		Image img = getCellImage(tile);
		if (img != null) {
			g.drawImage(img, sx, sy, 0);
		} else if (collides(tile)) {
			g.setColor(0x8a5a2a);
			g.fillRect(sx, sy, c[3], c[4]);
			g.setColor(0x3a2a10);
			g.drawRect(sx, sy, c[3] - 1, c[4] - 1);
		} else {
			g.setColor(0xb0c060);
			g.fillRect(sx + c[3] / 4, sy + c[4] / 4, c[3] / 2, c[4] / 2);
		}
	}

	/**
	 * { role is in front of object c, keep scanning }: in front when the role is not above the
	 * object's anchor row. drawCellV is sorted, so the scan stops at the first object in front of
	 * the role.
	 */
	public boolean[] getCover(UserStep us, int[] c) {
		boolean front = us.y >= c[5];
		return new boolean[] { front, front };
	}

	/**
	 * Overview at the top right: walkable and blocked cells, portals, the player.
	 */
	public void drawSmallMap(Graphics g) {
		if (Ios_width <= 0 || Ios_height <= 0) {
			return;
		}
		int s = GameFunction.SW / 3 / Ios_width;
		if (s > 2) {
			s = 2;
		}
		if (s < 1) {
			s = 1;
		}
		int w = Ios_width * s;
		int h = Ios_height * s;
		if (smallImage == null || smallScale != s) {
			smallScale = s;
			smallImage = Image.createImage(w, h);
			Graphics sg = smallImage.getGraphics();
			for (int c = 0; c < LayerOne.length; c++) {
				if (LayerOne[c] == 0) {
					sg.setColor(0);
				} else if (blocked.length > c && blocked[c]) {
					sg.setColor(0x505058);
				} else {
					sg.setColor(0x70a070);
				}
				sg.fillRect(c % Ios_width * s, c / Ios_width * s, s, s);
			}
		}
		int x0 = GameFunction.SW - w - 2;
		int y0 = 14 + GameFunction.fontHeight;
		g.drawImage(smallImage, x0, y0, 0);
		g.setColor(0xffffff);
		g.drawRect(x0 - 1, y0 - 1, w + 1, h + 1);
		g.setColor(0xffff00);
		for (int i = 0; i < chuansongPosition.length; i++) {
			if (NextMapID[i] > 0) {
				int c = chuansongPosition[i];
				g.fillRect(x0 + c % Ios_width * s - 1, y0 + c / Ios_width * s - 1, s + 2, s + 2);
			}
		}
		g.setColor(0xff0000);
		int i = getI(UserInfo.mysefus.x, UserInfo.mysefus.y);
		int j = getJ(UserInfo.mysefus.x, UserInfo.mysefus.y);
		g.fillRect(x0 + j * s - 1, y0 + i * s - 1, s + 2, s + 2);
	}
}
