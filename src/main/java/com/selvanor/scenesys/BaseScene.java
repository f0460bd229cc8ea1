/*
 * Base of every scene: the constructor fetches the shared resource manager and vertex buffer
 * manager, then calls createScene. Fields that a subclass initialises in their declarations are
 * therefore not yet set while createScene runs.
 */
package com.selvanor.scenesys;

import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.selvanor.bl.general.ResourcesManager;

/**
 * Base of the game's scenes. The constructor builds the scene through createScene().
 */
public abstract class BaseScene extends Scene {
	protected ResourcesManager resourcesManager;
	protected VertexBufferObjectManager vbom;

	public BaseScene() {
		resourcesManager = ResourcesManager.getInstance();
		vbom = resourcesManager.vbom;
		createScene();
	}

	public abstract void createScene();

	public abstract void onBackKeyPressed();

	public abstract SceneType getSceneType();

	public abstract void disposeScene();
}
