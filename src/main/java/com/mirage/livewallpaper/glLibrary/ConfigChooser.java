/*
 * Asks EGL for one framebuffer config with the given red, green, blue, alpha, depth and stencil
 * bit sizes that can render OpenGL ES 2.0. GLSurfaceView calls chooseConfig while it sets up its
 * EGL surface.
 */
package com.mirage.livewallpaper.glLibrary;

import static javax.microedition.khronos.egl.EGL10.*;

import android.opengl.EGL14;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class ConfigChooser implements GLSurfaceView.EGLConfigChooser {
	private final int[] attributes;

	public ConfigChooser(int r, int g, int b, int a, int depth, int stencil) {
		attributes = new int[] {EGL_RED_SIZE, r, EGL_GREEN_SIZE, g, EGL_BLUE_SIZE, b, EGL_ALPHA_SIZE, a,
				EGL_DEPTH_SIZE, depth, EGL_STENCIL_SIZE, stencil, EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL_NONE};
	}

	public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
		EGLConfig[] configs = new EGLConfig[1];
		int[] count = new int[1];
		// Only one match is requested. If nothing fits, count stays 0, configs[0] keeps its
		// initial null, and null is returned.
		egl.eglChooseConfig(display, attributes, configs, 1, count);
		return configs[0];
	}
}
