/*
 * Plays the pop of a ball as chained entity modifiers: first a delay, then a growing scale, then
 * removal from the scene.
 */
package com.selvanor.bl.general;

import com.selvanor.bl.general.elements.MatrixElementSprite;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;

public class Effects {
	public static final float EXPLODE_TIME = 0.2f;

	// Waits pDelay seconds, then the ball bursts (grows for EXPLODE_TIME) and leaves the scene.
	public static void explodeEffect(final MatrixElementSprite pBall, float pDelay, Scene pScene) {
		pBall.registerEntityModifier(new DelayModifier(pDelay) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				// The scale modifier starts only after the delay has finished, so a zero delay
				// begins it at once.
				pBall.registerEntityModifier(new ScaleModifier(EXPLODE_TIME, 1.0f, 1.5f) {
					@Override
					protected void onModifierFinished(IEntity pItem) {
						super.onModifierFinished(pItem);
						// Detaching removes the ball once it has grown to 1.5 times its size.
						pItem.detachSelf();
					}
				});
				super.onModifierFinished(pItem);
			}
		});
	}
}
