/*
 * Wraps an Item parsed from a response together with its amount byte.
 */
package com.talvevan.xiayi1.uc;

import java.io.DataInputStream;

public class GamePack {
	public Item item;
	public byte amount;
	public int count;

	public static GamePack parse(DataInputStream in) throws Exception {
		GamePack pack = new GamePack();
		pack.item = new Item();
		int cmd = MyCanvas.readCmd(in);
		pack.item.doResponse(cmd, in);
		pack.amount = in.readByte();
		return pack;
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		return this.item.equals(obj);
	}
}
