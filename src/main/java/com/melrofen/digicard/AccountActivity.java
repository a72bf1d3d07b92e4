/*
 * Shows which Google, Salesforce and Microsoft accounts are signed in, and wires each provider row
 * to its listener. onCreate fills the Google row from the last Google sign-in and the Salesforce
 * row from the cached current user. Each row shows name, mail and photo when an account exists, or
 * else only its subtitle. It then starts a silent Microsoft token request whose callback is given
 * this activity, as are the click listeners, so they can reach its public fields and methods.
 * Every view lookup here depends on setContentView having run first.
 */
package com.melrofen.digicard;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import app.listeners.AccountAuthSuccessCallback;
import app.listeners.AccountClickListener;
import app.listeners.AccountInfoClickListener;
import app.listeners.AccountResultCallback;
import app.listeners.ClickHandler;
import app.listeners.SignOutCancelClickListener;
import app.listeners.MsalAuthHelper;
import app.listeners.MsalSignOutLogger;
import app.listeners.ProfileLoadCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import com.salesforce.androidsdk.accounts.UserAccount;
import com.salesforce.androidsdk.accounts.UserAccountManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.microsoft.graph.concurrency.ICallback;
import com.salesforce.androidsdk.app.SalesforceSDKManager;

public class AccountActivity extends AppCompatActivity {

    public FirebaseAuth firebaseAuth;
    /**
     * Reset to null on each creation and again after a Microsoft sign-out.
     */
    public String accountName;
    /**
     * Fetched with the application context, so the shared helper instance does not hold on to this
     * activity.
     */
    public MsalAuthHelper authHelper = null;
    /**
     * AndroidX only allows registering a result launcher before the activity is started, which is
     * why it is set at the end of onCreate and not in a click handler.
     */
    public ActivityResultLauncher<Intent> activityResultLauncher;

    /**
     * Looks up the Microsoft row views on the given activity, so it must be called after that
     * activity's setContentView; before then the lookups return null and the callback gets null
     * views.
     */
    public static ICallback createMicrosoftCallback(AccountActivity activity) {
        TextView accountNameMicrosoft = activity.findViewById(R.id.microsoft_account_name);
        TextView mailMicrosoft = activity.findViewById(R.id.microsoft_mail);
        ImageView profileMicrosoft = activity.findViewById(R.id.microsoft_profile);
        TextView subMicrosoft = activity.findViewById(R.id.microsoft_sub_title);
        return new ProfileLoadCallback(activity, accountNameMicrosoft, mailMicrosoft, profileMicrosoft, subMicrosoft);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);

        // Starts every creation with no Microsoft account recorded; the silent token request below
        // runs after this reset.
        accountName = null;
        // Read by the sign-in result (cloud OCR) and replaced by the Google sign-out.
        firebaseAuth = FirebaseAuth.getInstance();
        authHelper = MsalAuthHelper.getInstance(this.getApplicationContext());

        RelativeLayout googleButton = findViewById(R.id.google_button);
        TextView accountNameGoogle = findViewById(R.id.google_account_name);
        TextView mailGoogle = findViewById(R.id.google_mail);
        ImageView profileGoogle = findViewById(R.id.google_profile);
        TextView subGoogle = findViewById(R.id.google_sub_title);
        RelativeLayout salesforceButton = findViewById(R.id.salesforce_button);
        TextView accountNameSalesforce = findViewById(R.id.salesforce_account_name);
        TextView mailSalesforce = findViewById(R.id.salesforce_mail);
        ImageView profileSalesforce = findViewById(R.id.salesforce_profile);
        TextView subSalesforce = findViewById(R.id.salesforce_sub_title);
        RelativeLayout microsoftButton = findViewById(R.id.microsoft_button);

        googleButton.setOnClickListener(new ClickHandler(this, 0));

        // Google Sign-In returns null here when no Google user is signed in on this device, which
        // selects the placeholder branch.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);

        if (account != null) {
            String name = account.getDisplayName();
            String email = account.getEmail();
            Uri profileImage = account.getPhotoUrl();
            accountNameGoogle.setVisibility(View.VISIBLE);
            mailGoogle.setVisibility(View.VISIBLE);
            profileGoogle.setVisibility(View.VISIBLE);
            subGoogle.setVisibility(View.GONE);
            // A null or empty name leaves the layout's default text in place, yet the row is still
            // made visible; the same holds for the mail below.
            if (name != null && !name.isEmpty()) {
                accountNameGoogle.setText(name);
            }
            if (email != null && !email.isEmpty()) {
                mailGoogle.setText(email);
            }
            if (profileImage != null) {
                // The memory cache is skipped, so each load comes from Glide's disk cache or the
                // network; the image is cropped to a circle to fit the avatar slot.
                Glide.with(this).load(profileImage).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).apply(RequestOptions.circleCropTransform()).into(profileGoogle);
            }
        } else {
            accountNameGoogle.setVisibility(View.GONE);
            mailGoogle.setVisibility(View.GONE);
            profileGoogle.setVisibility(View.GONE);
            subGoogle.setVisibility(View.VISIBLE);
        }

        // salesforce credentials
        SalesforceSDKManager.getInstance();

        // A null result, meaning no cached Salesforce user, takes the placeholder branch below.
        UserAccount salesforceAccount = UserAccountManager.getInstance().getCachedCurrentUser();

        if (salesforceAccount != null) {
            accountNameSalesforce.setVisibility(View.VISIBLE);
            mailSalesforce.setVisibility(View.VISIBLE);
            // No photo is loaded for Salesforce; the profile view is only made visible with
            // whatever image the layout gives it.
            profileSalesforce.setVisibility(View.VISIBLE);
            subSalesforce.setVisibility(View.GONE);
            String name = salesforceAccount.getDisplayName();
            String email = salesforceAccount.getEmail();
            if (name != null && !name.isEmpty()) {
                accountNameSalesforce.setText(name);
            }
            if (email != null && !email.isEmpty()) {
                mailSalesforce.setText(email);
            }
        } else {
            accountNameSalesforce.setVisibility(View.GONE);
            mailSalesforce.setVisibility(View.GONE);
            profileSalesforce.setVisibility(View.GONE);
            subSalesforce.setVisibility(View.VISIBLE);
        }
        // The listener receives the account, which may be null, together with the row's four
        // views, so it can update the row after a sign-in or sign-out.
        salesforceButton.setOnClickListener(new AccountInfoClickListener(this, salesforceAccount, accountNameSalesforce, mailSalesforce, profileSalesforce, subSalesforce));

        // microsoft credentials
        authHelper.acquireTokenSilent(new AccountAuthSuccessCallback(this));
        // The Microsoft row's contents are filled later by the callback of the silent token
        // request started just above, not here.
        microsoftButton.setOnClickListener(new AccountClickListener(this, 0));

        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new AccountResultCallback(this));
    }

    public static final int defaultValue = 0;

    /**
     * The caller supplies the sign-out action; it is bound to the button labelled with
     * sign_out_bt, while the cancel-labelled button uses the shared SignOutCancelClickListener.
     */
    public final void showSignOutDialog(DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.sign_out_msg);
        builder.setNegativeButton(R.string.sign_out_bt, positiveListener);
        builder.setPositiveButton(R.string.cancel, SignOutCancelClickListener.INSTANCE);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Signs out of the MSAL application with MsalSignOutLogger as its callback, then puts the
     * Microsoft row back into its placeholder state.
     */
    public final void signOutMicrosoft() {
        authHelper.msalApp.signOut(new MsalSignOutLogger());
        TextView accountNameMicrosoft = findViewById(R.id.microsoft_account_name);
        TextView mailMicrosoft = findViewById(R.id.microsoft_mail);
        ImageView profileMicrosoft = findViewById(R.id.microsoft_profile);
        TextView subMicrosoft = findViewById(R.id.microsoft_sub_title);
        // The row is reset here right away, whatever the sign-out callback later reports.
        accountNameMicrosoft.setVisibility(View.GONE);
        mailMicrosoft.setVisibility(View.GONE);
        profileMicrosoft.setVisibility(View.GONE);
        subMicrosoft.setVisibility(View.VISIBLE);
        accountName = null;
    }
}
