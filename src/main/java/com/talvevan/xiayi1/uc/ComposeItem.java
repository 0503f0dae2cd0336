package com.talvevan.xiayi1.uc;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

/**
 * An auction lot or a compose recipe.
 *
 * Auction (lists vendueList from reply 64 and vendueOwnList from reply 59; detail screen 233):
 * compid/compname name the lot, mate1 = {current price, buyout price, bid to send}.
 * RESP 59 entry (after its RC header, whose cmd is 59): i compId, S compName
 * REQ 65 (detail/refresh): i compId
 * RESP 65: i currentPrice, i buyoutPrice, S text   (text is shown on screen 233, by GameUI)
 * REQ 67 (bid): i compId, i bid   (bid = mate1[2]: the typed price, the buyout price, or -1 to
 *   withdraw the lot)
 * RESP 67: same as RESP 65 (the updated lot)
 *
 * Compose (screens 75/221 list recipes, 80 shows one, 217/218 act on it): pack[0] is the product
 * and pack[1..] the ingredients with the amounts needed.
 * RESP 126 (compose list, opens 75) and 127 (exchange list, opens 221; both with the Vector):
 *   ub n, n×{ i compId, S compName, ub k, k×{ i itemId, b amount } }   (k >= 1, product first)
 * REQ 128 (compose) and 131 (exchange): i compId. Their replies are read as nothing.
 */
public class ComposeItem implements CommProcess {
	public static Vector vendueList = new Vector();
	public static Vector vendueOwnList = new Vector();
	public int compid;
	public String compname = "";
	public int[] mate1 = new int[3];
	public String text = "";
	public GamePack[] pack;

	public ComposeItem() {
	}

	public void doRequest(int cmd, DataOutputStream dos) throws Exception {
		dos.writeInt(compid);
		if (cmd == 67) {
			dos.writeInt(mate1[2]);
		}
	}

	public void doResponse(int cmd, DataInputStream is) throws Exception {
		switch (cmd) {
		case 65:
		case 67:
			mate1[0] = is.readInt();
			mate1[1] = is.readInt();
			text = MyCanvas.readString(is);
			break;
		case 126:
		case 127: {
			Vector list = new Vector();
			int n = is.read();
			for (int i = 0; i < n; i++) {
				ComposeItem c = new ComposeItem();
				c.compid = is.readInt();
				c.compname = MyCanvas.readString(is);
				int k = is.read();
				c.pack = new GamePack[k];
				for (int j = 0; j < k; j++) {
					c.pack[j] = new GamePack();
					c.pack[j].item = Item.getItem(is.readInt());
					c.pack[j].amount = is.readByte();
				}
				list.addElement(c);
			}
			UiManage.game_To_menuState(cmd == 126 ? 75 : 221, list);
		}
			break;
		case 59:
			compid = is.readInt();
			compname = MyCanvas.readString(is);
			break;
		default:
			break;
		}
	}
}
