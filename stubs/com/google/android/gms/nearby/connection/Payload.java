// Stand-in for Play services Nearby Connections (com.google.android.gms:play-services-nearby), which no registry serves here.
// FILE payloads, read from their descriptor (or file) when they are sent.
package com.google.android.gms.nearby.connection;

import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.util.UUID;

public class Payload {
    public static final class Type {
        public static final int FILE = 2;

        private Type() {
        }
    }

    public static class File {
        private final java.io.File javaFile;
        private final ParcelFileDescriptor pfd;

        File(java.io.File javaFile, ParcelFileDescriptor pfd) {
            this.javaFile = javaFile;
            this.pfd = pfd;
        }

        /** The received file (null on the sending side when built from a descriptor). */
        public java.io.File asJavaFile() {
            return javaFile;
        }

        public ParcelFileDescriptor asParcelFileDescriptor() {
            return pfd;
        }
    }

    private final long id;
    private final int type;
    private final File file;

    Payload(long id, int type, File file) {
        this.id = id;
        this.type = type;
        this.file = file;
    }

    private static long newId() {
        return UUID.randomUUID().getLeastSignificantBits();
    }

    public static Payload fromFile(java.io.File javaFile) throws FileNotFoundException {
        ParcelFileDescriptor pfd = ParcelFileDescriptor.open(javaFile, ParcelFileDescriptor.MODE_READ_ONLY);
        return new Payload(newId(), Type.FILE, new File(javaFile, pfd));
    }

    public static Payload fromFile(ParcelFileDescriptor pfd) {
        return new Payload(newId(), Type.FILE, new File(null, pfd));
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public File asFile() {
        return file;
    }
}
