package com.selvanor.scenes;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import android.view.KeyEvent;

import com.badlogic.gdx.math.Vector2;
import com.belvolin.sys.ITexturesDataProvider;
import com.selvanor.Play;
import com.selvanor.bl.LevelsUIMatrix;
import com.selvanor.bl.gameElements.Cannon;
import com.selvanor.bl.gameElements.MatrixManager;
import com.selvanor.bl.general.ResourcesManager;
import com.selvanor.bl.general.elements.MatrixElementSprite;
import com.selvanor.main.Config;
import com.selvanor.main.GameActivity;

import org.andengine.engine.camera.Camera;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClassicGameSceneTest {
	private GameActivity mActivity;
	private ITexturesDataProvider mData;
	private Camera mCamera;
	private LevelsUIMatrix mBoard;

	@Before
	public void start() {
		GameActivity.random = new Random(3);
		mActivity = Play.start();
		mData = ResourcesManager.getTextureDataProvider();
		mCamera = ResourcesManager.getInstance().camera;
		Play.tap(mActivity, mData.getClassicTextureData());
		Play.run(500);
		mBoard = MatrixManager.getInstance().mUIMatrix;
		// New boards until one has a ball to aim at.
		while (target() == null)
			replay();
	}

	private int full() {
		return mData.GetNumOfRowsToInitClassicGame(Config.CLASSIC_BALL_SIZE) * mData.getNumOfCols(Config.CLASSIC_BALL_SIZE);
	}

	private void replay() {
		Play.tap(mActivity, mData.getReplayLevelTextureData());
		Play.run(500);
		mBoard = MatrixManager.getInstance().mUIMatrix;
	}

	// Fires at a point of the scene and waits for the next ball.
	private void shoot(Vector2 pTarget) {
		Play.tap(mActivity, pTarget.x - mCamera.getXMin(), pTarget.y - mCamera.getYMin());
		Play.run(1500);
	}

	// The lowest open ball of the fire ball's colour with a neighbour of its colour.
	private MatrixElementSprite target() {
		MatrixElementSprite res = null;
		Cannon cannon = (Cannon) Play.scene().getOnSceneTouchListener();
		for (MatrixElementSprite ball : mBoard.mMatrixBalls)
			if (ball.getType() == cannon.getFiredBall().getType() && below(ball) == 0 && mBoard.GetSimilarNeighbors(ball).size() > 1
					&& (res == null || ball.getY() > res.getY()))
				res = ball;
		return res;
	}

	// Balls touching pBall from below; null: the lowest ball's centre.
	private float below(MatrixElementSprite pBall) {
		float res = 0;
		for (MatrixElementSprite ball : mBoard.mMatrixBalls)
			if (pBall == null)
				res = Math.max(res, ball.GetPosition().y);
			else if (ball.getY() > pBall.getY() + 1 && ball.GetPosition().dst(pBall.GetPosition()) < 2.5f * mBoard.getRadius())
				res++;
		return res;
	}

	@Test
	public void startsARandomBoard() {
		int inView = 0;
		assertTrue(Play.scene() instanceof ClassicGameScene);
		assertEquals(full(), mBoard.mMatrixBalls.size());
		for (MatrixElementSprite ball : mBoard.mMatrixBalls)
			if (ball.getY() > -mBoard.getRadius())
				inView++;
		assertEquals(mData.getNumOfRowsToInit(Config.CLASSIC_BALL_SIZE) * mData.getNumOfCols(Config.CLASSIC_BALL_SIZE), inView);
	}

	@Test
	public void shotsPopDropAndDescend() {
		int shots = 1;
		shoot(target().GetPosition());
		assertTrue(mBoard.mMatrixBalls.size() < full());

		// One row down after 3 or 4 shots (MEDIUM, NORMAL), twice; each shot in another column.
		for (int descents = 0, n = 0; descents < 2; descents++, shots = 0) {
			float centerY = mCamera.getCenterY();
			while (mCamera.getCenterY() == centerY && shots++ < 5)
				shoot(new Vector2((10 * n++ % 24 + 1) * mBoard.getRadius(), below(null) + mBoard.getRadius()));
			assertTrue(shots == 3 || shots == 4);
			Play.run(1000);
			assertEquals(centerY - 2 * mBoard.getRadius(), mCamera.getCenterY(), 0.01);
		}
	}

	@Test
	public void winLoseReplayAndBack() {
		// Left: a group of the fire ball's colour and a ball of a middle row, hanging from nothing:
		// the shot pops the one and drops the other.
		MatrixElementSprite target = target();
		List<MatrixElementSprite> keep = new ArrayList<>(mBoard.GetSimilarConnectedItems(target));
		keep.add(mBoard.mMatrixBalls.get(full() / 2));
		for (MatrixElementSprite ball : new ArrayList<>(mBoard.mMatrixBalls))
			if (!keep.contains(ball)) {
				mBoard.Release(ball);
				ball.detachSelf();
			}
		shoot(target.GetPosition());
		assertEquals(0, mBoard.mMatrixBalls.size());
		assertFalse(Play.hudSprites(ResourcesManager.getInstance().levelCompletedBtnRegion).isEmpty());

		replay();
		assertEquals(full(), mBoard.mMatrixBalls.size());

		// Straight up, until the column crosses the warning line.
		for (int shots = 0; shots < 30 && Play.scene().getOnSceneTouchListener() != null; shots++)
			shoot(new Vector2(mCamera.getCenterX(), mCamera.getYMin() + 60));
		assertFalse(Play.hudSprites(ResourcesManager.getInstance().levelFailedBtnRegion).isEmpty());
		Play.run(20000);
		assertFalse(mBoard.mMatrixBalls.get(0).hasParent());

		mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(Play.scene() instanceof MainMenuScene);
	}
}
