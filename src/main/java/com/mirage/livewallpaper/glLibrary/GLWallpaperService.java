/*
 * Lets a wallpaper engine draw through a GLSurfaceView that is never added to a window: the view
 * hands out the engine's surface holder, so its GL thread renders into the wallpaper surface.
 * Subclasses build a GLEngine and set its context factory, config chooser, renderer and render
 * mode. Visibility changes then pause and resume the GL thread, and destroying the engine stops
 * it.
 */
package com.mirage.livewallpaper.glLibrary;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public abstract class GLWallpaperService extends WallpaperService {

	public class GLEngine extends Engine {
		private final EngineView view;

		public GLEngine(GLWallpaperService service) {
			view = new EngineView(service);
		}

		public void setEGLContextFactory(GLSurfaceView.EGLContextFactory factory) {
			view.setEGLContextFactory(factory);
		}

		public void setEGLConfigChooser(GLSurfaceView.EGLConfigChooser chooser) {
			view.setEGLConfigChooser(chooser);
		}

		/**
		 * GLSurfaceView needs the context factory and config chooser set before this, and accepts
		 * setRenderer only once, because this call starts the GL thread.
		 */
		public void setRenderer(GLSurfaceView.Renderer renderer) {
			view.setRenderer(renderer);
		}

		public void setRenderMode(int renderMode) {
			view.setRenderMode(renderMode);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			if (visible) {
				view.onResume();
			} else {
				// Pausing releases the EGL context and surface; onResume recreates them, and the
				// renderer's onSurfaceCreated runs again.
				view.onPause();
			}
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			view.onDetachedFromWindow();
		}

		private class EngineView extends GLSurfaceView {
			EngineView(Context context) {
				super(context);
			}

			// The view adds itself to this holder: its GL thread follows the engine's surface.
			@Override
			public SurfaceHolder getHolder() {
				return getSurfaceHolder();
			}

			// GLEngine.onDestroy calls it to end the GL thread.
			@Override
			protected void onDetachedFromWindow() {
				super.onDetachedFromWindow();
			}
		}
	}
}
