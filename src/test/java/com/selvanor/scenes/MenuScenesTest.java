/*
 * Robolectric tests of the game's menu scenes, driven through Play: each test starts the game
 * activity, taps menu buttons found by the texture data that ResourcesManager's provider returns,
 * and checks the current SceneType, the intents the activity starts, the stored Settings and the
 * events logged under the "Tracker" tag. Several tests call Play.start again part-way through to
 * check what is kept from one start to the next, such as the sound switch, the win count and
 * whether the game was rated. Sound plays are counted through AssetSoundPool, which the class
 * registers as a Robolectric shadow.
 */
package com.selvanor.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import com.belvolin.sys.ITexturesDataProvider;
import com.selvanor.AssetSoundPool;
import com.selvanor.Play;
import com.selvanor.bl.general.ResourcesManager;
import com.selvanor.bl.general.Settings;
import com.selvanor.main.GameActivity;
import com.selvanor.main.SceneManager;
import com.selvanor.scenesys.SceneType;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AssetSoundPool.class)
public class MenuScenesTest {
	/**
	 * JUnit builds a new instance for each test, so these initialisers give every test a freshly
	 * started activity; tests that restart reassign mActivity so that later taps and shadow checks
	 * go to the new one.
	 */
	private GameActivity mActivity = Play.start();
	private ITexturesDataProvider mData = ResourcesManager.getTextureDataProvider();

	/**
	 * True if any log message under the "Tracker" tag starts with pEvent; the analytics stub
	 * writes category|action|label|value, so logged("Share") matches a line beginning "Share|".
	 */
	private boolean logged(String pEvent) {
		return ShadowLog.getLogsForTag("Tracker").stream().anyMatch(item -> item.msg.startsWith(pEvent));
	}

	/**
	 * Takes the next intent the activity started, which Robolectric removes from its queue, and
	 * returns its data URI as a string; if nothing was started, the call on null throws and fails
	 * the test.
	 */
	private String nextStartedUri() {
		return shadowOf(mActivity).getNextStartedActivity().getDataString();
	}

	/**
	 * Checks the scene before and after a single back key press; only a key-down event is
	 * dispatched.
	 */
	private void back(SceneType pFrom, SceneType pTo) {
		assertEquals(pFrom, Play.scene().getSceneType());
		mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(pTo, Play.scene().getSceneType());
	}

	@Test
	public void shareStartsAChooserOfPlainText() {
		Play.tap(mActivity, mData.getShareTextureData());
		// The chooser carries the intent it offers in EXTRA_INTENT, which must be a plain-text
		// ACTION_SEND.
		Intent chooser = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(logged("Share"));
	}

	@Test
	public void soundButtonSwitchesSoundAndItsImageAndIsKept() throws Exception {
		Play.tap(mActivity, mData.getSoundOnBtnTextureData());
		assertFalse(Settings.isSoundOn());
		// After the first tap, sound is off and the button's atlas has musicOff.png as its first
		// image source, so the image was switched as well.
		assertTrue(ResourcesManager.getInstance().SoundOnBtnTextureAtlas.getTextureAtlasSources().get(0).endsWith("musicOff.png"));
		Play.tap(mActivity, mData.getLevelsTextureData());
		// A Levels tap made while sound is off must play no click.
		assertEquals(0, AssetSoundPool.plays(mActivity, "sfx/click.wav"));

		// The new start must still see sound off, so the switch is kept across starts rather than
		// held only by the old activity.
		mActivity = Play.start();
		assertFalse(Settings.isSoundOn());
		Play.tap(mActivity, mData.getSoundOnBtnTextureData());
		assertTrue(Settings.isSoundOn());
		assertTrue(ResourcesManager.getInstance().SoundOnBtnTextureAtlas.getTextureAtlasSources().get(0).endsWith("musicOn.png"));
		assertEquals(1, AssetSoundPool.plays(mActivity, "sfx/click.wav"));
	}

	@Test
	public void buttonsAndBackKeyMoveBetweenScenes() {
		Play.tap(mActivity, mData.getLevelsTextureData());
		// Back from Levels, and below that from the classic game, returns to the main menu.
		back(SceneType.SCENE_LEVELS, SceneType.SCENE_MAINMENU);
		// After that back press, an event starting with "Left" must have been logged.
		assertTrue(logged("Left"));
		Play.tap(mActivity, mData.getClassicTextureData());
		back(SceneType.SCENE_CLASSICGAME, SceneType.SCENE_MAINMENU);
		// The levels game is created directly instead of by tapping a level, and back then steps
		// down through Levels to the main menu.
		SceneManager.getInstance().createLevelsGameScene();
		back(SceneType.SCENE_LEVELSGAME, SceneType.SCENE_LEVELS);
		back(SceneType.SCENE_LEVELS, SceneType.SCENE_MAINMENU);
		// Back on the main menu opens the exit scene, and back there keeps it open.
		back(SceneType.SCENE_MAINMENU, SceneType.SCENE_EXIT);
		back(SceneType.SCENE_EXIT, SceneType.SCENE_EXIT);
		// The in-house ad covers part of No the first time: it is closed first.
		Play.tap(mActivity, mData.getXTextureData());
		Play.tap(mActivity, mData.getNoBtnTextureData());
		// Answering No on the exit scene returns to the main menu.
		assertEquals(SceneType.SCENE_MAINMENU, Play.scene().getSceneType());
	}

	@Test
	public void inHouseAdShowsOnceOpensTheStoreAndCloses() {
		SceneManager.getInstance().createExitMenuScene();
		// Touch areas while the ad is shown; closing it must remove two (for example 7 leaves 5),
		// and the count stays at 5 when the exit scene is created again, so the ad appears only
		// once.
		int withAd = Play.scene().getTouchAreas().size();
		Play.tap(mActivity, mData.getInHouseAdTextureData());
		assertTrue(nextStartedUri().startsWith("market://"));
		Play.tap(mActivity, mData.getXTextureData());
		assertEquals(withAd - 2, Play.scene().getTouchAreas().size());
		SceneManager.getInstance().createExitMenuScene();
		assertEquals(withAd - 2, Play.scene().getTouchAreas().size());
	}

	@Test
	public void withoutAStoreAppTheWebPageOpens() {
		shadowOf(mActivity.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://play.google.com/store/apps/details?id=com.galtara.spacebubbles"));
		// An empty ResolveInfo is enough for Robolectric to treat this intent as resolvable.
		shadowOf(mActivity.getPackageManager()).addResolveInfoForIntent(web, new android.content.pm.ResolveInfo());
		SceneManager.getInstance().createRateUsScene();
		Play.tap(mActivity, mData.getRateBtnTextureData());
		assertTrue(nextStartedUri().startsWith("http://play.google.com"));
	}

	@Test
	public void rateUsShowsAfterFiveWinsUntilRated() {
		// Five stored wins must make rate-us the first scene shown on start, with a "Rate" event
		// logged.
		Settings.setNumOfWins(5);
		mActivity = Play.start();
		assertEquals(SceneType.SCENE_RATE_US, Play.scene().getSceneType());
		assertTrue(logged("Rate"));
		Play.run(2100);
		Play.tap(mActivity, mData.getLaterBtnTextureData());
		assertEquals(SceneType.SCENE_MAINMENU, Play.scene().getSceneType());

		// Later does not end the prompt: the next start opens on rate-us again, where Rate is
		// tapped.
		mActivity = Play.start();
		Play.tap(mActivity, mData.getRateBtnTextureData());
		assertTrue(nextStartedUri().startsWith("market://"));
		// Once the game is rated, a new start opens on the main menu even though five wins are
		// still stored.
		mActivity = Play.start();
		assertEquals(SceneType.SCENE_MAINMENU, Play.scene().getSceneType());
	}
}
