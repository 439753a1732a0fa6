package f.e.b.d.g.a;

import android.os.RemoteException;

/** Stand-in for Google Mobile Ads (play-services-ads, not served on Maven Central) under the R8 names the app calls it by: the remote ad behind an AdView (f = pause, d = resume, c = destroy). */
public interface u {
    void f() throws RemoteException;

    void d() throws RemoteException;

    void c() throws RemoteException;
}
