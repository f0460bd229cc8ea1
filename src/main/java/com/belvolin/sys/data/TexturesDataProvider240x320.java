/*
 * Supplies fixed layout and gameplay numbers for a 240x320 screen: sprite sizes and Point
 * positions wrapped in TextureData, the graphics folder, and grid counts and ball radius per
 * BallSize. Every getter keeps no state and builds a new object on each call, so callers may
 * change what they get without affecting later calls. getRadius combines getNumOfCols with the
 * device's screen width read at call time, and GetAllowedMisses draws from the shared
 * GameActivity.random. Items that have no data at this layout return null.
 */
package com.belvolin.sys.data;

import android.graphics.Point;

import com.badlogic.gdx.math.Vector2;
import com.selvanor.bl.general.Device;
import com.selvanor.bl.general.data.BallSize;
import com.selvanor.bl.general.data.GameMode;
import com.selvanor.bl.general.data.GameType;
import com.selvanor.main.GameActivity;
import com.belvolin.sys.ITexturesDataProvider;
import com.belvolin.sys.TextureData;

public class TexturesDataProvider240x320 implements ITexturesDataProvider {
	// General
	public TextureData getSplashTextureData() {
		// The splash image and the in-house ad use the same size and position, so one can stand in
		// place of the other on screen.
		return new TextureData(192, 192, new Point(24, 74));
	}
	public TextureData getInHouseAdTextureData() {
		return new TextureData(192, 192, new Point(24, 74));
	}
	
	public TextureData getBackgroundSplashTextureData() {
		return new TextureData(240, 320);
	}
	
	public TextureData getPlayBtnNewGameSceneTextureData() {
		// Several buttons share a spot on the bottom row at y 224: the two play buttons and Yes at
		// x 20, More Games and Lucky Levels at x 95, and Back, Show Again and No at x 170.
		return new TextureData(48, 48, new Point(20, 224));
	}
	
	public TextureData getPlayBtnInstructionsSceneTextureData() {
		return new TextureData(48, 48, new Point(20, 224));
	}
	
	public TextureData getSoundOnBtnTextureData() {
		return new TextureData(35, 35, new Point(200, 5));
	}
	
	public TextureData getGooglePlusBtnTextureData() {
		return new TextureData(25, 25, new Point(6, 5));
	}
	
	public TextureData getFBBtnTextureData() {
		return new TextureData(70, 69);
	}
	
	public TextureData getBackBtnTextureData() {
		return new TextureData(48, 48, new Point(170, 224));
	}
	
	public TextureData getMoreGamesBtnTextureData() {
		return new TextureData(48, 48, new Point(95, 224));
	}
	
	public TextureData getEasyBtnTextureData() {
		// The four difficulty buttons sit on one row at y 156, at x 15, 68, 120 and 173, so each
		// step is about 53 pixels.
		return new TextureData(48, 48, new Point(15, 156));
	}
	
	public TextureData getNormalBtnTextureData() {
		return new TextureData(48, 48, new Point(68, 156));
	}
	
	public TextureData getHardBtnTextureData() {
		return new TextureData(48, 48, new Point(120, 156));
	}
	
	public TextureData getExtremeBtnTextureData() {
		return new TextureData(48, 48, new Point(173, 156));
	}	
	
	public TextureData getSmallBallBtnTextureData() {
		// The three ball-size buttons share the row at y 68, at x 35, 92 and 148.
		return new TextureData(48, 48, new Point(35, 68));
	}
	
	public TextureData getMiddleBallBtnTextureData() {
		return new TextureData(48, 48, new Point(92, 68));
	}
	
	public TextureData getLargeBallBtnTextureData() {
		return new TextureData(48, 48, new Point(148, 68));
	}	
		
	public TextureData getRateBtnTextureData() {
		return new TextureData(48, 48, new Point(30, 220));
	}
	
	public String getGFXFolder() {
		// The folder name ends with a slash, so a file name can be appended directly.
		return "gfx/240X320/";
	}
	
	public TextureData getNewGameBtnTextureData() {
		return new TextureData(48, 48, new Point(5, 230));
	}
	
	public TextureData getLuckyBtnTextureData() {
		return new TextureData(48, 48, new Point(185, 224));
	}	
	
	public TextureData getBallSplashTextureData() {
		return new TextureData(45, 45);
	}
	
	public TextureData getShowAgainBtnTextureData() {
		return new TextureData(48, 48, new Point(170, 224));
	}
	
	public TextureData getLaterBtnTextureData() {
		return new TextureData(48, 48, new Point(160, 220));
	}
	
	public TextureData getRoofTextureData() {
		return new TextureData(240, 29);
	}
	
	public TextureData getBulletTextureData() {
		return new TextureData(20, 20);
	}
	
	public TextureData getLevelIconData() {
		return new TextureData(38, 38);
	}
	
	public TextureData getReplayLevelTextureData() {
		return new TextureData(48, 48, new Point(5, 250));
	}
	
	public TextureData getNextLevelTextureData() {
		return new TextureData(48, 48, new Point(185, 250));
	}
	
	public TextureData getLevelCompletedTextureData() {
		return new TextureData(188, 15, new Point(26, 60));
	}
	
	public TextureData getLevelFailedTextureData() {
		return new TextureData(138, 15, new Point(51, 60));
	}
	
	public TextureData getTrophyTextureData() {
		return new TextureData(50, 50, new Point(95, 100));
	}
	
	public BallSize getLevelBallSize() {
		// Levels always use SMALL balls at this layout, whatever the level number.
		return BallSize.SMALL;
	}
		
	public TextureData getYesBtnTextureData() {
		return new TextureData(48, 48, new Point(20, 224));
	}
	
	public TextureData getNoBtnTextureData() {
		return new TextureData(48, 48, new Point(170, 224));
	}
	
	public TextureData getClassicTextureData() {
		return new TextureData(115, 31, new Point(62, 104));
	}
	
	public TextureData getLevelsTextureData() {
		return new TextureData(115, 31, new Point(62, 54));
	}
	
	public TextureData getHowToPlayTextureData() {
		return new TextureData(115, 31, new Point(62, 204));
	}
	
	public TextureData getMoreGamesMainMenuTextureData() {
		return new TextureData(115, 31, new Point(62, 154));
	}
	public TextureData getPowerTipTextureData() {
		return new TextureData(115, 115, new Point(63, 100));
	}
	// ** General - End
	
	// New game scene
	public TextureData getFireBallPosition(GameType pGameType) {
		TextureData data;
		// Only CLASSIC and LEVEL have their own points; any other GameType gets the default point.
		switch(pGameType) {
		case CLASSIC:
			data = new TextureData(0, 0, new Point(235, 200));
			break;
		case LEVEL:
			data = new TextureData(0, 0, new Point(235, 250));
			break;
		default:
			data = new TextureData(0, 0, new Point(325, 299));
			break;
		}
		
		return data;
		
	}
	
	public int getMinFireSpeedClassicGame() {
		return 250;
	}
	
	public int getPowerLevelSpeedClassicGame() {
		return 50;
	}
	
	public int getMinFireSpeedLevelsGame() {
		return 250;
	}
	
	public int getPowerLevelSpeedLevelsGame() {
		return 30;
	}	
	
	public int GetAllowedMisses(GameMode pGameMode, BallSize pBallSize) {
		// Each branch returns nextInt(n) + k, an integer from k to k + n - 1. For example, SMALL
		// on EASY gives 4 or 5, MEDIUM on EXTREME gives 1 to 3, and LARGE on HARD or EXTREME gives
		// 2 to 4.
		switch(pBallSize) {
			case SMALL:
				switch(pGameMode) {
					case EASY:
						return GameActivity.random.nextInt(2) + 4;
					case NORMAL:
						return GameActivity.random.nextInt(2) + 3;
					case HARD:
						return GameActivity.random.nextInt(2) + 2;
					case EXTREME:
						return GameActivity.random.nextInt(2) + 1;
				}
			// The case blocks have no break. A mode that no inner case matches runs on into the
			// next size's switch, and after LARGE it reaches the final return 5.
			case MEDIUM:
				switch(pGameMode) {
					case EASY:
						return GameActivity.random.nextInt(2) + 4;
					case NORMAL:
						return GameActivity.random.nextInt(2) + 3;
					case HARD:
						return GameActivity.random.nextInt(2) + 2;
					case EXTREME:
						return GameActivity.random.nextInt(3) + 1;
				}
			case LARGE:
				switch(pGameMode) {
					case EASY:
						return GameActivity.random.nextInt(3) + 5;
					case NORMAL:
						return GameActivity.random.nextInt(3) + 4;
					case HARD:
						return GameActivity.random.nextInt(3) + 2;
					case EXTREME:
						return GameActivity.random.nextInt(3) + 2;
				}				
		}		
		return 5;
	}	
	
	public Vector2 getFeerverCenter() {
		// The x of 120 is half of the 240 width, and the radius is also 120.
		return new Vector2(120, 16);
	}
	
	public int getFeerverRadius() {
		return 120;
	}
	
	/**
	 * This gives fewer rows for bigger balls: 18, 17 and 16. Any other size gets 25.
	 */
	public int GetNumOfRowsToInitClassicGame(BallSize pBallSize) {
		int numOfRows;
		
		switch(pBallSize) {
		case SMALL:
			numOfRows = 18;
			break;
		case MEDIUM:
			numOfRows = 17;
			break;
		case LARGE:
			numOfRows = 16;
			break;
		default:			
			numOfRows = 25;
			break;
		}
		return numOfRows;
	}
	
	public int getNumOfCols(BallSize pBallSize) {
		// LARGE keeps the starting value of 10. Any size that no case matches also gets 10.
		int numOfCols = 10;
		switch(pBallSize) {
		case LARGE:
			break;
		case MEDIUM:
			numOfCols = 12;
			break;
		case SMALL:
			numOfCols = 13;
			break;
			
		}
		return numOfCols;
	}
	
	/**
	 * These are the rows filled at the start outside the classic game. Any size not listed gets
	 * 10.
	 */
	public int getNumOfRowsToInit(BallSize pBallSize) {
		int numOfRows;
		switch(pBallSize) {
		case LARGE:
			numOfRows = 4;
			break;
		case MEDIUM:
			numOfRows = 6;
			break;
		case SMALL:
			numOfRows = 7;
			break;
		default:			
			numOfRows = 10;
			break;
		}
		return numOfRows;
	}
	
	/**
	 * Divides the width into 2n+1 radii, with n from getNumOfCols, then takes off 0.1. For a
	 * width of 240 with SMALL (13): 240 / 27 - 0.1 ≈ 8.79. With LARGE (10): 240 / 21 - 0.1 ≈
	 * 11.33.
	 */
	public float getRadius(BallSize pBallSize) {
		return Device.getInstance().getScreenWidth() / ((getNumOfCols(pBallSize) * 2) + 1f) - 0.1f;
	}
	
	public int getNumOfRowsInLevel(int pLevel) {
		// pLevel is not read, so every level has 10 rows.
		return 10;
	}
	
	public float getRadiusForLevel() {
		// Uses the live screen width. At 240 this is 240 / 22 ≈ 10.91, minus 0.1, so about 10.81.
		return Device.getInstance().getScreenWidth() / 22f - 0.1f;
	}
	
	// ** New game scene - end
	
	public float getMatrixUILevelOffSet() {
		return 0;
	}
	
	public TextureData getLuckyLevelsBtnTextureData() {
		return new TextureData(48, 48, new Point(95, 224));
	}
	
	public TextureData getTrophyTextOffset(int pLevelNum) {
		// The x offset gets smaller as the number gains digits: below 10 gives 21, 10 to 99 gives
		// 19, 100 to 998 gives 15, and 999 or more gives 12. Negative numbers take the first
		// branch.
		if (pLevelNum < 10) {
			return new TextureData(21, 6);
		} else {
			if (pLevelNum >= 10 && pLevelNum < 100) {
				return new TextureData(19, 6);
			} else {
				if (pLevelNum >= 100 && pLevelNum < 999) {
					return new TextureData(15, 6);
				} else {
					return new TextureData(12, 6);
				}
			}
		}
	}
	
	public int getLevelIconNumberFontSize() {
		return 12;
	}

	public TextureData getLevelIconNumOffset() {
		return new TextureData(12, 2);
	}
	
	public TextureData getSliderOffset() {
		return new TextureData(20, 25);
	}

	public TextureData getShareTextureData() {
		return new TextureData(30, 30, new Point(6, 5));
	}
	
	public TextureData getXTextureData() {
		return new TextureData(25, 25, new Point(206, 62));
	}
	
	public TextureData getFingerTextureData() {
		// Only this texture and getFingerData give a size larger than the 240x320 screen.
		return new TextureData(512, 512, new Point(240, 192));
	}
	
	public TextureData getFingerFinalPositionData() {
		return new TextureData(0, 0, new Point(95, 112));
	}
	
	public TextureData getTapAndHoldTextureData() {
		return new TextureData(45, 51, new Point(65, 148));
	}
	
	public TextureData getPowerBarSignTextureData() {
		return new TextureData(60, 50, new Point(65, 148));
	}
	
	public TextureData getPowerShootSignTextureData() {
		return new TextureData(45, 50, new Point(65, 148));
	}
	
	public TextureData getInstructionsFirePoint() {
		return new TextureData(0, 0, new Point(129, 100));
	}
	
	public float getYOffset() {
		return 0;
	}

	public TextureData getWarningLineData() {
		return new TextureData(230, 3, new Point(5, 233));		
	}

	@Override
	public TextureData getRacoonTexture1Data() {
		// This layout has no data for this item, and the other getters that return null behave the
		// same way. Callers get null.
		return null;
	}

	@Override
	public TextureData getRacoonTexture2Data() {
		return null;
	}
	@Override
	public TextureData getSwapInstructionsData() {
		return new TextureData(80, 27, new Point(80, 170));
	}

	@Override
	public TextureData getRacoonTextureRateUsScene() {
		return null;
	}

	@Override
	public TextureData getColorBlindTextureData() {
		return null;
	}
	@Override
	public TextureData getFingerData() {
		return new TextureData(140, 330, new Point(60, 160));
	}

	@Override
	public TextureData getColorBlindPopUp() {
		return null;
	}

	@Override
	public TextureData getColorBlindPopUpX() {
		return null;
	}

	@Override
	public TextureData getColorBlindPopUpBubbles() {
		return null;
	}

	@Override
	public TextureData getColorBlindPopUpOnOff() {
		return null;
	}

	@Override
	public TextureData getMusicOnOff() {
		return null;
	}

	@Override
	public TextureData getSoundOnOff() {
		return null;
	}

	@Override
	public TextureData getNextBtnSliderTextureData() {
		// The slider's next and previous buttons share y 230, at x 185 and x 5.
		return new TextureData(40, 40, new Point(185, 230));
	}

	@Override
	public TextureData getPrevBtnSliderTextureData() {
		return new TextureData(40, 40, new Point(5, 230));
	}
}
