package app.engine;

import java.util.ArrayList;
import java.util.List;

/**
 * A stored list of entries.
 */
public final class EntryListProto extends GeneratedMessageLite {
    private static final EntryListProto DEFAULT_INSTANCE = new EntryListProto();
    private List entries = new ArrayList();

    static {
        registerDefaultInstance(EntryListProto.class, DEFAULT_INSTANCE);
    }

    @Override
    public Object dynamicMethod(int method, Object arg) {
        return method == 5 ? new EntryListProtoBuilder() : super.dynamicMethod(method, arg);
    }

    public static EntryListProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /** Adds the entries to a new list, so messages sharing the old one don't change. */
    public static void addAllEntries(EntryListProto message, List values) {
        List entries = new ArrayList(message.entries);
        entries.addAll(values);
        message.entries = entries;
    }
}
