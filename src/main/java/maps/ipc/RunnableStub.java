/*
 * Handles transaction 1 by running the no-argument function held in the subclass's callback and
 * then writing an empty success reply; other codes return false.
 */
package maps.ipc;

import android.os.Parcel;

public abstract class RunnableStub extends p8.r_2 {
    public RunnableStub(String descriptor) {
        super(descriptor);
    }

    @Override // p8.r_2
    public final boolean r(
            int code, Parcel data, Parcel reply) {
        if (code != 1) {
            return false;
        }
        v8.y_2 stub = (v8.y_2) this;
        a1.o_2 callback = (a1.o_2) stub.c;
        ((af.a_2) callback.y).invoke();
        reply.writeNoException();
        return true;
    }
}
