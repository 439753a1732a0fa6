/*
 * Serves in-house ads built from CustomAdTO records. The constructor turns each record into a
 * CustomAdConfig, and loadAd picks one at random, inflates a layout, applies text, style, size and
 * an optional image, and adds the result to the request's container. Clicks go to AdClickListener,
 * and image results go to BitmapLoadCallback or BitmapFailureCallback. loadAd needs at least one
 * config; with an empty list, get(0) throws.
 */
package ads.network;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.DeviceUtils;

import de.greenrobot.tvguide.App;
import de.greenrobot.tvguide.R;
import de.greenrobot.tvguide.transfer.AppSettings.CustomAdTO;

import java.util.ArrayList;
import java.util.List;

import app.core.Log;
import app.image.ImageLoader;

public class CustomNetwork extends AdProvider {
	public final List<CustomAdConfig> ads;

	/**
	 * Display settings for one custom ad. Zero width, height, texttSize or textColor leaves the
	 * layout default in place.
	 */
	public static class CustomAdConfig {
		public String    imageUrl;
		public CharSequence text;
		public int		  texttSize;
		public int		  textColor;
		public String    targetUrl;
		public String  	 adId;
		public int 		 width;
		public int 		 height;
		public boolean 	 marquee;
		public boolean premium;
	}

	public CustomNetwork(AdHost parent, List<CustomAdTO> dbAds) {
		super(parent, "custom");

		ads = new ArrayList<CustomAdConfig>();
		for (CustomAdTO ad: dbAds) {
			CustomAdConfig config = new CustomAdConfig();
			// Only the first image URL is used; records without images get null and show no
			// background image.
			config.imageUrl = ad.getImageUrlCount() > 0? ad.getImageUrl(0): null;
			config.adId		 = ad.getId();
			// Records without an ID are dropped, so ads can hold fewer entries than dbAds.
			if (config.adId == null) {
				Log.warn("Skipping custom ad without ID");
				continue;
			}
			config.height	 = ad.getHeight();
			config.width	 = ad.getWidth();
			config.marquee	 = ad.getMarquee();
			config.premium	 = ad.getPremium();
			// Text is parsed as HTML into styled text; null text stays null.
			config.text = ad.getText() != null ? Html.fromHtml(ad.getText()) : null;
			config.textColor	= ad.getTextColor();
			config.texttSize = ad.getTextSize();
			if (ad.hasTargetUrl())
				config.targetUrl = ad.getTargetUrl();
			ads.add(config);
		}
	}

	@Override
	public void loadAd(AdRequest request) {
		// select a random ad
		double randomSeed = Math.random();
        double scaledSeed = randomSeed * (ads.size() - 1);
        // Rounds seed * (size - 1) to the nearest index: with 3 ads, a seed of 0.3 gives 0.6 + 0.5
        // = 1.1, which is index 1.
        int index = (int) (scaledSeed + 0.5);
        CustomAdConfig config = ads.get(index);

		LayoutInflater inflater = LayoutInflater.from(request.activity);
		View contentView = inflater.inflate(R.layout.ad_internal_dynamic, null);

		TextView textView = (TextView) contentView.findViewById(R.id.textViewBannerText);

		textView.setText(config.text);
        // Marquee scrolling needs a single line, MARQUEE ellipsizing and the view in the selected
        // state.
        if (config.marquee) {
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            textView.setSelected(true);
        }

        if (config.texttSize > 0)
            textView.setTextSize(config.texttSize);
        if (config.textColor > 0) {
            int textColor = config.textColor;
            // A color with a zero alpha byte is made opaque, so 0x336699 becomes 0xFF336699.
            if ((textColor & 0xFF000000) == 0)
                textColor |= 0xFF000000;
            textView.setTextColor(textColor);
        }

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Configured sizes are in dp and converted to pixels; otherwise the width matches the
        // parent and the height wraps the content.
        if (config.width > 0)
            params.width = DeviceUtils.dpToPx(request.activity, config.width);

        if (config.height > 0)
            params.height = DeviceUtils.dpToPx(request.activity, config.height);

        contentView.setLayoutParams(params);

        if (config.imageUrl != null) {
			ImageLoader imageLoader = new ImageLoader();
				imageLoader.diskCache = App.getInstance().getFileCache();
				// Callbacks are set before get. When get returns a bitmap, it becomes the
				// container background; when it returns null, no background is set here.
				imageLoader.successCallback = new BitmapLoadCallback(this, contentView);
				imageLoader.failureCallback = new BitmapFailureCallback(this, request);
			Bitmap bitmap = imageLoader.get(config.imageUrl);

			if (bitmap != null) {
				BitmapDrawable image = new BitmapDrawable(contentView.getResources(), bitmap);
				contentView.findViewById(R.id.container).setBackground(image);
			}
		}

        if (!config.premium)
            contentView.findViewById(R.id.imageViewPremiumStar).setVisibility(View.GONE);

		// The tag custom-<adId> identifies this ad in both the click and show events.
		String tag = "custom-" + config.adId;
        contentView.setOnClickListener(new AdClickListener(this, config, request, tag));

		request.container.addView(contentView);

		logEvent("show", tag);
	}
}
