package com.selvanor.bl.gameElements;

import java.util.ArrayList;

import com.belvolin.sys.TextureData;
import com.selvanor.bl.general.Device;
import com.selvanor.bl.general.ResourcesManager;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;

/**
 * The dotted line of the shot, on the HUD (screen coordinates): from the fire ball toward the touch,
 * reflected at the side walls, up to the roof. It also holds the tap-and-hold sign.
 */
public class AimLine extends Entity {

	private static final int MAX_DOTS = 80;
	private ArrayList<Sprite> mDots = new ArrayList<Sprite>();
	private Sprite mInstructionsSprite;
	private float mOffSet;

	public AimLine() {
		setVisible(false);
		ResourcesManager.getInstance().camera.getHUD().attachChild(this);
	}

	// The roof sprite's top on screen, negated.
	public void setOffSet(float pOffSet) {
		mOffSet = pOffSet;
	}

	public void showInstructions() {
		if (mInstructionsSprite == null) {
			TextureData data = ResourcesManager.getTextureDataProvider().getTapAndHoldTextureData();
			mInstructionsSprite = new Sprite(data.getPosX(), data.getPosY(),
					ResourcesManager.getInstance().tapAndHoldRegion, ResourcesManager.getInstance().vbom);
			ResourcesManager.getInstance().camera.getHUD().attachChild(mInstructionsSprite);
		}
	}

	public void hideInstructions() {
		if (mInstructionsSprite != null) {
			mInstructionsSprite.detachSelf();
			mInstructionsSprite = null;
		}
	}

	/**
	 * Dots along the path of a ball of radius pRadius from its centre (pX, pY) in the direction
	 * (pDirX, pDirY) (unit, upward); they end where the ball would touch the roof.
	 */
	public void show(float pX, float pY, float pDirX, float pDirY, float pRadius) {
		ResourcesManager rm = ResourcesManager.getInstance();
		float half = rm.aimDotRegion.getWidth() / 2, step = Math.max(pRadius, 4 * half);
		float roofY = rm.roofTextureRegion.getHeight() - mOffSet + pRadius;
		float right = Device.getScreenWidth() - pRadius;
		int n = 0;

		while (n < MAX_DOTS) {
			pX += pDirX * step;
			pY += pDirY * step;
			if (pX < pRadius || pX > right) {
				pX = pX < pRadius ? 2 * pRadius - pX : 2 * right - pX;
				pDirX = -pDirX;
			}
			if (pY < roofY)
				break;
			if (n == mDots.size()) {
				mDots.add(new Sprite(0, 0, rm.aimDotRegion, rm.vbom));
				attachChild(mDots.get(n));
			}
			mDots.get(n).setPosition(pX - half, pY - half);
			mDots.get(n++).setVisible(true);
		}
		for (; n < mDots.size(); n++)
			mDots.get(n).setVisible(false);
		setVisible(true);
	}

	public void hide() {
		setVisible(false);
	}
}
