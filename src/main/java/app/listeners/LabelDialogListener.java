/*
 * Handles the confirm button of a custom-label dialog. Blank text resets the spinner. Otherwise
 * the spinner list is rebuilt with the new label, and the label is saved into the adapter list
 * that labelType picks.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.melrofen.digicard.CardAdapter;
import com.melrofen.digicard.R;

import java.util.ArrayList;
import java.util.Arrays;

public final class LabelDialogListener implements DialogInterface.OnClickListener {

    public final ArrayAdapter<String> adapter;

    public final EditText editText;

    public final Spinner spinner;

    public final CardAdapter cardAdapter;

    /**
     * 0, 1 and 2 pick the adapter's email, web and mobile label lists, and 3 and 4 pick the emails
     * or urls of the category at position. Any other value only updates the spinner.
     */
    public final int labelType;

    /**
     * Slot written in the chosen list. It must already exist, since List.set does not grow a list.
     */
    public final int index;

    public final int position;


    public LabelDialogListener(CardAdapter cardAdapter, EditText editText, Spinner spinner, ArrayAdapter<String> arrayAdapter, int labelType, int index, int position) {

        this.cardAdapter = cardAdapter;

        this.editText = editText;

        this.spinner = spinner;

        this.adapter = arrayAdapter;

        this.labelType = labelType;

        this.index = index;

        this.position = position;

    }


    @Override
    public void onClick(DialogInterface dialogInterface, int j) {

        // Whitespace-only input counts as blank, e.g. "  " selects the first entry and stores
        // nothing.
        if (this.editText.getText().toString().trim().isEmpty()) {

            this.spinner.setSelection(0);

            return;

        }


        // Starts from a fresh copy of the resource array each time, so earlier custom labels do
        // not pile up in the spinner.
        ArrayList<String> list = new ArrayList<>(Arrays.asList(this.cardAdapter.activity.getResources().getStringArray(R.array.label_array)));

        // The last entry, "custom", is moved behind the new label.
        list.remove(list.size() - 1);

        list.add(this.editText.getText().toString().trim());

        ResourceListHelper.addResourceString(this.cardAdapter.activity, R.string.custom, list);

        this.adapter.clear();

        this.adapter.addAll(list);

        this.adapter.notifyDataSetChanged();

        // size - 2 lands on the new label only while exactly one entry follows it. E.g. four
        // resource labels drop to three, become four with the new label and five if the helper
        // appends one more, so index 3 is selected.
        this.spinner.setSelection(list.size() - 2);

        this.adapter.notifyDataSetChanged();

        if (this.labelType == 0) {

            this.cardAdapter.emailLabels.set(this.index, this.editText.getText().toString().trim());

        } else if (this.labelType == 1) {

            this.cardAdapter.webLabels.set(this.index, this.editText.getText().toString().trim());

        } else if (this.labelType == 2) {

            this.cardAdapter.mobileLabels.set(this.index, this.editText.getText().toString().trim());

        } else if (this.labelType == 3) {

            // The category is read, edited in place and stored back at the same position.
            CardFormState cardFormState = this.cardAdapter.categories.get(this.position);

            cardFormState.emails.set(this.index, this.editText.getText().toString().trim());

            this.cardAdapter.categories.set(this.position, cardFormState);

            // Only a done category starts the refresh. The loop then assigns every done category
            // in turn and notifies each time, so the last done one in list order stays as
            // previewData.
            if (this.cardAdapter.card != null && cardFormState.done && !this.cardAdapter.categories.isEmpty()) {

                for (CardFormState cardFormState2 : this.cardAdapter.categories) {

                    if (cardFormState2.done) {

                        this.cardAdapter.card.previewData = cardFormState2;

                        this.cardAdapter.notifyCardChanged();

                    }

                }

            }

        } else if (this.labelType == 4) {

            CardFormState cardFormState3 = this.cardAdapter.categories.get(this.position);

            cardFormState3.urls.set(this.index, this.editText.getText().toString().trim());

            this.cardAdapter.categories.set(this.position, cardFormState3);

            if (this.cardAdapter.card != null && cardFormState3.done && !this.cardAdapter.categories.isEmpty()) {

                for (CardFormState cardFormState4 : this.cardAdapter.categories) {

                    if (cardFormState4.done) {

                        this.cardAdapter.card.previewData = cardFormState4;

                        this.cardAdapter.notifyCardChanged();

                    }

                }

            }

        }

    }

}
