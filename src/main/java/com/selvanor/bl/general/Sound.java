/*
 * Plays three short sounds through one static SoundPool, which prepareSound creates and fills from
 * the app's assets. It must run before menuClick, GameWin or GameOver, because play uses the pool
 * directly. A shared flag gates every play: it starts on, and only turnOn and turnOff change it.
 */
package com.selvanor.bl.general;

import java.io.IOException;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * The game's short sounds, from assets/sfx. They play only while sound is on.
 */
public class Sound {
	private static SoundPool mSoundPool;
	private static int mMenuClickId, mGameWinId, mGameOverId;
	private static boolean mSoundOn = true;

	public static void prepareSound(Context pContext) {
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		mMenuClickId = load(pContext, "sfx/click.wav");
		mGameWinId = load(pContext, "sfx/win.wav");
		mGameOverId = load(pContext, "sfx/over.wav");
	}

	private static int load(Context pContext, String pPath) {
		try {
			return mSoundPool.load(pContext.getAssets().openFd(pPath), 1);
		} catch (IOException e) {
			// A missing or unreadable sound stops preparation, with the asset path in the message.
			throw new IllegalStateException("Missing sound " + pPath, e);
		}
	}

	private static void play(int pSoundId) {
		if (mSoundOn) {
			mSoundPool.play(pSoundId, 1, 1, 0, 0, 1);
		}
	}

	public static void menuClick() {
		play(mMenuClickId);
	}

	public static void GameWin() {
		play(mGameWinId);
	}

	public static void GameOver() {
		play(mGameOverId);
	}

	public static void turnOn() {
		mSoundOn = true;
	}

	public static void turnOff() {
		mSoundOn = false;
	}
}
