// A stand-in for Unity's player (an engine, not rebuilt here): it logs what it gets.
package com.unity3d.player;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class UnityPlayer {

	public UnityPlayer(Context context) {
	}

	/**
	 * Only logs, unlike Unity, which calls the method on the named game object.
	 */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("UnityPlayer", gameObject + "." + method + "(" + message + ")");
	}

	public Bundle getSettings() {
		return new Bundle();
	}

	public void resume() {
		Log.i("UnityPlayer", "resume");
	}

	public void pause() {
		Log.i("UnityPlayer", "pause");
	}

	public void quit() {
		Log.i("UnityPlayer", "quit");
	}

	public void onSurfaceCreated(int glesVersion) {
	}

	public void onSurfaceChanged(int width, int height) {
	}

	public void onDrawFrame() {
	}
}
