// Stand-in for AndEngine GLES2's Color: red, green and blue from 0 to 1. Nothing is drawn.
package org.andengine.util.color;

public class Color {
	public static final Color WHITE = new Color(1, 1, 1);

	public Color(final float pRed, final float pGreen, final float pBlue) {
	}
}
