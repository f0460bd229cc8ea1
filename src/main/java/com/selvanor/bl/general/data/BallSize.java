/*
 * Ball sizes; the texture data provider keys radius, column and row counts by them.
 */
package com.selvanor.bl.general.data;

public enum BallSize {
	SMALL, MEDIUM, LARGE
}
