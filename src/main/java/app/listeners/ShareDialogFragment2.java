/*
 * Prepares a batch of contacts for sharing in a bottom sheet: each contact is first drawn as a
 * card view, then written out as share files. onResume sends the first ShareRequest to a
 * ShareHandler that runs on its own HandlerThread. Action 0 sets up the sharecard work area and
 * renders a card on the UI thread. Action 1 adds the card to a JSON card file and a vCard file and
 * saves card images as PNG URIs. Action 2 deletes the work files. The writers, sharedUris and
 * cardIndex are shared between worker and fragment, and stopWorker joins the worker before closing
 * its writers.
 */
package app.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.GsonBuilder;
import com.melrofen.digicard.R;
import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.DataConverter;
import com.google.gson.stream.JsonWriter;
import com.bumptech.glide.request.FutureTarget;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

/**
 * The dialog stops its worker and dismisses itself when it is paused, cancelled or resumed a
 * second time, so one share run lasts no longer than one visible session of the sheet.
 */
public class ShareDialogFragment2 extends BottomSheetDialogFragment {

    /**
     * Contacts to share, read from the "contacts" argument in onCreate. Its size sets the progress
     * maximum, the cardNumber header in the card file, and which cardIndex closes the JSON array.
     */
    public ArrayList<Contacts> contactList;
    /**
     * Position of the card being stored. saveBitmapUri names the PNG files after it, and action 1
     * closes the JSON array when it equals contactList.size() - 1, e.g. index 2 for three
     * contacts.
     */
    public int cardIndex = 0;
    public static final int ZERO_INDEX = 0;
    /**
     * FileProvider URIs of the front and back PNGs saved by action 1, appended on the worker
     * thread in the order the images are saved; a failed save adds nothing.
     */
    public final ArrayList<Uri> sharedUris = new ArrayList<>();
    /**
     * True until the first resume with a view sends the first request; any later resume dismisses
     * the dialog instead.
     */
    public boolean needsInit = true;
    /**
     * Background thread whose looper runs ShareHandler, so file writes and blocking Glide loads
     * stay off the UI thread; it is null after stopWorker completes.
     */
    public HandlerThread workerThread;
    /**
     * Handler bound to workerThread's looper; every ShareRequest is posted through it, and it is
     * null before onActivityCreated and after stopWorker.
     */
    public ShareHandler shareHandler;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        workerThread = new HandlerThread("ShareWorkerThread");
        workerThread.start();
        shareHandler = new ShareHandler(workerThread.getLooper(), this.getActivity());
    }

    /**
     * Stops the worker and closes the card writers. quitSafely still runs messages that are
     * already due, such as the action 2 request queued by onCancel, and join waits for the thread
     * to end, so the writers are closed only once no handler code can touch them. If join is
     * interrupted, the fields stay set and the writers stay open. A second call finds workerThread
     * null and does nothing.
     */
    public final void stopWorker(){
        if(workerThread != null) {
            workerThread.quitSafely();
            try {
                workerThread.join();
                if (shareHandler != null) {
                    closeWriters(shareHandler);
                }
                workerThread = null;
                shareHandler = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closes the JSON writer and then the file writer it wraps, each in its own try, so an
     * IOException from the first still lets the second close and both fields be cleared. With the
     * fields null, the handler's cardWriter checks skip any further card-file writes.
     */
    private void closeWriters(ShareHandler handler) {
        try {
            if (handler.cardWriter != null) handler.cardWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            if (handler.fileWriter != null) handler.fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        handler.cardWriter = null;
        handler.fileWriter = null;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Toast.makeText(getActivity(), getString(R.string.share_cancel), Toast.LENGTH_SHORT).show();
        if(shareHandler != null){
            Message shutMessage = shareHandler.obtainMessage();
            shutMessage.obj = new ShareRequest(null,null,2);
            shareHandler.sendMessage(shutMessage);
        }
        stopWorker();
    }

    /**
     * Runs every ShareRequest on the worker looper. It holds the open card-file writers between
     * requests and the initialized flag that lets only the first action 0 request set up the work
     * area; UI work goes back through runOnUiThread.
     */
    public final class ShareHandler extends Handler {
        /**
         * Writer on the JSON card file; opened by the first action 0 request and wrapped by
         * cardWriter.
         */
        public FileWriter fileWriter;
        /**
         * Streams a JSON array into the card file: one header object with cardNumber, then one
         * object per stored card, closed by endArray after the last card.
         */
        public JsonWriter cardWriter;
        /**
         * Activity captured when the handler was built. The work-area and vCard paths come from
         * its files directory, and rendering and error display are posted through it.
         */
        public Activity activity;
        /**
         * True until the first action 0 request; that request clears or creates the work area and
         * opens the card files, and later ones only render.
         */
        public boolean initialized = true;
        /** The fragment this handler works for. */
        public final ShareDialogFragment2 fragment = ShareDialogFragment2.this;
        /**
         * Binding to the given looper makes handleMessage run on that looper's thread, not the
         * caller's.
         */
        public ShareHandler(Looper looper, Activity context) {
            super(looper);
            activity = context;
        }

        /**
         * Closes any open writers, then deletes every file directly inside the sharecard directory
         * and keeps the directory itself; a plain file with that name is deleted instead. Deletion
         * is skipped when the fragment has no activity or it is finishing. In that case the old
         * files stay, and writeVcard later appends to the old vCard. Results of delete() are not
         * checked.
         */
        public final void clearShareFiles(){
            try {
                if(cardWriter != null) {
                    cardWriter.close();
                    cardWriter = null;
                }
                if(fileWriter !=null) {
                    fileWriter.close();
                    fileWriter = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(getActivity()!=null && !getActivity().isFinishing()) {
                File photoDirectory = new File(getActivity().getApplicationContext().getFilesDir(), "sharecard");
                if (photoDirectory.exists()) {
                    if (photoDirectory.isDirectory()) {
                        // listFiles gives null when the directory cannot be listed, and then
                        // nothing is deleted.
                        File[] file = photoDirectory.listFiles();
                        if (file != null) {
                            for (File value : file) {
                                value.delete();
                            }
                        }
                    } else {
                        photoDirectory.delete();
                    }
                }
            }
        }

        /**
         * Appends one vCard 3.0 entry for the contact to the .vcf file in the work area, but only
         * when both the directory and that file already exist (action 0 creates them); otherwise
         * it writes nothing. The picture is photo if given, else logoScan for card type 5, else
         * the passed logo. A null contact gives empty text fields and photo as the picture.
         * IOExceptions are only printed.
         */
        public final void writeVcard(Contacts contact, Bitmap logo, Bitmap logoScan, Bitmap photo) {
            String name;
            String mobile;
            String title;
            String email;
            String webAddress;
            String address;
            String profession;
            String phone;
            String fax;
            String company;
            ArrayList<String> phoneLabel;
            ArrayList<String> mobileLabel;
            ArrayList<String> faxesLabel;
            ArrayList<String> emailsLabel;
            ArrayList<String> webLabel;
            ArrayList<String> category;
            ArrayList<String> otherValues;
            ArrayList<String> addressNumber;
            String instagram;
            String linkedIn;
            String facebook;
            String youtube;
            String twitter;
            String telegram;
            File photoDirectory = new File(activity.getApplicationContext().getFilesDir(), "sharecard");
            if (photoDirectory.exists()) {
                File file = new File(photoDirectory, "DigiCardContacts.vcf");
                if (file.exists()) {
                    try {
                        if (contact != null) {
                            emailsLabel = DataConverter.convertStringToList(contact.getEmailLabel());
                            webLabel = DataConverter.convertStringToList(contact.getWebLabel());
                            phoneLabel = DataConverter.convertStringToList(contact.getPhoneLabel());
                            faxesLabel = DataConverter.convertStringToList(contact.getFaxLabel());
                            mobileLabel = DataConverter.convertStringToList(contact.getMobileLabel());
                            category = DataConverter.convertStringToList(contact.getCategory());
                            otherValues = DataConverter.convertStringToList(contact.getOtherValues());
                            addressNumber = DataConverter.convertStringToList(contact.getAddressNumber());
                            mobile = contact.getMobile();
                            // Name and company are flattened to one line here, because FN and ORG
                            // below write them without a further replace, and a raw line break
                            // would split the property.
                            name = contact.getName().replaceAll("\\r\\n|\\r|\\n", " ").trim();
                            title = contact.getTitle();
                            company = contact.getCompany().replaceAll("\\r\\n|\\r|\\n", " ").trim();
                            email = contact.getEmail();
                            webAddress = contact.getWebAddress();
                            profession = contact.getProfession();
                            phone = contact.getPhone();
                            fax = contact.getFax();
                            address = contact.getAddress();
                            if (photo != null) {
                                logo = photo;
                            } else if (contact.getCardType() == 5) {
                                logo = logoScan;
                            }
                            instagram = "";
                            linkedIn = "";
                            facebook = "";
                            twitter = "";
                            youtube = "";
                            telegram = "";
                            // Each social handle becomes a full link by prepending a prefix string
                            // resource. A null or empty handle leaves the empty string, which
                            // suppresses its URL line later.
                            if (contact.getInstagram() != null && !contact.getInstagram().isEmpty()) {
                                instagram = getResources().getString(R.string.insta_pre) + contact.getInstagram();
                            }
                            if (contact.getLinkedIn() != null && !contact.getLinkedIn().isEmpty()) {
                                linkedIn = getResources().getString(R.string.linked_in_pre) + contact.getLinkedIn();
                            }
                            if (contact.getFacebook() != null && !contact.getFacebook().isEmpty()) {
                                facebook = getResources().getString(R.string.facebook_pre) + contact.getFacebook();
                            }
                            if (contact.getTwitter() != null && !contact.getTwitter().isEmpty()) {
                                twitter = getResources().getString(R.string.twitter_pre) + contact.getTwitter();
                            }
                            if (contact.getYoutube() != null && !contact.getYoutube().isEmpty()) {
                                youtube = getResources().getString(R.string.youtube_pre) + contact.getYoutube();
                            }
                            if (contact.getTelegram() != null && !contact.getTelegram().isEmpty()) {
                                telegram = getResources().getString(R.string.telegram_pre) + contact.getTelegram();
                            }
                        } else {
                            // With no contact, every text field is empty and every label list has
                            // no entries, so no label lookups happen below.
                            emailsLabel = new ArrayList<>();
                            webLabel = new ArrayList<>();
                            phoneLabel = new ArrayList<>();
                            faxesLabel = new ArrayList<>();
                            mobileLabel = new ArrayList<>();
                            category = new ArrayList<>();
                            otherValues = new ArrayList<>();
                            addressNumber = new ArrayList<>();
                            mobile = "";
                            name = "";
                            title = "";
                            email = "";
                            webAddress = "";
                            profession = "";
                            phone = "";
                            fax = "";
                            address = "";
                            company = "";
                            instagram = "";
                            linkedIn = "";
                            facebook = "";
                            twitter = "";
                            youtube = "";
                            telegram = "";
                            logo = photo;
                        }
                        // Opened in append mode so each call adds one entry after those already
                        // written, building a file of several contacts across action 1 requests;
                        // clearShareFiles empties the directory before a new run.
                        FileWriter fileWriter = new FileWriter(file, true);
                        // Shared counter for the itemN group prefix across phones, mobiles, faxes,
                        // addresses, emails and web addresses, so each label line pairs with its
                        // own value. For example, two phones and one mobile use item1 to item3,
                        // and the first fax gets item4.
                        int count = 1;
                        ArrayList phones = DataConverter.convertStringToList(phone);
                        ArrayList faxes = DataConverter.convertStringToList(fax);
                        ArrayList emails = DataConverter.convertStringToList(email);
                        ArrayList webs = DataConverter.convertStringToList(webAddress);
                        ArrayList<String> addresses = DataConverter.convertStringToList(address);
                        ArrayList<String> mobiles = new ArrayList<>();
                        if (mobile != null && !mobile.isEmpty())
                            mobiles = DataConverter.convertStringToList(mobile);
                        String image = "";
                        // Android's Base64.DEFAULT inserts line breaks into its output, so the
                        // newlines are stripped to keep PHOTO on a single line.
                        if (logo != null) {
                            byte[] encode = toJpegBytes(logo);
                            image = Base64.encodeToString(encode, Base64.DEFAULT);
                            image = image.replaceAll("\n", "");
                        }
                        // Lines end in CRLF as vCard requires; FN and ORG are always written, even
                        // when empty.
                        fileWriter.write("BEGIN:VCARD\r\n");
                        fileWriter.write("VERSION:3.0\r\n");
                        fileWriter.write("FN:" + name.trim() + "\r\n");
                        fileWriter.write("ORG:" + company.trim() + "\r\n");
                        // TITLE takes the title, else the profession; when both are empty, no
                        // TITLE line is written.
                        if (!title.isEmpty()) {
                            fileWriter.write("TITLE:" + title.replaceAll("\\r\\n|\\r|\\n", " ").trim() + "\r\n");
                        } else if (!profession.isEmpty()) {
                            fileWriter.write("TITLE:" + profession.replaceAll("\\r\\n|\\r|\\n", " ").trim() + "\r\n");
                        }
                        // Each phone gets a TEL line and, if its label resolves to text, an
                        // X-ABLabel line in the same item group. An all-digit label is a code: 0
                        // means no label, 1 to 4 map to the main, personal, work and other
                        // strings, and any other number is used as its digits. Non-numeric labels
                        // are used as typed. For example, labels ["3","Home"] give "<phone
                        // string>/<work string>" and "<phone string>/Home". Phones beyond the
                        // label list get no label.
                        for (int i = 0; i < phones.size(); i++) {
                            String phoneLabelStr = "";
                            if (i < phoneLabel.size()) {
                                if(TextUtils.isDigitsOnly(phoneLabel.get(i))){
                                    switch (Integer.parseInt(phoneLabel.get(i))) {
                                        case 0: {
                                            phoneLabelStr = "";
                                            break;
                                        }
                                        case 1: {
                                            phoneLabelStr = getResources().getString(R.string.main);
                                            break;
                                        }
                                        case 2: {
                                            phoneLabelStr = getResources().getString(R.string.personal);
                                            break;
                                        }
                                        case 3: {
                                            phoneLabelStr = getResources().getString(R.string.work);
                                            break;
                                        }
                                        case 4: {
                                            phoneLabelStr = getResources().getString(R.string.category_other);
                                            break;
                                        }
                                        default:
                                            phoneLabelStr = phoneLabel.get(i);
                                            break;
                                    }
                                }else {
                                    phoneLabelStr = phoneLabel.get(i);
                                }
                                // The prefix names the kind of entry inside the label text, since
                                // phones, mobiles and faxes all share TEL lines.
                                if (!phoneLabelStr.isEmpty()) {
                                    phoneLabelStr = getResources().getString(R.string.phone) + "/" + phoneLabelStr;
                                }
                            }
                            fileWriter.write("item" + count + ".TEL;TYPE=VOICE:" + phones.get(i).toString().replaceAll("\\r\\n|\\r|\\n", " ").trim() + "\r\n");
                            if (!phoneLabelStr.isEmpty()) {
                                fileWriter.write("item" + count + ".X-ABLabel:" + phoneLabelStr.replaceAll("\\r\\n|\\r|\\n", " ").trim() + "\r\n");
                            }
                            count++;
                        }
                        // Empty mobile entries are skipped without using an item number, while the
                        // label index still follows the mobile's position, so mobile 3 keeps label
                        // 3 even when mobile 2 is empty.
                        for (int i = 0; i < mobiles.size(); i++) {
                            if (!mobiles.get(i).isEmpty()) {
                                String mobileLabelStr = "";
                                if (i < mobileLabel.size()) {
                                    if(TextUtils.isDigitsOnly(mobileLabel.get(i))){
                                        switch (Integer.parseInt(mobileLabel.get(i))) {
                                            case 0: {
                                                mobileLabelStr = "";
                                                break;
                                            }
                                            case 1: {
                                                mobileLabelStr = getResources().getString(R.string.main);
                                                break;
                                            }
                                            case 2: {
                                                mobileLabelStr = getResources().getString(R.string.personal);
                                                break;
                                            }
                                            case 3: {
                                                mobileLabelStr = getResources().getString(R.string.work);
                                                break;
                                            }
                                            case 4: {
                                                mobileLabelStr = getResources().getString(R.string.category_other);
                                                break;
                                            }
                                            default:
                                                mobileLabelStr = mobileLabel.get(i);
                                                break;
                                        }
                                    }else {
                                        mobileLabelStr = mobileLabel.get(i);
                                    }
                                    if (!mobileLabelStr.isEmpty()) {
                                        mobileLabelStr = getResources().getString(R.string.mobile) + "/" + mobileLabelStr;
                                    }
                                }
                                // CELL,VOICE marks these as mobile numbers, distinct from the
                                // plain VOICE type of the phone lines above.
                                fileWriter.write("item" + count + ".TEL;TYPE=CELL,VOICE:" + mobiles.get(i).toString().replaceAll("\\r\\n|\\r|\\n", " ").trim() + "\r\n");
                                if (!mobileLabelStr.isEmpty()) {
                                    fileWriter.write("item" + count + ".X-ABLabel:" + mobileLabelStr.replaceAll("\\r\\n|\\r|\\n", " ").trim() + "\r\n");
                                }
                                count++;
                            }
                        }
                        // Faxes follow the phone label rules, with the fax string as prefix and
                        // TYPE=FAX on the TEL line.
                        for (int i = 0; i < faxes.size(); i++) {
                            String faxLabelStr = "";
                            if (i < faxesLabel.size()) {
                                if(TextUtils.isDigitsOnly(faxesLabel.get(i))){
                                    switch (Integer.parseInt(faxesLabel.get(i))) {
                                        case 0: {
                                            faxLabelStr = "";
                                            break;
                                        }
                                        case 1: {
                                            faxLabelStr = getResources().getString(R.string.main);
                                            break;
                                        }
                                        case 2: {
                                            faxLabelStr = getResources().getString(R.string.personal);
                                            break;
                                        }
                                        case 3: {
                                            faxLabelStr = getResources().getString(R.string.work);
                                            break;
                                        }
                                        case 4: {
                                            faxLabelStr = getResources().getString(R.string.category_other);
                                            break;
                                        }
                                        default:
                                            faxLabelStr = faxesLabel.get(i);
                                            break;
                                    }
                                }else {
                                    faxLabelStr = faxesLabel.get(i);
                                }
                                if (!faxLabelStr.isEmpty()) {
                                    faxLabelStr = getResources().getString(R.string.fax) + "/" + faxLabelStr;
                                }
                            }
                            fileWriter.write("item" + count + ".TEL;TYPE=FAX:" + faxes.get(i).toString().replaceAll("\\r\\n|\\r|\\n", " ").trim() + "\r\n");
                            if (!faxLabelStr.isEmpty()) {
                                fileWriter.write("item" + count + ".X-ABLabel:" + faxLabelStr.replaceAll("\\r\\n|\\r|\\n", " ").trim() + "\r\n");
                            }
                            count++;
                        }
                        // j walks the flat address list and advances only when an address is
                        // written, while i walks the per-category lists.
                        int j = 0;
                        for (int i = 0; i < category.size(); i++) {
                            // addressNumber holds a count per category, but only whether it is
                            // zero matters here, so each category writes at most one ADR line.
                            // Example: category ["0","3"] with addressNumber ["0","1"] skips the
                            // first category and writes addresses.get(0) with the home label.
                            if (Integer.parseInt(addressNumber.get(i)) != 0) {
                                String addressLabel;
                                // Category code 1 is factory, 2 store, 3 home, and 4 other, whose
                                // label is its free text from otherValues: the other string when
                                // that text is empty, or no label when otherValues is too short.
                                // Any other code, including 0, is office.
                                switch (Integer.parseInt(category.get(i))) {
                                    case 1: {
                                        addressLabel = activity.getString(R.string.category_factory);
                                        break;
                                    }
                                    case 2: {
                                        addressLabel = activity.getString(R.string.category_store);
                                        break;
                                    }
                                    case 3: {
                                        addressLabel = activity.getString(R.string.category_home);
                                        break;
                                    }
                                    case 4: {
                                        if (i < otherValues.size()) {
                                            if (otherValues.get(i).isEmpty())
                                                addressLabel = activity.getString(R.string.category_other);
                                            else addressLabel = otherValues.get(i);
                                        } else addressLabel = "";
                                        break;
                                    }
                                    default:
                                        addressLabel = activity.getString(R.string.category_office);
                                        break;
                                }
                                // Each stored address string goes through CardAddress.parseJson.
                                // When it reports raw text, the formatted text fills the street
                                // slot. Otherwise street, city, state, postal code and country
                                // fill their own ADR slots. The two empty leading slots are the
                                // post-office box and the extended address of the vCard ADR value.
                                String addresStr = addresses.get(j).toString();
                                CardAddress address2 = new CardAddress();
                                address2.parseJson(addresStr);
                                if (address2.hasRawText())
                                    fileWriter.write("item" + count + ".ADR:;;" + address2.getFormatted().replaceAll("\\r\\n|\\r|\\n", " ").trim() + ";" + "\r\n");
                                else
                                    fileWriter.write("item" + count + ".ADR:;;" + address2.getStreet().replaceAll("\\r\\n|\\r|\\n", "").trim() + ";" + address2.getCity().replaceAll("\\r\\n|\\r|\\n", "").trim() + ";" + address2.getState().replaceAll("\\r\\n|\\r|\\n", "").trim() + ";" + address2.getPostalCode().replaceAll("\\r\\n|\\r|\\n", "").trim() + ";" + address2.getCountry().replaceAll("\\r\\n|\\r|\\n", "").trim() + "\r\n");
                                if (!addressLabel.isEmpty())
                                    fileWriter.write("item" + count + ".X-ABLabel:" + addressLabel.replaceAll("\\r\\n|\\r|\\n", " ").trim() + "\r\n");
                                count++;
                                j++;
                            }
                        }
                        // Emails and web addresses follow the phone label rules, prefixed with the
                        // email or web-address string, and carry on the shared item numbering.
                        for (int i = 0; i < emails.size(); i++) {
                            String emailLabelStr = "";
                            if (i < emailsLabel.size()) {
                                if(TextUtils.isDigitsOnly(emailsLabel.get(i))){
                                    switch (Integer.parseInt(emailsLabel.get(i))) {
                                        case 0: {
                                            emailLabelStr = "";
                                            break;
                                        }
                                        case 1: {
                                            emailLabelStr = getResources().getString(R.string.main);
                                            break;
                                        }
                                        case 2: {
                                            emailLabelStr = getResources().getString(R.string.personal);
                                            break;
                                        }
                                        case 3: {
                                            emailLabelStr = getResources().getString(R.string.work);
                                            break;
                                        }
                                        case 4: {
                                            emailLabelStr = getResources().getString(R.string.category_other);
                                            break;
                                        }
                                        default:
                                            emailLabelStr = emailsLabel.get(i);
                                            break;
                                    }
                                }else {
                                    emailLabelStr = emailsLabel.get(i);
                                }
                                if (!emailLabelStr.isEmpty()) {
                                    emailLabelStr = getResources().getString(R.string.email) + "/" + emailLabelStr;
                                }
                            }
                            fileWriter.write("item" + count + ".EMAIL:" + emails.get(i).toString().replaceAll("\\r\\n|\\r|\\n", " ").trim() + "\r\n");
                            if (!emailLabelStr.isEmpty()) {
                                fileWriter.write("item" + count + ".X-ABLabel:" + emailLabelStr.replaceAll("\\r\\n|\\r|\\n", " ").trim() + "\r\n");
                            }
                            count++;
                        }
                        for (int i = 0; i < webs.size(); i++) {
                            String webLabelStr = "";
                            if (i < webLabel.size()) {
                                if(TextUtils.isDigitsOnly(webLabel.get(i))){
                                    switch (Integer.parseInt(webLabel.get(i))) {
                                        case 0: {
                                            webLabelStr = "";
                                            break;
                                        }
                                        case 1: {
                                            webLabelStr = getResources().getString(R.string.main);
                                            break;
                                        }
                                        case 2: {
                                            webLabelStr = getResources().getString(R.string.personal);
                                            break;
                                        }
                                        case 3: {
                                            webLabelStr = getResources().getString(R.string.work);
                                            break;
                                        }
                                        case 4: {
                                            webLabelStr = getResources().getString(R.string.category_other);
                                            break;
                                        }
                                        default:
                                            webLabelStr = webLabel.get(i);
                                            break;
                                    }
                                }else {
                                    webLabelStr = webLabel.get(i);
                                }
                                if (!webLabelStr.isEmpty()) {
                                    webLabelStr = getResources().getString(R.string.web_address) + "/" + webLabelStr;
                                }
                            }
                            fileWriter.write("item" + count + ".URL:" + webs.get(i).toString().replaceAll("\\r\\n|\\r|\\n", " ").trim() + "\r\n");
                            if (!webLabelStr.isEmpty()) {
                                fileWriter.write("item" + count + ".X-ABLabel:" + webLabelStr.replaceAll("\\r\\n|\\r|\\n", " ").trim() + "\r\n");
                            }
                            count++;
                        }
                        // Social links are plain URL lines with no item group, so they carry no
                        // label; they are written in the fixed order of these checks.
                        if (!instagram.isEmpty())
                            fileWriter.write("URL:" + instagram.replaceAll("\\r\\n|\\r|\\n", " ").trim() + "\r\n");
                        if (!facebook.isEmpty())
                            fileWriter.write("URL:" + facebook.replaceAll("\\r\\n|\\r|\\n", " ").trim() + "\r\n");
                        if (!linkedIn.isEmpty())
                            fileWriter.write("URL:" + linkedIn.replaceAll("\\r\\n|\\r|\\n", " ").trim() + "\r\n");
                        if (!twitter.isEmpty())
                            fileWriter.write("URL:" + twitter.replaceAll("\\r\\n|\\r|\\n", " ").trim() + "\r\n");
                        if (!youtube.isEmpty())
                            fileWriter.write("URL:" + youtube.replaceAll("\\r\\n|\\r|\\n", " ").trim() + "\r\n");
                        if (!telegram.isEmpty())
                            fileWriter.write("URL:" + telegram.replaceAll("\\r\\n|\\r|\\n", " ").trim() + "\r\n");
                        // PHOTO comes last before END and is written only when a picture was
                        // encoded.
                        if (!image.isEmpty())
                            fileWriter.write("PHOTO;ENCODING=B;TYPE=JPEG:" + image + "\r\n");
                        fileWriter.write("END:VCARD\r\n");
                        fileWriter.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Writes the bitmap as a PNG into the work area and returns a FileProvider content URI
         * that other apps can be granted. The name comes from index, with a b suffix for the back:
         * index 2 gives names ending in 2.png and 2b.png. An existing file of that name is
         * overwritten. It returns null if the fragment has no activity (dismissing the dialog
         * first), if the directory or file cannot be created, or if any exception occurs.
         */
        public final Uri saveBitmapUri(Bitmap bitmap, int index, boolean front) {
            if(getActivity() == null) {
                ShareDialogFragment2.this.dismiss();
                return null;
            }
            try {
                String name;
                if (front) name = "DigiCard" + index;
                else name = "DigiCard" + index + "b";
                File photoDirectory = new File(getActivity().getApplicationContext().getFilesDir(), "sharecard");
                FileOutputStream fileOutputStream;
                File externalDirectory;
                Uri uri;
                // The two branches differ only in that this one creates the directory first; a
                // failed mkdir returns null.
                if (!photoDirectory.exists()) {
                    if (photoDirectory.mkdir()) {
                        externalDirectory = new File(photoDirectory, name + ".png");
                    } else {
                        return null;
                    }
                    if (!externalDirectory.exists()) {
                        if (externalDirectory.createNewFile()) {
                            fileOutputStream = new FileOutputStream(externalDirectory);
                        } else {
                            return null;
                        }
                    } else {
                        fileOutputStream = new FileOutputStream(externalDirectory);
                    }
                    // PNG is lossless, so the quality value 100 does not change the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    // The authority must match a FileProvider declared by the app, and the file
                    // must lie in a path that provider exposes; otherwise getUriForFile throws,
                    // and the catch returns null.
                    uri = FileProvider.getUriForFile(getActivity().getApplicationContext(), "com.melrofen.digicard.fileprovider", externalDirectory);
                } else {
                    externalDirectory = new File(photoDirectory, name + ".png");
                    if (!externalDirectory.exists()) {
                        if (externalDirectory.createNewFile()) {
                            fileOutputStream = new FileOutputStream(externalDirectory);
                        } else {
                            return null;
                        }
                    } else {
                        fileOutputStream = new FileOutputStream(externalDirectory);
                    }
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    uri = FileProvider.getUriForFile(getActivity().getApplicationContext(), "com.melrofen.digicard.fileprovider", externalDirectory);
                }
                return uri;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Encodes the bitmap as JPEG at quality 100 and returns that when it is under 10240 bytes.
         * Larger results are re-encoded at quality ceil(1,024,000 / size). A 204,800-byte first
         * pass gives quality 5, a 10,240-byte one gives 100, and a 1,000,000-byte one gives
         * ceil(1.024) = 2. The second encoding is returned without a further size check.
         */
        public final byte[] toJpegBytes(Bitmap bitmap)
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] b = baos.toByteArray();
            if (b.length < 10240)
            {
                return b;
            }

            // Lower the JPEG quality for large images
            double ratio = Math.ceil(Double.valueOf(1024 * 1000) / b.length);
            // reset() empties the stream so the returned bytes hold only the second encoding, not
            // both.
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, (int) ratio, baos);
            return baos.toByteArray();
        }

        // action 0 renders a card, 1 stores the rendered card, 2 cancels and cleans up
        @Override
        public final void handleMessage(Message msg) {
            // Only messages whose obj is exactly of class ShareRequest are handled; anything else
            // is ignored. Every case runs on the worker thread, so the blocking file and Glide
            // calls here do not stall the UI.
            if (msg.obj.getClass() == ShareRequest.class) {
                final ShareRequest shareRequest = ((ShareRequest) msg.obj);
                switch (shareRequest.action) {
                    case 0:
                    {
                        final Contacts contact = shareRequest.contact;
                        // Setup runs once per handler: it clears or creates the work area, makes
                        // sure the vCard file exists, and opens the JSON card file. If the
                        // directory or the vCard file cannot be created, an error is shown, the
                        // dialog is dismissed and this request stops. If the card file cannot be
                        // opened, the error is shown but the card still renders, and no card
                        // objects are written later.
                        if(initialized){
                            initialized = false;
                            //create work area
                            File photoDirectory = new File(activity.getApplicationContext().getFilesDir(), "sharecard");
                            if (photoDirectory.exists()){
                                // Files from an earlier run are deleted here, so the vCard file is
                                // normally recreated empty below.
                                clearShareFiles();
                            } else if(!photoDirectory.mkdir()){
                                showError();
                                return;
                            }
                            photoDirectory = new File(activity.getApplicationContext().getFilesDir(), "sharecard");
                            boolean fileExists= false;
                            if (photoDirectory.exists()) {
                                File file = new File(photoDirectory, "DigiCardContacts.vcf");
                                if (file.exists()) fileExists = true;
                                else {
                                    try {
                                        fileExists = file.createNewFile();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Without the vCard file writeVcard would write nothing, so the
                            // request stops here.
                            if(!fileExists) {
                                showError();
                                return;
                            }
                            // create card data file
                            photoDirectory = new File(activity.getApplicationContext().getFilesDir(), "sharecard");
                            fileWriter = null;
                            if (photoDirectory.exists()) {
                                try {
                                    // FileWriter without append truncates the card file, so each
                                    // run starts a new JSON document.
                                    File file = new File(photoDirectory, "digicard.xdgc");
                                    if (!file.exists()) {
                                        if (file.createNewFile()) {
                                            fileWriter = new FileWriter(file);
                                        }
                                    } else {
                                        fileWriter = new FileWriter(file);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if(fileWriter != null){
                                cardWriter = new JsonWriter(fileWriter);
                                // A two-space indent makes the card file pretty-printed.
                                cardWriter.setIndent("  ");
                                try {
                                    cardWriter.beginArray();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // The first array element is a header object holding the number of
                                // cards, e.g. [{"cardNumber": 3}, ...] for three contacts, written
                                // before any card object.
                                int cardCount = 0;
                                if(contactList != null) cardCount = contactList.size();
                                if (cardWriter != null) {
                                    try {
                                        cardWriter.beginObject();
                                        cardWriter.name("cardNumber");
                                        cardWriter.value(cardCount);
                                        cardWriter.endObject();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                showError();
                            }
                        }
                        String name;
                        String title;
                        String company;
                        String email;
                        String web;
                        int categoryNumber;
                        String coutsListString;
                        String profession;
                        String phones;
                        String phonesNumbersListString;
                        String fax;
                        String faxesNumbersListString;
                        String address;
                        String addressNumbersListString;
                        int cardType;
                        String fontsliststring;
                        String styleliststring;
                        String colorsListString;
                        int showOn;
                        String mobile;
                        Bitmap logo;
                        int contactId;
                        // Fields needed to draw the card are read from the contact. A null contact
                        // gives empty strings, card type 0, showOn 0 and no logo.
                        if (contact != null) {
                            name = contact.getName();
                            title = contact.getTitle();
                            company = contact.getCompany();
                            email = contact.getEmail();
                            web = contact.getWebAddress();
                            categoryNumber = contact.getCategoryNumber();
                            coutsListString = contact.getCategory();
                            profession = contact.getProfession();
                            phones = contact.getPhone();
                            phonesNumbersListString = contact.getPhoneNumber();
                            fax = contact.getFax();
                            faxesNumbersListString = contact.getFaxNumber();
                            address = contact.getAddress();
                            addressNumbersListString = contact.getAddressNumber();
                            cardType = contact.getCardType();
                            fontsliststring = contact.getCardFonts();
                            styleliststring = contact.getCardTextStyle();
                            colorsListString = contact.getCardColors();
                            showOn = contact.getShowOn();
                            mobile = contact.getMobile();
                            // The logo comes from CardUtils.decodeBitmap applied to the contact's
                            // stored logo value. It is used only when no front_ image is found in
                            // assetFolder.
                            logo = CardUtils.decodeBitmap(contact.getLogo());
                            contactId = contact.getId();
                        } else {
                            fontsliststring = "";
                            email = "";
                            web = "";
                            coutsListString = "";
                            name = "";
                            title = "";
                            profession = "";
                            company = "";
                            phonesNumbersListString = "";
                            fax = "";
                            faxesNumbersListString = "";
                            address = "";
                            addressNumbersListString = "";
                            styleliststring = "";
                            colorsListString = "";
                            mobile = "";
                            logo = null;
                            cardType = 0;
                            categoryNumber = 0;
                            showOn = 0;
                            contactId = 0;
                            phones = "";
                        }
                        // Card types other than 5 are drawn from the contact's colours, fonts and
                        // text; type 5 is shown as a picture of the card.
                        if(cardType != 5) {
                            // The colour list must hold at least seven integers, read by position
                            // in showCard: 0 card background, 1 bars or lines, 2 icon tint, 3 name
                            // text, 4 company text, 5 title text and 6 contact-line text.
                            ArrayList<String> colors = DataConverter.convertStringToList(colorsListString);
                            ArrayList<Integer> colorsList = new ArrayList<>();
                            colorsList.add(Integer.parseInt(colors.get(0)));
                            colorsList.add(Integer.parseInt(colors.get(1)));
                            colorsList.add(Integer.parseInt(colors.get(2)));
                            colorsList.add(Integer.parseInt(colors.get(3)));
                            colorsList.add(Integer.parseInt(colors.get(4)));
                            colorsList.add(Integer.parseInt(colors.get(5)));
                            colorsList.add(Integer.parseInt(colors.get(6)));

                            // fonts and style are parallel lists with four entries each, for name,
                            // company, title and body text, in that order.
                            ArrayList<String> fonts = DataConverter.convertStringToList(fontsliststring);
                            ArrayList<String> style = DataConverter.convertStringToList(styleliststring);
                            // getIdentifier looks up each font name as a font resource of the app.
                            // When it returns 0, the name is passed to Typeface.create as a system
                            // family instead. If the resource exists but cannot be loaded,
                            // sans-serif-condensed is used. Style values are Typeface style ints,
                            // such as 0 for normal and 1 for bold.
                            int resourceCardHtitleStyle = activity.getResources().getIdentifier(fonts.get(0), "font", activity.getPackageName());
                            int resourceCardLTitleStyle = activity.getResources().getIdentifier(fonts.get(1), "font", activity.getPackageName());
                            int resourceCardTitleStyle = activity.getResources().getIdentifier(fonts.get(2), "font", activity.getPackageName());
                            int resourceCardBodyStyle = activity.getResources().getIdentifier(fonts.get(3), "font", activity.getPackageName());
                            Typeface headerFontStyle;
                            Typeface headerTextStyle;
                            Typeface textStyle;
                            Typeface bodyFontStyle;
                            if (resourceCardHtitleStyle != 0) {
                                try {
                                    headerFontStyle = ResourcesCompat.getFont(activity, resourceCardHtitleStyle);
                                } catch (Resources.NotFoundException e) {
                                    e.printStackTrace();
                                    headerFontStyle = Typeface.create("sans-serif-condensed", Integer.parseInt(style.get(0)));
                                }
                            } else {
                                headerFontStyle = Typeface.create(fonts.get(0), Integer.parseInt(style.get(0)));
                            }
                            if (resourceCardLTitleStyle != 0) {
                                try {
                                    headerTextStyle = ResourcesCompat.getFont(activity, resourceCardLTitleStyle);
                                } catch (Resources.NotFoundException e) {
                                    e.printStackTrace();
                                    headerTextStyle = Typeface.create("sans-serif-condensed", Integer.parseInt(style.get(1)));
                                }
                            } else {
                                headerTextStyle = Typeface.create(fonts.get(1), Integer.parseInt(style.get(1)));
                            }
                            if (resourceCardTitleStyle != 0) {
                                try {
                                    textStyle = ResourcesCompat.getFont(activity, resourceCardTitleStyle);
                                } catch (Resources.NotFoundException e) {
                                    e.printStackTrace();
                                    textStyle = Typeface.create("sans-serif-condensed", Integer.parseInt(style.get(2)));
                                }
                            } else {
                                textStyle = Typeface.create(fonts.get(2), Integer.parseInt(style.get(2)));
                            }
                            if (resourceCardBodyStyle != 0) {
                                try {
                                    bodyFontStyle = ResourcesCompat.getFont(activity, resourceCardBodyStyle);
                                } catch (Resources.NotFoundException e) {
                                    e.printStackTrace();
                                    bodyFontStyle = Typeface.create("sans-serif-condensed", Integer.parseInt(style.get(3)));
                                }
                            } else {
                                bodyFontStyle = Typeface.create(fonts.get(3), Integer.parseInt(style.get(3)));
                            }
                            ArrayList<String> emails = DataConverter.convertStringToList(email);
                            ArrayList<String> webs = DataConverter.convertStringToList(web);
                            ArrayList<String> categories = DataConverter.convertStringToList(coutsListString);
                            ArrayList<String> phoneList = DataConverter.convertStringToList(phones);
                            ArrayList<String> phoneNumbers = DataConverter.convertStringToList(phonesNumbersListString);
                            ArrayList<String> faxList = DataConverter.convertStringToList(fax);
                            ArrayList<String> faxNumbers = DataConverter.convertStringToList(faxesNumbersListString);
                            ArrayList<String> addresses = DataConverter.convertStringToList(address);
                            ArrayList<String> addressNumbers = DataConverter.convertStringToList(addressNumbersListString);
                            ArrayList<String> mobiles = new ArrayList<>();
                            if (mobile != null && !mobile.isEmpty()) mobiles = DataConverter.convertStringToList(mobile);

                            // first non-empty mobile number
                            mobile = "";
                            if (!mobiles.isEmpty()) {
                                for (String temp : mobiles) {
                                    if (!temp.isEmpty()) {
                                        mobile = temp;
                                        break;
                                    }
                                }
                            }
                            // countPosition picks the category whose phone, fax and address are
                            // shown. showOn 0 means the first category with code 0 among the first
                            // categoryNumber entries, or category 0 if there is none. Any other
                            // showOn selects category showOn - 1.
                            int countPosition;
                            if (showOn == 0) {
                                countPosition = 0;
                                for (int j = 0; j < categoryNumber; j++) {
                                    if (Integer.parseInt(categories.get(j)) == 0) {
                                        countPosition = j;
                                        break;
                                    }
                                }
                            } else countPosition = showOn - 1;
                            // The per-category counts before countPosition are summed to find
                            // where that category's entries start in the flat lists. Example:
                            // phoneNumbers ["2","1"] and countPosition 1 give countPhoneNumber 2,
                            // so phone1 is phoneList.get(2), the first phone of the second
                            // category.
                            int countFaxesNumber = 0;
                            int countPhoneNumber = 0;
                            int countAddressNumber = 0;
                            for (int i = 0; i < countPosition; i++) {
                                countPhoneNumber = countPhoneNumber + Integer.parseInt(phoneNumbers.get(i));
                                countFaxesNumber = countFaxesNumber + Integer.parseInt(faxNumbers.get(i));
                                countAddressNumber = countAddressNumber + Integer.parseInt(addressNumbers.get(i));
                            }
                            String address2 = "";
                            try {
                                // An entry is taken only if the chosen category has a non-zero
                                // count; a non-numeric count is printed and leaves the field
                                // empty.
                                if (!addressNumbers.isEmpty() && Integer.parseInt(addressNumbers.get(countPosition)) != 0) {
                                    address2 = addresses.get(countAddressNumber);
                                }
                            } catch(NumberFormatException n) {
                                System.out.println(n.getMessage());
                                address2 = "";
                            }
                            String fax1 = "";
                            try {
                                if (!faxNumbers.isEmpty() && Integer.parseInt(faxNumbers.get(countPosition)) != 0) {
                                    fax1 = faxList.get(countFaxesNumber);
                                }
                            } catch(NumberFormatException n) {
                                System.out.println(n.getMessage());
                                fax1 = "";
                            }
                            String phone1 = "";
                            try {
                                if (!phoneNumbers.isEmpty() && Integer.parseInt(phoneNumbers.get(countPosition)) != 0) {
                                    phone1 = phoneList.get(countPhoneNumber);
                                }
                            } catch(NumberFormatException n) {
                                System.out.println(n.getMessage());
                                phone1 = "";
                            }
                            // Email and website are the first entries overall, not tied to the
                            // chosen category.
                            String mail = "";
                            if (!emails.isEmpty()) {
                                mail = emails.get(0);
                            }
                            String website = "";
                            if (!webs.isEmpty()) {
                                website = webs.get(0);
                            }
                            // A pre-rendered front image is looked up as front_<id>.png in
                            // assetFolder. When it exists, Glide loads it and ContactCardTarget
                            // receives the bitmap together with the prepared text and styles.
                            // Otherwise showCard draws the card with the decoded logo.
                            String value;
                            if (contact != null) {
                                value = "front_" + contactId;
                            } else {
                                value = "";
                            }
                            File file = new File(activity.getApplicationContext().getFilesDir(), "assetFolder");
                            if(file.exists()) {
                                File file1 = new File(file, RateLimitErrorConsumer.concatStrings(value,".png"));
                                if(file1.exists()) {
                                    RequestBuilder builder = Glide.with(ShareDialogFragment2.this).asBitmap();
                                    builder = builder.load(file1);
                                    ((RequestBuilder) ((RequestBuilder) builder.diskCacheStrategy(DiskCacheStrategy.ALL)).dontAnimate()).into(new ContactCardTarget(this, contact, colorsList, style, headerFontStyle, headerTextStyle, textStyle, bodyFontStyle, cardType, mobile, address2, fax1, phone1, name, title, profession, company, website, mail));
                                } else {
                                    showCard(contact, colorsList, style, headerFontStyle, headerTextStyle, textStyle, bodyFontStyle, cardType, mobile, address2, fax1, phone1, name, title, profession, company, website, mail, logo);
                                }
                            }
                            else {
                                showCard(contact, colorsList, style, headerFontStyle, headerTextStyle, textStyle, bodyFontStyle, cardType, mobile, address2, fax1, phone1, name, title, profession, company, website, mail, logo);
                            }
                        } else {
                            // Type 5 cards use the same front_<id>.png lookup. A found image goes
                            // to ContactAvatarTarget; otherwise showImageCard shows the decoded
                            // logo.
                            String value = "front_" + contactId;
                            File file = new File(activity.getApplicationContext().getFilesDir(), "assetFolder");
                            if(file.exists()) {
                                File file1 = new File(file, RateLimitErrorConsumer.concatStrings(value,".png"));
                                if(file1.exists()) {
                                    RequestBuilder builder = Glide.with(ShareDialogFragment2.this).asBitmap();
                                    builder = builder.load(file1);
                                    ((RequestBuilder) ((RequestBuilder) builder.diskCacheStrategy(DiskCacheStrategy.ALL)).dontAnimate()).into(new ContactAvatarTarget(this, contact));
                                } else {
                                    showImageCard(contact, logo);
                                }
                            }
                            else {
                                showImageCard(contact, logo);
                            }
                        }
                    }
                    break;
                    // Action 1 stores the card. It loads the contact's photo and, for type 5, the
                    // front-logo scan, front and back images. It then writes the card-file object,
                    // the vCard entry and the PNGs, and finally runs ContactShareRunnable on the
                    // UI thread.
                    case 1: {
                        Bitmap photo = null;
                        Bitmap logoScan = null;
                        Bitmap backSide = null;
                        final Contacts contact = shareRequest.contact;
                        if (contact != null) {
                            String name = "photo_" + contact.getId();
                            File file = new File(activity.getApplicationContext().getFilesDir(), "assetFolder");
                            if(file.exists()) {
                                File file1 = new File(file, RateLimitErrorConsumer.concatStrings(name,".png"));
                                if(file1.exists()) {
                                    // submit().get() blocks until Glide has decoded the file,
                                    // which Glide permits only off the main thread; that holds
                                    // here because the handler runs on the worker. A failed load
                                    // leaves the bitmap null and the request continues.
                                    RequestBuilder builder = (RequestBuilder) ((RequestBuilder) Glide.with(activity.getApplicationContext()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)).dontAnimate();
                                    builder = builder.load(file1);
                                    try {
                                        photo = (Bitmap) ((FutureTarget) builder.submit()).get();
                                    } catch (ExecutionException | InterruptedException executionException) {
                                        executionException.printStackTrace();
                                    }
                                }
                            }
                            if (contact.getCardType() == 5) {
                                String frontLogoName = "frontl_" + contact.getId();
                                String frontName = "front_" + contact.getId();
                                String backName = "back_" + contact.getId();
                                // For type 5, the files are resolved against assetFolder even when
                                // that folder does not exist; the exists() checks then skip each
                                // load.
                                File backFile = new File(file, RateLimitErrorConsumer.concatStrings(backName,".png"));
                                File frontLogoFile = new File(file, RateLimitErrorConsumer.concatStrings(frontLogoName,".png"));
                                File frontFile = new File(file, RateLimitErrorConsumer.concatStrings(frontName,".png"));
                                if(frontLogoFile.exists()) {
                                    RequestBuilder builder = (RequestBuilder) ((RequestBuilder) Glide.with(activity.getApplicationContext()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)).dontAnimate();
                                    builder = builder.load(frontLogoFile);
                                    try {
                                        logoScan = (Bitmap) ((FutureTarget) builder.submit()).get();
                                    } catch (ExecutionException | InterruptedException executionException) {
                                        executionException.printStackTrace();
                                    }
                                }
                                if(frontFile.exists()) {
                                    RequestBuilder builder = (RequestBuilder) ((RequestBuilder) Glide.with(activity.getApplicationContext()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)).dontAnimate();
                                    builder = builder.load(frontFile);
                                    try {
                                        // The front scan replaces any frontBitmap the request
                                        // arrived with, so it becomes the front PNG saved below.
                                        shareRequest.frontBitmap = (Bitmap) ((FutureTarget) builder.submit()).get();
                                    } catch (ExecutionException | InterruptedException executionException) {
                                        executionException.printStackTrace();
                                    }
                                }
                                if(backFile.exists()) {
                                    RequestBuilder builder = (RequestBuilder) ((RequestBuilder) Glide.with(activity.getApplicationContext()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)).dontAnimate();
                                    builder = builder.load(backFile);
                                    try {
                                        backSide = (Bitmap) ((FutureTarget) builder.submit()).get();
                                    } catch (ExecutionException | InterruptedException executionException) {
                                        executionException.printStackTrace();
                                    }
                                }
                            }
                        }
                        // The request's bitmaps are read only after the type 5 loads, so a loaded
                        // front scan is the one that gets saved.
                        Contacts contactToShare = shareRequest.contact;
                        Bitmap frontBitmap = shareRequest.frontBitmap;
                        Bitmap backBitmap = shareRequest.backBitmap;
                        String JSON = null;
                        String BASE64;
                        String BASE64Scan;
                        String BASE64Photo;
                        String BASE64BackScan;

                        // These fields are cleared on the request's Contacts object itself before
                        // Gson serialises it, so any list holding the same object loses them too,
                        // e.g. contactList for the first contact sent by onResume. A null contact
                        // leaves JSON null.
                        if(contactToShare != null) {
                            contactToShare.setNotes("");
                            contactToShare.setPersonGroup("");
                            contactToShare.setPersonGroupColor("");
                            contactToShare.setFavorite(0);
                            contactToShare.setProfile(0);
                            JSON = new GsonBuilder().create().toJson(contactToShare);
                        }
                        // Each image goes through CardUtils.encodeBitmap, including null ones left
                        // by a failed or skipped load. The logo key receives the request's
                        // backBitmap, and back_card_scanned receives the back_ image loaded above.
                        BASE64=CardUtils.encodeBitmap(backBitmap);
                        BASE64Scan=CardUtils.encodeBitmap(logoScan);
                        BASE64Photo=CardUtils.encodeBitmap(photo);
                        BASE64BackScan = CardUtils.encodeBitmap(backSide);
                        if (cardWriter != null) {
                            try {
                                // Each card adds one object with the keys contact, logo,
                                // logo_scan, photo and back_card_scanned to the open array; the
                                // contact value is the Gson JSON after CardUtils.encryptString.
                                // Without a card file this step is skipped, but the vCard entry
                                // and PNGs are still written.
                                cardWriter.beginObject();
                                String contactJson = CardUtils.encryptString(JSON);
                                cardWriter.name("contact");
                                cardWriter.value(contactJson);
                                cardWriter.name("logo");
                                cardWriter.value(BASE64);
                                cardWriter.name("logo_scan");
                                cardWriter.value(BASE64Scan);
                                cardWriter.name("photo");
                                cardWriter.value(BASE64Photo);
                                cardWriter.name("back_card_scanned");
                                cardWriter.value(BASE64BackScan);
                                cardWriter.endObject();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // The request's backBitmap is passed as the vCard logo; it is used only
                        // when there is neither a photo nor a type 5 scan.
                        writeVcard(contactToShare , backBitmap, logoScan, photo);
                        Uri uri;
                        // Front and back PNGs are saved under cardIndex. A back PNG appears only
                        // when a back_ image was loaded, which happens only for type 5 cards.
                        if (frontBitmap != null) {
                            uri = saveBitmapUri(frontBitmap, cardIndex, true);
                            if (uri != null) sharedUris.add(uri);
                        }
                        if (backSide != null) {
                            uri = saveBitmapUri(backSide, cardIndex, false);
                            if (uri != null) sharedUris.add(uri);
                        }
                        if (contactList != null) {
                            // After the last card, the array is ended and both writers closed,
                            // completing the card file; the writer fields are not cleared here.
                            if (cardIndex == (contactList.size() - 1) && cardWriter != null) {
                                try {
                                    cardWriter.endArray();
                                    cardWriter.close();
                                    fileWriter.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // ContactShareRunnable runs on the UI thread once this card's files have
                        // been written.
                        activity.runOnUiThread(new ContactShareRunnable(this));
                    }
                    break;
                    case 2:
                    {
                        // Action 2 closes the writers and deletes the work files; onCancel queues
                        // it just before stopping the worker.
                        clearShareFiles();
                    }
                    break;
                    default:
                        break;
                }
            }
        }

        /**
         * Builds the card view on the UI thread from values prepared by action 0, adds it to the
         * sheet's card_linear_layout and posts a CardSnapshotTask with the contact and logo. The
         * final copies are what the anonymous Runnable captures. Nothing happens if the fragment
         * has no view, and the dialog is dismissed if it has no activity. For card type 5 a layout
         * is inflated, but nothing is filled, added or posted.
         */
        public final void showCard(Contacts contact, ArrayList<Integer> colorsList, ArrayList<String> style, Typeface headerFontStyle, Typeface headerTextStyle, Typeface textStyle, Typeface bodyFontStyle, int cardType, String mobile, String address2, String fax1, String phone1, String name, String title, String profession, String company, String website, String mail, Bitmap logo) {
            final Contacts contactCopy = contact;
            final ArrayList<Integer> colorsListCopy = colorsList;
            final Typeface headerFontStyleCopy = headerFontStyle;
            final ArrayList<String> styleCopy = style;
            final Typeface headerTextStyleCopy = headerTextStyle;
            final Typeface textStyleCopy = textStyle;
            final Typeface bodyFontStyleCopy = bodyFontStyle;
            final int cardTypeCopy = cardType;
            final String mobileCopy = mobile;
            final String address2Copy = address2;
            final String fax1Copy = fax1;
            final String phone1Copy = phone1;
            final String nameCopy = name;
            final String titleCopy = title;
            final String professionCopy =  profession;
            final String companyCopy = company;
            final String websiteCopy = website;
            final String mailCopy = mail;
            final Bitmap logoCopy = logo;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getView() == null) {
                        return;
                    }
                    View view;
                    final LinearLayout contactLinearLayout = getView().findViewById(R.id.card_linear_layout);
                    // Card type picks the layout: 1 to 5 use card_item_2 to card_item_6, and 0 or
                    // any unknown type uses card_item. Inflating with attachToRoot false lets the
                    // view be filled before addView.
                    switch (cardTypeCopy) {
                        case 1:
                            if(getActivity() == null) {
                                ShareDialogFragment2.this.dismiss();
                                return;
                            }
                            view = getActivity().getLayoutInflater().inflate(R.layout.card_item_2, contactLinearLayout, false);
                            break;
                        case 2:
                            if(getActivity() == null) {
                                ShareDialogFragment2.this.dismiss();
                                return;
                            }
                            view = getActivity().getLayoutInflater().inflate(R.layout.card_item_3, contactLinearLayout, false);
                            break;
                        case 3:
                            if(getActivity() == null) {
                                ShareDialogFragment2.this.dismiss();
                                return;
                            }
                            view = getActivity().getLayoutInflater().inflate(R.layout.card_item_4, contactLinearLayout, false);
                            break;
                        case 4:
                            if(getActivity() == null) {
                                ShareDialogFragment2.this.dismiss();
                                return;
                            }
                            view = getActivity().getLayoutInflater().inflate(R.layout.card_item_5, contactLinearLayout, false);
                            break;
                        case 5:
                            if(getActivity() == null) {
                                ShareDialogFragment2.this.dismiss();
                                return;
                            }
                            view = getActivity().getLayoutInflater().inflate(R.layout.card_item_6, contactLinearLayout, false);
                            break;
                        case 0:
                        default:
                            if(getActivity() == null) {
                                ShareDialogFragment2.this.dismiss();
                                return;
                            }
                            view = getActivity().getLayoutInflater().inflate(R.layout.card_item, contactLinearLayout, false);
                            break;
                    }
                    if (cardTypeCopy != 5) {
                        final CardView cardView = view.findViewById(R.id.card_view);
                        final TextView cardTitleTextView = view.findViewById(R.id.name_text_view);
                        final TextView cardTitleLsubTextView = view.findViewById(R.id.title_text_view);
                        final TextView cardTitleRsubTextView = view.findViewById(R.id.company_text_view);
                        final TextView mailTextView = view.findViewById(R.id.mail_text_view);
                        final TextView websTextView = view.findViewById(R.id.web_text_view);
                        final TextView phoneTextView = view.findViewById(R.id.tel_text_view);
                        final TextView faxTextView = view.findViewById(R.id.fax_text_view);
                        final TextView address2TextView = view.findViewById(R.id.address_text_view);
                        final ImageView mailIcon = view.findViewById(R.id.mail_image_view);
                        final ImageView websIcon = view.findViewById(R.id.web_image_view);
                        final ImageView phoneIcon = view.findViewById(R.id.tel_image_view);
                        final ImageView faxIcon = view.findViewById(R.id.fax_image_view);
                        final ImageView address2Icon = view.findViewById(R.id.address_image_view);
                        final ImageView logoIcon = view.findViewById(R.id.logo_image_view);
                        final ImageView mobileIcon = view.findViewById(R.id.mobile_image_view);
                        final TextView mobileTextView = view.findViewById(R.id.mobile_text_view);
                        // All contact lines start visible and empty, with the mobile line hidden;
                        // their final visibility is set from the text once filling is done.
                        phoneIcon.setVisibility(View.VISIBLE);
                        phoneTextView.setVisibility(View.VISIBLE);
                        websIcon.setVisibility(View.VISIBLE);
                        websTextView.setVisibility(View.VISIBLE);
                        mailIcon.setVisibility(View.VISIBLE);
                        mailTextView.setVisibility(View.VISIBLE);
                        address2Icon.setVisibility(View.VISIBLE);
                        address2TextView.setVisibility(View.VISIBLE);
                        faxIcon.setVisibility(View.VISIBLE);
                        faxTextView.setVisibility(View.VISIBLE);
                        phoneTextView.setText("");
                        faxTextView.setText("");
                        address2TextView.setText("");
                        mailTextView.setText("");
                        websTextView.setText("");
                        mobileTextView.setVisibility(View.GONE);
                        mobileIcon.setVisibility(View.GONE);
                        mobileTextView.setText("");
                        // Contact lines use font 3 with style 3; a line whose value is empty keeps
                        // the layout's default typeface.
                        if(!mobileCopy.isEmpty()) {
                            mobileTextView.setVisibility(View.VISIBLE);
                            mobileIcon.setVisibility(View.VISIBLE);
                            mobileTextView.setText(mobileCopy);
                            mobileTextView.setTypeface(bodyFontStyleCopy, Integer.parseInt(styleCopy.get(3)));
                        }
                        // The address string is parsed by CardAddress and its formatted text
                        // shown; the typeface is set only when the raw address string is
                        // non-empty.
                        CardAddress add = new CardAddress();
                        add.parseJson(address2Copy);
                        address2TextView.setText(add.formatted);
                        if(!address2Copy.isEmpty()) {
                            address2TextView.setTypeface(bodyFontStyleCopy, Integer.parseInt(styleCopy.get(3)));
                        }
                        faxTextView.setText(fax1Copy);
                        if(!fax1Copy.isEmpty()) {
                            faxTextView.setTypeface(bodyFontStyleCopy, Integer.parseInt(styleCopy.get(3)));
                        }
                        phoneTextView.setText(phone1Copy);
                        if(!phone1Copy.isEmpty()) {
                            phoneTextView.setTypeface(bodyFontStyleCopy, Integer.parseInt(styleCopy.get(3)));
                        }
                        cardTitleTextView.setText(nameCopy);
                        cardTitleTextView.setTypeface(headerFontStyleCopy, Integer.parseInt(styleCopy.get(0)));
                        // The title line shows the title, or the profession when the title is
                        // empty, both in font and style 2.
                        if (!titleCopy.isEmpty()){
                            cardTitleLsubTextView.setText(titleCopy);
                            cardTitleLsubTextView.setTypeface(textStyleCopy, Integer.parseInt(styleCopy.get(2)));
                        }
                        else {
                            cardTitleLsubTextView.setText(professionCopy);
                            cardTitleLsubTextView.setTypeface(textStyleCopy, Integer.parseInt(styleCopy.get(2)));
                        }
                        cardTitleRsubTextView.setText(companyCopy);
                        cardTitleRsubTextView.setTypeface(headerTextStyleCopy, Integer.parseInt(styleCopy.get(1)));
                        if(!mailCopy.isEmpty()) {
                            mailTextView.setText(mailCopy);
                            mailTextView.setTypeface(bodyFontStyleCopy, Integer.parseInt(styleCopy.get(3)));
                        }
                        if(!websiteCopy.isEmpty()) {
                            websTextView.setText(websiteCopy);
                            websTextView.setTypeface(bodyFontStyleCopy, Integer.parseInt(styleCopy.get(3)));
                        }
                        if (logoCopy != null) {
                            logoIcon.setImageBitmap(logoCopy);
                        }
                        // Per-type colouring: types 0 and 4 colour two bars or lines with colour
                        // 1, types 1 and 2 colour a left frame with colour 1, and type 3 sets only
                        // the background. Every type tints its icons with colour 2, except that
                        // type 2 tints its address icon with colour 4.
                        if (cardTypeCopy == 0) {
                            View rightColorBar = view.findViewById(R.id.color_bar_right);
                            View leftColorBar = view.findViewById(R.id.color_bar_left);
                            cardView.setCardBackgroundColor(colorsListCopy.get(0));
                            rightColorBar.setBackgroundColor(colorsListCopy.get(1));
                            leftColorBar.setBackgroundColor(colorsListCopy.get(1));
                            RateLimitErrorConsumer.tintImageView(colorsListCopy.get(2), mailIcon);
                            RateLimitErrorConsumer.tintImageView(colorsListCopy.get(2), phoneIcon);
                            RateLimitErrorConsumer.tintImageView(colorsListCopy.get(2), faxIcon);
                            RateLimitErrorConsumer.tintImageView(colorsListCopy.get(2), websIcon);
                            RateLimitErrorConsumer.tintImageView(colorsListCopy.get(2), address2Icon);
                            RateLimitErrorConsumer.tintImageView(colorsListCopy.get(2), mobileIcon);
                        } else if (cardTypeCopy == 1) {
                            LinearLayout leftColorBar = view.findViewById(R.id.left_frame_layout);
                            cardView.setCardBackgroundColor(colorsListCopy.get(0));
                            leftColorBar.setBackgroundColor(colorsListCopy.get(1));
                            RateLimitErrorConsumer.tintImageView(colorsListCopy.get(2), mailIcon);
                            RateLimitErrorConsumer.tintImageView(colorsListCopy.get(2), phoneIcon);
                            RateLimitErrorConsumer.tintImageView(colorsListCopy.get(2), faxIcon);
                            RateLimitErrorConsumer.tintImageView(colorsListCopy.get(2), websIcon);
                            RateLimitErrorConsumer.tintImageView(colorsListCopy.get(2), address2Icon);
                            RateLimitErrorConsumer.tintImageView(colorsListCopy.get(2), mobileIcon);
                        } else if (cardTypeCopy == 2) {
                            LinearLayout leftColorBar = view.findViewById(R.id.left_frame_layout);
                            cardView.setCardBackgroundColor(colorsListCopy.get(0));
                            leftColorBar.setBackgroundColor(colorsListCopy.get(1));
                            RateLimitErrorConsumer.tintImageView(colorsListCopy.get(2), mailIcon);
                            RateLimitErrorConsumer.tintImageView(colorsListCopy.get(2), phoneIcon);
                            RateLimitErrorConsumer.tintImageView(colorsListCopy.get(2), faxIcon);
                            RateLimitErrorConsumer.tintImageView(colorsListCopy.get(2), websIcon);
                            RateLimitErrorConsumer.tintImageView(colorsListCopy.get(4), address2Icon);
                            RateLimitErrorConsumer.tintImageView(colorsListCopy.get(2), mobileIcon);
                        } else if (cardTypeCopy == 3) {
                            cardView.setCardBackgroundColor(colorsListCopy.get(0));
                            RateLimitErrorConsumer.tintImageView(colorsListCopy.get(2), mailIcon);
                            RateLimitErrorConsumer.tintImageView(colorsListCopy.get(2), phoneIcon);
                            RateLimitErrorConsumer.tintImageView(colorsListCopy.get(2), faxIcon);
                            RateLimitErrorConsumer.tintImageView(colorsListCopy.get(2), websIcon);
                            RateLimitErrorConsumer.tintImageView(colorsListCopy.get(2), address2Icon);
                            RateLimitErrorConsumer.tintImageView(colorsListCopy.get(2), mobileIcon);
                        } else if (cardTypeCopy == 4){
                            LinearLayout leftWaveLine = view.findViewById(R.id.left_line);
                            LinearLayout rightWaveLine = view.findViewById(R.id.right_line);
                            cardView.setCardBackgroundColor(colorsListCopy.get(0));
                            leftWaveLine.setBackgroundColor(colorsListCopy.get(1));
                            rightWaveLine.setBackgroundColor(colorsListCopy.get(1));
                            RateLimitErrorConsumer.tintImageView(colorsListCopy.get(2), mailIcon);
                            RateLimitErrorConsumer.tintImageView(colorsListCopy.get(2), phoneIcon);
                            RateLimitErrorConsumer.tintImageView(colorsListCopy.get(2), faxIcon);
                            RateLimitErrorConsumer.tintImageView(colorsListCopy.get(2), websIcon);
                            RateLimitErrorConsumer.tintImageView(colorsListCopy.get(2), address2Icon);
                            RateLimitErrorConsumer.tintImageView(colorsListCopy.get(2), mobileIcon);
                        }
                        // Text colours are the same for every type: 3 for the name, 4 for the
                        // company, 5 for the title and 6 for contact lines, except that type 2
                        // gives the address colour 4 to match its icon.
                        cardTitleTextView.setTextColor(colorsListCopy.get(3));
                        cardTitleRsubTextView.setTextColor(colorsListCopy.get(4));
                        cardTitleLsubTextView.setTextColor(colorsListCopy.get(5));
                        phoneTextView.setTextColor(colorsListCopy.get(6));
                        faxTextView.setTextColor(colorsListCopy.get(6));
                        websTextView.setTextColor(colorsListCopy.get(6));
                        mailTextView.setTextColor(colorsListCopy.get(6));
                        mobileTextView.setTextColor(colorsListCopy.get(6));
                        if (cardTypeCopy == 2) {
                            address2TextView.setTextColor(colorsListCopy.get(4));
                        } else {
                            address2TextView.setTextColor(colorsListCopy.get(6));
                        }
                        // Each line and its icon are hidden when the text ended up empty, e.g. a
                        // contact with no fax loses both the fax icon and its text.
                        if (String.valueOf(phoneTextView.getText()).isEmpty()) {
                            phoneIcon.setVisibility(View.GONE);
                            phoneTextView.setVisibility(View.GONE);
                        } else {
                            phoneIcon.setVisibility(View.VISIBLE);
                            phoneTextView.setVisibility(View.VISIBLE);
                        }
                        if (String.valueOf(faxTextView.getText()).isEmpty()) {
                            faxIcon.setVisibility(View.GONE);
                            faxTextView.setVisibility(View.GONE);
                        } else {
                            faxIcon.setVisibility(View.VISIBLE);
                            faxTextView.setVisibility(View.VISIBLE);
                        }
                        if (String.valueOf(address2TextView.getText()).isEmpty()) {
                            address2Icon.setVisibility(View.GONE);
                            address2TextView.setVisibility(View.GONE);
                        } else {
                            address2Icon.setVisibility(View.VISIBLE);
                            address2TextView.setVisibility(View.VISIBLE);
                        }
                        if (String.valueOf(mailTextView.getText()).isEmpty()) {
                            mailIcon.setVisibility(View.GONE);
                            mailTextView.setVisibility(View.GONE);
                        } else {
                            mailIcon.setVisibility(View.VISIBLE);
                            mailTextView.setVisibility(View.VISIBLE);
                        }
                        if (String.valueOf(websTextView.getText()).isEmpty()) {
                            websIcon.setVisibility(View.GONE);
                            websTextView.setVisibility(View.GONE);
                        } else {
                            websIcon.setVisibility(View.VISIBLE);
                            websTextView.setVisibility(View.VISIBLE);
                        }
                        if (String.valueOf(mobileTextView.getText()).isEmpty()) {
                            mobileIcon.setVisibility(View.GONE);
                            mobileTextView.setVisibility(View.GONE);
                        } else {
                            mobileIcon.setVisibility(View.VISIBLE);
                            mobileTextView.setVisibility(View.VISIBLE);
                        }
                        // View.post runs the CardSnapshotTask on a later turn of the UI thread,
                        // not inside this Runnable.
                        contactLinearLayout.addView(view);
                        contactLinearLayout.post(new CardSnapshotTask(ShareDialogFragment2.this, contactLinearLayout, contactCopy, logoCopy));
                    }
                }
            });
        }

        /**
         * Shows a type 5 card as a picture on the UI thread: it inflates card_item_6, puts the
         * logo into its image view, adds it to the card list and posts a CardSnapshotTask as
         * showCard does. A missing view stops it, and a missing activity dismisses the dialog.
         */
        public final void showImageCard(Contacts contact, Bitmap logo) {
            final Contacts contactCopy = contact;
            final Bitmap logoCopy = logo;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    View view;
                    if(getView() == null) return;
                    final LinearLayout contactLinearLayout = getView().findViewById(R.id.card_linear_layout);
                    if(getActivity() == null) {
                        ShareDialogFragment2.this.dismiss();
                        return;
                    }
                    view = getActivity().getLayoutInflater().inflate(R.layout.card_item_6, contactLinearLayout, false);
                    ImageView cardImageView = view.findViewById(R.id.card_image_view);
                    if (logoCopy != null) {
                        // A portrait bitmap is turned 90 degrees counter-clockwise so the card
                        // appears landscape; for example, a 600x1000 logo becomes 1000x600. A null
                        // logo leaves the image view empty.
                        if (logoCopy.getWidth() < logoCopy.getHeight()) {
                            Matrix matrix = new Matrix();
                            matrix.postRotate(-90);
                            cardImageView.setImageBitmap(Bitmap.createBitmap(logoCopy, 0, 0, logoCopy.getWidth(), logoCopy.getHeight(), matrix, true));
                        } else {
                            cardImageView.setImageBitmap(logoCopy);
                        }
                    }
                    contactLinearLayout.addView(view);
                    contactLinearLayout.post(new CardSnapshotTask(ShareDialogFragment2.this, contactLinearLayout, contactCopy, logoCopy));
                }
            });
        }

        /**
         * Reports a worker failure on the UI thread with a toast and closes the dialog; the toast
         * and dismiss cannot run on the worker thread itself.
         */
        public final void showError() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, getText(R.string.ocr_error), Toast.LENGTH_SHORT).show();
                    ShareDialogFragment2.this.dismiss();
                }
            });
        }
    }

    /**
     * Message payload for ShareHandler, where action 0 draws the contact's card, 1 stores it and 2
     * cleans up. frontBitmap, when set, becomes the front PNG in action 1, and type 5 loading may
     * replace it there; backBitmap starts null and is used by action 1 as the logo.
     */
    public static final class ShareRequest {
        public Contacts contact;
        public int action;
        public Bitmap frontBitmap;
        public Bitmap backBitmap;

        public ShareRequest (Contacts contact, Bitmap frontBitmap, int action) {
            this.contact = contact;
            this.action = action;
            this.frontBitmap = frontBitmap;
            this.backBitmap = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.share_prepare_bottom_dialog  , container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Theme_MaterialComponents_DayNight_BottomSheetDialog);
        // The list comes from the "contacts" argument. A missing bundle or list leads straight to
        // dismiss().
        if (getArguments() != null) {
            contactList = getArguments().getParcelableArrayList("contacts");
            if(contactList == null) dismiss();
        } else {
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopWorker();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopWorker();
        dismiss();
    }

    @Override
    public void onResume() {
        // The first resume sets the progress bar to 0 of the contact count and sends action 0 for
        // the first contact. It needs a live, non-finishing activity and a view; otherwise the
        // dialog is dismissed.
        super.onResume();
        if (getActivity() != null && !getActivity().isFinishing() && getView() != null) {
            // The first request is sent only on the first resume with a view present. Any later
            // resume goes to dismiss().
            if(needsInit){
                needsInit = false;
                ProgressBar progressBar = getView().findViewById(R.id.progress_bar);
                TextView progressText = getView().findViewById(R.id.progress_text);
                if(contactList != null) {
                    progressBar.setMax(contactList.size());
                    progressBar.setProgress(0);
                    // The progress text reads 0/3 for three contacts.
                    progressText.setText("" +  0 + "/" + contactList.size());
                    if(shareHandler != null) {
                        Message firstMessage = shareHandler.obtainMessage();
                        // The request carries the same Contacts object as contactList.get(0), so
                        // action 1's field clearing changes that list entry as well.
                        firstMessage.obj = new ShareRequest(contactList.get(0),null, 0);
                        shareHandler.sendMessage(firstMessage);
                    }
                }
            } else {
                dismiss();
            }
        } else {
            dismiss();
        }
    }
}
