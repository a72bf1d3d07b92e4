/*
 * Builder factory with four constructors. Three seed ProtoMessageBuilder with a
 * getDefaultInstance() result, while the ConfigHolder overload uses whatever
 * ProviderRegistry.create() returns.
 */
package app.proto;

import config.ConfigHolder;
import provider.ProviderArg;

public final class ProviderFactory extends ProtoMessageBuilder implements RecordOrBuilder {
    public ProviderFactory() {
        super(ProtoWithIntDefaults.getDefaultInstance());
    }

    public ProviderFactory(ConfigHolder configHolder) {
        super(ProviderRegistry.create());
    }

    public ProviderFactory(ProviderArg providerArg) {
        super(BytesPayloadTwo.getDefaultInstance());
    }

    public ProviderFactory(ProviderArg providerArg, android.support.v4.media.a_2 sessionTokenImplBase) {
        super(TimeRange.getDefaultInstance());
    }
}
