/*
 * Client-side proxy implementing w8.c_2. Each method writes its arguments, in order, into a fresh
 * parcel from s() and sends a fixed transaction code. Calls that need no result go through B1,
 * while m0 and p go through r and read the reply before recycling it. Methods with the same names
 * as in IndoorBuildingProxy use different codes, so each proxy's codes must match its own remote
 * interface.
 */
package maps.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.maps.GoogleMapOptions;

public final class MapViewProxy extends k8.a_2 implements w8.c_2 {
    public MapViewProxy(IBinder binder, String desc, int depth) {
        super(binder, desc, depth);
    }

    @Override
    public final i8.b_2 m0(i8.d_2 firstWrapper, i8.d_2 secondWrapper, Bundle bundle) {
        Parcel parcel = s();
        p8.y_2.d(parcel, firstWrapper);
        p8.y_2.d(parcel, secondWrapper);
        p8.y_2.c(parcel, bundle);
        Parcel reply = r(parcel, 4);
        i8.b_2 res = i8.b_2.a_2.s(reply.readStrongBinder());
        reply.recycle();
        return res;
    }

    @Override
    public final void z(MapReadyCallback callback) {
        Parcel parcel = s();
        p8.y_2.d(parcel, callback);
        B1(parcel, 12);
    }

    @Override
    public final void u1(i8.d_2 wrapper, GoogleMapOptions options,
                         Bundle bundle) {
        // The parcel is read by position on the other side, so the order of wrapper, options and
        // bundle must not change.
        Parcel parcel = s();
        p8.y_2.d(parcel, wrapper);
        p8.y_2.c(parcel, options);
        p8.y_2.c(parcel, bundle);
        B1(parcel, 2);
    }

    @Override
    public final void q(Bundle bundle) {
        Parcel parcel = s();
        p8.y_2.c(parcel, bundle);
        B1(parcel, 3);
    }

    @Override
    public final void l() {
        B1(s(), 8);
    }

    @Override
    public final void n() {
        B1(s(), 6);
    }

    @Override
    public final void onLowMemory() {
        B1(s(), 9);
    }

    @Override
    public final void i() {
        B1(s(), 16);
    }

    @Override
    public final void g() {
        B1(s(), 15);
    }

    @Override
    public final void p(Bundle bundle) {
        Parcel parcel = s();
        p8.y_2.c(parcel, bundle);
        Parcel reply = r(parcel, 10);
        // A nonzero leading int means a bundle follows, and it is copied into the caller's bundle.
        // A zero leaves the bundle as it was.
        if (reply.readInt() != 0) {
            bundle.readFromParcel(reply);
        }
        reply.recycle();
    }

    @Override
    public final void A() {
        B1(s(), 7);
    }

    @Override
    public final void j() {
        B1(s(), 5);
    }
}
