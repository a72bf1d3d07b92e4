/*
 * Turns the OCR text of a card's two sides into one contact record and hands it to a ContactSaver.
 * The constructor parses the first document, and that pass then parses results.get(1) as the
 * second side. Each pass takes emails, web addresses and phone numbers out of the lines, geocodes
 * lines to group them into address entries, and keeps the lines that matched nothing. Results
 * build up in the public fields across both passes. After the second pass, assignPersonFields
 * picks name, title and company, then resolveAddresses cleans the entries using usedLines, and
 * only then is the record built and saved.
 */
package cardscan;

import android.content.Context;
import android.graphics.Point;
import android.location.Address;
import android.location.Geocoder;
import android.telephony.PhoneNumberUtils;
import android.util.Log;
import android.util.Patterns;

import app.listeners.CardAddress;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.i18n.phonenumbers.NumberParseException;
import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.DataConverter;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;
import com.google.i18n.phonenumbers.Phonenumber;
import com.google.i18n.phonenumbers.metadata.DefaultMetadataDependenciesProvider;

import similarity.StringSimilarity;

import app.text.TextSanitizer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.regex.Pattern;

/**
 * All work happens inside the constructor, which blocks on geocoding and URL checks. Once it
 * returns, the public fields hold the final result, and the record has already gone to saver if
 * one was given.
 */
public final class ContactCardExtractor {
    /**
     * Used to build a Geocoder for every line and for every address entry, so it must be a valid
     * Android Context.
     */
    public Context context;
    /**
     * OCR results, one per card side. The constructor reads index 0 and parseCard reads index 1,
     * so at least two documents are required.
     */
    public ArrayList<OcrDocument> results;
    /**
     * Name, title and company start empty. assignPersonFields searches for name and title only
     * while both are still empty, and for company only while it is null or empty.
     */
    public String name;
    public String title;
    public String company;
    /**
     * Lower-cased emails from both sides, without duplicates. They are also used to score
     * candidate lines for name and company.
     */
    public ArrayList<String> emails;
    public ArrayList<String> webAddresses;
    /**
     * Address entries from both passes. parseCard appends to this list; resolveAddresses removes
     * duplicates, prunes entries and merges them.
     */
    public ArrayList<AddressEntry> addresses;
    /**
     * Mobile numbers from both sides, with duplicates removed after each pass. They are kept apart
     * from the phones and faxes held by each address entry.
     */
    public ArrayList<String> mobiles;
    /**
     * Lines that got no email, web, number or geocode match. These are the candidates for name,
     * title and company, and each accepted line is removed from this list.
     */
    public ArrayList<OcrLine> leftoverLines;
    /**
     * Address lines that were used as name, title or company. resolveAddresses removes them from
     * every address entry.
     */
    public ArrayList<OcrLine> usedLines;
    /**
     * The line chosen as company. It stays null until assignPersonFields picks one, and while it
     * is null no address line can be merged into the company name.
     */
    public OcrLine companyLine;
    /**
     * Receives the finished Contacts record. When it is null, parsing and logging still run but
     * nothing is saved.
     */
    public ContactSaver saver;

    /**
     * constructor for multiple results; parses the first result and then the second one
     */
    public ContactCardExtractor(ArrayList<OcrDocument> documents, Context context, ContactSaver saver) {
        // The fields are set up before parsing because parseCard and its helpers add to these
        // lists rather than creating them.
        this.context = context;
        results = documents;
        this.name = "";
        this.title = "";
        this.company = "";
        this.emails = new ArrayList<String>();
        this.webAddresses = new ArrayList<String>();
        this.addresses = new ArrayList<AddressEntry>();
        this.mobiles = new ArrayList<String>();
        this.leftoverLines = new ArrayList<OcrLine>();
        this.usedLines = new ArrayList<OcrLine>();
        this.saver = saver;

        // Parsing runs inside the constructor. The first-side pass ends by parsing the second
        // document, which assigns the person fields, resolves addresses and saves, all before the
        // constructor returns.
        parseCard(documents.get(0), true);
    }

    /**
     * resolve address entries, including their structured addresses, phone numbers and faxes
     */
    public final void resolveAddresses() {
        // copy array while removing duplicates
        LinkedHashSet<AddressEntry> hs = new LinkedHashSet<AddressEntry>();
        // Duplicates are detected with the entries' equals and hashCode. The first occurrence is
        // kept and the original order is preserved.
        hs.addAll(addresses);
        addresses = new ArrayList<AddressEntry>(hs);
        // Entries left with no lines, phones or faxes are collected here and removed after the
        // loop, because removing inside the for-each would throw ConcurrentModificationException.
        ArrayList<AddressEntry> addrToBeRemoved = new ArrayList<AddressEntry>();

        // try to resolve address strings to structured address
        for(AddressEntry entry : addresses) {
            // remove any lines which were used up by a previous entity
            entry.lines.removeAll(usedLines);

            //  clean up string to make address 1-liner
            StringBuilder b = new StringBuilder();

            // Lines are joined with single spaces in entry order, so an entry with lines 'Main St
            // 10' and 'Springfield' becomes 'Main St 10 Springfield'.
            for (OcrLine ln : entry.lines) {
                b.append(ln.getText());
                b.append(" ");
            }

            // Every run of whitespace, newlines included, becomes one space, so the text is a
            // single line before it is sanitised and geocoded.
            String addrText = b.toString().trim().replaceAll("\\s+"," ").replaceAll("\\n"," ");
            addrText = TextSanitizer.sanitize(addrText);
            // The cleaned text replaces the text set while lines were grouped in parseCard. The
            // steps that follow measure and test this value.
            entry.addressText = addrText;

            // try to geocode the address string
            Geocoder geocoder = new Geocoder(context);
            Address address = null;

            if(Geocoder.isPresent()) {
                List<Address> addressList = null;

                // Any failure of the lookup, I/O or otherwise, is printed and leaves address null,
                // so the entry stays unstructured.
                try {
                    addressList = geocoder.getFromLocationName(addrText, 1);

                    if (addressList != null && !addressList.isEmpty()) {
                        address = addressList.get(0);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // if able to make structured address, fill it from the geocoder result
            if(address != null) {
                // Only non-empty geocoder fields are copied. Fields the geocoder leaves null or
                // empty keep whatever CardAddress starts with.
                entry.structuredAddress = new CardAddress();
                String addrTextCpy = entry.addressText;
                String locality = address.getLocality();
                String adminArea = address.getAdminArea();
                String countryName = address.getCountryName();
                String postalCode = address.getPostalCode();
                String countryCode = address.getCountryCode();

                if (locality != null && !locality.isEmpty()) {
                    entry.structuredAddress.city = (locality);
                }

                if (adminArea != null && !adminArea.isEmpty()) {
                    entry.structuredAddress.state = (adminArea);
                }

                if (countryName != null && !countryName.isEmpty()) {
                    entry.structuredAddress.country = (countryName);
                }

                // only keep the postal code if it was actually read from the card
                if (postalCode != null && !postalCode.isEmpty() && addrTextCpy.contains(postalCode)) {
                    entry.structuredAddress.postalCode = (postalCode);
                }

                if (countryCode != null && !countryCode.isEmpty()) {
                    entry.structuredAddress.countryCode = (countryCode);
                }

                // The street field gets the whole one-line text, not just the street, with
                // slashes, hyphens and commas turned into spaces. For example, '12-B Main St,
                // Springfield' becomes '12 B Main St  Springfield', and the double space stays.
                String clean = addrTextCpy.replace("/"," ").replace("-"," ").replace(",", " ");
                entry.structuredAddress.street = (clean);
                // The saved record stores this JSON for structured entries, so it has to be
                // rebuilt if any field above is changed afterwards.
                entry.structuredAddress.json = entry.structuredAddress.toJson();
            } else {
                // A null structuredAddress makes the save step fall back to the plain addressText.
                entry.structuredAddress = null; // if address could not be structured
            }

            // if no lines remaining for address entry after cleaning up, add to list to be removed later
            if(entry.lines.isEmpty() && entry.faxes.isEmpty() && entry.phones.isEmpty()) {
                // An entry that has phones or faxes is kept even with no lines, so numbers
                // collected from non-address lines are not lost.
                addrToBeRemoved.add(entry);
            }
        }

        // remove all address entries with no lines remaining from entries list
        addresses.removeAll(addrToBeRemoved);

        // a single-line entry without numbers on the same row as the company line is appended to the company name
        int count = 0;
        // These three values track candidates for merging into the company name. The merge happens
        // only when exactly one candidate exists; if two entries match, both stay as addresses.
        AddressEntry bestAddressEntry = null;
        String companyAddrText = "";

        for (AddressEntry entry : addresses) {
            if (entry.faxes.isEmpty() && entry.phones.isEmpty() && entry.lines.size() == 1) {
                // isSameRow returns false when companyLine is null, so nothing merges if no
                // company line was chosen.
                if (isSameRow(companyLine, entry.lines.get(0))) {
                    companyAddrText = entry.lines.get(0).getText();
                    count++;
                    bestAddressEntry = entry;
                }
            }
        }

        if (count == 1) {
            // For example, company 'Blue' with a lone number-free line 'Studio' on its row becomes
            // 'Blue Studio', and that entry is dropped from the addresses.
            company = company + " " + companyAddrText;
            addresses.remove(bestAddressEntry);
        }

        // The length of the longest addressText, together with the total phone and fax counts,
        // decides whether short number-free entries are pieces of one multi-line address.
        int addr_max_len = 0;
        int phone_count = 0;
        int fax_count = 0;

        // get length of longest address string
        for (AddressEntry addr : addresses) {
            // Length is counted in UTF-16 chars of the cleaned text. Every entry whose length ties
            // with the maximum counts as longest and is kept below.
            if (addr.addressText.toCharArray().length > addr_max_len) {
                addr_max_len = addr.addressText.toCharArray().length;
            }

            phone_count += addr.phones.size();
            fax_count += addr.faxes.size();
        }

        ArrayList<AddressEntry> multi_line_addresses = new ArrayList<AddressEntry>();
        ArrayList<String> dangling_phones = new ArrayList<String>();
        ArrayList<String> dangling_faxes = new ArrayList<String>();

        // Merging runs only with two or more entries and few numbers overall: at most two phones
        // and one fax. For example, with entries '10 Main St Springfield' and 'Downtown' and one
        // phone, 'Downtown' is dropped because it is shorter and contains no digits.
        if (addresses.size() > 1 && (phone_count <= 2 && fax_count <= 1)) {
            for (AddressEntry addr : addresses) {
                // if it's not the longest address and ...
                if (addr.addressText.toCharArray().length < addr_max_len) {
                    // has no numbers in it at all
                    if (countDigits(addr.addressText) == 0) {
                        // remove the address and save its list of phones and faxes
                        multi_line_addresses.add(addr);
                        dangling_phones.addAll(addr.phones);
                        dangling_faxes.addAll(addr.faxes);
                    }
                }
            }
        }

        // remove the multi-line addresses from the main addresses list
        addresses.removeAll(multi_line_addresses);

        // add their phones and faxes to the last address in the list
        if (!addresses.isEmpty()) {
            // The numbers of the removed entries move to the last remaining entry. The longest
            // entry is never removed, so at least one entry remains whenever merging ran.
            addresses.get(addresses.size() - 1).phones.addAll(dangling_phones);
            addresses.get(addresses.size() - 1).faxes.addAll(dangling_faxes);
        }
    }

    /**
     * Treats line2 as being on line1's row when line2's box[0].y is more than one line1 height
     * above line1's box[3].y and at most one height below it. With line1 running from y 100 to 120
     * (height 20), line2 values from 101 to 140 pass, while 100 and 141 fail. A null line1 gives
     * false; line2 must not be null.
     */
    public final boolean isSameRow(OcrLine line1, OcrLine line2) {
        if (line1 == null) return false;

        int textHeight = line1.box[3].y - line1.box[0].y;
        return line2.box[0].y <= line1.box[3].y + textHeight && line2.box[0].y > line1.box[3].y - textHeight;
    }

    /**
     * True when line2's box[0].x is at or left of line1's box[1].x. For example, with line1's
     * box[1].x at 300, line2 passes when it starts at x 300 or less. A null line1 gives false.
     */
    public final boolean isLeftAligned(OcrLine line1, OcrLine line2) {
        if(line1 == null) return false;

        return line2.box[0].x <= line1.box[1].x;
    }


    /**
     * tries to split the digits of a phone candidate into two numbers at several lengths
     * derived from the region, and assigns the parsed parts to the appropriate bucket
     */
    public final void splitPhoneCandidates(ArrayList<OcrWord> wordsMatched, ArrayList<OcrWord> saveWordsMatched, OcrLine line, String region,
                                      StringBuilder candidate, OcrWord currWord, PhoneMatch parsedNum, PhoneNumberUtil phoneNumberUtil,
                                      ArrayList<String> faxes, ArrayList<String> mobiles, ArrayList<String> phones, Point[] completeWordBB,
                                      ArrayList<Point[]> faxBoundingBoxes, ArrayList<Point[]> mobileBoundingBoxes) {
        // Starts as the caller's unmatched whole-text parse, so later stages still run when an
        // earlier stage is skipped for length. After each stage it holds the result of that
        // stage's last parse attempt.
        PhoneMatch tryParse = parsedNum;

        PhoneNumberUtil validationInstance = PhoneNumberUtil.getInstance();
        PhoneMetadata regionMetadata = metadataForRegion(region);
        // The region's calling code as text, or '0' when libphonenumber has no metadata for the
        // region. Only the length of this string is used below.
        String countryCode =  regionMetadata == null ? "0" : String.valueOf(regionMetadata.getCountryCode());
        // The longest national number length from the metadata, or 0 for a region the library does
        // not know.
        int expectedNumLength = regionMetadata == null ? 0 : nationalNumberLength(regionMetadata);
        String regionCode;

        // Unsupported or null regions are logged and get '0', the same fallback as above, so all
        // the derived lengths stay defined.
        if (!validationInstance.getSupportedRegions().contains(region)) {
            LOGGER.log(Level.WARNING, "Invalid or missing region code ("
                    + ((region == null) ? "null" : region) + ") provided.");

            regionCode = "0";
        } else {
            regionCode = String.valueOf(validationInstance.getCountryCodeForRegion(region));
        }

        // Four split lengths come from these values. veryLong is the national length plus the
        // calling-code length, long is the two calling-code string lengths added together, then
        // the calling-code length alone, and extended is veryLong plus 2. For calling code 1 and
        // national length 10 they are 11, 2, 1 and 13; for an unknown region they are 1, 2, 1 and
        // 3.
        int[] countryCodeNumLengths = new int[] {countryCode.length(), regionCode.length(), expectedNumLength};
        int veryLongNumLen = countryCodeNumLengths[2] + countryCodeNumLengths[0];
        int longNumLen = countryCodeNumLengths[1] + countryCodeNumLengths[0];
        int countryCodeLength = countryCodeNumLengths[0];
        int extendedNumLen = veryLongNumLen + 2;

        // digits only
        String phoneText = candidate.toString();
        // Only digits remain, so '+1 (212) 555-0100' becomes '12125550100'. All split offsets
        // below count digits.
        phoneText = phoneText.replaceAll("\\D+","");

        int phoneTextLength = phoneText.length();
        // the second half is carried over between the split attempts when a later attempt does not set it
        String otherHalf = "";

        // type 2 is a mobile number
        if (phoneTextLength > veryLongNumLen) {
            // The first n digits form one number. When the text is shorter than 2n digits, the
            // second half borrows the first 2n minus L digits so that it also has n digits. With n
            // = 11, the 21 digits '121255501002125550199' give '12125550100' and '1' +
            // '2125550199'.
            String beginning = phoneText.substring(0, veryLongNumLen);

            if (veryLongNumLen * 2 > phoneTextLength) {
                String insert = phoneText.substring(0, (veryLongNumLen * 2) - phoneTextLength);
                otherHalf = insert + phoneText.substring(veryLongNumLen, phoneTextLength);
            } else if ((veryLongNumLen * 2) - phoneTextLength == 0) {
                otherHalf = phoneText.substring(veryLongNumLen, phoneTextLength);
            }

            // Both halves must be non-empty. When the text is longer than 2n, the second half
            // keeps its earlier value, which here is still empty, so nothing is tried at this
            // length.
            if (!beginning.isEmpty() && !otherHalf.isEmpty()) {
                // parsePhone classifies each half with the given region, and the half is parsed
                // again for formatting. A first-half match goes to mobiles, faxes or phones
                // according to its type and the label word.
                tryParse = parsePhone(region, beginning);

                if (tryParse.matched) {
                    try {
                        Phonenumber.PhoneNumber pNumber = phoneNumberUtil.parse(beginning, region);

                        if (tryParse.type == 2) {
                            String formatedNumber = phoneNumberUtil.format(pNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                            mobiles.add(formatedNumber);

                            // The label word is marked for removal only when it reads as a mobile
                            // label or overlaps a mobile label box; the number itself is stored
                            // either way.
                            if(isMobile(currWord.text, completeWordBB, mobileBoundingBoxes)) {
                                wordsMatched.add(currWord);
                            }
                        } else {
                            if (isFax(currWord.text, completeWordBB, faxBoundingBoxes)) {
                                String formatedNumber = phoneNumberUtil.format(pNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                                faxes.add(formatedNumber);
                                wordsMatched.add(currWord); // add word to be removed
                            } else {
                                if(isPhoneLabel(currWord.text)) {
                                    wordsMatched.add(currWord); // add word to be removed
                                }

                                String formatedNumber = phoneNumberUtil.format(pNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                                phones.add(formatedNumber);
                            }
                        }

                    } catch(NumberParseException e) {
                        e.printStackTrace();
                    }

                    line.matched = true;
                    // Only a matched first half copies wordsMatched into saveWordsMatched, so its
                    // digit words are taken off the line. A match found only in the second half
                    // adds a number but removes no words.
                    saveWordsMatched.addAll(wordsMatched); // add true phone match to all words
                }

                // The second half is parsed even when the first failed, and gets no label-word
                // handling: it is stored as a mobile by type, otherwise as a fax or phone by the
                // same label test.
                tryParse = parsePhone(region, otherHalf);

                if (tryParse.matched) {
                    try {
                        Phonenumber.PhoneNumber pNumber = phoneNumberUtil.parse(otherHalf, region);
                        if (tryParse.type == 2) {
                            String formatedNumber =  phoneNumberUtil.format(pNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                            mobiles.add(formatedNumber);
                        } else {
                            if (isFax(currWord.text, completeWordBB, faxBoundingBoxes)) {
                                String formatedNumber =  phoneNumberUtil.format(pNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                                faxes.add(formatedNumber);
                            } else {
                                String formatedNumber =  phoneNumberUtil.format(pNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                                phones.add(formatedNumber);
                            }
                        }
                    } catch (NumberParseException e) {
                        e.printStackTrace();
                    }

                    line.matched = true;
                }
            }
        }

        // This stage runs only when the most recent parse did not match: the second half above, or
        // parsedNum if that stage was skipped. So a matched first half with an unmatched second
        // half still falls through to this shorter split.
        if (phoneTextLength > longNumLen && !tryParse.matched) {
            // The split is at the two calling-code lengths added together. With n = 2 and the
            // three digits '123', beginning is '12' and otherHalf is '1' + '3', which is '13'.
            String beginning = phoneText.substring(0, longNumLen);

            if ((longNumLen * 2) - phoneTextLength > 0) {
                otherHalf = phoneText.substring(0, (longNumLen * 2) - phoneTextLength) + phoneText.substring(longNumLen, phoneTextLength);
            } else if ((longNumLen * 2) - phoneTextLength == 0) {
                otherHalf = phoneText.substring(longNumLen, phoneTextLength);
            }

            if (!beginning.isEmpty() && !otherHalf.isEmpty()) {
                tryParse = parsePhone(region, beginning);

                if (tryParse.matched) {
                    try {
                        Phonenumber.PhoneNumber pNumber =  phoneNumberUtil.parse(beginning, region);

                        if (tryParse.type == 2) {
                            String formatedNumber =  phoneNumberUtil.format(pNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                            mobiles.add(formatedNumber);

                            if(isMobile(currWord.text, completeWordBB, mobileBoundingBoxes)) {
                                wordsMatched.add(currWord); // add word to be removed
                            }
                        } else {
                            if (isFax(currWord.text, completeWordBB, faxBoundingBoxes)) {
                                String formatedNumber =  phoneNumberUtil.format(pNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                                faxes.add(formatedNumber);
                                wordsMatched.add(currWord); // add word to be removed
                            } else {
                                if(isPhoneLabel(currWord.text)) {
                                    wordsMatched.add(currWord); // add word to be removed
                                }

                                String formatedNumber =  phoneNumberUtil.format(pNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                                phones.add(formatedNumber);
                            }
                        }

                        // Here the copy into saveWordsMatched sits inside the try. If formatting
                        // throws NumberParseException, the words stay on the line, yet
                        // line.matched is still set below.
                        saveWordsMatched.addAll(wordsMatched); // add true phone match to all words
                    } catch (NumberParseException e) {
                        e.printStackTrace();
                    }

                    line.matched = true;
                }

                tryParse = parsePhone(region, otherHalf);

                if (tryParse.matched) {
                    try {
                        Phonenumber.PhoneNumber pNumber = phoneNumberUtil.parse(otherHalf, region);
                        if (tryParse.type == 2) {
                            String formatedNumber =  phoneNumberUtil.format(pNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                            mobiles.add(formatedNumber);
                        } else {
                            if (isFax(currWord.text, completeWordBB, faxBoundingBoxes)) {
                                String formatedNumber =  phoneNumberUtil.format(pNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                                faxes.add(formatedNumber);
                            } else {
                                String formatedNumber =  phoneNumberUtil.format(pNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                                phones.add(formatedNumber);
                            }
                        }
                    } catch (NumberParseException e) {
                        e.printStackTrace();
                    }

                    line.matched = true;
                }
            }
        }

        // The split is at the calling-code length alone. With n = 1, only a two-digit text reaches
        // the assignments ('12' gives '1' and '2'); any longer text keeps the previous otherHalf.
        if (phoneTextLength > countryCodeLength && !tryParse.matched) {
            String beginning = phoneText.substring(0, countryCodeLength);

            if ((countryCodeLength * 2) - phoneTextLength > 0) {
                otherHalf = phoneText.substring(0, (countryCodeLength * 2) - phoneTextLength) + phoneText.substring(countryCodeLength, phoneTextLength);
            } else if ((countryCodeLength * 2) - phoneTextLength == 0) {
                otherHalf = phoneText.substring(countryCodeLength, phoneTextLength);
            }

            if (!beginning.isEmpty() && !otherHalf.isEmpty()) {
                tryParse = parsePhone(region, beginning);

                if (tryParse.matched) {
                    try {
                        Phonenumber.PhoneNumber pNumber =  phoneNumberUtil.parse(beginning, region);

                        if (tryParse.type == 2) {
                            String formatedNumber =  phoneNumberUtil.format(pNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                            mobiles.add(formatedNumber);
                            if(isMobile(currWord.text, completeWordBB, mobileBoundingBoxes)) {
                                wordsMatched.add(currWord); // add word to be removed
                            }
                        } else {
                            if (isFax(currWord.text, completeWordBB, faxBoundingBoxes)) {
                                String formatedNumber =  phoneNumberUtil.format(pNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                                faxes.add(formatedNumber);
                                wordsMatched.add(currWord); // add word to be removed
                            } else {
                                String formatedNumber =  phoneNumberUtil.format(pNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                                phones.add(formatedNumber);

                                if(isPhoneLabel(currWord.text)) {
                                    wordsMatched.add(currWord); // add word to be removed
                                }
                            }
                        }

                        saveWordsMatched.addAll(wordsMatched); // add true phone match to all words
                    } catch (NumberParseException e) {
                        e.printStackTrace();
                    }

                    line.matched = true;
                }

                tryParse = parsePhone(region, otherHalf);

                if (tryParse.matched) {
                    try {
                        Phonenumber.PhoneNumber pNumber = phoneNumberUtil.parse(otherHalf, region);
                        if (tryParse.type == 2) {
                            String formatedNumber =  phoneNumberUtil.format(pNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                            mobiles.add(formatedNumber);
                        } else {
                            if (isFax(currWord.text, completeWordBB, faxBoundingBoxes)) {
                                String formatedNumber =  phoneNumberUtil.format(pNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                                faxes.add(formatedNumber);
                            } else {
                                String formatedNumber =  phoneNumberUtil.format(pNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                                phones.add(formatedNumber);
                            }
                        }
                    } catch (NumberParseException e) {
                        e.printStackTrace();
                    }

                    line.matched = true;
                }
            }
        }

        // The last attempt splits at veryLongNumLen plus 2, which is 13 for calling code 1 and
        // national length 10. It is reached only if every earlier parse missed, and it needs more
        // than 13 digits. For 14 to 25 digits the second half is padded with leading digits, as in
        // the first stage.
        if (phoneTextLength > extendedNumLen && !tryParse.matched) {
            String beginning = phoneText.substring(0, extendedNumLen);

            if ((extendedNumLen * 2) - phoneTextLength > 0) {
                otherHalf = phoneText.substring(0, (extendedNumLen * 2) - phoneTextLength) + phoneText.substring(extendedNumLen, phoneTextLength);
            } else if ((extendedNumLen * 2) - phoneTextLength == 0) {
                otherHalf = phoneText.substring(extendedNumLen, phoneTextLength);
            }

            if (!beginning.isEmpty() && !otherHalf.isEmpty()) {
                tryParse = parsePhone(region, beginning);

                if (tryParse.matched) {
                    try {
                        Phonenumber.PhoneNumber pNumber = phoneNumberUtil.parse(beginning, region);

                        if (tryParse.type == 2) {
                            String formatedNumber =  phoneNumberUtil.format(pNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                            mobiles.add(formatedNumber);
                            if(isMobile(currWord.text, completeWordBB, mobileBoundingBoxes)) {
                                wordsMatched.add(currWord); // add word to be removed
                            }
                        } else {
                            if (isFax(currWord.text, completeWordBB, faxBoundingBoxes)) {
                                String formatedNumber =  phoneNumberUtil.format(pNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                                faxes.add(formatedNumber);
                                wordsMatched.add(currWord); // add word to be removed
                            } else {
                                if(isPhoneLabel(currWord.text)) {
                                    wordsMatched.add(currWord); // add word to be removed
                                }

                                String formatedNumber =  phoneNumberUtil.format(pNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                                phones.add(formatedNumber);
                            }
                        }

                        saveWordsMatched.addAll(wordsMatched); // add true phone match to all words
                    } catch (NumberParseException e) {
                        e.printStackTrace();
                    }

                    line.matched = true;
                }

                tryParse = parsePhone(region, otherHalf);

                if (tryParse.matched) {
                    try {
                        Phonenumber.PhoneNumber pNumber = phoneNumberUtil.parse(otherHalf, region);
                        if (tryParse.type == 2) {
                            String formatedNumber =  phoneNumberUtil.format(pNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                            mobiles.add(formatedNumber);
                        } else {
                            if (isFax(currWord.text, completeWordBB, faxBoundingBoxes)) {
                                String formatedNumber =  phoneNumberUtil.format(pNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                                faxes.add(formatedNumber);
                            } else {
                                String formatedNumber =  phoneNumberUtil.format(pNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                                phones.add(formatedNumber);
                            }
                        }
                    } catch (NumberParseException e) {
                        e.printStackTrace();
                    }

                    line.matched = true;
                }
            }
        }
    }

    /**
     * helper function used to parse and store lines which match phone parse
     */
    public final void addPhoneCandidate(StringBuilder lineStringBuilder, OcrWord currWord, OcrLine line, OcrDocument doc,
                                   PhoneNumberUtil phoneNumberUtil, ArrayList<String> phones, ArrayList<String> faxes,
                                   ArrayList<String> mobiles, Point[] completeWordBB, ArrayList<Point[]> faxBoundingBoxes,
                                   ArrayList<Point[]> mobileBoundingBoxes, ArrayList<OcrWord> wordsMatched,
                                   ArrayList<OcrWord> saveWordsMatched) {

        // Candidates with four or fewer digits are ignored, and lineStringBuilder is left as it
        // is. More than four digits also means at least five characters, so the charAt look-backs
        // below stay in range.
        if (countDigits(lineStringBuilder.toString()) > 4) {
            // drop an opening bracket among the last three characters together with what follows it
            if (String.valueOf(lineStringBuilder.charAt(lineStringBuilder.length() - 1)).equals("(")) {
                // For example, '5550100(2' loses '(2' and becomes '5550100'.
                lineStringBuilder.setLength(lineStringBuilder.length() - 1);
            }

            else if (String.valueOf(lineStringBuilder.charAt(lineStringBuilder.length() - 2)).equals("(")) {
                lineStringBuilder.setLength(lineStringBuilder.length() - 2);
            }

            else if (String.valueOf(lineStringBuilder.charAt(lineStringBuilder.length() - 3)).equals("(")) {
                lineStringBuilder.setLength(lineStringBuilder.length() - 3);
            }

            // check if string is a phone number, get the object
            PhoneMatch tryParse = null;

            // When no country is known for the line or the document, the raw candidate text is
            // stored unformatted. It is sorted only by its label, and the line counts as matched.
            if (line.countryCode == null && doc.countryCodes.isEmpty()) {
                // no default location can be found
                if (isFax(currWord.text, completeWordBB, faxBoundingBoxes)) {
                    faxes.add(lineStringBuilder.toString());
                } else if (isMobile(currWord.text, completeWordBB, mobileBoundingBoxes)) {
                    mobiles.add(lineStringBuilder.toString());
                } else {
                    phones.add(lineStringBuilder.toString());
                }

                line.matched = true;

                return;
            } else if (line.countryCode == null) {
                // try each country code found in the document until one parses
                for (String item : doc.countryCodes) {
                    tryParse = parsePhone(item, lineStringBuilder.toString());
                    // The region tried is recorded on every attempt. After the loop it names the
                    // region that matched, or the last one tried if none did.
                    tryParse.region = item;

                    if (tryParse.matched) {
                        break;
                    }
                }
            } else {
                // A line that was geocoded to a country is parsed only with that country.
                tryParse = parsePhone(line.countryCode, lineStringBuilder.toString());
                tryParse.region = line.countryCode;
            }

            if (tryParse != null && tryParse.matched) {
                //if true, add to phone list and matched lines
                try {
                    // Parsing again with the matching region gives the PhoneNumber to format.
                    // INTERNATIONAL output looks like '+1 212-555-0100' for a number in a region
                    // with calling code 1.
                    Phonenumber.PhoneNumber pNumber = phoneNumberUtil.parse(lineStringBuilder.toString(), tryParse.region);

                    // type 2 is a mobile number
                    if (tryParse.type == 2) {
                        String formatedNumber =  phoneNumberUtil.format(pNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                        mobiles.add(formatedNumber);
                        // Mobile numbers are stored by their type whatever the label says; the
                        // label word is marked for removal only when it passes isMobile.
                        if(isMobile(currWord.text, completeWordBB, mobileBoundingBoxes)) {
                            wordsMatched.add(currWord);
                        }
                    } else {
                        if (isFax(currWord.text, completeWordBB, faxBoundingBoxes)) {
                            String formatedNumber =  phoneNumberUtil.format(pNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                            faxes.add(formatedNumber);
                            wordsMatched.add(currWord);
                        } else {
                            if(isPhoneLabel(currWord.text)) {
                                wordsMatched.add(currWord);
                            }

                            String formatedNumber =  phoneNumberUtil.format(pNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                            phones.add(formatedNumber);
                        }
                    }

                    saveWordsMatched.addAll(wordsMatched); // add true phone match to all words
                } catch(NumberParseException e) {
                    e.printStackTrace();
                    // fall back to the unformatted text
                    if (isFax(currWord.text, completeWordBB, faxBoundingBoxes)) {
                        faxes.add(lineStringBuilder.toString());
                    } else if (isMobile(currWord.text, completeWordBB, mobileBoundingBoxes)) {
                        mobiles.add(lineStringBuilder.toString());
                    } else {
                        phones.add(lineStringBuilder.toString());
                    }
                }

                // line.matched is set even when formatting failed, which keeps the line out of the
                // leftover lines and lets parseCard attach its number lists.
                line.matched = true;
            } else {
                // the text did not parse as a whole, so try splitting it into two numbers
                if (line.countryCode == null) {
                    for (String regionCode : doc.countryCodes) {
                        // Each document country is tried in turn. The loop stops at the first
                        // region whose split added a phone, fax or mobile, judged by the summed
                        // sizes of the three lists.
                        int foundBefore = phones.size() + faxes.size() + mobiles.size();
                        splitPhoneCandidates(wordsMatched, saveWordsMatched, line, regionCode, lineStringBuilder, currWord, tryParse, phoneNumberUtil, faxes, mobiles, phones, completeWordBB, faxBoundingBoxes, mobileBoundingBoxes);

                        if (phones.size() + faxes.size() + mobiles.size() > foundBefore) {
                            break;
                        }
                    }
                }
                else {
                    // With a known line country, only that region is tried for splitting.
                    splitPhoneCandidates(wordsMatched, saveWordsMatched, line, line.countryCode, lineStringBuilder, currWord, tryParse, phoneNumberUtil, faxes, mobiles, phones, completeWordBB, faxBoundingBoxes, mobileBoundingBoxes);
                }
            }
        }
    }

    /**
     * checks whether the box lies on the same row as, and not left of, any of the given label boxes
     */
    public final boolean overlapsAny(Point[] boundingBox, ArrayList<Point[]> boundingBoxes) {
        // An empty label list gives false without reading boundingBox. That lets parseCard pass a
        // fresh Point[4] full of nulls when it wants only the text test. Otherwise, points 0 and 3
        // of boundingBox must be set.
        if(!boundingBoxes.isEmpty()) {
            // Compares vertical midpoints: the candidate's from points 0 and 3, each label's from
            // points 1 and 2. The allowed distance is a fifth of the candidate's height, using
            // integer division. With a candidate spanning y 100 to 130 (midpoint 115, tolerance
            // 6), a label centred at y 110 counts.
            int phoneHeight = boundingBox[3].y - boundingBox[0].y;
            int phoneMid = (phoneHeight / 2) + boundingBox[0].y;

            for(Point[] box : boundingBoxes) {
                int wordHeight = box[2].y - box[1].y;
                int wordMid = (wordHeight / 2) + box[1].y;

                if(wordMid - (phoneHeight / 5) <= phoneMid && phoneMid <= wordMid + (phoneHeight / 5)) {
                    // The candidate's point 0 x must also be at or past the label's point 1 x; for
                    // example, 150 passes against a label whose point 1 x is 140.
                    if(boundingBox[0].x >= box[1].x) {
                        return true;
                    }
                }
            }
        } else {
            return false;
        }

        return false;
    }

    /**
     * Runs one extraction pass over a card side. Afterwards it either parses results.get(1) as the
     * second side or, when this is the second side, assigns fields, resolves addresses, logs and
     * saves. A null document skips extraction but still runs the side's final step. The URL check
     * below opens network connections, which Android rejects on the main thread.
     */
    public final void parseCard(OcrDocument text, boolean isFirstSide) {

        if (text != null) {
            // The block texts are joined only for the log.
            StringBuilder builder = new StringBuilder();

            for (OcrBlock block : text.blocks) {
                builder.append(block.getText());
                builder.append("\n");
            }

            logLine("Full Text\n", builder.toString().trim());
            ArrayList<String> tempEmails = new ArrayList<String>();

            // extract email
            for (OcrBlock block : text.blocks) {
                for (OcrLine line : block.lines) {
                    // Matched words are collected per line and removed only after the index loop
                    // has scanned every word, so the loop's indices stay valid.
                    ArrayList<OcrWord> saveWordsMatched = new ArrayList<OcrWord>();
                    // keep string list of emails while removing none-emails
                    if(line.getText().contains("@")) {
                        for (int i = 0; i < line.words.size(); i++) {
                            OcrWord word = line.words.get(i);

                            if (word.text.contains("@")) {
                                // if @ is preceded and followed by other words
                                if (word.text.toCharArray().length == 1) {
                                    if (i < line.words.size() - 1 && i > 0) {
                                        String connectedEmail = line.words.get(i - 1).text + word + line.words.get(i + 1).text;

                                        // check if that string is an email. if yes , add it to the list and remove words containing characters of string
                                        if (Patterns.EMAIL_ADDRESS.matcher(connectedEmail.toLowerCase()).matches()) {
                                            line.matched = true;
                                            tempEmails.add(connectedEmail.toLowerCase());
                                            saveWordsMatched.add(line.words.get(i - 1));
                                            saveWordsMatched.add(word);
                                            saveWordsMatched.add(line.words.get(i + 1));
                                        }
                                    }
                                }
                                // if @ is preceded by other words
                                else if (word.text.indexOf("@") == 0) {
                                    if (i > 0) {
                                        String connectedEmail = line.words.get(i - 1).text + word;

                                        // check if that string is an email. if yes , add it to the list and remove words containing characters of string
                                        if (Patterns.EMAIL_ADDRESS.matcher(connectedEmail.toLowerCase()).matches()) {
                                            line.matched = true;
                                            tempEmails.add(connectedEmail.toLowerCase());
                                            saveWordsMatched.add(line.words.get(i - 1));
                                            saveWordsMatched.add(word);
                                        }
                                    }
                                } else if (word.text.indexOf("@") == word.text.toCharArray().length - 1) {
                                    if (i < line.words.size() - 1) {
                                        String connectedEmail = word + line.words.get(i + 1).text;

                                        // check if that string is an email. if yes , add it to the list and remove words containing characters of string
                                        if (Patterns.EMAIL_ADDRESS.matcher(connectedEmail.toLowerCase()).matches()) {
                                            line.matched = true;
                                            tempEmails.add(connectedEmail.toLowerCase());
                                            saveWordsMatched.add(word);
                                            saveWordsMatched.add(line.words.get(i + 1));
                                        }
                                    }
                                } else {
                                    // is email?
                                    if (Patterns.EMAIL_ADDRESS.matcher(word.text.toLowerCase()).matches()) {
                                        line.matched = true;
                                        tempEmails.add(word.text.toLowerCase());
                                        saveWordsMatched.add(word);
                                    }
                                }
                            }
                        }
                    }

                    // remove all words which are part of an email
                    line.words.removeAll(saveWordsMatched);
                }
            }

            // Emails from both sides build up, and duplicates are dropped with the first order
            // kept. tempEmails is then reused to collect web addresses.
            emails.addAll(tempEmails);
            emails = removeDuplicates(emails);
            tempEmails = new ArrayList<String>();

            // for each block separated by newlines
            for (OcrBlock block : text.blocks) {
                // extract website url
                for (OcrLine line : block.lines) {
                    // remove all words matching website urls
                    ArrayList<OcrWord> saveWordsMatched = new ArrayList<OcrWord>();

                    // for each word
                    for (OcrWord word: line.words) {
                        boolean webIsValid = false;
                        // Matching uses the lower-cased text; the original word object is what
                        // gets removed from the line.
                        String webAddr = word.text.toLowerCase();

                        // use the replacement www to normalize for parsing/matching
                        String webAddrSplit[] = webAddr.split("\\.", 2);

                        if (webAddrSplit.length == 2 && (webAddrSplit[0].contains("w") || webAddrSplit[0].contains("v") || webAddrSplit[0].contains("vw") || webAddrSplit[0].contains("wv") || webAddrSplit[0].contains("vv") || webAddrSplit[0].contains("ww") || webAddrSplit[0].isEmpty())) {
                            webAddr = "www." + webAddrSplit[1];
                        }

                        webAddrSplit = webAddr.split("\\.", 2);

                        // A 'www' prefix is accepted without any network check. If nothing follows
                        // the dot, the word is neither accepted nor checked further, because of
                        // the continue.
                        if (webAddrSplit.length == 2 && webAddrSplit[0].contains("www")) {
                            if (!webAddrSplit[1].isEmpty()) {
                                tempEmails.add("www." + webAddrSplit[1]);
                                saveWordsMatched.add(word); // add word to be removed
                                line.matched = true;
                            }

                            continue;
                        }

                        // check if it is a web address
                        Pattern pattern = Patterns.WEB_URL;

                        // Other words must match the platform's WEB_URL pattern.
                        if (pattern.matcher(word.text.toLowerCase()).matches()) {
                            // just trust web address and remove this word
                            if (webAddrSplit.length == 2 && webAddrSplit[0].contains("www")) {
                                tempEmails.add(webAddr);
                                saveWordsMatched.add(word); // add word to be removed
                                line.matched = true;
                            } else {
                                // trust if quick check succeeds
                                String url = webAddr;

                                if (!webAddr.startsWith("https://") && !webAddr.startsWith("http://")) {
                                    url = "https://" + webAddr;
                                }

                                HttpURLConnection urlc = null;

                                try {
                                    // A GET request with a 5000 ms connect timeout. Any response
                                    // code below 400 counts as a live site.
                                    urlc = (HttpURLConnection) FirebasePerfUrlConnection.instrument((new URL(url).openConnection()));
                                    urlc.setRequestMethod("GET");
                                    urlc.setConnectTimeout(5000);
                                    urlc.connect();
                                    webIsValid = (urlc.getResponseCode() < 400);
                                } catch (IOException | NullPointerException e) {
                                    // An unreachable host, a bad URL or an I/O failure just
                                    // rejects the word, which then stays on the line for later
                                    // steps.
                                    webIsValid = false;
                                } finally {
                                    // Both streams are closed before disconnecting. getInputStream
                                    // throws on error responses, and the inner catch absorbs that.
                                    if(urlc != null) {
                                        try {
                                            if (urlc.getInputStream() != null) {
                                                urlc.getInputStream().close();
                                            }

                                            if (urlc.getErrorStream() != null) {
                                                urlc.getErrorStream().close();
                                            }
                                        } catch (IOException | NullPointerException e) {
                                            e.printStackTrace();
                                        }

                                        urlc.disconnect();
                                    }
                                }

                                // only accept if quick check succeeds
                                if (webIsValid) {
                                    tempEmails.add(webAddr);
                                    saveWordsMatched.add(word); // add word to be removed
                                    line.matched = true;
                                }
                            }
                        }
                    }

                    // after checking line, remove all web addresses
                    line.words.removeAll(saveWordsMatched);
                }
            }

            // keep string list of web addresses
            webAddresses.addAll(tempEmails);
            // Web addresses from both sides are merged and de-duplicated. They feed the company
            // match in assignPersonFields.
            webAddresses = removeDuplicates(webAddresses);

            // collect all bounding boxes of fax and mobile labels
            ArrayList<Point[]> faxBoundingBoxes = new ArrayList<Point[]>();
            ArrayList<Point[]> mobileBoundingBoxes = new ArrayList<Point[]>();

            ArrayList<AddressEntry> addressEntries = new ArrayList<AddressEntry>();
            ArrayList<String> phones = new ArrayList<String>();
            ArrayList<String> faxes = new ArrayList<String>();
            ArrayList<String> allMobiles = new ArrayList<String>();

            // Label boxes are collected for the whole document before any number is parsed, so a
            // label can affect numbers on its row anywhere on the card. Only exact text matches
            // count here, because the empty box list makes isFax and isMobile skip the overlap
            // test.
            for (OcrBlock block : text.blocks) {
                for (OcrLine line : block.lines) {
                    for (OcrWord word : line.words) {
                        if (isFax(word.text, new Point[4], new ArrayList<Point[]>())) {
                            faxBoundingBoxes.add(word.points);
                        }
                    }

                    for (OcrWord word : line.words) {
                        if (isMobile(word.text, new Point[4], new ArrayList<Point[]>())) {
                            mobileBoundingBoxes.add(word.points);
                        }
                    }
                }
            }

            for (OcrBlock block : text.blocks) {
                // geocode every line to find address lines and the country codes in the document
                for (OcrLine line : block.lines) {
                    // Every line is geocoded with a blocking call, including lines already matched
                    // as email or web. A hit marks the line as an address and adds its country
                    // code to the document's list, which later chooses the region for phone
                    // parsing.
                    Geocoder geocoder = new Geocoder(context);
                    List<Address> addressList = null;

                    if(Geocoder.isPresent()) {
                        try {
                            addressList = geocoder.getFromLocationName(line.getText(), 1);
                            if (addressList != null && !addressList.isEmpty()) {
                                line.countryCode = addressList.get(0).getCountryCode();
                                line.matched = true;

                                Address bestResult = addressList.get(0);
                                line.isAddress = true;
                                line.matched = true;
                                String countryCode = addressList.get(0).getCountryCode();
                                text.countryCodes.add(countryCode);
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // collect phone numbers
                for (OcrLine line : block.lines) {
                    // initialize first word in line
                    StringBuilder lineStringBuilder = new StringBuilder();
                    // currWord starts as an empty placeholder. When no other word comes before it,
                    // the first word with kept characters becomes the label word.
                    OcrWord currWord = new OcrWord("" , new Point[4]);
                    ArrayList<String> phones1 = new ArrayList<String>();
                    ArrayList<String> faxes1 = new ArrayList<String>();
                    ArrayList<String> mobiles1 = new ArrayList<String>();

                    // prepare phone number library
                    PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
                    Point completeWordBB[] = new Point[4];
                    ArrayList<OcrWord> wordsMatched = new ArrayList<OcrWord>();
                    ArrayList<OcrWord> saveWordsMatched = new ArrayList<OcrWord>();

                    // completeWordBB holds the points of currWord and is the box tested against
                    // label boxes. A line without words keeps the null-filled array, but then the
                    // loop never runs.
                    if(!line.words.isEmpty()) {
                        completeWordBB = line.words.get(0).points;
                    }

                    // consecutive words of dialable characters are combined into one phone candidate
                    for (int index = 0; index < line.words.size(); index++) {
                        OcrWord word = line.words.get(index);
                        StringBuilder builder1 = new StringBuilder();

                        // keep dialable characters and separators, reading the letter o as zero
                        for (char c: word.text.toLowerCase().toCharArray()) {
                            // So 'o1o' reads as '010', and spaces and punctuation inside a word
                            // stay in the candidate.
                            if(PhoneNumberUtils.isReallyDialable(c) || String.valueOf(c).equals(" ") || String.valueOf(c).equals("/") || String.valueOf(c).equals(")") || String.valueOf(c).equals("(") || String.valueOf(c).equals("-") || String.valueOf(c).equals(".") || String.valueOf(c).equals("o")) {
                                if (String.valueOf(c).equals("o")) {
                                    c = "0".charAt(0);
                                }

                                builder1.append(c);
                            } else {
                                // any other character ends the current candidate
                                if (!lineStringBuilder.toString().isEmpty()) {
                                    addPhoneCandidate(lineStringBuilder, currWord, line, text, phoneNumberUtil, phones1, faxes1, mobiles1, completeWordBB, faxBoundingBoxes, mobileBoundingBoxes, wordsMatched, saveWordsMatched);
                                }

                                // reset text chunk
                                completeWordBB = word.points;
                                currWord = word;
                                wordsMatched = new ArrayList<OcrWord>();
                                builder1 = new StringBuilder();
                                lineStringBuilder = new StringBuilder();
                            }
                        }

                        String temp = builder1.toString();

                        // A word with no kept characters closes the pending candidate and becomes
                        // the label for the next one. The continue skips the last-word flush,
                        // which is not needed because the flush has just happened.
                        if (temp.isEmpty()) {
                            // handle disparities in unstructured text
                            if (!lineStringBuilder.toString().isEmpty()) {
                                addPhoneCandidate(lineStringBuilder, currWord, line, text, phoneNumberUtil, phones1, faxes1, mobiles1, completeWordBB, faxBoundingBoxes, mobileBoundingBoxes, wordsMatched, saveWordsMatched);
                            }

                            // reset text chunk
                            completeWordBB = word.points;
                            currWord = word;
                            wordsMatched = new ArrayList<OcrWord>();
                            builder1 = new StringBuilder();
                            lineStringBuilder = new StringBuilder();

                            continue;
                        } else {
                            if (currWord.text.isEmpty()) {
                                currWord = word;
                            }

                            wordsMatched.add(word);
                            lineStringBuilder.append(temp);
                        }

                        // the last word of the line closes the candidate
                        if(index == line.words.size() - 1) {
                            addPhoneCandidate(lineStringBuilder, currWord, line, text, phoneNumberUtil, phones1, faxes1, mobiles1, completeWordBB, faxBoundingBoxes, mobileBoundingBoxes, wordsMatched, saveWordsMatched);
                        }
                    }

                    // Lists are attached whenever the line is matched for any reason (geocode,
                    // email, web or number), so an address line carries its numbers. An unmatched
                    // line keeps the lists it already had.
                    if (line.matched) {
                        line.faxes = faxes1;
                        line.phones = phones1;
                        line.mobiles = mobiles1;
                        line.matched = true;
                    }

                    // remove all Ocrwords with matched numbers
                    line.words.removeAll(saveWordsMatched);
                }
            }

            // group address lines into address entries
            ArrayList<OcrLine> possibleAddressLines;
            // totalLines is the entry being built, and previousLine is the last line added to it
            // or an accepted neighbour. bestNeighbor is a non-address line beside that line; it is
            // pulled into the entry when the next address line follows on the same row.
            AddressEntry totalLines = null;
            OcrLine previousLine = null;
            OcrLine bestNeighbor = null;

            for (OcrBlock block : text.blocks) {
                for (OcrLine line : block.lines) {
                    // if line is geocodeable
                    if (line.isAddress) {
                        if (totalLines == null) {
                            // initial entry into null totalLines
                            totalLines = new AddressEntry();
                            possibleAddressLines = new ArrayList<OcrLine>();
                            possibleAddressLines.add(line);
                            // setTextAndLines receives the accumulated text together with a list
                            // that holds only the current line or lines.
                            totalLines.setTextAndLines(line.getText(), possibleAddressLines);
                            line.matched = true;
                            // The entry's phones and faxes are replaced by this line's lists
                            // rather than extended. Mobiles go to the card-wide list instead of
                            // the entry.
                            totalLines.phones = line.phones;
                            totalLines.faxes = line.faxes;
                            allMobiles.addAll(line.mobiles);

                            // a line with a number closes the current address entry
                            if (!line.phones.isEmpty() || !line.mobiles.isEmpty() || !line.faxes.isEmpty()) {
                                addressEntries.add(totalLines);
                                totalLines = new AddressEntry();
                            }

                            bestNeighbor = null;
                        } else {
                            // if words are in the same row and left aligned, add to the current entry, else start a new one
                            if (isSameRow(previousLine, line) && isLeftAligned(previousLine, line)) {
                                if (bestNeighbor != null) {
                                    possibleAddressLines = new ArrayList<OcrLine>();
                                    possibleAddressLines.add(bestNeighbor);
                                    possibleAddressLines.add(line);
                                    line.matched = true;
                                    bestNeighbor.matched = true;
                                    String content = totalLines.addressText + " " + bestNeighbor.getText() + " " + line.getText();
                                    totalLines.setTextAndLines(content, possibleAddressLines);
                                } else {
                                    possibleAddressLines = new ArrayList<OcrLine>();
                                    possibleAddressLines.add(line);
                                    line.matched = true;
                                    totalLines.setTextAndLines(totalLines.addressText + " " + line.getText(), possibleAddressLines);
                                }

                                totalLines.phones = line.phones;
                                totalLines.faxes = line.faxes;
                                allMobiles.addAll(line.mobiles);

                                // a line with a number closes the current address entry
                                if (!line.phones.isEmpty() || !line.mobiles.isEmpty() || !line.faxes.isEmpty()) {
                                    addressEntries.add(totalLines);
                                    totalLines = new AddressEntry();
                                }
                            } else {
                                // place last address into totalLines entity
                                addressEntries.add(totalLines);
                                // The new line starts a fresh entry, seeded in the same way as the
                                // first one.
                                totalLines = new AddressEntry();
                                possibleAddressLines = new ArrayList<OcrLine>();
                                possibleAddressLines.add(line);
                                line.matched = true;
                                totalLines.setTextAndLines(line.getText(), possibleAddressLines);
                                totalLines.phones = line.phones;
                                totalLines.faxes = line.faxes;
                                allMobiles.addAll(line.mobiles);

                                // a line with a number closes the current address entry
                                if (!line.phones.isEmpty() || !line.mobiles.isEmpty() || !line.faxes.isEmpty()) {
                                    addressEntries.add(totalLines);
                                    totalLines = new AddressEntry();
                                }
                            }

                            bestNeighbor = null;
                        }

                        // Only address lines, and an accepted neighbour, update previousLine, so
                        // non-address lines in between do not break the row checks against the
                        // last address line.
                        previousLine = line;
                    } else {
                        // populate best neighbor of an address if it is present and the line is not an address
                        if (bestNeighbor == null) {
                            // A neighbour is taken only if none is held yet, the line still has
                            // words, and an entry exists. It must also sit beside previousLine,
                            // and it then becomes previousLine for the next comparison.
                            if (!line.words.isEmpty() && totalLines != null) {
                                if (isSameRow(previousLine, line) && isLeftAligned(previousLine, line)) {
                                    bestNeighbor = line;
                                    previousLine = line; // use best neighbor as previous line if two line entities would be formed
                                }
                            }
                        }

                        // add all phone results not matched to an address
                        if (!line.faxes.isEmpty() || !line.mobiles.isEmpty() || !line.phones.isEmpty()) {
                            allMobiles.addAll(line.mobiles);
                            faxes.addAll(line.faxes);
                            phones.addAll(line.phones);
                        }
                    }
                }
            }

            // The open entry is added unless it was already closed into the list.
            if (totalLines != null && !addressEntries.contains(totalLines)) {
                addressEntries.add(totalLines);
            }

            // Leftover phones and faxes go to the last entry. With no entries at all, a
            // number-only entry is created so the numbers are kept.
            if (!addressEntries.isEmpty()) {
                // add remaining phones to list
                addressEntries.get(addressEntries.size() - 1).phones.addAll(phones);
                // add remaining faxes to list
                addressEntries.get(addressEntries.size() - 1).faxes.addAll(faxes);
            } else {
                AddressEntry temp = new AddressEntry();
                temp.phones = phones;
                temp.faxes = faxes;
                addressEntries.add(temp);
            }

            // standardize phone and fax values
            for (AddressEntry adress : addressEntries) {
                // Each entry's phone and fax lists are de-duplicated in the order first seen.
                adress.phones = removeDuplicates(adress.phones);
                adress.faxes = removeDuplicates(adress.faxes);
            }

            // evaluate pass result
            addresses.addAll(addressEntries);
            // Entries and mobiles are appended to the fields, so the results of both sides are
            // combined; mobiles are de-duplicated across both sides.
            this.mobiles.addAll(allMobiles);
            this.mobiles = removeDuplicates(this.mobiles);

            // keep unmatched lines for name, title and company
            ArrayList<OcrLine> linesToCheck = new ArrayList<OcrLine>();

            for (OcrBlock block : text.blocks) {
                for(OcrLine line : block.lines) {
                    // Only lines never marked matched become candidates for name, title or
                    // company. Words removed from a line earlier do not change this.
                    if(!line.matched) {
                        linesToCheck.add(line);
                    }
                }
            }

            // Appended, so the leftover lines of both sides are considered together.
            this.leftoverLines.addAll(linesToCheck);
        }

        // The second side finishes the work. assignPersonFields must come before resolveAddresses,
        // because it fills usedLines, which resolveAddresses removes from the entries.
        if(!isFirstSide) {
            assignPersonFields();

            resolveAddresses();

            logLine("Name ", name);
            logLine("Title ", title);
            logLine("Company ", company);

            for (String s : emails) {
                logLine("email ", s);
            }

            for(String s : webAddresses) {
                logLine("Web ", s);
            }

            for (String s : mobiles) {
                logLine("mobile: ", s);
            }

            for (AddressEntry entry : addresses) {
                logLine("Address: ", entry.addressText);

                for (String s : entry.phones) {
                    logLine("phone: ", s);
                }

                for (String s : entry.faxes) {
                    logLine("fax: ", s);
                }
            }

            // save card info
            if(saver != null) {
                // A new Contacts record is built from the final fields; the numeric template and
                // card type are passed as they are.
                Contacts newContact = new Contacts();

                newContact.setCreateDate(System.currentTimeMillis());
                newContact.setTemplate(2);
                newContact.setCardType(5);

                newContact.setName(name);
                newContact.setTitle(title);
                newContact.setCompany(company);
                // Lists become strings through DataConverter.convertListToString. Mobiles and web
                // addresses are stored once for the card, not per address.
                String stringDatas = DataConverter.convertListToString(mobiles);
                newContact.setMobile(stringDatas);

                List<String> links = webAddresses;
                newContact.setWebAddress(DataConverter.convertListToString(links));
                newContact.setWebNumber(webAddresses.size());

                links = emails;
                newContact.setEmail(DataConverter.convertListToString(links));
                newContact.setEmailNumber(emails.size());

                // Parallel lists describe each address entry: a key, an address type, and counts
                // of its phones and faxes. The addresses, phones and faxes themselves are
                // flattened into single lists. Entries with 2 and 1 phones give counts ['2','1']
                // and phones [a, b, c], and the counts split the flat list again.
                List<String> multiKeys = new ArrayList<>();
                List<String> multiAddressTypes = new ArrayList<>();
                List<String> multiAddresses = new ArrayList<>();
                List<String> multiPhones = new ArrayList<>();
                List<String> multiPhoneRefs = new ArrayList<>();
                List<String> multiFaxes = new ArrayList<>();
                List<String> multiFaxRefs = new ArrayList<>();

                for(AddressEntry address : addresses) {
                    multiKeys.add("0");

                    // Type '0' adds no address string. Type '1' adds exactly one: the structured
                    // JSON when the entry was geocoded, otherwise the plain text. So
                    // multiAddresses has one item for each '1'.
                    if (address.lines.isEmpty()) {
                        multiAddressTypes.add("0");
                    } else if (address.structuredAddress != null) {
                        multiAddressTypes.add("1");
                        multiAddresses.add(address.structuredAddress.json);
                    } else if (address.addressText == null || address.addressText.isEmpty()) {
                        multiAddressTypes.add("0");
                    } else {
                        multiAddressTypes.add("1");
                        multiAddresses.add(address.addressText);
                    }

                    multiPhoneRefs.add(String.valueOf(address.phones.size()));

                    for (String phone : address.phones) {
                        multiPhones.add(phone);
                    }

                    multiFaxRefs.add(String.valueOf(address.faxes.size()));

                    for (String fax : address.faxes) {
                        multiFaxes.add(fax);
                    }
                }

                // The category count is the number of entries, which matches the length of every
                // per-entry list.
                newContact.setCategoryNumber(addresses.size());
                String stringData = DataConverter.convertListToString(multiKeys);
                newContact.setCategory(stringData);
                stringData = DataConverter.convertListToString(multiAddressTypes);
                newContact.setAddressNumber(stringData);
                stringData = DataConverter.convertListToString(multiAddresses);
                newContact.setAddress(stringData);
                stringData = DataConverter.convertListToString(multiPhoneRefs);
                newContact.setPhoneNumber(stringData);
                stringData = DataConverter.convertListToString(multiPhones);
                newContact.setPhone(stringData);
                stringData = DataConverter.convertListToString(multiFaxRefs);
                newContact.setFaxNumber(stringData);
                stringData = DataConverter.convertListToString(multiFaxes);
                newContact.setFax(stringData);

                // Saving happens once, at the end of the second side.
                saver.save(newContact);
            }
        } else {
            // The first side hands over to the second document, which needs results to hold at
            // least two entries.
            parseCard(results.get(1), false);
        }
    }

    /**
     * Counts the chars for which Character.isDigit holds, non-ASCII digits included; '+1 (212)
     * 555' gives 7.
     */
    public final int countDigits(String text) {
        int countNumericChars = 0;

        for(char c : text.toCharArray()) {
            if(Character.isDigit(c)) ++countNumericChars;
        }

        return countNumericChars;
    }

    /**
     * Chooses name, title and company from leftoverLines. Name and company are picked by
     * similarity to email local parts and to web or email domains, with layout-based fallbacks;
     * the title comes from the line after the name or from the name's row. Accepted lines are
     * removed from leftoverLines, and accepted address lines go to usedLines for resolveAddresses.
     */
    public final void assignPersonFields() {
        // lines of address entries without any numbers are reconsidered for name, title and company
        if (addresses.size() > 1) {
            for (AddressEntry possAddress : addresses) {
                if (possAddress.phones.isEmpty() && possAddress.faxes.isEmpty() && countDigits(possAddress.addressText) == 0) {
                    leftoverLines.addAll(possAddress.lines);
                }
            }
        }

        ArrayList<String> emails = this.emails;
        // linesToCheck is the leftoverLines list itself, so the removals below change the field.
        ArrayList<OcrLine> linesToCheck = leftoverLines;
        OcrLine acceptedName = null;
        OcrLine acceptedTitle = null;
        OcrLine acceptedCompany = null;

        if(name.isEmpty() && title.isEmpty()) {
            // find the line closest to the local part of an email; the line after it is taken as title
            boolean secondNameAvailable = false;
            // previousCompare holds the best similarity so far. Because it starts at 0, any line
            // with a positive score can win.
            double previousCompare = 0;

            for (OcrLine ln : linesToCheck) {
                if (countDigits(ln.getText()) == 0) {
                    // A pending flag turns the next digit-free line into the title, so a name line
                    // followed directly by another line gives that line as title.
                    if (secondNameAvailable) {
                        title = ln.getText();
                        acceptedTitle = ln;
                        secondNameAvailable = false;
                    }

                    String testValue = ln.getText().toLowerCase(Locale.ENGLISH);
                    // check every email
                    for (String item : emails) {
                        // if email is set of form x@y, check x
                        String[] splitEmail = item.split("@");
                        if (splitEmail.length > 1) {
                            String test = splitEmail[0];

                            // A line whose lower-cased text is contained in the local part wins
                            // outright and sets the bar to its score; otherwise a strictly higher
                            // similarityScore is needed. For 'jdoe@...', the line 'Doe' is
                            // contained in 'jdoe'.
                            if (test.contains(testValue)) {
                                name = ln.getText().toLowerCase();
                                previousCompare = similarityScore(ln, test);
                                acceptedName = ln;
                                secondNameAvailable = true;
                            } else if (previousCompare < similarityScore(ln, test)) {
                                name = ln.getText().toLowerCase();
                                previousCompare = similarityScore(ln, test);
                                acceptedName = ln;
                                secondNameAvailable = true;
                            }
                        }
                    }
                }
            }

            // If the flag is still set when the loop ends, any title found is discarded, because
            // the last accepted name was not followed by a usable line.
            if (secondNameAvailable) {
                title = "";
                acceptedTitle = null;
            }

            // find alternatives
            if (name.isEmpty()) {
                int maxLen = 0;

                for (OcrLine ln : linesToCheck) {
                    if (countDigits(ln.getText()) == 0) {
                        // lines of two to four words without digits, preferring the smallest span
                        if (ln.words.size() > 1 && ln.words.size() < 5 && (maxLen == 0 || maxLen > ln.getSpan())) {
                            name = ln.getText();
                            acceptedName = ln;
                            maxLen = ln.getSpan();
                        }
                    }
                }
            }

            // title may be on the same line
            if (title.isEmpty() && acceptedName != null) {
                // Fallback title: the first digit-free leftover line on the name's row according
                // to isSameRow. The name line fails isSameRow against itself, so it cannot become
                // its own title.
                for (OcrLine ln : linesToCheck) {
                    if (isSameRow(acceptedName, ln)) {
                        if (countDigits(ln.getText()) == 0) {
                            title = ln.getText();
                            acceptedTitle = ln;
                            break;
                        }
                    }
                }
            }

            // normalize
            if (acceptedName != null) {
                // Accepted lines leave the candidate list. Address lines among them also go to
                // usedLines, so resolveAddresses drops them from the address entries.
                linesToCheck.remove(acceptedName);

                if(acceptedName.isAddress) {
                    usedLines.add(acceptedName);
                }
            }

            if(acceptedTitle != null) {
                linesToCheck.remove(acceptedTitle);

                if(acceptedTitle.isAddress) {
                    usedLines.add(acceptedTitle);
                }
            }

            // Both values are title-cased even when empty; toTitleCase('') returns ''.
            name = toTitleCase(name);
            title = toTitleCase(title);
        }

        // Get additional info for company from the lines most similar to the domain of a web address or email
        ArrayList<String> webs = webAddresses;
        emails = this.emails;
        linesToCheck = leftoverLines;

        // Company matching runs only when no company is set. Every leftover line is compared with
        // the second dot-separated part of each web address and with the first domain label of
        // each email.
        if (company == null || company.isEmpty()) {
            StringSimilarity measure = new StringSimilarity();
            double previousCompare = 0;

            for (OcrLine ln : linesToCheck) {
                String testValue = ln.getText().toLowerCase(Locale.ENGLISH);

                // check every web address
                for (String item : webs) {
                    // if web address is set of form w.x.y, check x
                    String[] splitEmail = item.split("\\.");

                    if (splitEmail.length > 2) {
                        String test = splitEmail[1];

                        // The rule is the same as for names: containment wins and sets the bar,
                        // otherwise a strictly higher similarity is needed. companyLine records
                        // the winner for the row merge in resolveAddresses.
                        if (test.contains(testValue)) {
                            company = ln.getText().toLowerCase();
                            companyLine = ln;
                            previousCompare = measure.similarity(test, testValue);
                            acceptedCompany = ln;
                        } else {
                            if (previousCompare < measure.similarity(test, testValue)) {
                                company = ln.getText().toLowerCase();
                                companyLine = ln;
                                previousCompare = measure.similarity(test, testValue);
                                acceptedCompany = ln;
                            }
                        }
                    }
                }

                // check every email
                for (String item : emails) {
                    // if email is set of form x@y.z, check y
                    String[] splitEmail = item.split("@");

                    if (splitEmail.length > 1) {
                        splitEmail = splitEmail[1].split("\\.");

                        if (splitEmail.length > 1) {
                            String test = splitEmail[0];

                            if (test.contains(testValue)) {
                                company = ln.getText().toLowerCase();
                                companyLine = ln;
                                previousCompare = measure.similarity(test, testValue);
                                acceptedCompany = ln;
                            } else {
                                if (previousCompare < measure.similarity(test, testValue)) {
                                    company = ln.getText().toLowerCase();
                                    companyLine = ln;
                                    previousCompare = measure.similarity(test, testValue);
                                    acceptedCompany = ln;
                                }
                            }
                        }
                    }
                }
            }
        }

        // otherwise take the line without digits with the largest offset
        if (company == null || company.isEmpty()) {
            // Fallback when nothing scored: the digit-free line with the largest getOffset value.
            // Lines with an offset of 0 or less never qualify.
            int maxLen = 0;

            for (OcrLine ln : linesToCheck) {
                if (countDigits(ln.getText()) == 0) {
                    if (maxLen < ln.getOffset()) {
                        company = ln.getText();
                        companyLine = ln;
                        maxLen = ln.getOffset();
                        acceptedCompany = ln;
                    }
                }
            }
        }

        // The company is title-cased whichever rule chose it. The chosen line leaves the
        // candidates and, if it is an address line, joins usedLines.
        if (company != null) {
            company = toTitleCase(company);

            if (acceptedCompany != null) {
                linesToCheck.remove(acceptedCompany);
            }
        }

        if(acceptedCompany != null) {
            if(acceptedCompany.isAddress) {
                usedLines.add(acceptedCompany);
            }
        }
    }

    // best similarity of the whole line or any of its words to the given text
    public final double similarityScore(OcrLine ln, String test) {
        // Compares test with the lower-cased line and with each lower-cased word, keeping the
        // maximum. So an email part 'jdoe' can score well against the single word 'doe' of a
        // longer line. Each comparison is logged at verbose level.
        StringSimilarity measure = new StringSimilarity();
        double cmpVal = measure.similarity(test, ln.getText().toLowerCase(Locale.ENGLISH));
        Log.v("testValue ", ln.getText() + " test: " + test + " simvalue " + cmpVal);

        for (OcrWord item : ln.words) {
            cmpVal = Math.max(cmpVal, measure.similarity(test, item.text.toLowerCase(Locale.ENGLISH)).doubleValue());
            Log.v("testValue ", item.text + " test: " + test + " simvalue " + cmpVal);
        }

        return cmpVal;
    }

    /**
     * Returns a new list with first occurrences in their original order. The input list is not
     * changed, so callers reassign the result.
     */
    public final ArrayList<String> removeDuplicates(ArrayList<String> list) {
        // remove duplicates
        LinkedHashSet<String> hs = new LinkedHashSet<>();
        hs.addAll(list);
        return new ArrayList<String>(hs);
    }

    /**
     * Matches a fixed set of labels by exact, case-sensitive equality, so 'Fax:' does not match;
     * anything else is left to overlapsAny with the given boxes.
     */
    public final boolean isFax(String text, Point[] boundingBox, ArrayList<Point[]> faxBoundingBoxes) {
        if(text.equals("facsmile")
                || text.equals("facsmile:")
                || text.equals("fax")
                || text.equals("faks")
                || text.equals("팩스")
                || text.equals("fax:")
                || text.equals("faks:")
                || text.equals("팩스:")
                || text.equals("f")
                || text.equals("f:"))
        {
            return true;
        } else {
            return overlapsAny(boundingBox, faxBoundingBoxes);
        }
    }

    /**
     * Works like isFax but with mobile labels, including the single letters 'm' and 'm:'.
     */
    public final boolean isMobile(String text, Point[] boundingBox, ArrayList<Point[]> mobileBoundingBoxes) {
        if(text.equals("mobile")
                || text.equals("gsm")
                || text.equals("cep")
                || text.equals("mobil")
                || text.equals("móvil")
                || text.equals("cell")
                || text.equals("대폰")
                || text.equals("mobile:")
                || text.equals("gsm:")
                || text.equals("cep:")
                || text.equals("mobil:")
                || text.equals("móvil:")
                || text.equals("cell:")
                || text.equals("대폰:")
                || text.equals("m")
                || text.equals("m:"))
        {
            return true;
        } else {
            return overlapsAny(boundingBox, mobileBoundingBoxes);
        }
    }

    // number types: 2 is mobile, 12 is unknown
    public final PhoneMatch parsePhone(String region, String phone) {
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        try
        {
            Phonenumber.PhoneNumber pNumber =  phoneNumberUtil.parse(phone, region);

            // validate number
            String regionCodeString = phoneNumberUtil.getRegionCodeForNumber(pNumber);
            PhoneMetadata regionMetadata = metadataForRegionOrCallingCode(pNumber.getCountryCode(), regionCodeString);
            // The type is the PhoneNumberType ordinal plus one. When no metadata exists for the
            // number's region, 12 is used instead.
            int numberType = regionMetadata == null ? 12 : phoneNumberUtil.getNumberType(pNumber).ordinal() + 1;
            regionCodeString =  phoneNumberUtil.getRegionCodeForNumber(pNumber);
            int countryCallingCode = pNumber.getCountryCode();
            PhoneMetadata metadata = metadataForRegionOrCallingCode(countryCallingCode, regionCodeString);
            // A match needs metadata for the number's region, a calling code that agrees with that
            // region (or the non-geographic '001'), and a known type. Because of short-circuiting,
            // getCountryCodeForRegion runs only once metadata exists.
            boolean parsed = metadata != null && ("001".equals(regionCodeString) || countryCallingCode == phoneNumberUtil.getCountryCodeForRegion(regionCodeString)) && phoneNumberUtil.getNumberType(pNumber).ordinal() + 1 != 12;

            return new PhoneMatch(parsed,  numberType);
        }
        catch (NumberParseException e)
        {
            System.err.println("NumberParseException was thrown: " + e.toString());
            // Unparseable text gives an unmatched result. Callers read the type only after a
            // match, so the 3 here never affects how a number is sorted.
            return new PhoneMatch(false, 3);
        }
    }

    /**
     * Comparison is exact and case-sensitive, except for 'p', which is also accepted after
     * lower-casing and trimming. So ' P ' matches but 'Tel' does not.
     */
    public final boolean isPhoneLabel(String label){
        return (label.equals("tel")
                || label.equals("tel:")
                || label.equals("phone")
                || label.equals("phone:")
                || label.toLowerCase().trim().equals("p")
                || label.equals("p:")
                || label.equals("t")
                || label.equals("t:"));
    }

    /**
     * Lower-cases the text, then upper-cases the first character and each character after a space,
     * slash, hyphen, comma, dot or colon: 'SALES/MARKETING dept' becomes 'Sales/Marketing Dept'. A
     * leading separator does not capitalise the next letter, so ' abc' becomes 'abc' after the
     * final trim. A null argument throws NullPointerException.
     */
    public final String toTitleCase(String str) {
        char ch[] = str.toLowerCase().toCharArray();
        StringBuilder wordAccumulate = new StringBuilder();
        boolean isFirstChar = true;
        boolean firstChar = false;

        for(char c : ch) {
            if(isFirstChar) {
                wordAccumulate.append(Character.toUpperCase(c));
                isFirstChar = false;
            } else if(Character.toString(c).equals(" ") || Character.toString(c).equals("/") || Character.toString(c).equals("-") || Character.toString(c).equals(",") || Character.toString(c).equals(".") || Character.toString(c).equals(":")) {
                wordAccumulate.append(c);
                firstChar = true;
            } else if(firstChar) {
                wordAccumulate.append(Character.toUpperCase(c));
                firstChar = false;
            } else {
                wordAccumulate.append(c);
            }
        }

        return wordAccumulate.toString().trim();
    }

    /**
     * The logger has the name of PhoneNumberUtil's class, so the region warning in
     * splitPhoneCandidates is logged under the library's own logger name.
     */
    private static final java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger(PhoneNumberUtil.class.getName());

    /** libphonenumber's metadata of a region; null for a region it does not know. */
    private static PhoneMetadata metadataForRegion(String region) {
        // Checking the supported set first keeps null and unknown codes such as 'ZZ' away from the
        // metadata source.
        if (region == null || !PhoneNumberUtil.getInstance().getSupportedRegions().contains(region)) {
            return null;
        }
        return DefaultMetadataDependenciesProvider.getInstance().getPhoneNumberMetadataSource().getMetadataForRegion(region);
    }

    /** Metadata of the region, or of the calling code for the non-geographic region "001". */
    private static PhoneMetadata metadataForRegionOrCallingCode(int countryCallingCode, String region) {
        // Calling codes outside the supported global network set return null, which parsePhone
        // treats as an unknown type that does not match.
        if ("001".equals(region)) {
            if (!PhoneNumberUtil.getInstance().getSupportedGlobalNetworkCallingCodes().contains(countryCallingCode)) {
                return null;
            }
            return DefaultMetadataDependenciesProvider.getInstance().getPhoneNumberMetadataSource().getMetadataForNonGeographicalRegion(countryCallingCode);
        }
        return metadataForRegion(region);
    }

    /** The longest national number the region allows (its general description's possible lengths). */
    private static int nationalNumberLength(PhoneMetadata metadata) {
        int count = metadata.getGeneralDesc().getPossibleLengthCount();
        // With possible lengths [10] this returns 10. An empty list gives 0, which shrinks every
        // split length in splitPhoneCandidates.
        return count == 0 ? 0 : metadata.getGeneralDesc().getPossibleLength(count - 1);
    }

    /**
     * Every result is logged at info level under one tag, including names, emails and numbers.
     */
    public final void logLine(String key, String value) {
        Log.i("EntityExtraction: ", key + value);
    }
}
