/*
 * Acts both as a Firebase component factory that builds an AccountInfoComponent from the
 * container's AccountInfoCallback provider and as a supplier that returns the value currently held
 * by FlagProvider.instance. The class keeps no fields, so its three shared instances behave the
 * same.
 */
package app.push;

import com.google.common.base.Supplier;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ComponentRegistrar implements ComponentFactory, Supplier {
    public static final ComponentRegistrar firstInstance = new ComponentRegistrar();
    public static final ComponentRegistrar secondInstance = new ComponentRegistrar();
    public static final ComponentRegistrar thirdInstance = new ComponentRegistrar();

    @Override
    public final Object create(ComponentContainer c) {
        // The container is the restricted view that Firebase hands to each component factory.
        return new AccountInfoComponent(c.getProvider(AccountInfoCallback.class));
    }

    @Override
    public final Object get() {
        return FlagProvider.instance.get().value();
    }
}
