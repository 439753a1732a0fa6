/*
 * Ad provider named "premium" that shows a built-in banner instead of a network ad, and only loads
 * when App.isGoogleOrAmazon() is false and the base class allows loading. Each load picks one of
 * three banner texts at random and tags it with its own label, which is used for the show event
 * and handed to the click listener. A shimmer animation runs on the banner; onAdShown stops it and
 * onAdHidden restarts it, finding it by id in the request container.
 */
package ads.network;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import android.view.LayoutInflater;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;

import app.core.Log;

import java.util.Random;

public class DirectAdProvider extends AdProvider {
    public DirectAdProvider(AdProvider.AdHost adHost) {
        super(adHost, "premium");
    }

    @Override
    public boolean canLoad() {
        return (App.isGoogleOrAmazon() || !super.canLoad()) ? false : true;
    }

    @Override
    public boolean hasNoFailuresFor(AdRequest adRequest) {
        return false;
    }

    @Override
    public boolean isAvailable(Context context) {
        return true;
    }

    @Override
    public void loadAd(AdRequest adRequest) {
        View inflate = LayoutInflater.from(adRequest.activity).inflate(R.layout.ad_internal, null);
        // nextInt(3) + 1 gives 1, 2 or 3. Variant 1 keeps the layout's default text and the label
        // premium-1, variant 2 gets premium-2c, and variant 3 gets premium-3b.
        int nextInt = new Random().nextInt(3) + 1;
        String str = "premium-" + nextInt;
        if (nextInt == 2) {
            str = str + "c";
            ((TextView) inflate.findViewById(R.id.textViewBannerText)).setText(R.string.premium_banner2);
        } else if (nextInt == 3) {
            str = str + "b";
            ((TextView) inflate.findViewById(R.id.textViewBannerText)).setText(R.string.premium_banner3);
        }
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) inflate.findViewById(R.id.shimmer_view_container);
        shimmerFrameLayout.setShimmer(new com.facebook.shimmer.Shimmer.AlphaHighlightBuilder().setBaseAlpha(0.6F).setDuration(5000L).build());
        shimmerFrameLayout.startShimmer();
        // The click listener receives the variant label, so a click can be logged against the text
        // that was actually shown.
        inflate.setOnClickListener(new AdFallbackClickListener(this, adRequest, str));
        adRequest.container.addView(inflate);
        logEvent("show", str);
    }

    @Override
    public void onAdHidden(AdRequest adRequest) {
        ShimmerFrameLayout shimmerFrameLayout;
        ViewGroup viewGroup = adRequest.container;
        // The container can be null here; then there is no shimmer view to look up, and nothing is
        // resumed or logged.
        if (viewGroup != null) {
            shimmerFrameLayout = (ShimmerFrameLayout) viewGroup.findViewById(R.id.shimmer_view_container);
        } else {
            shimmerFrameLayout = null;
        }
        if (shimmerFrameLayout != null) {
            shimmerFrameLayout.startShimmer();
            Log.log("Shimmer resumed");
        }
    }

    @Override
    public void onAdShown(AdRequest adRequest) {
        ShimmerFrameLayout shimmerFrameLayout;
        ViewGroup viewGroup = adRequest.container;
        if (viewGroup != null) {
            shimmerFrameLayout = (ShimmerFrameLayout) viewGroup.findViewById(R.id.shimmer_view_container);
        } else {
            shimmerFrameLayout = null;
        }
        if (shimmerFrameLayout != null) {
            shimmerFrameLayout.stopShimmer();
            Log.log("Shimmer paused");
        }
    }
}
