package com.melrofen.digicard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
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
import com.melrofen.digicard.data.ProconRepository;
import com.melrofen.digicard.data.ProconViewModel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Accessor;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import app.listeners.CardUtils;
import billing.PlayStoreStandIn;
import executors.TaskRunnerHolder;

/**
 * Cards as the editor stores them (first design: fonts, styles and seven colours; one category
 * with one phone), inserted through the app's own view model and read back; the waits for the
 * app's background work; activities opened and closed again; the main sheet's buttons; the store
 * that a test sets to paid and a geocoder that knows a test's places. Used by StartApp and the tests.
 */
public final class SampleCards {
    private static final List<ActivityController<?>> opened = new ArrayList<>();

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
            settleUntil(done::get);
        }
    }

    /** The cards on the main list (the repository's: every template but 1), read off the main thread as Room wants. */
    static List<Contacts> stored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FutureTask<List<Contacts>> read = new FutureTask<>(() -> new ProconRepository(app, false).getAllContactsList());
        new Thread(read).start();
        return read.get(30, TimeUnit.SECONDS);
    }

    /** Lets the app's task queue, Room's query threads and the main looper (20 ms a round) run. */
    public static void settle(int rounds) {
        ExecutorService runner = (ExecutorService) new TaskRunnerHolder(false).taskRunner.executor;
        try {
            for (int i = 0; i < rounds; i++) {
                runner.submit(() -> { }).get();
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
                // Advancing the clock also runs layout frames and the bottom sheet's settle animation.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets settle() run a round at a time until done holds; fails after a minute of the machine's time. */
    public static void settleUntil(BooleanSupplier done) {
        long end = System.nanoTime() + TimeUnit.MINUTES.toNanos(1);
        while (!done.getAsBoolean()) {
            assertTrue("waited a minute", System.nanoTime() < end);
            settle(1);
        }
    }

    /** Runs what the main looper has due now. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity (create to visible) and lets settle() run ten rounds; closeActivities() ends it. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        settle(10);
        return controller.get();
    }

    /** Pauses, stops and destroys the activities open() started, the last first, unless they are destroyed already. */
    static void closeActivities() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = opened.get(i);
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        opened.clear();
    }

    /**
     * Opens the main sheet from the fab and clicks one of its buttons, which only records its action
     * and hides the sheet; the action runs once the sheet is hidden.
     */
    static void clickInSheet(MainActivity activity, int button) {
        activity.findViewById(R.id.fab_main).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(button).performClick();
        assertTrue(activity.pendingState != 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, activity.pendingState);
    }

    /** A lifetime purchase through the premium screen, with the store set to paid. */
    static void buyPremium() {
        PaidPlayStore.paid = true;
        ActivityController<PremiumActivity> premium = Robolectric.buildActivity(PremiumActivity.class).setup();
        idle();
        premium.get().findViewById(R.id.buy_button).performClick();
        idle();
        premium.pause().stop().destroy();
        assertTrue(CardUtils.getPreferences(RuntimeEnvironment.getApplication()).getBoolean("is_premium", false));
    }

    /**
     * A geocoder that knows the places a test puts in, by a part of the name asked for, and finds
     * nothing else: Robolectric's own answers only the listener form, and the blocking form the app
     * calls would wait for a location service that is not there. TestSubApplication forgets them.
     */
    @Implements(Geocoder.class)
    public static class KnownPlaces {
        static final Map<String, Address> places = new LinkedHashMap<>();

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            List<Address> hits = new ArrayList<>();
            for (Map.Entry<String, Address> place : places.entrySet()) {
                if (name.contains(place.getKey())) hits.add(place.getValue());
            }
            return hits;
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
