/*
 * Plays levels of the levels mode through touches and direct board edits, checking win, loss,
 * board descent, layout and the messages logged under the Tracker and Ads tags. The activity
 * starts in a field initializer, so it is running before each test. play sets the level, builds
 * the scene, refreshes mScene and mMatrix and lets 100 ms pass; shoot holds for 100 ms, lets go
 * and waits 2 s.
 */
package com.selvanor.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import android.view.MotionEvent;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.selvanor.Play;
import com.selvanor.bl.LevelsUIMatrix;
import com.selvanor.bl.gameElements.AimLine;
import com.selvanor.bl.gameElements.Cannon;
import com.selvanor.bl.gameElements.MatrixManager;
import com.selvanor.bl.general.Device;
import com.selvanor.bl.general.ResourcesManager;
import com.selvanor.bl.general.Settings;
import com.selvanor.bl.general.data.GameType;
import com.selvanor.bl.general.data.MatrixElement;
import com.selvanor.bl.general.elements.MatrixElementSprite;
import com.selvanor.main.Config;
import com.selvanor.main.GameActivity;
import com.selvanor.main.SceneManager;

@RunWith(RobolectricTestRunner.class)
public class LevelsGameSceneTest {
	/**
	 * JUnit makes a new instance for each test, so each test starts the game afresh.
	 */
	private GameActivity mActivity = Play.start();
	private ResourcesManager mResources = ResourcesManager.getInstance();
	private LevelsGameScene mScene;
	private LevelsUIMatrix mMatrix;

	private void play(int pLevel) {
		Settings.setCurrentLevel(pLevel);
		SceneManager.getInstance().createLevelsGameScene();
		mScene = (LevelsGameScene) Play.scene();
		mMatrix = MatrixManager.getInstance().mUIMatrix;
		Play.run(100);
	}

	private MatrixElement fireType() {
		return ((Cannon) mScene.getOnSceneTouchListener()).getFiredBall().getType();
	}

	/** Aims from the fire ball toward a point near the top, holds, lets go, and lets the ball fly. */
	private void shoot(float pX) {
		Play.touch(mActivity, MotionEvent.ACTION_DOWN, pX, 20);
		Play.run(100);
		Play.touch(mActivity, MotionEvent.ACTION_UP, pX, 20);
		Play.run(2000);
	}

	private boolean onHUD(ITextureRegion pRegion) {
		List<Sprite> sprites = Play.hudSprites(pRegion);
		// Only the first matching sprite's visibility is checked.
		return !sprites.isEmpty() && sprites.get(0).isVisible();
	}

	private int logged(String pTag, String pStart) {
		// Counts captured log messages under a tag that begin with the prefix; an empty prefix
		// counts all of them.
		return (int) ShadowLog.getLogsForTag(pTag).stream().filter(item -> item.msg.startsWith(pStart)).count();
	}

	/** Pops all but the two middle balls of row 0 and gives those the fire ball's colour. */
	private void leaveTwoForTheShot() {
		// rest is a copy, so balls can be popped without touching the list being read.
		List<MatrixElementSprite> rest = new ArrayList<MatrixElementSprite>(mMatrix.mMatrixBalls), two = new ArrayList<MatrixElementSprite>();
		for (MatrixElementSprite ball : mMatrix.mMatrixBalls) {
			com.badlogic.gdx.math.Vector2 cell = mMatrix.mMatrixElementSprite2Vector2Map.get(ball);
			// Cells 4 and 5 of row 0 are the two middle balls of the top row.
			if (cell.y == 0 && (cell.x == 4 || cell.x == 5))
				two.add(ball);
		}
		rest.removeAll(two);
		MatrixManager.getInstance().removeSimilarConnected(rest, mScene);
		// Giving them the fire ball's colour makes the central shot pop both and clear the board.
		mScene.updateBalls(fireType(), two);
		Play.run(500);
	}

	@Test
	public void clearingTheBoardWinsTheLevel() {
		play(1);
		// Starting the level logs Begin2 once.
		assertEquals(1, logged("Tracker", "Begin2|"));
		leaveTwoForTheShot();
		shoot(Device.getScreenWidth() / 2);
		assertTrue(mMatrix.mMatrixBalls.isEmpty());
		assertTrue(onHUD(mResources.levelCompletedBtnRegion));
		assertTrue(onHUD(mResources.trophyBtnRegion));
		// Winning level 1 makes it the user's last level.
		assertEquals(1, Settings.getUserLastLevel());
		assertEquals(1, logged("Tracker", "Win2|1"));
		int wins = Settings.mNumOfWins;
		// Next level moves on to level 2 and adds one win.
		Play.tap(mActivity, ResourcesManager.getTextureDataProvider().getNextLevelTextureData());
		assertEquals(2, Settings.getCurrentLevel());
		assertEquals(wins + 1, Settings.mNumOfWins);

		// Winning the final level shows the all-levels background and no next-level button.
		play(Config.NUM_OF_LEVELS);
		leaveTwoForTheShot();
		shoot(Device.getScreenWidth() / 2);
		assertSame(mResources.gameAllLevelsWinBackgroundRegion, mScene.getBackground().getSprite().getTextureRegion());
		assertFalse(onHUD(mResources.nextLevelBtnRegion));
	}

	@Test
	@org.robolectric.annotation.Config(qualifiers = "w240dp-h320dp")
	public void fireBallSitsAtItsLayoutHeight() {
		play(1);
		// In the small layout the fire ball's y comes from the layout's fire-ball position.
		float y = ResourcesManager.getTextureDataProvider().getFireBallPosition(GameType.LEVEL).getPosY();
		assertEquals(y, ((Cannon) mScene.getOnSceneTouchListener()).getFiredBall().getY(), 0.01f);
	}

	@Test
	public void missesMoveTheBoardDownOneRow() {
		play(1);
		float centerY = mResources.camera.getCenterY();
		assertFalse(onHUD(mResources.warningLineTextureRegion));
		// Level 1 allows 8 + 20 % misses; every shot counts.
		float[] xs = {40, 280, 80, 240, 120, 200, 60, 260, 100, 220};
		for (int i = 0; i < 9; i++)
			shoot(xs[i]);
		assertEquals(centerY, mResources.camera.getCenterY(), 0.01f);
		shoot(xs[9]);
		Play.run(1000);
		assertEquals(centerY - 2 * mMatrix.getRadius(), mResources.camera.getCenterY(), 0.01f);
		// The aim line still stops at the roof, which has come down with the board.
		Play.touch(mActivity, MotionEvent.ACTION_DOWN, Device.getScreenWidth() / 2, 20);
		Play.run(500);
		AimLine line = ((Cannon) mScene.getOnSceneTouchListener()).getAimLine();
		for (int i = 0; i < line.getChildCount(); i++) {
			Sprite dot = (Sprite) line.getChildByIndex(i);
			// Each visible dot's centre is at or below the roof in screen coordinates.
			assertTrue(!dot.isVisible() || dot.getY() + dot.getHeight() / 2 >= mMatrix.getRoofY() - mResources.camera.getYMin());
		}
	}

	@Test
	public void crossingTheLineLosesAndAdsShowFromLevel16() throws Exception {
		// Both static fields keep their values between scenes, so they are reset to make the ad
		// count start from a known state.
		for (String name : new String[] {"firstLost", "mGameCounter"}) {
			Field field = LevelsGameScene.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, name.equals("firstLost") ? (Object) true : (Object) 0);
		}
		for (int loss = 1; loss <= 5; loss++) {
			// Level 80 fills the screen down to the line: a shot that pops nothing stays below it.
			play(80);
			assertTrue(onHUD(mResources.warningLineTextureRegion));
			List<MatrixElementSprite> balls = new ArrayList<MatrixElementSprite>(mMatrix.mMatrixBalls);
			// Every ball gets a colour other than the fire ball's, so the shot pops nothing and
			// the board crosses the line.
			mScene.updateBalls(fireType() == MatrixElement.BLUE ? MatrixElement.RED : MatrixElement.BLUE, balls);
			shoot(Device.getScreenWidth() / 2);
			assertTrue(onHUD(mResources.levelFailedBtnRegion));
			assertEquals(loss, Settings.getNumOfLevelLosts(80));
			assertEquals(loss, logged("Tracker", "Failed2|80"));
			// Ads log one message through the fourth loss and two by the fifth.
			assertEquals(loss < 5 ? 1 : 2, logged("Ads", ""));
		}
		// The balls burst one after another.
		int left = 0;
		// Just after the loss some balls are still attached, so they burst in turn; 8 s later none
		// are.
		for (IEntity ball : mMatrix.mMatrixBalls)
			left += ball.hasParent() ? 1 : 0;
		assertTrue(left > 0 && left < mMatrix.mMatrixBalls.size());
		Play.run(8000);
		for (IEntity ball : mMatrix.mMatrixBalls)
			assertFalse(ball.hasParent());

		// Replay builds a new scene for the same level 80.
		Play.tap(mActivity, ResourcesManager.getTextureDataProvider().getReplayLevelTextureData());
		assertNotSame(mScene, Play.scene());
		assertEquals(80, Settings.getCurrentLevel());
	}
}
