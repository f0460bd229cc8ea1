/*
 * Shows an exit confirmation screen with a background, a No button that returns to the main menu
 * and a Yes button that closes the app. On the first display only, tracked by a flag in Settings,
 * it also lays an in-house ad over the screen, with an X sprite that removes the ad again.
 * createScene must run before the helpers, because every sprite position is read from the texture
 * data provider that it stores. The back key does nothing here, and disposeScene frees nothing.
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
import com.belvolin.sys.ITexturesDataProvider;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class ExitMenuScene extends BaseScene {
	/**
	 * Kept as fields so that removeAd can reach them later; both stay null unless showInHouseAd
	 * has run.
	 */
	private Sprite mInHouseAdSprite;
	private Sprite mXSprite;
	private ITexturesDataProvider mTextureDataProvider;
	
    @Override
    public void createScene() {
    	// Set first: createButtons and showInHouseAd() place their sprites from this provider.
    	mTextureDataProvider = ResourcesManager.getTextureDataProvider();
    	createBackground();
    	createButtons();
    	// The in-house ad shows the first time only.
    	if (!Settings.isShownInHouseAd()) {
    		showInHouseAd();
    	}
    }
	
	private void createButtons() {
		// The position comes from the provider's layout data, while the texture region and vertex
		// buffer come from resourcesManager.
		final Sprite NoBtnSprite = new Sprite (mTextureDataProvider.getNoBtnTextureData().getPosX(), mTextureDataProvider.getNoBtnTextureData().getPosY(),
	            resourcesManager.NoBtnTextureRegion, resourcesManager.vbom){
			@Override
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	            // The button acts only when the finger lifts, but returning true consumes every
	            // touch on it, down and move included.
	            if(pSceneTouchEvent.isActionUp()){
	            	Sound.menuClick();
	            	SceneManager.getInstance().createMainMenuScene();
	            }
	            return true;
	        };
        };
        
	    registerTouchArea(NoBtnSprite);
	    attachChild(NoBtnSprite);
        
	    final Sprite moreGamesBtnSprite = new Sprite (mTextureDataProvider.getMoreGamesBtnTextureData().getPosX(), mTextureDataProvider.getMoreGamesBtnTextureData().getPosY(),
	            resourcesManager.MoreGamesBtnTextureRegion, resourcesManager.vbom){
    		@Override
    		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
    			return true;
    		};
        };

    	// After a 0.5 second wait, this starts a 0.5 second scale from 1.0 to 1.2. About one
    	// second after registration the sprite sits at 1.2 scale, and nothing scales it back.
    	final DelayModifier dModifier = new DelayModifier(0.5f) {
    	    @Override
    	    protected void onModifierFinished(IEntity pItem) {
				ScaleModifier scaleModifier = new ScaleModifier(0.5f, 1.0f, 1.2f);
				moreGamesBtnSprite.registerEntityModifier(scaleModifier);
    	        super.onModifierFinished(pItem);
    	    }
    	};
    	
    	moreGamesBtnSprite.registerEntityModifier(dModifier);
	    
		final Sprite YesBtnSprite = new Sprite (mTextureDataProvider.getYesBtnTextureData().getPosX(), mTextureDataProvider.getYesBtnTextureData().getPosY(),
	            resourcesManager.YesBtnTextureRegion, resourcesManager.vbom){
			@Override
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	            if(pSceneTouchEvent.isActionUp()){
	            	Sound.menuClick();
	            	
	            	// finish ends the activity, and System.exit(0) then ends the whole process, so
	            	// nothing after it runs.
	            	ResourcesManager.getInstance().activity.finish();
	            	
	            	System.exit(0);
	            }
	            return true;
	        };
        };
	    
	    registerTouchArea(YesBtnSprite);
	    attachChild(YesBtnSprite);
	}
	
	private void showInHouseAd() {
		// The flag is set before the sprites are built, so the ad counts as shown even if the user
		// never taps it.
		Settings.getInstance().setShownInHouseAd();
		
		mInHouseAdSprite = new Sprite (mTextureDataProvider.getInHouseAdTextureData().getPosX(), 
				mTextureDataProvider.getInHouseAdTextureData().getPosY(),
				resourcesManager.inHouseAdBtnRegion, resourcesManager.vbom){
    		@Override
    		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
    			if (pSceneTouchEvent.isActionUp()) {
    	    	   	// The market URI opens the Play Store app. If no activity can handle it,
    	    	   	// ActivityNotFoundException sends the same listing to the web address instead.
    	    	   	try {
    	        	    ResourcesManager.getInstance().activity.startActivity(new Intent(Intent.ACTION_VIEW, 
    	    	      	      Uri.parse("market://details?id=com.selvanor.classicnopower")));
    	    	   	} catch (ActivityNotFoundException anfe) {
    	    		    ResourcesManager.getInstance().activity.startActivity(new Intent(Intent.ACTION_VIEW, 
    	    		      Uri.parse("http://play.google.com/store/apps/details?id=com.selvanor.classicnopower")));
    	    	   	}
    			}
    			return true;
    		};
        };

        registerTouchArea(mInHouseAdSprite);
        attachChild(mInHouseAdSprite);
        
		mXSprite = new Sprite (mTextureDataProvider.getXTextureData().getPosX(), 
				mTextureDataProvider.getXTextureData().getPosY(),
				resourcesManager.xBtnRegion, resourcesManager.vbom){
    		@Override
    		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
    			if (pSceneTouchEvent.isActionUp()) {
    				// Tapping X only hides the ad and leaves the exit buttons in place.
    				removeAd();
    			}
    			return true;
    		};
        };

        registerTouchArea(mXSprite);
        attachChild(mXSprite);
	}
	
	private void removeAd() {
		// Touch areas are unregistered as well as detached, so the hidden sprites stop taking
		// touches.
		unregisterTouchArea(mXSprite);
		unregisterTouchArea(mInHouseAdSprite);
		
		detachChild(mXSprite);
		detachChild(mInHouseAdSprite);
	}

	private void createBackground()
	{
		// The background image is drawn at the origin, 0,0.
		Sprite gameBackgroundSplash = new Sprite(0,0, resourcesManager.exitBgTextureRegion, resourcesManager.vbom);
		SpriteBackground backgroundSprite = new SpriteBackground(gameBackgroundSplash);
		setBackground(backgroundSprite);
	}
	
	/**
	 * The back key is ignored, so the user must tap No or Yes to leave this scene.
	 */
	@Override
	public void onBackKeyPressed() {

	}
	
	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_EXIT;
	}
	
	@Override
	public void disposeScene() {
	}
}
