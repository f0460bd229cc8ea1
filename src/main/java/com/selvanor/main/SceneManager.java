/*
 * Keeps the one scene on screen as a process-wide singleton. Each create method builds a new
 * scene, whose constructor runs createScene, and setScene then disposes the old scene and hands
 * the new one to the engine. resetCamera lets a new scene clear what the previous one left on the
 * camera and HUD.
 */
package com.selvanor.main;

import org.andengine.engine.camera.Camera;

import com.selvanor.bl.general.Device;
import com.selvanor.bl.general.ResourcesManager;
import com.selvanor.scenes.ClassicGameScene;
import com.selvanor.scenes.ExitMenuScene;
import com.selvanor.scenes.LevelsGameScene;
import com.selvanor.scenes.LevelsSceneNoSlider;
import com.selvanor.scenes.MainMenuScene;
import com.selvanor.scenes.RateUsScene;
import com.selvanor.scenesys.BaseScene;

/**
 * Builds each scene and shows it at once.
 */
public class SceneManager {
	private static final SceneManager INSTANCE = new SceneManager();
	private BaseScene mCurrentScene;

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	public BaseScene getCurrentScene() {
		return mCurrentScene;
	}

	/**
	 * The new scene is built before this runs, so its createScene runs while the previous scene is
	 * still current and not yet disposed.
	 */
	private void setScene(BaseScene pScene) {
		if (mCurrentScene != null) {
			mCurrentScene.disposeScene();
		}
		mCurrentScene = pScene;
		ResourcesManager.getInstance().engine.setScene(pScene);
	}

	public void createMainMenuScene() {
		setScene(new MainMenuScene());
	}

	public void createLevelsScene() {
		setScene(new LevelsSceneNoSlider());
	}

	public void createLevelsGameScene() {
		setScene(new LevelsGameScene());
	}

	public void createClassicGameScene() {
		setScene(new ClassicGameScene());
	}

	public void createExitMenuScene() {
		setScene(new ExitMenuScene());
	}

	public void createRateUsScene() {
		setScene(new RateUsScene());
	}

	/**
	 * Camera back to its start, chasing nothing, with an empty HUD.
	 */
	public void resetCamera() {
		Camera camera = ResourcesManager.getInstance().camera;
		camera.setChaseEntity(null);
		camera.setCenter(Device.getScreenWidth() / 2, Device.getScreenHeight() / 2);
		camera.getHUD().detachChildren();
		camera.getHUD().clearTouchAreas();
	}
}
