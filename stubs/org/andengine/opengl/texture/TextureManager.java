// Stand-in for AndEngine GLES2's TextureManager: nothing to manage without a renderer.
package org.andengine.opengl.texture;

public class TextureManager {
}
