/*
 * Tests that releasing a finger on a level icon opens that level only when it is unlocked. The tap
 * helper builds an icon, sets its level and sends an ACTION_UP; both tests set the user's last
 * level to 2 before the levels scene is built, which makes level 3 open and level 4 locked.
 */
package com.selvanor.levels;

import static org.junit.Assert.*;

import com.selvanor.Play;
import com.selvanor.bl.general.ResourcesManager;
import com.selvanor.bl.general.Settings;
import com.selvanor.main.SceneManager;
import com.selvanor.scenesys.BaseScene;
import com.selvanor.scenesys.SceneType;

import org.andengine.input.touch.TouchEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelIconTest {

	/**
	 * Returns what onAreaTouched reports, which is true even for a locked icon.
	 */
	private static boolean tap(int pLevelNum) {
		LevelIcon icon = new LevelIcon(0, 0, ResourcesManager.getInstance().levelIconNewRegion, 0);
		icon.setLevel(pLevelNum);
		return icon.onAreaTouched(TouchEvent.obtain(1, 1, TouchEvent.ACTION_UP), 1, 1);
	}

	@Test
	public void lockedDoesNothing() {
		Play.start();
		Settings.setUserLastLevel(2);
		Settings.setCurrentLevel(1);
		SceneManager.getInstance().createLevelsScene();
		BaseScene scene = SceneManager.getInstance().getCurrentScene();
		// The touch on a locked icon is consumed, yet the scene and the current level stay as they
		// were.
		assertTrue(tap(4));
		assertSame(scene, SceneManager.getInstance().getCurrentScene());
		assertEquals(1, Settings.getCurrentLevel());
	}

	@Test
	public void unlockedOpensLevel() {
		Play.start();
		Settings.setUserLastLevel(2);
		SceneManager.getInstance().createLevelsScene();
		LevelIcon icon = new LevelIcon(0, 0, ResourcesManager.getInstance().levelIconNewRegion, 3);
		// Only the finger's lift opens it.
		assertTrue(icon.onAreaTouched(TouchEvent.obtain(1, 1, TouchEvent.ACTION_DOWN), 1, 1));
		assertEquals(SceneType.SCENE_LEVELS, SceneManager.getInstance().getCurrentScene().getSceneType());
		// Level 3, one past the user's last level, is open.
		assertTrue(tap(3));
		assertEquals(3, Settings.getCurrentLevel());
		assertEquals(SceneType.SCENE_LEVELSGAME, SceneManager.getInstance().getCurrentScene().getSceneType());
	}
}
