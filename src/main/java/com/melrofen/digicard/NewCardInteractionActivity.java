package com.melrofen.digicard;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.JsonReader;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.ProconViewModel;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.contact.DbResult;
import app.contact.Result;
import app.contact.TaskRunner;
import app.listeners.CardUtils;
import app.listeners.NewCardDismissClickListener;
import executors.TaskRunnerHolder;

/**
 * Opens a card file received from another DigiCard (.xdgc, as ShareDialogFragment2 and
 * CardExportTask write it: a JSON array whose first object holds cardNumber, then one object per
 * card with the encrypted contact JSON and the Base64 images logo, photo, logo_scan and
 * back_card_scanned), shows its cards one after the other and saves the ones the user keeps.
 * <p>
 * The file is read on a worker thread (ProfileInsertHandler). Save stores the shown card with its
 * images as assets, within the free-card limit: a user without premium who has reached the limit
 * gets the premium sheet instead. A stored card with the same name can be replaced
 * (ContactSaveConfirmListener) or kept next to the new one (NewCardDismissClickListener). Skip
 * goes on without saving. The check box goes on to the next card of the file after a save;
 * unchecked, the screen closes once the card is saved.
 */
public class NewCardInteractionActivity extends AppCompatActivity implements PremiumBottomDialog.PremiumDialogListener {
    /** The received card on screen. Its logo field holds the front image until it is saved. */
    public Contacts contact;
    public Bitmap photoAsset;
    public Bitmap backAsset;
    public Bitmap frontLAsset;
    /** Set when the file holds several cards: one toast at the end instead of one per card. */
    public boolean silentInsert;
    public boolean savedAny;
    public ProfileInsertHandler handler;
    public HandlerThread workerThread;
    public ProconViewModel viewModel;
    /** Stored cards that the shown card replaces (same name); filled when Save finds them. */
    public final ArrayList<Contacts> replacedCards = new ArrayList<>();
    /** Cards read from the file and not shown yet, in file order. */
    public final ArrayDeque<ReceivedCard> pendingCards = new ArrayDeque<>();
    public ContactsAdapter cardAdapter;
    public CheckBox checkBox;
    /** Cards counted against the free limit, and that limit. */
    public int cardCount;
    public int maxCardCount;
    /** Cards in the file. */
    public int totalCardCount;

    /**
     * Premium (the "is_premium" flag that the purchase flow writes) has no card limit.
     */
    public static boolean hasUnlimitedCards(NewCardInteractionActivity activity) {
        return CardUtils.getPreferences(activity).getBoolean("is_premium", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_card_interaction);
        viewModel = new ViewModelProvider(this).get(ProconViewModel.class);

        cardCount = CardUtils.getTotalCardNumber(this);
        maxCardCount = CardUtils.getPreferences(this).getInt(getString(R.string.free_card), 50);
        View progressLayout = findViewById(R.id.progress_bar_layout);
        if (hasUnlimitedCards(this)) {
            progressLayout.setVisibility(View.GONE);
        } else {
            ProgressBar progressBar = findViewById(R.id.progress_bar);
            TextView numberTextView = findViewById(R.id.progress_text);
            numberTextView.setText(cardCount + "/" + maxCardCount);
            progressBar.setMax(maxCardCount);
            progressBar.setProgress(cardCount);
            progressLayout.setVisibility(View.VISIBLE);
        }

        RecyclerView cardList = findViewById(R.id.list_new_card);
        cardList.setLayoutManager(new LinearLayoutManager(this));
        cardAdapter = new ContactsAdapter(this);
        cardAdapter.clickBlocked = true;
        cardList.setAdapter(cardAdapter);

        checkBox = findViewById(R.id.new_card_check_box);
        Button saveButton = findViewById(R.id.new_card_save_button);
        Button skipButton = findViewById(R.id.new_card_skip_button);
        saveButton.setOnClickListener(view -> saveCard());
        skipButton.setOnClickListener(view -> startOver());

        workerThread = new HandlerThread("NewCardWorkerThread");
        workerThread.start();
        handler = new ProfileInsertHandler(workerThread.getLooper(), this);

        Uri fileUri = getIntent() != null ? getIntent().getData() : null;
        if (fileUri == null) {
            Toast.makeText(this, getString(R.string.new_card_no_card), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        Message message = handler.obtainMessage();
        message.obj = new ResultMessage(0, fileUri);
        handler.sendMessage(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (workerThread != null) {
            workerThread.quitSafely();
            workerThread = null;
        }
        handler = null;
    }

    @Override
    public void onUpgrade() {
        startActivity(new Intent(this, PremiumActivity.class));
    }

    /**
     * Shows the next card of the file, or closes the screen when none is left.
     */
    public final void showNextCard() {
        ReceivedCard next = pendingCards.poll();
        findViewById(R.id.loading_layout).setVisibility(View.GONE);
        if (next == null) {
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.obj = new ResultMessage(1, null);
                handler.sendMessage(message);
            } else {
                finish();
            }
            return;
        }
        contact = next.contact;
        photoAsset = next.photo;
        backAsset = next.back;
        frontLAsset = next.frontL;
        replacedCards.clear();
        ArrayList<Contacts> shown = new ArrayList<>();
        shown.add(contact);
        cardAdapter.groupAndSetContacts(shown);
        // Going on to the next card is offered only while there is one.
        if (pendingCards.isEmpty()) {
            checkBox.setChecked(false);
            checkBox.setVisibility(View.GONE);
        } else {
            checkBox.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Save: within the free limit, a stored card of the same name is offered for replacement;
     * otherwise the card is stored as a new one.
     */
    public final void saveCard() {
        if (contact == null) {
            return;
        }
        if (!hasUnlimitedCards(this) && cardCount >= maxCardCount) {
            PremiumBottomDialog.newInstance(this, 0).show(getSupportFragmentManager(), "premium_bottom_dialog");
            return;
        }
        final Contacts card = contact;
        final LiveData<List<Contacts>> sameName = viewModel.getContactsByName(Collections.singletonList(card.getName()), 0);
        sameName.observe(this, new Observer<List<Contacts>>() {
            @Override
            public void onChanged(List<Contacts> stored) {
                sameName.removeObserver(this);
                // The card on screen may have changed meanwhile (Skip): then nothing is saved.
                if (card != contact) {
                    return;
                }
                if (stored != null && !stored.isEmpty()) {
                    replacedCards.clear();
                    replacedCards.addAll(stored);
                    new AlertDialog.Builder(NewCardInteractionActivity.this)
                            .setMessage(R.string.new_card_replace)
                            .setPositiveButton(R.string.new_card_replace_button, new ContactSaveConfirmListener(NewCardInteractionActivity.this, checkBox))
                            .setNegativeButton(R.string.new_card_keep_both, new NewCardDismissClickListener(NewCardInteractionActivity.this))
                            .show();
                } else {
                    proceed();
                }
            }
        });
    }

    /**
     * Stores the shown card as a new card. NewCardInsertCallback saves its images under the new
     * id, counts it against the free limit and closes the screen unless the check box asks for
     * the next card.
     */
    public final void proceed() {
        if (contact == null) {
            return;
        }
        replacedCards.clear();
        // The front image goes to the assets, not into the row.
        Bitmap front = CardUtils.decodeBitmap(contact.getLogo());
        contact.setLogo("");
        savedAny = true;
        viewModel.insertContacts(contact, new NewCardInsertCallback(this, front, checkBox));
        if (checkBox.isChecked()) {
            startOver();
        }
    }

    /**
     * Goes on to the next card of the file. The step is queued behind the database work already
     * requested, so the result callbacks of a save still see the card they saved.
     */
    public final void startOver() {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.obj = new ResultMessage(2, null);
            handler.sendMessage(message);
        }
        final TaskRunner runner = new TaskRunnerHolder(false).taskRunner;
        runner.executor.execute(() -> runner.postResult(new Result.Success<>(new DbResult()), result -> showNextCard()));
    }

    /**
     * A message for the worker: code 0 reads the file at data (a Uri), 1 ends the screen, 2 counts
     * one card of the file as done.
     */
    public static final class ResultMessage {
        public final int code;
        public final Object data;

        public ResultMessage(int code, Object data) {
            this.code = code;
            this.data = data;
        }
    }

    /**
     * One card of the file, decrypted and decoded.
     */
    public static final class ReceivedCard {
        public final Contacts contact;
        public final Bitmap photo;
        public final Bitmap frontL;
        public final Bitmap back;

        public ReceivedCard(Contacts contact, Bitmap photo, Bitmap frontL, Bitmap back) {
            this.contact = contact;
            this.photo = photo;
            this.frontL = frontL;
            this.back = back;
        }
    }

    /**
     * The worker thread of the screen: reads the card file and reports the progress to the views
     * (TotalProgressUpdater, DecrementProgressTask, ProfileSavedToast).
     */
    public static final class ProfileInsertHandler extends Handler {
        public final NewCardInteractionActivity activity;
        /** Set once the file has been read and its card count shown. */
        public boolean finished;
        /** When set, the next DecrementProgressTask only clears it. */
        public boolean skipNextDecrement;

        public ProfileInsertHandler(Looper looper, NewCardInteractionActivity activity) {
            super(looper);
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            if (!(msg.obj instanceof ResultMessage)) {
                return;
            }
            ResultMessage resultMessage = (ResultMessage) msg.obj;
            switch (resultMessage.code) {
                case 0: {
                    final ArrayList<ReceivedCard> cards = readCards((Uri) resultMessage.data);
                    activity.runOnUiThread(() -> {
                        activity.pendingCards.addAll(cards);
                        activity.totalCardCount = cards.size();
                        activity.silentInsert = cards.size() > 1;
                        activity.checkBox.setChecked(cards.size() > 1);
                        if (cards.isEmpty()) {
                            Toast.makeText(activity, activity.getString(R.string.new_card_no_card), Toast.LENGTH_SHORT).show();
                        }
                    });
                    activity.runOnUiThread(new TotalProgressUpdater(this));
                    activity.runOnUiThread(activity::showNextCard);
                    break;
                }
                case 1: {
                    if (activity.silentInsert && activity.savedAny) {
                        activity.runOnUiThread(new ProfileSavedToast(this));
                    }
                    activity.runOnUiThread(activity::finish);
                    break;
                }
                case 2: {
                    activity.runOnUiThread(new DecrementProgressTask(this));
                    break;
                }
                default:
                    break;
            }
        }

        /**
         * The cards of the file, in order. Objects without a contact are left out; a file that
         * cannot be read gives the cards read up to the error. Each card is taken as new: no id,
         * created now, not a profile, favourite, group member or note holder.
         */
        public final ArrayList<ReceivedCard> readCards(Uri uri) {
            ArrayList<ReceivedCard> cards = new ArrayList<>();
            try (InputStream input = "file".equals(uri.getScheme())
                    ? new FileInputStream(uri.getPath())
                    : activity.getContentResolver().openInputStream(uri)) {
                if (input == null) {
                    return cards;
                }
                JsonReader reader = new JsonReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                reader.beginArray();
                while (reader.hasNext()) {
                    String contactJson = "";
                    String logo = "";
                    String photo = "";
                    String logoScan = "";
                    String back = "";
                    reader.beginObject();
                    while (reader.hasNext()) {
                        switch (reader.nextName()) {
                            case "contact":
                                contactJson = reader.nextString();
                                break;
                            case "logo":
                                logo = reader.nextString();
                                break;
                            case "photo":
                                photo = reader.nextString();
                                break;
                            case "logo_scan":
                                logoScan = reader.nextString();
                                break;
                            case "back_card_scanned":
                                back = reader.nextString();
                                break;
                            default:
                                reader.skipValue();
                                break;
                        }
                    }
                    reader.endObject();
                    if (!contactJson.isEmpty()) {
                        Contacts card = new Gson().fromJson(CardUtils.decryptString(contactJson), Contacts.class);
                        card.setId(null);
                        card.setCreateDate(System.currentTimeMillis());
                        card.setLogo(logo);
                        card.setProfile(0);
                        card.setNotes("");
                        card.setPersonGroup("");
                        card.setFavorite(0);
                        cards.add(new ReceivedCard(card, CardUtils.decodeBitmap(photo),
                                CardUtils.decodeBitmap(logoScan), CardUtils.decodeBitmap(back)));
                    }
                }
                reader.endArray();
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
            return cards;
        }
    }
}
