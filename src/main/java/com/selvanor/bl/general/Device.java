/*
 * Maps the display's width to one of three fixed layouts and keeps that layout's logical size in
 * static fields. prepareDevice must run before the getters are read, or they return the 320x480
 * defaults.
 */
package com.selvanor.bl.general;

import com.belvolin.sys.ScreenSize;

/**
 * The screen layout the game uses, chosen from the display's width. Its size is the camera's.
 */
public class Device {
	private static final Device INSTANCE = new Device();
	private static ScreenSize mScreenSize = ScreenSize.S320X480;
	private static int mWidth = 320, mHeight = 480;

	public static Device getInstance() {
		return INSTANCE;
	}

	public static void prepareDevice(int pDisplayWidth) {
		// Thresholds by example: a 300-pixel display gives 240x320, 400 gives 320x480, and 480 or
		// more gives 480x800.
		if (pDisplayWidth < 320) {
			mScreenSize = ScreenSize.S240X320;
			mWidth = 240;
			mHeight = 320;
		} else if (pDisplayWidth < 480) {
			mScreenSize = ScreenSize.S320X480;
			mWidth = 320;
			mHeight = 480;
		} else {
			mScreenSize = ScreenSize.S480x800;
			mWidth = 480;
			mHeight = 800;
		}
	}

	public static int getScreenWidth() {
		return mWidth;
	}

	public static int getScreenHeight() {
		return mHeight;
	}

	public static ScreenSize getScreenSize() {
		return mScreenSize;
	}
}
