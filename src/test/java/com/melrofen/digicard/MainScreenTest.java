/*
 * Drives MainActivity over cards inserted beforehand with SampleCards. Each test reads results
 * from CardListFragment's adapter and views after SampleCards.settle lets queries and the main
 * looper catch up. Preference changes, sort-dialog choices, search intents, the back key and
 * long-click deletes are each followed by a settle before anything is asserted. cardNames and
 * headers split the adapter's rows on card type 10, which the assertions treat as section headers,
 * so card order and section labels are checked separately. Each test leaves its activity in
 * controller for tearDown to destroy, and the theme test also clears AppCompat's static delegate
 * list before changing the night mode.
 */
package com.melrofen.digicard;

import static com.melrofen.digicard.SampleCards.clickInSheet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.melrofen.digicard.data.Contacts;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import app.listeners.CardUtils;

/**
 * The main screen from its start: SubApplication and MainActivity with the card list, through the
 * app's own code (Room database, CardListFragment, ContactsAdapter, the bottom sheet).
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private Application app;
    /**
     * Holds the running activity for tearDown. It is set to null when a test destroys the activity
     * itself, so tearDown does not destroy it twice.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // A live activity stays in AppCompat's static list of delegates, which outlasts the test
        // in Robolectric's shared sandbox: the next night-mode change would recreate it.
        if (controller != null) {
            // Steps follow the lifecycle order, since a resumed activity is paused and stopped
            // before it is destroyed.
            controller.pause().stop().destroy();
        }
    }

    private static List<String> cardNames(ContactsAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (Contacts c : adapter.contacts) {
            // Rows of card type 10 are the section headers in these assertions; every other row is
            // a card.
            if (c.getCardType() != 10) {
                names.add(c.getName());
            }
        }
        return names;
    }

    private static List<String> headers(ContactsAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (Contacts c : adapter.contacts) {
            if (c.getCardType() == 10) {
                names.add(c.getName());
            }
        }
        return names;
    }

    private void setPref(int key, String value) throws Exception {
        // commit writes synchronously, so the app sees the new value at once; settle then lets the
        // re-query and regrouping finish.
        CardUtils.getPreferences(app).edit().putString(app.getString(key), value).commit();
        SampleCards.settle(30);
    }

    @Test
    public void storedCardsAreListedInCardAndListViewSortedByEachOrderAndSearched() throws Exception {
        // The arguments line up with name, company, title, profession, group and time, as the sort
        // orders below show; Bea has no group.
        SampleCards.insert(app,
                SampleCards.card("Anna Berg", "Zeta", "Pilot", "Baker", "Work", 1000L),
                SampleCards.card("Carl Dahl", "Acme", "Chef", "Welder", "Family", 3000L),
                SampleCards.card("Bea Eng", "Mono", "Analyst", "Nurse", "", 2000L));

        controller = Robolectric.buildActivity(MainActivity.class).setup();
        SampleCards.settle(30);
        MainActivity activity = controller.get();
        CardListFragment fragment = (CardListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.cards_layout);
        assertNotNull(fragment);
        ContactsAdapter adapter = fragment.adapter;
        RecyclerView list = fragment.getView().findViewById(R.id.list);

        // Card view, sorted by name, with a header row per initial; the first section's label is
        // shown by the floating header above the list instead of a row.
        assertEquals(Arrays.asList("Anna Berg", "Bea Eng", "Carl Dahl"), cardNames(adapter));
        // With Anna first, the "A" section is the floating label rather than a row, so only B and
        // C appear as header rows.
        assertEquals(Arrays.asList("B", "C"), headers(adapter));
        TextView floating = fragment.getView().findViewById(R.id.header_layout).findViewById(R.id.header_text);
        assertEquals("A", floating.getText().toString());
        assertEquals(0, adapter.viewMode);
        // View type 0 is a card row in card mode; list mode below gives 100.
        assertEquals(0, adapter.getItemViewType(0));
        assertTrue(list.getChildCount() > 0);
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.empty_view_contacts).getVisibility());

        // Each sort order re-queries and regroups.
        setPref(R.string.pref_key_sort_order, "1");
        // Order 1 sorts newest first by time: 3000 (Carl), 2000 (Bea), then 1000 (Anna).
        assertEquals(Arrays.asList("Carl Dahl", "Bea Eng", "Anna Berg"), cardNames(adapter));
        setPref(R.string.pref_key_sort_order, "2");
        assertEquals(Arrays.asList("Carl Dahl", "Bea Eng", "Anna Berg"), cardNames(adapter));
        // Order 2 sorts by company: Acme, Mono, Zeta. "A" floats, leaving M and Z as rows.
        assertEquals(Arrays.asList("M", "Z"), headers(adapter));
        setPref(R.string.pref_key_sort_order, "3");
        // Order 3 sorts by title: Analyst, Chef, Pilot.
        assertEquals(Arrays.asList("Bea Eng", "Carl Dahl", "Anna Berg"), cardNames(adapter));
        setPref(R.string.pref_key_sort_order, "4");
        assertEquals(Arrays.asList("Anna Berg", "Bea Eng", "Carl Dahl"), cardNames(adapter));
        // Order 4 sorts by profession: Baker, Nurse, Welder. "B" floats, leaving N and W.
        assertEquals(Arrays.asList("N", "W"), headers(adapter));
        setPref(R.string.pref_key_sort_order, "5");
        // Cards without a group come last, under the no-group header.
        assertEquals(Arrays.asList("Carl Dahl", "Anna Berg", "Bea Eng"), cardNames(adapter));
        // "Family" is the floating label; "Work" and the no-group header are rows.
        assertEquals(Arrays.asList("Work", app.getString(R.string.no_group)), headers(adapter));
        // Back to name order, so the list-view checks run on the first layout.
        setPref(R.string.pref_key_sort_order, "0");

        // List view: every card row becomes a list row.
        setPref(R.string.pref_key_show_by, "1");
        assertEquals(1, adapter.viewMode);
        assertEquals(100, adapter.getItemViewType(0));
        assertTrue(list.getChildCount() > 0);
        assertTrue(list.getChildViewHolder(list.getChildAt(0)) instanceof ContactsAdapter.ListRowViewHolder);

        // A search from the search view arrives as ACTION_SEARCH.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "bea"));
        SampleCards.settle(30);
        assertEquals(Arrays.asList("Bea Eng"), cardNames(adapter));
        // searchActive is set by the search and shows the search-result bar.
        assertTrue(fragment.searchActive);
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.search_result_layout).getVisibility());
    }

    @Test
    public void aCardWithAnEmptyNameIsListedInListViewWithoutAnInitial() throws Exception {
        // A scan that reads no name stores the card with an empty one, and it has no logo.
        SampleCards.insert(app, SampleCards.card("", "Acme", "Chef", "Welder", "", 1000L));
        // Show-by "1" is saved before the activity starts, so the very first bind is in list view.
        CardUtils.getPreferences(app).edit().putString(app.getString(R.string.pref_key_show_by), "1").commit();

        controller = Robolectric.buildActivity(MainActivity.class).setup();
        SampleCards.settle(30);
        CardListFragment fragment = (CardListFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.cards_layout);
        RecyclerView list = fragment.getView().findViewById(R.id.list);
        ContactsAdapter.ListRowViewHolder row = (ContactsAdapter.ListRowViewHolder) list.getChildViewHolder(list.getChildAt(0));
        // The empty name leaves the initial text visible but empty rather than hidden.
        assertEquals(View.VISIBLE, row.logoText.getVisibility());
        assertEquals("", row.logoText.getText().toString());
        assertEquals("Chef", row.titleText.getText().toString());
    }

    @Test
    public void sortChoicesSearchAndDeletesObserveOneQueryAndSetTheLabelAboveTheList() throws Exception {
        SampleCards.insert(app,
                SampleCards.card("Anna Berg", "Zeta", "Pilot", "Baker", "Work", 1000L),
                SampleCards.card("Bea Eng", "Mono", "Engineer", "Nurse", "", 2000L),
                SampleCards.card("Carl Dahl", "Kilo", "Chef", "Welder", "Family", 3000L),
                SampleCards.card("Dora Falk", "Orbit", "Driver", "Tailor", "Work", 4000L));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        SampleCards.settle(30);
        MainActivity activity = controller.get();
        CardListFragment fragment = (CardListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.cards_layout);
        ContactsAdapter adapter = fragment.adapter;
        RecyclerView list = fragment.getView().findViewById(R.id.list);
        TextView label = fragment.getView().findViewById(R.id.header_text);
        // The view lifecycle's observer count is taken now so the end of the test can show that
        // sorts, a search and deletes add no observers.
        LifecycleRegistry viewLifecycle = (LifecycleRegistry) fragment.getViewLifecycleOwner().getLifecycle();
        int observers = viewLifecycle.getObserverCount();
        assertEquals("A", label.getText().toString());

        // Each choice of the sort dialog, as the menu opens it: the four rows stay on screen.
        String month = new SimpleDateFormat("MMMM, yyyy", Locale.getDefault()).format(new Date(4000L));
        // Each row is the expected floating label followed by the four names, looked up as
        // sorts[choice - 1].
        String[][] sorts = {
                {month, "Dora Falk", "Carl Dahl", "Bea Eng", "Anna Berg"},
                {"K", "Carl Dahl", "Bea Eng", "Dora Falk", "Anna Berg"},
                {"C", "Carl Dahl", "Dora Falk", "Bea Eng", "Anna Berg"},
                {"B", "Anna Berg", "Bea Eng", "Dora Falk", "Carl Dahl"},
                {"Family", "Carl Dahl", "Anna Berg", "Dora Falk", "Bea Eng"}};
        // Choice 2 runs last so the search and deletes below happen in company order: Kilo, Mono,
        // Orbit, Zeta.
        for (int choice : new int[] {1, 2, 3, 4, 5, 2}) {
            shadowOf(activity).clickMenuItem(R.id.sort_by);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
            SampleCards.settle(30);
            String[] expected = sorts[choice - 1];
            assertEquals(Arrays.asList(expected).subList(1, 5), cardNames(adapter));
            assertEquals(expected[0], label.getText().toString());
        }

        // A search and its cancel, then two deletes of the first card shown.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "bea"));
        SampleCards.settle(30);
        assertEquals(Arrays.asList("Bea Eng"), cardNames(adapter));
        // During the search the label shows Bea's company initial, from Mono.
        assertEquals("M", label.getText().toString());
        // The back key cancels the search and restores the full company-ordered list.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        SampleCards.settle(30);
        assertEquals(Arrays.asList("Carl Dahl", "Bea Eng", "Dora Falk", "Anna Berg"), cardNames(adapter));
        for (int i = 0; i < 2; i++) {
            // Position 0 is Carl (Kilo), then Bea (Mono). That leaves Dora (Orbit) with the
            // floating "O" and Anna (Zeta) under a "Z" row.
            list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
            shadowOf(activity).clickMenuItem(R.id.action_delete_card);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            SampleCards.settle(30);
        }
        assertEquals(Arrays.asList("Dora Falk", "Anna Berg"), cardNames(adapter));
        assertEquals(Arrays.asList("Z"), headers(adapter));
        assertEquals("O", label.getText().toString());
        // An unchanged count shows that every re-query reuses one observation.
        assertEquals(observers, viewLifecycle.getObserverCount());
    }

    /** A delete whose result arrives after the main screen has closed deletes the card and crashes nothing. */
    @Test
    public void deleteFinishingAfterTheScreenClosedDoesNotCrash() throws Exception {
        SampleCards.insert(app, SampleCards.card("Anna Berg", "Zeta", "Pilot", "Baker", "Work", 1000L));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        SampleCards.settle(30);
        MainActivity activity = controller.get();
        CardListFragment fragment = (CardListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.cards_layout);
        RecyclerView list = fragment.getView().findViewById(R.id.list);
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        shadowOf(activity).clickMenuItem(R.id.action_delete_card);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Destroying before the settle makes the delete's result arrive after the screen closed;
        // nulling controller keeps tearDown from destroying it again.
        controller.pause().stop().destroy();
        controller = null;
        SampleCards.settle(30);
        // The card is gone from the database even though no screen was left to show it.
        assertEquals(0, SampleCards.stored().size());
    }

    @Test
    public void themeChoiceAppliesAtStartAndTheSheetsThemeButtonReachesItsDialog() throws Exception {
        // Cleared first, so the night-mode change in onCreate recreates no activity from earlier
        // tests.
        forgetActivitiesOfEarlierTests();
        CardUtils.getPreferences(app).edit().putString(app.getString(R.string.pref_key_theme), "1").commit();
        // Rerunning the application's onCreate applies the saved theme "1", expected as
        // MODE_NIGHT_YES.
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        SampleCards.settle(30);
        // The mask keeps only the night bits of uiMode.
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);

        LinearLayout sheet = activity.findViewById(R.id.bottom_sheet);
        BottomSheetBehavior<LinearLayout> behavior = BottomSheetBehavior.from(sheet);
        // The sheet starts hidden, and the fab expands it below.
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, behavior.getState());

        activity.findViewById(R.id.fab_main).performClick();
        SampleCards.settle(30);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.getState());

        // The button only records its action and hides the sheet; the action runs once hidden.
        activity.findViewById(R.id.theme_button).performClick();
        SampleCards.settle(30);
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, behavior.getState());
        assertEquals(0, activity.pendingState);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.theme_title), shadowOf(dialog).getTitle().toString());

        // Item 2 is expected to switch to MODE_NIGHT_AUTO_BATTERY and save "2" as the theme
        // preference.
        shadowOf(dialog).clickOnItem(2);
        SampleCards.settle(5);
        assertEquals(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY, AppCompatDelegate.getDefaultNightMode());
        assertEquals("2", CardUtils.getPreferences(app).getString(app.getString(R.string.pref_key_theme), null));
    }

    @Test
    public void eachSheetButtonRunsItsActionOnceTheSheetHides() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        SampleCards.settle(10);

        // buttons and screens are parallel: each button must start the screen at the same index.
        int[] buttons = {R.id.settings_button, R.id.scan_button, R.id.rate_button, R.id.premium_button};
        Class<?>[] screens = {SettingsActivity.class, ScannerActivity.class, ReviewUsActivity.class, PremiumActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            clickInSheet(activity, buttons[i]);
            // getNextStartedActivity removes the intent it returns, so each iteration sees only
            // the activity its own button started.
            Intent started = shadowOf(activity).getNextStartedActivity();
            // The resource entry name labels a failure with the button that started nothing.
            assertNotNull(app.getResources().getResourceEntryName(buttons[i]), started);
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }

        // Create, with fewer than five cards: the create dialog, whose card entry opens the editor.
        clickInSheet(activity, R.id.create_profile_button);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.create), shadowOf(dialog).getTitle().toString());
        // The dialog's card entry is expected to start EditCardsActivity.
        dialog.findViewById(R.id.contact_text_view).performClick();
        assertEquals(EditCardsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        clickInSheet(activity, R.id.import_button);
        // The import button shows the sources sheet under the tag that ImportFlow also looks up.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("import_bottom_sheet") instanceof ImportBottomSheetFragment);
    }

    /**
     * Activities that earlier test classes left live in this sandbox stay in AppCompat's static
     * list of delegates; a change of the default night mode would recreate them (under other
     * tests' hosts). This test starts from none, as the app does.
     */
    private static void forgetActivitiesOfEarlierTests() throws Exception {
        // The private static field is read by reflection and emptied, forgetting every delegate
        // AppCompat still tracks.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((java.util.Collection<?>) delegates.get(null)).clear();
    }
}
