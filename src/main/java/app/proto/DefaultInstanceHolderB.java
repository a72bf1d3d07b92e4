/*
 * Builder whose constructor overload alone chooses the starting message: each parameter type maps
 * to one message's default instance, and the passed value is unused. With no arguments it starts
 * from SummaryRecord's default.
 */
package app.proto;

import shared.SharedParams;

public final class DefaultInstanceHolderB extends ProtoMessageBuilder implements RecordOrBuilder {

    public DefaultInstanceHolderB(androidx.biometric.j0_2 builder) {
        super(ComplexRecord2.getDefaultInstance());
    }

    public DefaultInstanceHolderB(androidx.lifecycle.f0_2 builder) {
        super(StateRecord.getDefaultInstance());
    }

    public DefaultInstanceHolderB(v1.VersionBinding builder) {
        super(DetailRecord.getDefaultInstance());
    }

    public DefaultInstanceHolderB(SharedParams builder) {
        super(MetadataRecord.getDefaultInstance());
    }

    public DefaultInstanceHolderB() {
        super(SummaryRecord.getDefaultInstance());
    }
}
