// Stand-in for MSAL for Android's PublicClientApplication, which no registry serves here: reads the app's msal_config (single account mode) and creates the sign-in stand-in.
package com.microsoft.identity.client;

import android.content.Context;

import com.microsoft.identity.client.exception.MsalClientException;
import com.microsoft.identity.common.internal.authorities.Authority;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

public class PublicClientApplication implements IPublicClientApplication {
    private final PublicClientApplicationConfiguration configuration;

    PublicClientApplication(PublicClientApplicationConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * The listener is called on the caller's thread before this method returns, while MSAL creates
     * the application in the background. Only account_mode and the first authority are read from
     * the file.
     */
    public static void createSingleAccountPublicClientApplication(Context context, int configFileResourceId,
            ISingleAccountApplicationCreatedListener listener) {
        JSONObject config;
        try (InputStream in = context.getResources().openRawResource(configFileResourceId);
             Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            config = new JSONObject(scanner.hasNext() ? scanner.next() : "");
        } catch (Exception e) {
            listener.onError(new MsalClientException("invalid_configuration", "The MSAL configuration file could not be read: " + e));
            return;
        }
        if (!"SINGLE".equals(config.optString("account_mode"))) {
            listener.onError(new MsalClientException("single_account_mode_not_supported",
                    "The configuration file does not set account_mode to SINGLE."));
            return;
        }
        JSONObject authority = config.optJSONArray("authorities") == null ? null : config.optJSONArray("authorities").optJSONObject(0);
        String authorityUrl = authority == null ? null : authority.optString("authority_url", null);
        if (authorityUrl == null) {
            JSONObject audience = authority == null ? null : authority.optJSONObject("audience");
            authorityUrl = "https://login.microsoftonline.com/" + (audience == null ? "common" : audience.optString("tenant_id", "common"));
        }
        listener.onCreated(new SingleAccountPublicClientApplication(
                new PublicClientApplicationConfiguration(new Authority(authorityUrl))));
    }

    @Override
    public PublicClientApplicationConfiguration getConfiguration() {
        return configuration;
    }
}
