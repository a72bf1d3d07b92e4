/*
 * Bottom sheet that lists contact-import sources and starts the chosen import through the main
 * activity. onCreateView wires each row to a listener class and, when the stored premium flag is
 * not set, greys the rows and tints their icons. Sign-in and permission results come back through
 * onActivityResult and onRequestPermissionsResult, and each successful path ends in startImport.
 * startImport shows the progress bar, passes an import id to the host and dismisses the sheet. The
 * host is held in the static importHost field, which must refer to a MainActivity before an import
 * or upgrade runs.
 */
package com.melrofen.digicard;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import auth.SignInHelper;
import app.listeners.CardUtils;
import app.listeners.ClickHandler;
import app.listeners.ContactsPermissionClickListener;
import app.listeners.GoogleSignInClickListener;
import app.listeners.MsalAuthHelper;
import app.listeners.PremiumClickListener;
import app.listeners.PremiumDialogClickListener;

/*
================================= The ImportBottomSheetFragment  =======================================================================================
=
= This is a dialog that shows options for import either from Device contacts, Google Contacts, Outlook contacts
= or Salesforce Customer list.
========================================================================================================================================================================================================================================================================================================================================================= */
public class ImportBottomSheetFragment extends BottomSheetDialogFragment implements PremiumBottomDialog.PremiumDialogListener
{
    /**
     * Marker type with no methods. Every use casts the host to MainActivity, so only a
     * MainActivity works as host.
     */
    public interface ImportSheetHost { }

    /**
     * Static, so it is shared by every instance and stays set after the sheet is dismissed. It is
     * read in startImport and onUpgrade.
     */
    public static ImportSheetHost importHost;        // the implementing activity instance

    /**
     * Obtained in onCreate only when the fragment has an activity; otherwise it stays null.
     */
    public MsalAuthHelper contactsClient = null;



    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is built, for the DayNight bottom-sheet
        // theme to apply.
        setStyle(STYLE_NORMAL, R.style.Theme_MaterialComponents_DayNight_BottomSheetDialog);

        if(getActivity() != null) { contactsClient = MsalAuthHelper.getInstance(getActivity().getApplicationContext()); }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the dialog fragment adds the returned view itself.
        View v = inflater.inflate(R.layout.import_bottom_sheet_layout, container, false);

        AppCompatButton cancelButton = v.findViewById(R.id.cancel_button);
        ProgressBar progressBar = v.findViewById(R.id.progress_bar);
        TextView deviceButton = v.findViewById(R.id.device_contact_button);
        TextView googleContactsButton = v.findViewById(R.id.google_contacts_button);
        TextView outlookButton = v.findViewById(R.id.outlook_button);
        TextView salesforceButton = v.findViewById(R.id.salesforce_button);


        // The first three listeners receive the fragment and the shared progress bar; the last one
        // receives the fragment and 0 instead.
        deviceButton.setOnClickListener(new ContactsPermissionClickListener(this, progressBar));
        googleContactsButton.setOnClickListener(new GoogleSignInClickListener(this, progressBar));
        outlookButton.setOnClickListener(new PremiumDialogClickListener(this, progressBar));
        salesforceButton.setOnClickListener(new PremiumClickListener(this, 0));

        // set appropriate text color
        if(!isPremium() && getActivity() != null)
        {
            deviceButton.setTextColor(ResourcesCompat.getColor(getActivity().getResources(), R.color.secondary_text, null));
            googleContactsButton.setTextColor(ResourcesCompat.getColor(getActivity().getResources(), R.color.secondary_text, null));
            outlookButton.setTextColor(ResourcesCompat.getColor(getActivity().getResources(), R.color.secondary_text, null));
            salesforceButton.setTextColor(ResourcesCompat.getColor(getActivity().getResources(), R.color.secondary_text, null));

            Drawable arrow = ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.ic_chevron_right_24px, null);
            Drawable googleIcon = ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.ic_google_contacts_24, null);
            Drawable deviceIcon = ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.ic_new_contact_24px, null);
            Drawable outlookIcon = ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.ic_outlook_24px, null);
            Drawable salesForceIcon = ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.ic_salesforce_24px, null);


            // Each drawable may be null, and a null one is left out of the compound drawables.
            if (arrow != null)
            {
                arrow.mutate().setColorFilter(ResourcesCompat.getColor(getActivity().getResources(), R.color.secondary_text, null), PorterDuff.Mode.SRC_IN);
            }

            if (deviceIcon != null) { deviceIcon.mutate().setColorFilter(ResourcesCompat.getColor(getActivity().getResources(), R.color.header_color, null), PorterDuff.Mode.SRC_IN); }
            if (deviceIcon != null) { deviceIcon.mutate().setColorFilter(ResourcesCompat.getColor(getActivity().getResources(), R.color.header_color, null), PorterDuff.Mode.SRC_IN); }

            deviceButton.setCompoundDrawablesRelativeWithIntrinsicBounds(deviceIcon, null, arrow, null);
            googleContactsButton.setCompoundDrawablesRelativeWithIntrinsicBounds(googleIcon, null, arrow, null);
            outlookButton.setCompoundDrawablesRelativeWithIntrinsicBounds(outlookIcon, null, arrow, null);
            salesforceButton.setCompoundDrawablesRelativeWithIntrinsicBounds(salesForceIcon, null, arrow, null);
        }

        // Cancel is handled by ClickHandler with the fragment and the code 1.
        cancelButton.setOnClickListener(new ClickHandler(this, 1));

        return v;
    }

    /**
     * Only request code 102 is handled. A granted first permission starts import 1, while a denial
     * or an empty result array, as from a cancelled request, dismisses the sheet.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        if (requestCode == 102)
        {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                startImport(1);
            } else
            {
                dismiss();
            }
        }
    }

    /**
     * Handles request code 101 and the contacts-access codes 104 and 105. Nothing runs once the
     * fragment is detached, because both paths need the activity.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if(getActivity() == null) { return; }

        // if the Google Sign-In intent was returned, check if sign-in was successful and
        // then request access to the contacts
        if (requestCode == 101)
        {
            // A successful result continues to requestContactsPermission only when an account is
            // found; RESULT_OK with no account does nothing. Any other result signs out and shows
            // a toast.
            if (resultCode == Activity.RESULT_OK)
            {
                GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(getActivity());

                if (account != null)
                {
                    requestContactsPermission();        // first check if read contacts access was granted
                }
            } else                                  // there was some error on account selection
            {
                SignInHelper.getSignInClient(getActivity()).signOut();
                Toast.makeText(getActivity(), getString(R.string.sign_out), Toast.LENGTH_LONG).show();
            }
        }
        else if(requestCode == 104 || requestCode == 105)        // if the contacts permission request returned, start import
        {
            // When access is granted, import 3 starts; otherwise only a toast appears and the
            // sheet stays open.
            if (resultCode == Activity.RESULT_OK)
            {
                startImport(3);

            }else                   // the permission was not granted
            {
                Toast.makeText(getActivity(), getString(R.string.sign_permission), Toast.LENGTH_LONG).show();
            }
        }
    }



    // check if read access to contacts is permitted
    public final void requestContactsPermission()
    {
        // Returns early when detached, because the account lookup and the request both need the
        // activity.
        if(getActivity() == null) { return; }

        Scope scope = new Scope("https://www.googleapis.com/auth/contacts");                                  // request permission to access contacts

        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(getActivity());

        // check if Permission was granted
        if (!GoogleSignIn.hasPermissions(account, scope))
        {
            // Uses request code 104, one of the two codes onActivityResult treats as the
            // contacts-access result. When access is already held, import 3 starts at once.
            GoogleSignIn.requestPermissions(getActivity(), (104), GoogleSignIn.getLastSignedInAccount(getActivity()), scope);
        }
        else
        {
            startImport(3);
        }

    }

    /**
     * Reads the is_premium flag from CardUtils preferences. The result is false when detached or
     * when the flag was never stored.
     */
    public final boolean isPremium()
    {
        if(getActivity() == null) { return false; }

        SharedPreferences pref = CardUtils.getPreferences(getActivity());
        return pref.getBoolean("is_premium", false);
    }

    /**
     * Shows the progress bar only if the view still exists. It then hands the import of the given
     * type to the host and calls dismiss().
     */
    public final void startImport(int id)
    {
        // The progress bar is looked up again by id rather than kept from onCreateView. This step
        // is skipped once the view no longer exists.
        if(getView() != null)
        {
            ProgressBar progressBar = getView().findViewById(R.id.progress_bar);
            progressBar.setVisibility(View.VISIBLE);
        }

        // Without an activity or a host, nothing is imported, but dismiss() still runs below.
        if(getActivity() != null && importHost != null)
        {
            ((MainActivity)importHost).startContactImport(id, null, null, null, null);
        }

        dismiss();
    }



    /**
     * Called through PremiumBottomDialog.PremiumDialogListener. It uses the static host as the
     * Context, so it does not need this fragment to be attached, but importHost must be set.
     */
    @Override
    public final void onUpgrade()
    {
        // open the premium screen, from the host: the source's click dismissed this sheet before the
        // premium sheet showed, so it has no activity of its own any more
        Intent intent = new Intent((MainActivity) importHost, PremiumActivity.class);
        ((MainActivity) importHost).startActivity(intent);
    }

}
