/*
 * Shows a rate-the-app screen with a background, a rate button that opens the store listing and
 * records the rating in Settings, and a later button that returns to the main menu. createScene
 * builds the screen and sends an analytics event. A delay modifier holds the later button back for
 * two seconds, and the back key does nothing.
 */
package com.selvanor.scenes;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.selvanor.bl.general.ResourcesManager;
import com.selvanor.bl.general.Settings;
import com.selvanor.bl.general.Sound;
import com.selvanor.main.SceneManager;
import com.selvanor.scenesys.BaseScene;
import com.selvanor.scenesys.SceneType;
import com.google.analytics.tracking.android.EasyTracker;
import com.belvolin.sys.ITexturesDataProvider;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class RateUsScene extends BaseScene  {
	private Settings mSettings;
	private ITexturesDataProvider mTextureDataProvider;
	private Sprite laterBtnSprite;
	
	@Override
	public void createScene() {
		// Order matters: createButtons reads mTextureDataProvider and the rate handler reads
		// mSettings, so initVariables runs first. showLaterBtn uses laterBtnSprite, so it must
		// follow createButtons.
		initVariables();
		createBackground();
		createButtons();
		showLaterBtn();
		EasyTracker.getTracker().sendEvent("Rate", "Rate", "Rate", 0L);
	}

	@Override
	public void onBackKeyPressed() {
	}

	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_RATE_US;
	}
		
	private void initVariables() {
		mSettings = Settings.getInstance();
		mTextureDataProvider = ResourcesManager.getTextureDataProvider();
	}
	
	@Override
	public void disposeScene() {
		
	}
	
	private void createBackground() {
		Sprite gameBackgroundSplash = new Sprite(0, 0, resourcesManager.rateUsBgRegion, resourcesManager.vbom);
		SpriteBackground backgroundSprite = new SpriteBackground(gameBackgroundSplash);
		setBackground(backgroundSprite);
	}
	
	private void createButtons() {	
		// With the 240x320 provider this places the button at (30, 220). Each getter call builds a
		// new TextureData.
		Sprite rateBtnSprite = new Sprite(mTextureDataProvider.getRateBtnTextureData().getPosX(), mTextureDataProvider.getRateBtnTextureData().getPosY(), resourcesManager.rateBtnTextureRegion, resourcesManager.vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Acting only on the up event means a single tap fires once, not on both down and
				// up.
				if (pSceneTouchEvent.isActionUp()) {
					// Open the store app, falling back to the web store page
					try {
						ResourcesManager.getInstance().activity.startActivity(new Intent(
								Intent.ACTION_VIEW, Uri
										.parse("market://details?id=com.galtara.spacebubbles"))); 
					} catch (ActivityNotFoundException anfe) {
						// This runs when no app handles the market scheme. If this second launch
						// also throws, the sound and mSettings.rated() below are skipped.
						ResourcesManager.getInstance().activity.startActivity(new Intent(
								Intent.ACTION_VIEW, Uri
										.parse("http://play.google.com/store/apps/details?id=com.galtara.spacebubbles"))); 
					}
					Sound.menuClick();
					mSettings.rated();
				}
				// Returning true consumes every touch on the button, including down and move
				// events.
				return true;
			}
		};
		
		registerTouchArea(rateBtnSprite);
		attachChild(rateBtnSprite);
								
		laterBtnSprite = new Sprite(mTextureDataProvider.getLaterBtnTextureData().getPosX(), mTextureDataProvider.getLaterBtnTextureData().getPosY(), resourcesManager.laterBtnTextureRegion, resourcesManager.vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					SceneManager.getInstance().createMainMenuScene();
				}
				return true;
			}
		};
		
		attachChild(laterBtnSprite);
		// Attached hidden; showLaterBtn reveals it and only then lets it take touches.
		laterBtnSprite.setVisible(false);
	}
	
	private void showLaterBtn() {
		// The delay is in seconds, so the later button appears two seconds after the scene is
		// built.
		DelayModifier  dModifier = new DelayModifier(2) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				laterBtnSprite.setVisible(true);
				// Registering only here means taps on the button's area do nothing during the
				// first two seconds.
				registerTouchArea(laterBtnSprite);
				super.onModifierFinished(pItem);
			}	
		};
		
		laterBtnSprite.registerEntityModifier(dModifier);
	}
}
