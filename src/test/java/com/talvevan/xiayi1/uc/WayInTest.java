package com.talvevan.xiayi1.uc;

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
 * The way in (issue 6): from the title screen through login, server, role and into the map, with
 * the stand-in server answering. Each test drives the client as a user does (keys, the text form).
 */
@RunWith(MidpTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class WayInTest {
	Host host;

	@After
	public void stop() {
		if (host != null) {
			host.stop();
		}
	}

	void run(String... lines) throws Exception {
		for (int i = 0; i < lines.length; i++) {
			host.run(lines[i]);
		}
	}

	/** Waits up to 10 s for the screen type. */
	void until(int type) throws Exception {
		for (int i = 0; i < 100 && (GameUI.gameUi == null || GameUI.gameUi.type != type); i++) {
			host.waitMs(100);
		}
		assertEquals(type, GameUI.gameUi.type);
	}

	/** Waits up to 10 s for the server to receive the command. */
	void untilGot(int cmd) throws Exception {
		for (int i = 0; i < 100 && !got(cmd); i++) {
			host.waitMs(100);
		}
		assertTrue("server got " + cmd, got(cmd));
	}

	/** The body of the last request cmd the server received. */
	byte[] body(int cmd) {
		int i = host.server.received.lastIndexOf(new Integer(cmd));
		return i < 0 ? null : (byte[]) host.server.bodies.elementAt(i);
	}

	/** The text of the first dialog waiting. */
	String message() {
		return ((Message) MyCanvas.messageVector.firstElement()).message;
	}

	int count(int cmd) {
		int n = 0;
		for (int i = 0; i < host.server.received.size(); i++) {
			n += host.server.received.elementAt(i).equals(new Integer(cmd)) ? 1 : 0;
		}
		return n;
	}

	boolean got(int cmd) {
		return host.server.received.contains(new Integer(cmd));
	}

	/** Starts the game and waits for the title. */
	void title() throws Exception {
		host = new Host().start();
		until(186);
	}

	/** Title, 账号登录 (the UC choice 325, then 游戏账号登录), the two fields, then 游戏登陆. */
	void login(String name, String password) throws Exception {
		title();
		run("key -2", "key -5", "key 50", "key -5", "text " + name, "key -2", "key -5", "text " + password, "key -6");
	}

	/** Logs in and picks the first server: the role list. */
	void roles() throws Exception {
		login("player", "secret");
		until(188);
		run("key -5");
		until(193);
	}

	@Test
	public void accountLoginShowsTheServerList() throws Exception {
		login("player", "secret");
		until(188);
		assertTrue(got(2053));
		assertEquals("player", GameUI.loginName);
		assertEquals(1, MyCanvas.serverList.size());
	}

	@Test
	public void shortNameShowsTheClientsMessage() throws Exception {
		login("abc", "secret");
		assertEquals(192, GameUI.gameUi.type);
		assertTrue(message().startsWith("用户名和密码长度至少要四位！"));
		assertTrue(!got(2053));
	}

	@Test
	public void serverListRefreshesAndOpensTheGameSocket() throws Exception {
		login("player", "secret");
		until(188);
		int asked = count(2056);
		run("key -2", "key -5", "wait 300");
		assertEquals(asked + 1, count(2056));
		run("key -1", "key -5");
		until(193);
		assertTrue(got(2055) && got(1));
		assertEquals("Hero", ((Object[]) MyCanvas.roleList.elementAt(0))[0]);
	}

	@Test
	public void deleteRoleAsksThenSendsIt() throws Exception {
		roles();
		run("key -2", "key -5");
		assertTrue(MyCanvas.initGameErrorMessage);
		assertTrue(!got(3));
		run("key -6", "wait 500");
		assertArrayEquals(new byte[] { 0, 0, 0x03, (byte) 0xe9, 2 }, body(3));
		assertEquals(0, MyCanvas.roleList.size());
	}

	@Test
	public void enterGameLoadsTheMapAndPolls() throws Exception {
		roles();
		run("key -5");
		untilGot(0);
		assertEquals(4, MyCanvas.m_GameStates);
		assertEquals(0, GameUI.gameUi.type);
		assertTrue(GameMap.mapinit);
		assertEquals(1001, MyCanvas.secenMap.mapId);
		assertEquals(0, ManageRun.cmd);
		int[] queued = { 88, 26, 41, 109, 118, 100, 7 };
		for (int i = 0; i < queued.length; i++) {
			assertTrue("sent " + queued[i], got(queued[i]));
		}
	}
}
