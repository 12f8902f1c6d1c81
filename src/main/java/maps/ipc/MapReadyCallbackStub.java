/*
 * Receives the map-ready callback over binder. Transaction 1 carries the map delegate binder,
 * which is turned into the in-process w8.b_2 or wrapped in a w8.c0_2 proxy and then handed to
 * onMapReady.
 */
package maps.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class MapReadyCallbackStub extends p8.r_2 implements MapReadyCallback {
    public MapReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
    }

    @Override // p8.r_2
    public final boolean r(
            int code, Parcel data, Parcel reply) {
        if (code != 1) {
            return false;
        }
        w8.b_2 map;
        IBinder binder = data.readStrongBinder();
        // A null binder reaches onMapReady as null, so implementations must handle that case.
        if (binder == null) {
            map = null;
        } else {
            IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            map = local instanceof w8.b_2 ? (w8.b_2) local
                    : new w8.c0_2(binder, "com.google.android.gms.maps.internal.IGoogleMapDelegate", 1);
        }
        p8.y_2.b(data);
        onMapReady(map);
        reply.writeNoException();
        return true;
    }
}
