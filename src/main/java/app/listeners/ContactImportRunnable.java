/*
 * Runnable that finishes a contact import on the main screen. It hides the bottom sheet and
 * switches the visible views from the content layout to the grid. It then reads the parcelable
 * contact list from the intent. If that list has entries, it opens a ContactImportSheet with the
 * contacts and the import type. Before showing the sheet, it sets the main activity as the sheet's
 * static import callback.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.melrofen.digicard.ContactImportSheet;
import com.melrofen.digicard.ImportProgressReceiver;
import com.melrofen.digicard.MainActivity;
import com.melrofen.digicard.R;

import java.util.ArrayList;

public final class ContactImportRunnable implements Runnable {

    public final BottomSheetBehavior bottomSheet;
    public final ImportProgressReceiver mainScreen;
    public final LinearLayout contentView;
    public final GridLayout gridView;
    public final TextView titleView;
    /**
     * Passed through unchanged to the sheet under the "import_type" key.
     */
    public final int importType;
    public final Intent intent;

    public ContactImportRunnable(ImportProgressReceiver mainScreen, BottomSheetBehavior bottomSheet,
                                 LinearLayout contentView, GridLayout gridView, TextView titleView,
                                 Intent intent, int importType) {
        this.mainScreen = mainScreen;
        this.bottomSheet = bottomSheet;
        this.contentView = contentView;
        this.gridView = gridView;
        this.titleView = titleView;
        this.intent = intent;
        this.importType = importType;
    }

    @Override
    public final void run() {
        // 5 is BottomSheetBehavior.STATE_HIDDEN, so the sheet is hidden before the views change.
        bottomSheet.setState(5);
        contentView.setVisibility(View.GONE);
        gridView.setVisibility(View.VISIBLE);
        // The view with id block_main is removed from the layout at the same time as the grid is
        // shown.
        mainScreen.activity.findViewById(R.id.block_main).setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
        // The list is read under "contacts_list" and passed on under "contact_list". The sheet's
        // arguments use the second key.
        ArrayList contacts = intent.getParcelableArrayListExtra("contacts_list");
        // A missing or empty list still leaves the view changes above in place, but no sheet
        // opens.
        if (contacts != null && !contacts.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("contact_list", contacts);
            bundle.putInt("import_type", importType);
            ContactImportSheet importSheet = new ContactImportSheet();
            importSheet.setArguments(bundle);
            MainActivity activity = mainScreen.activity;
            // Static field, so it is assigned before show() to be in place when the sheet calls
            // back.
            ContactImportSheet.importCallback = activity;
            importSheet.show(activity.getSupportFragmentManager(), "import_bottom_sheet");
        }
    }
}
