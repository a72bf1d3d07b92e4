/*
 * Builder whose constructor overload chooses which message default instance it is seeded with; the
 * argument values are ignored and only their types matter.
 */
package app.proto;

public final class DefaultInstanceHolderC extends ProtoMessageBuilder implements RecordOrBuilder {

    public DefaultInstanceHolderC(models.ModelWrapper builder) {
        super(EntryRecord.getDefaultInstance());
    }

    public DefaultInstanceHolderC(models.ModelWrapper builder, android.support.v4.media.a_2 holder) {
        super(ResultRecord.getDefaultInstance());
    }

    /**
     * Adding a second media argument switches the start from ResultRecord to LevelSettings, so the
     * arity and types of the arguments, not their contents, decide the message.
     */
    public DefaultInstanceHolderC(models.ModelWrapper builder, android.support.v4.media.a_2 holder, android.support.v4.media.a_2 other) {
        super(LevelSettings.getDefaultInstance());
    }

    public DefaultInstanceHolderC(models.ModelWrapper builder, android.support.v4.media.b_2 holder) {
        super(IndexRecord.getDefaultInstance());
    }

    public DefaultInstanceHolderC(models.ModelWrapper builder, android.support.v4.media.c_2 holder) {
        super(ServerConfig.getDefaultInstance());
    }

    /**
     * The no-argument form seeds from RootRecord's default.
     */
    public DefaultInstanceHolderC() {
        super(RootRecord.getDefaultInstance());
    }
}
