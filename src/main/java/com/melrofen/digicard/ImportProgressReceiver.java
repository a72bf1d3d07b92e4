package com.melrofen.digicard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.listeners.ContactImportRunnable;
import app.listeners.ImportSuccessRunnable;

/* ===== The ImportProgressReceiver ======================================================================================================
= 
= This is a BroadcastReceiver instance that gets Intents that provide progress updates for Contact import operations
= and, depending on the update value, performs appropriate actions in the GUI
= thread during a contact import.
======================================================================================================*/

public final class ImportProgressReceiver extends BroadcastReceiver
{
    /**
     * All views are looked up from this activity on every broadcast, so its layout must contain
     * each of them.
     */
    public final MainActivity activity;


    public ImportProgressReceiver(MainActivity activity)
    {
        this.activity = activity;
    }


    // This receives progress updates for the main activity
    // via Intent messages that are interpreted here
    @Override
    public void onReceive(Context context, Intent intent)
    {
        if(intent != null)
        {
            // A missing "state" extra defaults to 0, which shows the progress UI.
            final int state = intent.getIntExtra("state", 0);
            final int importType = intent.getIntExtra("import_type", 0);

            // The lookups run before the switch, for every state, including values that the switch
            // ignores.
            final LinearLayout bottomSheet = activity.findViewById(R.id.bottom_sheet);
            final BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            final LinearLayout progressLayoutBottom = bottomSheet.findViewById(R.id.progress_layout_bottom);
            final GridLayout gridLayout = bottomSheet.findViewById(R.id.grid_layout);
            final TextView membershipStatus = activity.findViewById(R.id.membership_status_main);

            switch(state)
            {
                // State 0 means the import has started. The grid and membership status are hidden,
                // the main screen is blocked, and the sheet is expanded.
                case 0:
                    progressLayoutBottom.setVisibility(View.VISIBLE);       // show the progress bar
                    gridLayout.setVisibility(View.GONE);                    // hide the activity's grid layout
                    activity.findViewById(R.id.block_main).setVisibility(View.VISIBLE);       // block main activity
                    membershipStatus.setVisibility(View.GONE);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    break;

                // State 1 hands the intent and import type to ContactImportRunnable, which runs
                // 1000 ms later on the receiver's thread.
                case 1:

                    // run this after 1 sec
                    new Handler().postDelayed(new ContactImportRunnable(this, bottomSheetBehavior, progressLayoutBottom,
                            gridLayout, membershipStatus, intent, importType), 1000);
                    break;

                // State 2 runs ImportSuccessRunnable after the same 1000 ms delay. Any other state
                // value does nothing.
                case 2:

                    // run this after 1 sec
                    new Handler().postDelayed(new ImportSuccessRunnable(this, bottomSheetBehavior, progressLayoutBottom,
                            gridLayout, membershipStatus), 1000);
                    break;
            }
        }
    }

}
