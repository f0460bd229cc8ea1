package com.belvolin.sys;

import android.graphics.Point;

/**
 * Size of a texture and, where it has one, its position on the screen (0, 0 when none is given).
 */
public class TextureData
{
	private final int mWidth;
	private final int mHeight;
	private final Point mPosition;

	public TextureData(int pWidth, int pHeight)
	{
		this(pWidth, pHeight, new Point(0, 0));
	}

	public TextureData(int pWidth, int pHeight, Point pPosition)
	{
		mWidth = pWidth;
		mHeight = pHeight;
		mPosition = pPosition;
	}

	public int getWidth()
	{
		return mWidth;
	}

	public int getHeight()
	{
		return mHeight;
	}

	public int getPosX()
	{
		return mPosition.x;
	}

	public int getPosY()
	{
		return mPosition.y;
	}
}
