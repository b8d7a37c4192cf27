/*
 * Drives the wallpaper service under Robolectric as the system would: it binds the service,
 * attaches an engine through a proxy connection and shows it. It then feeds in visibility changes,
 * touches, launcher offsets and preference changes. Every check reads what UnityPlayer logged
 * under its tag, and unity() clears that log, so each assertion sees only messages sent since the
 * previous read. A test must call start first, because start sets the service and engine fields
 * that the other helpers use.
 */
package com.telbeza.livewallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;
import static org.robolectric.util.ReflectionHelpers.*;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.Manifest;
import android.app.*;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.*;
import android.hardware.display.DisplayManagerGlobal;
import android.os.*;
import android.preference.*;
import android.service.wallpaper.*;
import android.view.*;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class planetscape_dTest {
	/**
	 * The messages expected on start and after every preference change, in order, with the fish
	 * value left as %s. Tests compare exact strings or prefixes, so the order matters.
	 */
	static final String SETTINGS = "SetRotation(yes) ChangePlanetColor(Earth) ChangePlanet1Color(Venus) "
			+ "ChangePlanet2Color(Mars) SetFish(%s) SetShaft(yes) SetBack(yes) ChangeCameraColor(Cam1) ChangeSunColor(Col1) ";
	ServiceController<planetscape_d> service;
	/**
	 * Set by the proxy connection when the service calls attachEngine.
	 */
	IWallpaperEngine engine;

	/** Binds the service and shows an engine, as Android does. */
	String start(boolean preview) throws Exception {
		// Robolectric's display has no committed state; engines show only while it is on.
		DisplayInfo display = DisplayManagerGlobal.getInstance().getDisplayInfo(0);
		display.committedState = Display.STATE_ON;
		// Pushes the edited display info back through the shadow so that the ON state takes
		// effect.
		callInstanceMethod(Shadow.extract(DisplayManagerGlobal.getInstance()), "changeDisplay",
				from(int.class, 0), from(DisplayInfo.class, display));
		service = Robolectric.buildService(planetscape_d.class).create();
		// The proxy answers every connection call with null except attachEngine, whose first
		// argument it keeps as engine. The remaining arguments are the window type, preview flag,
		// a requested size of 320 by 470, empty padding, display 0, the system-wallpaper flag and
		// no description.
		IWallpaperService.Stub.asInterface(service.get().onBind(new Intent(WallpaperService.SERVICE_INTERFACE)))
				.attach((IWallpaperConnection) Proxy.newProxyInstance(getClass().getClassLoader(),
						new Class<?>[] {IWallpaperConnection.class},
						(p, m, a) -> m.getName().equals("attachEngine") ? engine = (IWallpaperEngine) a[0] : null),
						new Binder(), WindowManager.LayoutParams.TYPE_WALLPAPER, preview, 320, 470, new Rect(), 0,
						WallpaperManager.FLAG_SYSTEM, null);
		// Runs the engine attachment that the service posts to the main looper, so engine is set
		// before show uses it.
		idleMainLooper();
		show(true);
		// Returns the messages Unity received during start and clears them.
		return unity();
	}

	void show(boolean visible) throws Exception {
		engine.setVisibility(visible);
		idleMainLooper();
	}

	static String unity() {
		String got = "";
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
			// Drops the game-object prefix, so a message reads like SetCamOffset(0.75), with a
			// trailing space after each one.
			got += item.msg.replace("Main Camera.", "") + " ";
		}
		ShadowLog.clear();
		return got;
	}

	void touch(int action, float x) throws Exception {
		long now = SystemClock.uptimeMillis();
		// The fixed y of 480.5 is the value everyTouchIsSent expects to see in SendTouchXY.
		engine.dispatchPointer(MotionEvent.obtain(now, now, action, x, 480.5f, 0));
		idleMainLooper();
	}

	void drag(float toX) throws Exception {
		// Every drag starts at x 300, so the scroll distance is 300 minus toX, whatever the
		// current offset is.
		touch(MotionEvent.ACTION_DOWN, 300);
		touch(MotionEvent.ACTION_MOVE, toX);
	}

	/**
	 * Calls the engine's window as a launcher would, with an x step of 0.25 (five screens), no y
	 * step and zoom 1. mEngine and mWindow are read by reflection.
	 */
	void homeScreenOffset(float x) throws Exception {
		((IWindow) getField(getField(engine, "mEngine"), "mWindow")).dispatchWallpaperOffsets(x, 0, 0.25f, 0, 1, false);
		idleMainLooper();
	}

	void set(String key, boolean value) {
		// Tests call unity() right after this without idling the looper, so they rely on commit
		// having already notified the service.
		service.get().getSharedPreferences(planetscape_d.SHARED_PREFS_NAME, 0).edit().putBoolean(key, value).commit();
	}

	@Test
	public void startSendsEveryStoredSetting() throws Exception {
		// Only a prefix is checked, because more messages may follow the settings.
		assertTrue(start(false).startsWith(String.format(SETTINGS, "yes")));
	}

	@Test
	public void changedSettingSendsEverySettingAgain() throws Exception {
		start(false);
		set("fish", false);
		// Turning fish off resends the whole list with SetFish(no), and nothing else.
		assertEquals(String.format(SETTINGS, "no"), unity());
	}

	@Test
	public void homeScreenSwipesMoveCameraButNotInPreview() throws Exception {
		for (boolean preview : new boolean[] {false, true}) {
			// Each pass binds a new service; the log from the previous pass was already cleared by
			// unity().
			start(preview);
			homeScreenOffset(0.75f);
			// In preview the launcher offset is ignored.
			assertEquals(preview ? "" : "SetCamOffset(0.75) ", unity());
		}
	}

	@Test
	public void swipeEmulationMovesCameraOnlyWhileOn() throws Exception {
		start(false);
		// swipeEmul is off by default, so a drag sends no offset.
		drag(140);
		assertFalse(unity().contains("SetCamOffset"));
		set("swipeEmul", true);
		drag(140);
		assertTrue(unity().contains("SetCamOffset(0.625)"));
		drag(-2000);
		// From 0.625, a move to -2000 adds 2300 / 320 / 4, about 1.8, so the offset is clamped to
		// 1.
		assertTrue(unity().contains("SetCamOffset(1.0)"));
		homeScreenOffset(0.25f);
		// While emulation is on, launcher offsets send nothing.
		assertEquals("", unity());
	}

	@Test
	public void everyTouchIsSent() throws Exception {
		start(false);
		touch(MotionEvent.ACTION_DOWN, 120);
		assertEquals("SendTouchXY(120.0,480.5) ", unity());
	}

	@Test
	public void visibilityPausesPlayerAndPreviewShowsToast() throws Exception {
		start(true);
		// Preview shows the app-label toast at the bottom of the screen.
		assertEquals(Gravity.BOTTOM, ShadowToast.getLatestToast().getGravity());
		show(false);
		show(true);
		// Hiding the engine pauses the player and showing it resumes it; the resume logged during
		// start was already cleared.
		assertEquals("pause resume ", unity());
	}

	@Test
	public void endingServiceHidesToastThenQuitsPlayer() throws Exception {
		start(true);
		service.destroy();
		assertTrue(shadowOf(ShadowToast.getLatestToast()).isCancelled());
		// The toast is cancelled and quit is the first message sent after destroy.
		assertTrue(unity().startsWith("quit"));
	}

	@Test
	public void settingsScreenChangesReachUnity() throws Exception {
		start(false);
		PreferenceActivity settings = Robolectric.setupActivity(planetscape_dSettings.class);
		// Expects ten preferences, so adding or removing one in wallpaper_settings breaks this.
		assertEquals(10, settings.getPreferenceScreen().getPreferenceCount());
		((ListPreference) settings.findPreference("planetsColor")).setValue("Mars");
		// Idling lets the change reach the service before the log is read.
		idleMainLooper();
		assertTrue(unity().contains("ChangePlanetColor(Mars)"));
	}

	@Test
	public void doubleTapOpensSettingsWhileOn() throws Exception {
		start(false);
		// setWallpaperComponent needs this permission. The test then registers the service as the
		// current wallpaper.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SET_WALLPAPER_COMPONENT);
		WallpaperManager.getInstance(service.get()).setWallpaperComponent(new ComponentName(service.get(), planetscape_d.class));
		for (boolean on : new boolean[] {true, false}) {
			set("doubleTap", on);
			touch(MotionEvent.ACTION_DOWN, 100);
			touch(MotionEvent.ACTION_UP, 100);
			// Waiting 100 ms keeps the second tap inside the double-tap window, so the next down
			// completes a double tap.
			idleMainLooper(100, TimeUnit.MILLISECONDS);
			touch(MotionEvent.ACTION_DOWN, 100);
			Intent started = shadowOf(service.get()).getNextStartedActivity();
			assertEquals(on, started != null);
			if (on) {
				assertEquals(planetscape_dSettings.class.getName(), started.getComponent().getClassName());
				// Exactly FLAG_ACTIVITY_NEW_TASK is set, which Android requires when an activity
				// is started from a service.
				assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
			}
		}
	}
}
