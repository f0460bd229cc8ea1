/*
 * Builds the main menu: a background plus share, sound, classic-game and levels buttons, each
 * acting when the finger is lifted. createScene sets the texture provider first, then builds the
 * background and buttons. Next it sets the sound button's image and the Sound module from the
 * stored setting, resets the camera and initialises level data. The sound button's look is changed
 * by reloading its texture atlas rather than swapping sprites. soundBtnTurnOn and soundBtnTurnOff
 * therefore each store the new setting and redraw that atlas.
 */
package com.selvanor.scenes;

import android.content.Intent;

import com.selvanor.bl.general.ResourcesManager;
import com.selvanor.bl.general.Settings;
import com.selvanor.bl.general.Sound;
import com.selvanor.levels.LevelsData;
import com.selvanor.main.SceneManager;
import com.selvanor.scenesys.BaseScene;
import com.selvanor.scenesys.SceneType;
import com.google.analytics.tracking.android.EasyTracker;
import com.belvolin.sys.ITexturesDataProvider;

import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;

public class MainMenuScene extends BaseScene {
    private ITexturesDataProvider mTextureDataProvider;

    /**
     * Create the scene
     */
    @Override
    public void createScene() {
        // Set first, because createButtons reads this field to place the buttons.
        mTextureDataProvider = ResourcesManager.getTextureDataProvider();
        createBackground();
        createButtons();
        // The turn-on and turn-off helpers also write the setting, so here they store back the
        // value just read.
        configureSound();
        SceneManager.getInstance().resetCamera();
        LevelsData.init();
    }

    /**
     * configure the sound button state
     */
    private void configureSound() {
        // Sets both the button image and the Sound module from the stored flag, so the menu opens
        // matching the last choice.
        if (Settings.isSoundOn()) {
            soundBtnTurnOn();
            Sound.turnOn();
        } else {
            soundBtnTurnOff();
            Sound.turnOff();
        }
    }

    /**
     * create the btns
     */
    private void createButtons() {
        // Share button: on release it builds a plain-text ACTION_SEND intent with a subject and a
        // message body. It starts the intent from the activity held by ResourcesManager, then logs
        // a share event.
        Sprite shareBtnSprite = new Sprite(mTextureDataProvider
                .getShareTextureData().getPosX(), mTextureDataProvider
                .getShareTextureData().getPosY(),
                resourcesManager.ShareBtnTextureRegion,
                resourcesManager.vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionUp()) {
                    Intent sharingIntent = new Intent(
                            Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(
                            android.content.Intent.EXTRA_SUBJECT,
                            "Bubbles Shooter");
                    String shareBody = "check out the best game ever: http://play.google.com/store/apps/details?id=com.example.spacebubbles";
                    sharingIntent.putExtra(
                            android.content.Intent.EXTRA_TEXT, shareBody);
                    // createChooser shows the system app picker for the share each time instead of
                    // going to a default app.
                    ResourcesManager
                            .getInstance()
                            .activity
                            .startActivity(Intent.createChooser(sharingIntent,
                                    "Bubble Shooter"));

                    EasyTracker.getTracker().sendEvent("Share", "Share", "Share", 0L);
                }
                return true;
            }
        };
        registerTouchArea(shareBtnSprite);
        attachChild(shareBtnSprite);


        // This sprite always draws SoundOnBtnTextureRegion. Its look changes only because
        // soundBtnTurnOff and soundBtnTurnOn load a different image into the atlas behind that
        // region.
        Sprite soundBtnSprite = new Sprite(mTextureDataProvider
                .getSoundOnBtnTextureData().getPosX(), mTextureDataProvider
                .getSoundOnBtnTextureData().getPosY(),
                resourcesManager.SoundOnBtnTextureRegion,
                resourcesManager.vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionUp()) {
                    // Toggles on the stored flag. The click sound plays only when turning sound
                    // on, and after Sound.turnOn, so the click can be heard.
                    if (Settings.isSoundOn()) {
                        soundBtnTurnOff();
                        Sound.turnOff();
                    } else {
                        soundBtnTurnOn();
                        Sound.turnOn();
                        Sound.menuClick();
                    }
                }
                return true;
            }
        };
        registerTouchArea(soundBtnSprite);
        attachChild(soundBtnSprite);


        Sprite classicBtnSprite = new Sprite(mTextureDataProvider
                .getClassicTextureData().getPosX(), mTextureDataProvider
                .getClassicTextureData().getPosY(),
                resourcesManager.classicBtnRegion,
                resourcesManager.vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // The scene change is requested first and the click sound played after it; the
                // levels button below does the same.
                if (pSceneTouchEvent.isActionUp()) {
                    SceneManager.getInstance().createClassicGameScene();
                    Sound.menuClick();
                }
                return true;
            }
        };
        registerTouchArea(classicBtnSprite);
        attachChild(classicBtnSprite);

        new Sprite(mTextureDataProvider
                .getMoreGamesMainMenuTextureData().getPosX(),
                mTextureDataProvider.getMoreGamesMainMenuTextureData().getPosY(),
                resourcesManager.moreGamesMainMenuBtnRegion,
                resourcesManager.vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                return true;
            }
        };


        Sprite levelsBtnSprite = new Sprite(mTextureDataProvider
                .getLevelsTextureData().getPosX(), mTextureDataProvider
                .getLevelsTextureData().getPosY(),
                resourcesManager.levelsBtnRegion,
                resourcesManager.vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionUp()) {
                    SceneManager.getInstance().createLevelsScene();
                    Sound.menuClick();
                }
                return true;
            }
        };
        registerTouchArea(levelsBtnSprite);
        attachChild(levelsBtnSprite);

    }

    @Override
    public void onBackKeyPressed() {
    }

    @Override
    public SceneType getSceneType() {
        return SceneType.SCENE_MAINMENU;
    }

    @Override
    public void disposeScene() {
    }

    private void createBackground() {
        Sprite gameBackgroundSplash = new Sprite(0, 0,
                resourcesManager.mainMenuBackgroundRegion, resourcesManager.vbom);
        SpriteBackground backgroundSprite = new SpriteBackground(
                gameBackgroundSplash);
        setBackground(backgroundSprite);
    }

    /**
     * Will draw the sound button as if it off
     */
    private void soundBtnTurnOff() {
        // Stores the off state, then empties the atlas and loads the off image at (0, 0) as a 2 by
        // 1 tiled region, the same atlas area the sound button draws from.
        Settings.turnOffSound();
        resourcesManager.SoundOnBtnTextureAtlas.clearTextureAtlasSources();
        BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
                resourcesManager.SoundOnBtnTextureAtlas,
                resourcesManager.activity, "musicOff.png", 0, 0, 2, 1);
    }

    /**
     * Will draw the sound button as if it on
     */
    private void soundBtnTurnOn() {
        // Mirror of soundBtnTurnOff. It stores the on state and refills the same atlas position
        // with the on image.
        Settings.turnOnSound();
        resourcesManager.SoundOnBtnTextureAtlas.clearTextureAtlasSources();
        BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
                resourcesManager.SoundOnBtnTextureAtlas,
                resourcesManager.activity, "musicOn.png", 0, 0, 2, 1);
    }
}
