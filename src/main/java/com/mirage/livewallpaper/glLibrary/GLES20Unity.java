/*
 * Passes GLSurfaceView's renderer callbacks, which arrive on the GL thread, straight to a
 * UnityPlayer, and adds the stored GLES version when the surface is created. Apart from rendering,
 * it can show a long toast carrying the app's label and cancel it later.
 */
package com.mirage.livewallpaper.glLibrary;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLES20Unity implements GLSurfaceView.Renderer {
	private final UnityPlayer player;
	private final int glesVersion;
	private Toast toast;

	public GLES20Unity(UnityPlayer player, int glesVersion) {
		this.player = player;
		this.glesVersion = glesVersion;
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		player.onSurfaceCreated(glesVersion);
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {
		player.onSurfaceChanged(width, height);
	}

	public void onDrawFrame(GL10 gl) {
		player.onDrawFrame();
	}

	/**
	 * Each call replaces the held toast, so HideOpaqueToast cancels only the latest one.
	 */
	public void CreateOpaqueToast(Context context, int gravity) {
		toast = Toast.makeText(context, context.getApplicationInfo().loadLabel(context.getPackageManager()), Toast.LENGTH_LONG);
		toast.setGravity(gravity, 0, 0);
		toast.show();
	}

	public void HideOpaqueToast() {
		// Does nothing if CreateOpaqueToast was never called.
		if (toast != null) {
			toast.cancel();
		}
	}
}
