/*
 * A Binder stub for the unused-app-restrictions backport service. It answers descriptor queries
 * and handles transaction 1 by reading a callback binder. It hands that callback, wrapped, to the
 * enclosing service, so every instance must be UnusedAppRestrictionsBackportService$a.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.core.content.UnusedAppRestrictionsBackportService$a;

public abstract class UnusedAppRestrictionsBackportStub extends Binder implements IInterface {
    /**
     * Attaching under the descriptor lets queryLocalInterface return this object to callers in the
     * same process.
     */
    public UnusedAppRestrictionsBackportStub() {
        this.attachInterface(this, "androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService");
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            // This is IBinder.INTERFACE_TRANSACTION, which replies with the descriptor.
            if (code != 1598968902) {
                return super.onTransact(code, data, reply, flags);
            }
            reply.writeString("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService");
            return true;
        }
        // This throws if the caller wrote a different descriptor, before any argument is read.
        data.enforceInterface("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportService");
        IBinder binder = data.readStrongBinder();
        ClientInterface callback;
        if (binder == null) {
            callback = null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportCallback");
            // A same-process callback is used directly; a remote binder is wrapped in
            // CallbackProxy.
            if (localInterface != null && localInterface instanceof ClientInterface) {
                callback = (ClientInterface) localInterface;
            } else {
                callback = new CallbackProxy(binder);
            }
        }
        UnusedAppRestrictionsBackportService$a stub = (UnusedAppRestrictionsBackportService$a) this;
        // A null callback binder still reports success but dispatches nothing.
        if (callback != null) {
            CallbackWrapper wrapper = new CallbackWrapper(callback);
            stub.this$0.a(wrapper);
        }
        return true;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
