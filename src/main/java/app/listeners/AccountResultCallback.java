/*
 * Handles the result of a Google sign-in activity and refreshes the Google account views on
 * AccountActivity. On a success result code, and only when the cloud OCR preference is on, it
 * exchanges the returned account's ID token for a Firebase credential and signs in.
 * AccountCompleteListener handles the completion of that sign-in. Whatever happened with that
 * sign-in, it then reads the last signed-in Google account and shows its name, mail and circular
 * photo, or hides them and shows a subtitle. Any other result code leaves the screen unchanged.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.GoogleAuthProvider;
import com.melrofen.digicard.AccountActivity;
import com.melrofen.digicard.R;

import java.util.Objects;

public final class AccountResultCallback implements ActivityResultCallback<ActivityResult> {
    public final AppCompatActivity activity;

    @Override
    public final void onActivityResult(ActivityResult result) {
        // The constructor accepts any AppCompatActivity, but this cast requires an
        // AccountActivity; another type throws ClassCastException here.
        AccountActivity accountActivity = (AccountActivity) activity;
        int defaultValue = AccountActivity.defaultValue;
        Objects.requireNonNull(accountActivity);
        // -1 is Activity.RESULT_OK, so cancelled or failed results skip all of the work below.
        if (result.getResultCode() == -1) {
            Intent data = result.getData();
            // The preference defaults to false when unset, so Firebase sign-in only runs after it
            // has been turned on.
            if (CardUtils.getPreferences(accountActivity).getBoolean(accountActivity.getString(R.string.is_cloud_ocr), false)) {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                try {
                    // getResult with ApiException.class rethrows a failed sign-in task's cause as
                    // ApiException, which is handled by the catch below.
                    GoogleSignInAccount signInAccount = task.getResult(ApiException.class);
                    String idToken = signInAccount.getIdToken();
                    // Only the ID token is supplied, with no access token, to build the Firebase
                    // credential.
                    AuthCredential request = GoogleAuthProvider.getCredential(idToken, null);
                    accountActivity.firebaseAuth.signInWithCredential(request).addOnCompleteListener(accountActivity, new AccountCompleteListener(accountActivity));
                } catch (ApiException apiException) {
                    // Sign-in failed; the account views below are still refreshed
                    Toast.makeText(accountActivity, accountActivity.getString(R.string.sign_in_fail), Toast.LENGTH_SHORT).show();
                }
            }

            // The account is read back from Google Sign-In rather than taken from the task above,
            // so the views refresh even when the preference skipped that block.
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(accountActivity);
            TextView accountName = accountActivity.findViewById(R.id.google_account_name);
            TextView accountMail = accountActivity.findViewById(R.id.google_mail);
            TextView subTitle = accountActivity.findViewById(R.id.google_sub_title);
            ImageView profileImage = accountActivity.findViewById(R.id.google_profile);

            if (account != null) {
                String name = account.getDisplayName();
                String email = account.getEmail();
                Uri url = account.getPhotoUrl();

                accountName.setVisibility(View.VISIBLE);
                accountMail.setVisibility(View.VISIBLE);
                profileImage.setVisibility(View.VISIBLE);
                subTitle.setVisibility(View.GONE);

                if (name != null && !name.isEmpty()) {
                    accountName.setText(name);
                }

                if (email != null && !email.isEmpty()) {
                    accountMail.setText(email);
                }

                if (url != null) {
                    // The photo loads asynchronously and is cached on disk but not in memory, then
                    // cropped to a circle before it lands in the image view.
                    Glide.with(accountActivity)
                            .load(url)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .skipMemoryCache(true)
                            .apply(RequestOptions.circleCropTransform())
                            .into(profileImage);
                }
            } else {
                accountName.setVisibility(View.GONE);
                accountMail.setVisibility(View.GONE);
                profileImage.setVisibility(View.GONE);
                subTitle.setVisibility(View.VISIBLE);
            }

        }
    }

    public AccountResultCallback(AppCompatActivity activity) {
        this.activity = activity;
    }
}
