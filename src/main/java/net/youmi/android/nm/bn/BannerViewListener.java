package net.youmi.android.nm.bn;

/**
 * Listener of banner views. The library has no banner view, so nothing calls it.
 */
public interface BannerViewListener {
}
