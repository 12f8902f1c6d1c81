package maps.ipc;

import android.os.Parcel;

import cc.e1_2;

import java.util.ArrayList;

/**
 * Handles transaction 1, which carries a delegate binder wrapped as an x8.f_2. The outer object's
 * nodes are walked in order: a cc.e1_2 whose b equals the item invokes its e handler, and any
 * other cc.u_2 offers its f listener. The first call that returns Boolean.TRUE ends the walk.
 */
public abstract class GroupListenerStub extends p8.r_2 {
    public GroupListenerStub(String descriptor) {
        super(descriptor);
    }

    @Override // p8.r_2
    public final boolean r(int code, Parcel parcel, Parcel reply) {
        if (code != 1) {
            return false;
        }
        p8.c_2 delegate = p8.b_2.s(parcel.readStrongBinder());
        p8.y_2.b(parcel);
        v8.s_2 stub = (v8.s_2) this;
        x8.f_2 item = new x8.f_2(delegate);
        cc.b0_2 outer = ((cc.v_2) stub.c).a;
        bf.l_2.f(outer, "this$0");
        // a node bound to this item answers first; otherwise map-wide listeners are asked
        for (cc.f0_2 node : (ArrayList<cc.f0_2>) outer.f) {
            if (node instanceof e1_2) {
                e1_2 entry = (e1_2) node;
                if (bf.l_2.a(entry.b, item)) {
                    af.l_2 handler = entry.e;
                    if (handler != null && bf.l_2.a(handler.invoke(item), Boolean.TRUE)) {
                        break;
                    }
                    // When a matching entry does not return TRUE, the loop goes on to the next
                    // node and skips the cc.u_2 check for this one.
                    continue;
                }
            }
            if (!(node instanceof cc.u_2)) {
                continue;
            }
            // The listener comes from the node's value holder and may be null.
            af.l_2 listener = (af.l_2) ((cc.u_2) node).f.getValue();
            if (listener != null && bf.l_2.a(listener.invoke(item), Boolean.TRUE)) {
                break;
            }
        }
        reply.writeNoException();
        return true;
    }
}
