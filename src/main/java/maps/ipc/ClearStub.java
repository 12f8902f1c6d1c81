/*
 * Answers transaction 1 by calling k() on the subclass's handler and writing an empty success
 * reply; other codes return false.
 */
package maps.ipc;

import android.os.Parcel;

public abstract class ClearStub extends p8.r_2 {
    @Override // p8.r_2
    public final boolean r(int code, Parcel data, Parcel reply) {
        if (code == 1) {
            v8.j0_2 stub = (v8.j0_2) this;
            stub.c.k();
            reply.writeNoException();
            return true;
        }
        return false;
    }

    public ClearStub(String descriptor) {
        super(descriptor);
    }
}
