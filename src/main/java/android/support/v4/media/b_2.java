package android.support.v4.media;

// Only a parameter type: it tells apart the constructors of the app.proto builders.
public final class b_2 {
}
