package com.talvevan.xiayi1.uc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.MidpTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Jobs between players, driven from the map as a user does, with the stand-in's
 * replies: mail, friends, the player actions menu and the team.
 */
@RunWith(MidpTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SocialTest extends Hosted {
	/** The UC login, the server, the role: the map. */
	void enter() throws Exception {
		toRoles();
		toMap();
		waitFor("the game", () -> MyCanvas.m_GameFlag == 2);
	}

	/** Back (-7) to the map. */
	void map() throws Exception {
		for (int i = 0; i < 6 && GameUI.gameUi.type != 0; i++) {
			run("key -7");
		}
		until(0);
	}

	/** From the map: the system menu, then its entry i (邮件 7, 聊天 8; 社交 3). */
	void system(int i) throws Exception {
		run("key -7");
		until(31);
		for (int k = 0; k < i; k++) {
			run("key -2");
		}
		run("key -5");
	}

	/** The mailbox, then mail i of the inbox. */
	void inbox(int i) throws Exception {
		enter();
		system(7);
		until(9);
		untilGot(48, 1);
		run("wait 300", "key -2");
		for (int k = 0; k < i; k++) {
			run("key -2");
		}
		run("key -5");
		until(124);
	}

	/** The bag index of the herbs (item 1201) of mail 502, or -1. */
	static int herb() {
		Item it = new Item();
		it.id = 1201;
		return Item.packV.indexOf(it);
	}

	/** Whether a line of the box holds s. */
	static boolean shows(ShowMessage m, String s) {
		for (int i = 0; i < m.messageVector.size(); i++) {
			if (((String) m.messageVector.elementAt(i)).indexOf(s) >= 0) {
				return true;
			}
		}
		return false;
	}

	/** From any screen: 社交 and its tab i (附近 0, 好友 1, 帮会 2, 队伍 3, 黑名单 4, 仇人 5, PK模式 6). */
	void social(int tab) throws Exception {
		map();
		system(3);
		until(3);
		run("tap " + (65 + tab * 111) + " 56");
		assertEquals(new int[] { 25, 26, 249, 28, 29, 30, 223 }[tab], MyCanvas.optionUi.type);
	}

	/** Taps row i of the open tab's list (the selected row opens). */
	void row(int i) throws Exception {
		run("tap 100 " + (95 + i * 35), "wait 200");
		if (GameUI.gameUi.type == 3) {
			run("tap 100 " + (95 + i * 35));
		}
	}

	@Test
	public void mailAcceptWithPaymentThenReplyWithALetter() throws Exception {
		inbox(1);
		run("tap 28 112");
		assertTrue(message().startsWith("此邮件需要向对方支付:50金钱"));
		assertEquals(0, count(51));
		run("key -6");
		untilGot(51, 1);
		assertArrayEquals(new byte[] { 0, 0, 1, (byte) 0xf6, 1 }, body(51));
		host.waitMs(300);
		assertEquals(2, ItemMail.myMail.size());
		assertTrue(herb() >= 0);
		// the letter: 回复, 书写信件, the text, 发送; the answer lights the letter on the map
		run("key -1", "key -5");
		until(124);
		run("tap 418 91");
		until(235);
		run("key -5");
		until(237);
		run("tap 100 70", "text Thanks", "tap 28 91");
		untilGot(49, 1);
		assertEquals("Thanks", new String(body(49), 15, 6));
		until(9);
		host.waitMs(300);
		assertEquals(1, UserInfo.newMailCount);
		map();
		run("tap 170 10");
		until(9);
	}

	@Test
	public void moneyMailToAFriendAfterTheChecks() throws Exception {
		enter();
		social(1);
		row(0);
		until(44);
		run("key 52");
		until(235);
		run("key 51");
		until(35);
		run("tap 28 112");
		assertTrue(message().startsWith("请先选择交易物品！"));
		run("key -7", "key -7", "key 50");
		until(236);
		run("tap 100 70", "text 0", "tap 28 91");
		assertTrue(message().startsWith("赠送金额不能为0！"));
		run("key -7", "tap 100 70", "text 100", "tap 28 91");
		untilGot(49, 1);
		assertArrayEquals(new byte[] { 0, 0, 3, (byte) 0xea, 0, 0, 0, 0, 0, 0, 0, 0, 100, (byte) 0x80, 0, 1 },
				body(49));
		until(44);
		// the sent box: mail 601, deleted there
		map();
		system(7);
		until(9);
		run("tap 595 56");
		untilGot(48, 2);
		run("wait 300", "tap 100 95");
		until(123);
		run("tap 28 91");
		untilGot(51, 1);
		assertArrayEquals(new byte[] { 0, 0, 2, 0x59, 3 }, body(51));
	}

	@Test
	public void friendsBlacklistFiltersHisChatUntilRestored() throws Exception {
		enter();
		social(1);
		assertEquals("Wanderer", ((Friend) Friend.friendList.elementAt(0)).username);
		row(0);
		until(44);
		run("key 55");
		assertTrue(message().startsWith("你要将 Wanderer 加入黑名单吗?"));
		run("key -6");
		untilGot(24, 1);
		assertArrayEquals(new byte[] { 0, 0, 3, (byte) 0xea, 5 }, body(24));
		assertEquals(1, Friend.blackName.size());
		// his world chat is dropped, mine shown
		map();
		run("key 42");
		until(163);
		run("key -6", "press 世界频道 Hello all");
		untilGot(138, 1);
		host.waitMs(300);
		ShowMessage world = GameFunction.ChatMessage[GameUI.publicChat];
		assertTrue(shows(world, "Hello all"));
		assertTrue(!shows(world, "Hi Hero"));
		// restored from the blacklist, he is heard again
		map();
		social(4);
		row(0);
		until(64);
		run("key 49");
		untilGot(24, 2);
		assertArrayEquals(new byte[] { 0, 0, 3, (byte) 0xea, 6 }, body(24));
		assertEquals(0, Friend.blackName.size());
		until(0);
		run("key 42", "key -6", "press 世界频道 Hello all");
		untilGot(138, 2);
		host.waitMs(300);
		assertTrue(shows(world, "Hi Hero"));
	}

	@Test
	public void friendsRemoveAddBackAndGift() throws Exception {
		enter();
		social(1);
		row(0);
		until(44);
		run("key 54");
		assertTrue(message().startsWith("你要和Wanderer断绝关系吗?"));
		run("key -6");
		untilGot(24, 1);
		assertArrayEquals(new byte[] { 0, 0, 3, (byte) 0xea, 2 }, body(24));
		host.waitMs(300);
		assertEquals(0, Friend.friendList.size());
		// blacklisted from the nearby list's menu, then 加为好友 in the blacklist's (24 type 1): a
		// friend again, off the blacklist, and his online state told
		map();
		social(0);
		row(0);
		until(38);
		run("key 57", "key -6");
		untilGot(24, 2);
		map();
		social(4);
		row(0);
		until(64);
		run("key 50");
		untilGot(24, 3);
		assertArrayEquals(new byte[] { 0, 0, 3, (byte) 0xea, 1 }, body(24));
		host.waitMs(300);
		assertEquals(1, Friend.friendList.size());
		assertEquals(0, Friend.blackName.size());
		assertTrue(shows(MyCanvas.showChatMessage, "好友 Wanderer上线了"));
		// a gift: 赠送礼物, 鲜花
		map();
		social(1);
		row(0);
		until(44);
		run("key 53");
		until(227);
		run("key 49");
		untilGot(146, 1);
		assertArrayEquals(new byte[] { 0, 0, 3, (byte) 0xea, 0 }, body(146));
		host.waitMs(300);
		assertTrue(message().startsWith("Wanderer thanks you"));
	}

	/** Nearby 0: Wanderer's actions menu. */
	void actions() throws Exception {
		map();
		social(0);
		row(0);
		until(38);
	}

	@Test
	public void playerActionsViewWhisperDuelAttackWar() throws Exception {
		enter();
		actions();
		// the list under the menu stays below the tab bar: tab 好友 keeps its colour
		host.waitMs(300);
		synchronized (host.canvas) {
			assertEquals(0xff000000 | UiPaint.scheme()[0], host.canvas.getFrame().getPixel(125, UiPaint.wordH() + 18));
		}
		run("key 49");
		until(19);
		assertTrue(shows(GameFunction.addPointMessage, "Wanderer"));
		run("key -7", "key 50");
		until(70);
		run("press 确定 Psst");
		untilGot(138, 1);
		assertArrayEquals(new byte[] { 0, 0, 3, (byte) 0xea, (byte) 0x80, 4, 'P', 's', 's', 't' }, body(138));
		host.waitMs(300);
		assertTrue(shows(GameFunction.ChatMessage[GameUI.privateChat], "Psst"));
		// the chat line on the map
		map();
		assertTrue(shows(GameFunction.ChatCutMessage, "【密】<角色Hero,1001>:Psst"));
		actions();
		run("key 54");
		untilGot(93, 1);
		assertArrayEquals(new byte[] { 0, 0, 3, (byte) 0xea }, body(93));
		// 帮会攻击 needs a guild rank: the client's message, nothing sent
		actions();
		for (int i = 0; i < 9; i++) {
			run("key -2");
		}
		run("key -5");
		assertTrue(message().startsWith("您无权进行此操作"));
		assertEquals(0, count(30));
		// 帮会宣战 asks first
		run("key -7");
		actions();
		for (int i = 0; i < 10; i++) {
			run("key -2");
		}
		run("key -5");
		assertTrue(message().startsWith("您真的要发动战争吗？"));
		assertEquals(0, count(39));
		run("key -6");
		untilGot(39, 1);
		assertArrayEquals(new byte[] { 0, 0, 3, (byte) 0xea }, body(39));
	}

	@Test
	public void teamInviteKickLeadFollowLeave() throws Exception {
		enter();
		actions();
		run("key 52");
		untilGot(17, 1);
		assertArrayEquals(new byte[] { 0, 0, 3, (byte) 0xea }, body(17));
		host.waitMs(300);
		assertEquals(2, MyCanvas.teamMember.size());
		assertTrue(UserInfo.mysefus.isTeamLeader);
		// the 社交 window under the menu: its 队伍 tab opens now
		until(3);
		run("tap 398 56");
		assertEquals(28, MyCanvas.optionUi.type);
		// the team on the HUD (its label toggles it): tapping him makes him the target
		map();
		run("tap 30 85");
		assertTrue(MyCanvas.isTeam);
		run("tap 40 150");
		assertEquals(1002, UserInfo.mysefus.targetUs.id);
		run("key -7");
		// 队伍: 跟随队长, 离开队伍, Hero, Wanderer; his menu: 踢出队伍
		social(3);
		row(3);
		until(61);
		run("key 50");
		untilGot(21, 1);
		host.waitMs(300);
		assertEquals(1, MyCanvas.teamMember.size());
		// again, then 委任队长: he leads, I follow his trail
		actions();
		run("key 52");
		untilGot(17, 2);
		map();
		social(3);
		row(3);
		until(61);
		run("key 49");
		untilGot(22, 1);
		host.waitMs(300);
		assertTrue(!UserInfo.mysefus.isTeamLeader);
		assertEquals(1002, MyCanvas.leaderUs.id);
		map();
		social(3);
		row(0);
		until(0);
		untilGot(23, 1);
		assertTrue(UserInfo.mysefus.isFollow);
		host.waitMs(2000);
		assertEquals(MyCanvas.leaderUs.x, MyCanvas.followX[0]);
		assertTrue(UserInfo.mysefus.aimI > 5);
		social(3);
		row(1);
		untilGot(20, 1);
		host.waitMs(300);
		assertEquals(0, MyCanvas.teamMember.size());
		assertTrue(!UserInfo.mysefus.inTeam);
	}
}
