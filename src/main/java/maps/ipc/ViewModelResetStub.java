/*
 * Handles transaction 1 by setting the outer object's a_5 flag to false, the reverse of
 * CameraReasonStub, which sets it to true; other codes return false.
 */
package maps.ipc;

import android.os.Parcel;

import cc.n0_2;

public abstract class ViewModelResetStub extends p8.r_2 {
    public ViewModelResetStub(String descriptor) {
        super(descriptor);
    }

    @Override // p8.r_2
    public final boolean r(int code, Parcel parcel, Parcel reply) {
        if (code != 1) {
            return false;
        }
        v8.i0_2 stub = (v8.i0_2) this;
        n0_2 outer = (n0_2) ((z0.w_2) stub.c).y;
        bf.l_2.f(outer, "this$0");
        outer.e.a_5.setValue(Boolean.FALSE);
        reply.writeNoException();
        return true;
    }
}
