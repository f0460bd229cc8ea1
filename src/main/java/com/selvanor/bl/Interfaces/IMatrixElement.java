/*
 * Gives the MatrixElement colour of a board cell or ball.
 */
package com.selvanor.bl.Interfaces;

import com.selvanor.bl.general.data.MatrixElement;

public interface IMatrixElement {
	MatrixElement getType();
}
