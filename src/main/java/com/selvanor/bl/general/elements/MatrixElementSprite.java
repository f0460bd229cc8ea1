/*
 * A ball sprite, twice the radius square, textured from the resource manager's ball region for its
 * colour. It reports that colour through IMatrixElement in the same way as a plain MatrixElement.
 */
package com.selvanor.bl.general.elements;

import com.badlogic.gdx.math.Vector2;
import com.selvanor.bl.Interfaces.IMatrixElement;
import com.selvanor.bl.general.ResourcesManager;
import com.selvanor.bl.general.data.MatrixElement;

import org.andengine.entity.sprite.Sprite;

/**
 * A ball of one colour, 2 x radius wide.
 */
public class MatrixElementSprite extends Sprite implements IMatrixElement {
	private MatrixElement mType;

	public MatrixElementSprite(float pX, float pY, float pRadius, MatrixElement pType) {
		super(pX, pY, 2 * pRadius, 2 * pRadius, ResourcesManager.getInstance().ballRegions.get(pType), ResourcesManager.getInstance().vbom);
		mType = pType;
	}

	@Override
	public MatrixElement getType() {
		return mType;
	}

	// The centre of the ball, in scene coordinates.
	public Vector2 GetPosition() {
		// Half the size is added to the top-left corner: top-left (40, 100) with radius 20 gives a
		// centre of (60, 120).
		return new Vector2(getSceneX() + getWidth() / 2, getSceneY() + getHeight() / 2);
	}
}
