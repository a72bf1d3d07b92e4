/*
 * Turns one stored contact into the card lists a contact screen shows, plus a QR image of its
 * vCard, and hands them back in one result. run() reads each Contacts field, splits the delimited
 * strings with DataConverter, and turns numeric label codes into text through LabelResolver. It
 * appends cards to items in a fixed section order, and copies or twins some of them into the side
 * lists on ContactsData. Phones, faxes, addresses and coordinates are flat lists that the category
 * loop walks with running indexes, guided by per-category count lists. All lists are filled before
 * the flags and the QR file, and the result is posted last.
 */
package app.contact;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.melrofen.digicard.R;
import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.DataConverter;

import app.listeners.CardAddress;
import app.listeners.CardParcel;
import app.listeners.CardUtils;
import app.listeners.ContactsData;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

/**
 * Builds a ContactsData from one Contacts record: the ordered list of cards in items, several side
 * lists of cards, and a QR code of the contact's vCard saved as a PNG. The result is posted
 * through taskRunner to exportCallback. Each card's viewType tags its kind, and items keeps the
 * order the cards are added here.
 */
public final class ContactCardBuilder implements Runnable {
    /**
     * Receives the finished DbResult at the end of run(), together with exportCallback.
     */
    public final TaskRunner taskRunner;
    /**
     * Used for ContactsData, label strings, the vCard text and the app files directory that holds
     * the QR image.
     */
    public final Context context;
    public final Contacts contacts;
    public final ExportCallback exportCallback;

    /**
     * Only stores its arguments; all work happens in run().
     */
    public ContactCardBuilder(TaskRunner taskRunner, Context context, Contacts contacts, ExportCallback exportCallback) {
        this.taskRunner = taskRunner;
        this.context = context;
        this.contacts = contacts;
        this.exportCallback = exportCallback;
    }

    /**
     * Builds every list in one pass with no early exit. Any parse or index failure in the steps
     * below throws out of run(), and then nothing is posted.
     */
    @Override
    public final void run() {
        String phoneLabel;
        Bitmap bitmap;
        TaskRunner taskRunner = this.taskRunner;
        Context context = this.context;
        Contacts contacts = this.contacts;
        ExportCallback exportCallback = this.exportCallback;
        // contactsData.context is the context the label lookups below read.
        ContactsData contactsData = new ContactsData(contacts, context);
        // Main display list, with cards appended in section order: profession, company, emails,
        // web, mobiles, networks, categories, notes, group, date.
        ArrayList items = new ArrayList();
        contactsData.addressCards = new ArrayList();
        contactsData.emailCards = new ArrayList();
        contactsData.phoneCards = new ArrayList();
        contactsData.messageCards = new ArrayList();
        // Profession is shown only when a title is also set, though the title itself gets no card
        // here.
        if (!TextUtils.isEmpty(contacts.getTitle()) && !TextUtils.isEmpty(contacts.getProfession())) {
            CardParcel professionCard = new CardParcel();
            professionCard.viewType = 0;
            professionCard.value = contacts.getProfession();
            items.add(professionCard);
        }
        if (!TextUtils.isEmpty(contacts.getCompany())) {
            CardParcel companyCard = new CardParcel();
            companyCard.viewType = 1;
            companyCard.value = contacts.getCompany();
            items.add(companyCard);
        }
        // hasEmails below is derived from this list.
        contactsData.emails = DataConverter.convertStringToList(contacts.getEmail());
        ArrayList emailLabels = new ArrayList();
        // Decoding rule for every label list in this method: "0" becomes an empty label, "1" main,
        // "2" personal, "3" work, "4" other, and any other text, such as "7" or "Home", is kept as
        // it is. Each label yields one entry, so labels stay aligned with their values by
        // position.
        if (contacts.getEmailLabel() != null && !contacts.getEmailLabel().isEmpty()) {
            // Numeric codes 0-4 stand for the built-in labels; any other value is a custom label
            for (String label : DataConverter.convertStringToList(contacts.getEmailLabel())) {
                if (TextUtils.isDigitsOnly(label)) {
                    int labelType = Integer.parseInt(label);
                    if (labelType != 0) {
                        if (labelType != 1) {
                            if (labelType != 2) {
                                if (labelType != 3) {
                                    if (labelType != 4) {
                                        emailLabels.add(label);
                                    } else {
                                        LabelResolver.addLabel(contactsData.context, R.string.category_other, emailLabels);
                                    }
                                } else {
                                    LabelResolver.addLabel(contactsData.context, R.string.work, emailLabels);
                                }
                            } else {
                                LabelResolver.addLabel(contactsData.context, R.string.personal, emailLabels);
                            }
                        } else {
                            LabelResolver.addLabel(contactsData.context, R.string.main, emailLabels);
                        }
                    } else {
                        emailLabels.add("");
                    }
                } else {
                    emailLabels.add(label);
                }
            }
        }
        ArrayList emailCards = contactsData.emailCards;
        // The single-value branch runs only when the list holds exactly one non-empty entry, which
        // gets level 0. Otherwise each non-empty entry gets level 1, 2, 3 and so on, counted over
        // non-empty entries only: ["a", "", "b"] gives levels 1 and 2.
        if (contactsData.emails.size() != 1 || contactsData.emails.get(0).isEmpty()) {
            int i = 1;
            for (String email : contactsData.emails) {
                if (!email.isEmpty()) {
                    CardParcel emailCard = new CardParcel();
                    emailCard.viewType = 2;
                    emailCard.value = email;
                    emailCard.level = i;
                    if (!emailLabels.isEmpty()) {
                        // The label is taken by that running count, so when emailLabels is not
                        // empty it must hold at least as many entries as there are non-empty
                        // emails.
                        emailCard.note = (String) emailLabels.get(i - 1);
                    }
                    items.add(emailCard);
                    // Only email cards also go into emailCards.
                    emailCards.add(emailCard);
                    i++;
                }
            }
        } else {
            CardParcel emailCard = new CardParcel();
            emailCard.viewType = 2;
            emailCard.value = (String) contactsData.emails.get(0);
            emailCard.level = 0;
            if (!emailLabels.isEmpty()) {
                emailCard.note = (String) emailLabels.get(0);
            }
            items.add(emailCard);
            emailCards.add(emailCard);
        }
        // Web addresses go only into items; no side list or flag uses them.
        ArrayList<String> webAddresses = DataConverter.convertStringToList(contactsData.contacts.getWebAddress());
        ArrayList webLabels = new ArrayList();
        if (contactsData.contacts.getWebLabel() != null && !contactsData.contacts.getWebLabel().isEmpty()) {
            for (String label : DataConverter.convertStringToList(contactsData.contacts.getWebLabel())) {
                if (TextUtils.isDigitsOnly(label)) {
                    int labelType = Integer.parseInt(label);
                    if (labelType != 0) {
                        if (labelType != 1) {
                            if (labelType != 2) {
                                if (labelType != 3) {
                                    if (labelType != 4) {
                                        webLabels.add(label);
                                    } else {
                                        LabelResolver.addLabel(contactsData.context, R.string.category_other, webLabels);
                                    }
                                } else {
                                    LabelResolver.addLabel(contactsData.context, R.string.work, webLabels);
                                }
                            } else {
                                LabelResolver.addLabel(contactsData.context, R.string.personal, webLabels);
                            }
                        } else {
                            LabelResolver.addLabel(contactsData.context, R.string.main, webLabels);
                        }
                    } else {
                        webLabels.add("");
                    }
                } else {
                    webLabels.add(label);
                }
            }
        }
        // Same level and label rule as emails: one non-empty entry gives level 0, otherwise levels
        // 1, 2, 3 follow the non-empty entries.
        if (webAddresses.size() != 1 || webAddresses.get(0).isEmpty()) {
            int webIndex = 1;
            for (String webAddress : webAddresses) {
                if (!webAddress.isEmpty()) {
                    CardParcel webCard = new CardParcel();
                    webCard.viewType = 3;
                    webCard.value = webAddress;
                    webCard.level = webIndex;
                    if (!webLabels.isEmpty()) {
                        webCard.note = (String) webLabels.get(webIndex - 1);
                    }
                    items.add(webCard);
                    webIndex++;
                }
            }
        } else {
            CardParcel webCard = new CardParcel();
            webCard.viewType = 3;
            webCard.value = webAddresses.get(0);
            webCard.level = 0;
            if (!webLabels.isEmpty()) {
                webCard.note = (String) webLabels.get(0);
            }
            items.add(webCard);
        }
        // hasPhones below reads this list.
        contactsData.mobiles = DataConverter.convertStringToList(contactsData.contacts.getMobile());
        // Decoded with the same codes as emailLabels and indexed by the running mobile count.
        ArrayList mobileLabels = new ArrayList();
        if (contactsData.contacts.getMobileLabel() != null && !contactsData.contacts.getMobileLabel().isEmpty()) {
            for (String label : DataConverter.convertStringToList(contactsData.contacts.getMobileLabel())) {
                if (TextUtils.isDigitsOnly(label)) {
                    int labelType = Integer.parseInt(label);
                    if (labelType != 0) {
                        if (labelType != 1) {
                            if (labelType != 2) {
                                if (labelType != 3) {
                                    if (labelType != 4) {
                                        mobileLabels.add(label);
                                    } else {
                                        LabelResolver.addLabel(contactsData.context, R.string.category_other, mobileLabels);
                                    }
                                } else {
                                    LabelResolver.addLabel(contactsData.context, R.string.work, mobileLabels);
                                }
                            } else {
                                LabelResolver.addLabel(contactsData.context, R.string.personal, mobileLabels);
                            }
                        } else {
                            LabelResolver.addLabel(contactsData.context, R.string.main, mobileLabels);
                        }
                    } else {
                        mobileLabels.add("");
                    }
                } else {
                    mobileLabels.add(label);
                }
            }
        }
        // One non-empty mobile gives level 0 on all three cards; otherwise the three cards of each
        // mobile share the level 1, 2, 3 of that mobile.
        if (contactsData.mobiles.size() != 1 || contactsData.mobiles.get(0).isEmpty()) {
            int mobileIndex = 1;
            for (String mobile : contactsData.mobiles) {
                if (!mobile.isEmpty()) {
                    CardParcel mobileCard = new CardParcel();
                    mobileCard.viewType = 4;
                    mobileCard.value = mobile;
                    mobileCard.level = mobileIndex;
                    if (!mobileLabels.isEmpty()) {
                        mobileCard.note = (String) mobileLabels.get(mobileIndex - 1);
                    }
                    // Each mobile yields three cards with the same value, level and note: kind 4
                    // in items, kind 11 in phoneCards and kind 13 in messageCards.
                    items.add(mobileCard);
                    CardParcel deletedCard = new CardParcel();
                    deletedCard.viewType = 11;
                    deletedCard.value = mobile;
                    deletedCard.level = mobileIndex;
                    if (!mobileLabels.isEmpty()) {
                        deletedCard.note = (String) mobileLabels.get(mobileIndex - 1);
                    }
                    contactsData.phoneCards.add(deletedCard);
                    CardParcel selectedCard = new CardParcel();
                    selectedCard.viewType = 13;
                    selectedCard.value = mobile;
                    selectedCard.level = mobileIndex;
                    if (!mobileLabels.isEmpty()) {
                        selectedCard.note = (String) mobileLabels.get(mobileIndex - 1);
                    }
                    contactsData.messageCards.add(selectedCard);
                    mobileIndex++;
                }
            }
        } else {
            // A single mobile, even an empty string, still yields its three cards here.
            CardParcel mobileCard = new CardParcel();
            mobileCard.viewType = 4;
            mobileCard.value = (String) contactsData.mobiles.get(0);
            mobileCard.level = 0;
            if (!mobileLabels.isEmpty()) {
                mobileCard.note = (String) mobileLabels.get(0);
            }
            items.add(mobileCard);
            CardParcel deletedCard = new CardParcel();
            deletedCard.viewType = 11;
            deletedCard.value = (String) contactsData.mobiles.get(0);
            deletedCard.level = 0;
            if (!mobileLabels.isEmpty()) {
                deletedCard.note = (String) mobileLabels.get(0);
            }
            contactsData.phoneCards.add(deletedCard);
            CardParcel selectedCard = new CardParcel();
            selectedCard.viewType = 13;
            selectedCard.value = (String) contactsData.mobiles.get(0);
            selectedCard.level = 0;
            if (!mobileLabels.isEmpty()) {
                selectedCard.note = (String) mobileLabels.get(0);
            }
            contactsData.messageCards.add(selectedCard);
        }
        // Null network fields become "" so the isEmpty checks below need no null test.
        String linkedIn = contactsData.contacts.getLinkedIn() != null ? contactsData.contacts.getLinkedIn() : "";
        String instagram = contactsData.contacts.getInstagram() != null ? contactsData.contacts.getInstagram() : "";
        String facebook = contactsData.contacts.getFacebook() != null ? contactsData.contacts.getFacebook() : "";
        String twitter = contactsData.contacts.getTwitter() != null ? contactsData.contacts.getTwitter() : "";
        String youtube = contactsData.contacts.getYoutube() != null ? contactsData.contacts.getYoutube() : "";
        String telegram = contactsData.contacts.getTelegram() != null ? contactsData.contacts.getTelegram() : "";
        String whatsApp = contactsData.contacts.getWhatsApp() != null ? contactsData.contacts.getWhatsApp() : "";
        // One header card, kind 5 with value "5", comes before the network cards, and only when at
        // least one network value is present.
        if (!linkedIn.isEmpty() || !facebook.isEmpty() || !instagram.isEmpty() || !youtube.isEmpty() || !twitter.isEmpty() || !telegram.isEmpty() || !whatsApp.isEmpty()) {
            CardParcel socialHeader = new CardParcel();
            socialHeader.viewType = 5;
            socialHeader.value = String.valueOf(5);
            items.add(socialHeader);
        }
        // Every network card is kind 6 and its level tells the network apart: 0 LinkedIn, 1
        // Instagram, 2 Facebook, 3 Twitter, 4 YouTube, 5 Telegram, 6 WhatsApp. Cards are added in
        // that level order.
        if (!linkedIn.isEmpty()) {
            CardParcel linkedInCard = new CardParcel();
            linkedInCard.viewType = 6;
            linkedInCard.value = linkedIn;
            linkedInCard.level = 0;
            items.add(linkedInCard);
        }
        if (!instagram.isEmpty()) {
            CardParcel instagramCard = new CardParcel();
            instagramCard.viewType = 6;
            instagramCard.value = instagram;
            instagramCard.level = 1;
            items.add(instagramCard);
        }
        if (!facebook.isEmpty()) {
            CardParcel facebookCard = new CardParcel();
            facebookCard.viewType = 6;
            facebookCard.value = facebook;
            facebookCard.level = 2;
            items.add(facebookCard);
        }
        if (!twitter.isEmpty()) {
            CardParcel twitterCard = new CardParcel();
            twitterCard.viewType = 6;
            twitterCard.value = twitter;
            twitterCard.level = 3;
            items.add(twitterCard);
        }
        if (!youtube.isEmpty()) {
            CardParcel youtubeCard = new CardParcel();
            youtubeCard.viewType = 6;
            youtubeCard.value = youtube;
            youtubeCard.level = 4;
            items.add(youtubeCard);
        }
        if (!telegram.isEmpty()) {
            CardParcel telegramCard = new CardParcel();
            telegramCard.viewType = 6;
            telegramCard.value = telegram;
            telegramCard.level = 5;
            items.add(telegramCard);
        }
        if (!whatsApp.isEmpty()) {
            CardParcel whatsAppCard = new CardParcel();
            whatsAppCard.viewType = 6;
            whatsAppCard.value = whatsApp;
            whatsAppCard.level = 6;
            items.add(whatsAppCard);
        }
        // These lists are read per category in the loop below. The values themselves sit in the
        // flat lists phones, faxes, addresses and coordinates.
        contactsData.categoryLabels = DataConverter.convertStringToList(contactsData.contacts.getOtherValues());
        // Per-category counts kept as strings: entry n is how many flat phones belong to category
        // n.
        contactsData.phoneCounts = DataConverter.convertStringToList(contactsData.contacts.getPhoneNumber());
        contactsData.addressCounts = DataConverter.convertStringToList(contactsData.contacts.getAddressNumber());
        // Per-category fax counts, used the same way as phoneCounts but kept local to this method.
        ArrayList faxCounts = DataConverter.convertStringToList(contactsData.contacts.getFaxNumber());
        ArrayList categoryValues = DataConverter.convertStringToList(contactsData.contacts.getCategory());
        ArrayList categories = new ArrayList();
        contactsData.phones = new ArrayList();
        contactsData.phoneLabels = new ArrayList();
        contactsData.faxLabels = new ArrayList();
        contactsData.addresses = new ArrayList();
        ArrayList faxes = DataConverter.convertStringToList(contactsData.contacts.getFax());
        // Only the formatted text of each parsed address is kept; addressIndex later reads these
        // in order.
        Iterator addressIterator = DataConverter.convertStringToList(contactsData.contacts.getAddress()).iterator();
        while (addressIterator.hasNext()) {
            CardAddress address2 = CardAddress.parse((String) addressIterator.next());
            contactsData.addresses.add(address2.formatted);
        }
        contactsData.coordinateCounts = DataConverter.convertStringToList(contactsData.contacts.getCoordinateNumber());
        contactsData.coordinates = DataConverter.convertStringToList(contactsData.contacts.getCoordinate());
        contactsData.categoryCodes = new ArrayList();
        // Empty category entries are skipped. The others must parse as integers; categories keeps
        // the text for the header card value and categoryCodes keeps the number.
        Iterator categoryIterator = categoryValues.iterator();
        while (categoryIterator.hasNext()) {
            String category = (String) categoryIterator.next();
            if (!category.isEmpty()) {
                categories.add(category);
                contactsData.categoryCodes.add(Integer.valueOf(Integer.parseInt(category)));
            }
        }
        // phones stays an empty list unless a phone value is present. In that case phoneLabels
        // may be empty too, and the loop below then uses "" as the label.
        if (contactsData.contacts.getPhone() != null && !TextUtils.isEmpty(contactsData.contacts.getPhone())) {
            contactsData.phones = DataConverter.convertStringToList(contactsData.contacts.getPhone());
        }
        // Phone labels are indexed by the flat phoneIndex across all categories, not by a count
        // within one category.
        if (contactsData.contacts.getPhoneLabel() != null && !contactsData.contacts.getPhoneLabel().isEmpty()) {
            for (String label : DataConverter.convertStringToList(contactsData.contacts.getPhoneLabel())) {
                if (TextUtils.isDigitsOnly(label)) {
                    int labelType = Integer.parseInt(label);
                    if (labelType != 0) {
                        if (labelType != 1) {
                            if (labelType != 2) {
                                if (labelType != 3) {
                                    if (labelType != 4) {
                                        contactsData.phoneLabels.add(label);
                                    } else {
                                        ArrayList tags = contactsData.phoneLabels;
                                        LabelResolver.addLabel(contactsData.context, R.string.category_other, tags);
                                    }
                                } else {
                                    ArrayList tags = contactsData.phoneLabels;
                                    LabelResolver.addLabel(contactsData.context, R.string.work, tags);
                                }
                            } else {
                                ArrayList tags = contactsData.phoneLabels;
                                LabelResolver.addLabel(contactsData.context, R.string.personal, tags);
                            }
                        } else {
                            ArrayList tags = contactsData.phoneLabels;
                            LabelResolver.addLabel(contactsData.context, R.string.main, tags);
                        }
                    } else {
                        contactsData.phoneLabels.add("");
                    }
                } else {
                    contactsData.phoneLabels.add(label);
                }
            }
        }
        // Fax labels go into faxLabels, decoded with the same codes as the other label lists.
        if (contactsData.contacts.getFaxLabel() != null && !contactsData.contacts.getFaxLabel().isEmpty()) {
            for (String label : DataConverter.convertStringToList(contactsData.contacts.getFaxLabel())) {
                if (TextUtils.isDigitsOnly(label)) {
                    int labelType = Integer.parseInt(label);
                    if (labelType != 0) {
                        if (labelType != 1) {
                            if (labelType != 2) {
                                if (labelType != 3) {
                                    if (labelType != 4) {
                                        contactsData.faxLabels.add(label);
                                    } else {
                                        ArrayList groups = contactsData.faxLabels;
                                        LabelResolver.addLabel(contactsData.context, R.string.category_other, groups);
                                    }
                                } else {
                                    ArrayList groups = contactsData.faxLabels;
                                    LabelResolver.addLabel(contactsData.context, R.string.work, groups);
                                }
                            } else {
                                ArrayList groups = contactsData.faxLabels;
                                LabelResolver.addLabel(contactsData.context, R.string.personal, groups);
                            }
                        } else {
                            ArrayList groups = contactsData.faxLabels;
                            LabelResolver.addLabel(contactsData.context, R.string.main, groups);
                        }
                    } else {
                        contactsData.faxLabels.add("");
                    }
                } else {
                    contactsData.faxLabels.add(label);
                }
            }
        }
        // Running positions into the flat phone, fax, address and coordinate lists across all categories
        int coordinateIndex = 0;
        int phoneIndex = 0;
        int faxIndex = 0;
        int addressIndex = 0;
        // This runs getCategoryNumber times. categories, phoneCounts, faxCounts, addressCounts and
        // coordinateCounts, and categoryLabels when it is not empty, must each hold at least that
        // many entries. With phone counts ["2", "1"], category 0 uses phones[0] and phones[1], and
        // category 1 uses phones[2].
        for (int categoryIndex = 0; categoryIndex < contactsData.contacts.getCategoryNumber().intValue(); categoryIndex++) {
            // Category headers use kind 5, like the network and group headers, and this one object
            // is also shared with phoneCards, messageCards and addressCards.
            CardParcel categoryCard = new CardParcel();
            categoryCard.viewType = 5;
            categoryCard.value = (String) categories.get(categoryIndex);
            // A stored label containing the text "null", for example "null", is shown as an empty
            // label.
            if (contactsData.categoryLabels.isEmpty() || contactsData.categoryLabels.get(categoryIndex).contains("null")) {
                categoryCard.label = "";
            } else {
                categoryCard.label = (String) contactsData.categoryLabels.get(categoryIndex);
            }
            items.add(categoryCard);
            boolean firstPhone = true;
            int phonePos = 0;
            while (true) {
                // The count is parsed again on each pass; a count of 0 adds no phone cards and
                // leaves phoneIndex where it was.
                if (phonePos < Integer.parseInt((String) contactsData.phoneCounts.get(categoryIndex))) {
                    String phone = (String) contactsData.phones.get(phoneIndex);
                    if (contactsData.phoneLabels.isEmpty()) {
                        phoneLabel = "";
                    } else {
                        phoneLabel = (String) contactsData.phoneLabels.get(phoneIndex);
                    }
                    int phoneCount = Integer.parseInt((String) contactsData.phoneCounts.get(categoryIndex));
                    // With a count of 1 the cards get level 0. With a count of 3 they get levels
                    // 1, 2, 3 from phonePos, the same pattern the email cards follow.
                    if (phoneCount == 1) {
                        CardParcel phoneCard = new CardParcel();
                        phoneCard.viewType = 7;
                        phoneCard.level = 0;
                        phoneCard.value = phone;
                        phoneCard.note = phoneLabel;
                        items.add(phoneCard);
                        // Each phone also yields a kind 12 twin for phoneCards and a kind 14 twin
                        // for messageCards, with the same value, level and note.
                        CardParcel deletedCard = new CardParcel();
                        deletedCard.viewType = 12;
                        deletedCard.level = 0;
                        deletedCard.value = phone;
                        deletedCard.note = phoneLabel;
                        // The category card goes into phoneCards and messageCards just before
                        // its first phone. A category with no phones is therefore absent from both
                        // lists. The same categoryCard object is shared with items and
                        // addressCards.
                        if (firstPhone) {
                            contactsData.phoneCards.add(categoryCard);
                            contactsData.messageCards.add(categoryCard);
                        }
                        contactsData.phoneCards.add(deletedCard);
                        CardParcel selectedCard = new CardParcel();
                        selectedCard.viewType = 14;
                        selectedCard.level = 0;
                        selectedCard.value = phone;
                        selectedCard.note = phoneLabel;
                        contactsData.messageCards.add(selectedCard);
                        firstPhone = false;
                    } else if (Integer.parseInt((String) contactsData.phoneCounts.get(categoryIndex)) > 1) {
                        CardParcel phoneCard = new CardParcel();
                        phoneCard.viewType = 7;
                        phoneCard.level = phonePos + 1;
                        phoneCard.value = phone;
                        phoneCard.note = phoneLabel;
                        items.add(phoneCard);
                        CardParcel deletedCard = new CardParcel();
                        deletedCard.viewType = 12;
                        deletedCard.level = phonePos + 1;
                        deletedCard.value = phone;
                        deletedCard.note = phoneLabel;
                        if (firstPhone) {
                            contactsData.phoneCards.add(categoryCard);
                            contactsData.messageCards.add(categoryCard);
                        }
                        contactsData.phoneCards.add(deletedCard);
                        CardParcel selectedCard = new CardParcel();
                        selectedCard.viewType = 14;
                        selectedCard.level = phonePos + 1;
                        selectedCard.value = phone;
                        selectedCard.note = phoneLabel;
                        contactsData.messageCards.add(selectedCard);
                        firstPhone = false;
                    }
                    // phoneIndex is never reset, so the next category starts at the first phone
                    // this one did not use.
                    phoneIndex++;
                    phonePos++;
                } else {
                    break;
                }
            }
            int faxPos = 0;
            // Faxes use the same per-category count and level rule as phones, and their cards go
            // only into items. faxIndex advances across categories, and faxLabels, when not empty,
            // must line up with faxes.
            while (faxPos < Integer.parseInt((String) faxCounts.get(categoryIndex))) {
                String fax = (String) faxes.get(faxIndex);
                String faxLabel = contactsData.faxLabels.isEmpty() ? "" : (String) contactsData.faxLabels.get(faxIndex);
                // Count 1 gives level 0; a larger count gives levels 1 up to the count.
                if (Integer.parseInt((String) faxCounts.get(categoryIndex)) == 1) {
                    CardParcel faxCard = new CardParcel();
                    faxCard.viewType = 8;
                    faxCard.level = 0;
                    faxCard.value = fax;
                    faxCard.note = faxLabel;
                    items.add(faxCard);
                } else if (Integer.parseInt((String) faxCounts.get(categoryIndex)) > 1) {
                    CardParcel faxCard = new CardParcel();
                    faxCard.viewType = 8;
                    faxCard.level = faxPos + 1;
                    faxCard.value = fax;
                    faxCard.note = faxLabel;
                    items.add(faxCard);
                }
                faxIndex++;
                faxPos++;
            }
            // Only a count of exactly 1 adds an address. Any other count adds nothing here and
            // leaves addressIndex unchanged.
            if (Integer.parseInt((String) contactsData.addressCounts.get(categoryIndex)) == 1) {
                CardParcel addressCard = new CardParcel();
                String coordinate = "";
                // A coordinate is taken only when this category's coordinate count is exactly 1;
                // otherwise the label stays "". coordinateIndex moves only when one is taken.
                if (Integer.parseInt((String) contactsData.coordinateCounts.get(categoryIndex)) == 1) {
                    coordinate = (String) contactsData.coordinates.get(coordinateIndex);
                    coordinateIndex++;
                }
                // The address card holds the formatted address in value and the coordinate in
                // label.
                addressCard.value = (String) contactsData.addresses.get(addressIndex);
                addressCard.label = coordinate;
                addressCard.viewType = 9;
                items.add(addressCard);
                // addressCards receives category and address cards in pairs, one pair per
                // category that has an address.
                contactsData.addressCards.add(categoryCard);
                contactsData.addressCards.add(addressCard);
                addressIndex++;
            }
        }
        // The notes card is always added, with an empty value when there are no notes.
        CardParcel notesCard = new CardParcel();
        if (contactsData.contacts.getNotes() != null) {
            notesCard.value = contactsData.contacts.getNotes();
        } else {
            notesCard.value = "";
        }
        // Added after every category block, so it comes after all phone, fax and address cards.
        notesCard.viewType = 10;
        items.add(notesCard);
        // The group section adds a header (kind 5, value "6") followed by the group card (kind
        // 16).
        if (contactsData.contacts.getPersonGroup() != null && !contactsData.contacts.getPersonGroup().isEmpty()) {
            CardParcel groupHeader = new CardParcel();
            groupHeader.viewType = 5;
            groupHeader.value = String.valueOf(6);
            items.add(groupHeader);
            CardParcel groupCard = new CardParcel();
            groupCard.viewType = 16;
            groupCard.value = contactsData.contacts.getPersonGroup();
            items.add(groupCard);
        }
        // createDate is read as milliseconds since the epoch. Style 1 is DateFormat.LONG for the
        // date and style 3 is DateFormat.SHORT for the time, both in the default locale.
        long creationDate = contactsData.contacts.getCreateDate();
        String dateText = DateFormat.getDateTimeInstance(1, 3).format(new Date(creationDate));
        CardParcel dateCard = new CardParcel();
        dateCard.viewType = 15;
        dateCard.value = dateText;
        items.add(dateCard);
        // items is complete at this point, so cards holds the whole ordered list.
        contactsData.cards = items;
        // Unlike hasEmails and hasAddresses, this does not treat a list holding one empty string as
        // empty.
        contactsData.hasPhones = (!contactsData.mobiles.isEmpty()) || (!contactsData.phones.isEmpty());
        // No emails gives false; one entry gives true only when it is non-empty; two or more
        // entries give true even when all are empty, as with ["", ""].
        if (contactsData.emails.size() == 1) {
            contactsData.hasEmails = !contactsData.emails.get(0).isEmpty();
        } else {
            contactsData.hasEmails = contactsData.emails.size() > 1;
        }
        // Same rule as hasEmails, applied to the formatted addresses.
        if (contactsData.addresses.size() == 1) {
            contactsData.hasAddresses = !contactsData.addresses.get(0).isEmpty();
        } else {
            contactsData.hasAddresses = contactsData.addresses.size() > 1;
        }
        // When no vCard text is produced, no QR image is made and the earlier file is left alone,
        // but the result is still posted.
        String vCard = CardUtils.buildVCard(context, contacts);
        if (vCard != null) {
            try {
                // Requests a 512 by 512 code with UTF-8 text. The real size is read back from the
                // matrix and not assumed.
                BitMatrix matrix = new QRCodeWriter().encode(vCard, BarcodeFormat.QR_CODE, 512, 512,
                        Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
                int width = matrix.getWidth();
                int height = matrix.getHeight();
                int[] pixels = new int[width * height];
                // Set modules become black pixels, the rest white
                for (int y = 0; y < height; y++) {
                    int offset = y * width;
                    for (int x = 0; x < width; x++) {
                        // Packed ARGB ints: -16777216 is opaque black and -1 is opaque white.
                        pixels[offset + x] = matrix.get(x, y) ? -16777216 : -1;
                    }
                }
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            } catch (WriterException e) {
                e.printStackTrace();
                bitmap = null;
            }
            File filesDir = context.getApplicationContext().getFilesDir();
            File file = new File(filesDir, "genFolder");
            // mkdir creates only the last folder level; when it fails, no file work is done.
            if (file.exists() ? true : file.mkdir()) {
                File qrFile = new File(file, "qrVCard.png");
                // Removes the image of an earlier run first, so a later failure does not leave an
                // image from another contact.
                if (qrFile.exists()) {
                    qrFile.delete();
                }
                if (bitmap != null) {
                    try {
                        // Reached only when the delete above did not remove the file;
                        // FileOutputStream then overwrites it.
                        if (qrFile.exists()) {
                            try (FileOutputStream outputStream = new FileOutputStream(qrFile)) {
                                // PNG is lossless, so Android ignores the quality value of 100.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                                outputStream.flush();
                            }
                        } else if (qrFile.createNewFile()) {
                            try (FileOutputStream outputStream = new FileOutputStream(qrFile)) {
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                                outputStream.flush();
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
        // The result is wrapped as Result.Success even when the QR step produced no image.
        DbResult dbResult = new DbResult();
        dbResult.data = contactsData;
        taskRunner.postResult(new Result.Success(dbResult), exportCallback);
    }
}
