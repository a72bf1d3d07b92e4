/*
 * Message with a bit field, an int code, a string message and a list of EntryListMessage records,
 * registered as a single default instance. parseFrom builds one from bytes using that default as
 * the prototype. The getters read the parsed fields directly.
 */
package app.proto;

import java.util.List;

public final class ResultMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private int bitField0_;
    private int code_;
    private String message_;
    private ProtoList records_;
    /**
     * Assigned in the declaration, which runs before the static block below, so registration sees
     * a built object.
     */
    private static final ResultMessage DEFAULT_INSTANCE = new ResultMessage();

    public ResultMessage() {
        this.message_ = "";
        this.records_ = MutableArrayList.EMPTY;
    }

    static {
        GeneratedMessageBase.registerDefaultInstance(ResultMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int action, Object obj) {
        // Action 1 gives 1, 3 the schema with EntryListMessage as the record type, 4 a
        // ResponseBuilder, 6 the default; 2 and others give null.
        switch (action - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", EntryListMessage.class});
            case 3:
                return new ResultMessage();
            case 4:
                return new ResponseBuilder((core.ProtoContext) null, (android.support.v4.media.MediaConfig) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ResultMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ResultMessage parseFrom(byte[] bytes, ExtensionRegistry extensionRegistry) {
        // Parses through parsePartialFrom with the default instance as the template, then casts
        // the result to this type.
        return (ResultMessage) GeneratedMessageBase.parsePartialFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public final int getCode() {
        return code_;
    }

    public final String getMessage() {
        return message_;
    }

    public final List getRecords() {
        // Returns the list held by the message itself, not a copy, so callers see its later state.
        return records_;
    }
}
