package com.talvevan.xiayi1.uc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.MidpTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Combat and skills on map 1001 beside the stand-in's wolf (monster 1, 50 hp): attacks,
 * skills, combos, death, loot, potions, the skill screen and the hotkey setup, driven by keys.
 */
@RunWith(MidpTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class CombatTest extends Hosted {
	/** Presses the keys (codes split by spaces) one after another. */
	void keys(String codes) throws Exception {
		String[] k = codes.split(" ");
		for (int i = 0; i < k.length; i++) {
			host.run("key " + k[i]);
		}
	}

	/** Waits up to 10 s for the wolf's hp. */
	void untilWolf(int hp) throws Exception {
		host.until(() -> wolf().hp == hp, 10000);
		assertEquals(hp, wolf().hp);
	}

	UserStep wolf() {
		return GameMap.getMonster(1).us;
	}

	/** Quick login, the first server and role: on the map with the wolf and the skill list. */
	void enter() throws Exception {
		toRoles();
		toMap();
		waitFor("the wolf and the skills", () -> GameMap.getMonster(1) != null && Skillmemo.skillList.size() >= 3);
	}

	/** Opens 人物, its 技能 tab (16) and 烈火掌's menu (279). */
	void skills() throws Exception {
		keys("-7 -5 -4");
		assertEquals(16, MyCanvas.optionUi.type);
	}

	/** From the skill tab on 烈火掌: 设置快捷键 (139), digit 3, confirm, back on the map. */
	void bindFireballTo3() throws Exception {
		keys("-5");
		until(279);
		keys("50");
		until(139);
		keys("51 -6");
		until(1);
		keys("-7 -7");
		until(0);
	}

	/** 选择目标 ('2') picks the wolf, bar 2 ('0'), its key 3: 烈火掌, which the stand-in makes kill. */
	void fireballTheWolf() throws Exception {
		keys("50 48 51");
		untilGot(11, 1);
		untilWolf(0);
	}

	@Test
	public void attackWalksToTheWolfHitsAndRepeatsAfterTheCooldown() throws Exception {
		enter();
		keys("50");
		assertEquals(wolf(), UserInfo.mysefus.targetUs);
		keys("-5");
		// the approach path first, the attack on arrival, within range 1 of the wolf (which
		// wanders up to 2 cells from its spawn)
		assertTrue(!UserInfo.mysefus.paths.isEmpty());
		assertEquals(0, count(11));
		untilGot(11, 1);
		byte[] b = body(11);
		assertTrue(Math.abs(b[0] - wolf().or_j) <= 3 && Math.abs(b[1] - wolf().or_i) <= 3);
		assertArrayEquals(new byte[] { 0, 0, 0, 1, 0, 1 }, Arrays.copyOfRange(b, 2, 8));
		untilWolf(30);
		assertEquals(20, ((int[]) wolf().removeHp.firstElement())[0]);
		host.until(() -> UserInfo.myself.hp == 90, 1000);
		assertEquals(90, UserInfo.myself.hp);
		// normal attack (skill 0) cools: a key press now sends nothing, the loop attacks again later
		int[] cool = (int[]) ((Object[]) GameSkill.skillObejct[0])[1];
		assertTrue(cool[0] != cool[1]);
		keys("49");
		assertEquals(1, count(11));
		untilGot(11, 2);
	}

	@Test
	public void autoAttackInFightDropsATargetBeyondSevenCells() throws Exception {
		enter();
		// switched on by the gain pack (job 36) and by being hit; the wolf's spawn is 9 cells away
		UserManage.autoAttack = true;
		UserInfo.mysefus.isFire = true;
		UserInfo.attacktime = System.currentTimeMillis();
		keys("50 49");
		assertNull(UserInfo.mysefus.targetUs);
		assertTrue(UserInfo.mysefus.paths.isEmpty());
		assertEquals(0, count(11));
	}

	@Test
	public void skillScreenLearnsBindsAndTheKeyCastsTheSkill() throws Exception {
		enter();
		skills();
		// 金钟罩, not learned yet: 学习技能 sends its id; reply 107 comes back with it learned
		keys("-2 -4 -4 -5");
		until(279);
		keys("49");
		untilGot(108, 1);
		assertArrayEquals(new byte[] { 3 }, body(108));
		host.until(() -> Skillmemo.getSkill((byte) 3).level != 0, 5000);
		assertEquals(1, Skillmemo.getSkill((byte) 3).level);
		keys("-1");
		bindFireballTo3();
		assertEquals(1001, GameUI.hotkeyState[1][2]);
		fireballTheWolf();
		assertEquals(1, body(11)[6]);
		assertEquals(4, wolf().status & 4);
		assertNull(UserInfo.mysefus.targetUs);
	}

	@Test
	public void lootIsOfferedItemByItemAndTheChoicesAreSent() throws Exception {
		enter();
		skills();
		bindFireballTo3();
		fireballTheWolf();
		host.until(() -> MyCanvas.initGameErrorMessage, 5000);
		BattleHortation loot = (BattleHortation) MyCanvas.battleHortation.firstElement();
		assertEquals("狼皮", loot.itemname[0]);
		keys("-5");
		assertEquals(1, loot.index);
		keys("-7");
		untilGot(77, 1);
		assertArrayEquals(new byte[] { 0, 0, 0x1b, 0x59, 2, 0, 0, 0x07, (byte) 0xd1, 0, 0, 0, 0 }, body(77));
		assertTrue(MyCanvas.battleHortation.isEmpty());
	}

	@Test
	public void deathOffersRevivalAndTheChoiceRevives() throws Exception {
		// 账号登录 as "fallen", whose role lies dead on entering
		toRoles("fallen", "secret");
		keys("-5");
		host.until(() -> MyCanvas.initGameErrorMessage, 10000);
		Message m = (Message) MyCanvas.messageVector.firstElement();
		assertEquals(16, m.cmd);
		assertEquals(2, m.smax);
		assertEquals(4, UserInfo.mysefus.status & 4);
		keys("49");
		untilGot(16, 1);
		assertArrayEquals(new byte[] { 1 }, body(16));
		host.until(() -> UserInfo.myself.hp != 0, 5000);
		assertEquals(100, UserInfo.myself.hp);
		assertEquals(0, UserInfo.mysefus.status & 4);
		assertTrue(MyCanvas.messageVector.isEmpty());
	}

	@Test
	public void potionsFromTheirHotkeysKeepTheirOwnCooldowns() throws Exception {
		enter();
		// the bag's first kind 2 item (金创药, 2001)
		keys("51");
		untilGot(78, 1);
		assertArrayEquals(new byte[] { 0, 0, 0x07, (byte) 0xd1 }, body(78));
		assertTrue(MyCanvas.pileRedCoolTime[0] != MyCanvas.pileRedCoolTime[1]);
		keys("51");
		assertEquals(1, count(78));
		// the blue potion's slot on the hotkey bar: no kind 3 item in the bag, the fixed 1370
		run("tap 348 445");
		untilGot(78, 2);
		assertArrayEquals(new byte[] { 0, 0, 0x05, 0x5a }, body(78));
	}

	@Test
	public void hotkeysAreSetResetRestoredAndKeptInTheRecordStore() throws Exception {
		enter();
		// the character window; the job type (pushed on entering) picks the hotkey record (6 + type)
		keys("-7 -5 -7");
		until(31);
		keys("-4 -4 -2 -5");
		until(10);
		// 设置09 -> 178: 蓝药 (entry 4)
		keys("-2 -2 -2 -2 -2 -2 -2 -2 -2 -5");
		until(178);
		keys("-4 -4 -4 -4 -5");
		until(10);
		assertEquals(215, GameUI.hotkeyState[0][8]);
		keys("-7");
		until(31);
		GameUI.hotkeyState[0][8] = -1;
		MyCanvas.fileLoad(UserInfo.myself.getProperty().type + 6);
		assertEquals(215, GameUI.hotkeyState[0][8]);
		keys("-5");
		until(10);
		// 重置清空, then 恢复默认 (the right-hand keys get the learned skills)
		keys("-5");
		assertEquals(0, GameUI.hotkeyState[0][0]);
		keys("-4 -5");
		assertArrayEquals(GameUI.hotkeyinitState1[0], GameUI.hotkeyState[0]);
		assertEquals(1001, GameUI.hotkeyState[1][1]);
		assertArrayEquals(new int[] { 1001, 1002, -1 }, Arrays.copyOf(GameUI.hotkeyrightstate, 3));
	}

	@Test
	public void comboSetOnAKeyCastsItsSkillsAfterThePublicCooldown() throws Exception {
		enter();
		keys("-7 -4 -4 -2 -5");
		until(10);
		// 设置09 -> 连续技0 -> 编辑连续技: 第1招 疾风剑, 第2招 普通攻击
		keys("-2 -2 -2 -2 -2 -2 -2 -2 -2 -5");
		until(178);
		keys("-1 -4 -4 -5");
		until(206);
		keys("50");
		until(205);
		keys("-2 -5 -2 -2 -2 -3 -5");
		until(205);
		keys("-2 -5 -5");
		until(205);
		assertArrayEquals(new int[] { 1002, 1000, 0, 0, 0 }, GameUI.continueSkill[0]);
		keys("-7");
		until(10);
		assertEquals(1500, GameUI.hotkeyState[0][8]);
		GameUI.continueSkill[0][0] = 0;
		MyCanvas.fileLoad(3);
		assertEquals(1002, GameUI.continueSkill[0][0]);
		// 设置09 -> 连续技0 -> 设为快捷键
		keys("-5");
		until(178);
		keys("-1 -4 -4 -5");
		until(206);
		keys("49");
		until(10);
		assertEquals(1500, GameUI.hotkeyState[0][8]);
		// 设置101 (the first right-hand key) -> 连续技0 -> 设为快捷键: the key gets the combo too
		keys("-2 ".repeat(19) + "-5");
		until(178);
		keys("-1 -4 -4 -5");
		until(206);
		keys("49");
		until(10);
		assertEquals(1500, GameUI.hotkeyrightstate[0]);
		keys("-7 -7 50 57");
		untilGot(11, 1);
		assertEquals(2, body(11)[6]);
		// 普通攻击 waits for the public cooldown the first skill started
		assertEquals(new Byte((byte) 0), GameUI.continueSK.firstElement());
		assertTrue(GameSkill.publicCool[0] != GameSkill.publicCool[1]);
		untilGot(11, 2);
		assertEquals(0, body(11)[6]);
	}
}
