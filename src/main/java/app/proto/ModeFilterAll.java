package app.proto;

import app.proto.c_2;

public final class ModeFilterAll implements c_2 {
    public static final ModeFilterAll INSTANCE = new ModeFilterAll();

    @Override
    public final boolean a(int i) {
        return i == 0 || i == 1 || i == 2 || i == 3 || i == 4;
    }
}
