/*
 * Drives NPC jobs in the hosted game with scripted keys and taps, then checks the bytes the client
 * sent for a command (body(n)) and the state the server's replies leave in static game fields.
 * Each test starts from map(), either directly or through talk(), and pick() then walks down the
 * open menu. Each input that opens a screen is followed by until() with that screen's number, so
 * the next input lands on the new screen. Fixed waits of 300 ms give a reply time to be read
 * before its effects are asserted.
 */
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
 * Jobs with NPCs: the dialog and its services, tasks, the quiz, camp war, help texts and
 * the message boards, driven as a user does from the map of the stand-in (the Old man, NPC 1).
 */
@RunWith(MidpTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class NpcTest extends Hosted {
	/** UC login, the first server and role: on the map with the Old man in view. */
	void map() throws Exception {
		toRoles();
		toMap();
		// Three drawn users and a filled task list mean the Old man and the server's tasks are in
		// place before any key is sent.
		waitFor("the Old man and the tasks", () -> UserManage.drawUser.size() >= 3 && !Task.myTask.isEmpty());
		host.waitMs(500);
	}

	/** On the map: -5 picks the nearest (the Old man), -5 again talks to him. */
	Npc talk() throws Exception {
		map();
		run("key -5", "key -5");
		until(24);
		// Returns NPC 1 so callers can read its menuList and state once the replies to the talk
		// have arrived.
		return GameMap.getNpc(1);
	}

	/** In the Old man's menu: down n rows, then select. */
	void pick(int n) throws Exception {
		// n counts moves from the top row, so pick(0) selects the first entry.
		for (int i = 0; i < n; i++) {
			run("key -2");
		}
		run("key -5");
	}

	@Test
	public void fireOnTheOldManOpensHisMenuAndActivities() throws Exception {
		Npc npc = talk();
		// Opening the talk sends both 162 and 41, so both bodies are checked before any reply is
		// read.
		assertArrayEquals(new byte[] { 1, 0, 0, 1 }, body(162));
		assertArrayEquals(new byte[] { 0, 1 }, body(41));
		host.waitMs(300);
		assertEquals(6, npc.menuList.size());
		assertEquals(2, MyCanvas.autoMenuList.size());
		assertEquals(3, npc.state);
		pick(6);
		until(310);
		assertArrayEquals(new byte[] { 0, 0, 11, 2 }, body(162));
		run("key -5");
		until(323);
	}

	@Test
	public void doubleTapAndTheHudButtonTalk() throws Exception {
		map();
		run("tap 416 150", "tap 416 150");
		until(24);
		run("key -7");
		until(0);
		run("tap 772 322");
		until(24);
	}

	@Test
	public void acceptThenHandInSendTaskDeals() throws Exception {
		Npc npc = talk();
		host.waitMs(300);
		// Entry 1 is a task whose name carries the 可交 suffix; pick(0) opens entry 0 instead.
		assertEquals("Lost letter(可交)", GameUI.nameOf(npc.menuList.elementAt(1), 0));
		pick(0);
		until(23);
		run("key -6");
		// Body 42 is an action byte, then a two-byte task id: accepting sends action 0 with task
		// 2, the hunt that getTask((short) 2) reads next.
		assertArrayEquals(new byte[] { 0, 0, 2 }, body(42));
		host.waitMs(300);
		Task wolf = Task.getTask((short) 2);
		assertEquals(1, wolf.status);
		// The last menu entry is an Object[] that holds its task at index 1, and that task shows
		// status 1 after the accept.
		assertEquals(1, ((Task) ((Object[]) npc.menuList.lastElement())[1]).status);
		run("key -7");
		until(24);
		pick(0);
		until(23);
		run("key -6");
		// Handing in sends action 1 with task 3, yet the reply also leaves task 2 at status 2,
		// with its new desc and the 完成 suffix.
		assertArrayEquals(new byte[] { 1, 0, 3 }, body(42));
		host.waitMs(300);
		assertEquals(2, wolf.status);
		assertEquals("The wolf is gone.", wolf.desc);
		assertEquals("Wolf hunt(完成)", GameUI.nameOf(wolf, 0));
		// the letter is handed in; the hunt (back on the NPC with push 55) is under way
		assertEquals(2, npc.state);
	}

	@Test
	public void abandonAsksFirst() throws Exception {
		map();
		run("key -7");
		until(31);
		run("key -2", "key -2", "key -5");
		until(2);
		assertEquals("First steps(进行中)", UiPaint.labelsOf(GameUI.gameUi)[1]);
		run("key -2", "key -5");
		until(23);
		run("key -6");
		// The first -6 only raises the confirm message and sends no 42; the second confirms,
		// sending action 2 with task 1, which is then gone.
		assertTrue(MyCanvas.initGameErrorMessage);
		assertTrue(!host.server.received.contains(new Integer(42)));
		run("key -6");
		assertArrayEquals(new byte[] { 2, 0, 1 }, body(42));
		host.waitMs(300);
		assertEquals(null, Task.getTask((short) 1));
	}

	@Test
	public void trackerLineOpensItsTask() throws Exception {
		talk();
		host.waitMs(300);
		pick(0);
		until(23);
		run("key -6", "wait 300", "key -7", "key -7");
		until(0);
		// h is one of four equal rows between the foot of the HUD image plus 10 and the top of the
		// joystick circle; the taps below aim at the middle of rows 1 and 2.
		int h = (GameFunction.RockerCircleY - GameFunction.RockerCircleR - (GameUI.txkImage.getHeight() + 10)) / 4;
		// two objectives left: the second line holds its own alone, and only its text takes a tap
		Task t = Task.getTask((short) 2);
		t.memo = new String[] { "Wolf ", "Bear " };
		t.count = new int[2];
		t.countMax = new int[] { 1, 1 };
		// x sits 10 pixels past the end of the text "Bear 0/1", so this tap on row 2 misses the
		// text and the screen stays at 0.
		int x = 5 + GameFunction.small_Font.stringWidth("Bear 0/1") + 10;
		run("tap " + x + " " + (GameUI.txkImage.getHeight() + 10 + 2 * h + h / 2));
		assertEquals(0, GameUI.gameUi.type);
		run("tap 20 " + (GameUI.txkImage.getHeight() + 10 + h + h / 2));
		until(23);
		assertEquals(2, ((Task) GameUI.gameUi.object).taskId);
	}

	@Test
	public void hintsComeFromTheServer() throws Exception {
		map();
		run("key -7", "key -2", "key -2", "key -5");
		until(2);
		run("key -5");
		until(22);
		// Body 91 is empty; the two hints the test expects arrive later in taskAwoke.
		assertArrayEquals(new byte[0], body(91));
		host.waitMs(300);
		assertEquals(2, MyCanvas.taskAwoke.size());
	}

	@Test
	public void quizQuestionIsAnsweredWithItsDigit() throws Exception {
		talk();
		host.waitMs(300);
		pick(7);
		until(157);
		run("key 49");
		// Key 49 is the digit 1 and the body ends with that 1; in the next test key 50 ends it
		// with 2.
		assertArrayEquals(new byte[] { 0, 0, 0, 0, 0, 7, 1 }, body(135));
		until(0);
	}

	@Test
	public void questionListOpensAQuestion() throws Exception {
		talk();
		host.waitMs(300);
		pick(4);
		until(144);
		host.waitMs(300);
		run("key -5");
		until(157);
		run("key 50");
		assertArrayEquals(new byte[] { 0, 0, 0, 0, 0, 8, 2 }, body(135));
	}

	@Test
	public void joiningTheRedSideMovesToTheBattlefield() throws Exception {
		talk();
		host.waitMs(300);
		pick(2);
		until(311);
		host.waitMs(300);
		run("key -5");
		until(312);
		assertArrayEquals(new byte[] { 1, 0, 0, 0, 0, 0, 0, 0, 0 }, body(164));
		// These keys choose the red side and confirm with -6; after the reply the player is on the
		// war map with red score 10.
		run("key -5", "key -2", "key -2", "key -5", "key -6");
		assertArrayEquals(new byte[] { 1, 1, 1 }, body(166));
		host.waitMs(500);
		assertTrue(UserInfo.mysefus.inBattlefield && UserInfo.mysefus.isRed);
		assertEquals(MyCanvas.sjwarMapID, MyCanvas.secenMap.mapId);
		assertEquals(10, MyCanvas.RedScore);
	}

	@Test
	public void scoresAreAskedForTheWar() throws Exception {
		talk();
		host.waitMs(300);
		pick(3);
		until(313);
		assertArrayEquals(new byte[] { 1 }, body(168));
		host.waitMs(300);
		assertEquals(20, MyCanvas.BlueScore);
	}

	@Test
	public void helpTopicShowsItsText() throws Exception {
		map();
		run("key -7", "key -1", "key -1", "key -5");
		until(138);
		run("key -5");
		until(135);
		// Topic 1 is asked as a four-byte int, and the reply's text is cached in Npc.helpCache
		// under Integer 1.
		assertArrayEquals(new byte[] { 0, 0, 0, 1 }, body(109));
		host.waitMs(300);
		assertEquals("新手入门：点击地面行走，点击人物对话。", ((Message) Npc.helpCache.get(new Integer(1))).message);
	}

	@Test
	public void boardIsReadAndPostedTo() throws Exception {
		talk();
		host.waitMs(300);
		pick(5);
		until(66);
		run("key -2", "key -5");
		until(148);
		assertArrayEquals(new byte[] { -1, -2 }, body(41));
		host.waitMs(300);
		run("key -5");
		until(149);
		assertArrayEquals(new byte[] { 1 }, body(133));
		host.waitMs(300);
		run("key -5");
		until(150);
		run("key -5");
		until(151);
		run("key -7", "key -2", "key -5");
		until(152);
		// The text commands type the title and then the body; body 132 starts with 1, then a
		// two-byte count 2 and the two chars of 你好 as UTF-16 units 0x4F60 and 0x597D.
		run("key -5", "text 你好", "key -2", "key -5", "text 大家好", "key -6");
		byte[] b = body(132);
		assertEquals(1, b[0]);
		assertArrayEquals(new byte[] { 0, 2, 0x4f, 0x60, 0x59, 0x7d }, java.util.Arrays.copyOfRange(b, 1, 7));
	}
}
