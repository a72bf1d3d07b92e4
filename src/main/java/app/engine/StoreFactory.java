package app.engine;

/**
 * Makes a store from its configuration.
 */
public interface StoreFactory {
    Object create(StoreConfig config);
}
