/*
 * Handles transaction 1 by invoking the outer object's optional handler and replying whether it
 * returned true; with no handler the reply is false.
 */
package maps.ipc;

import android.os.Parcel;

import cc.n0_2;

public abstract class MyLocationStub extends p8.r_2 {
    public MyLocationStub(String descriptor) {
        super(descriptor);
    }

    @Override // p8.r_2
    public final boolean r(int code, Parcel parcel, Parcel reply) {
        boolean result;
        if (code != 1) {
            return false;
        }
        v8.w_2 stub = (v8.w_2) this;
        n0_2 outer = ((cc.k0_2) stub.c).a;
        bf.l_2.f(outer, "this$0");
        af.a_2 handler = (af.a_2) outer.b.e.getValue();
        if (handler != null) {
            Object value = handler.invoke();
            // If the handler returns null, unboxing it throws NullPointerException.
            result = ((Boolean) value).booleanValue();
        } else {
            result = false;
        }
        reply.writeNoException();
        int ignored = p8.y_2.a;
        // The result is sent as an int, 1 or 0, after the no-exception header.
        reply.writeInt(result ? 1 : 0);
        return true;
    }
}
