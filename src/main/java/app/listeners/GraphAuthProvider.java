/*
 * Lazily created singleton that builds a Microsoft Graph client with itself as the authentication
 * provider, so every request from that client passes through authenticateRequest and gets the
 * bearer token. fetchCurrentUser must run first, because it stores the token the later requests
 * send.
 */
package app.listeners;

import com.microsoft.graph.authentication.IAuthenticationProvider;
import com.microsoft.graph.concurrency.ICallback;
import com.microsoft.graph.core.ClientException;
import com.microsoft.graph.http.IHttpRequest;
import com.microsoft.graph.models.extensions.IGraphServiceClient;
import com.microsoft.graph.models.extensions.User;
import com.microsoft.graph.requests.extensions.GraphServiceClient;

import java.io.IOException;
import java.io.InputStream;

public final class GraphAuthProvider implements IAuthenticationProvider {
    /**
     * Created by the first getInstance call. That method is synchronized, so callers that arrive
     * together on first use share one instance.
     */
    public static GraphAuthProvider instance;
    public IGraphServiceClient graphClient = null;
    public String accessToken = null;

    public GraphAuthProvider() {
        graphClient = GraphServiceClient.builder()
                .authenticationProvider(this)
                .buildClient();
        // The service root comes from the graph.service.root system property and falls back to the
        // built-in v1.0 default.
        graphClient.setServiceRoot(System.getProperty("graph.service.root", "https://graph.microsoft.com/v1.0"));
    }

    public synchronized static GraphAuthProvider getInstance() {
        if (instance == null) {
            instance = new GraphAuthProvider();
        }
        return instance;
    }

    @Override
    public void authenticateRequest(IHttpRequest request) {
        request.addHeader("Authorization", "Bearer " + accessToken);
    }

    public void fetchCurrentUser(String token, ICallback<User> callback) {
        accessToken = token;
        graphClient.me().buildRequest().get(callback);
    }

    /**
     * Uses synchronous get calls, so this blocks the calling thread. The user's own photo is asked
     * for first; a user without one (404) still gets the contact's photo.
     */
    public InputStream fetchContactPhoto(String contactId) {
        // The own-photo stream is opened and closed at once without being read, and its client or
        // IO errors are swallowed. Errors from the contact photo request are not caught.
        try (InputStream ownPhoto = graphClient.me().photo().content().buildRequest().get()) {
        } catch (ClientException | IOException ignored) {
        }
        return graphClient.me().contacts(contactId).photo().content().buildRequest().get();
    }
}
