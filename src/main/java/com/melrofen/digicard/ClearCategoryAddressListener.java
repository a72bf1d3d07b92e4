/*
 * Empties the six address inputs of one CardAdapter.CategoryHolder on click, reading them through
 * the holder each time rather than keeping its own references to the views.
 */
package com.melrofen.digicard;

import android.view.View;

public final class ClearCategoryAddressListener implements View.OnClickListener {

    public final CardAdapter.CategoryHolder holder;

    @Override
    public final void onClick(final View view) {

        holder.addressEdit.setText("");
        holder.cityEdit.setText("");
        holder.stateEdit.setText("");
        holder.postalCodeEdit.setText("");
        holder.poBox.setText("");
        holder.countryEdit.setText("");

    }

    public ClearCategoryAddressListener(CardAdapter.CategoryHolder holder) {

        this.holder = holder;

    }

}
