/*
 * Client-side proxy that writes a CameraPosition or a LatLng into a fresh parcel from s(), sends
 * it as transaction 7 or 8, and wraps the binder in the reply as an i8.b_2.
 */
package maps.ipc;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraMoveProxy extends k8.a_2 implements w8.a_2 {
    public CameraMoveProxy(IBinder binder, String desc, int depth) {
        super(binder, desc, depth);
    }

    @Override
    public final i8.b_2 g0(CameraPosition position) {
        Parcel parcel = s();
        p8.y_2.c(parcel, position);
        // The reply is read before it is recycled, because a recycled parcel must not be touched
        // again.
        Parcel reply = r(parcel, 7);
        i8.b_2 res = i8.b_2.a_2.s(reply.readStrongBinder());
        reply.recycle();
        return res;
    }

    @Override
    public final i8.b_2 y0(LatLng latLng) {
        Parcel parcel = s();
        p8.y_2.c(parcel, latLng);
        // Same pattern as g0; only the argument type and the transaction code differ.
        Parcel reply = r(parcel, 8);
        i8.b_2 res = i8.b_2.a_2.s(reply.readStrongBinder());
        reply.recycle();
        return res;
    }
}
