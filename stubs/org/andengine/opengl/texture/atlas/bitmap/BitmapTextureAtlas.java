// Stand-in for AndEngine GLES2's BitmapTextureAtlas: keeps the asset images placed on it.
// Nothing is uploaded.
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

import org.andengine.opengl.texture.TextureManager;

public class BitmapTextureAtlas {
	private final ArrayList<String> mTextureAtlasSources = new ArrayList<String>();

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight) {
	}

	/** The asset paths of the images placed on this atlas. */
	public ArrayList<String> getTextureAtlasSources() { return mTextureAtlasSources; }
	public void addTextureAtlasSource(final String pAssetPath) { mTextureAtlasSources.add(pAssetPath); }
	public void clearTextureAtlasSources() { mTextureAtlasSources.clear(); }

	public void load() {
	}
}
