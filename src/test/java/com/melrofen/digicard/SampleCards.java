package com.melrofen.digicard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;

import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.DataConverter;
import com.melrofen.digicard.data.ProconViewModel;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import executors.TaskRunnerHolder;

/**
 * Cards as the editor stores them (first design: fonts, styles and seven colours; one category
 * with one phone), inserted through the app's own view model, and a wait for the app's background
 * work. Used by StartApp and the main-screen tests.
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
}
