package com.selvanor.bl.gameElements;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.math.Vector2;
import com.belvolin.sys.ITexturesDataProvider;
import com.selvanor.bl.Interfaces.IMatrixElement;
import com.selvanor.bl.Interfaces.IOnArrivedCallback;
import com.selvanor.bl.Interfaces.IOnParkedCallback;
import com.selvanor.bl.LevelsUIMatrix;
import com.selvanor.bl.creators.BubblesFactory;
import com.selvanor.bl.general.Device;
import com.selvanor.bl.general.ResourcesManager;
import com.selvanor.bl.general.data.MatrixElement;
import com.selvanor.bl.general.elements.MatrixElementSprite;
import com.selvanor.main.GameActivity;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

/**
 * Shoots the balls. The fire and spare balls wait on the HUD (screen coordinates), so they stay on
 * screen while the camera scrolls; a fired ball flies in the scene until it sticks to the board.
 * Touch and hold aims (and charges the power level), release fires.
 */
public class Cannon implements IOnSceneTouchListener, IUpdateHandler {

	private static final float AIM_DELAY = 0.3f;        // hold before the aim line shows
	private static final float POWER_LEVEL_TIME = 0.5f; // hold per power level
	private static final int MAX_POWER_LEVEL = 3;
	private static final float PARK_TIME = 0.2f;        // spare to fire position

	private Vector2 mFireBallPosition, mSpareBallPosition;
	private List<IMatrixElement> mElemsList;
	private Scene mScene;
	private HUD mHUD;
	private boolean mIsAimLineOn, mIsPowerOn, mIsLevelsGame;
	private AimLine mAimLine = new AimLine();
	private MatrixElementSprite mFiredBall, mSpareBall;
	private IOnArrivedCallback mOnArrivedCallback;
	private IOnParkedCallback mOnParkedCallback;
	private ArrayList<Sprite> mPowerLevelsSprites = new ArrayList<Sprite>();
	private boolean mAimLineDelayFlag = true, mGameEnd, mParked, mFlying, mAiming, mAimLineShown;
	private float mRadius, mHoldTime, mTouchX, mTouchY, mVelocityX, mVelocityY;

	public Cannon(Vector2 pFireBallPosition, Vector2 pSpareBallPosition, List<IMatrixElement> pElemsList,
			Scene pScene, boolean pIsAimLineOn, boolean pIsPowerOn, boolean pIsLevelsGame) {
		mFireBallPosition = pFireBallPosition;
		mSpareBallPosition = pSpareBallPosition;
		mElemsList = pElemsList;
		mScene = pScene;
		mIsAimLineOn = pIsAimLineOn;
		mIsPowerOn = pIsPowerOn;
		mIsLevelsGame = pIsLevelsGame;
		mHUD = ResourcesManager.getInstance().camera.getHUD();
	}

	// Overridden by the scene.
	public void onShowAimLine() {
	}

	public void onHideAimLine() {
	}

	public void init(MatrixElement pFireBall, MatrixElement pSpareBall) {
		mFiredBall = BubblesFactory.obtain(new Vector2(mFireBallPosition), pFireBall);
		mHUD.attachChild(mFiredBall);
		mRadius = mFiredBall.getWidth() / 2;
		createSpareBall(pSpareBall);
		mParked = true;
	}

	// A spare of a random colour from the elements list.
	public void createSpareBall() {
		createSpareBall(mElemsList.get(GameActivity.random.nextInt(mElemsList.size())).getType());
	}

	private void createSpareBall(MatrixElement pType) {
		if (mSpareBall != null)
			mSpareBall.detachSelf();
		mSpareBall = BubblesFactory.obtain(new Vector2(mSpareBallPosition), pType);
		mHUD.attachChild(mSpareBall);
	}

	public void setElemsList(List<IMatrixElement> pElemsList) {
		mElemsList = pElemsList;
	}

	public MatrixElementSprite getFiredBall() {
		return mFiredBall;
	}

	public MatrixElementSprite getSpareBall() {
		return mSpareBall;
	}

	public AimLine getAimLine() {
		return mAimLine;
	}

	public void hideInstructions() {
		mAimLine.hideInstructions();
	}

	public void setAimLineOffSet(float pOffSet) {
		mAimLine.setOffSet(pOffSet);
	}

	public void setAimLineDelayFlag(boolean pAimLineDelayFlag) {
		mAimLineDelayFlag = pAimLineDelayFlag;
	}

	public void registerOnArrivedCallback(IOnArrivedCallback pCallback) {
		mOnArrivedCallback = pCallback;
	}

	public void registerOnParkedCallback(IOnParkedCallback pCallback) {
		mOnParkedCallback = pCallback;
	}

	// No more shots.
	public void gameEnd() {
		mGameEnd = true;
		endAim();
	}

	public void detachPowerLevelsSprites() {
		for (Sprite sprite : mPowerLevelsSprites)
			sprite.detachSelf();
		mPowerLevelsSprites.clear();
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		Camera camera = ResourcesManager.getInstance().camera;
		// To screen coordinates, as the fire ball's.
		mTouchX = pSceneTouchEvent.getX() - camera.getXMin();
		mTouchY = pSceneTouchEvent.getY() - camera.getYMin();

		if (pSceneTouchEvent.isActionDown() && mParked && !mGameEnd) {
			mAiming = true;
			mHoldTime = 0;
			if (!mAimLineDelayFlag)
				aim();
		}
		else if (mAiming && pSceneTouchEvent.isActionMove() && mAimLineShown)
			aim();
		else if (mAiming && pSceneTouchEvent.isActionUp())
			fire();
		return true;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (mGameEnd)
			return;
		if (mAiming) {
			mHoldTime += pSecondsElapsed;
			if (!mAimLineShown && mHoldTime >= AIM_DELAY)
				aim();
			if (mIsPowerOn && mPowerLevelsSprites.size() < Math.min(MAX_POWER_LEVEL, (int) (mHoldTime / POWER_LEVEL_TIME))) {
				// Power marks in a row to the right of the fire ball.
				ResourcesManager rm = ResourcesManager.getInstance();
				Sprite sprite = new Sprite(mFireBallPosition.x + 2 * mRadius + mPowerLevelsSprites.size() * rm.powerLevelRegion.getWidth(),
						mFireBallPosition.y + mRadius - rm.powerLevelRegion.getHeight() / 2, rm.powerLevelRegion, rm.vbom);
				mPowerLevelsSprites.add(sprite);
				mHUD.attachChild(sprite);
			}
		}
		if (mFlying)
			fly(pSecondsElapsed);
	}

	@Override
	public void reset() {
	}

	// The direction from the fire ball's centre to the touch; null unless the touch is above the ball.
	private Vector2 getDirection() {
		Vector2 dir = new Vector2(mTouchX - mFireBallPosition.x - mRadius, mTouchY - mFireBallPosition.y - mRadius);
		return dir.y < -mRadius ? dir.nor() : null;
	}

	private void aim() {
		if (!mAimLineShown) {
			mAimLineShown = true;
			onShowAimLine();
		}
		Vector2 dir = getDirection();
		if (mIsAimLineOn && dir != null)
			mAimLine.show(mFireBallPosition.x + mRadius, mFireBallPosition.y + mRadius, dir.x, dir.y, mRadius);
		else
			mAimLine.hide();
	}

	private void endAim() {
		mAiming = false;
		mAimLine.hide();
		detachPowerLevelsSprites();
		if (mAimLineShown) {
			mAimLineShown = false;
			onHideAimLine();
		}
	}

	private void fire() {
		Vector2 dir = getDirection();
		ITexturesDataProvider provider = ResourcesManager.getTextureDataProvider();
		int power = mPowerLevelsSprites.size();
		float speed = mIsLevelsGame ? provider.getMinFireSpeedLevelsGame() + power * provider.getPowerLevelSpeedLevelsGame()
				: provider.getMinFireSpeedClassicGame() + power * provider.getPowerLevelSpeedClassicGame();

		endAim();
		if (dir != null) {
			Camera camera = ResourcesManager.getInstance().camera;
			mVelocityX = dir.x * speed;
			mVelocityY = dir.y * speed;
			// From the HUD into the scene.
			mFiredBall.detachSelf();
			mFiredBall.setPosition(mFiredBall.getX() + camera.getXMin(), mFiredBall.getY() + camera.getYMin());
			mScene.attachChild(mFiredBall);
			mParked = false;
			mFlying = true;
			mAimLine.hideInstructions();
		}
	}

	private void fly(float pSecondsElapsed) {
		float right = Device.getScreenWidth() - 2 * mRadius, x, y;
		// Steps of at most half a radius, so no ball is passed through.
		int steps = 1 + (int) (Math.hypot(mVelocityX, mVelocityY) * pSecondsElapsed * 2 / mRadius);

		for (int i = 0; i < steps; i++) {
			x = mFiredBall.getX() + mVelocityX * pSecondsElapsed / steps;
			y = mFiredBall.getY() + mVelocityY * pSecondsElapsed / steps;
			// Bounces off the side walls.
			if (x < 0 || x > right) {
				x = x < 0 ? -x : 2 * right - x;
				mVelocityX = -mVelocityX;
			}
			mFiredBall.setPosition(x, y);
			if (y <= MatrixManager.getInstance().mUIMatrix.getRoofY() || !getNearBalls(2 * mRadius).isEmpty()) {
				arrive();
				return;
			}
		}
	}

	// The board's balls whose centres are nearer than pDistance to the fired ball's.
	private List<MatrixElementSprite> getNearBalls(float pDistance) {
		List<MatrixElementSprite> res = new ArrayList<MatrixElementSprite>();
		Vector2 center = mFiredBall.GetPosition();
		for (MatrixElementSprite ball : MatrixManager.getInstance().mUIMatrix.mMatrixBalls)
			if (ball != mFiredBall && ball.GetPosition().dst(center) < pDistance)
				res.add(ball);
		return res;
	}

	// Sticks the ball in the nearest free cell, then the spare moves up and a new spare is made.
	private void arrive() {
		LevelsUIMatrix matrix = MatrixManager.getInstance().mUIMatrix;
		Vector2 center = mFiredBall.GetPosition();
		Vector2 cell = matrix.getNearestFreeCell(center.x, center.y);
		Vector2 pos = matrix.getCellPosition(cell);

		mFlying = false;
		mFiredBall.setPosition(pos.x, pos.y);
		matrix.Occupy(mFiredBall, cell);
		// Neighbour cells' centres are 2 (same row) or about 2.24 radii apart.
		if (mOnArrivedCallback != null)
			mOnArrivedCallback.onArrived(getNearBalls(2.5f * mRadius));
		if (mGameEnd)
			return;

		mFiredBall = mSpareBall;
		mSpareBall = null;
		createSpareBall();
		mFiredBall.registerEntityModifier(new MoveModifier(PARK_TIME, mFiredBall.getX(), mFireBallPosition.x,
				mFiredBall.getY(), mFireBallPosition.y) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				mParked = true;
				if (mOnParkedCallback != null)
					mOnParkedCallback.onParked();
			}
		});
	}
}
