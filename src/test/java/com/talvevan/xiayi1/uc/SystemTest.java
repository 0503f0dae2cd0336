package com.talvevan.xiayi1.uc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ProgressBar;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import javax.microedition.MidpTestRunner;
import javax.microedition.rms.RecordStore;
import javax.microedition.update.GameUpdate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** The system jobs: server notices and prompts, text entry, the record store, update. */
@RunWith(MidpTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SystemTest extends Hosted {
	/** Starts the game with a notice (-13, -17) pushed after the start-up request 2048. */
	void startWithNotice(int cmd) throws Exception {
		host = new Host().start();
		host.run("server once 2048 " + cmd + " S:\"New version\"");
		waitFor(() -> MyCanvas.initGameErrorMessage);
		assertEquals(cmd, ((Message) MyCanvas.messageVector.firstElement()).cmd);
	}

	/** The int and byte a prompt's reply carries. */
	String reply(int cmd) throws Exception {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(host.server.last(cmd)));
		return in.readInt() + "," + in.readByte();
	}

	/**
	 * Server prompts wait in a queue; a prompt with choices takes only its digits (not -7 or a
	 * digit past them), by key or by its button, and the reply reuses its command. The notice -18
	 * then ends the game, with no update.
	 */
	@Test
	public void promptsQueueAndReplyWithTheirCommand() throws Exception {
		toRoles();
		host.run("server once 90 19 i:77 S:\"Join the guild?<确定1.接受><确定2.拒绝>\"");
		host.run("server once 90 54 i:78 S:\"Team up?<确定1.接受><确定2.拒绝>\"");
		waitFor(() -> MyCanvas.initGameErrorMessage);
		assertEquals(2, MyCanvas.messageVector.size());
		run("key -7", "key 57");
		assertEquals(19, ((Message) MyCanvas.messageVector.firstElement()).cmd);
		host.run("key 50");
		waitFor(() -> host.server.last(19) != null);
		assertEquals("77,2", reply(19));
		assertEquals(54, ((Message) MyCanvas.messageVector.firstElement()).cmd);
		waitFor(() -> MyCanvas.initGameErrorMessage);
		host.run("tap 200 219"); // 1.接受
		waitFor(() -> host.server.last(54) != null);
		assertEquals("78,1", reply(54));
		assertTrue(MyCanvas.messageVector.isEmpty());
		host.run("server once 90 -18 S:Closed");
		waitFor(() -> MyCanvas.initGameErrorMessage);
		host.run("key -5");
		waitFor(() -> host.tribe.isFinishing());
		assertFalse(MyCanvas.colseUpdate);
	}

	/** Pushes: -12 opens role creation, -9 logs out (8, the socket closes) to the title. */
	@Test
	public void pushesSwitchScreens() throws Exception {
		toRoles();
		host.run("server once 90 -12 S:\"\"");
		waitFor(() -> GameUI.gameUi.type == 194);
		host.run("server once 90 -9 S:\"" + "Bye ".repeat(50) + "\"");
		waitFor(() -> MyCanvas.initGameErrorMessage);
		// a tap on the box's last line of text leaves it open (read once a frame has laid it out)
		host.frame();
		ShowMessage box = MyCanvas.showErrorMessage;
		host.run("tap " + (box.x + 10) + " " + (box.y + box.FONT_HEIGHT * box.messageVector.size() - 3));
		assertTrue(MyCanvas.initGameErrorMessage);
		host.run("key -5");
		waitFor(() -> GameUI.gameUi.type == 186 && ManageRun.cmd == -1);
		assertTrue(host.server.last(8) != null);
	}

	/** Notices at start-up: the announcement (-14) and accepting the version notice go on to the title. */
	@Test
	public void startUpNoticesAccepted() throws Exception {
		host = new Host().start();
		host.run("server once 2048 -14 S:News");
		host.run("server once 2048 -13 S:\"New version\"");
		waitFor(() -> MyCanvas.messageVector.size() == 2 && MyCanvas.initGameErrorMessage);
		host.run("key -6");
		assertEquals(-13, ((Message) MyCanvas.messageVector.firstElement()).cmd);
		waitFor(() -> MyCanvas.initGameErrorMessage);
		host.run("tap 100 460"); // 确定
		until(186);
		assertTrue(MyCanvas.gameRun && MyCanvas.messageVector.isEmpty());
	}

	/** The labels of the text form's commands. */
	static String commands() {
		String s = "";
		for (int i = 0; i < MyCanvas.mytext.getCommands().size(); i++) {
			s += MyCanvas.mytext.getCommands().elementAt(i).getLabel() + " ";
		}
		return s.trim();
	}

	/**
	 * Text entry on the register form: the phone field opens the numeric form, at most 11 digits,
	 * and its value goes back to the field; the account field opens the text form (16), and 返回
	 * keeps the field as it was.
	 */
	@Test
	public void textFormWritesBackToItsField() throws Exception {
		title();
		run("key -2", "key -2", "key -5");
		assertEquals(191, GameUI.gameUi.type);
		waitFor(() -> MyCanvas.initGameErrorMessage);
		run("key -6", "tap 90 91"); // 接受 the agreement, 手机
		assertTrue(MyCanvas.mytext.text == Mytext.text2 && Mytext.text2.getMaxSize() == 11);
		assertEquals("确定 返回", commands());
		host.run("text 138001380009");
		assertEquals("13800138000", GameUI.PhoneNumber);
		host.run("tap 90 49"); // 账号
		assertTrue(MyCanvas.mytext.text == Mytext.text1 && Mytext.text1.getMaxSize() == 16);
		assertEquals("确定 返回", commands());
		run("type someone", "button 返回");
		assertEquals("", GameUI.loginName);
		assertTrue(host.canvas.isAttachedToWindow());
	}

	/**
	 * The record store: each record the code writes reads back as written (7..15 are the hotkeys
	 * of each role type).
	 */
	@Test
	public void recordsReadBackAsWritten() throws Exception {
		title();
		UserInfo.loginName = "tester";
		MyCanvas.wapType = 2;
		MyCanvas.Urls[3] = "host:1";
		MyCanvas.setSystem[4] = true;
		GameUI.sysSpeed = 3;
		GameUI.continueString[1] = "combo";
		UserManage.autoAttack = true;
		MyCanvas.serverList.addElement(new String[] { "s", "Name", "1", "a", "b", "c" });
		UserInfo.myself.userid = 4242;
		GameUI.hotkeyState[0][1] = 77;
		Manage.keytime = 12345L;
		int[] records = { 1, 2, 3, 4, 5, 6, 8, 16 };
		for (int i = 0; i < records.length; i++) {
			MyCanvas.fileSave(records[i]);
		}
		UserInfo.loginName = "";
		MyCanvas.wapType = 0;
		MyCanvas.Urls[3] = "";
		MyCanvas.setSystem[4] = false;
		GameUI.sysSpeed = 2;
		GameUI.continueString[1] = "";
		UserManage.autoAttack = false;
		MyCanvas.serverList.removeAllElements();
		UserInfo.myself.userid = 0;
		GameUI.hotkeyState[0][1] = 0;
		Manage.keytime = 0;
		for (int i = 0; i < records.length; i++) {
			MyCanvas.fileLoad(records[i]);
		}
		assertEquals("tester", GameUI.loginName);
		assertEquals("2 host:1 true 3 combo true a 4242 77 12345", MyCanvas.wapType + " " + MyCanvas.Urls[3] + " "
				+ MyCanvas.setSystem[4] + " " + GameUI.sysSpeed + " " + GameUI.continueString[1] + " "
				+ UserManage.autoAttack + " " + ((String[]) MyCanvas.serverList.elementAt(0))[3] + " "
				+ UserInfo.myself.userid + " " + GameUI.hotkeyState[0][1] + " " + Manage.keytime);
	}

	/** A store that fails to read is deleted and rebuilt with the defaults (16 records) at start-up. */
	@Test
	public void brokenStoreIsRebuilt() throws Exception {
		File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "rms/XYOL2012_13.rs");
		f.getParentFile().mkdirs();
		DataOutputStream out = new DataOutputStream(new FileOutputStream(f));
		out.writeInt(1);
		out.writeInt(1);
		out.writeByte(9); // a name of 9 characters, cut short
		out.close();
		title();
		RecordStore rs = RecordStore.openRecordStore("XYOL2012_13", false);
		assertEquals(16, rs.getNumRecords());
		rs.closeRecordStore();
		assertEquals("", GameUI.loginName);
	}

	/** GameRms: keyed records written, read back, replaced, and found again when reopened. */
	@Test
	public void keyedRecords() {
		String name = "keyed" + System.nanoTime();
		GameRms rms = new GameRms(name, true);
		assertTrue(rms.addRms(7, new byte[] { 1 }) && rms.addRms(9, new byte[] { 2 }));
		assertTrue(rms.addRms(7, new byte[] { 3, 4 }));
		rms = new GameRms(name, true);
		assertArrayEquals(new byte[] { 3, 4 }, rms.getRms(7));
		assertArrayEquals(new byte[] { 2 }, rms.getRms(9));
		assertNull(rms.getRms(8));
		assertEquals(2, rms.rmsList.size());
	}

	/**
	 * Settings (系统 -> 设置): weather on, then colour, quality, speed and chat lines each one step;
	 * -7 saves them (record 2, and 100 to the server), they read back as the start-up reads them,
	 * and the snow falls only once the weather is on.
	 */
	@Test
	public void settingsSavedAndReadBack() throws Exception {
		toRoles();
		toMap();
		int[] snow = MyCanvas.snow.py.clone();
		run("key -7", "key -4", "key -4", "key -5");
		assertEquals(7, GameUI.gameUi.type);
		run("key -2", "key -2", "key -2", "key -2", "key -5");
		run("key -2", "key -2", "key -2", "key -2", "key -2", "key -2", "key -2", "key -5");
		run("key -2", "key -5", "key -2", "key -5", "key -2", "key -5");
		assertArrayEquals(snow, MyCanvas.snow.py);
		int sent = host.server.received.size();
		run("key -7");
		assertEquals(31, GameUI.gameUi.type);
		assertTrue(host.server.received.subList(sent, host.server.received.size()).contains(new Integer(100)));
		waitFor(() -> !java.util.Arrays.equals(snow, MyCanvas.snow.py));
		MyCanvas.setSystem[4] = false;
		GameUI.colorType = GameUI.qulity = GameUI.sysSpeed = GameUI.chatLine = 0;
		MyCanvas.fileLoad(2);
		assertEquals("true 1 3 3 4", MyCanvas.setSystem[4] + " " + GameUI.colorType + " " + GameUI.qulity + " "
				+ GameUI.sysSpeed + " " + GameUI.chatLine);
	}

	/**
	 * Recharge (系统 -> 充值): the card form sends 114 and the code form 115, each through the text
	 * form, and the stand-in's reply shows; UC充值 asks the billing stand-in, which never pays.
	 */
	@Test
	public void rechargeByCardAndCodeAndUc() throws Exception {
		toRoles();
		toMap();
		run("key -7", "key -4", "key -2", "key -2", "key -2", "key -2", "key -5");
		assertEquals(6, GameUI.gameUi.type);
		run("key -5", "key -6"); // 充值卡, its notice
		assertEquals(197, GameUI.gameUi.type);
		run("key -5", "key -2", "key -2", "key -2", "key -2", "key -2", "key -2", "key -2");
		run("key -5", "text 1234567890", "key -2", "key -5", "text 9999", "key -6");
		waitFor(() -> host.server.last(114) != null && MyCanvas.initGameErrorMessage);
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(host.server.last(114)));
		assertEquals(7, in.readInt());
		MyCanvas.readString(in);
		assertEquals("1234567890 9999 10", MyCanvas.readString(in) + " " + MyCanvas.readString(in) + " " + in.readInt());
		assertTrue(((Message) MyCanvas.messageVector.firstElement()).message.startsWith("Stand-in: nothing"));
		run("key -5", "key -7", "key -2", "key -2", "key -5", "key -6"); // 验证码, its notice
		assertEquals(196, GameUI.gameUi.type);
		run("key -2", "key -5", "text 55667788", "key -2", "key -5"); // 账号充值
		waitFor(() -> host.server.last(115) != null && MyCanvas.initGameErrorMessage);
		in = new DataInputStream(new ByteArrayInputStream(host.server.last(115)));
		assertEquals("55667788", MyCanvas.readString(in) + MyCanvas.readString(in));
		run("key -5", "key -7", "key -2", "key -5"); // UC充值
		assertTrue(cn.uc.gamesdk.UCGameSDK.defaultSDK().asked != null);
		assertEquals(1000, UserInfo.money);
	}

	/**
	 * Anti-bot codes: the two-step dialog 120 takes '1', then the code (userid % 10000) typed in
	 * the text form or by digits; a wrong one sends nothing, the right one sends {id, item, 1}.
	 * Reply 92's image is kept until '#' decodes it for the code entry.
	 */
	@Test
	public void antiBotCodes() throws Exception {
		toRoles();
		toMap();
		host.run("server once 0 120 i:5 i:9 S:\"Confirm? <确定1.确定><确定2.取消>\"");
		waitFor(() -> MyCanvas.initGameErrorMessage);
		run("key 49", "key -2", "key -2", "key -5", "text 9");
		assertEquals("9", MyCanvas.inputNum);
		run("key -6");
		assertTrue(MyCanvas.initGameErrorMessage && host.server.last(120) == null);
		run("key -3", "key 49", "key 48", "key 48", "key 49", "key -6");
		waitFor(() -> host.server.last(120) != null);
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(host.server.last(120)));
		assertEquals("5 9 1", in.readInt() + " " + in.readInt() + " " + in.readByte());
		host.run("server once 0 92 i:74 hex:" + PNG);
		waitFor(() -> GameUI.Imageyzd != null);
		host.run("key 35");
		assertTrue(GameUI.Imageyz != null && MyCanvas.yzInput && GameUI.Imageyzd == null);
	}

	/** A 4x2 grey PNG, the anti-bot image. */
	static final String PNG = "89504e470d0a1a0a0000000d49484452000000040000000208000000005ac322bf000000114944415478"
			+ "9c63f8cff0ff3f030310010018f103fdc83d38ad0000000049454e44ae426082";

	/**
	 * The chat's text form ('*' on the map, then 发言): no 确定, but faces, bag and the channels the
	 * settings allow; a channel sends the text (138) to it; 表情 opens the faces.
	 */
	@Test
	public void chatFormCommands() throws Exception {
		toRoles();
		toMap();
		run("key 42", "key -6");
		assertEquals("表情 包裹 全球频道 区域频道 世界频道 阵营频道 返回", commands());
		run("type hello", "button 世界频道");
		waitFor(() -> host.server.last(138) != null);
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(host.server.last(138)));
		assertEquals("-4 hello", in.readInt() + " " + MyCanvas.readString(in));
		run("key -6", "button 表情");
		assertEquals(273, GameUI.gameUi.type);
	}

	/** Declining the version notice ends the game for the update: notice, download, install. */
	@Test
	public void updateDownloadsAndInstalls() throws Exception {
		startWithNotice(-13);
		host.run("tap 700 460"); // 返回
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertFalse(MyCanvas.gameRun);
		assertTrue(MyCanvas.colseUpdate);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.idle();
		AlertDialog download = ShadowAlertDialog.getLatestAlertDialog();
		waitFor(() -> shadowOf(host.tribe).peekNextStartedActivity() != null);
		assertEquals(Intent.ACTION_VIEW, shadowOf(host.tribe).getNextStartedActivity().getAction());
		assertEquals(8 * 1024, new File(GameUpdate.mSavePath, "xyAndroid.apk").length());
		assertEquals(100, ((ProgressBar) download.findViewById(R.id.update_progress)).getProgress());
	}

	/** Cancelling the download stops it: no install. */
	@Test
	public void updateCancelled() throws Exception {
		startWithNotice(-17);
		host.run("key -5");
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		host.idle();
		host.waitMs(2500);
		assertNull(shadowOf(host.tribe).getNextStartedActivity());
		assertTrue(new File(GameUpdate.mSavePath, "xyAndroid.apk").length() < 8 * 1024);
	}
}
