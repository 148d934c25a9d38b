package android.app.wallpaper;

/**
 * Stand-in for the host, on the test classpath only: an empty class under the name of the API 36
 * class that Robolectric's ShadowWallpaperManager refers to. Android SDK 35 lacks it, and without
 * it every WallpaperManager call under Robolectric throws NoClassDefFoundError.
 */
public final class WallpaperDescription {
}
