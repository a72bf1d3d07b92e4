package app.engine;

public final class ValueInRangeChecker implements NumberVerifier {
    public static final ValueInRangeChecker INSTANCE = new ValueInRangeChecker();

    @Override
    public final boolean isValid(int i) {
        switch (i) {
            case 0:
            case 1:
            case 2:
                return true;
            default:
                return false;
        }
    }
}
