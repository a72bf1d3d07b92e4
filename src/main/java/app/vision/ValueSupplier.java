package app.vision;

/**
 * Supplies the instance that every caller shares.
 */
public interface ValueSupplier {
    Object getSharedInstance();
}
