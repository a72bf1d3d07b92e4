/*
 * Robolectric test that drives AccountActivity's Google, Salesforce and Microsoft rows through
 * sign-in and sign-out. setUp signs out of every service first, so each row starts on its
 * sub-title line. assertRow checks a row's visibility and text, and signOutThrough confirms the
 * row's sign-out dialog. The Microsoft test also starts ServiceReplacementServer and clears
 * GraphAuthProvider.instance before and after the run.
 */
package com.melrofen.digicard;

import static com.melrofen.digicard.SampleCards.closeActivities;
import static com.melrofen.digicard.SampleCards.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;
import com.salesforce.androidsdk.accounts.UserAccount;
import com.salesforce.androidsdk.accounts.UserAccountManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

import app.listeners.CardUtils;
import app.listeners.GraphAuthProvider;
import app.listeners.MsalAuthHelper;
import app.listeners.MsalSignOutLogger;
import standin.GoogleSignInStandIn;
import standin.ServiceReplacementServer;

/**
 * The account screen's three rows sign in and out through the sign-in stand-ins: Google (with
 * Firebase Auth for cloud OCR), Salesforce and Microsoft (MSAL, then the Graph profile).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Sign-in state lives in singletons and app storage that outlive one activity, so all four
        // are cleared before every test; otherwise a row could open already signed in.
        GoogleSignInStandIn.signOut(app);
        FirebaseAuth.getInstance().signOut();
        UserAccountManager.getInstance().signoutCurrentUser(null);
        MsalAuthHelper.getInstance(app).msalApp.signOut(new MsalSignOutLogger());
    }

    @After
    public void tearDown() {
        // Closes the activities the test opened through SampleCards.open, so none carry into the
        // next test.
        closeActivities();
    }

    /** Asserts the row shows the name and mail (signed in), or only its "tap to sign in" line. */
    private static void assertRow(Activity a, int name, int mail, int sub, String shownName, String shownMail) {
        // A null mail means signed out; shownName is then ignored, and the name and mail views
        // only have to be hidden.
        if (shownMail == null) {
            assertEquals(View.GONE, a.findViewById(name).getVisibility());
            assertEquals(View.GONE, a.findViewById(mail).getVisibility());
            assertEquals(View.VISIBLE, a.findViewById(sub).getVisibility());
        } else {
            // When signed in, the name view is compared only by its text, not by its visibility.
            assertEquals(View.VISIBLE, a.findViewById(mail).getVisibility());
            assertEquals(View.GONE, a.findViewById(sub).getVisibility());
            assertEquals(shownName, ((TextView) a.findViewById(name)).getText().toString());
            assertEquals(shownMail, ((TextView) a.findViewById(mail)).getText().toString());
        }
    }

    /** Taps the row, then "sign out" in the dialog it offers. */
    private static void signOutThrough(Activity a, int row) {
        a.findViewById(row).performClick();
        // BUTTON_NEGATIVE is the dialog's sign-out choice; idling the main looper lets the posted
        // UI updates run before the caller asserts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void googleRowSignsInWithFirebaseForCloudOcrAndOut() {
        // Cloud OCR is switched on before the screen opens, so the Google sign-in also signs into
        // Firebase, which the later firebaseAuth check relies on.
        CardUtils.getPreferences(app).edit().putBoolean(app.getString(R.string.is_cloud_ocr), true).commit();
        AccountActivity a = open(AccountActivity.class, null);
        assertRow(a, R.id.google_account_name, R.id.google_mail, R.id.google_sub_title, null, null);

        a.findViewById(R.id.google_button).performClick();
        // The button starts the sign-in activity for a result; the test never runs that activity
        // and instead feeds its answer back with receiveResult.
        ShadowActivity.IntentForResult signIn = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull("sign-in screen started", signIn);
        // What Google's sign-in screen hands back: the account, with the ID token the row asked for.
        GoogleSignInAccount account = GoogleSignInStandIn.signIn(a, "ann@example.com");
        Intent data = new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        shadowOf(a).receiveResult(signIn.intent, Activity.RESULT_OK, data);
        // Lets the result handling, and the Firebase sign-in that follows it, finish on the main
        // looper before asserting.
        shadowOf(Looper.getMainLooper()).idle();
        assertRow(a, R.id.google_account_name, R.id.google_mail, R.id.google_sub_title, "Stand-in User", "ann@example.com");
        assertNotNull("Firebase signed in", a.firebaseAuth.getCurrentUser());

        signOutThrough(a, R.id.google_button);
        assertRow(a, R.id.google_account_name, R.id.google_mail, R.id.google_sub_title, null, null);
        // Sign-out clears both Google's last signed-in account and the Firebase user.
        assertNull(GoogleSignIn.getLastSignedInAccount(a));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void salesforceRowSignsInAndOut() throws Exception {
        AccountActivity a = open(AccountActivity.class, null);
        assertRow(a, R.id.salesforce_account_name, R.id.salesforce_mail, R.id.salesforce_sub_title, null, null);

        // The SDK's login flow ends by creating the account; then the row's client callback fills it.
        UserAccountManager.getInstance().createAccount(new UserAccount(new JSONObject()
                .put("authToken", "sf-token").put("displayName", "Sal Force").put("email", "sal@example.com")));
        // The account already exists when the button is clicked, so the row is filled at once,
        // without a looper idle.
        a.findViewById(R.id.salesforce_button).performClick();
        assertRow(a, R.id.salesforce_account_name, R.id.salesforce_mail, R.id.salesforce_sub_title, "Sal Force", "sal@example.com");

        // Opened again, the signed-in row offers sign-out.
        a = open(AccountActivity.class, null);
        // A fresh screen reads the stored account when it is created, so the row shows as signed
        // in before any tap.
        assertRow(a, R.id.salesforce_account_name, R.id.salesforce_mail, R.id.salesforce_sub_title, "Sal Force", "sal@example.com");
        signOutThrough(a, R.id.salesforce_button);
        assertRow(a, R.id.salesforce_account_name, R.id.salesforce_mail, R.id.salesforce_sub_title, null, null);
        // Sign-out removed the account, so the manager has no cached current user.
        assertNull(UserAccountManager.getInstance().getCachedCurrentUser());
    }

    @Test
    public void microsoftRowSignsInWithGraphProfileAndOut() throws Exception {
        // The server is stopped in finally, so it is shut down even when an assertion fails.
        ServiceReplacementServer server = ServiceReplacementServer.start();
        // Clearing the cached provider before and after keeps this test from reusing a provider
        // made by an earlier test, or leaving its own behind.
        GraphAuthProvider.instance = null;
        try {
            AccountActivity a = open(AccountActivity.class, null);
            assertRow(a, R.id.microsoft_account_name, R.id.microsoft_mail, R.id.microsoft_sub_title, null, null);

            a.findViewById(R.id.microsoft_button).performClick();
            // Sign-in finishes asynchronously, so this loop polls up to 800 times, calling
            // SampleCards.settle(1) each time, until the sub-title hides; if it never hides, the
            // next assertRow fails.
            for (int i = 0; i < 800 && a.findViewById(R.id.microsoft_sub_title).getVisibility() == View.VISIBLE; i++) {
                SampleCards.settle(1);
            }
            assertRow(a, R.id.microsoft_account_name, R.id.microsoft_mail, R.id.microsoft_sub_title, "Stand-in User", "user@example.com");
            // accountName takes the display name of the Graph profile.
            assertEquals("Stand-in User", a.accountName);

            signOutThrough(a, R.id.microsoft_button);
            assertRow(a, R.id.microsoft_account_name, R.id.microsoft_mail, R.id.microsoft_sub_title, null, null);
            // Sign-out clears accountName as well as the row.
            assertNull(a.accountName);
            // Signed out of MSAL too: a new screen finds no account.
            assertRow(open(AccountActivity.class, null), R.id.microsoft_account_name, R.id.microsoft_mail, R.id.microsoft_sub_title, null, null);
        } finally {
            GraphAuthProvider.instance = null;
            server.stop();
        }
    }
}
