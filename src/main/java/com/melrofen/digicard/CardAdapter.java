/*
 * Turns one Contacts record into an editable form and back again. bindCard unpacks the contact's
 * stored strings into the adapter's lists and CardFormState categories and starts Glide loads for
 * any saved logo, photo and card images. onCreateViewHolder and onBindViewHolder then render each
 * section from those lists, and every watcher, spinner and clear button writes edits straight back
 * into them. buildContacts folds the lists into the contact's string fields again, so it has to
 * run after editing and before anything reads the contact. Views are looked up in the host
 * activity, so its layout must be set before construction. The card preview adapter is read but
 * never assigned here, and notifyCardChanged skips it for card type 5.
 */
package com.melrofen.digicard;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.DataConverter;

import app.listeners.AddLabelListener;
import app.listeners.CardAddress;
import app.listeners.AlertDialogDismissListener;
import app.listeners.AlertDismissListener;
import app.listeners.BackCardResetListener;
import app.listeners.BackImageClickListener;
import app.listeners.BackgroundColorClickListener;
import app.listeners.BitmapImageTarget;
import app.listeners.BitmapSaveCallback;
import app.listeners.BitmapTarget;
import app.listeners.BottomSheetHideCallback;
import app.listeners.BottomSheetVisibilityCallback;
import app.listeners.CardBackgroundColorClickListener;
import app.listeners.CardColor1ClickListener;
import app.listeners.CardColor2ClickListener;
import app.listeners.CardColor3ClickListener;
import app.listeners.CardFormState;
import app.listeners.CardImageLoadTarget;
import app.listeners.CardImageSaveClickListener;
import app.listeners.CardImageTarget;
import app.listeners.CardUtils;
import app.listeners.CategoryPickerClickListener;
import app.listeners.CategorySpinnerListener;
import app.listeners.CustomCategorySpinnerListener;
import app.listeners.ColorDialogClickListener;
import app.listeners.ColorPresetClickListener;
import app.listeners.DismissResetListener;
import app.listeners.FolderRefreshClickListener;
import app.listeners.FontItem;
import app.listeners.FontStyleAdapter;
import app.listeners.FrontCardResetListener;
import app.listeners.FrontImageClickListener;
import app.listeners.IconColorClickListener;
import app.listeners.IconColorFiveListener;
import app.listeners.IconColorSixListener;
import app.listeners.ImageLoadCallback;
import app.listeners.IntHolder;
import app.listeners.LabelDialogListener;
import app.listeners.ResetSpinnerClickListener;
import app.listeners.ResourceListHelper;
import app.listeners.SaveBitmapTarget;
import app.listeners.SaveCardImageClickListener;
import app.listeners.SaveLabelsListener;
import app.listeners.SaveTextDialogClickListener;
import app.listeners.SeekBarController;
import app.listeners.SeekBarHandler;
import app.listeners.SeekBarProgressRunnable;
import app.listeners.SettingsClickListener;
import app.listeners.ShowBottomSheetClickListener;
import app.listeners.FrontGalleryClickListener;
import app.listeners.BackGalleryClickListener;
import app.listeners.SpinnerCancelListener;
import app.listeners.EditLabelCancelListener;
import app.listeners.SpinnerResetCancelListener;
import app.listeners.ThumbSeekListener;
import app.listeners.ToggleClickListener;
import app.listeners.UploadBackgroundClickListener;
import app.listeners.UploadClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * This adapter holds the editing state for one contact's card. The static helpers take the adapter
 * explicitly and work on views of its activity.
 * <p>
 * This RecyclerView adapter binds one contact's card into the editor screen. Its public fields are
 * read and written by the listener and target classes, which are handed this adapter.
 * <p>
 * Adapter for the card edit screen: it holds the contact being edited, its photo bitmap and the
 * per-row field lists, and binds the logo, photo, field-label and group spinners.
 * <p>
 * Adapter for the contact edit form, where each view type is one section. Type 0 and any unlisted
 * type show logo and photo, and 1 to 4 are name, title, profession and company. Types 5 to 7 are
 * the e-mail, web and mobile lists, 8 the address categories, 9 social networks, 10 notes and 11
 * the group. Edits go straight into contact or the lists below and, when card is set, into its
 * preview data followed by notifyCardChanged.
 * <p>
 * RecyclerView adapter holding the editable state of one card. The list fields below are the
 * backing store for repeating input rows; addRow keeps each list aligned by index with the rows
 * shown in its LinearLayout.
 */
@SuppressWarnings("ConstantConditions")
public final class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // -----------------------------------------------------------------------------
    //値定義：ここから
    // -----------------------------------------------------------------------------

    // アダプター付きコンテキスト
    public final Activity activity;

    /**
     * Live preview adapter for the card. It is read but never assigned in this class. Most paths
     * test it for null first, but saveLogo, the turn button and the logo branches of bindCard use
     * it directly, so it has to be set before those run. Besides notifyDataSetChanged, this class
     * sets its previewData, defaultMail, defaultWeb, defaultMobile, logoPending, flipPending,
     * choosing and selectionListener fields, and calls setPreview.
     */
    public   ContactsAdapter card;
    /**
     * Swatch adapter built in the constructor and attached to the horizontal
     * colour_picker_recyclerView. initColorsAndLogo replaces its colors list, and showColorPicker
     * installs a fresh colorListener on it each time the colour sheet opens. Swatch taps therefore
     * always act on the RGB holders and item position of the most recent picker call.
     */
    public  ColorSwatchAdapter callbacks;
    public ColorSwatchAdapter listener;
    /**
     * The callback that showColorPicker last registered on the colour sheet. Keeping it lets the
     * next call remove it before adding a new one, so repeated openings leave one callback tied to
     * the current block view instead of one per opening. It stays null until the picker opens for
     * the first time.
     */
    private BottomSheetBehavior.BottomSheetCallback colorSheetCallback;

    /**
     * Shared by every adapter instance. It supplies the country suggestions for address categories
     * and stays empty until replaced.
     * Starts as an empty array, so code reading it before it is filled sees zero entries rather
     * than null.
     */
    public static String[] countries = new String[0];
    public static String[] labelArray = new String[0];
    public static String[] options = new String[0];
    /**
     * One label per entry of webAddresses, kept at the same index. bindCard fills it with one "0"
     * per address when the contact has no stored web labels, and with the stored labels as they
     * are otherwise, even when their count differs from the addresses.
     */
    public ArrayList<String> webLabels;
    /**
     * E-mail addresses in row order. Index 0 belongs to the row built into the ComboEditHolder,
     * later indexes to rows created by addRow. Values are stored trimmed, while the first one is
     * mirrored untrimmed into card.defaultMail as the user types.
     */
    public ArrayList<String> emails;
    // カードのエントリ項目を格納する配列の一覧（Email, Web Address, Mobile, Cardfield）
    public ArrayList<String> emailLabels;
    /**
     * Web addresses in row order, parallel to webLabels. The web section adds an empty first entry
     * when the list is empty, so index 0 exists once that section is bound; clearing the only row
     * blanks index 0 instead of removing it.
     */
    public ArrayList<String> webAddresses;
    // 選択された連絡先データ
    public  Contacts contact;
    /**
     * Section order of the form. Each IntHolder's val is returned as the view type of its
     * position, and getItemCount is this list's size. bindCard stores the caller's list itself,
     * not a copy, so later changes the caller makes to that list change the sections shown.
     */
    public ArrayList<IntHolder> items;
    public ArrayList<String> flagFiles;
    public ArrayList<Integer> itemColorPositions;
    /**
     * Mobile numbers in row order, parallel to mobileLabels. Mobile fields also carry a
     * phone-number formatting watcher, so a stored number can contain the separators that watcher
     * inserts, trimmed at both ends.
     */
    public ArrayList<String> mobiles;
    /**
     * Labels for mobiles, index by index. Unlike the other label lists the constructor does not
     * create it; bindCard assigns it, so anything that reads it needs bindCard to have run first.
     */
    public ArrayList<String> mobileLabels;
    /**
     * One CardFormState per address category row, in the order the rows appear in the category
     * layout. Each state keeps phone numbers in names with their labels in emails, and fax numbers
     * in phones with their labels in urls; name holds the address as CardAddress JSON, mode and
     * value the kind and custom title. The done flag marks the category shown on the card, and
     * selectRadio and the close handlers keep it on a single entry.
     */
    public ArrayList<CardFormState> categories;
    /**
     * Kind given to the next row added with the add-category button: 1 factory, 2 store, 3 home, 4
     * a custom title, any other value office. With 4 the button first asks for the title instead
     * of adding a row straight away. This class reads it but never writes it.
     */
    public int categorySelection;
    /**
     * Custom title used for new category rows when categorySelection is 4; while it is empty the
     * header falls back to the category_other string.
     */
    public String category = "";
    /**
     * Fixed at construction. When true, bindCard title-cases the contact's name, title, profession
     * and company through toCamelCase before storing the contact.
     */
    public final boolean editable;

    public FontStyleAdapter fontListAdapter;
    public FontStyleAdapter fontStyleAdapter;

    public ArrayList<FontItem> cardFields;
    // 連絡先に結びづけられているビットマップ
    public  Bitmap bitmap;
    /**
     * Swatch colours as ARGB ints, rebuilt by each initColorsAndLogo call and handed to the swatch
     * adapter as its list. Because the adapter receives this list object itself, later changes to
     * it show up in the swatches on their next refresh.
     */
    public ArrayList<Integer> colorList;
    public ArrayList<Integer> positions;

    /**
     * Builds empty backing lists, refreshes the shared country names and wires the colour and
     * scanner bottom sheets of the activity. It only looks views up and attaches listeners; no
     * contact is bound yet, so getItemCount is zero until bindCard supplies the items list. None
     * of the findViewById results is checked for null, so the activity has to hold every one of
     * these views.
     */
    public CardAdapter(Activity activity, boolean editable) {
        this.activity = activity;

        // These lists are replaced wholesale by bindCard, so a reference to one of them taken
        // before bindCard keeps pointing at a list the form no longer uses.
        items = new ArrayList<>();
        flagFiles = new ArrayList<>();
        emailLabels = new ArrayList<>();
        emails = new ArrayList<>();
        webAddresses = new ArrayList<>();
        webLabels = new ArrayList<>();
        mobiles = new ArrayList<>();
        categories = new ArrayList<>();
        this.editable = editable;
        cardFields = new ArrayList<>();
        fontListAdapter = new FontStyleAdapter(activity);
        // Country names use the device's current default locale and keep the order returned by
        // CardAddress.loadCountries().
        ArrayList<Locale> locales = CardAddress.loadCountries();
        ArrayList<String> countryNames = new ArrayList<>();
        for (Locale locale : locales) {
            countryNames.add(locale.getDisplayCountry());
        }
        // toArray writes into the static array when it is already large enough and allocates a new
        // one otherwise. On the first construction the array has length 0, so a fresh array sized
        // to the country count is returned; a later adapter with the same number of countries gets
        // that same array object back, overwritten in place.
        countries = countryNames.toArray(countries);


        // The colour sheet and its block_view_design overlay start hidden; showColorPicker shows
        // the overlay and expands the sheet, and applyColor with a preset hides both again.
        LinearLayout layoutColors = activity.findViewById(R.id.bottom_sheet_dialog_color);
        BottomSheetBehavior.from(layoutColors).setState(BottomSheetBehavior.STATE_HIDDEN);
        View blockDesign = activity.findViewById(R.id.block_view_design);
        blockDesign.setVisibility(View.GONE);
        // The swatch strip scrolls horizontally and is fed by the same callbacks adapter that
        // showColorPicker later equips with a colour listener.
        callbacks = new ColorSwatchAdapter();
        RecyclerView recyclerColors = layoutColors.findViewById(R.id.color_picker_recyclerView);
        recyclerColors.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        recyclerColors.setAdapter(callbacks);
        // The scanner sheet, its mask and the four image buttons belong to the activity layout,
        // not to any row of this list, so they are wired once here rather than in
        // onBindViewHolder.
        LinearLayout layoutScan = activity.findViewById(R.id.scanner_bottom);
        BottomSheetBehavior bottomSheetBehaviorScanView = BottomSheetBehavior.from(layoutScan);
        View viewMask = activity.findViewById(R.id.block_main);
        TextView okScan = activity.findViewById(R.id.ok_scan);
        TextView titleBottom = activity.findViewById(R.id.title_bottom);
        LinearLayout buttonGallery = activity.findViewById(R.id.front_gallery_button);
        LinearLayout backGalleryButton = activity.findViewById(R.id.back_gallery_button);
        LinearLayout buttonCamera = activity.findViewById(R.id.front_camera_button);
        LinearLayout backCameraButton = activity.findViewById(R.id.back_camera_button);
        // The camera buttons get their listeners even on devices without a camera; they are only
        // hidden below, never detached. Front and back camera open the scanner in states 3 and 4.
        buttonCamera.setOnClickListener(new ColorDialogClickListener(this));
        backCameraButton.setOnClickListener(new ToggleClickListener(this));
        PackageManager pm = activity.getPackageManager();
        // FEATURE_CAMERA reports a camera facing away from the screen, so a device with only a
        // front camera also hides both camera buttons.
        boolean hasCam = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA);
        if (hasCam) {
            buttonCamera.setVisibility(View.VISIBLE);
            backCameraButton.setVisibility(View.VISIBLE);
        } else {
            buttonCamera.setVisibility(View.GONE);

            backCameraButton.setVisibility(View.GONE);
        }

         titleBottom.setText(R.string.edit_business_card);

        // The hide callback is added once per adapter and receives the mask view. Building a
        // second adapter on the same activity adds a second callback to the same sheet.
        bottomSheetBehaviorScanView.addBottomSheetCallback(new BottomSheetHideCallback(viewMask));

        // The gallery buttons pick the front (120) and back (121) image, a tap on the mask closes
        // the sheet, and OK takes the chosen images into the card and closes it.
        buttonGallery.setOnClickListener(new FrontGalleryClickListener(this));
        backGalleryButton.setOnClickListener(new BackGalleryClickListener(this));
        // The mask and the OK text each get a listener built with this adapter, so they can reach
        // its fields and images through it.
        viewMask.setOnClickListener(new SettingsClickListener(this));

        okScan.setOnClickListener(new FolderRefreshClickListener(this));
        // Starting hidden also sets block_main to GONE, so the scanner mask does not cover the
        // form when the adapter is created.
        hideBottomSheet();

    }

    /**
     * Starts ScanActivity with the state as an extra and a request code derived from it: state 3
     * uses 122 and state 4 uses 123. Any other state builds the intent but starts nothing. The
     * result returns to the activity's onActivityResult, not to this adapter.
     */
    public static void openScanner(CardAdapter adapter, int state) {
        Intent intent = new Intent(adapter.activity, ScanActivity.class);
        intent.putExtra("state", state);
        if (state == 3) adapter.activity.startActivityForResult(intent, 122);
        else if (state == 4) adapter.activity.startActivityForResult(intent, 123);
    }

    /**
     * Asks for any openable image content. The request code is passed through unchanged; in this
     * class the logo button uses 114 and the photo button 109, and the chosen image returns to the
     * activity.
     */
    public static void openGallery(CardAdapter adapter, int requestCode) {
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("image/*");
        adapter.activity.startActivityForResult(galleryIntent, requestCode);
    }

    /**
     * Opens a dialog for changing the kind of the category at oldPosition. The spinner listener
     * and the OK listener share newSnapshot, a one-element array, so the choice made in the
     * spinner is seen by the OK handler when it runs; a plain local int could not be changed from
     * inside those listener objects. The header text view, icon view and category index go to the
     * OK listener together.
     */
    public static void showChangeDialog(CardAdapter adapter, TextView textView, ImageView dl, int oldPosition) {
        final int[] newSnapshot = new int[1];
        final Spinner spinner;
        LayoutInflater inflater = adapter.activity.getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.alert_dialog_change, null);
        // The dialog is built with create and only shown at the end, after its buttons, view and
        // spinner are ready, so no button can fire before its listener exists.
        AlertDialog alertDialog = new AlertDialog.Builder(adapter.activity).create();
        spinner =
                alertLayout.findViewById(R.id.office_spinner_change);
        alertDialog.setTitle(R.string.change_label);
        // Not cancelable, so back presses and taps outside leave it open; only the OK and Cancel
        // buttons end the dialog.
        alertDialog.setCancelable(false);
        EditText otherEdit = alertLayout.findViewById(R.id.other_edit_text);


        alertDialog.setButton(Dialog.BUTTON_POSITIVE,
                adapter.activity.getString(R.string.ok),

                new CategoryPickerClickListener(adapter, oldPosition, newSnapshot, textView, dl, otherEdit));
        alertDialog.setButton(Dialog.BUTTON_NEGATIVE, "Cancel", new AlertDialogDismissListener(alertDialog));

        alertDialog.setView(alertLayout);
        // The kinds come from office_array, the same resource that fills the office spinner of the
        // first category section, so a position means the same kind in both places.
        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(adapter.activity, R.array.office_array, android.R.layout.simple_spinner_item);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
        // This listener and the OK listener receive the same otherEdit field and the same snapshot
        // array.
        spinner.setOnItemSelectedListener(new CustomCategorySpinnerListener(adapter, newSnapshot, otherEdit));
        alertDialog.show();
    }

    /**
     * Makes row j the only category shown on the card. Every radio but j is unchecked, and j is
     * left alone because the click that called this already checked it. All states are cleared and
     * only categories[j] is marked done, so the last loop finds exactly one done state and hands
     * it to the preview once. Example: with three rows and j = 1, rows 0 and 2 are unchecked,
     * states 0 and 2 get done false and state 1 becomes previewData.
     */
    public static void selectRadio(CardAdapter cardAdapter, LinearLayout layout, int j) {

        for (int i = 0; i < layout.getChildCount(); i++) {

            // Every child of layout must be a RelativeLayout holding a show_o_radio button; any
            // other child makes this cast throw.
            RelativeLayout linearLayout = (RelativeLayout) layout.getChildAt(i);
            RadioButton radioButton = linearLayout.findViewById(R.id.show_o_radio);
            if (i == j) continue;
            radioButton.setChecked(false);

        }

        // The flags are reset in the list as well as on screen because buildContacts and the
        // preview read done, not the radio buttons.
        for (CardFormState formFields : cardAdapter.categories) {
            formFields.done = false;
        }
        // j must be a valid index into categories, which holds as long as the rows and the states
        // stay aligned one to one.
        CardFormState formFields = cardAdapter.categories.get(j);
        formFields.done = true;


        if (cardAdapter.card != null) {
            if (!cardAdapter.categories.isEmpty()) {
                for (CardFormState formFields2 : cardAdapter.categories) {
                    if (formFields2.done) {
                        cardAdapter.card.previewData = formFields2;
                        cardAdapter.notifyCardChanged();
                    }
                }
            }
        }
    }

    /**
     * Returns a new bitmap turned a quarter turn clockwise with filtering; the input bitmap is
     * left as it is. Width and height swap, so a 640 by 480 photo comes back 480 by 640. bindPhoto
     * assigns the result to the adapter's bitmap and rebinds, so four taps bring the photo back to
     * its first orientation.
     */
    public static Bitmap rotateBitmap(CardAdapter adapter, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return bitmap;
    }

    /**
     * Writes the bitmap to scancard/processed.png under the app files directory, replacing any
     * earlier file, and starts NewCardEditFullActivity for a result with a content Uri to that
     * file. circular, locked and glassify travel as extras, with coming_from set to 1. If creating
     * or writing the file throws, the exception is printed and the activity still starts, with a
     * list that holds two null Uris.
     */
    public static void launchFullEditor(CardAdapter adapter, Bitmap bitmap, boolean circular, int requestCode, boolean locked, boolean glassify) {
        Uri backUri = null;

        Intent intentResult = new Intent(adapter.activity, NewCardEditFullActivity.class);
        try {
            File cachePath = new File(adapter.activity.getApplicationContext().getFilesDir(), "scancard");
            // mkdir creates only the last directory, which is enough because getFilesDir already
            // exists.
            if (!(cachePath.exists())) {
                cachePath.mkdir();
            }
            File file = new File(cachePath, "processed.png");
            if (!(file.exists())) {
                // createNewFile is skipped when the file exists; the FileOutputStream below
                // truncates it anyway, so the old image is fully replaced.
                file.createNewFile();
            }
            FileOutputStream stream = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
            stream.close();

            // The authority string must match a FileProvider declared for this app, and the file
            // must lie under a path that provider exposes; otherwise getUriForFile throws and the
            // catch leaves backUri null.
            backUri = FileProvider.getUriForFile(adapter.activity.getApplicationContext(), "com.melrofen.digicard.fileprovider", file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<Uri> bitmapUri = new ArrayList<>();
        // The same Uri is added twice, so the receiving activity gets a two-element list whose
        // entries both point to processed.png.
        bitmapUri.add(backUri);
        bitmapUri.add(backUri);
        intentResult.putParcelableArrayListExtra("bitmapUri", bitmapUri);
        intentResult.putExtra("coming_from", 1);
        intentResult.putExtra("circular", circular);
        intentResult.putExtra("locked", locked);
        intentResult.putExtra("glassify", glassify);
        adapter.activity.startActivityForResult(intentResult, requestCode);
    }

    /**
     * Switches the tool area into design-choosing mode and lists the preset designs the card is
     * not already using. buildContacts first folds the form into the contact and returns that same
     * object, so every clone starts from the current edits; each clone then gets one of five
     * preset font, style and colour sets and a card type from 0 to 4. The edit list is replaced by
     * a ContactsAdapter of those clones in choosing mode, and the preview adapter, when present,
     * is switched to choosing mode with its own callback.
     */
    public static void populateCardOptions(CardAdapter adapter) throws CloneNotSupportedException {
        ImageView buttonDesign = adapter.activity.findViewById(R.id.design_button);
        ImageView buttonColor = adapter.activity.findViewById(R.id.color_button);
        ImageView buttonFont = adapter.activity.findViewById(R.id.font_button);

        // The design, colour and font buttons are hidden while a design is chosen, and the
        // select-design prompt takes their place.
        buttonDesign.setVisibility(View.GONE);
        buttonColor.setVisibility(View.GONE);
        buttonFont.setVisibility(View.GONE);
        TextView textView = adapter.activity.findViewById(R.id.select_design_text_view);
        textView.setVisibility(View.VISIBLE);

        LinearLayout loadingLayout = adapter.activity.findViewById(R.id.loading_layout);
        loadingLayout.setVisibility(View.VISIBLE);
        // buildContacts writes into this.contact and returns it, so from here on the contact's
        // stored strings match the form, even if no design is picked afterwards.
        Contacts cloned = adapter.buildContacts();

        // Each design has four font family names, one per text slot, and four styles at the same
        // positions in the matching style list.
        ArrayList<String> fontList1 = new ArrayList<>();
        fontList1.add("sans-serif");
        fontList1.add("sans-serif");
        fontList1.add("sans-serif");
        fontList1.add("sans-serif-condensed");
        ArrayList<String> styleList1 = new ArrayList<>();
        // Styles are stored as the decimal Typeface constants: BOLD is 1, NORMAL 0, ITALIC 2 and
        // BOLD_ITALIC 3, so this first style list serializes as 1, 0, 0, 0.
        styleList1.add(String.valueOf(Typeface.BOLD));
        styleList1.add(String.valueOf(Typeface.NORMAL));
        styleList1.add(String.valueOf(Typeface.NORMAL));
        styleList1.add(String.valueOf(Typeface.NORMAL));

        ArrayList<String> fontList2 = new ArrayList<>();
        fontList2.add("sans-serif");
        fontList2.add("sans-serif");
        fontList2.add("sans-serif-thin");
        fontList2.add("sans-serif-condensed");
        ArrayList<String> styleList2 = new ArrayList<>();
        styleList2.add(String.valueOf(Typeface.BOLD));
        styleList2.add(String.valueOf(Typeface.BOLD));
        styleList2.add(String.valueOf(Typeface.BOLD_ITALIC));
        styleList2.add(String.valueOf(Typeface.NORMAL));

        ArrayList<String> fontList3 = new ArrayList<>();
        fontList3.add("sans-serif");
        fontList3.add("sans-serif");
        fontList3.add("sans-serif-thin");
        fontList3.add("sans-serif-condensed");
        ArrayList<String> styleList3 = new ArrayList<>();
        styleList3.add(String.valueOf(Typeface.BOLD));
        styleList3.add(String.valueOf(Typeface.BOLD));
        styleList3.add(String.valueOf(Typeface.BOLD_ITALIC));
        styleList3.add(String.valueOf(Typeface.NORMAL));

        ArrayList<String> fontList4 = new ArrayList<>();
        fontList4.add("serif-monospace");
        fontList4.add("serif-monospace");
        fontList4.add("serif-monospace");
        fontList4.add("sans-serif-condensed");
        ArrayList<String> styleList4 = new ArrayList<>();
        styleList4.add(String.valueOf(Typeface.BOLD));
        styleList4.add(String.valueOf(Typeface.NORMAL));
        styleList4.add(String.valueOf(Typeface.NORMAL));
        styleList4.add(String.valueOf(Typeface.NORMAL));

        ArrayList<String> fontList5 = new ArrayList<>();
        fontList5.add("sans-serif-condensed");
        fontList5.add("sans-serif-condensed");
        fontList5.add("sans-serif-condensed");
        fontList5.add("sans-serif-condensed");
        ArrayList<String> styleList5 = new ArrayList<>();
        styleList5.add(String.valueOf(Typeface.BOLD_ITALIC));
        styleList5.add(String.valueOf(Typeface.BOLD));
        styleList5.add(String.valueOf(Typeface.ITALIC));
        styleList5.add(String.valueOf(Typeface.NORMAL));


        // Each design has seven colours, stored as the signed decimal of the ARGB int that
        // parseColor returns. #EEEEEE becomes 0xFFEEEEEE, stored as -1118482, and #FFFFFF becomes
        // -1. applyColor later replaces one of these seven entries by its index.
        ArrayList<String> colorList1 = new ArrayList<>();
        colorList1.add(String.valueOf(Color.parseColor("#EEEEEE")));
        colorList1.add(String.valueOf(Color.parseColor("#455A64")));
        colorList1.add(String.valueOf(Color.parseColor("#424242")));
        colorList1.add(String.valueOf(Color.parseColor("#212121")));
        colorList1.add(String.valueOf(Color.parseColor("#757575")));
        colorList1.add(String.valueOf(Color.parseColor("#757575")));
        colorList1.add(String.valueOf(Color.parseColor("#757575")));

        ArrayList<String> colorList2 = new ArrayList<>();
        colorList2.add(String.valueOf(Color.parseColor("#EEEEEE")));
        colorList2.add(String.valueOf(Color.parseColor("#455A64")));
        colorList2.add(String.valueOf(Color.parseColor("#455A64")));
        colorList2.add(String.valueOf(Color.parseColor("#455A64")));
        colorList2.add(String.valueOf(Color.parseColor("#FFFFFF")));
        colorList2.add(String.valueOf(Color.parseColor("#455A64")));
        colorList2.add(String.valueOf(Color.parseColor("#757575")));

        ArrayList<String> colorList3 = new ArrayList<>();
        colorList3.add(String.valueOf(Color.parseColor("#EEEEEE")));
        colorList3.add(String.valueOf(Color.parseColor("#455A64")));
        colorList3.add(String.valueOf(Color.parseColor("#FFFFFF")));
        colorList3.add(String.valueOf(Color.parseColor("#FFFFFF")));
        colorList3.add(String.valueOf(Color.parseColor("#455A64")));
        colorList3.add(String.valueOf(Color.parseColor("#FFFFFF")));
        colorList3.add(String.valueOf(Color.parseColor("#FFFFFF")));

        ArrayList<String> colorList4 = new ArrayList<>();
        colorList4.add(String.valueOf(Color.parseColor("#455A64")));
        colorList4.add(String.valueOf(Color.parseColor("#455A64")));
        colorList4.add(String.valueOf(Color.parseColor("#00BCD4")));
        colorList4.add(String.valueOf(Color.parseColor("#FFFFFF")));
        colorList4.add(String.valueOf(Color.parseColor("#FFFFFF")));
        colorList4.add(String.valueOf(Color.parseColor("#FFFFFF")));
        colorList4.add(String.valueOf(Color.parseColor("#FFFFFF")));


        ArrayList<String> colorList5 = new ArrayList<>();
        colorList5.add(String.valueOf(Color.parseColor("#455A64")));
        colorList5.add(String.valueOf(Color.parseColor("#00BCD4")));
        colorList5.add(String.valueOf(Color.parseColor("#00BCD4")));
        colorList5.add(String.valueOf(Color.parseColor("#FFFFFF")));
        colorList5.add(String.valueOf(Color.parseColor("#FFFFFF")));
        colorList5.add(String.valueOf(Color.parseColor("#FFFFFF")));
        colorList5.add(String.valueOf(Color.parseColor("#FFFFFF")));


        // Fonts, styles and colours are each flattened into one string by DataConverter, the same
        // form the contact's card fields hold and that applyColor parses back into a list.
        String fontString1 = DataConverter.convertListToString(fontList1);
        String fontString2 = DataConverter.convertListToString(fontList2);
        String fontString3 = DataConverter.convertListToString(fontList3);
        String fontString4 = DataConverter.convertListToString(fontList4);
        String fontString5 = DataConverter.convertListToString(fontList5);

        String styleString1 = DataConverter.convertListToString(styleList1);
        String styleString2 = DataConverter.convertListToString(styleList2);
        String styleString3 = DataConverter.convertListToString(styleList3);
        String styleString4 = DataConverter.convertListToString(styleList4);
        String styleString5 = DataConverter.convertListToString(styleList5);


        // When buildContacts returns null nothing is listed; the tool buttons stay hidden and the
        // loading view stays visible.
        if (cloned != null) {
            int type = cloned.getCardType();
            ArrayList<Contacts> contactsList = new ArrayList<>();
            // offer every design except the one currently in use
            Contacts clone1 = (Contacts) cloned.clone();
            clone1.setCardFonts(fontString1);
            clone1.setCardColors(DataConverter.convertListToString(colorList1));
            clone1.setCardTextStyle(styleString1);
            clone1.setCardType(0);
            Contacts clone2 = (Contacts) cloned.clone();
            clone2.setCardFonts(fontString2);
            clone2.setCardColors(DataConverter.convertListToString(colorList2));
            clone2.setCardTextStyle(styleString2);
            clone2.setCardType(1);
            Contacts clone3 = (Contacts) cloned.clone();
            clone3.setCardFonts(fontString3);
            clone3.setCardColors(DataConverter.convertListToString(colorList3));
            clone3.setCardTextStyle(styleString3);
            clone3.setCardType(2);
            Contacts clone4 = (Contacts) cloned.clone();
            clone4.setCardFonts(fontString4);
            clone4.setCardColors(DataConverter.convertListToString(colorList4));
            clone4.setCardTextStyle(styleString4);
            clone4.setCardType(3);
            Contacts clone5 = (Contacts) cloned.clone();
            clone5.setCardFonts(fontString5);
            clone5.setCardColors(DataConverter.convertListToString(colorList5));
            clone5.setCardTextStyle(styleString5);
            clone5.setCardType(4);

            // A card type outside 0 to 4, such as 5, matches no case, so contactsList stays empty
            // and the design list shows nothing.
            switch (type) {
                case 0:
                    contactsList.add(clone2);
                    contactsList.add(clone3);
                    contactsList.add(clone4);
                    contactsList.add(clone5);
                    break;

                case 1:
                    contactsList.add(clone1);
                    contactsList.add(clone3);
                    contactsList.add(clone4);
                    contactsList.add(clone5);
                    break;

                case 2:
                    contactsList.add(clone1);
                    contactsList.add(clone2);
                    contactsList.add(clone4);
                    contactsList.add(clone5);
                    break;
                case 3:
                    contactsList.add(clone1);
                    contactsList.add(clone2);
                    contactsList.add(clone3);
                    contactsList.add(clone5);
                    break;
                case 4:
                    contactsList.add(clone1);
                    contactsList.add(clone2);
                    contactsList.add(clone3);
                    contactsList.add(clone4);
                    break;
            }

            // The edit form's own RecyclerView gets the design list as its adapter, so the form
            // sections are no longer shown by it.
            RecyclerView recyclerView = adapter.activity.findViewById(R.id.edit_recycler_view);
            ContactsAdapter contactsAdapter = new ContactsAdapter(adapter.activity);
            recyclerView.setAdapter(contactsAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(adapter.activity));
            contactsAdapter.groupAndSetContacts(contactsList);
            contactsAdapter.choosing = true;
            // Both selection callbacks are built from the tool buttons, the prompt text, the
            // loading view and the list, the views this method changed.
            contactsAdapter.selectionListener = new ContactsLoadCallback(adapter, buttonDesign, buttonColor, buttonFont, textView, contactsAdapter, loadingLayout, recyclerView);
            if (adapter.card != null) {
                adapter.card.choosing = true;
                adapter.card.selectionListener = new PreviewLoadCallback(adapter, textView, buttonDesign, buttonColor, buttonFont, loadingLayout, recyclerView);
            }
            // The loading view is hidden again before this method returns, in the same pass on the
            // main thread that showed it.
            loadingLayout.setVisibility(View.GONE);

        }
    }

    /**
     * Rebuilds the 59-colour swatch list and hands it to the swatch adapter, then starts loading
     * editFolder/logo.png if it exists. The logo load is asynchronous: BitmapTarget receives the
     * bitmap later, and nothing is loaded when the folder or the file is missing.
     */
    public final void initColorsAndLogo()
    {
        // Order of the 59 entries: white and black, a grey-blue triple, a grey triple, a brown
        // triple, a single deep orange, then mostly dark, medium and light shades per hue, ending
        // with the reds.
        colorList = new ArrayList<>();

        colorList.add(Color.parseColor("#ffffff"));
        colorList.add(Color.parseColor("#000000"));

        colorList.add(Color.parseColor("#37474f"));
        colorList.add(Color.parseColor("#607d8b"));
        colorList.add(Color.parseColor("#90a4ae"));

        colorList.add(Color.parseColor("#424242"));
        colorList.add(Color.parseColor("#9e9e9e"));
        colorList.add(Color.parseColor("#e0e0e0"));

        colorList.add(Color.parseColor("#4e342e"));
        colorList.add(Color.parseColor("#795548"));
        colorList.add(Color.parseColor("#a1887f"));

        colorList.add(Color.parseColor("#d84315"));

        colorList.add(Color.parseColor("#ff5722"));
        colorList.add(Color.parseColor("#ff8a65"));

        colorList.add(Color.parseColor("#ef6c00"));
        colorList.add(Color.parseColor("#ff9800"));
        colorList.add(Color.parseColor("#ffb74d"));

        colorList.add(Color.parseColor("#ff8f00"));
        colorList.add(Color.parseColor("#ffc107"));
        colorList.add(Color.parseColor("#ffd54f"));

        colorList.add(Color.parseColor("#f9a825"));
        colorList.add(Color.parseColor("#ffeb3b"));
        colorList.add(Color.parseColor("#fff176"));

        colorList.add(Color.parseColor("#9e9d24"));
        colorList.add(Color.parseColor("#cddc39"));
        colorList.add(Color.parseColor("#dce775"));

        colorList.add(Color.parseColor("#558b2f"));
        colorList.add(Color.parseColor("#8bc34a"));
        colorList.add(Color.parseColor("#aed581"));

        colorList.add(Color.parseColor("#2e7d32"));
        colorList.add(Color.parseColor("#4caf50"));
        colorList.add(Color.parseColor("#81c784"));

        colorList.add(Color.parseColor("#00695c"));
        colorList.add(Color.parseColor("#009688"));
        colorList.add(Color.parseColor("#4db6ac"));

        colorList.add(Color.parseColor("#00838f"));
        colorList.add(Color.parseColor("#00bcd4"));
        colorList.add(Color.parseColor("#4dd0e1"));

        colorList.add(Color.parseColor("#0277bd"));
        colorList.add(Color.parseColor("#03a9f4"));
        colorList.add(Color.parseColor("#4fc3f7"));

        colorList.add(Color.parseColor("#1565c0"));
        colorList.add(Color.parseColor("#2196f3"));
        colorList.add(Color.parseColor("#64b5f6"));

        colorList.add(Color.parseColor("#283593"));
        colorList.add(Color.parseColor("#3f51b5"));
        colorList.add(Color.parseColor("#7986cb"));

        colorList.add(Color.parseColor("#4527a0"));
        colorList.add(Color.parseColor("#673ab7"));
        colorList.add(Color.parseColor("#9575cd"));

        colorList.add(Color.parseColor("#6a1b9a"));
        colorList.add(Color.parseColor("#9c27b0"));
        colorList.add(Color.parseColor("#ba68c8"));

        colorList.add(Color.parseColor("#ad1457"));
        colorList.add(Color.parseColor("#e91e63"));
        colorList.add(Color.parseColor("#f06292"));

        colorList.add(Color.parseColor("#c62828"));
        colorList.add(Color.parseColor("#f44336"));
        colorList.add(Color.parseColor("#e57373"));

        // The swatch adapter is given this new list and redrawn completely, so a second call swaps
        // the list rather than adding to the old one.
        callbacks.colors = colorList;
        callbacks.notifyDataSetChanged();

        // The edit copy of the logo lives in editFolder under the app files directory; the cached
        // per-contact images live in assetFolder.
        File direct = new File(activity.getApplicationContext().getFilesDir(), "editFolder");

        if (direct.exists())
        {
            File logo = new File(direct, "logo.png");

            if(logo.exists())
            {
                // Load the saved logo file as a bitmap
                RequestBuilder<Bitmap> request = Glide.with(activity).asBitmap();
                // The 640 by 640 override bounds the decoded size. The signature is the file's
                // modification time, so after logo.png is rewritten Glide's caches miss and the
                // new logo is decoded instead of a cached copy of the old one.
                request = request.load(logo);
                request.override(640, 640)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .signature(new ObjectKey(logo.lastModified()))
                        .dontAnimate()
                        .into(new BitmapTarget(this));
            }
        }
    }

    /**
     * Opens the image picker for a card side. ID 1 uses request code 120; every other ID, 0 and 2
     * included, uses 121.
     */
    public static void pickImage(CardAdapter adapter, int ID)
    {
        final Intent pickContent = new Intent(Intent.ACTION_GET_CONTENT);
        pickContent.addCategory(Intent.CATEGORY_OPENABLE);
        pickContent.setType("image/*");

        if (ID == 1)
        {
            adapter.activity.startActivityForResult(pickContent, 120);
        } else
        {
            adapter.activity.startActivityForResult(pickContent, 121);
        }
    }

    /**
     * Opens the colour sheet titled colorName with its three seek bars at the given red, green and
     * blue values, each from 0 to 255. The one-element arrays are shared by the seek listeners,
     * the preset button and the swatch listener, so a value changed through any one of them is
     * seen by the rest. itemPos, the slot in the card colour list, goes to every listener.
     */
    public static void showColorPicker(CardAdapter adapter, int red, int green, int blue, String colorName, int itemPos)
    {
        final int[] red_pos = {red};
        final int[] green_pos = {green};
        final int[] blue_pos = {blue};

        final LinearLayout linearLayout = adapter.activity.findViewById(R.id.bottom_sheet_dialog_color);
        final BottomSheetBehavior<LinearLayout> behaviorColor = BottomSheetBehavior.from(linearLayout);
        final View block = adapter.activity.findViewById(R.id.block_view_design);

        // The block overlay is shown before the sheet opens so taps outside the sheet do not reach
        // the form behind it while a colour is being picked.
        block.setVisibility(View.VISIBLE);
        final TextView color_name = linearLayout.findViewById(R.id.color_picker_title);
        color_name.setText(colorName);

        final TextView redText = linearLayout.findViewById(R.id.red_text);
        final TextView greenText = linearLayout.findViewById(R.id.green_text);
        final TextView blueText = linearLayout.findViewById(R.id.blue_text);

        final AppCompatSeekBar red_seek = linearLayout.findViewById(R.id.red_seekBar);
        final AppCompatSeekBar green_seek = linearLayout.findViewById(R.id.green_seekBar);
        final AppCompatSeekBar blue_seek = linearLayout.findViewById(R.id.blue_seekBar);
        // The swatch listener is replaced on every call, so swatch taps always refer to the arrays
        // and itemPos of the latest picker.
        adapter.callbacks.colorListener = new ColorSeekListener(adapter, red_pos, green_pos, blue_pos, red_seek, green_seek, blue_seek, itemPos);

        red_seek.setMax(255);
        // Progress is applied in a runnable posted to the seek bar, so it runs after this method
        // returns, on a later pass of the main thread, when setMax has already taken effect.
        red_seek.post(new SeekBarProgressRunnable(red_seek, red_pos));

        green_seek.setMax(255);
        green_seek.post(new SeekBarProgressRunnable(green_seek, green_pos));

        blue_seek.setMax(255);
        blue_seek.post(new SeekBarProgressRunnable(blue_seek, blue_pos));

        // Each channel's listener gets its own text view and array first, then the other two
        // arrays; the green and blue listeners both pass red before the remaining channel.
        red_seek.setOnSeekBarChangeListener(new ThumbSeekListener(adapter, redText, red_pos, green_pos, blue_pos, itemPos));
        green_seek.setOnSeekBarChangeListener(new SeekBarController(adapter, greenText, green_pos, red_pos, blue_pos, itemPos));
        blue_seek.setOnSeekBarChangeListener(new SeekBarHandler(adapter, blueText, blue_pos, red_pos, green_pos, itemPos));

        final ImageView pickColor = linearLayout.findViewById(R.id.pick_color);
        // The preset button gets the same three arrays and itemPos as the seek bars.
        pickColor.setOnClickListener(new ColorPresetClickListener(adapter, red_pos, green_pos, blue_pos, itemPos));

        // Removing the previous callback before adding the new one keeps a single callback on the
        // sheet; otherwise each opening would add one more, each holding its own block view.
        if (adapter.colorSheetCallback != null) behaviorColor.removeBottomSheetCallback(adapter.colorSheetCallback);
        adapter.colorSheetCallback = new BottomSheetVisibilityCallback(block);
        behaviorColor.addBottomSheetCallback(adapter.colorSheetCallback);
        behaviorColor.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Writes Color.rgb(red, green, blue) into slot itemPos of the contact's card colour list and
     * stores the list again. Example: 255, 0, 0 gives 0xFFFF0000, stored as -65536. itemPos must
     * be below the list size, seven for the preset designs, or set throws. The preview refreshes
     * unless the card type is 5, and when isPreset is true the colour sheet and its overlay close
     * as well.
     */
    public static void applyColor(CardAdapter adapter, int red, int green, int blue, boolean isPreset, int itemPos)
    {
        final int color = Color.rgb(red, green, blue);
        // The contact must hold a card colour string; the list parsed here is a fresh copy, so the
        // change only counts once it is converted and set back below.
        final ArrayList<String> colors = DataConverter.convertStringToList(adapter.contact.getCardColors());

        colors.set(itemPos, String.valueOf(color));
        adapter.contact.setCardColors(DataConverter.convertListToString(colors));
        adapter.notifyCardChanged();

        if(isPreset)
        {
            final LinearLayout linearLayout = adapter.activity.findViewById(R.id.bottom_sheet_dialog_color);
            final BottomSheetBehavior<LinearLayout> behaviorColor = BottomSheetBehavior.from(linearLayout);

            behaviorColor.setState(BottomSheetBehavior.STATE_HIDDEN);
            adapter.activity.findViewById(R.id.block_view_design).setVisibility(View.GONE);
        }
    }

    /**
     * Asks for a custom label for one row of the e-mail, web or mobile lists. The spinner is first
     * moved back to position 0, so it no longer shows the custom entry while the dialog is open.
     * Callers in this class pass the row index as ID and the field type as adapterPos; the OK
     * listener receives the field type, then the row index, then -1.
     */
    public static void showLabelDialog(CardAdapter adapter, Spinner spinner, ArrayAdapter adapter2, int ID, int adapterPos)
    {
        spinner.setSelection(0);

        final View dialogView = adapter.activity.getLayoutInflater().inflate(R.layout.alert_dialog, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(adapter.activity).create();
        alertDialog.setTitle(R.string.custom_label_str);
        alertDialog.setCancelable(true);

        final EditText labelEditText = dialogView.findViewById(R.id.other_edit_text);
        labelEditText.setHint(R.string.label);

        // Only the label types 0-2 come here, which need no category position.
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, adapter.activity.getString(R.string.ok),
                new LabelDialogListener(adapter, labelEditText, spinner, adapter2, adapterPos, ID, -1));

        // The Cancel button and a cancel by back press or outside tap, which setCancelable(true)
        // allows, each get a listener holding the spinner.
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, adapter.activity.getString(R.string.cancel), new DismissResetListener(alertDialog, spinner));
        alertDialog.setOnCancelListener(new SpinnerResetCancelListener(spinner));
        alertDialog.setView(dialogView);
        alertDialog.show();
    }

    /**
     * Same dialog for a phone or fax row inside an address category. bindSpinner passes the row
     * index as ID, 3 or 4 as adapterPos and the category's index as listPos, which reaches the OK
     * listener in place of the -1 that showLabelDialog sends.
     */
    public static void showEditLabelDialog(CardAdapter adapter, Spinner spinner, ArrayAdapter adapter2, int ID, int adapterPos, int listPos)
    {
        spinner.setSelection(0);

        final View dialogView = adapter.activity.getLayoutInflater().inflate(R.layout.alert_dialog, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(adapter.activity).create();
        alertDialog.setTitle(R.string.custom_label_str);
        alertDialog.setCancelable(true);

        final EditText labelEditText = dialogView.findViewById(R.id.other_edit_text);
        labelEditText.setHint(R.string.label);

        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, adapter.activity.getString(R.string.ok),
                new LabelDialogListener(adapter, labelEditText, spinner, adapter2, adapterPos, ID, listPos));

        // Cancel and cancel by back press use their own listener classes here, separate from the
        // ones showLabelDialog attaches.
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, adapter.activity.getString(R.string.cancel), new ResetSpinnerClickListener(alertDialog, spinner));
        alertDialog.setOnCancelListener(new EditLabelCancelListener(spinner));
        alertDialog.setView(dialogView);
        alertDialog.show();
    }

    /**
     * Refreshes the preview whatever the card type, unlike notifyCardChanged, which skips type 5;
     * the type-5 front-image branches of bindCard call this one. Does nothing while card is null.
     */
    public final void refreshNestedAdapter()
    {
        if(card != null) {
            card.notifyDataSetChanged();
        }
    }

    /**
     * Hands the cropped bitmap to CardUtils.saveBack with the files directory, then reloads
     * editFolder/back.png from disk and shows it in the back card view. What is displayed is
     * whatever that file holds after saving, not the argument itself. When the folder or the file
     * is missing nothing is shown and the tool icons keep their previous tint.
     */
    public final void setBackImage(Bitmap cropped)
    {
        final ImageView rotateBack = activity.findViewById(R.id.rotate_button_back);
        final ImageView cropBack = activity.findViewById(R.id.crop_button_back);
        final ImageView deleteBack = activity.findViewById(R.id.delete_button_back);
        final ImageView back = activity.findViewById(R.id.card_image_view_back);
        final CardView backCard = activity.findViewById(R.id.card_view_back);

        // Saving runs before the lookup, so the lookup sees the folder as saveBack left it; the
        // load's signature uses the file's modification time, so a rewritten file is decoded again
        // rather than served from Glide's cache.
        CardUtils.saveBack(cropped, activity.getApplicationContext().getFilesDir());

        File direct = new File(activity.getApplicationContext().getFilesDir(), "editFolder");
        final TextView back_image_text = activity.findViewById(R.id.back_text_view);

        if(direct.exists())
        {

            File back_pic = new File(direct, "back.png");

            if(back_pic.exists()) {

                // Load the saved back image file as a bitmap
                RequestBuilder<Bitmap> request = Glide.with(activity).asBitmap();
                request = request.load(back_pic);
                request.diskCacheStrategy(DiskCacheStrategy.ALL)
                        .signature(new ObjectKey(back_pic.lastModified()))
                        .dontAnimate()
                        .into(new CustomTarget<Bitmap>()
                        {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    // This local shadows the method parameter: from here on
                                    // cropped is the bitmap decoded from back.png.
                                    final Bitmap cropped = resource;
                                    back_image_text.setVisibility(View.GONE);

                                    // The header tint on delete, rotate and crop marks that a back
                                    // image now exists; the passive colour used elsewhere marks
                                    // the empty state.
                                    deleteBack.setImageTintList(ContextCompat.getColorStateList(activity, R.color.header_color));
                                    rotateBack.setImageTintList(ContextCompat.getColorStateList(activity, R.color.header_color));
                                    cropBack.setImageTintList(ContextCompat.getColorStateList(activity, R.color.header_color));

                                    // Portrait images, width below height, are fitted inside the
                                    // view with no elevation; landscape and square ones are
                                    // stretched to fill it with elevation 4. A 600 by 1000 image
                                    // is centred; a 1000 by 600 image fills the card.
                                    if (cropped.getWidth() < cropped.getHeight())
                                    {
                                        back.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                        backCard.setCardElevation(0);

                                    } else
                                    {
                                        back.setScaleType(ImageView.ScaleType.FIT_XY);
                                        backCard.setCardElevation(4f);
                                    }

                                    back.setImageBitmap(cropped);
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder)
                            {

                            }
                        });
            }
        }
    }

    /**
     * Front-side twin of setBackImage: CardUtils.saveFront, then a reload of editFolder/front.png
     * into the front card view with the same tint, scale and elevation rules.
     */
    public final void setFrontImage(Bitmap cropped)
    {

        final ImageView deleteFront = activity.findViewById(R.id.delete_button_front);
        final ImageView rotateFront = activity.findViewById(R.id.rotate_button_front);
        final ImageView cropFront =  activity.findViewById(R.id.crop_button_front);
        final ImageView front = activity.findViewById(R.id.card_image_view_front);
        final CardView frontCard = activity.findViewById(R.id.card_view_front);

        CardUtils.saveFront(cropped, activity.getApplicationContext().getFilesDir());

        File direct = new File(activity.getApplicationContext().getFilesDir(), "editFolder");
        final TextView front_image_text = activity.findViewById(R.id.front_text_view);

        if(direct.exists())
        {
            File front_pic = new File(direct, "front.png");

            if(front_pic.exists())
            {
                // Load the saved front image file as a bitmap
                RequestBuilder<Bitmap> request = Glide.with(activity).asBitmap();
                request = request.load(front_pic);
                request.diskCacheStrategy(DiskCacheStrategy.ALL)
                        .signature(new ObjectKey(front_pic.lastModified()))
                        .dontAnimate()
                        .into(new CustomTarget<Bitmap>()
                        {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                                    final Bitmap cropped = resource;
                                    front_image_text.setVisibility(View.GONE);

                                    deleteFront.setImageTintList(ContextCompat.getColorStateList(activity, R.color.header_color));
                                    rotateFront.setImageTintList(ContextCompat.getColorStateList(activity, R.color.header_color));
                                    cropFront.setImageTintList(ContextCompat.getColorStateList(activity, R.color.header_color));

                                    if (cropped.getWidth() < cropped.getHeight())
                                    {
                                        front.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                        frontCard.setCardElevation(0f);
                                    } else
                                    {
                                        front.setScaleType(ImageView.ScaleType.FIT_XY);
                                        frontCard.setCardElevation(4f);
                                    }

                                    front.setImageBitmap(cropped);
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {

                            }
                        });
            }
        }
    }

    // Fills the card's field lists from the contact, wires up the tool buttons and editor panels,
    // and loads the saved card images.
    public final void bindCard(ArrayList<IntHolder> items, Contacts contact, boolean alreadySaved) {
        // The caller's list becomes the section list as is. Order matters below: the contact is
        // stored before any image work, the logo branch runs only when alreadySaved is false, and
        // the value lists and categories are rebuilt last, followed by one full refresh.
        this.items = items;
        // Title-casing runs only for editable adapters and needs non-null name, title, profession
        // and company, since toCamelCase lowercases its input first. Example: "ACME corp." is
        // stored as "Acme Corp.".
        if (this.editable) {
            contact.setName(toCamelCase(contact.getName()));
            contact.setTitle(toCamelCase(contact.getTitle()));
            contact.setProfession(toCamelCase(contact.getProfession()));
            contact.setCompany(toCamelCase(contact.getCompany()));
        }
        this.contact = contact;

        ImageView upload_button;
        File folder;
        ImageView upload_button_back;

        String name;

        // The logo is only prepared when the caller says the card was not already saved. A contact
        // with a positive id uses its cached front image in assetFolder; an unsaved contact, with
        // no id or an id of 0 or below, only gets the swatches and any existing edit logo.
        if (!alreadySaved) {
            // The null test comes first so the comparison never unboxes a null id.
            if (contact.getId() != null && this.contact.getId() > 0) {
                // Card type 5 looks up a different prefix here: contact 42 is found as
                // frontl_42.png for type 5 and front_42.png for any other type.
                if (this.contact.getCardType() != 5) {
                    name = "front_" + this.contact.getId();
                } else {
                    name = "frontl_" + this.contact.getId();
                }

                File assetFolder = new File(this.activity.getApplicationContext().getFilesDir(), "assetFolder");
                if (assetFolder.exists()) {
                    File file = new File(assetFolder, name + ".png");
                    // Without a cached file the contact's stored logo is decoded and saved as the
                    // edit logo, the swatches and logo are reloaded, and logoPending is set on the
                    // preview before both lists refresh.
                    if (!file.exists()) {
                        CardUtils.saveLogo(CardUtils.decodeBitmap(this.contact.getLogo()),
                                this.activity.getApplicationContext().getFilesDir());
                        initColorsAndLogo();
                        card.logoPending = true;
                        notifyCardChanged();
                        notifyDataSetChanged();
                    } else {
                        // With a cached file the image is loaded at up to 640 by 640 and handed to
                        // SaveBitmapTarget; this branch does not call initColorsAndLogo itself.
                        int maxW = 640, maxH = 640;
                        RequestBuilder request = Glide.with(this.activity).asBitmap();
                        request = request.load(file);
                        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) request.override(maxW, maxH))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)).dontAnimate()).into(new SaveBitmapTarget(this));
                    }
                } else {
                    // A missing assetFolder is treated like a missing file: the stored logo is
                    // decoded and saved.
                    CardUtils.saveLogo(CardUtils.decodeBitmap(this.contact.getLogo()),
                            this.activity.getApplicationContext().getFilesDir());
                    initColorsAndLogo();
                    card.logoPending = true;
                    notifyCardChanged();
                    notifyDataSetChanged();
                }
            } else {
                // Unsaved contacts have no cached files, so only the swatches and any edit logo
                // already in editFolder are loaded.
                initColorsAndLogo();
                notifyDataSetChanged();
                notifyCardChanged();
            }
        }

        // The contact photo is looked up as assetFolder/photo_<id>.png and loaded into
        // ImageLoadCallback. If the folder or the file is missing nothing happens and the
        // adapter's bitmap keeps its current value. Unsaved contacts only refresh the list.
        if (contact.getId() != null && this.contact.getId() > 0) {
            name = "photo_" + this.contact.getId();
            File assetFolder = new File(this.activity.getApplicationContext().getFilesDir(), "assetFolder");
            if (assetFolder.exists()) {
                File file = new File(assetFolder, name + ".png");
                if (file.exists()) {
                    int maxW = 640, maxH = 640;
                    RequestBuilder request = Glide.with(this.activity).asBitmap();
                    request = request.load(file);
                    ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) request.override(maxW, maxH))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)).dontAnimate()).into(new ImageLoadCallback(this));
                }
            }
        } else {
            notifyDataSetChanged();
        }

        // Only saved contacts of card type 5 reach this block. It prepares the front image from
        // front_<id>.png or, failing that, from the decoded logo, wires the two upload tools and
        // loads back_<id>.png when it is cached.
        if (this.contact != null && this.contact.getId() != null && this.contact.getId() > 0) {
            if (this.contact.getCardType() == 5) {
                // These two ids are the logo crop and rotate buttons of the activity layout; for
                // type 5 cards they act as the upload tools, and the code further down makes them
                // visible.
                upload_button = activity.findViewById(com.melrofen.digicard.R.id.logo_crop_button);
                upload_button_back = activity.findViewById(com.melrofen.digicard.R.id.logo_rotate_button);

                name = "front_" + this.contact.getId();
                folder = new File(this.activity.getApplicationContext().getFilesDir(), "assetFolder");
                if (folder.exists()) {
                    File file = new File(folder, name + ".png");
                    // With no cached front, the stored logo is decoded and saved as the front
                    // image, and the preview is refreshed through refreshNestedAdapter, because
                    // notifyCardChanged skips type 5.
                    if (!file.exists()) {
                        CardUtils.saveFront(CardUtils.decodeBitmap(this.contact.getLogo()),
                                this.activity.getApplicationContext().getFilesDir());
                        refreshNestedAdapter();
                        notifyDataSetChanged();
                    } else {
                        int maxW = 640, maxH = 640;
                        RequestBuilder request = Glide.with(this.activity).asBitmap();
                        request = request.load(file);
                        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) request.override(maxW, maxH))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)).dontAnimate()).into(new CardImageLoadTarget(this));
                    }
                } else {
                    CardUtils.saveFront(CardUtils.decodeBitmap(this.contact.getLogo()),
                            this.activity.getApplicationContext().getFilesDir());
                    refreshNestedAdapter();
                    notifyDataSetChanged();
                }

                // Both tools receive the editFolder path, the folder where the upload sheet later
                // looks for front.png and back.png.
                folder = new File(this.activity.getApplicationContext().getFilesDir(), "editFolder");
                upload_button.setOnClickListener(new SaveCardImageClickListener(this, folder));
                upload_button_back.setOnClickListener(new CardImageSaveClickListener(this, folder));

                // back_<id>.png is loaded only when it is cached; without it nothing is loaded
                // here and the turn button further down stays hidden.
                name = "back_" + contact.getId();
                folder = new File(this.activity.getApplicationContext().getFilesDir(), "assetFolder");
                if (folder.exists()) {
                    File file = new File(folder, name + ".png");
                    if (file.exists()) {
                        int maxW = 640, maxH = 640;
                        RequestBuilder request = Glide.with(this.activity).asBitmap();
                        request = request.load(file);
                        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) request.override(maxW, maxH))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)).dontAnimate()).into(new BitmapSaveCallback(this));
                    }
                }
            }
        }

        // The buttons are looked up again because the block above only ran for saved type 5 cards;
        // from here on every card type is handled.
        upload_button = this.activity.findViewById(com.melrofen.digicard.R.id.logo_crop_button);
        upload_button_back = this.activity.findViewById(com.melrofen.digicard.R.id.logo_rotate_button);
        ImageView design_button = this.activity.findViewById(com.melrofen.digicard.R.id.design_button);
        ImageView color_button = this.activity.findViewById(com.melrofen.digicard.R.id.color_button);
        ImageView font_button = this.activity.findViewById(com.melrofen.digicard.R.id.font_button);
        ImageView turn_button = this.activity.findViewById(com.melrofen.digicard.R.id.turn_button);
        ImageView upload_button_front = this.activity.findViewById(com.melrofen.digicard.R.id.upload_button);
        LinearLayout text_font_1 = this.activity.findViewById(com.melrofen.digicard.R.id.text_font_1);
        LinearLayout text_font_2 = this.activity.findViewById(com.melrofen.digicard.R.id.text_font_2);
        LinearLayout text_font_3 = this.activity.findViewById(com.melrofen.digicard.R.id.text_font_3);
        LinearLayout text_font_4 = this.activity.findViewById(com.melrofen.digicard.R.id.text_font_4);

        if (this.contact != null) {
            // Drawn card types show the design, colour and font tools and hide the image-upload
            // tools and the turn button; type 5 does the reverse.
            if (this.contact.getCardType() != 5) {
                upload_button.setVisibility(View.GONE);
                upload_button_back.setVisibility(View.GONE);
                turn_button.setVisibility(View.GONE);
                upload_button_front.setVisibility(View.GONE);
                design_button.setVisibility(View.VISIBLE);
                color_button.setVisibility(View.VISIBLE);
                font_button.setVisibility(View.VISIBLE);

                design_button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        try {
                            // Design opens the preset list; a CloneNotSupportedException from
                            // Contacts.clone is only printed, leaving the tools hidden by
                            // populateCardOptions.
                            populateCardOptions(CardAdapter.this);
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                    }
                });

                color_button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        // The colour panel hides the tool row and the edit list and shows the
                        // colour controls inside the shared color_font scroll view, with the font
                        // controls in that view hidden.
                        design_button.setVisibility(View.GONE);
                        font_button.setVisibility(View.GONE);
                        color_button.setVisibility(View.GONE);

                        LinearLayout background_button = activity.findViewById(com.melrofen.digicard.R.id.background_color_button);
                        LinearLayout background_layout = activity.findViewById(com.melrofen.digicard.R.id.background_color_layout);
                        LinearLayout icon_color_layout = activity.findViewById(com.melrofen.digicard.R.id.icon_color_layout);
                        LinearLayout text_color_button = activity.findViewById(com.melrofen.digicard.R.id.text_color_button);
                        LinearLayout text_color_layout = activity.findViewById(com.melrofen.digicard.R.id.text_color_layout);

                        background_button.setVisibility(View.VISIBLE);
                        background_layout.setVisibility(View.VISIBLE);
                        icon_color_layout.setVisibility(View.VISIBLE);
                        text_color_button.setVisibility(View.VISIBLE);
                        text_color_layout.setVisibility(View.VISIBLE);

                        NestedScrollView text_font_layout = activity.findViewById(com.melrofen.digicard.R.id.color_font);
                        RecyclerView edit_recycler_view = activity.findViewById(com.melrofen.digicard.R.id.edit_recycler_view);

                        // These lookups shadow the final buttons captured from bindCard; they
                        // return the same views, since the ids are the same.
                        ImageView design_button = activity.findViewById(com.melrofen.digicard.R.id.design_button);
                        ImageView color_button = activity.findViewById(com.melrofen.digicard.R.id.color_button);
                        ImageView font_button = activity.findViewById(com.melrofen.digicard.R.id.font_button);

                        ImageView ok_button_tool = activity.findViewById(com.melrofen.digicard.R.id.ok_button_tool);
                        // The OK tool button gets a listener built from the scroll view, the list
                        // and the three tool buttons, replacing whatever listener the font panel
                        // installed; the button's role therefore depends on which panel opened
                        // last.
                        ok_button_tool.setOnClickListener(new ShowBottomSheetClickListener(CardAdapter.this, text_font_layout, ok_button_tool, edit_recycler_view, design_button, color_button, font_button));
                        ok_button_tool.setVisibility(View.VISIBLE);

                        LinearLayout text_font_layout_button = activity.findViewById(com.melrofen.digicard.R.id.text_font_layout);
                        LinearLayout text_font_button = activity.findViewById(com.melrofen.digicard.R.id.text_font_button);
                        background_layout = activity.findViewById(com.melrofen.digicard.R.id.background_color_layout);
                        background_button = activity.findViewById(com.melrofen.digicard.R.id.background_color_button);
                        LinearLayout background_color_button_1 = activity.findViewById(com.melrofen.digicard.R.id.background_color_button_1);
                        LinearLayout background_color_button_2 = activity.findViewById(com.melrofen.digicard.R.id.background_color_button_2);
                        text_font_button.setVisibility(View.GONE);
                        text_font_layout_button.setVisibility(View.GONE);
                        // Card type 3 hides the background layout and listens on the background
                        // button itself; other types show the layout, remove the button's listener
                        // and wire its two sub-buttons instead.
                        if (CardAdapter.this.contact.getCardType() == 3) {
                            background_layout.setVisibility(View.GONE);
                            background_button.setOnClickListener(new BackgroundColorClickListener(CardAdapter.this));
                        } else {
                            background_layout.setVisibility(View.VISIBLE);
                            background_button.setOnClickListener(null);

                            background_color_button_1.setOnClickListener(new CardBackgroundColorClickListener(CardAdapter.this));
                            background_color_button_2.setOnClickListener(new CardColor1ClickListener(CardAdapter.this));
                        }
                        text_font_layout.setVisibility(View.VISIBLE);
                        edit_recycler_view.setVisibility(View.GONE);

                        LinearLayout icon_layout = activity.findViewById(com.melrofen.digicard.R.id.icon_color_layout);
                        // The icon row and the four text colour rows each get their own listener
                        // class built with this adapter; which colour slot each edits is decided
                        // inside those classes.
                        icon_layout.setOnClickListener(new CardColor2ClickListener(CardAdapter.this));

                        LinearLayout color1 = activity.findViewById(com.melrofen.digicard.R.id.text_color_1);
                        LinearLayout color2 = activity.findViewById(com.melrofen.digicard.R.id.text_color_2);
                        LinearLayout color3 = activity.findViewById(com.melrofen.digicard.R.id.text_color_3);
                        LinearLayout color4 = activity.findViewById(com.melrofen.digicard.R.id.text_color_4);

                        color1.setOnClickListener(new CardColor3ClickListener(CardAdapter.this));
                        color2.setOnClickListener(new IconColorClickListener(CardAdapter.this));
                        color3.setOnClickListener(new IconColorFiveListener(CardAdapter.this));
                        color4.setOnClickListener(new IconColorSixListener(CardAdapter.this));
                    }
                });
                // The font panel mirrors the colour panel: colour controls hidden, font controls
                // shown in the same scroll view. Its OK listener closes the scroll view, shows the
                // edit list and brings the three tool buttons back.
                font_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        design_button.setVisibility(View.GONE);
                        font_button.setVisibility(View.GONE);
                        color_button.setVisibility(View.GONE);

                        ImageView ok_button_tool = activity.findViewById(com.melrofen.digicard.R.id.ok_button_tool);

                        ok_button_tool.setVisibility(View.VISIBLE);

                        NestedScrollView text_font_layout = activity.findViewById(com.melrofen.digicard.R.id.color_font);
                        RecyclerView edit_recycler_view = activity.findViewById(com.melrofen.digicard.R.id.edit_recycler_view);

                        LinearLayout background_button = activity.findViewById(com.melrofen.digicard.R.id.background_color_button);
                        LinearLayout background_layout = activity.findViewById(com.melrofen.digicard.R.id.background_color_layout);

                        LinearLayout icon_color_layout = activity.findViewById(com.melrofen.digicard.R.id.icon_color_layout);

                        LinearLayout text_color_button = activity.findViewById(com.melrofen.digicard.R.id.text_color_button);
                        LinearLayout text_color_layout = activity.findViewById(com.melrofen.digicard.R.id.text_color_layout);

                        background_button.setVisibility(View.GONE);
                        background_layout.setVisibility(View.GONE);
                        icon_color_layout.setVisibility(View.GONE);
                        text_color_button.setVisibility(View.GONE);
                        text_color_layout.setVisibility(View.GONE);

                        text_font_layout.setVisibility(View.VISIBLE);
                        edit_recycler_view.setVisibility(View.GONE);

                        LinearLayout text_font_layout_button = activity.findViewById(com.melrofen.digicard.R.id.text_font_layout);
                        LinearLayout text_font_button = activity.findViewById(com.melrofen.digicard.R.id.text_font_button);
                        text_font_layout_button.setVisibility(View.VISIBLE);
                        text_font_button.setVisibility(View.VISIBLE);
                        ok_button_tool.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                text_font_layout.setVisibility(View.GONE);
                                ok_button_tool.setVisibility(View.GONE);
                                edit_recycler_view.setVisibility(View.VISIBLE);
                                design_button.setVisibility(View.VISIBLE);
                                color_button.setVisibility(View.VISIBLE);
                                font_button.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                });
                // Each font row listener gets the three tool buttons, the same views that the OK
                // listener restores.
                text_font_1.setOnClickListener(new Font1PanelListener(CardAdapter.this, design_button, color_button, font_button));
                text_font_2.setOnClickListener(new Font2PanelListener(CardAdapter.this, design_button, color_button, font_button));
                text_font_3.setOnClickListener(new Font3PanelListener(CardAdapter.this, design_button, color_button, font_button));
                text_font_4.setOnClickListener(new Font4PanelListener(CardAdapter.this, design_button, color_button, font_button));
            } else {
                // For type 5 the upload tools are shown, and the turn button only when
                // back_<id>.png is cached in assetFolder, so a card without a back image offers no
                // turn.
                upload_button.setVisibility(View.VISIBLE);
                upload_button_back.setVisibility(View.VISIBLE);
                upload_button_front.setVisibility(View.VISIBLE);

                folder = new File(this.activity.getApplicationContext().getFilesDir(), "assetFolder");
                if (folder.exists()) {
                    name = "back_" + this.contact.getId();
                    File file = new File(folder, name + ".png");
                    if (file.exists()) {
                        turn_button.setVisibility(View.VISIBLE);
                    } else {
                        turn_button.setVisibility(View.GONE);
                    }
                } else {
                    turn_button.setVisibility(View.GONE);
                }

                turn_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ContactsAdapter blockAdapter = card;
                        // Turning sets flipPending on the preview and redraws it; card is used
                        // without a null test here, so the preview has to exist by the time this
                        // is tapped.
                        blockAdapter.flipPending = true;
                        blockAdapter.notifyDataSetChanged();
                    }
                });

                design_button.setVisibility(View.GONE);
                color_button.setVisibility(View.GONE);
                font_button.setVisibility(View.GONE);

                // The front upload button opens the scanner sheet after syncing its two image
                // slots with editFolder. The folder is created if missing; if that fails the slots
                // are not refreshed, but the tool listeners are still wired and the sheet still
                // opens.
                upload_button_front.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageView delete_button_front = activity.findViewById(com.melrofen.digicard.R.id.delete_button_front);
                        ImageView rotate_button_front = activity.findViewById(com.melrofen.digicard.R.id.rotate_button_front);
                        ImageView crop_button_front = activity.findViewById(com.melrofen.digicard.R.id.crop_button_front);
                        ImageView rotate_button_back = activity.findViewById(com.melrofen.digicard.R.id.rotate_button_back);
                        ImageView crop_button_back = activity.findViewById(com.melrofen.digicard.R.id.crop_button_back);
                        ImageView delete_button_back = activity.findViewById(com.melrofen.digicard.R.id.delete_button_back);
                        // Inside this listener upload_button_front names the front card image
                        // view, not the button that was tapped, and upload_button_back names the
                        // back card image view.
                        ImageView upload_button_front = activity.findViewById(com.melrofen.digicard.R.id.card_image_view_front);
                        CardView card_view_front = activity.findViewById(com.melrofen.digicard.R.id.card_view_front);

                        ImageView upload_button_back = activity.findViewById(com.melrofen.digicard.R.id.card_image_view_back);
                        CardView card_view_back = activity.findViewById(com.melrofen.digicard.R.id.card_view_back);

                        TextView front_text = activity.findViewById(com.melrofen.digicard.R.id.front_text_view);
                        TextView back_text = activity.findViewById(com.melrofen.digicard.R.id.back_text_view);

                        File folder = new File(CardAdapter.this.activity.getApplicationContext().getFilesDir(), "editFolder");
                        boolean success = folder.exists();
                        if (!success) {
                            success = folder.mkdir();
                        }
                        if (success) {
                            File file = new File(folder, "front.png");
                            File file_back = new File(folder, "back.png");
                            // An existing front.png is loaded into the front slot with active
                            // tools and the hint hidden; otherwise the slot is cleared, given
                            // elevation 4 and the hint text shows again beside passive tools. The
                            // back slot follows the same rule with back.png.
                            if (file.exists()) {
                                delete_button_front.setImageTintList(ContextCompat.getColorStateList(activity,
                                        com.melrofen.digicard.R.color.header_color));
                                rotate_button_front.setImageTintList(ContextCompat.getColorStateList(activity,
                                        com.melrofen.digicard.R.color.header_color));
                                crop_button_front.setImageTintList(ContextCompat.getColorStateList(activity,
                                        com.melrofen.digicard.R.color.header_color));
                                front_text.setVisibility(View.GONE);
                                RequestBuilder request = Glide.with(activity).asBitmap();
                                request = request.load(file);
                                ((RequestBuilder) ((RequestBuilder) request.diskCacheStrategy(DiskCacheStrategy.ALL)).dontAnimate())
                                        .into(new CardImageTarget(upload_button_front, card_view_front));

                            } else {
                                delete_button_front.setImageTintList(ContextCompat.getColorStateList(activity,
                                        com.melrofen.digicard.R.color.icon_color_passive));
                                rotate_button_front.setImageTintList(ContextCompat.getColorStateList(activity,
                                        com.melrofen.digicard.R.color.icon_color_passive));
                                crop_button_front.setImageTintList(ContextCompat.getColorStateList(activity,
                                        com.melrofen.digicard.R.color.icon_color_passive));
                                upload_button_front.setImageBitmap(null);
                                card_view_front.setCardElevation(4);
                                front_text.setVisibility(View.VISIBLE);
                            }
                            if (file_back.exists()) {
                                delete_button_back.setImageTintList(ContextCompat.getColorStateList(activity,
                                        com.melrofen.digicard.R.color.header_color));
                                rotate_button_back.setImageTintList(ContextCompat.getColorStateList(activity,
                                        com.melrofen.digicard.R.color.header_color));
                                crop_button_back.setImageTintList(ContextCompat.getColorStateList(activity,
                                        com.melrofen.digicard.R.color.header_color));
                                back_text.setVisibility(View.GONE);
                                RequestBuilder request = Glide.with(activity).asBitmap();
                                request = request.load(file_back);
                                ((RequestBuilder) ((RequestBuilder) request.diskCacheStrategy(DiskCacheStrategy.ALL)).dontAnimate())
                                        .into(new BitmapImageTarget(upload_button_back, card_view_back));

                            } else {
                                delete_button_back.setImageTintList(ContextCompat.getColorStateList(activity,
                                        com.melrofen.digicard.R.color.icon_color_passive));
                                rotate_button_back.setImageTintList(ContextCompat.getColorStateList(activity,
                                        com.melrofen.digicard.R.color.icon_color_passive));
                                crop_button_back.setImageTintList(ContextCompat.getColorStateList(activity,
                                        com.melrofen.digicard.R.color.icon_color_passive));
                                upload_button_back.setImageBitmap(null);
                                card_view_back.setCardElevation(4);
                                back_text.setVisibility(View.VISIBLE);
                            }
                        }
                        // The tool listeners are set on every opening, so each opening replaces
                        // the previous ones rather than stacking more.
                        crop_button_back.setOnClickListener(new UploadBackgroundClickListener(CardAdapter.this));
                        crop_button_front.setOnClickListener(new UploadClickListener(CardAdapter.this));
                        rotate_button_front.setOnClickListener(new FrontImageClickListener(CardAdapter.this));
                        rotate_button_back.setOnClickListener(new BackImageClickListener(CardAdapter.this));
                        delete_button_front.setOnClickListener(new FrontCardResetListener(CardAdapter.this));
                        delete_button_back.setOnClickListener(new BackCardResetListener(CardAdapter.this));

                        BottomSheetBehavior scannerSheetBehavior = BottomSheetBehavior.from((LinearLayout) activity
                                .findViewById(com.melrofen.digicard.R.id.scanner_bottom));

                        // The mask is shown before the sheet expands; hideBottomSheet reverses
                        // both.
                        activity.findViewById(com.melrofen.digicard.R.id.block_main).setVisibility(View.VISIBLE);

                        scannerSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                });
            }
        }

        // The value lists are rebuilt from the contact's stored strings. Missing or empty strings
        // give empty lists, and the sections in onBindViewHolder later add one blank entry so
        // their first row has a slot.
        if (contact.getEmail() != null && !contact.getEmail().isEmpty()) {
            emails = DataConverter.convertStringToList(contact.getEmail());

        } else {
            emails = new ArrayList<>();
        }
        // The preview shows the first entry of each list; with none it gets an empty string, not
        // null.
        if (card != null) {
            if (!emails.isEmpty()) {
                card.defaultMail = emails.get(0);
            } else {
                card.defaultMail = "";
            }
        }
        // With no stored labels every entry gets "0". Example: two stored e-mails and no label
        // string give emailLabels ["0", "0"]. Stored labels are taken as they are, even when their
        // count differs from the values; buildContacts fills any gap with "0".
        if (contact.getEmailLabel() != null && !contact.getEmailLabel().isEmpty()) {
            emailLabels = DataConverter.convertStringToList(contact.getEmailLabel());
        } else {
            emailLabels = new ArrayList<>();
            for (int i = 0; i < emails.size(); i++) {
                emailLabels.add("0");
            }
        }

        if (contact.getWebAddress() != null && !contact.getWebAddress().isEmpty()) {
            webAddresses = DataConverter.convertStringToList(contact.getWebAddress());
        } else {
            webAddresses = new ArrayList<>();
        }
        if (card != null) {
            if (!webAddresses.isEmpty()) {
                card.defaultWeb = webAddresses.get(0);
            } else {
                card.defaultWeb = "";
            }
        }
        if (contact.getWebLabel() != null && !contact.getWebLabel().isEmpty()) {
            webLabels = DataConverter.convertStringToList(contact.getWebLabel());
        } else {
            webLabels = new ArrayList<>();
            for (int i = 0; i < webAddresses.size(); i++) {
                webLabels.add("0");
            }
        }

        if (contact.getMobile() != null && !contact.getMobile().isEmpty()) {
            mobiles = DataConverter.convertStringToList(contact.getMobile());
        } else {
            mobiles = new ArrayList<>();
        }
        if (card != null) {
            if (!mobiles.isEmpty()) {
                card.defaultMobile = mobiles.get(0);
            } else {
                card.defaultMobile = "";
            }
        }
        if (contact.getMobileLabel() != null && !contact.getMobileLabel().isEmpty()) {
            mobileLabels = DataConverter.convertStringToList(contact.getMobileLabel());
        } else {
            mobileLabels = new ArrayList<>();
            for (int i = 0; i < mobiles.size(); i++) {
                mobileLabels.add("0");
            }
        }

        // Categories are rebuilt from scratch; with a category count of 0 the list stays empty and
        // the category section creates a blank one when it is bound.
        this.categories = new ArrayList<>();

        // The contact keeps categories as flattened parallel lists. addressNumber, phoneNumber,
        // faxNumber, category and otherValues have one entry per category, while address, phone,
        // phoneLabel, fax and faxLabel hold only entries that exist and are consumed in order
        // using those counts.
        if (contact.getCategoryNumber() != 0) {

            String stringCategories = contact.getAddress();
            ArrayList<String> convertedAddressName =
                    DataConverter.convertStringToList(stringCategories);

            String stringAddress = contact.getAddressNumber();
            ArrayList<String> convertedAddressNumber =
                    DataConverter.convertStringToList(stringAddress);

            String stringOther = contact.getCategory();
            ArrayList<String> convertedOtherCategories =
                    DataConverter.convertStringToList(stringOther);

            String stringValues = contact.getOtherValues();
            ArrayList<String> convertedValues =
                    DataConverter.convertStringToList(stringValues);

            String stringPhoneNames = contact.getPhone();
            ArrayList<String> convertedPhoneNames =
                    DataConverter.convertStringToList(stringPhoneNames);

            String stringPhoneLabels = contact.getPhoneLabel();
            ArrayList<String> convertedPhoneLabels =
                    DataConverter.convertStringToList(stringPhoneLabels);

            String stringPhoneNumbers = contact.getPhoneNumber();
            ArrayList<String> convertedPhoneNumbers =
                    DataConverter.convertStringToList(stringPhoneNumbers);

            String stringFaxNames = contact.getFax();
            ArrayList<String> convertedFaxNames =
                    DataConverter.convertStringToList(stringFaxNames);

            String stringFaxLabels = contact.getFaxLabel();
            ArrayList<String> convertedFaxLabels =
                    DataConverter.convertStringToList(stringFaxLabels);

            String stringFaxNumbers = contact.getFaxNumber();
            ArrayList<String> convertedFaxNumbers =
                    DataConverter.convertStringToList(stringFaxNumbers);

            // Pads the values so that every category has one
            if (convertedValues.size() != convertedOtherCategories.size()) {
                for (int i = convertedValues.size(); i < convertedOtherCategories.size(); i++) {
                    convertedValues.add("");
                }
            }
            // The padded values are written back to the contact before the loop, so a category
            // that had no value gains an empty one in the stored string too.
            contact.setOtherValues(DataConverter.convertListToString(convertedValues));

            // Running offsets into the flattened address, phone and fax lists; each advances only
            // by what the current category consumes.
            int addressStartIndex = 0, phoneStartIndex = 0, faxStartIndex = 0;

            for (int i = 0; i < contact.getCategoryNumber(); i++) {
                CardFormState cardFormState = new CardFormState();
                // An addressNumber of "0" means the category has no address, so it takes none from
                // the address list and keeps the name the new state starts with. Example: flags
                // ["0", "1"] with one stored address give category 1 that address and category 0
                // none.
                if (!convertedAddressNumber.get(i).equals("0")) {
                    cardFormState.name = convertedAddressName.get(addressStartIndex);
                    addressStartIndex++;
                }
                // showOn counts from 1, so showOn 2 marks the second category done; a showOn of 0
                // marks none.
                cardFormState.done = i == contact.getShowOn() - 1;
                // Kinds are stored as decimal strings; Integer.parseInt throws on anything else,
                // which stops binding for the whole contact.
                cardFormState.setModeWithValue(Integer.parseInt(convertedOtherCategories.get(i)),
                        convertedValues.get(i));

                // Phone numbers become names, their labels emails. Example: counts ["2", "1"] over
                // phones [p1, p2, p3] give category 0 names [p1, p2] and category 1 names [p3].
                // With no stored labels each slice gets "0" labels of the same length, and a count
                // of 0 takes nothing and leaves both lists as the new state has them.
                int phoneNumbers = Integer.parseInt(convertedPhoneNumbers.get(i));
                if (!convertedPhoneNames.isEmpty() && phoneNumbers != 0) {
                    List<String> phoneList = convertedPhoneNames.subList(phoneStartIndex,
                            phoneStartIndex + phoneNumbers);
                    // subList returns a view of the parsed list, so it is copied into a new
                    // ArrayList; later edits and removals then touch only this category's own
                    // list.
                    cardFormState.names = new ArrayList<>(phoneList);
                    phoneStartIndex = phoneStartIndex + phoneNumbers;
                    if (!convertedPhoneLabels.isEmpty()) {
                        List<String> phoneLabelList = convertedPhoneLabels.subList(phoneStartIndex - phoneNumbers,
                                phoneStartIndex);
                        cardFormState.emails = new ArrayList<>(phoneLabelList);
                    } else {
                        ArrayList<String> labels = new ArrayList<>();
                        for (int j = 0; j < phoneNumbers; j++) {
                            labels.add("0");
                        }
                        cardFormState.emails = labels;
                    }
                }
                // Fax numbers go into phones and their labels into urls, sliced the same way with
                // their own offset.
                int faxNumbers = Integer.parseInt(convertedFaxNumbers.get(i));
                if (!convertedFaxNames.isEmpty() && faxNumbers != 0) {
                    List<String> faxList = convertedFaxNames.subList(faxStartIndex,
                            faxStartIndex + faxNumbers);
                    cardFormState.phones = new ArrayList<>(faxList);
                    faxStartIndex = faxStartIndex + faxNumbers;
                    if (!convertedFaxLabels.isEmpty()) {
                        List<String> faxLabelList = convertedFaxLabels.subList(faxStartIndex - faxNumbers,
                                faxStartIndex);
                        cardFormState.urls = new ArrayList<>(faxLabelList);
                    } else {
                        ArrayList<String> labels = new ArrayList<>();
                        for (int j = 0; j < faxNumbers; j++) {
                            labels.add("0");
                        }
                        cardFormState.urls = labels;
                    }
                }
                this.categories.add(cardFormState);
            }

        }

        // The preview gets the done category; if several were done the last one wins, and with
        // none done the preview keeps what it had.
        if (card != null && !this.categories.isEmpty()) {
            for (CardFormState stateIn : this.categories) {
                if (stateIn.done) card.previewData = stateIn;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * ビットマップをロゴとして保存し、表示を更新する
     * @param b Bitmapビットマップインスタンス
     */
    public final void saveLogo(Bitmap b) {
        // Saves the bitmap as the edit logo, flags the preview and refreshes both lists, then
        // initColorsAndLogo reloads the logo from disk. card must be set, since logoPending is
        // written without a null test.
        CardUtils.saveLogo(b, activity.getApplicationContext().getFilesDir());
        card.logoPending = true;
        notifyDataSetChanged();
        notifyCardChanged();
        initColorsAndLogo();
    }

    /**
     * ロゴを表示する
     * @param h ToolViewHolder
     */
    public final void bindLogo(final LogoHolder h) {
        // Shows the edit logo when editFolder/logo.png exists, through LogoTarget, which wires the
        // logo tools once the bitmap arrives. With no folder or no file the add button shows the
        // add icon and the three tools only show a no_logo toast. The load uses the file's
        // modification time as its cache signature, the same as initColorsAndLogo.
        File editDir = new File(activity.getApplicationContext().getFilesDir(), "editFolder");
        if (editDir.exists()){
            File logo = new File(editDir, "logo.png");
            if (logo.exists()){
                // 既にロゴを持っている場合の表示
                RequestBuilder f_ = Glide.with(activity).asBitmap();
                f_ = f_.load(logo);
                RequestBuilder f2 = ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) f_.override(640, 640)).diskCacheStrategy(DiskCacheStrategy.ALL)).signature(new ObjectKey(logo.lastModified()))).dontAnimate());
                f2.into(new LogoTarget(h));
            } else {
                // In the empty state the add icon keeps the header tint, while rotate, crop and
                // delete get the passive tint and toast-only listeners, so they cannot act on a
                // missing logo.
                h.addLogoButton.setImageResource(R.drawable.ic_add_circle);
                ColorStateList tint = ContextCompat.getColorStateList(activity, R.color.header_color);
                h.addLogoButton.setImageTintList(tint);
                h.logoRotateButton.setImageTintList(ContextCompat.getColorStateList(activity,R.color.icon_color_passive));
                h.logoCropButton.setImageTintList(ContextCompat.getColorStateList(activity,R.color.icon_color_passive));
                h.logoDeleteButton.setImageTintList(ContextCompat.getColorStateList(activity,R.color.icon_color_passive));
                h.logoRotateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View p1) {
                        Toast.makeText(activity,activity.getString(R.string.no_logo),Toast.LENGTH_SHORT).show();
                    }
                });
                h.logoCropButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View p1) {
                        Toast.makeText(activity,activity.getString(R.string.no_logo),Toast.LENGTH_SHORT).show();
                    }
                });
                h.logoDeleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View p1) {
                        Toast.makeText(activity,activity.getString(R.string.no_logo),Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else { // もしEditディレクトリが存在しない場合は、ロゴを取得できないので
            h.addLogoButton.setImageResource(R.drawable.ic_add_circle);
            ColorStateList tint = ContextCompat.getColorStateList(activity, R.color.header_color);
            h.addLogoButton.setImageTintList(tint);
            h.logoRotateButton.setImageTintList(ContextCompat.getColorStateList(activity,R.color.icon_color_passive));
            h.logoCropButton.setImageTintList(ContextCompat.getColorStateList(activity,R.color.icon_color_passive));
            h.logoDeleteButton.setImageTintList(ContextCompat.getColorStateList(activity,R.color.icon_color_passive));
            h.logoRotateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View p1) {
                    Toast.makeText(activity,activity.getString(R.string.no_logo),Toast.LENGTH_SHORT).show();
                }
            });
            h.logoCropButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View p1) {
                    Toast.makeText(activity,activity.getString(R.string.no_logo),Toast.LENGTH_SHORT).show();
                }
            });
            h.logoDeleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View p1) {
                    Toast.makeText(activity,activity.getString(R.string.no_logo),Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * The Glide target bindLogo loads the saved logo into. The logo tool listeners get this
     * wrapper and read the adapter and the logo holder back from it.
     */
    public final class LogoTarget extends CustomTarget<Bitmap> {
        public final CardAdapter adapter = CardAdapter.this;
        public final LogoHolder logo;

        public LogoTarget(LogoHolder logo) {
            this.logo = logo;
        }

        @Override
        public final void onResourceReady(Bitmap o, Transition<? super Bitmap> transition) {
            final Bitmap b = o;
            logo.addLogoButton.setImageBitmap(b);
            logo.addLogoButton.setImageTintList(null);
            logo.logoRotateButton.setImageTintList(ContextCompat.getColorStateList(activity,R.color.header_color));
            logo.logoCropButton.setImageTintList(ContextCompat.getColorStateList(activity,R.color.header_color));
            logo.logoDeleteButton.setImageTintList(ContextCompat.getColorStateList(activity,R.color.header_color));
            logo.logoRotateButton.setOnClickListener(new RotateLogoClickListener(this, b));
            logo.logoDeleteButton.setOnClickListener(new DeleteLogoClickListener(this));
            logo.logoCropButton.setOnClickListener(new CropLogoClickListener(this, b));
        }

        @Override
        public final void onLoadCleared(Drawable d1) {
            logo.addLogoButton.setImageResource(R.drawable.ic_add_circle);
            ColorStateList tint = ContextCompat.getColorStateList(activity, R.color.header_color);
            logo.addLogoButton.setImageTintList(tint);
            logo.logoRotateButton.setImageTintList(ContextCompat.getColorStateList(activity,R.color.icon_color_passive));
            logo.logoCropButton.setImageTintList(ContextCompat.getColorStateList(activity,R.color.icon_color_passive));
            logo.logoDeleteButton.setImageTintList(ContextCompat.getColorStateList(activity,R.color.icon_color_passive));
            logo.logoRotateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View p1) {
                    Toast.makeText(activity,activity.getString(R.string.no_logo), Toast.LENGTH_SHORT).show();
                }
            });
            logo.logoCropButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View p1) {
                    Toast.makeText(activity,activity.getString(R.string.no_logo), Toast.LENGTH_SHORT).show();
                }
            });
            logo.logoDeleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View p1) {
                    Toast.makeText(activity,activity.getString(R.string.no_logo), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Shows the in-memory photo, not a file. A non-null bitmap is drawn circle-cropped into the
     * add button and the tools act on it. Rotate and delete change bitmap and call bindPhoto
     * again, so the holder switches state at once; nothing here writes the change to disk. Crop
     * sends the bitmap to the full editor with circular and locked set, glassify off and request
     * code 110.
     */
    public final void bindPhoto(final LogoHolder h) {
        if (bitmap != null) {
            // 既にPhotoを持っている場合の表示
            ((RequestBuilder) ((RequestBuilder) Glide.with(activity).load(bitmap).diskCacheStrategy(DiskCacheStrategy.ALL)).dontAnimate()).apply(RequestOptions.circleCropTransform()).into(h.addPhotoButton);
            // The tint is cleared so the header tint of the empty state does not colour the photo.
            h.addPhotoButton.setImageTintList(null);
            h.rotatePhotoButton.setImageTintList(ContextCompat.getColorStateList(activity,R.color.header_color));
            h.cropPhotoButton.setImageTintList(ContextCompat.getColorStateList(activity,R.color.header_color));
            h.deletePhotoButton.setImageTintList(ContextCompat.getColorStateList(activity,R.color.header_color));
            h.rotatePhotoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View p1) {
                    bitmap = CardAdapter.rotateBitmap(CardAdapter.this, bitmap);
                    bindPhoto(h);
                }});
            h.deletePhotoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View p1) {
                    // Setting bitmap to null and rebinding takes the empty branch, which swaps the
                    // photo for the add icon and turns the tools into toast-only buttons.
                    bitmap = null;
                    bindPhoto(h);
                }
            });
            h.cropPhotoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View p1) {
                    CardAdapter.launchFullEditor(CardAdapter.this, bitmap, true, 110, true, false);
                }
            });
        } else { // Photoをまだ持っていない場合の表示
            h.addPhotoButton.setImageResource(R.drawable.ic_add_a_photo);
            ColorStateList tint = ContextCompat.getColorStateList(activity, R.color.header_color);
            h.addPhotoButton.setImageTintList(tint);
            h.rotatePhotoButton.setImageTintList(ContextCompat.getColorStateList(activity,R.color.icon_color_passive));
            h.cropPhotoButton.setImageTintList(ContextCompat.getColorStateList(activity,R.color.icon_color_passive));
            h.deletePhotoButton.setImageTintList(ContextCompat.getColorStateList(activity,R.color.icon_color_passive));
            h.rotatePhotoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View p1) {
                    Toast.makeText(activity,activity.getString(R.string.no_photo),Toast.LENGTH_SHORT).show();
                }
            });
            h.cropPhotoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View p1) {
                    Toast.makeText(activity,activity.getString(R.string.no_photo),Toast.LENGTH_SHORT).show();
                }
            });
            h.deletePhotoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View p1) {
                    Toast.makeText(activity,activity.getString(R.string.no_photo),Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
    /**
     * Gives a spinner the label list and a listener that stores the chosen label for its row in
     * emailLabels, webLabels or mobileLabels for type 0, 1 or 2. The row index is read from
     * parent.indexOfChild(row) at selection time, so it stays right after rows above are removed.
     * Choosing the custom entry opens showLabelDialog, and the selected text turns secondary while
     * that row's value is empty, primary otherwise.
     */
    public final void bindFieldSpinner(final Spinner spinner, final LinearLayout parent, final LinearLayout row, final int type, ArrayList<String> items) {
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.custom_spinner, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> p1, View selectedView, int selectedItemPosition, long p4) {
                String str = (String) p1.getItemAtPosition(selectedItemPosition);
                // An entry with empty text skips everything, so it neither stores a label nor
                // changes the colour.
                if (!TextUtils.isEmpty(str)) {
                    TextView tv = (TextView) spinner.getSelectedView();
                    switch (type) {
                        case 0 :
                            // The dialog opens, but the code below still runs and stores a label
                            // for the current position as well.
                            if (str.equals(activity.getString(R.string.custom))) showLabelDialog(CardAdapter.this,spinner,adapter,parent.indexOfChild(row),type);
                            // Example: position 2 stores "2"; position 5, a custom text appended
                            // to the list, stores that text. The -1 branch stores "0".
                            if (selectedItemPosition == -1) emailLabels.set(parent.indexOfChild(row), "0");
                            else if (selectedItemPosition < 5) emailLabels.set(parent.indexOfChild(row), String.valueOf(selectedItemPosition));
                            else emailLabels.set(parent.indexOfChild(row), str);
                            //apply color settings of the item selected
                            if (emails.get(parent.indexOfChild(row)).isEmpty()) tv.setTextColor(ContextCompat.getColor(activity, R.color.secondary_text));
                            else tv.setTextColor(ContextCompat.getColor(activity, R.color.primary_text));
                            break;
                        case 1 :
                            if (str.equals(activity.getString(R.string.custom))) showLabelDialog(CardAdapter.this,spinner,adapter,parent.indexOfChild(row),type);
                            if (selectedItemPosition == -1) webLabels.set(parent.indexOfChild(row), "0");
                            else if (selectedItemPosition < 5) webLabels.set(parent.indexOfChild(row), String.valueOf(selectedItemPosition));
                            else webLabels.set(parent.indexOfChild(row), str);
                            //apply color settings of the item selected
                            if (webAddresses.get(parent.indexOfChild(row)).isEmpty()) tv.setTextColor(ContextCompat.getColor(activity, R.color.secondary_text));
                            else tv.setTextColor(ContextCompat.getColor(activity, R.color.primary_text));
                            break;
                        case 2 :
                            if (str.equals(activity.getString(R.string.custom))) showLabelDialog(CardAdapter.this,spinner,adapter,parent.indexOfChild(row),type);
                            if (selectedItemPosition == -1) mobileLabels.set(parent.indexOfChild(row), "0");
                            else if (selectedItemPosition < 5) mobileLabels.set(parent.indexOfChild(row), String.valueOf(selectedItemPosition));
                            else mobileLabels.set(parent.indexOfChild(row), str);
                            //apply color settings of the item selected
                            if (mobiles.get(parent.indexOfChild(row)).isEmpty()) tv.setTextColor(ContextCompat.getColor(activity, R.color.secondary_text));
                            else tv.setTextColor(ContextCompat.getColor(activity, R.color.primary_text));
                            break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> p1) {
            }
        });
    }

    public final void bindGroupSpinner(final Spinner spinner) {
        // Fills the group spinner with the built-in groups, then the custom labels kept in
        // preferences, then an edit entry when there is more than one item and a create entry
        // last. A contact group in neither list is added to both and saved back so it can be
        // selected. Example: three built-in groups, stored labels [Team] and contact group Club
        // give a list starting g0, g1, g2, Team, Club, with Club at index 4 selected.
        final SharedPreferences preferences = CardUtils.getPreferences(activity);
        final ArrayList<String> customLabels = DataConverter.convertStringToList(
                preferences.getString(activity.getResources().getString(R.string.pref_key_label),"")
        );
        ArrayList<String> items = new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(R.array.group_array)));
        items.addAll(customLabels);
        // Contactsのpersongroupにデフォルトの連絡先分類がセットされている場合は、その位置を i へ
        int i;
        // An empty or missing group gives index 0, while indexOf returns -1 for an unknown group,
        // which triggers the append below.
        if (contact.getPersonGroup() != null && !contact.getPersonGroup().isEmpty()) i = items.indexOf(contact.getPersonGroup());
        else i = 0;
        if (i == -1) {
            // The group is appended to the stored labels too, so the preferences written next keep
            // it as a custom label.
            items.add(contact.getPersonGroup());
            customLabels.add(contact.getPersonGroup());
            i = items.indexOf(contact.getPersonGroup());
        }
        // 一応　preferenceもアップデートしておく
        preferences.edit().putString(activity.getResources().getString(R.string.pref_key_label), DataConverter.convertListToString(customLabels)).apply();
        // 項目が2つ以上ある場合は「ラベルを編集」を追加する
        if (items.size() > 1)
            ResourceListHelper.addResourceString(activity, R.string.edit_label, items);
        // The create entry always comes last, so even a list with one built-in group offers it.
        final String create = activity.getResources().getString(R.string.create_label);
        items.add(create);
        final ArrayAdapter<String> labelAdapter = new ArrayAdapter<>(activity, R.layout.custom_spinner_default, items);
        labelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(labelAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> p1, View selectedView, int selectedItemPosition, long p4)
            {
                String str = (String) p1.getItemAtPosition(selectedItemPosition);
                if (!TextUtils.isEmpty(str)) {
                    // Choosing create opens a dialog whose OK listener receives this adapter, the
                    // text field, the spinner and the label adapter; the negative button and a
                    // cancel each get their own listener holding the spinner.
                    if (str.equals(create)) {
                        LayoutInflater inflater = activity.getLayoutInflater();
                        View view = inflater.inflate(R.layout.alert_dialog, null);
                        AlertDialog dialog = new AlertDialog.Builder(activity).create();
                        dialog.setTitle(R.string.create_label);
                        dialog.setCancelable(true);
                        final EditText temp = view.findViewById(R.id.other_edit_text);
                        temp.setHint(R.string.group);
                        dialog.setButton(DialogInterface.BUTTON_POSITIVE,activity.getString(R.string.ok),new AddLabelListener(CardAdapter.this,temp,spinner,labelAdapter));
                        dialog.setButton(DialogInterface.BUTTON_NEGATIVE,activity.getString(R.string.cancel),new DismissResetListener(dialog,spinner));
                        dialog.setOnCancelListener(new SpinnerCancelListener(spinner));
                        dialog.setView(view);
                        dialog.show();
                    } else if (str.equals(activity.getString(R.string.edit_label))) {
                        contact.setPersonGroup("");

                        final SharedPreferences preferences = CardUtils.getPreferences(activity);
                        final SharedPreferences.Editor editor = preferences.edit();

                        final ArrayList<String> customLabels = DataConverter.convertStringToList(preferences.getString(
                                activity.getResources().getString(R.string.pref_key_label),"")
                        );

                        TextView okButton = activity.findViewById(R.id.ok_button);
                        LinearLayout labelLayout = activity.findViewById(R.id.label_layout_main);

                        // Old label fields are removed before refilling, so repeated openings do
                        // not stack duplicates.
                        labelLayout.removeAllViews();
                        for (String label : customLabels){
                            EditText labelEditText = (EditText) activity.getLayoutInflater().
                                    inflate(R.layout.label_edit_layout, labelLayout, false);
                            labelEditText.setText(label);
                            labelEditText.setHint(activity.getResources().getString(R.string.group));
                            labelLayout.addView(labelEditText);
                        }
                        okButton.setOnClickListener(new SaveLabelsListener(CardAdapter.this,customLabels,labelLayout,editor, spinner));
                        toggleBottomSheet();
                    } else if (str.equals(activity.getResources().getString(R.string.no_group)))
                        contact.setPersonGroup("");
                    else contact.setPersonGroup(str);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> p1) {}
        });
        // A new spinner starts at position 0, so only a later index needs setSelection.
        if (i != 0) {
            spinner.setSelection(i);
        }
    }

    // Labels chosen from the first five predefined entries are stored by index,
    // any other entry is stored as its text.
    public final void bindSpinner(Spinner spinner, LinearLayout globalLayout,
                             LinearLayout layout, int fieldType,
                             ArrayList<String> itemValues, LinearLayout categoryLayout,
                             RelativeLayout categoryItemLayout) {
        // Same label handling as bindFieldSpinner, plus types 3 and 4 for the phone and fax rows
        // of an address category. For those the category is found by categoryItemLayout's index in
        // categoryLayout and the row by layout's index in globalLayout, both read at selection
        // time. A null spinner returns at once with nothing bound.
        if (spinner == null) return;
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this.activity,
                R.layout.custom_spinner, itemValues);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected
                    (AdapterView<?> parent, View view, int position, long id) {
                String s = (String) parent.getItemAtPosition(position);

                if (!TextUtils.isEmpty(s)) {
                    final TextView selectedText = (TextView) spinner.getSelectedView();
                    switch (fieldType) {
                        case 0:
                            if (s.equals(activity.getString(R.string.custom))) {
                                showLabelDialog(CardAdapter.this, spinner, adapter,
                                        globalLayout.indexOfChild(layout), 0);
                            }
                            if (position == -1) {
                                emailLabels.set(globalLayout.indexOfChild(layout), "0");
                            } else if (position < 5) {
                                emailLabels.set(globalLayout.
                                                indexOfChild(layout),
                                        String.valueOf(position));
                            } else {
                                emailLabels.set(globalLayout.indexOfChild(layout), s);
                            }
                            if (emails.get(globalLayout.indexOfChild(layout)).isEmpty()) {
                                selectedText.setTextColor(ContextCompat.getColor(activity, R.color.secondary_text));
                            } else {
                                selectedText.setTextColor(ContextCompat.getColor(activity, R.color.primary_text));
                            }
                            break;
                        case 1:
                            if (s.equals(activity.getString(R.string.custom))) {
                                showLabelDialog(CardAdapter.this, spinner, adapter,
                                        globalLayout.indexOfChild(layout), 1);
                            }
                            if (position == -1) {
                                webLabels.set(globalLayout.indexOfChild(layout), "0");
                            } else if (position < 5) {
                                webLabels.set(globalLayout.indexOfChild(layout),
                                        String.valueOf(position));
                            } else {
                                webLabels.set(globalLayout.indexOfChild(layout), s);
                            }
                            if (webAddresses.get(globalLayout.indexOfChild(layout)).isEmpty()) {
                                selectedText.setTextColor(ContextCompat.getColor(activity, R.color.secondary_text));
                            } else {
                                selectedText.setTextColor(ContextCompat.getColor(activity, R.color.primary_text));
                            }
                            break;
                        case 2:
                            if (s.equals(activity.getString(R.string.custom))) {
                                showLabelDialog(CardAdapter.this, spinner, adapter, globalLayout.indexOfChild(layout), 2);
                            }
                            if (position == -1) {
                                mobileLabels.set(globalLayout.indexOfChild(layout), "0");
                            } else if (position < 5) {
                                mobileLabels.set(globalLayout.indexOfChild(layout),
                                        String.valueOf(position));
                            } else {
                                mobileLabels.set(globalLayout.indexOfChild(layout), s);
                            }
                            if (mobiles.get(globalLayout.indexOfChild(layout)).isEmpty()) {
                                selectedText.setTextColor(ContextCompat.getColor(activity, R.color.secondary_text));
                            } else {
                                selectedText.setTextColor(ContextCompat.getColor(activity, R.color.primary_text));
                            }
                            break;
                        case 3:
                            // Type 3 edits the category's phone labels, kept in emails, and checks
                            // its phone numbers, kept in names. Example: the second phone row of
                            // the first category picking position 1 sets categories[0].emails[1]
                            // to "1".
                            int indexOfLayout = categoryLayout.indexOfChild(categoryItemLayout);
                            int indexOfRow = globalLayout.indexOfChild(layout);
                            CardFormState item = categories.get(indexOfLayout);
                            ArrayList<String> emailLabels = item.emails;
                            ArrayList<String> categoryEmails = item.names;
                            if (s.equals(activity.getString(R.string.custom))) {
                                showEditLabelDialog(CardAdapter.this, spinner, adapter, globalLayout.indexOfChild(layout), 3, indexOfLayout);
                            }
                            if (position == -1) {
                                emailLabels.set(indexOfRow, "0");
                            } else if (position < 5) {
                                emailLabels.set(indexOfRow,
                                        String.valueOf(position));
                            } else {
                                emailLabels.set(indexOfRow, s);
                            }
                            if (categoryEmails.get(indexOfRow).isEmpty()) {
                                selectedText.setTextColor(ContextCompat.getColor(activity, R.color.secondary_text));
                            } else {
                                selectedText.setTextColor(ContextCompat.getColor(activity, R.color.primary_text));
                            }
                            item.emails = emailLabels;
                            categories.set(indexOfLayout, item);
                            // Only when this category is the one shown on the card is the preview
                            // updated.
                            if (card != null) {
                                if (item.done) {
                                    if (!categories.isEmpty()) {
                                        for (CardFormState cat : categories) {
                                            if (cat.done) {
                                                card.previewData = cat;
                                                notifyCardChanged();
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        case 4:
                            int indexOfLay = categoryLayout.indexOfChild(categoryItemLayout);
                            int indexOfRw = globalLayout.indexOfChild(layout);
                            // Type 4 does the same for fax rows: labels in urls, numbers in
                            // phones.
                            CardFormState cat = categories.get(indexOfLay);
                            ArrayList<String> phoneLabels = cat.urls;
                            ArrayList<String> categoryPhones = cat.phones;
                            if (s.equals(activity.getString(R.string.custom))) {
                                showEditLabelDialog(CardAdapter.this, spinner, adapter, globalLayout.indexOfChild(layout), 4, indexOfLay);
                            }
                            if (position == -1) {
                                phoneLabels.set(indexOfRw, "0");
                            } else if (position < 5) {
                                phoneLabels.set(indexOfRw,
                                        String.valueOf(position));
                            } else {
                                phoneLabels.set(indexOfRw, s);
                            }
                            if (categoryPhones.get(indexOfRw).isEmpty()) {
                                selectedText.setTextColor(ContextCompat.getColor(activity, R.color.secondary_text));
                            } else {
                                selectedText.setTextColor(ContextCompat.getColor(activity, R.color.primary_text));
                            }
                            categories.set(indexOfLay, cat);
                            if (card != null) {
                                if (cat.done) {
                                    if (!categories.isEmpty()) {
                                        for (CardFormState category : categories) {
                                            if (category.done) {
                                                card.previewData = category;
                                                notifyCardChanged();
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Expands the label sheet and shows the block_main mask unless the sheet is fully expanded; in
     * any other state, collapsed, hidden, dragging or settling, it expands. Only an expanded sheet
     * is hidden.
     */
    public final void toggleBottomSheet() {
        LinearLayout bottomSheet = activity.findViewById(R.id.bottom_sheet);
        BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(bottomSheet);
        View overlay = activity.findViewById(R.id.block_main);
        if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            overlay.setVisibility(View.VISIBLE);
        } else {
            sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            overlay.setVisibility(View.GONE);
        }
    }

    // Lower-cases the text, then upper-cases the first character and every
    // character that follows one of the separators.
    public final String toCamelCase(final String init) {
        // Example: "ACME corp./sales" is lowered to "acme corp./sales" and becomes "Acme
        // Corp./Sales". An apostrophe is not a separator, so "o'neil" gives "O'neil". A run of
        // separators keeps the flag set until a letter follows, and only the finished text is
        // trimmed. An empty string returns empty; a null input throws.
        char[] chars = init.toLowerCase().toCharArray();
        boolean found = false;
        boolean nextRequired = false;

        StringBuilder sb = new StringBuilder();

        for (char c : chars) {
            if (!found) {
                sb.append(Character.toUpperCase(c));
                found = true;
            } else {
                // Separators are space, slash, hyphen, comma, full stop and colon; each is copied
                // unchanged and sets the flag for the next character.
                if (Character.toString(c).equals(" ")
                        || Character.toString(c).equals("/")
                        || Character.toString(c).equals("-")
                        || Character.toString(c).equals(",")
                        || Character.toString(c).equals(".")
                        || Character.toString(c).equals(":")) {
                    sb.append(c);
                    nextRequired = true;
                } else {
                    if (nextRequired) {
                        sb.append(Character.toUpperCase(c));
                        nextRequired = false;
                    } else {
                        sb.append(c);
                    }
                }
            }
        }

        return sb.toString().trim();
    }

    /**
     * View types come straight from the section list, so the same type may appear at several
     * positions.
     */
    @Override
    public final int getItemViewType(int position) {
        return items.get(position).val;
    }

    /**
     * Fills each section from the adapter's state and attaches the listeners that keep that state
     * current. Stored values are set into the fields before the watchers are added, so filling a
     * freshly created holder does not fire its own watchers. The four simple fields refresh the
     * preview on each change; the social and note fields only update the contact.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (viewHolder.getItemViewType()) {
            default:
                LogoHolder logoHolder = (LogoHolder) viewHolder;
                bindLogo(logoHolder);
                bindPhoto(logoHolder);
                // The logo and photo tap targets open the image picker with request codes 114 and
                // 109; the chosen image returns to the activity.
                logoHolder.addLogoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        openGallery(CardAdapter.this, 114);
                    }
                });
                logoHolder.addPhotoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        openGallery(CardAdapter.this, 109);
                    }
                });
                break;
            case 1:
                SimpleEditHolder simple = (SimpleEditHolder) viewHolder;
                simple.editText.setHint(R.string.name);
                // Person-name input with word capitalisation; the value stored on each change is
                // trimmed, so spaces typed at either end never reach the contact.
                simple.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                simple.header.setText(R.string.name);
                if (contact.getName() != null && !contact.getName().isEmpty()) {
                    simple.editText.setText(contact.getName());
                }
                simple.editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable s) {
                        contact.setName(s.toString().trim());
                        notifyCardChanged();
                    }
                });
                break;
            case 2:
                SimpleEditHolder titleHolder = (SimpleEditHolder) viewHolder;
                titleHolder.editText.setHint(R.string.title);
                titleHolder.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
                titleHolder.header.setText(R.string.title);
                if (contact.getTitle() != null && !contact.getTitle().isEmpty()) {
                    titleHolder.editText.setText(contact.getTitle());
                }
                titleHolder.editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable s) {
                        contact.setTitle(s.toString().trim());
                        notifyCardChanged();
                    }
                });
                break;
            case 3:
                SimpleEditHolder motto = (SimpleEditHolder) viewHolder;
                motto.editText.setHint(R.string.profession);
                motto.header.setText(R.string.profession);
                motto.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
                if (contact.getProfession() != null && !contact.getProfession().isEmpty()) {
                    motto.editText.setText(contact.getProfession());
                }
                motto.editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable s) {
                        contact.setProfession(s.toString().trim());
                        notifyCardChanged();
                    }
                });
                break;
            case 4:
                SimpleEditHolder edit4 = (SimpleEditHolder) viewHolder;
                edit4.editText.setHint(R.string.company);
                // Company allows several lines; the stored value is trimmed at both ends but inner
                // line breaks stay.
                edit4.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                edit4.header.setText(R.string.company);
                if (contact.getCompany() != null && !contact.getCompany().isEmpty()) {
                    edit4.editText.setText(contact.getCompany());
                }
                edit4.editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable s) {
                        contact.setCompany(s.toString().trim());
                        notifyCardChanged();
                    }
                });
                break;
            case 5:
                ComboEditHolder emailCombo = (ComboEditHolder) viewHolder;
                // After this at least one entry exists, which the first row's watcher and clear
                // button rely on when they write index 0.
                if (emails.isEmpty()) {
                    emails.add("");
                } else {
                    emailCombo.complexEdit.setText(emails.get(0));
                }
                // A label below 5 is an index into label_array; anything else is a custom label
                if (emailLabels.isEmpty()) {
                    emailLabels.add("0");
                } else {
                    // Restoring the first label: a numeric label below 5 selects that position.
                    // Any other text, such as "Work2", rebuilds the spinner list with that text
                    // after label_array minus its last entry and selects position 5, which expects
                    // label_array to have six entries.
                    if (TextUtils.isDigitsOnly(emailLabels.get(0)) && Integer.parseInt(emailLabels.get(0)) < 5) {
                        emailCombo.complexSpinner.setSelection(Integer.parseInt(emailLabels.get(0)));
                    } else {
                        ArrayList<String> stringList = new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(R.array.label_array)));
                        stringList.remove(stringList.size() - 1);
                        stringList.add(emailLabels.get(0));
                        ResourceListHelper.addResourceString(activity, R.string.custom, stringList);
                        bindFieldSpinner(emailCombo.complexSpinner, emailCombo.mainLayout, (LinearLayout) emailCombo.mainLayout.getChildAt(0), 0, stringList);
                        emailCombo.complexSpinner.setSelection(5);
                    }
                }
                emailCombo.complexEdit.setHint(R.string.e_mail);
                emailCombo.complexEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                emailCombo.complexHeader.setText(R.string.e_mail);
                // The header's start drawable is mutated before the SRC_IN filter, so the tint
                // stays on this copy instead of changing the drawable where it is used elsewhere;
                // SRC_IN keeps the icon's shape and paints it in header_color.
                emailCombo.complexHeader.setCompoundDrawablesRelativeWithIntrinsicBounds(activity.getResources().getDrawable(2131230893), null, null, null);
                emailCombo.complexHeader.getCompoundDrawablesRelative()[0].mutate().setColorFilter(activity.getResources().getColor(R.color.header_color), PorterDuff.Mode.SRC_IN);
                emailCombo.complexHeader.setCompoundDrawablePadding(8);
                emailCombo.clearButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // Two children means the first row plus the one child addRow keeps last.
                        // Then the row is blanked and its label reset instead of removed, so the
                        // section always keeps a first row. Otherwise the first row view and entry
                        // 0 of both lists are removed, and the next address becomes the preview's
                        // default.
                        if (emailCombo.mainLayout.getChildCount() == 2) {
                            emailCombo.complexEdit.setText("");
                            emailCombo.complexSpinner.setSelection(0);
                            emails.set(0, "");
                            emailLabels.set(0, "0");
                        } else {
                            emailCombo.mainLayout.removeViewAt(0);
                            emailLabels.remove(0);
                            emails.remove(0);
                        }
                        if (card != null) {
                            if (!emails.isEmpty()) {
                                card.defaultMail = emails.get(0);
                            } else {
                                card.defaultMail = "";
                            }
                            notifyCardChanged();
                        }
                    }
                });
                emailCombo.addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // Add inserts an empty row labelled "0" before the last child and appends
                        // an empty entry to both lists.
                        addRow(emailCombo.mainLayout, 0, true, 0, null, null);
                    }
                });
                emailCombo.complexEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable s) {
                        // The preview gets the untrimmed text while the list stores it trimmed;
                        // the label is then re-read from the spinner so it matches what is shown.
                        if (card != null) {
                            card.defaultMail = s.toString();
                            notifyCardChanged();
                        }
                        emails.set(0, s.toString().trim());
                        int position = emailCombo.complexSpinner.getSelectedItemPosition();
                        TextView selectedText = ((TextView) emailCombo.complexSpinner.getSelectedView());
                        if (selectedText != null) {
                            if (!s.toString().isEmpty()) {
                                selectedText.setTextColor(ContextCompat.getColor(activity, R.color.primary_text));
                            } else {
                                selectedText.setTextColor(ContextCompat.getColor(activity, R.color.secondary_text));
                            }
                        }
                        if (position == -1) {
                            emailLabels.set(0, "0");
                        } else if (position < 5) {
                            emailLabels.set(0, String.valueOf(position));
                        } else {
                            emailLabels.set(0, (String) emailCombo.complexSpinner.getSelectedItem());
                        }
                    }
                });
                // Rows for entries 1 onward are built by addRow in rebuild mode, since entry 0
                // uses the holder's own row.
                int e = 1;
                while (e < emails.size()) {
                    addRow(emailCombo.mainLayout, 0, false, e, null, null);
                    e++;
                }
                break;
            case 6:
                ComboEditHolder webCombo = (ComboEditHolder) viewHolder;
                // The web section follows the e-mail rules with webAddresses, webLabels and the
                // preview's default web address.
                if (webAddresses.isEmpty()) {
                    webAddresses.add("");
                } else {
                    webCombo.complexEdit.setText(webAddresses.get(0));
                }
                if (webLabels.isEmpty()) {
                    webLabels.add("0");
                } else {
                    if (TextUtils.isDigitsOnly(webLabels.get(0)) && Integer.parseInt(webLabels.get(0)) < 5) {
                        webCombo.complexSpinner.setSelection(Integer.parseInt(webLabels.get(0)));
                    } else {
                        ArrayList<String> stringList = new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(R.array.label_array)));
                        stringList.remove(stringList.size() - 1);
                        stringList.add(webLabels.get(0));
                        ResourceListHelper.addResourceString(activity, R.string.custom, stringList);
                        bindFieldSpinner(webCombo.complexSpinner, webCombo.mainLayout, (LinearLayout) webCombo.mainLayout.getChildAt(0), 1, stringList);
                        webCombo.complexSpinner.setSelection(5);
                    }
                }
                webCombo.complexEdit.setHint(R.string.web_address);
                webCombo.complexEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
                webCombo.complexHeader.setText(R.string.web_address);
                webCombo.complexHeader.setCompoundDrawablesRelativeWithIntrinsicBounds(activity.getDrawable(2131230979), null, null, null);
                webCombo.complexHeader.getCompoundDrawablesRelative()[0].mutate().setColorFilter(activity.getResources().getColor(R.color.header_color), PorterDuff.Mode.SRC_IN);
                webCombo.complexHeader.setCompoundDrawablePadding(8);
                webCombo.clearButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        if (webCombo.mainLayout.getChildCount() == 2) {
                            webCombo.complexEdit.setText("");
                            webCombo.complexSpinner.setSelection(0);
                            webAddresses.set(0, "");
                            webLabels.set(0, "0");
                        } else {
                            webCombo.mainLayout.removeViewAt(0);
                            webAddresses.remove(0);
                            webLabels.remove(0);
                        }
                        if (card != null) {
                            if (!webAddresses.isEmpty()) {
                                card.defaultWeb = webAddresses.get(0);
                            } else {
                                card.defaultWeb = "";
                            }
                            notifyCardChanged();
                        }
                    }
                });
                webCombo.addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        addRow(webCombo.mainLayout, 1, true, 0, null, null);
                    }
                });
                webCombo.complexEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable s) {
                        if (card != null) {
                            if (!webAddresses.isEmpty()) {
                                card.defaultWeb = s.toString();
                            } else {
                                card.defaultWeb = "";
                            }
                            notifyCardChanged();
                        }
                        webAddresses.set(0, s.toString().trim());
                        int position = webCombo.complexSpinner.getSelectedItemPosition();
                        TextView selectedText = ((TextView) webCombo.complexSpinner.getSelectedView());
                        if (selectedText != null) {
                            if (!s.toString().isEmpty()) {
                                selectedText.setTextColor(ContextCompat.getColor(activity, R.color.primary_text));
                            } else {
                                selectedText.setTextColor(ContextCompat.getColor(activity, R.color.secondary_text));
                            }
                        }
                        if (position == -1) {
                            webLabels.set(0, "0");
                        } else if (position < 5) {
                            webLabels.set(0, String.valueOf(position));
                        } else {
                            webLabels.set(0, (String) webCombo.complexSpinner.getSelectedItem());
                        }
                    }
                });
                for (int w = 1; w < webAddresses.size(); w++) {
                    addRow(webCombo.mainLayout, 1, false, w, null, null);
                }
                break;
            case 7:
                ComboEditHolder phoneCombo = (ComboEditHolder) viewHolder;
                // The mobile section follows the e-mail rules with mobiles, mobileLabels and the
                // preview's default mobile.
                if (mobiles.isEmpty()) {
                    mobiles.add("");
                } else {
                    phoneCombo.complexEdit.setText(mobiles.get(0));
                }
                if (mobileLabels.isEmpty()) {
                    mobileLabels.add("0");
                } else {
                    if (TextUtils.isDigitsOnly(mobileLabels.get(0)) && Integer.parseInt(mobileLabels.get(0)) < 5) {
                        phoneCombo.complexSpinner.setSelection(Integer.parseInt(mobileLabels.get(0)));
                    } else {
                        ArrayList<String> stringList = new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(R.array.label_array)));
                        stringList.remove(stringList.size() - 1);
                        stringList.add(mobileLabels.get(0));
                        ResourceListHelper.addResourceString(activity, R.string.custom, stringList);
                        bindFieldSpinner(phoneCombo.complexSpinner, phoneCombo.mainLayout, (LinearLayout) phoneCombo.mainLayout.getChildAt(0), 2, stringList);
                        phoneCombo.complexSpinner.setSelection(5);
                    }
                }
                phoneCombo.complexEdit.setHint(R.string.mobile);
                phoneCombo.complexEdit.setInputType(InputType.TYPE_CLASS_PHONE | InputType.TYPE_TEXT_VARIATION_NORMAL);
                // The formatting watcher rewrites the text as numbers are typed, so the number
                // stored by the watcher below can contain the separators it inserts.
                phoneCombo.complexEdit.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
                phoneCombo.complexHeader.setText(R.string.mobile);
                phoneCombo.complexHeader.setCompoundDrawablesRelativeWithIntrinsicBounds(activity.getResources().getDrawable(2131230877), null, null, null);
                phoneCombo.complexHeader.getCompoundDrawablesRelative()[0].mutate().setColorFilter(activity.getResources().getColor(R.color.header_color), PorterDuff.Mode.SRC_IN);
                phoneCombo.complexHeader.setCompoundDrawablePadding(8);
                phoneCombo.clearButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        if (phoneCombo.mainLayout.getChildCount() == 2) {
                            phoneCombo.complexEdit.setText("");
                            phoneCombo.complexSpinner.setSelection(0);
                            mobiles.set(0, "");
                            mobileLabels.set(0, "0");
                        } else {
                            phoneCombo.mainLayout.removeViewAt(0);
                            mobiles.remove(0);
                            mobileLabels.remove(0);
                        }
                        if (card != null) {
                            if (!mobiles.isEmpty()) {
                                card.defaultMobile = mobiles.get(0);
                            } else {
                                card.defaultMobile = "";
                            }
                            notifyCardChanged();
                        }
                    }
                });
                phoneCombo.addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        addRow(phoneCombo.mainLayout, 2, true, 0, null, null);
                    }
                });
                phoneCombo.complexEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable s) {
                        if (card != null) {
                            card.defaultMobile = s.toString();
                            notifyCardChanged();
                        }
                        mobiles.set(0, s.toString().trim());
                        TextView selectedText = ((TextView) phoneCombo.complexSpinner.getSelectedView());
                        if (selectedText != null) {
                            if (!s.toString().isEmpty()) {
                                selectedText.setTextColor(ContextCompat.getColor(activity, R.color.primary_text));
                            } else {
                                selectedText.setTextColor(ContextCompat.getColor(activity, R.color.secondary_text));
                            }
                        }
                        int position = phoneCombo.complexSpinner.getSelectedItemPosition();
                        if (position == -1) {
                            mobileLabels.set(0, "0");
                        } else if (position < 5) {
                            mobileLabels.set(0, String.valueOf(position));
                        } else {
                            mobileLabels.set(0, (String) phoneCombo.complexSpinner.getSelectedItem());
                        }
                    }
                });
                for (int p = 1; p < mobiles.size(); p++) {
                    addRow(phoneCombo.mainLayout, 2, false, p, null, null);
                }
                break;
            case 8:
                CategoryHolder categoryHolder = (CategoryHolder) viewHolder;
                CardFormState item;
                ArrayList<String> names;
                ArrayList<String> emails;
                ArrayList<String> phones;
                ArrayList<String> urls;
                // The holder's built-in row always stands for categories[0]. With no categories a
                // blank one is created, marked done and its radio checked, so it is the address
                // shown on the card.
                if (categories.isEmpty()) {
                    item = new CardFormState();
                    categoryHolder.showOnRadio.setChecked(true);
                    item.done = true;
                    names = new ArrayList<>();
                    emails = new ArrayList<>();
                    phones = new ArrayList<>();
                    urls = new ArrayList<>();
                    // The blank category starts with one empty phone and one empty fax labelled
                    // "0", matching the single phone and fax rows already in the layout.
                    names.add("");
                    emails.add("0");
                    phones.add("");
                    urls.add("0");
                    item.names = names;
                    item.emails = emails;
                    item.phones = phones;
                    item.urls = urls;
                    categories.add(item);
                } else {
                    item = categories.get(0);
                    categoryHolder.showOnRadio.setChecked(item.done);
                    CardAddress h = new CardAddress();
                    // An address with raw text goes whole into the first address field; otherwise
                    // the street, city, state, postal code, PO box and country fill their own
                    // fields.
                    h.parseJson(item.name);
                    if (h.hasRawText()) {
                        categoryHolder.addressEdit.setText(h.formatted);
                    } else {
                        categoryHolder.addressEdit.setText(h.street);
                        categoryHolder.cityEdit.setText(h.city);
                        categoryHolder.stateEdit.setText(h.state);
                        categoryHolder.postalCodeEdit.setText(h.postalCode);
                        categoryHolder.poBox.setText(h.poBox);
                        categoryHolder.countryEdit.setText(h.country);
                    }
                    names = item.names;
                    emails = item.emails;
                    phones = item.phones;
                    urls = item.urls;
                    String categoryName;
                    Drawable categoryDrawable;
                    // Mode picks header and icon: 1 factory, 2 store, 3 home, 4 the stored custom
                    // title or category_other when it is empty, and anything else office.
                    switch (item.mode) {
                        case 1:
                            categoryName = activity.getString(R.string.category_factory);
                            categoryDrawable = activity.getDrawable(2131230965);
                            break;
                        case 3:
                            categoryName = activity.getString(R.string.category_home);
                            categoryDrawable = activity.getDrawable(2131230966);
                            break;
                        case 2:
                            categoryName = activity.getString(R.string.category_store);
                            categoryDrawable = activity.getDrawable(2131230970);
                            break;
                        case 4:
                            categoryDrawable = activity.getDrawable(2131230968);
                            if (item.value.isEmpty()) {
                                categoryName = activity.getString(R.string.category_other);
                            } else {
                                categoryName = item.value;
                            }
                            break;
                        default:
                            categoryName = activity.getString(R.string.category_office);
                            categoryDrawable = activity.getDrawable(2131230967);
                            break;
                    }
                    categoryHolder.categoryHeader.setText(categoryName);
                    categoryHolder.categoryIcon.setImageDrawable(categoryDrawable);
                }
                // A restored category without phones or faxes gets one blank entry each, because
                // the first phone and fax rows always exist and their watchers write index 0.
                if (names.isEmpty()) {
                    names.add("");
                    emails.add("0");
                    item.names = names;
                    item.emails = emails;
                }
                if (phones.isEmpty()) {
                    phones.add("");
                    urls.add("0");
                    item.phones = phones;
                    item.urls = urls;
                }
                // Add phone and add fax pass the first category row as row, so addRow finds
                // categories[0] through that row's index in categoryLayout.
                categoryHolder.addPhoneButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        addRow(categoryHolder.phoneLayout, 3, true,
                                0, categoryHolder.categoryLayout, (RelativeLayout) categoryHolder.categoryLayout.getChildAt(0));
                    }
                });
                categoryHolder.addFaxButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        addRow(categoryHolder.faxLayout, 4, true,
                                0, categoryHolder.categoryLayout, (RelativeLayout) categoryHolder.categoryLayout.getChildAt(0));
                    }
                });
                categoryHolder.addCategoryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // Kind 4 first asks for a title in a non-cancelable dialog whose OK
                        // listener gets the text field and the category layout; other kinds add a
                        // row directly with categorySelection as its kind.
                        if (categorySelection != 4) {
                            addRow(categoryHolder.categoryLayout,
                                    5, true,
                                    0,
                                    categoryHolder.categoryLayout,
                                    (RelativeLayout) categoryHolder.categoryLayout.getChildAt(0));
                        } else {
                            LinearLayout addressTitleLayout = categoryHolder.categoryLayout;
                            View dialogView = activity.getLayoutInflater().inflate(R.layout.alert_dialog, null);
                            AlertDialog addTitleDialog = new AlertDialog.Builder(activity).create();
                            addTitleDialog.setTitle(R.string.custom_label);
                            addTitleDialog.setCancelable(false);
                            EditText otherTitleEditText = dialogView.findViewById(R.id.other_edit_text);
                            addTitleDialog.setButton(Dialog.BUTTON_POSITIVE, activity.getString(R.string.ok),
                                    new SaveTextDialogClickListener(CardAdapter.this, otherTitleEditText, addressTitleLayout));
                            addTitleDialog.setButton(Dialog.BUTTON_NEGATIVE, "Cancel", new AlertDismissListener(addTitleDialog));
                            addTitleDialog.setView(dialogView);
                            addTitleDialog.show();
                        }
                    }
                });
                categoryHolder.closeCategory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // The shown flag is read before removal. The first row and categories[0]
                        // go; with none left a fresh row is added, which marks itself done. If the
                        // removed one was shown, the new first row takes over. Example: rows A, B,
                        // C with A shown leave B and C, with B checked and done.
                        boolean isDone = categoryHolder.showOnRadio.isChecked();
                        categoryHolder.categoryLayout.removeViewAt(0);
                        categories.remove(0);
                        if (categoryHolder.categoryLayout.getChildCount() == 0) {
                            addRow(categoryHolder.categoryLayout,
                                    5, true,
                                    0,
                                    categoryHolder.categoryLayout,
                                    (RelativeLayout) categoryHolder.categoryLayout.getChildAt(0));
                        } else if (isDone) {
                            RelativeLayout firstCategoryRow = (RelativeLayout) categoryHolder.categoryLayout.getChildAt(0);
                            RadioButton firstRadioButton = firstCategoryRow.findViewById(R.id.show_o_radio);
                            firstRadioButton.setChecked(true);
                            for (CardFormState categoryState : categories) {
                                categoryState.done = false;
                            }
                            categories.get(0).done = true;
                        }
                        if (card != null && !categories.isEmpty()) {
                            for (CardFormState states : categories) {
                                if (states.done) {
                                    card.previewData = states;
                                    notifyCardChanged();
                                }
                            }
                        }
                    }
                });
                categoryHolder.clearPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // The spinner is reset, then the first phone row and entry 0 of its number
                        // and label lists are dropped; if that was the last row a blank one is
                        // added so the section keeps one.
                        categoryHolder.phoneSpinner.setSelection(0);
                        categoryHolder.phoneLayout.removeViewAt(0);
                        names.remove(0);
                        emails.remove(0);
                        if (categoryHolder.phoneLayout.getChildCount() == 0) {
                            addRow(categoryHolder.phoneLayout, 3, true,
                                    0, categoryHolder.categoryLayout, (RelativeLayout) categoryHolder.categoryLayout.getChildAt(0));
                        }
                        if (card != null && !categories.isEmpty()) {
                            for (CardFormState states : categories) {
                                if (states.done) {
                                    card.previewData = states;
                                    notifyCardChanged();
                                }
                            }
                        }
                    }
                });
                categoryHolder.clearFax.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        categoryHolder.faxSpinner.setSelection(0);
                        categoryHolder.faxLayout.removeViewAt(0);
                        phones.remove(0);
                        urls.remove(0);
                        if (categoryHolder.faxLayout.getChildCount() == 0) {
                            addRow(categoryHolder.faxLayout, 4, true,
                                    0, categoryHolder.categoryLayout, (RelativeLayout) categoryHolder.categoryLayout.getChildAt(0));
                        }
                        if (card != null && !categories.isEmpty()) {
                            for (CardFormState states : categories) {
                                if (states.done) {
                                    card.previewData = states;
                                    notifyCardChanged();
                                }
                            }
                        }
                    }
                });
                // Clearing the first category's address goes through ClearCategoryAddressListener
                // with the whole holder.
                categoryHolder.clearAddress.setOnClickListener(new ClearCategoryAddressListener(categoryHolder));
                // The office spinner lists the kinds from office_array; its listener receives this
                // adapter.
                ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(activity, R.array.office_array, R.layout.custom_spinner_default);
                adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                categoryHolder.officeSpinner.setAdapter(adapter1);
                categoryHolder.officeSpinner.setOnItemSelectedListener(new CategorySpinnerListener(CardAdapter.this));
                categoryHolder.changeCategory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // Changing the kind of the first category passes this holder's header and
                        // icon with index 0.
                        showChangeDialog(CardAdapter.this, categoryHolder.categoryHeader, categoryHolder.categoryIcon, 0);
                    }
                });
                categoryHolder.showOnRadio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // The built-in radio always stands for index 0 of the category layout.
                        selectRadio(CardAdapter.this, categoryHolder.categoryLayout, 0);
                    }
                });
                ArrayList<String> labels = new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(R.array.label_array)));
                // The local emails and urls here are the first category's phone and fax label
                // lists, not the adapter's e-mail list; their first labels are restored like the
                // e-mail section's.
                if (TextUtils.isDigitsOnly(emails.get(0)) && Integer.parseInt(emails.get(0)) < 5) {
                    bindSpinner(categoryHolder.phoneSpinner, categoryHolder.phoneLayout,
                            (LinearLayout) categoryHolder.phoneLayout.getChildAt(0), 3, labels, categoryHolder.categoryLayout, (RelativeLayout) categoryHolder.categoryLayout.getChildAt(0));
                    categoryHolder.phoneSpinner.setSelection(Integer.parseInt(emails.get(0)));
                } else {
                    ArrayList<String> stringList = new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(R.array.label_array)));
                    stringList.remove(stringList.size() - 1);
                    stringList.add(emails.get(0));
                    ResourceListHelper.addResourceString(activity, R.string.custom, stringList);
                    bindSpinner(categoryHolder.phoneSpinner, categoryHolder.phoneLayout,
                            (LinearLayout) categoryHolder.phoneLayout.getChildAt(0), 3, stringList, categoryHolder.categoryLayout, (RelativeLayout) categoryHolder.categoryLayout.getChildAt(0));
                    categoryHolder.phoneSpinner.setSelection(5);
                }
                if (TextUtils.isDigitsOnly(urls.get(0)) && Integer.parseInt(urls.get(0)) < 5) {
                    bindSpinner(categoryHolder.faxSpinner, categoryHolder.faxLayout,
                            (LinearLayout) categoryHolder.faxLayout.getChildAt(0), 4, labels, categoryHolder.categoryLayout, (RelativeLayout) categoryHolder.categoryLayout.getChildAt(0));
                    categoryHolder.faxSpinner.setSelection(Integer.parseInt(urls.get(0)));
                } else {
                    ArrayList<String> stringList = new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(R.array.label_array)));
                    stringList.remove(stringList.size() - 1);
                    stringList.add(urls.get(0));
                    ResourceListHelper.addResourceString(activity, R.string.custom, stringList);
                    bindSpinner(categoryHolder.faxSpinner, categoryHolder.faxLayout,
                            (LinearLayout) categoryHolder.faxLayout.getChildAt(0), 4, stringList, categoryHolder.categoryLayout, (RelativeLayout) categoryHolder.categoryLayout.getChildAt(0));
                    categoryHolder.faxSpinner.setSelection(5);
                }
                // The first phone and fax rows are the layouts' own first children; the number
                // lists keep their text at index 0.
                final EditText firstPhoneEdit = ((LinearLayout) categoryHolder.phoneLayout.getChildAt(0)).findViewById(R.id.phone_edit_view);
                firstPhoneEdit.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
                firstPhoneEdit.setText(names.get(0));
                final EditText firstFaxEdit = ((LinearLayout) categoryHolder.faxLayout.getChildAt(0)).findViewById(R.id.fax_edit_view);
                firstFaxEdit.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
                firstFaxEdit.setText(phones.get(0));
                // The state captured by these watchers is fixed at bind time. Each keystroke
                // parses its address JSON, changes one part, writes the JSON back, stores the
                // state at index 0 and refreshes the preview only while this category is shown.
                CardFormState itemRef = item;
                categoryHolder.addressEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable s) {
                        // Example: typing "1 Main St" parses the current JSON, replaces only the
                        // street and rebuilds the JSON, so the city and the other parts stay as
                        // they were.
                        CardAddress h1 = new CardAddress();
                        h1.parseJson(itemRef.name);
                        h1.setStreet(s.toString().trim());
                        h1.toJson();
                        itemRef.name = h1.json;
                        categories.set(0, itemRef);
                        if (card != null && itemRef.done) {
                            if (!categories.isEmpty()) {
                                for (CardFormState states : categories) {
                                    if (states.done) {
                                        card.previewData = states;
                                        notifyCardChanged();
                                    }
                                }
                            }
                        }
                    }
                });
                categoryHolder.cityEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable s) {
                        CardAddress h2 = new CardAddress();
                        h2.parseJson(itemRef.name);
                        h2.setCity(s.toString().trim());
                        h2.toJson();
                        itemRef.name = h2.json;
                        categories.set(0, itemRef);
                        if (card != null && itemRef.done) {
                            if (!categories.isEmpty()) {
                                for (CardFormState states : categories) {
                                    if (states.done) {
                                        card.previewData = states;
                                        notifyCardChanged();
                                    }
                                }
                            }
                        }
                    }
                });
                categoryHolder.stateEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable s) {
                        CardAddress h3 = new CardAddress();
                        h3.parseJson(itemRef.name);
                        h3.setState(s.toString().trim());
                        h3.toJson();
                        itemRef.name = h3.json;
                        categories.set(0, itemRef);
                        if (card != null && itemRef.done) {
                            if (!categories.isEmpty()) {
                                for (CardFormState states : categories) {
                                    if (states.done) {
                                        card.previewData = states;
                                        notifyCardChanged();
                                    }
                                }
                            }
                        }
                    }
                });
                categoryHolder.postalCodeEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable s) {
                        CardAddress h4 = new CardAddress();
                        h4.parseJson(itemRef.name);
                        h4.setPostalCode(s.toString().trim());
                        h4.toJson();
                        itemRef.name = h4.json;
                        categories.set(0, itemRef);
                        if (card != null && itemRef.done) {
                            if (!categories.isEmpty()) {
                                for (CardFormState states : categories) {
                                    if (states.done) {
                                        card.previewData = states;
                                        notifyCardChanged();
                                    }
                                }
                            }
                        }
                    }
                });
                categoryHolder.poBox.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable s) {
                        CardAddress h5 = new CardAddress();
                        h5.parseJson(itemRef.name);
                        h5.setPoBox(s.toString().trim());
                        h5.toJson();
                        itemRef.name = h5.json;
                        categories.set(0, itemRef);
                        if (card != null && itemRef.done) {
                            if (!categories.isEmpty()) {
                                for (CardFormState states : categories) {
                                    if (states.done) {
                                        card.previewData = states;
                                        notifyCardChanged();
                                    }
                                }
                            }
                        }
                    }
                });
                categoryHolder.countryEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable s) {
                        CardAddress h6 = new CardAddress();
                        h6.parseJson(itemRef.name);
                        h6.setCountry(s.toString().trim());
                        h6.toJson();
                        itemRef.name = h6.json;
                        categories.set(0, itemRef);
                        if (card != null && itemRef.done) {
                            if (!categories.isEmpty()) {
                                for (CardFormState states : categories) {
                                    if (states.done) {
                                        card.previewData = states;
                                        notifyCardChanged();
                                    }
                                }
                            }
                        }
                    }
                });
                CardFormState finalItemRef = item;
                firstPhoneEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable s) {
                        // Stores the first phone number trimmed, then its label from the spinner:
                        // positions below 5 as the index, later ones as their text.
                        names.set(0, s.toString().trim());
                        int position = categoryHolder.phoneSpinner.getSelectedItemPosition();
                        TextView selectedText = ((TextView) categoryHolder.phoneSpinner.getSelectedView());
                        if (selectedText != null) {
                            if (!s.toString().isEmpty()) {
                                selectedText.setTextColor(ContextCompat.getColor(activity, R.color.primary_text));
                            } else {
                                selectedText.setTextColor(ContextCompat.getColor(activity, R.color.secondary_text));
                            }
                        }
                        if (position == -1) {
                            emails.set(0, "0");
                        } else if (position < 5) {
                            emails.set(0, String.valueOf(position));
                        } else {
                            emails.set(0, (String) categoryHolder.phoneSpinner.getSelectedItem());
                        }

                        categories.set(0, finalItemRef);
                        if (card != null && finalItemRef.done) {
                            if (!categories.isEmpty()) {
                                for (CardFormState states : categories) {
                                    if (states.done) {
                                        card.previewData = states;
                                        notifyCardChanged();
                                    }
                                }
                            }
                        }
                    }
                });
                firstFaxEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable s) {
                        // The first fax number and its label are stored the same way into phones
                        // and urls.
                        phones.set(0, s.toString().trim());
                        int position = categoryHolder.faxSpinner.getSelectedItemPosition();
                        TextView selectedText = ((TextView) categoryHolder.faxSpinner.getSelectedView());
                        if (selectedText != null) {
                            if (!s.toString().isEmpty()) {
                                selectedText.setTextColor(ContextCompat.getColor(activity, R.color.primary_text));
                            } else {
                                selectedText.setTextColor(ContextCompat.getColor(activity, R.color.secondary_text));
                            }
                        }
                        if (position == -1) {
                            urls.set(0, "0");
                        } else if (position < 5) {
                            urls.set(0, String.valueOf(position));
                        } else {
                            urls.set(0, (String) categoryHolder.faxSpinner.getSelectedItem());
                        }

                        categories.set(0, finalItemRef);
                        if (card != null && finalItemRef.done) {
                            if (!categories.isEmpty()) {
                                for (CardFormState states : categories) {
                                    if (states.done) {
                                        card.previewData = states;
                                        notifyCardChanged();
                                    }
                                }
                            }
                        }
                    }
                });
                item.emails = emails;

                // After the section is bound the preview is pointed at the shown category, if this
                // one is done.
                categories.set(0, item);
                if (card != null && item.done) {
                    if (!categories.isEmpty()) {
                        for (CardFormState states : categories) {
                            if (states.done) {
                                card.previewData = states;
                                notifyCardChanged();
                            }
                        }
                    }
                }

                // Further phones, faxes and categories are built by addRow in rebuild mode from
                // index 1, because index 0 of each uses the views already in the holder.
                for (int perPhone = 1; perPhone < names.size(); perPhone++) {
                    addRow(categoryHolder.phoneLayout, 3, false, perPhone, categoryHolder.categoryLayout, (RelativeLayout) categoryHolder.categoryLayout.getChildAt(0));
                }

                for (int perFax = 1; perFax < phones.size(); perFax++) {
                    addRow(categoryHolder.faxLayout, 4, false, perFax, categoryHolder.categoryLayout, (RelativeLayout) categoryHolder.categoryLayout.getChildAt(0));
                }

                for (int perCategory = 1; perCategory < categories.size(); perCategory++) {
                    addRow(categoryHolder.categoryLayout, 5, false, perCategory, categoryHolder.categoryLayout, null);
                }

                // Card type 5 hides the show-on-card radio of the first row; addRow hides it on
                // later rows as well.
                if (contact.getCardType().intValue() == 5) {
                    categoryHolder.showOnRadio.setVisibility(View.GONE);
                }
                break;
            case 9:
                SocialHolder socialH = (SocialHolder) viewHolder;
                // Each social field with a stored value starts revealed with its button hidden;
                // empty ones keep the button that reveals them. The watchers update the contact
                // only, not the preview.
                if (contact.getLinkedIn() != null && !contact.getLinkedIn().isEmpty()) {
                    socialH.linkedInButton.setVisibility(View.GONE);
                    socialH.linkedInLayout.setVisibility(View.VISIBLE);
                    socialH.linkedInEdit.setText(contact.getLinkedIn());
                }
                socialH.linkedInEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable s) {
                        contact.setLinkedIn(s.toString().trim());
                    }
                });

                if (contact.getInstagram() != null && !contact.getInstagram().isEmpty()) {
                    socialH.instaButton.setVisibility(View.GONE);
                    socialH.instagramLayout.setVisibility(View.VISIBLE);
                    socialH.instaEdit.setText(contact.getInstagram());
                }
                socialH.instaEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable s) {
                        contact.setInstagram(s.toString().trim());
                    }
                });

                if (contact.getFacebook() != null && !contact.getFacebook().isEmpty()) {
                    socialH.faceButton.setVisibility(View.GONE);
                    socialH.facebookLayout.setVisibility(View.VISIBLE);
                    socialH.faceEdit.setText(contact.getFacebook());
                }
                socialH.faceEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable s) {
                        contact.setFacebook(s.toString().trim());
                    }
                });

                if (contact.getTwitter() != null && !contact.getTwitter().isEmpty()) {
                    socialH.twitterButton.setVisibility(View.GONE);
                    socialH.twitterLayout.setVisibility(View.VISIBLE);
                    socialH.twitterEdit.setText(contact.getTwitter());
                }
                socialH.twitterEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable s) {
                        contact.setTwitter(s.toString().trim());
                    }
                });

                if (contact.getYoutube() != null && !contact.getYoutube().isEmpty()) {
                    socialH.youtubeButton.setVisibility(View.GONE);
                    socialH.youtubeLayout.setVisibility(View.VISIBLE);
                    socialH.youtubeEdit.setText(contact.getYoutube());
                }
                socialH.youtubeEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable s) {
                        contact.setYoutube(s.toString().trim());
                    }
                });

                if (contact.getTelegram() != null && !contact.getTelegram().isEmpty()) {
                    socialH.telegramButton.setVisibility(View.GONE);
                    socialH.telegramLayout.setVisibility(View.VISIBLE);
                    socialH.telegramEdit.setText(contact.getTelegram());
                }
                socialH.telegramEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable s) {
                        contact.setTelegram(s.toString().trim());
                    }
                });

                if (contact.getWhatsApp() != null && !contact.getWhatsApp().isEmpty()) {
                    socialH.whatsAppButton.setVisibility(View.GONE);
                    socialH.whatsAppLayout.setVisibility(View.VISIBLE);
                    socialH.whatsAppEdit.setText(contact.getWhatsApp());
                }
                socialH.whatsAppEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable s) {
                        contact.setWhatsApp(s.toString().trim());
                    }
                });

                break;
            case 10:
                NoteHolder note = (NoteHolder) viewHolder;
                // Notes are shown even when empty; only a null value skips setText. Changes update
                // the contact trimmed without refreshing the preview.
                if (contact.getNotes() != null) {
                    note.noteEditText.setText(contact.getNotes());
                }
                note.noteEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable s) {
                        contact.setNotes(s.toString().trim());
                    }
                });
                break;
            case 11:
                // The group section is handled entirely by bindGroupSpinner.
                bindGroupSpinner(((GroupHeaderHolder) viewHolder).groupSpinner);
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.logo_photo_layout, parent, false);
                holder = new LogoHolder(view);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_item, parent, false);
                holder = new SimpleEditHolder(view);
                break;
            case 5:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_item_comp, parent, false);
                holder = new ComboEditHolder(view, 0);
                break;
            case 6:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_item_comp, parent, false);
                holder = new ComboEditHolder(view, 1);
                break;
            case 7:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_item_comp, parent, false);
                holder = new ComboEditHolder(view, 2);
                break;
            case 8:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item, parent, false);
                holder = new CategoryHolder(view);
                break;
            case 9:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.social_network_item, parent, false);
                holder = new SocialHolder(view);
                break;
            case 10:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notes_item, parent, false);
                holder = new NoteHolder(view);
                break;
            case 11:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_item, parent, false);
                holder = new GroupHeaderHolder(view);
                break;
        }
        return holder;
    }

	/**
	 * Adds or restores one repeating row and keeps the matching list entries aligned with its
	 * position. With add true a blank row is created and blank entries appended; with add false
	 * the row for index is filled from stored values, reusing a row view that already sits at that
	 * position or inflating one. Types 0, 1 and 2 use the e-mail, web and mobile lists, 3 and 4
	 * the phone and fax lists of the category found by row's index in parent, and 5 whole address
	 * categories.
	 */
	public final void addRow(LinearLayout layout, int type, boolean add, int index, final LinearLayout parent, final RelativeLayout row) {
		// Copied into a new list, so later removals and additions on labels do not change the
		// source returned by Arrays.asList.
		final ArrayList<String> labels = new ArrayList<>(Arrays.asList(this.activity.getResources().getStringArray(R.array.label_array)));
		// Labels below 5 are stored as their position in the label list, custom labels as their text.
		switch (type) {
			// e-mail addresses
			case 0: {
				if (add) {
					final LinearLayout complexView = (LinearLayout) this
							.activity
							.getLayoutInflater()
							.inflate(R.layout.new_layout, layout, false);

					// Inserting before the last child keeps whatever child the layout holds last
					// at the end. With rows 0 and 1 plus that child, the new row lands at index 2,
					// which is also the index of the entries appended below.
					layout.addView(complexView, layout.getChildCount() - 1);

					EditText complexEditView = complexView
							.findViewById(R.id.complex_edit_view);

					final Spinner complexSpinner = complexView
							.findViewById(R.id.complex_spinner);

					ImageView clearButton = complexView.findViewById(R.id.clear_button);

					complexEditView.setHint(R.string.e_mail);

					complexEditView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

					// The blank entries are appended before the spinner is bound, so the first
					// selection event already finds an entry at this row's index.
					emails.add("");
					emailLabels.add("0");
					bindFieldSpinner(complexSpinner, layout, complexView, 0, labels);
					complexEditView.addTextChangedListener(new TextWatcher() {

						@Override
						public
						void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
						}

						@Override
						public
						void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
						}

						@Override
						public
						void afterTextChanged(Editable s) {
							// Only the first row feeds the preview's default address. The entry is
							// looked up by the row's current index, so removing rows above it does
							// not misalign it.
							if (layout.indexOfChild(complexView) == 0) {
								if (card != null) {
									card.defaultMail = s.toString();
									notifyCardChanged();
								}
							}
							emails.set(layout.indexOfChild(complexView), s.toString().trim());

							int pos = complexSpinner.getSelectedItemPosition();

							TextView v = (TextView) complexSpinner.getSelectedView();

							if (v != null) {
								if (!s.toString().isEmpty()) {
									v.setTextColor(ContextCompat.getColor(activity, R.color.primary_text));
								} else {
									v.setTextColor(ContextCompat.getColor(activity, R.color.secondary_text));
								}
							}

							if (pos == -1) {
								emailLabels.set(layout.indexOfChild(complexView), "0");
							} else if (pos < 5) {
								emailLabels.set(layout.indexOfChild(complexView), String.valueOf(pos));
							} else {
								emailLabels.set(layout.indexOfChild(complexView), (String) complexSpinner.getSelectedItem());
							}
						}
					});
					clearButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public
						void onClick(View v) {
							// Two children means this is the only row beside the trailing child,
							// so it is blanked instead of removed. Otherwise the list entries are
							// removed first, while indexOfChild still finds the row; after
							// removeView it would return -1.
							if (layout.getChildCount() == 2) {
								complexEditView.setText("");
								complexSpinner.setSelection(0);
								emails.set(0, "");
								emailLabels.set(0, "0");
							} else {
								emails.remove(layout.indexOfChild(complexView));
								emailLabels.remove(layout.indexOfChild(complexView));
								layout.removeView(complexView);
							}

							if (card != null) {
								if (!emails.isEmpty()) {
									card.defaultMail = emails.get(0);
								} else {
									card.defaultMail = "";
								}

								notifyCardChanged();
							}
						}
					});

				} else {
					// In rebuild mode a child at index + 1 means a row already occupies index,
					// because the trailing child sits after it; that row is refilled without new
					// listeners. Example: children [row0, row1, trailing] with index 1 find row1,
					// while [row0, trailing] with index 1 find nothing at 2, so a row is inflated.
					if (layout.getChildAt(index + 1) != null) {
						LinearLayout complexView = (LinearLayout) layout.getChildAt(index);
						EditText complexEditView = complexView
								.findViewById(R.id.complex_edit_view);

						complexEditView.setText(emails.get(index));
						final Spinner complexSpinner = complexView.findViewById(R.id
								.complex_spinner);

						// A numeric label below 5 selects its position; other text is appended
						// after label_array minus its last entry and selected at position 5.
						if (TextUtils.isDigitsOnly(emailLabels.get(index)) &&
								Integer.parseInt(emailLabels.get(index)) < 5) {
							final int pos = Integer.parseInt(emailLabels.get(index));

							complexSpinner.setSelection(pos);
						} else {
							ArrayList<String> labels1 = new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(R.array.label_array)));
							labels1.remove(labels1.size() - 1);
							labels1.add(emailLabels.get(index));

							ResourceListHelper.addResourceString(activity, R.string.custom, labels1);

							bindFieldSpinner(complexSpinner, layout, complexView,
									0, labels1);

							complexSpinner.setSelection(5);
						}

					} else {
						final LinearLayout complexView = (LinearLayout) activity.getLayoutInflater()
								.inflate(R.layout.new_layout, layout, false);

						layout.addView(complexView, layout.getChildCount() - 1);

						EditText complexEditView = complexView
								.findViewById(R.id.complex_edit_view);

						final Spinner complexSpinner = complexView.findViewById(R.id
								.complex_spinner);

						ImageView clearButton = complexView.findViewById(R.id.clear_button);

						complexEditView.setHint(R.string.e_mail);

						complexEditView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

						// The inflated row is filled from emails at index, so the list must
						// already hold that entry, which bindCard's parsing guarantees for indexes
						// below its size.
						complexEditView.setText(emails.get(index));

						// If labels are fewer than values, this row gets label "0" and the default
						// list; otherwise its stored label is restored, binding the default list
						// first and rebinding with a custom list when needed.
						if (emailLabels.size() < emails.size()) {
							emailLabels.add("0");

							bindFieldSpinner(complexSpinner, layout, complexView, 0, labels);
						} else {
							bindFieldSpinner(complexSpinner, layout, complexView, 0, labels);

							if (TextUtils.isDigitsOnly(emailLabels.get(index)) &&
									Integer.parseInt(emailLabels.get(index)) < 5) {
								final int pos = Integer.parseInt(emailLabels.get(index));
								complexSpinner.setSelection(pos);
							} else {
								ArrayList<String> labels1 = new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(R.array.label_array)));
								labels1.remove(labels1.size() - 1);
								labels1.add(emailLabels.get(index));

								ResourceListHelper.addResourceString(activity, R.string.custom, labels1);

								bindFieldSpinner(complexSpinner, layout, complexView,
										0, labels1);

								complexSpinner.setSelection(5);
							}
						}

						// The watcher and clear button of an inflated row match those of add mode,
						// so restored and new rows behave alike.
						complexEditView.addTextChangedListener(new TextWatcher() {

							@Override
							public
							void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
							}

							@Override
							public
							void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
							}

							@Override
							public
							void afterTextChanged(Editable s) {
								if (layout.indexOfChild(complexView) == 0) {
									if (card != null) {
										card.defaultMail = s.toString();
										notifyCardChanged();
									}
								}
								emails.set(layout.indexOfChild(complexView), s.toString().trim());

								int pos = complexSpinner.getSelectedItemPosition();

								TextView v = (TextView) complexSpinner.getSelectedView();

								if (v != null) {
									if (!s.toString().isEmpty()) {
										v.setTextColor(ContextCompat.getColor(activity, R.color.primary_text));
									} else {
										v.setTextColor(ContextCompat.getColor(activity, R.color.secondary_text));
									}
								}

								if (pos == -1) {
									emailLabels.set(layout.indexOfChild(complexView), "0");
								} else if (pos < 5) {
									emailLabels.set(layout.indexOfChild(complexView), String.valueOf(pos));
								} else {
									emailLabels.set(layout.indexOfChild(complexView), (String) complexSpinner.getSelectedItem());
								}
							}
						});

						clearButton.setOnClickListener(new View.OnClickListener() {

							@Override
							public
							void onClick(View v) {
								if (layout.getChildCount() == 2) {
									complexEditView.setText("");
									complexSpinner.setSelection(0);
									emails.set(0, "");
									emailLabels.set(0, "0");
								} else {
									emails.remove(layout.indexOfChild(complexView));
									emailLabels.remove(layout.indexOfChild(complexView));
									layout.removeView(complexView);
								}

								if (card != null) {
									if (!emails.isEmpty()) {
										card.defaultMail = emails.get(0);
									} else {
										card.defaultMail = "";
									}

									notifyCardChanged();
								}
							}
						});
					}
				}
				break;
			}
			// web addresses
			case 1: {
				// Web rows follow the same add, rebuild and clear rules as the e-mail rows,
				// writing webAddresses, webLabels and the preview's default web address.
				if (add) {
					final LinearLayout complexView = (LinearLayout) this
							.activity
							.getLayoutInflater()
							.inflate(R.layout.new_layout, layout, false);

					layout.addView(complexView, layout.getChildCount() - 1);

					EditText complexEditView = complexView
							.findViewById(R.id.complex_edit_view);

					final Spinner complexSpinner = complexView
							.findViewById(R.id.complex_spinner);

					ImageView clearButton = complexView.findViewById(R.id.clear_button);

					complexEditView.setHint(R.string.web_address);

					complexEditView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);

					webAddresses.add("");
					webLabels.add("0");
					bindFieldSpinner(complexSpinner, layout, complexView, 1, labels);
					complexEditView.addTextChangedListener(new TextWatcher() {

						@Override
						public
						void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
						}

						@Override
						public
						void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
						}

						@Override
						public
						void afterTextChanged(Editable s) {
							if (layout.indexOfChild(complexView) == 0) {
								if (card != null) {
									card.defaultWeb = s.toString();
									notifyCardChanged();
								}
							}
							webAddresses.set(layout.indexOfChild(complexView), s.toString().trim());

							int pos = complexSpinner.getSelectedItemPosition();

							TextView v = (TextView) complexSpinner.getSelectedView();

							if (v != null) {
								if (!s.toString().isEmpty()) {
									v.setTextColor(ContextCompat.getColor(activity, R.color.primary_text));
								} else {
									v.setTextColor(ContextCompat.getColor(activity, R.color.secondary_text));
								}
							}

							if (pos == -1) {
								webLabels.set(layout.indexOfChild(complexView), "0");
							} else if (pos < 5) {
								webLabels.set(layout.indexOfChild(complexView), String.valueOf(pos));
							} else {
								webLabels.set(layout.indexOfChild(complexView), (String) complexSpinner.getSelectedItem());
							}
						}
					});
					clearButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public
						void onClick(View v) {
							if (layout.getChildCount() == 2) {
								complexEditView.setText("");
								complexSpinner.setSelection(0);
								webAddresses.set(0, "");
								webLabels.set(0, "0");
							} else {
								webAddresses.remove(layout.indexOfChild(complexView));
								webLabels.remove(layout.indexOfChild(complexView));
								layout.removeView(complexView);
							}

							if (card != null) {
								if (!webAddresses.isEmpty()) {
									card.defaultWeb = webAddresses.get(0);
								} else {
									card.defaultWeb = "";
								}

								notifyCardChanged();
							}
						}
					});

				} else {
					if (layout.getChildAt(index + 1) != null) {
						LinearLayout complexView = (LinearLayout) layout.getChildAt(index);
						EditText complexEditView = complexView
								.findViewById(R.id.complex_edit_view);

						complexEditView.setText(webAddresses.get(index));
						final Spinner complexSpinner = complexView.findViewById(R.id
								.complex_spinner);

						if (TextUtils.isDigitsOnly(webLabels.get(index)) &&
								Integer.parseInt(webLabels.get(index)) < 5) {
							final int pos = Integer.parseInt(webLabels.get(index));
							complexSpinner.setSelection(pos);
						} else {
							ArrayList<String> labels1 = new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(R.array.label_array)));
							labels1.remove(labels1.size() - 1);
							labels1.add(webLabels.get(index));

							ResourceListHelper.addResourceString(activity, R.string.custom, labels1);

							bindFieldSpinner(complexSpinner, layout, complexView,
									1, labels1);

							complexSpinner.setSelection(5);
						}

					} else {
						final LinearLayout complexView = (LinearLayout) activity.getLayoutInflater()
								.inflate(R.layout.new_layout, layout, false);

						layout.addView(complexView, layout.getChildCount() - 1);

						EditText complexEditView = complexView
								.findViewById(R.id.complex_edit_view);

						final Spinner complexSpinner = complexView.findViewById(R.id
								.complex_spinner);

						ImageView clearButton = complexView.findViewById(R.id.clear_button);

						complexEditView.setHint(R.string.web_address);

						complexEditView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);

						complexEditView.setText(webAddresses.get(index));

						if (webLabels.size() < webAddresses.size()) {
							webLabels.add("0");

							bindFieldSpinner(complexSpinner, layout, complexView, 1, labels);
						} else {
							bindFieldSpinner(complexSpinner, layout, complexView, 1, labels);

							if (TextUtils.isDigitsOnly(webLabels.get(index)) &&
									Integer.parseInt(webLabels.get(index)) < 5) {
								final int pos = Integer.parseInt(webLabels.get(index));
								complexSpinner.setSelection(pos);
							} else {
								ArrayList<String> labels1 = new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(R.array.label_array)));
								labels1.remove(labels1.size() - 1);
								labels1.add(webLabels.get(index));

								ResourceListHelper.addResourceString(activity, R.string.custom, labels1);

								bindFieldSpinner(complexSpinner, layout, complexView,
										1, labels1);

								complexSpinner.setSelection(5);
							}
						}

						complexEditView.addTextChangedListener(new TextWatcher() {

							@Override
							public
							void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
							}

							@Override
							public
							void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
							}

							@Override
							public
							void afterTextChanged(Editable s) {
								if (layout.indexOfChild(complexView) == 0) {
									if (card != null) {
										card.defaultWeb = s.toString();
										notifyCardChanged();
									}
								}
								webAddresses.set(layout.indexOfChild(complexView), s.toString().trim());

								int pos = complexSpinner.getSelectedItemPosition();

								TextView v = (TextView) complexSpinner.getSelectedView();

								if (v != null) {
									if (!s.toString().isEmpty()) {
										v.setTextColor(ContextCompat.getColor(activity, R.color.primary_text));
									} else {
										v.setTextColor(ContextCompat.getColor(activity, R.color.secondary_text));
									}
								}

								if (pos == -1) {
									webLabels.set(layout.indexOfChild(complexView), "0");
								} else if (pos < 5) {
									webLabels.set(layout.indexOfChild(complexView), String.valueOf(pos));
								} else {
									webLabels.set(layout.indexOfChild(complexView), (String) complexSpinner.getSelectedItem());
								}
							}
						});

						clearButton.setOnClickListener(new View.OnClickListener() {

							@Override
							public
							void onClick(View v) {
								if (layout.getChildCount() == 2) {
									complexEditView.setText("");
									complexSpinner.setSelection(0);
									webAddresses.set(0, "");
									webLabels.set(0, "0");
								} else {
									webAddresses.remove(layout.indexOfChild(complexView));
									webLabels.remove(layout.indexOfChild(complexView));
									layout.removeView(complexView);
								}

								if (card != null) {
									if (!webAddresses.isEmpty()) {
										card.defaultWeb = webAddresses.get(0);
									} else {
										card.defaultWeb = "";
									}

									notifyCardChanged();
								}
							}
						});
					}
				}
				break;
			}
			// mobile numbers
			case 2: {
				// Mobile rows follow the e-mail rules with mobiles and mobileLabels, and also
				// carry the formatting watcher, added before the storing one.
				if (add) {
					final LinearLayout complexView = (LinearLayout) this
							.activity
							.getLayoutInflater()
							.inflate(R.layout.new_layout, layout, false);

					layout.addView(complexView, layout.getChildCount() - 1);

					EditText complexEditView = complexView
							.findViewById(R.id.complex_edit_view);

					final Spinner complexSpinner = complexView
							.findViewById(R.id.complex_spinner);

					ImageView clearButton = complexView.findViewById(R.id.clear_button);

					complexEditView.setHint(R.string.mobile);

					complexEditView.setInputType(InputType.TYPE_CLASS_PHONE);

					complexEditView.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

					mobiles.add("");
					mobileLabels.add("0");
					bindFieldSpinner(complexSpinner, layout, complexView, 2, labels);
					complexEditView.addTextChangedListener(new TextWatcher() {

						@Override
						public
						void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
						}

						@Override
						public
						void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
						}

						@Override
						public
						void afterTextChanged(Editable s) {
							if (layout.indexOfChild(complexView) == 0) {
								if (card != null) {
									card.defaultMobile = s.toString();
									notifyCardChanged();
								}
							}
							mobiles.set(layout.indexOfChild(complexView), s.toString().trim());

							int pos = complexSpinner.getSelectedItemPosition();

							TextView v = (TextView) complexSpinner.getSelectedView();

							if (v != null) {
								if (!s.toString().isEmpty()) {
									v.setTextColor(ContextCompat.getColor(activity, R.color.primary_text));
								} else {
									v.setTextColor(ContextCompat.getColor(activity, R.color.secondary_text));
								}
							}

							if (pos == -1) {
								mobileLabels.set(layout.indexOfChild(complexView), "0");
							} else if (pos < 5) {
								mobileLabels.set(layout.indexOfChild(complexView), String.valueOf(pos));
							} else {
								mobileLabels.set(layout.indexOfChild(complexView), (String) complexSpinner.getSelectedItem());
							}
						}
					});
					clearButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public
						void onClick(View v) {
							if (layout.getChildCount() == 2) {
								complexEditView.setText("");
								complexSpinner.setSelection(0);
								mobiles.set(0, "");
								mobileLabels.set(0, "0");
							} else {
								mobiles.remove(layout.indexOfChild(complexView));
								mobileLabels.remove(layout.indexOfChild(complexView));
								layout.removeView(complexView);
							}

							if (card != null) {
								if (!mobiles.isEmpty()) {
									card.defaultMobile = mobiles.get(0);
								} else {
									card.defaultMobile = "";
								}

								notifyCardChanged();
							}
						}
					});

				} else {
					if (layout.getChildAt(index + 1) != null) {
						LinearLayout complexView = (LinearLayout) layout.getChildAt(index);
						EditText complexEditView = complexView
								.findViewById(R.id.complex_edit_view);

						complexEditView.setText(mobiles.get(index));
						final Spinner complexSpinner = complexView.findViewById(R.id
								.complex_spinner);

						if (TextUtils.isDigitsOnly(mobileLabels.get(index)) &&
								Integer.parseInt(mobileLabels.get(index)) < 5) {
							final int pos = Integer.parseInt(mobileLabels.get(index));
							complexSpinner.setSelection(pos);
						} else {
							ArrayList<String> labels1 = new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(R.array.label_array)));
							labels1.remove(labels1.size() - 1);
							labels1.add(mobileLabels.get(index));

							ResourceListHelper.addResourceString(activity, R.string.custom, labels1);

							bindFieldSpinner(complexSpinner, layout, complexView,
									2, labels1);

							complexSpinner.setSelection(5);
						}

					} else {
						final LinearLayout complexView = (LinearLayout) activity.getLayoutInflater()
								.inflate(R.layout.new_layout, layout, false);

						layout.addView(complexView, layout.getChildCount() - 1);

						EditText complexEditView = complexView
								.findViewById(R.id.complex_edit_view);

						final Spinner complexSpinner = complexView.findViewById(R.id
								.complex_spinner);

						ImageView clearButton = complexView.findViewById(R.id.clear_button);

						complexEditView.setHint(R.string.mobile);

						complexEditView.setInputType(InputType.TYPE_CLASS_PHONE);

						complexEditView.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

						complexEditView.setText(mobiles.get(index));

						if (mobileLabels.size() < mobiles.size()) {
							mobileLabels.add("0");

							bindFieldSpinner(complexSpinner, layout, complexView, 2, labels);
						} else {
							bindFieldSpinner(complexSpinner, layout, complexView, 2, labels);

							if (TextUtils.isDigitsOnly(mobileLabels.get(index)) &&
									Integer.parseInt(mobileLabels.get(index)) < 5) {
								final int pos = Integer.parseInt(mobileLabels.get(index));
								complexSpinner.setSelection(pos);
							} else {
								ArrayList<String> labels1 = new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(R.array.label_array)));
								labels1.remove(labels1.size() - 1);
								labels1.add(mobileLabels.get(index));

								ResourceListHelper.addResourceString(activity, R.string.custom, labels1);

								bindFieldSpinner(complexSpinner, layout, complexView,
										2, labels1);

								complexSpinner.setSelection(5);
							}
						}

						complexEditView.addTextChangedListener(new TextWatcher() {

							@Override
							public
							void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
							}

							@Override
							public
							void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
							}

							@Override
							public
							void afterTextChanged(Editable s) {
								if (layout.indexOfChild(complexView) == 0) {
									if (card != null) {
										card.defaultMobile = s.toString();
										notifyCardChanged();
									}
								}
								mobiles.set(layout.indexOfChild(complexView), s.toString().trim());

								int pos = complexSpinner.getSelectedItemPosition();

								TextView v = (TextView) complexSpinner.getSelectedView();

								if (v != null) {
									if (!s.toString().isEmpty()) {
										v.setTextColor(ContextCompat.getColor(activity, R.color.primary_text));
									} else {
										v.setTextColor(ContextCompat.getColor(activity, R.color.secondary_text));
									}
								}

								if (pos == -1) {
									mobileLabels.set(layout.indexOfChild(complexView), "0");
								} else if (pos < 5) {
									mobileLabels.set(layout.indexOfChild(complexView), String.valueOf(pos));
								} else {
									mobileLabels.set(layout.indexOfChild(complexView), (String) complexSpinner.getSelectedItem());
								}
							}
						});

						clearButton.setOnClickListener(new View.OnClickListener() {

							@Override
							public
							void onClick(View v) {
								if (layout.getChildCount() == 2) {
									complexEditView.setText("");
									complexSpinner.setSelection(0);
									mobiles.set(0, "");
									mobileLabels.set(0, "0");
								} else {
									mobiles.remove(layout.indexOfChild(complexView));
									mobileLabels.remove(layout.indexOfChild(complexView));
									layout.removeView(complexView);
								}

								if (card != null) {
									if (!mobiles.isEmpty()) {
										card.defaultMobile = mobiles.get(0);
									} else {
										card.defaultMobile = "";
									}

									notifyCardChanged();
								}
							}
						});
					}
				}
				break;
			}
			// fax numbers of an address category
			case 4: {
				// A fax row belongs to the category whose row sits at row's index in parent. Its
				// number and label lists are that category's phones and urls, and the blank
				// entries are appended before the row view is added.
				if (add) {
					final int sectionIndex = parent
							.indexOfChild(row);

					final CardFormState category = categories
							.get(sectionIndex);

					ArrayList<String> numbers = category
							.getPhones();
					ArrayList<String> labels1 = category
							.getUrls();

					numbers.add("");
					labels1.add("0");


					final LinearLayout faxRow = (LinearLayout) this
							.activity
							.getLayoutInflater()
							.inflate(R.layout.fax_layout, layout, false);

					// Fax and phone rows are appended at the end with no trailing child kept, so a
					// single child in the clear handler below means this is the only row.
					layout.addView(faxRow);

					final EditText faxEdit = faxRow.findViewById(R.id.fax_edit_view);
					final Spinner faxSpinner = faxRow.findViewById(R.id.spinner);
					View clearButton = faxRow.findViewById(R.id.clear_button);

					faxEdit.setHint(activity.getResources().getString(R.string.fax));
					faxEdit.setInputType(InputType.TYPE_CLASS_PHONE);
					faxEdit.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

					clearButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public
						void onClick(View v) {
							// The spinner is reset first; then a lone row is blanked, or else its
							// entries are removed while indexOfChild still finds it, followed by
							// the view.
							faxSpinner.setSelection(0);

							if (layout.getChildCount() == 1) {
								faxEdit.setText("");
								numbers.set(layout.indexOfChild(faxRow), "");
								labels1.set(layout.indexOfChild(faxRow), "0");
							} else {
								numbers.remove(layout.indexOfChild(faxRow));
								labels1.remove(layout.indexOfChild(faxRow));
								layout.removeView(faxRow);
							}

							if (card != null && !categories.isEmpty()) {
								for (CardFormState c : categories) {
									if (c.done) {
										card.previewData = c;
										notifyCardChanged();
									}
								}
							}
						}
					});

					faxEdit.addTextChangedListener(new TextWatcher() {

						@Override
						public
						void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
						}

						@Override
						public
						void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
						}

						@Override
						public
						void afterTextChanged(Editable s) {
							// Each change stores the trimmed number at the row's current index,
							// re-reads the label from the spinner and, if a category is shown,
							// hands it to the preview.
							numbers.set(layout.indexOfChild(faxRow), s
									.toString()
									.trim());

							int pos = faxSpinner.getSelectedItemPosition();

							TextView v = (TextView) faxSpinner.getSelectedView();

							if (v != null) {
								if (!s.toString().isEmpty()) {
									v.setTextColor(ContextCompat.getColor(activity, R.color.primary_text));
								} else {
									v.setTextColor(ContextCompat.getColor(activity, R.color.secondary_text));
								}
							}

							if (pos == -1) {
								labels1.set(layout.indexOfChild(faxRow), "0");
							} else if (pos < 5) {
								labels1.set(layout.indexOfChild(faxRow), String
										.valueOf(pos));
							} else {
								labels1.set(layout.indexOfChild(faxRow), (String) faxSpinner
										.getSelectedItem());
							}

							if (card != null && !categories.isEmpty()) {
								for (CardFormState c : categories) {
									if (c.done) {
										card.previewData = c;
										notifyCardChanged();
									}
								}
							}
						}
					});

					ImageView faxIcon = faxRow
							.findViewById(R.id.category_type_icon);

					faxIcon.setImageDrawable(activity.getResources().getDrawable(2131230941));

					// The spinner is bound last with the category layout and row, so its listener
					// finds this category's label list at selection time.
					bindSpinner(faxSpinner, layout, faxRow, 4, labels, parent, row);
				} else {
					// In rebuild mode a fax row at index already exists when the layout has a
					// child there; unlike the e-mail, web and mobile rows there is no trailing
					// child to step over.
					if (layout.getChildAt(index) != null) {
						LinearLayout faxRow = (LinearLayout) layout.getChildAt(index);
						EditText faxEdit = faxRow.findViewById(R.id
								.fax_edit_view);

						final int sectionIndex = parent
								.indexOfChild(row);

						final CardFormState category = categories
								.get(sectionIndex);

						ArrayList<String> numbers = category
								.getPhones();
						ArrayList<String> labels1 = category
								.getUrls();

						faxEdit.setText(numbers.get(index));
						final Spinner faxSpinner = faxRow.findViewById(R.id
								.spinner);

						// When the label list is shorter than the numbers, one "0" is appended for
						// this row and the default labels are used.
						if (labels1.size() < numbers.size()) {
							labels1.add("0");

							bindSpinner(faxSpinner, layout, faxRow, 4, labels, parent, row);
						} else {
							bindSpinner(faxSpinner, layout, faxRow, 4, labels, parent, row);

							if (TextUtils.isDigitsOnly(labels1.get(index)) &&
									Integer.parseInt(labels1.get(index)) < 5) {
								final int pos = Integer.parseInt(labels1.get(index));
								faxSpinner.setSelection(pos);
							} else {
								ArrayList<String> labels2 = new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(R.array.label_array)));
								labels2.remove(labels2.size() - 1);
								labels2.add(labels1.get(index));
								ResourceListHelper.addResourceString(activity, R.string.custom,
										labels2);

								bindSpinner(faxSpinner, layout, faxRow, 4, labels2, parent, row);
								faxSpinner.setSelection(5);
							}
						}

					} else {
						final LinearLayout faxRow = (LinearLayout) activity.getLayoutInflater()
								.inflate(R.layout.fax_layout, layout, false);

						layout.addView(faxRow);

						EditText faxEdit = faxRow
								.findViewById(R.id.fax_edit_view);

						faxEdit.setHint(this
								.activity
								.getResources()
								.getString(R.string.fax));

						faxEdit.setInputType(InputType.TYPE_CLASS_PHONE);

						faxEdit.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

						final Spinner faxSpinner = faxRow.findViewById(R.id
								.spinner);

						final int sectionIndex = parent
								.indexOfChild(row);

						final CardFormState category = categories
								.get(sectionIndex);

						ArrayList<String> numbers = category
								.getPhones();
						ArrayList<String> labels1 = category
								.getUrls();

						faxEdit.setText(numbers.get(index));

						if (labels1.size() < numbers.size()) {
							labels1.add("0");
							bindSpinner(faxSpinner, layout, faxRow, 4, labels, parent, row);
						} else {
							bindSpinner(faxSpinner, layout, faxRow, 4, labels, parent, row);

							if (TextUtils.isDigitsOnly(labels1.get(index)) &&
									Integer.parseInt(labels1.get(index)) < 5) {
								final int pos = Integer.parseInt(labels1.get(index));
								faxSpinner.setSelection(pos);
							} else {
								ArrayList<String> labels2 = new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(R.array.label_array)));
								labels2.remove(labels2.size() - 1);
								labels2.add(labels1.get(index));
								ResourceListHelper.addResourceString(activity, R.string.custom,
										labels2);

								bindSpinner(faxSpinner, layout, faxRow, 4, labels2, parent, row);
								faxSpinner.setSelection(5);
							}
						}

						// The clear listener captures these lists, so it edits the category's own
						// lists even after rows above are removed.
						ArrayList<String> finalNumbers = numbers;
						ArrayList<String> finalLabels = labels1;
						((ImageView) faxRow.findViewById(R.id.clear_button))
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public
									void onClick(View v) {
										faxSpinner.setSelection(0);

										if (layout.getChildCount() == 1) {
											faxEdit.setText("");
											finalNumbers.set(layout.indexOfChild(faxRow), "");
											finalLabels.set(layout.indexOfChild(faxRow), "0");
										} else {
											finalNumbers.remove(layout.indexOfChild(faxRow));
											finalLabels.remove(layout.indexOfChild(faxRow));
											layout.removeView(faxRow);

										}

										if (card != null && !categories.isEmpty()) {
											for (CardFormState finalCategory : categories) {
												if (finalCategory.done) {
													card.previewData = finalCategory;
													notifyCardChanged();
												}
											}
										}
									}
								});
						((ImageView) faxRow.findViewById(R.id.category_type_icon)).setImageDrawable
								(activity.getResources().getDrawable(2131230941));
					}
				}
				break;
			}
			// phone numbers of an address category
			case 3: {
				// Phone rows mirror the fax rows, using the category's names for numbers and
				// emails for labels. One order differs: the phone watcher refreshes the preview
				// before storing the label, the fax watcher after.
				if (add) {
					final int sectionIndex = parent
							.indexOfChild(row);

					final CardFormState category = categories
							.get(sectionIndex);

					ArrayList<String> numbers = category
							.getNames();
					ArrayList<String> labels1 = category
							.getEmails();

					numbers.add("");
					labels1.add("0");


					final LinearLayout phoneRow = (LinearLayout) this
							.activity
							.getLayoutInflater()
							.inflate(R.layout.phone_layout, layout, false);

					layout.addView(phoneRow);

					final EditText phoneEdit = phoneRow.findViewById(R.id.phone_edit_view);
					final Spinner phoneSpinner = phoneRow.findViewById(R.id.spinner);
					View clearButton = phoneRow.findViewById(R.id.clear_button);

					phoneEdit.setHint(activity.getResources().getString(R.string.phone));
					phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
					phoneEdit.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

					clearButton.setOnClickListener(new View.OnClickListener() {

						@Override
						public
						void onClick(View v) {
							phoneSpinner.setSelection(0);

							if (layout.getChildCount() == 1) {
								phoneEdit.setText("");
								// A lone phone row is blanked in place, so the category keeps one
								// phone slot and one label slot.
								numbers.set(layout.indexOfChild(phoneRow), "");
								labels1.set(layout.indexOfChild(phoneRow), "0");
							} else {
								numbers.remove(layout.indexOfChild(phoneRow));
								labels1.remove(layout.indexOfChild(phoneRow));
								layout.removeView(phoneRow);
							}

							if (card != null && !categories.isEmpty()) {
								for (CardFormState c : categories) {
									if (c.done) {
										card.previewData = c;
										notifyCardChanged();
									}
								}
							}
						}
					});

					phoneEdit.addTextChangedListener(new TextWatcher() {

						@Override
						public
						void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
						}

						@Override
						public
						void onTextChanged(CharSequence s, int i, int i1, int i2) {
						}

						@Override
						public
						void afterTextChanged(Editable s) {
							numbers.set(layout.indexOfChild(phoneRow), s
									.toString()
									.trim());

							if (card != null && !categories.isEmpty()) {
								for (CardFormState c : categories) {
									if (c.done) {
										card.previewData = c;
										notifyCardChanged();
									}
								}
							}

							int pos = phoneSpinner.getSelectedItemPosition();

							TextView v = (TextView) phoneSpinner.getSelectedView();

							if (v != null) {
								if (!s.toString().isEmpty()) {
									v.setTextColor(ContextCompat.getColor(activity, R.color.primary_text));
								} else {
									v.setTextColor(ContextCompat.getColor(activity, R.color.secondary_text));
								}
							}

							if (pos == -1) {
								labels1.set(layout.indexOfChild(phoneRow), "0");
							} else if (pos < 5) {
								labels1.set(layout.indexOfChild(phoneRow), String
										.valueOf(pos));
							} else {
								labels1.set(layout.indexOfChild(phoneRow), (String) phoneSpinner
										.getSelectedItem());
							}
						}
					});

					ImageView phoneIcon = phoneRow
							.findViewById(R.id.category_type_icon);

					phoneIcon.setImageDrawable(activity.getResources().getDrawable(2131230937));

					bindSpinner(phoneSpinner, layout, phoneRow, 3, labels, parent, row);
				} else {
					// A phone row already present at index is refilled from the category's names
					// and emails without new listeners.
					if (layout.getChildAt(index) != null) {
						LinearLayout phoneRow = (LinearLayout) layout.getChildAt(index);
						EditText phoneEdit = phoneRow.findViewById(R.id
								.phone_edit_view);

						final int sectionIndex = parent
								.indexOfChild(row);

						final CardFormState category = categories
								.get(sectionIndex);

						ArrayList<String> numbers = category
								.getNames();
						ArrayList<String> labels1 = category
								.getEmails();

						phoneEdit.setText(numbers.get(index));
						final Spinner phoneSpinner = phoneRow.findViewById(R.id
								.spinner);

						if (labels1.size() < numbers.size()) {
							labels1.add("0");

							bindSpinner(phoneSpinner, layout, phoneRow, 3, labels, parent, row);
						} else {
							bindSpinner(phoneSpinner, layout, phoneRow, 3, labels, parent, row);

							if (TextUtils.isDigitsOnly(labels1.get(index)) &&
									Integer.parseInt(labels1.get(index)) < 5) {
								final int pos = Integer.parseInt(labels1.get(index));
								phoneSpinner.setSelection(pos);
							} else {
								ArrayList<String> labels2 = new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(R.array.label_array)));
								labels2.remove(labels2.size() - 1);
								labels2.add(labels1.get(index));
								ResourceListHelper.addResourceString(activity, R.string.custom,
										labels2);

								bindSpinner(phoneSpinner, layout, phoneRow, 3, labels2, parent, row);
								phoneSpinner.setSelection(5);
							}
						}

					} else {
						final LinearLayout phoneRow = (LinearLayout) activity.getLayoutInflater()
								.inflate(R.layout.phone_layout, layout, false);

						layout.addView(phoneRow);

						EditText phoneEdit = phoneRow
								.findViewById(R.id.phone_edit_view);

						phoneEdit.setHint(this
								.activity
								.getResources()
								.getString(R.string.phone));

						phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);

						phoneEdit.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

						final Spinner phoneSpinner = phoneRow.findViewById(R.id
								.spinner);

						final int sectionIndex = parent
								.indexOfChild(row);

						final CardFormState category = categories
								.get(sectionIndex);

						ArrayList<String> numbers = category
								.getNames();
						ArrayList<String> labels1 = category
								.getEmails();

						phoneEdit.setText(numbers.get(index));

						if (labels1.size() < numbers.size()) {
							labels1.add("0");
							bindSpinner(phoneSpinner, layout, phoneRow, 3, labels, parent, row);
						} else {
							bindSpinner(phoneSpinner, layout, phoneRow, 3, labels, parent, row);

							if (TextUtils.isDigitsOnly(labels1.get(index)) &&
									Integer.parseInt(labels1.get(index)) < 5) {
								final int pos = Integer.parseInt(labels1.get(index));
								phoneSpinner.setSelection(pos);
							} else {
								ArrayList<String> labels2 = new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(R.array.label_array)));
								labels2.remove(labels2.size() - 1);
								labels2.add(labels1.get(index));
								ResourceListHelper.addResourceString(activity, R.string.custom,
										labels2);

								bindSpinner(phoneSpinner, layout, phoneRow, 3, labels2, parent, row);
								phoneSpinner.setSelection(5);
							}
						}

						ArrayList<String> finalNumbers = numbers;
						ArrayList<String> finalLabels = labels1;
						((ImageView) phoneRow.findViewById(R.id.clear_button))
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public
									void onClick(View v) {
										phoneSpinner.setSelection(0);

										if (layout.getChildCount() == 1) {
											phoneEdit.setText("");
											finalNumbers.set(layout.indexOfChild(phoneRow), "");
											finalLabels.set(layout.indexOfChild(phoneRow), "0");
										} else {
											finalNumbers.remove(layout.indexOfChild(phoneRow));
											finalLabels.remove(layout.indexOfChild(phoneRow));
											layout.removeView(phoneRow);

										}

										if (card != null && !categories.isEmpty()) {
											for (CardFormState finalCategory : categories) {
												if (finalCategory.done) {
													card.previewData = finalCategory;
													notifyCardChanged();
												}
											}
										}
									}
								});
						((ImageView) phoneRow.findViewById(R.id.category_type_icon)).setImageDrawable
								(activity.getResources().getDrawable(2131230937));
					}
				}
				break;
			}
			// address categories
			case 5: {
				// Builds a new category row at the end of the category layout and appends a
				// matching CardFormState, so row and state line up only if categories already held
				// one state per row before this call. The row's first phone and fax rows come from
				// its layout; more are added as type 3 and 4 rows.
				if (add) {
					final RelativeLayout categoryRow = (RelativeLayout) this
							.activity
							.getLayoutInflater()
							.inflate(R.layout.category_layout, layout, false);

					final RadioButton menuRadio = categoryRow
							.findViewById(R.id.show_o_radio);

					layout.addView(categoryRow);

					// Card type 5 hides the show-on-card radio on every added row.
					if (this.contact.getCardType() == 5) {
						menuRadio.setVisibility(View.GONE);
					}

					ImageView closeRow =
							categoryRow
									.findViewById(R.id
											.close_category);

					closeRow.setOnClickListener(new View.OnClickListener() {

						@Override
						public
						void onClick(View v) {

							// Removal order: the shown flag is read, the state removed at the
							// row's index, then the view. An empty layout gets a fresh row;
							// otherwise, if the removed row was shown, the first remaining row is
							// checked and made the only done state.
							final boolean isChecked = menuRadio.isChecked();

							categories.remove(layout.indexOfChild(categoryRow));
							layout.removeView(categoryRow);

							if (layout.getChildCount() == 0) {
								// The replacement row receives the removed row as its row
								// argument; add mode for type 5 does not read it.
								addRow(layout, type, true, 0, parent, categoryRow);
							} else {
								if (isChecked) {
									((RadioButton) ((RelativeLayout) layout
											.getChildAt
													(0))
											.findViewById(R.id
													.show_o_radio))
											.setChecked(true);

									for (CardFormState c : categories) {
										c.done = false;
									}

									categories.get(0).done = true;
								}
							}

							if (card != null && !categories.isEmpty()) {
								for (CardFormState c : categories) {
									if (c.done) {
										card.previewData = c;
										notifyCardChanged();
									}
								}
							}
						}
					});

					LinearLayout mobileLayout = categoryRow
							.findViewById(R.id.add_phone_button);

					LinearLayout faxLayout = categoryRow
							.findViewById(R.id.add_fax_button);

					final LinearLayout phoneMainLayout = categoryRow.findViewById(R.id.phone_main_layout);
					final LinearLayout faxMainLayout = categoryRow.findViewById(R.id.fax_main_layout);

					// The first phone and fax fields are found inside the inflated layout; their
					// formatting watchers are added here and their storing watchers further down.
					final EditText phoneEdit = ((LinearLayout) phoneMainLayout.getChildAt(0)).findViewById(R
							.id.phone_edit_view);

					phoneEdit.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

					final EditText faxEdit = ((LinearLayout) faxMainLayout.getChildAt(0)).findViewById(R
							.id.fax_edit_view);

					faxEdit.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

					mobileLayout.setOnClickListener(new View.OnClickListener() {

						@Override
						public
						void onClick(View v) {
							final RelativeLayout rowAddress = categoryRow;

							addRow(phoneMainLayout, 3, true, 0, parent, rowAddress);
						}
					});

					faxLayout.setOnClickListener(new View.OnClickListener() {

						@Override
						public
						void onClick(View v) {
							final RelativeLayout rowAddress = categoryRow;

							addRow(faxMainLayout, 4, true, 0, parent, rowAddress);
						}
					});

					ImageView clearPhone = categoryRow
							.findViewById(R.id.clear_phone);

					ImageView clearFax = categoryRow
							.findViewById(R.id.clear_fax);

					ImageView clearAddress = categoryRow
							.findViewById(R.id.clear_address);

					final Spinner phoneSpinner = categoryRow.findViewById(R
							.id.phone_spinner);

					final Spinner faxSpinner = categoryRow.findViewById(R
							.id.fax_spinner);

					// Clearing removes only the first phone row, with entry 0 of the category's
					// names and emails, and adds a blank row back if none is left. The category is
					// looked up at tap time by the row's index.
					clearPhone.setOnClickListener(new View.OnClickListener() {

						@Override
						public
						void onClick(View v) {
							phoneSpinner.setSelection(0);
							phoneMainLayout.removeViewAt(0);

							final CardFormState item =
									categories
											.get(parent
													.indexOfChild
															(categoryRow));

							final ArrayList<String> newNames = item.names;

							item.emails.remove(0);

							newNames.remove(0);

							if (phoneMainLayout.getChildCount() == 0) {
								addRow(phoneMainLayout, 3, true, 0, parent, categoryRow);
							}

							if (card != null && !categories.isEmpty()) {
								for (CardFormState c : categories) {
									if (c.done) {
										card.previewData = c;
										notifyCardChanged();
									}
								}
							}
						}
					});

					clearFax.setOnClickListener(new View.OnClickListener() {

						@Override
						public
						void onClick(View v) {
							faxSpinner.setSelection(0);
							faxMainLayout.removeViewAt(0);

							final CardFormState item =
									categories
											.get(parent
													.indexOfChild
															(categoryRow));

							final ArrayList<String> newPhones = item.phones;

							item.urls.remove(0);

							newPhones.remove(0);

							if (faxMainLayout.getChildCount() == 0) {
								addRow(faxMainLayout, 4, true, 0, parent, categoryRow);
							}

							if (card != null && !categories.isEmpty()) {
								for (CardFormState c : categories) {
									if (c.done) {
										card.previewData = c;
										notifyCardChanged();
									}
								}
							}
						}
					});

					final EditText addressLine1Edit = categoryRow
							.findViewById(R.id.address_edit_view);

					final EditText addressCityEdit = categoryRow
							.findViewById(R.id.city_text_view);

					final EditText addressStateEdit = categoryRow
							.findViewById(R.id.state_text_view);

					final EditText addressPostalCodeEdit = categoryRow
							.findViewById(R.id.postal_code_text_view);

					final EditText addressPoBoxEdit = categoryRow
							.findViewById(R.id.po_box);

					final AutoCompleteTextView addressCountryEdit = categoryRow
							.findViewById(R.id.country_text_view);

					// Country suggestions come from the static countries array as it stands when
					// the row is built.
					ArrayAdapter<String> countryAdapter = new ArrayAdapter<>(this.activity,
							android.R.layout.simple_dropdown_item_1line, countries);

					addressCountryEdit.setAdapter(countryAdapter);

					// Clearing the address goes through ClearNewAddressListener with the six
					// fields, from the first line to the country.
					clearAddress.setOnClickListener(new ClearNewAddressListener(addressLine1Edit,
							addressCityEdit, addressStateEdit, addressPostalCodeEdit,
							addressPoBoxEdit, addressCountryEdit));

					final TextView categoryHeader = categoryRow
							.findViewById(R.id.category_header);

					LinearLayout changeCategory = categoryRow
							.findViewById(R.id.change_category);

					ImageView categoryIcon = categoryRow
							.findViewById(R.id.category_icon);

					changeCategory.setOnClickListener(new View.OnClickListener() {

						@Override
						public
						void onClick(View v) {
							CardAdapter.showChangeDialog(CardAdapter.this, categoryHeader, categoryIcon, layout
									.indexOfChild(categoryRow));
						}
					});

					String headerText;
					Drawable icon;
					// The new row takes its kind from categorySelection and its title from
					// category, mapped like restored rows: 1 factory, 2 store, 3 home, 4 custom
					// title, anything else office.
					switch (categorySelection) {
						case 1: {
							headerText = activity.getString(R.string.category_factory);
							icon = activity.getDrawable(2131230965);

							break;
						}
						case 3: {
							headerText = activity.getString(R.string.category_home);
							icon = activity.getDrawable(2131230966);

							break;
						}
						case 2: {
							headerText = activity.getString(R.string.category_store);
							icon = activity.getDrawable(2131230970);

							break;
						}
						case 4: {
							icon = activity.getDrawable(2131230968);
							headerText = (this.category.isEmpty()) ? activity.getString(R
									.string.category_other) : this.category;

							break;
						}
						default: {
							headerText = activity.getString(R.string.category_office);
							icon = activity.getDrawable(2131230967);
						}
					}

					categoryHeader.setText(headerText);
					categoryIcon.setImageDrawable(icon);

					// The radio passes the row's current index, which stays right after rows above
					// it are removed.
					menuRadio.setOnClickListener(new View.OnClickListener() {

						@Override
						public
						void onClick(View v) {
							selectRadio(CardAdapter.this, layout, layout.indexOfChild(categoryRow));
						}
					});

					bindSpinner(phoneSpinner, phoneMainLayout, ((LinearLayout) phoneMainLayout.getChildAt(0)),
							3, labels, layout, categoryRow);

					bindSpinner(faxSpinner, faxMainLayout, ((LinearLayout) faxMainLayout.getChildAt(0)),
							4, labels, layout, categoryRow);

					// The new state records kind and custom title plus one blank phone and fax
					// labelled "0" before it is appended.
					final CardFormState category = new CardFormState();
					category.setModeWithValue(this.categorySelection, this.category);

					ArrayList<String> names = new ArrayList<>();
					ArrayList<String> emails = new ArrayList<>();

					ArrayList<String> phones = new ArrayList<>();
					ArrayList<String> urls = new ArrayList<>();

					names.add("");
					emails.add("0");

					phones.add("");
					urls.add("0");

					category.setNames(names);
					category.setEmails(emails);

					category.setPhones(phones);
					category.setUrls(urls);

					categories.add(category);

					addressLine1Edit.addTextChangedListener(new TextWatcher() {

						@Override
						public
						void beforeTextChanged(CharSequence s, int start, int count, int after) {
						}

						@Override
						public
						void onTextChanged(CharSequence s, int start, int before, int count) {
						}

						@Override
						public
						void afterTextChanged(Editable s) {
							// Address watchers parse this state's JSON, replace one part and store
							// the JSON again; they write the state back at the row's current index
							// and refresh the preview only while this category is shown.
							CardAddress a2;
							a2 = new CardAddress();
							a2.parseJson(category.name);
							a2.setStreet(s.toString().trim());
							a2.toJson();
							category.name = a2.json;

							categories.set(layout.indexOfChild(categoryRow), category);

							if (card != null && category.done && !categories.isEmpty()) {
								for (CardFormState c : categories) {
									if (c.done) {
										card.previewData = c;
										notifyCardChanged();
									}
								}
							}
						}
					});

					addressCityEdit.addTextChangedListener(new TextWatcher() {

						@Override
						public
						void beforeTextChanged(CharSequence s, int start, int count, int after) {
						}

						@Override
						public
						void onTextChanged(CharSequence s, int start, int before, int count) {
						}

						@Override
						public
						void afterTextChanged(Editable s) {
							CardAddress a2;
							a2 = new CardAddress();
							a2.parseJson(category.name);
							a2.setCity(s.toString().trim());
							a2.toJson();
							category.name = a2.json;

							categories.set(layout.indexOfChild(categoryRow), category);

							if (card != null && category.done && !categories.isEmpty()) {
								for (CardFormState c : categories) {
									if (c.done) {
										card.previewData = c;
										notifyCardChanged();
									}
								}
							}
						}
					});

					addressStateEdit.addTextChangedListener(new TextWatcher() {

						@Override
						public
						void beforeTextChanged(CharSequence s, int start, int count, int after) {
						}

						@Override
						public
						void onTextChanged(CharSequence s, int start, int before, int count) {
						}

						@Override
						public
						void afterTextChanged(Editable s) {
							CardAddress a2;
							a2 = new CardAddress();
							a2.parseJson(category.name);
							a2.setState(s.toString().trim());
							a2.toJson();
							category.name = a2.json;

							categories.set(layout.indexOfChild(categoryRow), category);

							if (card != null && category.done && !categories.isEmpty()) {
								for (CardFormState c : categories) {
									if (c.done) {
										card.previewData = c;
										notifyCardChanged();
									}
								}
							}
						}
					});

					addressPostalCodeEdit.addTextChangedListener(new TextWatcher() {

						@Override
						public
						void beforeTextChanged(CharSequence s, int start, int count, int after) {
						}

						@Override
						public
						void onTextChanged(CharSequence s, int start, int before, int count) {
						}

						@Override
						public
						void afterTextChanged(Editable s) {
							CardAddress a2;
							a2 = new CardAddress();
							a2.parseJson(category.name);
							a2.setPostalCode(s.toString().trim());
							a2.toJson();
							category.name = a2.json;

							categories.set(layout.indexOfChild(categoryRow), category);

							if (card != null && category.done && !categories.isEmpty()) {
								for (CardFormState c : categories) {
									if (c.done) {
										card.previewData = c;
										notifyCardChanged();
									}
								}
							}
						}
					});

					addressPoBoxEdit.addTextChangedListener(new TextWatcher() {

						@Override
						public
						void beforeTextChanged(CharSequence s, int start, int count, int after) {
						}

						@Override
						public
						void onTextChanged(CharSequence s, int start, int before, int count) {
						}

						@Override
						public
						void afterTextChanged(Editable s) {
							CardAddress a2;
							a2 = new CardAddress();
							a2.parseJson(category.name);
							a2.setPoBox(s.toString().trim());
							a2.toJson();
							category.name = a2.json;

							categories.set(layout.indexOfChild(categoryRow), category);

							if (card != null && category.done && !categories.isEmpty()) {
								for (CardFormState c : categories) {
									if (c.done) {
										card.previewData = c;
										notifyCardChanged();
									}
								}
							}
						}
					});

					addressCountryEdit.addTextChangedListener(new TextWatcher() {

						@Override
						public
						void beforeTextChanged(CharSequence s, int start, int count, int after) {
						}

						@Override
						public
						void onTextChanged(CharSequence s, int start, int before, int count) {
						}

						@Override
						public
						void afterTextChanged(Editable s) {
							CardAddress a2;
							a2 = new CardAddress();
							a2.parseJson(category.name);
							a2.setCountry(s.toString().trim());
							a2.toJson();
							category.name = a2.json;

							categories.set(layout.indexOfChild(categoryRow), category);

							if (card != null && category.done && !categories.isEmpty()) {
								for (CardFormState c : categories) {
									if (c.done) {
										card.previewData = c;
										notifyCardChanged();
									}
								}
							}
						}
					});

					phoneEdit.addTextChangedListener(new TextWatcher() {

						@Override
						public
						void beforeTextChanged(CharSequence s, int start, int count, int after) {
						}

						@Override
						public
						void onTextChanged(CharSequence s, int start, int before, int count) {
						}

						@Override
						public
						void afterTextChanged(Editable s) {
							// The first phone writes index 0 of the lists made for this state,
							// then its label, then stores the lists on the state again and
							// refreshes the preview if it is shown.
							names.set(0, s.toString().trim());

							int pos = phoneSpinner.getSelectedItemPosition();

							TextView v = (TextView) phoneSpinner.getSelectedView();

							if (v != null) {
								if (!s.toString().isEmpty()) {
									v.setTextColor(ContextCompat.getColor(activity, R.color.primary_text));
								} else {
									v.setTextColor(ContextCompat.getColor(activity, R.color.secondary_text));
								}
							}

							if (pos == -1) {
								emails.set(0, "0");
							} else if (pos < 5) {
								emails.set(0, String.valueOf(pos));
							} else {
								emails.set(0, (String) phoneSpinner.getSelectedItem());
							}


							category.names = names;
							category.emails = emails;
							categories.set(layout.indexOfChild(categoryRow), category);

							if (card != null && category.done && !categories.isEmpty()) {
								for (CardFormState c : categories) {
									if (c.done) {
										card.previewData = c;
										notifyCardChanged();
									}
								}
							}
						}
					});


					faxEdit.addTextChangedListener(new TextWatcher() {

						@Override
						public
						void beforeTextChanged(CharSequence s, int start, int count, int after) {
						}

						@Override
						public
						void onTextChanged(CharSequence s, int start, int before, int count) {
						}

						@Override
						public
						void afterTextChanged(Editable s) {
							// The first fax does the same with phones and urls.
							phones.set(0, s.toString().trim());

							int pos = faxSpinner.getSelectedItemPosition();

							TextView v = (TextView) faxSpinner.getSelectedView();

							if (v != null) {
								if (!s.toString().isEmpty()) {
									v.setTextColor(ContextCompat.getColor(activity, R.color.primary_text));
								} else {
									v.setTextColor(ContextCompat.getColor(activity, R.color.secondary_text));
								}
							}

							if (pos == -1) {
								urls.set(0, "0");
							} else if (pos < 5) {
								urls.set(0, String.valueOf(pos));
							} else {
								urls.set(0, (String) faxSpinner.getSelectedItem());
							}


							category.phones = phones;
							category.urls = urls;
							categories.set(layout.indexOfChild(categoryRow), category);

							if (card != null && category.done && !categories.isEmpty()) {
								for (CardFormState c : categories) {
									if (c.done) {
										card.previewData = c;
										notifyCardChanged();
									}
								}
							}
						}
					});

					categories.set(layout.indexOfChild(categoryRow), category);

					// setPreview is used here where other paths assign previewData; only a done
					// state is handed over.
					if (card != null && category.isDone() && !categories.isEmpty()) {
						for (CardFormState c : categories) {
							if (c.isDone()) {
								card.setPreview(c);
								notifyCardChanged();
							}
						}
					}

					// A row that is the layout's only child becomes the shown category: its radio
					// is checked and its state marked done.
					if (layout.getChildCount() == 1) {
						menuRadio.setChecked(true);

						categories.get(0).markDone();
					}
				} else {
					// Rebuild mode for a category row: when a row already sits at index it is
					// refilled from categories[index]; otherwise a new row is inflated and
					// appended. Missing phone or fax entries are first padded with one blank entry
					// labelled "0", since every row layout holds a first phone and fax row.
					if (layout.getChildAt(index) != null) {
						final RelativeLayout categoryRow = (RelativeLayout) layout.getChildAt(index);

						final RadioButton menuRadio = categoryRow.findViewById(R
								.id.show_o_radio);

						if (this.contact.getCardType() == 5) {
							menuRadio.setVisibility(View.GONE);
						}

						final EditText addressLine1Edit = categoryRow
								.findViewById(R.id.address_edit_view);

						final TextView categoryHeader = categoryRow
								.findViewById(R.id.category_header);

						final ImageView categoryIcon = categoryRow
								.findViewById(R.id.category_icon);

						final EditText addressCityEdit = categoryRow
								.findViewById(R.id.city_text_view);

						final EditText addressStateEdit = categoryRow
								.findViewById(R.id.state_text_view);

						final EditText addressPostalCodeEdit = categoryRow
								.findViewById(R.id.postal_code_text_view);

						final EditText addressPoBoxEdit = categoryRow
								.findViewById(R.id.po_box);

						final AutoCompleteTextView addressCountryEdit = categoryRow
								.findViewById(R.id.country_text_view);

						ArrayAdapter<String> countryAdapter = new ArrayAdapter<>(this.activity,
								android.R.layout.simple_dropdown_item_1line, countries);

						addressCountryEdit.setAdapter(countryAdapter);

						final CardFormState category = categories
								.get(index);

						final ArrayList<String> names = category
								.getNames();

						final ArrayList<String> emails = category
								.getEmails();

						final ArrayList<String> phones = category
								.getPhones();

						final ArrayList<String> urls = category
								.getUrls();

						if (names.isEmpty()) {
							names.add("");
							emails.add("0");

							category.setNames(names);
							category.setEmails(emails);
						}

						if (phones.isEmpty()) {
							phones.add("");
							urls.add("0");

							category.setPhones(phones);
							category.setUrls(urls);
						}

						LinearLayout phoneMainLayout = categoryRow
								.findViewById(R.id.phone_main_layout);

						LinearLayout faxMainLayout = categoryRow.findViewById(R.id.fax_main_layout);

						EditText phoneEdit = ((LinearLayout) phoneMainLayout.getChildAt(0)).findViewById(R
								.id.phone_edit_view);

						phoneEdit.setText(names.get(0));

						phoneEdit.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

						EditText faxEdit = ((LinearLayout) faxMainLayout.getChildAt(0)).findViewById(R
								.id.fax_edit_view);

						faxEdit.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

						faxEdit.setText(phones.get(0));

						Spinner phoneSpinner = categoryRow.findViewById(R.id.phone_spinner);
						Spinner faxSpinner = categoryRow.findViewById(R.id.fax_spinner);

						final ArrayList<String> phoneLabels = new ArrayList<>(Arrays.asList(this
								.activity.getResources().getStringArray(R.array.label_array)));

						// The spinners are tested for null before binding. A numeric label below 5
						// selects its position; other text is appended with a fresh custom entry
						// and selected at position 5.
						if (phoneSpinner != null) {
							if (TextUtils.isDigitsOnly(emails.get(0)) && Integer.parseInt(emails.get(0)) < 5) {
								LinearLayout newPhoneLayout = (LinearLayout) phoneMainLayout.getChildAt(0);

								bindSpinner(phoneSpinner, phoneMainLayout, newPhoneLayout, 3, phoneLabels,
										layout,
										categoryRow);

								phoneSpinner.setSelection(Integer.parseInt(emails.get(0)));
							} else {
								final ArrayList<String> newLabels = new ArrayList<>(Arrays.asList(this
										.activity.getResources().getStringArray(R.array.label_array)));

								newLabels.remove(newLabels.size() - 1);
								newLabels.add(emails.get(0));
								// Here the custom entry is added with getString directly instead
								// of through ResourceListHelper.
								newLabels.add(this.activity.getResources().getString(R.string.custom));

								final Spinner newSpinner = phoneSpinner;

								LinearLayout newPhoneLayout = (LinearLayout) phoneMainLayout.getChildAt(0);

								bindSpinner(newSpinner, phoneMainLayout, newPhoneLayout, 3, newLabels,
										layout,
										categoryRow);

								newSpinner.setSelection(5);
							}
						}

						if (faxSpinner != null) {
							if (TextUtils.isDigitsOnly(urls.get(0)) && Integer.parseInt(urls.get(0)) < 5) {
								LinearLayout newPhoneLayout = (LinearLayout) faxMainLayout.getChildAt(0);

								bindSpinner(faxSpinner, faxMainLayout, newPhoneLayout, 4, phoneLabels,
										layout,
										categoryRow);

								faxSpinner.setSelection(Integer.parseInt(urls.get(0)));
							} else {
								final ArrayList<String> newLabels = new ArrayList<>(Arrays.asList(this
										.activity.getResources().getStringArray(R.array.label_array)));

								newLabels.remove(newLabels.size() - 1);
								newLabels.add(urls.get(0));
								newLabels.add(this.activity.getResources().getString(R.string.custom));

								final Spinner newSpinner = faxSpinner;

								LinearLayout newPhoneLayout = (LinearLayout) faxMainLayout.getChildAt(0);

								bindSpinner(newSpinner, faxMainLayout, newPhoneLayout, 4, newLabels, layout,
										categoryRow);

								newSpinner.setSelection(5);
							}
						}

						// The radio mirrors done; an address with raw text fills only the first
						// line, otherwise each part gets its own field.
						menuRadio.setChecked(category.isDone());

						CardAddress address = new CardAddress();

						address.parseJson(category.getName());

						if (!address.hasRawText()) {
							addressLine1Edit.setText(address.getStreet());

							addressCityEdit.setText(address.getCity());
							addressStateEdit.setText(address.getState());
							addressPostalCodeEdit.setText(address.getPostalCode());
							addressPoBoxEdit.setText(address.getPoBox());

							addressCountryEdit.setText(address.getCountry());
						} else {
							addressLine1Edit.setText(address.getFormatted());
						}

						String headerText;
						Drawable icon;
						// Header and icon follow the stored mode, with the stored value as title
						// for mode 4 when it is not empty.
						switch (category.getMode()) {
							case 1: {
								headerText = activity.getString(R.string.category_factory);
								icon = activity.getDrawable(2131230965);

								break;
							}
							case 3: {
								headerText = activity.getString(R.string.category_home);
								icon = activity.getDrawable(2131230966);

								break;
							}
							case 2: {
								headerText = activity.getString(R.string.category_store);
								icon = activity.getDrawable(2131230970);

								break;
							}
							case 4: {
								icon = activity.getDrawable(2131230968);
								headerText = (category.getValue().isEmpty()) ? activity.getString(R
										.string.category_other) : category.getValue();

								break;
							}
							default: {
								headerText = activity.getString(R.string.category_office);
								icon = activity.getDrawable(2131230967);
							}
						}

						categoryHeader.setText(headerText);
						categoryIcon.setImageDrawable(icon);

						// The refilled row gets new address watchers for the restored state; the
						// close, clear and add buttons already on the row keep the listeners they
						// had.
						addressLine1Edit.addTextChangedListener(new TextWatcher() {

							@Override
							public
							void beforeTextChanged(CharSequence s, int start, int count, int after) {
							}

							@Override
							public
							void onTextChanged(CharSequence s, int start, int before, int count) {
							}

							@Override
							public
							void afterTextChanged(Editable s) {
								CardAddress a2;
								a2 = new CardAddress();
								a2.parseJson(category.name);
								a2.setStreet(s.toString().trim());
								a2.toJson();
								category.name = a2.json;

								categories.set(layout.indexOfChild(categoryRow), category);

								if (card != null && category.done && !categories.isEmpty()) {
									for (CardFormState c : categories) {
										if (c.done) {
											card.previewData = c;
											notifyCardChanged();
										}
									}
								}
							}
						});

						addressCityEdit.addTextChangedListener(new TextWatcher() {

							@Override
							public
							void beforeTextChanged(CharSequence s, int start, int count, int after) {
							}

							@Override
							public
							void onTextChanged(CharSequence s, int start, int before, int count) {
							}

							@Override
							public
							void afterTextChanged(Editable s) {
								CardAddress a2;
								a2 = new CardAddress();
								a2.parseJson(category.name);
								a2.setCity(s.toString().trim());
								a2.toJson();
								category.name = a2.json;

								categories.set(layout.indexOfChild(categoryRow), category);

								if (card != null && category.done && !categories.isEmpty()) {
									for (CardFormState c : categories) {
										if (c.done) {
											card.previewData = c;
											notifyCardChanged();
										}
									}
								}
							}
						});

						addressStateEdit.addTextChangedListener(new TextWatcher() {

							@Override
							public
							void beforeTextChanged(CharSequence s, int start, int count, int after) {
							}

							@Override
							public
							void onTextChanged(CharSequence s, int start, int before, int count) {
							}

							@Override
							public
							void afterTextChanged(Editable s) {
								CardAddress a2;
								a2 = new CardAddress();
								a2.parseJson(category.name);
								a2.setState(s.toString().trim());
								a2.toJson();
								category.name = a2.json;

								categories.set(layout.indexOfChild(categoryRow), category);

								if (card != null && category.done && !categories.isEmpty()) {
									for (CardFormState c : categories) {
										if (c.done) {
											card.previewData = c;
											notifyCardChanged();
										}
									}
								}
							}
						});

						addressPostalCodeEdit.addTextChangedListener(new TextWatcher() {

							@Override
							public
							void beforeTextChanged(CharSequence s, int start, int count, int after) {
							}

							@Override
							public
							void onTextChanged(CharSequence s, int start, int before, int count) {
							}

							@Override
							public
							void afterTextChanged(Editable s) {
								CardAddress a2;
								a2 = new CardAddress();
								a2.parseJson(category.name);
								a2.setPostalCode(s.toString().trim());
								a2.toJson();
								category.name = a2.json;

								categories.set(layout.indexOfChild(categoryRow), category);

								if (card != null && category.done && !categories.isEmpty()) {
									for (CardFormState c : categories) {
										if (c.done) {
											card.previewData = c;
											notifyCardChanged();
										}
									}
								}
							}
						});

						addressPoBoxEdit.addTextChangedListener(new TextWatcher() {

							@Override
							public
							void beforeTextChanged(CharSequence s, int start, int count, int after) {
							}

							@Override
							public
							void onTextChanged(CharSequence s, int start, int before, int count) {
							}

							@Override
							public
							void afterTextChanged(Editable s) {
								CardAddress a2;
								a2 = new CardAddress();
								a2.parseJson(category.name);
								a2.setPoBox(s.toString().trim());
								a2.toJson();
								category.name = a2.json;

								categories.set(layout.indexOfChild(categoryRow), category);

								if (card != null && category.done && !categories.isEmpty()) {
									for (CardFormState c : categories) {
										if (c.done) {
											card.previewData = c;
											notifyCardChanged();
										}
									}
								}
							}
						});

						addressCountryEdit.addTextChangedListener(new TextWatcher() {

							@Override
							public
							void beforeTextChanged(CharSequence s, int start, int count, int after) {
							}

							@Override
							public
							void onTextChanged(CharSequence s, int start, int before, int count) {
							}

							@Override
							public
							void afterTextChanged(Editable s) {
								CardAddress a2;
								a2 = new CardAddress();
								a2.parseJson(category.name);
								a2.setCountry(s.toString().trim());
								a2.toJson();
								category.name = a2.json;

								categories.set(layout.indexOfChild(categoryRow), category);

								if (card != null && category.done && !categories.isEmpty()) {
									for (CardFormState c : categories) {
										if (c.done) {
											card.previewData = c;
											notifyCardChanged();
										}
									}
								}
							}
						});

						categories.set(layout.indexOfChild(categoryRow), category);

						if (card != null && category.isDone() && !categories.isEmpty()) {
							for (CardFormState c : categories) {
								if (c.isDone()) {
									card.setPreview(c);
									notifyCardChanged();
								}
							}
						}

						// Extra phones and faxes from index 1 are rebuilt into this row's own
						// phone and fax layouts.
						for (int i = 1; i < names.size(); i++) {
							addRow(phoneMainLayout, 3, false, i, layout, categoryRow);
						}

						for (int i = 1; i < phones.size(); i++) {
							addRow(faxMainLayout, 4, false, i, layout, categoryRow);
						}
					} else {
						// No row at index: a new one is inflated, filled and added at the end, so
						// index is expected to equal the current child count, and
						// categories[index] must already exist.
						final RelativeLayout categoryRow = (RelativeLayout) activity.getLayoutInflater()
								.inflate(R.layout.category_layout, layout, false);

						final RadioButton menuRadio = categoryRow.findViewById(R.id.show_o_radio);

						if (this.contact.getCardType() == 5) {
							menuRadio.setVisibility(View.GONE);
						}

						final CardFormState category = categories.get(index);

						final ArrayList<String> names = category.getNames();
						final ArrayList<String> emails = category.getEmails();

						final ArrayList<String> phones = category.getPhones();
						final ArrayList<String> urls = category.getUrls();

						if (names.isEmpty()) {
							names.add("");
							emails.add("0");

							category.setNames(names);
							category.setEmails(emails);
						}

						if (phones.isEmpty()) {
							phones.add("");
							urls.add("0");

							category.setPhones(phones);
							category.setUrls(urls);
						}

						// The radio state is set before the row is attached; its click listener is
						// added further down.
						menuRadio.setChecked(category.isDone());

						layout.addView(categoryRow);

						LinearLayout phoneMainLayout = categoryRow.findViewById(R.id.phone_main_layout);
						LinearLayout faxMainLayout = categoryRow.findViewById(R.id.fax_main_layout);

						EditText phoneEdit = ((LinearLayout) phoneMainLayout.getChildAt(0)).findViewById(R
								.id.phone_edit_view);

						phoneEdit.setText(names.get(0));

						phoneEdit.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

						EditText faxEdit = ((LinearLayout) faxMainLayout.getChildAt(0)).findViewById(R
								.id.fax_edit_view);

						faxEdit.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

						faxEdit.setText(phones.get(0));

						Spinner phoneSpinner = categoryRow.findViewById(R.id.phone_spinner);
						Spinner faxSpinner = categoryRow.findViewById(R.id.fax_spinner);

						final ArrayList<String> phoneLabels = new ArrayList<>(Arrays.asList(this
								.activity.getResources().getStringArray(R.array.label_array)));

						if (TextUtils.isDigitsOnly(emails.get(0)) && Integer.parseInt(emails.get(0)) < 5) {
							LinearLayout newPhoneLayout = (LinearLayout) phoneMainLayout.getChildAt(0);

							bindSpinner(phoneSpinner, phoneMainLayout, newPhoneLayout, 3, phoneLabels,
									layout,
									categoryRow);

							phoneSpinner.setSelection(Integer.parseInt(emails.get(0)));
						} else {
							final ArrayList<String> newLabels = new ArrayList<>(Arrays.asList(this
									.activity.getResources().getStringArray(R.array.label_array)));

							newLabels.remove(newLabels.size() - 1);
							newLabels.add(emails.get(0));
							newLabels.add(this.activity.getResources().getString(R.string.custom));

							final Spinner newSpinner = phoneSpinner;

							LinearLayout newPhoneLayout = (LinearLayout) phoneMainLayout.getChildAt(0);

							bindSpinner(newSpinner, phoneMainLayout, newPhoneLayout, 3, newLabels,
									layout,
									categoryRow);

							newSpinner.setSelection(5);
						}

						if (TextUtils.isDigitsOnly(urls.get(0)) && Integer.parseInt(urls.get(0)) < 5) {
							LinearLayout newPhoneLayout = (LinearLayout) faxMainLayout.getChildAt(0);

							bindSpinner(faxSpinner, faxMainLayout, newPhoneLayout, 4, phoneLabels, layout,
									categoryRow);

							faxSpinner.setSelection(Integer.parseInt(urls.get(0)));
						} else {
							final ArrayList<String> newLabels = new ArrayList<>(Arrays.asList(this
									.activity.getResources().getStringArray(R.array.label_array)));

							newLabels.remove(newLabels.size() - 1);
							newLabels.add(urls.get(0));
							newLabels.add(this.activity.getResources().getString(R.string.custom));

							final Spinner newSpinner = faxSpinner;

							LinearLayout newPhoneLayout = (LinearLayout) faxMainLayout.getChildAt(0);

							bindSpinner(newSpinner, faxMainLayout, newPhoneLayout, 4, newLabels, layout,
									categoryRow);

							newSpinner.setSelection(5);
						}

						// Close, add phone, add fax and the clear buttons behave as in add mode.
						ImageView closeRow = categoryRow.findViewById(R.id.close_category);

						closeRow.setOnClickListener(new View.OnClickListener() {

							@Override
							public
							void onClick(View v) {

								final boolean isChecked = menuRadio.isChecked();

								categories.remove(layout.indexOfChild(categoryRow));
								layout.removeView(categoryRow);

								if (layout.getChildCount() == 0) {
									addRow(layout, type, true, 0, parent, categoryRow);
								} else {
									if (isChecked) {
										((RadioButton) ((RelativeLayout) layout
												.getChildAt
														(0))
												.findViewById(R.id.show_o_radio))
												.setChecked(true);

										for (CardFormState c : categories) {
											c.done = false;
										}

										categories.get(0).done = true;
									}
								}

								if (card != null && !categories.isEmpty()) {
									for (CardFormState c : categories) {
										if (c.done) {
											card.previewData = c;
											notifyCardChanged();
										}
									}
								}
							}
						});

						LinearLayout mobileLayout = categoryRow
								.findViewById(R.id.add_phone_button);

						LinearLayout faxLayout = categoryRow
								.findViewById(R.id.add_fax_button);

						mobileLayout.setOnClickListener(new View.OnClickListener() {

							@Override
							public
							void onClick(View v) {
								final RelativeLayout rowAddress = categoryRow;

								addRow(phoneMainLayout, 3, true, 0, parent, rowAddress);
							}
						});

						faxLayout.setOnClickListener(new View.OnClickListener() {

							@Override
							public
							void onClick(View v) {
								final RelativeLayout rowAddress = categoryRow;

								addRow(faxMainLayout, 4, true, 0, parent, rowAddress);
							}
						});

						ImageView clearPhone = categoryRow
								.findViewById(R.id.clear_phone);

						ImageView clearFax = categoryRow
								.findViewById(R.id.clear_fax);

						ImageView clearAddress = categoryRow
								.findViewById(R.id.clear_address);

						final Spinner phoneSpinner2 = categoryRow.findViewById(R
								.id.phone_spinner);

						final Spinner faxSpinner2 = categoryRow.findViewById(R
								.id.fax_spinner);

						// These clear buttons use the state's lists captured here rather than
						// looking the state up at tap time.
						clearPhone.setOnClickListener(new View.OnClickListener() {

							@Override
							public
							void onClick(View v) {
								phoneSpinner2.setSelection(0);
								phoneMainLayout.removeViewAt(0);

								names.remove(0);

								emails.remove(0);

								if (phoneMainLayout.getChildCount() == 0) {
									addRow(phoneMainLayout, 3, true, 0, parent, categoryRow);
								}

								if (card != null && !categories.isEmpty()) {
									for (CardFormState c : categories) {
										if (c.done) {
											card.previewData = c;
											notifyCardChanged();
										}
									}
								}
							}
						});

						clearFax.setOnClickListener(new View.OnClickListener() {

							@Override
							public
							void onClick(View v) {
								faxSpinner2.setSelection(0);
								faxMainLayout.removeViewAt(0);

								phones.remove(0);

								urls.remove(0);

								if (faxMainLayout.getChildCount() == 0) {
									addRow(faxMainLayout, 4, true, 0, parent, categoryRow);
								}

								if (card != null && !categories.isEmpty()) {
									for (CardFormState c : categories) {
										if (c.done) {
											card.previewData = c;
											notifyCardChanged();
										}
									}
								}
							}
						});

						final EditText addressLine1Edit = categoryRow
								.findViewById(R.id.address_edit_view);

						final EditText addressCityEdit = categoryRow
								.findViewById(R.id.city_text_view);

						final EditText addressStateEdit = categoryRow
								.findViewById(R.id.state_text_view);

						final EditText addressPostalCodeEdit = categoryRow
								.findViewById(R.id.postal_code_text_view);

						final EditText addressPoBoxEdit = categoryRow
								.findViewById(R.id.po_box);

						final AutoCompleteTextView addressCountryEdit = categoryRow
								.findViewById(R.id.country_text_view);

						ArrayAdapter<String> countryAdapter = new ArrayAdapter<>(this.activity,
								android.R.layout.simple_dropdown_item_1line, countries);

						addressCountryEdit.setAdapter(countryAdapter);

						CardAddress address = new CardAddress();

						address.parseJson(category.getName());

						if (!address.hasRawText()) {
							addressLine1Edit.setText(address.getStreet());

							addressCityEdit.setText(address.getCity());
							addressStateEdit.setText(address.getState());
							addressPostalCodeEdit.setText(address.getPostalCode());
							addressPoBoxEdit.setText(address.getPoBox());

							addressCountryEdit.setText(address.getCountry());
						} else {
							addressLine1Edit.setText(address.getFormatted());
						}

						// The clear button of a restored row uses ClearAddressListener. New rows
						// use ClearNewAddressListener. Both receive the same six fields in the
						// same order.
						clearAddress.setOnClickListener(new ClearAddressListener(addressLine1Edit,
								addressCityEdit, addressStateEdit, addressPostalCodeEdit,
								addressPoBoxEdit, addressCountryEdit));

						final TextView categoryHeader = categoryRow
								.findViewById(R.id.category_header);

						LinearLayout changeCategory = categoryRow
								.findViewById(R.id.change_category);

						ImageView categoryIcon = categoryRow
								.findViewById(R.id.category_icon);

						changeCategory.setOnClickListener(new View.OnClickListener() {

							@Override
							public
							void onClick(View v) {
								CardAdapter.showChangeDialog(CardAdapter.this, categoryHeader, categoryIcon, layout
										.indexOfChild(categoryRow));
							}
						});

						String headerText;
						Drawable icon;
						switch (category.getMode()) {
							case 1: {
								headerText = activity.getString(R.string.category_factory);
								icon = activity.getDrawable(2131230965);

								break;
							}
							case 3: {
								headerText = activity.getString(R.string.category_home);
								icon = activity.getDrawable(2131230966);

								break;
							}
							case 2: {
								headerText = activity.getString(R.string.category_store);
								icon = activity.getDrawable(2131230970);

								break;
							}
							case 4: {
								icon = activity.getDrawable(2131230968);
								headerText = (category.getValue().isEmpty()) ? activity.getString(R
										.string.category_other) : category.getValue();

								break;
							}
							default: {
								headerText = activity.getString(R.string.category_office);
								icon = activity.getDrawable(2131230967);
							}
						}

						categoryHeader.setText(headerText);
						categoryIcon.setImageDrawable(icon);

						// The radio listener passes the row's current index to selectRadio.
						View.OnClickListener categoryListener = new View.OnClickListener() {

							@Override
							public
							void onClick(View v) {
								selectRadio(CardAdapter.this, layout, layout.indexOfChild(categoryRow));
							}
						};

						menuRadio.setOnClickListener(categoryListener);

						addressLine1Edit.addTextChangedListener(new TextWatcher() {

							@Override
							public
							void beforeTextChanged(CharSequence s, int start, int count, int after) {
							}

							@Override
							public
							void onTextChanged(CharSequence s, int start, int before, int count) {
							}

							@Override
							public
							void afterTextChanged(Editable s) {
								CardAddress a2;
								a2 = new CardAddress();
								a2.parseJson(category.name);
								a2.setStreet(s.toString().trim());
								a2.toJson();
								category.name = a2.json;

								categories.set(layout.indexOfChild(categoryRow), category);

								if (card != null && category.done && !categories.isEmpty()) {
									for (CardFormState c : categories) {
										if (c.done) {
											card.previewData = c;
											notifyCardChanged();
										}
									}
								}
							}
						});

						addressCityEdit.addTextChangedListener(new TextWatcher() {

							@Override
							public
							void beforeTextChanged(CharSequence s, int start, int count, int after) {
							}

							@Override
							public
							void onTextChanged(CharSequence s, int start, int before, int count) {
							}

							@Override
							public
							void afterTextChanged(Editable s) {
								CardAddress a2;
								a2 = new CardAddress();
								a2.parseJson(category.name);
								a2.setCity(s.toString().trim());
								a2.toJson();
								category.name = a2.json;

								categories.set(layout.indexOfChild(categoryRow), category);

								if (card != null && category.done && !categories.isEmpty()) {
									for (CardFormState c : categories) {
										if (c.done) {
											card.previewData = c;
											notifyCardChanged();
										}
									}
								}
							}
						});

						addressStateEdit.addTextChangedListener(new TextWatcher() {

							@Override
							public
							void beforeTextChanged(CharSequence s, int start, int count, int after) {
							}

							@Override
							public
							void onTextChanged(CharSequence s, int start, int before, int count) {
							}

							@Override
							public
							void afterTextChanged(Editable s) {
								CardAddress a2;
								a2 = new CardAddress();
								a2.parseJson(category.name);
								a2.setState(s.toString().trim());
								a2.toJson();
								category.name = a2.json;

								categories.set(layout.indexOfChild(categoryRow), category);

								if (card != null && category.done && !categories.isEmpty()) {
									for (CardFormState c : categories) {
										if (c.done) {
											card.previewData = c;
											notifyCardChanged();
										}
									}
								}
							}
						});

						addressPostalCodeEdit.addTextChangedListener(new TextWatcher() {

							@Override
							public
							void beforeTextChanged(CharSequence s, int start, int count, int after) {
							}

							@Override
							public
							void onTextChanged(CharSequence s, int start, int before, int count) {
							}

							@Override
							public
							void afterTextChanged(Editable s) {
								CardAddress a2;
								a2 = new CardAddress();
								a2.parseJson(category.name);
								a2.setPostalCode(s.toString().trim());
								a2.toJson();
								category.name = a2.json;

								categories.set(layout.indexOfChild(categoryRow), category);

								if (card != null && category.done && !categories.isEmpty()) {
									for (CardFormState c : categories) {
										if (c.done) {
											card.previewData = c;
											notifyCardChanged();
										}
									}
								}
							}
						});

						addressPoBoxEdit.addTextChangedListener(new TextWatcher() {

							@Override
							public
							void beforeTextChanged(CharSequence s, int start, int count, int after) {
							}

							@Override
							public
							void onTextChanged(CharSequence s, int start, int before, int count) {
							}

							@Override
							public
							void afterTextChanged(Editable s) {
								CardAddress a2;
								a2 = new CardAddress();
								a2.parseJson(category.name);
								a2.setPoBox(s.toString().trim());
								a2.toJson();
								category.name = a2.json;

								categories.set(layout.indexOfChild(categoryRow), category);

								if (card != null && category.done && !categories.isEmpty()) {
									for (CardFormState c : categories) {
										if (c.done) {
											card.previewData = c;
											notifyCardChanged();
										}
									}
								}
							}
						});

						addressCountryEdit.addTextChangedListener(new TextWatcher() {

							@Override
							public
							void beforeTextChanged(CharSequence s, int start, int count, int after) {
							}

							@Override
							public
							void onTextChanged(CharSequence s, int start, int before, int count) {
							}

							@Override
							public
							void afterTextChanged(Editable s) {
								CardAddress a2;
								a2 = new CardAddress();
								a2.parseJson(category.name);
								a2.setCountry(s.toString().trim());
								a2.toJson();
								category.name = a2.json;

								categories.set(layout.indexOfChild(categoryRow), category);

								if (card != null && category.done && !categories.isEmpty()) {
									for (CardFormState c : categories) {
										if (c.done) {
											card.previewData = c;
											notifyCardChanged();
										}
									}
								}
							}
						});

						// Restoring into an empty layout makes the only row the shown one.
						if (layout.getChildCount() == 1) {
							menuRadio.setChecked(true);

							categories.get(0).markDone();
						}

						categories.set(layout.indexOfChild(categoryRow), category);

						if (card != null && category.isDone() && !categories.isEmpty()) {
							for (CardFormState c : categories) {
								if (c.isDone()) {
									card.setPreview(c);
									notifyCardChanged();
								}
							}
						}

						// Further phone and fax rows of the restored category follow, each from
						// index 1.
						for (int i = 1; i < names.size(); i++) {
							addRow(phoneMainLayout, 3, false, i, layout, categoryRow);
						}

						for (int i = 1; i < phones.size(); i++) {
							addRow(faxMainLayout, 4, false, i, layout, categoryRow);
						}
					}
				}

				break;
			}
		}
	}

    // Copies the edited values into the contact, skipping empty entries.
    public final Contacts buildContacts() {
        // Writes into this.contact and returns that same object. Each value list keeps only
        // non-empty entries, taking the label at the same index or "0" when the label list is
        // shorter. Example: e-mails [a, "", c] with labels ["1", "0", "Home"] give e-mails [a, c],
        // labels ["1", "Home"] and an e-mail count of 2.
        ArrayList<String> email = new ArrayList<>();
        ArrayList<String> emailLabel = new ArrayList<>();
        ArrayList<String> web = new ArrayList<>();
        ArrayList<String> webLabel = new ArrayList<>();
        ArrayList<String> mobile = new ArrayList<>();
        ArrayList<String> mobileLabel = new ArrayList<>();
        int count = 0;
        for (String adapter : emails) {
            if (!adapter.isEmpty()) {
                email.add(adapter);
                if (count < emailLabels.size()) {
                    emailLabel.add(emailLabels.get(count));
                } else {
                    emailLabel.add("0");
                }
            }
            count++;
        }
        count = 0;
        for (String adapter : webAddresses) {
            if (!adapter.isEmpty()) {
                web.add(adapter);
                if (count < webLabels.size()) {
                    webLabel.add(webLabels.get(count));
                } else {
                    webLabel.add("0");
                }
            }
            count++;
        }
        count = 0;
        for (String adapter : mobiles) {
            if (!adapter.isEmpty()) {
                mobile.add(adapter);
                if (mobileLabels.size() > count) {
                    mobileLabel.add(mobileLabels.get(count));
                } else {
                    mobileLabel.add("0");
                }
            }
            count++;
        }
        // The e-mail and web counts are stored with their lists; mobiles get only their list and
        // labels.
        contact.setEmail(DataConverter.convertListToString(email));
        contact.setEmailNumber(email.size());
        contact.setEmailLabel(DataConverter.convertListToString(emailLabel));
        contact.setWebAddress(DataConverter.convertListToString(web));
        contact.setWebNumber(web.size());
        contact.setWebLabel(DataConverter.convertListToString(webLabel));
        contact.setMobile(DataConverter.convertListToString(mobile));
        contact.setMobileLabel(DataConverter.convertListToString(mobileLabel));
        // Categories are flattened into parallel lists, the reverse of the decoding in bindCard,
        // so what is written here reads back into the same states.
        if (this.categories != null && !this.categories.isEmpty()) {
            int categoryCount = 0;
            ArrayList<String> address = new ArrayList<>();
            ArrayList<String> addressNumber = new ArrayList<>();
            ArrayList<String> phone = new ArrayList<>();
            ArrayList<String> phoneLabel = new ArrayList<>();
            ArrayList<String> phoneNumber = new ArrayList<>();
            ArrayList<String> fax = new ArrayList<>();
            ArrayList<String> faxLabel = new ArrayList<>();
            ArrayList<String> faxNumber = new ArrayList<>();
            ArrayList<String> category = new ArrayList<>();
            ArrayList<String> coordinateNumber = new ArrayList<>();
            ArrayList<String> coordinate = new ArrayList<>();
            ArrayList<String> otherValues = new ArrayList<>();
            // showOn starts at 1 and is overwritten with the 1-based position, among kept
            // categories, of the done one.
            contact.setShowOn(1);
            for (CardFormState adapter : this.categories) {
                // A category's address is kept when its serialize() result is not empty; what is
                // stored is name, the address JSON.
                if (!adapter.serialize().isEmpty()) {
                    address.add(adapter.name);
                }
                int positionPhone = 0;
                int phones = 0;
                // Only non-empty phones are kept, each with the label at its original position in
                // emails, so a blank row does not shift the labels of later ones. emails must be
                // at least as long as names, which the row code keeps by adding and removing both
                // together. Faxes follow the same rule with urls.
                for (String text : adapter.names) {
                    if (!text.isEmpty()) {
                        phone.add(text);
                        phoneLabel.add(adapter.emails.get(positionPhone));
                        phones++;
                    }
                    positionPhone++;
                }

                positionPhone = 0;
                int faxes = 0;
                for (String text : adapter.phones) {
                    if (!text.isEmpty()) {
                        fax.add(text);
                        faxLabel.add(adapter.urls.get(positionPhone));
                        faxes++;
                    }
                    positionPhone++;
                }

                if (adapter.done) {
                    if (!adapter.serialize().isEmpty() || faxes > 0 || phones > 0) {
                        contact.setShowOn(categoryCount + 1);
                    }
                }
                // Only non-empty categories are stored
                if (!adapter.serialize().isEmpty() || faxes > 0 || phones > 0) {
                    // Example: states A (address, two phones), B (nothing) and C (one fax, done)
                    // keep A and C, giving phoneNumber ["2", "0"], faxNumber ["0", "1"],
                    // addressNumber ["1", "0"], a category count of 2 and showOn 2.
                    phoneNumber.add(String.valueOf(phones));
                    faxNumber.add(String.valueOf(faxes));
                    category.add(String.valueOf(adapter.mode));
                    categoryCount++;
                    if (!adapter.serialize().isEmpty()) {
                        addressNumber.add("1");
                    } else {
                        addressNumber.add("0");
                    }
                    // Coordinates are not edited here; each kept category stores count "0" and an
                    // empty coordinate.
                    coordinateNumber.add("0");
                    coordinate.add("");
                    otherValues.add(adapter.value);
                }
            }
            contact.setAddress(DataConverter.convertListToString(address));
            contact.setAddressNumber(DataConverter.convertListToString(addressNumber));
            contact.setPhone(DataConverter.convertListToString(phone));
            contact.setPhoneNumber(DataConverter.convertListToString(phoneNumber));
            contact.setPhoneLabel(DataConverter.convertListToString(phoneLabel));
            contact.setFax(DataConverter.convertListToString(fax));
            contact.setFaxNumber(DataConverter.convertListToString(faxNumber));
            contact.setFaxLabel(DataConverter.convertListToString(faxLabel));
            contact.setCategoryNumber(categoryCount);
            contact.setCategory(DataConverter.convertListToString(category));
            contact.setOtherValues(DataConverter.convertListToString(otherValues));
            contact.setCoordinateNumber(DataConverter.convertListToString(coordinateNumber));
            contact.setCoordinate(DataConverter.convertListToString(coordinate));
        } else {
            // With no categories every category field is reset: counts of "0" for address, phone
            // and fax, and empty strings elsewhere.
            contact.setAddress("");
            contact.setAddressNumber("0");
            contact.setPhone("");
            contact.setPhoneNumber("0");
            contact.setPhoneLabel("");
            contact.setFax("");
            contact.setFaxNumber("0");
            contact.setFaxLabel("");
            contact.setCategoryNumber(0);
            contact.setCategory("");
            contact.setOtherValues("");
            contact.setCoordinateNumber("");
            contact.setCoordinate("");
        }
        return contact;
    }


    /**
     * Closes the scanner sheet opened by the front upload button and hides the block_main mask
     * shown with it.
     */
    public final void hideBottomSheet() {
        BottomSheetBehavior<?> bottomSheetBehavior = BottomSheetBehavior.from((LinearLayout) activity.findViewById(R.id.scanner_bottom));
        activity.findViewById(R.id.block_main).setVisibility(View.GONE);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Redraws the preview after an edit unless the card type is 5. card may be null, but when it
     * is set the contact must be too, since the card type is read from it.
     */
    public final void notifyCardChanged() {
        if (card != null && contact.getCardType() != 5) {
            card.notifyDataSetChanged();
        }
    }

    /**
     * Counts sections, not form rows: repeated rows live inside a section's own layouts, so adding
     * an e-mail row leaves this count unchanged.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holder for the group section. Its header must carry a start compound drawable, which is
     * mutated and tinted with header_color.
     */
    public final class GroupHeaderHolder extends RecyclerView.ViewHolder {

        public TextView groupHeader;
        public Spinner groupSpinner;

        public GroupHeaderHolder(View itemView) {
            super(itemView);
            groupHeader = itemView.findViewById(R.id.group_header);
            groupSpinner = itemView.findViewById(R.id.group_spinner);
            groupHeader.getCompoundDrawablesRelative()[0].mutate().setColorFilter(activity.getResources().getColor(R.color.header_color), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Holder for the first address category and the container of the others: categoryLayout holds
     * every category row, the first being the one whose views are kept here, and phoneLayout and
     * faxLayout hold that first category's phone and fax rows.
     */
    public final class CategoryHolder extends RecyclerView.ViewHolder {

        public Spinner officeSpinner, phoneSpinner, faxSpinner;
        public EditText addressEdit, cityEdit, stateEdit, postalCodeEdit, poBox;
        public AutoCompleteTextView countryEdit;
        public TextView categoryHeader;
        public LinearLayout phoneLayout, faxLayout, addPhoneButton, addFaxButton, addCategoryButton, categoryLayout, changeCategory;

        public ImageView clearPhone, clearFax, clearAddress, closeCategory, categoryIcon;
        public RadioButton showOnRadio;


        public CategoryHolder(View itemView) {
            super(itemView);
            officeSpinner = itemView.findViewById(R.id.office_spinner);
            categoryHeader = itemView.findViewById(R.id.category_header);
            addPhoneButton = itemView.findViewById(R.id.add_phone_button);
            addFaxButton = itemView.findViewById(R.id.add_fax_button);
            addCategoryButton = itemView.findViewById(R.id.add_category);
            showOnRadio = itemView.findViewById(R.id.show_o_radio);
            phoneLayout = itemView.findViewById(R.id.phone_main_layout);
            faxLayout = itemView.findViewById(R.id.fax_main_layout);
            categoryLayout = itemView.findViewById(R.id.category_main_layout);
            closeCategory = itemView.findViewById(R.id.close_category);
            clearPhone = itemView.findViewById(R.id.clear_phone);
            clearFax = itemView.findViewById(R.id.clear_fax);
            clearAddress = itemView.findViewById(R.id.clear_address);
            addressEdit = itemView.findViewById(R.id.address_edit_view);
            changeCategory = itemView.findViewById(R.id.change_category);
            categoryIcon = itemView.findViewById(R.id.category_icon);
            phoneSpinner = itemView.findViewById(R.id.phone_spinner);
            faxSpinner = itemView.findViewById(R.id.fax_spinner);
            cityEdit = itemView.findViewById(R.id.city_text_view);
            stateEdit = itemView.findViewById(R.id.state_text_view);
            postalCodeEdit = itemView.findViewById(R.id.postal_code_text_view);
            poBox = itemView.findViewById(R.id.po_box);
            countryEdit = itemView.findViewById(R.id.country_text_view);

            // The country adapter uses the static countries array as it stands when the holder is
            // created.
            ArrayAdapter<String> textView = new ArrayAdapter<>(activity, android.R.layout.simple_dropdown_item_1line, countries);
            countryEdit.setAdapter(textView);
        }
    }

    /**
     * Shared holder for the name, title, profession and company sections; binding sets hint,
     * header and input type per type.
     */
    public final class SimpleEditHolder extends RecyclerView.ViewHolder {

        public EditText editText;
        public TextView header;

        public SimpleEditHolder(View itemView) {
            super(itemView);
            editText = itemView.findViewById(R.id.simple_edit_text);
            header = itemView.findViewById(R.id.simple_header);
        }
    }

    /**
     * Holder for the social network fields: each has a reveal button, a layout and an edit field.
     */
    public final class SocialHolder extends RecyclerView.ViewHolder {

        public TextView linkedInButton, instaButton, faceButton, twitterButton, youtubeButton, telegramButton, whatsAppButton;
        public LinearLayout linkedInLayout, instagramLayout, facebookLayout, twitterLayout, youtubeLayout, telegramLayout, whatsAppLayout;
        public EditText linkedInEdit, instaEdit, faceEdit, twitterEdit, youtubeEdit, telegramEdit, whatsAppEdit;
        public TextView socialHeader;

        public SocialHolder(View itemView) {
            super(itemView);
            socialHeader = itemView.findViewById(R.id.social_header);
            linkedInButton = itemView.findViewById(R.id.linked_in_button);
            instaButton = itemView.findViewById(R.id.insta_button);
            faceButton = itemView.findViewById(R.id.face_button);
            twitterButton = itemView.findViewById(R.id.twitter_button);
            youtubeButton = itemView.findViewById(R.id.youtube_button);
            whatsAppButton = itemView.findViewById(R.id.whats_app_button);
            telegramButton = itemView.findViewById(R.id.telegram_button);
            linkedInLayout = itemView.findViewById(R.id.linked_in_layout);
            instagramLayout = itemView.findViewById(R.id.instagram_layout);
            facebookLayout = itemView.findViewById(R.id.facebook_layout);
            twitterLayout = itemView.findViewById(R.id.twitter_layout);
            youtubeLayout = itemView.findViewById(R.id.youtube_layout);
            whatsAppLayout = itemView.findViewById(R.id.whats_app_layout);
            telegramLayout = itemView.findViewById(R.id.telegram_layout);
            linkedInEdit = itemView.findViewById(R.id.linked_in_edit_view);
            instaEdit = itemView.findViewById(R.id.insta_edit_view);
            faceEdit = itemView.findViewById(R.id.face_edit_view);
            twitterEdit = itemView.findViewById(R.id.twitter_edit_view);
            youtubeEdit = itemView.findViewById(R.id.youtube_edit_view);
            whatsAppEdit = itemView.findViewById(R.id.whatsapp_edit_view);
            telegramEdit = itemView.findViewById(R.id.telegram_edit_view);

            // The social header's start drawable is mutated and tinted with header_color like the
            // other section headers.
            socialHeader.getCompoundDrawablesRelative()[0].mutate().setColorFilter(activity.getResources().getColor(R.color.header_color), PorterDuff.Mode.SRC_IN);
            // Each button hides itself and reveals its input row
            linkedInButton.setOnClickListener(view -> {
                view.setVisibility(View.GONE);
                linkedInLayout.setVisibility(View.VISIBLE);
            });
            instaButton.setOnClickListener(view -> {
                view.setVisibility(View.GONE);
                instagramLayout.setVisibility(View.VISIBLE);
            });
            faceButton.setOnClickListener(view -> {
                view.setVisibility(View.GONE);
                facebookLayout.setVisibility(View.VISIBLE);
            });
            twitterButton.setOnClickListener(view -> {
                view.setVisibility(View.GONE);
                twitterLayout.setVisibility(View.VISIBLE);
            });
            youtubeButton.setOnClickListener(view -> {
                view.setVisibility(View.GONE);
                youtubeLayout.setVisibility(View.VISIBLE);
            });
            telegramButton.setOnClickListener(view -> {
                view.setVisibility(View.GONE);
                telegramLayout.setVisibility(View.VISIBLE);
            });
            whatsAppButton.setOnClickListener(view -> {
                view.setVisibility(View.GONE);
                whatsAppLayout.setVisibility(View.VISIBLE);
            });
        }
    }

    /**
     * Holder for the e-mail, web and mobile sections. position is the field type, 0, 1 or 2, and
     * the first spinner is bound at creation to the full label_array, with mainLayout's first
     * child as its row.
     */
    public final class ComboEditHolder extends RecyclerView.ViewHolder {

        public TextView complexHeader;
        public EditText complexEdit;
        public Spinner complexSpinner;
        public ImageView clearButton;
        public LinearLayout addButton, mainLayout;

        public ComboEditHolder(View itemView, int position) {
            super(itemView);
            complexEdit = itemView.findViewById(R.id.complex_edit_view);
            complexHeader = itemView.findViewById(R.id.complex_header);
            addButton = itemView.findViewById(R.id.add_button);
            clearButton = itemView.findViewById(R.id.clear_button);
            complexSpinner = itemView.findViewById(R.id.complex_spinner);
            mainLayout = itemView.findViewById(R.id.main_layout);

            ArrayList<String> items = new ArrayList<>(Arrays.asList(activity.getResources().getStringArray(R.array.label_array)));
            // Because this binding happens in the constructor, a recycled holder keeps it;
            // onBindViewHolder only rebinds the spinner when a custom first label needs its own
            // list.
            bindFieldSpinner(complexSpinner, mainLayout, (LinearLayout) mainLayout.getChildAt(0), position, items);
        }
    }

    /**
     * Holder for the notes section; its header's start drawable is tinted with header_color.
     */
    public final class NoteHolder extends RecyclerView.ViewHolder {

        public TextView noteHeader;
        public EditText noteEditText;

        public NoteHolder(View itemView) {
            super(itemView);
            noteHeader = itemView.findViewById(R.id.note_header);
            noteEditText = itemView.findViewById(R.id.notes_edit_text);

            noteHeader.getCompoundDrawablesRelative()[0].mutate().setColorFilter(activity.getResources().getColor(R.color.header_color), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Holder for the logo and photo area: an add button plus delete, rotate and crop tools for
     * each. bindLogo and bindPhoto set their images, tints and listeners on every bind.
     */
    public final class LogoHolder extends RecyclerView.ViewHolder {

        public ImageView addLogoButton;
        public ImageView logoDeleteButton;
        public ImageView logoRotateButton;
        public ImageView logoCropButton;

        public ImageView addPhotoButton;
        public ImageView deletePhotoButton;
        public ImageView rotatePhotoButton;
        public ImageView cropPhotoButton;

        public LogoHolder(View itemView) {
            super(itemView);

            LinearLayout logoMainLayout = itemView.findViewById(R.id.logo_tools);
            LinearLayout photoMainLayout = itemView.findViewById(R.id.photo_tools);

            addLogoButton = itemView.findViewById(R.id.add_logo_button);
            logoDeleteButton = itemView.findViewById(R.id.logo_delete_button);
            logoCropButton = itemView.findViewById(R.id.logo_crop_button);
            logoRotateButton = itemView.findViewById(R.id.logo_rotate_button);

            addPhotoButton = itemView.findViewById(R.id.add_photo_button);
            deletePhotoButton = itemView.findViewById(R.id.delete_photo_button);
            cropPhotoButton = itemView.findViewById(R.id.crop_photo_button);
            rotatePhotoButton = itemView.findViewById(R.id.rotate_photo_button);
        }
    }
}
