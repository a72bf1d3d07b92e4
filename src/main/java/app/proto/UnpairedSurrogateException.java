package app.proto;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int index, int length) {
        super(androidx.biometric.h0_2.b("Unpaired surrogate at index ", index, "", length));
    }
}
