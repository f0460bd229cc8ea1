/*
 * Supplies fixed layout and gameplay values for a 320x480 layout. It covers texture sizes and
 * points, the ball grid dimensions, fire speeds, and ball radii computed from the device's screen
 * width. It also draws random allowed-miss counts from the shared GameActivity.random. The class
 * holds no fields, so calls need no order. Each texture getter builds a new TextureData per call,
 * and several return null, so callers must handle a missing entry.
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

/**
 * Every method is a stateless getter, so the provider can be shared freely; the only cross-method
 * dependency is getRadius calling getNumOfCols.
 */
public class TexturesDataProvider320x480 implements ITexturesDataProvider
{
	@Override
	public TextureData getSplashTextureData()
	{
		// The in-house ad getter below returns these same size and point values, so changing one
		// does not move the other.
		return new TextureData(253, 253, new Point(32, 124));
	}

	@Override
	public TextureData getBackgroundSplashTextureData()
	{
		return new TextureData(320, 480);
	}

	@Override
	public TextureData getPlayBtnNewGameSceneTextureData()
	{
		return new TextureData(60, 60, new Point(27, 335));
	}

	@Override
	public TextureData getSoundOnBtnTextureData()
	{
		return new TextureData(40, 40, new Point(267, 7));
	}

	@Override
	public TextureData getGooglePlusBtnTextureData()
	{
		return new TextureData(30, 30, new Point(7, 7));
	}

	@Override
	public TextureData getFBBtnTextureData()
	{
		// The two-argument form carries a size only, so the caller must place this button itself.
		return new TextureData(30, 30);
	}

	@Override
	public TextureData getBackBtnTextureData()
	{
		return new TextureData(60, 60, new Point(227, 335));
	}

	@Override
	public TextureData getMoreGamesBtnTextureData()
	{
		return new TextureData(60, 60, new Point(127, 335));
	}

	@Override
	public TextureData getEasyBtnTextureData()
	{
		return new TextureData(60, 60, new Point(20, 233));
	}

	@Override
	public TextureData getNormalBtnTextureData()
	{
		return new TextureData(60, 60, new Point(90, 233));
	}

	@Override
	public TextureData getHardBtnTextureData()
	{
		return new TextureData(60, 60, new Point(160, 233));
	}

	@Override
	public TextureData getExtremeBtnTextureData()
	{
		return new TextureData(60, 60, new Point(230, 233));
	}

	@Override
	public TextureData getSmallBallBtnTextureData()
	{
		return new TextureData(60, 60, new Point(47, 102));
	}

	@Override
	public TextureData getMiddleBallBtnTextureData()
	{
		return new TextureData(60, 60, new Point(122, 102));
	}

	@Override
	public TextureData getLargeBallBtnTextureData()
	{
		return new TextureData(60, 60, new Point(197, 102));
	}

	@Override
	public String getGFXFolder()
	{
		// The folder name is returned with its trailing slash, so callers can append a file name
		// directly.
		return "gfx/320X480/";
	}

	@Override
	public TextureData getNewGameBtnTextureData()
	{
		return new TextureData(60, 60, new Point(7, 365));
	}

	@Override
	public TextureData getLuckyBtnTextureData()
	{
		return new TextureData(60, 60, new Point(247, 335));
	}

	@Override
	public TextureData getBallSplashTextureData()
	{
		return new TextureData(45, 45);
	}

	@Override
	public TextureData getShowAgainBtnTextureData()
	{
		// Shares size and point with getBackBtnTextureData, so the two buttons occupy the same
		// spot when shown.
		return new TextureData(60, 60, new Point(227, 335));
	}

	@Override
	public TextureData getRateBtnTextureData()
	{
		return new TextureData(60, 60, new Point(60, 329));
	}

	@Override
	public TextureData getLaterBtnTextureData()
	{
		return new TextureData(60, 60, new Point(187, 329));
	}

	@Override
	public TextureData getYesBtnTextureData()
	{
		return new TextureData(60, 60, new Point(27, 335));
	}

	@Override
	public TextureData getNoBtnTextureData()
	{
		return new TextureData(60, 60, new Point(226, 335));
	}

	@Override
	public TextureData getPlayBtnInstructionsSceneTextureData()
	{
		return new TextureData(60, 60, new Point(40, 335));
	}

	@Override
	public TextureData getFireBallPosition(GameType pGameType)
	{
		// The zero width and height mean only the point is meaningful here; it marks where the
		// shot starts for each game type.
		TextureData data;
		switch (pGameType)
		{
			case CLASSIC:
			{
				data = new TextureData(0, 0, new Point(365, 365));
				break;
			}
			case LEVEL:
			{
				data = new TextureData(0, 0, new Point(358, 358));
				break;
			}
			// Every game type other than CLASSIC and LEVEL gets this point.
			default:
			{
				data = new TextureData(0, 0, new Point(325, 299));
				break;
			}
		}
		return data;
	}

	@Override
	public int getMinFireSpeedClassicGame()
	{
		// The classic and levels modes share this minimum speed; they differ only in their
		// power-level speed values.
		return 350;
	}

	@Override
	public int getPowerLevelSpeedClassicGame()
	{
		return 50;
	}

	@Override
	public int getMinFireSpeedLevelsGame()
	{
		return 350;
	}

	@Override
	public int getPowerLevelSpeedLevelsGame()
	{
		return 60;
	}

	@Override
	public Vector2 getFeerverCenter()
	{
		return new Vector2(133, 33);
	}

	@Override
	public int getFeerverRadius()
	{
		return 133;
	}

	@Override
	public int getNumOfCols(BallSize pBallSize)
	{
		// The initial 10 is what an unlisted ball size receives, since no case changes it.
		int numberOfCols = 10;
		switch (pBallSize)
		{
			case SMALL:
			{
				numberOfCols = 13;
				break;
			}
			case MEDIUM:
			{
				numberOfCols = 12;
				break;
			}
			case LARGE:
			{
				numberOfCols = 10;
				break;
			}
		}
		return numberOfCols;
	}

	@Override
	public int getNumOfRowsToInit(BallSize pBallSize)
	{
		// Same defaulting rule as getNumOfCols: any unlisted size gets 10 rows.
		int rows = 10;
		switch (pBallSize)
		{
			case SMALL:
			{
				rows = 10;
				break;
			}
			case MEDIUM:
			{
				rows = 8;
				break;
			}
			case LARGE:
			{
				rows = 7;
				break;
			}
		}
		return rows;
	}

	@Override
	public float getRadius(BallSize pBallSize)
	{
		// The divisor is twice the column count plus one, so the width fits that many diameters
		// with room to spare. For SMALL at width 320: 13 columns give 320 / 27 ≈ 11.85, minus 0.1
		// ≈ 11.75.
		return (float) Device.getInstance().getScreenWidth() / (getNumOfCols(pBallSize) * 2 + 1) - 0.1F;
	}

	@Override
	public float getRadiusForLevel()
	{
		// Uses the fixed divisor 22 rather than a column count; at width 320 this gives 320 / 22 ≈
		// 14.55, minus 0.1 ≈ 14.45.
		return Device.getInstance().getScreenWidth() / 22.0F - 0.1F;
	}

	@Override
	public int getNumOfRowsInLevel(int pLevel)
	{
		// The level number is ignored, so every level has 11 rows.
		return 11;
	}

	@Override
	public TextureData getRoofTextureData()
	{
		return new TextureData(320, 39);
	}

	@Override
	public BallSize getLevelBallSize()
	{
		return BallSize.SMALL;
	}

	@Override
	public TextureData getBulletTextureData()
	{
		return new TextureData(30, 30);
	}

	@Override
	public TextureData getLevelIconData()
	{
		return new TextureData(50, 50);
	}

	@Override
	public TextureData getReplayLevelTextureData()
	{
		return new TextureData(55, 55, new Point(7, 358));
	}

	@Override
	public TextureData getNextLevelTextureData()
	{
		return new TextureData(55, 55, new Point(246, 358));
	}

	@Override
	public TextureData getLevelCompletedTextureData()
	{
		return new TextureData(239, 19, new Point(40, 90));
	}

	@Override
	public TextureData getLevelFailedTextureData()
	{
		return new TextureData(174, 19, new Point(73, 90));
	}

	@Override
	public TextureData getTrophyTextureData()
	{
		return new TextureData(55, 55, new Point(126, 150));
	}

	@Override
	public TextureData getClassicTextureData()
	{
		return new TextureData(175, 47, new Point(70, 161));
	}

	@Override
	public TextureData getLevelsTextureData()
	{
		return new TextureData(175, 47, new Point(70, 81));
	}

	@Override
	public TextureData getHowToPlayTextureData()
	{
		return new TextureData(175, 47, new Point(70, 321));
	}

	@Override
	public TextureData getMoreGamesMainMenuTextureData()
	{
		return new TextureData(175, 47, new Point(70, 241));
	}

	@Override
	public TextureData getSliderOffset()
	{
		return new TextureData(26, 38);
	}

	@Override
	public TextureData getLevelIconNumOffset()
	{
		return new TextureData(18, 5);
	}

	@Override
	public int getLevelIconNumberFontSize()
	{
		return 12;
	}

	@Override
	public TextureData getTrophyTextOffset(int pLevelNum)
	{
		// The horizontal offset shrinks as the number gains digits. Level 5 gets 24, level 42 gets
		// 22, level 500 gets 18, and level 999 or higher falls to the last branch and gets 14.
		// Negative values take the first branch.
		if (pLevelNum < 10)
		{
			return new TextureData(24, 8);
		}
		else if (pLevelNum >= 10 && pLevelNum < 100)
		{
			return new TextureData(22, 8);
		}
		else if (pLevelNum >= 100 && pLevelNum < 999)
		{
			return new TextureData(18, 8);
		}
		else
		{
			return new TextureData(14, 8);
		}
	}

	@Override
	public TextureData getLuckyLevelsBtnTextureData()
	{
		return new TextureData(60, 60, new Point(126, 336));
	}

	@Override
	public float getMatrixUILevelOffSet()
	{
		return 0;
	}

	@Override
	public TextureData getPowerTipTextureData()
	{
		return new TextureData(175, 175, new Point(70, 150));
	}

	@Override
	public TextureData getShareTextureData()
	{
		return new TextureData(50, 50, new Point(7, 7));
	}

	@Override
	public TextureData getInHouseAdTextureData()
	{
		return new TextureData(253, 253, new Point(32, 124));
	}

	@Override
	public TextureData getXTextureData()
	{
		return new TextureData(30, 30, new Point(270, 110));
	}

	@Override
	public TextureData getFingerTextureData()
	{
		// The width and height here are 2048 by 512, far larger than the screen, with the point
		// lying past the 320-wide edge.
		return new TextureData(2048, 512, new Point(320, 287));
	}

	@Override
	public TextureData getFingerFinalPositionData()
	{
		// Zero size again means only the point is used, as the end of the finger's movement.
		return new TextureData(0, 0, new Point(127, 167));
	}

	@Override
	public TextureData getTapAndHoldTextureData()
	{
		return new TextureData(60, 68, new Point(87, 221));
	}

	@Override
	public TextureData getPowerBarSignTextureData()
	{
		return new TextureData(70, 58, new Point(87, 221));
	}

	@Override
	public TextureData getPowerShootSignTextureData()
	{
		return new TextureData(60, 67, new Point(87, 221));
	}

	@Override
	public TextureData getInstructionsFirePoint()
	{
		return new TextureData(0, 0, new Point(178, 100));
	}

	@Override
	public TextureData getSwapInstructionsData()
	{
		return new TextureData(100, 34, new Point(110, 260));
	}

	@Override
	public float getYOffset()
	{
		return 0;
	}

	@Override
	public TextureData getWarningLineData()
	{
		return new TextureData(308, 3, new Point(7, 325));
	}

	/**
	 * nextInt(n) yields 0 to n-1, so each case returns a base plus a small random spread. For
	 * example, SMALL with EASY returns 4 or 5, and LARGE with EASY returns 5, 6 or 7.
	 */
	@Override
	public int GetAllowedMisses(GameMode pGameMode, BallSize pBallSize)
	{
		// Unmatched game modes deliberately fall through to the next ball size's table
		switch (pBallSize)
		{

		case SMALL:

			switch (pGameMode)
			{
			case EASY:
				return 4 + GameActivity.random.nextInt(2);

			case NORMAL:
				return 3 + GameActivity.random.nextInt(2);

			case HARD:
				return 2 + GameActivity.random.nextInt(2);

			case EXTREME:
				return 1 + GameActivity.random.nextInt(2);
			}

		case MEDIUM:

			switch (pGameMode)
			{
			case EASY:
				return 4 + GameActivity.random.nextInt(2);

			case NORMAL:
				return 3 + GameActivity.random.nextInt(2);

			case HARD:
				return 2 + GameActivity.random.nextInt(2);

			case EXTREME:
				// MEDIUM with EXTREME uses a spread of 3, giving 1 to 3 misses, while the other
				// MEDIUM cases spread by 2.
				return 1 + GameActivity.random.nextInt(3);
			}

		case LARGE:

			switch (pGameMode)
			{
			case EASY:
				return 5 + GameActivity.random.nextInt(3);

			case NORMAL:
				return 4 + GameActivity.random.nextInt(3);

			// HARD and EXTREME give the same range for LARGE balls, 2 to 4.
			case HARD:
				return 2 + GameActivity.random.nextInt(3);

			case EXTREME:
				return 2 + GameActivity.random.nextInt(3);
			}
		}
		// Reached only when no inner case returned and the LARGE table was also passed; the result
		// is then a fixed 5 with no random spread.
		return 5;
	}

	@Override
	public int GetNumOfRowsToInitClassicGame(BallSize pBallSize)
	{
		// The ball size is ignored; every classic game starts with 25 rows.
		return 25;
	}

	@Override
	public TextureData getFingerData()
	{
		return new TextureData(183, 430, new Point(70, 240));
	}

	@Override
	public TextureData getRacoonTexture1Data()
	{
		// These getters return null at this resolution, so any caller must check before reading
		// the texture data.
		return null;
	}

	@Override
	public TextureData getRacoonTexture2Data()
	{
		return null;
	}

	@Override
	public TextureData getRacoonTextureRateUsScene()
	{
		return null;
	}



	@Override
	public TextureData getNextBtnSliderTextureData()
	{
		return new TextureData(55, 55, new Point(246, 346));
	}

	@Override
	public TextureData getPrevBtnSliderTextureData()
	{
		return new TextureData(55, 55, new Point(7, 346));
	}

	@Override
	public TextureData getColorBlindTextureData() {
		// The color-blind and on/off toggle getters below all return null as well.
		return null;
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
}
