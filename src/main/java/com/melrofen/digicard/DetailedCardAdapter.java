/*
 * Binds a contact's detail rows into a RecyclerView and starts outside apps for web links, text
 * messages and WhatsApp chats. A caller fills the adapter through setItems. getItemViewType hands
 * each CardParcel's viewType to onCreateViewHolder, which inflates one of several holder layouts.
 * onBindViewHolder then fills that holder from the same parcel and attaches listener objects that
 * receive the adapter and the row position. The notes row writes edits straight into the contact
 * held by the host activity and flags it as changed. Address rows hide their map on every bind,
 * while bindMap stores coordinates before requesting the map so onMapReady can centre on them.
 */
package com.melrofen.digicard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.melrofen.digicard.data.Contacts;

import app.listeners.BackUpConnectionOrPhoneClickListener;
import app.listeners.BackUpRetryOrEmailClickListener;
import app.listeners.ActivityCardHost;
import app.listeners.BackUpClickListener;
import app.listeners.CardItemCallClickListener;
import app.listeners.CardItemDeleteClickListener;
import app.listeners.CardParcel;
import app.listeners.CardUtils;
import app.listeners.ClickDispatcher;
import app.listeners.ContactDeselectClickListener;
import app.listeners.ContactSelectClickListener;
import app.listeners.FacebookShareClickListener;
import app.listeners.ItemActionListener;
import app.listeners.MobileCallClickListener;
import app.listeners.PhoneDialogCallClickListener;
import app.listeners.ItemPrimaryActionListener;
import app.listeners.ItemSecondaryActionListener;
import app.listeners.LinkedInClickListener;
import app.listeners.MapOpenListener;
import app.listeners.PersonSelectClickListener;
import app.listeners.ProfileShareClickListener;
import app.listeners.RateLimitErrorConsumer;
import app.listeners.SelectItemClickListener;
import app.listeners.TelegramClickListener;
import app.listeners.TwitterClickListener;
import app.listeners.WhatsAppMessageClickListener;
import app.listeners.WhatsAppOpenListener;
import app.listeners.YoutubeClickListener;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Shows one contact's details as a list of typed rows. Each CardParcel's viewType field is the view
 * type. onCreateViewHolder picks the holder class from that type and onBindViewHolder casts to the
 * same class, so the two switches must keep the same type-to-holder mapping or binding throws
 * ClassCastException.
 */
public final class DetailedCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Context used for string and colour lookups, for PhoneViewHolder's icon tints and to start
     * the intents built by openUrl, sendSms and openWhatsApp.
     */
    public final Context context;
    /**
     * Rows in display order. Each parcel's viewType picks the layout, and its value, level, note
     * and label fill it. setItems swaps this reference for the caller's list rather than copying
     * it.
     */
    public ArrayList<CardParcel> items;
    public ItemClickListener clickListener;
    /**
     * Before any notes row is edited, this must hold an ActivityCardHost whose activity is a
     * DetailedCardActivity, because the notes watcher casts it that way to reach the contact.
     */
    public DetailedCardHost host;

    /**
     * Starts with an empty list, so getItemCount returns 0 until setItems is called.
     */
    public DetailedCardAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the parcel's own viewType, so onCreateViewHolder and onBindViewHolder both see
        // the same number for a row.
        return items.get(position).viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's view type rather than re-reading the parcel, then casts to the
        // class onCreateViewHolder made for that type. Holders are recycled, so each branch sets
        // the visibilities and listeners it relies on instead of trusting inflate-time defaults.
        // Listeners are built with the current position, and each bind replaces the listener a
        // recycled holder had for its earlier row.
        switch (holder.getItemViewType()) {
            case 0:
                ListItemViewHolder professionHolder = (ListItemViewHolder) holder;
                professionHolder.tagText.setText(context.getString(R.string.profession));
                professionHolder.valueText.setText(items.get(position).value);
                professionHolder.imageView.setVisibility(View.GONE);
                // A recycled list holder may still carry the listener from an email or web row,
                // and setting that listener made the row clickable. Turning clicks and focus off
                // keeps this plain row inert.
                professionHolder.itemView.setClickable(false);
                professionHolder.itemView.setFocusable(false);
                break;
            case 1:
                ListItemViewHolder companyHolder = (ListItemViewHolder) holder;
                companyHolder.tagText.setText(context.getString(R.string.company));
                companyHolder.valueText.setText(items.get(position).value);
                companyHolder.imageView.setVisibility(View.GONE);
                companyHolder.itemView.setClickable(false);
                companyHolder.itemView.setFocusable(false);
                break;
            case 2:
                ListItemViewHolder emailHolder = (ListItemViewHolder) holder;

                String itemStr = context.getString(R.string.e_mail);
                // A nonzero level numbers the entry. Level 2 makes the caption the e_mail string
                // followed by a space and 2, while level 0 leaves the bare caption.
                if (items.get(position).level != 0) {
                    itemStr = itemStr + " " + items.get(position).level;
                }

                emailHolder.tagText.setText(itemStr);
                emailHolder.valueText.setText(items.get(position).value);
                emailHolder.imageView.setVisibility(View.VISIBLE);
                emailHolder.imageView.setImageResource(2131230923);
                // mutate gives this view its own drawable state, so the tint does not spread to
                // other views that load the same icon.
                emailHolder.imageView.getDrawable().mutate().setColorFilter(new PorterDuffColorFilter(
                        ContextCompat.getColor(context, R.color.edit_icon_color), PorterDuff.Mode.SRC_IN));
                emailHolder.itemView.setOnClickListener(new BackUpRetryOrEmailClickListener(this, position, 1));

                // The note line shows only for a non-null, non-empty note and is hidden otherwise,
                // so a recycled holder never keeps another row's note.
                if (items.get(position).note != null && !items.get(position).note.isEmpty()) {
                    emailHolder.labelText.setVisibility(View.VISIBLE);
                    emailHolder.labelText.setText(items.get(position).note);
                } else {
                    emailHolder.labelText.setVisibility(View.GONE);
                }
                break;
            case 3:
                ListItemViewHolder webHolder = (ListItemViewHolder) holder;

                itemStr = context.getString(R.string.web_address);
                if (items.get(position).level != 0) {
                    itemStr = itemStr + " " + items.get(position).level;
                }

                webHolder.tagText.setText(itemStr);
                webHolder.valueText.setText(items.get(position).value);
                webHolder.imageView.setVisibility(View.VISIBLE);
                webHolder.imageView.setImageResource(2131230980);
                webHolder.imageView.getDrawable().mutate().setColorFilter(new PorterDuffColorFilter(
                        ContextCompat.getColor(context, R.color.edit_icon_color), PorterDuff.Mode.SRC_IN));
                webHolder.itemView.setOnClickListener(new ItemActionListener(this, position));
                if (items.get(position).note != null && !items.get(position).note.isEmpty()) {
                    webHolder.labelText.setVisibility(View.VISIBLE);
                    webHolder.labelText.setText(items.get(position).note);
                } else {
                    webHolder.labelText.setVisibility(View.GONE);
                }
                break;
            case 4:
                String phoneStr = context.getString(R.string.mobile);
                PhoneViewHolder mobileHolder = (PhoneViewHolder) holder;

                // Types 4 and 7 share PhoneViewHolder, so each type sets the WhatsApp button's
                // visibility itself: it is shown here and hidden for type 7.
                mobileHolder.whatsAppButton.setVisibility(View.VISIBLE);

                if (items.get(position).level != 0) {
                    phoneStr = phoneStr + " " + items.get(position).level;
                }

                // Collapses the expandable action panel, so a recycled holder never opens already
                // expanded for a new row.
                if (mobileHolder.openLayout.getVisibility() == View.VISIBLE)
                    mobileHolder.openLayout.setVisibility(View.GONE);

                mobileHolder.phoneTagText.setText(phoneStr);
                mobileHolder.phoneValueText.setText(items.get(position).value);
                // All four buttons get listeners bound to this position. Type 7 wires different
                // listener classes to the same buttons.
                mobileHolder.messageButton.setOnClickListener(new ItemPrimaryActionListener(this, position));
                mobileHolder.callButton.setOnClickListener(new MobileCallClickListener(this, position));
                mobileHolder.videoCallButton.setOnClickListener(new ContactSelectClickListener(this, position));
                mobileHolder.whatsAppButton.setOnClickListener(new WhatsAppMessageClickListener(this, position));

                if (items.get(position).note != null && !items.get(position).note.isEmpty()) {
                    mobileHolder.labelText.setVisibility(View.VISIBLE);
                    mobileHolder.labelText.setText(items.get(position).note);
                } else {
                    ((PhoneViewHolder) holder).labelText.setVisibility(View.GONE);
                }
                break;
            case 5:
                HeaderViewHolder headerViewH = (HeaderViewHolder) holder;

                // In header rows, value carries the category index as a decimal string. "0" to "6"
                // pick fixed captions and icons, and any other value falls through to the generic
                // "other" header.
                switch (items.get(position).value) {
                    // 0 + "" is a compile-time constant equal to "0", which is why it can serve as
                    // a string case label.
                    case 0 + "":
                        headerViewH.headerText.setText(context.getString(R.string.category_office));
                        headerViewH.headerText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                ResourcesCompat.getDrawable(context.getResources(), 2131230967, null),
                                null, null, null);
                        break;
                    case 1 + "":
                        headerViewH.headerText.setText(context.getString(R.string.category_factory));
                        headerViewH.headerText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                ResourcesCompat.getDrawable(context.getResources(), 2131230965, null),
                                null, null, null);
                        break;
                    case 2 + "":
                        headerViewH.headerText.setText(context.getString(R.string.category_store));
                        headerViewH.headerText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                ResourcesCompat.getDrawable(context.getResources(), 2131230970, null),
                                null, null, null);
                        break;
                    case 3 + "":
                        headerViewH.headerText.setText(context.getString(R.string.category_home));
                        headerViewH.headerText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                ResourcesCompat.getDrawable(context.getResources(), 2131230966, null),
                                null, null, null);
                        break;
                    case 4 + "":
                        // Category 4 uses the parcel's own label as the caption and falls back to
                        // the category_other string when the label is empty. It shares its icon
                        // with the default branch.
                        if (!items.get(position).label.isEmpty())
                            headerViewH.headerText.setText(items.get(position).label);
                        else
                            headerViewH.headerText.setText(context.getString(R.string.category_other));

                        headerViewH.headerText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                ResourcesCompat.getDrawable(context.getResources(), 2131230968, null),
                                null, null, null);
                        break;
                    case 5 + "":
                        headerViewH.headerText.setText(context.getString(R.string.social_network));
                        headerViewH.headerText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                ResourcesCompat.getDrawable(context.getResources(), 2131230959, null),
                                null, null, null);
                        break;
                    case 6 + "":
                        headerViewH.headerText.setText(context.getString(R.string.group));
                        headerViewH.headerText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                ResourcesCompat.getDrawable(context.getResources(), 2131230870, null),
                                null, null, null);
                        break;
                    default:
                        headerViewH.headerText.setText(context.getString(R.string.category_other));
                        headerViewH.headerText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                ResourcesCompat.getDrawable(context.getResources(), 2131230968, null),
                                null, null, null);
                        break;
                }

                // Every branch above sets a start drawable, so index 0 is that icon. It is mutated
                // before tinting so other users of the same resource keep their colour.
                headerViewH.headerText.getCompoundDrawablesRelative()[0].mutate().setColorFilter(new PorterDuffColorFilter(
                        ContextCompat.getColor(this.context, R.color.header_color), PorterDuff.Mode.SRC_IN));
                break;
            case 6:
                ListItemViewHolder mediaHolder = (ListItemViewHolder) holder;

                // For media rows, level picks the network. Each of levels 0 through 6 sets the
                // caption, icon and value, and attaches a listener of its own class.
                switch (items.get(position).level) {
                    case 0:
                        mediaHolder.tagText.setText(context.getResources().getText(R.string.linked_in));
                        mediaHolder.imageView.setImageResource(2131230914);
                        mediaHolder.valueText.setText(items.get(position).value);
                        holder.itemView.setOnClickListener(new LinkedInClickListener(this, position));
                        break;
                    case 1:
                        mediaHolder.tagText.setText(context.getResources().getText(R.string.insta));
                        mediaHolder.imageView.setImageResource(2131230909);
                        mediaHolder.valueText.setText(items.get(position).value);
                        holder.itemView.setOnClickListener(new ProfileShareClickListener(this, position));
                        break;
                    case 2:
                        mediaHolder.tagText.setText(context.getResources().getText(R.string.face));
                        mediaHolder.imageView.setImageResource(2131230896);
                        mediaHolder.valueText.setText(items.get(position).value);
                        holder.itemView.setOnClickListener(new FacebookShareClickListener(this, position));
                        break;
                    case 3:
                        mediaHolder.tagText.setText(context.getResources().getText(R.string.twitter));
                        mediaHolder.imageView.setImageResource(2131230975);
                        mediaHolder.valueText.setText(items.get(position).value);
                        holder.itemView.setOnClickListener(new TwitterClickListener(this, position));
                        break;
                    case 4:
                        mediaHolder.tagText.setText(context.getResources().getText(R.string.youtube));
                        mediaHolder.imageView.setImageResource(2131230981);
                        mediaHolder.valueText.setText(items.get(position).value);
                        holder.itemView.setOnClickListener(new YoutubeClickListener(this, position));
                        break;
                    case 5:
                        mediaHolder.tagText.setText(context.getResources().getText(R.string.telegram));
                        mediaHolder.imageView.setImageResource(2131231059);
                        mediaHolder.valueText.setText(items.get(position).value);
                        holder.itemView.setOnClickListener(new TelegramClickListener(this, position));
                        break;
                    case 6:
                        mediaHolder.tagText.setText(context.getResources().getText(R.string.whats_app_string));
                        mediaHolder.imageView.setImageResource(2131231066);
                        mediaHolder.valueText.setText(items.get(position).value);
                        holder.itemView.setOnClickListener(new CardItemCallClickListener(this, position));
                        break;
                }
                break;
            case 7:
                String phone2 = context.getString(R.string.phone);
                PhoneViewHolder phone2Holder = (PhoneViewHolder) holder;
                // The landline row hides the WhatsApp button that type 4 shows on the same holder
                // class.
                phone2Holder.whatsAppButton.setVisibility(View.GONE);

                if (items.get(position).level != 0) {
                    phone2 = phone2 + " " + items.get(position).level;
                }

                if (phone2Holder.openLayout.getVisibility() == View.VISIBLE)
                    phone2Holder.openLayout.setVisibility(View.GONE);

                phone2Holder.phoneTagText.setText(phone2);
                phone2Holder.phoneValueText.setText(items.get(position).value);
                // These are the same three buttons as in type 4, wired to other listener classes.
                // No WhatsApp listener is set here because that button is hidden.
                phone2Holder.messageButton.setOnClickListener(new CardItemDeleteClickListener(this, position));
                phone2Holder.callButton.setOnClickListener(new ContactDeselectClickListener(this, position));
                phone2Holder.videoCallButton.setOnClickListener(new PersonSelectClickListener(this, position));

                if (items.get(position).note != null && !items.get(position).note.isEmpty()) {
                    phone2Holder.labelText.setVisibility(View.VISIBLE);
                    phone2Holder.labelText.setText(items.get(position).note);
                } else {
                    phone2Holder.labelText.setVisibility(View.GONE);
                }
                break;
            case 8:
                ListItemViewHolder faxHolder = (ListItemViewHolder) holder;

                String faxStr = context.getString(R.string.fax);
                if (items.get(position).level != 0) {
                    faxStr = faxStr + " " + items.get(position).level;
                }

                faxHolder.tagText.setText(faxStr);
                faxHolder.valueText.setText(items.get(position).value);
                // Fax rows show no icon and take no clicks, like the profession and company rows.
                faxHolder.imageView.setVisibility(View.GONE);
                faxHolder.itemView.setClickable(false);
                faxHolder.itemView.setFocusable(false);
                if (items.get(position).note != null && !items.get(position).note.isEmpty()) {
                    faxHolder.labelText.setVisibility(View.VISIBLE);
                    faxHolder.labelText.setText(items.get(position).note);
                } else {
                    faxHolder.labelText.setVisibility(View.GONE);
                }
                break;
            case 9:
                AddressViewHolder addressViewH = (AddressViewHolder) holder;
                addressViewH.addressText.setText(items.get(position).value);

                // Resets any map a recycled holder showed for another address by hiding the map
                // and its header, and by clearing the map if one was created.
                AddressViewHolder.hideMap(addressViewH);

                // INVISIBLE keeps the bar's space in the layout, unlike GONE.
                addressViewH.progressBar.setVisibility(View.INVISIBLE);

                addressViewH.addressLayout.setOnClickListener(new MapOpenListener(this, position, addressViewH));
                break;
            case 10:
                NotesViewHolder notesViewH = (NotesViewHolder) holder;

                // Detaches the watcher from the previous bind before setText. Otherwise the old
                // watcher would fire on the new text and write it into the contact as an edit.
                if (notesViewH.notesWatcher != null) {
                    notesViewH.notesEdit.removeTextChangedListener(notesViewH.notesWatcher);
                }
                notesViewH.notesEdit.setText(items.get(position).value);

                // A fresh watcher is made on each bind. It reads host when an edit happens, not at
                // bind time.
                notesViewH.notesWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        DetailedCardHost cardHost = DetailedCardAdapter.this.host;
                        String notes = editable.toString();
                        // Throws ClassCastException unless host is an ActivityCardHost holding a
                        // DetailedCardActivity.
                        DetailedCardActivity activity = (DetailedCardActivity) ((ActivityCardHost) cardHost).activity;
                        if (notes != null) {
                            Contacts contact = activity.contact;
                            if (contact != null) {
                                // Store the trimmed notes only when they differ from the saved ones
                                if (contact.getNotes() != null) {
                                    // Compares against the trimmed text. If the saved notes are
                                    // "abc" and the field reads "abc  ", trimming gives "abc"
                                    // again and no change flag is set.
                                    if (!activity.contact.getNotes().equals(notes.trim())) {
                                        activity.contact.setNotes(notes.trim());
                                        activity.contactChanged = true;
                                    }
                                } else {
                                    // With no saved notes, any edit stores the trimmed text and
                                    // flags the contact as changed, even one that trims to an
                                    // empty string.
                                    activity.contact.setNotes(notes.trim());
                                    activity.contactChanged = true;
                                }
                            }
                        }
                    }
                };
                // Attached only after setText, so filling the field from the parcel is not
                // reported as an edit.
                notesViewH.notesEdit.addTextChangedListener(notesViewH.notesWatcher);
                break;
            case 12:
                // Types 12 and 11 share PhoneDialogViewHolder and the same two listener classes.
                // They differ only in caption: phone here, mobile for type 11.
                String phone3 = context.getString(R.string.phone);
                PhoneDialogViewHolder phone3Holder = (PhoneDialogViewHolder) holder;

                if (items.get(position).level != 0) {
                    phone3 = phone3 + " " + items.get(position).level;
                }
                // Collapses a panel left open by the row this holder showed before.
                if (phone3Holder.openLayout.getVisibility() == View.VISIBLE)
                    phone3Holder.openLayout.setVisibility(View.GONE);

                phone3Holder.phoneTagText.setText(phone3);
                phone3Holder.phoneValueText.setText(items.get(position).value);
                phone3Holder.callButton.setOnClickListener(new PhoneDialogCallClickListener(this, position));
                phone3Holder.videoCallButton.setOnClickListener(new SelectItemClickListener(this, position));

                if (items.get(position).note != null && !items.get(position).note.isEmpty()) {
                    phone3Holder.labelText.setVisibility(View.VISIBLE);
                    phone3Holder.labelText.setText(items.get(position).note);
                } else {
                    phone3Holder.labelText.setVisibility(View.GONE);
                }
                break;
            case 11:
                String itemPhoneStr = context.getString(R.string.mobile);
                PhoneDialogViewHolder phoneMoreHolder = (PhoneDialogViewHolder) holder;

                if (items.get(position).level != 0) {
                    itemPhoneStr = itemPhoneStr + " " + items.get(position).level;
                }
                if (phoneMoreHolder.openLayout.getVisibility() == View.VISIBLE)
                    phoneMoreHolder.openLayout.setVisibility(View.GONE);

                phoneMoreHolder.phoneTagText.setText(itemPhoneStr);
                phoneMoreHolder.phoneValueText.setText(items.get(position).value);
                phoneMoreHolder.callButton.setOnClickListener(new PhoneDialogCallClickListener(this, position));
                phoneMoreHolder.videoCallButton.setOnClickListener(new SelectItemClickListener(this, position));

                if (items.get(position).note != null && !items.get(position).note.isEmpty()) {
                    phoneMoreHolder.labelText.setVisibility(View.VISIBLE);
                    phoneMoreHolder.labelText.setText(items.get(position).note);
                } else {
                    phoneMoreHolder.labelText.setVisibility(View.GONE);
                }
                break;
            case 13:
                String itemTagSmsStr = context.getString(R.string.mobile);
                MessageDialogViewHolder smsDlgMoreHolder = (MessageDialogViewHolder) holder;

                // Types 13 and 14 share MessageDialogViewHolder. Type 13 shows and wires the
                // WhatsApp button, and type 14 hides it without wiring it.
                smsDlgMoreHolder.whatsAppButton.setVisibility(View.VISIBLE);

                if (items.get(position).level != 0) {
                    itemTagSmsStr = itemTagSmsStr + " " + items.get(position).level;
                }

                smsDlgMoreHolder.messageButton.setOnClickListener(new BackUpClickListener(this, position, 1));
                smsDlgMoreHolder.whatsAppButton.setOnClickListener(new ItemSecondaryActionListener(this, position));
                smsDlgMoreHolder.tagText.setText(itemTagSmsStr);
                smsDlgMoreHolder.valueText.setText(items.get(position).value);

                if (items.get(position).note != null && !items.get(position).note.isEmpty()) {
                    smsDlgMoreHolder.labelText.setVisibility(View.VISIBLE);
                    smsDlgMoreHolder.labelText.setText(items.get(position).note);
                } else {
                    smsDlgMoreHolder.labelText.setVisibility(View.GONE);
                }
                break;

            case 14:
                String itemTagStr = context.getString(R.string.phone);
                MessageDialogViewHolder smsDlgHolder = (MessageDialogViewHolder) holder;

                smsDlgHolder.whatsAppButton.setVisibility(View.GONE);

                if (items.get(position).level != 0) {
                    itemTagStr = itemTagStr + " " + items.get(position).level;
                }

                smsDlgHolder.messageButton.setOnClickListener(new BackUpClickListener(this, position, 1));
                smsDlgHolder.tagText.setText(itemTagStr);
                smsDlgHolder.valueText.setText(items.get(position).value);

                if (items.get(position).note != null && !items.get(position).note.isEmpty()) {
                    smsDlgHolder.labelText.setVisibility(View.VISIBLE);
                    smsDlgHolder.labelText.setText(items.get(position).note);
                } else {
                    smsDlgHolder.labelText.setVisibility(View.GONE);
                }
                break;
            case 15:
                TimeStampViewHolder timeStampViewH = (TimeStampViewHolder)holder;
                // Timestamp and label rows only display the parcel's value.
                timeStampViewH.timeView.setText(items.get(position).value);
                break;
            case 16:
                LabelViewHolder labelViewH = (LabelViewHolder)holder;
                labelViewH.labelView.setText(items.get(position).value);
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;

        // Maps view types to layouts: 4 and 7 to the phone layout, 5 to the header, 9 to the
        // address, 10 to notes, 11 and 12 to the phone dialog, 13 and 14 to the message dialog, 15
        // to the timestamp and 16 to the label. Every other type, including 0 to 3, 6 and 8, gets
        // the plain list item. Changing a mapping here requires the matching cast in
        // onBindViewHolder to change too.
        switch (viewType) {
            case 7:
            case 4:
                // attachToRoot is false because RecyclerView adds the row itself. The parent is
                // still passed so the layout's parameters resolve against it.
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.detailed_phone_layout, parent, false);
                return new PhoneViewHolder(itemView);
            case 5:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.detailed_header_item, parent, false);
                return new HeaderViewHolder(itemView);
            case 9:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.detailed_address_item, parent, false);
                return new AddressViewHolder(itemView);
            case 10:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.notes_item, parent, false);
                return new NotesViewHolder(itemView);
            case 12:
            case 11:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.phone_dialog_layout, parent, false);
                return new PhoneDialogViewHolder(itemView);
            case 14:
            case 13:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.message_dialog_layout, parent, false);
                return new MessageDialogViewHolder(itemView);
            case 15:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.time_stamp, parent, false);
                return new TimeStampViewHolder(itemView);
            case 16:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.label_layout, parent, false);
                return new LabelViewHolder(itemView);
            default:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.detailed_list_item, parent, false);
                return new ListItemViewHolder(itemView);
        }
    }

    public void openUrl(String url) {
        if (!url.startsWith("https://") && !url.startsWith("http://")) {
            url = RateLimitErrorConsumer.concatStrings(
                    "http://", url);
        }

        Intent openUrlIntent = new Intent(Intent.ACTION_VIEW);
        openUrlIntent.setData(Uri.parse(url));

        // resolveActivity returns null when no installed app can view the URI. Starting anyway
        // would throw ActivityNotFoundException, so the start is skipped instead.
        if (openUrlIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(openUrlIntent);
        }
    }

    public void sendSms(String number) {
        // The smsto: URI with ACTION_SENDTO opens a messaging app addressed to the number and
        // sends nothing itself. The number is joined in as given, without encoding.
        Uri smsUri = Uri.parse("smsto:" + number);
        Intent sendSmsIntent = new Intent(Intent.ACTION_SENDTO, smsUri);

        if (sendSmsIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(sendSmsIntent);
        }
    }

    public void openWhatsApp(String phone) {
        SharedPreferences pref = CardUtils.getPreferences(context);
        SharedPreferences.Editor edit = pref.edit();

        AlertDialog builder;

        // While the tutorial preference is unset or true, a dialog asks for the international
        // format. WhatsAppOpenListener receives the phone and an editor that nothing here commits,
        // and it handles the button. Otherwise the chat link is opened at once.
        if (pref.getBoolean(context.getString(R.string.whats_app_tut), true)) {
            AlertDialog.Builder alert = new AlertDialog.Builder(context);

            alert.setMessage(R.string.international_format);


            alert.setPositiveButton(R.string.got_it,
                    new WhatsAppOpenListener(this, phone, edit));

            builder = alert.create();
            builder.show();
        } else {
            // Keeps only digits and drops a leading 00 international prefix. "0049 123-45" becomes
            // "004912345" and then "4912345", and "+49 123" becomes "49123".
            phone = phone.replaceAll("\\D+", "");
            if (phone.startsWith("00")) {
                phone = phone.substring(2);
            }

            // The digits are appended straight to the web link path, which is why every separator
            // and prefix had to be removed first.
            String providerId = "https://wa.me/" + phone;
            Intent openWhatsApp = new Intent(Intent.ACTION_VIEW);
            openWhatsApp.setData(Uri.parse(providerId));

            // Skipped when nothing on the device can open the link, which avoids
            // ActivityNotFoundException.
            if (openWhatsApp.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(openWhatsApp);
            }
        }
    }

    public void setItems(ArrayList<CardParcel> cardsList) {
        // The adapter keeps this list object itself, so later changes to it need their own notify
        // call before they show.
        this.items = cardsList;
        // Redraws every row, because the whole list may have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if setItems was given null, since the size is read from the
        // list directly.
        return items.size();
    }

    public interface ItemClickListener {
        /**
         * Callback shape taking a row position and an id string.
         */
        void onItemAction(int position, String id);
    }

    @SuppressWarnings("unused")
    public interface DetailedCardHost {

    }

    /**
     * Holder for view types 4 and 7. It is inner rather than static because its constructor reads
     * the adapter's context for the icon tints.
     */
    public final class PhoneViewHolder extends RecyclerView.ViewHolder {

        public TextView phoneTagText;
        public TextView phoneValueText;
        public TextView callText;
        public TextView messageText;
        public TextView videoCallText;
        public LinearLayout phoneLayout;
        public LinearLayout openLayout;
        public FrameLayout callButton;
        public FrameLayout messageButton;
        public FrameLayout videoCallButton;
        public FrameLayout whatsAppButton;
        public TextView labelText;

        public PhoneViewHolder(View itemView) {
            super(itemView);
            callText = itemView.findViewById(R.id.call_text_view);
            messageText = itemView.findViewById(R.id.message_text_view);
            videoCallText = itemView.findViewById(R.id.video_call_text_view);
            phoneTagText = itemView.findViewById(R.id.phone_tag_text_view);
            phoneValueText = itemView.findViewById(R.id.phone_value_text_view);
            phoneLayout = itemView.findViewById(R.id.phone_linear_layout);
            openLayout = itemView.findViewById(R.id.phone_open_linear_layout);
            messageButton = itemView.findViewById(R.id.message_button);
            callButton = itemView.findViewById(R.id.call_button);
            videoCallButton = itemView.findViewById(R.id.video_call_button);
            whatsAppButton = itemView.findViewById(R.id.whats_app_button);
            labelText = itemView.findViewById(R.id.label_text_view);
            // The note line starts hidden, and binding shows it only when the parcel has a note.
            labelText.setVisibility(View.GONE);

            Context context = DetailedCardAdapter.this.context;

            // Tints the start icon of each action caption. mutate limits each tint to this
            // holder's drawable.
            callText.getCompoundDrawablesRelative()[0].mutate().setColorFilter(new PorterDuffColorFilter(
                    ContextCompat.getColor(context, android.R.color.holo_green_light), PorterDuff.Mode.SRC_IN));
            messageText.getCompoundDrawablesRelative()[0].mutate().setColorFilter(new PorterDuffColorFilter(
                    ContextCompat.getColor(context, android.R.color.holo_blue_light), PorterDuff.Mode.SRC_IN));
            videoCallText.getCompoundDrawablesRelative()[0].mutate().setColorFilter(new PorterDuffColorFilter(
                    ContextCompat.getColor(context, android.R.color.holo_green_light), PorterDuff.Mode.SRC_IN));

            // The action panel starts collapsed, the same state onBindViewHolder restores on every
            // bind.
            openLayout.setVisibility(View.GONE);
            phoneLayout.setOnClickListener(new ClickDispatcher(this, 1));
        }
    }

    /**
     * Plain caption-and-value row used for view types 0, 1, 2, 3, 6 and 8, and for any type that
     * has no layout of its own.
     */
    public static final class ListItemViewHolder extends RecyclerView.ViewHolder {

        public TextView tagText;
        public TextView valueText;
        public ImageView imageView;
        public TextView labelText;

        public ListItemViewHolder(View itemView) {
            super(itemView);
            tagText = itemView.findViewById(R.id.list_tag_text_view);
            valueText = itemView.findViewById(R.id.list_value_text_view);
            imageView = itemView.findViewById(R.id.list_item_image_view);
            labelText = itemView.findViewById(R.id.label_text_view);
            labelText.setVisibility(View.GONE);
        }
    }

    /**
     * Holder for types 13 and 14, with a message button and a WhatsApp button that only type 13
     * shows.
     */
    public static final class MessageDialogViewHolder extends RecyclerView.ViewHolder {

        public TextView tagText;
        public TextView valueText;
        public ImageView whatsAppButton;
        public TextView labelText;
        public ImageView messageButton;

        public MessageDialogViewHolder(View itemView) {
            super(itemView);
            tagText = itemView.findViewById(R.id.phone_tag_text_view);
            valueText = itemView.findViewById(R.id.phone_value_text_view);
            whatsAppButton = itemView.findViewById(R.id.whats_app_button_dlg);
            messageButton = itemView.findViewById(R.id.message_button_dlg);
            labelText = itemView.findViewById(R.id.label_text_view);
            labelText.setVisibility(View.GONE);
        }
    }

    /**
     * Holder for types 11 and 12. Being static, it takes its context from the inflated view.
     */
    public static final class PhoneDialogViewHolder extends RecyclerView.ViewHolder {

        public TextView phoneTagText;
        public TextView phoneValueText;
        public TextView callText;
        public TextView videoCallText;
        public LinearLayout phoneLayout;
        public LinearLayout openLayout;
        public FrameLayout callButton;
        public FrameLayout videoCallButton;
        public TextView labelText;

        public PhoneDialogViewHolder(View itemView) {
            super(itemView);
            callText = itemView.findViewById(R.id.call_text_view);
            videoCallText = itemView.findViewById(R.id.video_call_text_view);
            phoneTagText = itemView.findViewById(R.id.phone_tag_text_view);
            phoneValueText = itemView.findViewById(R.id.phone_value_text_view);
            phoneLayout = itemView.findViewById(R.id.phone_linear_layout);
            openLayout = itemView.findViewById(R.id.phone_open_linear_layout);
            callButton = itemView.findViewById(R.id.call_button);
            videoCallButton = itemView.findViewById(R.id.video_call_button);
            labelText = itemView.findViewById(R.id.label_text_view);
            labelText.setVisibility(View.GONE);

            // Comes from the inflated view, because a static class has no adapter context to read.
            Context context = itemView.getContext();

            callText.getCompoundDrawablesRelative()[0].mutate().setColorFilter(new PorterDuffColorFilter(
                    ContextCompat.getColor(context, android.R.color.holo_green_light), PorterDuff.Mode.SRC_IN));
            videoCallText.getCompoundDrawablesRelative()[0].mutate().setColorFilter(new PorterDuffColorFilter(
                    ContextCompat.getColor(context, android.R.color.holo_green_light), PorterDuff.Mode.SRC_IN));

            openLayout.setVisibility(View.GONE);
            phoneLayout.setOnClickListener(new BackUpConnectionOrPhoneClickListener(this, 1));
        }
    }

    /**
     * Holder for type 10. The watcher is kept on the holder so the next bind can detach it before
     * refilling the field.
     */
    public static final class NotesViewHolder extends RecyclerView.ViewHolder {

        public EditText notesEdit;
        /**
         * Null until the first bind, which is why binding checks it before removing.
         */
        private TextWatcher notesWatcher;

        public NotesViewHolder(View itemView) {
            super(itemView);

            TextView noteHeader = itemView.findViewById(R.id.note_header);
            Context context = itemView.getContext();
            // Tints the header's start icon with header_color, the same colour the category
            // headers use.
            Drawable icon = noteHeader.getCompoundDrawablesRelative()[0];
            icon.mutate().setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(
                    context, R.color.header_color), PorterDuff.Mode.SRC_IN));

            notesEdit = itemView.findViewById(R.id.notes_edit_text);
        }
    }

    /**
     * Holder for type 9. latitude and longitude must be set before getMapAsync, because onMapReady
     * reads them when the map arrives.
     */
    public static final class AddressViewHolder extends RecyclerView.ViewHolder implements OnMapReadyCallback {
        public TextView mapHeader;
        public TextView addressText;
        public MapView mapView;
        /**
         * Null until onMapReady runs. hideMap checks this before clearing.
         */
        public GoogleMap map;
        public double latitude;
        public double longitude;
        public LinearLayout addressLayout;
        public ProgressBar progressBar;

        /**
         * Centres the camera on the stored position, adds a marker there and sets the map type.
         */
        @Override
        public void onMapReady(GoogleMap googleMap) {
            Context context = mapView.getContext();
            // Initialization must come before the camera factory is used.
            MapsInitializer.initialize(context);
            this.map = googleMap;

            // Uses the coordinates bindMap stored before it requested the map.
            LatLng targetPos = new LatLng(latitude, longitude);

            GoogleMap mapObject = this.map;
            CameraUpdate mapCamera = CameraUpdateFactory.newLatLng(targetPos);
            mapObject.moveCamera(mapCamera);

            GoogleMap mapObject2 = this.map;
            MarkerOptions addMarker = new MarkerOptions();
            addMarker.position(targetPos);
            mapObject2.addMarker(addMarker);

            this.map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

            // Dark map style in night mode
            if ((mapView.getContext().getResources().getConfiguration().uiMode &
                    Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                // The style comes from the style_json string resource, read as map style JSON.
                MapStyleOptions mapStyle = new MapStyleOptions(mapView.getContext().getResources().getString(R.string.style_json));
                this.map.setMapStyle(mapStyle);
            }
        }

        public AddressViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progress_bar);
            addressText = itemView.findViewById(R.id.address_value_text_view);
            mapHeader = itemView.findViewById(R.id.map_header);
            mapView = itemView.findViewById(R.id.lite_list_row_map);
            addressLayout = itemView.findViewById(R.id.address_linear_layout);
        }

        /**
         * Takes longitude before latitude and does nothing when the layout has no map view. It
         * stores the coordinates, creates the MapView and then requests the map, which later calls
         * onMapReady on this holder.
         */
        public static void bindMap(AddressViewHolder addressViewH, double lon, double lat) {
            if(addressViewH.mapView != null) {
                addressViewH.latitude = lat;
                addressViewH.longitude = lon;
                // Relax the thread policy while the map view is being created
                StrictMode.ThreadPolicy oldPol = StrictMode.getThreadPolicy();
                StrictMode.ThreadPolicy newPol = new StrictMode.ThreadPolicy.Builder(oldPol)
                        .permitAll()
                        .build();
                StrictMode.setThreadPolicy(newPol);

                // finally restores the earlier policy even if onCreate throws, so the relaxed
                // policy never outlives this call.
                try {
                    // A null bundle means no saved map state is restored.
                    addressViewH.mapView.onCreate(null);
                } finally {
                    StrictMode.setThreadPolicy(oldPol);
                }

                MapView mapView = addressViewH.mapView;
                // Must be called on the main thread; onMapReady follows once the map is ready.
                mapView.getMapAsync(addressViewH);
            }
        }

        public static void hideMap(AddressViewHolder addressViewH) {
            // Acts only while the map view is visible, so calling it on every bind leaves an
            // already hidden map alone.
            if(addressViewH.mapView.getVisibility() == View.VISIBLE) {
                addressViewH.mapView.setVisibility(View.GONE);
                addressViewH.mapHeader.setVisibility(View.GONE);
                if(addressViewH.map != null) {
                    GoogleMap mapObject = addressViewH.map;
                    // Clearing removes the marker onMapReady added, and MAP_TYPE_NONE stops
                    // drawing base map tiles while the map is hidden.
                    mapObject.clear();
                    GoogleMap mapObject2 = addressViewH.map;
                    mapObject2.setMapType(GoogleMap.MAP_TYPE_NONE);
                }
            }
        }
    }

    /**
     * Holder for type 5. Its caption and icon are chosen per category in onBindViewHolder.
     */
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView headerText;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            headerText = itemView.findViewById(R.id.header_text);
        }
    }

    /**
     * Holder for type 16. Its only view shows the parcel's value as text.
     */
    public static final class LabelViewHolder extends RecyclerView.ViewHolder {

        public TextView labelView;

        public LabelViewHolder(View itemView) {
            super(itemView);

            labelView = itemView.findViewById(R.id.label_text_view);
        }
    }

    /**
     * Holder for type 15. Binding writes the parcel's value into timeView as shown text.
     */
    public static final class TimeStampViewHolder extends RecyclerView.ViewHolder {

        public TextView timeView;

        public TimeStampViewHolder(View itemView) {
            super(itemView);

            timeView = itemView.findViewById(R.id.time_edit_text);
        }
    }
}
