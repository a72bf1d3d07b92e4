/*
 * Clock whose now returns System.currentTimeMillis. clockType records which constructor was used:
 * 0 for the no-argument one and 1 for the one taking ClockModule.
 */
package app.engine;

public final class WallTimeClock implements Clock {
    public final int clockType;

    public WallTimeClock() {
        this.clockType = 0;
    }

    public WallTimeClock(ClockModule unused) {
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
