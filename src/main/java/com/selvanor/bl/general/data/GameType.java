/*
 * The classic random game and the numbered levels; the fire ball's position is looked up by type.
 */
package com.selvanor.bl.general.data;

public enum GameType {
	CLASSIC, LEVEL
}
