/*
 * Returns an EntryListProto built from the input message's builder with the constructor's entries
 * added to the input's own entries.
 */
package app.engine;

import com.google.common.base.Function;
import java.util.List;

public final class ListAppendFunction implements Function {
    public final List entries;

    public ListAppendFunction(List entries) {
        this.entries = entries;
    }

    @Override
    public final Object apply(Object obj) {
        List list = this.entries;
        MessageBuilder builder = ((EntryListProto) obj).toBuilder();
        // A built builder shares its message; copy it before editing.
        if (builder.isBuilt) {
            builder.copyOnWrite();
            builder.isBuilt = false;
        }
        // An empty entries list yields a message holding only the input's entries.
        EntryListProto.addAllEntries((EntryListProto) builder.instance, list);
        return (EntryListProto) builder.build();
    }
}
