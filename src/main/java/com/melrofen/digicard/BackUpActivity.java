/*
 * Runs the backup screen: it shows the stored connection and frequency settings and the signed-in
 * account, gets a Google account with the Drive appdata scope, then starts BackupService for back
 * up, clear, restore or log listing, or schedules periodic backups through WorkManager. The static
 * BackupService.backUpMode is the shared state: methods here, the listener classes and the bottom
 * sheet callback read it to choose what to draw, and write it to move between steps. The sign-in
 * chain runs checkAccountAndConnection, then startSignIn (result code 0), then requestDriveScope
 * (result code 72), then runBackUpForMode, with onActivityResult joining the steps. Progress,
 * errors and fetched log lists are drawn by showBackUpStateSheet, which onCreate also calls with
 * states passed in the launching intent. A LocalBroadcastManager receiver built with this activity
 * is registered in onStart and removed in onDestroy.
 */
package com.melrofen.digicard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.ColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.listeners.BackUpFilesOrGalleryClickListener;
import app.listeners.BackUpConnectionOrPhoneClickListener;
import app.listeners.BackUpRetryOrEmailClickListener;
import app.listeners.BackUpOrWaitClickListener;
import app.listeners.ActivityClickListener;
import app.listeners.ActivityItemClickListener;
import app.listeners.CardUtils;
import app.listeners.BackUpCancelClickListener;
import app.listeners.BackUpCancelListener;
import app.listeners.BackUpClearClickListener;
import app.listeners.BackUpClickListener;
import app.listeners.GoogleErrorSheetCloseListener;
import app.listeners.ConnectionLostSheetCloseListener;
import app.listeners.BackUpConfirmClickListener;
import app.listeners.BackUpConfirmListener;
import app.listeners.BackUpContinueClickListener;
import app.listeners.BackUpNetworkClickListener;
import app.listeners.BackUpOrScannerClickListener;
import app.listeners.BackUpScannerClickListener;
import app.listeners.BackUpLogAdapter;
import app.listeners.ParcelItem;
import app.listeners.BackUpStateReceiver;
import app.listeners.BackUpStopClickListener;
import app.listeners.CardActionClickListener;
import app.listeners.ClickDispatcher;
import app.listeners.DialogActionListener;
import app.listeners.FinishOrScanClickListener;
import app.listeners.HideBottomSheetListener;
import app.listeners.RestoreDoneHideListener;
import app.listeners.RestoreBackupClickListener;
import app.listeners.ScanWaitClickListener;
import app.listeners.SelectionToggleItemClickListener;
import app.listeners.SheetHideListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The class uses startActivityForResult, onActivityResult, onBackPressed and
 * LocalBroadcastManager, which the platform and AndroidX mark deprecated; this annotation hides
 * those warnings for the whole class.
 */
@SuppressWarnings("deprecation")
public class BackUpActivity extends AppCompatActivity {

    /**
     * This is the idle value of the shared BackupService.backUpMode. Error states, hiding the
     * sheet and finished scheduling all write it back, so the next entry point starts from a clean
     * mode.
     */
    public static final int DEFAULT_STATE = 0;

    /**
     * These are positions in connectionOptions and frequencyOptions, parsed from string
     * preferences. runBackUpForMode reads them when it builds WorkManager constraints and picks a
     * period, and it calls updateSettingsViews first so they match the stored values.
     */
    public int connectionIndex, frequencyIndex;
    /**
     * Both arrays are loaded from resources in onCreate before updateSettingsViews runs, because
     * that method indexes into them directly.
     */
    public String[] connectionOptions;
    public String[] frequencyOptions;
    /**
     * The clear and restore launches copy this raw list into a new ArrayList for the service
     * intent. When it is null, the "selected_back_up_logs" extra is put as null.
     */
    public ArrayList selectedLogs = null;
    /**
     * It is registered in onStart only while it is null, and unregistered and set back to null in
     * onDestroy. This gives one registration per activity instance across stop and start cycles.
     */
    public BackUpStateReceiver backUpReceiver;

    //Update settings views with current setting
    public final void updateSettingsViews() {

        // Both settings are stored with putString, so they are read as strings and parsed. The
        // defaults "1" and "0" are the same values that resetBackUpSettings and the signed-out
        // branch below write back.
        SharedPreferences sharedPreferences = CardUtils.getPreferences(this);
        TextView connectionText = findViewById(R.id.back_up_connection_text_view);
        String defaultConnection = "1";
        String connection = sharedPreferences.getString(getString(R.string.pref_key_back_up_connection),
                defaultConnection);
        if (connection != null) {
            connectionIndex = Integer.parseInt(connection);
        } else {
            connectionIndex = 1;
        }
        // The parsed number is used straight as an array index. For example, a stored "0" shows
        // connectionOptions[0]. A value that is not a decimal integer makes Integer.parseInt
        // throw, and one past the array length makes the lookup throw.
        connectionText.setText(connectionOptions[connectionIndex]);

        TextView frequencyText = findViewById(R.id.back_up_frequency_text_view);
        String defaultFreq = "0";
        String frequency = sharedPreferences.getString(getString(R.string.pref_key_back_up_frequency),
                defaultFreq);
        if (frequency != null) {
            frequencyIndex = Integer.parseInt(frequency);
        } else {
            frequencyIndex = 0;
        }
        frequencyText.setText(frequencyOptions[frequencyIndex]);

        // The account line depends only on whether an account is cached. If one is, it shows the
        // account email; if not, it shows the tap-to-sign-in prompt, and the branch below also
        // wipes the backup settings.
        GoogleSignInAccount signInAccount = GoogleSignIn.getLastSignedInAccount(this);
        String account = getString(R.string.tap_sign_in);
        if (signInAccount != null) {
            account = signInAccount.getEmail();

        } else {
            //No account signed in, reset back up settings
            WorkManager.getInstance(this).cancelAllWork();
            // Without an account, scheduled work is cancelled and both preferences are rewritten
            // to their defaults, so stored values and labels agree. The labels are set directly to
            // entries 1 and 0 instead of being read again from preferences.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(getString(R.string.pref_key_back_up_connection), defaultConnection);
            editor.putString(getString(R.string.pref_key_back_up_frequency), defaultFreq);
            editor.apply();
            connectionText.setText(connectionOptions[1]);
            frequencyText.setText(frequencyOptions[0]);
        }
        TextView accountText = findViewById(R.id.account_mail);
        accountText.setText(account);
    }

    //Start BackUpService
    public final void startBackUpService() {

        // The shared mode is set before the intent is built. The same value then travels as the
        // "back_up_mode" extra, and onCreate, setBottomSheetState and onBackPressed all read the
        // static field to see that a back up is running.
        BackupService.backUpMode = 1;
        Intent intent = new Intent(this, BackupService.class);
        intent.putExtra("back_up_mode", BackupService.backUpMode);

        // start service
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 the service has to be launched with startForegroundService. The service
            // must then call startForeground soon after it starts, or the system stops it.
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    /**
     * Handles the two round trips started here: request code 72 comes from requestDriveScope's
     * permission request and request code 0 from startSignIn's sign-in intent. Success moves one
     * step forward, from sign-in to Drive scope to runBackUpForMode. Any other result code resets
     * the settings, refreshes the labels, tries to hide the sheet, sets the mode to DEFAULT_STATE
     * and shows a toast.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            //Drive permission request
            case 72:
                if (resultCode == RESULT_OK) {

                    // if back up mode is not set to frequency settings mode
                    if (BackupService.backUpMode != 9) {
                        // resetBackUpSettings also cancels all WorkManager work. Only the
                        // frequency path (mode 9) keeps the choice just stored in preferences,
                        // which runBackUpForMode then schedules.
                        resetBackUpSettings();
                    }
                    // Start back up service if signed in successfully after choosing settings
                    GoogleSignInAccount signInAccount = GoogleSignIn.getLastSignedInAccount(this);
                    // If no account is cached after the grant, startSignIn begins the whole flow
                    // again, and its result comes back here with request code 0.
                    if (signInAccount != null) {
                        runBackUpForMode();
                    } else {
                        startSignIn();
                    }
                } else {
                    //Reset to original state
                    resetBackUpSettings();
                    // The defaults are written before updateSettingsViews so that it shows them.
                    // setBottomSheetState(false) hides the sheet only while the mode is 16, 17, 18
                    // or DEFAULT_STATE, so with any other mode the sheet is left as it is and only
                    // the mode is cleared on the following line.
                    updateSettingsViews();
                    setBottomSheetState(false);
                    BackupService.backUpMode = DEFAULT_STATE;
                    Toast.makeText(this, getString(R.string.sign_permission), Toast.LENGTH_LONG).show();
                }
                break;

            //Sign in request
            case 0:
                if (resultCode == RESULT_OK) {

                    // Request drive scope if signed in successfully
                    GoogleSignInAccount signInAccount = GoogleSignIn.getLastSignedInAccount(this);
                    // With RESULT_OK but no cached account, nothing further happens and the shared
                    // mode keeps its current value.
                    if (signInAccount != null) {
                        requestDriveScope();
                    }
                } else {
                    //Reset to original state
                    resetBackUpSettings();
                    // This is the same unwinding as a refused Drive grant; only the toast message
                    // differs.
                    updateSettingsViews();
                    setBottomSheetState(false);
                    BackupService.backUpMode = DEFAULT_STATE;
                    Toast.makeText(this, getString(R.string.sign_out), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * While a result sheet (16, 17 or 18) is showing, back only hides it. While idle with the
     * sheet expanded, it also hides the sheet. In every other case, including an active mode such
     * as 1, 2, 3, 21 or 22, the activity finishes.
     */
    @Override
    public final void onBackPressed() {

        // if a back up, restore or clear result is showing
        if (BackupService.backUpMode == 16 || BackupService.backUpMode == 17 ||
                BackupService.backUpMode == 18) {

            //Hide the bottom sheet
            setBottomSheetState(false);

        } else {

            // BottomSheetBehavior.from throws IllegalArgumentException when the view's layout
            // params are not CoordinatorLayout params. The layout must therefore keep this sheet
            // as a child of a CoordinatorLayout.
            BottomSheetBehavior behavior = BottomSheetBehavior.from((LinearLayout) findViewById(R.id.back_up_bottom_sheet_layout));

            //if mode is default and bottom sheet is visible
            if (BackupService.backUpMode == DEFAULT_STATE && behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                //Hide the bottom sheet
                setBottomSheetState(false);
            } else {
                finish();
            }
        }
    }

    /**
     * Loads the option arrays and the parsed indices, tints the icons and wires the row listeners.
     * It then decides what the sheet shows: a mode already left set in the static field is redrawn
     * by setBottomSheetState(true); otherwise an error state carried in the launching intent is
     * drawn. The bottom sheet callback added at the end ties the sheet's hidden state to the
     * shared mode.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_up);

        TextView continueView = findViewById(R.id.continue_button);

        SharedPreferences sharedPreferences = CardUtils.getPreferences(getApplicationContext());
        // These must be loaded before updateSettingsViews runs below, because that method indexes
        // into both arrays.
        connectionOptions = getResources().getStringArray(R.array.back_up_connection_array);
        frequencyOptions = getResources().getStringArray(R.array.back_up_frequency_array);

        String defaultFrequency = "0";
        // This parses the same preference that updateSettingsViews parses again a few steps later.
        // The two agree unless the stored value changes between the calls.
        String frequency = sharedPreferences.getString(getString(R.string.pref_key_back_up_frequency), defaultFrequency);
        if (frequency != null) {
            frequencyIndex = Integer.parseInt(frequency);
        } else {
            frequencyIndex = 0;
        }

        String defaultConnection = "1";
        String connection = sharedPreferences.getString(getString(R.string.pref_key_back_up_connection),
                defaultConnection);
        if (connection != null) {
            connectionIndex = Integer.parseInt(connection);
        } else {
            connectionIndex = 1;
        }

        //Get text views
        TextView accountText = findViewById(R.id.account_text_view);
        TextView frequencyText = findViewById(R.id.frequency_text_view);
        TextView connectionText = findViewById(R.id.connection_text_view);
        TextView backUpText = findViewById(R.id.back_up_text_view);
        TextView restoreText = findViewById(R.id.restore_text_view);
        TextView clearText = findViewById(R.id.clear_text_view);
        TextView backupFilesText = findViewById(R.id.back_up_files_text_view);

        //Set accent color filters
        ColorFilter accentFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(this, R.color.accent), BlendModeCompat.SRC_IN);
        // getCompoundDrawablesRelative returns start, top, end and bottom, so index 1 is the top
        // drawable. Each TextView tinted here must declare a top drawable, or the call on the null
        // entry throws.
        accountText.getCompoundDrawablesRelative()[1].mutate().setColorFilter(accentFilter);
        frequencyText.getCompoundDrawablesRelative()[1].mutate().setColorFilter(accentFilter);
        connectionText.getCompoundDrawablesRelative()[1].mutate().setColorFilter(accentFilter);
        backUpText.getCompoundDrawablesRelative()[1].mutate().setColorFilter(accentFilter);
        restoreText.getCompoundDrawablesRelative()[1].mutate().setColorFilter(accentFilter);
        clearText.getCompoundDrawablesRelative()[1].mutate().setColorFilter(accentFilter);
        backupFilesText.getCompoundDrawablesRelative()[1].mutate().setColorFilter(accentFilter);

        //Get linear layout
        LinearLayout backUpConnectionLayout = findViewById(R.id.back_up_connection_layout);
        LinearLayout frequencyLayout = findViewById(R.id.back_up_frequency_layout);
        LinearLayout accountLayout = findViewById(R.id.account_back_up_layout);
        LinearLayout backUpLayout = findViewById(R.id.back_up_layout);
        LinearLayout restoreLayout = findViewById(R.id.restore_layout);
        LinearLayout clearLayout = findViewById(R.id.back_up_clear_layout);
        LinearLayout backUpFilesLayout = findViewById(R.id.back_up_files_layout);

        //Continue button click
        continueView.setOnClickListener(new FinishOrScanClickListener(this, 0));
        // Index 2 is the end drawable of the continue button, which needs one for this tint to
        // work.
        continueView.getCompoundDrawablesRelative()[2].mutate().setColorFilter(accentFilter);

        //Get extras from intent
        Intent thisIntent = getIntent();
        // progress defaults to -1, which showBackUpStateSheet draws as an indeterminate bar. mode
        // and state default to 0, which matches none of the error states tested below.
        int backUpMode = thisIntent.getIntExtra("mode", 0);
        int state = thisIntent.getIntExtra("state", 0);
        int progress = thisIntent.getIntExtra("progress", -1);

        //Set default state for bottom sheet
        setBottomSheetState(false);
        // The sheet is hidden first; this works only when the mode is DEFAULT_STATE or 16, 17 or
        // 18. updateSettingsViews then refreshes the labels and, if no account is cached, cancels
        // work and resets the settings.
        updateSettingsViews();

        //If service is running show its state, else show any error state
        if (BackupService.backUpMode != DEFAULT_STATE) {

            // This redraws the sheet for the mode still held in the static field. For modes 21, 22
            // and 23 it also starts BackupService again with that mode.
            setBottomSheetState(true);

        } else if (state == 8 ||
                state == 6 || state == 7 ||
                state == 13) {

            //Show error states to user
            showBackUpStateSheet(progress, state, backUpMode, getApplicationContext(), null);

        }


        //Attach onClick listeners
        backUpFilesLayout.setOnClickListener(new BackUpFilesOrGalleryClickListener(this, 0));
        // Each settings row gets its own listener class, built with this activity and the integer
        // 0.
        backUpConnectionLayout.setOnClickListener(new BackUpConnectionOrPhoneClickListener(this, 0));
        frequencyLayout.setOnClickListener(new ClickDispatcher(this, 0));
        accountLayout.setOnClickListener(new BackUpNetworkClickListener(this, 0));
        backUpLayout.setOnClickListener(new BackUpOrWaitClickListener(this, 0));
        clearLayout.setOnClickListener(new ScanWaitClickListener(this, 0));
        restoreLayout.setOnClickListener(new ActivityClickListener(this, 0));

        LinearLayout bottomSheetLayout = findViewById(R.id.back_up_bottom_sheet_layout);
        // The variable is final so the anonymous callback below can capture it and lock the sheet
        // from inside onStateChanged.
        final BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
        // Any path that drives the sheet to STATE_HIDDEN, including a user swipe while it is
        // hideable, goes through this callback. The callback resets the shared mode and hides the
        // grey block and the log grid, so mode and sheet cannot drift apart.
        sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    BackupService.backUpMode = DEFAULT_STATE;
                    //Hide block view and logs view
                    findViewById(R.id.block_back_up).setVisibility(View.GONE);
                    hideLogsView();

                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    //While back up logs for clear or restore are being fetched
                    if (BackupService.backUpMode == 21 ||
                            BackupService.backUpMode == 22) {
                        // The sheet is locked open while logs for clear (21) or restore (22) are
                        // fetched. The state 21 branch of showBackUpStateSheet makes it hideable
                        // again once a list is drawn.
                        sheetBehavior.setHideable(false);
                    }
                    // Each expansion hides the log grid, so a list shown earlier does not carry
                    // over into a newly opened step. showBackUpLogs makes the grid visible again
                    // when a list is drawn.
                    hideLogsView();
                }
            }

            @Override
            public void onSlide(View view, float slideOffset) {
            }
        });
    }

    /**
     * This pairs with onStart. The receiver lives from the first onStart to onDestroy, so
     * broadcasts still arrive while the activity is stopped but not yet destroyed.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (backUpReceiver != null) {
            LocalBroadcastManager.getInstance(getApplicationContext())
                    .unregisterReceiver(backUpReceiver);
            backUpReceiver = null;
        }
    }

    /**
     * The toolbar home button follows onBackPressed, with one difference: for 16, 17 or 18 it only
     * sets the mode to DEFAULT_STATE and leaves the sheet as it is. Returning true consumes the
     * event, so the default up navigation does not also run.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            if (BackupService.backUpMode == 18 || BackupService.backUpMode == 17 ||
                    BackupService.backUpMode == 16) {

                //Reset backup mode on user request
                BackupService.backUpMode = DEFAULT_STATE;

            } else {
                BottomSheetBehavior behavior = BottomSheetBehavior.from((LinearLayout) findViewById(R.id.back_up_bottom_sheet_layout));

                //if mode is default and bottom sheet is visible
                if (BackupService.backUpMode == DEFAULT_STATE && behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    //Hide the bottom sheet
                    setBottomSheetState(false);
                } else {
                    finish();
                }
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (backUpReceiver == null) {
            backUpReceiver = new BackUpStateReceiver(this);
            // LocalBroadcastManager delivers only within this process and matches on the action,
            // so the sender has to broadcast the action "BackUpService" for this receiver to get
            // it.
            LocalBroadcastManager.getInstance(getApplicationContext())
                    .registerReceiver(backUpReceiver, new IntentFilter("BackUpService"));
        }
    }

    //Check the account and run other validations
    public final void checkAccountAndConnection() {

        // There are three outcomes. If the account has the Drive appdata scope both in
        // getGrantedScopes and by hasPermissions, the operation runs at once. If the scope appears
        // only in getGrantedScopes, the flow goes through requestDriveScope. With no account or no
        // scope it goes to sign-in. The last two first need a network; without one they toast,
        // reset the settings and refresh the labels.
        Scope scope = new Scope("https://www.googleapis.com/auth/drive.appdata");
        GoogleSignInAccount signInAccount = GoogleSignIn.getLastSignedInAccount(this);
        if (signInAccount != null && signInAccount.getGrantedScopes().contains(scope) &&
                GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(this), scope)) {
            runBackUpForMode();

        } else if (signInAccount != null && signInAccount.getGrantedScopes().contains(scope)) {

            // check for connection
            if (CardUtils.getNetworkType(getApplicationContext()) == 0) {
                Toast.makeText(this, getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                resetBackUpSettings();
                updateSettingsViews();
            } else {
                requestDriveScope();
            }

        } else {

            // check for connection
            if (CardUtils.getNetworkType(getApplicationContext()) == 0) {
                Toast.makeText(this, getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                resetBackUpSettings();
                updateSettingsViews();
            } else {
                startSignIn();
            }
        }
    }

    //Request drive scope
    public final void requestDriveScope() {
        // When hasPermissions is false, requestPermissions shows the consent screen and the answer
        // comes back to onActivityResult with request code 72. Otherwise a cached account runs the
        // operation directly, and no account restarts sign-in.
        Scope scope = new Scope("https://www.googleapis.com/auth/drive.appdata");
        if (!GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(this), scope)) {
            GoogleSignIn.requestPermissions(this, 72, GoogleSignIn.getLastSignedInAccount(this), scope);
        } else if (GoogleSignIn.getLastSignedInAccount(this) != null) {
            runBackUpForMode();
        } else {
            startSignIn();
        }
    }

    //Run the back up task for respective mode
    public final void runBackUpForMode() {

        //Update backup settings views when user opens back up dialog
        updateSettingsViews();
        // This dispatches on the shared mode: 3 restores, 2 clears, 1 backs up and 9 schedules
        // periodic work. Any other value only refreshes the labels above. Back up and restore
        // start right away only on an unmetered network; on a metered one they first ask in a
        // dialog.
        switch (BackupService.backUpMode) {
            case 3:
                if (CardUtils.getNetworkType(getApplicationContext())
                        == 0) {
                    Toast.makeText(BackUpActivity.this, getString(R.string.no_connection),
                            Toast.LENGTH_SHORT).show();

                } else if (CardUtils.getNetworkType(getApplicationContext())
                        == 2) {
                    //Start restore on unmetered network
                    startRestoreService();
                } else {
                    //Restore only for metered network if user wishes to rather ask him
                    AlertDialog.Builder builder = new AlertDialog.Builder(BackUpActivity.this);
                    // Each dialog button is handed to a listener class built with this activity.
                    // The service is not started from here on a metered network.
                    builder.setMessage(R.string.turn_on_wifi);
                    builder.setPositiveButton(R.string.restore, new DialogActionListener(this, 0));
                    builder.setNegativeButton(R.string.cancel, new BackUpConfirmListener(this));
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
                break;

            case 2:
                if (CardUtils.getNetworkType(getApplicationContext())
                        == 0) {
                    Toast.makeText(BackUpActivity.this, getString(R.string.no_connection),
                            Toast.LENGTH_SHORT).show();

                } else {
                    // Clear goes to the service on any connected network, without the
                    // metered-network prompt that back up and restore use.
                    hideLogsView();
                    // The mode is set before the intent is built, so the extra and the static
                    // field both say clear while the service runs.
                    BackupService.backUpMode = 2;
                    Intent intent = new Intent(this, BackupService.class);
                    intent.putExtra("back_up_mode", BackupService.backUpMode);
                    // The copy is made when the service is launched, so later changes to
                    // selectedLogs do not reach this intent. Its elements have to be Parcelable,
                    // because the intent stores them as a parcelable list.
                    ArrayList bList = selectedLogs != null ? new ArrayList<>(selectedLogs) : null;
                    intent.putParcelableArrayListExtra("selected_back_up_logs", bList);

                    // start service
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(intent);
                    } else {
                        startService(intent);
                    }
                }
                break;

            // if back up mode is set to back up
            case 1:
                if (CardUtils.getNetworkType(getApplicationContext())
                        == 0) {
                    Toast.makeText(BackUpActivity.this, getString(R.string.no_connection),
                            Toast.LENGTH_SHORT).show();

                } else if (CardUtils.getNetworkType(getApplicationContext()) ==
                        2) {
                    //Start back up on unmetered network
                    startBackUpService();
                } else {
                    //Back up only for metered network if user wishes to rather ask him
                    AlertDialog.Builder builder = new AlertDialog.Builder(BackUpActivity.this);
                    builder.setMessage(R.string.turn_on_wifi);
                    builder.setPositiveButton(R.string.back_up, new BackUpCancelListener(this));
                    builder.setNegativeButton(R.string.cancel, new BackUpConfirmClickListener(this));
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
                break;

            // if back up mode is set to frequency
            case 9:

                // The constraints start as any connected network with the battery not low. A
                // connectionIndex of 0 narrows this to an unmetered network. For example,
                // connectionIndex 0 with frequencyIndex 2 enqueues a daily PeriodicBackUpServices
                // request that waits for an unmetered network and a battery that is not low.
                SharedPreferences.Editor editor = CardUtils.getPreferences(this).edit();
                Constraints.Builder constraints = new Constraints.Builder();
                constraints.setRequiredNetworkType(NetworkType.CONNECTED);
                constraints.setRequiresBatteryNotLow(true);
                if (connectionIndex == 0) {
                    constraints.setRequiredNetworkType(NetworkType.UNMETERED);
                }

                //Schedule periodic back up for the chosen frequency
                WorkManager.getInstance(this).cancelAllWork();
                // All work is cancelled first, so at most one periodic request exists afterwards.
                // cancelAllWork cancels every unfinished request of this app's WorkManager, not
                // only backups. Indices 0 and 1 schedule nothing, 2 runs every day, 4 every 30
                // days, and any other index, such as 3, every 7 days.
                switch (frequencyIndex) {

                    case 0:
                    case 1:
                        WorkManager.getInstance(this).cancelAllWork();
                        break;

                    case 2:
                        // The only_once_back_up_v1 flag is set to false each time a periodic
                        // request is enqueued. Indices 0 and 1 leave it unchanged.
                        editor.putBoolean(getResources().getString(R.string.only_once_back_up_v1), false);
                        editor.apply();
                        PeriodicWorkRequest periodicWork1 = new PeriodicWorkRequest.Builder(PeriodicBackUpServices.class, 1L, TimeUnit.DAYS)
                                .setConstraints(constraints.build()).build();
                        WorkManager.getInstance(this).enqueue(periodicWork1);
                        break;

                    case 4:
                        editor.putBoolean(getResources().getString(R.string.only_once_back_up_v1), false);
                        editor.apply();
                        PeriodicWorkRequest periodicWork30 = new PeriodicWorkRequest.Builder(PeriodicBackUpServices.class, 30L, TimeUnit.DAYS)
                                .setConstraints(constraints.build()).build();
                        WorkManager.getInstance(this).enqueue(periodicWork30);
                        break;

                    default:
                        editor.putBoolean(getResources().getString(R.string.only_once_back_up_v1), false);
                        editor.apply();
                        PeriodicWorkRequest periodicWork7 = new PeriodicWorkRequest.Builder(PeriodicBackUpServices.class, 7L, TimeUnit.DAYS)
                                .setConstraints(constraints.build()).build();
                        WorkManager.getInstance(this).enqueue(periodicWork7);
                        break;
                }
                // Scheduling finishes right here, so the mode goes back to idle at once instead of
                // waiting for a service result.
                BackupService.backUpMode = DEFAULT_STATE;
                break;
        }
    }

    //Reset back up settings to default
    public final void resetBackUpSettings() {
        // Writes the default size, an empty date, connection "1" and frequency "0". apply()
        // updates the in-memory preferences at once and writes to disk in the background, so an
        // updateSettingsViews call right after this already sees the defaults. All scheduled work
        // is then cancelled.
        SharedPreferences.Editor editor = CardUtils.getPreferences(this).edit();
        String oldSize = "0";
        editor.putString(getString(R.string.pref_key_back_up_file_size), oldSize);
        editor.putString(getString(R.string.pref_key_back_up_date), "");
        String oldConnection = "1";
        editor.putString(getString(R.string.pref_key_back_up_connection), oldConnection);
        String oldFrequency = "0";
        editor.putString(getString(R.string.pref_key_back_up_frequency), oldFrequency);
        editor.apply();

        WorkManager.getInstance(this).cancelAllWork();
    }

    //Show appropriate bottom sheet for back up service state
    public final void showBackUpStateSheet(int progress, int state, int mode, Context context,
                                           List<ParcelItem> logList) {

        // Draws one service state for one operation (mode) in the shared sheet. States 6, 7, 8 and
        // 13 reset the mode and show an expanded, hideable sheet with an OK button and a tappable
        // grey block. State 14 moves the progress bar, 15 shows the finished result for each
        // operation, and 21 shows a fetched log list. Any other state value only changes whether
        // the bar is indeterminate.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((LinearLayout) findViewById(R.id.back_up_bottom_sheet_layout));
        View blockBackUp = findViewById(R.id.block_back_up);
        TextView textView = findViewById(R.id.message_text_back_up);
        TextView bottomTitle = findViewById(R.id.bottom_title);
        TextView continueText = findViewById(R.id.continue_button);
        AppCompatButton okButton = findViewById(R.id.ok_button);
        LinearLayout progressLayout = findViewById(R.id.progress_layout_bottom);
        ProgressBar progressBar = findViewById(R.id.progress_bar);
        TextView progressPercent = findViewById(R.id.progress_text_view);

        // A progress of -1 means no percentage is known: the bar spins and the percent text is
        // hidden. Any other value shows the percent text.
        if (progress == -1) {
            progressBar.setIndeterminate(true);
            progressPercent.setVisibility(View.GONE);
        } else {
            progressBar.setIndeterminate(false);
            progressPercent.setVisibility(View.VISIBLE);
        }

        switch (state) {
            //Internet connection error
            case 7:
                // The mode is reset before drawing, so a later back press or hide treats the sheet
                // as idle. The grey block stays tappable to close it.
                BackupService.backUpMode = DEFAULT_STATE;
                behavior.setHideable(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                continueText.setVisibility(View.GONE);
                okButton.setVisibility(View.VISIBLE);
                okButton.setOnClickListener(new CardActionClickListener(this, mode, 0));
                progressLayout.setVisibility(View.GONE);
                behavior.setHideable(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                blockBackUp.setVisibility(View.VISIBLE);
                blockBackUp.setOnClickListener(new ConnectionLostSheetCloseListener(this));
                textView.setText(getString(R.string.connection_lost));
                // The title follows the operation: 2 for clear, 3 for restore, 1 for back up. Any
                // other mode also shows the back up title, but its OK listener is replaced with
                // SheetHideListener, so OK only closes the sheet.
                if (mode == 2) {
                    bottomTitle.setText(R.string.clear);
                } else if (mode == 3) {
                    bottomTitle.setText(R.string.restore);
                } else if (mode == 1) {
                    bottomTitle.setText(R.string.back_up_header);
                } else {
                    okButton.setOnClickListener(new SheetHideListener(behavior, blockBackUp));
                    textView.setText(getString(R.string.connection_lost));
                    bottomTitle.setText(R.string.back_up_header);
                }
                break;

            //Google error
            case 6:
                BackupService.backUpMode = DEFAULT_STATE;
                behavior.setHideable(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                continueText.setVisibility(View.GONE);
                okButton.setVisibility(View.VISIBLE);
                // For a Google error the OK button gets its own listener class, built with the
                // mode, so the follow-up action can depend on which operation failed.
                okButton.setOnClickListener(new BackUpRetryOrEmailClickListener(this, mode, 0));
                progressLayout.setVisibility(View.GONE);
                behavior.setHideable(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                blockBackUp.setVisibility(View.VISIBLE);
                blockBackUp.setOnClickListener(new GoogleErrorSheetCloseListener(this));
                textView.setText(getString(R.string.google_error));
                if (mode == 2) {
                    bottomTitle.setText(R.string.clear);
                } else if (mode == 3) {
                    bottomTitle.setText(R.string.restore);
                } else if (mode == 1) {
                    bottomTitle.setText(R.string.back_up_header);
                } else {
                    bottomTitle.setText(R.string.back_up_header);
                }
                break;

            //Sign in permission error
            case 8:
                // The cached account is signed out first. Once that completes,
                // checkAccountAndConnection takes its sign-in branch on the next attempt.
                signOutAccount();
                BackupService.backUpMode = DEFAULT_STATE;
                behavior.setHideable(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                continueText.setVisibility(View.GONE);
                okButton.setVisibility(View.VISIBLE);
                okButton.setOnClickListener(new BackUpClickListener(this, mode, 0));
                progressLayout.setVisibility(View.GONE);
                behavior.setHideable(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                blockBackUp.setVisibility(View.VISIBLE);
                blockBackUp.setOnClickListener(new ActivityItemClickListener(this, 0));
                textView.setText(getString(R.string.sign_permission));
                if (mode == 2) {
                    bottomTitle.setText(R.string.clear);
                } else if (mode == 3) {
                    bottomTitle.setText(R.string.restore);
                } else if (mode == 1) {
                    bottomTitle.setText(R.string.back_up_header);
                } else {
                    bottomTitle.setText(R.string.back_up_header);
                }
                break;

            //Progress update
            case 14:
                // Only the progress widgets change; the title, message and mode stay as
                // setBottomSheetState drew them. For example, a progress of 42 sets the bar to 42
                // out of 100 and the text to "42%".
                progressLayout.setVisibility(View.VISIBLE);
                progressBar.setIndeterminate(false);
                progressBar.setMax(100);
                progressBar.setProgress(progress);
                progressPercent.setVisibility(View.VISIBLE);
                progressPercent.setText(progress + "%");
                break;

            //Drive sign in required
            case 13:
                // This works like the permission error: the account is signed out, the mode
                // becomes idle, and the sheet shows the Drive sign-in message.
                signOutAccount();
                BackupService.backUpMode = DEFAULT_STATE;
                behavior.setHideable(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                continueText.setVisibility(View.GONE);
                okButton.setVisibility(View.VISIBLE);
                okButton.setOnClickListener(new CardActionClickListener(this, mode, 0));
                progressLayout.setVisibility(View.GONE);
                behavior.setHideable(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                blockBackUp.setVisibility(View.VISIBLE);
                blockBackUp.setOnClickListener(new ActivityItemClickListener(this, 0));
                textView.setText(getString(R.string.google_drive_sign_in));
                if (mode == 2) {
                    bottomTitle.setText(R.string.clear);
                } else if (mode == 3) {
                    bottomTitle.setText(R.string.restore);
                } else if (mode == 1) {
                    bottomTitle.setText(R.string.back_up_header);
                } else {
                    bottomTitle.setText(R.string.back_up_header);
                }
                break;

            //Task complete
            case 15:
                // A finished clear does not show a result sheet. It toasts, tries to hide the
                // sheet and finishes the activity.
                if (mode == 2) {
                    Toast.makeText(context, R.string.clear_success, Toast.LENGTH_SHORT).show();
                    setBottomSheetState(false);
                    finish();
                } else if (mode == 1) {
                    // Mode 16 marks a finished back up result. Back press and
                    // setBottomSheetState(false) hide the sheet for this value, and
                    // setBottomSheetState(true) draws its follow-up prompt for it.
                    BackupService.backUpMode = 16;
                    behavior.setHideable(true);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    continueText.setVisibility(View.GONE);
                    okButton.setVisibility(View.VISIBLE);
                    okButton.setOnClickListener(new HideBottomSheetListener(behavior, blockBackUp));
                    progressLayout.setVisibility(View.GONE);
                    textView.setText(getString(R.string.file_created));
                    bottomTitle.setText(R.string.back_up_header);
                    behavior.setHideable(true);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    blockBackUp.setVisibility(View.VISIBLE);
                    blockBackUp.setOnClickListener(new BackUpScannerClickListener(this, 0));

                } else if (mode == 3) {
                    // Mode 17 marks a finished restore result, so back press and
                    // setBottomSheetState(false) hide the sheet for it.
                    BackupService.backUpMode = 17;
                    behavior.setHideable(true);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    continueText.setVisibility(View.GONE);
                    okButton.setVisibility(View.VISIBLE);
                    okButton.setOnClickListener(new RestoreDoneHideListener(behavior, blockBackUp));
                    progressLayout.setVisibility(View.GONE);
                    textView.setText(getString(R.string.cards_back_up));
                    bottomTitle.setText(R.string.restore);
                    behavior.setHideable(true);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    blockBackUp.setVisibility(View.VISIBLE);
                    blockBackUp.setOnClickListener(new ActivityItemClickListener(this, 0));
                }
                break;

            //Back up logs listed for clear, restore or viewing
            case 21:
                // In this branch the mode names what the list is for: 18 for clear, 17 for restore
                // and 23 for viewing only. Afterwards the shared mode is 18 or 17, which back
                // press can dismiss, or DEFAULT_STATE after viewing.
                switch (mode) {
                    case 18: {
                        BackUpLogAdapter selection;
                        // A null or empty list hides the grid and passes a null adapter to the OK
                        // listener, which still receives logList exactly as given.
                        if (logList != null && !logList.isEmpty()) {
                            // Red marks the logs chosen for clearing, and green marks them for
                            // restore in the next case.
                            selection = showBackUpLogs(logList, ContextCompat.getColor(this, R.color.red));
                        } else {
                            hideLogsView();
                            selection = null;
                        }
                        continueText.setVisibility(View.GONE);
                        okButton.setVisibility(View.VISIBLE);
                        // The listener gets the sheet's views and behavior, so it can redraw the
                        // sheet itself after the user confirms.
                        okButton.setOnClickListener(new BackUpClearClickListener(this, logList, selection, textView,
                                bottomTitle, continueText, okButton, progressLayout, behavior));
                        progressLayout.setVisibility(View.GONE);
                        textView.setText(getString(R.string.clear_dialog_message));
                        bottomTitle.setText(R.string.clear_back_up);
                        blockBackUp.setOnClickListener(new BackUpCancelClickListener(this));
                        BackupService.backUpMode = 18;
                        break;
                    }

                    case 17: {
                        BackUpLogAdapter selection;
                        if (logList != null && !logList.isEmpty()) {
                            selection = showBackUpLogs(logList, ContextCompat.getColor(this, R.color.green));
                        } else {
                            hideLogsView();
                            selection = null;
                        }
                        continueText.setVisibility(View.GONE);
                        okButton.setVisibility(View.VISIBLE);
                        okButton.setOnClickListener(new RestoreBackupClickListener(this, logList, selection, textView,
                                bottomTitle, continueText, okButton, progressLayout, behavior));
                        progressLayout.setVisibility(View.GONE);
                        textView.setText(getString(R.string.restore_dialog_message));
                        bottomTitle.setText(R.string.restore);
                        blockBackUp.setOnClickListener(new BackUpOrScannerClickListener(this, 0));
                        BackupService.backUpMode = 17;
                        break;
                    }

                    case 23:
                        //Only show the logs, nothing to select
                        if (logList == null || logList.isEmpty()) {
                            // With nothing to show, only the message changes, and the grid stays
                            // as the sheet's expand callback left it.
                            textView.setText(R.string.not_have_back_up);
                        } else {
                            BackUpLogAdapter selection = showBackUpLogs(logList, ContextCompat.getColor(this, R.color.red));
                            // The adapter's inactive flag is set to false right after the adapter
                            // is created. The clear and restore cases leave the flag unchanged.
                            selection.inactive = false;
                            textView.setText(R.string.back_up_files);
                        }
                        continueText.setVisibility(View.GONE);
                        okButton.setVisibility(View.GONE);
                        progressLayout.setVisibility(View.GONE);
                        bottomTitle.setText(R.string.last_back_up);
                        blockBackUp.setOnClickListener(new BackUpStopClickListener(BackUpActivity.this));
                        // Viewing needs no further step, so the mode goes back to idle and hiding
                        // the sheet works normally.
                        BackupService.backUpMode = DEFAULT_STATE;
                        break;
                }
                // Every state 21 ends with the sheet hideable again. This undoes the lock the
                // expand callback set while the logs were being fetched.
                behavior.setHideable(true);
                break;
        }
    }

    //Hide logs view
    public final void hideLogsView() {
        GridView gridView = findViewById(R.id.back_up_logs_view);
        // GONE removes the grid from layout as well as hiding it, so the sheet shrinks to fit its
        // other contents.
        gridView.setVisibility(View.GONE);
    }

    //Start restore in BackUpService
    public final void startRestoreService() {

        // This mirrors the clear launch in runBackUpForMode: it hides the grid, sets mode 3 before
        // building the intent, and passes a copy of selectedLogs.
        hideLogsView();
        BackupService.backUpMode = 3;
        Intent intent = new Intent(this, BackupService.class);
        intent.putExtra("back_up_mode", BackupService.backUpMode);
        ArrayList bList = selectedLogs != null ? new ArrayList<>(selectedLogs) : null;
        intent.putParcelableArrayListExtra("selected_back_up_logs", bList);

        // start service
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else
            startService(intent);
    }

    //Show back up logs
    public final BackUpLogAdapter showBackUpLogs(List<ParcelItem> logList, int mColor) {
        // Two filters are built: the accent color and mColor. The caller passes red for clear and
        // for the view-only list, and green for restore. Both filters go to
        // SelectionToggleItemClickListener together with the list.
        GridView logsView = findViewById(R.id.back_up_logs_view);

        //Accent color and selection color filters
        ColorFilter mAccentColor = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(this, R.color.accent), BlendModeCompat.SRC_IN);
        ColorFilter mColorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(mColor, BlendModeCompat.SRC_IN);

        //Show log view
        logsView.setVisibility(View.VISIBLE);

        // The same BackUpLogAdapter serves as the grid adapter and as the item listener's target,
        // and is returned so the caller's OK listener reads the same selection.
        BackUpLogAdapter mSelection = new BackUpLogAdapter(this, logList);

        //Attach adapter and click listener
        logsView.setAdapter(mSelection);
        logsView.setOnItemClickListener(new SelectionToggleItemClickListener(mSelection,
                logList, mAccentColor, mColorFilter));

        //Return the adapter
        return mSelection;
    }

    //Set the bottom sheet state for back up view
    public final void setBottomSheetState(boolean isExpand) {

        // With true it draws the sheet for the current shared mode. With false it hides the sheet
        // only when the mode is 16, 17, 18 or DEFAULT_STATE, and forces the mode to DEFAULT_STATE.
        // Other modes, such as a running back up, clear, restore or log fetch, leave the sheet
        // untouched.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(
                (LinearLayout) findViewById(R.id.back_up_bottom_sheet_layout));

        //Views
        View blockBackUp = findViewById(R.id.block_back_up);
        TextView textView = findViewById(R.id.message_text_back_up);
        TextView bottomTitle = findViewById(R.id.bottom_title);
        TextView continueText = findViewById(R.id.continue_button);
        AppCompatButton okButton = findViewById(R.id.ok_button);
        LinearLayout progressLayout = findViewById(R.id.progress_layout_bottom);

        if (isExpand) {

            //Message shared with the continue listener
            String[] message = new String[1];

            //Respective UI tasks for respective mode
            switch (BackupService.backUpMode) {
                // Modes 1, 2 and 3 show a running operation. The continue text and progress area
                // are visible, and the OK button is hidden.
                case 1:
                    continueText.setVisibility(View.VISIBLE);
                    okButton.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.VISIBLE);
                    textView.setText(getString(R.string.back_up_title) + " " +
                            getString(R.string.continue_text_view));
                    bottomTitle.setText(R.string.back_up_header);
                    // Hideable is turned off before expanding, so a swipe cannot reach
                    // STATE_HIDDEN and reset the mode while the service is running.
                    behavior.setHideable(false);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    //Show block view that was hidden
                    blockBackUp.setVisibility(View.VISIBLE);
                    break;

                case 2:
                    continueText.setVisibility(View.VISIBLE);
                    okButton.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.VISIBLE);
                    textView.setText(getString(R.string.clear_back_up_title) + " " +
                            getString(R.string.continue_text_view));
                    bottomTitle.setText(R.string.clear_back_up);
                    behavior.setHideable(false);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    //Show block view that was hidden
                    blockBackUp.setVisibility(View.VISIBLE);
                    break;

                case 3:
                    continueText.setVisibility(View.VISIBLE);
                    okButton.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.VISIBLE);
                    textView.setText(getString(R.string.restore_title) + " " +
                            getString(R.string.continue_text_view));
                    bottomTitle.setText(R.string.restore);
                    behavior.setHideable(false);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    //Show block view that was hidden
                    blockBackUp.setVisibility(View.VISIBLE);
                    break;

                // Mode 16 follows a finished back up. The OK button continues through
                // BackUpContinueClickListener, which receives the sheet views, and the sheet may
                // be swiped away.
                case 16:
                    continueText.setVisibility(View.GONE);
                    okButton.setVisibility(View.VISIBLE);
                    okButton.setOnClickListener(new BackUpContinueClickListener(this, message, textView,
                            bottomTitle, continueText, okButton, progressLayout, behavior));
                    progressLayout.setVisibility(View.GONE);
                    message[0] = getString(R.string.back_up_dialog_msg);
                    textView.setText(message[0]);
                    bottomTitle.setText(R.string.back_up_header);
                    behavior.setHideable(true);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    blockBackUp.setVisibility(View.VISIBLE);
                    blockBackUp.setOnClickListener(new BackUpOrScannerClickListener(this, 0));
                    break;

                // Cases 23, 21 and 22 show a fetching message and start BackupService with that
                // mode. A listed result is drawn by the state 21 branch of showBackUpStateSheet.
                case 23:
                    continueText.setVisibility(View.GONE);
                    okButton.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.VISIBLE);
                    textView.setText(getString(R.string.get_back_up_logs));
                    bottomTitle.setText(R.string.last_back_up);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    blockBackUp.setVisibility(View.VISIBLE);
                    BackupService.backUpMode = 23;
                    Intent intentLog = new Intent(this, BackupService.class);
                    intentLog.putExtra("back_up_mode", BackupService.backUpMode);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(intentLog);
                    } else
                        startService(intentLog);
                    break;

                // Unlike cases 1 to 3, hideable is not set here. The STATE_EXPANDED callback in
                // onCreate locks it for 21 and 22, while 23 keeps whatever hideable setting the
                // sheet already had.
                case 21:
                    continueText.setVisibility(View.GONE);
                    okButton.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.VISIBLE);
                    textView.setText(getString(R.string.get_back_up_logs));
                    bottomTitle.setText(R.string.clear_back_up);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    blockBackUp.setVisibility(View.VISIBLE);
                    BackupService.backUpMode = 21;
                    Intent intentClearLog = new Intent(this, BackupService.class);
                    intentClearLog.putExtra("back_up_mode", BackupService.backUpMode);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(intentClearLog);
                    } else
                        startService(intentClearLog);
                    break;

                case 22:
                    continueText.setVisibility(View.GONE);
                    okButton.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.VISIBLE);
                    textView.setText(getString(R.string.get_back_up_logs));
                    bottomTitle.setText(R.string.restore);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    blockBackUp.setVisibility(View.VISIBLE);
                    BackupService.backUpMode = 22;
                    Intent intentRestoreLog = new Intent(this, BackupService.class);
                    intentRestoreLog.putExtra("back_up_mode", BackupService.backUpMode);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(intentRestoreLog);
                    } else
                        startService(intentRestoreLog);
                    break;

            }
        } else {

            //Hide the bottom sheet UI(s)
            switch (BackupService.backUpMode) {
                // Only idle and finished-result modes are hidden. Mode 9 and the active modes fall
                // through with no change.
                case 16:
                case 18:
                case 17:
                case DEFAULT_STATE:
                    BackupService.backUpMode = DEFAULT_STATE;
                    behavior.setHideable(true);
                    // setHideable(true) has to come before STATE_HIDDEN, because a non-hideable
                    // behavior does not accept the hidden state. Reaching it also fires the
                    // onCreate callback, which repeats the mode reset and hides the log grid.
                    behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    blockBackUp.setVisibility(View.GONE);
                    break;
            }
        }
    }

    //Start the sign in process
    public final void startSignIn() {

        //Reset settings unless signing in from the frequency settings
        if (BackupService.backUpMode != 9) {
            //Reset settings
            resetBackUpSettings();
            // Outside the frequency path, settings are wiped and shown before sign-in. A refused
            // or abandoned sign-in therefore leaves the defaults in place.
            updateSettingsViews();
        }

        // The options always request the Drive appdata scope and email. The contacts scope is
        // requested again only when the cached account already holds it, so signing in again does
        // not drop that grant.
        GoogleSignInAccount signInAccount = GoogleSignIn.getLastSignedInAccount(this);
        GoogleSignInOptions signInOptions;
        Scope contactsField = new Scope("https://www.googleapis.com/auth/contacts");
        Scope driveField = new Scope("https://www.googleapis.com/auth/drive.appdata");
        if (signInAccount != null) {
            if (signInAccount.getGrantedScopes().contains(contactsField)) {
                signInOptions =
                        new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                .requestScopes(driveField, contactsField)
                                .requestEmail()
                                .build();
            } else {
                signInOptions =
                        new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                .requestScopes(driveField)
                                .requestEmail()
                                .build();
            }
        } else {
            signInOptions =
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestScopes(driveField)
                            .requestEmail()
                            .build();
        }

        // signOut returns a Task that is not awaited before the sign-in intent launches. The
        // sign-in result comes back to onActivityResult with request code 0.
        GoogleSignInClient gc = GoogleSignIn.getClient(this, signInOptions);
        if (signInAccount != null) {
            gc.signOut();
        }
        //Launch sign in
        startActivityForResult(gc.getSignInIntent(), 0);
    }

    //Sign out
    public final void signOutAccount() {

        // Only DEFAULT_SIGN_IN and email are needed to build a client for signing out. The
        // permission and Drive sign-in error states call this, and it does nothing when no account
        // is cached.
        GoogleSignInAccount signInAccount = GoogleSignIn.getLastSignedInAccount(this);
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        GoogleSignInClient gc = GoogleSignIn.getClient(this, signInOptions);
        if (signInAccount != null) {
            gc.signOut();
        }

    }

}
