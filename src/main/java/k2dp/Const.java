/*
 * Shared helpers: a float value of pi, rounding a float to a short, and printing an M3G transform
 * as four tab-separated rows.
 */
package k2dp;

import javax.microedition.m3g.Transform;

public class Const {
	public static float PI = 3.14159265358979323846264338327950288f;

	public static short rounds(float f) {
		// Adds one half and truncates: 2.4f gives 2 and 2.5f gives 3, but -2.4f gives -1 because
		// the cast truncates toward zero.
		return (short) (f + 0.5f);
	}

	public static void printTx(Transform tx) {
		float[] d = new float[16];
		tx.get(d);
		System.out.println(d[0] + "\t" + d[1] + "\t" + d[2] + "\t" + d[3]);
		System.out.println(d[4] + "\t" + d[5] + "\t" + d[6] + "\t" + d[7]);
		System.out.println(d[8] + "\t" + d[9] + "\t" + d[10] + "\t" + d[11]);
		System.out
				.println(d[12] + "\t" + d[13] + "\t" + d[14] + "\t" + d[15]
						+ "\n");

	}

}
