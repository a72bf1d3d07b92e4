package com.melrofen.digicard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.digicard.data.Contacts;

import app.listeners.IntHolder;

import java.util.ArrayList;

/**
 * CLASS: ContactsLoadCallback
 * <p/>
 * BASE CLASS: SelectionListener
 * <p/>
 * PURPOSE: Load contact card
 * <p/>
 * USAGE: When a contact card is selected, load the contact card
 * <p/>
 */
public final class ContactsLoadCallback implements ContactsAdapter.SelectionListener {
    public final ImageView topImage;
    public final ImageView middleImage;
    public final ImageView bottomImage;
    public final TextView emptyText;
    public final ContactsAdapter cardController;
    public final LinearLayout loadingLayout;
    public final RecyclerView recycler;

    public final CardAdapter owner;

    public ContactsLoadCallback(CardAdapter card, ImageView top, ImageView middle, ImageView bottom, TextView empty,
                                ContactsAdapter adapter, LinearLayout loading, RecyclerView r) {
        owner = card;

        topImage = top;
        bottomImage = bottom;
        middleImage = middle;
        emptyText = empty;
        cardController = adapter;
        loadingLayout = loading;
        recycler = r;
    }

    @Override
    public void onSelectionChanged() {
        // The three images are shown and the empty text hidden even when no contact is selected.
        topImage.setVisibility(View.VISIBLE);
        middleImage.setVisibility(View.VISIBLE);
        bottomImage.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);

        // Make sure that the user selected an item
        if (cardController.selectedContact != null) {
            // The loading layout is shown around the binding below and hidden in the same call.
            loadingLayout.setVisibility(View.VISIBLE);
            owner.contact = cardController.selectedContact;
            owner.contact.setFirstCard(true);

            // Bind the contact to the card system
            owner.card.choosing = false;
            owner.card.logoPending = true;
            // groupAndSetContacts receives a one-element list holding only the selected contact.
            ArrayList<Contacts> contacts = new ArrayList<>();
            contacts.add(owner.contact);
            owner.card.groupAndSetContacts(contacts);

            // Set the recyclerview adapter
            recycler.setAdapter(owner);

            // Only apply card if the user left a contact card selected
            if (owner.contact != null) {
                // Build the entries 0 to 11 and bind them with the contact
                ArrayList<IntHolder> cards = new ArrayList<>();
                for (int i = 0; i < 12; ++i)
                    cards.add(new IntHolder(i));

                owner.bindCard(cards, owner.contact, true);
            }

            // Hidden only after bindCard returns, so it stays up for the whole bind.
            loadingLayout.setVisibility(View.GONE);
        }
    }
}
