package app.proto;

import java.util.List;
import java.util.RandomAccess;

// List of a repeated field: mutable until makeImmutable().
public interface ProtoList extends List, RandomAccess {
    boolean isModifiable();

    void makeImmutable();

    ProtoList mutableCopyWithCapacity(int capacity);
}
