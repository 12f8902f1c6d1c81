/*
 * Handles transaction 1, which carries a delegate binder. It wraps the binder as an x8.f_2 and
 * walks the outer object's node list in order. A cc.e1_2 node whose b equals the item has its f
 * handler invoked, and any other cc.u_2 node offers its g listener. The first handler or listener
 * that returns Boolean.TRUE stops the walk.
 */
package maps.ipc;

import android.os.Parcel;

import cc.e1_2;

import java.util.ArrayList;

public abstract class FeatureListenerStub extends p8.r_2 {
    public FeatureListenerStub(String descriptor) {
        super(descriptor);
    }

    @Override // p8.r_2
    public final boolean r(int code, Parcel parcel, Parcel reply) {
        if (code != 1) {
            return false;
        }
        p8.c_2 delegate = p8.b_2.s(parcel.readStrongBinder());
        p8.y_2.b(parcel);
        v8.u_2 stub = (v8.u_2) this;
        x8.f_2 item = new x8.f_2(delegate);
        cc.b0_2 outer = ((cc.w_2) stub.c).a;
        bf.l_2.f(outer, "this$0");
        // a node bound to this item answers first; otherwise map-wide listeners are asked
        for (cc.f0_2 node : (ArrayList<cc.f0_2>) outer.f) {
            if (node instanceof e1_2) {
                e1_2 entry = (e1_2) node;
                if (bf.l_2.a(entry.b, item)) {
                    af.l_2 handler = entry.f;
                    if (handler != null && bf.l_2.a(handler.invoke(item), Boolean.TRUE)) {
                        break;
                    }
                    // A matching entry that does not return TRUE moves on to the next node; the
                    // cc.u_2 branch is never checked for that node.
                    continue;
                }
            }
            if (!(node instanceof cc.u_2)) {
                continue;
            }
            // The listener is read from the node's value holder, so it may be null when none is
            // set.
            af.l_2 listener = (af.l_2) ((cc.u_2) node).g.getValue();
            if (listener != null && bf.l_2.a(listener.invoke(item), Boolean.TRUE)) {
                break;
            }
        }
        reply.writeNoException();
        return true;
    }
}
