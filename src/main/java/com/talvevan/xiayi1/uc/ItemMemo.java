package com.talvevan.xiayi1.uc;

/**
 * Item helpers for the bag menus.
 *
 * Binding: the low byte of an equipment's property[length - 3] is its bind state, an index into
 * enbind (0 not bound, 1 binds when equipped, 2 bound); the high byte is its star level.
 * stoneTypeMessage names the gem slots of the separate-gem menu (219), by slot index.
 */
public class ItemMemo {
	public static String[] enbind = { "不绑定", "装备后绑定", "已绑定" };
	public static String[] stoneTypeMessage = { "红", "黄", "蓝", "绿", "紫" };

	/**
	 * Sends the pending bag changes (GameUI.netRequest) as request 47, and the stall prices set
	 * in the bank (GameUI.minShopRequest) as request 94. Their replies send the rest if more than
	 * 25 are queued.
	 */
	public static void bagClosed() {
		if (GameUI.netRequest.size() > 0) {
			MyCanvas.request(null, 47);
		}
		if (GameUI.minShopRequest.size() > 0) {
			MyCanvas.request(null, 94);
		}
	}

	/**
	 * True when equipping the item will bind it.
	 */
	public static boolean getEnbind(Item item) {
		if (item.property == null || item.property.length < 3) {
			return false;
		}
		return (item.property[item.property.length - 3] & 0xff) == 1;
	}

	/**
	 * Equipment (kinds 41..128) only answers true: the caller equips it through the bag queue.
	 * Anything else is used at once with request 78 (the item id). Red and blue potions (kinds 2
	 * and 3) share the hotkeys' cooldowns and return false while those run.
	 */
	public static boolean use(Item item) {
		int kind = item.kind & 0xff;
		if (kind >= 41 && kind <= 128) {
			return true;
		}
		int[] cool = null;
		if (kind == 2) {
			cool = MyCanvas.pileRedCoolTime;
		} else if (kind == 3) {
			cool = MyCanvas.pileBlueCoolTime;
		}
		if (cool != null) {
			if (cool[0] != cool[1]) {
				return false;
			}
			cool[0]--;
		}
		MyCanvas.httpConnector.queueRequest(item, 78);
		return true;
	}
}
