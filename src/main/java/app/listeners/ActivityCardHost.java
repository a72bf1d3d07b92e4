package app.listeners;

import android.app.Activity;

import com.melrofen.digicard.DetailedCardAdapter;

/**
 * The detail adapter's host: the screen that owns the rows. The notes row reaches the
 * DetailedCardActivity through it to store edited notes.
 */
public final class ActivityCardHost implements DetailedCardAdapter.DetailedCardHost {
    public final Activity activity;

    public ActivityCardHost(Activity activity) {
        this.activity = activity;
    }
}
