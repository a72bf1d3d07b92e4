/*
 * Reads the handed-over response once, walks its records array and builds one Contacts per named
 * record, gathering phones, fax and addresses into parallel per-block lists that DataConverter
 * then turns into the row's fields. The finished list, or null on any error, goes out in one local
 * broadcast through broadcast. Response must be set before each run, since run clears it; a run
 * that finds null treats it as zero records and broadcasts an empty list as type 9.
 */
package importer;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.DataConverter;
import com.salesforce.androidsdk.rest.RestResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.listeners.CardAddress;

/**
 * Turns the records of the Salesforce contacts query (ContactQueryHandler) into Contacts rows and
 * reports them to the import sheet as list type 9, the way ContactsCallback reports a Graph page
 * (list type 8). ImportService runs it for request 7; the sheet's request 8 then stores the picked
 * rows.
 */
public final class ImportTask {

    /**
     * The query's response, handed over by ContactQueryHandler before it asks the service to run
     * this task; taken (and cleared) by run.
     */
    public static volatile RestResponse response;

    public final void run(Context context) {
        RestResponse result = response;
        response = null;
        ArrayList<Contacts> contactsList = new ArrayList<>();
        try {
            // A missing or non-array records value makes optJSONArray return null, which the loop
            // condition treats as no records, so the result is an empty list rather than an error.
            JSONArray records = result == null ? new JSONArray() : result.asJSONObject().optJSONArray("records");
            int index = 0;
            Integer one = 1;
            for (int r = 0; records != null && r < records.length(); r++) {
                JSONObject record = records.getJSONObject(r);
                // Trimming first means a name of only spaces counts as empty and the record is
                // dropped.
                String name = text(record, "Name").trim();
                // A record without a name is skipped, and the ids below run without gaps.
                if (name.isEmpty()) continue;
                // Ids start at 1 and count only kept records: records named A, blank, B get ids 1
                // and 2.
                index++;
                Contacts imported = new Contacts();
                imported.setName(name);
                if (!text(record, "Title").isEmpty()) imported.setTitle(text(record, "Title"));
                if (!text(record, "Department").isEmpty()) imported.setProfession(text(record, "Department"));
                JSONObject account = record.optJSONObject("Account");

                ArrayList<String> email = new ArrayList<>();
                ArrayList<String> emailLabel = new ArrayList<>();
                // Each value gets the label "0", so every value list stays as long as its label
                // list; e-mail, web and mobile hold at most one entry each.
                if (!text(record, "Email").isEmpty()) {
                    email.add(text(record, "Email"));
                    emailLabel.add("0");
                }
                ArrayList<String> webAddresses = new ArrayList<>();
                ArrayList<String> webLabels = new ArrayList<>();
                if (account != null) {
                    if (!text(account, "Name").isEmpty()) imported.setCompany(text(account, "Name"));
                    if (!text(account, "Website").isEmpty()) {
                        webAddresses.add(text(account, "Website"));
                        webLabels.add("0");
                    }
                }
                ArrayList<String> mobile = new ArrayList<>();
                ArrayList<String> mobileLabels = new ArrayList<>();
                if (!text(record, "MobilePhone").isEmpty()) {
                    mobile.add(text(record, "MobilePhone"));
                    mobileLabels.add("0");
                }

                // phoneNumber, faxNumber, addressNumber, coordinateNumber, category and otherValues
                // stay parallel: one entry per block, where a block is all phones and the fax
                // together, or one address.
                ArrayList<String> phone = new ArrayList<>();
                ArrayList<String> label = new ArrayList<>();
                ArrayList<String> phoneNumber = new ArrayList<>();
                ArrayList<String> fax = new ArrayList<>();
                ArrayList<String> faxLabel = new ArrayList<>();
                ArrayList<String> faxNumber = new ArrayList<>();
                ArrayList<String> address = new ArrayList<>();
                ArrayList<String> addressNumber = new ArrayList<>();
                ArrayList<String> coordinateNumber = new ArrayList<>();
                ArrayList<String> category = new ArrayList<>();
                ArrayList<String> otherValues = new ArrayList<>();

                // Phone, HomePhone and OtherPhone fill one list in that order, skipping the empty
                // ones.
                for (String key : new String[]{"Phone", "HomePhone", "OtherPhone"}) {
                    if (!text(record, key).isEmpty()) {
                        phone.add(text(record, key));
                        label.add("0");
                    }
                }
                if (!text(record, "Fax").isEmpty()) {
                    fax.add(text(record, "Fax"));
                    faxLabel.add("0");
                }
                // One shared block is added only if some phone or the fax exists: with Phone and
                // Fax set and the other phones empty, phoneNumber gets "1", faxNumber "1", and
                // addressNumber, coordinateNumber and category "0".
                if (!phone.isEmpty() || !fax.isEmpty()) {
                    phoneNumber.add(String.valueOf(phone.size()));
                    faxNumber.add(String.valueOf(fax.size()));
                    addressNumber.add("0");
                    coordinateNumber.add("0");
                    category.add("0");
                    otherValues.add("");
                }

                // Each non-blank address adds its own block after the phone block, with
                // addressNumber "1" and zero phone and fax counts; a record with phones and a
                // MailingAddress ends with two blocks.
                for (String key : new String[]{"MailingAddress", "OtherAddress"}) {
                    JSONObject compound = record.optJSONObject(key);
                    if (compound == null) continue;
                    CardAddress address2 = new CardAddress(context);
                    address2.setStreet(text(compound, "street"));
                    address2.setCity(text(compound, "city"));
                    address2.setState(text(compound, "state"));
                    address2.setCountry(text(compound, "country"));
                    address2.setPostalCode(text(compound, "postalCode"));
                    // An address whose parts are all empty adds no block.
                    if (!address2.isBlank()) {
                        address.add(address2.toJson());
                        addressNumber.add("1");
                        coordinateNumber.add("0");
                        phoneNumber.add("0");
                        faxNumber.add("0");
                        category.add("0");
                        otherValues.add("");
                    }
                }

                imported.setPhone(DataConverter.convertListToString(phone));
                imported.setPhoneLabel(DataConverter.convertListToString(label));
                imported.setPhoneNumber(DataConverter.convertListToString(phoneNumber));
                imported.setFax(DataConverter.convertListToString(fax));
                imported.setFaxNumber(DataConverter.convertListToString(faxNumber));
                imported.setFaxLabel(DataConverter.convertListToString(faxLabel));
                imported.setCategory(DataConverter.convertListToString(category));
                imported.setOtherValues(DataConverter.convertListToString(otherValues));
                imported.setCoordinateNumber(DataConverter.convertListToString(coordinateNumber));
                imported.setAddress(DataConverter.convertListToString(address));
                imported.setAddressNumber(DataConverter.convertListToString(addressNumber));
                // CategoryNumber is the block count, which every block list matches: from 0 up to
                // 3 blocks per record (one phone block and two addresses).
                imported.setCategoryNumber(category.size());
                imported.setId(index);
                // The Salesforce record id is kept in the notes field.
                imported.setNotes(text(record, "Id"));

                imported.setEmail(DataConverter.convertListToString(email));
                imported.setEmailLabel(DataConverter.convertListToString(emailLabel));
                // EmailNumber and webNumber are the list sizes, so each is 0 or 1.
                imported.setEmailNumber(email.size());

                imported.setWebAddress(DataConverter.convertListToString(webAddresses));
                imported.setWebLabel(DataConverter.convertListToString(webLabels));
                imported.setWebNumber(webAddresses.size());

                imported.setMobile(DataConverter.convertListToString(mobile));
                imported.setMobileLabel(DataConverter.convertListToString(mobileLabels));

                // ShowOn is set only for a record with at least one block; otherwise it keeps
                // whatever a new Contacts holds.
                if (imported.getCategoryNumber() > 0) {
                    imported.setShowOn(one);
                }
                contactsList.add(imported);
            }
        } catch (Exception e) {
            // Any exception, such as a records element that is not an object, drops every row
            // built so far and sends type 0 instead of 9.
            Log.e("SALESFORCE", "Error reading contacts", e);
            // As for a failed Graph fetch, a null list marks the failure.
            broadcast(context, null, 0);
            return;
        }
        // Reached only when every record was read; an empty list still goes out as type 9.
        broadcast(context, contactsList, 9);
    }

    // A JSON null or a missing key reads as "".
    private static String text(JSONObject object, String key) {
        // IsNull is true both for a missing key and for JSON null; checking it first keeps a JSON
        // null from coming back as the text "null".
        return object.isNull(key) ? "" : object.optString(key, "");
    }

    // State 1 of "ImportReceiver": the list the import sheet shows.
    private static void broadcast(Context context, ArrayList<Contacts> list, int importType) {
        // LocalBroadcastManager delivers only inside this app's process, to receivers registered
        // for this action; on failure the null list travels as a null extra.
        Intent intent = new Intent("ImportReceiver");
        intent.putExtra("state", 1);
        intent.putExtra("import_type", importType);
        intent.putParcelableArrayListExtra("contacts_list", list);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
