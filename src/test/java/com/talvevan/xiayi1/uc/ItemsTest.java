/*
 * Drives a logged-in role through the character sheet, bag, equipment, pets, horse and gathering
 * with taps and keys, then checks the client's static state and the request bodies the server
 * recorded. Each test starts from enter(), so the bag and worn armour are known before any tap
 * aims at a fixed cell of the 800x480 landscape layout. The helpers build on Hosted: system()
 * opens the system menu and one of its entries, and sent() pairs each received command with the
 * body kept at the same index.
 */
package com.talvevan.xiayi1.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import javax.microedition.MidpTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The character, the bag, pets, horses and gathering, with a role in the game and the
 * stand-in's bag, pet, horse and mineral. Each test drives the client as a user does (taps on
 * the screen, keys), then looks at the client's state and at what the server got.
 */
@RunWith(MidpTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ItemsTest extends Hosted {
	/** Waits up to 10 s for the server to get request cmd with this body. */
	void sent(int cmd, int... body) throws Exception {
		// The ints are cut to bytes, so 0xea becomes -22 and matches the signed byte the client
		// wrote.
		byte[] b = new byte[body.length];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) body[i];
		}
		// Any recorded request with this command and body passes, not only the latest, and the
		// wait fails after Hosted's 20 s.
		waitFor("server got " + cmd + " " + java.util.Arrays.toString(b), () -> {
			for (int i = 0; i < host.server.received.size(); i++) {
				// received holds boxed command numbers, so equals(cmd) compares against cmd
				// autoboxed to Integer.
				if (host.server.received.elementAt(i).equals(cmd)
						&& java.util.Arrays.equals(b, (byte[]) host.server.bodies.elementAt(i))) {
					return true;
				}
			}
			return false;
		});
	}

	/** Quick login, the server, the role: on the map with the bag, properties and relations. */
	void enter() throws Exception {
		toRoles();
		toMap();
		// Waiting on both the stack count and slot 3's name means later taps at fixed bag cells
		// land on known items.
		waitFor("on the map with the bag", () -> Item.packV.size() == 4 && UserInfo.eq[3] != null
				&& UserInfo.eq[3].name.equals("皮甲"));
	}

	/** A tap that selects, then one that opens. */
	void open(int x, int y) throws Exception {
		// The 300 ms wait gives the game loop time to act on the second tap before the caller
		// checks the screen.
		run("tap " + x + " " + y, "tap " + x + " " + y, "wait 300");
	}

	/** 系统, then the entry at x, y of the system menu (人物 144 172, 包裹 144 214, 社交 144 297). */
	void system(int x, int y) throws Exception {
		run("tap 767 447");
		// Hosted.until also waits until the screen is built and no request is pending, since keys
		// and taps are dropped before that.
		until(31);
		open(x, y);
	}

	String text(ShowMessage m) {
		// Vector.toString joins the lines as [a, b], so a contains() check for one line's text
		// works.
		return m.messageVector.toString();
	}

	/** The bag's stack of item id, or null. */
	GamePack pack(int id) {
		// A linear scan that returns the first stack with the id.
		for (int i = 0; i < Item.packV.size(); i++) {
			GamePack p = (GamePack) Item.packV.elementAt(i);
			if (p.item.id == id) {
				return p;
			}
		}
		return null;
	}

	@Test
	public void characterAddsItsFreePointsAndShowsTitlesAndRelations() throws Exception {
		enter();
		system(144, 172);
		until(1);
		// The character window (screen 1) opens on optionUi page 15, whose text holds 攻击：20.
		assertEquals(15, MyCanvas.optionUi.type);
		assertTrue(text(GameFunction.addPointMessage).contains("攻击：20"));
		// Seven taps in all, one here and six in the loop, two more than the free points, so
		// liliang stops at 5 rather than 7.
		run("tap 30 241");
		for (int i = 0; i < 6; i++) {
			run("tap 30 241");
		}
		// 5 free points: the sixth is refused.
		assertEquals(5, UserInfo.liliang);
		open(592, 346);
		// The body reads as a leading 5 and five pairs of attribute index and points: (0,5), then
		// (1,0) to (4,0).
		sent(123, 5, 0, 5, 1, 0, 2, 0, 3, 0, 4, 0);
		waitFor("strength from the reply", () -> UserInfo.myself.getProperty().property[0] == 10 && UserInfo.liliang == 0);
		// The tap at 400,56 switches to page 13, the one with title, spouse, master and charm.
		run("tap 400 56");
		assertEquals(13, MyCanvas.optionUi.type);
		String page = text(GameFunction.FullMessage);
		assertTrue(page, page.contains("称号：初出茅庐") && page.contains("配偶：Lady") && page.contains("师父：Old man")
				&& page.contains("魅力：12"));
	}

	@Test
	public void viewAnotherPlayerAndHisAttributes() throws Exception {
		enter();
		waitFor("a player nearby", () -> !UserManage.nearUser.isEmpty());
		system(144, 297);
		until(3);
		run("key -2", "key -5");
		until(38);
		run("key -5");
		until(19);
		// Requests 6 and 176 carry the same four bytes, 0x000003ea = 1002, for the viewed player.
		sent(6, 0, 0, 3, 0xea);
		waitFor("his title", () -> text(GameFunction.addPointMessage).contains("称号：游侠"));
		run("key -5");
		until(302);
		sent(176, 0, 0, 3, 0xea);
		assertTrue(text(GameFunction.CutMessage).contains("Wanderer"));
	}

	@Test
	public void bagUsesViewsDropsAndSendsTheChangesOnClosing() throws Exception {
		enter();
		system(144, 214);
		until(277);
		open(160, 215);
		until(278);
		run("key -5");
		// Item id 0x07d1 = 2001 as a big-endian int; the stack drops from 5 to 4.
		sent(78, 0, 0, 7, 0xd1);
		waitFor("one potion less", () -> pack(2001).amount == 4);
		open(100, 215);
		run("key -2", "key -5");
		until(21);
		assertTrue(text(GameFunction.CutMessage).contains("布衣"));
		run("key -7", "key -7");
		open(220, 215);
		run("key -2", "key -5");
		// Dropping asks first: dialog cmd 1247 must be confirmed before the stack leaves the bag.
		assertEquals(1247, ((Message) MyCanvas.messageVector.firstElement()).cmd);
		run("key -5");
		assertNull(pack(1501));
		// Nothing goes out as 47 while the bag is open; the change is sent only on closing it with
		// -7.
		assertTrue(!host.server.received.contains(47));
		run("key -7");
		// One change for 0x05dd = 1501, the dropped stack, followed by the bytes 3 and 2.
		sent(47, 1, 0, 0, 5, 0xdd, 3, 2);
		assertEquals(31, GameUI.gameUi.type);
	}

	@Test
	public void wearingABindingSwordAsksThenChangesTheLook() throws Exception {
		enter();
		system(144, 214);
		until(277);
		open(40, 215);
		run("key -5");
		// A binding item asks before it is worn, so slot 0 stays empty until the dialog is
		// confirmed.
		assertTrue(((Message) MyCanvas.messageVector.firstElement()).message.startsWith("装备后会绑定"));
		assertNull(UserInfo.eq[0]);
		run("key -5");
		assertEquals(5001, UserInfo.eq[0].id);
		run("key -7");
		// 0x1389 = 5001, the sword now in slot 0.
		sent(47, 1, 0, 0, 0x13, 0x89, 1, 0);
		waitFor("the look from 81", () -> UserInfo.myself.armpic == 3 && UserInfo.myself.hlevel == 11);
		// The low byte is masked with 0xff because property holds signed values.
		waitFor("bound by 46", () -> (UserInfo.eq[0].property[0] & 0xff) == 2);
	}

	@Test
	public void comparingAndWearingClothThenTakingItOff() throws Exception {
		enter();
		system(144, 214);
		until(277);
		open(100, 215);
		run("key -2", "key -2", "key -5");
		until(216);
		String page = text(GameFunction.CutMessage);
		// Screen 216 compares the worn 皮甲, listed first, with the candidate 布衣.
		assertTrue(page, page.indexOf("皮甲") < page.indexOf("布衣"));
		run("key -7", "key -7");
		open(100, 215);
		run("key -5");
		assertTrue(MyCanvas.messageVector.isEmpty());
		assertEquals(5002, UserInfo.eq[3].id);
		// The swap puts the old armour, id 5003, into the bag and takes 5002 out of it.
		assertTrue(pack(5003) != null && pack(5002) == null);
		open(220, 127);
		run("key -5");
		assertNull(UserInfo.eq[3]);
		assertTrue(pack(5002) != null);
		run("key -7");
		// Two changes for 0x138a = 5002, ending in 0 and then 1, both sent together on closing.
		sent(47, 2, 0, 0, 0x13, 0x8a, 1, 0, 0, 0, 0x13, 0x8a, 1, 1);
	}

	@Test
	public void petIsSummonedRestedAndDiscarded() throws Exception {
		enter();
		system(144, 172);
		until(1);
		run("tap 556 56");
		// 0x3e9 = 1001.
		sent(152, 0, 0, 3, 0xe9);
		open(429, 107);
		until(278);
		run("key -5");
		// Summoning moves the pet out of packP into instPack.
		waitFor("summoned", () -> GameFunction.instPack != null && Item.packP.isEmpty());
		sent(153, 0, 0, 0x1b, 0x59, 0);
		open(40, 107);
		run("key -2", "key -5");
		waitFor("resting", () -> GameFunction.instPack == null && Item.packP.size() == 1);
		sent(153, 0, 0, 0x1b, 0x59, 1);
		open(429, 107);
		run("key -2", "key -2", "key -5");
		// Discarding asks first, so until it is confirmed only the two earlier 153 requests exist.
		assertEquals(153, ((Message) MyCanvas.messageVector.firstElement()).cmd);
		assertEquals(2, count(153));
		run("key -5");
		// All three 153s name 0x1b59 = 7001 and differ only in the last byte: 0 summon, 1 rest, 2
		// discard.
		sent(153, 0, 0, 0x1b, 0x59, 2);
		waitFor("gone", () -> Item.packP.isEmpty());
	}

	@Test
	public void horseIsMountedInPlaceAndDismounted() throws Exception {
		enter();
		int x = UserInfo.mysefus.x, y = UserInfo.mysefus.y;
		run("tap 450 447");
		// The same button sends 85 with 1 to mount and 0 to dismount; the position checks show
		// mounting does not move the role.
		sent(85, 1);
		assertTrue(UserInfo.mysefus.isOnHorse);
		assertEquals(x, UserInfo.mysefus.x);
		assertEquals(y, UserInfo.mysefus.y);
		run("tap 450 447");
		sent(85, 0);
		assertTrue(!UserInfo.mysefus.isOnHorse && !UserInfo.myself.isOnHorse);
	}

	/** 人物, 坐骑: the horse and its seats. */
	void horse() throws Exception {
		enter();
		system(144, 172);
		until(1);
		run("tap 712 56");
		// The horse's page needs its name and three seats before the taps on it mean anything.
		waitFor("the horse", () -> Horse.horse.horseName.equals("赤兔") && Horse.horse.seats.length == 3);
	}

	/** The horse's menu (316). */
	void horseMenu() throws Exception {
		horse();
		open(400, 100);
		until(316);
	}

	@Test
	public void horseSoulGoesInTheSlotAndIsTrained() throws Exception {
		horseMenu();
		run("key -5");
		until(280);
		// 0x3e9 = 1001 and 0x1f41 = 8001.
		sent(174, 0, 0, 3, 0xe9, 0, 0, 0x1f, 0x41);
		// Replies 174 and 151 have the screen rebuilt (state 0), which drops keys until then.
		waitFor("rebuilt", () -> Horse.horse.isreflash && GameUI.gameUi.state == 1);
		run("key -5");
		until(278);
		run("key -5");
		// 0x1f41 = 8001 and 0x1b59 = 7001; item 7001 then sits in instPack as the slot's soul.
		sent(172, 0, 0, 0, 0x1f, 0x41, 0, 0, 0x1b, 0x59);
		waitFor("in the slot", () -> GameFunction.instPack != null && GameFunction.instPack.item.id == 7001
				&& GameUI.gameUi.state == 1);
		run("key -3", "key -5");
		until(278);
		run("key -5");
		until(293);
		run("key -5");
		assertTrue(((Message) MyCanvas.messageVector.firstElement()).message.startsWith("培养消耗"));
		run("key -5");
		// Request 171's first byte differs per action across these tests: 1 here, 2 for
		// strengthening, 3 for the look and 4 for a seat.
		sent(171, 1, 0, 0, 0x1f, 0x41, 0, 0, 0, 0, 0, 0, 0, 0);
		waitFor("trained", () -> GameFunction.instPack.item.exp == 20);
	}

	@Test
	public void autoStrengthenRepeatsUntilStopped() throws Exception {
		horseMenu();
		run("key -2", "key -5");
		until(286);
		run("tap 330 125");
		assertEquals(305, ((Message) MyCanvas.messageVector.firstElement()).cmd);
		run("key -5");
		assertTrue(MyCanvas.isautoqh);
		// At least three 171s show the loop repeating with no further input.
		waitFor("strengthened again and again", () -> count(171) >= 3);
		sent(171, 2, 0, 0, 0x1f, 0x41, 0, 0, 0, 0, 0, 0, 0, 0);
		// Stop between two strengthenings, while the screen is not being rebuilt.
		waitFor("waiting", () -> MyCanvas.isautoreturn && GameUI.gameUi.state == 1 && MyCanvas.autoqhtime < 5);
		run("key -7");
		assertTrue(!MyCanvas.isautoqh);
		assertEquals(286, GameUI.gameUi.type);
		// After -7 the screen stays 286; a further confirm and 1.5 s must add no 171.
		int sent = count(171);
		run("key -5", "wait 1500");
		assertEquals(sent, count(171));
	}

	@Test
	public void horseSeatOpensAndTheLookComesFromAGainPackAndBack() throws Exception {
		horse();
		open(100, 266);
		assertEquals(171, ((Message) MyCanvas.messageVector.firstElement()).cmd);
		run("key -5");
		sent(171, 4, 0, 0, 0x1f, 0x41, 0, 0, 0, 0, 0, 0, 0, 0);
		open(400, 100);
		until(316);
		run("key -2", "key -2", "key -5");
		until(282);
		run("key -5");
		until(297);
		run("key -5");
		// 0x1771 = 6001 and a final 1; the look then switches to horseface 18.
		sent(171, 3, 0, 0, 0x1f, 0x41, 0, 0, 0x17, 0x71, 0, 0, 0, 1);
		waitFor("the pack's look", () -> UserInfo.mysefus.horseface == 18);
		run("key -7");
		until(316);
		run("key -2", "key -5");
		// A count of 3 means the seat, the pack's look and this restore each sent one 171.
		waitFor("the war horse's look", () -> count(171) == 3 && UserInfo.mysefus.horseface == 0);
		sent(171, 3, 0, 0, 0x1f, 0x41, 0, 0, 0, 0, 0, 0, 0, 1);
	}

	@Test
	public void gatheringOnAMineralGetsOffTheHorse() throws Exception {
		enter();
		// Mineral 2 starts hidden and 1 shown; after gathering they trade places.
		assertTrue(GameMap.getMineral(2).noshow && !GameMap.getMineral(1).noshow);
		run("tap 400 447");
		// The same tap off a mineral neither starts gathering nor sends 71.
		assertTrue(!GameFunction.caiji && !host.server.received.contains(71));
		run("tap 450 447", "tap 320 160");
		sent(85, 1);
		waitFor("on the mineral", () -> MyCanvas.currentID == 1);
		run("tap 400 447");
		waitFor("gathering", () -> GameFunction.caiji);
		sent(71, 0, 1);
		// Gathering while mounted also sends 85 with 0, leaving both the map's and the role's
		// horse flags false.
		sent(85, 0);
		assertTrue(!UserInfo.mysefus.isOnHorse && !UserInfo.myself.isOnHorse);
		waitFor("gathered", () -> GameMap.getMineral(1).noshow && !GameMap.getMineral(2).noshow && pack(3001) != null);
		waitFor("done", () -> !GameFunction.caiji);
	}
}
