/*
 * Declares a single refresh() callback for an object that redraws on request.
 */
package app.gallery.tablet;

public interface GalleryRefreshable {
    public void refresh();
}
