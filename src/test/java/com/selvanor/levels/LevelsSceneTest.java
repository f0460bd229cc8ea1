/*
 * Tests the paging of the level-selection screen, which is opened by tapping the levels button of
 * the main menu. The helpers read the current scene: icons collects the LevelIcon touch areas in
 * order, firstNumber returns the first Text child (the first level number on the page), and shown
 * requires a button to be attached and registered as a touch area.
 */
package com.selvanor.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.belvolin.sys.ITexturesDataProvider;
import com.selvanor.Play;
import com.selvanor.bl.general.ResourcesManager;
import com.selvanor.bl.general.Settings;
import com.selvanor.main.GameActivity;

@RunWith(RobolectricTestRunner.class)
public class LevelsSceneTest {
	private GameActivity mActivity;
	private ITexturesDataProvider mData;

	/**
	 * The last level must be set before the tap, because the screen opens on the page holding the
	 * level after it.
	 */
	private void openLevels(int pUserLastLevel) {
		mActivity = Play.start();
		mData = ResourcesManager.getTextureDataProvider();
		Settings.setUserLastLevel(pUserLastLevel);
		Play.tap(mActivity, mData.getLevelsTextureData());
	}

	private List<LevelIcon> icons() {
		List<LevelIcon> res = new ArrayList<LevelIcon>();
		for (ITouchArea area : Play.scene().getTouchAreas())
			if (area instanceof LevelIcon)
				res.add((LevelIcon) area);
		return res;
	}

	private String firstNumber() {
		for (int i = 0; i < Play.scene().getChildCount(); i++)
			if (Play.scene().getChildByIndex(i) instanceof Text)
				return ((Text) Play.scene().getChildByIndex(i)).getText().toString();
		return null;
	}

	private boolean shown(Sprite pButton) {
		return pButton.hasParent() && Play.scene().getTouchAreas().contains(pButton);
	}

	@Test
	public void pagesOfThirtyOpenOnTheNextLevel() {
		// With 31 levels done the page 31 to 60 opens: 31 complete, 32 new, 33 locked.
		openLevels(31);
		ResourcesManager resources = ResourcesManager.getInstance();
		List<LevelIcon> icons = icons();
		assertEquals(30, icons.size());
		assertEquals("31", firstNumber());
		assertSame(resources.levelIconCompleteRegion, icons.get(0).getTextureRegion());
		assertSame(resources.levelIconNewRegion, icons.get(1).getTextureRegion());
		assertSame(resources.levelIconLockRegion, icons.get(2).getTextureRegion());
		// Rows of five.
		assertEquals(icons.get(0).getY(), icons.get(4).getY(), 0);
		assertTrue(icons.get(5).getY() > icons.get(0).getY());

		// On a middle page both page buttons are there, next attached first.
		Sprite next = (Sprite) Play.scene().getChildByIndex(0), prev = (Sprite) Play.scene().getChildByIndex(1);
		assertTrue(shown(next) && shown(prev));
		Play.tap(mActivity, mData.getNextBtnSliderTextureData());
		assertEquals("61", firstNumber());
		assertEquals(30, icons().size());
		// On the page starting at 61 the next button is gone, so it is the last page.
		assertFalse(shown(next));
		assertTrue(shown(prev));
		Play.tap(mActivity, mData.getPrevBtnSliderTextureData());
		Play.tap(mActivity, mData.getPrevBtnSliderTextureData());
		assertEquals("1", firstNumber());
		assertTrue(shown(next));
		assertFalse(shown(prev));
	}

	@Test
	@Config(qualifiers = "w240dp-h320dp")
	public void smallLayoutHasPagesOfTwentyFive() {
		// With pages of 25 (1, 26, 51, 76) level 90 lies on the page starting at 76, and its 15
		// icons end at 90.
		openLevels(89);
		assertEquals("76", firstNumber());
		assertEquals(15, icons().size());
	}
}
