/*
 * Signs the user out of both Firebase and the Google sign-in client and returns the Google account
 * row to its signed-out look. It then clears the sign-in library's stored data and shows a
 * sign-out toast for premium users only. As a side effect, the activity's firebaseAuth field is
 * set to the shared Firebase instance.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.melrofen.digicard.AccountActivity;
import com.melrofen.digicard.R;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.internal.Storage;

public final class SignOutClickListener implements DialogInterface.OnClickListener {

    public final GoogleSignInClient presenter;
    public final AccountActivity activity;

    public SignOutClickListener(AccountActivity activity, GoogleSignInClient googlePresenter){
        this.presenter = googlePresenter;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        activity.firebaseAuth = auth;
        // Firebase is signed out only when a user is present, while the Google client is signed
        // out on every click.
        if (auth.getCurrentUser() != null) {
            auth.signOut();
        }
        presenter.signOut();
        // The views are looked up on each click, so the activity's layout must contain these ids
        // or setVisibility throws NullPointerException.
        TextView nameView = (TextView) activity.findViewById(R.id.google_account_name);
        TextView mailView = (TextView) activity.findViewById(R.id.google_mail);
        TextView subTitleView = (TextView) activity.findViewById(R.id.google_sub_title);
        ImageView profileImage = (ImageView) activity.findViewById(R.id.google_profile);
        nameView.setVisibility(View.GONE);
        mailView.setVisibility(View.GONE);
        profileImage.setVisibility(View.GONE);
        subTitleView.setVisibility(View.VISIBLE);
        Storage.getInstance(activity).clear();
        // is_premium is read with false as the default, so the toast appears only when the flag
        // was stored as true.
        if (CardUtils.getPreferences(activity).getBoolean("is_premium", false)) {
            Toast.makeText(activity, activity.getString(R.string.sign_out), Toast.LENGTH_LONG).show();
        }
    }
}
