package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.melrofen.digicard.AccountActivity;
import com.melrofen.digicard.DetailedCardAdapter;
import com.melrofen.digicard.R;

import java.util.Objects;

/**
 * Handles the sign-in activity result on AccountActivity and refreshes the account views.
 */
public final class AccountResultCallback implements androidx.activity.result.b_2, DetailedCardAdapter.ActionListener {
    public final androidx.appcompat.app.e_2 activity;

    @Override
    public final void a(Object o) {
        AccountActivity accountActivity = (AccountActivity) activity;
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) o;
        int defaultValue = AccountActivity.defaultValue;
        Objects.requireNonNull(accountActivity);
        // Only a result code of -1 (Activity.RESULT_OK) is handled. Any other result leaves the
        // views untouched.
        if (result.b == -1) {
            Intent data = result.d;
            // The Firebase sign-in runs only when the is_cloud_ocr preference is true, and that
            // preference defaults to false.
            if (CardUtils.getPreferences(accountActivity).getBoolean(accountActivity.getString(R.string.is_cloud_ocr), false)) {
                i7.g_2<GoogleSignInAccount> task = com.google.android.gms.auth.api.signin.a_2.c(data);
                try {
                    GoogleSignInAccount signInAccount = (GoogleSignInAccount) task.n(ApiException.class);
                    String idToken = signInAccount.e;
                    // The account's ID token is exchanged for a Firebase credential. Completion is
                    // handled by AccountCompleteListener.
                    i9.h request = new i9.h(idToken, null);
                    accountActivity.firebaseAuth.b(request).b(accountActivity, new AccountCompleteListener(accountActivity));
                } catch (ApiException apiException) {
                    // Sign-in failed; the account views below are still refreshed
                }
            }

            // The views reflect the last signed-in account, whether or not the step above
            // succeeded.
            GoogleSignInAccount account = com.google.android.gms.auth.api.signin.a_2.b(accountActivity);
            TextView accountName = accountActivity.findViewById(R.id.google_account_name);
            TextView accountMail = accountActivity.findViewById(R.id.google_mail);
            TextView subTitle = accountActivity.findViewById(R.id.google_sub_title);
            ImageView profileImage = accountActivity.findViewById(R.id.google_profile);

            if (account != null) {
                String name = account.k;
                String email = account.g;
                Uri url = account.n;

                accountName.setVisibility(View.VISIBLE);
                accountMail.setVisibility(View.VISIBLE);
                profileImage.setVisibility(View.VISIBLE);
                subTitle.setVisibility(View.GONE);

                // Null or empty values leave the previous text in place.
                if (name != null && !name.isEmpty()) {
                    accountName.setText(name);
                }

                if (email != null && !email.isEmpty()) {
                    accountMail.setText(email);
                }

                // Without a URL the profile view is made visible but keeps whatever image it had.
                if (url != null) {
                    ((com.bumptech.glide.f_2) ((com.bumptech.glide.f_2) com.bumptech.glide.b_2.c(accountActivity)
                            .d(accountActivity)
                            .o(url)
                            .f(t2.l_2.a))
                            .p())
                            .a(j3.g_2.u())
                            .y(profileImage);
                }
            } else {
                // With no account, the subtitle replaces the name, mail and picture.
                accountName.setVisibility(View.GONE);
                accountMail.setVisibility(View.GONE);
                profileImage.setVisibility(View.GONE);
                subTitle.setVisibility(View.VISIBLE);
            }

        }
    }

    public AccountResultCallback(androidx.appcompat.app.e_2 activity) {
        this.activity = activity;
    }
}
