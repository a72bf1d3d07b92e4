package app.proto;

import app.core.Component;
import app.platform.Adapter;

/**
 * One builder class covering five message types. Each constructor passes a different default
 * instance to ProtoMessageBuilder, and the arguments only choose the overload.
 */
public final class ProtoMessageBuilderTwo extends ProtoMessageBuilder implements RecordOrBuilder {
    public ProtoMessageBuilderTwo()
    {
        super(BuilderTwoMessage.getDefaultInstance());
    }

    public ProtoMessageBuilderTwo(androidx.biometric.j0_2 marker)
    {
        super(BuilderThreeMessage.getDefaultInstance());
    }

    public ProtoMessageBuilderTwo(Component marker)
    {
        super(HeaderRecord.getDefaultInstance());
    }

    /**
     * The extra parameter only separates this overload from the one-argument Component form, which
     * targets HeaderRecord.
     */
    public ProtoMessageBuilderTwo(Component marker, android.support.v4.media.a_2 extra)
    {
        super(ProtoMessageA.getDefaultInstance());
    }

    public ProtoMessageBuilderTwo(Adapter marker)
    {
        super(BuilderOneMessage.getDefaultInstance());
    }
}
