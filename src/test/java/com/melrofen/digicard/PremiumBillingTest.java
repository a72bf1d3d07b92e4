package com.melrofen.digicard;

import static com.melrofen.digicard.SampleCards.clickInSheet;
import static com.melrofen.digicard.SampleCards.closeActivities;
import static com.melrofen.digicard.SampleCards.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.listeners.CardUtils;
import app.listeners.PromotionCodeBottomDialog;

/**
 * The premium screen against the billing stand-in: unpaid by default (reached from the main
 * sheet's premium dialog, products listed, a purchase comes back cancelled,
 * premium and the free limit stay as they were); set to paid (SampleCards.PaidPlayStore), a lifetime purchase turns it on
 * and the main screen drops its premium and promotion buttons. The promotion dialog follows its
 * timing preferences and Remote Config's defaults. The store's currency sets the cloud OCR flag from
 * the start; subscriptions show their status; a discount that Remote Config turns on counts down
 * and then sells the full-price product; the import sheet's premium sources send a free user to
 * the premium sheet, the phone source doesn't.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumBillingTest {
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private static final long TEN_MINUTES = 10 * 60 * 1000L;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        closeActivities();
    }

    private boolean isPremium() {
        return CardUtils.getPreferences(app).getBoolean("is_premium", false);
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
        // From the start, CloudOcrSkuListener finds the store's currency (EUR) in cloud_countries.
        assertTrue(CardUtils.getPreferences(app).getBoolean(app.getString(R.string.is_cloud_ocr), false));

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
        // Cloud OCR users are offered no lifetime product.
        assertEquals(View.GONE, activity.findViewById(R.id.premium_life_time).getVisibility());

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
    public void paidStorePurchaseTurnsPremiumOnAndRemovesThePremiumAndPromotionButtons() throws Exception {
        SampleCards.PaidPlayStore.paid = true;
        PremiumActivity activity = open(PremiumActivity.class, null);
        assertFalse(isPremium());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.premium_life_time).getVisibility());

        activity.findViewById(R.id.buy_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(isPremium());
        assertEquals(1, activity.membershipType);
        assertEquals(activity.getString(R.string.member_life_time),
                ((TextView) activity.findViewById(R.id.status_member)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.block_premium).getVisibility());
        // A lifetime member's OK closes the screen.
        activity.findViewById(R.id.ok_button).performClick();
        assertTrue(activity.isFinishing());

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

    @Test
    public void monthlySubscriptionShowsItsStatusAndTurnsTheYearlyButtonIntoACancelNotice() throws Exception {
        SampleCards.PaidPlayStore.paid = true;
        PremiumActivity activity = open(PremiumActivity.class, null);

        activity.findViewById(R.id.buy_button_monthly).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(isPremium());
        assertEquals(2, activity.membershipType);
        String monthly = activity.getString(R.string.member_monthly);
        assertEquals(monthly, ((TextView) activity.findViewById(R.id.status_member)).getText().toString());
        assertEquals(monthly, ((TextView) activity.findViewById(R.id.membership_status)).getText().toString());
        assertEquals(activity.getString(R.string.cancel), ((TextView) activity.findViewById(R.id.buy_button_monthly)).getText().toString());

        // While the monthly plan renews, the yearly and lifetime buttons only tell to cancel it.
        activity.findViewById(R.id.buy_button_yearly).performClick();
        assertEquals(activity.getString(R.string.cancel_monthly), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        activity.findViewById(R.id.buy_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.cancel_monthly), ShadowToast.getTextOfLatestToast());
        assertEquals(monthly, ((TextView) activity.findViewById(R.id.status_member)).getText().toString());
        // A subscriber's OK leaves the screen open.
        activity.findViewById(R.id.ok_button).performClick();
        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, activity.findViewById(R.id.block_premium).getVisibility());
    }

    @Test
    public void remoteConfigDiscountCountsDownAndThenSellsTheFullPriceProduct() throws Exception {
        // The app's defaults (as MainActivity sets them at start), with the discount turned on.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults);
        FirebaseRemoteConfig.served.put("discount_enabled", "true");
        SharedPreferences prefs = CardUtils.getPreferences(app);
        String start = app.getString(R.string.discount_remaining);
        String offerEnds = app.getString(R.string.offer_end) + " ";

        // A cycle (discount_duration 3 days + normal_price_duration 2) that is over starts anew now.
        long now = System.currentTimeMillis();
        prefs.edit().putLong(start, now - 6 * DAY).commit();
        PremiumActivity activity = open(PremiumActivity.class, null);
        assertTrue(prefs.getLong(start, 0) >= now);
        assertEquals("€6.99", ((TextView) activity.findViewById(R.id.price)).getText().toString());
        assertEquals("€9.99", ((TextView) activity.findViewById(R.id.price_old)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.old_price_frame).getVisibility());
        String left = ((TextView) activity.findViewById(R.id.discount_end)).getText().toString();
        assertTrue(left, left.matches(offerEnds + "(72 hours 00 min 00|71 hours 59 min 5\\d) sec"));

        // A discount with ten minutes left counts down from what was left when the screen started it
        // (at most the wall-clock and looper time that opening took has gone), then ends: the full
        // price and premium_star are sold.
        long set = System.currentTimeMillis();
        long looper = SystemClock.elapsedRealtime();
        prefs.edit().putLong(start, set - 3 * DAY + TEN_MINUTES).commit();
        activity = open(PremiumActivity.class, null);
        long taken = System.currentTimeMillis() - set + SystemClock.elapsedRealtime() - looper;
        left = ((TextView) activity.findViewById(R.id.discount_end)).getText().toString();
        Matcher shown = Pattern.compile(offerEnds + "(\\d\\d) min (\\d\\d) sec").matcher(left);
        assertTrue(left, shown.matches());
        long shownMillis = (Integer.parseInt(shown.group(1)) * 60 + Integer.parseInt(shown.group(2))) * 1000L;
        assertTrue(left + ", " + taken + " ms after", shownMillis <= TEN_MINUTES && shownMillis > TEN_MINUTES - taken - 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TEN_MINUTES));
        assertEquals("€9.99", ((TextView) activity.findViewById(R.id.price)).getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.discount_end).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.old_price_frame).getVisibility());

        SampleCards.PaidPlayStore.paid = true;
        activity.findViewById(R.id.buy_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(isPremium());
    }

    @Test
    public void importSheetSendsAFreeUserToThePremiumSheetFromEverySource() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        String premiumFeature = app.getString(R.string.premium_feature);
        for (int source : new int[]{R.id.device_contact_button, R.id.google_contacts_button, R.id.outlook_button, R.id.salesforce_button}) {
            clickInSheet(main, R.id.import_button);
            Fragment sheet = main.getSupportFragmentManager().findFragmentByTag("import_bottom_sheet");
            sheet.getView().findViewById(source).performClick();
            SampleCards.settle(2);
            assertNull(main.getSupportFragmentManager().findFragmentByTag("import_bottom_sheet"));
            PremiumBottomDialog dialog = premiumDialog(main);
            assertEquals(premiumFeature, ((TextView) dialog.getView().findViewById(R.id.title_text)).getText().toString());
            dialog.getView().findViewById(R.id.cancel_button).performClick();
            SampleCards.settle(2);
        }
        // Its upgrade button opens the premium screen.
        clickInSheet(main, R.id.import_button);
        main.getSupportFragmentManager().findFragmentByTag("import_bottom_sheet").getView()
                .findViewById(R.id.outlook_button).performClick();
        SampleCards.settle(2);
        premiumDialog(main).getView().findViewById(R.id.upgrade_button).performClick();
        assertEquals(PremiumActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
