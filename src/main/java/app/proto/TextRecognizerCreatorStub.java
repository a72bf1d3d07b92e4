package app.proto;

import android.os.IBinder;
import android.os.Parcel;
import wrapper.RemoteObjectWrapper;

public abstract class TextRecognizerCreatorStub extends AidlStub implements RemoteTextRecognizerCreator {
   public TextRecognizerCreatorStub() {
      super("com.google.mlkit.vision.text.aidls.ITextRecognizerCreator");
   }

   // Transaction 1 creates a recognizer and writes its binder to the reply
   @Override
   public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
      if (code != 1) {
         return false;
      } else {
         RemoteObjectWrapper objectWrapper = RemoteObjectWrapper.Stub.asInterface(data.readStrongBinder());
         ParcelHelper.enforceNoDataAvail(data);
         RemoteTextRecognizer recognizer = this.createCreator(objectWrapper);
         reply.writeNoException();
         IBinder binder;
         if (recognizer == null) {
            binder = null;
         } else {
            binder = ((AidlStub)recognizer).asBinder();
         }

         reply.writeStrongBinder(binder);
         return true;
      }
   }
}
