package com.talvevan.xiayi1.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.junit.After;

/**
 * What the job tests share: the host they run the game on (stopped after each test), the way in,
 * and the waits for screens, requests and dialogs. The game loop runs in real time, so each wait
 * gives a loaded machine up to 20 s.
 */
public abstract class Hosted {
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

	/** Waits for the condition; fails with what unless it holds. */
	void waitFor(String what, BooleanSupplier c) throws Exception {
		assertTrue(what, host.until(c, 20000));
	}

	void waitFor(BooleanSupplier c) throws Exception {
		waitFor("", c);
	}

	/**
	 * Waits for the screen type, built and with no request waited on: keys are dropped until then
	 * (the map takes them unbuilt).
	 */
	void until(int type) throws Exception {
		host.until(() -> GameUI.gameUi != null && GameUI.gameUi.type == type
				&& (type == 0 || GameUI.gameUi.state != 0) && !MyCanvas.waitStart, 20000);
		assertEquals(type, GameUI.gameUi.type);
	}

	int count(int cmd) {
		int n = 0;
		for (int i = 0; i < host.server.received.size(); i++) {
			n += host.server.received.elementAt(i).equals(new Integer(cmd)) ? 1 : 0;
		}
		return n;
	}

	boolean got(int cmd) {
		return count(cmd) > 0;
	}

	/** Waits for the server to have received the command n times in all. */
	void untilGot(int cmd, int n) throws Exception {
		host.until(() -> count(cmd) >= n, 20000);
		assertEquals("times the server got " + cmd, n, count(cmd));
	}

	/** The body of the n-th request cmd (from 1), waiting for it; null if it did not come. */
	byte[] body(int cmd, int n) throws Exception {
		host.until(() -> count(cmd) >= n, 5000);
		for (int i = 0, k = n; i < host.server.received.size(); i++) {
			if (host.server.received.elementAt(i).equals(new Integer(cmd)) && --k == 0) {
				return (byte[]) host.server.bodies.elementAt(i);
			}
		}
		return null;
	}

	/** The body of the last request cmd, waiting for one; null if none came. */
	byte[] body(int cmd) throws Exception {
		host.until(() -> got(cmd), 5000);
		return host.server.last(cmd);
	}

	/** Waits for a dialog; the text of the first one waiting. */
	String message() throws Exception {
		waitFor("a dialog", () -> !MyCanvas.messageVector.isEmpty());
		return ((Message) MyCanvas.messageVector.firstElement()).message;
	}

	/** Starts the game: the title menu. */
	void title() throws Exception {
		host = new Host().start();
		until(186);
	}

	/** The title, then typeLogin. */
	void login(String name, String password) throws Exception {
		title();
		typeLogin(name, password);
	}

	/** From the title: 账号登录 (the UC choice 325, then 游戏账号登录), the two fields, then 游戏登陆. */
	void typeLogin(String name, String password) throws Exception {
		run("key -2", "key -5", "key 50", "key -5", "text " + name, "key -2", "key -5", "text " + password, "key -6");
	}

	/** Quick login (the UC choice 325, the SDK's login once it is ready), the first server: the roles. */
	void toRoles() throws Exception {
		title();
		run("key -5");
		until(325);
		waitFor("the SDK", () -> Tribe.uc.sdkInited);
		run("key -5");
		server();
	}

	/** Account login as name, the first server: the roles. */
	void toRoles(String name, String password) throws Exception {
		login(name, password);
		server();
	}

	/** The first server, once the list came (its screen is rebuilt then). */
	void server() throws Exception {
		waitFor("the servers", () -> !MyCanvas.serverList.isEmpty());
		until(188);
		run("key -5");
		until(193);
	}

	/** From the roles, once they came: the first role, on its map. */
	void toMap() throws Exception {
		waitFor("the roles", () -> !MyCanvas.roleList.isEmpty());
		run("key -5");
		waitFor("the map", () -> GameMap.mapinit && MyCanvas.m_GameStates == 4);
		until(0);
	}
}
