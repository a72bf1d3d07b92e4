/*
 * Opens or closes the main screen's bottom sheet from one button. If the sheet is not expanded, a
 * click first hides the card list fragment's selection controls (select-all row, export text,
 * selection OK button) when that fragment is present. It then hides the sheet's progress layout,
 * shows its grid, expands the sheet and shows the block_main overlay. If the sheet is expanded and
 * its grid is visible, the click hides both the sheet and the overlay. An expanded sheet whose
 * grid is not visible is left as it is.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.gridlayout.widget.GridLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.melrofen.digicard.CardListFragment;
import com.melrofen.digicard.MainActivity;
import com.melrofen.digicard.R;

public final class BottomSheetToggleClickListener
    implements View.OnClickListener {

  public final MainActivity activity;
  public BottomSheetToggleClickListener(MainActivity param){
      this.activity = param;
  }
          @Override // android.view.View$OnClickListener
  public final void onClick(View view) {
    LinearLayout bottomSheet = activity.findViewById(R.id.bottom_sheet);
      BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
      View overlay = activity.findViewById(R.id.block_main);
      GridLayout gridLayout = bottomSheet.findViewById(R.id.grid_layout);
      // Collapsed, hidden, dragging and settling states all take the opening path, not only a
      // fully hidden sheet.
      if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {

      CardListFragment fragment =(CardListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.cards_layout);
      if(fragment !=null){

          LinearLayout selectAllLayout  = fragment.getView().findViewById(R.id.select_all);
          TextView exportBut = fragment.getView().findViewById(R.id.select_exp);
          AppCompatButton selectionOk = fragment.getView().findViewById(R.id.selection_ok);
          selectAllLayout.setVisibility(View.GONE);
          exportBut.setVisibility(View.GONE);
          selectionOk.setVisibility(View.GONE);
      }
           LinearLayout progressLayout =bottomSheet.findViewById(R.id.progress_layout_bottom);
         progressLayout.setVisibility(View.GONE);
          gridLayout.setVisibility(View.VISIBLE);

        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        overlay.setVisibility(View.VISIBLE);
      } else if (gridLayout.getVisibility() == View.VISIBLE) {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        overlay.setVisibility(View.GONE);
      }
      // This runs after either branch, and also when neither applied, so the activity rebuilds its
      // options menu on every click.
      activity.invalidateOptionsMenu(); }
}
