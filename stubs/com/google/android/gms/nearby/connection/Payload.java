// Stand-in for Play services Nearby Connections (com.google.android.gms:play-services-nearby), which no registry serves here.
// BYTES and FILE payloads; a FILE payload is read from its descriptor (or file) when it is sent.
package com.google.android.gms.nearby.connection;

import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.util.UUID;

public class Payload {
    public static final class Type {
        public static final int BYTES = 1;
        public static final int FILE = 2;
        public static final int STREAM = 3;

        private Type() {
        }
    }

    public static class File {
        private final java.io.File javaFile;
        private final ParcelFileDescriptor pfd;
        private final long size;

        File(java.io.File javaFile, ParcelFileDescriptor pfd, long size) {
            this.javaFile = javaFile;
            this.pfd = pfd;
            this.size = size;
        }

        /** The received file (null on the sending side when built from a descriptor). */
        public java.io.File asJavaFile() {
            return javaFile;
        }

        public ParcelFileDescriptor asParcelFileDescriptor() {
            return pfd;
        }

        public long getSize() {
            return size;
        }
    }

    private final long id;
    private final int type;
    private final byte[] bytes;
    private final File file;

    Payload(long id, int type, byte[] bytes, File file) {
        this.id = id;
        this.type = type;
        this.bytes = bytes;
        this.file = file;
    }

    private static long newId() {
        return UUID.randomUUID().getLeastSignificantBits();
    }

    public static Payload fromBytes(byte[] bytes) {
        return new Payload(newId(), Type.BYTES, bytes, null);
    }

    public static Payload fromFile(java.io.File javaFile) throws FileNotFoundException {
        ParcelFileDescriptor pfd = ParcelFileDescriptor.open(javaFile, ParcelFileDescriptor.MODE_READ_ONLY);
        return new Payload(newId(), Type.FILE, null, new File(javaFile, pfd, javaFile.length()));
    }

    public static Payload fromFile(ParcelFileDescriptor pfd) {
        return new Payload(newId(), Type.FILE, null, new File(null, pfd, pfd.getStatSize()));
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public byte[] asBytes() {
        return bytes;
    }

    public File asFile() {
        return file;
    }
}
