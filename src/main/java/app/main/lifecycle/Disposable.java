package app.main.lifecycle;

/** Something holding resources that are given up with dispose() (SpecialNewsAdapter takes one; its caller passes none). */
public interface Disposable {
    /**
     * Called once, when the holder is done with the resources.
     */
    void dispose();
}
