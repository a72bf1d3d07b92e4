package app.engine;

import java.io.File;

/**
 * Something read from a file, which it can name.
 */
public interface FileBacked {
    File getFile();
}
