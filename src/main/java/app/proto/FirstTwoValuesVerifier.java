package app.proto;

public final class FirstTwoValuesVerifier implements EnumValueVerifier {
    public static final FirstTwoValuesVerifier INSTANCE = new FirstTwoValuesVerifier();

    @Override
    public final boolean isValid(int i) {
        return i == 0 || i == 1;
    }
}
