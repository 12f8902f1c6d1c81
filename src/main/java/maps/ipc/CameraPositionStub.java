/*
 * Handles transaction 1 by fetching the current camera position from the map wrapper reached
 * through the subclass's callback and storing it in the outer object's state; no argument is read
 * from the incoming parcel. A RemoteException from that fetch is rethrown as the unchecked
 * RuntimeRemoteException, so the method exits without writing a reply.
 */
package maps.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import cc.n0_2;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.RuntimeRemoteException;

public abstract class CameraPositionStub extends p8.r_2 {
    public CameraPositionStub(String descriptor) {
        super(descriptor);
    }

    @Override
    public final boolean r(
            int code, Parcel data, Parcel reply) {
        if (code == 1) {
            v8.h0_2 stub = (v8.h0_2) this;
            cc.k0_2 callback = (cc.k0_2) stub.c;
            n0_2 outer = callback.a;
            bf.l_2.f(outer, "this$0");
            cc.b_2 state = outer.e;
            v8.a_2 mapWrapper = outer.a;
            // getClass() throws NullPointerException here if the wrapper is null, so that failure
            // shows up before the remote call.
            mapWrapper.getClass();
            CameraPosition position;
            try {
                // lets the catch clause compile; the delegate call declares no checked exception
                if (false) {
                    throw (RemoteException) null;
                }
                position = mapWrapper.a.D0();
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            bf.l_2.e(position, "getCameraPosition(...)");
            // The position goes into the c value of the shared state, where other code that reads
            // that value will see it.
            state.c.setValue(position);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
