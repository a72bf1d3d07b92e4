package app.push;

import com.google.firebase.inject.Provider;

/**
 * The component ComponentRegistrar builds: it keeps the provider and asks it for the dependency
 * only when needed.
 */
public final class AccountInfoComponent {
    public final Provider<AccountInfoCallback> provider;

    public AccountInfoComponent(Provider<AccountInfoCallback> provider) {
        this.provider = provider;
    }
}
