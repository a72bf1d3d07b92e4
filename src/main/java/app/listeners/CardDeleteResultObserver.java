/*
 * Reacts to the outcome of a card deletion on the card list fragment. A Success carries a DbResult
 * whose count is compared with the number of selected ids. A positive count shows a toast when the
 * fragment is attached, closes the search result layout, resets searchActive and may delete the
 * cards' image files. The list is then rebuilt from the view mode and sort order saved in the
 * fragment's preferences. This touches state the fragment shares: searchActive, the adapter's view
 * mode and the observed contacts.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.contact.DbResult;
import app.contact.ExportCallback;
import app.contact.Result;
import com.melrofen.digicard.CardListFragment;
import com.melrofen.digicard.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Handles the outcome of deleting the cards whose ids are in itemIds. A successful result reloads
 * the list while its view exists, even when nothing was deleted. A failed result does nothing.
 */
public final class CardDeleteResultObserver
    implements ExportCallback<DbResult> {

  public final CardListFragment fragment;
/**
 * Raw list of card ids. The cleanup loop casts each element to Integer, so any other element type
 * throws ClassCastException.
 */
public final ArrayList itemIds;
   public CardDeleteResultObserver (com.melrofen.digicard.CardListFragment param1, ArrayList param2){
       this.fragment= param1;
       this.itemIds= param2;
   }
  @Override
  public final void onResult(final Result<DbResult> dbResult) {
    if (dbResult instanceof Result.Success) {
      Result.Success success = (Result.Success)dbResult;
      DbResult result = (DbResult)success.value;
      int count = result.count;
      if (count > 0) {
        // getString needs the fragment attached to a context, which is why isAdded is checked
        // before the toast is built.
        if (fragment.isAdded() && fragment.getActivity() != null) {
          Toast.makeText(fragment.getActivity(), fragment.getString(R.string.edit_delete_profile_successful), Toast.LENGTH_SHORT).show();
        }
        // This block is skipped when the view is gone or the activity is finishing, because the
        // layout lookup and the files directory both go through them.
        if (fragment.getView() != null && fragment.getActivity() != null && !
                fragment.getActivity().isFinishing()) {
            LinearLayout item = fragment.getView().findViewById(R.id.search_result_layout);
            item.setVisibility(View.GONE);
            fragment.searchActive = false;
            File destinationFilesDir = new File(fragment.getActivity().getApplicationContext().getFilesDir(), "assetFolder");
            // Image files are only removed when every selected card was deleted
            if (count == itemIds.size() && destinationFilesDir.exists()) {
                for (Integer assetId : (ArrayList<Integer>) itemIds) {
                    int id = assetId;
                    // Each id owns up to three PNG files, so id 7 maps to front_7.png, photo_7.png
                    // and frontl_7.png. A missing file is skipped, and the boolean returned by
                    // delete is ignored.
                    String frontName = "front_" + id;
                    File frontFile = new File(destinationFilesDir, RateLimitErrorConsumer.concatStrings(frontName, ".png"));
                    if (frontFile.exists()) {
                        frontFile.delete();
                    }
                    String photoName = "photo_" + id;
                    File contactPhotoFile = new File(destinationFilesDir, RateLimitErrorConsumer.concatStrings(photoName, ".png"));
                    if (contactPhotoFile.exists()) {
                        contactPhotoFile.delete();
                    }
                    String avatarName = "frontl_" + id;
                    File avatarFile = new File(destinationFilesDir, RateLimitErrorConsumer.concatStrings(avatarName, ".png"));
                    if (avatarFile.exists()) {
                        avatarFile.delete();
                    }
                }
            }
        }
      }
      // The reload needs the view; it runs for every successful result, including a count of 0.
      if (fragment.getView() == null) return;
      // Both settings are stored as strings. "0" is the fallback for an absent key, and parseInt
      // turns the value into a number; a non-numeric stored value throws NumberFormatException.
      final String viewModeKey = fragment.getString(R.string.pref_key_show_by);
    final String defaultValue = "0";
    String viewModeStr = fragment.preferences.getString(viewModeKey, defaultValue);
    String sortOrderStr = fragment.preferences.getString(fragment.getString(R.string.pref_key_sort_order), defaultValue);
    int mode = viewModeStr != null ? Integer.parseInt(viewModeStr) : 0;
    int sortOrder = sortOrderStr != null ? Integer.parseInt(sortOrderStr) : 0;
    // The view mode is applied before observing, so the reloaded list is shown in that mode.
    fragment.adapter.setViewMode(mode);
    fragment.observeContacts(fragment.viewModel.getContactsSortBy(sortOrder, null, 0));
  }
}
}
