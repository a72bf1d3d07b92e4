package com.melrofen.digicard;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.DataConverter;
import com.melrofen.digicard.data.ProconViewModel;

import app.listeners.CardUtils;
import app.listeners.FontItem;
import app.listeners.IntHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The card editor. It shows the card being edited in R.id.list_new_card (a ContactsAdapter in
 * preview mode, reading the images of filesDir/editFolder) and its fields in
 * R.id.edit_recycler_view (CardAdapter), and saves through SaveClickListener.
 * <p>
 * Extras: "contacts_id" (the card to edit; none or 0 makes a new card), "is_profile" (the user's
 * own card), "is_ocr" (a scanned card still waiting in the scanner's list).
 * <p>
 * Request codes of the images that come back here: 109 photo and 114 logo from the gallery, 110
 * photo, 116 logo, 111 and 126 front and back of an image card from NewCardEditFullActivity,
 * 120 and 121 front and back from the gallery, 122 and 123 from the camera (ScanActivity), 127
 * and 128 front and back from NewCardEditFullActivity opened in the scanner sheet.
 */
public class EditCardsActivity extends AppCompatActivity implements PremiumBottomDialog.PremiumDialogListener {

    public static final int CONTACTS_PERMISSION_CODE = 131;

    public CardAdapter cardController;
    public ProconViewModel viewModel;
    public boolean isProfile;
    public boolean isOcr;
    public int contactsId;
    public int cardCount;
    public int freeCardLimit = 50;
    /**
     * The card that is being edited, and after a save the card waiting for the contacts
     * permission.
     */
    public Contacts pendingContacts;

    /**
     * Premium is the is_premium preference, as everywhere in the app.
     */
    public static boolean isPremium(Context context) {
        return CardUtils.getPreferences(context).getBoolean("is_premium", false);
    }

    /**
     * The last step of a save when "save to phone contacts" is checked: writes the card into the
     * device's contacts once WRITE_CONTACTS is granted, then closes the editor. Without the
     * permission it is asked for, and onRequestPermissionsResult finishes the step.
     */
    public static void requestContactsPermissionAndSave(EditCardsActivity activity, Contacts contacts) {
        activity.pendingContacts = contacts;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            activity.saveToPhoneContacts(contacts);
            activity.finish();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_CONTACTS}, CONTACTS_PERMISSION_CODE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_cards);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = getIntent();
        contactsId = intent.getIntExtra("contacts_id", 0);
        isProfile = intent.getBooleanExtra("is_profile", false);
        isOcr = intent.getBooleanExtra("is_ocr", false);

        SharedPreferences preferences = CardUtils.getPreferences(this);
        freeCardLimit = preferences.getInt(getString(R.string.free_card), 50);
        cardCount = CardUtils.getTotalCardNumber(this);
        viewModel = new ViewModelProvider(this).get(ProconViewModel.class);

        // Free users see how many of their free cards are used; the insert callbacks update it.
        ProgressBar progressBar = findViewById(R.id.progress_bar);
        TextView progressText = findViewById(R.id.progress_text);
        if (isPremium(this)) {
            progressBar.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
        } else {
            progressBar.setMax(freeCardLimit);
            progressBar.setProgress(cardCount);
            progressText.setText(cardCount + "/" + freeCardLimit);
        }
        CheckBox saveToContacts = findViewById(R.id.check_box_contact_list);
        saveToContacts.setChecked(preferences.getBoolean(getString(R.string.pref_key_save_to_contacts), false));

        // editFolder holds the images of the card being edited; files left by an earlier edit
        // must not reach this card.
        File editFolder = new File(getApplicationContext().getFilesDir(), "editFolder");
        CardUtils.saveFront(null, getApplicationContext().getFilesDir());
        CardUtils.saveBack(null, getApplicationContext().getFilesDir());
        CardUtils.saveLogo(null, getApplicationContext().getFilesDir());
        editFolder.mkdirs();

        ContactsAdapter preview = new ContactsAdapter(this);
        preview.previewMode = true;
        RecyclerView previewList = findViewById(R.id.list_new_card);
        previewList.setLayoutManager(new LinearLayoutManager(this));
        previewList.setAdapter(preview);

        cardController = new CardAdapter(this, true);
        cardController.card = preview;
        loadFonts(cardController.cardFields);
        RecyclerView editList = findViewById(R.id.edit_recycler_view);
        editList.setLayoutManager(new LinearLayoutManager(this));
        editList.setAdapter(cardController);

        findViewById(R.id.save_button).setOnClickListener(new SaveClickListener(this, contactsId));

        if (contactsId > 0) {
            final LiveData<Contacts> contact = viewModel.getContact(contactsId);
            contact.observe(this, new Observer<Contacts>() {
                @Override
                public void onChanged(Contacts loaded) {
                    // Only the first value is edited; the update at save time must not rebind.
                    contact.removeObserver(this);
                    if (loaded != null) {
                        bindContact(loaded);
                    } else {
                        Toast.makeText(EditCardsActivity.this, getString(R.string.failed_card), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            });
        } else {
            Contacts contacts = newCard();
            contacts.setProfile(isProfile ? 1 : 0);
            bindContact(contacts);
        }
    }

    /**
     * Shows the card in the preview and its twelve editor sections (0 logo and photo, 1 name, 2
     * title, 3 profession, 4 company, 5 e-mails, 6 web, 7 mobiles, 8 addresses, 9 social, 10
     * notes, 11 group).
     */
    public final void bindContact(Contacts contacts) {
        pendingContacts = contacts;
        // The card in the editor is marked as the first card, which the preview does not react to
        // taps on; SaveClickListener clears the mark before the card is stored.
        contacts.setFirstCard(true);
        ArrayList<Contacts> shown = new ArrayList<>();
        shown.add(contacts);
        cardController.card.groupAndSetContacts(shown);
        ArrayList<IntHolder> sections = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            sections.add(new IntHolder(i));
        }
        cardController.bindCard(sections, contacts, false);
    }

    /**
     * A new card starts with the first of the editor's designs (type 0 of
     * CardAdapter.populateCardOptions): its four fonts, four text styles and seven colours.
     */
    public static Contacts newCard() {
        Contacts contacts = new Contacts();
        ArrayList<String> fonts = new ArrayList<>();
        fonts.add("sans-serif");
        fonts.add("sans-serif");
        fonts.add("sans-serif");
        fonts.add("sans-serif-condensed");
        ArrayList<String> styles = new ArrayList<>();
        styles.add(String.valueOf(Typeface.BOLD));
        styles.add(String.valueOf(Typeface.NORMAL));
        styles.add(String.valueOf(Typeface.NORMAL));
        styles.add(String.valueOf(Typeface.NORMAL));
        ArrayList<String> colors = new ArrayList<>();
        colors.add(String.valueOf(Color.parseColor("#EEEEEE")));
        colors.add(String.valueOf(Color.parseColor("#455A64")));
        colors.add(String.valueOf(Color.parseColor("#424242")));
        colors.add(String.valueOf(Color.parseColor("#212121")));
        colors.add(String.valueOf(Color.parseColor("#757575")));
        colors.add(String.valueOf(Color.parseColor("#757575")));
        colors.add(String.valueOf(Color.parseColor("#757575")));
        contacts.setCardType(0);
        contacts.setCardFonts(DataConverter.convertListToString(fonts));
        contacts.setCardTextStyle(DataConverter.convertListToString(styles));
        contacts.setCardColors(DataConverter.convertListToString(colors));
        return contacts;
    }

    /**
     * The font families offered by the font panels (Font1PanelListener to Font4PanelListener): the system
     * families, among them those of the editor's designs.
     */
    public static void loadFonts(ArrayList<FontItem> fonts) {
        String[] families = {"sans-serif", "sans-serif-light", "sans-serif-thin", "sans-serif-medium",
                "sans-serif-black", "sans-serif-condensed", "sans-serif-smallcaps", "serif",
                "serif-monospace", "monospace", "casual", "cursive"};
        for (String family : families) {
            fonts.add(new FontItem(family, Typeface.create(family, Typeface.NORMAL)));
        }
    }

    /**
     * Writes the card as a new contact of the device through ExportService's export to the
     * phone's contacts (export_state 0), started for this card alone as the export dialog starts it.
     */
    public final void saveToPhoneContacts(Contacts contacts) {
        Intent intent = new Intent(this, ExportService.class);
        intent.putIntegerArrayListExtra("contact_list", new ArrayList<>(Collections.singletonList(contacts.getId())));
        intent.putExtra("export_state", 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CONTACTS_PERMISSION_CODE) {
            // The card itself is already stored; only the copy in the phone's contacts depends on
            // the answer.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && pendingContacts != null) {
                saveToPhoneContacts(pendingContacts);
            } else {
                Toast.makeText(this, getString(R.string.permission_required), Toast.LENGTH_SHORT).show();
            }
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        File scanFolder = new File(getApplicationContext().getFilesDir(), "scancard");
        Object image;
        switch (requestCode) {
            case 109:
            case 114:
            case 120:
            case 121:
                // Gallery picks hand back the picked image's uri.
                if (data == null || data.getData() == null) {
                    return;
                }
                image = data.getData();
                break;
            case 122:
                image = new File(scanFolder, "editPicFront.png");
                break;
            case 123:
                image = new File(scanFolder, "editPicBack.png");
                break;
            case 110:
            case 111:
            case 116:
            case 126:
            case 127:
            case 128:
                // NewCardEditFullActivity leaves the edited image in scancard/processed.png.
                image = new File(scanFolder, "processed.png");
                break;
            default:
                return;
        }
        if (image instanceof File && !((File) image).exists()) {
            return;
        }
        // The files keep their names from one edit to the next, so they are never cached.
        Glide.with(this).asBitmap().load(image).override(640, 640)
                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate()
                .into(new ImageResultTarget(this, requestCode));
    }

    /**
     * Puts an image that came back from the gallery, the camera or the image editor where the
     * request code says.
     */
    public final void applyImage(int requestCode, Bitmap bitmap) {
        File filesDir = getApplicationContext().getFilesDir();
        switch (requestCode) {
            case 109:
            case 110:
                // The photo stays in the adapter until the save writes photo_<id>.png.
                cardController.bitmap = bitmap;
                cardController.notifyDataSetChanged();
                break;
            case 114:
            case 116:
                cardController.saveLogo(bitmap);
                break;
            case 111:
                CardUtils.saveFront(bitmap, filesDir);
                cardController.refreshNestedAdapter();
                cardController.notifyDataSetChanged();
                break;
            case 126:
                CardUtils.saveBack(bitmap, filesDir);
                cardController.refreshNestedAdapter();
                cardController.notifyDataSetChanged();
                break;
            case 120:
            case 122:
            case 127:
                cardController.setFrontImage(bitmap);
                break;
            case 121:
            case 123:
            case 128:
                cardController.setBackImage(bitmap);
                break;
        }
    }

    public static final class ImageResultTarget extends CustomTarget<Bitmap> {
        public final EditCardsActivity activity;
        public final int requestCode;

        public ImageResultTarget(EditCardsActivity activity, int requestCode) {
            this.activity = activity;
            this.requestCode = requestCode;
        }

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            activity.applyImage(requestCode, resource);
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
        }
    }

    @Override
    public void onUpgrade() {
        startActivity(new Intent(this, PremiumActivity.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
