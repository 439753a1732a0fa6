/*
 * Runnable that calls a on its listener with w.m and null; the listener must be an f_2.
 */
package f.a.a.a;

public final class b0 implements Runnable {
    public final m_2 m;

    @Override
    public final void run() {
        ((f_2) this.m).a(w.m, null);
    }

    public b0(m_2 listener) {
        this.m = listener;
    }
}
