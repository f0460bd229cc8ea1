// Stand-in for AndEngine GLES2's Font: a typeface at a size. Nothing is rendered.
package org.andengine.opengl.font;

import android.graphics.Typeface;

public class Font {
	private final Typeface mTypeface;
	private final float mSize;

	public Font(final Typeface pTypeface, final float pSize) {
		mTypeface = pTypeface;
		mSize = pSize;
	}

	public Typeface getTypeface() { return mTypeface; }
	public float getSize() { return mSize; }

	public void load() {
	}
}
