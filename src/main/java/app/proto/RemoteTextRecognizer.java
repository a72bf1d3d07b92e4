package app.proto;

import android.os.IInterface;

// Binder interface of a text recogniser made by RemoteTextRecognizerCreator.
public interface RemoteTextRecognizer extends IInterface {
}
