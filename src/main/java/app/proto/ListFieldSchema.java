package app.proto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListFieldSchema extends AbstractListFieldSchema {
    // Class of lists returned by Collections.unmodifiableList, used to detect already-frozen lists.
    public static final Class UNMODIFIABLE_LIST_CLASS = Collections.unmodifiableList(Collections.emptyList()).getClass();

    @Override
    public final void makeImmutable(Object message, long offset) {
        List<?> list = (List) UnsafeAccess.getObject(message, offset);
        if (list instanceof LazyStringList) {
            list = ((LazyStringList) list).getUnmodifiableView();
        } else if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list.getClass())) {
            return;
        } else {
            if ((list instanceof PrimitiveNonBoxingCollection) && (list instanceof ByteString)) {
                ByteString protobufList = (ByteString) list;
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

    @Override
    public final void mergeList(Object message, Object otherMessage, long offset) {
        List<?> list = (List) UnsafeAccess.getObject(otherMessage, offset);
        int size = list.size();
        List list2 = (List) UnsafeAccess.getObject(message, offset);
        if (list2.isEmpty()) {
            if (list2 instanceof LazyStringList) {
                list2 = new LazyStringArrayList(size);
            } else if ((list2 instanceof PrimitiveNonBoxingCollection) && (list2 instanceof ByteString)) {
                list2 = ((ByteString) list2).mutableCopyWithCapacity(size);
            } else {
                list2 = new ArrayList(size);
            }
            UnsafeAccess.putObject(message, offset, list2);
        } else {
            List arrayList;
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
            } else if (list2 instanceof PrimitiveNonBoxingCollection && (list2 instanceof ByteString)) {
                if (!((ByteString) list2).isModifiable()) {
                    list2 = ((ByteString) list2).mutableCopyWithCapacity(list2.size() + size);
                    UnsafeAccess.putObject(message, offset, list2);
                }
            }
        }
        size = list2.size();
        int size2 = list.size();
        if (size > 0 && size2 > 0) {
            list2.addAll(list);
        }
        if (size > 0) {
            list = list2;
        }
        UnsafeAccess.putObject(message, offset, list);
    }
}
