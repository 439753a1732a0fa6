package f.h.a.a.i;

import android.content.Context;

import com.smartadserver.android.library.model.SASAdElement;

/** Stand-in for the Smart AdServer SDK (not served): SASBannerView and its BannerListener (c_2) under the R8 names SasAdapter uses. */
public class s extends e_2 {
    /** d = failed to load, e = loaded; the others: clicked, expanded, collapsed, resized, closed, video event. */
    public interface c_2 {
        void a(s view);

        void b(s view);

        void c(s view);

        void d(s view, Exception e);

        void e(s view, SASAdElement adElement);

        void f(s view);

        void g(s view);

        void h(s view, int event);
    }

    public c_2 listener;

    public s(Context context) {
        super(context);
    }

    public void setBannerListener(c_2 listener) {
        this.listener = listener;
    }

    @Override
    public void onLoadFailed(Exception e) {
        if (listener != null) {
            listener.d(this, e);
        }
    }
}
