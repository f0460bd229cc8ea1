/*
 * Reads and writes the player's settings and progress in a private SharedPreferences file named
 * settings. prepareSettings must run before any other method, since every one of them uses
 * mPreferences. Each write goes through its own editor and apply, which updates the in-memory
 * values at once and saves them to disk in the background.
 */
package com.selvanor.bl.general;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvanor.bl.general.data.GameType;

/**
 * The player's settings and progress, kept in SharedPreferences.
 */
public class Settings {
	private static final Settings INSTANCE = new Settings();
	private static SharedPreferences mPreferences;
	/**
	 * Mirrors the stored numOfWins value. It is loaded in prepareSettings and kept in step only
	 * through setNumOfWins.
	 */
	public static int mNumOfWins;

	public static void prepareSettings(Context pContext) {
		mPreferences = pContext.getSharedPreferences("settings", Context.MODE_PRIVATE);
		mNumOfWins = mPreferences.getInt("numOfWins", 0);
	}

	public static Settings getInstance() {
		return INSTANCE;
	}

	private static void put(String pKey, int pValue) {
		mPreferences.edit().putInt(pKey, pValue).apply();
	}

	private static void put(String pKey, boolean pValue) {
		mPreferences.edit().putBoolean(pKey, pValue).apply();
	}

	public static int getCurrentLevel() {
		// Returns 1 until a level has been stored.
		return mPreferences.getInt("currentLevel", 1);
	}

	public static void setCurrentLevel(int pLevel) {
		put("currentLevel", pLevel);
	}

	/** The last level the user completed, 0 before the first. */
	public static int getUserLastLevel() {
		return mPreferences.getInt("userLastLevel", 0);
	}

	public static void setUserLastLevel(int pLevel) {
		put("userLastLevel", pLevel);
	}

	public static int getNumOfLevelLosts(int pLevel) {
		// Each level has its own key, so for level 3 the count is kept under levelLost3, and it
		// reads 0 until that level is first set.
		return mPreferences.getInt("levelLost" + pLevel, 0);
	}

	public static void setLevelLost(int pLevel, int pNumOfLosts) {
		put("levelLost" + pLevel, pNumOfLosts);
	}

	public static boolean isSoundOn() {
		return mPreferences.getBoolean("soundOn", true);
	}

	public static void turnOnSound() {
		put("soundOn", true);
	}

	public static void turnOffSound() {
		put("soundOn", false);
	}

	public static void setNumOfWins(int pNumOfWins) {
		mNumOfWins = pNumOfWins;
		put("numOfWins", pNumOfWins);
	}

	public static boolean isRated() {
		return mPreferences.getBoolean("rated", false);
	}

	public static void rated() {
		put("rated", true);
	}

	public static boolean isShownInHouseAd() {
		return mPreferences.getBoolean("shownInHouseAdd", false);
	}

	public static void setShownInHouseAd() {
		put("shownInHouseAdd", true);
	}

	public static void setCurrentGameType(GameType pGameType) {
		// Stores the enum constant's name, so renaming a constant leaves the old name in storage.
		mPreferences.edit().putString("currentGameType", pGameType.name()).apply();
	}
}
