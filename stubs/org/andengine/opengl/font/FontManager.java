// Stand-in for AndEngine GLES2's FontManager: nothing to manage without a renderer.
package org.andengine.opengl.font;

public class FontManager {
}
