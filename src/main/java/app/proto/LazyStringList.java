package app.proto;

import java.util.List;

// List of string fields that may hold raw UTF-8 bytes until an element is read.
public interface LazyStringList extends List {
    Object getRaw(int index);

    List getUnderlyingList();

    LazyStringList asUnmodifiable();
}
