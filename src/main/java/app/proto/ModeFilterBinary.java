package app.proto;

import app.proto.c_2;

public final class ModeFilterBinary implements c_2 {
    public static final ModeFilterBinary INSTANCE = new ModeFilterBinary();

    @Override
    public final boolean a(int value) {
        return value == 0 || value == 1;
    }
}
