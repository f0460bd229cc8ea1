// Stand-in for AndEngine GLES2's RatioResolutionPolicy: keeps the camera's aspect ratio. The
// touch mapping of Engine stretches the view onto the camera, which is the same on a view of
// that ratio.
package org.andengine.engine.options;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
