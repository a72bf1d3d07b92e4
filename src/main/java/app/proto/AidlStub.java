/*
 * Binder base class that routes incoming transactions. onTransact checks the caller's interface
 * token for codes up to 0xFFFFFF, then hands them to dispatchRequest. Higher codes go to Binder's
 * own handling first and reach dispatchRequest only when that handling declines. The constructor
 * registers the descriptor that the token check compares against.
 */
package app.proto;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class AidlStub extends Binder implements IInterface {

	/**
	 * Receives every transaction that onTransact does not settle itself, with the code, request
	 * and reply parcels but without the flags.
	 */
	public boolean dispatchRequest(int requestCode, Parcel parcel, Parcel replyParcel) throws RemoteException {
		throw null;
	}

	@Override
	public final IBinder asBinder() {
		return this;
	}

	@Override
	public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		// Codes above the user range are offered to the framework first.
		if(code > 0xFFFFFF) {
			if(super.onTransact(code, data, reply, flags) == true) {
				return true;
			}
		}
		else {
			// Parcel.enforceInterface throws SecurityException when the incoming token differs
			// from the descriptor given to the constructor. Negative codes also take this branch,
			// because they are not above 0xFFFFFF.
			data.enforceInterface(this.getInterfaceDescriptor());
		}
		return this.dispatchRequest(code, data, reply);
	}

	public AidlStub(String name) {
		// After this registration, getInterfaceDescriptor returns name, and
		// queryLocalInterface(name) yields this same object.
		this.attachInterface(this, name);
	}
}
