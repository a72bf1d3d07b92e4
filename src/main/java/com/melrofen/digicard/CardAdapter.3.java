package com.melrofen.digicard;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.DataConverter;
import app.listeners.CardImageTarget;
import app.listeners.BitmapImageTarget;
import helpers.Section;
import app.listeners.UploadBackgroundClickListener;
import app.listeners.UploadClickListener;
import app.listeners.FrontImageClickListener;
import app.listeners.BackImageClickListener;
import app.listeners.FrontCardResetListener;
import app.listeners.BackCardResetListener;
import app.listeners.SaveBitmapTarget;
import app.listeners.CardImageLoadTarget;
import app.listeners.ShowBottomSheetClickListener;
import app.listeners.SaveCardImageClickListener;
import app.listeners.BackgroundColorClickListener;
import app.listeners.CardUtils;
import app.listeners.CardImageSaveClickListener;
import app.listeners.CardBackgroundColorClickListener;
import helpers.FontStyleAdapter;
import app.listeners.CardFormState;
import app.listeners.BitmapSaveCallback;
import app.listeners.CardColor1ClickListener;
import app.listeners.ImageLoadCallback;
import app.listeners.CardColor2ClickListener;
import app.listeners.FontItem;
import app.listeners.CardColor3ClickListener;
import app.listeners.IconColorClickListener;
import app.listeners.IconColorFiveListener;
import app.listeners.IconColorSixListener;

import util.ColorCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * This RecyclerView adapter binds one contact's card into the editor screen. Its public fields are
 * read and written by the listener and target classes, which are handed this adapter.
 */
public final class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public CardListener callbacks;
    public final Activity activity;
    public final boolean editable;
    public ArrayList<FontItem> cardFields;
    public Contacts contact;
    public String category;
    public FontStyleAdapter callback;
    public ArrayList<CardFormState> categories;
    public ArrayList<String> emails;
    public ArrayList<String> emailLabels;
    public ArrayList<String> webAddresses;
    public ArrayList<String> webLabels;
    public ArrayList<String> mobiles;
    public ArrayList<String> mobileLabels;
    public ArrayList<Section> items;

    public Bitmap bitmap;

    public ContactsAdapter card;

    /**
     * Starts as an empty array, so code reading it before it is filled sees zero entries rather
     * than null.
     */
    public static String[] countries = new String[0];

    // Fills the card's field lists from the contact, wires up the tool buttons and editor panels,
    // and loads the saved card images.
    public final void bindCard(ArrayList<Section> items, Contacts contact, boolean alreadySaved) {
        this.items = items;
        // Only editable cards are normalised. The setters change the passed-in contact object, so
        // the caller sees the camel-cased name, title, profession and company.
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

        // alreadySaved skips only the front image and logo restore. The photo, back image, buttons
        // and field lists are still set up on every call.
        if (!alreadySaved) {
            // getId() is checked for null before unboxing in the comparison. Ids of zero or below
            // skip all file lookups and only initialise colours.
            if (contact.getId() != null && this.contact.getId() > 0) {
                // The front file name depends on card type. For id 12, type 5 uses "frontl_12.png"
                // and any other type uses "front_12.png".
                if (this.contact.getCardType() != 5) {
                    name = "front_" + this.contact.getId();
                } else {
                    name = "frontl_" + this.contact.getId();
                }

                File assetFolder = new File(this.activity.getApplicationContext().getFilesDir(), "assetFolder");
                if (assetFolder.exists()) {
                    File file = new File(assetFolder, name + ".png");
                    // When no front file is stored, the logo is decoded and saved instead. card is
                    // dereferenced here without a null check, so it must be set before binding a
                    // contact with a positive id.
                    if (!file.exists()) {
                        CardUtils.saveLogo(CardUtils.decodeBitmap(this.contact.getLogo()),
                                this.activity.getApplicationContext().getFilesDir());
                        initColorsAndLogo();
                        card.logoPending = true;
                        notifyCardChanged();
                        notifyDataSetChanged();
                    } else {
                        // The stored front PNG is loaded and handed to SaveBitmapTarget along with
                        // this adapter. The caps are 640 by 640.
                        int maxW = 640, maxH = 640;
                        com.bumptech.glide.f_2 request = com.bumptech.glide.b_2.f(this.activity).i();
                        request.X = file;
                        request.Z = true;
                        ((com.bumptech.glide.f_2) ((com.bumptech.glide.f_2) ((com.bumptech.glide.f_2) request.i(maxW, maxH))
                                .f(t2.l_2.a)).p()).w(new SaveBitmapTarget(this));
                    }
                } else {
                    CardUtils.saveLogo(CardUtils.decodeBitmap(this.contact.getLogo()),
                            this.activity.getApplicationContext().getFilesDir());
                    initColorsAndLogo();
                    card.logoPending = true;
                    notifyCardChanged();
                    notifyDataSetChanged();
                }
            } else {
                // Without a positive id, no files are read or written. Only colours are set up and
                // the views refreshed.
                initColorsAndLogo();
                notifyDataSetChanged();
                notifyCardChanged();
            }
        }

        // The photo is loaded only when assetFolder and photo_<id>.png both exist. Otherwise
        // nothing is loaded and no refresh is triggered on this path.
        if (contact.getId() != null && this.contact.getId() > 0) {
            name = "photo_" + this.contact.getId();
            File assetFolder = new File(this.activity.getApplicationContext().getFilesDir(), "assetFolder");
            if (assetFolder.exists()) {
                File file = new File(assetFolder, name + ".png");
                if (file.exists()) {
                    int maxW = 640, maxH = 640;
                    com.bumptech.glide.f_2 request = com.bumptech.glide.b_2.f(this.activity).i();
                    request.X = file;
                    request.Z = true;
                    ((com.bumptech.glide.f_2) ((com.bumptech.glide.f_2) ((com.bumptech.glide.f_2) request.i(maxW, maxH))
                            .f(t2.l_2.a)).p()).w(new ImageLoadCallback(this));
                }
            }
        } else {
            notifyDataSetChanged();
        }

        if (this.contact != null && this.contact.getId() != null && this.contact.getId() > 0) {
            // Only type-5 cards read front_ and back_ images and wire the two save buttons here.
            if (this.contact.getCardType() == 5) {
                upload_button = activity.findViewById(com.melrofen.digicard.R.id.logo_crop_button);
                upload_button_back = activity.findViewById(com.melrofen.digicard.R.id.logo_rotate_button);

                name = "front_" + this.contact.getId();
                folder = new File(this.activity.getApplicationContext().getFilesDir(), "assetFolder");
                if (folder.exists()) {
                    File file = new File(folder, name + ".png");
                    // If front_<id>.png is missing, the logo bitmap is written with saveFront and
                    // the nested adapter is refreshed.
                    if (!file.exists()) {
                        CardUtils.saveFront(CardUtils.decodeBitmap(this.contact.getLogo()),
                                this.activity.getApplicationContext().getFilesDir());
                        refreshNestedAdapter();
                        notifyDataSetChanged();
                    } else {
                        int maxW = 640, maxH = 640;
                        com.bumptech.glide.f_2 request = com.bumptech.glide.b_2.f(this.activity).i();
                        request.X = file;
                        request.Z = true;
                        ((com.bumptech.glide.f_2) ((com.bumptech.glide.f_2) ((com.bumptech.glide.f_2) request.i(maxW, maxH))
                                .f(t2.l_2.a)).p()).w(new CardImageLoadTarget(this));
                    }
                } else {
                    CardUtils.saveFront(CardUtils.decodeBitmap(this.contact.getLogo()),
                            this.activity.getApplicationContext().getFilesDir());
                    refreshNestedAdapter();
                    notifyDataSetChanged();
                }

                // The save listeners are handed editFolder, while the images above are read from
                // assetFolder.
                folder = new File(this.activity.getApplicationContext().getFilesDir(), "editFolder");
                upload_button.setOnClickListener(new SaveCardImageClickListener(this, folder));
                upload_button_back.setOnClickListener(new CardImageSaveClickListener(this, folder));

                name = "back_" + contact.getId();
                folder = new File(this.activity.getApplicationContext().getFilesDir(), "assetFolder");
                if (folder.exists()) {
                    File file = new File(folder, name + ".png");
                    if (file.exists()) {
                        int maxW = 640, maxH = 640;
                        com.bumptech.glide.f_2 request = com.bumptech.glide.b_2.f(this.activity).i();
                        request.X = file;
                        request.Z = true;
                        ((com.bumptech.glide.f_2) ((com.bumptech.glide.f_2) ((com.bumptech.glide.f_2) request.i(maxW, maxH))
                                .f(t2.l_2.a)).p()).w(new BitmapSaveCallback(this));
                    }
                }
            }
        }

        // The views are looked up again so both card types share the visibility setup below. For
        // type 5, the listeners set above stay attached.
        upload_button = this.activity.findViewById(com.melrofen.digicard.R.id.logo_crop_button);
        upload_button_back = this.activity.findViewById(com.melrofen.digicard.R.id.logo_rotate_button);
        ImageView design_button = this.activity.findViewById(com.melrofen.digicard.R.id.design_button);
        ImageView color_button = this.activity.findViewById(com.melrofen.digicard.R.id.color_button);
        ImageView font_button = this.activity.findViewById(com.melrofen.digicard.R.id.font_button);
        ImageView turn_button = this.activity.findViewById(com.melrofen.digicard.R.id.turn_button);
        ImageView upload_button_front = this.activity.findViewById(com.melrofen.digicard.R.id.upload_button);
        LinearLayout front_text = this.activity.findViewById(com.melrofen.digicard.R.id.text_font_1);
        LinearLayout back_text = this.activity.findViewById(com.melrofen.digicard.R.id.text_font_2);
        LinearLayout time_text = this.activity.findViewById(com.melrofen.digicard.R.id.text_font_3);
        LinearLayout text_4 = this.activity.findViewById(com.melrofen.digicard.R.id.text_font_4);

        if (this.contact != null) {
            // Type 5 shows the image upload tools and hides the design, colour and font tools.
            // Every other type gets the reverse.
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
                        // If populateCardOptions throws CloneNotSupportedException, the trace is
                        // printed and the click has no further effect.
                        try {
                            populateCardOptions(CardAdapter.this);
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                    }
                });

                color_button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        // The colour panel hides the three tool buttons. The ok button's
                        // ShowBottomSheetClickListener is given them so it can bring them back.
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

                        ImageView design_button = activity.findViewById(com.melrofen.digicard.R.id.design_button);
                        ImageView color_button = activity.findViewById(com.melrofen.digicard.R.id.color_button);
                        ImageView font_button = activity.findViewById(com.melrofen.digicard.R.id.font_button);

                        ImageView ok_button_tool = activity.findViewById(com.melrofen.digicard.R.id.ok_button_tool);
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
                        // Type 3 uses a single background button with its own listener. Other
                        // types show the swatch layout, and the single button's listener is
                        // cleared so one left from an earlier type-3 binding cannot fire.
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
                        // This replaces whatever listener the colour panel put on the ok button.
                        // Whichever panel was opened last decides what ok does.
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
                front_text.setOnClickListener(new TextFont1ClickListener(CardAdapter.this, design_button, color_button, font_button));
                back_text.setOnClickListener(new TextFont2ClickListener(CardAdapter.this, design_button, color_button, font_button));
                time_text.setOnClickListener(new TextFont3ClickListener(CardAdapter.this, design_button, color_button, font_button));
                text_4.setOnClickListener(new TextFont4ClickListener(CardAdapter.this, design_button, color_button, font_button));
            } else {
                upload_button.setVisibility(View.VISIBLE);
                upload_button_back.setVisibility(View.VISIBLE);
                upload_button_front.setVisibility(View.VISIBLE);

                // The flip button appears only when back_<id>.png exists in assetFolder.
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
                        // The flip is signalled by a flag on ContactsAdapter followed by a full
                        // refresh. card must be non-null by the time this is clicked.
                        ContactsAdapter blockAdapter = card;
                        blockAdapter.flipPending = true;
                        blockAdapter.notifyDataSetChanged();
                    }
                });

                design_button.setVisibility(View.GONE);
                color_button.setVisibility(View.GONE);
                font_button.setVisibility(View.GONE);

                upload_button_front.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageView delete_button_front = activity.findViewById(com.melrofen.digicard.R.id.delete_button_front);
                        ImageView rotate_button_front = activity.findViewById(com.melrofen.digicard.R.id.rotate_button_front);
                        ImageView crop_button_front = activity.findViewById(com.melrofen.digicard.R.id.crop_button_front);
                        ImageView rotate_button_back = activity.findViewById(com.melrofen.digicard.R.id.rotate_button_back);
                        ImageView crop_button_back = activity.findViewById(com.melrofen.digicard.R.id.crop_button_back);
                        ImageView delete_button_back = activity.findViewById(com.melrofen.digicard.R.id.delete_button_back);
                        // Inside this handler, upload_button_front and upload_button_back name the
                        // card image views, not the upload buttons of the outer method.
                        ImageView upload_button_front = activity.findViewById(com.melrofen.digicard.R.id.card_image_view_front);
                        CardView card_view_front = activity.findViewById(com.melrofen.digicard.R.id.card_view_front);

                        ImageView upload_button_back = activity.findViewById(com.melrofen.digicard.R.id.card_image_view_back);
                        CardView card_view_back = activity.findViewById(com.melrofen.digicard.R.id.card_view_back);

                        TextView front_text = activity.findViewById(com.melrofen.digicard.R.id.front_text_view);
                        TextView back_text = activity.findViewById(com.melrofen.digicard.R.id.back_text_view);

                        // editFolder is created on first use. If mkdir fails, the image views and
                        // tints are left as they were, but the listeners are still attached and
                        // the sheet still opens.
                        File folder = new File(CardAdapter.this.activity.getApplicationContext().getFilesDir(), "editFolder");
                        boolean success = folder.exists();
                        if (!success) {
                            success = folder.mkdir();
                        }
                        if (success) {
                            File file = new File(folder, "front.png");
                            File file_back = new File(folder, "back.png");
                            // A stored front.png turns the front tools to the active tint, hides
                            // the placeholder text and loads the image. Without it, the tools get
                            // the passive tint, the image is cleared and the placeholder text
                            // shows.
                            if (file.exists()) {
                                delete_button_front.setImageTintList(ColorCompat.getColorStateList(activity,
                                        com.melrofen.digicard.R.color.header_color));
                                rotate_button_front.setImageTintList(ColorCompat.getColorStateList(activity,
                                        com.melrofen.digicard.R.color.header_color));
                                crop_button_front.setImageTintList(ColorCompat.getColorStateList(activity,
                                        com.melrofen.digicard.R.color.header_color));
                                front_text.setVisibility(View.GONE);
                                com.bumptech.glide.f_2 request = com.bumptech.glide.b_2.f(activity).i();
                                request.X = file;
                                request.Z = true;
                                ((com.bumptech.glide.f_2) ((com.bumptech.glide.f_2) request.f(t2.l_2.a)).p())
                                        .w(new CardImageTarget(upload_button_front, card_view_front));

                            } else {
                                delete_button_front.setImageTintList(ColorCompat.getColorStateList(activity,
                                        com.melrofen.digicard.R.color.icon_color_passive));
                                rotate_button_front.setImageTintList(ColorCompat.getColorStateList(activity,
                                        com.melrofen.digicard.R.color.icon_color_passive));
                                crop_button_front.setImageTintList(ColorCompat.getColorStateList(activity,
                                        com.melrofen.digicard.R.color.icon_color_passive));
                                upload_button_front.setImageBitmap(null);
                                // CardView elevation is given in pixels, not dp.
                                card_view_front.setCardElevation(4);
                                front_text.setVisibility(View.VISIBLE);
                            }
                            if (file_back.exists()) {
                                delete_button_back.setImageTintList(ColorCompat.getColorStateList(activity,
                                        com.melrofen.digicard.R.color.header_color));
                                rotate_button_back.setImageTintList(ColorCompat.getColorStateList(activity,
                                        com.melrofen.digicard.R.color.header_color));
                                crop_button_back.setImageTintList(ColorCompat.getColorStateList(activity,
                                        com.melrofen.digicard.R.color.header_color));
                                back_text.setVisibility(View.GONE);
                                com.bumptech.glide.f_2 request = com.bumptech.glide.b_2.f(activity).i();
                                request.X = file_back;
                                request.Z = true;
                                ((com.bumptech.glide.f_2) ((com.bumptech.glide.f_2) request.f(t2.l_2.a)).p())
                                        .w(new BitmapImageTarget(upload_button_back, card_view_back));

                            } else {
                                delete_button_back.setImageTintList(ColorCompat.getColorStateList(activity,
                                        com.melrofen.digicard.R.color.icon_color_passive));
                                rotate_button_back.setImageTintList(ColorCompat.getColorStateList(activity,
                                        com.melrofen.digicard.R.color.icon_color_passive));
                                crop_button_back.setImageTintList(ColorCompat.getColorStateList(activity,
                                        com.melrofen.digicard.R.color.icon_color_passive));
                                upload_button_back.setImageBitmap(null);
                                card_view_back.setCardElevation(4);
                                back_text.setVisibility(View.VISIBLE);
                            }
                        }
                        crop_button_back.setOnClickListener(new UploadBackgroundClickListener(CardAdapter.this));
                        crop_button_front.setOnClickListener(new UploadClickListener(CardAdapter.this));
                        rotate_button_front.setOnClickListener(new FrontImageClickListener(CardAdapter.this));
                        rotate_button_back.setOnClickListener(new BackImageClickListener(CardAdapter.this));
                        delete_button_front.setOnClickListener(new FrontCardResetListener(CardAdapter.this));
                        delete_button_back.setOnClickListener(new BackCardResetListener(CardAdapter.this));

                        // BottomSheetBehavior.from throws IllegalArgumentException unless
                        // scanner_bottom sits directly inside a CoordinatorLayout.
                        BottomSheetBehavior mBottomSheetBehaviorABC2 = BottomSheetBehavior.from((LinearLayout) activity
                                .findViewById(com.melrofen.digicard.R.id.scanner_bottom));

                        activity.findViewById(com.melrofen.digicard.R.id.block_main).setVisibility(View.VISIBLE);

                        mBottomSheetBehaviorABC2.E(3);
                    }
                });
            }
        }

        // A null or empty stored string gives an empty list rather than going through the
        // converter.
        if (contact.getEmail() != null && !contact.getEmail().isEmpty()) {
            emails = DataConverter.convertStringToList(contact.getEmail());

        } else {
            emails = new ArrayList<>();
        }
        // The first address becomes the default, or "" when there is none. When card is null, no
        // defaults are written.
        if (card != null) {
            if (!emails.isEmpty()) {
                card.defaultMail = emails.get(0);
            } else {
                card.defaultMail = "";
            }
        }
        // Without stored labels, each email gets a "0" label so the two lists line up by index.
        // For example, 3 emails become ["0","0","0"]. Stored labels are not checked against the
        // email count.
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
        // Web labels follow the same "0" padding rule as email labels.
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
        // Mobile labels follow the same "0" padding rule as email labels.
        if (contact.getMobileLabel() != null && !contact.getMobileLabel().isEmpty()) {
            mobileLabels = DataConverter.convertStringToList(contact.getMobileLabel());
        } else {
            mobileLabels = new ArrayList<>();
            for (int i = 0; i < mobiles.size(); i++) {
                mobileLabels.add("0");
            }
        }

        // Categories are rebuilt from scratch on every bind, so earlier form state is dropped.
        this.categories = new ArrayList<>();

        // With a category count of zero, the list stays empty. A negative count also builds
        // nothing, because the loop does not run.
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
            // The padded list is written back into the contact itself, so the caller's object
            // changes even if nothing else is saved.
            contact.setOtherValues(DataConverter.convertListToString(convertedValues));

            int addressStartIndex = 0, phoneStartIndex = 0, faxStartIndex = 0;

            // Every per-category list below is read by index i, so convertedAddressNumber,
            // convertedOtherCategories, convertedValues, convertedPhoneNumbers and
            // convertedFaxNumbers must each hold at least getCategoryNumber() entries, or get()
            // throws IndexOutOfBoundsException. Integer.parseInt throws NumberFormatException on
            // any entry that is not a plain integer.
            for (int i = 0; i < contact.getCategoryNumber(); i++) {
                CardFormState cardFormState = new CardFormState();
                // Address names are consumed in order, but only by categories whose address number
                // is not "0". For example, numbers ["1","0","1"] with names [A,B] give category 0
                // A, category 1 no name, and category 2 B.
                if (!convertedAddressNumber.get(i).equals("0")) {
                    cardFormState.name = convertedAddressName.get(addressStartIndex);
                    addressStartIndex++;
                }
                // getShowOn() is 1-based. A showOn of 2 marks category index 1, and 0 or any
                // out-of-range value marks none.
                cardFormState.done = i == contact.getShowOn() - 1;
                cardFormState.setModeWithValue(Integer.parseInt(convertedOtherCategories.get(i)),
                        convertedValues.get(i));

                // Phone names are stored flat for all categories, and each category takes its next
                // phoneNumbers entries. For example, counts ["2","0","1"] with names [a,b,c] give
                // [a,b], nothing, [c], and phoneStartIndex goes 0, 2, 2, 3. Counts that add up to
                // more than the stored names make subList throw.
                int phoneNumbers = Integer.parseInt(convertedPhoneNumbers.get(i));
                // If no phone names are stored, the index is not advanced and this category's
                // names and emails keep their CardFormState defaults, whatever its count says.
                if (!convertedPhoneNames.isEmpty() && phoneNumbers != 0) {
                    List<String> phoneList = convertedPhoneNames.subList(phoneStartIndex,
                            phoneStartIndex + phoneNumbers);
                    // Copying into new lists keeps the state independent of the subList views,
                    // which are backed by the converted lists.
                    cardFormState.names = new ArrayList<>(phoneList);
                    phoneStartIndex = phoneStartIndex + phoneNumbers;
                    if (!convertedPhoneLabels.isEmpty()) {
                        // Labels are cut from the same range the names just used, so a non-empty
                        // label list must be at least as long as the names. If no labels are
                        // stored at all, each phone gets a "0" label instead.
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
                // Fax entries follow the same flat layout and slicing as phones, with their own
                // running index.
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

        // At most one category can be done, because only one index equals showOn - 1. When none is
        // done, card.previewData keeps whatever it held before.
        if (card != null && !this.categories.isEmpty()) {
            for (CardFormState stateIn : this.categories) {
                if (stateIn.done) card.previewData = stateIn;
            }
        }
        // This final refresh makes the lists and categories built above show even when no image
        // load was started.
        notifyDataSetChanged();
    }

}
