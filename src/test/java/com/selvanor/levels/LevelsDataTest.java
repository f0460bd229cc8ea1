/*
 * Checks the parsing of level text, both for every shipped level and for a hand-written block. As
 * parsesBlock shows, the first line holds the initial and current allowed misses and optional fire
 * and spare letters, and each following line is a row of the board where '.' leaves a cell empty.
 */
package com.selvanor.levels;

import static org.junit.Assert.*;

import com.selvanor.Play;
import com.selvanor.bl.Interfaces.IMatrixElement;
import com.selvanor.bl.general.data.MatrixElement;
import com.selvanor.main.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelsDataTest {

	@Test
	public void allLevelsParse() {
		Play.start();
		LevelsData.init();
		int maxRows = 0;
		for (int n = 1; n <= Config.NUM_OF_LEVELS; n++) {
			Level level = new Level(LevelsData.getLevelData(n));
			IMatrixElement[][] matrix = level.getMatrix();
			String name = "level " + n;
			// Boards have 4 to 11 rows of 11 cells, and odd rows leave their eleventh cell empty.
			assertTrue(name, matrix.length >= 4 && matrix.length <= 11);
			maxRows = Math.max(maxRows, matrix.length);
			int balls = 0;
			for (int r = 0; r < matrix.length; r++) {
				assertEquals(name, 11, matrix[r].length);
				if (r % 2 == 1)
					assertNull(name, matrix[r][10]);
				for (IMatrixElement e : matrix[r])
					balls += (e == null) ? 0 : 1;
			}
			assertTrue(name, balls > 0);
			assertTrue(name, level.getNumOfAllowedMissesInitial() > 0 && level.getNumOfAllowedMisses() > 0);
			// The fire and spare balls are given together or not at all.
			assertEquals(name, level.getFireBall() == null, level.getSpareBall() == null);
		}
		// At least one level uses all 11 rows.
		assertEquals(11, maxRows);
	}

	@Test
	public void parsesBlock() {
		// A short row leaves its remaining cells empty, and the second row's eleventh letter is
		// dropped by the odd-row rule.
		Level level = new Level("7 5 R A\nBG.Y\nPAAAAAAAAAA\n");
		assertEquals(7, level.getNumOfAllowedMissesInitial());
		assertEquals(5, level.getNumOfAllowedMisses());
		assertEquals(MatrixElement.RED, level.getFireBall());
		assertEquals(MatrixElement.GRAY, level.getSpareBall());
		IMatrixElement[][] matrix = level.getMatrix();
		assertEquals(2, matrix.length);
		assertNull(matrix[0][2]);
		assertNull(matrix[0][10]);
		assertEquals(MatrixElement.YELLOW, matrix[0][3]);
		assertNull(matrix[1][10]);
		// A header without letters leaves the fire ball null.
		assertNull(new Level("8 6\nBBB").getFireBall());
	}
}
