package app.engine;

public final class SystemClock2 implements Clock {
    public final int clockType;

    public SystemClock2() {
        this.clockType = 0;
    }

    public SystemClock2(ClockModule unused) {
        this.clockType = 1;
    }

    @Override
    public final long now() {
        switch (this.clockType) {
            case 0:
                return System.currentTimeMillis();
            default:
                return System.currentTimeMillis();
        }
    }
}
