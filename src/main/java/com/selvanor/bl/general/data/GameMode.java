/*
 * Difficulty modes; the allowed shots between board descents are looked up by mode.
 */
package com.selvanor.bl.general.data;

public enum GameMode {
	EASY, NORMAL, HARD, EXTREME
}
