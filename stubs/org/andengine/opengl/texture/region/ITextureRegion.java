// Stand-in for AndEngine GLES2's ITextureRegion: a part of a texture atlas, with its size.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();
}
