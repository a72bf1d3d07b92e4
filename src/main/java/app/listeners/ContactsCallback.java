/*
 * Converts one Microsoft Graph contact page into Contacts records for ImportService. success reads
 * only the current page and skips contacts whose trimmed given name plus surname is empty. For the
 * rest it copies title, company, profession, emails, the business home page, the mobile number,
 * phones and up to three postal addresses into parallel lists, which DataConverter flattens into
 * strings on each record. The finished list goes to broadcastImportState(1, list, 8), while
 * failure logs the exception and broadcasts (1, null, 0).
 */
package app.listeners;

import android.util.Log;

import com.melrofen.digicard.ImportService;
import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.DataConverter;
import com.microsoft.graph.concurrency.ICallback;
import com.microsoft.graph.core.ClientException;
import com.microsoft.graph.models.extensions.Contact;
import com.microsoft.graph.models.extensions.EmailAddress;
import com.microsoft.graph.models.extensions.PhysicalAddress;
import com.microsoft.graph.requests.extensions.IContactCollectionPage;

import java.util.ArrayList;
import java.util.List;

public final class ContactsCallback implements ICallback {
    public final ImportService importService;
    public ContactsCallback(ImportService importService) {
        this.importService = importService;
    }

    @Override
    public final void success(Object object) {
        // Only getCurrentPage is read; no further pages of the collection are requested here.
        IContactCollectionPage contactCollectionPage = (IContactCollectionPage) object;
        List<Contact> contacts = contactCollectionPage.getCurrentPage();
        ArrayList<Contacts> contactsList = new ArrayList<>();
        // A null or empty page still reaches the broadcast below, with an empty list.
        if (contacts != null && !contacts.isEmpty()) {
            // index counts only kept contacts and becomes each record's id, so ids run 1, 2, 3
            // with no gaps where entries were skipped.
            int index = 0;
            // This boxed 1 is reused as the phone category count and as the showOn value.
            Integer one = 1;
            for (Contact contact : contacts) {
                String firstName = contact.givenName != null ? contact.givenName : "";
                String lastName = contact.surname != null ? contact.surname : "";
                // trim drops the joining space when one part is missing: given "Ann" and no
                // surname the name is "Ann"; with neither part it is "" and the contact is
                // skipped.
                String name = (firstName + " " + lastName).trim();
                if (name.isEmpty()) continue;
                index++;
                Contacts imported = new Contacts();
                imported.setName(name);
                String title = contact.title;
                String company = contact.companyName;
                // jobTitle replaces title only when title is null, not when it is an empty string.
                if (contact.title == null) title = contact.jobTitle;
                if (title != null) imported.setTitle(title);
                if (company != null) imported.setCompany(company);

                if (contact.profession != null) imported.setProfession(contact.profession);

                List<EmailAddress> emailContacts = contact.emailAddresses;
                ArrayList<String> email = new ArrayList<>();
                ArrayList<String> emailLabel = new ArrayList<>();
                if (emailContacts != null && !emailContacts.isEmpty()){
                    for (EmailAddress address: emailContacts){
                        // Each email gets the label "0", so email and emailLabel always have the
                        // same length; a null address is added as it is.
                        email.add(address.address);
                        emailLabel.add("0");
                    }
                }
                ArrayList<String> webAddresses = new ArrayList<>();
                ArrayList<String> webLabels = new ArrayList<>();
                // At most one web address and one mobile number are taken, each labelled "0".
                if (contact.businessHomePage != null)  {
                    webAddresses.add(contact.businessHomePage);
                    webLabels.add("0");
                }
                ArrayList<String> mobile = new ArrayList<>();
                ArrayList<String> mobileLabels = new ArrayList<>();
                if (contact.mobilePhone != null) {
                    mobile.add(contact.mobilePhone);
                    mobileLabels.add("0");
                }

                List<String> businessPhone = contact.businessPhones;
                List<String> homePhone = contact.homePhones;
                PhysicalAddress businessAddress = contact.businessAddress;
                PhysicalAddress homeAddress = contact.homeAddress;
                PhysicalAddress otherAddress = contact.otherAddress;

                // The category lists are parallel: each category adds exactly one entry to
                // category, phoneNumber, faxNumber, addressNumber, coordinateNumber and
                // otherValues, so their lengths stay equal.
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

                // Business numbers come first, then home numbers, all in one phone list with the
                // label "0" for each.
                if (businessPhone != null && !businessPhone.isEmpty()) {
                    for (String recipient:businessPhone){
                        phone.add(recipient);
                        label.add("0");
                    }
                }

                if (homePhone != null && !homePhone.isEmpty()) {
                    for (String recipient:homePhone){
                        phone.add(recipient);
                        label.add("0");
                    }
                }

                // All phones form one category whose phoneNumber entry is the phone count while
                // its other counts are 0; for example, two business numbers and one home number
                // give phoneNumber "3". The setCategoryNumber call here is later overwritten by
                // category.size().
                if (!phone.isEmpty()) {
                    phoneNumber.add(String.valueOf(phone.size()));
                    faxNumber.add("0");
                    addressNumber.add("0");
                    coordinateNumber.add("0");
                    imported.setCategoryNumber(one);
                    category.add("0");
                    otherValues.add("");
                }

                if (businessAddress != null) {
                    // Missing address parts become empty strings before they are set on the
                    // CardAddress.
                    String street = businessAddress.street != null ? businessAddress.street : "";
                    String city = businessAddress.city != null ? businessAddress.city : "";
                    String state = businessAddress.state != null ? businessAddress.state : "";
                    String postalCode = businessAddress.postalCode != null ? businessAddress.postalCode : "";
                    String countryOrRegion = businessAddress.countryOrRegion != null ? businessAddress.countryOrRegion : "";

                    // The address gets the service's application context, and its isBlank and
                    // toJson decide whether and in what form the address is stored.
                    CardAddress address2 = new CardAddress(importService.getApplicationContext());
                    address2.setStreet(street);
                    address2.setCity(city);
                    address2.setState(state);
                    address2.setCountry(countryOrRegion);
                    address2.setPostalCode(postalCode);

                    // A non-blank address adds its JSON to address and one category with
                    // addressNumber "1" and all other counts 0; a blank address adds nothing.
                    if (!address2.isBlank()) {
                        String addressString = address2.toJson();
                        address.add(addressString);
                        addressNumber.add("1");
                        coordinateNumber.add("0");
                        phoneNumber.add("0");
                        faxNumber.add("0");
                        category.add("0");
                        otherValues.add("");
                    }

                }

                // Home and other addresses follow the same steps as the business address, so a
                // contact ends with at most four categories: the phone group first, then business,
                // home and other addresses.
                if (homeAddress != null) {
                    String street = homeAddress.street != null ? homeAddress.street : "";
                    String city = homeAddress.city != null ? homeAddress.city : "";
                    String state = homeAddress.state != null ? homeAddress.state : "";
                    String postalCode = homeAddress.postalCode != null ? homeAddress.postalCode : "";
                    String countryOrRegion = homeAddress.countryOrRegion != null ? homeAddress.countryOrRegion : "";

                    CardAddress address2 = new CardAddress(importService.getApplicationContext());
                    address2.setStreet(street);
                    address2.setCity(city);
                    address2.setState(state);
                    address2.setCountry(countryOrRegion);
                    address2.setPostalCode(postalCode);

                    if (!address2.isBlank()) {
                        String addressString = address2.toJson();
                        address.add(addressString);
                        addressNumber.add("1");
                        coordinateNumber.add("0");
                        phoneNumber.add("0");
                        faxNumber.add("0");
                        category.add("0");
                        otherValues.add("");
                    }

                }

                if (otherAddress != null) {
                    String street = otherAddress.street != null ? otherAddress.street : "";
                    String city = otherAddress.city != null ? otherAddress.city : "";
                    String state = otherAddress.state != null ? otherAddress.state : "";
                    String postalCode = otherAddress.postalCode != null ? otherAddress.postalCode : "";
                    String countryOrRegion = otherAddress.countryOrRegion != null ? otherAddress.countryOrRegion : "";

                    CardAddress address2 = new CardAddress(importService.getApplicationContext());
                    address2.setStreet(street);
                    address2.setCity(city);
                    address2.setState(state);
                    address2.setCountry(countryOrRegion);
                    address2.setPostalCode(postalCode);

                    if (!address2.isBlank()) {
                        String addressString = address2.toJson();
                        address.add(addressString);
                        addressNumber.add("1");
                        coordinateNumber.add("0");
                        phoneNumber.add("0");
                        faxNumber.add("0");
                        category.add("0");
                        otherValues.add("");
                    }

                }

                // Every list is flattened, including empty ones, so each of these setters is
                // called even when the contact had no data for it.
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
                // The category count is taken from the list size, replacing the value set in the
                // phone step; for example, phones plus a business address give 2.
                imported.setCategoryNumber(category.size());
                imported.setId(index);
                // The Graph contact id is stored in the notes field.
                imported.setNotes(contact.id);

                imported.setEmail(DataConverter.convertListToString(email));
                imported.setEmailLabel(DataConverter.convertListToString(emailLabel));
                // emailNumber and webNumber hold plain counts, while phoneNumber holds one entry
                // per category.
                imported.setEmailNumber(email.size());

                imported.setWebAddress(DataConverter.convertListToString(webAddresses));
                imported.setWebLabel(DataConverter.convertListToString(webLabels));
                imported.setWebNumber(webAddresses.size());

                imported.setMobile(DataConverter.convertListToString(mobile));
                imported.setMobileLabel(DataConverter.convertListToString(mobileLabels));

                // showOn is set to 1 only when at least one category was recorded; otherwise it
                // keeps whatever value Contacts starts with.
                if (imported.getCategoryNumber() > 0){
                    imported.setShowOn(one);
                }
                contactsList.add(imported);
            }
        }
        // The whole page goes out in one broadcast after the loop ends.
        importService.broadcastImportState(1, contactsList, 8);
    }

    @Override
    public final void failure(ClientException ex) {
        Log.e("GRAPH", "Error getting contacts", ex);
        // On failure, null is sent instead of a list and 0 instead of 8.
        importService.broadcastImportState(1, null, 0);
    }
}
