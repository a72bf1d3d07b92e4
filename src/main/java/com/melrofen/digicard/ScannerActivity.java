/*
 * Runs a two-sided card scanning screen: in a bottom sheet the user fills a front and a back slot
 * from the camera or the gallery, rotates, crops or deletes each side, then confirms the pair.
 * Image work runs on a background HandlerThread through CardScanHandler, fed by postToWorker with
 * an action name and payload; the worker reports back through onImagePoints, which switches to the
 * UI thread to redraw the slots. Slot state lives as PNG files in the scancard folder of the app
 * files directory, so each step checks file existence rather than fields. Queue progress comes
 * from the ViewModel's contact list plus the file count of templateFolder. Free users also get a
 * card counter and interstitial ads paced by Remote Config values. The worker is created in
 * onResume and torn down in onDestroy, and a local broadcast receiver lives from the first onStart
 * to onDestroy.
 */
package com.melrofen.digicard;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.ProconViewModel;

import app.listeners.CardUtils;
import app.listeners.ContactCardAdapter;
import app.listeners.ImagePointsCallback;
import app.listeners.KeyValuePair;
import app.listeners.OcrResultCallback;
import app.listeners.ScannerPremiumClickListener;
import app.listeners.ScannerReceiver;
import app.listeners.RateLimitErrorConsumer;
import app.listeners.ToastUtil;


import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.opencv.android.OpenCVLoader;

/**
 * Receives worker results through ImagePointsCallback.onImagePoints and the premium dialog's
 * upgrade request through onUpgrade.
 */
public class ScannerActivity extends AppCompatActivity implements ImagePointsCallback, PremiumBottomDialog.PremiumDialogListener {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Latest list emitted by the ViewModel observer in onCreate. It stays null until the first
     * emission, and updateProgressUi treats null as zero finished cards.
     */
    public List<Contacts> contacts;
    public ContactCardAdapter adapter;
    /**
     * Set by InterstitialHolder when a load succeeds and nulled when a load fails, so
     * onScanComplete checks it for null before showing.
     */
    public InterstitialAd interstitialAd;
    public FirebaseAuth firebaseAuth;
    /**
     * Read from preferences under the free_card key with a default of 50, and read again in
     * onResume so a changed limit shows after returning to the screen.
     */
    public int freeCardLimit;
    /**
     * Request code whose result carries a Google sign-in account, which onActivityResult exchanges
     * for a Firebase credential.
     */
    private static final int RC_SIGN_IN = 129;
    /**
     * Copy of CardUtils.getTotalCardNumber, refreshed wherever the free counter is drawn.
     */
    public int scannedCount = 0;
    /**
     * Overwritten in onCreate from Remote Config. onScanComplete shows an ad when
     * scanned_card_number is a multiple of it; with 5 that is the 5th, 10th, 15th confirmed scan
     * and so on.
     */
    public int adInterval = 5;
    public boolean showAd = true;
    public boolean showFirstCard = false;
    /**
     * Created and registered in onStart only while null, and unregistered and nulled in onDestroy,
     * so one instance stays registered across stop and start cycles.
     */
    public ScannerReceiver fileReceiver;
    /**
     * Kept so onDestroy can clear the static WarningSheet.warningCallback only while it still
     * points at this activity's callback.
     */
    private OcrResultCallback signInCallback;

    /**
     * Created in onResume and quit in onDestroy. While workerHandler is null, postToWorker drops
     * its messages without error.
     */
    public HandlerThread workerThread;
    public CardScanHandler workerHandler;

    public OpenCvLoaderCallback loaderCallback =
            new OpenCvLoaderCallback(this);

    // load OpenCV
    static {
        // Runs once when the class loads. onResume calls initDebug again and picks the async
        // loader path only when it returns false.
        OpenCVLoader.initDebug();
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);
        Toolbar toolbar = findViewById(R.id.scanner_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setElevation(0);
        }
        // With cloud OCR enabled, Firebase Auth is obtained. A signed-out user who has not opted
        // out sees the warning sheet in state 1, whose result goes to signInCallback through the
        // static WarningSheet field. firebaseAuth stays null when cloud OCR is off, and the
        // sign-in result handling relies on it being set here.
        if (CardUtils.getPreferences(this).getBoolean(getString(R.string.is_cloud_ocr), false)) {
            firebaseAuth = FirebaseAuth.getInstance();
            if (firebaseAuth.getCurrentUser() == null && !CardUtils.getPreferences(this).getBoolean(getString(R.string.do_not_show_log_in), false)) {
                Bundle arguments = new Bundle();
                arguments.putInt("state", 1);
                WarningSheet warningSheet = new WarningSheet();
                warningSheet.setArguments(arguments);
                signInCallback = new OcrResultCallback(this);
                WarningSheet.warningCallback = signInCallback;
                warningSheet.show(getSupportFragmentManager(), "warning_bottom_sheet");
            }
        }
        Context context = getApplicationContext();
        NotificationManagerCompat.from(context).cancel(null, 3);
        // Starts with the sheet hidden and the blocking overlay gone. The overlay is only shown
        // again by showScanSheet.
        hideScanSheet();
        TextView headerTextView = findViewById(R.id.header_text_pending);
        LinearLayout frontCameraButton = findViewById(R.id.front_camera_button);
        LinearLayout backCameraButton = findViewById(R.id.back_camera_button);
        TextView startScanButton = findViewById(R.id.scan_butt);
        TextView okButton = findViewById(R.id.ok_scan);
        LinearLayout  linearLayout = findViewById(R.id.scanner_bottom);
        LinearLayout frontGalleryButton = findViewById(R.id.front_gallery_button);
        LinearLayout backGalleryButton = findViewById(R.id.back_gallery_button);
        ImageView deleteButtonFront = findViewById(R.id.delete_button_front);
        ImageView deleteButtonBack = findViewById(R.id.delete_button_back);
        ImageView frontRotateButton = findViewById(R.id.rotate_button_front);
        ImageView backRotateButton = findViewById(R.id.rotate_button_back);
        ImageView frontCropButton = findViewById(R.id.crop_button_front);
        ImageView backCropButton = findViewById(R.id.crop_button_back);
        BottomSheetBehavior scannerSheet = BottomSheetBehavior.from(linearLayout);
        View viewBlockScanner = findViewById(R.id.block_scanner);
        ProconViewModel viewModel = new ViewModelProvider(this).get(ProconViewModel.class);
        LinearLayout linearLayoutProgress = findViewById(R.id.progress_bar_layout);

        SharedPreferences preferences = CardUtils.getPreferences(this);
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // The cloud OCR flag picks which Remote Config key paces the ads: show_ad_cloud in cloud
        // mode, otherwise show_ad_general. The long value is narrowed to int.
        adInterval = CardUtils.getPreferences(this).getBoolean(getString(R.string.is_cloud_ocr), false) ?
                (int)firebaseRemoteConfig.getLong("show_ad_cloud") :
                (int)firebaseRemoteConfig.getLong("show_ad_general");
        showAd = firebaseRemoteConfig.getBoolean("show_ad");
        showFirstCard = firebaseRemoteConfig.getBoolean("show_first_card");

        freeCardLimit = preferences.getInt(getString(R.string.free_card), 50);

        // Free users get the scanned/limit counter, for example "12/50" with the bar at 12 of 50,
        // and a help icon that opens the premium dialog. An ad is preloaded only when Remote
        // Config allows ads. Premium users get no counter at all.
        if (!isPremium()) {
            ProgressBar progressBar = findViewById(R.id.progress_bar_free);
            ImageView progressHelpButton = findViewById(R.id.progress_help);
            progressHelpButton.setOnClickListener(view -> new PremiumBottomDialog().show(getSupportFragmentManager(), "scannerPremium"));
            Drawable progressDrawable = progressBar.getProgressDrawable();
            progressDrawable.setColorFilter(ContextCompat.getColor(this, android.R.color.white), PorterDuff.Mode.SRC_IN);
            scannedCount = CardUtils.getTotalCardNumber(this);
            TextView progressText = findViewById(R.id.progress_text);
            progressText.setText((scannedCount + "/" + freeCardLimit));
            progressBar.setMax(freeCardLimit);
            progressBar.setProgress(scannedCount);
            linearLayoutProgress.setVisibility(View.VISIBLE);
            if (showAd) loadInterstitialAd();
        } else {
            linearLayoutProgress.setVisibility(View.GONE);
        }

        // Tapping the overlay toggles the sheet. The overlay is GONE whenever the sheet is hidden,
        // both after hideScanSheet and through BottomSheetStateCallback, so in practice a tap
        // closes the open sheet.
        viewBlockScanner.setOnClickListener(view -> {
            if (scannerSheet.getState() == BottomSheetBehavior.STATE_HIDDEN)
                showScanSheet();
            else
                hideScanSheet();
        });

        // Keeps the overlay in step with a sheet the user swipes away, which does not pass through
        // hideScanSheet.
        scannerSheet.addBottomSheetCallback(new BottomSheetStateCallback(viewBlockScanner));

        okButton.setOnClickListener(view -> onScanComplete());

        int color = getResources().getColor(R.color.accent);
        TextView contactProgressTextView = findViewById(R.id.queue_progress_text_view);
        // mutate() gives each view its own drawable copy, so the accent tint does not spread to
        // other views that share the same drawable resource.
        contactProgressTextView.getCompoundDrawablesRelative()[0].mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        headerTextView.getCompoundDrawablesRelative()[0].mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);

        PackageManager packageManager = getPackageManager();
        // On devices without any camera, only the gallery buttons remain for filling the slots.
        boolean hasCamera = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);

        if (hasCamera) {
            frontCameraButton.setVisibility(View.VISIBLE);
            backCameraButton.setVisibility(View.VISIBLE);
        } else {
            frontCameraButton.setVisibility(View.GONE);
            backCameraButton.setVisibility(View.GONE);
        }

        adapter = new ContactCardAdapter(this);
        RecyclerView pendingList = findViewById(R.id.list_pending);
        pendingList.setAdapter(adapter);
        pendingList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Each emission replaces contacts and redraws the queue progress and the pending list
        // through updateProgressUi.
        viewModel.getTemplates(2).observe(this, viewModelList -> {
            contacts = viewModelList;
            updateProgressUi();
        });

        // The free-card limit gate: free users past the limit get the premium sheet instead.
        startScanButton.setOnClickListener(new ScannerPremiumClickListener(this));

        // The front side always uses state 1 with request codes 120 (gallery), 122 (camera) and
        // 124 (edit); the back side uses state 2 with 121, 123 and 125. onActivityResult routes
        // results by these codes.
        frontGalleryButton.setOnClickListener(view -> openGalleryPicker(1));

        backGalleryButton.setOnClickListener(view -> openGalleryPicker(2));

        frontCameraButton.setOnClickListener(view -> launchScanActivity(1));

        backCameraButton.setOnClickListener(view -> launchScanActivity(2));

        deleteButtonFront.setOnClickListener(view -> resetFrontCard());

        deleteButtonBack.setOnClickListener(view -> resetBackCard());

        // The rotate buttons call the load methods, which rotate the stored processed image by 90
        // degrees and save it again.
        frontRotateButton.setOnClickListener(view -> loadFrontCardImage());

        backRotateButton.setOnClickListener(view -> loadBackCardImage());

        frontCropButton.setOnClickListener(view -> openEditCard(124, 1));

        backCropButton.setOnClickListener(view -> openEditCard(125, 2));
    }

    /**
     * Read from preferences on every call, so a purchase recorded elsewhere takes effect at the
     * next check without restarting the screen.
     */
    public final boolean isPremium() {
        return CardUtils.getPreferences(this).getBoolean("is_premium", false);
    }

    @Override
    public final void onUpgrade() {
        // Called by PremiumBottomDialog when the user chooses to upgrade.
        startActivity(new Intent(this, PremiumActivity.class));
    }

    /**
     * Returns the number of entries in templateFolder, which updateProgressUi counts as queued
     * cards. A missing folder or a null listing gives 0. File.list counts every entry name, files
     * and subfolders alike.
     */
    public final int countTemplates() {
        File folder = new File(this.getApplicationContext().getFilesDir(), "templateFolder");
        if (folder.exists()) {
            String[] list = folder.list();
            if (list != null) {
                return Objects.requireNonNull(folder.list()).length;
            } else {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Wraps the action name and payload in a KeyValuePair on a recycled Message for
     * CardScanHandler. The actions posted here are clearFiles, imageFromGalleryFront/Back,
     * pictureTakenFront/Back, prepareFiles and rotate_front/back. Messages are lost, not queued,
     * while the handler is null, that is before the first onResume or after onDestroy.
     */
    public final void postToWorker(String action, Object action2) {
        if (workerHandler != null) {
            Message msg = workerHandler.obtainMessage();
            msg.obj = new KeyValuePair(action, action2);
            workerHandler.sendMessage(msg);
        }
    }

    /**
     * State 1 opens the camera for the front with request code 122. Any other state is treated as
     * the back and uses 123.
     */
    public final void launchScanActivity(int state) {
        Intent intent = new Intent(this, ScanActivity.class);
        intent.putExtra("state", state);
        if (state == 1) {
            startActivityForResult(intent, 122);
        } else {
            startActivityForResult(intent, 123);
        }
    }

    /**
     * Redraws the free counter, the queue totals and the pending list. Finished is contacts.size()
     * and queued is countTemplates(). For example, 3 contacts and 2 template files give a total
     * bar at 3 of 5, a queue count of 2 and a visible scanning indicator. When nothing is queued,
     * finished equals the total, so the indicator is hidden and the divider line is shown.
     */
    public final void updateProgressUi() {
        ProgressBar progressUp = findViewById(R.id.total_progress_bar);
        ProgressBar progressDown = findViewById(R.id.progress_bar);
        TextView queuedText = findViewById(R.id.queue_count_text);
        TextView totalCardText = findViewById(R.id.total_card_text_view);
        LinearLayout emptyView = findViewById(R.id.empty_view_scanner);
        TextView reviewButton = findViewById(R.id.review_save_text);
        LinearLayout layoutScanning = findViewById(R.id.scanning_layout);
        View view = findViewById(R.id.line);
        TextView textViewScanning = findViewById(R.id.scanning_text_view);

        int finishedCount;
        int queuedCount = 0;

        // Reads the total again on each redraw, so cards counted in onScanComplete show up without
        // a restart.
        if (!isPremium()) {
            ProgressBar progressBar = findViewById(R.id.progress_bar_free);

            scannedCount = CardUtils.getTotalCardNumber(ScannerActivity.this);

            TextView progressText = findViewById(R.id.progress_text);
            progressText.setText((scannedCount + "/" + freeCardLimit));
            progressBar.setMax(freeCardLimit);
            progressBar.setProgress(scannedCount);
        }

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.blink);

        if (contacts != null) {
            if (contacts.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                reviewButton.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                reviewButton.setVisibility(View.VISIBLE);
            }
            finishedCount = contacts.size();
            queuedCount = countTemplates();
            int allCount = finishedCount + queuedCount;
            queuedText.setText(String.valueOf(queuedCount));

            // With 0 finished and 0 queued, the bar is set to 1 of 1, drawing it full instead of
            // using a zero maximum.
            if (allCount == 0) {
                progressUp.setMax(1);
                progressUp.setProgress(1);
            } else {
                progressUp.setMax(allCount);
                progressUp.setProgress(finishedCount);
            }
            totalCardText.setText(String.valueOf(finishedCount));

            // Both counts are non-negative, so this holds exactly when no template files are
            // queued.
            if (finishedCount == allCount) {
                progressDown.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);
                textViewScanning.clearAnimation();
                layoutScanning.setVisibility(View.GONE);
            } else {
                layoutScanning.setVisibility(View.VISIBLE);
                textViewScanning.setAnimation(animation);
                progressDown.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
            }

        } else {
            emptyView.setVisibility(View.VISIBLE);
            reviewButton.setVisibility(View.GONE);

            finishedCount = 0;
            queuedCount = countTemplates();
            int allCount = finishedCount + queuedCount;
            queuedText.setText(String.valueOf(queuedCount));

            if (allCount == 0) {
                progressUp.setMax(1);
                progressUp.setProgress(1);
            } else {
                progressUp.setMax(allCount);
                progressUp.setProgress(finishedCount);
            }
            totalCardText.setText(String.valueOf(finishedCount));

            if (finishedCount == allCount) {
                progressDown.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);
                textViewScanning.clearAnimation();
                layoutScanning.setVisibility(View.GONE);
            } else {
                layoutScanning.setVisibility(View.VISIBLE);
                textViewScanning.setAnimation(animation);
                progressDown.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
            }
        }
        // The adapter gets the same list reference and a full refresh. It keeps its previous data
        // while contacts is still null.
        if (contacts != null) {
            adapter.contacts = contacts;
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);

        ImageView deleteButtonFront = findViewById(R.id.delete_button_front);
        ImageView frontRotateButton = findViewById(R.id.rotate_button_front);
        ImageView frontCropButton = findViewById(R.id.crop_button_front);
        ImageView backRotateButton = findViewById(R.id.rotate_button_back);
        ImageView backCropButton = findViewById(R.id.crop_button_back);
        ImageView deleteButtonBack = findViewById(R.id.delete_button_back);

        switch (requestCode) {
            // Exchanges the Google account's ID token for a Firebase credential. Any failure shows
            // the same toast: a cancelled picker, an ApiException from getResult, or an
            // unsuccessful Firebase sign-in. A successful sign-in shows nothing.
            case RC_SIGN_IN:
                if (resultCode == RESULT_OK) {
                    Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
                    try {
                        GoogleSignInAccount account = task.getResult(ApiException.class);
                        String idToken = account.getIdToken();
                        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
                        firebaseAuth.signInWithCredential(credential)
                                .addOnCompleteListener(this, signInTask -> {
                                    // Only a failed Firebase sign-in is reported.
                                    if (!signInTask.isSuccessful()) {
                                        Toast.makeText(ScannerActivity.this, getString(R.string.sign_in_fail), Toast.LENGTH_SHORT).show();
                                    }
                                });

                    } catch (ApiException e) {
                        Toast.makeText(this, getString(R.string.sign_in_fail), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, getString(R.string.sign_in_fail), Toast.LENGTH_SHORT).show();
                }
                return;
            // Front gallery pick. A successful result with data shows the front spinner and hands
            // the content URI to the worker. A cancel or a result without data hides the spinner
            // again.
            case 120:
                ProgressBar progressBarFront = findViewById(R.id.progress_bar_front);
                if (resultCode == RESULT_OK) {

                    if (intent != null) {

                        progressBarFront.setVisibility(View.VISIBLE);

                        TextView okButton = findViewById(R.id.ok_scan);
                        okButton.setOnClickListener(view -> onScanComplete());
                        deleteButtonFront.setOnClickListener(view -> resetFrontCard());
                        frontRotateButton.setOnClickListener(view -> loadFrontCardImage());
                        frontCropButton.setOnClickListener(view -> openEditCard(124, 1));

                        // The ok button is recoloured while the image is processed. onImagePoints
                        // states 5 and 6 set it back to white once the processed image exists.
                        okButton.setTextColor(getResources().getColor(R.color.primary_dark));

                        Uri selectedImageUri = intent.getData();
                        postToWorker("imageFromGalleryFront", selectedImageUri);

                    } else {

                        progressBarFront.setVisibility(View.INVISIBLE);
                    }

                } else {

                    progressBarFront.setVisibility(View.INVISIBLE);
                }

                break;

            // Back gallery pick. Same flow as the front, using the back spinner and the
            // imageFromGalleryBack action.
            case 121:
                ProgressBar progressBarBack = findViewById(R.id.progress_bar_back);

                if (resultCode == RESULT_OK) {

                    if (intent != null) {

                        progressBarBack.setVisibility(View.VISIBLE);

                        TextView okButton = findViewById(R.id.ok_scan);
                        okButton.setOnClickListener(view -> onScanComplete());
                        deleteButtonBack.setOnClickListener(view -> resetBackCard());
                        backRotateButton.setOnClickListener(view -> loadBackCardImage());
                        backCropButton.setOnClickListener(view -> openEditCard(125, 2));

                        okButton.setTextColor(getResources().getColor(R.color.primary_dark));

                        Uri selectedImageUri = intent.getData();
                        postToWorker("imageFromGalleryBack", selectedImageUri);

                    } else {

                        progressBarBack.setVisibility(View.INVISIBLE);
                    }

                } else {

                    progressBarBack.setVisibility(View.INVISIBLE);
                }

                break;

            // Front camera capture. Success posts pictureTakenFront with no payload. On cancel,
            // any takenPicFront.png in scancard is deleted, and the result of the delete is
            // ignored.
            case 122:

                if (resultCode == RESULT_OK) {

                    TextView okButton = findViewById(R.id.ok_scan);
                    okButton.setOnClickListener(view -> onScanComplete());
                    deleteButtonFront.setOnClickListener(view -> resetFrontCard());
                    frontRotateButton.setOnClickListener(view -> loadFrontCardImage());
                    frontCropButton.setOnClickListener(view -> openEditCard(124, 1));

                    okButton.setTextColor(getResources().getColor(R.color.primary_dark));

                    postToWorker("pictureTakenFront", null);

                } else {

                    File folder = new File(this.getApplicationContext().getFilesDir(), "scancard");
                    if (folder.exists()) {
                        File file1 = new File(folder, "takenPicFront.png");
                        if (file1.exists()) {
                            file1.delete();
                        }
                    }
                }

                break;

            // Back camera capture. Mirrors the front case with pictureTakenBack and
            // takenPicBack.png.
            case 123:

                if (resultCode == RESULT_OK) {

                    TextView okButton = findViewById(R.id.ok_scan);
                    okButton.setOnClickListener(view -> onScanComplete());
                    deleteButtonBack.setOnClickListener(view -> resetBackCard());
                    backRotateButton.setOnClickListener(view -> loadBackCardImage());
                    backCropButton.setOnClickListener(view -> openEditCard(125, 2));

                    okButton.setTextColor(getResources().getColor(R.color.primary_dark));

                    postToWorker("pictureTakenBack", null);

                } else {


                    File folder = new File(this.getApplicationContext().getFilesDir(), "scancard");
                    if (folder.exists()) {
                        File file1 = new File(folder, "takenPicBack.png");
                        if (file1.exists()) {
                            file1.delete();
                        }
                    }
                }

                break;

            // Returning from the front editor reloads processed_front.png. Both Glide caches are
            // skipped because the file keeps the same path while its content changes, so a cached
            // copy would show the old image.
            case 124:
                File folderFront = new File(this.getApplicationContext().getFilesDir(), "scancard");
                ImageView cardImageViewFront = findViewById(R.id.card_image_view_front);
                CardView cardViewFront = findViewById(R.id.card_view_front);
                if (folderFront.exists()) {

                    File file = new File(folderFront, "processed_front.png");
                    if (file.exists()) {

                        RequestBuilder<Bitmap> requestBuilder = Glide.with(this)
                                .asBitmap();
                        requestBuilder.load(file);

                        requestBuilder
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(new CardImageTarget(cardImageViewFront, cardViewFront));
                    }
                }
                break;

            // Back editor result. Reloads processed_back.png with an inline target that applies
            // the same orientation rule as CardImageTarget to the back views.
            case 125:
                File folderBack = new File(this.getApplicationContext().getFilesDir(), "scancard");
                if (folderBack.exists()) {

                    File file = new File(folderBack, "processed_back.png");
                    if (file.exists()) {

                        RequestBuilder<Bitmap> requestBuilder = Glide.with(this)
                                .asBitmap();
                        requestBuilder.load(file);

                        requestBuilder
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public final void onResourceReady(Bitmap o, Transition<? super Bitmap> transition) {
                                        Bitmap bitmap = o;

                                        ImageView cardImageViewBack = findViewById(R.id.card_image_view_back);
                                        CardView cardView = findViewById(R.id.card_view_back);

                                        // Portrait (for example 600x1000) is fitted centered with
                                        // no elevation. Square or landscape is stretched to fill
                                        // with elevation 4.
                                        if (bitmap.getWidth() < bitmap.getHeight()) {
                                            cardImageViewBack.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                            cardView.setCardElevation(0);
                                        } else {
                                            cardImageViewBack.setScaleType(ImageView.ScaleType.FIT_XY);
                                            cardView.setCardElevation(4);
                                        }

                                        cardImageViewBack.setImageBitmap(bitmap);
                                    }

                                    @Override
                                    public final void onLoadCleared(Drawable placeholder) {
                                    }
                                });
                    }
                }
                break;
        }
    }

    /**
     * Confirms the current pair. The sheet is always hidden. The rest runs only when at least one
     * processed_front.png or processed_back.png exists: the worker gets prepareFiles, both slots
     * are cleared, counters are raised, ads may show and an offline warning may appear. The files
     * are not deleted here.
     */
    public final void onScanComplete() {
        File folder = new File(this.getApplicationContext().getFilesDir(), "scancard");

        TextView frontTextView = findViewById(R.id.front_text_view);
        TextView backTextView = findViewById(R.id.back_text_view);

        ImageView cardImageViewFront = findViewById(R.id.card_image_view_front);
        ImageView cardImageViewBack = findViewById(R.id.card_image_view_back);

        CardView cardViewBack = findViewById(R.id.card_view_back);
        CardView cardViewFront = findViewById(R.id.card_view_front);

        hideScanSheet();

        if (folder.exists()) {

            File fileFront = new File(folder, "processed_front.png");
            File fileBack = new File(folder, "processed_back.png");

            if (fileFront.exists() || fileBack.exists()) {

                // The work is queued before the slots are cleared, and the UI reset does not wait
                // for the worker.
                postToWorker("prepareFiles", null);

                cardImageViewFront.setImageBitmap(null);
                cardViewFront.setCardElevation(4);
                cardImageViewBack.setImageBitmap(null);
                cardViewBack.setCardElevation(4);
                frontTextView.setVisibility(View.VISIBLE);
                backTextView.setVisibility(View.VISIBLE);

                SharedPreferences sharedPreferences = CardUtils.getPreferences(this);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // scanned_card_number counts confirmations for every user and drives the ad pacing
                // below.
                int currentScanNumber = sharedPreferences.getInt("scanned_card_number", 0);
                editor.putInt("scanned_card_number", ++currentScanNumber);
                editor.apply();

                // Only free users consume quota: template_card_number and total_card_number each
                // rise by one. SharedPreferences apply() updates memory at once, so the
                // getTotalCardNumber call just after sees the new total.
                if (!isPremium()) {
                    SharedPreferences sharedPreferencesProgress = CardUtils.getPreferences(this);
                    SharedPreferences.Editor editorProgress = sharedPreferencesProgress.edit();
                    int templateNumber = sharedPreferencesProgress.getInt("template_card_number", 0);
                    int totalNumber = sharedPreferencesProgress.getInt("total_card_number", 0);
                    editorProgress.putInt("template_card_number", ++templateNumber);
                    editorProgress.putInt("total_card_number", ++totalNumber);
                    editorProgress.apply();

                    ProgressBar progressBar = findViewById(R.id.progress_bar_free);
                    scannedCount = CardUtils.getTotalCardNumber(this);
                    TextView progressText = findViewById(R.id.progress_text);
                    progressText.setText((scannedCount + "/" + freeCardLimit));
                    progressBar.setMax(freeCardLimit);
                    progressBar.setProgress(scannedCount);

                    // Reads back the count written above. For example, with showFirstCard on, the
                    // 1st confirmation shows an ad. With an interval of 5, the 10th shows one and
                    // the 7th does not.
                    int numberScannedCards = CardUtils.getPreferences(ScannerActivity.this).getInt("scanned_card_number", 0);
                    if (showAd) {
                        // The load is asynchronous, so a request made here only fills
                        // interstitialAd for a later confirmation. This pass still sees null and
                        // skips showing.
                        if (interstitialAd == null) loadInterstitialAd();

                        if (showFirstCard && numberScannedCards == 1) {
                            if (interstitialAd != null) interstitialAd.show(ScannerActivity.this);
                        } else if (numberScannedCards % adInterval == 0) {
                            if (interstitialAd != null) interstitialAd.show(ScannerActivity.this);
                        }
                    }
                }

                // Warn when there is no network connection, unless the user turned the warning off
                if (CardUtils.getNetworkType(this) == 0 && !CardUtils.getPreferences(this).getBoolean(getString(R.string.do_not_show_connection), false)) {
                    Bundle arguments = new Bundle();
                    arguments.putInt("state", 0);
                    WarningSheet warningSheet = new WarningSheet();
                    warningSheet.setArguments(arguments);
                    // The static callback is cleared for this connection warning, which has no
                    // listener. onDestroy's identity check then leaves the field alone.
                    WarningSheet.warningCallback = null;
                    warningSheet.show(getSupportFragmentManager(), "warning_bottom_sheet");
                }
            }
        }
    }

    /**
     * Opens the full editor on original_front.png (state 1) or original_back.png (any other
     * state), passed as a FileProvider content URI that appears twice in the bitmapUri list. The
     * request code is passed back unchanged, so 124 and 125 make onActivityResult reload the
     * matching processed image. A missing folder or file shows the upload_card toast instead.
     */
    public final void openEditCard(int request_code, int state) {

        Intent intent = new Intent(this, NewCardEditFullActivity.class);

        String side = state == 1 ? "original_front" : "original_back";
        File file = new File(this.getApplicationContext().getFilesDir(), "scancard");

        if (file.exists()) {
            File file1 = new File(file, RateLimitErrorConsumer.concatStrings(side, ".png"));
            if (file1.exists()) {

                Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), "com.melrofen.digicard.fileprovider", file1);
                ArrayList<Uri> bitmapUri = new ArrayList<>();
                bitmapUri.add(contentUri);
                bitmapUri.add(contentUri);
                intent.putParcelableArrayListExtra("bitmapUri", bitmapUri);
                intent.putExtra("coming_from", 1);
                intent.putExtra("circular", false);
                intent.putExtra("locked", false);
                intent.putExtra("state", state);
                intent.putExtra("glassify", true);
                startActivityForResult(intent, request_code);

            } else {
                ToastUtil.showToast(this, R.string.upload_card, this, 0);
            }
        } else {
            ToastUtil.showToast(this, R.string.upload_card, this, 0);
        }
    }

    /**
     * Rotate action for the front. It loads processed_front.png without caches, turns it 90
     * degrees, saves it back through CardUtils and shows it, so each tap adds a further quarter
     * turn. For example, 1000x600 becomes 600x1000 and switches to FIT_CENTER with elevation 0. A
     * missing file or folder shows the upload_card toast.
     */
    public final void loadFrontCardImage() {

        ImageView cardImageViewFront = findViewById(R.id.card_image_view_front);
        CardView cardViewFront = findViewById(R.id.card_view_front);

        File folder = new File(this.getApplicationContext().getFilesDir(), "scancard");
        if (folder.exists()) {
            File file = new File(folder, "processed_front.png");

            if (file.exists()) {
                RequestBuilder<Bitmap> requestBuilder = Glide.with(this)
                        .asBitmap();
                requestBuilder.load(file);

                requestBuilder
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public final void onResourceReady(Bitmap o, Transition<? super Bitmap> transition) {
                                Bitmap bitmap = o;

                                Bitmap rotatedBitmap = rotateBitmap(ScannerActivity.this, bitmap);

                                if (rotatedBitmap.getWidth() < rotatedBitmap.getHeight()) {
                                    cardImageViewFront.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                    cardViewFront.setCardElevation(0);
                                } else {
                                    cardImageViewFront.setScaleType(ImageView.ScaleType.FIT_XY);
                                    cardViewFront.setCardElevation(4);
                                }

                                CardUtils.saveProcessedFront(rotatedBitmap, getApplicationContext().getFilesDir());

                                cardImageViewFront.setImageBitmap(rotatedBitmap);
                            }

                            @Override
                            public final void onLoadCleared(Drawable placeholder) {
                            }
                        });
            } else {
                ToastUtil.showToast(this, R.string.upload_card, this, 0);
            }
        } else {
            ToastUtil.showToast(this, R.string.upload_card, this, 0);
        }
    }

    /**
     * Resets the front slot at once: passive button tints, placeholder text, no image, elevation
     * 4. It then deletes original_front.png and processed_front.png. The toast appears when the
     * processed file or the folder is missing, even though the slot was already cleared.
     */
    public final void resetFrontCard() {

        ImageView deleteButtonFront = findViewById(R.id.delete_button_front);
        ImageView rotateButtonFront = findViewById(R.id.rotate_button_front);
        TextView textView = findViewById(R.id.front_text_view);
        ImageView cardImageViewFront = findViewById(R.id.card_image_view_front);
        ImageView cropButtonFront = findViewById(R.id.crop_button_front);
        CardView cardViewFront = findViewById(R.id.card_view_front);

        deleteButtonFront.setImageTintList(ContextCompat.getColorStateList(this, R.color.icon_color_passive));
        rotateButtonFront.setImageTintList(ContextCompat.getColorStateList(this, R.color.icon_color_passive));
        cropButtonFront.setImageTintList(ContextCompat.getColorStateList(this, R.color.icon_color_passive));
        textView.setVisibility(View.VISIBLE);
        cardImageViewFront.setImageBitmap(null);
        cardViewFront.setCardElevation(4);

        File folder = new File(this.getApplicationContext().getFilesDir(), "scancard");

        if (folder.exists()) {

            File file = new File(folder, "original_front.png");
            File file1 = new File(folder, "processed_front.png");

            if (file.exists()) {
                file.delete();
            }
            if (file1.exists()) {
                file1.delete();
            } else {
                ToastUtil.showToast(this, R.string.upload_card, this, 0);
            }
        } else {
            ToastUtil.showToast(this, R.string.upload_card, this, 0);
        }
    }

    /**
     * Rotate action for the back. Mirrors loadFrontCardImage with processed_back.png and
     * CardUtils.saveProcessedBack, setting the elevation through View.setElevation.
     */
    public final void loadBackCardImage() {

        File folder = new File(this.getApplicationContext().getFilesDir(), "scancard");
        ImageView cardImageViewBack = findViewById(R.id.card_image_view_back);
        CardView cardViewBack = findViewById(R.id.card_view_back);

        if (folder.exists()) {
            File file = new File(folder, "processed_back.png");

            if (file.exists()) {
                RequestBuilder<Bitmap> requestBuilder = Glide.with(this)
                        .asBitmap();
                requestBuilder.load(file);

                requestBuilder
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public final void onResourceReady(Bitmap o, Transition<? super Bitmap> transition) {
                                Bitmap bitmap = o;

                                Bitmap rotatedBitmap = rotateBitmap(ScannerActivity.this, bitmap);

                                if (rotatedBitmap.getWidth() < rotatedBitmap.getHeight()) {
                                    cardImageViewBack.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                    cardViewBack.setElevation(0);
                                } else {
                                    cardImageViewBack.setScaleType(ImageView.ScaleType.FIT_XY);
                                    cardViewBack.setElevation(4);
                                }

                                CardUtils.saveProcessedBack(rotatedBitmap, getApplicationContext().getFilesDir());
                                cardImageViewBack.setImageBitmap(rotatedBitmap);
                            }

                            @Override
                            public final void onLoadCleared(Drawable placeholder) {
                            }
                        });
            } else {
                ToastUtil.showToast(this, R.string.upload_card, this, 0);
            }
        } else {
            ToastUtil.showToast(this, R.string.upload_card, this, 0);
        }
    }

    /**
     * Back counterpart of resetFrontCard. It deletes original_back.png and processed_back.png and
     * shows the same placeholder state.
     */
    public final void resetBackCard() {
        ImageView deleteButtonBack = findViewById(R.id.delete_button_back);
        ImageView rotateButtonBack = findViewById(R.id.rotate_button_back);
        TextView textViewBack = findViewById(R.id.back_text_view);
        ImageView cardImageViewBack = findViewById(R.id.card_image_view_back);
        ImageView cropButtonBack = findViewById(R.id.crop_button_back);
        CardView cardViewBack = findViewById(R.id.card_view_back);

        deleteButtonBack.setImageTintList(ContextCompat.getColorStateList(this, R.color.icon_color_passive));
        rotateButtonBack.setImageTintList(ContextCompat.getColorStateList(this, R.color.icon_color_passive));
        cropButtonBack.setImageTintList(ContextCompat.getColorStateList(this, R.color.icon_color_passive));
        textViewBack.setVisibility(View.VISIBLE);
        cardImageViewBack.setImageBitmap(null);
        cardViewBack.setCardElevation(4);

        File folder = new File(this.getApplicationContext().getFilesDir(), "scancard");

        if (folder.exists()) {

            File file = new File(folder, "original_back.png");
            File file1 = new File(folder, "processed_back.png");

            if (file.exists()) {
                file.delete();
            }
            if (file1.exists()) {
                file1.delete();
            } else {
                Toast.makeText(this, getString(R.string.upload_card), Toast.LENGTH_SHORT).show();
            }
        } else {
            ToastUtil.showToast(this, R.string.upload_card, this, 0);
        }
    }

    @Override
    public final void onImagePoints(int state, ArrayList<Uri> uris, PointF[] points) {
        // Handle the UI updates here on the main thread
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ImageView cardImageViewFront = findViewById(R.id.card_image_view_front);
                CardView cardViewFront = findViewById(R.id.card_view_front);
                TextView textViewFront = findViewById(R.id.front_text_view);
                ProgressBar progressBarFront = findViewById(R.id.progress_bar_front);

                ImageView cardImageViewBack = findViewById(R.id.card_image_view_back);
                CardView cardViewBack = findViewById(R.id.card_view_back);
                TextView textViewBack = findViewById(R.id.back_text_view);
                ProgressBar progressBarBack = findViewById(R.id.progress_bar_back);

                ImageView deleteButtonFront = findViewById(R.id.delete_button_front);
                ImageView frontRotateButton = findViewById(R.id.rotate_button_front);
                ImageView frontCropButton = findViewById(R.id.crop_button_front);

                ImageView backRotateButton = findViewById(R.id.rotate_button_back);
                ImageView backCropButton = findViewById(R.id.crop_button_back);
                ImageView deleteButtonBack = findViewById(R.id.delete_button_back);

                TextView textViewOk = findViewById(R.id.ok_scan);

                switch (state) {
                    // A front image URI arrived. It is shown at once and the worker is asked for
                    // rotate_front on the same URI. A null or empty list resets the front slot and
                    // hides its spinner.
                    case 1:
                        if (uris != null && !uris.isEmpty()) {
                            textViewFront.setVisibility(View.GONE);
                            Glide.with(ScannerActivity.this)
                                    .load(uris.get(0))
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .into(cardImageViewFront);
                            postToWorker("rotate_front", uris.get(0));
                        } else {
                            cardViewFront.setCardElevation(4);
                            cardImageViewFront.setImageBitmap(null);
                            textViewFront.setVisibility(View.VISIBLE);
                            progressBarFront.setVisibility(View.INVISIBLE);
                        }
                        break;
                    // Shows original_front.png and activates the front buttons with header_color.
                    // If the file or folder is missing, the slot is reset and the buttons are
                    // dimmed.
                    case 0:
                        File folder1 = new File(getApplicationContext().getFilesDir(), "scancard");
                        if (folder1.exists()) {

                            File file1 = new File(folder1, "original_front.png");
                            if (file1.exists()) {

                                textViewFront.setVisibility(View.GONE);
                                Glide.with(ScannerActivity.this)
                                        .load(file1)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .skipMemoryCache(true)
                                        .into(cardImageViewFront);

                                deleteButtonFront.setImageTintList(ContextCompat.getColorStateList(ScannerActivity.this, R.color.header_color));
                                frontRotateButton.setImageTintList(ContextCompat.getColorStateList(ScannerActivity.this, R.color.header_color));
                                frontCropButton.setImageTintList(ContextCompat.getColorStateList(ScannerActivity.this, R.color.header_color));

                            } else {

                                cardImageViewFront.setImageBitmap(null);
                                cardViewFront.setCardElevation(4);
                                textViewFront.setVisibility(View.VISIBLE);
                                progressBarFront.setVisibility(View.INVISIBLE);
                                deleteButtonFront.setImageTintList(ContextCompat.getColorStateList(ScannerActivity.this, R.color.icon_color_passive));
                                frontRotateButton.setImageTintList(ContextCompat.getColorStateList(ScannerActivity.this, R.color.icon_color_passive));
                                frontCropButton.setImageTintList(ContextCompat.getColorStateList(ScannerActivity.this, R.color.icon_color_passive));
                            }

                        } else {

                            cardImageViewFront.setImageBitmap(null);
                            cardViewFront.setCardElevation(4);
                            textViewFront.setVisibility(View.VISIBLE);
                            progressBarFront.setVisibility(View.INVISIBLE);
                            deleteButtonFront.setImageTintList(ContextCompat.getColorStateList(ScannerActivity.this, R.color.icon_color_passive));
                            frontRotateButton.setImageTintList(ContextCompat.getColorStateList(ScannerActivity.this, R.color.icon_color_passive));
                            frontCropButton.setImageTintList(ContextCompat.getColorStateList(ScannerActivity.this, R.color.icon_color_passive));
                        }
                        break;
                    // The processed front image is ready. The ok button is white again and bound
                    // to onScanComplete, and the spinner is hidden in every case.
                    // processed_front.png is shown if present, otherwise the slot is reset. The
                    // front buttons are bound again afterwards.
                    case 5:
                        textViewOk.setOnClickListener(view -> onScanComplete());
                        textViewOk.setTextColor(getResources().getColor(R.color.white));

                        File folder = new File(getApplicationContext().getFilesDir(), "scancard");
                        progressBarFront.setVisibility(View.INVISIBLE);
                        if (folder.exists()) {

                            File file = new File(folder, "processed_front.png");
                            if (file.exists()) {

                                textViewFront.setVisibility(View.GONE);
                                Glide.with(ScannerActivity.this)
                                        .load(file)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .skipMemoryCache(true)
                                        .into(cardImageViewFront);


                            } else {

                                cardViewFront.setCardElevation(4);
                                cardImageViewFront.setImageBitmap(null);
                                textViewFront.setVisibility(View.VISIBLE);
                            }
                        } else {

                            cardViewFront.setCardElevation(4);
                            cardImageViewFront.setImageBitmap(null);
                            textViewFront.setVisibility(View.VISIBLE);
                        }

                        frontRotateButton.setOnClickListener(view -> loadFrontCardImage());
                        deleteButtonFront.setOnClickListener(view -> resetFrontCard());
                        frontCropButton.setOnClickListener(view -> openEditCard(124, 1));
                        break;
                    // Back counterpart of state 0, using original_back.png.
                    case 2:
                        File folder2 = new File(getApplicationContext().getFilesDir(), "scancard");
                        if (folder2.exists()) {
                            File file2 = new File(folder2, "original_back.png");
                            if (file2.exists()) {

                                textViewBack.setVisibility(View.GONE);
                                Glide.with(ScannerActivity.this)
                                        .load(file2)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .skipMemoryCache(true)
                                        .into(cardImageViewBack);

                                deleteButtonBack.setImageTintList(ContextCompat.getColorStateList(ScannerActivity.this, R.color.header_color));
                                backRotateButton.setImageTintList(ContextCompat.getColorStateList(ScannerActivity.this, R.color.header_color));
                                backCropButton.setImageTintList(ContextCompat.getColorStateList(ScannerActivity.this, R.color.header_color));
                            } else {

                                cardImageViewBack.setImageBitmap(null);
                                cardViewBack.setCardElevation(4);
                                textViewBack.setVisibility(View.VISIBLE);
                                progressBarBack.setVisibility(View.INVISIBLE);
                                deleteButtonBack.setImageTintList(ContextCompat.getColorStateList(ScannerActivity.this, R.color.icon_color_passive));
                                backRotateButton.setImageTintList(ContextCompat.getColorStateList(ScannerActivity.this, R.color.icon_color_passive));
                                backCropButton.setImageTintList(ContextCompat.getColorStateList(ScannerActivity.this, R.color.icon_color_passive));
                            }
                        } else {

                            cardImageViewBack.setImageBitmap(null);
                            cardViewBack.setCardElevation(4);
                            textViewBack.setVisibility(View.VISIBLE);
                            progressBarBack.setVisibility(View.INVISIBLE);
                            deleteButtonBack.setImageTintList(ContextCompat.getColorStateList(ScannerActivity.this, R.color.icon_color_passive));
                            backRotateButton.setImageTintList(ContextCompat.getColorStateList(ScannerActivity.this, R.color.icon_color_passive));
                            backCropButton.setImageTintList(ContextCompat.getColorStateList(ScannerActivity.this, R.color.icon_color_passive));
                        }
                        break;
                    // Back counterpart of state 1, posting rotate_back with the first URI.
                    case 3:
                        if (uris != null && !uris.isEmpty()) {
                            textViewBack.setVisibility(View.GONE);
                            Glide.with(ScannerActivity.this)
                                    .load(uris.get(0))
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .into(cardImageViewBack);
                            postToWorker("rotate_back", uris.get(0));
                        } else {
                            cardImageViewBack.setImageBitmap(null);
                            cardViewBack.setCardElevation(4);
                            textViewBack.setVisibility(View.VISIBLE);
                            progressBarBack.setVisibility(View.INVISIBLE);
                        }
                        break;
                    // Hands the URIs to OcrService. A null or empty list starts nothing.
                    case 4:
                        if (uris != null && !uris.isEmpty()) {
                            startConversion(uris, DEFAULT_INDEX);
                        }
                        break;
                    // Back counterpart of state 5, using processed_back.png and the back buttons.
                    case 6:
                        textViewOk.setOnClickListener(view -> onScanComplete());
                        textViewOk.setTextColor(getResources().getColor(R.color.white));

                        File folder3 = new File(getApplicationContext().getFilesDir(), "scancard");

                        progressBarBack.setVisibility(View.INVISIBLE);
                        if (folder3.exists()) {
                            File file4 = new File(folder3, "processed_back.png");
                            if (file4.exists()) {

                                textViewBack.setVisibility(View.GONE);
                                Glide.with(ScannerActivity.this)
                                        .load(file4)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .skipMemoryCache(true)
                                        .into(cardImageViewBack);

                            } else {

                                cardImageViewBack.setImageBitmap(null);
                                cardViewBack.setCardElevation(4);
                                textViewBack.setVisibility(View.VISIBLE);
                            }
                        } else {

                            cardImageViewBack.setImageBitmap(null);
                            cardViewBack.setCardElevation(4);
                            textViewBack.setVisibility(View.VISIBLE);
                        }

                        backCropButton.setOnClickListener(view -> openEditCard(125, 2));
                        deleteButtonBack.setOnClickListener(view -> resetBackCard());
                        backRotateButton.setOnClickListener(view -> loadBackCardImage());
                        break;
                }
            }
        });
    }

    /**
     * Puts the image URIs into the intent for OcrService. From Android O on it is started as a
     * foreground service, because background service starts are restricted there; the service must
     * then call startForeground promptly.
     */
    private void startConversion(ArrayList<Uri> imageUris, int state) {
        Intent intent = new Intent(getApplicationContext(), OcrService.class);
        intent.putParcelableArrayListExtra("image_uris", imageUris);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    /**
     * Returns a new bitmap turned 90 degrees clockwise, so width and height swap, for example
     * 800x500 becomes 500x800. The filter flag smooths the resampling. The input bitmap is left as
     * it is.
     */
    public static Bitmap rotateBitmap(ScannerActivity activity, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Lets the user pick any openable image. State 1 maps to request code 120 (front) and any
     * other state to 121 (back).
     */
    public final void openGalleryPicker(int state) {
        Intent imagePickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        imagePickerIntent.addCategory(Intent.CATEGORY_OPENABLE);
        imagePickerIntent.setType("image/*");

        if (state == 1) {
            startActivityForResult(imagePickerIntent, 120);
        } else {
            startActivityForResult(imagePickerIntent, 121);
        }
    }

    /**
     * Starts an asynchronous load. The result reaches interstitialAd only through
     * InterstitialHolder.
     */
    public final void loadInterstitialAd() {
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", requestBuilder.build(), new InterstitialHolder(this));
    }

    /**
     * Load callback of loadInterstitialAd. On failure the field is cleared; a loaded ad is kept
     * and gets an InterstitialCallback that clears it again once it was shown.
     */
    public static final class InterstitialHolder extends InterstitialAdLoadCallback {
        /**
         * The activity whose interstitialAd field this callback writes.
         */
        public final ScannerActivity activity;

        public InterstitialHolder(ScannerActivity activity) {
            this.activity = activity;
        }

        /**
         * Leaves the field null, so onScanComplete skips showing and asks for a fresh load on the
         * next confirmation.
         */
        @Override
        public final void onAdFailedToLoad(LoadAdError loadAdError) {
            // Handle the error
            activity.interstitialAd = null;
        }

        @Override
        public final void onAdLoaded(InterstitialAd ad) {
            // Handle the loaded ad
            InterstitialAd interstitialAds = ad;
            activity.interstitialAd = interstitialAds;
            interstitialAds.setFullScreenContentCallback(new InterstitialCallback(this));
        }
    }

    /**
     * Holder of the scanner for the click listeners that act on it (ScannerClickListener,
     * ScanButtonClickListener, ScannerOpenListener, ModeClickListener, ...).
     */
    public static final class ScannerCallbacks {
        /**
         * Both fields are set to the same activity instance.
         */
        public final ScannerActivity activity;
        public final ScannerActivity scanner;

        public ScannerCallbacks(ScannerActivity activity) {
            this.activity = activity;
            this.scanner = activity;
        }
    }

    /**
     * Opens the sheet. The button tints follow the files on disk; if the scancard folder is
     * missing, the tints are left as they were. The overlay is made visible before the sheet
     * expands.
     */
    public final void showScanSheet() {
        ImageView deleteButtonFront = findViewById(R.id.delete_button_front);
        ImageView frontRotateButton = findViewById(R.id.rotate_button_front);
        ImageView frontCropButton = findViewById(R.id.crop_button_front);
        ImageView backRotateButton = findViewById(R.id.rotate_button_back);
        ImageView backCropButton = findViewById(R.id.crop_button_back);
        ImageView deleteButtonBack = findViewById(R.id.delete_button_back);

        File folder = new File(this.getApplicationContext().getFilesDir(), "scancard");
        if (folder.exists()) {
            File fileFront = new File(folder, "processed_front.png");
            File fileBack = new File(folder, "processed_back.png");

            // Only the sides that already have a processed image get active buttons
            if (fileFront.exists()) {
                deleteButtonFront.setImageTintList(ContextCompat.getColorStateList(this, R.color.header_color));
                frontRotateButton.setImageTintList(ContextCompat.getColorStateList(this, R.color.header_color));
                frontCropButton.setImageTintList(ContextCompat.getColorStateList(this, R.color.header_color));
            } else {
                deleteButtonFront.setImageTintList(ContextCompat.getColorStateList(this, R.color.icon_color_passive));
                frontRotateButton.setImageTintList(ContextCompat.getColorStateList(this, R.color.icon_color_passive));
                frontCropButton.setImageTintList(ContextCompat.getColorStateList(this, R.color.icon_color_passive));
            }
            if (fileBack.exists()) {
                deleteButtonBack.setImageTintList(ContextCompat.getColorStateList(this, R.color.header_color));
                backRotateButton.setImageTintList(ContextCompat.getColorStateList(this, R.color.header_color));
                backCropButton.setImageTintList(ContextCompat.getColorStateList(this, R.color.header_color));
            } else {
                deleteButtonBack.setImageTintList(ContextCompat.getColorStateList(this, R.color.icon_color_passive));
                backRotateButton.setImageTintList(ContextCompat.getColorStateList(this, R.color.icon_color_passive));
                backCropButton.setImageTintList(ContextCompat.getColorStateList(this, R.color.icon_color_passive));
            }
        }

        BottomSheetBehavior scannerSheet = BottomSheetBehavior.from((LinearLayout) findViewById(R.id.scanner_bottom));
        View viewBlockScanner = findViewById(R.id.block_scanner);

        viewBlockScanner.setVisibility(View.VISIBLE);
        scannerSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Hides the overlay and collapses the sheet to STATE_HIDDEN. onCreate, onScanComplete, the
     * overlay tap, back and up all close the sheet this way.
     */
    public final void hideScanSheet() {
        BottomSheetBehavior scannerSheet = BottomSheetBehavior.from((LinearLayout) findViewById(R.id.scanner_bottom));
        View viewBlockScanner = findViewById(R.id.block_scanner);

        viewBlockScanner.setVisibility(View.GONE);
        scannerSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Back first closes an open sheet, and only a back press with the sheet hidden leaves the
     * screen.
     */
    @Override
    public final void onBackPressed() {
        BottomSheetBehavior scannerSheet = BottomSheetBehavior.from((LinearLayout) findViewById(R.id.scanner_bottom));

        if (scannerSheet.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            super.onBackPressed();
        } else {
            hideScanSheet();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow follows the same rule as back, but calls finish() directly.
        if (item.getItemId() == android.R.id.home) {
            BottomSheetBehavior scannerSheet = BottomSheetBehavior.from((LinearLayout) findViewById(R.id.scanner_bottom));
            if (scannerSheet.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                finish();
            } else {
                hideScanSheet();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        // The first resume creates the worker thread and handler and posts clearFiles. Later
        // resumes only point the static CardScanHandler.scanCallback back at this activity. The
        // worker therefore clears files once per activity instance, until onDestroy resets the
        // fields.
        super.onResume();
        if (workerThread != null && workerHandler != null) {
            CardScanHandler.scanCallback = this;
        } else {
            workerThread = new HandlerThread("WorkerThread");
            workerThread.start();
            workerHandler = new CardScanHandler(workerThread.getLooper(), this);
            CardScanHandler.scanCallback = this;
            postToWorker("clearFiles", null);
        }

        // When OpenCVLoader.initDebug() returns false, loading goes through loaderCallback.
        // Otherwise status 0 is reported, which OpenCvLoaderCallback does not pass to its parent.
        if (!OpenCVLoader.initDebug()) {
            OpenCVLoader.initAsync(OpenCVLoader.OPENCV_VERSION, this, loaderCallback);
        } else {
            loaderCallback.onManagerConnected(0);
        }

        // Reads the limit and the total again, so the free counter is current after returning from
        // another screen such as PremiumActivity.
        if (!isPremium()) {
            SharedPreferences preferences = CardUtils.getPreferences(this);
            freeCardLimit = preferences.getInt(getString(R.string.free_card), 50);
            scannedCount = CardUtils.getTotalCardNumber(this);
            TextView progressText = findViewById(R.id.progress_text);
            ProgressBar progressBar = findViewById(R.id.progress_bar_free);
            progressText.setText((scannedCount + "/" + freeCardLimit));
            progressBar.setMax(freeCardLimit);
            progressBar.setProgress(scannedCount);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (signInCallback != null && WarningSheet.warningCallback == signInCallback) {
            WarningSheet.warningCallback = null;
        }
        signInCallback = null;
        if (workerThread != null) {
            workerThread.quitSafely();
            try {
                workerThread.join();
                workerThread = null;
                // Clears the static scan callback so the worker no longer holds this destroyed
                // activity.
                workerHandler.scanCallback = null;
                workerHandler = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (fileReceiver != null) {
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(fileReceiver);
            fileReceiver = null;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (fileReceiver == null) {
            fileReceiver = new ScannerReceiver(this);
            LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(fileReceiver, new IntentFilter("ScannerReceiver"));
        }
    }
}
