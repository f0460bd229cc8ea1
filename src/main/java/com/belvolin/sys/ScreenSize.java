package com.belvolin.sys;

/**
 * The screen layouts that have their own graphics.
 */
public enum ScreenSize
{
	S240X320, S320X480, S480x800
}
