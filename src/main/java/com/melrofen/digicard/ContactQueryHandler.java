package com.melrofen.digicard;

import com.salesforce.androidsdk.rest.ApiVersionStrings;
import com.salesforce.androidsdk.rest.ClientManager;
import com.salesforce.androidsdk.rest.RestClient;
import com.salesforce.androidsdk.rest.RestRequest;
import com.salesforce.androidsdk.rest.RestResponse;

import java.io.UnsupportedEncodingException;

import importer.ImportTask;

/**
 * The listener for when the connection to the Salesforce Domain is established; it queries
 * the Salesforce contacts.
 */
public final class ContactQueryHandler implements ClientManager.RestClientCallback {
    public final ImportBottomSheetFragment fragment;

    /**
     * This constructor sets the fragment variable.
     *
     * @param fragment the import fragment that is dismissed once the query is done.
     */
    public ContactQueryHandler(ImportBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void authenticatedRestClient(RestClient client) {
        // The request is built before sending, so an encoding failure means no query is sent.
        try {
            RestRequest contactQuery =
                    RestRequest.getRequestForQuery(ApiVersionStrings.getVersionNumber(fragment.getActivity()),
                            "SELECT Id, Name, Email, Fax, HomePhone, MobilePhone, OtherAddress, " +
                                    "OtherPhone, Phone, Title, Department, MailingAddress, PhotoUrl, " +
                                    "Account.Id, Account.Name, Account.Website FROM Contact  ORDER " +
                                    "BY Name ASC");
            RestClient.AsyncRequestCallback callback = new QueryCallback(this);
            client.sendAsync(contactQuery, callback);
        } catch (UnsupportedEncodingException e) {
            // On failure the fragment is still closed, so the import dialog does not stay open.
            e.printStackTrace();
            // run the appropriate task to be done when an error occurs
            if (fragment.getActivity() != null) {
                // The dismissal is posted with runOnUiThread and skipped if the fragment has lost
                // its activity.
                fragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fragment.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Callback of the Salesforce contacts query; the tasks it posts dismiss the handler's fragment.
     */
    static class QueryCallback implements RestClient.AsyncRequestCallback {
        public final ContactQueryHandler handler;

        /**
         * This constructor initializes the handler
         *
         * @param handler the handler that issued the query.
         */
        QueryCallback(ContactQueryHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onSuccess(RestRequest request, RestResponse result) {
            // The records go to the ImportTask that the service runs for StartImportTask's request.
            ImportTask.response = result;
            if (handler.fragment.getActivity() != null) {
                // On success, StartImportTask closes the fragment and then notifies the import
                // host.
                handler.fragment.getActivity().runOnUiThread(new StartImportTask(this));
            }
        }

        @Override
        public void onError(Exception exception) {
            // On error the fragment is only dismissed; the import host is not notified.
            exception.printStackTrace();
            if (handler.fragment.getActivity() != null) {
                handler.fragment.getActivity().runOnUiThread(new DismissDialogTask(this));
            }
        }
    }
}
