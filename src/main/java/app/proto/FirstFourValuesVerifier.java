package app.proto;

public final class FirstFourValuesVerifier implements EnumValueVerifier {
    public static final FirstFourValuesVerifier INSTANCE = new FirstFourValuesVerifier();

    @Override
    public final boolean isValid(int i) {
        return i == 0 || i == 1 || i == 2 || i == 3;
    }
}
