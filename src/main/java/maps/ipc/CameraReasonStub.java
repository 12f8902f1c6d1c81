/*
 * Handles transaction 1, which carries an int reason code. It maps the code to the cc.a_2 constant
 * whose x field matches, falling back to UNKNOWN, stores that reason in the outer object's state
 * and sets the a_5 flag to true.
 */
package maps.ipc;

import android.os.Parcel;

import cc.n0_2;

public abstract class CameraReasonStub extends p8.r_2 {
    public CameraReasonStub(String descriptor) {
        super(descriptor);
    }

    @Override // p8.r_2
    public final boolean r(
            int code, Parcel data, Parcel reply) {
        if (code != 1) {
            return false;
        }
        int reasonCode = data.readInt();
        p8.y_2.b(data);
        v8.g0_2 stub = (v8.g0_2) this;
        n0_2 outer = (n0_2) ((a1.o_2) stub.c).y;
        bf.l_2.f(outer, "this$0");
        cc.b_2 state = outer.e;
        cc.a_2.y.getClass();
        cc.a_2[] reasons = cc.a_2.values();
        int length = reasons.length;
        int i = 0;
        cc.a_2 reason;
        // Linear scan in declaration order, so the first match wins. Example: if no constant has x
        // equal to the received code, i reaches length, reason is null and then becomes UNKNOWN.
        while (true) {
            if (i >= length) {
                reason = null;
                break;
            }
            reason = reasons[i];
            if (reason.x == reasonCode) {
                break;
            }
            i++;
        }
        if (reason == null) {
            reason = cc.a_2.UNKNOWN;
        }
        state.getClass();
        state.b_4.setValue(reason);
        outer.e.a_5.setValue(Boolean.TRUE);
        reply.writeNoException();
        return true;
    }
}
