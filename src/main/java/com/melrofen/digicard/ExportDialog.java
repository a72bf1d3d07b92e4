package com.melrofen.digicard;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melrofen.digicard.data.Contacts;
import com.salesforce.androidsdk.app.SalesforceSDKManager;
import com.salesforce.androidsdk.rest.ClientManager;

import auth.SignInHelper;
import app.listeners.CardUtils;
import app.listeners.ExportClientCallback;
import app.listeners.ExportProgressSheet;
import app.listeners.PremiumGateListener;
import app.listeners.PremiumGateListener2;
import app.listeners.PremiumOrExportClickListener;
import app.listeners.ProgressModeBackListener;
import app.listeners.ProgressModeFrontListener;
import app.listeners.RetryClickListener;
import app.listeners.ShowProgressListener;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * This Bottom Dialog is responsible for providing Export Menu Options and initiating
 * the Export Process.
 */
public class ExportDialog extends BottomSheetDialogFragment implements PremiumBottomDialog.PremiumDialogListener {
    /**
     * Represents the default (Android Contacts) Export.
     */
    public static final int DEFAULT_MODE = 0;

    /**
     * If {@code exportState} value is 1, then connect to Google Account to initiate sign-in
     * Protocol
     */
    private static final int ACCOUNT_MODE = 1;

    /**
     * Represents the E-Vcard generation mode.
     */
    private static final int VCARD_MODE = 2;

    /**
     * Represents the Excel CSV generation mode
     */
    private static final int EXCEL_MODE = 3;

    /**
     * Represents the Google CSV generation mode
     */
    private static final int GOOGLE_MODE = 4;

    /**
     * Represents the Outlook CSV generation mode
     */
    private static final int OUTLOOK_MODE = 5;

    /**
     * Represents the Salesforce Contact Save mode.
     */
    public static final int SALESFORCE_MODE = 10;

    /**
     * This is request code when signing in to a Google Account via the GMS sign-in screen.
     */
    private static final int SIGN_CODE = 101;

    /**
     * This is request code when saving contacts as a CSV or VCF file, which requires the user
     * to pick the document in which the exported data is saved.
     */
    private static final int SAVE_CODE = 112;

    /**
     * This is request code when write/read from user's default Android Contacts requires user
     * to grant permissions.
     */
    private static final int READ_CODE = 102;

    /**
     * This request code is handled together with the Google contacts permission request.
     */
    public static final int SALESFORCE_CODE = 105;

    /**
     * Stores IDs of the contacts to be exported.
     */
    public ArrayList<Integer> contactIds;

    /**
     * This member field stores the value of {@code Contacts.getName()} if the user tries to
     * export only a single contact. It is used to set the default File Name when saving
     * the contact as a VCF file or CSV file.
     */
    public String contactName;

    /**
     * Stores the current state of the export process.
     */
    public int exportState;

    /**
     * Creates a new export dialog and sets the initial export state based on the provided arguments.
     *
     * @param savedInstanceState the saved instance state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before the arguments are read, so anything it sets up does not depend on the
        // contact list.
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Theme_MaterialComponents_DayNight_BottomSheetDialog);
        // With no arguments, contactIds stays null and exportState keeps Java's default 0, which
        // equals DEFAULT_MODE.
        if (getArguments() != null) {
            ArrayList<Contacts> contacts =
                    getArguments().getParcelableArrayList("contact_list");
            // Only the IDs are kept, in list order; these are what startExportService hands to
            // ExportService under "contact_list".
            contactIds = new ArrayList<>();
            if (contacts != null) {
                for(Contacts contact: contacts) {
                    contactIds.add(contact.getId());
                }
                // contactName is set only for exactly one contact; file exports then suggest that
                // name instead of the generic DigiCard file name.
                if(contacts.size() == 1) {
                    contactName = contacts.get(0).getName();
                } else {
                    contactName = null;
                }
                exportState = DEFAULT_MODE;
            } else {
                // Without a contact list there is nothing to export, so dismiss() is called and
                // contactIds is left empty.
                dismiss();
            }
        }
    }

    /**
     * Creates and configures the Export Menu Options within the export bottom dialog
     * and sets up their respective click listeners.
     *
     * @param inflater           the layout inflater
     * @param container          the parent view to which the fragment should be attached
     * @param savedInstanceState a saved instance state from a previous invocation (if any)
     * @return the view for the fragment
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.export_bottom_dialog, container, false);
        AppCompatButton cancel = view.findViewById(R.id.cancel_button);
        ProgressBar spinner = view.findViewById(R.id.progress_bar);
        View blockView = view.findViewById(R.id.block_view);
        TextView deviceContacts = view.findViewById(R.id.device_contact_button);
        TextView googleContacts = view.findViewById(R.id.google_contacts_button);
        TextView vCards = view.findViewById(R.id.v_card_button);
        TextView excel = view.findViewById(R.id.excel_button);
        TextView outlook = view.findViewById(R.id.outlook_csv_button);
        TextView google = view.findViewById(R.id.google_csv_button);
        TextView salesforce = view.findViewById(R.id.salesforce_button);
        // Every option listener shares the same spinner and blockView instances and holds a
        // reference to this fragment.
        deviceContacts.setOnClickListener(
                new RetryClickListener(this, spinner, blockView)
        );
        googleContacts.setOnClickListener(
                new PremiumGateListener(this, spinner, blockView)
        );
        salesforce.setOnClickListener(
                new PremiumGateListener2(this, spinner, blockView)
        );
        vCards.setOnClickListener(
                new ShowProgressListener(this, spinner, blockView)
        );
        google.setOnClickListener(
                new ProgressModeFrontListener(this, spinner, blockView)
        );
        outlook.setOnClickListener(
                new PremiumOrExportClickListener(this, spinner, blockView)
        );
        excel.setOnClickListener(
                new ProgressModeBackListener(this, spinner, blockView)
        );
        // Only non-premium users get the greyed text and trailing crowns; isPremium() is also
        // false while detached, and the getActivity() check guards the getResources() calls below.
        if (!isPremium() && getActivity() != null) {
            excel.setTextColor(getResources().getColor(R.color.secondary_text));
            google.setTextColor(getResources().getColor(R.color.secondary_text));
            outlook.setTextColor(getResources().getColor(R.color.secondary_text));
            googleContacts.setTextColor(getResources().getColor(R.color.secondary_text));
            salesforce.setTextColor(getResources().getColor(R.color.secondary_text));
            Drawable crown = ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.icon_crown, null);
            Drawable googleDraw = ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.icon_export_google, null);
            Drawable salesForce = ResourcesCompat.getDrawable(getActivity().getResources(),R.drawable.icon_export_salesforce,null);
            Drawable csvIcon = ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.icon_csv, null);
            if (crown != null) {
                // mutate() gives this drawable its own state, so the tint does not spread to other
                // users of the same resource.
                crown.mutate().setColorFilter(getResources().getColor(R.color.secondary_text),
                        PorterDuff.Mode.SRC_IN);
            }
            if (csvIcon != null) {
                csvIcon.mutate().setColorFilter(getResources().getColor(R.color.header_color),
                        PorterDuff.Mode.SRC_IN);
            }
            // One crown instance is shared by five buttons and one csvIcon by three, so each tint
            // is applied once for all of them.
            googleContacts.setCompoundDrawablesRelativeWithIntrinsicBounds(googleDraw, null, crown, null);
            salesforce.setCompoundDrawablesRelativeWithIntrinsicBounds(salesForce, null, crown, null);
            excel.setCompoundDrawablesRelativeWithIntrinsicBounds(csvIcon, null, crown, null);
            google.setCompoundDrawablesRelativeWithIntrinsicBounds(csvIcon, null, crown, null);
            outlook.setCompoundDrawablesRelativeWithIntrinsicBounds(csvIcon, null, crown, null);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return view;
    }


    /**
     * Starts the export for the current {@code exportState}: requests the needed permissions,
     * the Google sign-in, the destination document or the Salesforce client. After the
     * required checks have been made, the processing is delegated to {@code startExportService()}.
     *
     */
    public final void startExport() {
        // exportState must hold one of the mode constants; any other value falls to default and
        // nothing starts.
        switch (exportState) {
            case DEFAULT_MODE: {
                if (getActivity() == null) {
                    return;
                }
                // Device export needs both contacts permissions; if either is missing, both are
                // requested together.
                if (getActivity().checkSelfPermission((Manifest.permission.WRITE_CONTACTS)) == PackageManager.PERMISSION_GRANTED &&
                        getActivity().checkSelfPermission((Manifest.permission.READ_CONTACTS)) == PackageManager.PERMISSION_GRANTED) {
                    startExportService(null);
                } else if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CONTACTS) ||
                        shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                    // The answer arrives in onRequestPermissionsResult under READ_CODE.
                    requestPermissions(new String[]{Manifest.permission.WRITE_CONTACTS,
                            Manifest.permission.READ_CONTACTS}, READ_CODE);
                } else {
                    requestPermissions(new String[]{Manifest.permission.WRITE_CONTACTS,
                            Manifest.permission.READ_CONTACTS}, READ_CODE);
                }
            }
            break;
            case ACCOUNT_MODE: {
                if (getActivity() == null) {
                    return;
                }
                Scope scope = new Scope("https://www.googleapis.com/auth/contacts");
                // An account that already holds the contacts scope skips the sign-in screen and
                // goes straight to the permission check.
                GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(getActivity());
                if (account != null && account.getGrantedScopes().contains(scope)) {
                    requestGoogleSignIn();
                } else {
                    if (getActivity() == null) {
                        return;
                    }
                    Scope scopeC = new Scope("https://www.googleapis.com/auth/contacts");
                    Scope scopeDrive = new Scope("https://www.googleapis.com/auth/drive.appdata");
                    // default sign-in options extended with the scopes requested here
                    GoogleSignInOptions.Builder builder =
                            new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
                    // The drive.appdata scope is requested again only if the account already
                    // granted it, so it is kept on a new sign-in.
                    if (account != null && account.getGrantedScopes().contains(scopeDrive)) {
                        builder.requestScopes(scopeDrive, scopeC);
                    } else {
                        builder.requestScopes(scopeC);
                    }
                    GoogleSignInOptions options = builder.requestEmail().build();
                    // The sign-in result returns to onActivityResult under SIGN_CODE.
                    startActivityForResult(GoogleSignIn.getClient(getActivity(), options).getSignInIntent(),
                            SIGN_CODE);
                }
            }
            break;
            case VCARD_MODE:
                // falls through: every file export picks its destination document the same way.
            case GOOGLE_MODE:
                // falls through to the shared file export handling.
            case EXCEL_MODE:
                // falls through to the shared file export handling.
            case OUTLOOK_MODE: {
                Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                String fileName;
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // Stays empty while detached, giving names without a suffix such as
                // "DigiCardExcel.csv".
                String uniqueID = "";
                if (getActivity() != null) {
                    SharedPreferences preferences = CardUtils.getPreferences(getActivity());
                    // A stored 5 gives the suffix " (5)" and stores 6; vCard exports advance the
                    // counter too, though their names ignore it.
                    int count = preferences.getInt("unique_integer", 1);
                    uniqueID = " (" + count + ")";
                    // Once the suffix reaches 101, 1 is stored next, so suffixes run from 1 to 101
                    // and then repeat.
                    count = (count > 100) ? 0 : count;
                    preferences.edit().putInt("unique_integer", count + 1).apply();
                }
                switch (exportState) {
                    case GOOGLE_MODE:
                        fileName = (contactName != null) ? contactName + uniqueID + ".csv" :
                                "DigiCardGoogle" + uniqueID + ".csv";
                        intent.setType("text/csv");
                        break;
                    case EXCEL_MODE:
                        fileName = (contactName != null) ? contactName + uniqueID + ".csv" :
                                "DigiCardExcel" + uniqueID + ".csv";
                        intent.setType("text/csv");
                        break;
                    case OUTLOOK_MODE:
                        fileName = (contactName != null) ? contactName + uniqueID + ".csv" :
                                "DigiCardOutlook" + uniqueID + ".csv";
                        intent.setType("text/csv");
                        break;
                    default:
                        /* vCard (.vcf) export: if the contactName is null, the user is exporting
                         * all contacts and hence the default file name DigiCardContacts is used */
                        fileName = (contactName != null) ? contactName + ".vcf" :
                                "DigiCardContacts.vcf";
                        intent.setType("text/x-vcard");
                        break;
                }
                // EXTRA_TITLE is only the suggested name; the user picks the final document, whose
                // URI returns under SAVE_CODE.
                intent.putExtra(Intent.EXTRA_TITLE, fileName);
                startActivityForResult(intent, SAVE_CODE);
            }
            break;
            case SALESFORCE_MODE: {
                // The client manager is built from the SDK's current user and login options;
                // ExportClientCallback receives this fragment to continue the export.
                String userId = SalesforceSDKManager.getInstance().getAccountType();
                ClientManager.LoginOptions loginOptions =
                        SalesforceSDKManager.getInstance().getLoginOptions();
                ClientManager manager = new ClientManager(getActivity(), userId,
                        loginOptions, true);
                manager.getRestClient(getActivity(),
                        new ExportClientCallback(this));
            }
            break;
            default:
                // nothing happens.
        }
    }


    /**
     * This method receives the URI (destination to which the export data is to be saved, if the
     * export data is to be saved onto a file) and initializes the Export Service.
     *
     * @param destination the {@link Uri} representing the export data file, if it is to be
     *                    saved to a file.
     */
    public final void startExportService(Uri destination) {
        // Nothing is started once the fragment has lost its activity.
        if (getActivity() == null) {
            return;
        }
        // show the Progress Bar to indicate the current state of the export process
        new ExportProgressSheet().show(getActivity()
                .getSupportFragmentManager(), "export_progress_bottom_dialog");
        // Invoke the Export Service to perform the actual export task
        Intent intent = new Intent(getActivity(), ExportService.class);
        // The destination is set as intent data only for file exports; account and device exports
        // pass null and send no data.
        intent.putIntegerArrayListExtra("contact_list", contactIds);
        intent.putExtra("export_state", exportState);
        if (destination != null) {
            intent.setData(destination);
        }
        // From API 26 on, background service starts are restricted, so a foreground start is used
        // and the service has to call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getActivity().startForegroundService(intent);
        } else {
            getActivity().startService(intent);
        }
        // dismiss the export dialog
        dismiss();
    }

    /**
     * Makes sure the signed-in Google Account has granted access to its contacts, requesting
     * that access through the GMS Library if needed, and otherwise starts the export.
     */
    public final void requestGoogleSignIn() {
        if (getActivity() == null) {
            return;
        }
        // check if the user has granted permission to write to Google Account
        Scope scope = new Scope("https://www.googleapis.com/auth/contacts");
        // Request code 104 matches the literal case in onActivityResult; change both together.
        if (!GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(getActivity()), scope)) {
            // request the user to allow access
            GoogleSignIn.requestPermissions(getActivity(), 104,
                    GoogleSignIn.getLastSignedInAccount(getActivity()), scope);
        } else {
            // access is granted, so initiate the export on the Export Service
            startExportService(null);
        }
    }


    /**
     * This method is invoked when there is a result from the activity that is launched for result.
     * @param requestCode the unique code which allows the developer to recognize from which
     *                    activity the data is coming from.
     * @param resultCode the result code which identifies whether the activity was successful in
     *                   what it was supposed to do.
     * @param data the data or key-value pairs passed from the activity that was launched for
     *             result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getActivity() == null) {
            return;
        }
        switch (requestCode) {
            case SIGN_CODE: {
                // A canceled or failed sign-in takes the else branch, which shows the sign_out
                // message.
                if (resultCode == Activity.RESULT_OK) {
                    final GoogleSignInAccount account =
                            GoogleSignIn.getLastSignedInAccount(getActivity());
                    /*only invoke the requestGoogleSignIn(), if the account is not null, meaning
                    * the user has signed into one of their Google Accounts */
                    if (account != null) {
                        requestGoogleSignIn();
                    }
                } else {
                    // sign out the Google Account and ask the user to sign in from beginning
                    SignInHelper.getSignInClient(getActivity()).signOut();
                    Toast.makeText(getActivity(), getString(R.string.sign_out),
                            Toast.LENGTH_LONG).show();
                }
            }
            break;
            case SAVE_CODE: {
                // Only RESULT_OK with a non-null URI starts the export; every other outcome ends
                // in dismiss().
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            startExportService(uri);
                        } else {
                            // A result without a URI closes the dialog without showing the cancel
                            // message.
                            dismiss();
                        }
                    } else {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), getActivity()
                                            .getString(R.string.export_cancel),
                                    Toast.LENGTH_SHORT).show();
                            dismiss();
                        }
                    }
                } else {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), getActivity()
                                        .getString(R.string.export_cancel),
                                Toast.LENGTH_SHORT).show();
                        dismiss();
                    }
                }
            }
            break;
            // Both codes come from flows that only need approval, so RESULT_OK alone starts the
            // export with no destination.
            case SALESFORCE_CODE:
                // falls through: both request codes are handled the same way.
            case 104: {
                if (resultCode == Activity.RESULT_OK) {
                    startExportService(null);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.sign_permission),
                            Toast.LENGTH_LONG).show();
                }
            }
        }
    }


    /**
     * This method checks whether the user is premium or not, using the {@code is_premium} key
     * of the app's SharedPreferences.
     *
     * @return true if the user is premium and false if the user is not premium
     */
    public final boolean isPremium() {
        // Detached fragments are treated as non-premium.
        if (getActivity() == null) {
            return false;
        }
        SharedPreferences sharedPrefs = CardUtils.getPreferences(getActivity());
        // A missing "is_premium" key also counts as non-premium.
        return sharedPrefs.getBoolean("is_premium", false);
    }

    /**
     * Displays a Toast message to notify the user that the export was canceled.
     *
     * @param dialog the dialog (this, in this case) that is currently being canceled.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Only the message is shown here; a cancel while detached is silent.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.export_cancel),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * If the user requests to upgrade from this Dialog, then the PremiumActivity is started.
     */
    @Override
    public void onUpgrade() {
        Intent intent = new Intent(getActivity(), PremiumActivity.class);
        startActivity(intent);
    }

    /**
     * This method is called when the contacts permissions for the Export Action are either
     * granted or denied. If the permission is granted, {@code startExportService()} is called;
     * otherwise a Toast message tells the user that the permission is needed.
     *
     * @param requestCode  the unique code used to identify from where the permissions have been
     *                     requested
     * @param permissions  an array of permissions in the order in which they were requested.
     * @param grantResults an array corresponding to the result of each permission request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only READ_CODE is handled; other request codes are ignored.
        switch (requestCode) {
            case READ_CODE: {
                // Only grantResults[0], the WRITE_CONTACTS entry in request order, decides; an
                // empty array from an interrupted request counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startExportService(null);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.sign_permission), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

}
