package com.talvevan.xiayi1.uc;

import java.util.Random;
import javax.microedition.lcdui.Graphics;

/**
 * Weather over a w x h screen: one set of particles that falls as rain or as snow. Each call
 * moves the particles one step and draws them; a particle that leaves the bottom starts again
 * at the top.
 */
public class Snow {
	static final int COUNT = 60;

	int w;
	int h;
	int[] px = new int[COUNT];
	int[] py = new int[COUNT];
	int[] speed = new int[COUNT];
	Random random = new Random();

	public Snow(int w, int h) {
		this.w = w;
		this.h = h;
		for (int i = 0; i < COUNT; i++) {
			px[i] = next(w);
			py[i] = next(h);
			speed[i] = 1 + next(3);
		}
	}

	/** Slanted light-blue streaks falling fast. */
	public void rainEffect(Graphics g) {
		g.setColor(0x9fb8ff);
		for (int i = 0; i < COUNT; i++) {
			py[i] += 8 + speed[i] * 3;
			px[i] -= 2;
			if (py[i] > h || px[i] < 0) {
				py[i] = -10;
				px[i] = next(w + h / 4);
			}
			g.drawLine(px[i], py[i], px[i] - 2, py[i] + 6 + speed[i] * 2);
		}
	}

	/** White flakes drifting down. */
	public void snowEffect(Graphics g) {
		g.setColor(0xffffff);
		for (int i = 0; i < COUNT; i++) {
			py[i] += speed[i];
			px[i] += next(3) - 1;
			if (py[i] > h) {
				py[i] = 0;
				px[i] = next(w);
			}
			g.fillRect(px[i], py[i], speed[i], speed[i]);
		}
	}

	int next(int n) {
		return (random.nextInt() & 0x7fffffff) % n;
	}
}
