package com.selvanor.bl.Interfaces;

/**
 * Called when the next ball is in place to be fired.
 */
public interface IOnParkedCallback {
	void onParked();
}
