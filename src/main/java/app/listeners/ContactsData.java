/*
 * Plain holder that bundles a Contacts object and a Context with lists of per-contact values,
 * cards and three flags. Only contacts and context are set by the constructor, and both are final.
 * Every list stays null and every flag false until the code using the holder fills them in.
 */
package app.listeners;

import android.content.Context;

import com.melrofen.digicard.data.Contacts;

import java.util.ArrayList;

public final class ContactsData {

    public final Context context;

    public ArrayList<Integer> categoryCodes;
    public ArrayList<CardParcel> cards;
    public ArrayList<CardParcel> addressCards;
    public ArrayList<CardParcel> emailCards;
    public ArrayList<CardParcel> phoneCards;
    public ArrayList<CardParcel> messageCards;
    public ArrayList<String> phones;
    public ArrayList<String> addressCounts;
    public ArrayList<String> phoneCounts;
    public ArrayList<String> addresses;
    public ArrayList<String> coordinates;
    public ArrayList<String> coordinateCounts;
    public ArrayList<String> emails;
    public ArrayList<String> categoryLabels;
    public ArrayList<String> mobiles;
    public ArrayList<String> phoneLabels;
    public ArrayList<String> faxLabels;

    public boolean hasEmails;
    public boolean hasAddresses;
    public boolean hasPhones;

    public ContactsData(Contacts contacts, Context context) {
        this.contacts = contacts;
        this.context = context;
    }

    public final Contacts contacts;
}
