package com.melrofen.digicard;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.DataConverter;

import app.listeners.Address2;
import app.listeners.AlertDialogDismissListener;
import app.listeners.BottomSheetHideCallback;
import app.listeners.CardFormState;
import app.listeners.CategoryPickerClickListener;
import app.listeners.CategorySpinnerListener2;
import app.listeners.ColorDialogClickListener;
import app.listeners.FolderRefreshClickListener;
import app.listeners.FontItem;
import app.listeners.FontStyleAdapter;
import app.listeners.IntHolder;
import app.listeners.SettingsClickListener;
import app.listeners.SourceOneClickListener;
import app.listeners.SourceTwoClickListener;
import app.listeners.ToggleClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Locale;

public final class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public final Activity activity;

    public   ContactsAdapter card;
    public  ColorSwatchAdapter callbacks;

    public static String[] countries = new String[0];
    public ArrayList<String> webLabels;
    public ArrayList<String> emails;
    public ArrayList<String> emailLabels;
    public ArrayList<String> webAddresses;
    public  Contacts contact;
    public ArrayList<IntHolder> items;
    public ArrayList<String> flagFiles;
    public ArrayList<Integer> itemColorPositions;
    public ArrayList<String> mobiles;
    public ArrayList<CardFormState> categories;
    public int categorySelection;
    public String category = "";
    public final boolean editable;

    public FontStyleAdapter callback;

    public ArrayList<FontItem> cardFields;
    public  Bitmap bitmap;


    /**
     * Must be built after the activity's layout is set: every view looked up below is dereferenced
     * without a null check, so a missing id throws here.
     */
    public CardAdapter(Activity activity, boolean editable) {
        this.activity = activity;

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
        callback = new FontStyleAdapter(activity);
        // Country names use the device's current default locale and keep the order returned by
        // Address2.loadCountries().
        ArrayList<Locale> locales = Address2.loadCountries();
        ArrayList<String> countryNames = new ArrayList<>();
        for (Locale locale : locales) {
            countryNames.add(locale.getDisplayCountry());
        }
        // countries is static, so every adapter shares it and the newest constructor overwrites
        // it. When the previous array is at least as long as the list, toArray fills it in place
        // and sets the slot after the last name to null, otherwise it allocates a new array.
        countries = countryNames.toArray(countries);


        LinearLayout layoutColors = activity.findViewById(R.id.bottom_sheet_dialog_color);
        // 5 is the hidden state
        BottomSheetBehavior.from(layoutColors).E(5);
        View blockDesign = activity.findViewById(R.id.block_view_design);
        blockDesign.setVisibility(View.GONE);
        callbacks = new ColorSwatchAdapter();
        RecyclerView recyclerColors = layoutColors.findViewById(R.id.color_picker_recyclerView);
        recyclerColors.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        recyclerColors.setAdapter(callbacks);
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
        // hidden below, never detached.
        buttonCamera.setOnClickListener(new SourceOneClickListener(this));
        backCameraButton.setOnClickListener(new ToggleClickListener(this));
        PackageManager pm = activity.getPackageManager();
        boolean hasCam = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA);
        if (hasCam) {
            buttonCamera.setVisibility(View.VISIBLE);
            backCameraButton.setVisibility(View.VISIBLE);
        } else {
            buttonCamera.setVisibility(View.GONE);

            backCameraButton.setVisibility(View.GONE);
        }

         titleBottom.setText(R.string.edit_business_card);

        bottomSheetBehaviorScanView.s(new BottomSheetHideCallback(viewMask));

        buttonGallery.setOnClickListener(new SourceTwoClickListener(this));
        backGalleryButton.setOnClickListener(new SettingsClickListener(this));
        viewMask.setOnClickListener(new FolderRefreshClickListener(this));

        okScan.setOnClickListener(new ColorDialogClickListener(this));
        hideBottomSheet();

    }

    /**
     * Only states 3 and 4 start the scanner, with request codes 122 and 123; any other state does
     * nothing. The result arrives in the activity's onActivityResult, not in this adapter.
     */
    public static void openScanner(CardAdapter adapter, int state) {
        Intent intent = new Intent(adapter.activity, ScanActivity.class);
        intent.putExtra("state", state);
        if (state == 3) adapter.activity.startActivityForResult(intent, 122);
        else if (state == 4) adapter.activity.startActivityForResult(intent, 123);
    }

    public static void openGallery(CardAdapter adapter, int requestCode) {
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("image/*");
        adapter.activity.startActivityForResult(galleryIntent, requestCode);
    }

    /**
     * newSnapshot is a one-element array so the spinner listener and the OK listener share the
     * same mutable selection value.
     */
    public static void showChangeDialog(CardAdapter adapter, TextView textView, ImageView dl, int oldPosition) {
        final int[] newSnapshot = new int[1];
        final Spinner spinner;
        LayoutInflater inflater = adapter.activity.getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.alert_dialog_change, null);
        AlertDialog alertDialog = new AlertDialog.Builder(adapter.activity).create();
        spinner =
                alertLayout.findViewById(R.id.office_spinner_change);
        alertDialog.setTitle(R.string.change_label);
        // Not cancelable, so back or an outside tap cannot close it; only the two buttons end the
        // dialog.
        alertDialog.setCancelable(false);
        EditText otherEdit = alertLayout.findViewById(R.id.other_edit_text);


        alertDialog.setButton(Dialog.BUTTON_POSITIVE,
                adapter.activity.getString(R.string.ok),

                new CategoryPickerClickListener(adapter, oldPosition, newSnapshot, textView, dl, otherEdit));
        alertDialog.setButton(Dialog.BUTTON_NEGATIVE, "Cancel", new AlertDialogDismissListener(alertDialog));

        alertDialog.setView(alertLayout);
        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(adapter.activity, R.array.office_array, android.R.layout.simple_spinner_item);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new CategorySpinnerListener2(adapter, newSnapshot, otherEdit));
        alertDialog.show();
    }

    /**
     * Assumes the layout's children are RelativeLayouts that each hold a show_o_radio button, in
     * the same order as categories. j must be a valid index into categories, or get(j) throws.
     */
    public static void selectRadio(CardAdapter cardAdapter, LinearLayout layout, int j) {

        for (int i = 0; i < layout.getChildCount(); i++) {

            RelativeLayout linearLayout = (RelativeLayout) layout.getChildAt(i);
            RadioButton radioButton = linearLayout.findViewById(R.id.show_o_radio);
            // Button j is skipped, not checked, so its current state is left as it is.
            if (i == j) continue;
            radioButton.setChecked(false);

        }

        for (CardFormState formFields : cardAdapter.categories) {
            formFields.selected = false;
        }
        // After this, exactly one entry, j, has selected set to true.
        CardFormState formFields = cardAdapter.categories.get(j);
        formFields.selected = true;


        if (cardAdapter.card != null) {
            if (!cardAdapter.categories.isEmpty()) {
                // Only entry j is selected, so the card is updated and notified once.
                for (CardFormState formFields2 : cardAdapter.categories) {
                    if (formFields2.selected) {
                        cardAdapter.card.selectedCategory = formFields2;
                        cardAdapter.notifyCardChanged();
                    }
                }
            }
        }
    }

    /**
     * A positive angle turns clockwise on screen, and width and height swap, so 800x600 becomes
     * 600x800. A new bitmap is returned, and filtering smooths the resampled pixels.
     */
    public static Bitmap rotateBitmap(CardAdapter adapter, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return bitmap;
    }

    /**
     * The image is written to the same file on every call, so each call overwrites the previous
     * one.
     */
    public static void launchFullEditor(CardAdapter adapter, Bitmap bitmap, boolean circular, int requestCode, boolean locked, boolean glassify) {
        Uri backUri = null;

        Intent intentResult = new Intent(adapter.activity, NewCardEditFullActivity.class);
        try {
            File cachePath = new File(adapter.activity.getApplicationContext().getFilesDir(), "scancard");
            if (!(cachePath.exists())) {
                cachePath.mkdir();
            }
            File file = new File(cachePath, "processed.png");
            if (!(file.exists())) {
                file.createNewFile();
            }
            FileOutputStream stream = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
            stream.close();

            backUri = FileProvider.b(adapter.activity.getApplicationContext(), file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<Uri> bitmapUri = new ArrayList<>();
        // The same URI goes in twice, so both entries point at the one saved file.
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
     * Offers four preset designs that differ from the current card. If buildContacts() returns
     * null, nothing is offered and the loading layout stays visible.
     */
    public static void populateCardOptions(CardAdapter adapter) throws CloneNotSupportedException {
        ImageView buttonDesign = adapter.activity.findViewById(R.id.design_button);
        ImageView buttonColor = adapter.activity.findViewById(R.id.color_button);
        ImageView buttonFont = adapter.activity.findViewById(R.id.font_button);

        buttonDesign.setVisibility(View.GONE);
        buttonColor.setVisibility(View.GONE);
        buttonFont.setVisibility(View.GONE);
        TextView textView = adapter.activity.findViewById(R.id.select_design_text_view);
        textView.setVisibility(View.VISIBLE);

        LinearLayout loadingLayout = adapter.activity.findViewById(R.id.loading_layout);
        loadingLayout.setVisibility(View.VISIBLE);
        Contacts cloned = adapter.buildContacts();

        // Each preset has four fonts and four styles, matched by index: style i applies to font i.
        ArrayList<String> fontList1 = new ArrayList<>();
        fontList1.add("sans-serif");
        fontList1.add("sans-serif");
        fontList1.add("sans-serif");
        fontList1.add("sans-serif-condensed");
        ArrayList<String> styleList1 = new ArrayList<>();
        // Styles are stored as the text of Typeface constants, with NORMAL 0, BOLD 1, ITALIC 2 and
        // BOLD_ITALIC 3.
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


        // Each color list has seven entries, stored as the decimal text of the ARGB int. A
        // six-digit code gets full alpha, so #FFFFFF becomes "-1" and #EEEEEE becomes "-1118482".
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

            // A type outside 0 to 4 matches no case, so the list stays empty and no designs are
            // shown.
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

            RecyclerView recyclerView = adapter.activity.findViewById(R.id.edit_recycler_view);
            ContactsAdapter contactsAdapter = new ContactsAdapter(adapter.activity);
            recyclerView.setAdapter(contactsAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(adapter.activity));
            contactsAdapter.groupAndSetContacts(contactsList);
            contactsAdapter.choosing = true;
            contactsAdapter.selectionListener = new ContactsLoadCallback(adapter, buttonDesign, buttonColor, buttonFont, textView, contactsAdapter, loadingLayout, recyclerView);
            // When a card adapter exists, it is switched to choosing mode with its own listener,
            // so a pick from either list is handled.
            if (adapter.card != null) {
                adapter.card.choosing = true;
                adapter.card.selectionListener = new PreviewLoadCallback(adapter, textView, buttonDesign, buttonColor, buttonFont, loadingLayout, recyclerView);
            }
            // The loading layout is hidden only on this path.
            loadingLayout.setVisibility(View.GONE);

        }
    }
}
