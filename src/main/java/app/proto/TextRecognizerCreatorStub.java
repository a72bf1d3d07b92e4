/*
 * Server side of a binder interface that creates text recognizers. The constructor registers the
 * interface descriptor with AidlStub. dispatchRequest unpacks transaction 1, passes the caller's
 * object wrapper to createCreator, and writes the resulting recognizer's binder back.
 */
package app.proto;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class TextRecognizerCreatorStub extends AidlStub implements RemoteTextRecognizerCreator {
   public TextRecognizerCreatorStub() {
      super("com.google.mlkit.vision.text.aidls.ITextRecognizerCreator");
   }

   // Transaction 1 creates a recognizer and writes its binder to the reply
   @Override
   public final boolean dispatchRequest(int code, Parcel data, Parcel reply) throws RemoteException {
      // Returning false tells the binder layer that this stub does not handle the code.
      if (code != 1) {
         return false;
      } else {
         IObjectWrapper objectWrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
         // Leftover bytes after the single binder argument mean the parcel does not match the
         // expected layout, so the call is rejected before createCreator runs.
         if (data.dataAvail() > 0) {
            throw new android.os.BadParcelableException("Parcel data not fully consumed, unread size: " + data.dataAvail());
         }
         RemoteTextRecognizer recognizer = this.createCreator(objectWrapper);
         // The no-exception header must be written before the result, because a caller reads the
         // exception status first and the binder after it.
         reply.writeNoException();
         IBinder binder;
         if (recognizer == null) {
            binder = null;
         } else {
            // The recognizer has to be an AidlStub for this cast to work; a null recognizer is
            // sent back as a null binder.
            binder = ((AidlStub)recognizer).asBinder();
         }

         reply.writeStrongBinder(binder);
         return true;
      }
   }
}
