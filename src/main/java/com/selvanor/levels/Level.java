package com.selvanor.levels;

import com.selvanor.bl.Interfaces.IMatrixElement;
import com.selvanor.bl.general.data.MatrixElement;

/**
 * One level parsed from its text block. The first line is "initialMisses laterMisses [fire
 * spare]", then one line per row of balls: B G R Y P, A for gray, '.' or nothing for an empty
 * cell.
 */
public class Level {
	private static final int NUM_OF_COLS = 11;
	// Letters in MatrixElement's order.
	private static final String LETTERS = "BGRYPA";
	private IMatrixElement[][] mMatrix;
	private int mNumOfAllowedMissesInitial;
	private int mNumOfAllowedMisses;
	private IMatrixElement mFireBall;
	private IMatrixElement mSpareBall;

	public Level(String pData) {
		String[] lines = pData.trim().split("\\s*\\n");
		String[] header = lines[0].trim().split("\\s+");
		mNumOfAllowedMissesInitial = Integer.parseInt(header[0]);
		mNumOfAllowedMisses = Integer.parseInt(header[1]);
		// The fire and spare balls come both or neither.
		if (header.length > 3) {
			mFireBall = getElement(header[2].charAt(0));
			mSpareBall = getElement(header[3].charAt(0));
		}
		mMatrix = new IMatrixElement[lines.length - 1][NUM_OF_COLS];
		for (int r = 0; r < mMatrix.length; r++) {
			String row = lines[r + 1].trim();
			// An odd row holds one ball less, so its last cell stays empty.
			for (int c = 0; c < row.length() && c < NUM_OF_COLS - r % 2; c++)
				mMatrix[r][c] = getElement(row.charAt(c));
		}
	}

	private static IMatrixElement getElement(char pLetter) {
		int index = LETTERS.indexOf(pLetter);
		return (index < 0) ? null : MatrixElement.values()[index];
	}

	public IMatrixElement[][] getMatrix() {
		return mMatrix;
	}

	public int getNumOfAllowedMissesInitial() {
		return mNumOfAllowedMissesInitial;
	}

	public int getNumOfAllowedMisses() {
		return mNumOfAllowedMisses;
	}

	public IMatrixElement getFireBall() {
		return mFireBall;
	}

	public IMatrixElement getSpareBall() {
		return mSpareBall;
	}
}
