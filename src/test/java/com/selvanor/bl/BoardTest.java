/*
 * Checks the bubble grid in a started game, with the current scene as the parent of every sprite.
 * setUp prepares the bubble factory at the levels' radius and gives each test an empty
 * LevelsUIMatrix. put places a ball in a cell, and cells turns balls back into "col,row" strings
 * to compare with set. The tests cover drawing, neighbours by row parity, one-colour groups,
 * popping and dropping, in-place replacement and the delayed explode effect.
 */
package com.selvanor.bl;

import static org.junit.Assert.*;

import java.util.*;

import com.badlogic.gdx.math.Vector2;
import com.selvanor.Play;
import com.selvanor.bl.Interfaces.IMatrixElement;
import com.selvanor.bl.creators.BubblesFactory;
import com.selvanor.bl.gameElements.MatrixManager;
import com.selvanor.bl.general.*;
import com.selvanor.bl.general.data.MatrixElement;
import com.selvanor.bl.general.elements.MatrixElementSprite;
import com.selvanor.main.*;
import com.selvanor.scenes.LevelsGameScene;

import org.andengine.entity.scene.Scene;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.selvanor.bl.general.data.MatrixElement.*;

@RunWith(RobolectricTestRunner.class)
public class BoardTest {
	private Scene mScene;
	private float mRadius;
	private LevelsUIMatrix mGrid;

	@Before
	public void setUp() {
		Play.start();
		mScene = SceneManager.getInstance().getCurrentScene();
		// The levels' radius: 11 columns on even rows, 10 on odd.
		mRadius = ResourcesManager.getTextureDataProvider().getRadiusForLevel();
		BubblesFactory.prepareManager(mRadius, mScene);
		mGrid = new LevelsUIMatrix(0, mRadius);
	}

	// Puts a ball of pType in cell (pCol, pRow) of mGrid.
	private MatrixElementSprite put(int pCol, int pRow, MatrixElement pType) {
		Vector2 cell = new Vector2(pCol, pRow);
		// Occupy registers the ball, so mMatrixBalls lists balls in placement order and the cell
		// map answers cells.
		MatrixElementSprite ball = BubblesFactory.obtain(mGrid.getCellPosition(cell), pType);
		mScene.attachChild(ball);
		mGrid.Occupy(ball, cell);
		return ball;
	}

	// The cells of the balls, as "col,row".
	private Set<String> cells(List<MatrixElementSprite> pBalls) {
		Set<String> res = new HashSet<String>();
		for (MatrixElementSprite ball : pBalls) {
			Vector2 cell = mGrid.mMatrixElementSprite2Vector2Map.get(ball);
			res.add((int) cell.x + "," + (int) cell.y);
		}
		return res;
	}

	private static Set<String> set(String... pCells) {
		return new HashSet<String>(Arrays.asList(pCells));
	}

	@Test
	public void drawsLevelAndClassicBoards() {
		checkDrawn(11, mRadius, false, 0);
		float r = ResourcesManager.getTextureDataProvider().getRadius(Config.CLASSIC_BALL_SIZE);
		BubblesFactory.prepareManager(r, mScene);
		// One row in view: the two others start above the screen.
		checkDrawn(ResourcesManager.getTextureDataProvider().getNumOfCols(Config.CLASSIC_BALL_SIZE), r, true, -4 * r);
	}

	// Three rows of pColumns (odd rows one less unless pFull), in the colours' cycle.
	private void checkDrawn(int pColumns, float pRadius, boolean pFull, float pRoofY) {
		IMatrixElement[][] matrix = new IMatrixElement[3][pColumns];
		int n = 0;
		for (int row = 0; row < 3; row++)
			for (int c = 0; c < pColumns - (pFull ? 0 : row % 2); c++, n++)
				matrix[row][c] = MatrixElement.values()[(c + row) % 6];
		if (pFull)
			MatrixManager.prepareManager(matrix, pRadius, 1);
		else
			MatrixManager.prepareManager(matrix, pRadius);
		MatrixManager.drawMatrix(mScene);
		LevelsUIMatrix grid = MatrixManager.getInstance().mUIMatrix;
		assertEquals(n, grid.mMatrixBalls.size());
		for (MatrixElementSprite ball : grid.mMatrixBalls) {
			Vector2 cell = grid.mMatrixElementSprite2Vector2Map.get(ball);
			// assertSame holds because each ball's type is the very enum constant taken from the
			// matrix.
			assertSame(matrix[(int) cell.y][(int) cell.x], ball.getType());
			assertSame(mScene, ball.getParent());
			// Odd rows shift right by one radius: with r 20, cell 3,1 sits at x 3 * 40 + 20 = 140.
			assertEquals(cell.x * 2 * pRadius + cell.y % 2 * pRadius, ball.getX(), 0.01);
			assertEquals(pRoofY + cell.y * 2 * pRadius, ball.getY(), 0.01);
			assertEquals(2 * pRadius, ball.getWidth(), 0.01);
			// No ball crosses the right screen edge, even in the full classic board.
			assertTrue(ball.getX() + ball.getWidth() <= Device.getScreenWidth() + 0.01);
		}
	}

	@Test
	public void neighboursByRowParityAndEdges() {
		int columns = 11;
		for (int row = 0; row < 4; row++)
			for (int c = 0; c < columns - row % 2; c++)
				put(c, row, RED);
		// Indices follow placement order over rows of 11, 10 and 11 balls, so index 24 is cell 3,2
		// and index 14 is cell 3,1.
		MatrixElementSprite even = mGrid.mMatrixBalls.get(2 * columns + 2), odd = mGrid.mMatrixBalls.get(columns + 3);
		// An even-row ball touches columns c-1 and c in the odd rows around it; an odd-row ball
		// touches c and c+1 in the even rows.
		assertEquals(set("3,2", "2,2", "4,2", "2,1", "3,1", "2,3", "3,3"), cells(mGrid.GetSimilarNeighbors(even)));
		assertEquals(set("3,1", "2,1", "4,1", "3,0", "4,0", "3,2", "4,2"), cells(mGrid.GetSimilarNeighbors(odd)));
		// The ball itself comes first.
		assertSame(even, mGrid.GetSimilarNeighbors(even).get(0));
		// Cell 0,0 has only one neighbour below, because column -1 does not exist.
		assertEquals(set("0,0", "1,0", "0,1"), cells(mGrid.GetSimilarNeighbors(mGrid.mMatrixBalls.get(0))));
		assertEquals(set("0,1", "0,0", "1,0", "1,1", "0,2", "1,2"), cells(mGrid.GetSimilarNeighbors(mGrid.mMatrixBalls.get(columns))));
		// The last cell of an odd row has its neighbours in the even rows' last column.
		assertEquals(set("9,1", "8,1", "9,0", "10,0", "9,2", "10,2"), cells(mGrid.GetSimilarNeighbors(mGrid.mMatrixBalls.get(2 * columns - 2))));
		// Other colours are left out; the nearest free cell skips full and missing cells.
		mGrid.Release(even);
		assertEquals(set("3,2"), cells(mGrid.GetSimilarNeighbors(put(3, 2, BLUE))));
		// Index 20 is cell 9,1, the last cell of odd row 1.
		mGrid.Release(mGrid.mMatrixBalls.get(2 * columns - 2));
		assertEquals(new Vector2(9, 1), mGrid.getNearestFreeCell(Device.getScreenWidth(), 3 * mRadius));
	}

	@Test
	public void groupFillFollowsOneColour() {
		// A zigzag of red through both parities; a red beyond blue and one two cells off stay out.
		MatrixElementSprite first = put(0, 0, RED);
		put(0, 1, RED);
		put(1, 2, RED);
		put(1, 3, RED);
		put(2, 3, BLUE);
		put(3, 3, RED);
		put(3, 1, RED);
		// Each link follows the parity rule: 0,1 reaches 0,0 above it, 1,2 reaches 0,1, and 1,3
		// reaches 1,2.
		assertEquals(set("0,0", "0,1", "1,2", "1,3"), cells(mGrid.GetSimilarConnectedItems(first)));
	}

	@Test
	public void popsThenDropsOnlyUnhungBalls() {
		IMatrixElement[][] matrix = {{RED, RED, BLUE}, {RED, YELLOW, YELLOW}, {GREEN, null, null, PURPLE}, {GRAY}};
		MatrixManager.prepareManager(matrix, mRadius);
		MatrixManager.drawMatrix(mScene);
		mGrid = MatrixManager.getInstance().mUIMatrix;
		// Copied before popping, so the balls that left the grid can be checked afterwards.
		List<MatrixElementSprite> gone = new ArrayList<MatrixElementSprite>(mGrid.mMatrixBalls);
		// Colours come back in MatrixElement's declaration order, not board order: red is drawn
		// first yet listed third.
		assertEquals(Arrays.asList(BLUE, GREEN, RED, YELLOW, PURPLE, GRAY), mGrid.getElementList());

		// The popped group is red 0,0, 1,0 and 0,1, and 0,1 was green 0,2's only link upward.
		MatrixManager.getInstance().removeSimilarConnected(mGrid.GetSimilarConnectedItems(gone.get(0)), mScene);
		MatrixManager.getInstance().removeUnconnected(true, mScene);
		// Green, and gray below it, hung only from red; purple hangs on through yellow.
		assertEquals(set("2,0", "1,1", "2,1", "3,2"), cells(mGrid.mMatrixBalls));
		assertEquals(Arrays.asList(BLUE, YELLOW, PURPLE), mGrid.getElementList());
		gone.removeAll(mGrid.mMatrixBalls);
		// Removed balls leave the scene only after a delay, so the checks wait one second of
		// looper time.
		Play.run(1000);
		for (MatrixElementSprite ball : gone)
			assertFalse(ball.hasParent());
		for (MatrixElementSprite ball : mGrid.mMatrixBalls)
			assertSame(mScene, ball.getParent());
	}

	@Test
	public void updateBallReplacesInPlace() {
		Settings.setCurrentLevel(1);
		SceneManager.getInstance().createLevelsGameScene();
		LevelsGameScene scene = (LevelsGameScene) SceneManager.getInstance().getCurrentScene();
		mGrid = MatrixManager.getInstance().mUIMatrix;
		int size = mGrid.mMatrixBalls.size();
		// Copied because updateBalls changes the list that subList views.
		List<MatrixElementSprite> old = new ArrayList<MatrixElementSprite>(mGrid.mMatrixBalls.subList(0, 2));
		Set<String> oldCells = cells(old);
		scene.updateBalls(PURPLE, old);
		assertEquals(size, mGrid.mMatrixBalls.size());
		// The replacements are appended, so they are the last two entries and sit in the cells the
		// old balls held.
		List<MatrixElementSprite> added = mGrid.mMatrixBalls.subList(size - 2, size);
		assertEquals(oldCells, cells(added));
		for (int i = 0; i < 2; i++) {
			assertFalse(mGrid.mMatrixBalls.contains(old.get(i)));
			assertSame(PURPLE, added.get(i).getType());
			assertEquals(old.get(i).getX(), added.get(i).getX(), 0);
			assertEquals(old.get(i).getY(), added.get(i).getY(), 0);
		}
		// The grid finds the new balls as neighbours.
		assertTrue(mGrid.GetSimilarConnectedItems(added.get(0)).contains(added.get(1)));
	}

	@Test
	public void explodeWaitsForItsDelay() {
		MatrixElementSprite ball = put(0, 0, RED);
		Effects.explodeEffect(ball, 0.5f, mScene);
		// With a 0.5 s delay the ball is still unscaled at 0.45 s, growing but attached at 0.6 s,
		// and detached by 0.9 s.
		Play.run(450);
		assertEquals(1, ball.getScaleX(), 0);
		Play.run(150);
		assertTrue(ball.getScaleX() > 1);
		assertSame(mScene, ball.getParent());
		Play.run(300);
		assertFalse(ball.hasParent());
	}
}
