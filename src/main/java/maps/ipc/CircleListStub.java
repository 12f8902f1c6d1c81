/*
 * Handles transaction 1, which carries a circle delegate binder. It resolves the binder to a
 * delegate, wraps it as an x8.c_2 and offers it to the nodes in the outer object's list, in list
 * order. Each cc.u_2 node's listener gets the item, and the first one to return Boolean.TRUE ends
 * the walk. Nodes of any other type are skipped.
 */
package maps.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.util.ArrayList;

public abstract class CircleListStub extends p8.r_2 {
    public CircleListStub(String descriptor) {
        super(descriptor);
    }

    @Override // p8.r_2
    public final boolean r(int code, Parcel parcel, Parcel reply) {
        if (code != 1) {
            return false;
        }
        IBinder binder = parcel.readStrongBinder();
        p8.d0_2 delegate;
        if (binder == null) {
            delegate = null;
        } else {
            // queryLocalInterface returns the in-process object when the binder lives in this
            // process; otherwise a proxy is built over the raw binder with the same descriptor.
            IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
            delegate = local instanceof p8.d0_2 ? (p8.d0_2) local
                    : new p8.c0_2(binder, "com.google.android.gms.maps.model.internal.ICircleDelegate", 1);
        }
        p8.y_2.b(parcel);
        v8.b0_2 stub = (v8.b0_2) this;
        x8.c_2 item = new x8.c_2(delegate);
        cc.b0_2 outer = (cc.b0_2) ((ka.a_2) stub.c).y;
        bf.l_2.f(outer, "this$0");
        for (cc.f0_2 node : (ArrayList<cc.f0_2>) outer.f) {
            if (node instanceof cc.f_2) {
                ((cc.f_2) node).getClass();
                if (bf.l_2.a(null, item)) {
                    continue;
                }
            }
            if (!(node instanceof cc.u_2)) {
                continue;
            }
            af.l_2 listener = (af.l_2) ((cc.u_2) node).a.getValue();
            // A missing listener, or a result other than TRUE, lets the next node try.
            if (listener != null && bf.l_2.a(listener.invoke(item), Boolean.TRUE)) {
                break;
            }
        }
        reply.writeNoException();
        return true;
    }
}
