/*
 * Opens the first font panel of the card editor. It rebuilds the contact from the adapter's
 * current fields, switches the editing list to the shared font list adapter, and gives the
 * activity's toggle button a new listener. The three ImageViews are not touched here; they are
 * kept so the reset step can show them again. Later clicks on the toggle button move through
 * Font1PanelToggleListener and then Font1PanelResetListener, and each step replaces the button's
 * listener with the next one.
 */
package com.melrofen.digicard;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class Font1PanelListener implements View.OnClickListener {

    public final CardAdapter owner;

    public final ImageView firstTool, secondTool, thirdTool;

    @Override
    public final void onClick(final View view) {

        // Snapshots the edits before the list is swapped, so the font adapter and the later reset
        // both work from the same contact.
        owner.contact = owner.buildContacts();

        final ImageView toggleButton = owner.activity.findViewById(R.id.ok_button_tool);
        final RecyclerView recycler = owner.activity.findViewById(R.id.edit_recycler_view);
        final NestedScrollView scrollView = owner.activity.findViewById(R.id.color_font);

        recycler.setLayoutManager(new LinearLayoutManager(owner.activity));
        recycler.setAdapter(owner.fontListAdapter);
        scrollView.setVisibility(View.GONE);
        recycler.setVisibility(View.VISIBLE);
        // Mode 1 tells the shared fontListAdapter which panel is open; the four variants differ only in
        // this value and in the classes they chain to.
        owner.fontListAdapter.mode = 1;
        owner.fontListAdapter.setItems(owner.cardFields);
        owner.fontListAdapter.listener = owner.card;
        owner.fontListAdapter.bindContacts(owner.contact);
        toggleButton.setOnClickListener(new Font1PanelToggleListener(this, recycler, scrollView, toggleButton));

    }

    public Font1PanelListener(CardAdapter owner, ImageView firstTool, ImageView secondTool, ImageView thirdTool) {
        this.owner = owner;
        this.firstTool = firstTool;
        this.secondTool = secondTool;
        this.thirdTool = thirdTool;
    }


}
