package com.selvanor.main;

import java.util.Random;

import android.view.KeyEvent;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.RatioResolutionPolicy;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.Font;
import org.andengine.ui.activity.SimpleBaseGameActivity;

import com.selvanor.bl.general.Device;
import com.selvanor.bl.general.ResourcesManager;
import com.selvanor.bl.general.Settings;
import com.selvanor.bl.general.Sound;

/**
 * The game's activity: picks the layout, loads it and shows the first scene.
 */
public class GameActivity extends SimpleBaseGameActivity {
	public static Random random = new Random();
	public static Font mDroidFont;
	private Camera mCamera;

	@Override
	public EngineOptions onCreateEngineOptions() {
		Device.prepareDevice(getResources().getDisplayMetrics().widthPixels);
		mCamera = new Camera(0, 0, Device.getScreenWidth(), Device.getScreenHeight());
		mCamera.setHUD(new HUD());
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
				new RatioResolutionPolicy(Device.getScreenWidth(), Device.getScreenHeight()), mCamera);
	}

	@Override
	protected void onCreateResources() {
		ResourcesManager.prepareManager(mEngine, this, mCamera, getVertexBufferObjectManager());
		ResourcesManager.getInstance().loadResources();
		// The system's default bold typeface, at the level icons' size.
		mDroidFont = ResourcesManager.getInstance().levelIconFont;
		Settings.prepareSettings(this);
		Sound.prepareSound(this);
	}

	@Override
	protected Scene onCreateScene() {
		// Asks for a rating once the player has won enough levels, until the game is rated.
		if (!Settings.isRated() && Settings.mNumOfWins >= Config.NUM_OF_WINS_TO_RATE) {
			SceneManager.getInstance().createRateUsScene();
		} else {
			SceneManager.getInstance().createMainMenuScene();
		}
		return SceneManager.getInstance().getCurrentScene();
	}

	/**
	 * Back goes to the scene first, then moves on by scene. The exit and rate-us scenes stay.
	 */
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		if (pKeyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(pKeyCode, pEvent);
		}
		SceneManager sceneManager = SceneManager.getInstance();
		sceneManager.getCurrentScene().onBackKeyPressed();
		switch (sceneManager.getCurrentScene().getSceneType()) {
			case SCENE_MAINMENU:
				sceneManager.createExitMenuScene();
				break;
			case SCENE_LEVELS:
			case SCENE_CLASSICGAME:
				sceneManager.createMainMenuScene();
				break;
			case SCENE_LEVELSGAME:
				sceneManager.createLevelsScene();
				break;
			default:
				break;
		}
		return true;
	}
}
