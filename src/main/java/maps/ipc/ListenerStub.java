/*
 * Routes two transactions to the subclass's handler. Code 2 calls b() and reads nothing. Code 1
 * reads a location-change listener binder and then calls a(). Any other code returns false.
 */
package maps.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class ListenerStub extends p8.r_2 {
    public ListenerStub(String descriptor) {
        super(descriptor);
    }

    @Override // p8.r_2
    public final boolean r(
            int code, Parcel data, Parcel reply) {
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            v8.f0_2 stub = (v8.f0_2) this;
            stub.c.b();
        } else {
            IBinder binder = data.readStrongBinder();
            // The binder is read out of the parcel, but a() takes no argument, so the listener is
            // not passed on.
            if (binder != null) {
                IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IOnLocationChangeListener");
                if (local instanceof w8.j_2) {
                    w8.j_2 listener = (w8.j_2) local;
                }
            }
            p8.y_2.b(data);
            v8.f0_2 stub = (v8.f0_2) this;
            stub.c.a();
        }
        reply.writeNoException();
        return true;
    }
}
