package com.melrofen.digicard;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Message;
import android.widget.CheckBox;
import android.widget.Toast;

import app.contact.DbResult;
import app.contact.ExportCallback;
import app.contact.Result;
import app.listeners.CardUtils;

import java.util.ArrayList;

/* ===== The ContactSaveConfirmListener ================================================================================================================================================
= 
= This is a utility class used to handle the confirmation button action of saving a Contact that is being
= added. The previous Contacts of the card are replaced by the edited card and, if the check box is checked,
= the activity starts over.
===== */

public final class ContactSaveConfirmListener implements DialogInterface.OnClickListener
{
    public final CheckBox checkBox;
    public final NewCardInteractionActivity activity;

    public ContactSaveConfirmListener(NewCardInteractionActivity activity, CheckBox checkBox)
    {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    /**
     * Order: stash and clear the logo, copy and clear the old contact URIs, delete the old
     * contacts, insert the card, then put the logo back. The result handler may run after all of
     * this and uses the stashed bitmap.
     */
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Commit contact modifications to database
        final Bitmap logoStash = CardUtils.decodeBitmap(activity.contact.getLogo());
        activity.contact.setLogo(""); // this is to avoid the logo being sent to database

        // delete current card contacts
        ArrayList replacedCards = new ArrayList<>(activity.replacedCards);

        // clear the list
        activity.replacedCards.clear();

        // delete previous Contacts
        activity.viewModel.deleteContacts(replacedCards, null);

        // add respective Contact in change records to database
        activity.viewModel.insertContacts(activity.contact, new ExportCallback<DbResult>()
        {
            @Override
            public void onResult(Result<DbResult> result)
            {
                // A result that is not a success shows the failure toast.
                if(result instanceof Result.Success)
                {
                    // Only a non-null id above 0 counts as saved. An id of 0, for example, shows
                    // the failure toast.
                    Long cardId_ = ((Result.Success<DbResult>) result).value.id;

                    // check if card ID is valid
                    if(cardId_ != null && cardId_ > 0)
                    {
                        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.edit_update_profile_successful), Toast.LENGTH_SHORT).show();

                        // Assets are written under the newly inserted card id in the app's files
                        // directory.
                        if(logoStash != null)
                        {
                            CardUtils.saveFrontAsset(cardId_, logoStash, activity.getApplicationContext().getFilesDir());
                        }

                        if(activity.photoAsset != null)
                        {
                            CardUtils.savePhotoAsset(cardId_, activity.photoAsset, activity.getApplicationContext().getFilesDir());
                        }

                        if(activity.backAsset != null)
                        {
                            CardUtils.saveBackAsset(cardId_, activity.backAsset, activity.getApplicationContext().getFilesDir());
                        }

                        // The extra front asset is written only for card type 5.
                        if(activity.contact.getCardType() == 5 && activity.frontLAsset != null)
                        {
                            CardUtils.saveFrontLAsset(cardId_, activity.frontLAsset, activity.getApplicationContext().getFilesDir());
                        }
                    }
                    else
                    {
                        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.edit_update_profile_failed), Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.edit_update_profile_failed), Toast.LENGTH_SHORT).show();
                }

                // finish this activity
                if(!checkBox.isChecked())
                {
                    // Without the checkbox, the activity is told to finish through its handler
                    // with ResultMessage code 1. This happens after an invalid id or a failed
                    // result too. With the checkbox, startOver runs instead.
                    if(activity.handler != null)
                    {
                        Message message = activity.handler.obtainMessage();
                        message.obj = new NewCardInteractionActivity.ResultMessage(1, null);
                        activity.handler.sendMessage(message);
                    }
                }
            }
        });

        // restore logo
        activity.contact.setLogo(CardUtils.encodeBitmap(logoStash));

        // startOver runs right after the insert is requested, without waiting for its result.
        if(checkBox.isChecked())
        {
            // start over
            activity.startOver();
        }
    }
}
