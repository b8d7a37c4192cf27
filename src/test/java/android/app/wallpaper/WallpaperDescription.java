// Robolectric's WallpaperManager shadow names it; SDK 35 lacks it.
package android.app.wallpaper;

/**
 * Has no members; it only has to resolve when that shadow class loads.
 */
public class WallpaperDescription {
}
