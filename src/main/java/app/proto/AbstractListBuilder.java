package app.proto;

// Growing element array of a list builder; shared once a built list uses it.
public abstract class AbstractListBuilder {
    public Object[] elements = new Object[4];
    public int size;
    public boolean shared;
}
