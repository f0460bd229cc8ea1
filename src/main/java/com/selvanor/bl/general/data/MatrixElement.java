package com.selvanor.bl.general.data;

import com.selvanor.bl.Interfaces.IMatrixElement;

/**
 * The bubble colours. Each has its ball image, ball_<name>.png, in every layout folder.
 */
public enum MatrixElement implements IMatrixElement {
	BLUE, GREEN, RED, YELLOW, PURPLE, GRAY;

	@Override
	public MatrixElement getType() {
		return this;
	}
}
