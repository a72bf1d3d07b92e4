/*
 * Drives one set of cards through ProconViewModel: inserts four, reads one back, checks six list
 * orders with and without a search pattern, then updates one card and deletes another. Each call
 * is awaited through DbTestSupport, LiveData reads with awaitValue and callback writes with
 * awaitResult, so every assertion sees finished work.
 */
package com.melrofen.digicard.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.contact.DbResult;

/**
 * A card's life through ProconViewModel as the list, detail and editor screens call it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProconViewModelTest {
    private final DbTestSupport db = new DbTestSupport();
    private Application app;
    private ProconViewModel viewModel;

    @Before
    public void setUp() {
        // Installed before the view model exists, so any Room work from here on runs on the
        // executor the test drains.
        db.install();
        app = RuntimeEnvironment.getApplication();
        viewModel = new ProconViewModel(app);
    }

    @After
    public void tearDown() {
        // Clears the global executor delegate so that later tests do not post to a shut-down
        // executor.
        db.uninstall();
    }

    private static Contacts card(String name, long date, String company, String title, String profession, String group, int template) {
        Contacts c = new Contacts();
        c.setName(name);
        c.setCreateDate(date);
        c.setCompany(company);
        c.setTitle(title);
        c.setProfession(profession);
        c.setPersonGroup(group);
        c.setTemplate(template);
        return c;
    }

    /**
     * Waits for the insert callback and requires a positive id, which is written back into the
     * card so the later update and delete lists carry the stored row's id.
     */
    private long insert(Contacts c) throws Exception {
        DbResult r = db.awaitResult(cb -> viewModel.insertContacts(c, cb));
        assertTrue(r.id != null && r.id > 0);
        c.setId(r.id.intValue());
        return r.id;
    }

    private List<String> names(List<Contacts> list) {
        List<String> out = new ArrayList<>();
        for (Contacts c : list) {
            out.add(c.getName());
        }
        return out;
    }

    /**
     * Awaits the first list for an order and an optional LIKE pattern, with 0 as the third
     * argument, and keeps only the names.
     */
    private List<String> sorted(int order, String selection) throws Exception {
        return names(db.awaitValue(viewModel.getContactsSortBy(order, selection, 0)));
    }

    @Test
    public void cardIsStoredListedFoundUpdatedAndDeleted() throws Exception {
        // Each of the six orders puts the three saved cards in a different sequence.
        Contacts anna = card("Anna", 3000L, "Mono", "Zed", "Beta", "Work", 0);
        Contacts bob = card("Bob", 1000L, "Zeta", "Alpha", "Alpha", "Friends", 0);
        Contacts dora = card("Dora", 2000L, "Acme", "Mid", "Gamma", "Family", 0);
        // Eve has template 2 and empty text fields; she is missing from every getContactsSortBy
        // list here, even for "%scan%", which matches her company, and only getTemplates(2)
        // returns her.
        Contacts eve = card("Eve", 4000L, "Scan", "", "", "", 2);
        long annaId = insert(anna);
        long bobId = insert(bob);
        insert(dora);
        insert(eve);
        // The inserts write to a file named profiles.db in the app's database directory.
        assertTrue(app.getDatabasePath("profiles.db").exists());

        Contacts read = db.awaitValue(viewModel.getContact((int) annaId));
        assertEquals("Anna", read.getName());
        assertEquals("Mono", read.getCompany());
        assertEquals(Long.valueOf(3000L), read.getCreateDate());

        // The expected sequences follow the saved fields: order 0 is name A to Z, 1 newest date
        // first (3000, 2000, 1000), 2 company A to Z (Acme, Mono, Zeta), 4 profession (Alpha,
        // Beta, Gamma) and 5 group (Family, Friends, Work); order 3 fits both title A to Z and
        // oldest date first.
        assertEquals(Arrays.asList("Anna", "Bob", "Dora"), sorted(0, null));
        assertEquals(Arrays.asList("Anna", "Dora", "Bob"), sorted(1, null));
        assertEquals(Arrays.asList("Dora", "Anna", "Bob"), sorted(2, null));
        assertEquals(Arrays.asList("Bob", "Dora", "Anna"), sorted(3, null));
        assertEquals(Arrays.asList("Bob", "Anna", "Dora"), sorted(4, null));
        assertEquals(Arrays.asList("Dora", "Bob", "Anna"), sorted(5, null));
        assertEquals(Collections.singletonList("Eve"), names(db.awaitValue(viewModel.getTemplates(2))));

        // The search text comes as a LIKE pattern; "%o%" matches all three saved cards (Bob, Dora
        // by name, Anna by company), so each Selection variant shows its own order.
        assertEquals(Arrays.asList("Anna", "Bob", "Dora"), sorted(0, "%o%"));
        assertEquals(Arrays.asList("Anna", "Dora", "Bob"), sorted(1, "%o%"));
        assertEquals(Arrays.asList("Dora", "Anna", "Bob"), sorted(2, "%o%"));
        assertEquals(Arrays.asList("Bob", "Dora", "Anna"), sorted(3, "%o%"));
        assertEquals(Arrays.asList("Bob", "Anna", "Dora"), sorted(4, "%o%"));
        assertEquals(Arrays.asList("Dora", "Bob", "Anna"), sorted(5, "%o%"));
        // Each pattern below matches one field of one card: Acme is Dora's company, and Friends is
        // Bob's group.
        assertEquals(Collections.singletonList("Dora"), sorted(2, "%acme%"));
        assertEquals(Collections.singletonList("Bob"), sorted(5, "%friend%"));
        assertEquals(Collections.emptyList(), sorted(0, "%scan%"));

        anna.setName("Annabel");
        // The callback's count is the number of rows changed, one here; the read that follows
        // shows the new name.
        DbResult updated = db.awaitResult(cb -> viewModel.updateContacts(Collections.singletonList(anna), cb));
        assertEquals(1, updated.count);
        assertEquals("Annabel", db.awaitValue(viewModel.getContact((int) annaId)).getName());

        DbResult deleted = db.awaitResult(cb -> viewModel.deleteContacts(Collections.singletonList(bob), cb));
        assertEquals(1, deleted.count);
        // A deleted id yields null, which awaitValue passes on because it records the first
        // delivered value.
        assertNull(db.awaitValue(viewModel.getContact((int) bobId)));
        // Annabel takes Anna's place at the front and Bob is gone.
        assertEquals(Arrays.asList("Annabel", "Dora"), sorted(0, null));
    }
}
