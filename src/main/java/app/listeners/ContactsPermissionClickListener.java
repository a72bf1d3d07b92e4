package app.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ProgressBar;

import com.melrofen.digicard.ImportBottomSheetFragment;
import com.melrofen.digicard.PremiumBottomDialog;

/**
 * Phone-contacts source of the import sheet. Premium users get the import (type 1) once
 * READ_CONTACTS is granted; the answer to the request returns to the sheet's
 * onRequestPermissionsResult under code 102. Others get the premium offer instead, as for the
 * other sources of the sheet.
 */
public final class ContactsPermissionClickListener implements View.OnClickListener {
    public final ImportBottomSheetFragment fragment;
    public final ProgressBar progressBar;

    public ContactsPermissionClickListener(ImportBottomSheetFragment fragment, ProgressBar progressBar) {
        this.fragment = fragment;
        this.progressBar = progressBar;
    }

    @Override
    public final void onClick(View view) {
        ImportBottomSheetFragment importBottomSheetFragment = this.fragment;
        if (importBottomSheetFragment.isPremium()) {
            if (importBottomSheetFragment.getActivity() == null) {
                return;
            }
            progressBar.setVisibility(View.VISIBLE);
            if (importBottomSheetFragment.getActivity().checkSelfPermission(Manifest.permission.READ_CONTACTS)
                    == PackageManager.PERMISSION_GRANTED) {
                importBottomSheetFragment.startImport(1);
            } else {
                importBottomSheetFragment.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 102);
            }
            return;
        }
        importBottomSheetFragment.dismiss();
        if (importBottomSheetFragment.getActivity() != null) {
            PremiumBottomDialog.newInstance(importBottomSheetFragment, 5).show(importBottomSheetFragment.getActivity().getSupportFragmentManager(), "premium_bottom_dialog");
        }
    }
}
