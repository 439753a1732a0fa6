/*
 * Abstract set of eight operations that subclasses must implement. Two return i_2, one returns a
 * boolean and one returns Purchase.a; the other four return nothing and take a listener argument.
 */
package f.a.a.a;

import android.app.Activity;

import com.android.billingclient.api.Purchase;

public abstract class d_2 {
    public abstract void a(b params, c_2 listener);

    public abstract void b(j_2 params, k_2 listener);

    public abstract i_2 c(String value);

    public abstract boolean d();

    public abstract i_2 e(Activity activity, h_2 params);

    public abstract Purchase.a f(String value);

    public abstract void g(l_2 params, m_2 listener);

    public abstract void h(g_2 listener);
}
