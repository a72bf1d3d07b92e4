package com.melrofen.digicard;

import static com.melrofen.digicard.SampleCards.buyPremium;
import static com.melrofen.digicard.SampleCards.clickInSheet;
import static com.melrofen.digicard.SampleCards.closeActivities;
import static com.melrofen.digicard.SampleCards.open;
import static com.melrofen.digicard.SampleCards.settleUntil;
import static com.melrofen.digicard.SampleCards.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.digicard.data.Contacts;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The import's path from the main screen, shared by the four import tests:
 * a user made premium through the paid store (SampleCards.PaidPlayStore) opens the import sheet (fab, import_button)
 * while MainActivity has ImportService bound, taps a source; then picks every contact that
 * ContactImportSheet lists, with notes and a group, presses OK and waits for the success toast.
 */
final class ImportFlow {
    final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    MainActivity activity() {
        return main;
    }

    /** Buys premium, starts MainActivity (which binds ImportService) and taps this source of the import sheet. */
    void tapSource(int sourceButton) throws Exception {
        buyPremium();

        ImportService service = Robolectric.buildService(ImportService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ImportService.class),
                service.onBind(new Intent(app, ImportService.class)));
        main = open(MainActivity.class, null);
        clickInSheet(main, R.id.import_button);
        Fragment sources = main.getSupportFragmentManager().findFragmentByTag("import_bottom_sheet");
        sources.getView().findViewById(sourceButton).performClick();
    }

    /**
     * Waits for ContactImportSheet (list type importType, two rows), picks both with notes
     * "imported" and group "Friends", presses OK, waits for the success toast and returns the
     * stored cards by name.
     */
    Map<String, Contacts> importAll(int importType) throws Exception {
        settleUntil(() -> importSheet() != null);
        ContactImportSheet sheet = importSheet();
        assertEquals(importType, sheet.importType);
        RecyclerView list = sheet.getView().findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildViewHolder(list.getChildAt(i)) instanceof ContactsAdapter.ListRowViewHolder) {
                list.getChildAt(i).performClick();
                rows++;
            }
        }
        assertEquals(2, rows);
        ((EditText) sheet.getView().findViewById(R.id.notes_edit_text)).setText("imported");
        Spinner group = sheet.getView().findViewById(R.id.group_spinner);
        group.setSelection(2);
        SampleCards.settle(1);
        sheet.getView().findViewById(R.id.ok_button).performClick();

        String success = app.getString(R.string.import_success);
        settleUntil(() -> success.equals(ShadowToast.getTextOfLatestToast()));

        Map<String, Contacts> cards = new HashMap<>();
        for (Contacts c : stored()) {
            cards.put(c.getName(), c);
        }
        return cards;
    }

    private ContactImportSheet importSheet() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ContactImportSheet && f.getView() != null) return (ContactImportSheet) f;
        }
        return null;
    }

    /** A small blue JPEG, as a contact's photo. */
    static byte[] jpeg() {
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        return jpeg.toByteArray();
    }

    /** The card's photo was stored where the import saves it. */
    void assertPhoto(Contacts card) {
        assertTrue(new File(new File(app.getFilesDir(), "assetFolder"), "photo_" + card.getId() + ".png").exists());
    }

    void close() {
        closeActivities();
    }
}
