package com.selvanor.levels;

import com.selvanor.bl.general.ResourcesManager;
import com.selvanor.bl.general.Settings;
import com.selvanor.bl.general.Sound;
import com.selvanor.main.SceneManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * A level's icon on the level select. A tap opens the level when it is unlocked: played already,
 * or the next one after the user's last level.
 */
public class LevelIcon extends Sprite {
	private int mLevelNum;

	public LevelIcon(float pX, float pY, ITextureRegion pTextureRegion, int pLevelNum) {
		super(pX, pY, pTextureRegion, ResourcesManager.getInstance().vbom);
		mLevelNum = pLevelNum;
	}

	public void setLevel(int pLevelNum) {
		mLevelNum = pLevelNum;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Locked levels ignore the tap.
		if (pSceneTouchEvent.isActionUp() && mLevelNum <= Settings.getUserLastLevel() + 1) {
			Settings.setCurrentLevel(mLevelNum);
			SceneManager.getInstance().createLevelsGameScene();
			Sound.menuClick();
		}
		return true;
	}
}
