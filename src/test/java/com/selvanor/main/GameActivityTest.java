/*
 * Starts the activity under three display sizes and checks the chosen screen-size class, the
 * camera's size, that the main menu is the engine's scene, and that the levels button is placed
 * and sized by the layout data.
 */
package com.selvanor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.belvolin.sys.ScreenSize;
import com.selvanor.Play;
import com.selvanor.bl.general.Device;
import com.selvanor.bl.general.ResourcesManager;
import com.selvanor.scenesys.SceneType;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	private void assertStart(ScreenSize pSize, int pWidth, int pHeight) {
		GameActivity activity = Play.start();
		assertEquals(pSize, Device.getScreenSize());
		assertEquals(pWidth, (int) activity.getEngine().getCamera().getWidth());
		assertEquals(pHeight, (int) activity.getEngine().getCamera().getHeight());
		assertSame(Play.scene(), activity.getEngine().getScene());
		assertEquals(SceneType.SCENE_MAINMENU, Play.scene().getSceneType());
		// The levels button stands where the layout puts it, with its image's size.
		Sprite levels = (Sprite) Play.scene().getTouchAreas().get(3);
		assertEquals(ResourcesManager.getTextureDataProvider().getLevelsTextureData().getPosY(), (int) levels.getY());
		assertEquals(ResourcesManager.getTextureDataProvider().getLevelsTextureData().getWidth(), (int) levels.getWidth());
	}

	@Test
	public void startsOnTheMainMenuOfTheDisplaysLayout() {
		// With no qualifier the 320x480 layout is chosen.
		assertStart(ScreenSize.S320X480, 320, 480);
	}

	/**
	 * A 240x320 dp display picks the small layout and camera.
	 */
	@Test
	@Config(qualifiers = "w240dp-h320dp")
	public void smallDisplayGetsTheSmallLayout() {
		assertStart(ScreenSize.S240X320, 240, 320);
	}

	/**
	 * A 480x800 dp display picks the large layout and camera.
	 */
	@Test
	@Config(qualifiers = "w480dp-h800dp")
	public void largeDisplayGetsTheLargeLayout() {
		assertStart(ScreenSize.S480x800, 480, 800);
	}
}
