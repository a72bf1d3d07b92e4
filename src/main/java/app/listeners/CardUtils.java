package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;

import androidx.preference.PreferenceManager;

import com.melrofen.digicard.R;
import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.DataConverter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's static helper: its SharedPreferences and card counter, the network state, the image
 * files of the scanner (filesDir/scancard), the editor (filesDir/editFolder) and the stored cards
 * (filesDir/assetFolder), Base64 images, the vCard text of one card and the cipher of the .xdgc
 * exchange file.
 */
public final class CardUtils {

    private static final String TOTAL_CARD_NUMBER = "total_card_number";

    // Fixed key of the app: the .xdgc file is only ever read back by the app itself.
    private static final byte[] EXCHANGE_KEY = "DigiCardExchange".getBytes(StandardCharsets.UTF_8);

    private CardUtils() {
    }

    /**
     * The app's default SharedPreferences, the same store that the settings screens write.
     */
    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Cards counted against the free limit (total_card_number, 0 when never written).
     */
    public static int getTotalCardNumber(Context context) {
        return getPreferences(context).getInt(TOTAL_CARD_NUMBER, 0);
    }

    public static void incrementTotalCardNumber(Context context) {
        SharedPreferences preferences = getPreferences(context);
        preferences.edit().putInt(TOTAL_CARD_NUMBER, preferences.getInt(TOTAL_CARD_NUMBER, 0) + 1).apply();
    }

    /**
     * The card count that MainActivity checks against the free limit: the same counter.
     */
    public static int getCardCount(Context context) {
        return getTotalCardNumber(context);
    }

    /**
     * 0 when there is no connected network, 1 when the active network is metered, 2 when it is
     * unmetered (Wi-Fi and the like).
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return 0;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return manager.isActiveNetworkMetered() ? 1 : 2;
    }

    public static float dpToPixels(float dp, Resources resources) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    /**
     * A Base64 PNG as stored in the logo fields. Null, "" or text that is no image give null.
     */
    public static Bitmap decodeBitmap(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The bitmap as Base64 PNG; a null bitmap gives "".
     */
    public static String encodeBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
    }

    // filesDir/scancard: the scanner's working images of both sides.

    public static void saveOriginalFront(Bitmap bitmap, File filesDir) {
        savePng(bitmap, new File(filesDir, "scancard"), "original_front.png");
    }

    public static void saveOriginalBack(Bitmap bitmap, File filesDir) {
        savePng(bitmap, new File(filesDir, "scancard"), "original_back.png");
    }

    public static void saveProcessedFront(Bitmap bitmap, File filesDir) {
        savePng(bitmap, new File(filesDir, "scancard"), "processed_front.png");
    }

    public static void saveProcessedBack(Bitmap bitmap, File filesDir) {
        savePng(bitmap, new File(filesDir, "scancard"), "processed_back.png");
    }

    // filesDir/editFolder: the images of the card being edited. A null bitmap removes the file.

    public static void saveFront(Bitmap bitmap, File filesDir) {
        savePng(bitmap, new File(filesDir, "editFolder"), "front.png");
    }

    public static void saveBack(Bitmap bitmap, File filesDir) {
        savePng(bitmap, new File(filesDir, "editFolder"), "back.png");
    }

    public static void saveLogo(Bitmap bitmap, File filesDir) {
        savePng(bitmap, new File(filesDir, "editFolder"), "logo.png");
    }

    // filesDir/assetFolder: the images of stored card <id>. A null bitmap removes the file.

    public static void saveFrontAsset(long id, Bitmap bitmap, File filesDir) {
        savePng(bitmap, new File(filesDir, "assetFolder"), "front_" + id + ".png");
    }

    public static void saveBackAsset(long id, Bitmap bitmap, File filesDir) {
        savePng(bitmap, new File(filesDir, "assetFolder"), "back_" + id + ".png");
    }

    public static void savePhotoAsset(long id, Bitmap bitmap, File filesDir) {
        savePng(bitmap, new File(filesDir, "assetFolder"), "photo_" + id + ".png");
    }

    public static void saveFrontLAsset(long id, Bitmap bitmap, File filesDir) {
        savePng(bitmap, new File(filesDir, "assetFolder"), "frontl_" + id + ".png");
    }

    private static void savePng(Bitmap bitmap, File folder, String name) {
        File file = new File(folder, name);
        if (bitmap == null) {
            if (file.exists()) {
                file.delete();
            }
            return;
        }
        if (!folder.exists() && !folder.mkdirs()) {
            return;
        }
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                throw new IOException("Could not write " + name);
            }
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        }
    }

    /**
     * The contact's card in the .xdgc exchange file: AES under the app's fixed key, as Base64.
     * decryptString is its inverse; it fails with an IOException.
     */
    public static String encryptString(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(EXCHANGE_KEY, "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decryptString(String encrypted) throws IOException {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(EXCHANGE_KEY, "AES"));
            return new String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            // A card that can't be decrypted is a read error of the exchange file for the callers.
            throw new IOException(e);
        }
    }

    /**
     * The card as vCard 3.0 text for its QR code, in the form of ExportService.writeVCard: FN,
     * ORG, TITLE (title, else profession), then itemN-grouped phones, mobiles, faxes, addresses,
     * e-mails and web addresses with their X-ABLabel lines, then the social URLs. There is no
     * PHOTO line, which would not fit in a QR code. Null when there is no contact.
     */
    public static String buildVCard(Context context, Contacts contact) {
        if (contact == null) {
            return null;
        }
        Resources res = context.getResources();
        StringBuilder vCard = new StringBuilder();
        vCard.append("BEGIN:VCARD\r\n");
        vCard.append("VERSION:3.0\r\n");
        vCard.append("FN:").append(line(contact.getName())).append("\r\n");
        vCard.append("ORG:").append(line(contact.getCompany())).append("\r\n");
        if (!TextUtils.isEmpty(contact.getTitle())) {
            vCard.append("TITLE:").append(line(contact.getTitle())).append("\r\n");
        } else if (!TextUtils.isEmpty(contact.getProfession())) {
            vCard.append("TITLE:").append(line(contact.getProfession())).append("\r\n");
        }

        int item = 0;
        ArrayList<String> phones = DataConverter.convertStringToList(contact.getPhone());
        ArrayList<String> phoneLabels = DataConverter.convertStringToList(contact.getPhoneLabel());
        for (int j = 0; j < phones.size(); j++) {
            appendItem(vCard, item, "TEL;TYPE=VOICE", phones.get(j), label(res, R.string.phone, phoneLabels, j));
            item++;
        }
        ArrayList<String> mobiles = DataConverter.convertStringToList(contact.getMobile());
        ArrayList<String> mobileLabels = DataConverter.convertStringToList(contact.getMobileLabel());
        for (int j = 0; j < mobiles.size(); j++) {
            if (!mobiles.get(j).isEmpty()) {
                appendItem(vCard, item, "TEL;TYPE=CELL,VOICE", mobiles.get(j), label(res, R.string.mobile, mobileLabels, j));
                item++;
            }
        }
        ArrayList<String> faxes = DataConverter.convertStringToList(contact.getFax());
        ArrayList<String> faxLabels = DataConverter.convertStringToList(contact.getFaxLabel());
        for (int j = 0; j < faxes.size(); j++) {
            appendItem(vCard, item, "TEL;TYPE=FAX", faxes.get(j), label(res, R.string.fax, faxLabels, j));
            item++;
        }

        // One address per category whose address number is not 0, in category order.
        ArrayList<String> categories = DataConverter.convertStringToList(contact.getCategory());
        ArrayList<String> addressNumbers = DataConverter.convertStringToList(contact.getAddressNumber());
        ArrayList<String> otherLabels = DataConverter.convertStringToList(contact.getOtherValues());
        ArrayList<String> addresses = DataConverter.convertStringToList(contact.getAddress());
        int counter = 0;
        for (int j = 0; j < categories.size() && j < addressNumbers.size(); j++) {
            if (Integer.parseInt(addressNumbers.get(j)) == 0) {
                continue;
            }
            String categoryLabel = "";
            switch (Integer.parseInt(categories.get(j))) {
                case 1:
                    categoryLabel = res.getString(R.string.category_factory);
                    break;
                case 2:
                    categoryLabel = res.getString(R.string.category_store);
                    break;
                case 3:
                    categoryLabel = res.getString(R.string.category_home);
                    break;
                case 4:
                    if (j < otherLabels.size()) {
                        categoryLabel = otherLabels.get(j).isEmpty() ? res.getString(R.string.category_other) : otherLabels.get(j);
                    }
                    break;
                default:
                    categoryLabel = res.getString(R.string.category_office);
            }
            CardAddress address2 = new CardAddress();
            address2.parseJson(counter < addresses.size() ? addresses.get(counter) : "");
            String adr;
            if (address2.hasRawText()) {
                adr = ";;" + line(address2.getFormatted()) + ";";
            } else {
                adr = ";;" + part(address2.getStreetAndPoBox()) + ";" + part(address2.getCity()) + ";" + part(address2.getState())
                        + ";" + part(address2.getPostalCode()) + ";" + part(address2.getCountry());
            }
            vCard.append("item").append(item).append(".ADR:").append(adr).append("\r\n");
            if (!categoryLabel.isEmpty()) {
                vCard.append("item").append(item).append(".X-ABLabel:").append(line(categoryLabel)).append("\r\n");
            }
            item++;
            counter++;
        }

        ArrayList<String> emails = DataConverter.convertStringToList(contact.getEmail());
        ArrayList<String> emailLabels = DataConverter.convertStringToList(contact.getEmailLabel());
        for (int j = 0; j < emails.size(); j++) {
            appendItem(vCard, item, "EMAIL", emails.get(j), label(res, R.string.email, emailLabels, j));
            item++;
        }
        ArrayList<String> urls = DataConverter.convertStringToList(contact.getWebAddress());
        ArrayList<String> urlLabels = DataConverter.convertStringToList(contact.getWebLabel());
        for (int j = 0; j < urls.size(); j++) {
            appendItem(vCard, item, "URL", urls.get(j), label(res, R.string.web_address, urlLabels, j));
            item++;
        }

        appendSocial(vCard, res.getString(R.string.insta_pre), contact.getInstagram());
        appendSocial(vCard, res.getString(R.string.facebook_pre), contact.getFacebook());
        appendSocial(vCard, res.getString(R.string.linked_in_pre), contact.getLinkedIn());
        appendSocial(vCard, res.getString(R.string.twitter_pre), contact.getTwitter());
        appendSocial(vCard, res.getString(R.string.youtube_pre), contact.getYoutube());
        appendSocial(vCard, res.getString(R.string.telegram_pre), contact.getTelegram());
        vCard.append("END:VCARD\r\n");
        return vCard.toString();
    }

    private static void appendItem(StringBuilder vCard, int item, String property, String value, String label) {
        vCard.append("item").append(item).append('.').append(property).append(':').append(line(value)).append("\r\n");
        if (!label.isEmpty()) {
            vCard.append("item").append(item).append(".X-ABLabel:").append(line(label)).append("\r\n");
        }
    }

    private static void appendSocial(StringBuilder vCard, String prefix, String handle) {
        if (handle != null && !handle.isEmpty()) {
            vCard.append("URL:").append(line(prefix + handle)).append("\r\n");
        }
    }

    /**
     * "<kind>/<label>" for value j, or "" when there is no label. Digit-only labels are codes: 0
     * none, 1 main, 2 personal, 3 work, 4 other, any other number as written.
     */
    private static String label(Resources res, int kind, ArrayList<String> labels, int j) {
        if (j >= labels.size()) {
            return "";
        }
        String label = labels.get(j);
        if (!label.isEmpty() && TextUtils.isDigitsOnly(label)) {
            switch (Integer.parseInt(label)) {
                case 0:
                    label = "";
                    break;
                case 1:
                    label = res.getString(R.string.main);
                    break;
                case 2:
                    label = res.getString(R.string.personal);
                    break;
                case 3:
                    label = res.getString(R.string.work);
                    break;
                case 4:
                    label = res.getString(R.string.category_other);
                    break;
                default:
                    break;
            }
        }
        return label.isEmpty() ? "" : res.getString(kind) + "/" + label;
    }

    // Line breaks inside a value would end the property line: they become spaces.
    private static String line(String value) {
        return value == null ? "" : value.replaceAll("\\r\\n|\\r|\\n", " ").trim();
    }

    // Address parts lose their line breaks.
    private static String part(String value) {
        return value == null ? "" : value.replaceAll("\\r\\n|\\r|\\n", "").trim();
    }
}
