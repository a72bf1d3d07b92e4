/*
 * Graph request callback for the current user: on success it logs the user's display name under
 * the AUTH tag, and on failure it logs the error with its stack trace.
 */
package app.listeners;

import android.util.Log;

import com.melrofen.digicard.ImportBottomSheetFragment;
import com.microsoft.graph.concurrency.ICallback;
import com.microsoft.graph.core.ClientException;
import com.microsoft.graph.models.extensions.User;

public final class SignInCallback implements ICallback<User> {
      public final void success(User user) {
        Log.d("AUTH", "User: " + user.displayName);
      }

      public final void failure(ClientException error) {
        Log.e("AUTH", "Error getting /me", error);
      }

      public SignInCallback(ImportBottomSheetFragment activity) {
        this.activity = activity;
      }

      public final ImportBottomSheetFragment activity;
    }
