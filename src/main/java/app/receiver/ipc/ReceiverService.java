/*
 * Binder IPC contract with one call, sendBundle, which sends an optional Bundle to a service and
 * gets an int back. Stub.asInterface returns the local object when one is registered and otherwise
 * wraps the binder in Proxy, which marshals the call. The interface token Proxy writes must match
 * the one asInterface queries and the one the receiving side checks.
 */
package app.receiver.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ReceiverService extends IInterface {
  int sendBundle(Bundle bundle) throws RemoteException;

  public static abstract class Stub extends Binder implements ReceiverService {

    public static ReceiverService asInterface(IBinder iBinder) {
      if (iBinder == null) {
        return null;
      }
      IInterface localInterface = iBinder.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
      if (localInterface != null && (localInterface instanceof ReceiverService)) {
        return (ReceiverService) localInterface;
      }
      return new Proxy(iBinder);
    }

    public static ReceiverService getDefaultImpl() {
      return Proxy.sDefaultImpl;
    }

    public static class Proxy implements ReceiverService {
      public static ReceiverService sDefaultImpl;
      public IBinder remote;

      public Proxy(IBinder iBinder) {
        this.remote = iBinder;
      }

      @Override
      public IBinder asBinder() {
        return this.remote;
      }

      @Override
      public int sendBundle(Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
          // A leading 1 or 0 tells the receiver whether a bundle follows, so null sends only 0.
          if (bundle != null) {
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          // Code 1 selects sendBundle. If transact returns false and a default implementation is
          // set, the call goes to that implementation instead. Otherwise readException rethrows
          // any remote exception before the int is read.
          if (this.remote.transact(1, data, reply, 0) || getDefaultImpl() == null) {
            reply.readException();
            return reply.readInt();
          }
          return getDefaultImpl().sendBundle(bundle);
        } finally {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
