package com.melrofen.digicard;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.DataConverter;
import com.melrofen.digicard.data.ProconViewModel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Accessor;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import billing.PlayStoreStandIn;
import executors.TaskRunnerHolder;

/**
 * Cards as the editor stores them (first design: fonts, styles and seven colours; one category
 * with one phone), inserted through the app's own view model, a wait for the app's background
 * work, and the store that a test sets to paid. Used by StartApp and the tests.
 */
final class SampleCards {
    private SampleCards() {
    }

    /** A text card (type 0) with the first design's fonts, styles and colours. */
    static Contacts card(String name, String company, String title, String profession, String group, long createDate) {
        Contacts c = new Contacts();
        c.setName(name);
        c.setCompany(company);
        c.setTitle(title);
        c.setProfession(profession);
        c.setPersonGroup(group);
        c.setCreateDate(createDate);
        c.setCardType(0);
        c.setCardFonts(DataConverter.convertListToString(Arrays.asList("sans-serif", "sans-serif", "sans-serif", "sans-serif-condensed")));
        c.setCardTextStyle(DataConverter.convertListToString(Arrays.asList(String.valueOf(Typeface.BOLD),
                String.valueOf(Typeface.NORMAL), String.valueOf(Typeface.NORMAL), String.valueOf(Typeface.NORMAL))));
        c.setCardColors(DataConverter.convertListToString(Arrays.asList(
                String.valueOf(Color.parseColor("#EEEEEE")), String.valueOf(Color.parseColor("#455A64")),
                String.valueOf(Color.parseColor("#424242")), String.valueOf(Color.parseColor("#212121")),
                String.valueOf(Color.parseColor("#757575")), String.valueOf(Color.parseColor("#757575")),
                String.valueOf(Color.parseColor("#757575")))));
        // One category (office, flag 0) holding one phone and no fax or address.
        c.setCategoryNumber(1);
        c.setCategory("0");
        c.setPhone("+49 30 1234567");
        c.setPhoneNumber("1");
        c.setFaxNumber("0");
        c.setAddressNumber("0");
        c.setEmail(name.toLowerCase().replace(' ', '.') + "@example.com");
        c.setEmailNumber(1);
        return c;
    }

    /** Inserts the cards through ProconViewModel.insertContacts and waits for each insert. */
    static void insert(Application app, Contacts... cards) throws Exception {
        ProconViewModel viewModel = new ProconViewModel(app);
        for (Contacts card : cards) {
            AtomicBoolean done = new AtomicBoolean();
            viewModel.insertContacts(card, result -> done.set(true));
            for (int i = 0; i < 400 && !done.get(); i++) {
                settle(20);
            }
            if (!done.get()) {
                throw new IllegalStateException("insert of " + card.getName() + " did not finish");
            }
        }
    }

    /** Lets the app's task queue, Room's query threads and the main looper (20 ms a round) run. */
    static void settle(int rounds) throws Exception {
        ExecutorService runner = (ExecutorService) new TaskRunnerHolder(false).taskRunner.executor;
        for (int i = 0; i < rounds; i++) {
            runner.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            // Advancing the clock also runs layout frames and the bottom sheet's settle animation.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * The Play Store once a test sets it to paid: a shadow of the store stand-in (robolectric.properties),
     * which answers alone while paid is false. Once it is set, a purchase of a listed product succeeds and
     * is owned by every client, like the user's store account, until TestSubApplication resets it.
     */
    @Implements(PlayStoreStandIn.class)
    public static final class PaidPlayStore {
        static boolean paid;
        /** Purchases made while paid, by SKU type (inapp, subs). */
        private static final Map<String, List<Purchase>> owned = new HashMap<>();

        @RealObject
        private PlayStoreStandIn store;

        static synchronized void reset() {
            paid = false;
            owned.clear();
        }

        private static BillingResult ok() {
            return BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        }

        @Implementation
        protected BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) throws Exception {
            Store real = reflector(Store.class, store);
            if (!paid) return real.launchBillingFlow(activity, params);
            // zzj() is BillingFlowParams' list of the SkuDetails set with setSkuDetails.
            SkuDetails details = params.zzj().get(0);
            long now = System.currentTimeMillis();
            Purchase purchase = new Purchase(new JSONObject().put("orderId", "GPA.test-" + now).put("packageName", "com.melrofen.digicard")
                    .put("productId", details.getSku()).put("purchaseTime", now).put("purchaseState", 0)
                    .put("purchaseToken", "test-token-" + details.getSku() + "-" + now)
                    .put("autoRenewing", BillingClient.SkuType.SUBS.equals(details.getType())).put("acknowledged", false).toString(), "");
            synchronized (PaidPlayStore.class) {
                owned.computeIfAbsent(details.getType(), type -> new ArrayList<>()).add(purchase);
            }
            new Handler(Looper.getMainLooper()).post(() -> real.getPurchasesListener().onPurchasesUpdated(ok(), Collections.singletonList(purchase)));
            return ok();
        }

        @Implementation
        protected void queryPurchasesAsync(String type, PurchasesResponseListener listener) {
            if (!paid) {
                reflector(Store.class, store).queryPurchasesAsync(type, listener);
                return;
            }
            List<Purchase> list;
            synchronized (PaidPlayStore.class) {
                list = new ArrayList<>(owned.getOrDefault(type, Collections.emptyList()));
            }
            new Handler(Looper.getMainLooper()).post(() -> listener.onQueryPurchasesResponse(ok(), list));
        }

        @ForType(PlayStoreStandIn.class)
        interface Store {
            @Direct
            BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

            @Direct
            void queryPurchasesAsync(String type, PurchasesResponseListener listener);

            @Accessor("purchasesListener")
            PurchasesUpdatedListener getPurchasesListener();
        }
    }
}
