/*
 * Main screen that hosts the card list fragment and a bottom-sheet menu of actions opened by the
 * floating button. onCreate wires the sheet buttons to listener classes, reads remote-config
 * promotion values, creates two notification channels and builds the BillingManager. onResume
 * starts the billing connection; its callbacks write the "is_premium" preference, which
 * isPremium() reads for the card limit and promotion logic. onStart registers the import progress
 * receiver and binds ImportService, and onStop undoes both, so sendToImportService only delivers
 * messages between those calls. Choosing a card exports it on a background task and then offers a
 * nearby discover-or-advertise dialog.
 */
package com.melrofen.digicard;

import android.Manifest;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.provider.SearchRecentSuggestions;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.gridlayout.widget.GridLayout;

import com.android.billingclient.api.Purchase;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.melrofen.digicard.data.Contacts;

import app.contact.CardExportTask;
import app.contact.DbResult;
import app.contact.ExportCallback;
import app.contact.TaskRunner;
import app.contact.Result;

import app.listeners.CardUtils;
import app.listeners.ClearSearchClickListener;
import app.listeners.PromotionCodeBottomDialog;
import app.listeners.StartNearbyServiceListener;
import app.listeners.SendCardServiceClickListener;
import app.listeners.MainClickListener;
import app.listeners.ChangeThemeClickListener;
import app.listeners.AppSettingsClickListener;
import app.listeners.AppRatingClickListener;
import app.listeners.PremiumPageClickListener;
import app.listeners.AccountSynchronizeClickListener;
import app.listeners.PromotionCodeClickListener;
import app.listeners.MainActionClickListener;
import app.listeners.CloudOcrSkuListener;
import app.listeners.BottomSheetToggleClickListener;
import app.listeners.MainActivityClickListener;
import app.listeners.CreateProfileClickListener;
import app.listeners.CreateCardClickListener;
import app.listeners.ProUpgradeClickListener;
import app.listeners.NearbyExchangeClickListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import executors.TaskRunnerHolder;

/**
 * Acts as host for callbacks from the card list fragment, the premium dialog and the import
 * sheets, so those components reach the activity only through these interface methods.
 */
public class MainActivity extends AppCompatActivity implements PremiumBottomDialog.PremiumDialogListener,
        CardListFragment.CardListCallbacks, ImportBottomSheetFragment.ImportSheetHost, ContactImportSheet.ImportCallback {
    /**
     * Assigned only in onPurchasesUpdated, and only to true, so once a purchase is seen it stays
     * true for this activity instance; its value is then stored as the is_premium preference.
     */
    public boolean isPremiumMember = false;

    /**
     * Picked once per process in the static block by API level; onSelectionReset checks every
     * entry and requests the whole array with request code 115.
     */
    public static String[] requiredPermissions;
    public BillingManager billingManager;
    /**
     * Read in onCreate from preferences with a default of 50; onAddCard lets a free user add a
     * card only while the card count is below it.
     */
    public int freeCardLimit;
    /**
     * Remote-config flag; read once in onCreate with the active or default values, and read again
     * if the fetch activates new values.
     */
    public boolean showPromotion;

    public int pendingState = 0;

    /**
     * True only from onServiceConnected until disconnection or onStop; sendToImportService
     * silently drops messages while it is false.
     */
    public boolean serviceBound = false;
    /**
     * Holds the return value of bindService so onStop unbinds exactly once per successful bind
     * request.
     */
    private boolean bindRequested = false;
    /**
     * Not cleared on disconnect or unbind, so callers must test serviceBound instead of checking
     * for null.
     */
    public Messenger serviceMessenger = null;
    /**
     * Null when not registered; onStart creates and registers it only when null, so a repeated
     * onStart cannot register a second receiver.
     */
    public ImportProgressReceiver importReceiver;

    /**
     * Whole days from remote config; onContactCountChanged turns promotionDays into milliseconds
     * and showPromotion does the same with normalDays.
     */
    public int promotionDays;
    public int normalDays;


    static {
        // API 31 and up uses the runtime Bluetooth scan, advertise and connect permissions; API 29
        // and 30 use the legacy Bluetooth pair plus fine location; older versions omit fine
        // location and keep only coarse location.
        if (Build.VERSION.SDK_INT >= 31) {
            requiredPermissions = new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE
            };

        } else if (Build.VERSION.SDK_INT >= 29) {
            requiredPermissions = new String[]{Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        } else {
            requiredPermissions = new String[]{Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        }
    }

    /**
     * Bridges the bound ImportService to this activity; both callbacks run on the main thread, so
     * the fields they set need no locking.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Wraps the service binder so sendToImportService can post Message objects to the
            // service's handler.
            serviceMessenger = new Messenger(service);
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the flag is cleared; the stale messenger stays but is ignored because every
            // send checks serviceBound first.
            serviceBound = false;
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //Mobile Ads initialization
        MobileAds.initialize(this);
        getResources().getBoolean(R.bool.twoPaneMode);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The stored limit overrides the default of 50 when the preference exists.
        freeCardLimit = CardUtils.getPreferences(this).getInt(getString(R.string.free_card), 50);

        pendingState = 0;


        LinearLayout bottomSheetLayout = findViewById(R.id.bottom_sheet);
        FloatingActionButton floatingActionButton = findViewById(R.id.fab_main);
        final View blockMaskLayout = findViewById(R.id.block_main);
        BottomSheetBehavior<LinearLayout> behavior = BottomSheetBehavior.from(bottomSheetLayout);
        TextView createCardButton = findViewById(R.id.scan_button);
        TextView createProfileButton = findViewById(R.id.create_profile_button);
        TextView shareProfileButton = findViewById(R.id.share_button);
        TextView nearbyExchangeButton = findViewById(R.id.nearby_button);
        TextView exportVCardButton = findViewById(R.id.export_button);
        TextView importVCardButton = findViewById(R.id.import_button);
        TextView changeThemeButton = findViewById(R.id.theme_button);
        TextView appSettingsButton = findViewById(R.id.settings_button);
        TextView appRatingButton = findViewById(R.id.rate_button);
        TextView accountSynchronizeButton = findViewById(R.id.backup_button);
        TextView promotionCodeButton = findViewById(R.id.promotion_button);
        TextView premiumPageButton = findViewById(R.id.premium_button);

        // The state handler shows or hides the mask view and the floating button as the sheet
        // moves.
        behavior.addBottomSheetCallback(new BottomSheetStateHandler(this, blockMaskLayout, floatingActionButton));

        // The sheet starts hidden; the floating button toggles it and the mask, back key or
        // collapseBottomSheet hide it again.
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        floatingActionButton.setOnClickListener(new BottomSheetToggleClickListener(this));
        blockMaskLayout.setOnClickListener(new MainActivityClickListener(this));
        createProfileButton.setOnClickListener(new CreateProfileClickListener(this));
        createCardButton.setOnClickListener(new CreateCardClickListener(this));
        shareProfileButton.setOnClickListener(new ProUpgradeClickListener(this));
        nearbyExchangeButton.setOnClickListener(new NearbyExchangeClickListener(this));
        exportVCardButton.setOnClickListener(new MainClickListener(this));
        changeThemeButton.setOnClickListener(new ChangeThemeClickListener(this));
        appSettingsButton.setOnClickListener(new AppSettingsClickListener(this));
        appRatingButton.setOnClickListener(new AppRatingClickListener(this));
        premiumPageButton.setOnClickListener(new PremiumPageClickListener(this));
        accountSynchronizeButton.setOnClickListener(new AccountSynchronizeClickListener(this));
        promotionCodeButton.setOnClickListener(new PromotionCodeClickListener(this));
        importVCardButton.setOnClickListener(new MainActionClickListener(this));

        // Premium users never see the promotion code button; onContactCountChanged and the
        // purchase callback remove it again if the layout is rebuilt.
        if (isPremium()) {
            GridLayout gridLayout = bottomSheetLayout.findViewById(R.id.grid_layout);
            gridLayout.removeView(promotionCodeButton);
        }

        if (isPremium()) {
            // Tags analytics events with the free or premium status read from preferences at
            // startup, before billing has reported.
            mFirebaseAnalytics.setUserProperty("free_premium", "premium");
        } else {
            mFirebaseAnalytics.setUserProperty("free_premium", "free");
        }

        //firebase remote config
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // In-app defaults make the getters below return defined values before any fetch has
        // completed.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        // The fetch runs asynchronously; the listener is tied to this activity so it is dropped if
        // the activity stops first.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                if (task.isSuccessful()) {
                    // getResult() returns a Boolean that may be null, which is treated as not
                    // activated so the fields keep their earlier values.
                    boolean activated = task.getResult() != null && task.getResult();
                    if (activated) {
                        remoteConfig.activate();
                        showPromotion = remoteConfig.getBoolean("show_promotion");
                        // The remote value is a long and is narrowed to int days; the later
                        // millisecond arithmetic widens it back to long.
                        promotionDays = (int) remoteConfig.getLong("promotion_duration");
                        normalDays = (int) remoteConfig.getLong("normal_duration");
                    }
                    Log.d("MainActivity", "Config params updated: " + activated);
                }
            }
        });
        // Read right away so the promotion fields hold the currently active or default values
        // until the fetch listener overwrites them.
        remoteConfig.activate();
        showPromotion = remoteConfig.getBoolean("show_promotion");
        promotionDays = (int) remoteConfig.getLong("promotion_duration");
        normalDays = (int) remoteConfig.getLong("normal_duration");

        // Create the NotificationChannel, only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // Two channels share a name and description and differ only in ID and importance:
            // default here, low below; notifications pick one by ID.
            NotificationChannel channel = new NotificationChannel("digicard_channel_notification", name, importance);
            channel.setDescription(description);
            // Register the channel with the system
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                // Calling this on every onCreate is harmless because creating a channel that
                // already exists with the same values does nothing.
                notificationManager.createNotificationChannel(channel);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel("digicard_channel_notification_low", name, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        BillingCallbacks billingCallbacks = new BillingCallbacks();
        // Construction only builds the client; onResume starts the connection, and
        // BillingCallbacks react once it is ready or purchases arrive.
        billingManager = new BillingManager(this, billingCallbacks);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (billingManager != null) {
            // Releases the billing connection built in onCreate; the null check covers a destroy
            // before onCreate finished.
            billingManager.endConnection();
        }
    }


    /**
     * Hides the sheet only while the action grid is visible; during a card export onCardChosen
     * hides the grid to show progress, so this call cannot dismiss that progress view.
     */
    public static void collapseBottomSheet(MainActivity activity) {
        LinearLayout bottomSheetLayout = activity.findViewById(R.id.bottom_sheet);
        GridLayout gridLayout = bottomSheetLayout.findViewById(R.id.grid_layout);
        BottomSheetBehavior<LinearLayout> behavior = BottomSheetBehavior.from(bottomSheetLayout);
        View blockMaskLayout = activity.findViewById(R.id.block_main);
        if (gridLayout.getVisibility() == View.VISIBLE) {
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            blockMaskLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reached for intents delivered to the running instance, such as a search submitted from the
     * toolbar search view.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        String action = intent.getAction();
        if (action != null) {
            switch (action) {
                case "BACK_UP":
                    // Finishing and starting a fresh instance rebuilds the whole screen, so
                    // onCreate rereads preferences and premium state.
                    finish();
                    startActivity(new Intent(this, MainActivity.class));
                    break;
                case Intent.ACTION_SEARCH: {
                    String query = intent.getStringExtra(SearchManager.QUERY);
                    CardListFragment cardListFragment = (CardListFragment) getSupportFragmentManager()
                            .findFragmentById(R.id.cards_layout);
                    // A null or empty query is ignored and the list stays as it is.
                    if (cardListFragment != null && query != null && !query.isEmpty()) {
                        // Wraps the trimmed text in SQL LIKE wildcards, so "  ann " becomes
                        // "%ann%" and matches any field containing "ann"; the untrimmed original
                        // is what gets saved as a recent suggestion.
                        query = "%" + query.trim() + "%";
                        SearchRecentSuggestions suggestions = new SearchRecentSuggestions(cardListFragment.getActivity(),
                                "com.melrofen.digicard.SearchSuggestionProvider", 1);
                        suggestions.saveRecentQuery(intent.getStringExtra(SearchManager.QUERY), null);
                        LinearLayout searchBarLayout = cardListFragment.getView().findViewById(R.id.search_result_layout);
                        searchBarLayout.setVisibility(View.VISIBLE);
                        ImageView clearResultView = cardListFragment.getView().findViewById(R.id.cancel_search);
                        clearResultView.setOnClickListener(new ClearSearchClickListener(cardListFragment, searchBarLayout));
                        cardListFragment.searchContacts(query);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 115 is the request code used by onSelectionReset; on approval the pending card tap
            // is replayed through handleCardTap.
            case 115:
                boolean permissionGranted = true;

                for (int result : grantResults) {
                    // A single denied permission fails the whole request, matching
                    // onSelectionReset, which needs every required permission.
                    if (result == PackageManager.PERMISSION_DENIED)
                        permissionGranted = false;
                }
                if (permissionGranted) {
                    CardListFragment cardListFragment = (CardListFragment) getSupportFragmentManager()
                            .findFragmentById(R.id.cards_layout);
                    if (cardListFragment != null) {
                        cardListFragment.handleCardTap();
                    }
                } else {
                    Toast.makeText(this, getString(R.string.permission_required), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Back is handled in layers: an expanded sheet closes first; otherwise, when the search view
     * exists and is iconified, selection mode is cleared, then an active search is cancelled, and
     * only then is the activity finished. Back is always consumed here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LinearLayout bottomSheetLayout = findViewById(R.id.bottom_sheet);
            BottomSheetBehavior<LinearLayout> behavior = BottomSheetBehavior.from(bottomSheetLayout);
            View blockMaskLayout = findViewById(R.id.block_main);
            if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                blockMaskLayout.setVisibility(View.GONE);
                return true;
            }

            CardListFragment cardListFragment = (CardListFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.cards_layout);
            if (cardListFragment != null) {
                SearchView view = cardListFragment.searchView;
                boolean isSearchShowing = view != null && view.isIconified();
                if (isSearchShowing) {
                    LinearLayout selectAllLayout = cardListFragment.getView().findViewById(R.id.select_all);
                    TextView emailButton = cardListFragment.getView().findViewById(R.id.select_exp);
                    // Any sign of selection mode counts: selected cards, blocked clicks, or the
                    // export and select-all controls still visible.
                    if (!cardListFragment.adapter.selectedCards.isEmpty() || cardListFragment.adapter.clickBlocked
                            || emailButton.getVisibility() == View.VISIBLE
                            || selectAllLayout.getVisibility() == View.VISIBLE) {
                        CheckBox selectAll = cardListFragment.getView().findViewById(R.id.check_box);
                        if (selectAll.isChecked()) {
                            selectAll.setChecked(false);
                        }
                        cardListFragment.clearSelection();
                        cardListFragment.getActivity().invalidateOptionsMenu();
                    } else if (cardListFragment.searchActive) {
                        cardListFragment.searchActive = false;
                        // The sort order is stored as a numeric string with default "0"; a
                        // non-numeric stored value would make parseInt throw.
                        String order = cardListFragment.preferences.getString(cardListFragment.getString(R.string.pref_key_sort_order), "0");
                        int sortOrder = Integer.parseInt(order);
                        LinearLayout searchBarLayout = cardListFragment.getView().findViewById(R.id.search_result_layout);
                        searchBarLayout.setVisibility(View.GONE);
                        // Reloads the unfiltered list in the saved sort order, replacing the
                        // search results the fragment was observing.
                        cardListFragment.observeContacts(cardListFragment.viewModel.getContactsSortBy(sortOrder, null, 0));
                    } else {
                        cardListFragment.getActivity().finish();
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void onAddCard() {
        // Free users may only add cards up to the configured limit
        if (isPremium() || CardUtils.getCardCount(this) < freeCardLimit) {
            Intent intent = new Intent(this, EditCardsActivity.class);
            intent.putExtra("is_profile", false);
            startActivity(intent);
        } else {
            PremiumBottomDialog.newInstance(this, 0).show(getSupportFragmentManager(), "premium_bottom_dialog");
        }
    }

    /**
     * Decides whether to remove the promotion button or show the promotion dialog after the list
     * reports a new contact count. Premium users lose the button at once. Free users go through
     * the offer-window check, the waiting period stored under wait_two_days, and a limit of one
     * dialog per 24 hours.
     */
    @Override
    public void onContactCountChanged(int count) {
        SharedPreferences preferences = CardUtils.getPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        GridLayout gridLayout = findViewById(R.id.grid_layout);
        TextView promotionButton = findViewById(R.id.promotion_button);
        if (isPremium()) {
            if (promotionButton != null) {
                gridLayout.removeView(promotionButton);
            }
            return;
        }

        SharedPreferences preferences1 = CardUtils.getPreferences(this);
        SharedPreferences.Editor editor1 = preferences1.edit();
        // Despite the name this is a duration: promotionDays converted to milliseconds, for
        // example 3 days gives 259200000.
        long endPromotionPeriod = (promotionDays * 86400000L);
        long endTimeOfferCode = preferences1.getLong(getString(R.string.last_time_offer_code), 0);
        long currentTimeOfferCode = System.currentTimeMillis();
        String showCheck = getString(R.string.show_promotion_check);
        // The user's show preference (default true) must hold. With no offer start stored, the
        // remote flag decides. While start plus duration is still in the future the result is
        // true. Once it has passed, showPromotion starts a waiting period, clears the stored start
        // and returns the remote flag.
        boolean showPromotionCode = preferences1.getBoolean(showCheck, true) && (endTimeOfferCode == 0 ? showPromotion :
                (endPromotionPeriod + endTimeOfferCode - currentTimeOfferCode <= 0 ? showPromotion(currentTimeOfferCode,
                        editor1) : true));

        if (!showPromotionCode) {
            if (promotionButton != null) {
                gridLayout.removeView(promotionButton);
            }
            return;
        }
        long lastTime = preferences.getLong(getString(R.string.promotion_once_a_day), 0);
        long currentTime = System.currentTimeMillis();

        long twoDaysLater = preferences.getLong(getString(R.string.wait_two_days), 0);
        // During the waiting period the button is removed and no dialog is shown.
        if (twoDaysLater != 0 && twoDaysLater >= currentTime) {
            if (promotionButton != null) {
                gridLayout.removeView(promotionButton);
            }
            return;
        }
        // Precedence is (shown within the last 24 hours) OR (count <= 2), so lists with two or
        // fewer contacts never trigger the dialog and the button stays.
        if (lastTime != 0 && lastTime + (24 * 60 * 60 * 1000) >= currentTime || count <= 2) {
            return;
        }

        // The time is stored before showing, so the next count change within 24 hours returns
        // early at the check above.
        editor.putLong(getString(R.string.promotion_once_a_day), currentTime).apply();
        PromotionCodeBottomDialog bottomSheetFragment = new PromotionCodeBottomDialog();
        bottomSheetFragment.show(getSupportFragmentManager(), "promotion_bottom_dialog");
    }

    /**
     * Called with the current time, not with an end time. For normalDays = 2 it stores now +
     * 172800000 as wait_two_days, resets the offer start to 0 so the next window begins fresh, and
     * returns the remote flag unchanged.
     */
    private boolean showPromotion(long endPromotionPeriod, SharedPreferences.Editor editor1) {
        // The L suffix makes the multiplication use long arithmetic, so large day counts do not
        // overflow int.
        long twoDaysLater = endPromotionPeriod + (normalDays * (24 * 60 * 60 * 1000L));
        editor1.putLong(getString(R.string.wait_two_days), twoDaysLater).apply();
        editor1.putLong(getString(R.string.last_time_offer_code), 0).apply();
        return showPromotion;
    }


    @Override
    public void onUpgrade() {
        startActivity(new Intent(this, PremiumActivity.class));
    }


    /**
     * Reads the flag written by onPurchasesUpdated; before billing has reported once it returns
     * false, so a new install is treated as free.
     */
    public final boolean isPremium() {
        SharedPreferences cardSharedPref = CardUtils.getPreferences(this);
        return cardSharedPref.getBoolean("is_premium", false);
    }


    /**
     * Exports the chosen card on a background task while the sheet shows progress, then restores
     * the sheet and, when a vCard URI came back, asks whether to discover or advertise for a
     * nearby exchange.
     */
    @Override
    public void onCardChosen(final Contacts mContacts) {
        LinearLayout bottomSheetLayout = findViewById(R.id.bottom_sheet);
        BottomSheetBehavior<LinearLayout> behavior = BottomSheetBehavior.from(bottomSheetLayout);
        LinearLayout progressLayout = bottomSheetLayout.findViewById(R.id.progress_layout_bottom);
        GridLayout gridLayout = bottomSheetLayout.findViewById(R.id.grid_layout);
        TextView memberShipTextView = findViewById(R.id.membership_status_main);
        progressLayout.setVisibility(View.VISIBLE);
        // Hiding the grid also stops collapseBottomSheet from hiding the sheet while the export
        // runs.
        gridLayout.setVisibility(View.GONE);
        findViewById(R.id.block_main).setVisibility(View.VISIBLE);
        memberShipTextView.setVisibility(View.GONE);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // Posting defers the selection reset and export until after the current layout pass, so
        // the progress state is drawn first.
        bottomSheetLayout.post(new Runnable() {
            @Override
            public void run() {
                CardListFragment cardListFragment = (CardListFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.cards_layout);
                if (cardListFragment != null) {
                    cardListFragment.adapter.clickBlocked = false;
                    cardListFragment.adapter.singleSelect = false;
                    // Captured before clearSelection runs, so the fragment remembers whether a
                    // selection existed.
                    cardListFragment.hasSelection = !cardListFragment.adapter.selectedCards.isEmpty();
                    cardListFragment.adapter.clearSelection();
                    invalidateOptionsMenu();
                    TaskRunnerHolder digiProducerUseCase = new TaskRunnerHolder(true);
                    ExportCallback<DbResult> callback = new ExportCallback<DbResult>() {
                        @Override
                        public void onResult(Result<DbResult> result) {
                            LinearLayout bottomSheetLayout = findViewById(R.id.bottom_sheet);
                            BottomSheetBehavior<LinearLayout> behavior = BottomSheetBehavior.from(bottomSheetLayout);
                            LinearLayout progressLayout = bottomSheetLayout.findViewById(R.id.progress_layout_bottom);
                            GridLayout gridLayout = bottomSheetLayout.findViewById(R.id.grid_layout);
                            TextView memberShipTextView = findViewById(R.id.membership_status_main);

                            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                            findViewById(R.id.block_main).setVisibility(View.GONE);
                            progressLayout.setVisibility(View.GONE);
                            gridLayout.setVisibility(View.VISIBLE);
                            memberShipTextView.setVisibility(View.VISIBLE);

                            // Any failure result just restores the sheet; a success with a null
                            // URI shows no dialog either.
                            if (result instanceof Result.Success) {
                                Uri vcard = ((Result.Success<DbResult>) result).value.uri;
                                if (vcard != null) {
                                    CardListFragment cardListFragment = (CardListFragment) getSupportFragmentManager()
                                            .findFragmentById(R.id.cards_layout);

                                    if (cardListFragment != null) {
                                        AlertDialog.Builder builder1 = new AlertDialog.Builder(cardListFragment.getActivity());
                                        builder1.setMessage(R.string.nearby_dialog);
                                        builder1.setPositiveButton(R.string.discover,
                                                new StartNearbyServiceListener(cardListFragment, vcard));
                                        builder1.setNegativeButton(R.string.advertise,
                                                new SendCardServiceClickListener(cardListFragment, vcard));
                                        AlertDialog dialog1 = builder1.create();
                                        dialog1.show();
                                    }
                                }
                            }
                        }
                    };
                    Context applicationContext = getApplicationContext();
                    TaskRunner dispatcher = digiProducerUseCase.taskRunner;
                    try {
                        // The callback is posted back through the same runner, so the UI code
                        // above runs on the main thread.
                        dispatcher.executor.execute(new CardExportTask(dispatcher, applicationContext, mContacts, callback));
                    } catch (Exception e) {
                        // If scheduling itself throws, an empty success result is posted so the
                        // callback still restores the sheet and hides the progress view.
                        dispatcher.postResult(new Result.Success<>(new DbResult()), callback);
                    }
                }
            }
        });
    }

    /**
     * Requests the whole permission set when any one is missing; the card tap then resumes in
     * onRequestPermissionsResult. Otherwise the tap is handled right away.
     */
    @Override
    public void onSelectionReset() {
        boolean permissionAccepted = true;
        for (String permission : requiredPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionAccepted = false;
            }
        }
        if (!permissionAccepted) {
            ActivityCompat.requestPermissions(this, requiredPermissions, 115);
        } else {
            CardListFragment cardListFragment = (CardListFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.cards_layout);
            if (cardListFragment != null) {
                cardListFragment.handleCardTap();
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        if (importReceiver == null) {
            importReceiver = new ImportProgressReceiver(this);
            // Local broadcasts stay inside this app; the receiver takes import progress under the
            // action "ImportReceiver" while the activity is visible.
            LocalBroadcastManager.getInstance(getApplicationContext())
                    .registerReceiver(importReceiver, new IntentFilter("ImportReceiver"));
        }
        Intent serviceIntent = new Intent(this, ImportService.class);
        // serviceBound becomes true only in onServiceConnected. bindRequested records the bind
        // itself, so onStop unbinds even before the connection arrives.
        bindRequested = bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }


    @Override
    public void onStop() {
        super.onStop();
        if (importReceiver != null) {
            // Nulling the field lets the next onStart register a new receiver.
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(importReceiver);
            importReceiver = null;
        }
        if (bindRequested) {
            unbindService(serviceConnection);
            bindRequested = false;
            // Cleared here because onServiceDisconnected is not called for a deliberate unbind.
            serviceBound = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the connection only when the manager reports state 0, so returning to the screen
        // does not start a second connection while one is active.
        if (billingManager != null && billingManager.connectionState == 0) {
            billingManager.startConnection();
        }
    }


    /**
     * Sends the import request as message what 0 with state in arg2; the contacts, their original
     * indices, notes and group name travel in the bundle. Nothing is sent when unbound, and a
     * RemoteException is only logged.
     */
    public final void sendToImportService(int state, ArrayList<Integer> indices, ArrayList<Contacts> contacts,
                                          String sharedUrl, String groupName) {
        if (serviceBound) {
            Message message = Message.obtain(null, 0, 0, state);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("contacts", contacts);
            bundle.putIntegerArrayList("original_id", indices);
            bundle.putString("notes", sharedUrl);
            bundle.putString("group", groupName);
            message.setData(bundle);
            try {
                serviceMessenger.send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The import sheet's name for sendToImportService.
     */
    public final void startContactImport(int state, ArrayList<Integer> indices, ArrayList<Contacts> contacts,
                                         String sharedUrl, String groupName) {
        sendToImportService(state, indices, contacts, sharedUrl, groupName);
    }

    /**
     * Inner class so the billing callbacks can update this activity's views and fields directly.
     */
    public final class BillingCallbacks implements BillingManager.BillingCallbacks {
        @Override
        public void onBillingReady() {
            // SKU details are queried only after the billing client reports ready.
            MainActivity.this.querySkuDetails();
        }

        /**
         * Rebuilds the membership label from the full purchase list: lifetime SKUs win; monthly
         * and yearly set the label only when no lifetime purchase was seen earlier in the loop,
         * and get a cancelled suffix when not auto-renewing. An empty list leaves the basic label
         * and stores the current premium flag.
         */
        @Override
        public void onPurchasesUpdated(List<Purchase> purchases) {
            TextView membershipStatus = findViewById(R.id.membership_status_main);
            membershipStatus.setText(getString(R.string.member_basic));
            GridLayout gridLayout = findViewById(R.id.grid_layout);
            boolean isLifetime = false;
            for (Purchase purchase : purchases) {
                // Only the first SKU of each purchase is examined.
                if (purchase.getSkus().get(0).equals("premium") || purchase.getSkus().get(0).equals("premium_star")) {
                    isPremiumMember = true;
                    TextView premiumPageButton = findViewById(R.id.premium_button);
                    if (premiumPageButton != null) {
                        gridLayout.removeView(premiumPageButton);
                    }
                    membershipStatus.setText(getString(R.string.member_life_time));
                    isLifetime = true;
                } else if ("premium_monthly".equals(purchase.getSkus().get(0))) {
                    isPremiumMember = true;
                    if (purchase.isAutoRenewing()) {
                        if (!isLifetime)
                            membershipStatus.setText(getString(R.string.member_monthly));
                    } else {
                        String membershipText = getString(R.string.member_monthly) + " - " +
                                getString(R.string.cancelled);
                        if (!isLifetime)
                            membershipStatus.setText(membershipText);
                    }
                } else if ("premium_yearly".equals(purchase.getSkus().get(0))) {
                    isPremiumMember = true;
                    if (purchase.isAutoRenewing()) {
                        if (!isLifetime)
                            membershipStatus.setText(getString(R.string.member_yearly));
                    } else {
                        String membershipText = getString(R.string.member_yearly) + " - " +
                                getString(R.string.cancelled);
                        if (!isLifetime)
                            membershipStatus.setText(membershipText);
                    }
                }
            }
            if (isPremiumMember) {
                TextView promotionCodeButton = MainActivity.this.findViewById(R.id.promotion_button);
                if (promotionCodeButton != null) {
                    gridLayout.removeView(promotionCodeButton);
                }
            }
            SharedPreferences cardSharedPref = CardUtils.getPreferences(MainActivity.this);
            SharedPreferences.Editor cardSharedPrefEdit = cardSharedPref.edit();
            // Persisting the flag lets isPremium, the card limit and the promotion checks see the
            // result on later launches before billing reconnects.
            cardSharedPrefEdit.putBoolean("is_premium", isPremiumMember);
            cardSharedPrefEdit.apply();
        }
    }

    /**
     * Queries the in-app product details.
     */
    private void querySkuDetails() {
        // Queries in-app product details for the SKUs BillingManager lists; CloudOcrSkuListener
        // receives the results.
        List<String> skuList = BillingManager.getSkuList("inapp");
        billingManager.querySkuDetails("inapp", skuList, new CloudOcrSkuListener(this));
    }


}
