/*
 * Tests the settings screen's own rows under Robolectric, through tapRow and pick: it finds a
 * preference's row in the fragment's RecyclerView, clicks it, and chooses an entry in the dialog
 * that opens. The appearance test stores list view, date order and dark theme. It then opens
 * MainActivity to check the card list's mode and order, and AppCompat's night mode. Other tests
 * cover the signature switch dialog, clearing search suggestions through the content provider, the
 * quiet push channel, the help screen's intents, and the premium row before and after buyPremium.
 * Every activity is opened with SampleCards.open and closed in tearDown.
 */
package com.melrofen.digicard;

import static com.melrofen.digicard.SampleCards.buyPremium;
import static com.melrofen.digicard.SampleCards.closeActivities;
import static com.melrofen.digicard.SampleCards.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import app.listeners.CardUtils;

/**
 * The settings screen's own rows: appearance (view mode, sort order and theme, as the card list
 * and AppCompat then apply them), the e-mail signature dialog of CustomSwitchPreference, and
 * clear search history.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    /**
     * The search suggestion provider's table; the test inserts into it and counts its rows through
     * the content resolver.
     */
    private static final Uri SUGGESTIONS = Uri.parse("content://com.melrofen.digicard.SearchSuggestionProvider/suggestions");

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Activities of earlier test classes left in AppCompat's static list would be recreated by
        // the theme change.
        ReflectionHelpers.<Collection<?>>getStaticField(AppCompatDelegate.class, "sActivityDelegates").clear();
    }

    @After
    public void tearDown() {
        // Ends every activity that open() started, the last first, so none of them outlive this
        // test.
        closeActivities();
    }

    /**
     * Idles the main looper first so a pending fragment transaction commits; the fragment in
     * android.R.id.content is then the screen currently shown, including a nested screen a tap has
     * just opened.
     */
    private static PreferenceFragmentCompat shown(SettingsActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Taps the row of the preference with this key, as the user does. */
    private static void tapRow(PreferenceFragmentCompat fragment, int key) throws Exception {
        Preference preference = fragment.findPreference(fragment.getString(key));
        // The key string is the failure message, so a missing preference names itself.
        assertNotNull(fragment.getString(key), preference);
        RecyclerView list = fragment.getListView();
        int position = ((PreferenceGroup.PreferencePositionCallback) list.getAdapter()).getPreferenceAdapterPosition(preference);
        // A row scrolled off screen has no view holder, so findViewHolderForAdapterPosition would
        // return null; scrolling and then settling lets the list lay the row out first.
        list.scrollToPosition(position);
        SampleCards.settle(2);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks entry `index` of the list preference's dialog. */
    private static void pick(int index) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Position and id are both the index, so the dialog's list gets the same click a tap on
        // that entry gives.
        dialog.getListView().performItemClick(null, index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appearanceChoicesChangeTheCardListAndTheTheme() throws Exception {
        // The create dates 1000, 3000 and 2000 differ from both insertion order and name order.
        // Sorting by date therefore gives an order that neither of the others could give.
        SampleCards.insert(app,
                SampleCards.card("Anna Berg", "Zeta", "Pilot", "Baker", "", 1000L),
                SampleCards.card("Carl Dahl", "Acme", "Chef", "Welder", "", 3000L),
                SampleCards.card("Bea Eng", "Mono", "Analyst", "Nurse", "", 2000L));
        SettingsActivity settings = open(SettingsActivity.class, null);
        tapRow(shown(settings), R.string.pref_key_appearance);
        PreferenceFragmentCompat appearance = shown(settings);
        assertTrue(appearance instanceof SettingsActivity.AppearancePreference);

        tapRow(appearance, R.string.pref_key_show_by);
        // Index 1 of the show-by list; the summary check below shows it is the list entry.
        pick(1);
        tapRow(appearance, R.string.pref_key_sort_order);
        pick(1);
        assertEquals(app.getString(R.string.menu_list), appearance.findPreference(app.getString(R.string.pref_key_show_by)).getSummary());
        assertEquals(app.getString(R.string.menu_date), appearance.findPreference(app.getString(R.string.pref_key_sort_order)).getSummary());

        // Dark applies at once through AppCompatDelegate.
        tapRow(appearance, R.string.pref_key_theme);
        pick(1);
        // The default night mode is global, so it is read from AppCompatDelegate itself rather
        // than from the activity.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The theme preference is saved as the string "1", not as an int.
        assertEquals("1", CardUtils.getPreferences(app).getString(app.getString(R.string.pref_key_theme), null));

        // The card list shows list rows, newest first.
        MainActivity main = open(MainActivity.class, null);
        // Gives Room's query threads and the adapter time to load the cards before they are read.
        SampleCards.settle(30);
        CardListFragment cards = (CardListFragment) main.getSupportFragmentManager().findFragmentById(R.id.cards_layout);
        assertEquals(1, cards.adapter.viewMode);
        List<String> names = new ArrayList<>();
        for (com.melrofen.digicard.data.Contacts c : cards.adapter.contacts) {
            // Entries of card type 10 are skipped so only the three type 0 cards inserted above
            // are compared.
            if (c.getCardType() != 10) names.add(c.getName());
        }
        // Newest first by create date: Carl (3000), then Bea (2000), then Anna (1000), the reverse
        // of alphabetical order.
        assertEquals(Arrays.asList("Carl Dahl", "Bea Eng", "Anna Berg"), names);
    }

    @Test
    public void signatureDialogStoresTheSignatureAndClearHistoryEmptiesSuggestions() throws Exception {
        SettingsActivity settings = open(SettingsActivity.class, null);
        PreferenceFragmentCompat root = shown(settings);

        // Turning the switch on with no signature yet opens the dialog on the custom option.
        Preference signature = root.findPreference(app.getString(R.string.pref_key_signature_custom));
        // The same scroll-and-settle steps as tapRow, but the click goes to the switch widget
        // inside the row rather than to the row itself.
        RecyclerView list = root.getListView();
        int position = ((PreferenceGroup.PreferencePositionCallback) list.getAdapter()).getPreferenceAdapterPosition(signature);
        list.scrollToPosition(position);
        SampleCards.settle(2);
        Switch toggle = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.switch_widget);
        toggle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // With no signature stored yet, the dialog opens with the custom option checked.
        assertEquals(R.id.custom_radio, ((RadioGroup) dialog.findViewById(R.id.radio_group)).getCheckedRadioButtonId());
        ((EditText) dialog.findViewById(R.id.custom_edit_text)).setText("Bo Kay, Bolt & Co");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CardUtils.getPreferences(app).getBoolean(app.getString(R.string.pref_key_signature_open), false));
        // 1 is the value this dialog saves when the custom option is checked.
        assertEquals(1, CardUtils.getPreferences(app).getInt(app.getString(R.string.pref_key_radio_group_signature), 0));
        assertEquals("Bo Kay, Bolt & Co", CardUtils.getPreferences(app).getString(app.getString(R.string.pref_key_signature_custom_value), null));
        // The switch stays on after the positive button, so confirming does not revert the toggle.
        assertTrue(toggle.isChecked());

        // A search saved earlier is gone once clear history is confirmed.
        ContentValues saved = new ContentValues();
        saved.put("display1", "anna");
        saved.put("query", "anna");
        saved.put("date", System.currentTimeMillis());
        app.getContentResolver().insert(SUGGESTIONS, saved);
        // Counting one row first shows the insert took effect, so the 0 after clearing proves rows
        // were deleted.
        assertEquals(1, suggestions());
        tapRow(root, R.string.pref_key_clear_history);
        // Clear history asks for confirmation first; only the positive button clears.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, suggestions());
        assertEquals(app.getString(R.string.clear_message), ShadowToast.getTextOfLatestToast());
        // Clearing the history leaves the settings screen open.
        assertFalse(settings.isFinishing());
    }

    /** Sound screen: with notification sound off, a push notification goes to the quiet channel at low priority. */
    @Test
    public void notificationSoundOffPostsPushNotificationsQuietly() throws Exception {
        SettingsActivity settings = open(SettingsActivity.class, null);
        tapRow(shown(settings), R.string.pref_key_sound);
        PreferenceFragmentCompat sound = shown(settings);
        assertTrue(sound instanceof SettingsActivity.SoundPreference);
        tapRow(sound, R.string.pref_key_notification_sound);
        // The default passed here is true, so the assertion only holds if the tap really stored
        // false.
        assertFalse(CardUtils.getPreferences(app).getBoolean(app.getString(R.string.pref_key_notification_sound), true));

        // The message goes through the same application's preferences, so the sound setting just
        // changed applies to it.
        Notification posted = PushNotificationTest.receive(PushNotificationTest.message("New cards", "Scan them")).get(0);
        assertEquals(app.getString(R.string.default_channel_id_low), posted.getChannelId());
        assertEquals(Notification.PRIORITY_LOW, posted.priority);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The quiet channel is checked on the manager too, so its importance, not just the
        // notification's own priority, is low.
        assertEquals(NotificationManager.IMPORTANCE_LOW, manager.getNotificationChannel(posted.getChannelId()).getImportance());
    }

    /**
     * Settings' help row opens the help screen: refund opens the refund policy page when an app can
     * show it (and nothing otherwise), contact us and review us open their screens.
     */
    @Test
    public void helpScreenOpensTheRefundPageAndTheContactAndReviewScreens() throws Exception {
        SettingsActivity settings = open(SettingsActivity.class, null);
        tapRow(shown(settings), R.string.pref_key_help);
        // The help row starts a new SettingsActivity through an intent instead of swapping
        // fragments in place; opening that same intent below shows the help screen.
        Intent toHelp = shadowOf(settings).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), toHelp.getComponent().getClassName());
        SettingsActivity help = open(SettingsActivity.class, toHelp);
        PreferenceFragmentCompat fragment = shown(help);
        assertTrue(fragment instanceof SettingsActivity.HelpFragment);
        assertEquals(app.getString(R.string.menu_help), help.getTitle().toString());

        tapRow(fragment, R.string.pref_key_refund_policy);
        // No activity can handle the refund link yet, so the tap starts nothing.
        assertNull(shadowOf(help).getNextStartedActivity());
        String link = app.getString(R.string.refund_policy_link);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.View";
        // Registers an activity that can view the link, so the second tap below resolves and
        // starts it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), browser);
        tapRow(fragment, R.string.pref_key_refund_policy);
        Intent refund = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, refund.getAction());
        assertEquals(link, refund.getDataString());

        tapRow(fragment, R.string.pref_key_contact_us);
        assertEquals(ContactUsActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
        tapRow(fragment, R.string.pref_key_review_us);
        assertEquals(ReviewUsActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A free user: the backup row offers premium and the premium row opens the premium screen. Once
     * bought (store set to paid), the premium row is gone.
     */
    @Test
    public void backupAndPremiumRowsFollowThePremiumState() throws Exception {
        SettingsActivity settings = open(SettingsActivity.class, null);
        PreferenceFragmentCompat root = shown(settings);
        tapRow(root, R.string.pref_key_back_up);
        // A free user's backup row starts no activity; it shows the premium bottom sheet tagged
        // premium_bottom_dialog instead.
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertNotNull(settings.getSupportFragmentManager().findFragmentByTag("premium_bottom_dialog"));
        tapRow(root, R.string.pref_key_premium);
        assertEquals(PremiumActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        buyPremium();
        // A newly opened settings screen, built after the purchase, has no premium row at all.
        assertNull(shown(open(SettingsActivity.class, null)).findPreference(app.getString(R.string.pref_key_premium)));
    }

    /**
     * Returns -1 when the query yields no cursor, which tells that apart from an empty table;
     * try-with-resources does not call close on a null resource.
     */
    private int suggestions() {
        try (Cursor c = app.getContentResolver().query(SUGGESTIONS, null, null, null, null)) {
            return c == null ? -1 : c.getCount();
        }
    }
}
