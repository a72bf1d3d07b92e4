/*
 * Bottom sheet that offers the premium upgrade. newInstance puts the option in the arguments and
 * the upgrade listener in a static field, and onCreate reads the option back. onCreateView reads
 * the discount settings from Firebase Remote Config and starts a BillingManager, whose
 * BillingListener queries subscription details once billing is ready. It also fills the texts for
 * option 0 (card limit) or option 5 (premium feature). All three upgrade buttons dismiss the
 * dialog and call the listener, and onDestroy ends the billing connection and cancels the timer
 * when they exist.
 */
package com.melrofen.digicard;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.listeners.CardUtils;
import app.listeners.InAppQueryRunnable;
import app.listeners.SkuDetailsListener2;

import java.util.List;

/**
 * PremiumBottomDialog
 * <p/>
 * Premium Bottom Dialog for Alert
 */

public class PremiumBottomDialog extends BottomSheetDialogFragment {

    // THIS CONTROLS WHETHER OR NOT THERE WILL BE A DISCOUNT
    public boolean discountEnabled;
    // DURATION IN DAYS OF THE DISCOUNT
    public int discountDays;
    // NORMAL PRICE DURATION IN DAYS
    public int normalPriceDays;

    // VARIABLES USED TO DETERMINE FUNCTION TO PERFORM
    public int option;

    // Listener for the user click on an upgrade button
    public static PremiumDialogListener upgradeListener;

    /**
     * Created in onCreateView only while an activity is attached, so it can stay null; onDestroy
     * and onBillingReady both check for that.
     */
    public BillingManager billing;

    // Listener for the user click on an upgrade button
    public interface PremiumDialogListener {
        void onUpgrade();
    }

    // Create the dialog for the given option
    public static PremiumBottomDialog newInstance(PremiumDialogListener listener, int opt) {
        PremiumBottomDialog fragment = new PremiumBottomDialog();
        Bundle args = new Bundle();
        // The option travels in the arguments bundle for onCreate to read back. The listener is
        // static, so it is shared by all instances and replaced by the latest newInstance call.
        args.putInt("opt", opt);
        fragment.setArguments(args);
        // Set upgrade listener
        upgradeListener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NORMAL, R.style.Theme_MaterialComponents_DayNight_BottomSheetDialog);

        // With no arguments, option stays 0 and the card-limit texts are used.
        if (getArguments() != null) {
            option = getArguments().getInt("opt");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.premium_bottom_layout, container, false);

        View upgradeButton = (LinearLayout) rootView.findViewById(R.id.upgrade_button);
        View upgradeButtonMonthly = (LinearLayout) rootView.findViewById(R.id.upgrade_button_monthly);
        View upgradeButtonYearly = (LinearLayout) rootView.findViewById(R.id.upgrade_button_yearly);
        AppCompatButton cancelButton = (AppCompatButton) rootView.findViewById(R.id.cancel_button);
        final View buttons = (LinearLayout) rootView.findViewById(R.id.buttons);
        final TextView titleText = (TextView) rootView.findViewById(R.id.title_text);
        final TextView infoTextView = (TextView) rootView.findViewById(R.id.info_text_view);
        final TextView infoText = (TextView) rootView.findViewById(R.id.info_text);

        if (getActivity() != null) {
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            // The Remote Config longs are narrowed to int and feed the discount check in
            // isDiscountActive.
            discountDays = (int) remoteConfig.getLong("discount_duration");
            discountEnabled = remoteConfig.getBoolean("discount_enabled");
            normalPriceDays = (int) remoteConfig.getLong("normal_price_duration");

            billing = new BillingManager(getActivity(), new BillingListener());

            // Shows the free allowance minus the saved cards, floored at 0. With the default
            // allowance of 50, 12 cards shows 38 and 53 cards shows 0.
            int numCards = CardUtils.getTotalCardNumber(getActivity());
            int freeCards = CardUtils.getPreferences(getActivity()).getInt(getString(R.string.free_card), 50);
            int value = freeCards - numCards;
            if (value < 0)
                value = 0;

            // Only options 0 and 5 change the layout; any other value keeps the inflated texts and
            // visibility.
            switch (option) {
                // The premium will be shown when the user ask to add more cards than allowed
                case 0: {
                    buttons.setVisibility(View.VISIBLE);
                    cancelButton.setText(getString(R.string.cancel));
                    titleText.setText(getString(R.string.add_more_cards));
                    infoTextView.setVisibility(View.VISIBLE);
                    infoTextView.setText(String.valueOf(value));
                    infoText.setText(getResources().getString(R.string.cards_save));
                    break;
                }
                case 5: {
                    buttons.setVisibility(View.VISIBLE);
                    cancelButton.setText(getString(R.string.cancel));
                    titleText.setText(getString(R.string.premium_feature));
                    infoTextView.setVisibility(View.GONE);
                    infoText.setText(getString(R.string.unlock_feature));
                    break;
                }
            }
        }

        // The three upgrade buttons behave alike. With no listener set, a tap does nothing, not
        // even dismiss.
        upgradeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (upgradeListener != null) {
                    // Dismiss the dialog
                    dismiss();

                    upgradeListener.onUpgrade();
                }
            }
        });

        upgradeButtonMonthly.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (upgradeListener != null) {
                    // Dismiss the dialog
                    dismiss();

                    upgradeListener.onUpgrade();
                }
            }
        });

        upgradeButtonYearly.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (upgradeListener != null) {
                    // Dismiss the dialog
                    dismiss();

                    upgradeListener.onUpgrade();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dismiss();
            }
        });

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both fields can be null here, for example when the dialog was destroyed before
        // onCreateView ran or without an activity, so each is checked first.
        if (billing != null)
            billing.endConnection();

        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    //-------- Timer ---------//
    // CountDownTimer
    public CountDownTimer countDownTimer = null;

    //-------- Make sure timer not expired ---------//
    public static boolean isDiscountActive(final PremiumBottomDialog dialog) {
        androidx.fragment.app.FragmentActivity activity = dialog.getActivity();
        if (activity == null)
            return false;

        // Stored discount timestamp
        long expireTime = CardUtils.getPreferences(dialog.getActivity()).getLong(dialog.getString(R.string.discount_remaining), 0);
        // The discount lasts discountDays days from the stored start time. With discountDays 3,
        // that is 3 × 86,400,000 = 259,200,000 ms, so a start at T stays active until just before
        // T + 259,200,000.
        long millies = System.currentTimeMillis();

        // Milliseconds in a day
        long conversionRate = 1000 * 1 * 60 * 60 * 24;
        // conversionRate is a long, so the product with discountDays is computed in long
        // arithmetic.
        long timereference = conversionRate * dialog.discountDays;
        long expectedLong = expireTime + timereference;

        // A stored 0 means no start time and gives false. The discount also needs discountEnabled
        // from Remote Config, and a detached dialog returns false earlier.
        return dialog.discountEnabled && (expireTime != 0 && millies < expectedLong);
    }

    //-------- Billing Listener For Callback After Fetching Items ---------//
    public final class BillingListener implements BillingManager.BillingCallbacks {

        /**
         * Runs once the billing client is ready. It asks for subscription details, handing
         * queryRunnable to SkuDetailsListener2, and then runs queryRunnable directly.
         */
        @Override
        public void onBillingReady() {
            final PremiumBottomDialog dialog = PremiumBottomDialog.this;

            List<String> skuList = BillingManager.getSkuList(BillingClient.SkuType.SUBS);

            final InAppQueryRunnable queryRunnable = new InAppQueryRunnable(dialog);

            // Only query when the billing manager exists
            if (dialog.billing != null) {
                dialog.billing.querySkuDetails(BillingClient.SkuType.SUBS, skuList, new SkuDetailsListener2(dialog, queryRunnable));
            }

            // This runs on every ready callback, even when billing is null and no query was sent.
            queryRunnable.run();
        }


        // Not used
        @Override
        public void onPurchasesUpdated(List<Purchase> purchases) {
        }
    }
}
