/*
 * Client-side proxy implementing w8.d_2. Each method writes its arguments into a fresh parcel from
 * s() and sends a fixed transaction code. Calls that take no result use B1. m and p use r and read
 * the reply parcel before recycling it.
 */
package maps.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class IndoorBuildingProxy extends k8.a_2 implements w8.d_2 {
    public IndoorBuildingProxy(IBinder binder, String desc, int depth) {
        super(binder, desc, depth);
    }

    @Override
    public final void z(MapReadyCallback callback) {
        Parcel parcel = s();
        p8.y_2.d(parcel, callback);
        B1(parcel, 9);
    }

    @Override
    public final i8.b_2 m() {
        // The reply carries a single binder, which is wrapped as i8.b_2 before the parcel is
        // recycled.
        Parcel reply = r(s(), 8);
        i8.b_2 res = i8.b_2.a_2.s(reply.readStrongBinder());
        reply.recycle();
        return res;
    }

    @Override
    public final void q(Bundle bundle) {
        Parcel parcel = s();
        p8.y_2.c(parcel, bundle);
        B1(parcel, 2);
    }

    @Override
    public final void l() {
        B1(s(), 5);
    }

    @Override
    public final void n() {
        B1(s(), 4);
    }

    @Override
    public final void onLowMemory() {
        B1(s(), 6);
    }

    @Override
    public final void i() {
        B1(s(), 13);
    }

    @Override
    public final void g() {
        B1(s(), 12);
    }

    @Override
    public final void p(Bundle bundle) {
        Parcel parcel = s();
        p8.y_2.c(parcel, bundle);
        Parcel reply = r(parcel, 7);
        // A leading nonzero int means the reply holds a bundle; its contents are then read into
        // the caller's bundle, so the same object carries the state back. A zero leaves the bundle
        // unchanged.
        if (reply.readInt() != 0) {
            bundle.readFromParcel(reply);
        }
        reply.recycle();
    }

    @Override
    public final void j() {
        B1(s(), 3);
    }
}
