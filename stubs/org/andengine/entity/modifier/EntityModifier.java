// Stand-in for AndEngine GLES2's entity modifier base: runs for a duration of game time, then
// calls onModifierFinished once.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class EntityModifier {
	protected final float mDuration;
	protected float mSecondsElapsed;
	private boolean mFinished;

	public EntityModifier(final float pDuration) {
		mDuration = pDuration;
	}

	public boolean isFinished() { return mFinished; }

	/** Share of the duration that has passed, from 0 to 1. */
	protected float getProgress() {
		return mDuration > 0 ? mSecondsElapsed / mDuration : 1;
	}

	public void onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (mFinished) {
			return;
		}
		final float step = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
		mSecondsElapsed += step;
		onManagedUpdate(step, pItem);
		if (mSecondsElapsed >= mDuration) {
			mFinished = true;
			onModifierFinished(pItem);
		}
	}

	protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
	}

	protected void onModifierFinished(final IEntity pItem) {
	}
}
