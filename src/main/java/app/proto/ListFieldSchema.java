/*
 * Freezes and merges repeated-field lists stored inside message objects, reading and writing each
 * field directly at a raw offset through UnsafeAccess. makeImmutable freezes or replaces the list
 * held at an offset. mergeList appends another message's list at that same offset, first swapping
 * an empty or frozen target for a growable list.
 */
package app.proto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListFieldSchema {
    public static final ListFieldSchema LITE_SCHEMA = new ListFieldSchema();
    /**
     * Both constants name one shared instance, since the class keeps no state.
     */
    public static final ListFieldSchema FULL_SCHEMA = LITE_SCHEMA;
    // Class of lists returned by Collections.unmodifiableList, used to detect already-frozen lists.
    public static final Class UNMODIFIABLE_LIST_CLASS = Collections.unmodifiableList(Collections.emptyList()).getClass();

    public final void makeImmutable(Object message, long offset) {
        List<?> list = (List) UnsafeAccess.getObject(message, offset);
        // A lazy string list supplies its own read-only view, unless it is also a ProtoList, which
        // goes to the in-place branch instead.
        if (list instanceof LazyStringList && !(list instanceof ProtoList)) {
            list = ((LazyStringList) list).asUnmodifiable();
        } else if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list.getClass())) {
            return;
        } else {
            // A ProtoList is frozen in place, so nothing is written back, and an already frozen
            // one is left as it is.
            if (list instanceof ProtoList) {
                ProtoList protobufList = (ProtoList) list;
                if (protobufList.isModifiable()) {
                    protobufList.makeImmutable();
                    return;
                }
                return;
            }
            list = Collections.unmodifiableList(list);
        }
        UnsafeAccess.putObject(message, offset, list);
    }

    public final void mergeList(Object message, Object otherMessage, long offset) {
        List<?> list = (List) UnsafeAccess.getObject(otherMessage, offset);
        int size = list.size();
        List list2 = (List) UnsafeAccess.getObject(message, offset);
        // An empty target gets a fresh empty list of the matching kind. The size check below then
        // sees zero, so the field ends up holding the source list object itself, shared by both
        // messages.
        if (list2.isEmpty()) {
            if (list2 instanceof LazyStringList) {
                list2 = new LazyStringArrayList(size);
            } else if (list2 instanceof ProtoList) {
                list2 = ((ProtoList) list2).mutableCopyWithCapacity(size);
            } else {
                list2 = new ArrayList(size);
            }
            UnsafeAccess.putObject(message, offset, list2);
        } else {
            List arrayList;
            // A non-empty read-only target is copied into a growable list with room for both; for
            // example, 2 existing plus 3 incoming gives capacity 5.
            if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list2.getClass())) {
                arrayList = new ArrayList(list2.size() + size);
                arrayList.addAll(list2);
                list2 = arrayList;
                UnsafeAccess.putObject(message, offset, list2);
            } else if (list2 instanceof UnmodifiableProtoList) {
                arrayList = new LazyStringArrayList(list2.size() + size);
                arrayList.addAll(arrayList.size(), (UnmodifiableProtoList) list2);
                list2 = arrayList;
                UnsafeAccess.putObject(message, offset, list2);
            } else if (list2 instanceof ProtoList) {
                if (!((ProtoList) list2).isModifiable()) {
                    list2 = ((ProtoList) list2).mutableCopyWithCapacity(list2.size() + size);
                    UnsafeAccess.putObject(message, offset, list2);
                }
            }
        }
        size = list2.size();
        int size2 = list.size();
        // Appends only when both sides hold elements, and the merged result then stays in the
        // target's own list.
        if (size > 0 && size2 > 0) {
            list2.addAll(list);
        }
        if (size > 0) {
            list = list2;
        }
        UnsafeAccess.putObject(message, offset, list);
    }
}
