/*
 * Builds one composite message-info factory from two registries. MessageInfoFactoryImpl comes
 * first, followed by protobuf's descriptor-based factory when it can be loaded by reflection, or
 * the shared fallback when it cannot.
 */
package app.proto;

import java.nio.charset.Charset;

public final class DescriptorFactoryHolder {
    /**
     * Shared fallback placed in the second slot whenever the reflective lookup fails.
     */
    public static final NoMessageInfoFactory DEFAULT_FACTORY = new NoMessageInfoFactory();
    public final CompositeMessageInfoFactory factory;

    public DescriptorFactoryHolder() {
        ClassRegistry[] factories = new ClassRegistry[2];
        factories[0] = MessageInfoFactoryImpl.INSTANCE;
        ClassRegistry descriptorFactory;
        // Reflection keeps the descriptor factory optional. Any exception, such as a missing class
        // or a failing getInstance, falls back to DEFAULT_FACTORY instead of propagating.
        try {
            descriptorFactory = (ClassRegistry) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance").invoke((Object) null);
        } catch (Exception e) {
            descriptorFactory = DEFAULT_FACTORY;
        }

        factories[1] = descriptorFactory;
        CompositeMessageInfoFactory composite = new CompositeMessageInfoFactory(factories);
        Charset charset = Internal.UTF_8;
        factory = composite;
    }
}
