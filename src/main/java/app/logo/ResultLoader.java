package app.logo;

import android.content.Context;

/**
 * Keeps the last result in data so a restart delivers it again without a new load. Reset clears
 * it.
 */
public abstract class ResultLoader<D> extends d.q.b.a<D> {
    public D data;

    public ResultLoader(Context context) {
        super(context);
    }

    // Caches the result and passes it on while the loader is started.
    @Override // d.q.b.a
    public void b(D d2) {
        boolean z = this.f_3;
        // Cached even when it is not passed on, so a later start can deliver it.
        this.data = d2;
        if (d_5) {
            super.b(d2);
        }
    }

    // Reset: stops loading and forgets the cached result.
    @Override // d.q.b.a
    public void e() {
        d();
        D d2 = this.data;
        if (d2 != null) {
            this.data = null;
        }
    }

    // Start: delivers a cached result, or forces a new load.
    @Override // d.q.b.a
    public void f() {
        D d2 = this.data;
        if (d2 != null) {
            this.data = d2;
            if (d_5) {
                super.b(d2);
            }
        } else {
            k();
        }
    }

    // Stop: cancels the running load.
    @Override // d.q.b.a
    public void g() {
        d();
    }

    // Canceled result: nothing to release.
    @Override // d.q.b.a
    public void j(D d2) {
    }
}
