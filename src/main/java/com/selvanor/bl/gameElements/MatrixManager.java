package com.selvanor.bl.gameElements;

import java.util.List;

import com.badlogic.gdx.math.Vector2;
import com.selvanor.bl.Interfaces.IMatrixElement;
import com.selvanor.bl.LevelsUIMatrix;
import com.selvanor.bl.creators.BubblesFactory;
import com.selvanor.bl.general.Effects;
import com.selvanor.bl.general.ResourcesManager;
import com.selvanor.bl.general.Settings;
import com.selvanor.bl.general.elements.MatrixElementSprite;

import org.andengine.entity.scene.Scene;

/**
 * The board of the current game: its starting matrix and the grid of its balls.
 */
public class MatrixManager {
	private static MatrixManager mInstance;
	public LevelsUIMatrix mUIMatrix;
	private IMatrixElement[][] mMatrix;

	public static void prepareManager(IMatrixElement[][] pMatrix, float pRadius) {
		prepareManager(pMatrix, pRadius, ResourcesManager.getTextureDataProvider().getNumOfRowsInLevel(Settings.getCurrentLevel()));
	}

	// Rows beyond pRowsInView start above the screen.
	public static void prepareManager(IMatrixElement[][] pMatrix, float pRadius, int pRowsInView) {
		mInstance = new MatrixManager();
		mInstance.mMatrix = pMatrix;
		mInstance.mUIMatrix = new LevelsUIMatrix(Math.min(0, (pRowsInView - pMatrix.length) * 2 * pRadius), pRadius);
	}

	public static MatrixManager getInstance() {
		return mInstance;
	}

	// One ball for each filled cell of the matrix.
	public static void drawMatrix(Scene pScene) {
		LevelsUIMatrix uiMatrix = mInstance.mUIMatrix;
		
		for (int r = 0; r < mInstance.mMatrix.length; r++) {
			for (int c = 0; c < mInstance.mMatrix[r].length; c++) {
				if (mInstance.mMatrix[r][c] != null) {
					Vector2 cell = new Vector2(c, r);
					MatrixElementSprite ball = BubblesFactory.obtain(uiMatrix.getCellPosition(cell), mInstance.mMatrix[r][c].getType());
					pScene.attachChild(ball);
					uiMatrix.Occupy(ball, cell);
				}
			}
		}
	}

	// Pops the balls.
	public void removeSimilarConnected(List<MatrixElementSprite> pItems, Scene pScene) {
		pop(pItems, 0, pScene);
	}

	// The balls no longer hanging from row 0 burst too; with pAfterPop, once the popped ones have.
	public void removeUnconnected(boolean pAfterPop, Scene pScene) {
		pop(mUIMatrix.getUnconnected(), pAfterPop ? Effects.EXPLODE_TIME : 0, pScene);
	}

	private void pop(List<MatrixElementSprite> pItems, float pDelay, Scene pScene) {
		for (MatrixElementSprite ball : pItems) {
			mUIMatrix.Release(ball);
			Effects.explodeEffect(ball, pDelay, pScene);
		}
	}
}
