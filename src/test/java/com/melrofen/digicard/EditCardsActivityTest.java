package com.melrofen.digicard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.DataConverter;
import com.melrofen.digicard.data.ProconRoomDatabase;
import com.melrofen.digicard.data.ProconViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.listeners.CardUtils;

/**
 * The card editor (issue 8) through the app's own code: EditCardsActivity with CardAdapter, the
 * fields typed into the editor's rows, SaveClickListener and the insert into the Room database.
 */
@RunWith(RobolectricTestRunner.class)
public class EditCardsActivityTest {
    private Application app;

    @Before
    public void setUp() {
        // Spinners tell their listener of a selection after layout, as on a device (Robolectric
        // otherwise calls it inside setSelection, before the spinner has a selected view).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        ProconRoomDatabase.closeDatabase();
        app = RuntimeEnvironment.getApplication();
        // The view model factory keeps the first test's application (and so its database) in a
        // static field; each test gets its own.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
    }

    @After
    public void tearDown() {
        ProconRoomDatabase.closeDatabase();
    }

    private EditCardsActivity openNewCard() throws Exception {
        Intent intent = new Intent(app, EditCardsActivity.class).putExtra("is_profile", false);
        EditCardsActivity activity = Robolectric.buildActivity(EditCardsActivity.class, intent).setup().get();
        SampleCards.settle(10);
        return activity;
    }

    /** The editor's row for one section (1 name, 5 e-mails, 7 mobiles, 8 addresses, 10 notes). */
    private static RecyclerView.ViewHolder row(EditCardsActivity activity, int section) throws Exception {
        RecyclerView list = activity.findViewById(R.id.edit_recycler_view);
        list.scrollToPosition(section);
        SampleCards.settle(2);
        // A tall layout pass, so that the row is bound whatever room the screen leaves the list.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 6000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(section);
        assertNotNull("editor row " + section, holder);
        return holder;
    }

    private static List<Contacts> storedCards(Application app) throws Exception {
        AtomicReference<List<Contacts>> cards = new AtomicReference<>();
        Observer<List<Contacts>> observer = cards::set;
        ProconViewModel viewModel = new ProconViewModel(app);
        viewModel.getAllContacts().observeForever(observer);
        for (int i = 0; i < 50 && cards.get() == null; i++) {
            SampleCards.settle(2);
        }
        viewModel.getAllContacts().removeObserver(observer);
        return cards.get() == null ? new ArrayList<>() : cards.get();
    }

    @Test
    public void aCardTypedIntoTheEditorIsSaved() throws Exception {
        EditCardsActivity activity = openNewCard();

        ((CardAdapter.SimpleEditHolder) row(activity, 1)).editText.setText("Anna Berg");

        CardAdapter.ComboEditHolder mails = (CardAdapter.ComboEditHolder) row(activity, 5);
        mails.complexEdit.setText("anna@work.example");
        mails.addButton.performClick();
        LinearLayout secondMail = (LinearLayout) mails.mainLayout.getChildAt(1);
        ((EditText) secondMail.findViewById(R.id.complex_edit_view)).setText("anna@home.example");

        ((CardAdapter.ComboEditHolder) row(activity, 7)).complexEdit.setText("+49 170 1234567");

        CardAdapter.CategoryHolder office = (CardAdapter.CategoryHolder) row(activity, 8);
        office.addressEdit.setText("Main Street 1");
        office.cityEdit.setText("Berlin");

        ((CardAdapter.NoteHolder) row(activity, 10)).noteEditText.setText("Met at the fair");

        activity.findViewById(R.id.save_button).performClick();
        SampleCards.settle(30);

        assertTrue("the editor closes after the save", activity.isFinishing());
        List<Contacts> cards = storedCards(app);
        assertEquals(1, cards.size());
        Contacts card = cards.get(0);
        assertEquals("Anna Berg", card.getName());
        assertEquals(Arrays.asList("anna@work.example", "anna@home.example"), DataConverter.convertStringToList(card.getEmail()));
        assertEquals(2, (int) card.getEmailNumber());
        assertEquals(Arrays.asList("+49 170 1234567"), DataConverter.convertStringToList(card.getMobile()));
        assertEquals(1, (int) card.getCategoryNumber());
        assertTrue(card.getAddress(), card.getAddress().contains("Main Street 1"));
        assertTrue(card.getAddress(), card.getAddress().contains("Berlin"));
        assertEquals("Met at the fair", card.getNotes());
        assertEquals(0, (int) card.getProfile());
        // A free user's card counts against the free cards.
        assertEquals(1, CardUtils.getTotalCardNumber(app));
    }

    @Test
    public void anEditedCardIsUpdatedInPlace() throws Exception {
        SampleCards.insert(app, SampleCards.card("Bea Eng", "Mono", "Analyst", "Nurse", "", 2000L));
        int id = storedCards(app).get(0).getId();

        Intent intent = new Intent(app, EditCardsActivity.class).putExtra("contacts_id", id).putExtra("is_profile", false);
        EditCardsActivity activity = Robolectric.buildActivity(EditCardsActivity.class, intent).setup().get();
        SampleCards.settle(10);
        CardAdapter.SimpleEditHolder name = (CardAdapter.SimpleEditHolder) row(activity, 1);
        assertEquals("Bea Eng", name.editText.getText().toString());
        name.editText.setText("Bea Engel");
        ((CardAdapter.SimpleEditHolder) row(activity, 4)).editText.setText("Mono Works");

        activity.findViewById(R.id.save_button).performClick();
        SampleCards.settle(30);

        assertTrue(activity.isFinishing());
        List<Contacts> cards = storedCards(app);
        assertEquals(1, cards.size());
        assertEquals(id, (int) cards.get(0).getId());
        assertEquals("Bea Engel", cards.get(0).getName());
        assertEquals("Mono Works", cards.get(0).getCompany());
        // The card's phone in its office category is kept.
        assertEquals(Arrays.asList("+49 30 1234567"), DataConverter.convertStringToList(cards.get(0).getPhone()));
    }

    @Test
    public void aCardWithoutNameIsRefused() throws Exception {
        EditCardsActivity activity = openNewCard();
        ((CardAdapter.ComboEditHolder) row(activity, 5)).complexEdit.setText("nobody@example.com");

        activity.findViewById(R.id.save_button).performClick();
        SampleCards.settle(10);

        assertEquals(app.getString(R.string.name_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(storedCards(app).isEmpty());
    }

    @Test
    public void aFreeUserAtTheLimitGetsThePremiumSheet() throws Exception {
        CardUtils.getPreferences(app).edit().putInt("total_card_number", 50).commit();
        EditCardsActivity activity = openNewCard();
        ((CardAdapter.SimpleEditHolder) row(activity, 1)).editText.setText("Carl Dahl");

        activity.findViewById(R.id.save_button).performClick();
        SampleCards.settle(10);

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("premium_bottom_dialog"));
        assertFalse(activity.isFinishing());
        assertTrue(storedCards(app).isEmpty());
    }
}
