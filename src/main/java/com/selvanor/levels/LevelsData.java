package com.selvanor.levels;

import com.selvanor.bl.general.ResourcesManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * The levels of the level file (assets/levels.txt), one text block each, blocks separated by a
 * blank line. Level parses a block.
 */
public class LevelsData {
	private static final String LEVELS_FILE = "levels.txt";
	private static String[] mLevels;

	/**
	 * Reads the level file once. Later calls keep what was read.
	 */
	public static void init() {
		if (mLevels != null)
			return;
		try {
			InputStream stream = ResourcesManager.getInstance().activity.getAssets().open(LEVELS_FILE);
			mLevels = new Scanner(stream, "UTF-8").useDelimiter("\\A").next().trim().split("\\n\\s*\\n");
			stream.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The text block of a level; levels are numbered from 1.
	 */
	public static String getLevelData(int pLevelNum) {
		init();
		return mLevels[pLevelNum - 1];
	}
}
