package observers;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.melrofen.digicard.ContactsAdapter;
import com.melrofen.digicard.DetailedCardActivity;
import com.melrofen.digicard.data.Contacts;

import java.io.File;
import java.util.ArrayList;

import app.contact.ContactCardBuilder;
import app.contact.DbResult;
import app.contact.Result;
import app.contact.TaskRunner;
import app.listeners.DetailedCardStateListener;
import executors.TaskRunnerHolder;

/**
 * Observes the stored card of the detail screen. Each time the row changes, the card image list
 * shows it again, the flip button shows only when the card has a back image, and the rows and
 * the QR code are rebuilt off the main thread (ContactCardBuilder), their result going to
 * DetailedCardStateListener. A deleted row (null) changes nothing.
 */
public final class ContactObserver implements Observer<Contacts> {
    public final DetailedCardActivity activity;
    public final RelativeLayout turnLayout;
    public final ContactsAdapter cardAdapter;

    public ContactObserver(DetailedCardActivity activity, RelativeLayout turnLayout, ContactsAdapter cardAdapter) {
        this.activity = activity;
        this.turnLayout = turnLayout;
        this.cardAdapter = cardAdapter;
    }

    @Override
    public void onChanged(Contacts contact) {
        if (contact == null) {
            return;
        }
        activity.contact = contact;
        ArrayList<Contacts> cards = new ArrayList<>();
        cards.add(contact);
        // The adapter has no host, so the list is shown as given: this one card.
        cardAdapter.groupAndSetContacts(cards);

        // The card can be turned only when its back image is stored.
        File backFile = new File(new File(activity.getFilesDir(), "assetFolder"), "back_" + contact.getId() + ".png");
        turnLayout.findViewById(com.melrofen.digicard.R.id.turn_button_detail)
                .setVisibility(backFile.exists() ? View.VISIBLE : View.GONE);
        activity.invalidateOptionsMenu();

        TaskRunner taskRunner = new TaskRunnerHolder(false).taskRunner;
        DetailedCardStateListener callback = new DetailedCardStateListener(activity);
        try {
            taskRunner.executor.execute(new ContactCardBuilder(taskRunner, activity.getApplicationContext(), contact, callback));
        } catch (Exception e) {
            // The task could not be scheduled; an empty result leaves the screen loading.
            taskRunner.postResult(new Result.Success<>(new DbResult()), callback);
        }
    }
}
