/*
 * Hosts a Unity scene as an OpenGL live wallpaper and keeps it in step with the user's settings.
 * onCreate builds the UnityPlayer and a renderer sized to its "gles_mode", and registers for
 * changes to the private preferences file. Each engine installs that shared renderer and gesture
 * detector. getInitPref pushes every setting to the scene's "Main Camera" as string messages, once
 * when an engine is built and again on any preference change. Engine callbacks pause or resume the
 * player, forward launcher offsets and touches to the scene, and a double tap can open the
 * settings screen.
 */
package com.telbeza.livewallpaper;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.mirage.livewallpaper.glLibrary.ConfigChooser;
import com.mirage.livewallpaper.glLibrary.ContextFactory;
import com.mirage.livewallpaper.glLibrary.GLES20Unity;
import com.mirage.livewallpaper.glLibrary.GLWallpaperService;
import com.unity3d.player.UnityPlayer;

public class planetscape_d extends GLWallpaperService implements SharedPreferences.OnSharedPreferenceChangeListener {
	/**
	 * The default of 2 is replaced in onCreate by the player's setting, and that one value picks
	 * both the renderer and the EGL context version.
	 */
	private int glesVersion = 2;
	private boolean enableDoubleTap = true;
	private boolean rotate = true;
	/**
	 * When true, launcher offset changes are not sent to the scene; the same value also enables
	 * the swipe gesture listener.
	 */
	private boolean swipeEmul = false;
	private String mPlanets;
	private String mPlanet1s;
	private String mPlanet2s;

	private boolean showFish = true;
	private boolean showShafts = true;
	private boolean showBack = true;

	private String mCameras;
	private String mSuns;

	/**<b>WARNING</b> You may forget to rename things when copies over for new project!*/
	public static final String SHARED_PREFS_NAME="planetscape_dLWSettings";
	/**
	 * onDestroy uses this without a null check, so it relies on onCreate having run.
	 */
	private SharedPreferences pPrefs;
	private UnityPlayer player;
	private GLES20Unity renderer;
	/**
	 * Built in onCreate, ahead of any engine, because engine constructors and getInitPref both use
	 * it.
	 */
	private GestureLstr simulateSwipe;
	/**
	 * Each new engine overwrites this field, so every engine's touches go to the detector built
	 * last.
	 */
	private GestureDetector gd;

	@Override
    public void onCreate() {
		super.onCreate();
		player = new UnityPlayer(this);
		glesVersion = player.getSettings().getInt("gles_mode", 2);
		renderer = new GLES20Unity(player, glesVersion);
		simulateSwipe = new GestureLstr();
		pPrefs 	= getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
		pPrefs.registerOnSharedPreferenceChangeListener(this);
    }

	@Override
	public void onDestroy() {
		if (renderer != null) {
			renderer.HideOpaqueToast();
		}
		// Unregistering here stops preference changes from sending messages to a player that is
		// about to quit.
		pPrefs.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
		if (player != null) {
			player.quit();
		}
	}

	@Override
	public Engine onCreateEngine() {
		Engine myEngine = new WallpaperEngine(this);
		// Without this, onTouchEvent below would receive no events.
		myEngine.setTouchEventsEnabled(true);
		return myEngine;
	}

	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// The key is ignored: any change re-reads and resends every setting.
		getInitPref();
	}

	/** Reads the settings and forwards them to the Unity scene. */
	private void getInitPref() {
		enableDoubleTap = pPrefs.getBoolean("doubleTap", true);
		rotate = pPrefs.getBoolean("rotate", true);
		// Scene messages carry only strings, so booleans go out as "yes" or "no".
		if (rotate) {
			UnityPlayer.UnitySendMessage("Main Camera", "SetRotation", "yes");
		} else {
			UnityPlayer.UnitySendMessage("Main Camera", "SetRotation", "no");
		}

		// Defaults such as "Earth" apply when the key has never been saved.
		mPlanets			= pPrefs.getString("planetsColor", "Earth");
		UnityPlayer.UnitySendMessage("Main Camera", "ChangePlanetColor", mPlanets);
		mPlanet1s			= pPrefs.getString("planet1sColor", "Venus");
		UnityPlayer.UnitySendMessage("Main Camera", "ChangePlanet1Color", mPlanet1s);
		mPlanet2s			= pPrefs.getString("planet2sColor", "Mars");
		UnityPlayer.UnitySendMessage("Main Camera", "ChangePlanet2Color", mPlanet2s);

		showFish = pPrefs.getBoolean("fish", true);
		if (showFish) {
			UnityPlayer.UnitySendMessage("Main Camera", "SetFish", "yes");
		} else {
			UnityPlayer.UnitySendMessage("Main Camera", "SetFish", "no");
		}
		showShafts = pPrefs.getBoolean("shaft", true);
		if (showShafts) {
			UnityPlayer.UnitySendMessage("Main Camera", "SetShaft", "yes");
		} else {
			UnityPlayer.UnitySendMessage("Main Camera", "SetShaft", "no");
		}
		showBack = pPrefs.getBoolean("back", true);
		if (showBack) {
			UnityPlayer.UnitySendMessage("Main Camera", "SetBack", "yes");
		} else {
			UnityPlayer.UnitySendMessage("Main Camera", "SetBack", "no");
		}

		mCameras			= pPrefs.getString("cameraColor", "Cam1");
		UnityPlayer.UnitySendMessage("Main Camera", "ChangeCameraColor", mCameras);
		mSuns			= pPrefs.getString("sunsColor", "Col1");
		UnityPlayer.UnitySendMessage("Main Camera", "ChangeSunColor", mSuns);
		swipeEmul	= pPrefs.getBoolean("swipeEmul", false);
		simulateSwipe.setEnabled(swipeEmul);
	}

	/** Opens the settings activity of the currently active wallpaper. */
	public void StartActivity() {
		WallpaperManager mWallpaperManager = (WallpaperManager) getSystemService(WALLPAPER_SERVICE);
		WallpaperInfo info = mWallpaperManager.getWallpaperInfo();
		// A static image wallpaper has no info, and a wallpaper may lack a settings activity;
		// either way nothing opens.
		if(info!=null){
			String settingsActivity = info.getSettingsActivity();
			if(settingsActivity!=null){
				Intent launchWallPref = new Intent();
				launchWallPref.setComponent(new ComponentName(info.getPackageName(),settingsActivity));
				// Needed because the activity is started from a service, not from an activity.
				launchWallPref.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(launchWallPref);
			}
		}
	}

	class WallpaperEngine extends GLEngine {

		public WallpaperEngine(GLWallpaperService service) {
			super(service);
            setEGLContextFactory(new ContextFactory(glesVersion));
			setEGLConfigChooser(new ConfigChooser(5, 6, 5, 0, 16, 0));
			setRenderer(renderer);
			setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
			// The swipe listener gets raw gestures; double taps are handled by the listener set
			// next.
			gd = new GestureDetector(service, simulateSwipe);
			gd.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {

				public boolean onSingleTapConfirmed(MotionEvent evt) {
					return false;
				}

				public boolean onDoubleTapEvent(MotionEvent evt) {
					return false;
				}

				public boolean onDoubleTap(MotionEvent evt) {
					if (enableDoubleTap) {
						StartActivity();
					}
					// Returning false leaves the event unconsumed.
					return false;
				}
			});
		    // Sends the saved settings so a new engine starts in the configured state.
		    getInitPref();
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			// Every hide event passes, but a show event passes only if isVisible() already reports
			// true; other show events are dropped along with the resume.
			if (isVisible() || !visible) {
				super.onVisibilityChanged(visible);
				if (player != null) {
					if (visible) {
						player.resume();
					} 
					else {
						player.pause();
					}
				}
			}
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			// The toast is shown only in the preview, not on the home screen.
			if (isPreview()){
				renderer.CreateOpaqueToast(getApplicationContext(), Gravity.BOTTOM);
			}
			if (player != null) {
				// Matches the player's state to the engine's visibility before the surface reaches
				// the superclass.
				if (isVisible()) {
					player.resume();
					}
				else {
					player.pause();
					}
			}
		super.onSurfaceCreated(holder);
		}

		@Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
			super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
			if (player != null) {
				// Offsets from the preview are ignored; on the home screen an offset of 0.5 is
				// sent as "0.5".
				if (!isPreview()){
					if (!swipeEmul)
					UnityPlayer.UnitySendMessage("Main Camera", "SetCamOffset", String.valueOf(xOffset));
				}
			}
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			if (player != null) {
				// Coordinates go out as "x,y", for example "120.0,480.5".
				UnityPlayer.UnitySendMessage("Main Camera", "SendTouchXY", event.getX()+","+event.getY());
			}
			// The detector sees every event, even when there is no player.
			gd.onTouchEvent(event);
		}
	}
}
