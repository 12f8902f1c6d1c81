package maps.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.util.ArrayList;

/**
 * Handles transaction 1, which carries a ground overlay delegate binder. It resolves the binder to
 * a delegate, wraps it as an x8.d_2 and offers it to the outer object's nodes in list order. Each
 * cc.u_2 node's b listener gets the overlay, and the first one that returns Boolean.TRUE ends the
 * walk. Nodes of any other type are skipped.
 */
public abstract class GroundOverlayListStub extends p8.r_2 {
    public GroundOverlayListStub(String descriptor) {
        super(descriptor);
    }

    @Override // p8.r_2
    public final boolean r(
            int code, Parcel data, Parcel reply) {
        if (code != 1) {
            return false;
        }
        IBinder binder = data.readStrongBinder();
        p8.f0_2 delegate;
        if (binder == null) {
            delegate = null;
        } else {
            // queryLocalInterface returns the in-process object when the binder lives in this
            // process; otherwise an e0_2 proxy wraps the binder under the same descriptor.
            IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
            delegate = local instanceof p8.f0_2 ? (p8.f0_2) local
                    : new p8.e0_2(binder, "com.google.android.gms.maps.model.internal.IGroundOverlayDelegate", 1);
        }
        p8.y_2.b(data);
        v8.a0_2 stub = (v8.a0_2) this;
        x8.d_2 overlay = new x8.d_2(delegate);
        cc.b0_2 outer = ((cc.v_2) stub.c).a;
        bf.l_2.f(outer, "this$0");
        for (cc.f0_2 node : (ArrayList<cc.f0_2>) outer.f) {
            if (node instanceof cc.s_2) {
                ((cc.s_2) node).getClass();
                if (bf.l_2.a(null, overlay)) {
                    continue;
                }
            }
            if (!(node instanceof cc.u_2)) {
                continue;
            }
            // A null listener, or a result other than TRUE, lets the following node try.
            af.l_2 listener = (af.l_2) ((cc.u_2) node).b.getValue();
            if (listener != null && bf.l_2.a(listener.invoke(overlay), Boolean.TRUE)) {
                break;
            }
        }
        reply.writeNoException();
        return true;
    }
}
