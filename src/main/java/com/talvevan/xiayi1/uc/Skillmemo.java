package com.talvevan.xiayi1.uc;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

/**
 * One skill of the player's skill tree (skillList, replaced by reply 107). level 0 means not
 * learned yet; lastId is the skill before it in the tree (0 for a root); nl is its inner-power
 * (NL) cost.
 *
 * RESP 107: ub n, n×{ b id, b lastId, b level, S name, h nl, b skillType, b skillTJ, i coolMs,
 *           b hitArea, b effect }   (the last five go into the GameSkill tables)
 * REQ 108 (learnSkill): b id. Its reply is read as nothing; the server answers [tag][00] and
 * pushes a new 107.
 */
public class Skillmemo implements CommProcess {
	public static Vector skillList = new Vector();
	public int id;
	public int lastId;
	public int level;
	public String name = "";
	public int nl;

	public Skillmemo() {
	}

	/**
	 * The skill with this id in skillList, or null.
	 */
	public static Skillmemo getSkill(byte id) {
		for (int i = 0; i < skillList.size(); i++) {
			Skillmemo s = (Skillmemo) skillList.elementAt(i);
			if (s.id == id) {
				return s;
			}
		}
		return null;
	}

	/**
	 * Asks the server to learn (or raise) this skill.
	 */
	public void learnSkill() {
		MyCanvas.httpConnector.asyncRequest(this, 108);
	}

	/**
	 * Makes the learned active skills the default of hotkey row 1, slots 1 to 4 (what "restore
	 * defaults" brings back), in both default layouts. Skill entries already in the defaults
	 * that are no longer learned are cleared.
	 */
	public static void setinitkey() {
		setinitkey(GameUI.hotkeyinitState, GameUI.hotkeyinitPicID, GameUI.hotkeyinitMessage);
		setinitkey(GameUI.hotkeyinitState1, GameUI.hotkeyinitPicID1, GameUI.hotkeyinitMessage1);
	}

	private static void setinitkey(int[][] state, int[][] pic, String[][] message) {
		for (int i = 0; i < state.length; i++) {
			for (int j = 0; j < state[i].length; j++) {
				if (state[i][j] > 1000 && state[i][j] < 1500) {
					Skillmemo s = getSkill((byte) (state[i][j] - 1000));
					if (s == null || s.level == 0) {
						state[i][j] = -1;
						pic[i][j] = -1;
						message[i][j] = "";
					}
				}
			}
		}
		if (state.length < 2) {
			return;
		}
		int slot = 1;
		for (int i = 0; i < skillList.size() && slot <= 4 && slot < state[1].length; i++) {
			Skillmemo s = (Skillmemo) skillList.elementAt(i);
			if (s.level > 0 && GameSkill.skillType[s.id] != 0) {
				state[1][slot] = s.id + 1000;
				pic[1][slot] = s.id + 300;
				message[1][slot] = "<图标" + (s.id + 300) + ">" + s.name;
				slot++;
			}
		}
	}

	public void doRequest(int cmd, DataOutputStream dos) throws Exception {
		dos.writeByte(id);
	}

	public void doResponse(int cmd, DataInputStream is) throws Exception {
		if (cmd != 107) {
			return;
		}
		Vector list = new Vector();
		int n = is.read();
		for (int i = 0; i < n; i++) {
			Skillmemo s = new Skillmemo();
			s.id = is.readByte();
			s.lastId = is.readByte();
			s.level = is.readByte();
			s.name = MyCanvas.readString(is);
			s.nl = is.readShort();
			int type = is.readByte();
			int tj = is.readByte();
			int cool = is.readInt();
			int hitArea = is.readByte();
			int effect = is.readByte();
			GameSkill.setSkill(s.id, type, tj, cool, hitArea, effect);
			list.addElement(s);
		}
		skillList = list;
	}
}
