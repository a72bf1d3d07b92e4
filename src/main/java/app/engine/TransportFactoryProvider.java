/*
 * Supplies a byte-array transport from the TransportFactory, named "FIREBASE_ML_SDK" and encoded
 * as json. The transformer returns its input, so payloads are sent exactly as given.
 */
package app.engine;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.TransportFactory;
import com.google.android.datatransport.Transformer;
import com.google.firebase.inject.Provider;

public final class TransportFactoryProvider implements Provider {
    public final TransportFactory transportFactory;

    public TransportFactoryProvider(TransportFactory transportFactory) {
        this.transportFactory = transportFactory;
    }

    @Override
    public final Object get() {
        return this.transportFactory.getTransport("FIREBASE_ML_SDK", byte[].class, Encoding.of("json"), (Transformer<byte[], byte[]>) bytes -> bytes);
    }
}
