package app.barcode;

/**
 * The source a Binarizer holds when it is built without a LuminanceSource.
 */
final class DefaultSource {
    static final DefaultSource INSTANCE = new DefaultSource();
}
