/*
 * Test helpers that drive the game under Robolectric as a user would. start must come first,
 * because the other helpers read the engine, camera, HUD and scene it sets up. Time passes only
 * through run, and touches go to the activity's content view, scaled from camera coordinates to
 * view pixels.
 */
package com.selvanor;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.robolectric.Robolectric;

import com.belvolin.sys.TextureData;
import com.selvanor.bl.general.ResourcesManager;
import com.selvanor.main.GameActivity;
import com.selvanor.main.SceneManager;
import com.selvanor.scenesys.BaseScene;

/**
 * Plays the game as a user would: starts it, lets time pass, touches its view in camera coordinates.
 */
public class Play {
	public static GameActivity start() {
		return Robolectric.buildActivity(GameActivity.class).setup().get();
	}

	public static void run(long pMillis) {
		// idleFor moves the paused main looper's clock forward and runs whatever comes due, which
		// is how tests let timed effects finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMillis));
	}

	public static BaseScene scene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	/** The HUD's sprites that show the given image. */
	public static List<Sprite> hudSprites(ITextureRegion pRegion) {
		List<Sprite> res = new ArrayList<Sprite>();
		HUD hud = ResourcesManager.getInstance().camera.getHUD();
		// Only direct children of the HUD are checked, and a region matches only by identity.
		for (int i = 0; i < hud.getChildCount(); i++)
			if (hud.getChildByIndex(i) instanceof Sprite s && s.getTextureRegion() == pRegion)
				res.add(s);
		return res;
	}

	public static void touch(GameActivity pActivity, int pAction, float pX, float pY) {
		View view = ((ViewGroup) pActivity.findViewById(android.R.id.content)).getChildAt(0);
		// A view 960 px wide for a 480-wide camera gives scaleX 2, so camera x 100 is sent at 200.
		float scaleX = view.getWidth() / pActivity.getEngine().getCamera().getWidth();
		float scaleY = view.getHeight() / pActivity.getEngine().getCamera().getHeight();
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, pAction, pX * scaleX, pY * scaleY, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	public static void tap(GameActivity pActivity, float pX, float pY) {
		// A down then an up at the same point; the game's buttons and icons act only on the up.
		touch(pActivity, MotionEvent.ACTION_DOWN, pX, pY);
		touch(pActivity, MotionEvent.ACTION_UP, pX, pY);
	}

	/** Taps the middle of a button placed by its texture data. */
	public static void tap(GameActivity pActivity, TextureData pButton) {
		// Aims at the button's centre: posX 20 and width 100 give x 70.
		tap(pActivity, pButton.getPosX() + pButton.getWidth() / 2f, pButton.getPosY() + pButton.getHeight() / 2f);
	}
}
