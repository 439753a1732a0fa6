package com.smartadserver.android.library.model;

/** Stand-in for the Smart AdServer Display SDK's ad placement (the SDK is not served). */
public class SASAdPlacement {
    public final long siteId;
    public final String pageId;
    public final long formatId;
    public final String keywords;
    public final boolean master;

    public SASAdPlacement(long siteId, String pageId, long formatId, String keywords, boolean master) {
        this.siteId = siteId;
        this.pageId = pageId;
        this.formatId = formatId;
        this.keywords = keywords;
        this.master = master;
    }
}
