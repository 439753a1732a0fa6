package ads.network;

import de.greenrobot.tvguide.transfer.AppSettings.CustomAdTO;

import java.util.List;

/**
 * Stands in for the app's ads.network.CustomNetwork (src/main/java, out of the build until the ads issue, 15 of 17;
 * delete stubs/ads then): the provider of a broadcast's own image ads from the remote settings.
 */
public class CustomNetwork extends AdProvider {
    public final List<CustomAdTO> ads;

    public CustomNetwork(AdManager adManager, List<CustomAdTO> ads) {
        this.ads = ads;
    }
}
