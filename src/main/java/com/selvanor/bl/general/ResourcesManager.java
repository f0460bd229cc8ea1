/*
 * Keeps the engine objects and every graphic in one shared instance. prepareManager stores the
 * engine, activity, camera and vertex buffer manager, and picks the texture data provider for
 * Device's current layout. Device.prepareDevice must therefore run before prepareManager.
 * loadResources needs both the activity and the provider, so it must run after prepareManager. It
 * creates one atlas per image, sized from the provider's TextureData, and fills the public region
 * fields that the scenes and game elements read.
 */
package com.selvanor.bl.general;

import java.util.EnumMap;

import android.graphics.Typeface;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.belvolin.sys.ITexturesDataProvider;
import com.belvolin.sys.TextureData;
import com.belvolin.sys.data.TexturesDataProvider240x320;
import com.belvolin.sys.data.TexturesDataProvider320x480;
import com.belvolin.sys.data.TexturesDataProvider480x800;
import com.selvanor.bl.general.data.MatrixElement;
import com.selvanor.main.GameActivity;

/**
 * Holds the engine, the activity, the camera and every graphic of the chosen layout, loaded from
 * assets/gfx/<layout>/.
 */
public class ResourcesManager {
	private static final ResourcesManager INSTANCE = new ResourcesManager();
	/**
	 * Static and replaced on each prepareManager, so it always matches the layout chosen at that
	 * time.
	 */
	private static ITexturesDataProvider mTextureDataProvider;

	public Engine engine;
	public GameActivity activity;
	public Camera camera;
	public VertexBufferObjectManager vbom;

	public ITextureRegion mainMenuBackgroundRegion, ShareBtnTextureRegion, SoundOnBtnTextureRegion, classicBtnRegion,
			moreGamesMainMenuBtnRegion, levelsBtnRegion;
	public BitmapTextureAtlas SoundOnBtnTextureAtlas;
	public ITextureRegion exitBgTextureRegion, NoBtnTextureRegion, YesBtnTextureRegion, MoreGamesBtnTextureRegion,
			inHouseAdBtnRegion, xBtnRegion;
	public ITextureRegion rateUsBgRegion, rateBtnTextureRegion, laterBtnTextureRegion;
	public ITextureRegion levelsBackgroundRegion, nextLevelSliderBtnRegion, prevLevelSliderBtnRegion,
			levelIconCompleteRegion, levelIconNewRegion, levelIconLockRegion;
	public ITextureRegion gameBackgroundSplashTextureRegion, gameAllLevelsWinBackgroundRegion, warningLineTextureRegion,
			roofTextureRegion, replayLevelBtnRegion, nextLevelBtnRegion, levelFailedBtnRegion, levelCompletedBtnRegion,
			trophyBtnRegion;
	public EnumMap<MatrixElement, ITextureRegion> ballRegions = new EnumMap<MatrixElement, ITextureRegion>(MatrixElement.class);
	public ITextureRegion aimDotRegion, powerLevelRegion, tapAndHoldRegion;
	public Font levelIconFont;

	public static ResourcesManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Assigns fields on the shared instance rather than creating a new one, so references already
	 * handed out stay valid.
	 */
	public static void prepareManager(Engine pEngine, GameActivity pActivity, Camera pCamera, VertexBufferObjectManager pVbom) {
		INSTANCE.engine = pEngine;
		INSTANCE.activity = pActivity;
		INSTANCE.camera = pCamera;
		INSTANCE.vbom = pVbom;
		switch (Device.getScreenSize()) {
			case S240X320:
				mTextureDataProvider = new TexturesDataProvider240x320();
				break;
			case S480x800:
				mTextureDataProvider = new TexturesDataProvider480x800();
				break;
			// Any layout not matched above, S320X480 included, uses the 320x480 data.
			default:
				mTextureDataProvider = new TexturesDataProvider320x480();
				break;
		}
	}

	public static ITexturesDataProvider getTextureDataProvider() {
		return mTextureDataProvider;
	}

	/**
	 * Each image gets an atlas of the size its TextureData gives.
	 */
	private ITextureRegion load(String pFile, TextureData pData) {
		// The atlas is exactly the size that TextureData gives, so an image larger than that size
		// does not fit.
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(activity.getTextureManager(), pData.getWidth(), pData.getHeight());
		// The image is placed at the atlas origin, and the region covers the whole atlas.
		ITextureRegion region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity, pFile, 0, 0);
		atlas.load();
		return region;
	}

	public void loadResources() {
		ITexturesDataProvider data = mTextureDataProvider;
		TextureData background = data.getBackgroundSplashTextureData();
		// The base path must be set before the first createFromAsset, since every file name below
		// is relative to it.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(data.getGFXFolder());

		mainMenuBackgroundRegion = load("mainMenuBg.png", background);
		ShareBtnTextureRegion = load("share.png", data.getShareTextureData());
		// Two tiles side by side; MainMenuScene refills this atlas with musicOn.png or musicOff.png.
		SoundOnBtnTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(),
				2 * data.getSoundOnBtnTextureData().getWidth(), data.getSoundOnBtnTextureData().getHeight());
		// Two columns and one row make a tiled region that has one tile for each state.
		SoundOnBtnTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(SoundOnBtnTextureAtlas,
				activity, "musicOn.png", 0, 0, 2, 1);
		SoundOnBtnTextureAtlas.load();
		classicBtnRegion = load("classic.png", data.getClassicTextureData());
		moreGamesMainMenuBtnRegion = load("moreGamesMainMenu.png", data.getMoreGamesMainMenuTextureData());
		levelsBtnRegion = load("levels.png", data.getLevelsTextureData());

		// Every full-screen background reuses the splash TextureData, so all of them share one
		// size.
		exitBgTextureRegion = load("exitBg.png", background);
		NoBtnTextureRegion = load("no.png", data.getNoBtnTextureData());
		YesBtnTextureRegion = load("yes.png", data.getYesBtnTextureData());
		MoreGamesBtnTextureRegion = load("moreGames.png", data.getMoreGamesBtnTextureData());
		inHouseAdBtnRegion = load("inHouseAd.png", data.getInHouseAdTextureData());
		xBtnRegion = load("x.png", data.getXTextureData());

		rateUsBgRegion = load("rateUsBg.png", background);
		rateBtnTextureRegion = load("rate.png", data.getRateBtnTextureData());
		laterBtnTextureRegion = load("later.png", data.getLaterBtnTextureData());

		levelsBackgroundRegion = load("levelsBg.png", background);
		nextLevelSliderBtnRegion = load("nextPage.png", data.getNextBtnSliderTextureData());
		prevLevelSliderBtnRegion = load("prevPage.png", data.getPrevBtnSliderTextureData());
		// The three level icons share one TextureData, so their images must share a size.
		levelIconCompleteRegion = load("levelComplete.png", data.getLevelIconData());
		levelIconNewRegion = load("levelNew.png", data.getLevelIconData());
		levelIconLockRegion = load("levelLock.png", data.getLevelIconData());

		gameBackgroundSplashTextureRegion = load("gameBg.png", background);
		gameAllLevelsWinBackgroundRegion = load("allLevelsWinBg.png", background);
		warningLineTextureRegion = load("warningLine.png", data.getWarningLineData());
		roofTextureRegion = load("roof.png", data.getRoofTextureData());
		replayLevelBtnRegion = load("replay.png", data.getReplayLevelTextureData());
		nextLevelBtnRegion = load("nextLevel.png", data.getNextLevelTextureData());
		levelFailedBtnRegion = load("levelFailed.png", data.getLevelFailedTextureData());
		levelCompletedBtnRegion = load("levelCompleted.png", data.getLevelCompletedTextureData());
		trophyBtnRegion = load("trofy.png", data.getTrophyTextureData());

		// Each MatrixElement constant gets its own region, loaded from ball_ followed by the
		// constant's name in lower case and .png.
		for (MatrixElement element : MatrixElement.values()) {
			ballRegions.put(element, load("ball_" + element.name().toLowerCase() + ".png", data.getBulletTextureData()));
		}
		// The aim dot and the power mark use the same TextureData as the balls. AimLine and Cannon
		// size and place them from their region sizes.
		aimDotRegion = load("aimDot.png", data.getBulletTextureData());
		powerLevelRegion = load("power.png", data.getBulletTextureData());
		tapAndHoldRegion = load("tapAndHold.png", data.getTapAndHoldTextureData());

		// A 256x256 font atlas in bold default type, with the size taken from the layout's
		// provider.
		levelIconFont = FontFactory.create(activity.getFontManager(), activity.getTextureManager(), 256, 256,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), data.getLevelIconNumberFontSize());
		levelIconFont.load();
	}
}
