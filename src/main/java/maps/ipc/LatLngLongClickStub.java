/*
 * Handles transaction 1 by reading a LatLng with its CREATOR and passing it to the function held
 * in the subclass's listener; other codes return false before reading.
 */
package maps.ipc;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

public abstract class LatLngLongClickStub extends p8.r_2 {
    public LatLngLongClickStub(String descriptor) {
        super(descriptor);
    }

    @Override // p8.r_2
    public final boolean r(
            int code, Parcel data, Parcel reply) {
        if (code != 1) {
            return false;
        }
        LatLng point = (LatLng) p8.y_2.a(data, LatLng.CREATOR);
        p8.y_2.b(data);
        v8.i_2 stub = (v8.i_2) this;
        cc.m0_2 listener = (cc.m0_2) stub.c;
        listener.getClass();
        bf.l_2.f(point, "p0");
        listener.a.invoke(point);
        reply.writeNoException();
        return true;
    }
}
