/*
 * Carries one ad response as public mutable fields; the constructor sets format to UNKNOWN and
 * title and subtitle to empty strings, leaving the id, media URL, extras and reward fields null.
 */
package ads.tracking;

import com.smartadserver.android.library.model.SASFormatType;

import java.util.HashMap;

import mraid.dispatch.BaseRequest;

/**
 * Contains relevant information about an ad response
 */
public class AdResponse {
    public String title;
    public String subtitle;
    public String adId;
    public String mediaUrl;
    public SASFormatType format;
    public HashMap<String, String> extras;
    public RewardSlot[] rewards;
    public BaseRequest reward;

    /**
     * Default constructor.
     */
    public AdResponse() {
        this.format = SASFormatType.UNKNOWN;
        this.title = "";
        this.subtitle = "";
    }
}
