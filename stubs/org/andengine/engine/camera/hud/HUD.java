// Stand-in for AndEngine GLES2's HUD: a scene fixed to the camera, in screen coordinates.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
