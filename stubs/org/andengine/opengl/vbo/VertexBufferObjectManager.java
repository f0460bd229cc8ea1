// Stand-in for AndEngine GLES2's VertexBufferObjectManager: nothing to manage without a renderer.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
