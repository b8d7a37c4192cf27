/*
 * While enabled, turns horizontal drags into a camera offset sent to Unity. The offset is kept
 * between 0 and 1 across scroll events and starts at the middle, 0.5.
 */
package com.telbeza.livewallpaper;

import android.content.res.Resources;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.unity3d.player.UnityPlayer;

/** Swipe emulation: a swipe one screen wide moves the camera one of five screens (0 to 1). */
public class GestureLstr extends GestureDetector.SimpleOnGestureListener {
	private boolean enabled;
	private float offset = 0.5f;

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if (!enabled) {
			return false;
		}
		// distanceX is the old x minus the new x. A drag from 300 to 140 on a screen 320 pixels
		// wide adds 160 / 320 / 4 = 0.125, taking 0.5 to 0.625.
		offset += distanceX / Resources.getSystem().getDisplayMetrics().widthPixels / 4;
		offset = Math.max(0f, Math.min(1f, offset));
		UnityPlayer.UnitySendMessage("Main Camera", "SetCamOffset", String.valueOf(offset));
		return true;
	}
}
