/*
 * Holds a message's default instance, its encoded field info string and the objects that string
 * refers to. Flags are decoded from the first char of the info string.
 */
package app.proto;

// Schema description of a message: its default instance, the encoded field info and the objects that info refers to.
public final class RawMessageInfo implements MessageInfo {
    public final GeneratedMessageBase defaultInstance;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public RawMessageInfo(GeneratedMessageBase defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
        // An empty info string gives flags 0, which reads as syntax 2 and no MessageSet wire
        // format.
        this.flags = info.isEmpty() ? 0 : info.charAt(0);
    }

    public final int getSyntax() {
        // Bit 0 picks the syntax: flags 3 gives 1 and flags 2 gives 2.
        return (this.flags & 1) != 0 ? 1 : 2;
    }

    public final boolean isMessageSetWireFormat() {
        return (this.flags & 2) == 2;
    }

    public final GeneratedMessageBase getDefaultInstance() {
        return this.defaultInstance;
    }

    @Override
    public final boolean hasExtensions() {
        return this.defaultInstance instanceof ExtensibleMessage;
    }

    @Override
    public final ProtoResultAccessor getFields() {
        return this.defaultInstance;
    }

    @Override
    public final int getFlags() {
        return this.flags;
    }
}
