/*
 * Single shared ImageLoader cache listener, which ChannelLogoLoader.createWithSize sets as each
 * loader's listener.
 */
package app.logo;

import app.image.ImageLoader;

public final class DefaultLogoSource implements ImageLoader.CacheListener {
	public static final DefaultLogoSource instance = new DefaultLogoSource();

}
