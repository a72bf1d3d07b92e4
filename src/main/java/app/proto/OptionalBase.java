package app.proto;

// An optional value; OptionalPresent holds one.
public abstract class OptionalBase {
    public abstract Object get();

    public abstract Object getValue();

    public abstract boolean isPresent();
}
