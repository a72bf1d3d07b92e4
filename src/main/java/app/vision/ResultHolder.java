package app.vision;

/**
 * Holds one result value; CodecUtils.extractField reads it.
 */
public final class ResultHolder {
    public final Object value;

    public ResultHolder(Object value) {
        this.value = value;
    }
}
