package app.listeners;

import android.content.Context;

import com.melrofen.digicard.data.Contacts;

import java.util.ArrayList;

/**
 * Holds per-field lists and sync flags for a contact set. Every list is null until assigned, and
 * the flags start false.
 */
public final class ContactsData {

    public final Context context;

    public ArrayList<Integer> contactIds;
    public ArrayList<CardParcel> cards;
    public ArrayList<CardParcel> archivedCards;
    public ArrayList<CardParcel> pendingCards;
    public ArrayList<CardParcel> deletedCards;
    public ArrayList<CardParcel> selectedCards;
    public ArrayList<String> names;
    public ArrayList<String> phones;
    public ArrayList<String> emails;
    public ArrayList<String> addresses;
    public ArrayList<String> companies;
    public ArrayList<String> titles;
    public ArrayList<String> websites;
    public ArrayList<String> notes;
    public ArrayList<String> socialLinks;
    public ArrayList<String> tags;
    public ArrayList<String> groups;

    public boolean isSyncing;
    public boolean isDirty;
    public boolean hasErrors;

    public ContactsData(Contacts contacts, Context context) {
        this.contacts = contacts;
        this.context = context;
    }

    /**
     * Declared after the constructor but assigned there. Being final, it is set exactly once.
     */
    public final Contacts contacts;
}
