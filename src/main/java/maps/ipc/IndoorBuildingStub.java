/*
 * Routes two transactions to the subclass's handler. Code 1 calls a() and reads no arguments. Code
 * 2 reads an indoor building delegate binder, wraps it as an x8.e_2 and passes it to b(). Both
 * write a success reply, and any other code returns false.
 */
package maps.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class IndoorBuildingStub extends p8.r_2 {
    public IndoorBuildingStub(String descriptor) {
        super(descriptor);
    }

    @Override // p8.r_2
    public final boolean r(
            int code, Parcel data, Parcel reply) {
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            IBinder binder = data.readStrongBinder();
            p8.h0_2 delegate;
            // A null binder gives a null delegate, which is still wrapped and passed on.
            if (binder == null) {
                delegate = null;
            } else {
                IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
                delegate = local instanceof p8.h0_2 ? (p8.h0_2) local
                        : new p8.g0_2(binder, "com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate", 1);
            }
            p8.y_2.b(data);
            v8.z_2 stub = (v8.z_2) this;
            x8.e_2 building = new x8.e_2(delegate);
            stub.c.b(building);
        } else {
            v8.z_2 stub = (v8.z_2) this;
            stub.c.a();
        }
        reply.writeNoException();
        return true;
    }
}
