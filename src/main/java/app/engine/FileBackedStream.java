/*
 * Wraps a FileInputStream as a StreamWrapper and keeps the File being read, which getFile returns.
 */
package app.engine;

import java.io.File;
import java.io.FileInputStream;

public final class FileBackedStream extends StreamWrapper implements FileBacked {
    public final File file;

    public FileBackedStream(FileInputStream fis, File file) {
        super(fis);
        this.file = file;
    }

    @Override
    public final File getFile() {
        return this.file;
    }
}
