/*
 * One builder class covering five message types. Each constructor seeds ProtoMessageBuilder with a
 * different default instance, and only the parameter types matter, since no argument is read.
 */
package app.proto;

import app.common.Binding;

public final class ProtoMessageBuilderThree extends ProtoMessageBuilder implements RecordOrBuilder {
    public ProtoMessageBuilderThree()
    {
        super(GrpcSessionMessage.getDefaultInstance());
    }

    /**
     * Only the static parameter type picks this overload, so a null argument needs a cast to
     * disambiguate.
     */
    public ProtoMessageBuilderThree(androidx.biometric.j0_2 marker)
    {
        super(LiteWithBuilder.getDefaultInstance());
    }

    public ProtoMessageBuilderThree(androidx.lifecycle.f0_2 marker)
    {
        super(FullNestedMessage.getDefaultInstance());
    }

    public ProtoMessageBuilderThree(Binding marker)
    {
        super(CompositeRecordMessage.getDefaultInstance());
    }

    public ProtoMessageBuilderThree(Binding marker, android.support.v4.media.a_2 extra)
    {
        super(GrpcPayloadBuilder.getDefaultInstance());
    }
}
