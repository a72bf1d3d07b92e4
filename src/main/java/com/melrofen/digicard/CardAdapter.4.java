package com.melrofen.digicard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.s0_2;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import app.listeners.AddLabelListener;
import app.listeners.CardUtils;
import app.DismissResetListener;
import app.listeners.FontItem;
import app.FontStyleAdapter;
import app.listeners.IntHolder;
import app.listeners.ResourceListHelper;
import app.listeners.SaveLabelsListener;
import app.SpinnerCancelListener;
import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.DataConverter;

import ui.ThemeColors;

import java.io.File;
import java.util.ArrayList;

/**
 * Adapter for the card edit screen: it holds the contact being edited, its photo bitmap and the
 * per-row field lists, and binds the logo, photo, field-label and group spinners.
 */
public final class CardAdapter extends RecyclerView.e_2<RecyclerView.a0_2> {
    // -----------------------------------------------------------------------------
    //値定義：ここから
    // -----------------------------------------------------------------------------

    public static String[] labelArray = new String[0];

    // 選択された連絡先データ
    public Contacts contact;

    // 連絡先に結びづけられているビットマップ
    public Bitmap bitmap;

    public ContactsAdapter card;

    // アダプター付きコンテキスト
    public final Activity activity;

    public ArrayList<IntHolder> items;

    // カードのエントリ項目を格納する配列の一覧（Email, Web Address, Mobile, Cardfield）
    public ArrayList<String> emailLabels;
    /**
     * emails, webAddresses and mobiles run parallel to emailLabels, webLabels and mobileLabels:
     * bindFieldSpinner reads the value and writes the label at the same row index, so both lists
     * of a pair must hold an entry for every row in the parent layout.
     */
    public ArrayList<String> emails;
    public ArrayList<String> webAddresses;
    public ArrayList<String> webLabels;
    public ArrayList<String> mobiles;
    public ArrayList<String> mobileLabels;
    public ArrayList<FontItem> cardFields;

    public FontStyleAdapter callback;

    public CardListener listener;

    /**
     * ビットマップをロゴとして保存し、表示を更新する
     * @param b Bitmapビットマップインスタンス
     */
    public final void saveLogo(Bitmap b) {
        CardUtils.saveLogo(b, activity.getApplicationContext().getFilesDir());
        // The logo file is written before the pending flag is raised and the views are refreshed,
        // so the refresh that follows finds the new file.
        card.logoPending = true;
        f();
        notifyCardChanged();
        initColorsAndLogo();
    }

    /**
     * ロゴを表示する
     * @param h ToolViewHolder
     */
    public final void bindLogo(final ToolsHolder h) {
        // The logo is only read from editFolder/logo.png under the app's files directory; a
        // missing folder and a missing file both fall through to the same add-logo state.
        File editDir = new File(activity.getApplicationContext().getFilesDir(), "editFolder");
        if (editDir.exists()){
            File logo = new File(editDir, "logo.png");
            if (logo.exists()){
                // 既にロゴを持っている場合の表示
                com.bumptech.glide.f_2 f_ = com.bumptech.glide.b_2.f(activity).i();
                f_.X = logo;
                f_.Z = true;
                com.bumptech.glide.f_2 f2 = ((com.bumptech.glide.f_2) ((com.bumptech.glide.f_2) ((com.bumptech.glide.f_2) f_.i(640, 640)).f(t2.l_2.a)).p());
                f2.w(new k3.c_2<Bitmap>() {
                    @Override
                    public final void b(Object o) {
                        final Bitmap b = (Bitmap)o;
                        h.addLogoButton.setImageBitmap(b);
                        // Clear the tint so the loaded logo keeps its own colours instead of the
                        // header tint used for the add icon.
                        h.addLogoButton.setImageTintList(null);
                        h.logoRotateButton.setImageTintList(ThemeColors.getColorStateList(activity,R.color.header_color));
                        h.logoCropButton.setImageTintList(ThemeColors.getColorStateList(activity,R.color.header_color));
                        h.logoDeleteButton.setImageTintList(ThemeColors.getColorStateList(activity,R.color.header_color));
                        // The rotate and crop handlers capture this loaded bitmap, so they act on
                        // the image as it was when this bind ran.
                        h.logoRotateButton.setOnClickListener(new SaveImageClickListener(this, b));
                        h.logoDeleteButton.setOnClickListener(new SaveWithoutImageClickListener(this));
                        h.logoCropButton.setOnClickListener(new ShareImageClickListener(this, b));
                    }

                    @Override
                    public final void h(Drawable d1) {
                        h.addLogoButton.setImageResource(R.drawable.ic_add_circle);
                        ColorStateList tint = ThemeColors.getColorStateList(activity, R.color.header_color);
                        h.addLogoButton.setImageTintList(tint);
                        h.logoRotateButton.setImageTintList(ThemeColors.getColorStateList(activity,R.color.icon_color_passive));
                        h.logoCropButton.setImageTintList(ThemeColors.getColorStateList(activity,R.color.icon_color_passive));
                        h.logoDeleteButton.setImageTintList(ThemeColors.getColorStateList(activity,R.color.icon_color_passive));
                        h.logoRotateButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View p1) {
                                Toast.makeText(activity,activity.getString(R.string.no_logo), Toast.LENGTH_SHORT).show();
                            }
                        });
                        h.logoCropButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View p1) {
                                Toast.makeText(activity,activity.getString(R.string.no_logo), Toast.LENGTH_SHORT).show();
                            }
                        });
                        h.logoDeleteButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View p1) {
                                Toast.makeText(activity,activity.getString(R.string.no_logo), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            } else {
                // No logo file: the tool buttons get the passive tint and each one only shows the
                // no_logo toast.
                h.addLogoButton.setImageResource(R.drawable.ic_add_circle);
                ColorStateList tint = ThemeColors.getColorStateList(activity, R.color.header_color);
                h.addLogoButton.setImageTintList(tint);
                h.logoRotateButton.setImageTintList(ThemeColors.getColorStateList(activity,R.color.icon_color_passive));
                h.logoCropButton.setImageTintList(ThemeColors.getColorStateList(activity,R.color.icon_color_passive));
                h.logoDeleteButton.setImageTintList(ThemeColors.getColorStateList(activity,R.color.icon_color_passive));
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
            ColorStateList tint = ThemeColors.getColorStateList(activity, R.color.header_color);
            h.addLogoButton.setImageTintList(tint);
            h.logoRotateButton.setImageTintList(ThemeColors.getColorStateList(activity,R.color.icon_color_passive));
            h.logoCropButton.setImageTintList(ThemeColors.getColorStateList(activity,R.color.icon_color_passive));
            h.logoDeleteButton.setImageTintList(ThemeColors.getColorStateList(activity,R.color.icon_color_passive));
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

    public final void bindPhoto(final ToolsHolder h) {
        // A null bitmap means the contact has no photo; rotate and delete update the field and
        // then rebind the same holder, so the buttons switch state at once.
        if (bitmap != null) {
            // 既にPhotoを持っている場合の表示
            ((com.bumptech.glide.f_2) ((com.bumptech.glide.f_2) com.bumptech.glide.b_2.f(activity).n(bitmap).f(t2.l_2.a)).p()).a(j3.g_2.u()).y(h.addPhotoButton);
            h.addPhotoButton.setImageTintList(null);
            h.rotatePhotoButton.setImageTintList(ThemeColors.getColorStateList(activity,R.color.header_color));
            h.cropPhotoButton.setImageTintList(ThemeColors.getColorStateList(activity,R.color.header_color));
            h.deletePhotoButton.setImageTintList(ThemeColors.getColorStateList(activity,R.color.header_color));
            h.rotatePhotoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View p1) {
                    // Rotate replaces the field with the returned bitmap before rebinding, so
                    // later crops and rotates start from the rotated image.
                    bitmap = CardAdapter.rotateBitmap(CardAdapter.this, bitmap);
                    bindPhoto(h);
                }});
            h.deletePhotoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View p1) {
                    // Deleting only clears the field; rebinding then shows the add-photo state
                    // with passive tools.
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
            ColorStateList tint = ThemeColors.getColorStateList(activity, R.color.header_color);
            h.addPhotoButton.setImageTintList(tint);
            h.rotatePhotoButton.setImageTintList(ThemeColors.getColorStateList(activity,R.color.icon_color_passive));
            h.cropPhotoButton.setImageTintList(ThemeColors.getColorStateList(activity,R.color.icon_color_passive));
            h.deletePhotoButton.setImageTintList(ThemeColors.getColorStateList(activity,R.color.icon_color_passive));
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
     * type selects which pair of lists is updated: 0 is email, 1 is web address and 2 is mobile;
     * any other value leaves every list unchanged.
     */
    public final void bindFieldSpinner(final Spinner spinner, final LinearLayout parent, final LinearLayout row, final int type, ArrayList<String> items) {
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.custom_spinner, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> p1, View selectedView, int selectedItemPosition, long p4) {
                String str = (String) p1.getItemAtPosition(selectedItemPosition);
                // Empty entries are ignored, so selecting one stores nothing and leaves the text
                // colour as it was.
                if (!TextUtils.isEmpty(str)) {
                    TextView tv = (TextView) spinner.getSelectedView();
                    switch (type) {
                        case 0 :
                            // Picking the custom entry opens the label dialog, but the code below
                            // still stores a label for the current selection straight away.
                            if (str.equals(activity.getString(R.string.custom))) showLabelDialog(CardAdapter.this,spinner,adapter,parent.indexOfChild(row),type);
                            // Positions below 5 are stored as their index string and later
                            // positions as the label text; for example position 3 stores "3", and
                            // a custom label at position 6 stores its own text. Position -1 is
                            // stored as "0".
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

    /**
     * The group list is built from the group_array resource followed by the custom labels saved in
     * preferences; edit-label and create-label entries are added after them.
     */
    public final void bindGroupSpinner(final Spinner spinner) {
        final SharedPreferences preferences = CardUtils.getPreferences(activity);
        final ArrayList<String> customLabels = DataConverter.convertStringToList(
                preferences.getString(activity.getResources().getString(R.string.pref_key_label),"")
        );
        ArrayList<String> items = new ArrayList<>(s0_2.b(activity,R.array.group_array));
        items.addAll(customLabels);
        // Contactsのpersongroupにデフォルトの連絡先分類がセットされている場合は、その位置を i へ
        int i;
        // A null or empty group leaves i at 0, so the spinner stays on its first entry.
        if (contact.getPersonGroup() != null && !contact.getPersonGroup().isEmpty()) i = items.indexOf(contact.getPersonGroup());
        else i = 0;
        // A group that is in neither list is appended to both the items and the saved custom
        // labels, so it can be selected now and is kept in preferences after the rewrite below.
        if (i == -1) {
            items.add(contact.getPersonGroup());
            customLabels.add(contact.getPersonGroup());
            // The earlier lookup returned -1, so this finds the entry just appended, the last in
            // the list.
            i = items.indexOf(contact.getPersonGroup());
        }
        // 一応　preferenceもアップデートしておく
        preferences.edit().putString(activity.getResources().getString(R.string.pref_key_label), DataConverter.convertListToString(customLabels)).apply();
        // 項目が2つ以上ある場合は「ラベルを編集」を追加する
        if (items.size() > 1)
            ResourceListHelper.addResourceString(activity, R.string.edit_label, items);
        // Create-label is always the last item, so it is shown even when the list would otherwise
        // hold a single entry.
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
                    // These checks run in order: create, edit, no-group, then any other text. A
                    // custom label whose text matches one of the first three entries is handled as
                    // that entry and is never stored as a group.
                    if (str.equals(create)) {
                        LayoutInflater inflater = activity.getLayoutInflater();
                        View view = inflater.inflate(R.layout.alert_dialog, null);
                        AlertDialog dialog = new AlertDialog.Builder(activity).create();
                        dialog.setTitle(R.string.create_label);
                        dialog.setCancelable(true);
                        final EditText temp = view.findViewById(R.id.other_edit_text);
                        temp.setHint(R.string.group);
                        // The OK button gets the spinner and adapter so the new label can be added
                        // to this list; cancelling, by button or by dismissal, goes through
                        // listeners that also receive the spinner.
                        dialog.setButton(DialogInterface.BUTTON_POSITIVE,activity.getString(R.string.ok),new AddLabelListener(CardAdapter.this,temp,spinner,labelAdapter));
                        dialog.setButton(DialogInterface.BUTTON_NEGATIVE,activity.getString(R.string.cancel),new DismissResetListener(dialog,spinner));
                        dialog.setOnCancelListener(new SpinnerCancelListener(spinner));
                        dialog.setView(view);
                        dialog.show();
                    } else if (str.equals(activity.getString(R.string.edit_label))) {
                        // Choosing edit-label clears the contact's group before the editor opens.
                        contact.setPersonGroup("");

                        final SharedPreferences preferences = CardUtils.getPreferences(activity);
                        final SharedPreferences.Editor editor = preferences.edit();

                        // The labels are read from preferences again at click time, so the editor
                        // shows what was last saved, including the group appended during bind.
                        final ArrayList<String> customLabels = DataConverter.convertStringToList(preferences.getString(
                                activity.getResources().getString(R.string.pref_key_label),"")
                        );

                        TextView okButton = (TextView) activity.findViewById(R.id.ok_button);
                        LinearLayout labelLayout = (LinearLayout) activity.findViewById(R.id.label_layout_main);

                        // Clear old rows first so opening the editor again does not stack a second
                        // set of labels.
                        labelLayout.removeAllViews();
                        for (String label : customLabels){
                            EditText labelEditText = (EditText) activity.getLayoutInflater().
                                    inflate(R.layout.label_edit_layout, labelLayout, false);
                            labelEditText.setText(label);
                            labelEditText.setHint(activity.getResources().getString(R.string.group));
                            labelLayout.addView(labelEditText);
                        }
                        // The save listener gets the same list that filled these rows, together
                        // with an editor and the spinner.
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
        // Selection only changes for a non-zero index; index 0 is already what the spinner shows
        // after setAdapter.
        if (i != 0) {
            spinner.setSelection(i);
        }
    }

}
