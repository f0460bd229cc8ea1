package com.selvanor.bl.creators;

import com.badlogic.gdx.math.Vector2;
import com.selvanor.bl.general.data.MatrixElement;
import com.selvanor.bl.general.elements.MatrixElementSprite;

import org.andengine.entity.scene.Scene;

/**
 * Makes the balls of the current game, all of one radius.
 */
public class BubblesFactory {
	private static float mRadius;

	public static void prepareManager(float pRadius, Scene pScene) {
		mRadius = pRadius;
	}

	// A new ball with its top-left corner at pTopLeft, not attached.
	public static MatrixElementSprite obtain(Vector2 pTopLeft, MatrixElement pType) {
		return new MatrixElementSprite(pTopLeft.x, pTopLeft.y, mRadius, pType);
	}
}
