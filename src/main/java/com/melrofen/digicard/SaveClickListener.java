/*
 * Saves the card being edited when the save button is pressed. It builds the card from the editor,
 * marks it as profile or ordinary, rejects an empty name and stamps the creation time. An existing
 * card is updated through one of three callbacks: scanned OCR cards with a limit check, card type
 * 5, and all others. Both scanned kinds need a front or back image in editFolder. A new profile
 * card is inserted directly, and a new ordinary card is inserted through InsertCallback only after
 * the free-card limit check.
 */
package com.melrofen.digicard;

import android.view.View;
import android.widget.Toast;

import com.melrofen.digicard.data.Contacts;

import app.listeners.CardUtils;

import java.io.File;
import java.util.ArrayList;

public final class SaveClickListener implements View.OnClickListener {
    public final EditCardsActivity editActivity;
    /**
     * A positive id means an existing row is updated; zero or less means a new card is inserted.
     */
    public final int cardId;

    public SaveClickListener(EditCardsActivity editActivity, int cardId) {
        this.editActivity = editActivity;
        this.cardId = cardId;
    }

    @Override
    public void onClick(View view) {
        Contacts contacts = this.editActivity.cardController.buildContacts();
        contacts.setFirstCard(false);
        if (this.editActivity.isProfile) {
            contacts.setProfile(1);
        } else {
            contacts.setProfile(0);
        }
        // An empty name shows a message and nothing is saved.
        if (contacts.getName().isEmpty()) {
            Toast.makeText(this.editActivity, R.string.name_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        contacts.setCreateDate(System.currentTimeMillis());
        if (this.cardId > 0) {
            // Scanned cards need at least one image in editFolder; without one the user sees
            // no_card and no update runs.
            if (this.editActivity.isOcr) {
                File file = new File(this.editActivity.getApplicationContext().getFilesDir(), "editFolder");
                File file2 = new File(file, "front.png");
                File file3 = new File(file, "back.png");
                if (file2.exists() || file3.exists()) {
                    if (!EditCardsActivity.isPremium(this.editActivity)) {
                        EditCardsActivity editCardActivity = this.editActivity;
                        int i2 = editCardActivity.cardCount;
                        EditCardsActivity editCardActivity2 = this.editActivity;
                        // Template cards do not count toward the limit: with cardCount 52, three
                        // templates and a limit of 50, 49 is under the limit and the save
                        // proceeds; at 53 the premium dialog opens instead.
                        if (i2 - CardUtils.getPreferences(editCardActivity2).getInt("template_card_number", 0) >= editCardActivity2.freeCardLimit) {
                            PremiumBottomDialog.newInstance(editCardActivity2, 0).show(editCardActivity2.getSupportFragmentManager(), "premium_bottom_dialog");
                            return;
                        }
                    }
                    ArrayList<Contacts> arrayList = new ArrayList<>();
                    arrayList.add(contacts);
                    // ProfileUpdateCallback receives the folder and both image files to finish the
                    // update.
                    this.editActivity.viewModel.updateContacts(arrayList, new ProfileUpdateCallback(this, contacts, file, file2, file3));
                    return;
                }
                Toast.makeText(this.editActivity, this.editActivity.getString(R.string.no_card), Toast.LENGTH_SHORT).show();
            } else if (contacts.getCardType().intValue() == 5) {
                File file4 = new File(this.editActivity.getApplicationContext().getFilesDir(), "editFolder");
                File file5 = new File(file4, "front.png");
                File file6 = new File(file4, "back.png");
                if (file5.exists() || file6.exists()) {
                    ArrayList<Contacts> arrayList2 = new ArrayList<>();
                    arrayList2.add(contacts);
                    this.editActivity.viewModel.updateContacts(arrayList2, new FrontBackUpdateCallback(this, contacts));
                    return;
                }
                Toast.makeText(this.editActivity, this.editActivity.getString(R.string.no_card), Toast.LENGTH_SHORT).show();
            } else {
                ArrayList<Contacts> arrayList3 = new ArrayList<>();
                arrayList3.add(contacts);
                // Any other existing card is updated with no image or limit check.
                this.editActivity.viewModel.updateContacts(arrayList3, new LogoUpdateCallback(this, contacts));
            }
        } else if (this.editActivity.isProfile) {
            // Profile cards are inserted without the free-limit check.
            this.editActivity.viewModel.insertContacts(contacts, new InsertProfileCallback(this, contacts));
        } else {
            if (!EditCardsActivity.isPremium(this.editActivity)) {
                EditCardsActivity editCardActivity3 = this.editActivity;
                int i3 = editCardActivity3.cardCount;
                EditCardsActivity editCardActivity4 = this.editActivity;
                if (i3 - CardUtils.getPreferences(editCardActivity4).getInt("template_card_number", 0) >= editCardActivity4.freeCardLimit) {
                    PremiumBottomDialog.newInstance(editCardActivity4, 0).show(editCardActivity4.getSupportFragmentManager(), "premium_bottom_dialog");
                    return;
                }
            }
            // InsertCallback completes the insert: counter, assets, and contact export or closing.
            this.editActivity.viewModel.insertContacts(contacts, new InsertCallback(this, contacts));
        }
    }
}
