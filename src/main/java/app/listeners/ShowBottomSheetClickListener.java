/*
 * Click handler that switches the card screen from its scroll content and font icon to a list with
 * share, copy and delete icons. It then hides the colour bottom sheet.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.melrofen.digicard.CardAdapter;
import com.melrofen.digicard.R;

public final class ShowBottomSheetClickListener implements View.OnClickListener {

    public final CardAdapter fragment;
    public final NestedScrollView nestedScrollView;
    public final ImageView fontIcon, shareIcon, copyIcon, deleteIcon;
    public final RecyclerView recyclerView;

    public ShowBottomSheetClickListener(CardAdapter fragment, NestedScrollView nestedScrollView, ImageView fontIcon,
                                        RecyclerView recyclerView, ImageView shareIcon, ImageView copyIcon, ImageView deleteIcon) {
        this.fragment = fragment;
        this.nestedScrollView = nestedScrollView;
        this.fontIcon = fontIcon;
        this.recyclerView = recyclerView;
        this.shareIcon = shareIcon;
        this.copyIcon = copyIcon;
        this.deleteIcon = deleteIcon;
    }

    @Override
    public final void onClick(View view) {
        // The scroll view and font icon are removed from layout, and the list and three action
        // icons are shown in their place.
        nestedScrollView.setVisibility(View.GONE);
        fontIcon.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        shareIcon.setVisibility(View.VISIBLE);
        copyIcon.setVisibility(View.VISIBLE);
        deleteIcon.setVisibility(View.VISIBLE);
        // The behavior is looked up from the activity's bottom_sheet_dialog_color layout on every
        // click, not stored. This requires that view to be a LinearLayout with a
        // BottomSheetBehavior attached.
        BottomSheetBehavior<LinearLayout> sheetBehavior = BottomSheetBehavior.from((LinearLayout) fragment.activity.findViewById(R.id.bottom_sheet_dialog_color));
        // 5 is BottomSheetBehavior.STATE_HIDDEN, so the colour sheet is dismissed after the views
        // have been switched.
        sheetBehavior.setState(5);
    }
}
