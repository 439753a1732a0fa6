/*
 * When an image load completes, fetches the bitmap for the stored url from the fragment's
 * imageLoader and shows it in avatarView.
 */
package chat;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.image.ResourceCache;

public final class AvatarImageCallback implements ResourceCache.ImageLoadCallback {
	public final UserInfoDialogFragment fragment;
	public final ImageView avatarView;
	public final String url;

	public AvatarImageCallback(UserInfoDialogFragment fragment, ImageView avatarView, String url) {
		this.fragment = fragment;
		this.avatarView = avatarView;
		this.url = url;
	}

	@Override
	public final void onImageLoaded(Object key, Object value) {
		UserInfoDialogFragment fragment = this.fragment;
		ImageView avatarView = this.avatarView;
		String url = this.url;
		String k = (String) key;
		Bitmap b = (Bitmap) value;
		// The shown bitmap comes from this cache lookup by the url given at construction, not from
		// the value passed to this method.
		Bitmap cachedValue = fragment.imageLoader.lookup(url, null);
		avatarView.setImageBitmap(cachedValue);
	}
}
