package com.talvevan.xiayi1.uc;

import java.io.File;

import javax.microedition.MidpTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): runs the game with the script -Dplay.script names, then saves
 * the last frame as target/play/last.png.
 */
@RunWith(MidpTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Play {
	@Test
	public void play() throws Exception {
		Host host = new Host().start();
		String script = System.getProperty("play.script", "play/title.txt");
		host.run(new File(script));
		host.shot("last");
		host.stop();
	}
}
