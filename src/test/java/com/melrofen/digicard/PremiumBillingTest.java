package com.melrofen.digicard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.melrofen.digicard.data.ProconRoomDatabase;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.listeners.CardUtils;
import app.listeners.PromotionCodeBottomDialog;
import billing.PlayStoreStandIn;

/**
 * The premium screen against the billing stand-in: unpaid by default (reached from the main
 * sheet's premium dialog and from settings, products listed, a purchase comes back cancelled,
 * premium and the free limit stay as they were); set to paid here, a lifetime purchase turns it on
 * and the main screen drops its premium and promotion buttons. The promotion dialog follows its
 * timing preferences and Remote Config's defaults.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumBillingTest {
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        PlayStoreStandIn.reset();
        ProconRoomDatabase.closeDatabase();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) controller.pause().stop().destroy();
        PlayStoreStandIn.reset();
        ProconRoomDatabase.closeDatabase();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        SampleCards.settle(30);
        return controller.get();
    }

    private boolean isPremium() {
        return CardUtils.getPreferences(app).getBoolean("is_premium", false);
    }

    /** Opens the main sheet from the fab, clicks one of its buttons and lets the sheet hide. */
    private static void clickInSheet(MainActivity activity, int button) {
        activity.findViewById(R.id.fab_main).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static PremiumBottomDialog premiumDialog(MainActivity main) {
        return (PremiumBottomDialog) main.getSupportFragmentManager().findFragmentByTag("premium_bottom_dialog");
    }

    @Test
    public void freeLimitLeadsThroughThePremiumDialogToAnUnpaidStoreThatLeavesPremiumOffAndTheLimit() throws Exception {
        SampleCards.insert(app, SampleCards.card("Anna Berg", "Zeta", "Pilot", "Baker", "", 1000L),
                SampleCards.card("Bea Eng", "Mono", "Analyst", "Nurse", "", 2000L),
                SampleCards.card("Carl Dahl", "Acme", "Chef", "Welder", "", 3000L),
                SampleCards.card("Dana Falk", "Omni", "Judge", "Clerk", "", 4000L),
                SampleCards.card("Emil Gray", "Vela", "Tutor", "Smith", "", 5000L));
        // The app's count of cards saved so far, at the free limit (50).
        CardUtils.getPreferences(app).edit().putInt("total_card_number", 50).commit();
        MainActivity main = open(MainActivity.class, null);

        clickInSheet(main, R.id.create_profile_button);
        SampleCards.settle(10);
        assertNull(shadowOf(main).getNextStartedActivity());
        PremiumBottomDialog dialog = premiumDialog(main);
        View sheet = dialog.getView();
        assertEquals(app.getString(R.string.add_more_cards), ((TextView) sheet.findViewById(R.id.title_text)).getText().toString());
        assertEquals("0", ((TextView) sheet.findViewById(R.id.info_text_view)).getText().toString());
        assertEquals("€9.99", ((TextView) sheet.findViewById(R.id.price)).getText().toString());
        assertEquals("€1.99", ((TextView) sheet.findViewById(R.id.price_monthly)).getText().toString());

        sheet.findViewById(R.id.upgrade_button).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), started.getComponent().getClassName());
        PremiumActivity activity = open(PremiumActivity.class, started);
        assertEquals("€9.99", ((TextView) activity.findViewById(R.id.price)).getText().toString());
        assertEquals("€1.99", ((TextView) activity.findViewById(R.id.price_monthly)).getText().toString());
        assertEquals("€14.99", ((TextView) activity.findViewById(R.id.price_yearly)).getText().toString());

        activity.findViewById(R.id.buy_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.buy_button_yearly).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(isPremium());
        assertFalse(activity.isMember);
        assertEquals(activity.getString(R.string.member_basic),
                ((TextView) activity.findViewById(R.id.status_member)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.block_premium).getVisibility());

        // Back on the main screen the free limit still holds.
        SampleCards.settle(10);
        assertNull(premiumDialog(main));
        clickInSheet(main, R.id.create_profile_button);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNotNull(premiumDialog(main));
    }

    @Test
    public void settingsPremiumEntryOpensThePremiumScreen() throws Exception {
        SettingsActivity settings = open(SettingsActivity.class, null);
        SettingsFragment fragment = (SettingsFragment) settings.getSupportFragmentManager().findFragmentById(android.R.id.content);
        fragment.findPreference(app.getString(R.string.pref_key_premium)).performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void paidStorePurchaseTurnsPremiumOnAndRemovesThePremiumAndPromotionButtons() throws Exception {
        PlayStoreStandIn.paid = true;
        PremiumActivity activity = open(PremiumActivity.class, null);
        assertFalse(isPremium());

        activity.findViewById(R.id.buy_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(isPremium());
        assertEquals(1, activity.membershipType);
        assertEquals(activity.getString(R.string.member_life_time),
                ((TextView) activity.findViewById(R.id.status_member)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.block_premium).getVisibility());

        // The main screen's billing reports the owned purchase: both buttons leave its sheet.
        MainActivity main = open(MainActivity.class, null);
        assertNull(main.findViewById(R.id.premium_button));
        assertNull(main.findViewById(R.id.promotion_button));
        assertEquals(main.getString(R.string.member_life_time),
                ((TextView) main.findViewById(R.id.membership_status_main)).getText().toString());
        assertTrue(isPremium());
    }

    @Test
    public void promotionDialogShowsWhileItsOfferRunsAtMostOnceADayAndNotAfterIt() throws Exception {
        SharedPreferences prefs = CardUtils.getPreferences(app);
        long now = System.currentTimeMillis();
        // An offer that started a day ago: Remote Config's promotion_duration (3 days) leaves 2.
        prefs.edit().putLong(app.getString(R.string.last_time_offer_code), now - DAY).commit();
        SampleCards.insert(app, SampleCards.card("Anna Berg", "Zeta", "Pilot", "Baker", "", 1000L),
                SampleCards.card("Bea Eng", "Mono", "Analyst", "Nurse", "", 2000L),
                SampleCards.card("Carl Dahl", "Acme", "Chef", "Welder", "", 3000L));
        MainActivity main = open(MainActivity.class, null);

        PromotionCodeBottomDialog shown = (PromotionCodeBottomDialog) main.getSupportFragmentManager()
                .findFragmentByTag("promotion_bottom_dialog");
        assertNotNull(shown);
        // The countdown shows the 2 days left (less the seconds the test's clock has moved on).
        String left = ((TextView) shown.getView().findViewById(R.id.offer_end)).getText().toString();
        assertTrue(left, left.matches("48 hours 00 min 00 sec|47 hours 5\\d min \\d\\d sec"));
        assertTrue(prefs.getLong(app.getString(R.string.promotion_once_a_day), 0) >= now);

        // Not again the same day; the next day not with two cards or fewer, but with three.
        shown.dismiss();
        main.onContactCountChanged(3);
        SampleCards.settle(5);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("promotion_bottom_dialog"));
        prefs.edit().putLong(app.getString(R.string.promotion_once_a_day), now - DAY - 1).commit();
        main.onContactCountChanged(2);
        SampleCards.settle(5);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("promotion_bottom_dialog"));
        main.onContactCountChanged(3);
        SampleCards.settle(5);
        shown = (PromotionCodeBottomDialog) main.getSupportFragmentManager().findFragmentByTag("promotion_bottom_dialog");
        assertNotNull(shown);
        assertNotNull(main.findViewById(R.id.promotion_button));
        shown.dismiss();

        // Once the offer is over, Remote Config's show_promotion (false) decides: the button goes
        // and normal_duration (2 days) of waiting starts.
        prefs.edit().putLong(app.getString(R.string.last_time_offer_code), now - 3 * DAY - 1)
                .putLong(app.getString(R.string.promotion_once_a_day), now - 2 * DAY).commit();
        main.onContactCountChanged(3);
        SampleCards.settle(5);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("promotion_bottom_dialog"));
        assertNull(main.findViewById(R.id.promotion_button));
        assertEquals(0, prefs.getLong(app.getString(R.string.last_time_offer_code), -1));
        long waitEnd = prefs.getLong(app.getString(R.string.wait_two_days), 0);
        assertTrue(waitEnd >= now + 2 * DAY && waitEnd <= System.currentTimeMillis() + 2 * DAY);
    }
}
