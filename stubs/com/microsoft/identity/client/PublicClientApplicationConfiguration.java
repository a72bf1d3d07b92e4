// Stand-in for MSAL for Android's PublicClientApplicationConfiguration, which no registry serves here: the default authority of the app's msal_config.
package com.microsoft.identity.client;

import com.microsoft.identity.common.internal.authorities.Authority;

public class PublicClientApplicationConfiguration {
    private final Authority defaultAuthority;

    PublicClientApplicationConfiguration(Authority defaultAuthority) {
        this.defaultAuthority = defaultAuthority;
    }

    public Authority getDefaultAuthority() {
        return defaultAuthority;
    }
}
