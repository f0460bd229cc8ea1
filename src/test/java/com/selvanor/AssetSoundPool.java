package com.selvanor;

import java.io.IOException;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Robolectric does not record sounds loaded from an asset descriptor: this names them by their
 * place in the APK, so a test can ask whether one was played.
 */
@Implements(SoundPool.class)
public class AssetSoundPool extends ShadowSoundPool {
	private static AssetSoundPool sLast;

	@Implementation
	protected int load(AssetFileDescriptor pDescriptor, int pPriority) {
		sLast = this;
		return load("asset@" + pDescriptor.getStartOffset(), pPriority);
	}

	public static int plays(Context pContext, String pAsset) throws IOException {
		return sLast.getPathPlaybacks("asset@" + pContext.getAssets().openFd(pAsset).getStartOffset()).size();
	}
}
