package app.engine;

public final class TransportFactoryProvider implements providers.Provider {
    public final transport.TransportFactory transportFactory;

    public TransportFactoryProvider(transport.TransportFactory transportFactory) {
        this.transportFactory = transportFactory;
    }

    @Override
    public final Object get() {
        return this.transportFactory.getTransport("FIREBASE_ML_SDK", new transport.Encoding("json"), logging.EventTransformer.DEFAULT);
    }
}
