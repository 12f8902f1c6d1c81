/*
 * Routes three transactions, each carrying a delegate binder. The binder is wrapped as an x8.f_2,
 * and the subclass's handler gets c() for code 1, b() for code 2 and a() for code 3. Other codes
 * return false before reading the parcel.
 */
package maps.ipc;

import android.os.Parcel;

public abstract class MarkerEventStub extends p8.r_2 {
    public MarkerEventStub(String descriptor) {
        super(descriptor);
    }

    @Override // p8.r_2
    public final boolean r(
            int code, Parcel data, Parcel reply) {
        if (code == 1) {
            p8.c_2 delegate = p8.b_2.s(data.readStrongBinder());
            p8.y_2.b(data);
            v8.r_2 stub = (v8.r_2) this;
            x8.f_2 item = new x8.f_2(delegate);
            stub.c.c(item);
        } else if (code == 2) {
            p8.c_2 delegate = p8.b_2.s(data.readStrongBinder());
            p8.y_2.b(data);
            v8.r_2 stub = (v8.r_2) this;
            x8.f_2 item = new x8.f_2(delegate);
            stub.c.b(item);
        } else {
            if (code != 3) {
                return false;
            }
            p8.c_2 delegate = p8.b_2.s(data.readStrongBinder());
            p8.y_2.b(data);
            v8.r_2 stub = (v8.r_2) this;
            x8.f_2 item = new x8.f_2(delegate);
            stub.c.a(item);
        }
        reply.writeNoException();
        return true;
    }
}
