/*
 * Supplies fixed pixel sizes and positions for a 480x800 screen layout, plus gameplay tuning
 * numbers, through the ITexturesDataProvider interface. Most getters build a new TextureData from
 * a width, a height and an optional Point on every call, so callers never share one instance. Ball
 * radii are derived from Device's screen width and the column count from getNumOfCols, so
 * getRadius and getRadiusForLevel change whenever those counts or getLevelBallSize change. Several
 * getters return null, so callers must check for it. Allowed misses are drawn from
 * GameActivity.random, so repeated calls can differ.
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

public class TexturesDataProvider480x800 implements ITexturesDataProvider {

	@Override
	public TextureData getSplashTextureData() {
		// The 384-pixel square sits centred on a 480x800 screen: (480-384)/2 = 48 and (800-384)/2
		// = 208.
		return new TextureData(384, 384, new Point(48, 208));
	}
	
	@Override
	public TextureData getBackgroundSplashTextureData() {
		// Same size as the full 480x800 screen, so no position is given.
		return new TextureData(480, 800);
	}

	@Override
	public TextureData getPlayBtnNewGameSceneTextureData() {
		// Integer arithmetic gives (40, 560): 480/12 = 40 and 700*4/5 = 560.
		return new TextureData(100, 100, new Point(480/12,700*4/5));
	}
	
	@Override
	public TextureData getSoundOnBtnTextureData() {
		// x = 480 - 80 = 400, so the 70-pixel button ends 10 pixels short of the right edge,
		// matching its 12-pixel top inset only roughly.
		return new TextureData(70, 70,  new Point(480 - (70 + 10),12));
	}
	
	@Override
	public TextureData getGooglePlusBtnTextureData() {
		return new TextureData(50, 49,  new Point(12, 12));
	}

	@Override
	public TextureData getFBBtnTextureData() {
		return new TextureData(70, 69);
	}

	@Override
	public TextureData getBackBtnTextureData() {
		// 480 - 40 - 100 = 340 leaves the same 40-pixel right margin that the new-game play button
		// leaves on the left, at the same y of 560.
		return new TextureData(100, 100, new Point(480-(480/12)-100,700*4/5));
	}

	@Override
	public String getGFXFolder() {
		return "gfx/480X800/";
	}

	@Override
	public TextureData getMoreGamesBtnTextureData() {
		return new TextureData(100, 100, new Point(190 , 560));
	}

	@Override
	public TextureData getEasyBtnTextureData() {
		// 650*3/5 is 390. The four difficulty buttons sit at x 30, 135, 240 and 345, each 105
		// apart, so their 100-pixel widths leave 5-pixel gaps.
		return new TextureData(100, 100, new Point(30, 650*3/5));
	}

	@Override
	public TextureData getNormalBtnTextureData() {
		return new TextureData(100, 100, new Point(135,650*3/5));
	}

	@Override
	public TextureData getHardBtnTextureData() {
		return new TextureData(100, 100, new Point(240,650*3/5));
	}

	@Override
	public TextureData getExtremeBtnTextureData() {
		return new TextureData(100, 100, new Point(345,650*3/5));
	}

	@Override
	public TextureData getSmallBallBtnTextureData() {
		// The three ball-size buttons are spaced 113 pixels apart on the same y of 170.
		return new TextureData(100, 100, new Point(70,170));
	}

	@Override
	public TextureData getMiddleBallBtnTextureData() {
		return new TextureData(100, 100, new Point(183,170));
	}

	@Override
	public TextureData getLargeBallBtnTextureData() {
		return new TextureData(100, 100,  new Point(296,170));
	}
	@Override
	public TextureData getNewGameBtnTextureData() {
		return new TextureData(100, 100, new Point(10 , 600));
	}



	@Override
	public TextureData getFireBallPosition(GameType pGameType) {
		
		// Any GameType other than CLASSIC or LEVEL takes the default position.
		switch (pGameType) {
		case CLASSIC:
			return new TextureData(0, 0, new Point(600, 500));
		case LEVEL:
			return new TextureData(0, 0, new Point(580, 580));
		default:
			return new TextureData(0, 0, new Point(325, 299));
		}	
		
	}

	@Override
	public int getMinFireSpeedClassicGame() {
		return 600;
	}

	@Override
	public int getPowerLevelSpeedClassicGame() {
		return 150;
	}
	
	@Override
	public int getMinFireSpeedLevelsGame() {
		return 500;
	}

	@Override
	public int getPowerLevelSpeedLevelsGame() {
		return 150;
	}
	
	@Override
	public Vector2 getFeerverCenter() {
		return new Vector2(200, 50); 
	}

	@Override
	public int getFeerverRadius() {
		return 200;
	}

	@Override
	public int getNumOfCols(BallSize pBallSize) {
	
		// More columns means smaller balls through getRadius. LARGE and any unlisted size both get
		// 10.
		switch (pBallSize) {
		case MEDIUM:
			return 11;
		case SMALL:
			return 14;
		default:
			return 10;
		}
	}

	@Override
	public int getNumOfRowsToInit(BallSize pBallSize) {
		
		// The default is reached only by a size that is none of the three listed.
		switch (pBallSize) {
		case MEDIUM:
			return 8;
		case SMALL:
			return 9;
		case LARGE:
			return 7;
		default:
			return 10;
		}		
		
	}

	@Override
	public float getRadius(BallSize pBallSize) {
		// cols*2 radii fill cols diameters, and the extra 1 leaves one radius of slack. With a
		// 480-wide screen and MEDIUM (11 columns): 480/23 ≈ 20.87, minus 0.1 gives about 20.77.
		return (float)Device.getScreenWidth() / (getNumOfCols(pBallSize) * 2 + 1) - 0.1f;
	}

	@Override
	public float getRadiusForLevel() {
		// No extra radius of slack here. With a 480-wide screen and the MEDIUM level size: 480/22
		// ≈ 21.82, minus 0.1 gives about 21.72.
		return (float)Device.getScreenWidth() / (getNumOfCols(getLevelBallSize()) * 2) - 0.1f;
	}

	@Override
	public int getNumOfRowsInLevel(int pLevel) {
		// pLevel is ignored, so every level gets 13 rows.
		return 13;
	}

	@Override
	public TextureData getRoofTextureData() {		
		return new TextureData(480, 58);
	}

	@Override
	public BallSize getLevelBallSize() {
		return BallSize.MEDIUM;
	}

	@Override
	public TextureData getBulletTextureData(){
		return  new TextureData(40, 40);
	}

	@Override
	public TextureData getLevelIconData(){
		return  new TextureData(76, 76);
	}
	
	@Override
	public TextureData getReplayLevelTextureData(){
		return  new TextureData(80, 80, new Point(10 , 560));
	}
	
	@Override
	public TextureData getNextLevelTextureData(){
		return  new TextureData(80, 80, new Point(370 , 560));
	}

	@Override
	public TextureData getLevelCompletedTextureData(){
		// (480-289)/2 = 95.5, truncated to 95, centres the banner.
		return new TextureData(289, 23, new Point(95, 150));
	}

	@Override
	public TextureData getLevelFailedTextureData(){
		// (480-211)/2 = 134.5, truncated to 134, centres the banner.
		return new TextureData(211, 23, new Point(134, 150));
	}

	@Override
	public TextureData getTrophyTextureData(){
		return new TextureData(80, 80, new Point(190, 250));
	}

	@Override
	public TextureData getClassicTextureData(){
		// Main-menu boxes 270 wide start at x = 105, which is (480-270)/2, so they are centred
		// horizontally.
		return new TextureData(270, 72, new Point(105, 225));
	}

	@Override
	public TextureData getLevelsTextureData(){
		return new TextureData(270, 72, new Point(105, 105));
	}

	@Override
	public TextureData getHowToPlayTextureData(){
		return new TextureData(270, 72, new Point(105, 467));
	}

	@Override
	public TextureData getMoreGamesMainMenuTextureData(){
		return new TextureData(270, 72, new Point(105, 345));
	}

	@Override
	public TextureData getSliderOffset() {
		return new TextureData(40, 63);
	}

	@Override
	public TextureData getLevelIconNumOffset(){
		return new TextureData(26,7);
	}
	
	@Override
	public int getLevelIconNumberFontSize() {
		return 20;
	}
	
	@Override
	public TextureData getTrophyTextOffset(int pLevelNum){		
		// The offset shrinks as the number gains digits: 5 gives 36, 42 gives 30, 500 gives 24.
		// Because the third test is < 999, the value 999 itself falls through to 19, as do larger
		// numbers. Negative numbers take the first branch.
		if(pLevelNum < 10)
			return new TextureData(36, 10);
		else if(pLevelNum >= 10 && pLevelNum < 100)
			return new TextureData(30, 10);
		else if(pLevelNum >= 100 && pLevelNum < 999)
			return new TextureData(24, 10);
		
		return new TextureData(19, 10);
	}
	
	@Override
	public TextureData getShowAgainBtnTextureData() {		
		return new TextureData(100, 100, new Point(340,560));
	}

	@Override
	public TextureData getRateBtnTextureData() {		
		return  new TextureData(100, 100, new Point(60 , 550));					
	}

	@Override
	public TextureData getLaterBtnTextureData() {		
		return  new TextureData(100, 100, new Point(280 , 550));
	}

	@Override
	public TextureData getYesBtnTextureData() {		
		return  new TextureData(100, 100, new Point(40 , 560));
	}

	@Override
	public TextureData getNoBtnTextureData() {		
		return  new TextureData(100, 100, new Point(340 , 560));
	}


	@Override
	public TextureData getLuckyBtnTextureData() {		
		return  new TextureData(100, 100, new Point(370 , 560));
	}

	@Override
	public TextureData getLuckyLevelsBtnTextureData() {		
		return  new TextureData(100, 100, new Point(190 , 560));
	}

	@Override
	public TextureData getPlayBtnInstructionsSceneTextureData() {
		return  new TextureData(100, 100, new Point(40 , 560));
	}

	@Override
	public TextureData getBallSplashTextureData() {
		 return new TextureData(84, 84);
	}

	@Override
	public float getMatrixUILevelOffSet() {
		return 0.0f;
	}

	@Override
	public TextureData getPowerTipTextureData() {
		// x = 105 centres the 270-wide tip, as with the main-menu boxes.
		return new TextureData(270, 270, new Point(105, 265));
	}
	
	@Override
	public TextureData getShareTextureData(){
		 return new TextureData(50, 50, new Point(12, 12));
	}
	
	@Override
	public TextureData getInHouseAdTextureData(){
		 // Uses the same centred 384-pixel box as the splash texture.
		 return new TextureData(384, 384, new Point(48, 208));
	}

	@Override
	public TextureData getXTextureData() {		
		 return new TextureData(50, 50, new Point(412, 185));
	}

	@Override
	public TextureData getNextBtnSliderTextureData(){
		 return  new TextureData(80, 80, new Point(370 , 560));
	}

	@Override
	public TextureData getPrevBtnSliderTextureData(){
		return  new TextureData(80, 80, new Point(10 , 560));
	}

	@Override
	public TextureData getRacoonTexture1Data() {
		// This layout supplies no data for this texture, so callers get null.
		return null;
	}

	@Override
	public TextureData getRacoonTexture2Data() {
		return null;
	}

	@Override
	public TextureData getRacoonTextureRateUsScene() {
		return null;
	}

	@Override
	public TextureData getFingerTextureData() {
	  return new TextureData(2048,512,new Point(480,480));
	}

	@Override
	public TextureData getFingerFinalPositionData() {
		// move to final position
		return new TextureData(0, 0, new Point(190, 280));
	}

	@Override
	public TextureData getTapAndHoldTextureData() {
		// The tap-and-hold, power-bar and power-shoot signs share one position and height and
		// differ only in width.
		return new TextureData(100, 113, new Point(130, 370));
	}
	
	@Override
	public TextureData getPowerBarSignTextureData() {
		return new TextureData(136, 113, new Point(130, 370));
	}
	
	@Override
	public TextureData getPowerShootSignTextureData() {
		return new TextureData(101, 113, new Point(130, 370));
	}

	@Override
	public TextureData getInstructionsFirePoint() {
		return new TextureData(0, 0, new Point(267, 100));
	}

	@Override
	public TextureData getSwapInstructionsData(){
		  // 480/2 - 75 = 165 centres the 150-wide box horizontally.
		  return new TextureData(150, 51, new Point(480/2 - 75, 450));
	}

	@Override
	public float getYOffset() {
		return 0;
	}

	@Override
	public TextureData getWarningLineData() {
		// A 460-pixel line starting at x = 10 leaves 10-pixel margins on both sides of the 480
		// width.
		return new TextureData(460, 5, new Point(10, 542));
	}

	@Override
	public TextureData getColorBlindTextureData(){
		// Every colour-blind, music and sound getter below returns null in this layout.
		return null;
	}
	
	@Override
	public TextureData getColorBlindPopUp(){
		return null;
	}
	
	@Override
	public TextureData getColorBlindPopUpX(){
		return null;
	}

	@Override
	public TextureData getColorBlindPopUpBubbles(){
		return null;
	}
	
	@Override
	public TextureData getColorBlindPopUpOnOff(){
		return null;
	}
	
	@Override
	public TextureData getMusicOnOff(){
		return null;
	}

	@Override
	public TextureData getSoundOnOff(){
		return null;
	}

	
	@Override
	public int GetAllowedMisses(GameMode pGameMode, BallSize pBallSize) {

		// an unmatched game mode falls through to the next ball size
		switch (pBallSize) {
		case SMALL:
			switch (pGameMode) {
			case EASY:
				// nextInt(n) + k yields k through k+n-1, so SMALL on EASY gives 4 or 5 misses.
				return GameActivity.random.nextInt(2) + 4;
			case NORMAL:
				return GameActivity.random.nextInt(2) + 3;
			case HARD:
				return GameActivity.random.nextInt(2) + 2;
			case EXTREME:
				return GameActivity.random.nextInt(2) + 1;
			}
		case MEDIUM:
			switch (pGameMode) {
			case EASY:
				return GameActivity.random.nextInt(2) + 4;
			case NORMAL:
				return GameActivity.random.nextInt(2) + 3;
			case HARD:
				return GameActivity.random.nextInt(2) + 2;
			case EXTREME:
				// Unlike the other MEDIUM modes, EXTREME draws from three values, giving 1 to 3
				// misses.
				return GameActivity.random.nextInt(3) + 1;
			}
		case LARGE:
			switch (pGameMode) {
			case EASY:
				// LARGE draws from three values, so EASY gives 5 to 7 and both HARD and EXTREME
				// give 2 to 4.
				return GameActivity.random.nextInt(3) + 5;
			case NORMAL:
				return GameActivity.random.nextInt(3) + 4;
			case HARD:
				return GameActivity.random.nextInt(3) + 2;
			case EXTREME:
				return GameActivity.random.nextInt(3) + 2;
			}
		}

		// Reached when the ball size matches no case, or when LARGE meets a mode it does not list.
		return 5;
	}

	@Override
	public int GetNumOfRowsToInitClassicGame(BallSize pBallSize) {
		switch (pBallSize) {
		case SMALL:
			return 23;
		case MEDIUM:
			return 19;
		case LARGE:
			return 19;
		}
		// Reached only for a ball size other than the three listed; MEDIUM and LARGE both start
		// with 19 rows.
		return 25;
	}

	@Override
	public TextureData getFingerData() {
		return new TextureData(268, 630, new Point(106, 400));
	}
}
