package f.h.a.a.f;

import com.smartadserver.android.library.model.SASAdPlacement;

/** Stand-in for the Smart AdServer SDK (not served): SASAdPlacement under the R8 name SasAdapter uses. */
public class a extends SASAdPlacement {
    public a(long siteId, String pageId, long formatId, String keywords, boolean master) {
        super(siteId, pageId, formatId, keywords, master);
    }
}
