/*
 * Runs when the REST client has been authenticated for an export. It publishes the client through
 * the static ExportService.salesforceClient and shows an export progress sheet. It then starts
 * ExportService with the dialog's contact ids and export state, and dismisses the export dialog.
 */
package app.listeners;

import android.content.Intent;
import android.os.Build;

import androidx.fragment.app.DialogFragment;

import com.melrofen.digicard.ExportDialog;
import com.melrofen.digicard.ExportService;
import com.salesforce.androidsdk.rest.ClientManager;
import com.salesforce.androidsdk.rest.RestClient;

public final class ExportClientCallback implements ClientManager.RestClientCallback {

    public final ExportDialog fragment;

    public ExportClientCallback(ExportDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void authenticatedRestClient(RestClient client) {
        //Nothing to do once the fragment is detached
        if (fragment.getActivity() == null) return;

        //Open export progress sheet
        DialogFragment sheet = new ExportProgressSheet();
        // The client is stored in the static field before the service starts, because the intent
        // carries only contact ids and the export state.
        ExportService.salesforceClient = client;
        sheet.show(fragment.getActivity().getSupportFragmentManager(), "export_progress_bottom_dialog");

        //Start export service in background
        Intent serviceIntent = new Intent(fragment.getActivity(), ExportService.class);
        serviceIntent.putIntegerArrayListExtra("contact_list", fragment.contactIds);
        serviceIntent.putExtra("export_state", fragment.exportState);
        // On Android O and later the service is started as a foreground service; older versions
        // use startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            fragment.getActivity().startForegroundService(serviceIntent);
        } else {
            fragment.getActivity().startService(serviceIntent);
        }

        //Dismiss dialog
        fragment.dismiss();
    }
}
