package app.proto;

public final class ValueRangeZeroToThreeAlt implements IntVerifier {
    public static final ValueRangeZeroToThreeAlt INSTANCE = new ValueRangeZeroToThreeAlt();

    @Override
    public final boolean test(int i) {
        return i == 0 || i == 1 || i == 2 || i == 3;
    }
}
