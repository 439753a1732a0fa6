/*
 * Redraws every row of the given PersonAdapter whenever an image finishes loading, ignoring the
 * key and image passed in.
 */
package app.person.list;

import app.image.ResourceCache;

public final class PersonImageLoadedListener implements ResourceCache.ImageLoadCallback {
    public final PersonAdapter adapter;

    public PersonImageLoadedListener(PersonAdapter personAdapter) {
        this.adapter = personAdapter;
    }

    @Override
    public final void onImageLoaded(Object obj, Object obj2) {
        this.adapter.notifyDataSetChanged();
    }
}
