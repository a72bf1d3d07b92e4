package app.proto;

public interface Duplicable extends Cloneable, ProtoResultAccessor {
    Duplicable copy();
}
