package app.proto;

public final class ValueRangeZeroToThree implements IntVerifier {
    public static final ValueRangeZeroToThree INSTANCE = new ValueRangeZeroToThree();

    @Override
    public final boolean test(int i) {
        return i == 0 || i == 1 || i == 2 || i == 3;
    }
}
