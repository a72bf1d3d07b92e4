/*
 * Closes the fourth font panel. It hides the scroll view and the toggle button, puts the card
 * adapter back on the list, and shows the three tools again. It then regroups and rebinds the card
 * from the contact the panel was opened with.
 */
package com.melrofen.digicard;

import android.view.View;

import com.melrofen.digicard.data.Contacts;

import app.listeners.IntHolder;

import java.util.ArrayList;

public final class Font4PanelResetListener implements View.OnClickListener {

    public final Font4PanelToggleListener parent;

    @Override
    public final void onClick(final View view) {

        parent.scrollView.setVisibility(View.GONE);
        parent.toggleButton.setVisibility(View.GONE);
        parent.recycler.setVisibility(View.VISIBLE);
        parent.recycler.setAdapter(parent.parent.owner);

        parent.parent.firstTool.setVisibility(View.VISIBLE);
        parent.parent.secondTool.setVisibility(View.VISIBLE);
        parent.parent.thirdTool.setVisibility(View.VISIBLE);

        final ArrayList<Contacts> contacts = new ArrayList<>();
        contacts.add(parent.parent.owner.contact);

        // The contact is wrapped in a one-item list for grouping; the rebind below runs only when
        // a contact exists and uses IntHolder sections 0 through 11.
        parent.parent.owner.card.groupAndSetContacts(contacts);
        if (parent.parent.owner.contact != null) {

            final ArrayList<IntHolder> sections = new ArrayList<>();
            for (int i = 0; i < 12; i++) {
                sections.add(new IntHolder(i));
            }

            parent.parent.owner.bindCard(sections, parent.parent.owner.contact, true);

        }

    }

    public Font4PanelResetListener(Font4PanelToggleListener parent) {
        this.parent = parent;
    }

}
