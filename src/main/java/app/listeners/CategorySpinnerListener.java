/*
 * Maps a spinner's selected category label to an index on the card adapter by comparing it with
 * localized string resources. Office maps to 0, factory to 1, store to 2, home to 3 and other to
 * 4.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.melrofen.digicard.CardAdapter;
import com.melrofen.digicard.R;

public final class CategorySpinnerListener implements AdapterView.OnItemSelectedListener {
    public final CardAdapter owner;

    @Override
    public final void onItemSelected(AdapterView<?> parent, View selectedItemView, int position, long id) {
        String item = (String) parent.getItemAtPosition(position);
        // An empty or null label keeps the previous selection.
        if (TextUtils.isEmpty(item)) {
            return;
        }

        // Matching uses getString, so the spinner entries must equal these resource strings in the
        // current locale; a label matching none leaves the selection unchanged.
        if (item.equals(owner.activity.getString(R.string.category_office))) {
            owner.categorySelection = 0;
        } else if (item.equals(owner.activity.getString(R.string.category_factory))) {
            owner.categorySelection = 1;
        } else if (item.equals(owner.activity.getString(R.string.category_store))) {
            owner.categorySelection = 2;
        } else if (item.equals(owner.activity.getString(R.string.category_home))) {
            owner.categorySelection = 3;
        } else if (item.equals(owner.activity.getString(R.string.category_other))) {
            owner.categorySelection = 4;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        // Losing the selection resets to 0, the same index as office.
        owner.categorySelection = 0;
    }

    public CategorySpinnerListener(CardAdapter owner) {
        this.owner = owner;
    }
}
