package app.engine;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * An input stream that reads through another one.
 */
public class StreamWrapper extends FilterInputStream {
    public StreamWrapper(InputStream in) {
        super(in);
    }
}
