package com.melrofen.digicard;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.widget.s0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.DataConverter;
import model.CategoryItem;
import app.listeners.IntHolder;
import java.util.ArrayList;

public final class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public ArrayList<IntHolder> items;
    public Contacts contact;
    public ContactsAdapter card;
    public static String[] countries = new String[]{};
    public ArrayList<String> mobiles, emails, webAddresses, mobileLabels, emailLabels, webLabels;
    public ArrayList<CategoryItem> categories;

    // Copies the edited values into the contact, skipping empty entries.
    public final Contacts buildContacts() {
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
                // count advances over every entry, including empty ones. This keeps each label
                // tied to its value's original position, even after empty values are dropped. When
                // there are fewer labels than values, "0" fills the gap.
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
        contact.setEmail(DataConverter.convertListToString(email));
        contact.setEmailNumber(email.size());
        contact.setEmailLabel(DataConverter.convertListToString(emailLabel));
        contact.setWebAddress(DataConverter.convertListToString(web));
        contact.setWebNumber(web.size());
        contact.setWebLabel(DataConverter.convertListToString(webLabel));
        contact.setMobile(DataConverter.convertListToString(mobile));
        contact.setMobileLabel(DataConverter.convertListToString(mobileLabel));
        // With no categories, every category-derived field is reset, so stale values from an
        // earlier build are not kept.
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
            contact.setShowOn(1);
            // The first category that is both done and non-empty sets showOn. The value is its
            // 1-based position among the stored categories, taken before categoryCount is
            // incremented. For example, with categories [empty, non-empty+done], the second one is
            // stored first, so showOn = 0 + 1 = 1. If several categories are done, the last one
            // wins; if none is, showOn stays 1.
            for (CategoryItem adapter : this.categories) {
                // A category whose serialize() is non-empty contributes its name as one address
                // entry, and its addressNumber is "1".
                if (!adapter.serialize().isEmpty()) {
                    address.add(adapter.name);
                }
                int positionPhone = 0;
                int phones = 0;
                // Phone values come from adapter.names, and their labels come from adapter.emails
                // at the same index. adapter.emails must hold an entry for every non-empty
                // position in names, or get() throws IndexOutOfBoundsException.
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
                // Fax values come from adapter.phones, with labels from adapter.urls at the same
                // index. The same length rule applies: urls must cover every non-empty position in
                // phones.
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
                    // The phone and fax lists are flat across all categories, and these
                    // per-category counts are what split them back apart. For example, categories
                    // with 2 and 1 phones give phone = [a, b, c] and phoneNumber = ["2", "1"].
                    // Entries are only added to the flat lists for categories that pass this
                    // check, so the counts always sum to the flat list sizes.
                    phoneNumber.add(String.valueOf(phones));
                    faxNumber.add(String.valueOf(faxes));
                    category.add(String.valueOf(adapter.mode));
                    categoryCount++;
                    if (!adapter.serialize().isEmpty()) {
                        addressNumber.add("1");
                    } else {
                        addressNumber.add("0");
                    }
                    // Every stored category gets an entry in every per-category list, so that all
                    // the lists stay index-aligned by category.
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


    public final void hideBottomSheet() {
        // Hides both the block_main view and the scanner bottom sheet. R.id.scanner_bottom must be
        // a LinearLayout that has a BottomSheetBehavior, or from() throws.
        BottomSheetBehavior<?> bottomSheetBehavior = BottomSheetBehavior.from((LinearLayout) activity.findViewById(R.id.scanner_bottom));
        activity.findViewById(R.id.block_main).setVisibility(View.GONE);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    public final void notifyCardChanged() {
        // card may be null; in that case, and for card type 5, no refresh happens.
        if (card != null && contact.getCardType() != 5) {
            card.refresh();
        }
    }

    @Override
    public int getItemCount() {
        // items must be set before the RecyclerView asks for a count.
        return items.size();
    }

    public final class GroupHeaderHolder extends RecyclerView.ViewHolder {

        public TextView groupHeader;
        public Spinner groupSpinner;

        public GroupHeaderHolder(View itemView) {
            super(itemView);
            groupHeader = itemView.findViewById(R.id.group_header);
            groupSpinner = itemView.findViewById(R.id.group_spinner);
            // mutate() gives this drawable its own state, so the tint does not spread to other
            // views sharing the same drawable. Index 0 is the start drawable; the layout must
            // define one, or this throws NullPointerException.
            groupHeader.getCompoundDrawablesRelative()[0].mutate().setColorFilter(activity.getResources().getColor(R.color.header_color), PorterDuff.Mode.SRC_IN);
        }
    }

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

            // The adapter is built from countries as it stands when this holder is created.
            // Because countries is static and shared, assigning a new array later only affects
            // holders created afterwards.
            ArrayAdapter<String> textView = new ArrayAdapter<>(activity, android.R.layout.simple_dropdown_item_1line, countries);
            countryEdit.setAdapter(textView);
        }
    }

    public final class SimpleEditHolder extends RecyclerView.ViewHolder {

        public EditText editText;
        public TextView header;

        public SimpleEditHolder(View itemView) {
            super(itemView);
            editText = itemView.findViewById(R.id.simple_edit_text);
            header = itemView.findViewById(R.id.simple_header);
        }
    }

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

            // Same tint step as the group header: mutate() keeps the color change local, and a
            // start drawable must be present.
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

            // The list is copied into a new ArrayList, so this holder owns its own list of labels.
            // position is fixed when the holder is created, not updated when the holder is
            // rebound.
            ArrayList<String> items = new ArrayList<>(s0_2.b(activity, R.array.label_array));
            // The first child of mainLayout is passed separately from mainLayout itself.
            bindFieldSpinner(complexSpinner, mainLayout, (LinearLayout) mainLayout.getChildAt(0), position, items);
        }
    }

    public final class NoteHolder extends RecyclerView.ViewHolder {

        public TextView noteHeader;
        public EditText noteEditText;

        public NoteHolder(View itemView) {
            super(itemView);
            noteHeader = itemView.findViewById(R.id.note_header);
            noteEditText = itemView.findViewById(R.id.notes_edit_text);

            // Same tint step as the other headers: mutate() keeps the color change local, and a
            // start drawable must be present.
            noteHeader.getCompoundDrawablesRelative()[0].mutate().setColorFilter(activity.getResources().getColor(R.color.header_color), PorterDuff.Mode.SRC_IN);
        }
    }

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
