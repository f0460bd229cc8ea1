package com.selvanor.bl.Interfaces;

import java.util.List;

import com.selvanor.bl.general.elements.MatrixElementSprite;

/**
 * Called when the fired ball has stuck, with the balls it touched.
 */
public interface IOnArrivedCallback {
	void onArrived(List<MatrixElementSprite> pCollisionItems);
}
