package com.talvevan.xiayi1.uc;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * One battle loot offer. Reply 76 lists the items; MyCanvas asks "pick up?" for each in turn
 * (index), writing the item id into picked[index] for a yes, and after the last item sends this
 * object as request 77. Offers older than 25 s are dropped there unanswered.
 *
 * RESP 76: i lootId, ub n, n×{ i itemId, S itemName }   (n == 0 is ignored)
 * REQ 77:  i lootId, b n, n×{ i picked }   picked = the item id if taken, 0 if refused
 */
public class BattleHortation implements CommProcess {
	public int id;
	public int index;
	public int[] item_id;
	public int[] picked;
	public String[] itemname;
	public long time;

	public BattleHortation() {
	}

	public void doRequest(int cmd, DataOutputStream dos) throws Exception {
		dos.writeInt(id);
		dos.writeByte(picked.length);
		for (int i = 0; i < picked.length; i++) {
			dos.writeInt(picked[i]);
		}
	}

	public void doResponse(int cmd, DataInputStream is) throws Exception {
		id = is.readInt();
		int n = is.read();
		if (n <= 0) {
			return;
		}
		item_id = new int[n];
		picked = new int[n];
		itemname = new String[n];
		for (int i = 0; i < n; i++) {
			item_id[i] = is.readInt();
			itemname[i] = MyCanvas.readString(is);
		}
		index = 0;
		time = System.currentTimeMillis();
		MyCanvas.battleHortation.addElement(this);
	}
}
