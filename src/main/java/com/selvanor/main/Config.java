package com.selvanor.main;

import com.selvanor.bl.general.data.BallSize;
import com.selvanor.bl.general.data.GameMode;

public class Config {
	public static final int NUM_OF_LEVELS = 90;
	public static final boolean IS_POWER_ON = true;
	public static final int NUM_OF_WINS_TO_RATE = 5;
	// The classic game's ball size and mode: no scene chooses them.
	public static final BallSize CLASSIC_BALL_SIZE = BallSize.MEDIUM;
	public static final GameMode CLASSIC_GAME_MODE = GameMode.NORMAL;
}
