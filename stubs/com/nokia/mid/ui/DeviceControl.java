/*
 * Stand-in for the Nokia UI API's DeviceControl, which no registry serves: there is no device
 * here, so the lights are only the levels last asked for.
 */
package com.nokia.mid.ui;

public class DeviceControl {
	/** Level 0 to 100 last set for light 0 (the display backlight), 1 and 2; -1 before any. */
	public static int[] lights = { -1, -1, -1 };

	public static void setLights(int num, int level) {
		lights[num] = level;
	}
}
