package com.selvanor.bl;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;

import com.badlogic.gdx.math.Vector2;
import com.selvanor.bl.Interfaces.IMatrixElement;
import com.selvanor.bl.general.Device;
import com.selvanor.bl.general.data.MatrixElement;
import com.selvanor.bl.general.elements.MatrixElementSprite;

/**
 * The hex grid of the board. A cell is Vector2(column, row); row 0 hangs from the roof, rows are
 * 2 x radius apart downward and odd rows are shifted right by one radius.
 */
public class LevelsUIMatrix {
	public List<MatrixElementSprite> mMatrixBalls = new ArrayList<MatrixElementSprite>();
	public HashMap<MatrixElementSprite, Vector2> mMatrixElementSprite2Vector2Map = new HashMap<MatrixElementSprite, Vector2>();
	private HashMap<Vector2, MatrixElementSprite> mCells = new HashMap<Vector2, MatrixElementSprite>();
	private float mRoofY, mRadius;

	public LevelsUIMatrix(float pRoofY, float pRadius) {
		mRoofY = pRoofY;
		mRadius = pRadius;
	}

	// The distinct colours of the matrix, in MatrixElement's order.
	public static List<IMatrixElement> getMatrixElements(IMatrixElement[][] pMatrix) {
		EnumSet<MatrixElement> res = EnumSet.noneOf(MatrixElement.class);
		for (IMatrixElement[] row : pMatrix)
			for (IMatrixElement item : row)
				if (item != null)
					res.add(item.getType());
		return new ArrayList<IMatrixElement>(res);
	}

	// The distinct colours still on the board.
	public List<IMatrixElement> getElementList() {
		return getMatrixElements(new IMatrixElement[][] {mMatrixBalls.toArray(new IMatrixElement[0])});
	}

	public float getRoofY() {
		return mRoofY;
	}

	public float getRadius() {
		return mRadius;
	}

	// Top-left of a ball in that cell.
	public Vector2 getCellPosition(Vector2 pCell) {
		return new Vector2(pCell.x * 2 * mRadius + (pCell.y % 2 == 1 ? mRadius : 0), mRoofY + pCell.y * 2 * mRadius);
	}

	// A cell exists where its ball fits inside the screen's width.
	private boolean exists(Vector2 pCell) {
		return pCell.x >= 0 && pCell.y >= 0 && getCellPosition(pCell).x + 2 * mRadius <= Device.getScreenWidth() + 0.01f;
	}

	// The free cell whose centre is nearest to the given point.
	public Vector2 getNearestFreeCell(float pCenterX, float pCenterY) {
		Vector2 res = null, cell;
		float min = Float.MAX_VALUE, d;
		int row = Math.round((pCenterY - mRoofY - mRadius) / (2 * mRadius));
		
		for (int r = row - 1; r <= row + 1; r++) {
			for (int c = 0; c * 2 * mRadius < Device.getScreenWidth(); c++) {
				cell = new Vector2(c, r);
				d = getCellPosition(cell).add(mRadius, mRadius).dst2(pCenterX, pCenterY);
				if (d < min && exists(cell) && !mCells.containsKey(cell)) {
					min = d;
					res = cell;
				}
			}
		}
		return res;
	}

	// Records the ball in the cell; the ball is not moved.
	public void Occupy(MatrixElementSprite pBall, Vector2 pCell) {
		mMatrixBalls.add(pBall);
		mMatrixElementSprite2Vector2Map.put(pBall, pCell);
		mCells.put(pCell, pBall);
	}

	public void Release(MatrixElementSprite pBall) {
		mMatrixBalls.remove(pBall);
		mCells.remove(mMatrixElementSprite2Vector2Map.remove(pBall));
	}

	// The six cells around differ by the row's parity: an even row's neighbours above and below
	// are one column to the left of an odd row's.
	private List<MatrixElementSprite> getNeighbors(MatrixElementSprite pBall) {
		List<MatrixElementSprite> res = new ArrayList<MatrixElementSprite>();
		Vector2 cell = mMatrixElementSprite2Vector2Map.get(pBall);
		float s = cell.y % 2 == 1 ? 0 : -1;
		float[][] offsets = {{-1, 0}, {1, 0}, {s, -1}, {s + 1, -1}, {s, 1}, {s + 1, 1}};
		
		for (float[] o : offsets) {
			MatrixElementSprite ball = mCells.get(new Vector2(cell.x + o[0], cell.y + o[1]));
			if (ball != null)
				res.add(ball);
		}
		return res;
	}

	// The ball itself first, then its adjacent balls of its colour.
	public List<MatrixElementSprite> GetSimilarNeighbors(MatrixElementSprite pBall) {
		List<MatrixElementSprite> res = new ArrayList<MatrixElementSprite>();
		res.add(pBall);
		for (MatrixElementSprite ball : getNeighbors(pBall))
			if (ball.getType() == pBall.getType())
				res.add(ball);
		return res;
	}

	// The whole group of the ball's colour that it belongs to.
	public List<MatrixElementSprite> GetSimilarConnectedItems(MatrixElementSprite pBall) {
		List<MatrixElementSprite> res = new ArrayList<MatrixElementSprite>();
		res.add(pBall);
		return spread(res, true);
	}

	// The balls that no longer hang from row 0 through other balls.
	public List<MatrixElementSprite> getUnconnected() {
		List<MatrixElementSprite> res = new ArrayList<MatrixElementSprite>(mMatrixBalls), hanging = new ArrayList<MatrixElementSprite>();
		for (MatrixElementSprite ball : mMatrixBalls)
			if (mMatrixElementSprite2Vector2Map.get(ball).y == 0)
				hanging.add(ball);
		res.removeAll(spread(hanging, false));
		return res;
	}

	// Adds to pItems every ball joined to them, through balls of one colour when pSimilar.
	private List<MatrixElementSprite> spread(List<MatrixElementSprite> pItems, boolean pSimilar) {
		for (int i = 0; i < pItems.size(); i++)
			for (MatrixElementSprite ball : pSimilar ? GetSimilarNeighbors(pItems.get(i)) : getNeighbors(pItems.get(i)))
				if (!pItems.contains(ball))
					pItems.add(ball);
		return pItems;
	}
}
