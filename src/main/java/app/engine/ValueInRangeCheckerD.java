package app.engine;

public final class ValueInRangeCheckerD implements NumberVerifier {
    public static final ValueInRangeCheckerD INSTANCE = new ValueInRangeCheckerD();

    @Override
    public final boolean isValid(int i) {
        switch (i) {
            case 0:
            case 1:
                return true;
            default:
                return false;
        }
    }
}
