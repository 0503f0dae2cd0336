package com.talvevan.xiayi1.uc;

import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The characters on the map, all static: nearby players, walking along FindPath paths and by
 * keys, attacks and skill effects, and drawing.
 *
 * Positions: UserStep.x, y are world pixels, the point GameMap.computeIntXY gives for a tile (its
 * top centre); aimI, aimJ, aimN are the tile a character stands on or is stepping to. paths holds
 * Integer cell ids (row * Ios_width + col) still to walk, the first one possibly the current
 * cell. A step moves UserStep.step pixels per frame. The player's step target is nextX, nextY;
 * the others step to the pixel of their aim tile. For another player, I, J is the tile the
 * server last reported (cmd 177); he walks there when he stands elsewhere.
 *
 * aimD is the facing: 1 up, 2 down, 3 left, 4 right (the negated key code). ActionIndex is
 * 0 stand, 1 walk, 2 attack, 3 dead (status bit 4). roleVector holds the attacks still to play,
 * byte[] {skill id, step, 0, 0}; frameIndex is the attack step being shown (0 when none).
 * skillVector holds, per attack, Object[] {Integer skill id, UserStep target}: at the last step
 * the skill's effect (GameSkill.skillObejct[skill][0]) goes into the target's attackedVector.
 * attackedVector holds effects {effect id, step, 0, 0} drawn over the character; removeHp holds
 * the damage numbers {amount, age}.
 *
 * Images ("/gb/" ids, ActionPaint.manImages, frame data in NeedActionData): players 0..3
 * (picID & 3), horse 20 (21 when saddle >= 12), weapon 30 + 10 * (picID & 3) + weap % 5 (when
 * weap is not 0), monsters 100 + picID (the monster's icon), NPCs 200 + picID (their look). A
 * character whose image is missing is drawn as a solid figure: blue for the player, green for
 * other players (cyan for the team), red ovals for monsters, gold for NPCs, grey when dead.
 */
public class UserManage {
	public static boolean autoAttack;
	public static boolean beginAttack;
	/** Everything drawn this frame; rebuilt by getNearRole. */
	public static Vector drawUser = new Vector();
	/** Set when tempnearUser holds a new list of nearby players (reply 0). */
	public static boolean flashNearPlay;
	public static boolean havaHorse;
	public static Vector nearUser = new Vector();
	/** Integer user id -> UserStep of every player seen. */
	public static Cache NearUserCache = new Cache();
	/** Characters that hit the player, picked as the next target. */
	public static Vector nextTargetUs = new Vector();
	public static int nextX;
	public static int nextY;
	public static Vector tempnearUser = new Vector();
	public static boolean unStop;

	static final byte STAND = 0;
	static final byte WALK = 1;
	static final byte ATTACK = 2;
	static final byte DEAD = 3;
	/** Steps of an attack without frame data. */
	static final int ATTACK_STEPS = 4;
	/** Steps of an effect whose image is missing. */
	static final int EFFECT_STEPS = 6;

	static Random random = new Random();

	// ---------------------------------------------------------------- characters

	/**
	 * Resets us as a character of type (0 player, 1 monster, 2 NPC, 3 myself, -1 the click
	 * marker) with id and picture image.
	 */
	public static void initUserStep(UserStep us, int type, int id, int image) {
		us.type = (byte) type;
		us.id = id;
		us.picID = (byte) image;
		us.aimD = 2;
		us.ActionIndex = STAND;
		us.frameIndex = 0;
		us.isinit = false;
		us.paths.removeAllElements();
		us.roleVector.removeAllElements();
		us.skillVector.removeAllElements();
		if (type == 3) {
			us.step = 6;
		}
	}

	/** Equipment look: weapon picture, weapon quality, horse level and riding. */
	public static void initArmpic(UserStep us, byte armpic, byte qlevel, byte hlevel,
			boolean onHorse) {
		us.weap = armpic;
		us.quality = qlevel;
		us.saddle = hlevel;
		us.isOnHorse = onHorse;
		if (onHorse && us.horseDir != 3 && us.horseDir != 4) {
			us.horseDir = (us.aimD == 3 || us.aimD == 4) ? us.aimD : 4;
		}
	}

	/** Loads the frame data of effect id (kind 4, "/sk/") or character image id ("/gb/"). */
	public static void getNd(byte kind, byte id) {
		ActionPaint.getData(kind, id);
	}

	/** The UserStep of user id: the player's own for his id or -1, else the cached one. */
	public static UserStep getNearUserStep(int id) {
		if (id == UserInfo.myself.userid || id == -1) {
			return UserInfo.mysefus;
		}
		return (UserStep) NearUserCache.get(new Integer(id));
	}

	public static void addDrawUser(UserStep us) {
		add(drawUser, us);
	}

	static void add(Vector v, UserStep us) {
		if (indexOf(v, us) < 0) {
			v.addElement(us);
		}
	}

	/** Index of o in v by identity (UserStep.equals compares ids only). */
	static int indexOf(Vector v, Object o) {
		for (int i = 0; i < v.size(); i++) {
			if (v.elementAt(i) == o) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Builds drawUser for this frame (me, the nearby players, the NPCs and the monsters), moves
	 * them one frame, and returns the drawUser indexes of those on screen, back to front.
	 */
	public static int[] getNearRole(UserStep me, GameMap map, Object npcs, Vector monsters) {
		if (flashNearPlay) {
			flashNearPlay = false;
			nearUser.removeAllElements();
			for (int i = 0; i < tempnearUser.size(); i++) {
				UserStep us = (UserStep) tempnearUser.elementAt(i);
				if (us != me && indexOf(nearUser, us) < 0) {
					nearUser.addElement(us);
				}
			}
		}
		// built aside, so other threads never see it half done
		Vector list = new Vector();
		add(list, me);
		for (int i = 0; i < nearUser.size(); i++) {
			UserStep us = (UserStep) nearUser.elementAt(i);
			if (!us.isinit) {
				// not placed yet: wait for its tile (cmd 177)
				if (!FindPath.test(us.I, us.J)) {
					continue;
				}
				setPath(us, us.I, us.J, us.aimD, map);
			}
			// a follower is moved along the leader's trail by MyCanvas
			if (!(MyCanvas.leaderUs != null && us.isFollow && us.isOurTeam && !us.isTeamLeader)) {
				setPath1(us, map);
			}
			add(list, us);
		}
		if (npcs instanceof Vector) {
			Vector v = (Vector) npcs;
			for (int i = 0; i < v.size(); i++) {
				Npc npc = (Npc) v.elementAt(i);
				if (npc.us != null) {
					add(list, npc.us);
				}
			}
		}
		for (int i = 0; i < monsters.size(); i++) {
			Mineral m = (Mineral) monsters.elementAt(i);
			add(list, m.us);
			if (!m.noshow) {
				setPath1(m.us, map);
			}
		}

		drawUser = list;

		int mul = MyCanvas.action_mul;
		int[] index = new int[list.size()];
		int n = 0;
		for (int i = 0; i < list.size(); i++) {
			UserStep us = (UserStep) list.elementAt(i);
			tick(us);
			int sx = us.x - GameFunction.screenX;
			int sy = us.y + 50 - GameFunction.screenY;
			if (sx > -40 * mul && sx < GameFunction.SW + 40 * mul
					&& sy > -30 * mul && sy < GameFunction.SH + 80 * mul) {
				// back to front: insert sorted by y
				int k = n;
				while (k > 0 && ((UserStep) list.elementAt(index[k - 1])).y > us.y) {
					index[k] = index[k - 1];
					k--;
				}
				index[k] = i;
				n++;
			} else {
				us.attackedVector.removeAllElements();
			}
		}
		int[] out = new int[n];
		System.arraycopy(index, 0, out, 0, n);
		return out;
	}

	/** Advances the attack, the damage numbers and the dead state of us by one frame. */
	static void tick(UserStep us) {
		us.frame = (byte) ((us.frame + 1) & 0x7f);
		if (!us.roleVector.isEmpty()) {
			byte[] a = (byte[]) us.roleVector.elementAt(0);
			if (a[1] == 0) {
				setAimD(us);
			}
			a[1]++;
			us.ActionIndex = ATTACK;
			us.frameIndex = a[1];
			if (a[1] >= attackSteps(us)) {
				us.roleVector.removeElementAt(0);
				hit(us);
				us.frameIndex = 0;
				us.ActionIndex = STAND;
			}
		}
		for (int i = us.removeHp.size() - 1; i >= 0; i--) {
			int[] h = (int[]) us.removeHp.elementAt(i);
			if (++h[1] > 12) {
				us.removeHp.removeElementAt(i);
			}
		}
		if ((us.status & 4) == 4) {
			us.ActionIndex = DEAD;
		} else if (us.ActionIndex == DEAD) {
			us.ActionIndex = STAND;
		}
	}

	// ---------------------------------------------------------------- walking

	/** Puts us on tile (row i, col j) facing dir, dropping its path. */
	public static void setPath(UserStep us, int i, int j, byte dir, GameMap map) {
		us.paths.removeAllElements();
		us.aimI = (byte) i;
		us.aimJ = (byte) j;
		us.aimN = i * map.Ios_width + j;
		us.I = (byte) i;
		us.J = (byte) j;
		int[] xy = map.computeIntXY(i, j);
		us.x = xy[0];
		us.y = xy[1];
		us.aimD = dir;
		if (us.ActionIndex == WALK) {
			us.ActionIndex = STAND;
		}
		us.isinit = true;
		if (us == UserInfo.mysefus) {
			nextX = us.x;
			nextY = us.y;
		}
	}

	/**
	 * Puts us on the map's exit n (GameMap.getPosition); nothing when the map has no exit n
	 * (before the first map arrives, cmd 5).
	 */
	public static void setPath(UserStep us, int n, byte dir, GameMap map) {
		if (n >= map.chuansongPosition.length) {
			return;
		}
		n = map.chuansongPosition[n];
		setPath(us, n / map.Ios_width, n % map.Ios_width, dir, map);
	}

	/**
	 * Moves us one frame along its path. Without a path another player walks to the tile the
	 * server reported and a moving monster wanders near its spawn tile.
	 */
	public static void setPath1(UserStep us, GameMap map) {
		if (!walkFinish(us, map)) {
			moveStep(us, map);
			return;
		}
		// a path asked to the cell stood on (the exit arrived through) takes the player through it
		if (us == UserInfo.mysefus && us.paths.size() == 1 && us.paths.contains(new Integer(us.aimN))) {
			GameMap.flyData = 0;
		}
		// a path found from the cell left behind continues after the tile reached
		for (int k = us.paths.indexOf(new Integer(us.aimN)); k > 0; k--) {
			us.paths.removeElementAt(0);
		}
		while (!us.paths.isEmpty()) {
			int n = ((Integer) us.paths.elementAt(0)).intValue();
			us.paths.removeElementAt(0);
			if (n != us.aimN) {
				beginStep(us, n, map);
				moveStep(us, map);
				if (us.paths.isEmpty() && us == UserInfo.mysefus) {
					arrive(us);
				}
				return;
			}
		}
		if (us.ActionIndex == WALK) {
			us.ActionIndex = STAND;
		}
		if (us.type == 0) {
			if ((us.I != us.aimI || us.J != us.aimJ) && FindPath.test(us.I, us.J)) {
				int far = Math.max(Math.abs(us.I - us.aimI), Math.abs(us.J - us.aimJ));
				if (far <= 12) {
					FindPath.getPath(us.aimI, us.aimJ, us.I, us.J, us.paths);
				}
				if (us.paths.isEmpty()) {
					setPath(us, us.I, us.J, us.aimD, map);
				}
			}
		} else if (us.type == 1 && us.ismove && (us.status & 4) == 0) {
			UserStep t = us.targetUs;
			if (t != null && ((t.status & 4) == 4 || Math.abs(t.aimI - us.aimI) > 7
					|| Math.abs(t.aimJ - us.aimJ) > 7)) {
				us.targetUs = null;
			}
			if (us.targetUs == null && random.nextInt(40) == 0) {
				int i = us.or_i + random.nextInt(5) - 2;
				int j = us.or_j + random.nextInt(5) - 2;
				if (FindPath.test(i, j)) {
					FindPath.getPath(us.aimI, us.aimJ, i, j, us.paths);
				}
			}
		}
	}

	/** The player's path ends: a walk to an NPC opens its dialog. */
	static void arrive(UserStep us) {
		if (GameUI.chioceNpc) {
			GameUI.chioceNpc = false;
			if (us.targetUs != null && us.targetUs.type == 2 && GameUI.gameUi != null
					&& GameUI.gameUi.type == 0) {
				UiManage.game_To_menuState(24, null);
			}
		}
	}

	/** Makes cell n the tile us steps to and turns it that way. */
	static void beginStep(UserStep us, int n, GameMap map) {
		us.aimN = n;
		us.aimI = (byte) (n / map.Ios_width);
		us.aimJ = (byte) (n % map.Ios_width);
		int[] xy = map.computeIntXY(us.aimI, us.aimJ);
		if (us == UserInfo.mysefus) {
			nextX = xy[0];
			nextY = xy[1];
		}
		face(us, xy[0] - us.x, xy[1] - us.y);
	}

	/** One frame of the step to the aim tile. */
	static void moveStep(UserStep us, GameMap map) {
		if (us == UserInfo.mysefus) {
			move(us, nextX, nextY);
		} else {
			int[] xy = map.computeIntXY(us.aimI, us.aimJ);
			move(us, xy[0], xy[1]);
		}
	}

	/** Moves us up to one step towards pixel (tx, ty); true once it is there. */
	static boolean move(UserStep us, int tx, int ty) {
		int dx = tx - us.x;
		int dy = ty - us.y;
		int d = Math.max(Math.abs(dx), Math.abs(dy));
		int step = us.step > 0 ? us.step : 1;
		if (us.isOnHorse) {
			step *= 2;
		}
		if (d <= step) {
			us.x = tx;
			us.y = ty;
			return true;
		}
		us.x += dx * step / d;
		us.y += dy * step / d;
		face(us, dx, dy);
		if (us.roleVector.isEmpty() && us.ActionIndex != DEAD) {
			us.ActionIndex = WALK;
		}
		return false;
	}

	/** Turns us towards the offset (dx, dy). */
	static void face(UserStep us, int dx, int dy) {
		if (dx == 0 && dy == 0) {
			return;
		}
		if (Math.abs(dx) > Math.abs(dy)) {
			us.aimD = (byte) (dx < 0 ? 3 : 4);
			if (us.isOnHorse) {
				us.horseDir = us.aimD;
			}
		} else {
			us.aimD = (byte) (dy < 0 ? 1 : 2);
		}
	}

	/** Whether us stands on the target of its current step. */
	public static boolean walkFinish(UserStep us) {
		return walkFinish(us, MyCanvas.secenMap);
	}

	static boolean walkFinish(UserStep us, GameMap map) {
		if (us == UserInfo.mysefus) {
			return us.x == nextX && us.y == nextY;
		}
		int[] xy = map.computeIntXY(us.aimI, us.aimJ);
		return us.x == xy[0] && us.y == xy[1];
	}

	/**
	 * Walks the player by key: -1 up, -2 down, -3 left, -4 right, to the walkable neighbour tile
	 * that lies most nearly that way. Other keys, or a status that forbids moving, stop him once
	 * the current step is done.
	 */
	public static void setUserMove(int key, UserStep us, GameMap map) {
		if (!walkFinish(us, map)) {
			moveStep(us, map);
			return;
		}
		if (key < -4 || key > -1 || !MyCanvas.getStatue().equals("")) {
			if (us.ActionIndex == WALK) {
				us.ActionIndex = STAND;
			}
			return;
		}
		us.aimD = (byte) -key;
		if (us.isOnHorse && (us.aimD == 3 || us.aimD == 4)) {
			us.horseDir = us.aimD;
		}
		int vx = us.aimD == 3 ? -1 : (us.aimD == 4 ? 1 : 0);
		int vy = us.aimD == 1 ? -1 : (us.aimD == 2 ? 1 : 0);
		int[] here = map.computeIntXY(us.aimI, us.aimJ);
		int best = -1;
		int bestScore = 0;
		for (int k = 0; k < FindPath.directions.length; k++) {
			int i = us.aimI + FindPath.directions[k][0];
			int j = us.aimJ + FindPath.directions[k][1];
			if (!FindPath.test(i, j)) {
				continue;
			}
			int[] xy = map.computeIntXY(i, j);
			int along = (xy[0] - here[0]) * vx + (xy[1] - here[1]) * vy;
			int across = Math.abs((xy[0] - here[0]) * vy - (xy[1] - here[1]) * vx);
			// within 45 degrees of the key's direction, straightest first
			if (along <= 0 || across > along) {
				continue;
			}
			int score = along - 2 * across;
			if (best < 0 || score > bestScore) {
				best = i * map.Ios_width + j;
				bestScore = score;
			}
		}
		if (best < 0) {
			if (us.ActionIndex == WALK) {
				us.ActionIndex = STAND;
			}
			return;
		}
		beginStep(us, best, map);
		us.aimD = (byte) -key;
		moveStep(us, map);
	}

	/**
	 * Walks us straight towards pixel (x, y), a point of the leader's trail, and keeps its tile
	 * up to date.
	 */
	public static void walk(UserStep us, int x, int y, GameMap map) {
		if (move(us, x, y) && us.ActionIndex == WALK) {
			us.ActionIndex = STAND;
		}
		int n = map.computeIntN(us.x, us.y);
		us.aimN = n;
		us.aimI = (byte) (n / map.Ios_width);
		us.aimJ = (byte) (n % map.Ios_width);
	}

	/** Drops the path; us stands once its current step is done. */
	public static void stop(UserStep us) {
		us.paths.removeAllElements();
		if (us.ActionIndex == WALK) {
			us.ActionIndex = STAND;
		}
		if (us == UserInfo.mysefus) {
			nextX = us.x;
			nextY = us.y;
		}
	}

	// ---------------------------------------------------------------- fighting

	/** Turns us towards its target. */
	public static void setAimD(UserStep us) {
		UserStep t = us.targetUs;
		if (t != null && t != us) {
			face(us, t.x - us.x, t.y - us.y);
		}
	}

	/**
	 * Sends the player's skill to the server: REQ 11 {target id, skill id, target type} (0 player,
	 * 1 monster, 2 NPC), aimed at the target, or at himself when he has none.
	 */
	public static void testSkill(UserStep us, int skillID) {
		int id = UserInfo.myself.userid;
		int type = 0;
		UserStep t = us.targetUs;
		if (t != null && t != us && t.type != 3) {
			id = t.id;
			type = t.type;
			setAimD(us);
		}
		MyCanvas.queueRequest(new int[] { id, skillID, type }, 11);
	}

	/** Queues the attack of skill on us; its effect lands on us's current target. */
	public static void setAction(UserStep us, int skillID) {
		us.roleVector.addElement(new byte[] { (byte) skillID, 0, 0, 0 });
		us.skillVector.addElement(new Object[] { new Integer(skillID), us.targetUs });
	}

	/** Steps of us's attack: its attack sequence in the frame data, or ATTACK_STEPS. */
	static int attackSteps(UserStep us) {
		int id = imageId(us);
		if (id >= 0 && ActionPaint.getImage(0, id, null) != null) {
			byte[] seq = ActionPaint.getData(0, id).sequence(ATTACK * 4 + us.aimD - 1);
			if (seq != null && seq.length > 0) {
				return seq.length;
			}
		}
		return ATTACK_STEPS;
	}

	/** The attack of us lands: the skill's effect starts on the target. */
	static void hit(UserStep us) {
		if (us.skillVector.isEmpty()) {
			return;
		}
		Object[] s = (Object[]) us.skillVector.elementAt(0);
		us.skillVector.removeElementAt(0);
		int skill = ((Integer) s[0]).intValue();
		UserStep t = s[1] == null ? us : (UserStep) s[1];
		int effect = skill;
		if (skill >= 0 && skill < GameSkill.skillObejct.length
				&& GameSkill.skillObejct[skill] != null) {
			Object e = ((Object[]) GameSkill.skillObejct[skill])[0];
			if (e instanceof Byte) {
				effect = ((Byte) e).byteValue() & 0xff;
			}
		}
		t.attackedVector.addElement(new byte[] { (byte) effect, 0, 0, 0 });
	}

	/**
	 * One entry of a skill broadcast (cmd 13) for a player: index 0 is the attacker, the last
	 * one the target. epoch is the new hp, selfChange is added to his NL, fallhp is the damage
	 * shown (negative: healing).
	 */
	public static void setSkill(UserInfo ur, byte skill, int epoch, short selfChange,
			int fallhp, int index, int attackerId, int attackerType, boolean isHave) {
		ur.hp = epoch;
		if (ur.NL >= 0) {
			ur.NL += selfChange;
			if (ur.NL < 0) {
				ur.NL = 0;
			} else if (ur.NL > ur.maxNL) {
				ur.NL = ur.maxNL;
			}
		}
		UserStep us = getNearUserStep(ur.userid);
		if (us != null) {
			us.hp = epoch;
		}
		skillResult(us, skill, fallhp, index, attackerId, attackerType, isHave);
	}

	/** The same for a monster (Mineral) or an NPC; a monster at 0 hp dies. */
	public static void setSkill(CommProcess m, byte skill, int epoch, int fallhp,
			int index, int attackerId, int attackerType, boolean isHave) {
		UserStep us = m instanceof Mineral ? ((Mineral) m).us : ((Npc) m).us;
		if (us != null) {
			us.hp = epoch;
			if (m instanceof Mineral && epoch <= 0) {
				us.status |= 4;
			}
		}
		skillResult(us, skill, fallhp, index, attackerId, attackerType, isHave);
	}

	static void skillResult(UserStep us, byte skill, int fallhp, int index,
			int attackerId, int attackerType, boolean isHave) {
		if (isHave) {
			// the player (or his leader) is fighting
			UserInfo.mysefus.isFire = true;
			UserInfo.attacktime = System.currentTimeMillis();
		}
		if (us == null) {
			return;
		}
		if (index == 0) {
			// the player's own attack was shown when he cast it
			if (skill >= 0 && us != UserInfo.mysefus) {
				setAction(us, skill);
			}
			return;
		}
		if (fallhp != 0) {
			us.removeHp.addElement(new int[] { fallhp, 0 });
		}
		if (us == UserInfo.mysefus && attackerId != UserInfo.myself.userid) {
			UserStep a = null;
			if (attackerType == 1) {
				Mineral m = GameMap.getMonster(attackerId);
				a = m == null ? null : m.us;
			} else if (attackerType == 0) {
				a = getNearUserStep(attackerId);
			}
			if (a != null && indexOf(nextTargetUs, a) < 0) {
				nextTargetUs.addElement(a);
			}
		}
		if (us.hp <= 0 && UserInfo.mysefus.targetUs == us) {
			us.isSelected = false;
			UserInfo.mysefus.targetUs = null;
		}
	}

	/**
	 * Rebuilds us's buffs from its status: buffVector gets the numbers of the set bits from 3
	 * up (Byte), buff the first six of them; status bit 4 (2) is death.
	 */
	public static void setbuff(UserStep us) {
		us.buffVector.removeAllElements();
		for (int bit = 3; bit < 32; bit++) {
			if (((us.status >> bit) & 1) == 1) {
				us.buffVector.addElement(new Byte((byte) bit));
			}
		}
		for (int i = 0; i < us.buff.length; i++) {
			us.buff[i] = i < us.buffVector.size()
					? new byte[] { ((Byte) us.buffVector.elementAt(i)).byteValue() } : null;
		}
		if ((us.status & 4) == 4) {
			us.ActionIndex = DEAD;
			us.paths.removeAllElements();
			us.roleVector.removeAllElements();
			us.skillVector.removeAllElements();
			us.frameIndex = 0;
		} else if (us.ActionIndex == DEAD) {
			us.ActionIndex = STAND;
		}
	}

	// ---------------------------------------------------------------- drawing

	/**
	 * Draws the effects of v at screen point (x + dx, y + dy) and advances them: byte[] entries
	 * {effect id, step, ...} of the "/sk/" effect images, removed after their last step unless
	 * loop is set. type picks the look of an effect whose image is missing: 2 a ring (the click
	 * marker), otherwise a burst.
	 */
	public static void drawAction(Graphics g, UserStep us, int x, int y, int dx, int dy,
			Vector v, byte type, boolean loop) {
		x += dx;
		y += dy;
		synchronized (v) {
			drawEffects(g, x, y, v, type, loop);
		}
	}

	static void drawEffects(Graphics g, int x, int y, Vector v, byte type, boolean loop) {
		for (int i = 0; i < v.size();) {
			Object o = v.elementAt(i);
			if (!(o instanceof byte[])) {
				v.removeElementAt(i);
				continue;
			}
			byte[] e = (byte[]) o;
			int step = e[1] & 0xff;
			int n = ActionPaint.draw(g, 4, e[0] & 0xff, step, null, x, y, 1);
			if (n == 0) {
				n = EFFECT_STEPS;
				drawEffectShape(g, x, y, step, n, type);
			}
			if (step + 1 >= n && !loop) {
				v.removeElementAt(i);
			} else {
				e[1] = (byte) ((step + 1) % n);
				i++;
			}
		}
	}

	static void drawEffectShape(Graphics g, int x, int y, int step, int n, byte type) {
		int mul = MyCanvas.action_mul;
		if (type == 2) {
			int r = (4 + step * 3) * mul;
			g.setColor(0xffffff);
			g.drawRoundRect(x - r, y - r / 2, 2 * r, r, 2 * r, r);
		} else {
			int r = (14 - step * 10 / n) * mul;
			g.setColor(step % 2 == 0 ? 0xffd040 : 0xff5020);
			g.fillArc(x - r, y - r, 2 * r, 2 * r, 0, 360);
		}
	}

	/**
	 * Draws us at screen point (x + dx, y + dy), its position (the top centre of its tile); the
	 * feet are 3/4 of a tile below it. dir is the facing to draw. With full set the name, hp
	 * bar, effects and damage numbers are drawn too.
	 */
	public static void paint(Graphics g, UserStep us, int x, int y, int dx, int dy,
			boolean full, byte dir) {
		if (us.type == 1) {
			Mineral m = GameMap.getMonster(us.id);
			if (m != null && m.noshow) {
				return;
			}
		}
		int mul = MyCanvas.action_mul;
		x += dx;
		y += dy + GameMap.Ios_cell_h * 3 / 4;
		// shadow, and the selection ring
		g.setColor(0x203020);
		g.fillArc(x - 10 * mul, y - 3 * mul, 20 * mul, 6 * mul, 0, 360);
		if (us.isSelected) {
			g.setColor(0xffff00);
			g.drawRoundRect(x - 15 * mul, y - 5 * mul, 30 * mul, 10 * mul, 30 * mul, 10 * mul);
		}
		int top = drawBody(g, us, x, y, dir);
		if (!full) {
			return;
		}
		Font font = g.getFont();
		if (GameFunction.small_Font != null) {
			g.setFont(GameFunction.small_Font);
		}
		int fh = g.getFont() == null ? 12 : g.getFont().getHeight();
		if (us.type == 1 && (us.isSelected || us.hp < us.maxhp) && us.maxhp > 0) {
			int w = 30 * mul;
			top -= 5;
			g.setColor(0);
			g.fillRect(x - w / 2 - 1, top - 1, w + 2, 5);
			g.setColor(0xe02020);
			g.fillRect(x - w / 2, top, Math.max(0, us.hp) * w / us.maxhp, 3);
		}
		String name = name(us);
		if (name != null && name.length() > 0) {
			g.setColor(0);
			g.drawString(name, x + 1, top - 1, Graphics.HCENTER | Graphics.BOTTOM);
			g.setColor(nameColor(us));
			g.drawString(name, x, top - 2, Graphics.HCENTER | Graphics.BOTTOM);
		}
		drawAction(g, us, x, (y + top) / 2, 0, 0, us.attackedVector, (byte) 1, false);
		for (int i = 0; i < us.removeHp.size(); i++) {
			int[] h = (int[]) us.removeHp.elementAt(i);
			String s = h[0] > 0 ? "-" + h[0] : "+" + (-h[0]);
			int hy = top - fh - h[1] * 2 * mul;
			g.setColor(0);
			g.drawString(s, x + 1, hy + 1, Graphics.HCENTER | Graphics.BOTTOM);
			g.setColor(h[0] > 0 ? 0xff3030 : 0x30ff30);
			g.drawString(s, x, hy, Graphics.HCENTER | Graphics.BOTTOM);
		}
		g.setFont(font);
	}

	/** Draws horse, body and weapon with their feet on (x, y); returns the top of the figure. */
	static int drawBody(Graphics g, UserStep us, int x, int y, byte dir) {
		int mul = MyCanvas.action_mul;
		boolean person = us.type == 0 || us.type == 3;
		if (person && us.isOnHorse) {
			int h = us.saddle >= 12 ? 21 : 20;
			Image img = ActionPaint.getImage(0, h, null);
			if (img != null) {
				NeedActionData nad = ActionPaint.getData(0, h);
				ActionPaint.drawFrame(g, img, nad, bodyFrame(us, nad, dir), x, y, 0);
			} else {
				g.setColor(0x8b5a2b);
				g.fillRoundRect(x - 16 * mul, y - 16 * mul, 32 * mul, 12 * mul, 8 * mul, 8 * mul);
				g.fillRect(x - 13 * mul, y - 6 * mul, 3 * mul, 6 * mul);
				g.fillRect(x + 10 * mul, y - 6 * mul, 3 * mul, 6 * mul);
				int hx = (dir == 3 || (dir != 4 && us.horseDir == 3)) ? x - 20 * mul : x + 12 * mul;
				g.fillRoundRect(hx, y - 22 * mul, 8 * mul, 10 * mul, 4 * mul, 4 * mul);
			}
			y -= 12 * mul;
		}
		int id = imageId(us);
		Image img = id < 0 ? null : ActionPaint.getImage(0, id, null);
		if (img == null) {
			return drawShape(g, us, x, y, dir);
		}
		NeedActionData nad = ActionPaint.getData(0, id);
		int frame = bodyFrame(us, nad, dir);
		ActionPaint.drawFrame(g, img, nad, frame, x, y, 0);
		if (person && us.weap != 0) {
			int w = 30 + 10 * (us.picID & 3) + (us.weap & 0xff) % 5;
			Image wi = ActionPaint.getImage(0, w, null);
			if (wi != null) {
				NeedActionData wn = ActionPaint.getData(0, w);
				ActionPaint.drawFrame(g, wi, wn, bodyFrame(us, wn, dir), x, y, 0);
			}
		}
		return y + ActionPaint.frameTop(img, nad, frame, 0);
	}

	/** "/gb/" image id of us's body, -1 for none. */
	static int imageId(UserStep us) {
		switch (us.type) {
		case 0:
		case 3:
			return us.picID & 3;
		case 1:
			return 100 + (us.picID & 0xff);
		case 2:
			return 200 + (us.picID & 0xff);
		}
		return -1;
	}

	/** Frame of us's current action facing dir in nad's sequences. */
	static int bodyFrame(UserStep us, NeedActionData nad, byte dir) {
		int d = dir >= 1 && dir <= 4 ? dir - 1 : 1;
		byte[] seq = nad.sequence(us.ActionIndex * 4 + d);
		if (seq == null || seq.length == 0) {
			return 0;
		}
		int i;
		if (us.ActionIndex == ATTACK) {
			i = us.frameIndex > 0 ? us.frameIndex - 1 : 0;
		} else if (us.ActionIndex == DEAD) {
			i = seq.length - 1;
		} else {
			i = us.frame / 2;
		}
		return seq[i % seq.length] & 0xff;
	}

	/** The plain figure of a character without image; returns its top. */
	static int drawShape(Graphics g, UserStep us, int x, int y, byte dir) {
		int mul = MyCanvas.action_mul;
		if (us.ActionIndex == DEAD) {
			g.setColor(0x909090);
			g.fillRoundRect(x - 16 * mul, y - 9 * mul, 32 * mul, 8 * mul, 6 * mul, 6 * mul);
			g.setColor(0);
			g.drawRoundRect(x - 16 * mul, y - 9 * mul, 32 * mul, 8 * mul, 6 * mul, 6 * mul);
			return y - 10 * mul;
		}
		int bob = us.ActionIndex == WALK && (us.frame & 2) != 0 ? mul : 0;
		int color = shapeColor(us);
		int eyeY;
		int top;
		if (us.type == 1) {
			int w = 26 * mul;
			int h = 20 * mul;
			top = y - h - bob;
			g.setColor(color);
			g.fillArc(x - w / 2, top, w, h, 0, 360);
			g.setColor(0);
			g.drawRoundRect(x - w / 2, top, w, h, w, h);
			eyeY = top + h / 3;
		} else {
			int bw = 14 * mul;
			int bh = 22 * mul;
			int r = 6 * mul;
			top = y - bh - 2 * r - bob;
			g.setColor(color);
			g.fillRect(x - bw / 2, y - bh - bob, bw, bh);
			g.setColor(0);
			g.drawRect(x - bw / 2, y - bh - bob, bw, bh);
			g.drawLine(x, y - bh / 3 - bob, x, y);
			g.setColor(0xf0c8a0);
			g.fillArc(x - r, top, 2 * r, 2 * r, 0, 360);
			eyeY = top + r - mul;
		}
		// eyes show the facing; none from behind
		g.setColor(0);
		if (dir == 2) {
			g.fillRect(x - 3 * mul, eyeY, 2 * mul, 2 * mul);
			g.fillRect(x + 2 * mul, eyeY, 2 * mul, 2 * mul);
		} else if (dir == 3) {
			g.fillRect(x - 4 * mul, eyeY, 2 * mul, 2 * mul);
		} else if (dir == 4) {
			g.fillRect(x + 3 * mul, eyeY, 2 * mul, 2 * mul);
		}
		if (us.ActionIndex == ATTACK) {
			// a strike towards the facing
			int len = (6 + 4 * us.frameIndex) * mul;
			int hy = y - 14 * mul;
			int ex = x + (dir == 3 ? -len : (dir == 4 ? len : 0));
			int ey = hy + (dir == 1 ? -len : (dir == 2 ? len / 2 : 0));
			g.setColor(0xffffff);
			g.drawLine(x, hy, ex, ey);
			g.drawLine(x + 1, hy, ex + 1, ey);
		}
		return top;
	}

	static int shapeColor(UserStep us) {
		switch (us.type) {
		case 3:
			return 0x2f6fff;
		case 0:
			return us.isOurTeam ? 0x20c8c8 : 0x20a040;
		case 1:
			return 0xd03030;
		case 2:
			return 0xe0b000;
		}
		return 0xffffff;
	}

	static String name(UserStep us) {
		switch (us.type) {
		case 3:
			return UserInfo.myself.username;
		case 0: {
			UserInfo u = UserInfo.getUserInfo(us.id);
			return u == null ? us.name : u.username;
		}
		case 1:
			return Mineral.getName(us.nameIndex);
		case 2:
			if (us.name != null && us.name.length() > 0) {
				return us.name;
			}
			Npc npc = GameMap.getNpc(us.id);
			return npc == null ? "" : npc.name;
		}
		return "";
	}

	static int nameColor(UserStep us) {
		switch (us.type) {
		case 0:
			if (us.redName) {
				return 0xff4040;
			}
			if (us.inBattlefield) {
				return us.isRed ? 0xff4040 : 0x40a0ff;
			}
			return us.isOurTeam ? 0x40ff40 : 0xffffff;
		case 1:
			return 0xffa0a0;
		case 2:
			return 0xffe040;
		}
		return 0xffffff;
	}
}
