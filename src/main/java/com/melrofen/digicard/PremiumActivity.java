/*
 * Shows the membership screen and keeps its labels, buy buttons and the saved "is_premium" flag in
 * line with Play billing purchases. onCreate resets membership state, reads the discount and price
 * durations from Firebase Remote Config, hides the confirmation sheet and creates a BillingManager
 * whose callbacks go to BillingListener. When billing is ready, the listener asks for subscription
 * product details. When purchases arrive, it picks the membership type from each purchase's first
 * SKU, rewires the monthly and yearly buttons and stores the result in preferences. The bottom
 * sheet confirming membership opens only when the stored flag was false before and a membership is
 * now found.
 */
package com.melrofen.digicard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.android.billingclient.api.Purchase;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.listeners.CardUtils;
import app.listeners.InAppProductsRunnable;
import app.listeners.SkuDetailsListener;

import java.util.List;

public class PremiumActivity extends AppCompatActivity {
    /**
     * Only onPurchasesUpdated sets this to true; it starts false in onCreate, so a purchase list
     * with no matching SKU saves false.
     */
    public boolean isMember;
    /**
     * Preference default meaning that no discount start time has been stored.
     */
    private static final int NO_DISCOUNT = 0;
    public BillingManager billingManager;
    /**
     * 0 before any purchase is read, 1 for lifetime ("premium" or "premium_star"), 2 for monthly
     * and 3 for yearly.
     */
    public int membershipType;
    public boolean monthlyAutoRenew;
    public boolean yearlyAutoRenew;
    /**
     * Whole days, read from the Remote Config key "discount_duration" and cast from long to int.
     */
    public int discountDays;
    public boolean discountEnabled;
    /**
     * The "is_premium" preference as read in onCreate, before this screen's own purchase check.
     */
    public boolean wasPremium;
    /**
     * Cancelled in onDestroy when it has been set.
     */
    public CountDownTimer discountTimer;
    public int normalPriceDays;

    public PremiumActivity() {
        membershipType = 0;
        discountTimer = null;
    }

    public final class BillingListener implements BillingManager.BillingCallbacks {

        @Override
        public final void onBillingReady() {
            // Passes the subscription SKU list to querySkuDetails, with the results handled by
            // SkuDetailsListener together with InAppProductsRunnable.
            List skuList = BillingManager.getSkuList("subs");
            PremiumActivity.this.billingManager.querySkuDetails("subs", skuList, new SkuDetailsListener(PremiumActivity.this, new InAppProductsRunnable(PremiumActivity.this)));
        }

        @Override
        public final void onPurchasesUpdated(List<Purchase> purchaseList) {
            // Starts from the basic label each time, so a list with no membership purchase ends
            // showing basic.
            TextView statusMember = findViewById(R.id.status_member);
            statusMember.setText(getString(R.string.member_basic));
            boolean membershipPurchased = false;
            // If lifetime premium membership is available it overrides other subscriptions
            for (Purchase purchase : purchaseList) {
                // Only the first SKU of each purchase is compared, so a purchase holding several
                // products is classified by its first one.
                boolean purchasePremium = "premium".equals(purchase.getSkus().get(0));
                boolean starPremium = "premium_star".equals(purchase.getSkus().get(0));

                // A lifetime purchase sets membershipPurchased, which keeps later monthly or
                // yearly purchases from replacing the status label; membershipType still ends as
                // the type of the last matching purchase, so lifetime followed by monthly gives 2.
                if (purchasePremium || starPremium) {
                    PremiumActivity.this.isMember = true;
                    PremiumActivity.this.membershipType = 1;
                    statusMember.setText(getString(R.string.member_life_time));
                    membershipPurchased = true;
                } else if ("premium_monthly".equals(purchase.getSkus().get(0))) {
                    PremiumActivity.this.isMember = true;
                    PremiumActivity.this.membershipType = 2;
                    // Auto-renew decides the button: a renewing subscription shows "cancel" and a
                    // cancelled one shows "subscribe", and both open the monthly subscription deep
                    // link.
                    monthlyAutoRenew = purchase.isAutoRenewing();
                    AppCompatButton monthlyBuyButton = PremiumActivity.this.findViewById(R.id.buy_button_monthly);
                    if (monthlyAutoRenew) {
                        monthlyBuyButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                openLink(PremiumActivity.this, getString(R.string.subscription_deep_link_monthly));
                            }
                        });
                        monthlyBuyButton.setText(getString(R.string.cancel));
                        if (!membershipPurchased)
                            statusMember.setText(getString(R.string.member_monthly));
                    } else {
                        monthlyBuyButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                openLink(PremiumActivity.this, getString(R.string.subscription_deep_link_monthly));
                            }
                        });
                        monthlyBuyButton.setText(getString(R.string.subscribe));
                        // The label is the monthly name, then " - ", then the cancelled text.
                        String monthCancelled = getString(R.string.member_monthly) + " - "
                                + getString(R.string.cancelled);
                        if (!membershipPurchased)
                            statusMember.setText(monthCancelled);

                    }
                } else if ("premium_yearly".equals(purchase.getSkus().get(0))) {
                    PremiumActivity.this.isMember = true;
                    PremiumActivity.this.membershipType = 3;
                    AppCompatButton yearlyBuyButton = findViewById(R.id.buy_button_yearly);
                    // Handled the same way as monthly, using the yearly button, labels and deep
                    // link.
                    yearlyAutoRenew = purchase.isAutoRenewing();
                    if (yearlyAutoRenew) {
                        yearlyBuyButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                openLink(PremiumActivity.this, getString(R.string.subscription_deep_link_yearly));
                            }
                        });
                        yearlyBuyButton.setText(getString(R.string.cancel));
                        if (!membershipPurchased)
                            statusMember.setText(getString(R.string.member_yearly));
                    } else {
                        yearlyBuyButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                openLink(PremiumActivity.this, getString(R.string.subscription_deep_link_yearly));
                            }
                        });
                        yearlyBuyButton.setText(getString(R.string.subscribe));
                        String yearlyCancelled = getString(R.string.member_yearly) + " - "
                                + getString(R.string.cancelled);
                        if (!membershipPurchased)
                            statusMember.setText(yearlyCancelled);
                    }
                }
            }

            // The confirmation sheet appears only on the change from not premium to premium, not
            // on every visit by an existing member.
            if (!wasPremium && isMember)
                PremiumActivity.this.showMembershipSheet(true);

            // update premium flag
            Context context = PremiumActivity.this;
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            SharedPreferences.Editor preferenceEditor = CardUtils.getPreferences(context).edit();
            preferenceEditor.putBoolean("is_premium", isMember);
            preferenceEditor.apply();
        }
    }

    /**
     * Treats the stored preference as the discount start time in milliseconds, with the discount
     * running for discountDays after it. For example, discountDays 3 adds 259,200,000 ms, so a
     * start of 1,000,000,000,000 stays active until just before 1,000,259,200,000. The result is
     * false when the discount is disabled in Remote Config or no start time was stored.
     */
    public static boolean isDiscountActive(PremiumActivity instance) {
        String key = instance.getString(R.string.discount_remaining);
        long discountRemaining = CardUtils.getPreferences(instance).getLong(key, NO_DISCOUNT);
        // The 24L makes the product a long; in int arithmetic, any duration over 24 days would
        // overflow.
        long durationMilliseconds = instance.discountDays * 24L * 60 * 60 * 1000;
        long systemMilliseconds = System.currentTimeMillis();
        long milliSecondsUntil = discountRemaining + durationMilliseconds;
        return instance.discountEnabled && discountRemaining != NO_DISCOUNT && systemMilliseconds < milliSecondsUntil;
    }

    /**
     * Starts the VIEW intent only when some activity can handle it, so a missing handler does
     * nothing instead of throwing ActivityNotFoundException.
     */
    public static void openLink(PremiumActivity instance, String link) {
        Intent webIntent = new Intent("android.intent.action.VIEW");
        webIntent.setData(Uri.parse(link));
        if (webIntent.resolveActivity(instance.getPackageManager()) != null) {
            instance.startActivity(webIntent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);
        // Proactively set membership status to false which can be verified by BillingManager
        // in the case of lifetime purchase.
        isMember = false;
        FirebaseRemoteConfig rc = FirebaseRemoteConfig.getInstance();
        // Monthly and yearly auto renew status is unknown at first
        monthlyAutoRenew = false;
        yearlyAutoRenew = false;
        // Remote Config getters return the last activated values or the static defaults, so these
        // can be 0 or false before any fetch is activated.
        discountDays = (int) rc.getLong("discount_duration");
        discountEnabled = rc.getBoolean("discount_enabled");
        normalPriceDays = (int) rc.getLong("normal_price_duration");
        // Called with false so that the sheet starts hidden and the OK button listener is
        // attached.
        showMembershipSheet(false);
        // Connect to billing api and lift off
        billingManager = new BillingManager(this, new BillingListener());
        wasPremium = CardUtils.getPreferences(this).getBoolean("is_premium", false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (billingManager != null) {
            // Closes the connection held by this screen's BillingManager.
            billingManager.endConnection();
        }
        if (discountTimer != null) {
            discountTimer.cancel();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // If the home button is pressed, close this screen
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (billingManager != null && billingManager.connectionState == 0) {
            billingManager.startConnection();
        }
    }

    /**
     * Looks up the sheet views and reattaches the OK listener on every call, so it works both from
     * onCreate and later from the billing callback.
     */
    public final void showMembershipSheet(boolean show) {
        LinearLayout membershipSheetLayout = findViewById(R.id.premium_bottom_layout);
        BottomSheetBehavior<LinearLayout> sheetBehavior = BottomSheetBehavior.from(membershipSheetLayout);
        View blackoutView = findViewById(R.id.block_premium);
        TextView membershipStatusTextView = findViewById(R.id.membership_status);

        AppCompatButton okButton = findViewById(R.id.ok_button);
        // OK hides the blackout view and the sheet, and for a lifetime member it also closes the
        // screen.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                blackoutView.setVisibility(View.GONE);
                sheetBehavior.setHideable(true);
                sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                if (PremiumActivity.this.membershipType == 1) {
                    finish();
                }
            }
        });

        if (show) {
            // Types outside 1 to 3, such as 0, leave the status text unchanged but still expand
            // the sheet.
            switch (membershipType) {
                case 1:
                    membershipStatusTextView.setText(getString(R.string.member_life_time));
                    break;
                case 2:
                    membershipStatusTextView.setText(getString(R.string.member_monthly));
                    break;
                case 3:
                    membershipStatusTextView.setText(getString(R.string.member_yearly));
                    break;
            }
            blackoutView.setVisibility(View.VISIBLE);
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            // Hideable has to be true before STATE_HIDDEN is set, because BottomSheetBehavior does
            // not accept the hidden state otherwise.
            sheetBehavior.setHideable(true);
            blackoutView.setVisibility(View.GONE);
            sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }
}
