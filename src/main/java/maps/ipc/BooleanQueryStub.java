/*
 * Handles transaction 1, which carries a delegate binder: it wraps the binder as an x8.f_2, asks
 * the subclass's handler through g() and replies with the handler's boolean answer.
 */
package maps.ipc;

import android.os.Parcel;

public abstract class BooleanQueryStub extends p8.r_2 {
    public BooleanQueryStub(String descriptor) {
        super(descriptor);
    }

    @Override // p8.r_2
    public final boolean r(int code, Parcel parcel, Parcel reply) {
        // Other codes return false before anything is read, so the caller sees the transaction as
        // not handled.
        if (code != 1) {
            return false;
        }
        p8.c_2 delegate = p8.b_2.s(parcel.readStrongBinder());
        p8.y_2.b(parcel);
        v8.h_2 stub = (v8.h_2) this;
        x8.f_2 item = new x8.f_2(delegate);
        boolean handled = stub.c.g(item);
        reply.writeNoException();
        // The boolean is sent as an int, 1 for true and 0 for false.
        reply.writeInt(handled ? 1 : 0);
        return true;
    }
}
