package de.greenrobot.tvguide.activity.raster;

/**
 * The raster on TVs (NavigationHelper's raster activity when App.isTelevision): the grid takes the
 * focus, so the D-pad reaches RasterView.onKeyDown.
 */
public class RasterGtvActivity extends RasterActivity {

    @Override
    public void onStart() {
        super.onStart();
        // Requested on every start, so the grid regains the focus after returning from another
        // screen.
        rasterFragment.getRasterView().requestFocus();
    }
}
