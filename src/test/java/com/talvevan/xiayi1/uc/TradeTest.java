package com.talvevan.xiayi1.uc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.MidpTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Trade jobs, as a user does them with the account "trader" (stubs/server/replies.txt):
 * shop, bank, stall, gold shop, gold market, auction, forge and exchange, and the
 * quantity and price checks the client makes.
 */
@RunWith(MidpTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class TradeTest extends Hosted {
	/** A request body: Integer as int, Byte as byte, Short as short, String as writeString. */
	static byte[] bytes(Object... fields) throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(b);
		for (int i = 0; i < fields.length; i++) {
			Object f = fields[i];
			if (f instanceof Byte) {
				out.writeByte(((Byte) f).byteValue());
			} else if (f instanceof Short) {
				out.writeShort(((Short) f).shortValue());
			} else if (f instanceof String) {
				MyCanvas.writeString(out, (String) f);
			} else {
				out.writeInt(((Integer) f).intValue());
			}
		}
		return b.toByteArray();
	}

	static Byte b(int v) {
		return new Byte((byte) v);
	}

	String chat() {
		return MyCanvas.showChatMessage.messageVector.toString();
	}

	/** Account login as trader, the first server and role: on the market map with the goods. */
	void map() throws Exception {
		toRoles("trader", "secret");
		toMap();
		waitFor(() -> MyCanvas.secenMap.mapId == 1101 && Item.packV.size() == 3 && UserManage.drawUser.size() >= 2);
		host.waitMs(500);
	}

	/** 系统 -> 包裹 -> 增益包 -> 行商包: its options (74). */
	void gainPack() throws Exception {
		map();
		run("key -7", "key -2", "key -5");
		until(277);
		run("key -4", "key -2", "key -5");
		until(278);
	}

	/** The 掌柜 (the nearest): his service on row n. */
	void service(int n) throws Exception {
		map();
		run("key -5", "key -5");
		until(24);
		final Npc npc = GameMap.getNpc(21);
		waitFor(() -> npc.menuList.size() == 6);
		for (int i = 0; i < n; i++) {
			run("key -2");
		}
		run("key -5");
	}

	/** 系统 -> 社交 -> 附近 -> the first player (Wanderer): his menu 38, row n (from the end). */
	void player(int fromEnd) throws Exception {
		map();
		waitFor(() -> UserManage.nearUser.size() > 0);
		run("key -7", "key -2", "key -2", "key -2", "key -5");
		until(3);
		run("key -2", "key -5");
		until(38);
		for (int i = 0; i < fromEnd; i++) {
			run("key -1");
		}
		run("key -5");
	}

	@Test
	public void shopSellsAndBuysWithAQuantityThenSendsTheBag() throws Exception {
		gainPack();
		run("key 52");
		until(91);
		assertArrayEquals(bytes(new Short((short) -1)), body(52, 1));
		waitFor(() -> Item.myshoplist.size() == 3);
		// sell: the amount starts at the whole stack (20); 5 is typed after clearing it
		run("key -5", "key -5");
		until(93);
		run("key -3", "key -3", "key 53", "key -6");
		until(91);
		// buy: 3 回神丹 (the second of the goods)
		run("key -1", "key -4", "key -5", "key -5");
		until(41);
		run("key -3", "key 51", "key -6");
		until(91);
		assertEquals(1000 + 5 * 10 - 3 * 12, UserInfo.money);
		assertEquals(15, ((GamePack) Item.packV.elementAt(0)).amount);
		assertTrue(!got(47));
		run("key -7");
		assertArrayEquals(bytes(b(2), 3001, b(5), b(5), 3004, b(3), b(6)), body(47, 1));
		// back on the pack's own text
		until(278);
		assertTrue(SocialTest.shows(GameFunction.CutMessage, "行商包"));
	}

	@Test
	public void shopChecksTheAmountAndTheMoney() throws Exception {
		gainPack();
		run("key 52");
		until(91);
		waitFor(() -> Item.myshoplist.size() == 3);
		// 九转丹 at 400: 9 then 9 again is cut to the stock of 10
		run("key -1", "key -4", "key -4", "key -5", "key -5");
		until(41);
		run("key -3", "key 57", "key 57");
		assertEquals(10, GameFunction.tempack.amount);
		// 3 cost 1200 of 1000: a message, the amount becomes what the money buys, nothing is bought
		run("key -3", "key -3", "key 51", "key -6");
		until(91);
		assertEquals(-1, ((Message) MyCanvas.messageVector.firstElement()).cmd);
		assertEquals(2, GameFunction.tempack.amount);
		assertEquals(1000, UserInfo.money);
		assertTrue(GameUI.netRequest.isEmpty());
	}

	@Test
	public void bankDepositsAndTakesOut() throws Exception {
		gainPack();
		run("key 53");
		until(95);
		assertArrayEquals(bytes(new Short((short) 0)), body(50, 1));
		waitFor(() -> Item.banklist.size() == 1);
		// deposit 2 of the 5 红宝石 (third in the bag)
		run("key -4", "key -4", "key -5", "key -5");
		until(96);
		run("key -3", "key 50", "key -6");
		until(95);
		// take out 1 of the 3 银锭
		run("key -1", "key -5", "key -5");
		until(97);
		run("key -3", "key 49", "key -6");
		until(95);
		assertEquals(2, ((GamePack) Item.banklist.elementAt(0)).amount);
		assertEquals(2, ((GamePack) Item.banklist.elementAt(1)).amount);
		run("key -7");
		assertArrayEquals(bytes(b(2), 3003, b(2), b(3), 3005, b(1), b(4)), body(47, 1));
	}

	@Test
	public void stallPricesFromTheBankGoOutWhenItCloses() throws Exception {
		gainPack();
		run("key 53");
		until(95);
		waitFor(() -> Item.banklist.size() == 1);
		run("key -1", "key -5", "key 51");
		until(98);
		// the price stops at 99999999
		run("key 57", "key 57", "key 57", "key 57", "key 57", "key 57", "key 57", "key 57", "key 57");
		assertEquals(99999999, GameFunction.tempack.item.tprice);
		for (int i = 0; i < 8; i++) {
			run("key -3");
		}
		run("key 49", "key 53", "key 48", "key -6");
		until(95);
		assertTrue(!got(94));
		run("key -7");
		assertArrayEquals(bytes(b(1), 3005, 150), body(94, 1));
	}

	@Test
	public void stallOfAnotherPlayerIsViewedAndBoughtFrom() throws Exception {
		player(2);
		until(32);
		assertArrayEquals(bytes(1002), body(95, 1));
		waitFor(() -> Item.minShopList.size() == 2);
		run("key -1", "key -5", "key 49");
		until(41);
		// at most the 4 on sale
		run("key 57");
		assertEquals(4, GameFunction.tempack.amount);
		run("key -3", "key 50", "key -6");
		until(32);
		assertArrayEquals(bytes(1002, 3006, 30, b(2)), body(96, 1));
	}

	@Test
	public void goldShopBrowsesBuysAndGives() throws Exception {
		map();
		run("key -7", "key -2", "key -2", "key -2", "key -2", "key -5");
		until(4);
		run("key -5");
		until(73);
		assertArrayEquals(bytes(b(1)), body(116, 1));
		waitFor(() -> Item.goldShopList.size() == 2);
		run("key -1", "key -5", "key 49");
		assertArrayEquals(bytes(b(3), 0, 3101), body(119, 1));
		run("key -5", "key 50");
		until(89);
		run("key -5");
		assertArrayEquals(bytes(b(1), 1002, 3101), body(119, 2));
	}

	@Test
	public void gainPackTogglesAutoAttackAndFlies() throws Exception {
		gainPack();
		boolean before = UserManage.autoAttack;
		run("key 54");
		assertEquals(!before, UserManage.autoAttack);
		until(277);
		run("key -5", "key 55");
		until(8);
		assertTrue(MyCanvas.ishasFlyItem);
	}

	@Test
	public void goldMarketListsBuysSellsRefreshesAndCancels() throws Exception {
		service(5);
		until(66);
		run("key 49");
		until(126);
		waitFor(() -> GameUI.shareList.size() == 1 && GameUI.myshareList.size() == 1);
		// buy: the bound-gold question first; price 120 (per thousand), 5 of them
		run("key -5", "key 49");
		assertEquals(1114, ((Message) MyCanvas.messageVector.firstElement()).cmd);
		run("key -6");
		until(131);
		run("key 49", "key 50", "key 48", "key -2", "key -2", "key -3", "key 53", "key -6");
		until(126);
		assertArrayEquals(bytes(b(1), 5, 120000), body(110, 1));
		// sell: the price stays within 1..150, the count below 100
		run("key -5", "key 50");
		until(132);
		run("key 57", "key 57", "key 57", "key -2", "key -2", "key 57", "key 57");
		assertEquals(150, GameFunction.tempack.item.price);
		assertEquals(99, GameFunction.tempack.count);
		run("key -6");
		until(126);
		assertArrayEquals(bytes(b(2), 99, 150000), body(110, 2));
		// refresh, then cancel my order
		run("key -5", "key 52");
		waitFor(() -> count(111) == 2);
		run("key -5", "key 51");
		until(128);
		assertEquals("数量3 单价130", UiPaint.labelsOf(GameUI.gameUi)[0]);
		run("key -5", "key 53");
		assertArrayEquals(bytes(502), body(112, 1));
	}

	@Test
	public void auctionSearchesPagesBidsBuysOutAndCancels() throws Exception {
		service(5);
		until(66);
		run("key 51");
		until(18);
		// type 武器, then 搜索 (nine rows down)
		run("key -5");
		for (int i = 0; i < 9; i++) {
			run("key -2");
		}
		run("key -5");
		until(111);
		assertArrayEquals(bytes(b(0), b(0), "", 0, 20), body(64, 1));
		waitFor(() -> ComposeItem.vendueList.size() == 2);
		// the next page
		run("key -5", "key 51");
		assertArrayEquals(bytes(b(0), b(0), "", 20, 20), body(64, 2));
		waitFor(() -> ComposeItem.vendueList.size() == 1);
		run("key -5", "key 49");
		until(233);
		assertArrayEquals(bytes(703), body(65, 1));
		final ComposeItem lot = (ComposeItem) GameUI.gameUi.object;
		waitFor(() -> lot.mate1[0] == 500);
		host.waitMs(300);
		// no bid typed, then one under the current price: the client's messages, nothing sent
		run("key -2", "key -5");
		assertTrue(message().startsWith("你还没有输入竞拍价！"));
		run("key -6", "key -1", "key -5", "text 400", "key -2", "key -5");
		assertTrue(message().startsWith("你竞标的价格低于当前价！"));
		assertEquals("501", GameUI.publicInputString);
		run("key -6", "key -1", "key -5", "text 550", "key -2", "key -5");
		assertArrayEquals(bytes(703, 550), body(67, 1));
		run("key -4", "key -5");
		assertArrayEquals(bytes(703, 2000), body(67, 2));
		// my lots (已拍卖): cancel
		run("key -7", "key -7", "key -7");
		until(18);
		for (int i = 0; i < 9; i++) {
			run("key -2");
		}
		run("key -4", "key -5");
		until(241);
		waitFor(() -> ComposeItem.vendueOwnList.size() == 1);
		run("key -5", "key 49");
		until(233);
		run("key -2", "key -2", "key -4", "key -5");
		assertArrayEquals(bytes(801, -1), body(67, 3));
		assertTrue(ComposeItem.vendueOwnList.isEmpty());
	}

	@Test
	public void auctionSellChecksTheForm() throws Exception {
		service(5);
		until(66);
		run("key 52");
		until(103);
		// 开始拍卖 (seven rows down) with no item
		for (int i = 0; i < 7; i++) {
			run("key -2");
		}
		run("key -5");
		assertTrue(message().startsWith("你还没有提交拍卖物品！"));
		assertFalse(got(66));
	}

	@Test
	public void forgeStrengthensSeparatesComposesAndExchanges() throws Exception {
		service(0);
		until(158);
		// 铁剑 and 红宝石 into the box, then 提交
		run("key -4", "key -5", "key 49", "key -4", "key -5", "key 49", "key -5", "key 51");
		assertArrayEquals(bytes(b(6), 3002, 3003, 0, 0, 0), body(129, 1));
		until(158);
		run("key -7");
		until(24);
		// 分离: 铁剑, 提交, 红宝石 (slot 0), confirm
		run("key -2", "key -2", "key -5");
		until(158);
		run("key -4", "key -5", "key 49", "key -5", "key 51");
		until(219);
		run("key 49");
		assertEquals(129, ((Message) MyCanvas.messageVector.firstElement()).cmd);
		run("key -6");
		assertArrayEquals(bytes(b(3), 3002, 0, 0, 0, 0), body(129, 2));
		until(158);
		run("key -7");
		until(24);
		// 合成: 精钢剑 -> 确认合成
		run("key -2", "key -5");
		until(75);
		run("key -5");
		until(80);
		run("key -5", "key 50");
		assertArrayEquals(bytes(9001), body(128, 1));
		run("key -7", "key -7");
		until(24);
		// 兑换: 银锭换金创药
		run("key -2", "key -5");
		until(221);
		run("key -5");
		until(80);
		run("key -5");
		assertArrayEquals(bytes(9101), body(131, 1));
	}

	@Test
	public void composeChecksTheIngredients() throws Exception {
		service(3);
		until(75);
		waitFor(() -> Item.getItem(3006).name.equals("狼皮"));
		// 狼皮甲 wants 9 of the 5 红宝石
		run("key -2", "key -5");
		until(80);
		run("key -5", "key 50");
		until(80);
		assertTrue(chat(), chat().contains("红宝石数量不够！"));
		// 狼牙棒 wants 狼皮, which the bag has not
		run("key -7", "key -2", "key -5");
		until(80);
		run("key -5", "key 50");
		until(80);
		assertTrue(chat(), chat().contains("缺少狼皮！"));
		assertFalse(got(128));
	}

	@Test
	public void exchangeOffersMoneyAndOpensTheItemAmount() throws Exception {
		player(1);
		until(243);
		run("key -2", "key -5", "text 100");
		assertEquals("100", GameUI.exMoney[0]);
		run("key -1", "key -5");
		until(42);
		run("key -5");
		until(244);
		assertEquals(3001, GameFunction.tempack.item.id);
		run("key -7", "key -7");
		until(243);
		assertEquals("100", GameUI.exMoney[0]);
		run("key -7");
		assertEquals("", GameUI.exMoney[0]);
	}
}
