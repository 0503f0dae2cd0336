/*
 * Drives the game client through its way in and out: account, register and UC login, server and
 * line choice, role delete and create, entering the map, password and lock code, logout, exit and
 * the user centre. It uses helpers inherited from Hosted. Each test feeds scripted keys, taps and
 * text with run, then blocks with until on a client state number or with waitFor on a condition.
 * It then asserts the client's static fields and the bodies recorded for each command number.
 * roles and enter are shared preludes, so a change on the login path moves every test that starts
 * from them.
 */
package com.talvevan.xiayi1.uc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;

import javax.microedition.MidpTestRunner;
import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.sun.net.httpserver.HttpServer;

import cn.uc.gamesdk.UCGameSDK;

/**
 * The way in: from the title screen through login, server, line and role into the map,
 * and out again, with the stand-in server answering. Each test drives the client as a user does
 * (keys, taps, the text form) and checks the client's state and what the server received.
 */
@RunWith(MidpTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class WayInTest extends Hosted {
	/** Logs in and picks the first server: the role list. */
	void roles() throws Exception {
		// The role-list, create-role, enter-game, password and logout tests all start from this
		// call, so these credentials decide which account each of them uses.
		toRoles("player", "secret");
	}

	/** Enters the game with the first role and waits for the position poll. */
	void enter() throws Exception {
		roles();
		run("key -5");
		// It returns as soon as command 0 arrives, while the rest of entering may still be
		// running; a caller that needs the map loaded waits again with until.
		waitFor("server got 0", () -> got(0));
	}

	// ---------------------------------------------------------------- 1 account login

	@Test
	public void accountLoginShowsTheServerList() throws Exception {
		login("player", "secret");
		// Waiting for the state first makes the assertions see the handled reply rather than a
		// request still in flight.
		until(188);
		assertTrue(got(2053));
		assertEquals("player", GameUI.loginName);
		assertEquals(1, MyCanvas.serverList.size());
	}

	@Test
	public void loginReplyCutOffEndsTheWaitAndLoginGoesAgain() throws Exception {
		// a login channel that answers 200, then drops the connection inside the reply
		HttpServer cut = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// A one-element array lets the handler lambda change the count, since a lambda can only
		// capture an effectively final variable.
		int[] posts = new int[1];
		cut.createContext("/", e -> {
			posts[0]++;
			// It announces an 8-byte body but writes only 2 before closing, so the client hits the
			// end of the stream partway through the reply instead of getting an error status.
			e.sendResponseHeaders(200, 8);
			e.getResponseBody().write(new byte[] { 0, 0 });
			e.close();
		});
		cut.start();
		title();
		String url = "http://127.0.0.1:" + cut.getAddress().getPort() + "/center/GameComm";
		// All three entries point at the local server, so whichever one the client uses, the login
		// reaches this handler.
		MyCanvas.flashUrl = new String[] { url, url, url };
		typeLogin("player", "secret");
		// Both conditions are needed: the post must have arrived, and the client's wait flag must
		// have been cleared by the broken read. On the count alone, a wait that never ended would
		// still pass.
		waitFor("the wait ends", () -> posts[0] == 1 && !MyCanvas.waitStart);
		run("key -6");
		// A second post shows that key -6 sent a fresh request to the server.
		waitFor("sent again", () -> posts[0] == 2);
		cut.stop(0);
	}

	@Test
	public void shortNameShowsTheClientsMessage() throws Exception {
		// The three-letter name fails the client's own length check, so nothing should reach the
		// server.
		login("abc", "secret");
		until(192);
		assertTrue(message().startsWith("用户名和密码长度至少要四位！"));
		// The absence of command 2053 shows the login request never left the client.
		assertFalse(got(2053));
	}

	// ---------------------------------------------------------------- 2 register

	@Test
	public void registerAfterTheAgreement() throws Exception {
		title();
		run("key -2", "key -2", "key -5");
		// It checks only that a long text is showing, without pinning its wording.
		assertTrue(message().length() > 20);
		assertEquals(5, ((Message) MyCanvas.messageVector.firstElement()).type);
		run("key -7");
		until(186);
		run("key -5", "key -6");
		until(191);
		waitFor(() -> MyCanvas.messageVector.isEmpty());
		assertTrue(MyCanvas.messageVector.isEmpty());
		run("key -5", "text newbie", "key -2", "key -5", "text secret", "tap 91 91", "text 13800138000", "key -6");
		until(188);
		// The body is parsed with the client's own readString, so the test follows the client's
		// string encoding instead of assuming one.
		assertEquals("newbie", MyCanvas.readString(new DataInputStream(new ByteArrayInputStream(body(2054)))));
	}

	@Test
	public void badPhoneShowsTheClientsMessage() throws Exception {
		title();
		// The phone number differs from the one the register test accepts only in its second
		// digit, so the rejection has to come from the client's phone check.
		run("key -2", "key -2", "key -5", "key -6", "key -5", "text newbie", "key -2", "key -5", "text secret",
				"tap 91 91", "text 10800138000", "key -6");
		assertTrue(message().startsWith("请输入正确的手机号码！"));
		// No command 2054 means the form was stopped before sending.
		assertFalse(got(2054));
	}

	// ---------------------------------------------------------------- 3 UC login

	@Test
	public void ucLoginEntersWithTheSdkSession() throws Exception {
		title();
		run("key -5");
		until(325);
		run("key -5");
		until(188);
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(body(2053)));
		// The account name goes out empty. The session id that follows is compared with the SDK's
		// current value, because the SDK makes a new random id at each login.
		assertEquals("", MyCanvas.readString(in));
		assertEquals(UCGameSDK.defaultSDK().getSid(), MyCanvas.readString(in));
		assertEquals(102, in.readInt());
		assertTrue(Tribe.UCConect());
	}

	// ---------------------------------------------------------------- 4 server list

	@Test
	public void serverListRefreshesAndOpensTheGameSocket() throws Exception {
		login("player", "secret");
		until(188);
		// The count is taken first, so the refresh is measured as exactly one more request on top
		// of whatever the login already sent.
		int asked = count(2056);
		run("key -2", "key -5");
		waitFor(() -> count(2056) > asked);
		assertEquals(asked + 1, count(2056));
		// the reply rebuilds the list (state 0 until then drops keys)
		host.waitMs(500);
		until(188);
		run("key -1", "key -5");
		until(193);
		// Choosing a server must produce both command 2055 and command 1, and the role list must
		// then hold the server's role named Hero.
		assertTrue(got(2055) && got(1));
		assertEquals("Hero", ((Object[]) MyCanvas.roleList.elementAt(0))[0]);
	}

	// ---------------------------------------------------------------- 5 line

	@Test
	public void lineChoiceSendsTheLine() throws Exception {
		// Unlike the other logins, this one uses the name lines. After picking a server it waits
		// on state 195 before state 193.
		login("lines", "secret");
		until(188);
		run("key -5");
		until(195);
		run("key -2", "key -5");
		until(193);
		// The body is the single big-endian int 2, sent after one key -2 from the first entry.
		assertArrayEquals(new byte[] { 0, 0, 0, 2 }, body(4));
	}

	// ---------------------------------------------------------------- 6 role list

	@Test
	public void deleteRoleAsksThenSendsIt() throws Exception {
		roles();
		run("key -2", "key -5");
		// The question comes before any send: command 3 must not arrive until key -6 answers it.
		assertTrue(message().startsWith("你真的要删除该角色吗?"));
		assertFalse(got(3));
		run("key -6");
		waitFor("server got 3", () -> got(3));
		// The first four bytes match the body the enter test checks; the last byte is 2 here and 1
		// there.
		assertArrayEquals(new byte[] { 0, 0, 0x03, (byte) 0xe9, 2 }, body(3));
		waitFor(() -> MyCanvas.roleList.isEmpty());
		assertEquals(0, MyCanvas.roleList.size());
	}

	// ---------------------------------------------------------------- 7 create a role

	@Test
	public void createRoleSendsNameAndLook() throws Exception {
		roles();
		run("key -4", "key -5");
		until(194);
		run("tap 400 241", "text 侠客", "key -6");
		waitFor("server got 5", () -> got(5));
		byte[] b = body(5);
		// the nickname in writeString's char form, then sex, look = style * 2 + sex, style
		assertArrayEquals(new byte[] { 0, 2, 0x4f, (byte) 0xa0, 0x5b, (byte) 0xa2 }, Arrays.copyOf(b, 6));
		// The look byte is checked by the formula, not by a fixed value, so any style and sex the
		// form picks will pass. For example, sex 1 and style 3 give a look of 7.
		assertEquals(b[6] + 2 * b[8], b[7]);
		waitFor("server got 0", () -> got(0));
		assertEquals(4, MyCanvas.m_GameStates);
	}

	// ---------------------------------------------------------------- 8 entering the game

	@Test
	public void enterGameLoadsTheMapAndPolls() throws Exception {
		enter();
		// Entering also sends command 3. Its body ends in 1, where the delete test's ends in 2.
		assertArrayEquals(new byte[] { 0, 0, 0x03, (byte) 0xe9, 1 }, body(3));
		assertEquals(4, MyCanvas.m_GameStates);
		// The state check above can pass before the map loads, so until(0) comes before any map
		// field is read.
		until(0);
		assertTrue(GameMap.mapinit);
		assertEquals(1001, MyCanvas.secenMap.mapId);
		assertEquals(0, ManageRun.cmd);
		// Each of these commands must have been sent by the time the map is ready; the failure
		// message names the first one missing.
		int[] queued = { 88, 26, 41, 109, 118, 100, 7 };
		for (int i = 0; i < queued.length; i++) {
			assertTrue("sent " + queued[i], got(queued[i]));
		}
	}

	// ---------------------------------------------------------------- 9 network access mode

	@Test
	public void networkModeIsChosenOnTheTitle() throws Exception {
		title();
		run("key -2", "key -2", "key -2", "key -5");
		until(183);
		// A choice is made and confirmed, and wapType is read only once the client is back in
		// state 186.
		run("key -2", "key -5", "key -6");
		until(186);
		assertEquals(10, MyCanvas.wapType);
	}

	// ---------------------------------------------------------------- 10 password and lock code

	@Test
	public void changePasswordAndSetAndClearTheLockCode() throws Exception {
		enter();
		// 系统 -> 安全 (276, tab 修改密码), into the page, the three fields
		run("key -7", "key -4", "key -4", "key -2", "key -2", "key -5", "key -2", "key -5", "text wrong", "key -2",
				"key -5", "text newpass", "key -2", "key -5", "text newpass", "key -6");
		// The client catches the wrong old password itself, so no command 80 goes out.
		assertTrue(message().startsWith("旧密码不正确！"));
		assertFalse(got(80));
		run("key -7", "key -1", "key -1", "key -5", "text secret", "key -6");
		waitFor("server got 80", () -> got(80));
		// The new password may be stored some time after the send, so the test polls for it
		// instead of asserting at once.
		waitFor(() -> "newpass".equals(UserInfo.passWord));
		assertEquals("newpass", UserInfo.passWord);
		// 设置锁码: the next tab, two fields; the server's notice
		run("key -5", "key -4", "key -2", "key -5", "text 1234", "key -2", "key -5", "text 1234", "key -6");
		assertTrue(message().startsWith("锁码已设置。"));
		// The set and clear bodies carry the same lock code and differ only in the last byte: 1
		// when setting, 2 when clearing.
		assertArrayEquals(new byte[] { (byte) 0x80, 0, (byte) 0x80, 4, '1', '2', '3', '4', 1 }, body(80));
		// 解除锁码: the tab before the first
		run("key -7", "key -5", "key -3", "key -2", "key -5", "text 1234", "key -6");
		// There are three sends of command 80 in all: password, set and clear. Waiting for the
		// third keeps body(80) from returning the set body.
		waitFor(() -> count(80) == 3);
		assertArrayEquals(new byte[] { (byte) 0x80, 0, (byte) 0x80, 4, '1', '2', '3', '4', 2 }, body(80));
	}

	// ---------------------------------------------------------------- 11 log out and exit

	@Test
	public void logoutReturnsToTheTitle() throws Exception {
		enter();
		// 系统 -> 退出 (the last entry) -> 返回登录
		run("key -7", "key -1", "key -5");
		until(12);
		run("key -5");
		until(186);
		assertTrue(got(8));
		// A null connector and a cmd of -1 are checked as signs that the session was torn down
		// after command 8.
		assertEquals(null, MyCanvas.httpConnector);
		assertEquals(-1, ManageRun.cmd);
		assertEquals(1, MyCanvas.m_GameStates);
	}

	@Test
	public void exitEndsTheGameAndSaves() throws Exception {
		title();
		run("key -1", "key -5");
		until(209);
		// After one key -5 the client must still be open; only the second confirmation ends it.
		assertFalse(MyCanvas.isClosed);
		run("key -5");
		waitFor(() -> MyCanvas.isClosed);
		assertTrue(MyCanvas.isClosed);
		// Opening with false requires the store to exist already. Record 4 must hold exactly one
		// zero byte after exit.
		RecordStore rs = RecordStore.openRecordStore("XYOL2012_13", false);
		assertArrayEquals(new byte[] { 0 }, rs.getRecord(4));
		rs.closeRecordStore();
	}

	// ---------------------------------------------------------------- 12 UC user centre

	@Test
	public void userCentreFromTheExitMenu() throws Exception {
		title();
		// This is the UC route to the map written out step by step instead of going through enter.
		run("key -5", "key -5");
		until(188);
		run("key -5");
		until(193);
		run("key -5");
		waitFor("server got 0", () -> got(0));
		run("key -7", "key -1", "key -5", "key -2", "key -2", "key -5");
		assertEquals(1, UCGameSDK.defaultSDK().centreVisits);
		until(12);
		// Logout sends command 8, so reaching state 12 without it shows this menu path leaves the
		// session open.
		assertFalse(got(8));
	}
}
