package com.melrofen.digicard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.w0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.BitmapTarget;
import app.listeners.BottomSheetVisibilityCallback;
import app.listeners.CardFormState;
import app.listeners.CardUtils;
import app.listeners.ColorPresetClickListener;
import app.listeners.CustomLabelDialogClickListener;
import app.listeners.DismissResetListener;
import app.listeners.FontItem;
import listeners.FontStyleAdapter;
import app.listeners.IntHolder;
import app.listeners.LabelDialogListener;
import app.listeners.ResetSpinnerClickListener;
import app.listeners.SeekBarController;
import app.listeners.SeekBarHandler;
import app.listeners.SeekBarProgressRunnable;
import app.listeners.SeekBarProgressRunnable2;
import app.listeners.SeekBarProgressUpdater;
import app.listeners.SpinnerCancelListener2;
import app.listeners.SpinnerResetCancelListener;
import app.listeners.ThumbSeekListener;

import com.bumptech.glide.b_2;
import com.bumptech.glide.f_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.DataConverter;

import g6.c8_2;

import k3.c_2;

import t2.l_2;

import java.io.File;
import java.util.ArrayList;

/**
 * This adapter holds the editing state for one contact's card. The static helpers take the adapter
 * explicitly and work on views of its activity.
 */
public final class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;

    public Bitmap bitmap;
    public ArrayList<CardFormState> categories;
    public ArrayList<FontItem> cardFields;
    public Contacts contact;
    public ArrayList<Integer> colorList;
    public ArrayList<String> mobiles;
    public ArrayList<IntHolder> items;
    public ContactsAdapter card;
    public String category;
    public FontStyleAdapter callback;

    public ColorSwatchAdapter callbacks;

    public static String[] countries = {};

    /**
     * This builds the swatch palette and loads the saved logo. The palette starts with white and
     * black, followed by rows of three entries per hue family.
     */
    public final void initColorsAndLogo()
    {
        colorList = new ArrayList<>();

        w0_2.d("#ffffff", colorList);
        w0_2.d("#000000",colorList);

        w0_2.d("#37474f", colorList);
        w0_2.d("#607d8b", colorList);
        w0_2.d("#90a4ae", colorList);

        w0_2.d("#424242", colorList);
        w0_2.d("#9e9e9e", colorList);
        w0_2.d("#e0e0e0", colorList);

        w0_2.d("#4e342e", colorList);
        w0_2.d("#795548", colorList);
        w0_2.d("#a1887f", colorList);

        w0_2.d("#d84315",colorList);

        w0_2.d("#ff5722",colorList);
        w0_2.d("#ff8a65",colorList);

        w0_2.d("#ef6c00", colorList);
        w0_2.d("#ff9800", colorList);
        w0_2.d("#ffb74d",colorList);

        w0_2.d("#ff8f00", colorList);
        w0_2.d("#ffc107", colorList);
        w0_2.d("#ffd54f",colorList);

        w0_2.d("#f9a825", colorList);
        w0_2.d("#ffeb3b", colorList);
        w0_2.d("#fff176",colorList);

        w0_2.d("#9e9d24", colorList);
        w0_2.d("#cddc39", colorList);
        w0_2.d("#dce775",colorList);

        w0_2.d("#558b2f", colorList);
        w0_2.d("#8bc34a", colorList);
        w0_2.d("#aed581",colorList);

        w0_2.d("#2e7d32", colorList);
        w0_2.d("#4caf50", colorList);
        w0_2.d("#81c784",colorList);

        w0_2.d("#00695c", colorList);
        w0_2.d("#009688", colorList);
        w0_2.d("#4db6ac", colorList);

        w0_2.d("#00838f", colorList);
        w0_2.d("#00bcd4", colorList);
        w0_2.d("#4dd0e1", colorList);

        w0_2.d("#0277bd", colorList);
        w0_2.d("#03a9f4", colorList);
        w0_2.d("#4fc3f7", colorList);

        w0_2.d("#1565c0", colorList);
        w0_2.d("#2196f3", colorList);
        w0_2.d("#64b5f6", colorList);

        w0_2.d("#283593", colorList);
        w0_2.d("#3f51b5", colorList);
        w0_2.d("#7986cb", colorList);

        w0_2.d("#4527a0", colorList);
        w0_2.d("#673ab7", colorList);
        w0_2.d("#9575cd", colorList);

        w0_2.d("#6a1b9a", colorList);
        w0_2.d("#9c27b0", colorList);
        w0_2.d("#ba68c8", colorList);

        w0_2.d("#ad1457", colorList);
        w0_2.d("#e91e63", colorList);
        w0_2.d("#f06292", colorList);

        w0_2.d("#c62828", colorList);
        w0_2.d("#f44336", colorList);
        w0_2.d("#e57373", colorList);

        // The list is handed over only after every entry has been added.
        callbacks.colors = colorList;
        callbacks.f();

        File direct = new File(activity.getApplicationContext().getFilesDir(), "editFolder");

        // The logo is loaded only when both editFolder and logo.png exist; otherwise the method
        // ends after setting the colors.
        if (direct.exists())
        {
            File logo = new File(direct, "logo.png");

            if(logo.exists())
            {
                // Load the saved logo file as a bitmap
                f_2<Bitmap> request = b_2.f(activity).i();
                request.X = logo;
                request.Z = true;
                request.i(640, 640)
                        .f(l_2.a)
                        .p()
                        .w(new BitmapTarget(this));
            }
        }
    }

    /**
     * ID 1 starts the picker with request code 120, and any other ID uses 121. The result handler
     * must tell the two images apart by these same codes.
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

    public static void showColorPicker(CardAdapter adapter, int red, int green, int blue, String colorName, int itemPos)
    {
        // These are one-element arrays so that every slider listener and the preset listener share
        // the same mutable red, green and blue values. A change made by one slider is then seen by
        // the others when the color is rebuilt.
        final int[] red_pos = {red};
        final int[] green_pos = {green};
        final int[] blue_pos = {blue};

        final LinearLayout linearLayout = adapter.activity.findViewById(R.id.bottom_sheet_dialog_color);
        final BottomSheetBehavior<LinearLayout> behaviorColor = BottomSheetBehavior.from(linearLayout);
        final View block = adapter.activity.findViewById(R.id.block_view_design);

        // The blocking view is shown before the sheet expands.
        block.setVisibility(View.VISIBLE);
        final TextView color_name = linearLayout.findViewById(R.id.color_picker_title);
        color_name.setText(colorName);

        final TextView redText = linearLayout.findViewById(R.id.red_text);
        final TextView greenText = linearLayout.findViewById(R.id.green_text);
        final TextView blueText = linearLayout.findViewById(R.id.blue_text);

        final AppCompatSeekBar red_seek = linearLayout.findViewById(R.id.red_seekBar);
        final AppCompatSeekBar green_seek = linearLayout.findViewById(R.id.green_seekBar);
        final AppCompatSeekBar blue_seek = linearLayout.findViewById(R.id.blue_seekBar);
        adapter.callbacks.colorListener = new ColorSeekListener(adapter, red_pos, green_pos, blue_pos, red_seek, green_seek, blue_seek, itemPos);

        // 255 matches the 0..255 channel range that Color.rgb expects.
        red_seek.setMax(255);
        // The starting progress is applied through post, so it runs only after this method has
        // returned and the maximum is already in place.
        red_seek.post(new SeekBarProgressRunnable(red_seek, red_pos));

        green_seek.setMax(255);
        green_seek.post(new SeekBarProgressRunnable2(green_seek, green_pos));

        blue_seek.setMax(255);
        blue_seek.post(new SeekBarProgressUpdater(blue_seek, blue_pos));

        red_seek.setOnSeekBarChangeListener(new ThumbSeekListener(adapter, redText, red_pos, green_pos, blue_pos, itemPos));
        green_seek.setOnSeekBarChangeListener(new SeekBarController(adapter, greenText, green_pos, red_pos, blue_pos, itemPos));
        blue_seek.setOnSeekBarChangeListener(new SeekBarHandler(adapter, blueText, blue_pos, red_pos, green_pos, itemPos));

        final ImageView pickColor = linearLayout.findViewById(R.id.pick_color);
        pickColor.setOnClickListener(new ColorPresetClickListener(adapter, red_pos, green_pos, blue_pos, itemPos));

        behaviorColor.s(new BottomSheetVisibilityCallback(block));
        behaviorColor.E(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Color.rgb packs the channels without clamping, so each value must stay within 0..255 or it
     * spills into the neighbouring channel. For example, rgb(255, 87, 34) gives 0xFFFF5722, which
     * is stored as the signed decimal string "-43230".
     */
    public static void applyColor(CardAdapter adapter, int red, int green, int blue, boolean isPreset, int itemPos)
    {
        final int color = Color.rgb(red, green, blue);
        final ArrayList<String> colors = DataConverter.convertStringToList(adapter.contact.getCardColors());

        // itemPos must be a valid index into the stored color list, or ArrayList.set throws
        // IndexOutOfBoundsException. The list is converted back to a string, so the contact keeps
        // the new value.
        colors.set(itemPos, String.valueOf(color));
        adapter.contact.setCardColors(DataConverter.convertListToString(colors));
        adapter.notifyCardChanged();

        // Only a preset pick closes the sheet and hides the blocking view; slider changes keep the
        // sheet open so the user can keep adjusting.
        if(isPreset)
        {
            final LinearLayout linearLayout = adapter.activity.findViewById(R.id.bottom_sheet_dialog_color);
            final BottomSheetBehavior<LinearLayout> behaviorColor = BottomSheetBehavior.from(linearLayout);

            behaviorColor.E(BottomSheetBehavior.STATE_HIDDEN);
            adapter.activity.findViewById(R.id.block_view_design).setVisibility(View.GONE);
        }
    }

    public static void showLabelDialog(CardAdapter adapter, Spinner spinner, ArrayAdapter adapter2, int ID, int adapterPos)
    {
        // The spinner goes back to its first entry before the dialog opens.
        spinner.setSelection(0);

        // With a null root, the layout params of the inflated root view are ignored.
        final View dialogView = adapter.activity.getLayoutInflater().inflate(R.layout.alert_dialog, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(adapter.activity).create();
        alertDialog.setTitle(R.string.custom_label_str);
        // Because the dialog is cancelable, back or an outside tap goes to the OnCancelListener
        // rather than the negative button. Both paths therefore get a listener.
        alertDialog.setCancelable(true);

        final EditText labelEditText = dialogView.findViewById(R.id.other_edit_text);
        labelEditText.setHint(R.string.label);

        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, adapter.activity.getString(R.string.ok),
                new CustomLabelDialogClickListener(adapter, labelEditText, spinner, adapter2, adapterPos, ID));

        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, adapter.activity.getString(R.string.cancel), new DismissResetListener(alertDialog, spinner));
        alertDialog.setOnCancelListener(new SpinnerResetCancelListener(spinner));
        alertDialog.setView(dialogView);
        alertDialog.show();
    }

    /**
     * This is the same dialog as showLabelDialog, except that listPos is also passed to the
     * positive listener.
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

        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, adapter.activity.getString(R.string.cancel), new ResetSpinnerClickListener(alertDialog, spinner));
        alertDialog.setOnCancelListener(new SpinnerCancelListener2(spinner));
        alertDialog.setView(dialogView);
        alertDialog.show();
    }

    public final void refreshNestedAdapter()
    {
        // card can still be null if it has not been assigned yet, so the call is skipped.
        if(card != null) {
            card.f();
        }
    }

    /**
     * The cropped bitmap is saved first and then read back from editFolder/back.png. The view
     * changes only if that folder and file exist after saving; otherwise nothing on screen is
     * updated.
     */
    public final void setBackImage(Bitmap cropped)
    {
        final ImageView rotateBack = activity.findViewById(R.id.rotate_button_back);
        final ImageView cropBack = activity.findViewById(R.id.crop_button_back);
        final ImageView deleteBack = activity.findViewById(R.id.delete_button_back);
        final ImageView back = activity.findViewById(R.id.card_image_view_back);
        final CardView backCard = activity.findViewById(R.id.card_view_back);

        CardUtils.saveBack(cropped, activity.getApplicationContext().getFilesDir());

        File direct = new File(activity.getApplicationContext().getFilesDir(), "editFolder");
        final TextView back_image_text = activity.findViewById(R.id.back_text_view);

        if(direct.exists())
        {

            File back_pic = new File(direct, "back.png");

            if(back_pic.exists()) {

                // Load the saved back image file as a bitmap
                f_2<Bitmap> request = b_2.f(activity).i();
                request.X = back_pic;
                request.Z = true;
                request.f(l_2.a)
                        .p()
                        .w(new c_2<Bitmap>()
                        {
                            @Override
                            public void b(Object resource) {
                                    // This local shadows the method parameter; it is the bitmap
                                    // decoded from the saved file.
                                    final Bitmap cropped = (Bitmap) resource;
                                    back_image_text.setVisibility(View.GONE);

                                    deleteBack.setImageTintList(c8_2.b(activity, R.color.header_color));
                                    rotateBack.setImageTintList(c8_2.b(activity, R.color.header_color));
                                    cropBack.setImageTintList(c8_2.b(activity, R.color.header_color));

                                    // Portrait images are fitted inside the card with no
                                    // elevation. Square and landscape images fall to the else
                                    // branch and are stretched with FIT_XY at elevation 4.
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
                            public void h(Drawable placeholder)
                            {

                            }
                        });
            }
        }
    }

    /**
     * This mirrors setBackImage, but uses the front views and editFolder/front.png.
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
                f_2<Bitmap> request = b_2.f(activity).i();
                request.X = front_pic;
                request.Z = true;
                request.f(l_2.a)
                        .p()
                        .w(new c_2<Bitmap>()
                        {
                            @Override
                            public void b(Object resource) {

                                    final Bitmap cropped = (Bitmap) resource;
                                    front_image_text.setVisibility(View.GONE);

                                    deleteFront.setImageTintList(c8_2.b(activity, R.color.header_color));
                                    rotateFront.setImageTintList(c8_2.b(activity, R.color.header_color));
                                    cropFront.setImageTintList(c8_2.b(activity, R.color.header_color));

                                    // Portrait images get FIT_CENTER and no elevation. A square
                                    // image counts as landscape here.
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
                            public void h(Drawable placeholder) {

                            }
                        });
            }
        }
    }
}
