/*
 * Runnable that shows a short toast saying the profile was inserted, using the handler's activity
 * for the application context and the string.
 */
package com.melrofen.digicard;

import android.widget.Toast;

public final class ProfileSavedToast implements Runnable {
    public final NewCardInteractionActivity.ProfileInsertHandler holder;

    public ProfileSavedToast(NewCardInteractionActivity.ProfileInsertHandler ph) {
        holder = ph;
    }

    @Override
    public void run() {
        Toast.makeText(holder.activity.getApplicationContext(), holder.activity.getString(R.string.edit_insert_profile_successful), Toast.LENGTH_SHORT).show();
    }
}
