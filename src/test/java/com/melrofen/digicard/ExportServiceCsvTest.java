/*
 * Checks ExportService's three CSV layouts against the files it writes. setUp stores three cards
 * on a worker thread and keeps their ids. Each test runs the service directly with those ids, an
 * export_state and a file Uri, then reads the file back in that layout's charset: UTF-16LE for
 * Excel and Google, UTF-8 for Outlook. export() checks the file ends with a CRLF and splits it
 * into lines. rows() maps each line to its header's columns, failing when a row's width differs
 * from the header's. The last test swaps ids for a single new card and reads one cell by its
 * header index.
 */
package com.melrofen.digicard;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.ProconRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Three stored cards go through ExportService's CSV export (export_state 3 Excel, 4 Google, 5
 * Outlook) into a file, in the app's CSV layouts: every row as wide
 * as its header, values under their columns, no quoting (a comma in a value becomes a space).
 */
@RunWith(RobolectricTestRunner.class)
public class ExportServiceCsvTest {
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private Application app;
    /**
     * Ids returned by insertContactsList, in insertion order; export() sends them as
     * "contact_list".
     */
    private ArrayList<Integer> ids;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // External storage is reported as mounted for every test before any export runs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        // Two office phones in one office category, one mobile.
        Contacts ann = new Contacts();
        ann.setName("Ann Lee");
        ann.setCompany("Acme");
        ann.setTitle("CTO");
        ann.setEmail("a@x.com");
        ann.setEmailNumber(1);
        ann.setMobile("333");
        // Phones are "!"-joined, and the phone count is a string holding one count per category.
        // Here there is one office category ("0") with two phones.
        ann.setPhone("111!222");
        ann.setPhoneNumber("2");
        ann.setFaxNumber("0");
        ann.setAddressNumber("0");
        ann.setCategory("0");
        ann.setCategoryNumber(1);
        // Three e-mails, a website, a LinkedIn handle and notes; no category.
        Contacts bo = new Contacts();
        bo.setName("Bo Kim");
        bo.setProfession("Engineer");
        // Three e-mails give Excel its "E-mail 3" column and the Google layout its third e-mail
        // pair.
        bo.setEmail("b1@x.com!b2@x.com!b3@x.com");
        bo.setEmailNumber(3);
        bo.setWebAddress("bo.example.com");
        bo.setWebNumber(1);
        bo.setLinkedIn("bokim");
        bo.setNotes("met at fair");
        // A home category with a phone and a fax; a comma in the company.
        Contacts cy = new Contacts();
        // Split at the last space: the Google and Outlook given names come out as "Cy Van " with
        // the trailing space, and the family name as "Park".
        cy.setName("Cy Van Park");
        // The comma is replaced by a space, giving "Park  Co" with two spaces, so the row keeps
        // its width.
        cy.setCompany("Park, Co");
        cy.setPhone("777");
        cy.setPhoneNumber("1");
        cy.setFax("888");
        cy.setFaxNumber("1");
        cy.setAddressNumber("0");
        // Category "3" comes out as "Home" in every layout, while Ann's "0" is "Office" in Excel
        // and "Work" in Google.
        cy.setCategory("3");
        cy.setCategoryNumber(1);

        // Inserts on the worker thread and collects each returned id in the order ann, bo, cy.
        ids = worker.submit(() -> {
            ProconRepository repository = new ProconRepository(app, false);
            ArrayList<Integer> list = new ArrayList<>();
            for (Contacts c : Arrays.asList(ann, bo, cy)) list.add(repository.insertContactsList(c));
            return list;
        }).get(30, TimeUnit.SECONDS);
    }

    @After
    public void tearDown() {
        worker.shutdownNow();
    }

    @Test
    public void excelLayout() throws Exception {
        List<String> lines = export(3, "excel.csv", StandardCharsets.UTF_16LE);
        assertEquals("\"sep=,\"", lines.get(0));
        // The numbered columns equal the most any card has: three e-mails (Bo), two phones (Ann)
        // and one fax (Cy).
        assertEquals("Name,Title,Profession,Company,E-mail 1,E-mail 2,E-mail 3,Web address 1,Mobile 1,LinkedIn,"
                + "Type 1,Phone 1,Phone 2,Fax 1,Address,Note", lines.get(1));
        Map<String, Map<String, String>> rows = rows(lines.subList(1, lines.size()), "Name");

        Map<String, String> ann = rows.get("Ann Lee");
        assertEquals("CTO", ann.get("Title"));
        assertEquals("Acme", ann.get("Company"));
        assertEquals("a@x.com", ann.get("E-mail 1"));
        assertEquals("333", ann.get("Mobile 1"));
        assertEquals("Office", ann.get("Type 1"));
        assertEquals("111", ann.get("Phone 1"));
        assertEquals("222", ann.get("Phone 2"));
        // Missing values are written as empty cells rather than dropped, so columns stay aligned.
        assertEquals("", ann.get("Fax 1"));

        Map<String, String> bo = rows.get("Bo Kim");
        assertEquals("Engineer", bo.get("Profession"));
        assertEquals("b3@x.com", bo.get("E-mail 3"));
        assertEquals("bo.example.com", bo.get("Web address 1"));
        // The stored handle is written after the linked_in_pre string.
        assertEquals(app.getString(R.string.linked_in_pre) + "bokim", bo.get("LinkedIn"));
        // Bo has no category, so his type cell is empty.
        assertEquals("", bo.get("Type 1"));
        assertEquals("met at fair", bo.get("Note"));

        Map<String, String> cy = rows.get("Cy Van Park");
        assertEquals("Park  Co", cy.get("Company"));
        assertEquals("Home", cy.get("Type 1"));
        assertEquals("777", cy.get("Phone 1"));
        assertEquals("", cy.get("Phone 2"));
        assertEquals("888", cy.get("Fax 1"));
    }

    @Test
    public void googleLayout() throws Exception {
        List<String> lines = export(4, "google.csv", StandardCharsets.UTF_16LE);
        String header = lines.get(0);
        // 46 columns: 32 fixed ones plus a type/value pair for each of 3 e-mail slots, 1 website
        // slot and 3 phone slots. Ann fills all three phone slots with her mobile and two office
        // phones.
        assertEquals(32 + 2 * 3 + 2 + 2 * 3, header.split(",", -1).length);
        assertEquals("Name,Given Name,Additional Name,Family Name", header.substring(0, header.indexOf(",Yomi Name")));
        Map<String, Map<String, String>> rows = rows(lines, "Name");

        Map<String, String> ann = rows.get("Ann Lee");
        assertEquals("Ann ", ann.get("Given Name"));
        assertEquals("Lee", ann.get("Family Name"));
        assertEquals("DigiCard Contacts", ann.get("Group Membership"));
        assertEquals("Acme", ann.get("Organization 1 - Name"));
        assertEquals("CTO", ann.get("Organization 1 - Title"));
        assertEquals("Work", ann.get("E-mail 1 - Type"));
        assertEquals("a@x.com", ann.get("E-mail 1 - Value"));
        // Mobiles first, then the office numbers typed by their category.
        assertEquals(Arrays.asList("Mobile", "333", "Work", "111", "Work", "222"), Arrays.asList(
                ann.get("Phone 1 - Type"), ann.get("Phone 1 - Value"), ann.get("Phone 2 - Type"), ann.get("Phone 2 - Value"),
                ann.get("Phone 3 - Type"), ann.get("Phone 3 - Value")));

        Map<String, String> bo = rows.get("Bo Kim");
        assertEquals("met at fair", bo.get("Notes"));
        assertEquals("Engineer", bo.get("Organization 1 - Job Description"));
        assertEquals("b3@x.com", bo.get("E-mail 3 - Value"));
        assertEquals("Work", bo.get("Website 1 - Type"));
        assertEquals("bo.example.com", bo.get("Website 1 - Value"));
        // Bo has no phones, so even the first phone pair is empty.
        assertEquals("", bo.get("Phone 1 - Type"));

        Map<String, String> cy = rows.get("Cy Van Park");
        assertEquals("Cy Van ", cy.get("Given Name"));
        assertEquals("Park", cy.get("Family Name"));
        assertEquals("Park  Co", cy.get("Organization 1 - Name"));
        // Cy's home phone is typed "Home" and her fax "homeFax"; the third pair stays empty.
        assertEquals(Arrays.asList("Home", "777", "homeFax", "888", "", ""), Arrays.asList(
                cy.get("Phone 1 - Type"), cy.get("Phone 1 - Value"), cy.get("Phone 2 - Type"), cy.get("Phone 2 - Value"),
                cy.get("Phone 3 - Type"), cy.get("Phone 3 - Value")));
    }

    @Test
    public void outlookLayout() throws Exception {
        List<String> lines = export(5, "outlook.csv", StandardCharsets.UTF_8);
        // Outlook has a fixed width of 88 columns and, like Google, no separator line.
        assertEquals(88, lines.get(0).split(",", -1).length);
        // Keyed by last name, since Outlook splits the name into first and last: "Lee", "Kim" and
        // "Park".
        Map<String, Map<String, String>> rows = rows(lines, "Last Name");

        Map<String, String> ann = rows.get("Lee");
        assertEquals("Ann ", ann.get("First Name"));
        assertEquals("CTO", ann.get("Job Title"));
        assertEquals("Acme", ann.get("Company"));
        assertEquals("a@x.com", ann.get("E-mail Address"));
        assertEquals("333", ann.get("Mobile Phone"));
        assertEquals("111", ann.get("Business Phone"));
        assertEquals("222", ann.get("Business Phone 2"));
        assertEquals("DigiCard Contacts", ann.get("Categories"));

        Map<String, String> bo = rows.get("Kim");
        assertEquals("bo.example.com", bo.get("Web Page"));
        assertEquals("met at fair", bo.get("Notes"));
        assertEquals("b3@x.com", bo.get("E-mail 3 Address"));
        assertEquals("Engineer", bo.get("Profession"));

        Map<String, String> cy = rows.get("Park");
        assertEquals("Park  Co", cy.get("Company"));
        // Numbers in a home category go to the Home columns, so Cy's Business Phone is empty.
        assertEquals("777", cy.get("Home Phone"));
        assertEquals("888", cy.get("Home Fax"));
        assertEquals("", cy.get("Business Phone"));
    }

    @Test
    public void outlookTakesTheStoredAddressOfItsOwnCategory() throws Exception {
        // A home category without an address, then an office one with the only stored address.
        Contacts di = new Contacts();
        di.setName("Di Ray");
        // Two categories, so each count string has two "!"-joined parts. Phones and faxes are 0 in
        // both, and the only address is counted under the second category, office "0".
        di.setPhoneNumber("0!0");
        di.setFaxNumber("0!0");
        di.setAddress("Main Street 1");
        di.setAddressNumber("0!1");
        di.setCategory("3!0");
        di.setCategoryNumber(2);
        // Replaces setUp's ids with this one card, so the export holds a single row; rows() is not
        // used because it expects three.
        ids = worker.submit(() -> new ArrayList<>(Arrays.asList(new ProconRepository(app, false).insertContactsList(di))))
                .get(30, TimeUnit.SECONDS);

        List<String> lines = export(5, "outlook.csv", StandardCharsets.UTF_8);
        List<String> header = Arrays.asList(lines.get(0).split(",", -1));
        // The column is found by name in the header. The home category has no address, so the
        // stored address must land under Business Address.
        assertEquals("Main Street 1", lines.get(1).split(",", -1)[header.indexOf("Business Address")]);
    }

    /** Runs the service's export into a file and returns its CRLF lines. */
    private List<String> export(int exportState, String fileName, Charset charset) throws Exception {
        File out = new File(app.getCacheDir(), fileName);
        // The intent is built as the sheet would build it, with the ids, export_state and output
        // Uri.
        Intent intent = new Intent(app, ExportService.class);
        intent.putIntegerArrayListExtra("contact_list", ids);
        intent.putExtra("export_state", exportState);
        intent.setData(Uri.fromFile(out));
        ExportService service = Robolectric.buildService(ExportService.class, intent).create().get();
        worker.submit(() -> service.onHandleIntent(intent)).get(60, TimeUnit.SECONDS);

        String text = new String(Files.readAllBytes(out.toPath()), charset);
        // The last CRLF must be the file's final two characters, so the file ends with a line
        // break.
        assertEquals(text.length() - 2, text.lastIndexOf("\r\n"));
        // Strips that final CRLF and splits with limit -1, so an extra blank line would survive
        // and fail the width checks.
        return Arrays.asList(text.substring(0, text.length() - 2).split("\r\n", -1));
    }

    /** Header and rows to one column map per row, keyed by the given column; each row as wide as the header. */
    private static Map<String, Map<String, String>> rows(List<String> lines, String key) {
        // Limit -1 keeps trailing empty fields, so a row ending in empty cells still counts its
        // full width.
        String[] header = lines.get(0).split(",", -1);
        Map<String, Map<String, String>> rows = new HashMap<>();
        for (String line : lines.subList(1, lines.size())) {
            String[] fields = line.split(",", -1);
            // A value with a comma left in it would add a field and fail here, with the line as
            // the message.
            assertEquals(line, header.length, fields.length);
            Map<String, String> row = new HashMap<>();
            for (int i = 0; i < header.length; i++) row.put(header[i], fields[i]);
            rows.put(row.get(key), row);
        }
        // Three distinct keys, one per stored card; a repeated key would overwrite an entry and
        // shrink the map.
        assertEquals(3, rows.size());
        return rows;
    }
}
