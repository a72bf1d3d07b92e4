package app.push;

import components.ComponentContainer;
import components.ComponentFactory;
import components.RestrictedContainer;

import flags.FlagProvider;

import services.AccountInfoCallback;
import services.CardListener;

import suppliers.SupplierState;
import suppliers.SupplierStates;
import suppliers.ValueSupplier;

/**
 * There are no fields, so the three shared instances behave the same and any of them can be
 * passed.
 */
public final class ComponentRegistrar implements ComponentFactory, ValueSupplier {
    public static final ComponentRegistrar firstInstance = new ComponentRegistrar();
    public static final ComponentRegistrar secondInstance = new ComponentRegistrar();
    public static final ComponentRegistrar thirdInstance = new ComponentRegistrar();

    @Override
    public final Object create(ComponentContainer c) {
        // The container must be a RestrictedContainer; any other kind fails the cast.
        return new CardListener(((RestrictedContainer) c).getProvider(AccountInfoCallback.class));
    }

    @Override
    public final Object get() {
        // Reading the holder makes sure its class is initialised first.
        SupplierState state = SupplierStates.current;
        // Nothing is cached here; each call asks the flag provider again.
        return FlagProvider.instance.get().value();
    }
}
