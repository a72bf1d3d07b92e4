package com.melrofen.digicard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.listeners.CardUtils;
import billing.PlayStoreStandIn;

/**
 * The premium screen against the billing stand-in: unpaid by default (products listed, a purchase
 * comes back cancelled, premium stays off); set to paid here, a lifetime purchase turns it on.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumBillingTest {
    private ActivityController<PremiumActivity> controller;

    @Before
    public void setUp() {
        PlayStoreStandIn.reset();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        PlayStoreStandIn.reset();
    }

    private PremiumActivity open() {
        controller = Robolectric.buildActivity(PremiumActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private boolean isPremium() {
        return CardUtils.getPreferences(RuntimeEnvironment.getApplication()).getBoolean("is_premium", false);
    }

    @Test
    public void unpaidStoreListsProductsAndLeavesPremiumOff() {
        PremiumActivity activity = open();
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
    }

    @Test
    public void paidStorePurchaseTurnsPremiumOn() {
        PlayStoreStandIn.paid = true;
        PremiumActivity activity = open();
        assertFalse(isPremium());

        activity.findViewById(R.id.buy_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(isPremium());
        assertEquals(1, activity.membershipType);
        assertEquals(activity.getString(R.string.member_life_time),
                ((TextView) activity.findViewById(R.id.status_member)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.block_premium).getVisibility());
    }
}
