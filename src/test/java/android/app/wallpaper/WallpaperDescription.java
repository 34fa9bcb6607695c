package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this class of a later Android, which the SDK 35
 * android-all lacks; without it the shadow can't be bound and WallpaperManager fails to load.
 */
public final class WallpaperDescription {
}
