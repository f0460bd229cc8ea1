/*
 * Builds the level-selection screen, which shows one page of numbered level icons at a time with
 * next and previous arrows. createScene resets the camera and calls initVariables. initVariables
 * sizes the grid for the screen, picks the page holding the player's next level, creates the arrow
 * sprites and fills that page; the background is set last. Each arrow tap calls clearPage, moves
 * mCurrentPage by one and calls createPage, which adds an icon and a number label per level and
 * then calls update to show or hide the arrows. mIcons and mTexts hold what is on screen, so
 * clearPage can remove it before the next page is drawn.
 */
package com.selvanor.scenes;

import com.selvanor.bl.general.Device;
import com.selvanor.bl.general.ResourcesManager;
import com.selvanor.bl.general.Settings;
import com.selvanor.levels.LevelIcon;
import com.selvanor.main.Config;
import com.selvanor.main.GameActivity;
import com.selvanor.main.SceneManager;
import com.selvanor.scenesys.BaseScene;
import com.selvanor.scenesys.SceneType;
import com.google.analytics.tracking.android.EasyTracker;
import com.belvolin.sys.ITexturesDataProvider;
import com.belvolin.sys.ScreenSize;

import java.util.ArrayList;

import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

public class LevelsSceneNoSlider extends BaseScene {
    private Settings mSettings;
    private Text mText;
    /**
     * Both arrows are created once in createNavButtons; after that, update only attaches or
     * detaches them and they are not rebuilt when the page changes.
     */
    private Sprite nextPageBtn;
    private Sprite prevPageBtn;
    private int mSliderXOffSet;
    private int mSliderYOffSet;
    private int mLevelIconNumXOffSet;
    private int mLevelIconNumYOffSet;
    private int mNumOfIconsInRow;
    private int mNumOfIconsInCol;
    /**
     * Icons and labels of the page now shown; clearPage detaches what these lists hold and empties
     * them, so anything added without going into them stays on screen.
     */
    private ArrayList<LevelIcon> mIcons;
    private ArrayList<Text> mTexts;
    private Sprite playBtnSprite;
    /**
     * Zero-based index of the last page, not a page count; update compares mCurrentPage to it to
     * hide the next arrow.
     */
    private int mNumOfPages;
    private int mCurrentPage;
    private ITexturesDataProvider mTextureDataProvider;
    /**
     * One past the last finished level, so the first level not yet done; getIconTexture draws
     * levels below it as complete, this one as new and higher ones as locked.
     */
    private int mUserCurrentLevel;
    /**
     * Rows times columns of the grid, used by both addIcon(int) and getIconPage, while createPage
     * steps by mNumOfIconsPerPage; the two are equal for both grid sizes (5 x 5 = 25, 5 x 6 = 30).
     */
    private int mNumOfIconsOnPage;
    private int mNumOfIconsPerPage;
    private int mNumOfLevels;
    private LevelIcon mLevelIcon;

    @Override
    public void createScene() {
        SceneManager.getInstance().resetCamera();
        initVariables();
        createBackground();
    }

    private void initVariables() {
        mSettings = Settings.getInstance();
        mTextureDataProvider = ResourcesManager.getTextureDataProvider();
        // The +1 turns the last finished level into the level to play next.
        mUserCurrentLevel = Settings.getUserLastLevel() + 1;
        mNumOfLevels = Config.NUM_OF_LEVELS;
        mNumOfIconsInRow = 5;
        // The grid is 5 icons across and 6 down, or 5 down on the 240x320 size, which is why that
        // size gets 25 icons a page instead of 30.
        mNumOfIconsInCol = (Device.getScreenSize() != ScreenSize.S240X320) ? 6: 5;
        mNumOfIconsPerPage = (Device.getScreenSize() == ScreenSize.S240X320) ? 25 : 30;
        // Last page index: whole pages minus one, plus one if levels spill onto a partial page.
        // With 100 levels and 30 a page this is 3 - 1 + 1 = 3 (pages 0 to 3); with 90 levels it is
        // 3 - 1 + 0 = 2.
        mNumOfPages = Config.NUM_OF_LEVELS / mNumOfIconsPerPage-1 +  (((Config.NUM_OF_LEVELS % mNumOfIconsPerPage) > 0) ? 1: 0);
        // Top-left corner of the grid and the offset of the number label inside an icon, both read
        // from the per-screen-size texture data.
        mSliderXOffSet = ResourcesManager.getTextureDataProvider().getSliderOffset().getWidth();
        mSliderYOffSet = ResourcesManager.getTextureDataProvider().getSliderOffset().getHeight();
        mLevelIconNumXOffSet = ResourcesManager.getTextureDataProvider().getLevelIconNumOffset().getWidth();
        mLevelIconNumYOffSet = ResourcesManager.getTextureDataProvider().getLevelIconNumOffset().getHeight();
        mNumOfIconsOnPage = mNumOfIconsInRow * mNumOfIconsInCol;
        mIcons = new ArrayList<LevelIcon>();
        mTexts = new ArrayList<Text>();
        // While levels remain, the scene opens on the page of the next level; for example, next
        // level 31 with 30 a page gives (31 - 1) / 30 = 1. Otherwise the level before it is used.
        // With 90 levels and next level 91, that gives (91 - 2) / 30 = 2, the last page, instead
        // of page 3, which has no levels.
        if(Config.NUM_OF_LEVELS >  mUserCurrentLevel) {
            mCurrentPage = (mUserCurrentLevel - 1 )/ mNumOfIconsPerPage;
        }
        else {
            mCurrentPage = (mUserCurrentLevel-2) / mNumOfIconsPerPage;
        }
        // The arrows must exist before the first page is built, because createPage ends by calling
        // update, which attaches or detaches them.
        createNavButtons();
        createPage(mCurrentPage);
    }

    /**
     * On page 0 the previous arrow is detached and its touch area dropped; on the last page the
     * same is done to the next arrow. On any other page, each arrow that was removed is attached
     * and registered again, and hasParent keeps one that is still shown from being attached twice.
     */
    private void update() {
        if(mCurrentPage == 0) {
            prevPageBtn.detachSelf();
            unregisterTouchArea(prevPageBtn);
        } else if (mCurrentPage == mNumOfPages) {
            nextPageBtn.detachSelf();
            unregisterTouchArea(nextPageBtn);
        } else {
            if(!nextPageBtn.hasParent()) {
                attachChild(nextPageBtn);
                registerTouchArea(nextPageBtn);
            }
            if(!prevPageBtn.hasParent()) {
                attachChild(prevPageBtn);
                registerTouchArea(prevPageBtn);
            }
        }
    }

    public void createNavButtons() {
        nextPageBtn = new Sprite(ResourcesManager.getTextureDataProvider()
                .getNextBtnSliderTextureData().getPosX(),
                ResourcesManager.getTextureDataProvider().getNextBtnSliderTextureData().getPosY(),
                resourcesManager.nextLevelSliderBtnRegion,
                resourcesManager.vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX,
                                         float pTouchAreaLocalY) {
                // Acts on finger release only, and removes the old page before building the new
                // one so icons of two pages never overlap; returning true marks every touch on the
                // arrow as handled.
                if (pSceneTouchEvent.isActionUp()) {
                    clearPage();
                    mCurrentPage ++;
                    createPage(mCurrentPage);
                }
                return true;
            }
        };
        registerTouchArea(nextPageBtn);
        attachChild(nextPageBtn);
        prevPageBtn = new Sprite(ResourcesManager.getTextureDataProvider().getPrevBtnSliderTextureData().getPosX(),
                ResourcesManager.getTextureDataProvider().getPrevBtnSliderTextureData().getPosY(),
                resourcesManager.prevLevelSliderBtnRegion,
                resourcesManager.vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX,
                                         float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionUp()) {
                    clearPage();
                    mCurrentPage --;
                    createPage(mCurrentPage);
                }
                return true;
            }
        };
        registerTouchArea(prevPageBtn);
        attachChild(prevPageBtn);
    }

    public void createPage(int num) {
        // Levels are 1-based and lastLevel is exclusive, so page 1 with 30 a page covers 31 to 60.
        // The loop also stops at Config.NUM_OF_LEVELS, so with 100 levels the last page holds only
        // 91 to 100.
        int firstLevel = num*mNumOfIconsPerPage+1;
        int lastLevel = firstLevel + mNumOfIconsPerPage;
        for(int i = firstLevel; i < lastLevel && i <= Config.NUM_OF_LEVELS; i++) {
            addIcon(i);
        }
        // Runs after every page is built, so the arrows follow the new mCurrentPage.
        update();
    }

    /**
     * In AndEngine, being attached and being a touch area are separate, so icons are both detached
     * and unregistered; labels were never registered and are only detached.
     */
    public void clearPage() {
        for(LevelIcon icon: mIcons) {
            icon.detachSelf();
            unregisterTouchArea(icon);
        }
        for(Text text: mTexts) {
            text.detachSelf();
        }
        mIcons.clear();
        mTexts.clear();
    }

    /**
     * Places one icon at grid cell (row, coll) and its number label on it. x = mSliderXOffSet +
     * icon width * coll + background width * page, y = mSliderYOffSet + icon height * row; for
     * example, coll 2 and row 1 put the icon two widths right of and one height below the grid
     * corner. Every caller in this file passes page 0, so each page is drawn in the same place.
     */
    private void addIcon(int page, int row, int coll, int levelNum) {
        int posX = mSliderXOffSet
                + ResourcesManager.getTextureDataProvider().getLevelIconData().getWidth() * coll
                + ResourcesManager.getTextureDataProvider().getBackgroundSplashTextureData().getWidth() * page;
        int posY = mSliderYOffSet
                + ResourcesManager.getTextureDataProvider().getLevelIconData().getHeight() * row;
        mLevelIcon = new LevelIcon(posX, posY, getIconTexture(levelNum), levelNum);
        mLevelIcon.setLevel(levelNum);
        registerTouchArea(mLevelIcon);
        attachChild(mLevelIcon);
        mIcons.add(mLevelIcon);


        // The label's x offset is moved by digit count: one digit +3, two digits unchanged, three
        // digits -3, four or more -5 on the small sizes; on 480x800 it is +5, 0, -5, -10. The
        // 320x480 case has no break and runs into the 240x320 case, which overwrites its values,
        // so both sizes use the 240x320 numbers. Sizes without a case keep the offset read in
        // initVariables.
        switch (Device.getScreenSize()) {
            case S320X480:
                if(levelNum <=9) { //1 digit
                    mLevelIconNumXOffSet = ResourcesManager.getTextureDataProvider().getLevelIconNumOffset().getWidth() + 3;
                } else if(levelNum >= 10 && levelNum <= 99) { // tow digits
                    mLevelIconNumXOffSet = ResourcesManager.getTextureDataProvider().getLevelIconNumOffset().getWidth();
                } else if(levelNum >= 100 && levelNum <= 999) { // three digits
                    mLevelIconNumXOffSet = ResourcesManager.getTextureDataProvider().getLevelIconNumOffset().getWidth() - 3;
                } else if(levelNum >= 1000) {
                    mLevelIconNumXOffSet = ResourcesManager.getTextureDataProvider().getLevelIconNumOffset().getWidth() - 6;
                }
                // falls through
            case S240X320:
                if(levelNum <=9) { //1 digit
                    mLevelIconNumXOffSet = ResourcesManager.getTextureDataProvider().getLevelIconNumOffset().getWidth() + 3;
                } else if(levelNum >= 10 && levelNum <= 99) { // tow digits
                    mLevelIconNumXOffSet = ResourcesManager.getTextureDataProvider().getLevelIconNumOffset().getWidth();
                } else if(levelNum >= 100 && levelNum <= 999) { // three digits
                    mLevelIconNumXOffSet = ResourcesManager.getTextureDataProvider().getLevelIconNumOffset().getWidth() - 3;
                } else if(levelNum >= 1000) {
                    mLevelIconNumXOffSet = ResourcesManager.getTextureDataProvider().getLevelIconNumOffset().getWidth() - 5;
                }
                break;
            case S480x800:
                if(levelNum <=9) { //1 digit
                    mLevelIconNumXOffSet = ResourcesManager.getTextureDataProvider().getLevelIconNumOffset().getWidth() + 5;
                } else if(levelNum >= 10 && levelNum <= 99) { // tow digits
                    mLevelIconNumXOffSet = ResourcesManager.getTextureDataProvider().getLevelIconNumOffset().getWidth();
                } else if(levelNum >= 100 && levelNum <= 999) { // three digits
                    mLevelIconNumXOffSet = ResourcesManager.getTextureDataProvider().getLevelIconNumOffset().getWidth() - 5;
                } else if(levelNum >= 1000) {
                    mLevelIconNumXOffSet = ResourcesManager.getTextureDataProvider().getLevelIconNumOffset().getWidth() - 10;
                }
                break;
            default:
                break;
        }


        // The label text is the level number, drawn white at the icon position plus the offsets;
        // it goes into mTexts so clearPage can detach it.
        mText = new Text(mLevelIconNumXOffSet + posX , mLevelIconNumYOffSet +  posY , GameActivity.mDroidFont, Integer.toString(levelNum), new TextOptions(HorizontalAlign.LEFT), ResourcesManager.getInstance().vbom);
        mText.setColor(Color.WHITE);
        attachChild(mText);
        mTexts.add(mText);

    }

    /**
     * Adds icons for levels 1 through mNumOfIconsPerPage whatever pageNum is, and does not clear
     * the page first.
     */
    public void updatePage(int pageNum) {
        for(int i = 1; i <= mNumOfIconsPerPage; i++) {
            addIcon(i);
        }
    }

    /**
     * Chooses the image by comparing the level with mUserCurrentLevel; with next level 5, levels 1
     * to 4 show complete, 5 shows new and 6 upward show locked.
     */
    private ITextureRegion getIconTexture(int level) {
        if(level < mUserCurrentLevel) {
            return ResourcesManager.getInstance().levelIconCompleteRegion;
        } else if (level == mUserCurrentLevel) {
            return ResourcesManager.getInstance().levelIconNewRegion;
        } else if (level > mUserCurrentLevel) {
            return ResourcesManager.getInstance().levelIconLockRegion;
        }
        return null;
    }

    public int getIconPage(int levelNum) {
        // Page index of a level, e.g. level 31 with 30 icons a page is on page 1.
        return (levelNum-1) / (mNumOfIconsOnPage);
    }

    public void addIcon(int levelNum) {
        int col;
        int row;
        int page;
        int modLevelNum;
        //num of pages before this icon
        page = (levelNum-1) / (mNumOfIconsOnPage);
        // fix level number for current page
        modLevelNum = levelNum - mNumOfIconsOnPage*(page);
        // calculate position
        row = (modLevelNum - 1) / (mNumOfIconsInRow);
        col = modLevelNum - mNumOfIconsInRow * row - 1;
        // With 30 icons a page, level 37 gives page 1, modLevelNum 7, row (7 - 1) / 5 = 1 and col
        // 7 - 5 - 1 = 1, the second icon of the second row. Page 0 is passed instead of page, so
        // every page fills the same grid cells.
        addIcon(0, row, col, levelNum);
    }

    //---------------------------------------------
    // OVERRIDED METHODS
    //---------------------------------------------

    @Override
    public void onBackKeyPressed() {
        // Only logs an analytics event with the last finished level and the game state; no scene
        // change happens here.
        EasyTracker.getTracker().sendEvent("Left",
                Integer.toString(Settings.getUserLastLevel()),
                LevelsGameScene.mGameState.toString(), 0L);
    }

    @Override
    public SceneType getSceneType() {
        return SceneType.SCENE_LEVELS;
    }

    @Override
    public void disposeScene() {
    }

    private void createBackground() {
        Sprite gameBackgroundSplash = new Sprite(0,0, resourcesManager.levelsBackgroundRegion,resourcesManager.vbom);
        SpriteBackground backgroundSprite = new SpriteBackground(gameBackgroundSplash);
        setBackground(backgroundSprite);
    }
}
