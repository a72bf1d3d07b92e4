/*
 * Item click listener that toggles an entry in the backup log adapter's selected set. An already
 * selected item is removed and its row icon gets the unchecked filter. Any other item is added and
 * gets the checked filter. The whole adapter is then refreshed.
 */
package app.listeners;

import android.graphics.ColorFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.melrofen.digicard.R;

import java.util.List;

public final class SelectionToggleItemClickListener implements AdapterView.OnItemClickListener {
    public final BackUpLogAdapter adapter;
    public final List items;
    public final ColorFilter uncheckedFilter;
    public final ColorFilter checkedFilter;

    public SelectionToggleItemClickListener(BackUpLogAdapter adapter, List items, ColorFilter uncheckedFilter, ColorFilter checkedFilter) {
        this.adapter = adapter;
        this.items = items;
        this.uncheckedFilter = uncheckedFilter;
        this.checkedFilter = checkedFilter;
    }

    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        BackUpLogAdapter adapter = this.adapter;
        List items = this.items;
        ColorFilter uncheckedFilter = this.uncheckedFilter;
        ColorFilter checkedFilter = this.checkedFilter;
        
        // The icon is looked up inside the clicked row view, so each row layout must contain
        // database_image.
        ImageView imageView = (ImageView) view.findViewById(R.id.database_image);
        // Membership is decided by the set's contains, so an item equal to one already selected
        // counts as selected. Position i must also be a valid index into items.
        if (adapter.selectedItems.contains(items.get(i))) {
            adapter.selectedItems.remove(items.get(i));
            imageView.setColorFilter(uncheckedFilter);
        } else {
            // Every element of items must be a ParcelItem, or this cast throws
            // ClassCastException.
            adapter.selectedItems.add((ParcelItem) items.get(i));
            imageView.setColorFilter(checkedFilter);
        }
        adapter.notifyDataSetChanged();
    }
}
