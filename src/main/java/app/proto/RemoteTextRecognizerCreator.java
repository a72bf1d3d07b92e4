/*
 * Binder contract for creating a remote text recogniser from a wrapped context.
 */
package app.proto;

import android.os.IInterface;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

// Binder interface com.google.mlkit.vision.text.aidls.ITextRecognizerCreator.
public interface RemoteTextRecognizerCreator extends IInterface {
    /**
     * Throws RemoteException when the binder call fails.
     */
    RemoteTextRecognizer createCreator(IObjectWrapper context) throws RemoteException;
}
