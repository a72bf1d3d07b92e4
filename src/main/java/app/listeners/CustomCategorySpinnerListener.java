/*
 * Turns the label picked in a category spinner into an index from 0 to 4, written to slot 0 of a
 * shared array, and shows the custom category field only for the "other" label. Labels are matched
 * against strings from the owning adapter's activity, not by their position in the list.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.melrofen.digicard.CardAdapter;
import com.melrofen.digicard.R;

public final class CustomCategorySpinnerListener implements AdapterView.OnItemSelectedListener
{
	/**
	 * One-element array owned by the caller, which reads slot 0 after a selection.
	 */
	private final int[] categoryHolder;
	private final EditText customCategoryField;
	private final CardAdapter owner;

	public CustomCategorySpinnerListener(CardAdapter cardAdapter, int[] iArr, EditText editCategory) {
		owner = cardAdapter;
		categoryHolder = iArr;
		customCategoryField = editCategory;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		final String item = (String) parent.getItemAtPosition(position);

		// A null or empty label keeps the previous index and the field's visibility.
		if(TextUtils.isEmpty(item))
		{
			return;
		}

		if(item.equals(owner.activity.getString(R.string.category_office)))
		{
			categoryHolder[0] = 0;
			customCategoryField.setVisibility(View.GONE);
		}
		else if(item.equals(owner.activity.getString(R.string.category_factory)))
		{
			categoryHolder[0] = 1;
			customCategoryField.setVisibility(View.GONE);
		}
		else if(item.equals(owner.activity.getString(R.string.category_store)))
		{
			categoryHolder[0] = 2;
			customCategoryField.setVisibility(View.GONE);
		}
		else if(item.equals(owner.activity.getString(R.string.category_home)))
		{
			categoryHolder[0] = 3;
			customCategoryField.setVisibility(View.GONE);
		}
		else if(item.equals(owner.activity.getString(R.string.category_other)))
		{
			// Only this case shows the field; a label that matches none of the five strings
			// changes nothing.
			categoryHolder[0] = 4;
			customCategoryField.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> adapterView) {
		// Falls back to index 0 but leaves the field's visibility as it was.
		categoryHolder[0] = 0;
	}
}
