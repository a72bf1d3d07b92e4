/*
 * Empties six address inputs, five plain and one auto-complete, when a view it listens to is
 * clicked; the clicked view is ignored, so one instance can serve several buttons.
 */
package com.melrofen.digicard;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

public final class ClearAddressListener implements View.OnClickListener {

    public final EditText firstEdit, secondEdit, thirdEdit, fourthEdit, fifthEdit;

    public final AutoCompleteTextView autoCompleteEdit;

    @Override
    public final void onClick(final View view) {

        // The fields are final and set at construction, so a null passed to the constructor fails
        // here on click rather than when the listener is built.
        firstEdit.setText("");
        secondEdit.setText("");
        thirdEdit.setText("");
        fourthEdit.setText("");
        fifthEdit.setText("");
        autoCompleteEdit.setText("");

    }

    public ClearAddressListener(EditText firstEdit, EditText secondEdit, EditText thirdEdit, EditText fourthEdit, EditText fifthEdit, AutoCompleteTextView autoCompleteEdit) {

        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
        this.thirdEdit = thirdEdit;
        this.fourthEdit = fourthEdit;
        this.fifthEdit = fifthEdit;
        this.autoCompleteEdit = autoCompleteEdit;

    }

}
