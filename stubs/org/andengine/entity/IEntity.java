// Stand-in for AndEngine GLES2: the entity interface, with the members this project calls.
package org.andengine.entity;

import org.andengine.entity.modifier.EntityModifier;

public interface IEntity {
	float getX();
	float getY();
	void setPosition(float pX, float pY);
	float getScaleX();
	void setScale(float pScale);
	boolean isVisible();
	void setVisible(boolean pVisible);
	IEntity getParent();
	void setParent(IEntity pParent);
	boolean hasParent();
	void attachChild(IEntity pEntity);
	boolean detachChild(IEntity pEntity);
	boolean detachSelf();
	void registerEntityModifier(EntityModifier pEntityModifier);
	void clearEntityModifiers();
	void setIgnoreUpdate(boolean pIgnoreUpdate);
	void onUpdate(float pSecondsElapsed);
}
