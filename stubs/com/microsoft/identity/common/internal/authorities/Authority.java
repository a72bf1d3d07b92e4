// Stand-in for the Authority class of MSAL's common library, which no registry serves here: the sign-in authority's URL.
package com.microsoft.identity.common.internal.authorities;

import java.net.MalformedURLException;
import java.net.URL;

public class Authority {
    private final String authorityUrl;

    public Authority(String authorityUrl) {
        this.authorityUrl = authorityUrl;
    }

    public URL getAuthorityURL() {
        try {
            return new URL(authorityUrl);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("Authority URL is not a URL: " + authorityUrl, e);
        }
    }
}
