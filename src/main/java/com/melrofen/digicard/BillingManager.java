package com.melrofen.digicard;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import billing.PlayStoreStandIn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Google Play Billing for the premium screens: connects on creation, reports the owned purchases
 * to its BillingCallbacks (which store is_premium), queries SKU details and launches purchases.
 */
public class BillingManager implements PurchasesUpdatedListener {
    private static final String TAG = "BillingManager";

    /** Values of BillingClient.ConnectionState: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int connectionState = BillingClient.ConnectionState.DISCONNECTED;

    private final Activity activity;
    private final BillingCallbacks callbacks;
    private final BillingClient billingClient;

    /** Told when the connection is ready and whenever the owned purchases change. */
    public interface BillingCallbacks {
        void onBillingReady();

        void onPurchasesUpdated(List<Purchase> purchases);
    }

    public BillingManager(Activity activity, BillingCallbacks callbacks) {
        this.activity = activity;
        this.callbacks = callbacks;
        // The Play Store can't be reached in this build: the store is the stand-in in stubs/. With
        // the Play Store this is BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build().
        this.billingClient = new PlayStoreStandIn(this);
        startConnection();
    }

    /** The product ids of a SKU type: lifetime products for "inapp", subscriptions for "subs". */
    public static List<String> getSkuList(String type) {
        if (BillingClient.SkuType.SUBS.equals(type)) {
            return new ArrayList<>(Arrays.asList("premium_monthly", "premium_yearly"));
        }
        return new ArrayList<>(Arrays.asList("premium", "premium_star"));
    }

    /** Connects; when ready, tells the callbacks and reports the owned purchases. */
    public void startConnection() {
        connectionState = BillingClient.ConnectionState.CONNECTING;
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    connectionState = BillingClient.ConnectionState.CONNECTED;
                    callbacks.onBillingReady();
                    queryPurchases();
                } else {
                    Log.w(TAG, "Billing setup failed: " + billingResult.getDebugMessage());
                    connectionState = BillingClient.ConnectionState.DISCONNECTED;
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                connectionState = BillingClient.ConnectionState.DISCONNECTED;
            }
        });
    }

    public void endConnection() {
        billingClient.endConnection();
        connectionState = BillingClient.ConnectionState.CLOSED;
    }

    /** Owned lifetime products and subscriptions together, reported as one purchase update. */
    public void queryPurchases() {
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (inappResult, inapp) -> {
            if (inappResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                Log.w(TAG, "Purchase query failed: " + inappResult.getDebugMessage());
                return;
            }
            billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (subsResult, subs) -> {
                List<Purchase> all = new ArrayList<>(inapp);
                if (subsResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    all.addAll(subs);
                }
                onPurchasesUpdated(subsResult, all);
            });
        });
    }

    public void querySkuDetails(String type, List<String> skuList, SkuDetailsResponseListener listener) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(type).build();
        billingClient.querySkuDetailsAsync(params, listener);
    }

    public void launchPurchaseFlow(SkuDetails skuDetails) {
        BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        BillingResult result = billingClient.launchBillingFlow(activity, params);
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.w(TAG, "Purchase flow failed: " + result.getDebugMessage());
        }
    }

    /**
     * Purchases from a purchase flow or the owned-purchase query. Only completed purchases are
     * passed on (pending ones grant nothing yet); new ones are acknowledged. A cancelled or failed
     * flow changes nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            Log.i(TAG, "Purchase update without purchases, code " + billingResult.getResponseCode());
            return;
        }
        List<Purchase> completed = new ArrayList<>();
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;
            completed.add(purchase);
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build();
                billingClient.acknowledgePurchase(params, result -> {
                    if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        Log.w(TAG, "Acknowledge failed: " + result.getDebugMessage());
                    }
                });
            }
        }
        callbacks.onPurchasesUpdated(completed);
    }
}
