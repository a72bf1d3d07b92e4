/*
 * Reacts when the contact selection in ContactsAdapter changes. It hides the empty-state text,
 * shows the three icons, takes the card out of its choosing state and marks its logo as pending,
 * then puts the card adapter back on the list. When the adapter holds a contact, the card is
 * rebound from it section by section.
 */
package com.melrofen.digicard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.IntHolder;

import java.util.ArrayList;

public final class PreviewLoadCallback implements ContactsAdapter.SelectionListener {

    public final CardAdapter owner;

    public final TextView emptyText;

    public final ImageView firstIcon, secondIcon, thirdIcon;

    public final LinearLayout panel;

    public final RecyclerView recyclerView;

    @Override
    public final void onSelectionChanged() {

        emptyText.setVisibility(View.GONE);
        firstIcon.setVisibility(View.VISIBLE);
        secondIcon.setVisibility(View.VISIBLE);
        thirdIcon.setVisibility(View.VISIBLE);
        panel.setVisibility(View.VISIBLE);

        // Both flags are set before the adapter is attached and the card is rebound, so both of
        // those steps see the card out of choosing mode with its logo pending.
        owner.card.choosing = false;
        owner.card.logoPending = true;
        recyclerView.setAdapter(owner);

        if (owner.contact != null) {

            // one section per card part
            ArrayList<IntHolder> sections = new ArrayList<>();
            // Builds IntHolder values 0 through 11 in order, the same list the font reset
            // listeners build before their rebind.
            for (int i = 0; i < 12; i++) {
                sections.add(new IntHolder(i));
            }

            owner.bindCard(sections, owner.contact, true);

        }

        panel.setVisibility(View.GONE);

    }

    public PreviewLoadCallback(CardAdapter owner, TextView emptyText, ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon, LinearLayout panel, RecyclerView recyclerView) {
        this.owner = owner;
        this.emptyText = emptyText;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.panel = panel;
        this.recyclerView = recyclerView;
    }

}
