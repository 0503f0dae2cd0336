/*
 * Runs guild, PK-mode and chat jobs through a SocialTest held as a field rather than as a base
 * class, so every navigation helper and every body check goes through t. Each test drives keys and
 * taps, then waits with untilGot for the n-th request of a command before comparing its bytes.
 * Several bodies start with the four bytes 0,0,3,0xea, the big-endian int 3*256+234 = 1002, the id
 * that chatFriend and the nearby player carry.
 */
package com.talvevan.xiayi1.uc;

import static com.talvevan.xiayi1.uc.SocialTest.shows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.MidpTestRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Jobs between players, the second part: the guild, PK mode and the enemy list, and
 * chat, driven as SocialTest does (with its helpers).
 */
@RunWith(MidpTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SocialChatTest {
	/**
	 * JUnit makes a new instance of this class for each test method, so each test gets a fresh
	 * SocialTest as well.
	 */
	SocialTest t = new SocialTest();

	@After
	public void stop() {
		t.stop();
	}

	@Test
	public void guildCreatedThenMembersPositionsPagesInfoAndWar() throws Exception {
		t.enter();
		t.social(2);
		t.row(0);
		t.until(139);
		t.run("key -5", "press 确定 Wolf", "key -6");
		t.untilGot(29, 1);
		// The two bytes before the name end in 4, the length of "Wolf".
		assertArrayEquals(new byte[] { (byte) 0x80, 4, 'W', 'o', 'l', 'f' }, t.body(29));
		t.until(3);
		assertEquals("Wolf", UserInfo.myself.guildname);
		assertEquals(1, UserInfo.grade);
		// 帮会成员: 帮会信息, 帮会公告, Hero, Wanderer; his 任命职位 长老 (2)
		t.social(2);
		t.run("key -5");
		t.until(27);
		t.untilGot(32, 1);
		t.run("wait 300", "key -2", "key -2", "key -2", "key -5");
		t.until(49);
		t.run("key 49");
		t.until(48);
		t.run("key 50");
		t.untilGot(36, 1);
		// After the member id 1002 comes the single byte of the position chosen with key 50.
		assertArrayEquals(new byte[] { 0, 0, 3, (byte) 0xea, 2 }, t.body(36));
		// 下一页: the members from 20 on
		t.until(49);
		t.run("key 53");
		t.untilGot(32, 2);
		// Two four-byte ints, each 20; the first is where the page starts.
		assertArrayEquals(new byte[] { 0, 0, 0, 20, 0, 0, 0, 20 }, t.body(32));
		t.until(27);
		t.host.waitMs(300);
		assertEquals(1003, ((Friend) Friend.guildList.elementAt(0)).id);
		// 帮会信息 asks for the guild's state (37)
		t.run("key -5");
		t.until(47);
		t.untilGot(37, 1);
		// The guild's state arrives some time after request 37, so the wait polls FullMessage
		// before guildTitle is read.
		t.host.until(() -> shows(GameFunction.FullMessage, "帮主"), 3000);
		assertEquals("帮主", UserInfo.guildTitle);
		assertTrue(shows(GameFunction.FullMessage, "帮主"));
		// 帮会列表: the name looked for (none: all), then war on Bears, asked first
		t.map();
		t.social(2);
		t.run("key -2", "key -5");
		t.until(139);
		t.run("key -6");
		t.untilGot(38, 1);
		t.until(156);
		t.run("wait 300", "key -2", "key -5");
		t.until(232);
		t.run("key 49");
		assertTrue(t.message().startsWith("您真的要发动战争吗？"));
		t.run("key -6");
		t.untilGot(39, 1);
		// Unlike the war declared from the actions menu, which sends player 1002, this body holds
		// the chosen guild's int, 92.
		assertArrayEquals(new byte[] { 0, 0, 0, 92 }, t.body(39));
		// with a rank, 帮会攻击 on a player is sent (30)
		t.actions();
		// Nine moves down reach 帮会攻击, which now sends 30 because the guild was made and grade is
		// 1.
		for (int i = 0; i < 9; i++) {
			t.run("key -2");
		}
		t.run("key -5");
		t.untilGot(30, 1);
		assertArrayEquals(new byte[] { 0, 0, 3, (byte) 0xea }, t.body(30));
	}

	@Test
	public void pkModeAndEnemyList() throws Exception {
		t.enter();
		t.social(6);
		t.row(3);
		t.untilGot(106, 1);
		// Row 3 of the PK tab goes out as the byte 4, and the reply leaves pkType at 3.
		assertArrayEquals(new byte[] { 4 }, t.body(106));
		t.host.waitMs(300);
		assertEquals(3, GameUI.pkType);
		t.map();
		t.social(5);
		t.untilGot(105, 1);
		t.host.waitMs(300);
		assertEquals("Bandit", ((Friend) Friend.pkList.elementAt(0)).username);
		t.row(0);
		t.until(234);
		t.run("key 50");
		t.untilGot(24, 1);
		// Key 50 sends player 1003 (0x03eb) with action 7, after which pkList is empty.
		assertArrayEquals(new byte[] { 0, 0, 3, (byte) 0xeb, 7 }, t.body(24));
		t.host.waitMs(300);
		assertEquals(0, Friend.pkList.size());
	}

	@Test
	public void chatWorldAndAreaLinesInTheirChannelColours() throws Exception {
		t.enter();
		t.run("key 42");
		t.until(163);
		t.run("key -6", "press 世界频道 Hello all");
		t.untilGot(138, 1);
		// The body starts with the four-byte value -4 for the world channel, then 0x80 and the
		// length 9 of "Hello all", then its bytes.
		assertArrayEquals(new byte[] { -1, -1, -1, -4, (byte) 0x80, 9, 'H', 'e', 'l', 'l', 'o', ' ', 'a', 'l', 'l' },
				t.body(138));
		t.host.waitMs(300);
		ShowMessage world = GameFunction.ChatMessage[GameUI.publicChat];
		assertEquals("<颜色f9a623>【世】<角色Hero,1001>:Hello all", world.messageVector.elementAt(0));
		assertTrue(shows(world, "<角色Wanderer,1002>:Hi Hero"));
		t.run("key -6", "press 区域频道 Hello");
		t.untilGot(138, 2);
		t.host.waitMs(300);
		// The area line goes into the same publicChat box, last, in colour e70dd0, where the world
		// line used f9a623.
		assertEquals("<颜色e70dd0>【区】<角色Hero,1001>:Hello", world.messageVector.lastElement());
	}

	@Test
	public void chatWhisperFromANameThenTheWhisperHistory() throws Exception {
		t.enter();
		t.run("key 42");
		t.until(163);
		t.run("key -6", "press 世界频道 Hello all");
		t.host.until(() -> GameFunction.ChatMessage[GameUI.publicChat].messageVector.size() >= 2, 3000);
		// his name on the second line: 私聊, then the form's button with his name
		t.run("tap 90 139", "tap 90 139");
		t.until(164);
		assertEquals(1002, GameUI.chatFriend.id);
		t.run("key 49");
		t.until(163);
		t.run("press Wanderer Psst");
		t.untilGot(138, 2);
		// Target 1002, then the length 4 and "Psst".
		assertArrayEquals(new byte[] { 0, 0, 3, (byte) 0xea, (byte) 0x80, 4, 'P', 's', 's', 't' }, t.body(138));
		t.host.waitMs(300);
		assertTrue(shows(GameFunction.ChatMessage[GameUI.privateChat], "<颜色e70dd0>【密】<角色Hero,1001>:Psst"));
		// 密语 (no whispers yet): 174, 下一页 asks for the history (137)
		t.run("tap 640 49", "key -5");
		t.until(174);
		t.run("key 50");
		t.untilGot(137, 1);
		assertArrayEquals(new byte[] { 0, 0, 0, 0, 0, 0, 0, 10 }, t.body(137));
		t.host.waitMs(300);
		assertTrue(shows(GameFunction.ChatMessage[GameUI.secretChat], "<角色Wanderer,1002>01-02 10:30:Are you there?"));
	}

	@Test
	public void chatEmoteAndAnItemLinkFromTheBag() throws Exception {
		// inbox(1) enters the game itself; accepting the mail with -6 (51) puts the herbs, item
		// 1201, in the bag that is used below.
		t.inbox(1);
		t.run("tap 28 112", "key -6");
		t.untilGot(51, 1);
		t.map();
		t.run("key 42");
		t.until(163);
		t.run("key -6", "press 表情");
		t.until(273);
		t.run("key -4", "key -5", "press 世界频道");
		t.untilGot(138, 1);
		// An emote goes out as text: the two chars at offset 6, past the four-byte channel and the
		// two-byte length, end in "1]".
		assertEquals("1]", new String(t.body(138), 6, 2));
		t.run("key -6", "press 包裹");
		t.until(198);
		// herb() gives the bag index of item 1201, and -4 is pressed once for each step of that
		// index.
		for (int i = 0; i < SocialTest.herb(); i++) {
			t.run("key -4");
		}
		t.run("key -5", "press 世界频道");
		t.untilGot(138, 2);
		// The item link is sent as the tag <图片1201>, carrying the item id, read as UTF-8 past the
		// same six leading bytes.
		assertEquals("<图片1201>", new String(t.body(138), 6, t.body(138).length - 6, "UTF-8"));
	}
}
