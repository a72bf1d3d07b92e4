/*
 * Shows one stored contact card in detail and runs the actions the screen offers for it. onCreate
 * reads the contact id from the launching intent, observes that contact through the view model,
 * and hands this activity to the listener classes wired to the rows, the recycler adapters and the
 * menu. Calls go through callWithPermission, which either dials at once or keeps the number and
 * type in pendingPhone and pendingCallType until onRequestPermissionsResult. Image zoom runs in
 * two steps: zoomIntoImage loads the file, and CardAnimationController animates it open while
 * saving the start rect and scale that closeZoom later animates back to. Back and Up first close
 * any open zoom, then save the contact if contactChanged is set.
 */
package com.melrofen.digicard;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.ProconViewModel;

import app.listeners.ActivityCardHost;
import app.listeners.DeleteContactDialogListener;
import app.listeners.NullSafeDismissListener;
import app.listeners.ShareDialogFragment2;
import app.listeners.ScanOrPhoneClickListener;
import app.listeners.DetailButtonListener;
import app.listeners.ModeClickListener;
import app.listeners.PhoneCallListener;
import app.listeners.EmailCardClickListener;
import app.listeners.NoteSavedListener;
import app.listeners.ImageZoomOutClickListener;
import app.listeners.ContactsData;
import app.listeners.CardParcel;

import observers.ContactObserver;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DetailedCardActivity extends AppCompatActivity {

    /**
     * contactChanged gates the write in saveEditedContact. hasQrImage decides whether download is
     * offered and whether share sends the qrVCard.png file or opens the share dialog; onCreate and
     * closeZoom reset it to false.
     */
    public boolean contactChanged = false, hasQrImage;
    public static final int DEFAULT_VALUE = 0;
    /**
     * contactsId stays 0 when the intent has no extras. shortAnimTime is the platform's short
     * animation duration and is used for both the zoom-in and the zoom-out.
     */
    public int contactsId, shortAnimTime;
    /**
     * Filled by callWithPermission only when CALL_PHONE has to be requested, and read back by
     * onRequestPermissionsResult once the user has answered.
     */
    public int pendingCallType;
    public String pendingPhone;
    /**
     * Used as the MediaStore display name on Android Q and later, and only when it is not empty;
     * onCreate starts it as an empty string.
     */
    public String displayName;
    /**
     * Its four card lists are what showContactOptions passes to the bottom dialog; while it is
     * null, no dialog opens.
     */
    public ContactsData contactDetails;
    public DetailedCardAdapter adapter;
    /**
     * May be null; edit, favorite and saveEditedContact do nothing then, and the menu treats a
     * null contact as a non-profile, non-favorite card.
     */
    public Contacts contact;
    public ProconViewModel viewModel;
    /**
     * Holds the zoom animation that is running, either in or out. Both zoom methods cancel it
     * before they start a new one, so two sets never drive the same view at once.
     */
    public Animator currentAnimator;
    /**
     * Non-null only while a zoom is open; closeZoom needs it, along with a visible zoom view,
     * before it animates back.
     */
    public View zoomSourceView;
    /**
     * Start bounds and start scale saved by CardAnimationController. closeZoom animates the zoom
     * view back to exactly these values.
     */
    public Rect zoomSourceRect;
    public float zoomSourceScale;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailed_card);
        // Reset on each create, so a recreated screen starts with no QR share or download and no
        // file name.
        hasQrImage = false;
        displayName = "";
        Toolbar toolbar = findViewById(R.id.contacts_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        RecyclerView dcRV = findViewById(R.id.detailed_recycler_view);
        dcRV.setLayoutManager(new LinearLayoutManager(this));
        // Second adapter, for list_new_card. It has clicks blocked and asset mode set, and the
        // contact observer and the turn button both drive it.
        ContactsAdapter backAdapter = new ContactsAdapter(this);
        backAdapter.clickBlocked = true;
        backAdapter.assetMode = true;
        RecyclerView newCardList = findViewById(R.id.list_new_card);
        newCardList.setLayoutManager(new LinearLayoutManager(this));
        newCardList.setAdapter(backAdapter);
        CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsing_toolbar_contacts);
        collapsingToolbar.setTitleEnabled(true);
        collapsingToolbar.setTitle(null);
        Intent intent = getIntent();
        if ((intent.getExtras() != null)) {
            contactsId = intent.getExtras().getInt("contacts_id");
        }
        shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
        adapter = new DetailedCardAdapter(this);
        RelativeLayout turnLayout = findViewById(R.id.turn_layout_detail);
        ImageView turnButton = findViewById(R.id.turn_button_detail);
        ViewModelProvider provider = new ViewModelProvider(this);
        viewModel = provider.get(ProconViewModel.class);
        // Observing with this activity as lifecycle owner ties the observer to the screen, so
        // updates stop when the activity is destroyed.
        viewModel.getContact(contactsId).observe(this, new ContactObserver(this, turnLayout, backAdapter));
        turnButton.setOnClickListener(new DetailButtonListener(backAdapter, 0));
        LinearLayout phoneView = findViewById(R.id.phone_call_view);
        LinearLayout messageView = findViewById(R.id.message_view);
        // Devices without telephony hide the call and message rows entirely, so they never offer
        // an action that could not be carried out.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            phoneView.setVisibility(View.GONE);
            messageView.setVisibility(View.GONE);
        } else {
            phoneView.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.VISIBLE);
        }
        // The call and video-call buttons of the phone rows report (type, number): 0 is a call,
        // 1 a video call, placed once CALL_PHONE is granted.
        adapter.clickListener = (type, number) -> callWithPermission(number, type);
        // The notes row reaches this screen through the host to mark the contact as changed.
        adapter.host = new ActivityCardHost(this);
        dcRV.setAdapter(adapter);
        LinearLayout e_mailView = findViewById(R.id.mail_view);
        LinearLayout directionView = findViewById(R.id.direction_view);
        // Each listener receives this activity. The numeric arguments choose a mode inside those
        // listener classes.
        phoneView.setOnClickListener(new ScanOrPhoneClickListener(this, 0));
        messageView.setOnClickListener(new PhoneCallListener(this));
        e_mailView.setOnClickListener(new EmailCardClickListener(this));
        directionView.setOnClickListener(new ModeClickListener(this, 0));

    }

    /**
     * callType 1 sends ACTION_CALL with the extra "videocall" set to true, callType 0 sends a
     * plain ACTION_CALL, and any other value does nothing. In both cases the intent starts only if
     * some activity resolves it and CALL_PHONE is granted; otherwise the call is skipped without a
     * message.
     */
    public final void dialPhone(String number, int callType) {
        if (callType == 1) {
            final String ARG_EXTRA_VIDEOCALL = "videocall";
            final Intent intent = new Intent(Intent.ACTION_CALL);
            intent.putExtra(ARG_EXTRA_VIDEOCALL, true);
            intent.setData(Uri.parse("tel:" + number));
            if (intent.resolveActivity(getPackageManager()) != null &&
                    checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)
                startActivity(intent);
        } else if (callType == 0) {
            Uri mobileNumberUri = Uri.parse("tel:" + number);
            Intent phoneCallIntent = new Intent(Intent.ACTION_CALL, mobileNumberUri);
            if (phoneCallIntent.resolveActivity(getPackageManager()) != null &&
                    checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)
                startActivity(phoneCallIntent);
        }
    }

    @Override
    public final void onBackPressed() {
        // closeZoom returns false when it has just started a zoom-out. The first Back press
        // therefore only closes the image, and the next one saves and leaves.
        if (closeZoom()) {
            saveEditedContact();
            super.onBackPressed();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.detailed_card_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Up behaves like Back: an open zoom is closed first, and the screen is finished
                // only when no zoom was showing.
                if (closeZoom()) {
                    saveEditedContact();
                    finish();
                }
                return true;

            case R.id.action_share_detail:
                // QR sharing reads filesDir/genFolder/qrVCard.png. If the folder or the file is
                // missing, the share item does nothing.
                if (hasQrImage) {
                    File genFolder = new File(getApplicationContext().getFilesDir(), "genFolder");
                    if (genFolder.exists()) {
                        File vCardQr = new File(genFolder, "qrVCard.png");
                        if (vCardQr.exists()) {
                            // The file is private, so it is shared as a content URI from the app's
                            // FileProvider authority rather than as a file path.
                            final Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), "com.melrofen.digicard.fileprovider", vCardQr);
                            final ArrayList<Uri> files = new ArrayList<>();
                            files.add(contentUri);
                            final Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                            shareIntent.setType("image/*");
                            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            String shareSub = getString(R.string.sent_by_digicard);
                            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                            shareIntent.putExtra(Intent.EXTRA_TEXT, shareSub);
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // Read access is granted to every package that can handle the send
                            // intent. Whichever app the user picks in the chooser can then open
                            // the URI, not only the ones covered by the intent flag.
                            final List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
                            for (ResolveInfo resolveInfo : resInfoList) {
                                String packageName = resolveInfo.activityInfo.packageName;
                                for (Uri file : files) {
                                    grantUriPermission(packageName, file, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                }
                            }
                            try {
                                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_digi_card)));
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // Without a QR image, the current contact is passed in a one-item list under
                    // "contacts" to the share bottom dialog.
                    ArrayList<Contacts> mContacts = new ArrayList<>();
                    mContacts.add(contact);
                    ShareDialogFragment2 forShareDialog = new ShareDialogFragment2();
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("contacts", mContacts);
                    forShareDialog.setArguments(bundle);
                    forShareDialog.show(getSupportFragmentManager(), "share_prepare_bottom_dialog");
                }
                break;

            case R.id.action_edit:
                Intent editIntent = new Intent(DetailedCardActivity.this, EditCardsActivity.class);
                String EXTRA_CONTACTS_ID = "contacts_id", EXTRA_IS_PROFILE = "is_profile";
                // The check comes after the intent is built but before anything is started, so a
                // contact that is not yet loaded simply ignores Edit.
                if (contact == null) {
                    break;
                }
                editIntent.putExtra(EXTRA_CONTACTS_ID, contact.getId());
                // is_profile is true only when getProfile() equals 1.
                editIntent.putExtra(EXTRA_IS_PROFILE, contact.getProfile() == 1);
                startActivity(editIntent);
                break;

            case R.id.action_delete_card_detail:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.delete_dialog_msg);
                // The positive button's listener gets this activity. Cancel uses a shared dismiss
                // listener.
                builder.setPositiveButton(R.string.delete, new DeleteContactDialogListener(DetailedCardActivity.this));
                builder.setNegativeButton(R.string.cancel, NullSafeDismissListener.INSTANCE);
                AlertDialog mAlertDialog = builder.create();
                mAlertDialog.show();
                break;

            case R.id.action_favorite:
                if (contact != null) {
                    // Toggles between 0 and 1, and any value other than 0 becomes 0. The update is
                    // passed with no listener, and invalidateOptionsMenu makes
                    // onPrepareOptionsMenu redraw the star icon.
                    if (contact.getFavorite() == 0) {
                        contact.setFavorite(1);
                    } else {
                        contact.setFavorite(0);
                    }
                    ArrayList<Contacts> list = new ArrayList<>();
                    list.add(contact);
                    viewModel.updateContacts(list, null);
                    invalidateOptionsMenu();
                }
                break;

            case R.id.action_download:
                // From Android Q onward, saving goes through MediaStore and needs no storage
                // permission. Older versions request WRITE_EXTERNAL_STORAGE with code 115, and the
                // save then continues in onRequestPermissionsResult.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    saveQrCodeToGallery();
                } else {
                    int REQUEST_EXTERNAL_STORAGE = 115;
                    int hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_EXTERNAL_STORAGE);
                    } else {
                        saveQrCodeToGallery();
                    }
                }
                break;
        }
        // Every case, including a handled one, falls through to the superclass; only Up returns
        // true directly.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem favAction = menu.findItem(R.id.action_favorite);
        MenuItem deleteAction = menu.findItem(R.id.action_delete_card_detail);
        MenuItem editAction = menu.findItem(R.id.action_edit);
        MenuItem shareAction = menu.findItem(R.id.action_share_detail);
        TouchImageView zoomImg = findViewById(R.id.zoom_image);
        // Download is visible only when a QR image is present, whether or not the zoom is open.
        menu.findItem(R.id.action_download).setVisible(hasQrImage);
        // While the zoomed image is visible, favorite, delete and edit are hidden, and share stays
        // only when a QR image can be sent.
        if (zoomImg.getVisibility() == View.VISIBLE) {
            favAction.setVisible(false);
            deleteAction.setVisible(false);
            editAction.setVisible(false);
            if (!hasQrImage) {
                shareAction.setVisible(false);
            }
        } else {
            deleteAction.setVisible(true);
            editAction.setVisible(true);
            shareAction.setVisible(true);
            if (contact != null && contact.getFavorite() == 1) {
                // icon for a favorite contact
                favAction.setIcon(getResources().getDrawable(2131230964));
            } else {
                // icon for a non-favorite contact
                favAction.setIcon(getResources().getDrawable(2131230963));
            }
            // The favorite action is hidden only for the profile card, where getProfile() is 1. A
            // null contact still shows it.
            if (contact == null || contact.getProfile() != 1) {
                favAction.setVisible(true);
            } else {
                favAction.setVisible(false);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        final int REQUEST_CALL_PHONE = 0;
        // Code 0 is the call request and code 115 the storage request. Only the first result is
        // checked because each request asks for a single permission.
        if (requestCode == REQUEST_CALL_PHONE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Dials the number saved before the request. If the request is denied, nothing is
                // dialed and the pending values remain until the next request replaces them.
                dialPhone(pendingPhone, pendingCallType);
            }
        } else {
            int requestExternalStorage = 115;
            if (requestCode == requestExternalStorage) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveQrCodeToGallery();
                }
            }
        }
    }

    public final void callWithPermission(String number, int type) {
        int REQUEST_CALL_PHONE = 0;
        // Whether or not a rationale would be shown, CALL_PHONE is requested with code 0 and the
        // number and type are stored. Dialing then waits for onRequestPermissionsResult; only an
        // already granted permission dials right away.
        if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PHONE);
                pendingPhone = number;
                pendingCallType = type;
            } else {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PHONE);
                pendingPhone = number;
                pendingCallType = type;
            }
        } else {
            dialPhone(number, type);
        }
    }

    /**
     * Nothing happens if genFolder or qrVCard.png is missing. Otherwise Glide decodes the file
     * asynchronously, and the actual write happens in onResourceReady.
     */
    public final void saveQrCodeToGallery() {
        File genFolder = new File(getApplicationContext().getFilesDir(), "genFolder");
        if (genFolder.exists()) {
            File vCardQr = new File(genFolder, "qrVCard.png");
            if (vCardQr.exists()) {
                RequestBuilder<Bitmap> request = Glide.with(this)
                        .asBitmap();
                request = request.load(vCardQr);

                // qrVCard.png keeps its name for every card: no cached bitmap of an earlier one.
                request.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                            // DATE_ADDED is in seconds and DATE_TAKEN in milliseconds, which is
                            // why one value is divided by 1000 and the other is not.
                            values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);

                            if (displayName != null && !displayName.isEmpty()) {
                                values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
                            }

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                            }

                            // Directory to use
                            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + getString(R.string.app_name));
                            // The entry is inserted as pending, so other apps don't see it until
                            // the bytes are written and the flag is cleared below.
                            values.put(MediaStore.Images.Media.IS_PENDING, true);

                            Uri uri = getContentResolver()
                                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            // If MediaStore refuses the insert, the save stops without a message.
                            if (uri != null) {
                                try {
                                    OutputStream out = getContentResolver().openOutputStream(uri);
                                    if (out != null) {
                                        try {
                                            // PNG is lossless, so the quality argument of 100 has
                                            // no effect on the bytes written.
                                            boolean written = resource.compress(Bitmap.CompressFormat.PNG, 100, out);
                                            out.close();
                                            if (!written) {
                                                throw new IllegalStateException("PNG not written");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            // A failed or partial write removes the pending row,
                                            // so no empty image is left in the gallery.
                                            getContentResolver().delete(uri, null, null);
                                            return;
                                        }
                                    }
                                    // The same ContentValues are sent again with IS_PENDING false,
                                    // which publishes the finished image.
                                    values.put(MediaStore.Images.Media.IS_PENDING, false);
                                    getContentResolver().update(uri, values, null, null);
                                    Toast.makeText(DetailedCardActivity.this, getString(R.string.downloaded), Toast.LENGTH_SHORT)
                                            .show();
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Before Q, the file is written straight into a folder named after the
                            // app at the root of external storage, and the folder is created if
                            // needed.
                            final String root = Environment.getExternalStorageDirectory().toString();
                            File myDir = new File(root + "/" + getString(R.string.app_name));
                            boolean isDirPresent = myDir.exists();
                            if (!isDirPresent) {
                                isDirPresent = myDir.mkdirs();
                            }
                            if (isDirPresent) {
                                // Naming the file by the current time in milliseconds makes each
                                // download a new file rather than an overwrite.
                                String pictureName = System.currentTimeMillis() + ".png";
                                File file = new File(myDir, pictureName);
                                try {
                                    OutputStream out = new FileOutputStream(file);
                                    try {
                                        boolean written = resource.compress(Bitmap.CompressFormat.PNG, 100, out);
                                        out.close();
                                        if (!written) {
                                            throw new IllegalStateException("PNG not written");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // A partial file is deleted, so the gallery is not given a
                                        // broken image.
                                        file.delete();
                                        return;
                                    }

                                    ContentValues values = new ContentValues();
                                    // Registering the absolute path in MediaStore makes the new
                                    // file show up in gallery apps.
                                    values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                                    getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                            values);
                                    Toast.makeText(DetailedCardActivity.this, getString(R.string.downloaded), Toast.LENGTH_SHORT)
                                            .show();
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    // Nothing is kept from the bitmap after the write, so there is nothing to
                    // release here.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
            }
        }
    }

    /**
     * Writes only when a contact is loaded and contactChanged is set. The save listener receives
     * this activity to report the result.
     */
    public final void saveEditedContact() {
        if (contact != null) {
            if (contactChanged) {
                ArrayList<Contacts> list = new ArrayList<>();
                list.add(contact);
                viewModel.updateContacts(list, new NoteSavedListener(this));
            }

        }
    }

    /**
     * type is passed under "type" together with the address, email, phone and message lists of
     * contactDetails.
     */
    public final void showContactOptions(int type) {
        if (contactDetails != null) {
            ArrayList<CardParcel> addressList = contactDetails.addressCards;
            ArrayList<CardParcel> emailList = contactDetails.emailCards;
            ArrayList<CardParcel> phoneList = contactDetails.phoneCards;
            ArrayList<CardParcel> messageList = contactDetails.messageCards;
            String CONTACTS_BOTTOM_DIALOG = "contacts_bottom_dialog",

                    ARG_ADDRESS_LIST = "address_list",
                    ARG_EMAIL_LIST = "e_mail_list",
                    ARG_PHONE_LIST = "phone_list",
                    ARG_MESSAGE_LIST = "message_list",
                    ARG_CALL_TYPE = "type";
            ContactsBottomDialog contactsBottomDialog = new ContactsBottomDialog();
            Bundle bundle = new Bundle();
            bundle.putInt(ARG_CALL_TYPE, type);
            bundle.putParcelableArrayList(ARG_ADDRESS_LIST, addressList);
            bundle.putParcelableArrayList(ARG_EMAIL_LIST, emailList);
            bundle.putParcelableArrayList(ARG_PHONE_LIST, phoneList);
            bundle.putParcelableArrayList(ARG_MESSAGE_LIST, messageList);
            contactsBottomDialog.setArguments(bundle);
            contactsBottomDialog.show(getSupportFragmentManager(), CONTACTS_BOTTOM_DIALOG);
        }
    }

    /**
     * Returns true when no zoom is open, so the caller may go on to leave the screen. It returns
     * false after starting the zoom-out, and the caller must then wait. hasQrImage is cleared in
     * both cases.
     */
    public final boolean closeZoom() {
        hasQrImage = false;
        final TouchImageView expanded = findViewById(R.id.zoom_image);
        if (expanded.getVisibility() == View.VISIBLE && zoomSourceView != null) {

            // Cancelling first stops a zoom-in that is still running, so it does not fight the
            // zoom-out over the same view.
            if (currentAnimator != null) {
                currentAnimator.cancel();
            }
            AnimatorSet set = new AnimatorSet();
            // Animates from wherever the view is now to the saved thumbnail rect and scale. The
            // pivot at 0,0 set during zoom-in keeps the scaling anchored at the top-left, so X and
            // Y stay correct.
            set.play(ObjectAnimator
                    .ofFloat(expanded, View.X, zoomSourceRect.left))
                    .with(ObjectAnimator
                            .ofFloat(expanded, View.Y, zoomSourceRect.top))
                    .with(ObjectAnimator
                            .ofFloat(expanded, View.SCALE_X, zoomSourceScale))
                    .with(ObjectAnimator
                            .ofFloat(expanded, View.SCALE_Y, zoomSourceScale));
            set.setDuration(shortAnimTime);
            set.setInterpolator(new DecelerateInterpolator());
            // End and cancel do the same cleanup: show the thumbnail again, hide the zoom view,
            // clear the zoom state, refresh the menu, remove the touch blocker and restore the
            // toolbar's collapsing scroll.
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (zoomSourceView != null) {
                        zoomSourceView.setAlpha(1f);
                    }
                    expanded.setVisibility(View.GONE);
                    currentAnimator = null;
                    zoomSourceView = null;
                    invalidateOptionsMenu();
                    findViewById(R.id.block_view).setVisibility(View.GONE);
                    CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsing_toolbar_contacts);
                    AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
                    // scroll | exitUntilCollapsed | snap
                    params.setScrollFlags(19);
                    collapsingToolbar.setLayoutParams(params);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (zoomSourceView != null) {
                        zoomSourceView.setAlpha(1f);
                    }
                    expanded.setVisibility(View.GONE);
                    currentAnimator = null;
                    zoomSourceView = null;
                    invalidateOptionsMenu();
                    findViewById(R.id.block_view).setVisibility(View.GONE);
                    CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsing_toolbar_contacts);
                    AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
                    // scroll | exitUntilCollapsed | snap
                    params.setScrollFlags(19);
                    collapsingToolbar.setLayoutParams(params);
                }
            });
            set.start();
            // Stored after start so a later zoom call can cancel this set.
            currentAnimator = set;
            return false;
        } else return true;
    }

    /**
     * Call order: cancel any running zoom, freeze the collapsing toolbar, show the touch blocker,
     * then load the image. The animation itself starts only when CardAnimationController receives
     * the full bitmap.
     */
    public final void zoomIntoImage(@NonNull final View thumbSource, File imageFile) {
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
        final View blockView = findViewById(R.id.block_view);
        CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsing_toolbar_contacts);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        // no scrolling while the image is zoomed
        params.setScrollFlags(0);
        collapsingToolbar.setLayoutParams(params);
        blockView.setVisibility(View.VISIBLE);

        zoomSourceView = thumbSource;
        final TouchImageView zoomView = findViewById(R.id.zoom_image);
        // INVISIBLE rather than GONE keeps the view laid out while the image loads, but hidden
        // until the animation shows it.
        zoomView.setVisibility(View.INVISIBLE);
        // Files such as qrVCard.png are rewritten under the same name: no cached copy is used.
        RequestBuilder<Drawable> thumbRequest = Glide.with(this)
                .load(imageFile).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).override(640, 640).dontAnimate();
        thumbRequest.into(zoomView);
        RequestBuilder<Bitmap> request = Glide.with(this)
                .asBitmap();
        request = request.load(imageFile);
        request.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().into(new CardAnimationController(thumbSource, zoomView));

    }

    /**
     * Receives the full bitmap of a zoom started by zoomIntoImage and animates the zoom view from
     * the thumbnail's bounds to the whole container. Its listeners (ClearTransitionListener,
     * CardFadeListener, ImageZoomOutClickListener) reach the screen through activity.
     */
    public final class CardAnimationController extends CustomTarget<Bitmap> {
        /**
         * The outer activity, exposed so listeners given this controller can reach the screen.
         */
        public final DetailedCardActivity activity = DetailedCardActivity.this;
        public final View thumbSource;
        public final TouchImageView zoomView;

        public CardAnimationController(View thumbSource, TouchImageView zoomView) {
            this.thumbSource = thumbSource;
            this.zoomView = zoomView;
        }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                zoomView.setImageBitmap(resource);
                final Rect startBounds = new Rect();
                final Rect finalBounds = new Rect();
                final Point globalOffset = new Point();
                // Both rects are taken in screen coordinates and then shifted by the container's
                // offset, so they share the container's origin, which is what View.X and View.Y
                // use.
                thumbSource.getGlobalVisibleRect(startBounds);
                findViewById(R.id.container)
                        .getGlobalVisibleRect(finalBounds, globalOffset);
                startBounds.offset(-globalOffset.x, -globalOffset.y);
                finalBounds.offset(-globalOffset.x, -globalOffset.y);
                float startScale;
                // The start rect is stretched to the container's aspect ratio so the scaled image
                // fills it without distortion. For a 200x100 thumbnail at top 300 and a 1000x2000
                // container, the else branch gives startScale 0.2, a start height of 400, and
                // deltaHeight 150, so the start rect runs from top 150 to bottom 550.
                if ((float) finalBounds.width() / finalBounds.height()
                        > (float) startBounds.width() / startBounds.height()) {
                    startScale = (float) startBounds.height() / finalBounds.height();
                    float startWidth = startScale * finalBounds.width();
                    float deltaWidth = (startWidth - startBounds.width()) / 2;
                    startBounds.left -= deltaWidth;
                    startBounds.right += deltaWidth;
                } else {
                    startScale = (float) startBounds.width() / finalBounds.width();
                    float startHeight = startScale * finalBounds.height();
                    float deltaHeight = (startHeight - startBounds.height()) / 2;
                    startBounds.top -= deltaHeight;
                    startBounds.bottom += deltaHeight;
                }
                // The thumbnail is hidden so only the growing zoom view is seen. closeZoom's
                // listeners set its alpha back to 1.
                thumbSource.setAlpha(0f);
                zoomView.setVisibility(View.VISIBLE);
                // A top-left pivot makes the X and Y values the corner of the scaled image, which
                // matches the offset start bounds.
                zoomView.setPivotX(0f);
                zoomView.setPivotY(0f);
                // Moves the zoom view from the stretched start rect at startScale to the
                // container's origin at full scale, all four properties running together.
                final AnimatorSet set = new AnimatorSet();
                set.play(ObjectAnimator
                        .ofFloat(zoomView, View.X, startBounds.left,
                                finalBounds.left))
                        .with(ObjectAnimator
                                .ofFloat(zoomView, View.Y, startBounds.top,
                                        finalBounds.top))
                        .with(ObjectAnimator
                                .ofFloat(zoomView, View.SCALE_X, startScale, 1f))
                        .with(ObjectAnimator
                                .ofFloat(zoomView, View.SCALE_Y, startScale, 1f));
                set.setDuration(shortAnimTime);
                set.setInterpolator(new DecelerateInterpolator());
                set.addListener(new ClearTransitionListener(this));
                set.start();
                currentAnimator = set;
                // Saved for closeZoom, so Back, Up and the click listener all return the image to
                // the same place.
                zoomSourceScale = startScale;
                zoomSourceRect = startBounds;
                // A tap on the zoomed image is handed the same start bounds, scale and thumbnail
                // for its zoom-out.
                zoomView.setOnClickListener(new ImageZoomOutClickListener(this, zoomView, startBounds,
                        startScale, thumbSource));
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
    }

}
