// Host fix for the tests: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class,
// which SDK 35 lacks, so WallpaperManager fails to load without this empty stand-in.
package android.app.wallpaper;

/**
 * Needs no members; only a class under this name must be loadable.
 */
public final class WallpaperDescription {
}
