/*
 * Applies the category chosen in a picker dialog to one card form entry. On confirm it reads the
 * choice from selection[0], not from the which argument. It then updates the shown label and icon
 * and records a mode number plus a value on the CardFormState at index in host.categories. Modes 0
 * to 3 are the fixed categories, and mode 4 covers both custom and fallback choices.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.digicard.CardAdapter;
import com.melrofen.digicard.R;

public final class CategoryPickerClickListener implements DialogInterface.OnClickListener {

    public final CardAdapter host;
    public final int index;
    public final int[] selection;
    public final TextView categoryLabel;
    public final ImageView categoryIcon;
    public final EditText customCategoryInput;

    public CategoryPickerClickListener(CardAdapter host, int index, int[] selection, TextView categoryLabel, ImageView categoryIcon, EditText customCategoryInput) {
        this.host = host;
        this.index = index;
        this.selection = selection;
        this.categoryLabel = categoryLabel;
        this.categoryIcon = categoryIcon;
        this.customCategoryInput = customCategoryInput;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The form entry is fetched by index on each click, so index must be valid in
        // host.categories at that moment.
        CardFormState provider = host.categories.get(index);
        switch (selection[0]) {
            case 0:
                categoryLabel.setText(host.activity.getText(R.string.category_office));
                categoryIcon.setImageDrawable(host.activity.getResources().getDrawable(R.drawable.ic_category_office));
                // The fixed categories store the literal string "null" as their value, not a Java
                // null.
                provider.setModeWithValue(0, "null");
                break;
            case 1:
                categoryLabel.setText(host.activity.getText(R.string.category_factory));
                categoryIcon.setImageDrawable(host.activity.getResources().getDrawable(R.drawable.ic_category_factory));
                provider.setModeWithValue(1, "null");
                break;
            case 2:
                categoryLabel.setText(host.activity.getText(R.string.category_store));
                categoryIcon.setImageDrawable(host.activity.getResources().getDrawable(R.drawable.ic_category_store));
                provider.setModeWithValue(2, "null");
                break;
            case 3:
                categoryLabel.setText(host.activity.getText(R.string.category_home));
                categoryIcon.setImageDrawable(host.activity.getResources().getDrawable(R.drawable.ic_category_home));
                provider.setModeWithValue(3, "null");
                break;
            case 4:
                // custom
                if (!customCategoryInput.getText().toString().trim().isEmpty()) {
                    categoryLabel.setText(customCategoryInput.getText().toString().trim());
                    provider.setModeWithValue(4, customCategoryInput.getText().toString().trim());
                } else {
                    provider.setModeWithValue(4, "null");
                    categoryLabel.setText(host.activity.getText(R.string.category_other));
                }
                // Both custom branches use the other icon, whether or not a name was typed.
                categoryIcon.setImageDrawable(host.activity.getResources().getDrawable(R.drawable.ic_category_other));
                break;
            // Any unexpected selection value, such as -1, is treated like an empty custom
            // category: mode 4 with "null", plus the other label and icon.
            default:
                categoryLabel.setText(host.activity.getText(R.string.category_other));
                categoryIcon.setImageDrawable(host.activity.getResources().getDrawable(R.drawable.ic_category_other));
                provider.setModeWithValue(4, "null");
                break;
        }
    }
}
