package com.talvevan.xiayi1.uc;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * Frame and sequence data for one animation image ("action data"). Holders are Hashtables of
 * Integer image id -> NeedActionData: needADman for the "/gb/" character images, needADskill for
 * the "/sk/" effect images.
 *
 * File: classpath resource MyCanvas.resPath + folder without its leading '/' + id + ".nad", e.g.
 * "resm/gb/0.nad". Big-endian, as DataInputStream reads it:
 *
 * <pre>
 *   short frameCount
 *   frameCount x { short x, short y, short w, short h, short ox, short oy }
 *   ubyte sequenceCount
 *   sequenceCount x { ubyte n, n x ubyte frame }
 * </pre>
 *
 * A frame is the rectangle (x, y, w, h) of the image. It is drawn with its top-left corner at
 * (px + ox, py + oy), where (px, py) is the point the caller draws at: a character's feet, or an
 * effect's centre. For example ox = -w/2, oy = -h puts the frame's bottom centre on the point.
 * A sequence is a list of frame indexes, one per animation step.
 *
 * Character images ("/gb/"): sequence action * 4 + (direction - 1), where action is 0 stand,
 * 1 walk, 2 attack, 3 dead and direction is UserStep.aimD (1 up, 2 down, 3 left, 4 right). A
 * sequence index past the end falls back to sequence 0.
 *
 * A missing or short file gives the default: no frames (the whole image is one frame, drawn
 * with its bottom centre on the point) and no sequences.
 */
public class NeedActionData {
	/** Holder for the "/gb/" character images. */
	public static Hashtable needADman = new Hashtable();
	/** Holder for the "/sk/" effect images (UserManage.getNd(4, id)). */
	public static Hashtable needADskill = new Hashtable();

	/** 6 shorts per frame: x, y, w, h, ox, oy. null means the whole image. */
	short[] frames;
	/** Frame indexes of each sequence. */
	byte[][] sequences = new byte[0][];

	int frameCount() {
		return frames == null ? 0 : frames.length / 6;
	}

	/**
	 * Loads the data for image id once into holder (a Hashtable) and returns it. Missing data
	 * stores and returns the default.
	 */
	public static NeedActionData getNAD(String folder, int id, Object holder) {
		Hashtable table = (Hashtable) holder;
		Integer key = new Integer(id);
		NeedActionData nad = (NeedActionData) table.get(key);
		if (nad != null) {
			return nad;
		}
		nad = new NeedActionData();
		InputStream in = NeedActionData.class.getResourceAsStream("/"
				+ MyCanvas.resPath + folder.substring(1) + id + ".nad");
		if (in == null) {
			// with the images (GameFunction.getPngData), the 800x480 tier's
			in = NeedActionData.class.getResourceAsStream("/resh/" + folder.substring(1) + id + ".nad");
		}
		if (in != null) {
			try {
				DataInputStream dis = new DataInputStream(in);
				int n = dis.readShort();
				short[] f = new short[n * 6];
				for (int i = 0; i < f.length; i++) {
					f[i] = dis.readShort();
				}
				int m = dis.readUnsignedByte();
				byte[][] s = new byte[m][];
				for (int i = 0; i < m; i++) {
					s[i] = new byte[dis.readUnsignedByte()];
					dis.readFully(s[i]);
				}
				nad.frames = n > 0 ? f : null;
				nad.sequences = s;
			} catch (Exception e) {
				nad = new NeedActionData();
			}
			try {
				in.close();
			} catch (Exception e) {
			}
		}
		table.put(key, nad);
		return nad;
	}

	/** The frame indexes of sequence i, or sequence 0, or null when there are none. */
	byte[] sequence(int i) {
		if (i >= 0 && i < sequences.length) {
			return sequences[i];
		}
		return sequences.length > 0 ? sequences[0] : null;
	}
}
