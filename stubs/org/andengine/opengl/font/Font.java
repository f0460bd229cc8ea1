// Stand-in for AndEngine GLES2's Font: a typeface at a size. Nothing is rendered.
package org.andengine.opengl.font;

import android.graphics.Typeface;

public class Font {
	public Font(final Typeface pTypeface, final float pSize) {
	}

	public void load() {
	}
}
