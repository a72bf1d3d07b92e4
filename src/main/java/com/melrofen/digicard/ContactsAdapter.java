/*
 * Adapts a list of contacts to a RecyclerView, showing each one as a styled card, a stored card
 * image or a compact list row, depending on viewMode and the contact's card type.
 * groupAndSetContacts builds the shown list: profile cards and favorites come first, and header
 * entries of card type 10 are inserted wherever the sort key changes. Binding then reads each
 * entry's colors, fonts and per-category details. All holders share one selection state that
 * clicks toggle and binds redraw as check marks. A scroll listener keeps the label above the list
 * in step with the first visible row, and saveSignature stores a text signature in preferences.
 */
package com.melrofen.digicard;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;

import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.DataConverter;

import app.listeners.CardAddress;
import app.listeners.CardFormState;
import app.listeners.CardUtils;
import app.listeners.ContactsGroupSpinnerListener;
import app.listeners.RateLimitErrorConsumer;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class ContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Told after every selection change made by a click or long click. It may stay null, and every
     * call site checks for that before calling it.
     */
    public SelectionListener selectionListener;
    /**
     * Set by the owner. When non-null it must be a CardListFragment, because groupAndSetContacts
     * and the scroll listener cast it to that type. Whether it is set also decides if
     * groupAndSetContacts builds sections or shows the list as given.
     */
    public ListHost host;
    /**
     * Context for resources, preferences, Glide requests, file paths and starting
     * DetailedCardActivity. The zoom click on image cards casts it to DetailedCardActivity, so in
     * asset mode it must be one.
     */
    public final Activity activity;
    /**
     * The rows currently shown, including the header entries with card type 10 that
     * groupAndSetContacts inserts. While it is null, getItemCount reports zero and
     * onBindViewHolder binds nothing.
     */
    public List<Contacts> contacts;
    /**
     * Raw list of the profile cards (getProfile() == 1) found by the last groupAndSetContacts call
     * with a host. Its first entry is what saveSignature receives.
     */
    public ArrayList pinnedCards;
    /**
     * 0 shows the styled card layouts picked by each contact's card type. Any other value shows
     * compact list rows (view type 100), with header entries still using type 10. setViewMode
     * changes it and rebinds every row.
     */
    public int viewMode;
    /**
     * While true, a plain click records the tapped contact in selectedContact instead of toggling
     * selection or opening details, and long clicks do nothing. It also makes bindCardDetails
     * reload the logo from editFolder on every bind.
     */
    public boolean choosing;
    /**
     * When true, adding a card first empties selectedCards, so at most one card stays checked. The
     * whole list is then rebound so the previously checked row loses its mark.
     */
    public boolean singleSelect;
    /**
     * Number of leading rows in the profile and favorites blocks, headers included, as counted by
     * groupAndSetContacts. The scroll listener treats a favorite at an index below this as part of
     * the favorites block.
     */
    public int pinnedCount;
    /**
     * Preview mode binds from the form being edited rather than the stored contact. Card images
     * come from editFolder as front or back, the logo from editFolder/logo.png, and the contact
     * lines from the default strings and previewData.
     */
    public boolean previewMode;
    /**
     * In preview mode, the logo file is loaded only on a bind that finds this true, and that bind
     * clears it. Starting at true makes the first preview bind load the logo.
     */
    public boolean logoPending;
    /**
     * Shown as the mail line in preview mode when non-empty. Like defaultMobile and defaultWeb it
     * starts as an empty string and is read without a null check, so it must never be set to null.
     */
    public String defaultMail;
    /**
     * Preview-mode mobile number; the mobile line and its icon appear only when this is non-empty.
     */
    public String defaultMobile;
    /**
     * Preview-mode web address; the web line is shown only when this is non-empty.
     */
    public String defaultWeb;
    /**
     * Form state whose first name, first phone and serialized form fill the tel, fax and address
     * lines in preview mode. While it is null those lines stay empty and hidden.
     */
    public CardFormState previewData;
    /**
     * Set by flip(). The next bind of an image card (type 5) consumes it and starts the turn
     * animation toward the other side.
     */
    public boolean flipPending;
    /**
     * Which side an image card shows. It picks the front or back file name in preview and asset
     * modes, and it sets which way the flip turns.
     */
    public boolean frontSide;
    /**
     * Asset mode shows a saved card's own front_ and back_ images from assetFolder and keeps
     * portrait images upright. If it is set before the image holders are created, tapping the
     * image also opens a zoomed view.
     */
    public boolean assetMode;
    /**
     * True while at least one card is checked; plain clicks then toggle selection instead of
     * opening the card. A toggle that empties selectedCards sets it back to false.
     */
    public boolean selecting;
    /**
     * When true, plain clicks toggle selection even before anything is selected, so tapping a card
     * never opens its detail screen.
     */
    public boolean clickBlocked;
    /**
     * Checked cards. Rows compare their contact's id with each entry's id to decide whether to
     * draw the check mark. The list is final so every holder and listener keeps using the same
     * instance.
     */
    public final ArrayList<Contacts> selectedCards;
    /**
     * When true, list rows skip the photo and front image files in assetFolder and use only the
     * stored logo or the name's first letter.
     */
    public boolean skipAssets;
    /**
     * Contact tapped most recently while choosing, set through selectAt. Nothing in this adapter
     * clears it.
     */
    public Contacts selectedContact;
    /**
     * The list this adapter is attached to and its listener that sets the label above the list.
     */
    public RecyclerView headerList;
    public RecyclerView.OnScrollListener headerListener;

    /**
     * Starts in card view with nothing selected, preview and asset modes off, the front side
     * showing and logoPending true, so the first preview bind loads the logo file.
     */
    public ContactsAdapter(Activity activity) {
        this.activity = activity;
        this.viewMode = 0;
        this.choosing = false;
        this.singleSelect = false;
        this.pinnedCount = 0;
        this.pinnedCards = new ArrayList();
        this.previewMode = false;
        this.logoPending = true;
        this.defaultMail = "";
        this.defaultMobile = "";
        this.defaultWeb = "";
        this.previewData = null;
        this.flipPending = false;
        this.frontSide = true;
        this.assetMode = false;
        this.host = null;
        this.skipAssets = false;
        this.selecting = false;
        this.clickBlocked = false;
        this.selectedCards = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps each view type from getItemViewType to its layout and holder. Types without a case,
        // such as 7 or 8, fall through to the color bar card, and onBindViewHolder's default
        // branch expects that holder for them too.
        switch (viewType)
        {
            case 1: // Thin Frame Layout Card
                View thin = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item_2, parent, false);
                return new ThinFrameCardViewHolder(thin);
            case 2: // Left Frame Layout Card
                View left = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item_3, parent, false);
                return new LeftFrameCardViewHolder(left);
            case 3: // Linear Layout Card
                View linear = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item_4, parent, false);
                return new CheckCardViewHolder(linear);
            case 4: // Side Lines Card
                View logo = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item_5, parent, false);
                return new SideLinesCardViewHolder(logo);
            case 5: // Card Image
                View imageView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item_6, parent, false);
                return new CardImageViewHolder(imageView);
            case 6: // Notes Header
                View pinnedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_view_header, parent, false);
                return new NoteViewHolder(pinnedView);
            case 9: // Group Spinner
                View groupView = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_item_new, parent, false);
                return new GroupViewHolder(groupView);
            case 10: // Category Header
                View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_item, parent, false);
                return new HeaderViewHolder(header);
            case 100: // List View
                View list = LayoutInflater.from(parent.getContext()).inflate(R.layout.show_by_list, parent, false);
                return new ListRowViewHolder(list);
            case 0: // Side Color Bar Card
                default:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item, parent, false);
                return new ColorBarCardViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        // Nothing is bound until a list has been set. getItemCount reports 0 in that state, so
        // this guard matters only for binds that were already queued.
        if (contacts != null) {
            // Header entries are bound the same way in both view modes. Only the favorites header
            // gets an icon, and it is tinted with header_color.
            if(holder.getItemViewType() == 10)
            {
                HeaderViewHolder viewHolder = ((HeaderViewHolder)holder);
                viewHolder.headerText.setText(contacts.get(position).getName());
                if(contacts.get(position).getName().equals(activity.getResources().getString(R.string.my_favorites)))
                {
                    viewHolder.headerText.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_my_favorites, null), null, null, null);
                    // mutate() gives this header its own copy of the drawable, so the color filter
                    // does not carry over to other views that use the same resource.
                    viewHolder.headerText.getCompoundDrawablesRelative()[0].mutate().setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(activity, R.color.header_color), PorterDuff.Mode.SRC_IN));
                }
                else
                {
                    // Holders are recycled, so any header other than favorites must clear an icon
                    // that a previous favorites header may have left on this view.
                    viewHolder.headerText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                }
            }
            else if(viewMode == 0)
            {
                // Colors are parsed from the contact's stored card colors. This bind reads index 0
                // as the card background, 1 as frame or side line color, 2 as icon tint, and 4 for
                // the address icon on the left frame card. bindCardDetails parses the same string
                // again for the text colors at 3 to 6.
                ArrayList<Integer> colorArray = new ArrayList<>();
                ArrayList<String> stringArray;
                // The color string is not parsed for image cards, notes rows or group spinner
                // rows. Every other card type needs at least seven numeric entries, or get or
                // parseInt throws.
                if (holder.getItemViewType() != 6 && holder.getItemViewType() != 5 && holder.getItemViewType() != 9)
                {
                    stringArray = DataConverter.convertStringToList(contacts.get(position).getCardColors());
                    colorArray.add(Integer.parseInt(stringArray.get(0)));
                    colorArray.add(Integer.parseInt(stringArray.get(1)));
                    colorArray.add(Integer.parseInt(stringArray.get(2)));
                    colorArray.add(Integer.parseInt(stringArray.get(3)));
                    colorArray.add(Integer.parseInt(stringArray.get(4)));
                    colorArray.add(Integer.parseInt(stringArray.get(5)));
                    colorArray.add(Integer.parseInt(stringArray.get(6)));
                }

                switch (holder.getItemViewType())
                {

                    case 5:
                        CardImageViewHolder viewHolder = (CardImageViewHolder) holder;
                        // Cancels any Glide load still aimed at this recycled holder, so a late
                        // bitmap for an earlier row cannot replace this row's image.
                        Glide.with(activity).clear(viewHolder.imageTarget);
                        File folder;
                        File file;
                        String imageName;
                        String secondImage;
                        // The file depends on the mode. Preview uses front or back in editFolder.
                        // Asset mode uses front_ or back_ plus the id in assetFolder. The plain
                        // list always uses the front_ file in assetFolder.
                        if(previewMode)
                        {
                            if(frontSide)
                            {
                                imageName = "front";
                            }
                            else
                            {
                                imageName = "back";
                            }
                            folder = new File(activity.getApplicationContext().getFilesDir(), "editFolder");
                        }
                        else if(assetMode)
                        {
                            if(frontSide)
                            {
                                // With contact id 12 this gives front_12, and back_12 for the back
                                // side.
                                imageName = "front_" + contacts.get(position).getId();
                            }
                            else
                            {
                                imageName = "back_" + contacts.get(position).getId();
                            }
                            folder = new File(activity.getApplicationContext().getFilesDir(), "assetFolder");
                        }
                        else
                        {
                            imageName = "front_" + contacts.get(position).getId();
                            folder = new File(activity.getApplicationContext().getFilesDir(), "assetFolder");
                        }
                        // The .png file named by imageName is only looked up when the folder
                        // exists; otherwise the branch below picks the image.
                        if(folder.exists())
                        {
                            file = new File(folder, RateLimitErrorConsumer.concatStrings(imageName, ".png"));

                            if (file.exists())
                            {
                                RequestBuilder<Bitmap> builder = Glide.with(activity).asBitmap();
                                builder = builder.load(file);
                                // The image is cached with DiskCacheStrategy.ALL and shown without
                                // a fade. The target is kept on the holder so the next bind can
                                // clear it first.
                                viewHolder.imageTarget = builder.diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                                        .into(new CustomTarget<Bitmap>()
                                {
                                    @Override
                                    public void onResourceReady(Bitmap o, Transition<? super Bitmap> transition)
                                    {
                                        Bitmap bitmap = o;

                                        // In the plain list, a portrait image is turned 90 degrees
                                        // counter-clockwise so every card lies landscape. Preview
                                        // and asset modes keep the image's orientation and choose
                                        // how it is scaled instead.
                                        if(!assetMode && !previewMode)
                                        {
                                            if(bitmap.getWidth()<bitmap.getHeight())
                                            {
                                                Matrix matrix = new Matrix();
                                                matrix.postRotate(-90F);
                                                // createBitmap applies the matrix and returns a new
                                                // bitmap with width and height swapped; a 600 by
                                                // 1000 image comes out as 1000 by 600.
                                                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                                                        bitmap.getHeight(), matrix, true);

                                                bitmap = rotated;
                                            }
                                        }
                                        else
                                        {
                                            // A portrait image is fitted whole inside the card
                                            // with no elevation. A landscape image is stretched to
                                            // fill the card, with elevation 4.
                                            if(bitmap.getWidth()<bitmap.getHeight())
                                            {
                                                viewHolder.cardImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                                viewHolder.cardView.setCardElevation(0);
                                            }
                                            else
                                            {
                                                viewHolder.cardImage.setScaleType(ImageView.ScaleType.FIT_XY);
                                                viewHolder.cardView.setCardElevation(4);
                                            }
                                        }
                                        viewHolder.cardImage.setImageBitmap(bitmap);
                                   }

                                    @Override
                                    public void onLoadCleared(Drawable errorDrawable) {
                                    }
                                });
                            }
                            else{
                                // Without an image file, the contact's stored logo is decoded and
                                // follows the same rotate-or-scale rules. A null result clears the
                                // image view.
                                Bitmap logo = CardUtils.decodeBitmap(contacts.get(position).getLogo());
                                if(logo != null)
                                {
                                    if(!assetMode && !previewMode)
                                    {

                                        if(logo.getWidth()<logo.getHeight())
                                        {
                                            Matrix matrix = new Matrix();
                                            matrix.postRotate(-90F);
                                            Bitmap rotated = Bitmap.createBitmap(logo, 0, 0, logo.getWidth(),
                                                    logo.getHeight(), matrix, true);

                                            logo = rotated;
                                        }
                                    }
                                    else
                                    {
                                        if(logo.getWidth()<logo.getHeight())
                                        {
                                            // Unlike the file branch, this fallback changes only
                                            // the scale type and leaves the card elevation as the
                                            // previous bind set it.
                                            viewHolder.cardImage.setScaleType(ImageView.ScaleType.FIT_CENTER);

                                        }
                                        else
                                        {
                                            viewHolder.cardImage.setScaleType(ImageView.ScaleType.FIT_XY);
                                        }
                                    }
                                }
                                viewHolder.cardImage.setImageBitmap(logo);
                            }

                        }
                        else{

                            // Without the folder, preview shows no image because preview images
                            // are read only from editFolder. Other modes fall back to the stored
                            // logo.
                            if(previewMode)
                            {
                                viewHolder.cardImage.setImageBitmap(null);
                            }
                            else {

                                Bitmap logo = CardUtils.decodeBitmap(contacts.get(position).getLogo());

                                if (logo != null) {
                                    if (!assetMode && !previewMode) {
                                        if (logo.getWidth() < logo.getHeight()) {
                                            Matrix matrix = new Matrix();
                                            matrix.postRotate(-90F);
                                            Bitmap rotated = Bitmap.createBitmap(logo, 0, 0, logo.getWidth(),
                                                    logo.getHeight(), matrix, true);

                                            logo = rotated;

                                        }
                                    } else {
                                        if (logo.getWidth() < logo.getHeight()) {
                                            viewHolder.cardImage.setScaleType(ImageView.ScaleType.FIT_CENTER);

                                        } else {
                                            viewHolder.cardImage.setScaleType(ImageView.ScaleType.FIT_XY);
                                        }
                                    }

                                }

                                viewHolder.cardImage.setImageBitmap(logo);
                            }
                        }
                        // Image cards show the selection check mark in the same way as the styled
                        // cards.
                        showIfSelected(position, viewHolder.checkLayout);
                        if(this.flipPending)
                        {
                            // flipPending is cleared at once, so only the first image row bound
                            // after flip() animates and later rebinds of that row do not start the
                            // turn again.
                            flipPending = false;
                            int start, end;
                            // Facing front, the view first turns to 90 degrees and -90 is passed
                            // on as the end angle; facing back, the angles swap. The file for the
                            // other side is back or front, with the id appended in asset mode.
                            if(this.frontSide)
                            {
                                start = 90;
                                end = -90;
                                if (this.assetMode) {
                                    secondImage = "back_" + contacts.get(position).getId();
                                }
                                else{
                                    secondImage = "back";
                                }
                            }
                            else{
                                start = -90;
                                end = 90;

                                if (this.assetMode) {
                                    secondImage = "front_" + contacts.get(position).getId();
                                }
                                else{
                                    secondImage = "front";
                                }
                            }

                            // Outside asset mode the other side is looked up in editFolder, even
                            // when preview mode is off.
                            if (this.assetMode) {
                                folder = new File(activity.getApplicationContext().getFilesDir(), "assetFolder");
                            } else {
                                folder = new File(activity.getApplicationContext().getFilesDir(), "editFolder");
                            }
                            if(folder.exists())
                            {
                                file = new File(folder, RateLimitErrorConsumer.concatStrings(secondImage, ".png"));

                                if (file.exists())
                                {
                                    // The camera distance scales with screen density so the 3D
                                    // turn keeps the same perspective on every screen: 1280 at
                                    // density 1.0 and 3840 at density 3.0.
                                    float scale = activity.getResources().getDisplayMetrics().density;
                                    viewHolder.cardImage.setCameraDistance(1280 * scale);
                                    // withLayer draws the turn in a hardware layer. When the 300
                                    // ms half turn ends, LoadImageRunnable receives this adapter,
                                    // the other side's file, this holder and the end angle.
                                    viewHolder.cardImage.animate()
                                            .withLayer()
                                            .rotationY(start)
                                            .setDuration(300)
                                            .withEndAction(
                                                    new LoadImageRunnable(this, file, viewHolder, end))
                                            .start();
                                }
                            }
                        }
                        return;
                    case 4: // side lines card
                        SideLinesCardViewHolder viewHolderSLC = (SideLinesCardViewHolder) holder; // pass as viewholder type
                        bindCardDetails(viewHolderSLC, position); // pass the viewholder to remove important code redundancy
                        viewHolderSLC.cardView.setCardBackgroundColor(colorArray.get(0)); // background color
                        viewHolderSLC.rightLine.setBackgroundColor(colorArray.get(1)); // frame colors
                        viewHolderSLC.leftLine.setBackgroundColor(colorArray.get(1));
                        // All icons on this card share color 2.
                        RateLimitErrorConsumer.tintImageView(colorArray.get(2), viewHolderSLC.mailImage); //image colors
                        RateLimitErrorConsumer.tintImageView(colorArray.get(2), viewHolderSLC.telImage);
                        RateLimitErrorConsumer.tintImageView(colorArray.get(2), viewHolderSLC.faxImage);
                        RateLimitErrorConsumer.tintImageView(colorArray.get(2), viewHolderSLC.webImage);
                        RateLimitErrorConsumer.tintImageView(colorArray.get(2), viewHolderSLC.addressImage);
                        // The mobile icon is tinted through ImageViewCompat with a color state
                        // list, in the same color as the other icons.
                        ImageViewCompat.setImageTintList(viewHolderSLC.mobileImage, ColorStateList.valueOf(colorArray.get(2)));
                        showIfSelected(position, viewHolderSLC.checkLayout); //separated method to check if the card is selected
                        return;
                    case 3: // linear layout card
                        CheckCardViewHolder viewHolderCC = (CheckCardViewHolder) holder;
                        // The same holder seen as its base type, to reach the shared views.
                        // bindCardDetails sets only texts, fonts, text colors, visibility and the
                        // logo, so running it before or after these tints gives the same result.
                        BaseCardViewHolder cc = (BaseCardViewHolder) holder;
                        cc.cardView.setCardBackgroundColor(colorArray.get(0));
                        RateLimitErrorConsumer.tintImageView(colorArray.get(2), cc.mailImage); //image colors
                        RateLimitErrorConsumer.tintImageView(colorArray.get(2), cc.telImage);
                        RateLimitErrorConsumer.tintImageView(colorArray.get(2), cc.faxImage);
                        RateLimitErrorConsumer.tintImageView(colorArray.get(2), cc.webImage);
                        RateLimitErrorConsumer.tintImageView(colorArray.get(2), cc.addressImage);
                        ImageViewCompat.setImageTintList(cc.mobileImage, ColorStateList.valueOf(colorArray.get(2)));
                        bindCardDetails(cc, position);
                        showIfSelected(position, viewHolderCC.checkLayout);
                        return;
                    case 1: // thin frame card
                        ThinFrameCardViewHolder viewHolderTFC = (ThinFrameCardViewHolder) holder;
                        BaseCardViewHolder ctc = (BaseCardViewHolder) holder;
                        bindCardDetails(ctc, position);
                        ctc.cardView.setCardBackgroundColor(colorArray.get(0));
                        // The thin frame card colors its single left strip with color 1.
                        viewHolderTFC.leftFrameLayout.setBackgroundColor(colorArray.get(1)); //frame layout
                        RateLimitErrorConsumer.tintImageView(colorArray.get(2), ctc.mailImage);
                        RateLimitErrorConsumer.tintImageView(colorArray.get(2), ctc.telImage);
                        RateLimitErrorConsumer.tintImageView(colorArray.get(2), ctc.faxImage);
                        RateLimitErrorConsumer.tintImageView(colorArray.get(2), ctc.webImage);
                        RateLimitErrorConsumer.tintImageView(colorArray.get(2), ctc.addressImage);
                        RateLimitErrorConsumer.tintImageView(colorArray.get(2), ctc.mobileImage);
                        showIfSelected(position, viewHolderTFC.checkLayout);
                        return;
                    case 2: // left frame card
                        LeftFrameCardViewHolder viewHolderLFC = (LeftFrameCardViewHolder) holder;
                        BaseCardViewHolder clfc = (BaseCardViewHolder) holder;
                        clfc.cardView.setCardBackgroundColor(colorArray.get(0));
                        viewHolderLFC.leftFrameLayout.setBackgroundColor(colorArray.get(1)); //frame layout
                        RateLimitErrorConsumer.tintImageView(colorArray.get(2), clfc.mailImage); //image colors
                        RateLimitErrorConsumer.tintImageView(colorArray.get(2), clfc.telImage);
                        RateLimitErrorConsumer.tintImageView(colorArray.get(2), clfc.faxImage);
                        RateLimitErrorConsumer.tintImageView(colorArray.get(2), clfc.webImage);
                        // On the left frame card the address icon takes color 4, the color
                        // bindCardDetails uses for address text on card type 2. The other icons
                        // take color 2.
                        RateLimitErrorConsumer.tintImageView(colorArray.get(4), clfc.addressImage);
                        ImageViewCompat.setImageTintList(clfc.mobileImage, ColorStateList.valueOf(colorArray.get(2)));
                        bindCardDetails(clfc, position);
                        showIfSelected(position, viewHolderLFC.checkLayout);
                        return;
                    case 6: // notes header
                        NoteViewHolder viewHolderPC = (NoteViewHolder) holder;
                        // The watcher left by an earlier bind of this recycled holder is removed
                        // before the new one is added, so edits fire only one watcher.
                        viewHolderPC.notesEdit.removeTextChangedListener(viewHolderPC.notesWatcher);
                        viewHolderPC.notesWatcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Notes typed here are stored, trimmed, on the first contact in
                                // the list, whatever position this row is bound at.
                                contacts.get(0).setNotes(s.toString().trim());
                            }
                        };
                        viewHolderPC.notesEdit.addTextChangedListener(viewHolderPC.notesWatcher);
                        viewHolderPC.notesEdit.setText("");
                        String note = contacts.get(position).getNotes();
                        // Notes equal to exactly save_all hide the notes editor. Any other value,
                        // null included, shows it.
                        if (note!=null && note.equals("save_all")) {
                            viewHolderPC.noteLayout.setVisibility(View.GONE);
                        } else {
                            viewHolderPC.noteLayout.setVisibility(View.VISIBLE); //the layout displays the edit text of notes
                        }
                        return;
                    case 9: // Group Spinner
                        GroupViewHolder otherHolder = (GroupViewHolder) holder;
                        Spinner spinner = otherHolder.groupSpinner; // the spinner for choosing a group
                        // The first contact's person group is set to an empty string before the
                        // spinner is built from it.
                        contacts.get(0).setPersonGroup(""); //makes sure this group is always empty
                        SharedPreferences pref = CardUtils.getPreferences(activity);
                        // Custom labels are stored in preferences as one string under
                        // pref_key_label. The spinner lists the built-in group_array entries first
                        // and these labels after them.
                        ArrayList labels = DataConverter.convertStringToList( //used for building the spinner
                                pref.getString(activity.getResources().getString(R.string.pref_key_label),""));

                        ArrayList list = new ArrayList<>(
                                Arrays.asList(activity.getResources().getStringArray(R.array.group_array))); //convert default array from resources to a list
                        list.addAll(labels); //add the label array needed for creating the spinner to the list
                        final int cus;
                        // The selection index is the first contact's group position in the
                        // combined list, or 0 when that contact has no group.
                        if(contacts.get(0).getPersonGroup() == null || contacts.get(0).getPersonGroup().isEmpty())
                        {
                            cus = 0; //set default array value as position 0 if the person has no group yet
                        }
                        else{
                            cus = list.indexOf(contacts.get(0).getPersonGroup()); //set the index of the person group
                        }
                        int dex = cus;
                        // A group found in neither list (index -1) is appended to both the spinner
                        // list and the stored labels, and its index becomes the new last position.
                        // With 3 built-in entries and 2 labels, it lands at index 5.
                        if(dex == -1)
                        {
                            //this is used as an extra check if the group exists in the group list
                            list.add(contacts.get(0).getPersonGroup()); //if the group was not found, we need to adjust the array to statically reflect the values
                            labels.add(contacts.get(0).getPersonGroup());
                            dex = list.indexOf(contacts.get(0).getPersonGroup()); //the new value for addressing is therefore the last index
                        }
                        // The labels are written back on each bind, which keeps a group appended
                        // just above.
                        pref.edit().putString(activity.getResources().getString(R.string.pref_key_label), //store once again the group array as string
                                DataConverter.convertListToString(labels)).apply();
                        // Added after the index lookup, so the create-label entry is always last
                        // and never counts as a match for a group.
                        list.add(activity.getResources().getString(R.string.create_label)); //last index is always the option for creating a new label
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.custom_spinner_default, list); //set the adapter
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinner.setAdapter(adapter);
                        // From here on, ContactsGroupSpinnerListener handles the user's picks; it
                        // gets this adapter, the spinner and the array adapter.
                        spinner.setOnItemSelectedListener(new ContactsGroupSpinnerListener(this, spinner, adapter));
                        // A newly set adapter already shows position 0, so the selection is set
                        // only for other indexes.
                        if(dex != 0)
                        {
                            spinner.setSelection(dex); //this is dependent on the newly discovered variable dex, giving us our final index
                        }
                        // The new card hint is shown only when the list holds at least four rows.
                        if(contacts.size()<4) {
                            otherHolder.newCardText.setVisibility(View.GONE);
                        } else {
                            otherHolder.newCardText.setVisibility(View.VISIBLE);
                        }
                        return;
                    case 0: // side color bar card
                    default: // onCreateViewHolder gives every other type this holder too
                        ColorBarCardViewHolder viewHolder0 = (ColorBarCardViewHolder) holder;
                        BaseCardViewHolder viewHolderDF = (BaseCardViewHolder) holder; // pass as viewholder type
                        bindCardDetails(viewHolderDF, position); // pass the viewholder to remove important code redundancy
                        viewHolderDF.cardView.setCardBackgroundColor(colorArray.get(0)); // background color
                        viewHolder0.colorBarRight.setBackgroundColor(colorArray.get(1)); // right side color
                        viewHolder0.colorBarLeft.setBackgroundColor(colorArray.get(1)); // left side color
                        RateLimitErrorConsumer.tintImageView(colorArray.get(2), viewHolderDF.mailImage); // image colors
                        RateLimitErrorConsumer.tintImageView(colorArray.get(2), viewHolderDF.telImage);
                        RateLimitErrorConsumer.tintImageView(colorArray.get(2), viewHolderDF.faxImage);
                        RateLimitErrorConsumer.tintImageView(colorArray.get(2), viewHolderDF.webImage);
                        RateLimitErrorConsumer.tintImageView(colorArray.get(2), viewHolderDF.addressImage);
                        RateLimitErrorConsumer.tintImageView(colorArray.get(2), viewHolderDF.mobileImage);
                        showIfSelected(position, viewHolder0.checkLayout); //separated method to check if the card is selected
                        return;
                }
            }
            else {
                // List mode: header entries returned earlier, so every row reaching this point has
                // view type 100 and a ListRowViewHolder.
                ListRowViewHolder viewHolderListView = (ListRowViewHolder) holder;
                String name = contacts.get(position).getName();
                String title = contacts.get(position).getTitle();
                String profession = contacts.get(position).getProfession();
                String frontImage;
                // Card type 5 contacts use the frontl_ prefix for their front image in list mode;
                // all others use front_. Both end with the contact id, for example front_12.
                if (contacts.get(position).getCardType() != 5) {
                    frontImage = "front_" + contacts.get(position).getId();
                } else {
                    frontImage = "frontl_" + contacts.get(position).getId();
                }
                String photoImage = "photo_" + contacts.get(position).getId();

                File folder;
                // skipAssets sets the folder to null so that no file is looked up.
                if (skipAssets) {
                    folder = null;
                } else {
                    folder = new File(activity.getApplicationContext().getFilesDir(), "assetFolder");
                }

                // Image sources are tried in this order: photo_ plus id as a .png cropped to a
                // circle, then the front image, then the stored logo, and last the name's first
                // letter as text.
                if (folder != null && folder.exists()) {
                    File bitmapFile = new File(folder, RateLimitErrorConsumer.concatStrings(photoImage, ".png"));
                    if (bitmapFile.exists()) {
                        viewHolderListView.logoText.setVisibility(View.GONE);
                        viewHolderListView.logoImage.setVisibility(View.VISIBLE);
                        // The create date is the Glide signature, so a different date makes Glide
                        // reload the file instead of reusing a bitmap cached for the same path.
                        Glide.with(activity).load(bitmapFile).apply(RequestOptions.circleCropTransform())
                                .signature(new ObjectKey(contacts.get(position).getCreateDate())).into(viewHolderListView.logoImage);
                    } else {
                        bitmapFile = new File(folder, RateLimitErrorConsumer.concatStrings(frontImage, ".png"));
                        if (bitmapFile.exists()) {
                            viewHolderListView.logoText.setVisibility(View.GONE);
                            viewHolderListView.logoImage.setVisibility(View.VISIBLE);
                            Glide.with(activity).load(bitmapFile)
                                    .signature(new ObjectKey(contacts.get(position).getCreateDate())).into(viewHolderListView.logoImage);
                        } else {
                            Bitmap logo = CardUtils.decodeBitmap(contacts.get(position).getLogo());
                            if (logo != null) {
                                viewHolderListView.logoText.setVisibility(View.GONE);
                                viewHolderListView.logoImage.setVisibility(View.VISIBLE);
                                viewHolderListView.logoImage.setImageBitmap(logo);
                            } else {
                                viewHolderListView.logoImage.setVisibility(View.GONE);
                                viewHolderListView.logoText.setVisibility(View.VISIBLE);
                                if (name != null && !name.isEmpty()) {
                                    // The letter is shown as written, so "anna" shows "a".
                                    viewHolderListView.logoText.setText(name.substring(0, 1));
                                }
                            }
                        }

                    }
                } else {
                    Bitmap logo;
                    // Without usable files, card type 5 contacts skip the stored logo and go
                    // straight to the initial.
                    if (contacts.get(position).getCardType() != 5) {
                        logo = CardUtils.decodeBitmap(contacts.get(position).getLogo());
                    } else {
                        logo = null;
                    }

                    if (logo != null) {
                        viewHolderListView.logoText.setVisibility(View.GONE);
                        viewHolderListView.logoImage.setVisibility(View.VISIBLE);
                        viewHolderListView.logoImage.setImageBitmap(logo);
                    } else {
                        viewHolderListView.logoImage.setVisibility(View.GONE);
                        viewHolderListView.logoText.setVisibility(View.VISIBLE);
                        if (name != null && !name.isEmpty()) {
                            viewHolderListView.logoText.setText(name.substring(0, 1));
                        }
                    }
                }

                viewHolderListView.nameText.setText(name);
                // The second line shows the title, or the profession when the title is empty. The
                // title must not be null.
                if (!(title.isEmpty())) {
                    viewHolderListView.titleText.setText(title);
                } else {
                    viewHolderListView.titleText.setText(profession);
                }

                // The check mark is hidden first and shown again only if a selected card has this
                // row's id, since the holder may still show a previous row's state.
                viewHolderListView.checkLayout.setVisibility(View.GONE);
                for (Contacts contact : selectedCards) {
                    if (contacts.get(position).getId().equals(contact.getId())) {
                        viewHolderListView.checkLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
    }

    /**
     * Empties the selection, leaves selecting mode and rebinds every row so all check marks
     * disappear.
     */
    public final void clearSelection() {
        this.selectedCards.clear();
        this.selecting = false;
        notifyDataSetChanged();

    }

    /**
     * Sets a card row's check mark from selectedCards by id match. A position of -1 is ignored,
     * and the first card's mark is left as it is.
     */
    public final void showIfSelected(int actualPosition, LinearLayout checkLayout)
    {
        if(actualPosition != -1)
        {
            if(!(contacts.get(actualPosition).isFirstCard()))
            {
                checkLayout.setVisibility(View.GONE);
                for (Contacts card : selectedCards) {
                    if (contacts.get(actualPosition).getId().equals(card.getId())) {
                        checkLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Fills a styled card's texts, fonts, logo and text colors from the contact at actualPosition,
     * then hides each detail line whose text ended up empty. The contact needs four font and style
     * entries, seven colors, and per-category phone, fax and address counts.
     */
    public final void bindCardDetails(BaseCardViewHolder viewHolder, int actualPosition)
    {
        // Every detail line is made visible and emptied first because the holder is recycled. The
        // last pass of this method hides the lines that stay empty.
        viewHolder.telImage.setVisibility(View.VISIBLE);
        viewHolder.telText.setVisibility(View.VISIBLE);
        viewHolder.webImage.setVisibility(View.VISIBLE);
        viewHolder.webText.setVisibility(View.VISIBLE);
        viewHolder.mailImage.setVisibility(View.VISIBLE);
        viewHolder.mailText.setVisibility(View.VISIBLE);
        viewHolder.addressImage.setVisibility(View.VISIBLE);
        viewHolder.addressText.setVisibility(View.VISIBLE);
        viewHolder.faxImage.setVisibility(View.VISIBLE);
        viewHolder.faxText.setVisibility(View.VISIBLE);

        viewHolder.telText.setText("");
        viewHolder.mobileText.setText("");
        viewHolder.faxText.setText("");
        viewHolder.addressText.setText("");
        viewHolder.mailText.setText("");
        viewHolder.webText.setText("");
        int cardType = contacts.get(actualPosition).getCardType(); //get variables for enabling features
        int categorySelected = contacts.get(actualPosition).getShowOn();
        String fonts = contacts.get(actualPosition).getCardFonts(); //get variables for font array
        String styles = contacts.get(actualPosition).getCardTextStyle();
        ArrayList<String> fontsList = DataConverter.convertStringToList(fonts); //convert strings to lists
        ArrayList<String> stylesList = DataConverter.convertStringToList(styles);

        // getIdentifier returns 0 when no font resource has the stored name; that entry is then
        // used as a family name for Typeface.create. Index 0 is the name font, 1 company, 2 title
        // and 3 body, with styles at the same indexes.
        int res0 = activity.getResources().getIdentifier(fontsList.get(0), "font", activity.getPackageName()); //get resources for each font case
        int res1 = activity.getResources().getIdentifier(fontsList.get(1), "font", activity.getPackageName());
        int res2 = activity.getResources().getIdentifier(fontsList.get(2), "font", activity.getPackageName());
        int res3 = activity.getResources().getIdentifier(fontsList.get(3), "font", activity.getPackageName());

        Typeface name; //define typefaces for every case
        if(res0 != 0)
        {
            try
            {
                // A name that resolves to a resource but fails to load falls back to
                // sans-serif-condensed with the same style.
                name = ResourcesCompat.getFont(activity, res0); //try to find font resource, apply font
            }
            catch (Resources.NotFoundException nf)
            {
               nf.printStackTrace();
               name = Typeface.create("sans-serif-condensed", Integer.parseInt(stylesList.get(0))); //if not found fall back to the condensed font
            }
        }
        else{
            name = Typeface.create(fontsList.get(0), Integer.parseInt(stylesList.get(0))); //continue with doing the same only now with String font names
        }
        Typeface company;
        if(res1 != 0) {
            try {
                company = ResourcesCompat.getFont(activity, res1);
            } catch (Resources.NotFoundException nf) {
                nf.printStackTrace();
                company = Typeface.create("sans-serif-condensed", Integer.parseInt(stylesList.get(1)));
            }
        }
        else{
            company = Typeface.create(fontsList.get(1), Integer.parseInt(stylesList.get(1)));
        }
        Typeface title;
        if(res2 != 0) {
            try {
                title = ResourcesCompat.getFont(activity, res2);
            } catch (Resources.NotFoundException nf) {
                nf.printStackTrace();
                title = Typeface.create("sans-serif-condensed", Integer.parseInt(stylesList.get(2)));
            }
        }
        else{
            title = Typeface.create(fontsList.get(2), Integer.parseInt(stylesList.get(2)));
        }
        Typeface body;
        if(res3 != 0) {
            try {
                body = ResourcesCompat.getFont(activity, res3);
            } catch (Resources.NotFoundException nf) {
                nf.printStackTrace();
                body = Typeface.create("sans-serif-condensed", Integer.parseInt(stylesList.get(3)));
            }
        }else
        {
            body = Typeface.create(fontsList.get(3), Integer.parseInt(stylesList.get(3)));
        }
        // The colors are parsed again for the text: index 3 is the name, 4 the company, 5 the
        // title and 6 the detail lines. On card type 2, index 4 also colors the address.
        String color = contacts.get(actualPosition).getCardColors();
        ArrayList<String> stringColorArray = DataConverter.convertStringToList(color); //string to list
        ArrayList<Integer> colorArray2 = new ArrayList<>();
        colorArray2.add(Integer.parseInt(stringColorArray.get(0)));
        colorArray2.add(Integer.parseInt(stringColorArray.get(1)));
        colorArray2.add(Integer.parseInt(stringColorArray.get(2)));
        colorArray2.add(Integer.parseInt(stringColorArray.get(3)));
        colorArray2.add(Integer.parseInt(stringColorArray.get(4)));
        colorArray2.add(Integer.parseInt(stringColorArray.get(5)));
        colorArray2.add(Integer.parseInt(stringColorArray.get(6)));
        String cardname = contacts.get(actualPosition).getName();
        String cardTitle = contacts.get(actualPosition).getTitle();
        String cardOccupation = contacts.get(actualPosition).getProfession();
        String cardCompany = contacts.get(actualPosition).getCompany();
        String mail = contacts.get(actualPosition).getEmail();
        // Mail and web fields hold lists, and only their first entry is shown.
        ArrayList<String> mailArray = DataConverter.convertStringToList(mail);
        String webAddress = contacts.get(actualPosition).getWebAddress(); //use list for multiple values
        ArrayList<String> webArray = DataConverter.convertStringToList(webAddress);
        Integer categoryAvailable = contacts.get(actualPosition).getCategoryNumber();
        String categoryString = contacts.get(actualPosition).getCategory();
        // One flag per category. When showOn is 0, the first category flagged 0 is the one shown.
        ArrayList<String> categoryArray = DataConverter.convertStringToList(categoryString); //multiple values array
        String tel = contacts.get(actualPosition).getPhone();
        // telArray holds the phone numbers of all categories one after another, and telListArray
        // says how many belong to each category. Fax and address use the same pairing of list and
        // counts.
        ArrayList<String> telArray = DataConverter.convertStringToList(tel);
        String telListNumbers = contacts.get(actualPosition).getPhoneNumber();
        ArrayList<String> telListArray = DataConverter.convertStringToList(telListNumbers);
        String fax = contacts.get(actualPosition).getFax();
        ArrayList<String> faxArray = DataConverter.convertStringToList(fax);
        String faxList = contacts.get(actualPosition).getFaxNumber();
        ArrayList<String> faxListArray = DataConverter.convertStringToList(faxList);
        String address = contacts.get(actualPosition).getAddress();
        ArrayList addressArray = new ArrayList<>();
        ArrayList<String> addressStringvArray = DataConverter.convertStringToList(address);
        // Each stored address is parsed and only its formatted text kept, so addressArray lines up
        // with the stored entries by index.
        for(String adress : addressStringvArray)
        {
            addressArray.add(parseAddress(adress).formatted); //convert each stored address for display
        }
        String addressList = contacts.get(actualPosition).getAddressNumber();
        ArrayList<String> addressListArray = DataConverter.convertStringToList(addressList);
        String mobile = contacts.get(actualPosition).getMobile();
        ArrayList<String> mobileArray = new ArrayList<>();

        // A null or empty mobile string leaves the list empty, so no mobile line is shown.
        if (!(mobile==null || mobile.isEmpty()) ) {
            mobileArray = DataConverter.convertStringToList(mobile);
        }
        // The mobile line starts hidden and is shown only when a number is found.
        viewHolder.mobileText.setVisibility(View.GONE);
        viewHolder.mobileImage.setVisibility(View.GONE);
        viewHolder.mobileText.setText("");

        if (previewMode) {
            if (!(defaultMobile.isEmpty())) {
                viewHolder.mobileText.setVisibility(View.VISIBLE);
                viewHolder.mobileImage.setVisibility(View.VISIBLE);
                viewHolder.mobileText.setText(defaultMobile);
                viewHolder.mobileText.setTypeface(body, Integer.parseInt(stylesList.get(3)));
            }
        } else {
            if (!mobileArray.isEmpty()) {
                // adds first Mobile Number to MobileText
                for (String number : mobileArray) {
                    // Empty entries are skipped, so ["", "0151"] shows 0151.
                    if (!(number.isEmpty())) {
                        viewHolder.mobileText.setVisibility(View.VISIBLE);
                        viewHolder.mobileImage.setVisibility(View.VISIBLE);
                        viewHolder.mobileText.setText(number);
                        viewHolder.mobileText.setTypeface(body, Integer.parseInt(stylesList.get(3)));
                        break;
                    }
                }
            }
        }

        // showOn 0 means the category is picked automatically: the first getCategoryNumber() flags
        // are scanned for a 0. Flags ["1","0","0"] give index 1, and no 0 at all gives index 0.
        // Any other showOn is a 1-based choice, so showOn 3 gives index 2.
        if(categorySelected == 0)
        {
            for(int index = 0; index < categoryAvailable; index++)
            {
                if(Integer.parseInt(categoryArray.get(index)) == 0)
                {
                    categorySelected = index; // find the first category flagged with 0
                    break;
                }
                else{
                    categorySelected = 0; // only if no 0 value can be found reset to 0
                }
            }
        }
        else{
            categorySelected = categorySelected - 1; // the stored selection is 1-based
        }

        // The chosen category's first entry sits at an offset equal to the sum of the counts of
        // all earlier categories. With phone counts ["2","1","3"] and category 2, phoneFinal is 2
        // + 1 = 3, so telArray.get(3) is that category's first number.
        int phoneFinal = 0;
        int faxFinal = 0;
        int addressFinal = 0;
        for(int index = 0; index < categorySelected; index++)
        {
            int number = Integer.parseInt(telListArray.get(index));
            phoneFinal += number; // final phone is cumulative
            number = Integer.parseInt(faxListArray.get(index));
            faxFinal += number;
            number = Integer.parseInt(addressListArray.get(index));
            addressFinal += number;
        }
        // In preview, the tel, fax and address lines come from previewData's first name, first
        // phone and serialized form. They stay empty when previewData is null.
        if(previewMode)
        {
            if(previewData != null)
            {
                if(!(previewData.names.isEmpty()) && !(previewData.names.get(0).isEmpty()))
                {
                    viewHolder.telText.setText(previewData.names.get(0));
                    viewHolder.telText.setTypeface(body, Integer.parseInt(stylesList.get(3)));
                }
                else{
                    viewHolder.telText.setText("");
                }
                if(!(previewData.phones.isEmpty()) &&!(previewData.phones.get(0).isEmpty()))
                {
                    viewHolder.faxText.setText(previewData.phones.get(0));
                    viewHolder.faxText.setTypeface(body, Integer.parseInt(stylesList.get(3)));
                }else{
                    viewHolder.faxText.setText("");
                }
                if(!(previewData.serialize().isEmpty()))
                {
                    viewHolder.addressText.setText(previewData.serialize());
                    viewHolder.addressText.setTypeface(body, Integer.parseInt(stylesList.get(3)));
                }
                else{
                    viewHolder.addressText.setText("");
                }
            }
        }
        else{
            try
            {
                // A category whose phone count is 0 gets an empty line, which the last pass hides.
                // An unparsable count is printed and leaves the line empty as cleared above.
                if(!(telListArray.isEmpty()) && Integer.parseInt(telListArray.get(categorySelected))!=0)
                {
                    viewHolder.telText.setText(telArray.get(phoneFinal));
                    viewHolder.telText.setTypeface(body, Integer.parseInt(stylesList.get(3)));
                }
                else{
                    viewHolder.telText.setText("");
                }
            }
            catch(NumberFormatException number)
            {
                System.out.println(number.getMessage());
            }
            try
            {
                if(!(faxListArray.isEmpty()) && Integer.parseInt(faxListArray.get(categorySelected))!=0)
                {
                    viewHolder.faxText.setText(faxArray.get(faxFinal));
                    viewHolder.faxText.setTypeface(body, Integer.parseInt(stylesList.get(3)));
                }
                else{
                    viewHolder.faxText.setText("");
                }
            }
            catch (NumberFormatException number) {
                System.out.println(number.getMessage());
            }
            try {
                // For addresses, an index past the end of either list is caught as well, and the
                // line is cleared.
                if(!(addressListArray.isEmpty()) && Integer.parseInt(addressListArray.get(categorySelected))!=0)
                {
                    viewHolder.addressText.setText((CharSequence) addressArray.get(addressFinal));
                    viewHolder.addressText.setTypeface(body, Integer.parseInt(stylesList.get(3)));
                }
                else{
                    viewHolder.addressText.setText("");
                }
            }
            catch (NumberFormatException | IndexOutOfBoundsException number) {
                number.printStackTrace();
                viewHolder.addressText.setText("");
            }
        }
        viewHolder.nameText.setText(cardname);
        viewHolder.nameText.setTypeface(name, Integer.parseInt(stylesList.get(0)));
        // The title uses the title font and style, index 2, whichever of the two values it shows.
        if (!cardTitle.isEmpty()) { //if any param is empty it skips to the other
            viewHolder.titleText.setText(cardTitle);
            viewHolder.titleText.setTypeface(title, Integer.parseInt(stylesList.get(2)));
        } else {
            viewHolder.titleText.setText(cardOccupation);
            viewHolder.titleText.setTypeface(title, Integer.parseInt(stylesList.get(2)));
        }
        viewHolder.companyText.setText(cardCompany);
        viewHolder.companyText.setTypeface(company, Integer.parseInt(stylesList.get(1)));
        // In preview, the default mail and web strings replace the contact's; empty defaults leave
        // those lines empty and hidden.
        if(previewMode)
        {
            if(!(defaultMail.isEmpty()))
            {
                viewHolder.mailText.setText(defaultMail);
                viewHolder.mailText.setTypeface(body, Integer.parseInt(stylesList.get(3)));
            }
            if(!(defaultWeb.isEmpty()))
            {
                viewHolder.webText.setText(defaultWeb);
                viewHolder.webText.setTypeface(body, Integer.parseInt(stylesList.get(3)));
            }
        }
        else {
            if(!mailArray.isEmpty())
            {
                viewHolder.mailText.setText(mailArray.get(0)); // by default first mail is added
                viewHolder.mailText.setTypeface(body, Integer.parseInt(stylesList.get(3)));
            }
            if(!(webArray.isEmpty()))
            {
                viewHolder.webText.setText(webArray.get(0));
                viewHolder.webText.setTypeface(body, Integer.parseInt(stylesList.get(3)));
            }
        }
        // While choosing, the logo is reloaded from editFolder on every bind. In preview it is
        // loaded only on the bind that finds logoPending true, which clears it so later rebinds
        // keep the current image.
        if(previewMode || choosing)
        {
            if(logoPending || choosing)
            {
                if (!choosing)
                {
                    logoPending = false;
                }
                // A missing editFolder or logo.png clears the logo image.
                File folder = new File(activity.getApplicationContext().getFilesDir(), "editFolder");
                if(folder.exists())
                {
                    File file = new File(folder, "logo.png");
                    if(file.exists())
                    {
                        Glide.with(activity).load(file)
                                .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(viewHolder.logoImage);
                    }
                    else{
                        viewHolder.logoImage.setImageBitmap(null);
                    }
                }
                else{
                    viewHolder.logoImage.setImageBitmap(null);
                }
            }
        }
        else{
            // Outside preview and choosing, the logo view shows the saved front_ plus id image,
            // keyed by create date for Glide's cache, or else the decoded stored logo.
            String front = "front_" + contacts.get(actualPosition).getId();
            File folder = new File(activity.getApplicationContext().getFilesDir(), "assetFolder");
            if(folder.exists())
            {
                File file = new File(folder, RateLimitErrorConsumer.concatStrings(front, ".png"));
                if(file.exists())
                {
                    Glide.with(activity).load(file)
                            .signature(new ObjectKey(contacts.get(actualPosition).getCreateDate())).into(viewHolder.logoImage);
                }
                else{
                    Bitmap bitmap = CardUtils.decodeBitmap(contacts.get(actualPosition).getLogo());
                    viewHolder.logoImage.setImageBitmap(bitmap);
                }
            }
            else{
                Bitmap bitmap = CardUtils.decodeBitmap(contacts.get(actualPosition).getLogo());
                viewHolder.logoImage.setImageBitmap(bitmap);
            }

        }
        viewHolder.nameText.setTextColor(colorArray2.get(3)); // name, company, title and detail text colors
        viewHolder.companyText.setTextColor(colorArray2.get(4));
        viewHolder.titleText.setTextColor(colorArray2.get(5));
        viewHolder.telText.setTextColor(colorArray2.get(6));
        viewHolder.faxText.setTextColor(colorArray2.get(6));
        viewHolder.webText.setTextColor(colorArray2.get(6));
        viewHolder.mailText.setTextColor(colorArray2.get(6));
        viewHolder.mobileText.setTextColor(colorArray2.get(6));
        // Card type 2 colors its address text with the company color; all other types use the
        // detail color.
        if(cardType == 2)
        {
            viewHolder.addressText.setTextColor(colorArray2.get(4));
        }
        else{
            viewHolder.addressText.setTextColor(colorArray2.get(6));
        }

        // Each detail line is shown with its icon only when its text is non-empty, so a category
        // with no phone, fax or address leaves no blank row.
        if(String.valueOf(viewHolder.telText.getText()).isEmpty())
        {
            viewHolder.telImage.setVisibility(View.GONE);
            viewHolder.telText.setVisibility(View.GONE);
        }
        else
        {
            viewHolder.telImage.setVisibility(View.VISIBLE);
            viewHolder.telText.setVisibility(View.VISIBLE);
        }

        if(String.valueOf(viewHolder.faxText.getText()).isEmpty())
        {
            viewHolder.faxImage.setVisibility(View.GONE);
            viewHolder.faxText.setVisibility(View.GONE);
        }
        else
        {
            viewHolder.faxImage.setVisibility(View.VISIBLE);
            viewHolder.faxText.setVisibility(View.VISIBLE);
        }

        if(String.valueOf(viewHolder.addressText.getText()).isEmpty())
        {
            viewHolder.addressImage.setVisibility(View.GONE);
            viewHolder.addressText.setVisibility(View.GONE);
        }
        else
        {
            viewHolder.addressImage.setVisibility(View.VISIBLE);
            viewHolder.addressText.setVisibility(View.VISIBLE);
        }

        if(String.valueOf(viewHolder.mailText.getText()).isEmpty())
        {
            viewHolder.mailImage.setVisibility(View.GONE);
            viewHolder.mailText.setVisibility(View.GONE);
        }
        else
        {
            viewHolder.mailImage.setVisibility(View.VISIBLE);
            viewHolder.mailText.setVisibility(View.VISIBLE);
        }

        if(String.valueOf(viewHolder.webText.getText()).isEmpty())
        {

            viewHolder.webImage.setVisibility(View.GONE);
            viewHolder.webText.setVisibility(View.GONE);
        }
        else
        {
            viewHolder.webImage.setVisibility(View.VISIBLE);
            viewHolder.webText.setVisibility(View.VISIBLE);
        }

        if(String.valueOf(viewHolder.mobileText.getText()).isEmpty())
        {

            viewHolder.mobileImage.setVisibility(View.GONE);
            viewHolder.mobileText.setVisibility(View.GONE);
        }
        else
        {
            viewHolder.mobileImage.setVisibility(View.VISIBLE);
            viewHolder.mobileText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until a list has been set.
        if (contacts != null) {
            return contacts.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position)
    {
        // In card mode the contact's card type is the view type, including 10 for headers. In list
        // mode everything except headers becomes 100, the list row.
        if(this.viewMode == 0)
        {
            return contacts.get(position).getCardType();
        }
        else{
            if(contacts.get(position).getCardType() == 10)
            {
                return 10;
            }
            return 100;
        }

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Only a LinearLayoutManager can report the first visible row, so the label listener is
        // added only with one. The list and listener are kept so groupAndSetContacts can run the
        // listener after new data arrives.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();

        if(manager instanceof LinearLayoutManager)
        {
            final LinearLayoutManager linearManager = (LinearLayoutManager) manager;
            headerList = recyclerView;
            headerListener = new RecyclerView.OnScrollListener()
            {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    // Nothing happens while host is null. host must be a CardListFragment whose
                    // view holds header_text and header_layout.
                    if (host != null) {
                        int length = getItemCount();
                        int pinnedCards = pinnedCount;
                        LinearLayoutManager manager = linearManager;
                        List<Contacts> contacts = ContactsAdapter.this.contacts;
                        // The cast throws if host is any other ListHost.
                        Fragment f = (CardListFragment) host;

                        // The fragment can lose its view or activity while scrolling continues, so
                        // both are checked before any lookup.
                        if(f.getView() != null && f.getActivity() != null) {

                            TextView headerText = f.getView().findViewById(R.id.header_text);
                            FrameLayout headerLayout = f.getView().findViewById(R.id.header_layout);
                            // An empty list, or no visible row, hides the label.
                            if (length > 0) {
                                headerLayout.setVisibility(View.VISIBLE);
                                int index = manager.findFirstVisibleItemPosition();
                                if (index > -1) {
                                    Contacts contact = contacts.get(index);
                                    int favorite = contact.getFavorite();
                                    // A favorite below pinnedCount lies in the favorites block, so
                                    // the label reads My favorites with its icon. A favorite
                                    // further down is its copy in the main list and gets the sort
                                    // label.
                                    if (favorite == 1 && index < pinnedCards) {
                                        headerText.setText(f.getActivity().getResources().getString(R.string.my_favorites));
                                        headerText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                                f.getActivity().getResources().getDrawable(R.drawable.ic_my_favorites), null, null, null);
                                    } else {
                                        // Profile cards get the My cards label with no icon.
                                        if (contact.getProfile() == 1) {
                                            headerText.setText(f.getActivity().getResources().getString(R.string.my_cards));
                                            headerText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                                        } else {
                                            SharedPreferences sharedPreferences = CardUtils.getPreferences(f.getActivity());
                                            // The sort order preference is stored as a string with
                                            // default "0" and must parse as an integer. The cases
                                            // match the section keys groupAndSetContacts builds.
                                            int selectedSortOrderValue = Integer.parseInt(sharedPreferences.
                                                    getString(f.getActivity().getResources().getString(R.string.pref_key_sort_order), "0"));
                                            String sortCat;
                                            switch (selectedSortOrderValue) {
                                                case 0: // sort by name
                                                    // Header rows and contacts without a name keep the
                                                    // current label.
                                                    if(contact.getName() == null || contact.getName().isEmpty() || contact.getCardType() == 10)
                                                    {
                                                        break;
                                                    }
                                                    // The label is the first character upper-cased in
                                                    // the default locale, or # for a digit: "bob" shows
                                                    // B and "7eleven" shows #.
                                                    sortCat = contact.getName().substring(0, 1);
                                                    String nameCat;
                                                    if (!TextUtils.isDigitsOnly(sortCat)) {
                                                        nameCat = sortCat.toUpperCase(Locale.getDefault());
                                                    } else {
                                                        nameCat = "#";
                                                    }
                                                    headerText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                                                    headerText.setText(nameCat);
                                                    break;
                                                case 1: // sort by date
                                                    long createDate = contact.getCreateDate();
                                                    // A create date of 0 keeps the current label. Any
                                                    // other date shows the month name and year in the
                                                    // default locale.
                                                    if (createDate != 0) {
                                                        DateFormat date = new SimpleDateFormat("MMMM, yyyy", Locale.getDefault());
                                                        String sortDate = date.format(new Date(createDate));
                                                        headerText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                                                        headerText.setText(sortDate);
                                                    }
                                                    break;
                                                case 2:  // sort by company
                                                    // Contacts without a company show no_company, but
                                                    // header rows keep the current label. The title,
                                                    // profession and group cases follow the same
                                                    // pattern.
                                                    if(contact.getCompany() != null && !(contact.getCompany().isEmpty()))
                                                    {
                                                        sortCat = contact.getCompany().substring(0, 1);
                                                        if (!TextUtils.isDigitsOnly(sortCat)) {
                                                            nameCat = sortCat.toUpperCase(Locale.getDefault());
                                                        } else {
                                                            nameCat = "#";
                                                        }
                                                        headerText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                                                        headerText.setText(nameCat);
                                                    }
                                                    else if(contact.getCardType() != 10)
                                                    {
                                                        headerText.setText(f.getActivity().getResources().getString(R.string.no_company));
                                                        headerText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                                                    }
                                                    break;
                                                case 3: // sort by title
                                                    if(contact.getTitle() != null && !(contact.getTitle().isEmpty()))
                                                    {
                                                        sortCat = contact.getTitle().substring(0, 1);
                                                        if (!TextUtils.isDigitsOnly(sortCat)) {
                                                            nameCat = sortCat.toUpperCase(Locale.getDefault());
                                                        } else {
                                                            nameCat = "#";
                                                        }
                                                        headerText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                                                        headerText.setText(nameCat);
                                                    }
                                                    else if(contact.getCardType() != 10)
                                                    {
                                                        headerText.setText(f.getActivity().getResources().getString(R.string.no_title));
                                                        headerText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                                                    }
                                                    break;
                                                case 4: // sort by profession
                                                    if(contact.getProfession() != null && !(contact.getProfession().isEmpty()))
                                                    {
                                                        sortCat = contact.getProfession().substring(0, 1);
                                                        if (!TextUtils.isDigitsOnly(sortCat)) {
                                                            nameCat = sortCat.toUpperCase(Locale.getDefault());
                                                        } else {
                                                            nameCat = "#";
                                                        }
                                                        headerText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                                                        headerText.setText(nameCat);
                                                    }
                                                    else if(contact.getCardType() != 10)
                                                    {
                                                        headerText.setText(f.getActivity().getResources().getString(R.string.no_profession));
                                                        headerText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                                                    }
                                                    break;
                                                case 5: // sort by group
                                                    String personGroup = contact.getPersonGroup();
                                                    if(personGroup != null && !personGroup.isEmpty())
                                                    {
                                                        headerText.setText(personGroup);
                                                        headerText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                                                    }
                                                    else if(contact.getCardType() != 10)
                                                    {
                                                        headerText.setText(f.getActivity().getResources().getString(R.string.no_group));
                                                        headerText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                                                    }
                                                    break;

                                            }
                                        }
                                    }
                                } else {
                                    headerLayout.setVisibility(View.GONE);
                                }
                            } else {
                                headerLayout.setVisibility(View.GONE);
                            }
                        }



                    }
                }
            };
            recyclerView.addOnScrollListener(headerListener);

        }
    }

    /**
     * Stores the contact at position as the chosen one. A position of -1 is ignored, and the
     * earlier choice stays.
     */
    public static void selectAt(ContactsAdapter adapter, int position) {
        if (position != -1) {
            adapter.selectedContact = adapter.contacts.get(position);
        }
    }

    /**
     * Turns the image card: flipPending makes the next bind of the row run the flip animation.
     */
    public final void flip() {
        // notifyDataSetChanged rebinds all rows, which lets the image row's bind see flipPending
        // and run the turn.
        this.flipPending = true;
        notifyDataSetChanged();
    }

    /**
     * Reads one stored address (JSON, or plain text kept as raw text) for its display line.
     */
    private static CardAddress parseAddress(String stored) {
        CardAddress address = new CardAddress();
        address.parseJson(stored);
        return address;
    }


    /**
     * Implemented by the owner to react after selectedCards or selectedContact changes.
     */
    public interface SelectionListener {

        void onSelectionChanged();
    }

    /**
     * Type of the owner; code here casts it to CardListFragment wherever it uses it.
     */
    public interface ListHost {

    }

    /**
     * Holder for section header rows (type 10), used in both view modes.
     */
    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        // Header View Holder
        public TextView headerText;

        public HeaderViewHolder(View headerView) {
            super(headerView);
            headerText = headerView.findViewById(R.id.header_text);
        }
    }

    // Implement GroupSpinner ViewHolder
    public final class GroupViewHolder extends RecyclerView.ViewHolder {
        public TextView groupHeader;
        public Spinner groupSpinner;
        public TextView newCardText;

        public GroupViewHolder(View groupView) {
            super(groupView);
            groupHeader = groupView.findViewById(R.id.group_header);
            groupSpinner = groupView.findViewById(R.id.group_spinner);

            // The header's start drawable is mutated and tinted with header_color, so the layout
            // must give group_header a start drawable.
            groupHeader.getCompoundDrawablesRelative()[0].mutate().setColorFilter(
                    new PorterDuffColorFilter(ContextCompat.getColor(activity, R.color.header_color), PorterDuff.Mode.SRC_IN));

            newCardText = groupView.findViewById(R.id.new_card_text_view);
        }
    }

    /**
     * Holder for the notes row. notesWatcher keeps the current watcher so the next bind can remove
     * it.
     */
    public final class NoteViewHolder extends RecyclerView.ViewHolder {
        public EditText notesEdit;
        public RelativeLayout noteLayout;
        public TextWatcher notesWatcher;

        public NoteViewHolder(View listView) {
            super(listView);
            TextView pinnedHeader = listView.findViewById(R.id.note_header);
            // note_header must carry a start drawable, which gets its own tinted copy.
            pinnedHeader.getCompoundDrawablesRelative()[0].mutate().setColorFilter(
                    new PorterDuffColorFilter(ContextCompat.getColor(activity, R.color.header_color), PorterDuff.Mode.SRC_IN));

            notesEdit = listView.findViewById(R.id.notes_edit_text);
            noteLayout = listView.findViewById(R.id.note_text_layout);
        }
    }

    /**
     * Holder for image cards. imageTarget keeps the pending Glide target so the next bind can
     * clear it.
     */
    public final class CardImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView cardImage;
        public LinearLayout checkLayout;
        public CardView cardView;
        public CustomTarget<Bitmap> imageTarget;

        public CardImageViewHolder(View imageView) {
            super(imageView);
            cardImage = imageView.findViewById(R.id.card_image_view);
            checkLayout = imageView.findViewById(R.id.check_linear_layout);
            cardView = imageView.findViewById(R.id.card_view);

            // assetMode is read when the holder is created, so it must already be set when the
            // list creates its first image holders, or the zoom click is never added.
            if (assetMode) {
                cardImage.setClickable(true);
                cardImage.setFocusable(true);
                cardImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String imageName;
                        // Zooming needs the hosting activity to be a DetailedCardActivity. The
                        // file follows frontSide, for example back_12.png while contact 12 shows
                        // its back.
                        final DetailedCardActivity activity = (DetailedCardActivity) ContactsAdapter.this.activity;
                        File folder = new File(activity.getApplicationContext().getFilesDir(), "assetFolder");
                        if (folder.exists()) {
                            if(frontSide)
                            {
                                imageName = "front_" + contacts.get(getAdapterPosition()).getId();
                            }
                            else
                            {
                                imageName = "back_" + contacts.get(getAdapterPosition()).getId();
                            }
                            activity.zoomIntoImage(v, new File(folder, RateLimitErrorConsumer.concatStrings(imageName, ".png")));
                        }
                    }
                });

            }
            // A long click toggles selection unless choosing, and the first card never toggles. It
            // returns true so the long press is not also handled as a click.
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (!(choosing)) {

                        if(getAdapterPosition() != -1)
                        {
                            if(!(contacts.get(getAdapterPosition()).isFirstCard()))
                            {
                                // The check mark's current visibility decides the direction:
                                // visible means the card leaves selectedCards, hidden means it
                                // joins it.
                                if (checkLayout.getVisibility() == View.VISIBLE) {
                                    checkLayout.setVisibility(View.GONE);
                                    selectedCards.remove(contacts.get(getAdapterPosition()));
                                    if (selectedCards.isEmpty()) {
                                        selecting = false;
                                    }
                                } else {
                                    checkLayout.setVisibility(View.VISIBLE);
                                    selecting = true;
                                    if (singleSelect) {
                                        selectedCards.clear();
                                    }
                                    selectedCards.add(contacts.get(getAdapterPosition()));
                                }
                                if (selectionListener != null) {
                                    selectionListener.onSelectionChanged();
                                }
                                // A favorite appears in two rows, the favorites block and the main
                                // list, so the whole list is rebound to update the other copy.
                                // Single select also rebinds, to clear the previously checked
                                // card.
                                if (contacts.get(getAdapterPosition()).getFavorite() == 1) {
                                    notifyDataSetChanged();
                                }
                                else if(singleSelect)
                                {
                                    notifyDataSetChanged();
                                }

                            }
                        }

                    }
                    return true;
                }
            });
            // Plain click. While choosing, it records the contact. While selecting or with
            // clickBlocked set, it toggles like a long click. Otherwise it opens
            // DetailedCardActivity with the contact id under contacts_id.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (choosing) {
                        ContactsAdapter.selectAt(ContactsAdapter.this, getAdapterPosition());

                        if (selectionListener != null) {
                            selectionListener.onSelectionChanged();
                        }
                    } else {
                        if(getAdapterPosition() != -1)
                        {
                            if(!(contacts.get(getAdapterPosition()).isFirstCard()))
                            {
                                if (selecting || clickBlocked) {
                                    if (checkLayout.getVisibility() == View.VISIBLE) {
                                        checkLayout.setVisibility(View.GONE);
                                        selectedCards.remove(contacts.get(getAdapterPosition()));
                                        if (selectedCards.isEmpty()) {
                                            selecting = false;
                                        }
                                    } else {
                                        checkLayout.setVisibility(View.VISIBLE);
                                        selecting = true;
                                        if (singleSelect) {
                                            selectedCards.clear();
                                        }
                                        selectedCards.add(contacts.get(getAdapterPosition()));
                                    }
                                    if (selectionListener != null) {
                                        selectionListener.onSelectionChanged();
                                    }
                                    if (contacts.get(getAdapterPosition()).getFavorite() == 1) {
                                        notifyDataSetChanged();
                                    }
                                    else if(singleSelect)
                                    {
                                        notifyDataSetChanged();
                                    }
                                } else {
                                    // A missing contact or id stops here, since the id is put into
                                    // the bundle as an int.
                                    if (contacts == null || contacts.get(getAdapterPosition()) == null
                                            || contacts.get(getAdapterPosition()).getId() == null) {
                                        return;
                                    }
                                    Intent intent = new Intent(activity, DetailedCardActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("contacts_id", contacts.get(getAdapterPosition()).getId());
                                    intent.putExtras(bundle);
                                    activity.startActivity(intent);
                                }
                            }
                        }

                    }
                }
            });
        }
    }

    /**
     * Holder for side lines cards (type 4). Its leftLine and rightLine both take color 1, and its
     * clicks follow the same rules as the image card.
     */
    public final class SideLinesCardViewHolder extends BaseCardViewHolder {
        public LinearLayout checkLayout;
        public LinearLayout leftLine;
        public LinearLayout rightLine;

        public SideLinesCardViewHolder(View view) {
            super(view); // pass the data to BaseCardViewHolder(Texts, Images)
            checkLayout = view.findViewById(R.id.check_linear_layout);
            leftLine = view.findViewById(R.id.left_line); // initialize
            rightLine = view.findViewById(R.id.right_line);
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // While choosing, a long click only consumes the press and changes nothing.
                    if (!choosing) {
                        if(getAdapterPosition() != -1)
                        {
                            if(!(contacts.get(getAdapterPosition()).isFirstCard()))
                            {
                                if (checkLayout.getVisibility() == View.VISIBLE) {
                                    checkLayout.setVisibility(View.GONE);
                                    selectedCards.remove(contacts.get(getAdapterPosition()));
                                    if (selectedCards.isEmpty()) {
                                        selecting = false;
                                    }
                                } else {
                                    checkLayout.setVisibility(View.VISIBLE);
                                    selecting = true;
                                    if (singleSelect) {
                                        selectedCards.clear();
                                    }
                                    selectedCards.add(contacts.get(getAdapterPosition()));
                                }
                                if (selectionListener != null) {
                                    selectionListener.onSelectionChanged();
                                }
                                if (contacts.get(getAdapterPosition()).getFavorite() == 1) {
                                    notifyDataSetChanged();
                                }
                                else if(singleSelect)
                                {
                                    notifyDataSetChanged();
                                }

                            }
                        }

                    }
                    return true;
                }
            });
            // Same three-way click as the image card: record while choosing, toggle while
            // selecting, otherwise open the card.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (choosing) {
                        ContactsAdapter.selectAt(ContactsAdapter.this, getAdapterPosition());

                        if (selectionListener != null) {
                            selectionListener.onSelectionChanged();
                        }
                    } else {
                        if(getAdapterPosition() != -1)
                        {
                            if(!(contacts.get(getAdapterPosition()).isFirstCard()))
                            {
                                if (selecting || clickBlocked) {
                                    if (checkLayout.getVisibility() == View.VISIBLE) {
                                        checkLayout.setVisibility(View.GONE);
                                        selectedCards.remove(contacts.get(getAdapterPosition()));
                                        if (selectedCards.isEmpty()) {
                                            selecting = false;
                                        }
                                    } else {
                                        checkLayout.setVisibility(View.VISIBLE);
                                        selecting = true;
                                        if (singleSelect) {
                                            selectedCards.clear();
                                        }
                                        selectedCards.add(contacts.get(getAdapterPosition()));
                                    }
                                    if(selectionListener != null) {
                                        selectionListener.onSelectionChanged();
                                    }
                                    if (contacts.get(getAdapterPosition()).getFavorite() == 1) {
                                        notifyDataSetChanged();

                                    }
                                    else if(singleSelect)
                                    {
                                        notifyDataSetChanged();

                                    }
                                }

                                else  {
                                    if (contacts == null || contacts.get(getAdapterPosition()) == null || contacts.get(getAdapterPosition()).getId() == null) {
                                        return;
                                    }
                                    Intent intent = new Intent(activity, DetailedCardActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("contacts_id", contacts.get(getAdapterPosition()).getId());
                                    intent.putExtras(bundle);
                                    activity.startActivity(intent);
                                }
                            }
                        }

                    }
                }
            });

        }
    }

    /**
     * Holder for linear layout cards (type 3), with no extra colored parts. Its click and long
     * click rules match the image card.
     */
    public final class CheckCardViewHolder extends BaseCardViewHolder {
        public LinearLayout checkLayout;

        public CheckCardViewHolder(View view) {
            super(view); // pass the data to BaseCardViewHolder(Texts, Images)
            checkLayout = view.findViewById(R.id.check_linear_layout); // initialize
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (!(choosing)) {
                        if(getAdapterPosition() != -1)
                        {
                            if(!(contacts.get(getAdapterPosition()).isFirstCard()))
                            {
                                if (checkLayout.getVisibility() == View.VISIBLE) {
                                    checkLayout.setVisibility(View.GONE);
                                    selectedCards.remove(contacts.get(getAdapterPosition()));
                                    if (selectedCards.isEmpty()) {
                                        selecting = false;
                                    }
                                } else {
                                    checkLayout.setVisibility(View.VISIBLE);
                                    selecting = true;
                                    if (singleSelect) {
                                        selectedCards.clear();
                                    }
                                    selectedCards.add(contacts.get(getAdapterPosition()));
                                }
                                if (selectionListener != null) {
                                    selectionListener.onSelectionChanged();
                                }
                                if (contacts.get(getAdapterPosition()).getFavorite() == 1) {
                                    notifyDataSetChanged();
                                }
                                else if(singleSelect)
                                {
                                    notifyDataSetChanged();
                                }

                            }
                        }

                    }
                    return true;
                }
            });
            // An unbound holder (position -1) and the first card ignore plain clicks here.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (choosing) {
                        ContactsAdapter.selectAt(ContactsAdapter.this, getAdapterPosition());

                        if (selectionListener != null) {
                            selectionListener.onSelectionChanged();
                        }
                    } else {
                        if (getAdapterPosition() != -1) {
                            if (!(contacts.get(getAdapterPosition()).isFirstCard())) {
                                if (selecting || clickBlocked) {
                                    if (checkLayout.getVisibility() == View.VISIBLE) {
                                        checkLayout.setVisibility(View.GONE);
                                        selectedCards.remove(contacts.get(getAdapterPosition()));
                                        if (selectedCards.isEmpty()) {
                                            selecting = false;
                                        }
                                    } else {
                                        checkLayout.setVisibility(View.VISIBLE);
                                        selecting = true;
                                        if (singleSelect) {
                                            selectedCards.clear();
                                        }
                                        selectedCards.add(contacts.get(getAdapterPosition()));
                                    }
                                    if(selectionListener != null) {
                                        selectionListener.onSelectionChanged();
                                    }
                                    if (contacts.get(getAdapterPosition()).getFavorite() == 1) {
                                        notifyDataSetChanged();
                                    }
                                    else if(singleSelect)
                                    {
                                        notifyDataSetChanged();
                                    }

                                }

                                else  {
                                    if (contacts == null || contacts.get(getAdapterPosition()) == null || contacts.get(getAdapterPosition()).getId() == null) {
                                        return;
                                    }
                                    Intent intent = new Intent(activity, DetailedCardActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("contacts_id", contacts.get(getAdapterPosition()).getId());
                                    intent.putExtras(bundle);
                                    activity.startActivity(intent);
                                }
                            }
                        }

                    }
                }
            });


        }

    }

    /**
     * Holder for left frame cards (type 2). leftFrameLayout takes color 1.
     */
    public final class LeftFrameCardViewHolder extends BaseCardViewHolder {
        public LinearLayout checkLayout;
        public LinearLayout leftFrameLayout;

        public LeftFrameCardViewHolder(View view) {
            super(view); // pass the data to BaseCardViewHolder(Texts, Images)
            checkLayout = view.findViewById(R.id.check_linear_layout);
            leftFrameLayout = view.findViewById(R.id.left_frame_layout);
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (!(choosing)) {
                        if(getAdapterPosition() != -1)
                        {
                            if(!(contacts.get(getAdapterPosition()).isFirstCard()))
                            {
                                if (checkLayout.getVisibility() == View.VISIBLE) {
                                    checkLayout.setVisibility(View.GONE);
                                    selectedCards.remove(contacts.get(getAdapterPosition()));
                                    if (selectedCards.isEmpty()) {
                                        selecting = false;
                                    }
                                } else {
                                    checkLayout.setVisibility(View.VISIBLE);
                                    selecting = true;
                                    if (singleSelect) {
                                        selectedCards.clear();
                                    }
                                    selectedCards.add(contacts.get(getAdapterPosition()));
                                }
                                if (selectionListener != null) {
                                    selectionListener.onSelectionChanged();
                                }
                                if (contacts.get(getAdapterPosition()).getFavorite() == 1) {
                                    notifyDataSetChanged();
                                }
                                else if(singleSelect)
                                {
                                    notifyDataSetChanged();
                                }

                            }
                        }

                    }
                    return true;
                }
            });
            // Clicks pick, toggle or open the card under the same conditions as the other card
            // holders.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (choosing) {
                        ContactsAdapter.selectAt(ContactsAdapter.this, getAdapterPosition());

                        if (selectionListener != null) {
                            selectionListener.onSelectionChanged();
                        }
                    } else {
                        if (getAdapterPosition() != -1) {
                            if (!(contacts.get(getAdapterPosition()).isFirstCard())) {
                                if (selecting || clickBlocked) {
                                    if (checkLayout.getVisibility() == View.VISIBLE) {
                                        checkLayout.setVisibility(View.GONE);
                                        selectedCards.remove(contacts.get(getAdapterPosition()));
                                        if (selectedCards.isEmpty()) {
                                            selecting = false;
                                        }
                                    } else {
                                        checkLayout.setVisibility(View.VISIBLE);
                                        selecting = true;
                                        if (singleSelect) {
                                            selectedCards.clear();
                                        }
                                        selectedCards.add(contacts.get(getAdapterPosition()));
                                    }
                                    if(selectionListener != null)
                                    {
                                        selectionListener.onSelectionChanged();
                                    }
                                    if (contacts.get(getAdapterPosition()).getFavorite() == 1) {
                                        notifyDataSetChanged();

                                    }
                                    else if(singleSelect)
                                    {
                                        notifyDataSetChanged();

                                    }
                                } else {
                                    if (contacts == null || contacts.get(getAdapterPosition()) == null || contacts.get(getAdapterPosition()).getId() == null) {
                                        return;
                                    }
                                    final Intent intent = new Intent(activity, DetailedCardActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("contacts_id", contacts.get(getAdapterPosition()).getId());
                                    intent.putExtras(bundle);
                                    activity.startActivity(intent);
                                }
                            }
                        }

                    }
                }
            });
        }
    }


    /**
     * Holder for thin frame cards (type 1). Its left strip takes color 1.
     */
    public final class ThinFrameCardViewHolder extends BaseCardViewHolder {
        public LinearLayout checkLayout;
        public LinearLayout leftFrameLayout;

        public ThinFrameCardViewHolder(View view) {
            super(view);
            checkLayout = view.findViewById(R.id.check_linear_layout);
            leftFrameLayout = view.findViewById(R.id.left_frame_layout);

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (!(choosing)) {
                        if(getAdapterPosition() != -1)
                        {
                            if(!(contacts.get(getAdapterPosition()).isFirstCard()))
                            {
                                if (checkLayout.getVisibility() == View.VISIBLE) {
                                    checkLayout.setVisibility(View.GONE);
                                    selectedCards.remove(contacts.get(getAdapterPosition()));
                                    if (selectedCards.isEmpty()) {
                                        selecting = false;
                                    }
                                } else {
                                    checkLayout.setVisibility(View.VISIBLE);
                                    selecting = true;
                                    if (singleSelect) {
                                        selectedCards.clear();
                                    }
                                    selectedCards.add(contacts.get(getAdapterPosition()));
                                }
                                if (selectionListener != null) {
                                    selectionListener.onSelectionChanged();
                                }
                                if (contacts.get(getAdapterPosition()).getFavorite() == 1) {
                                    notifyDataSetChanged();
                                }
                                else if(singleSelect)
                                {
                                    notifyDataSetChanged();
                                }

                            }
                        }

                    }
                    return true;
                }
            });

            // The card opens only when neither choosing, selecting nor clickBlocked applies.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (choosing) {
                        ContactsAdapter.selectAt(ContactsAdapter.this, getAdapterPosition());

                        if (selectionListener != null) {
                            selectionListener.onSelectionChanged();
                        }
                    } else {
                        if (getAdapterPosition() != -1) {
                            if (!(contacts.get(getAdapterPosition()).isFirstCard())) {
                                if (selecting || clickBlocked) {
                                    if (checkLayout.getVisibility() == View.VISIBLE) {
                                        checkLayout.setVisibility(View.GONE);
                                        selectedCards.remove(contacts.get(getAdapterPosition()));
                                        if (selectedCards.isEmpty()) {
                                            selecting = false;
                                        }
                                    } else {
                                        checkLayout.setVisibility(View.VISIBLE);
                                        selecting = true;
                                        if (singleSelect) {
                                            selectedCards.clear();
                                        }
                                        selectedCards.add(contacts.get(getAdapterPosition()));
                                    }
                                    if(selectionListener != null) {
                                        selectionListener.onSelectionChanged();
                                    }
                                    if (contacts.get(getAdapterPosition()).getFavorite() == 1) {
                                        notifyDataSetChanged();
                                    }
                                    else if(singleSelect)
                                    {
                                        notifyDataSetChanged();
                                    }
                                }

                                else  {
                                    if (contacts == null || contacts.get(getAdapterPosition()) == null || contacts.get(getAdapterPosition()).getId() == null) {
                                        return;
                                    }
                                    Intent intent = new Intent(activity, DetailedCardActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("contacts_id", contacts.get(getAdapterPosition()).getId());
                                    intent.putExtras(bundle);
                                    activity.startActivity(intent);
                                }
                            }
                        }
                    }
                }
            });

        }

    }

    /**
     * Holder for side color bar cards: type 0 and every type onCreateViewHolder does not list.
     * Both bars take color 1.
     */
    public final class ColorBarCardViewHolder extends BaseCardViewHolder {
        public final View colorBarRight;
        public final View colorBarLeft;
        public LinearLayout checkLayout;

        public ColorBarCardViewHolder(View view) {
            super(view);

            colorBarRight = view.findViewById(R.id.color_bar_right);
            colorBarLeft = view.findViewById(R.id.color_bar_left);
            checkLayout = view.findViewById(R.id.check_linear_layout);

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (!(choosing)) {
                        if(getAdapterPosition() != -1)
                        {
                            if(!(contacts.get(getAdapterPosition()).isFirstCard()))
                            {
                                if (checkLayout.getVisibility() == View.VISIBLE) {
                                    checkLayout.setVisibility(View.GONE);
                                    selectedCards.remove(contacts.get(getAdapterPosition()));
                                    if (selectedCards.isEmpty()) {
                                        selecting = false;
                                    }
                                } else {
                                    checkLayout.setVisibility(View.VISIBLE);
                                    selecting = true;
                                    if (singleSelect) {
                                        selectedCards.clear();
                                    }
                                    selectedCards.add(contacts.get(getAdapterPosition()));
                                }
                                if (selectionListener != null) {
                                    selectionListener.onSelectionChanged();
                                }
                                if (contacts.get(getAdapterPosition()).getFavorite() == 1) {
                                    notifyDataSetChanged();
                                }
                                else if(singleSelect)
                                {
                                    notifyDataSetChanged();
                                }
                            }
                        }

                    }
                    return true;
                }
            });


            // Plain click rules match the other card holders; the card id goes to
            // DetailedCardActivity under contacts_id.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (choosing) {
                        ContactsAdapter.selectAt(ContactsAdapter.this, getAdapterPosition());

                        if (selectionListener != null) {
                            selectionListener.onSelectionChanged();
                        }
                    } else {
                        if (getAdapterPosition() != -1) {
                            if (!(contacts.get(getAdapterPosition()).isFirstCard())) {
                                if (selecting || clickBlocked) {
                                    if (checkLayout.getVisibility() == View.VISIBLE) {
                                        checkLayout.setVisibility(View.GONE);
                                        selectedCards.remove(contacts.get(getAdapterPosition()));
                                        if (selectedCards.isEmpty()) {
                                            selecting = false;
                                        }
                                    } else {
                                        checkLayout.setVisibility(View.VISIBLE);
                                        selecting = true;
                                        if (singleSelect) {
                                            selectedCards.clear();
                                        }
                                        selectedCards.add(contacts.get(getAdapterPosition()));

                                    }
                                    if(selectionListener != null) {
                                        selectionListener.onSelectionChanged();
                                    }
                                    if (contacts.get(getAdapterPosition()).getFavorite() == 1) {
                                        notifyDataSetChanged();
                                    }
                                    else if(singleSelect)
                                    {
                                        notifyDataSetChanged();
                                    }

                                } else {
                                    if (contacts == null || contacts.get(getAdapterPosition()) == null || contacts.get(getAdapterPosition()).getId() == null) {
                                        return;
                                    }

                                    Intent intent = new Intent(activity, DetailedCardActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("contacts_id", contacts.get(getAdapterPosition()).getId());
                                    intent.putExtras(bundle);
                                    activity.startActivity(intent);
                                }
                            }
                        }

                    }
                }
            });

        }

    }

    /**
     * Holder for list rows (type 100). Besides name and title, it shows either a logo image or a
     * one-letter text, plus the selection mark.
     */
    public final class ListRowViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView titleText;
        public ImageView logoImage;
        public TextView logoText;
        public LinearLayout checkLayout;

        public ListRowViewHolder(View listView) {
            super(listView);
            nameText = listView.findViewById(R.id.name_line);
            titleText = listView.findViewById(R.id.title_line);
            logoImage = listView.findViewById(R.id.logo_line);
            logoText = listView.findViewById(R.id.logo_text);
            checkLayout = listView.findViewById(R.id.check_linear_layout);
            listView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (choosing) {
                        ContactsAdapter.selectAt(ContactsAdapter.this, getAdapterPosition());

                        if (selectionListener != null) {
                            selectionListener.onSelectionChanged();
                        }
                    } else {


                            // Outside choosing, a click toggles selection while selecting or with
                            // clickBlocked set, just like a long click.
                            if (selecting || clickBlocked) {
                                if (checkLayout.getVisibility() == View.VISIBLE) {
                                    checkLayout.setVisibility(View.GONE);
                                    selectedCards.remove(contacts.get(getAdapterPosition()));
                                    if (selectedCards.isEmpty()) {
                                        selecting = false;
                                    }
                                } else {
                                    checkLayout.setVisibility(View.VISIBLE);
                                    selecting = true;
                                    if (singleSelect) {
                                        selectedCards.clear();
                                    }
                                    selectedCards.add(contacts.get(getAdapterPosition()));
                                }
                                if(selectionListener != null) {
                                    selectionListener.onSelectionChanged();
                                }
                                if (contacts.get(getAdapterPosition()).getFavorite() == 1) {
                                    notifyDataSetChanged();
                                }
                                else if(singleSelect)
                                {
                                    notifyDataSetChanged();
                                }
                            }else
                             {
                                // Details open only when the list, the contact and its id are all
                                // present.
                                if (contacts != null && contacts.get(getAdapterPosition()) != null && contacts.get(getAdapterPosition()).getId() != null) {
                                    Intent intent = new Intent(activity, DetailedCardActivity.class);
                                    Bundle bundle = new Bundle(); // pass the card id to the next activity intent through a bundle
                                    bundle.putInt("contacts_id", contacts.get(getAdapterPosition()).getId());
                                    intent.putExtras(bundle);
                                    activity.startActivity(intent);
                                }

                        }
                    }
                }
            });
            listView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // While choosing, a long press is consumed and nothing changes.
                    if (!(choosing)) {

                        if (checkLayout.getVisibility() == View.VISIBLE) {
                            checkLayout.setVisibility(View.GONE);
                            selectedCards.remove(contacts.get(getAdapterPosition()));
                            if (selectedCards.isEmpty()) {
                                selecting = false;
                            }
                        } else {
                            checkLayout.setVisibility(View.VISIBLE);
                            selecting = true;
                            if (singleSelect) {
                                selectedCards.clear();
                            }
                            selectedCards.add(contacts.get(getAdapterPosition()));
                        }
                        if(selectionListener != null)
                        {
                            selectionListener.onSelectionChanged();
                        }
                        if (contacts.get(getAdapterPosition()).getFavorite() == 1) {
                            notifyDataSetChanged();
                        }
                        else if(singleSelect)
                        {
                            notifyDataSetChanged();
                        }


                    }
                    return true;
                }
            });
        }
    }

    /**
     * Base for the styled card holders. It finds the shared card, text, icon and logo views that
     * bindCardDetails fills, and it is not final so the card holders can extend it.
     */
    public class BaseCardViewHolder extends RecyclerView.ViewHolder {

        public CardView cardView;
        public TextView nameText;
        public TextView titleText;
        public TextView companyText;
        public TextView mailText;
        public TextView webText;
        public TextView telText;
        public TextView faxText;
        public TextView addressText;
        public ImageView mailImage;
        public ImageView webImage;
        public ImageView telImage;
        public ImageView faxImage;
        public ImageView addressImage;
        public ImageView logoImage;
        public ImageView mobileImage;
        public TextView mobileText;

        public BaseCardViewHolder(View view) {
            super(view);
            cardView = view.findViewById(R.id.card_view);
            nameText = view.findViewById(R.id.name_text_view);
            titleText = view.findViewById(R.id.title_text_view);
            companyText = view.findViewById(R.id.company_text_view);
            mailText = view.findViewById(R.id.mail_text_view);
            webText = view.findViewById(R.id.web_text_view);
            telText = view.findViewById(R.id.tel_text_view);
            faxText = view.findViewById(R.id.fax_text_view);
            addressText = view.findViewById(R.id.address_text_view);
            mailImage = view.findViewById(R.id.mail_image_view);
            webImage = view.findViewById(R.id.web_image_view);
            telImage = view.findViewById(R.id.tel_image_view);
            faxImage = view.findViewById(R.id.fax_image_view);
            addressImage = view.findViewById(R.id.address_image_view);
            logoImage = view.findViewById(R.id.logo_image_view);
            mobileImage = view.findViewById(R.id.mobile_image_view);
            mobileText = view.findViewById(R.id.mobile_text_view);
        }
    }

    /**
     * Switches between card mode (0) and list mode and rebinds everything; since the view types
     * change, rows are created again with holders of the new types.
     */
    public final void setViewMode(int viewMode)
    {
        this.viewMode = viewMode;
        notifyDataSetChanged();
    }

    /**
     * Builds the shown list from contacts and, when a host is set, saves the signature and shows
     * or hides the host's header label. Profile cards and favorites come first, each under a
     * header, followed by the remaining contacts with a header wherever the sort key changes.
     * Header entries are new Contacts with card type 10.
     */
    public final void groupAndSetContacts(List<Contacts> contacts)
    {
        // Without a host, the list is shown as given, with no sections and no signature update.
        if(host != null)
        {
            // pinnedCards is replaced on each call.
            pinnedCards = new ArrayList();
            ArrayList<Contacts> ctList = new ArrayList<>();
            ArrayList<Contacts> pnList = new ArrayList<>();
            ArrayList<Contacts> headerlessList = new ArrayList<>();
            if(contacts != null && !contacts.isEmpty())
            {
                for(Contacts dbContact : contacts)
                {
                    // One contact can land in both blocks: favorites go to pnList, and profile
                    // cards go to ctList and pinnedCards.
                    if(dbContact.getFavorite() == 1)
                    {
                        pnList.add(dbContact);
                    }
                    if(dbContact.getProfile() == 1)
                    {
                        ctList.add(dbContact);
                        pinnedCards.add(dbContact);
                    }
                }
                // The first profile card becomes the stored signature; with no profile cards the
                // signature is emptied.
                if(!(pinnedCards.isEmpty()))
                {
                    saveSignature((Contacts) pinnedCards.get(0));
                }
                else{
                    saveSignature(null);
                }
                // Profile cards are removed from the caller's list so the sections below skip
                // them. Favorites stay in it, so a non-profile favorite is shown twice.
                contacts.removeAll(ctList);
                if(!(ctList.isEmpty()))
                {
                    // The My cards header goes to the front of ctList; the block is then copied
                    // into the shown list ahead of the favorites.
                    Contacts entry = new Contacts();
                    entry.setName(activity.getResources().getString(R.string.my_cards));
                    entry.setCardType(10);
                    ctList.add(0, entry);
                    headerlessList.addAll(ctList);
                }
                if(!(pnList.isEmpty()))
                {
                    Contacts entry = new Contacts();
                    entry.setName(activity.getResources().getString(R.string.my_favorites));
                    entry.setCardType(10);
                    // The favorites header also carries favorite 1, so the scroll listener labels
                    // it My favorites.
                    entry.setFavorite(1);
                    pnList.add(0, entry);
                    headerlessList.addAll(pnList);
                }
                // pinnedCount counts both blocks with their headers: two profile cards and three
                // favorites give 3 + 4 = 7.
                int secondList = pnList.size();
                int firstList = ctList.size();
                pinnedCount = firstList + secondList;
                SharedPreferences pref = CardUtils.getPreferences(activity);
                // order picks the section key. A header is added each time the key changes between
                // neighbours, so the given list must already be ordered by that key for each
                // section to appear once.
                int order = Integer.parseInt(pref.getString(activity.getResources().getString(R.string.pref_key_sort_order), "0")); //sort order is saved in the preferences
                String category = ""; // initially used to keep track of the previous entry
                String sortCategory = ""; // raw initial of the previous entry
                if (!(contacts.isEmpty()))
                {
                    switch (order)
                    {
                        // A name header is added whenever the raw first character differs from
                        // that of the previous named contact, shown upper-cased or as #. So
                        // "anna", "amy", "Bob" give headers A and B, while "anna", "Amy" give two
                        // A headers, because a and A differ. Unnamed contacts stay in the current
                        // section.
                        case 0: // sort by name
                            if(contacts.get(0).getName() != null && !(contacts.get(0).getName().isEmpty()))
                            {
                                // Taking the first contact's initial here means the loop below
                                // sees no change for it and adds no second header.
                                sortCategory = contacts.get(0).getName().substring(0, 1);
                                if (!TextUtils.isDigitsOnly(sortCategory)) {
                                    category = sortCategory.toUpperCase(Locale.getDefault());
                                } else {
                                    category = "#";
                                }
                                Contacts entry = new Contacts();
                                entry.setName(category);
                                entry.setCardType(10);
                                headerlessList.add(entry);
                            }
                            for (Contacts dbContact : contacts) //  dbContacts is the list of cards without profile and fav
                            {
                                if(dbContact.getName() != null && !(dbContact.getName().isEmpty()))
                                {
                                    if (!sortCategory.equals(dbContact.getName().substring(0, 1))) {

                                        sortCategory = dbContact.getName().substring(0,1);
                                        if (!TextUtils.isDigitsOnly(sortCategory)) {
                                            category = sortCategory.toUpperCase(Locale.getDefault());
                                        } else {
                                            category = "#";
                                        }
                                        Contacts entry = new Contacts(); // combined list with headers and contacts
                                        entry.setCardType(10);
                                        entry.setName(category);
                                        headerlessList.add(entry);

                                    }
                                }
                                headerlessList.add(dbContact);

                            }
                            break;
                        // Group sort: the whole group name is the header. Contacts without a group
                        // are collected and added last under no_group.
                        case 5:
                            ArrayList<Contacts> otherList = new ArrayList<>();
                            if(contacts.get(0).getPersonGroup() != null && !(contacts.get(0).getPersonGroup().isEmpty()))
                            {
                                category = contacts.get(0).getPersonGroup();
                                Contacts entry = new Contacts();
                                entry.setName(category);
                                entry.setCardType(10);
                                headerlessList.add(entry);
                            }
                            for(Contacts dbContact : contacts) //  dbContacts is the list of cards without profile and fav
                            {

                                if(dbContact.getPersonGroup() != null && !(dbContact.getPersonGroup().isEmpty()))
                                {

                                    String groupTitle = dbContact.getPersonGroup(); //combined list with headers and contacts
                                    if (!category.equals(groupTitle)) {
                                        Contacts entry = new Contacts();
                                        entry.setCardType(10);
                                        entry.setName(groupTitle);
                                        headerlessList.add(entry);
                                        category = groupTitle;
                                    }
                                    headerlessList.add(dbContact);

                                }
                                else
                                {
                                    otherList.add(dbContact);
                                }

                            }
                            if(!(otherList.isEmpty()))
                            {
                                Contacts entry = new Contacts();
                                entry.setCardType(10);
                                entry.setName(activity.getResources().getString(R.string.no_group));
                                headerlessList.add(entry);
                            }
                            headerlessList.addAll(otherList);
                            break;
                        // Profession sort works like name sort on the profession's first
                        // character. Contacts without a profession are added last under
                        // no_profession.
                        case 4:
                            ArrayList<Contacts> otherAnotherList = new ArrayList<>();
                            if(contacts.get(0).getProfession() != null && !(contacts.get(0).getProfession().isEmpty()))
                            {
                                sortCategory = contacts.get(0).getProfession().substring(0, 1);  //get initial letter of profession (substring version A,B,C etc...)
                                if (!TextUtils.isDigitsOnly(sortCategory)) {
                                    category = sortCategory.toUpperCase(Locale.getDefault());
                                } else {
                                    category = "#";
                                }
                                Contacts entry = new Contacts();
                                entry.setName(category);
                                entry.setCardType(10);
                                headerlessList.add(entry);
                            }
                            for(Contacts dbContact : contacts)
                            {
                                if(dbContact.getProfession() != null && !(dbContact.getProfession().isEmpty()))
                                {

                                    if (!(sortCategory.equals(dbContact.getProfession().substring(0, 1)))) {
                                        sortCategory = dbContact.getProfession().substring(0,1);
                                        if (!TextUtils.isDigitsOnly(sortCategory)) {
                                            category = sortCategory.toUpperCase(Locale.getDefault());
                                        } else {
                                            category = "#";
                                        }
                                        Contacts entry = new Contacts();
                                        entry.setCardType(10);
                                        entry.setName(category);
                                        headerlessList.add(entry);
                                    }
                                    headerlessList.add(dbContact);

                                }

                                else
                                {
                                    otherAnotherList.add(dbContact);

                                }
                            }
                            if(!(otherAnotherList.isEmpty()))
                            {
                                Contacts entry = new Contacts();
                                entry.setCardType(10);
                                entry.setName(activity.getResources().getString(R.string.no_profession));
                                headerlessList.add(entry);
                            }
                            headerlessList.addAll(otherAnotherList);
                            break;
                        // Title sort works the same way on the title's first character, with
                        // untitled contacts last under no_title.
                        case 3:
                            ArrayList<Contacts> lastList = new ArrayList<>();
                            if(contacts.get(0).getTitle() != null && !(contacts.get(0).getTitle().isEmpty()))
                            {
                                sortCategory = contacts.get(0).getTitle().substring(0, 1);
                                if (!TextUtils.isDigitsOnly(sortCategory)) {
                                    category = sortCategory.toUpperCase(Locale.getDefault());
                                } else {
                                    category = "#";
                                }
                                Contacts entry = new Contacts();
                                entry.setName(category);
                                entry.setCardType(10);
                                headerlessList.add(entry);
                            }
                            for(Contacts dbContact : contacts)
                            {
                                if(dbContact.getTitle() != null && !(dbContact.getTitle().isEmpty()))
                                {
                                    if (!(sortCategory.equals(dbContact.getTitle().substring(0, 1)))) {
                                        sortCategory = dbContact.getTitle().substring(0,1);
                                        if (!TextUtils.isDigitsOnly(sortCategory)) {
                                            category = sortCategory.toUpperCase(Locale.getDefault());
                                        } else {
                                            category = "#";
                                        }
                                        Contacts entry = new Contacts();
                                        entry.setCardType(10);
                                        entry.setName(category);
                                        headerlessList.add(entry);
                                    }
                                    headerlessList.add(dbContact);

                                }

                                else
                                {
                                    lastList.add(dbContact);

                                }
                            }
                            if(!(lastList.isEmpty()))
                            {
                                Contacts entry = new Contacts();
                                entry.setCardType(10);
                                entry.setName(activity.getResources().getString(R.string.no_title));
                                headerlessList.add(entry);
                            }
                            headerlessList.addAll(lastList);
                            break;
                        // Company sort works the same way on the company's first character, with
                        // contacts lacking a company last under no_company.
                        case 2:
                            ArrayList<Contacts> latestList = new ArrayList<>();
                            if(contacts.get(0).getCompany() != null && !(contacts.get(0).getCompany().isEmpty()))
                            {
                                sortCategory = contacts.get(0).getCompany().substring(0, 1);
                                if (!TextUtils.isDigitsOnly(sortCategory)) {
                                    category = sortCategory.toUpperCase(Locale.getDefault());
                                } else {
                                    category = "#";
                                }
                                Contacts entry = new Contacts();
                                entry.setName(category);
                                entry.setCardType(10);
                                headerlessList.add(entry);
                            }
                            for(Contacts dbContact : contacts)
                            {
                                if(dbContact.getCompany() != null && !(dbContact.getCompany().isEmpty()))
                                {

                                    if (!(sortCategory.equals(dbContact.getCompany().substring(0, 1)))) {
                                        sortCategory = dbContact.getCompany().substring(0,1);
                                        if (!TextUtils.isDigitsOnly(sortCategory)) {
                                            category = sortCategory.toUpperCase(Locale.getDefault());
                                        } else {
                                            category = "#";
                                        }
                                        Contacts entry = new Contacts();
                                        entry.setCardType(10);
                                        entry.setName(category);
                                        headerlessList.add(entry);
                                    }
                                    headerlessList.add(dbContact);
                                }

                                else
                                {
                                    latestList.add(dbContact);

                                }
                            }
                            if(!(latestList.isEmpty()))
                            {
                                Contacts entry = new Contacts();
                                entry.setCardType(10);
                                entry.setName(activity.getResources().getString(R.string.no_company));
                                headerlessList.add(entry);
                            }
                            headerlessList.addAll(latestList);
                            break;
                        // Date sort: the header is the month name and year of each create date,
                        // formatted in the default locale. A new header starts when that text
                        // changes.
                        case 1:

                            long cData = contacts.get(0).getCreateDate();
                            DateFormat date = new SimpleDateFormat("MMMM, yyyy", Locale.getDefault());
                            String monthYear = date.format(new Date(cData));
                            Contacts entry = new Contacts();
                            entry.setName(monthYear);
                            entry.setCardType(10);
                            headerlessList.add(entry);
                            for (Contacts dbContact : contacts) //  dbContacts is the list of cards without profile and fav
                            {

                                long lastDate = dbContact.getCreateDate();
                                String dateText = date.format(new Date(lastDate));
                                if (!monthYear.equals(dateText)) {
                                    Contacts entryT = new Contacts();
                                    entryT.setCardType(10);
                                    entryT.setName(dateText);
                                    headerlessList.add(entryT);
                                    monthYear = dateText;
                                }
                                headerlessList.add(dbContact);

                            }
                            break;
                    }
                }

                // The leading header is dropped because the label above the list names the first
                // section; the scroll listener sets that label.
                if(!(headerlessList.isEmpty()))
                {
                    if(headerlessList.get(0).getCardType() == 10) {
                        headerlessList.remove(0);
                    }
                }
                // Profile cards, without their header, are put back at the front of the caller's
                // list, so that list again holds every card with profile cards first.
                ArrayList<Contacts> profileCards = new ArrayList<>();
                for(Contacts mainContact : ctList)
                {
                    if(mainContact.getCardType() != 10)
                    {
                        profileCards.add(mainContact);
                    }
                }
                if(!(ctList.isEmpty()))
                {
                    contacts.addAll(0, profileCards);
                }
                ((CardListFragment) host).setHeaderVisible(true);
            }
            else{
                ((CardListFragment)host).setHeaderVisible(false);
            }

            // The adapter keeps the built list, not the caller's list.
            this.contacts = headerlessList;
        }
        else
        {
            this.contacts = contacts;
        }

        // Rebinds every row for the new list before the label is refreshed.
        notifyDataSetChanged();
        // A new list sends no scroll when the same rows stay on screen, so the label above the
        // list is set once the new list is laid out.
        if (headerListener != null)
            headerList.post(() -> headerListener.onScrolled(headerList, 0, 0));
    }

    /**
     * Selects every real card once: header rows and the cards in the leading favorites block are
     * left out, so each favorite stays selected through its copy in the main list.
     */
    public final void resetSelectionFromData() {
        selectedCards.clear();
        selectedCards.addAll(contacts);
        int category = 0;
        ArrayList<Contacts> pinnedContact = new ArrayList<>();
        for (Contacts contact : selectedCards)
        {
            if (contact.getCardType() == 10) {
                pinnedContact.add(contact);
            }
            // category moves from 0 to 1 at the first favorite and to 2 at the first non-favorite
            // after it. Favorites seen in state 0 or 1 are dropped; later favorites are main-list
            // copies and stay selected.
            if (contact.getFavorite() == 1 && (category == 0 || category == 1)) { // inside the favorites block
                if (contact.getCardType() != 10) {
                    pinnedContact.add(contact);
                }
                category = 1;
            } else if (category == 1) { // left the favorites block
                category = 2;
            }

        }

        // Removal runs after the loop so the list is not changed while it is being iterated.
        for (Contacts pinnedCard : pinnedContact) {
            selectedCards.remove(pinnedCard);
        }
        notifyDataSetChanged();

    }

    /**
     * Builds a plain-text signature from the given card and stores it under
     * pref_key_signature_default; null stores an empty string. The lines are: name; title, or else
     * profession, followed by a blank line; company; then the chosen category's address, phone and
     * fax; the first non-empty mobile; and the first mail and web entries, each labelled from
     * string resources.
     */
    public final void saveSignature(Contacts contacts)
    {
        StringBuilder signature = new StringBuilder();
        SharedPreferences.Editor editor = CardUtils.getPreferences(activity).edit();
        if(contacts == null)
        {
            signature.append("");
        }
        else{
            signature.append(contacts.getName()+"\n");
            if(contacts.getTitle() != null && !(contacts.getTitle().isEmpty()))
            {
                signature.append(contacts.getTitle()+"\n\n");
            }
            else{
                if(contacts.getProfession() != null && !(contacts.getProfession().isEmpty()))
                {
                    signature.append(contacts.getProfession()+"\n\n");
                }
            }

            if(contacts.getCompany() != null && !(contacts.getCompany().isEmpty()))
            {
                signature.append(contacts.getCompany()+"\n");
            }

            int telDetailAvailable = contacts.getShowOn();
            ArrayList<String> categoryArray = DataConverter.convertStringToList(contacts.getCategory());
            ArrayList<String> telListArray = DataConverter.convertStringToList(contacts.getPhoneNumber());
            ArrayList<String>  telArray = DataConverter.convertStringToList(contacts.getPhone());
            ArrayList<String> faxArray = DataConverter.convertStringToList(contacts.getFax());
            ArrayList<String> faxListArray = DataConverter.convertStringToList(contacts.getFaxNumber());
            ArrayList<String> addressListArray = DataConverter.convertStringToList(contacts.getAddressNumber());
            ArrayList<String> addressArray = DataConverter.convertStringToList(contacts.getAddress());
            ArrayList addressTextArray = new ArrayList<>();
            for(String address : addressArray)
            {
                addressTextArray.add(parseAddress(address).formatted);
            }

            // The category is chosen as in bindCardDetails: the first 0 flag when showOn is 0,
            // otherwise showOn minus 1.
            int categoryIndex = 0;
            if(telDetailAvailable == 0)
            {
                for(int index = 0; index < contacts.getCategoryNumber(); index++)
                {
                    if(Integer.parseInt(categoryArray.get(index)) == 0)
                    {
                        categoryIndex = index;
                        break;
                    }
                    else{
                        categoryIndex = 0;
                    }
                }
            }
            else{
                categoryIndex = telDetailAvailable - 1;
            }

            telDetailAvailable = categoryIndex;
            // The three offsets run in parallel under other names: categoryFinal sums phone
            // counts, phoneFinal sums fax counts and faxFinal sums address counts. With phone
            // counts ["1","2"] and category 1, categoryFinal is 1.
            int categoryFinal = 0;
            int phoneFinal = 0;
            int faxFinal = 0;
            for(int index = 0; index < telDetailAvailable; index++)
            {
                categoryFinal = Integer.parseInt(telListArray.get(index)) + categoryFinal;
                phoneFinal = Integer.parseInt(faxListArray.get(index)) + phoneFinal;
                faxFinal = Integer.parseInt(addressListArray.get(index)) + faxFinal;
            }

            try
            {
                // Address, then phone, then fax are added, each only when the category's count is
                // non-zero. An unparsable count is printed and that line is skipped.
                if(!(addressListArray.isEmpty()) && Integer.parseInt(addressListArray.get(telDetailAvailable))!=0)
                {
                    signature.append((String) addressTextArray.get(faxFinal)+"\n");
                }
            }
            catch(NumberFormatException number)
            {
                System.out.println(number.getMessage());
            }
            try
            {
                if(!(telListArray.isEmpty()) && Integer.parseInt(telListArray.get(telDetailAvailable))!=0)
                {
                    // Each detail line is the resource label, ": " and the value, ending with a
                    // newline.
                    signature.append(activity.getString(R.string.phone)+": "+ telArray.get(categoryFinal)+"\n");
                }
            }
            catch(NumberFormatException number)
            {
                System.out.println(number.getMessage());
            }

            try
            {
                if(!(faxListArray.isEmpty()) && Integer.parseInt(faxListArray.get(telDetailAvailable))!=0)
                {
                    signature.append(activity.getString(R.string.fax)+": "+ faxArray.get(phoneFinal)+"\n");
                }
            }
            catch(NumberFormatException number)
            {
                System.out.println(number.getMessage());
            }

            ArrayList<String> mobileArray = new ArrayList<>();

            if (!(contacts.getMobile()==null || contacts.getMobile().isEmpty()) ) {
                mobileArray = DataConverter.convertStringToList(contacts.getMobile());
            }
            if (!mobileArray.isEmpty()) {
                // adds first Mobile Number to MobileText
                for (String number : mobileArray)
                {
                    if (!(number.isEmpty())) {
                        signature.append(activity.getString(R.string.mobile)+": "+ number+"\n");
                        break;
                    }
                }
            }

            ArrayList<String> mailArray = DataConverter.convertStringToList(contacts.getEmail());
            // Mail and web are added only when their first entry is non-empty.
            if(!mailArray.isEmpty() && !mailArray.get(0).isEmpty())
            {
                signature.append(activity.getString(R.string.email)+": "+ mailArray.get(0)+"\n");
            }

            ArrayList<String> webArray = DataConverter.convertStringToList(contacts.getWebAddress());
            if(!webArray.isEmpty() && !webArray.get(0).isEmpty())
            {
                // The web line has no newline after it, so it stays last.
                signature.append(activity.getString(R.string.web_address)+": "+ webArray.get(0));
            }
        }

        editor.putString(activity.getString(R.string.pref_key_signature_default), signature.toString());
        // apply() writes the preference in the background, without blocking the caller.
        editor.apply();
    }
    /**
     * Stores the form state that preview binds read. It does not rebind, so the new data shows on
     * the next bind.
     */
    public final void setPreview(CardFormState simulationData)
    {
        this.previewData = simulationData;
    }
}
