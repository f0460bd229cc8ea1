/*
 * Runs one bubble-shooter level: it loads the level's ball matrix, builds a cannon and wires the
 * cannon's callbacks into clearing, board-descent, win and loss logic. createScene is the entry
 * point and its order matters: initVariables must run before initGame, which reads the texture
 * provider and the miss multiplier set there. Each arrival of a fired ball goes through
 * onFiredBallArrived, which clears matches, counts shots, moves the board down, then checks for a
 * win before checking for a loss. mGameState, mGameCounter and firstLost are static, so they carry
 * over when the replay or next-level buttons rebuild the scene through SceneManager.
 */
package com.selvanor.scenes;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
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
import com.selvanor.bl.general.data.GameType;
import com.selvanor.bl.general.data.MatrixElement;
import com.selvanor.bl.general.elements.MatrixElementSprite;
import com.selvanor.levels.Level;
import com.selvanor.levels.LevelsData;
import com.selvanor.main.AdsManager;
import com.selvanor.main.Config;
import com.selvanor.main.SceneManager;
import com.selvanor.scenesys.BaseScene;
import com.selvanor.scenesys.SceneType;
import com.google.analytics.tracking.android.EasyTracker;
import com.belvolin.sys.ITexturesDataProvider;

import java.util.Collections;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.HorizontalAlign;

public class LevelsGameScene extends BaseScene {

	private ITexturesDataProvider mTextureDataProvider;
	public Body mFiredBallBody;
	private Vector2 mFireBallPosition;
	private Vector2 mSpareBallPosition;

	private Cannon mCannon;
	private Level mLevel;
	/**
	 * Counts finished games, wins and losses alike, across scene instances; onGameOver resets it
	 * to 0 when it shows an interstitial.
	 */
	private static int mGameCounter=0;
	private int mLevelNum;
	
	
	private Sprite replayBtnSprite, nextLevelBtnSprite, roofSprite;   
	private Sprite mLevelFailedSprite;
	private Sprite mLevelCompleteSprite, mTrophySprite;
	private Text mLevelNumTrophyText;
	private List<IMatrixElement> elemsList;
	private LevelsUIMatrix mUIMatrix;
	/**
	 * mNumOfMisses goes up on every arrival, including shots that clear balls; the board descends
	 * when it reaches mNumOfAllowedMisses.
	 */
	private int mNumOfMisses = 0, mNumOfTimesMovedDown;
	/**
	 * Rows per descent: moveDown is given 2 * mRadius * this, so 1 means one bubble diameter.
	 */
	private int mNumOfTimesToMoveDown = 1;
	private Boolean mGameEnd = false;
	private float mRadius;
	/**
	 * Static, so only the first loss past level 15 in the process shows the immediate
	 * interstitial.
	 */
	private static boolean firstLost = true;
	private Sprite mLoseLine;
	private float mGameOverExplodeSpeed;
	private int mNumOfPowerShoots;
	private int mNumOfAllowedMisses;
	private float mNumOfAllowedMissedMultiplier;
	private Text mNumOfPowerShootsText;
	/**
	 * Camera chase target: moving it shifts the view, which is how the board appears to descend
	 * while the HUD lose line stays put.
	 */
	private Entity entity;
	private Boolean mShownHiddenRows;
	/**
	 * BEGIN is set when createScene finishes; the first fired-ball arrival switches it to ONGOING.
	 */
	public enum GameState {WIN, LOOSE, ONGOING, BEGIN, NONE }  //BEGIN replaces ONGOING when game starts
	public static GameState mGameState = GameState.NONE;
	private static int failsCounter=0;
	
	@Override
	public void createScene() {
		SceneManager.getInstance().resetCamera();
		initVariables();
		
		setBG(resourcesManager.gameBackgroundSplashTextureRegion);
		createButtons();
		initGame();
		
		Settings.setCurrentGameType(GameType.LEVEL);
		
		int numOfLinesOffset = 0;

		// Small screens shift the view by one bubble diameter one way, the largest listed size by
		// one the other way; other sizes keep 0.
		switch (Device.getScreenSize()) {
		
			case S240X320:
				 numOfLinesOffset = 1;
				break;
				
			case S320X480:
				numOfLinesOffset = 0;
				break;
				
			case S480x800:
				numOfLinesOffset = -1;
				break;
				
			default:
				break;
		}
		
		entity = new Entity();
		attachChild(entity);
		ResourcesManager.getInstance().camera.setChaseEntity(entity);
		// Example: with mRadius 12 on S240X320 the entity sits 24 units off the camera centre; the
		// lose-line distance below is shifted by the same amount.
		entity.setPosition(ResourcesManager.getInstance().camera.getCenterX(), ResourcesManager.getInstance().camera.getCenterY() + 2 * mRadius * numOfLinesOffset);
		
		mLoseLine = new Sprite(mTextureDataProvider.getWarningLineData().getPosX(), 
				mTextureDataProvider.getWarningLineData().getPosY(), 
				resourcesManager.warningLineTextureRegion, resourcesManager.vbom);
		
		// The line is on the HUD, so its Y is in screen space; getDistanceToLine adds the camera
		// shift to compare it with ball positions.
		ResourcesManager.getInstance().camera.getHUD().attachChild(mLoseLine);
		
		updateLoseLine(getDistanceToLine() + numOfLinesOffset * 2 * mRadius);
		mGameState = GameState.BEGIN;
	}
	
	private void initVariables(){
		mTextureDataProvider = ResourcesManager.getTextureDataProvider();
		mNumOfMisses = 0;
		mNumOfTimesToMoveDown = 1;
		mGameEnd = false;
		
		mGameOverExplodeSpeed = 0.05f;
		mNumOfAllowedMissedMultiplier = 0.2f;
		mNumOfPowerShoots = 3;
		mShownHiddenRows = false;
	}
	
	/**
	 * Copies the matrix, turning GRAY cells in row 0 into BLUE. Row 0 is read for the width, so an
	 * empty matrix throws, and every copied row gets row 0's width.
	 */
	private IMatrixElement[][] convertMatrix(IMatrixElement[][] pMatrix){
		IMatrixElement[][] res = new IMatrixElement[pMatrix.length][pMatrix[0].length];
		
		for (int r = 0; r < pMatrix.length; r++)
		{
			for (int c = 0; c < pMatrix[r].length; c++)
			{
				if (pMatrix[r][c] != null)
				{
					if ((pMatrix[r][c] == MatrixElement.GRAY) && r == 0)
					{
						res[r][c] = MatrixElement.BLUE;
					}
					else
						res[r][c] = pMatrix[r][c];
				}
				else
					res[r][c] = null;
			}
		}
		
		return res;
	}
	
	private void initGame() {

		mLevelNum =  Settings.getCurrentLevel();
		mLevel = new Level(LevelsData.getLevelData(mLevelNum));
		IMatrixElement[][] matrixArray = convertMatrix(mLevel.getMatrix());
		mRadius = mTextureDataProvider.getRadiusForLevel(); 
		BubblesFactory.prepareManager(mRadius, this);
		
		// Allowance is the initial value plus 20% rounded: 5 gives 5 + round(1.0) = 6, and 7 gives
		// 7 + round(1.4) = 8.
		mNumOfAllowedMisses = mLevel.getNumOfAllowedMissesInitial() + Math.round(mLevel.getNumOfAllowedMissesInitial() * mNumOfAllowedMissedMultiplier);
		// The colours present on the board; the cannon draws its next balls from this list.
		elemsList = LevelsUIMatrix.getMatrixElements(matrixArray);
				
		EasyTracker.getTracker().sendEvent("Begin2", Integer.toString(mLevelNum), Integer.toString(mLevelNum), (long) mLevelNum);  //Tracking
		EasyTracker.getTracker().sendEvent("Begin2: " + Device.getScreenSize().toString(), Integer.toString(mLevelNum), Integer.toString(mLevelNum), (long) mLevelNum);  //Tracking by screen sizes
		
		// Subtracting mRadius centres the ball horizontally, since the sprite is placed by its
		// corner.
		mFireBallPosition = new Vector2(Device.getScreenWidth() / 2 - mRadius, 
				mTextureDataProvider.getFireBallPosition(GameType.LEVEL).getPosY());
			
		mSpareBallPosition = new Vector2(Device.getScreenWidth() / 2 - 4 * mRadius, 
				mFireBallPosition.y + mRadius * 3);
		
		// MatrixManager must be prepared before its mUIMatrix is read on the next line.
		MatrixManager.prepareManager(matrixArray, mRadius);
		
		mUIMatrix = MatrixManager.getInstance().mUIMatrix;
		
		// The replay button is touchable only while no aim line is shown, so aiming with a drag
		// cannot also hit replay.
		mCannon = new Cannon(mFireBallPosition, mSpareBallPosition, 
				elemsList, this, true, Config.IS_POWER_ON, true) {
			
		@Override
		public void onHideAimLine() {
			ResourcesManager.getInstance().camera.getHUD().registerTouchArea(replayBtnSprite);
		}
		
		@Override
		public void onShowAimLine() {
			ResourcesManager.getInstance().camera.getHUD().unregisterTouchArea(replayBtnSprite);
		}
		
		};
		
		// Levels that define a fire ball use its type and the spare ball's type; otherwise both
		// balls take the first listed colour, which throws if the list is empty.
		if (mLevel.getFireBall() != null){
			mCannon.init(mLevel.getFireBall().getType(), mLevel.getSpareBall().getType());
		}
		else
			mCannon.init(elemsList.get(0).getType(), elemsList.get(0).getType());
		
		// The cannon handles touches for aiming and is updated every frame, so it needs both
		// registrations.
		setOnSceneTouchListener(mCannon); 

		registerUpdateHandler(mCannon);
		
		mCannon.registerOnArrivedCallback(new IOnArrivedCallback() {
			@Override
			public void onArrived( List<MatrixElementSprite> currentCollisionItems ) {
				onFiredBallArrived(currentCollisionItems);
			}
		} );

		// Parking a ball may be the moment the board crosses the line, so loss is checked here as
		// well as on arrival.
		mCannon.registerOnParkedCallback(new IOnParkedCallback() {
			
			@Override
			public void onParked() {
				checkGameOver();
			}
		} );
		
		// The matrix is drawn first because the roof is placed from mUIMatrix.getRoofY(), lifted
		// by its own height so it sits above the top row.
		MatrixManager.drawMatrix(this);   
		roofSprite = new Sprite(mTextureDataProvider.getRoofTextureData().getPosX(),
				mUIMatrix.getRoofY() - ResourcesManager.getInstance().roofTextureRegion.getHeight(), resourcesManager.roofTextureRegion, resourcesManager.vbom);
		attachChild(roofSprite);   
		mCannon.setAimLineOffSet(- roofSprite.getY());
		
		// Levels 1 and 2 show aiming instructions; levels 1 to 3 also clear the aim-line delay
		// flag.
		if (mLevelNum == 1 || mLevelNum == 2 ){
			mCannon.getAimLine().showInstructions();
		}
		
		if (mLevelNum == 1 || mLevelNum == 2 || mLevelNum == 3){
			mCannon.setAimLineDelayFlag(false);
		}
		
		// The end-of-game sprites and text are built here but attached to the HUD only by
		// checkGameWin or onGameOver.
		mLevelFailedSprite = new Sprite(mTextureDataProvider.getLevelFailedTextureData().getPosX(), 
				mTextureDataProvider.getLevelFailedTextureData().getPosY(),
				resourcesManager.levelFailedBtnRegion, resourcesManager.vbom);
		
		mLevelCompleteSprite = new Sprite(mTextureDataProvider.getLevelCompletedTextureData().getPosX(), 
				mTextureDataProvider.getLevelCompletedTextureData().getPosY(), 
				resourcesManager.levelCompletedBtnRegion, resourcesManager.vbom);
		
		mTrophySprite =  new Sprite(mTextureDataProvider.getTrophyTextureData().getPosX(), 
				mTextureDataProvider.getTrophyTextureData().getPosY(), 
				resourcesManager.trophyBtnRegion, resourcesManager.vbom);
		
		mLevelNumTrophyText = new Text(mTextureDataProvider.getTrophyTextureData().getPosX() + mTextureDataProvider.getTrophyTextOffset(mLevelNum).getWidth(), 
				mTextureDataProvider.getTrophyTextureData().getPosY() + mTextureDataProvider.getTrophyTextOffset(mLevelNum).getHeight(), 
				ResourcesManager.getInstance().levelIconFont, Integer.toString(mLevelNum), new TextOptions(HorizontalAlign.LEFT), ResourcesManager.getInstance().vbom); 
					
		
	}
		
	private void createButtons() {
		
		replayBtnSprite = new Sprite(mTextureDataProvider.getReplayLevelTextureData().getPosX(),
				mTextureDataProvider.getReplayLevelTextureData().getPosY(), 
				resourcesManager.replayLevelBtnRegion, resourcesManager.vbom) {
			
			// Acts on release only; the current level is unchanged, so the rebuilt scene replays
			// the same level.
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp())  {
					SceneManager.getInstance().createLevelsGameScene();
					Sound.menuClick();
				}
				return true;
			}
		};
		
		// Replay is live from the start; the cannon's aim-line callbacks toggle its touch area
		// afterwards.
		ResourcesManager.getInstance().camera.getHUD().registerTouchArea(replayBtnSprite);
		ResourcesManager.getInstance().camera.getHUD().attachChild(replayBtnSprite);
		
		nextLevelBtnSprite = new Sprite(mTextureDataProvider.getNextLevelTextureData().getPosX(), mTextureDataProvider.getNextLevelTextureData().getPosY(), 
				resourcesManager.nextLevelBtnRegion, resourcesManager.vbom) {
			
			// Advances the stored level and win count, then rebuilds the scene; checkGameWin
			// attaches this button only after a win below the last level.
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp())  {
					Settings.setCurrentLevel(Settings.getCurrentLevel() + 1);
					Settings.setNumOfWins(Settings.mNumOfWins + 1);
					SceneManager.getInstance().createLevelsGameScene();
				}
				return true;
			}
		};
	
	}
		
	public void setBG(ITextureRegion pBackGround) {
		@SuppressWarnings("deprecation")
		Sprite gameBackgroundSplash = new Sprite(0, 0, pBackGround, resourcesManager.vbom);
		SpriteBackground backgroundSprite = new SpriteBackground(gameBackgroundSplash);
		setBackground(backgroundSprite);
	}
	
	@Override
	public void onBackKeyPressed() {
	}

	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_LEVELSGAME;
	}
	@Override
	public void disposeScene() {
	}
	private void checkGameWin(){
		// A win means no balls remain in the UI matrix.
		if (mUIMatrix.mMatrixBalls.size() == 0){
			mGameCounter++;
			
			mCannon.gameEnd();
			mGameState = GameState.WIN;
			
			// Scene touch is cut and mGameEnd set so that the checkGameOver call that follows does
			// nothing.
			setOnSceneTouchListener(null);
			mGameEnd = true;
			mCannon.getFiredBall().setVisible(false);
			mCannon.getSpareBall().setVisible(false);
			mCannon.hideInstructions();
			
			ResourcesManager.getInstance().camera.getHUD().attachChild(mLevelCompleteSprite);
			ResourcesManager.getInstance().camera.getHUD().attachChild(mTrophySprite);
			ResourcesManager.getInstance().camera.getHUD().attachChild(mLevelNumTrophyText);
			mLevelNumTrophyText.setVisible(true); 
			
			Sound.GameWin();
			roofSprite.setVisible(false);
			
			EasyTracker.getTracker().sendEvent("Win2", Integer.toString(mLevelNum), Integer.toString(mLevelNum), (long) mLevelNum);  //Tracking
			EasyTracker.getTracker().sendEvent("Win2: " + Device.getScreenSize().toString(), Integer.toString(mLevelNum), Integer.toString(mLevelNum), (long) mLevelNum);  //Tracking by screen sizes
			
			
			// The highest level reached is only ever raised, so replaying an earlier level keeps
			// it.
			if (Settings.getInstance().getUserLastLevel() < mLevelNum)
				Settings.getInstance().setUserLastLevel(mLevelNum);
			
			// The last level gets a different background in place of a next-level button.
			if (mLevelNum == Config.NUM_OF_LEVELS)
				setBG(resourcesManager.gameAllLevelsWinBackgroundRegion);
			else {
				ResourcesManager.getInstance().camera.getHUD().registerTouchArea(nextLevelBtnSprite);
				ResourcesManager.getInstance().camera.getHUD().attachChild(nextLevelBtnSprite);
			}
		}
	}
	
	public void updateBall(MatrixElement pBallType, MatrixElementSprite toBeReplaced){
		
		// Swaps a ball for a new one of another type at the same place.
		MatrixElementSprite myBall = BubblesFactory.obtain(new Vector2(toBeReplaced.getX(), toBeReplaced.getY()), pBallType);
		attachChild(myBall);
		toBeReplaced.clearEntityModifiers();
		
		// The cell is read from the map before Release so it can be passed to Occupy for the new
		// sprite; the old sprite is hidden, not detached.
		Vector2 temp =  mUIMatrix.mMatrixElementSprite2Vector2Map.get(toBeReplaced);
		mUIMatrix.Release(toBeReplaced);
		toBeReplaced.setVisible(false);
		mUIMatrix.Occupy(myBall, temp);		
		
	}
	
	public void updateBalls(MatrixElement pBallType, List<MatrixElementSprite> toBeReplacedList){
		
		for (MatrixElementSprite item: toBeReplacedList){
			updateBall(pBallType, item);
		}
	}
	private void onFiredBallArrived( List<MatrixElementSprite> currentCollisionItems ) {
		
		List<MatrixElementSprite> similarConnectedNeighbours, similarConnectedItems = null;
		mGameState = GameState.ONGOING;
		
		// The result includes the fired ball itself, which is why it is removed from the list
		// below.
		similarConnectedNeighbours = mUIMatrix.GetSimilarNeighbors(mCannon.getFiredBall());
		
		// A size of 2 means just one same-coloured ball touches the fired one; the shot still
		// clears if that ball's own similar neighbourhood is larger than 2.
		if(similarConnectedNeighbours.size() == 2){
			similarConnectedNeighbours.remove(mCannon.getFiredBall());
			if (mUIMatrix.GetSimilarNeighbors(similarConnectedNeighbours.get(0)).size() > 2){              //check that more than 2 similar elements are conected 
				
				similarConnectedItems = mUIMatrix.GetSimilarConnectedItems(mCannon.getFiredBall());
				MatrixManager.getInstance().removeSimilarConnected(similarConnectedItems, this);
				MatrixManager.getInstance().removeUnconnected(true,this);
			}
			
		}
		else if (similarConnectedNeighbours.size() > 2){
			similarConnectedItems = mUIMatrix.GetSimilarConnectedItems(mCannon.getFiredBall());
			MatrixManager.getInstance().removeSimilarConnected(similarConnectedItems, this);
			MatrixManager.getInstance().removeUnconnected(true, this);
			
		}

		mNumOfMisses++;
		
		// After a clear the colour list is refreshed; if the spare ball's colour has left a
		// non-empty board, a new spare is made and moved to the fire position.
		if (similarConnectedItems != null && similarConnectedItems.size() > 2){
			elemsList = mUIMatrix.getElementList();   
			mCannon.setElemsList(elemsList);
			if (!elemsList.contains(mCannon.getSpareBall().getType())  && elemsList.size() >0  ){
				mCannon.getSpareBall().setVisible(false);
				mCannon.createSpareBall();
				mCannon.getSpareBall().setPosition(mFireBallPosition.x, mFireBallPosition.y);
			}
			
			updateLoseLine(getDistanceToLine());			
		}
		
		// The board drops after exactly this many arrivals; the allowance is then recomputed from
		// the per-level value, e.g. 4 gives 4 + round(0.8) = 5.
		if (mNumOfMisses == mNumOfAllowedMisses){
			moveDown(2 * mRadius * mNumOfTimesToMoveDown);
			mNumOfMisses = 0;
			mNumOfAllowedMisses = mLevel.getNumOfAllowedMisses() + Math.round(mLevel.getNumOfAllowedMisses() * mNumOfAllowedMissedMultiplier);
		}
		
		// Win is checked first so a cleared board sets mGameEnd before the loss check runs.
		checkGameWin();
		checkGameOver();  //** check also after normal play 
	}
	
	private void checkGameOver(){
		float distance;
		
		// After a win or loss this is a no-op, so repeated calls from moveDown and the parked
		// callback are harmless.
		if (! mGameEnd ){
			distance = getDistanceToLine();
			updateLoseLine(distance);
			// A negative distance means some ball's lower edge has passed the lose line.
			if (distance < 0){
				setOnSceneTouchListener(null);
				mGameEnd = true;
				onGameOver();
			}
		}
	}
	
	public float getDistanceToLine(){
		float distance = 1000, temp;
		
		for (MatrixElementSprite ball: mUIMatrix.mMatrixBalls){
			temp = mLoseLine.getY() + (ResourcesManager.getInstance().camera.getCenterY() - Device.getScreenHeight() / 2) - (ball.GetPosition().y + mRadius);
			if (temp < distance)
				distance = temp;
		}
		
		return distance;
	}
	
	public void updateLoseLine(float pDistance){
		// The line shows within two diameters: with radius 20, any gap under 80 shows it.
		if (pDistance < 4 * mRadius)
			mLoseLine.setVisible(true);
			
		else 
			mLoseLine.setVisible(false);

	}
	
	public void onGameOver(){
		float delay = 0;
		int failures;		
		
		mGameCounter++;
		// Only levels above 15 show ads: the first loss at once, later ones once mGameCounter
		// exceeds 4, and either level range resets the counter.
		if (mLevelNum > 15){
			if (firstLost){
				AdsManager.displayInterstitial();
				firstLost = false;
			}
				
			else {
				
				if (mGameCounter > 4  && (mLevelNum < 100)){
					mGameCounter = 0; 
					AdsManager.displayInterstitial();
				}
				else if (mGameCounter > 4  && (mLevelNum > 99)){
					mGameCounter = 0; 
					AdsManager.displayInterstitial();
				}
			}
		}
			
		mGameState = GameState.LOOSE;
		mCannon.gameEnd();
		mCannon.detachPowerLevelsSprites();
		// Freezing the chase entity stops any running moveDown modifier, so the board stops
		// descending.
		entity.setIgnoreUpdate(true);
		
		
		EasyTracker.getTracker().sendEvent("Failed2", Integer.toString(mLevelNum), Integer.toString(mLevelNum), (long) mLevelNum);  //Tracking
		EasyTracker.getTracker().sendEvent("Failed2: " + Device.getScreenSize().toString(), Integer.toString(mLevelNum), Integer.toString(mLevelNum), (long) mLevelNum);  //Tracking by screen sizes
		
		Sound.GameOver();
		mCannon.getSpareBall().setVisible(false);
		mCannon.hideInstructions();

		ResourcesManager.getInstance().camera.getHUD().attachChild(mLevelFailedSprite);
		
		// Balls explode in random order, each 0.05 after the previous one; with 20 balls the fired
		// ball's delay ends at 1.0.
		Collections.shuffle(mUIMatrix.mMatrixBalls);
		for (MatrixElementSprite matrixElementSprite : mUIMatrix.mMatrixBalls) {
			Effects.explodeEffect(matrixElementSprite, delay, this);
			delay += mGameOverExplodeSpeed;
		}
		Effects.explodeEffect(mCannon.getFiredBall(), delay, this);
		
		roofSprite.setVisible(false);
		
		// Adds one to this level's stored loss count.
		failures = Settings.getInstance().getNumOfLevelLosts(mLevelNum);
		Settings.getInstance().setLevelLost(mLevelNum, failures  + 1);
		
		mLoseLine.setVisible(false);
	}
		
	private void moveDown(final float pDistance){
			
		// Zero or negative distances are ignored and not counted as a descent.
		if (pDistance > 0) {
			mNumOfTimesMovedDown++;
				
			// Moves the chase entity by pDistance over one second; the camera follows it, so the
			// board descends on screen.
			entity.registerEntityModifier( new MoveModifier(1, entity.getX(), 
				entity.getX(), entity.getY(), entity.getY() - pDistance )
					{
				@Override
			        protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
			        }

				@Override
			        protected void onManagedUpdate(float pSecondsElapsed, IEntity pItem) {
					// Each frame of the move re-checks for a loss and resets the aim-line offset
					// with the same camera shift that getDistanceToLine uses.
					checkGameOver();
					mCannon.setAimLineOffSet(- roofSprite.getY() + (ResourcesManager.getInstance().camera.getCenterY() - Device.getScreenHeight() / 2));
			        super.onManagedUpdate(pSecondsElapsed, pItem);
					};
			});
		}
	}
}
