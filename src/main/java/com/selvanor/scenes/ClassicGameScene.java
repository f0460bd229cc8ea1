/*
 * Runs one classic round: it builds a random board, hands shooting to a Cannon and reacts to its
 * two callbacks. After each shot sticks, onFiredBallArrived pops a matching group and any balls
 * left hanging, counts the shot, may lower the board, then tests for a win and a loss. Lowering
 * works by moving a hidden entity that the camera chases, so the board scrolls while HUD items
 * stay put. The loss test compares the lowest ball with the HUD warning line shifted by the
 * camera's scroll; it runs after each arrival, when the next ball parks, and on every frame of a
 * descent.
 */
package com.selvanor.scenes;

import com.badlogic.gdx.math.Vector2;
import com.selvanor.bl.Interfaces.IMatrixElement;
import com.selvanor.bl.Interfaces.IOnArrivedCallback;
import com.selvanor.bl.Interfaces.IOnParkedCallback;
import com.selvanor.bl.LevelsUIMatrix;
import com.selvanor.bl.creators.BubblesFactory;
import com.selvanor.bl.gameElements.Cannon;
import com.selvanor.bl.gameElements.MatrixManager;
import com.selvanor.bl.general.Device;
import com.selvanor.bl.general.Effects;
import com.selvanor.bl.general.ResourcesManager;
import com.selvanor.bl.general.Settings;
import com.selvanor.bl.general.Sound;
import com.selvanor.bl.general.data.BallSize;
import com.selvanor.bl.general.data.GameType;
import com.selvanor.bl.general.data.MatrixElement;
import com.selvanor.bl.general.elements.MatrixElementSprite;
import com.selvanor.main.Config;
import com.selvanor.main.GameActivity;
import com.selvanor.main.SceneManager;
import com.selvanor.scenesys.BaseScene;
import com.selvanor.scenesys.SceneType;
import com.belvolin.sys.ITexturesDataProvider;

import java.util.Collections;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

/**
 * Classic game scene: a random board that descends one row every few shots. As in
 * LevelsGameScene the camera chases a hidden entity, so the board scrolls under the HUD.
 */
public class ClassicGameScene extends BaseScene {

	// Colours of the random board: every MatrixElement but GRAY.
	private static final int NUM_OF_COLOURS = 5;
	/**
	 * Picks the radius, the column and row counts and the allowed shots from the texture data
	 * provider.
	 */
	private static final BallSize SIZE = Config.CLASSIC_BALL_SIZE;

	private ITexturesDataProvider mTextureDataProvider;
	private Vector2 mFireBallPosition;

	private Cannon mCannon;
	private Sprite replayBtnSprite, roofSprite;
	private Sprite mLevelFailedSprite, mLevelCompleteSprite, mLoseLine;
	private List<IMatrixElement> elemsList;
	private LevelsUIMatrix mUIMatrix;
	/**
	 * mNumOfMisses counts shots since the last descent; mNumOfAllowedMisses is the count that
	 * triggers the next one, and is fetched again after each descent.
	 */
	private int mNumOfMisses, mNumOfAllowedMisses;
	/**
	 * Set on a win or a loss; checkGameOver does nothing once it is true, so onGameOver runs at
	 * most once.
	 */
	private boolean mGameEnd;
	private float mRadius;
	/**
	 * Seconds between two balls bursting at game over.
	 */
	private float mGameOverExplodeSpeed = 0.05f;
	/**
	 * The camera chases this entity; moving it scrolls the view.
	 */
	private Entity entity;

	@Override
	public void createScene() {
		SceneManager.getInstance().resetCamera();
		mTextureDataProvider = ResourcesManager.getTextureDataProvider();
		Settings.setCurrentGameType(GameType.CLASSIC);

		Sprite gameBackgroundSplash = new Sprite(0, 0, resourcesManager.gameBackgroundSplashTextureRegion, vbom);
		setBackground(new SpriteBackground(gameBackgroundSplash));
		createButtons();
		initGame();

		entity = new Entity();
		attachChild(entity);
		ResourcesManager.getInstance().camera.setChaseEntity(entity);
		// Starting at the camera's centre means chasing it leaves the view unchanged until
		// moveDown shifts it.
		entity.setPosition(ResourcesManager.getInstance().camera.getCenterX(), ResourcesManager.getInstance().camera.getCenterY());

		mLoseLine = new Sprite(mTextureDataProvider.getWarningLineData().getPosX(),
				mTextureDataProvider.getWarningLineData().getPosY(),
				resourcesManager.warningLineTextureRegion, vbom);
		// On the HUD the line stays fixed on screen while the board scrolls beneath it.
		ResourcesManager.getInstance().camera.getHUD().attachChild(mLoseLine);
		// Needs initGame first: getDistanceToLine reads mUIMatrix and mRadius.
		updateLoseLine(getDistanceToLine());
	}

	private IMatrixElement[][] createMatrix(int pRows, int pColumns) {
		// Every cell filled: the classic radius leaves room for odd rows' last cell too.
		IMatrixElement[][] res = new IMatrixElement[pRows][pColumns];

		for (int r = 0; r < pRows; r++)
			for (int c = 0; c < pColumns; c++)
				res[r][c] = MatrixElement.values()[GameActivity.random.nextInt(NUM_OF_COLOURS)];

		return res;
	}

	/**
	 * elemsList holds only colours found on the board, so the cannon never starts with a colour
	 * absent from it.
	 */
	private MatrixElement randomElement() {
		return elemsList.get(GameActivity.random.nextInt(elemsList.size())).getType();
	}

	private void initGame() {
		IMatrixElement[][] matrixArray = createMatrix(mTextureDataProvider.GetNumOfRowsToInitClassicGame(SIZE),
				mTextureDataProvider.getNumOfCols(SIZE));
		mRadius = mTextureDataProvider.getRadius(SIZE);
		// Must precede mCannon.init, whose balls come from BubblesFactory at this radius.
		BubblesFactory.prepareManager(mRadius, this);

		mNumOfAllowedMisses = mTextureDataProvider.GetAllowedMisses(Config.CLASSIC_GAME_MODE, SIZE);
		// The distinct colours of the starting board, in MatrixElement's order.
		elemsList = LevelsUIMatrix.getMatrixElements(matrixArray);

		// The height is the CLASSIC point's x: its y (500 on 480x800, 200 on 240x320) would put the
		// cannon above the warning line that this scene shares with the levels.
		mFireBallPosition = new Vector2(Device.getScreenWidth() / 2 - mRadius,
				mTextureDataProvider.getFireBallPosition(GameType.CLASSIC).getPosX());

		// With radius r the fire ball's left edge is at W/2 - r and the spare's at W/2 - 4r, so
		// the spare's right edge (W/2 - 2r) sits one radius left of the fire ball, three radii
		// lower.
		Vector2 spareBallPosition = new Vector2(Device.getScreenWidth() / 2 - 4 * mRadius,
				mFireBallPosition.y + mRadius * 3);

		// Rows beyond getNumOfRowsToInit start above the screen.
		MatrixManager.prepareManager(matrixArray, mRadius, mTextureDataProvider.getNumOfRowsToInit(SIZE));
		mUIMatrix = MatrixManager.getInstance().mUIMatrix;

		// Aim line always on; false selects the classic game's fire speeds.
		mCannon = new Cannon(mFireBallPosition, spareBallPosition,
				elemsList, this, true, Config.IS_POWER_ON, false) {

		// The replay button takes touches only while the aim line is hidden.
		@Override
		public void onHideAimLine() {
			ResourcesManager.getInstance().camera.getHUD().registerTouchArea(replayBtnSprite);
		}

		@Override
		public void onShowAimLine() {
			ResourcesManager.getInstance().camera.getHUD().unregisterTouchArea(replayBtnSprite);
		}

		};

		mCannon.init(randomElement(), randomElement());
		setOnSceneTouchListener(mCannon);
		// Cannon's onUpdate times the hold before the aim line and power marks, and moves the ball
		// in flight.
		registerUpdateHandler(mCannon);

		mCannon.registerOnArrivedCallback(new IOnArrivedCallback() {
			@Override
			public void onArrived(List<MatrixElementSprite> currentCollisionItems) {
				onFiredBallArrived();
			}
		});

		mCannon.registerOnParkedCallback(new IOnParkedCallback() {
			@Override
			public void onParked() {
				checkGameOver();
			}
		});

		// Occupies every filled cell, so mUIMatrix must exist first.
		MatrixManager.drawMatrix(this);
		// The roof's bottom edge sits on roofY, the top of row 0; when the board has more rows
		// than fit in view, roofY is negative and the roof starts above the screen.
		roofSprite = new Sprite(mTextureDataProvider.getRoofTextureData().getPosX(),
				mUIMatrix.getRoofY() - resourcesManager.roofTextureRegion.getHeight(), resourcesManager.roofTextureRegion, vbom);
		attachChild(roofSprite);
		// With roof height h the offset is h - roofY, so AimLine's limit h - offset + radius
		// becomes roofY + radius: dots stop where a ball's centre would touch the roof.
		mCannon.setAimLineOffSet(- roofSprite.getY());

		// Both end banners are only built here; checkGameWin or onGameOver attaches one.
		mLevelFailedSprite = new Sprite(mTextureDataProvider.getLevelFailedTextureData().getPosX(),
				mTextureDataProvider.getLevelFailedTextureData().getPosY(),
				resourcesManager.levelFailedBtnRegion, vbom);

		mLevelCompleteSprite = new Sprite(mTextureDataProvider.getLevelCompletedTextureData().getPosX(),
				mTextureDataProvider.getLevelCompletedTextureData().getPosY(),
				resourcesManager.levelCompletedBtnRegion, vbom);
	}

	private void createButtons() {
		replayBtnSprite = new Sprite(mTextureDataProvider.getReplayLevelTextureData().getPosX(),
				mTextureDataProvider.getReplayLevelTextureData().getPosY(),
				resourcesManager.replayLevelBtnRegion, vbom) {

			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// A new random board.
				if (pSceneTouchEvent.isActionUp())  {
					SceneManager.getInstance().createClassicGameScene();
					Sound.menuClick();
				}
				return true;
			}
		};

		// Touchable at the start; the Cannon hooks above unregister it while aiming and register
		// it again afterwards.
		ResourcesManager.getInstance().camera.getHUD().registerTouchArea(replayBtnSprite);
		ResourcesManager.getInstance().camera.getHUD().attachChild(replayBtnSprite);
	}

	/**
	 * GameActivity sends the back key from this scene to the main menu.
	 */
	@Override
	public void onBackKeyPressed() {
	}

	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_CLASSICGAME;
	}

	@Override
	public void disposeScene() {
	}

	private void checkGameWin() {
		// Won when no board balls remain.
		if (mUIMatrix.mMatrixBalls.size() == 0) {
			mCannon.gameEnd();
			setOnSceneTouchListener(null);
			mGameEnd = true;
			mCannon.getFiredBall().setVisible(false);
			mCannon.getSpareBall().setVisible(false);
			mCannon.hideInstructions();

			ResourcesManager.getInstance().camera.getHUD().attachChild(mLevelCompleteSprite);
			Sound.GameWin();
			roofSprite.setVisible(false);
		}
	}

	/**
	 * Decides whether the shot pops. Example: a red ball lands touching only red A, and A also
	 * touches red B: A's list is [A, fired, B], size 3, so the fired ball's whole red group goes.
	 * With two red neighbours the list already exceeds two.
	 */
	private void onFiredBallArrived() {
		List<MatrixElementSprite> similarConnectedNeighbours, similarConnectedItems = null;

		similarConnectedNeighbours = mUIMatrix.GetSimilarNeighbors(mCannon.getFiredBall());
		// The list holds the fired ball itself. With one matching neighbour it pops only if that
		// neighbour touches more than two of its colour.
		if (similarConnectedNeighbours.size() == 2) {
			similarConnectedNeighbours.remove(mCannon.getFiredBall());
			if (mUIMatrix.GetSimilarNeighbors(similarConnectedNeighbours.get(0)).size() > 2)
				similarConnectedItems = mUIMatrix.GetSimilarConnectedItems(mCannon.getFiredBall());
		}
		else if (similarConnectedNeighbours.size() > 2)
			similarConnectedItems = mUIMatrix.GetSimilarConnectedItems(mCannon.getFiredBall());

		if (similarConnectedItems != null) {
			MatrixManager.getInstance().removeSimilarConnected(similarConnectedItems, this);
			// Run after the pop releases the group's cells, so balls that hung only through it
			// count as unconnected.
			MatrixManager.getInstance().removeUnconnected(true, this);
		}

		// Every shot counts, popping or not.
		mNumOfMisses++;

		if (similarConnectedItems != null && similarConnectedItems.size() > 2) {
			elemsList = mUIMatrix.getElementList();
			mCannon.setElemsList(elemsList);
			// If the spare's colour left the board and colours remain, a new random spare replaces
			// it.
			if (!elemsList.contains(mCannon.getSpareBall().getType()) && elemsList.size() > 0) {
				mCannon.getSpareBall().setVisible(false);
				mCannon.createSpareBall();
				// Placed at the fire position because Cannon.arrive, running after this callback,
				// makes the spare the next fired ball and moves it there.
				mCannon.getSpareBall().setPosition(mFireBallPosition.x, mFireBallPosition.y);
			}

			// Popping raises the lowest ball, which may hide the line again.
			updateLoseLine(getDistanceToLine());
		}

		// One row down after the allowed shots, then a new count.
		if (mNumOfMisses == mNumOfAllowedMisses) {
			// One row is 2 x radius, the grid's row spacing.
			moveDown(2 * mRadius);
			mNumOfMisses = 0;
			mNumOfAllowedMisses = mTextureDataProvider.GetAllowedMisses(Config.CLASSIC_GAME_MODE, SIZE);
		}

		// A win sets mGameEnd first, so the loss test after it does nothing.
		checkGameWin();
		checkGameOver();
	}

	private void checkGameOver() {
		float distance;

		if (!mGameEnd) {
			distance = getDistanceToLine();
			updateLoseLine(distance);
			if (distance < 0) {
				setOnSceneTouchListener(null);
				mGameEnd = true;
				onGameOver();
			}
		}
	}

	public float getDistanceToLine() {
		// An empty board returns 1000, which keeps the line hidden.
		float distance = 1000, temp;

		for (MatrixElementSprite ball: mUIMatrix.mMatrixBalls) {
			// The line is in HUD coordinates; the camera's shift moves it into scene coordinates.
			temp = mLoseLine.getY() + (ResourcesManager.getInstance().camera.getCenterY() - Device.getScreenHeight() / 2) - (ball.GetPosition().y + mRadius);
			if (temp < distance)
				distance = temp;
		}

		return distance;
	}

	public void updateLoseLine(float pDistance) {
		// Shown once the closest ball is within two rows of the line.
		mLoseLine.setVisible(pDistance < 4 * mRadius);
	}

	public void onGameOver() {
		float delay = 0;

		mCannon.gameEnd();
		mCannon.detachPowerLevelsSprites();
		// Halts a running descent.
		entity.setIgnoreUpdate(true);

		Sound.GameOver();
		mCannon.getSpareBall().setVisible(false);
		mCannon.hideInstructions();

		ResourcesManager.getInstance().camera.getHUD().attachChild(mLevelFailedSprite);

		// Balls burst in random order, one every 0.05 s, the fired ball last.
		Collections.shuffle(mUIMatrix.mMatrixBalls);
		for (MatrixElementSprite matrixElementSprite : mUIMatrix.mMatrixBalls) {
			Effects.explodeEffect(matrixElementSprite, delay, this);
			delay += mGameOverExplodeSpeed;
		}
		Effects.explodeEffect(mCannon.getFiredBall(), delay, this);

		roofSprite.setVisible(false);
		mLoseLine.setVisible(false);
	}

	private void moveDown(final float pDistance) {
		// Over one second the entity rises by pDistance; the chasing camera follows, so on screen
		// the board drops one row.
		entity.registerEntityModifier(new MoveModifier(1, entity.getX(),
				entity.getX(), entity.getY(), entity.getY() - pDistance) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed, IEntity pItem) {
				// Checked every frame so a loss triggers mid-slide.
				checkGameOver();
				// The roof scrolls with the board, so the aim line's roof limit is recomputed each
				// frame from the roof's screen position.
				mCannon.setAimLineOffSet(- roofSprite.getY() + (ResourcesManager.getInstance().camera.getCenterY() - Device.getScreenHeight() / 2));
				// The checks above read the entity before this frame's step, which super applies.
				super.onManagedUpdate(pSecondsElapsed, pItem);
			}
		});
	}
}
