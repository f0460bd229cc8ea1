/*
 * Robolectric tests that drive the cannon of a levels game with simulated touches and timed engine
 * updates, then check the aim line, the shot's path, where the ball sticks and the power meter.
 * Every test first calls start, which sets the level, builds the game scene, takes the cannon from
 * the scene's touch listener and stores the ball radius and the fire ball's centre for the other
 * helpers. Time passes only through idle, so each visibility or position check depends on how many
 * 16 ms updates ran before it.
 */
package com.selvanor.bl.gameElements;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.belvolin.sys.ITexturesDataProvider;
import com.selvanor.Play;
import com.selvanor.bl.LevelsUIMatrix;
import com.selvanor.bl.general.ResourcesManager;
import com.selvanor.bl.general.Settings;
import com.selvanor.bl.general.elements.MatrixElementSprite;
import com.selvanor.main.GameActivity;
import com.selvanor.main.SceneManager;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CannonTest {
	/**
	 * Android motion codes handed to Play.touch.
	 */
	private static final int DOWN = MotionEvent.ACTION_DOWN, UP = MotionEvent.ACTION_UP;
	private GameActivity mActivity;
	private Camera mCamera;
	private Cannon mCannon;
	private LevelsUIMatrix mMatrix;
	private ResourcesManager mRm;
	private float mR, mFireX, mFireY;   // radius, centre of the fire ball

	/**
	 * The level must be set before the scene is built, and the cannon can only be read from the
	 * touch listener after the scene exists.
	 */
	private void start(int pLevel) {
		mActivity = Play.start();
		Settings.setCurrentLevel(pLevel);
		SceneManager.getInstance().createLevelsGameScene();
		mCannon = (Cannon) SceneManager.getInstance().getCurrentScene().getOnSceneTouchListener();
		mRm = ResourcesManager.getInstance();
		mCamera = mRm.camera;
		mMatrix = MatrixManager.getInstance().mUIMatrix;
		mR = mMatrix.getRadius();
		// Sprite positions are top-left corners, so adding the radius gives the centre: x 140 with
		// radius 20 gives 160.
		mFireX = mCannon.getFiredBall().getX() + mR;
		mFireY = mCannon.getFiredBall().getY() + mR;
		idle(2);
	}

	// Engine updates of 16 ms.
	private static void idle(int pTicks) {
		Play.run(16 * pTicks);
	}

	/**
	 * A parked ball hangs on the HUD, which is itself a Scene, so the HUD is excluded to count
	 * only a ball moving in the game scene.
	 */
	private boolean flying() {
		return mCannon.getFiredBall().getParent() instanceof Scene && mCannon.getFiredBall().getParent() != mCamera.getHUD();
	}

	@Test
	public void holdShowsAimLineReflectedToRoof() {
		start(4);
		// Level 4 shows no tap-and-hold instruction sprite, unlike level 1.
		assertTrue(Play.hudSprites(mRm.tapAndHoldRegion).isEmpty());
		int areas = mCamera.getHUD().getTouchAreas().size();
		Play.touch(mActivity, DOWN, 20, mFireY - 42);
		// After 6 updates (96 ms) the line is still hidden and after 20 more it shows, so it
		// appears only after a hold delay between those times.
		idle(6);
		AimLine line = mCannon.getAimLine();
		assertFalse(line.isVisible());
		idle(20);
		assertTrue(line.isVisible());
		// While aiming, the HUD has one touch area fewer.
		assertEquals(areas - 1, mCamera.getHUD().getTouchAreas().size());
		// 999 starts each minimum above any dot coordinate; half turns a dot's corner into its
		// centre.
		float minX = 999, minY = 999, lastX = 0, half = mRm.aimDotRegion.getWidth() / 2;
		for (int i = 0; i < line.getChildCount(); i++) {
			IEntity dot = line.getChildByIndex(i);
			if (dot.isVisible()) {
				lastX = dot.getX() + half;
				minX = Math.min(minX, lastX);
				minY = Math.min(minY, dot.getY() + half);
			}
		}
		assertTrue(minX >= mR && minX < mR + 3 * half);     // reaches the left wall
		assertTrue(lastX > minX + 4 * mR);                   // and turns back
		// The roof is moved from scene to screen coordinates by subtracting the camera's top, then
		// lowered by one radius.
		float roof = mMatrix.getRoofY() - mCamera.getYMin() + mR;
		assertTrue(minY >= roof && minY < roof + 4 * mR);    // ends at the roof
		// Letting go hides the line and restores the HUD's touch areas.
		Play.touch(mActivity, UP, 20, mFireY - 42);
		assertFalse(line.isVisible());
		assertEquals(areas, mCamera.getHUD().getTouchAreas().size());
	}

	@Test
	public void instructionsUntilFirstShotAndNoDelay() {
		start(1);
		// Level 1 shows the instruction and, unlike level 4, shows the aim line on the down event
		// with no delay.
		assertEquals(1, Play.hudSprites(mRm.tapAndHoldRegion).size());
		Play.touch(mActivity, DOWN, mFireX, 100);
		assertTrue(mCannon.getAimLine().isVisible());
		Play.touch(mActivity, UP, mFireX, 100);
		assertTrue(Play.hudSprites(mRm.tapAndHoldRegion).isEmpty());
	}

	@Test
	public void releaseFiresSticksAndParks() {
		start(1);
		final List<MatrixElementSprite> touched = new ArrayList<MatrixElementSprite>();
		// A one-element array lets the lambda count.
		final int[] parked = {0};
		mCannon.registerOnArrivedCallback(pItems -> touched.addAll(pItems));
		mCannon.registerOnParkedCallback(() -> parked[0]++);
		MatrixElementSprite ball = mCannon.getFiredBall(), spare = mCannon.getSpareBall();
		Play.touch(mActivity, DOWN, mFireX, 100);
		Play.touch(mActivity, UP, mFireX, 100);
		assertTrue(flying());
		idle(60);
		// Straight up from the middle: under row 4's columns 5 and 6, in row 5's cell 5.
		Vector2 cell = new Vector2(5, 5);
		assertEquals(cell, mMatrix.mMatrixElementSprite2Vector2Map.get(ball));
		assertEquals(mMatrix.getCellPosition(cell), new Vector2(ball.getX(), ball.getY()));
		// The arrived callback receives the two row-4 balls the shot lands under.
		assertEquals(2, touched.size());
		assertEquals(1, parked[0]);
		// Once parked, the spare becomes the fired ball and moves to the fire position, and a new
		// spare of a colour still in the board is placed on the HUD.
		assertSame(spare, mCannon.getFiredBall());
		assertEquals(mFireX - mR, spare.getX(), 0.01);
		assertNotSame(spare, mCannon.getSpareBall());
		assertSame(mCamera.getHUD(), mCannon.getSpareBall().getParent());
		assertTrue(mMatrix.getElementList().contains(mCannon.getSpareBall().getType()));
	}

	@Test
	public void sticksAtRoof() {
		start(1);
		// The loop walks a copy, so Release may change mMatrixBalls without breaking it.
		for (MatrixElementSprite b : new ArrayList<MatrixElementSprite>(mMatrix.mMatrixBalls))
			mMatrix.Release(b);
		MatrixElementSprite ball = mCannon.getFiredBall();
		Play.touch(mActivity, DOWN, mFireX, 100);
		Play.touch(mActivity, UP, mFireX, 100);
		idle(80);
		assertEquals(0, mMatrix.mMatrixElementSprite2Vector2Map.get(ball).y, 0);
		assertEquals(mMatrix.getRoofY(), ball.getY(), 0.01);
	}

	@Test
	public void bouncesOffWalls() {
		start(4);
		// Aiming from the left edge, 50 px above the ball, sends the shot into the left wall.
		Play.touch(mActivity, DOWN, 0, mFireY - 50);
		Play.touch(mActivity, UP, 0, mFireY - 50);
		float minX = 999, x = 0;
		while (flying()) {
			idle(1);
			x = mCannon.getFiredBall().getX();
			minX = Math.min(minX, x);
		}
		// The ball's left edge comes within 5 px of the wall and then travels back more than four
		// radii.
		assertTrue(minX >= 0 && minX < 5);
		assertTrue(x > minX + 4 * mR);
	}

	// Flight distance over 5 updates of a shot straight up.
	private float shot() {
		// The caller must already have sent DOWN; 5 updates of 16 ms are 0.08 s, so the distance
		// is the speed per second times 0.08.
		Play.touch(mActivity, UP, mFireX, 100);
		float y = mCannon.getFiredBall().getY();
		idle(5);
		return y - mCannon.getFiredBall().getY();
	}

	@Test
	public void powerChargesAndSpeedsShot() {
		start(4);
		ITexturesDataProvider p = ResourcesManager.getTextureDataProvider();
		Play.touch(mActivity, DOWN, mFireX, 100);
		// An immediate release fires at the minimum speed: a speed of 500 would give 40 px.
		assertEquals(p.getMinFireSpeedLevelsGame() * 0.08f, shot(), 0.5);
		idle(60);
		Play.touch(mActivity, DOWN, mFireX, 100);
		// Holding 75 updates (1.2 s) charges two power levels, each shown by one sprite and each
		// adding the power-level speed.
		idle(75);
		assertEquals(2, Play.hudSprites(mRm.powerLevelRegion).size());
		assertEquals((p.getMinFireSpeedLevelsGame() + 2 * p.getPowerLevelSpeedLevelsGame()) * 0.08f, shot(), 0.5);
		assertTrue(Play.hudSprites(mRm.powerLevelRegion).isEmpty());
	}

	@Test
	public void gameEndTakesNoShot() {
		start(4);
		// After gameEnd a full press and release neither shows the aim line nor fires.
		mCannon.gameEnd();
		Play.touch(mActivity, DOWN, mFireX, 100);
		idle(30);
		Play.touch(mActivity, UP, mFireX, 100);
		assertFalse(mCannon.getAimLine().isVisible());
		assertFalse(flying());
	}
}
