/*
 * Reads a contact JSON object field by field inside one try block and leaves its result in
 * address, which is filled from the MailingAddress sub-object. Any JSONException stops the reading
 * at that point and is only printed.
 */
package app.listeners;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class ContactParser {

    /**
     * Starts as an empty CardAddress, so it stays non-null even when MailingAddress is absent or
     * parsing stops early.
     */
    public CardAddress address = new CardAddress();


    public ContactParser(JSONObject jSONObject) {

        new CardAddress();

        try {

            // Each check calls isNull first, so absent keys and JSON nulls are skipped before
            // getString could throw.
            if (!jSONObject.isNull("Name") && jSONObject.getString("Name").equals("null")) {

                jSONObject.getString("Name");

            }

            if (!jSONObject.isNull("Title") && jSONObject.getString("Title").equals("null")) {

                jSONObject.getString("Title");

            }

            if (!jSONObject.isNull("Email") && jSONObject.getString("Email").equals("null")) {

                jSONObject.getString("Email");

            }

            if (!jSONObject.isNull("Fax") && jSONObject.getString("Fax").equals("null")) {

                jSONObject.getString("Fax");

            }

            if (!jSONObject.isNull("HomePhone") && jSONObject.getString("HomePhone").equals("null")) {

                jSONObject.getString("HomePhone");

            }

            if (!jSONObject.isNull("MobilePhone") && jSONObject.getString("MobilePhone").equals("null")) {

                jSONObject.getString("MobilePhone");

            }

            if (!jSONObject.isNull("OtherPhone") && jSONObject.getString("OtherPhone").equals("null")) {

                jSONObject.getString("OtherPhone");

            }

            if (!jSONObject.isNull("Phone") && jSONObject.getString("Phone").equals("null")) {

                jSONObject.getString("Phone");

            }

            // Account is read with getJSONObject, so an Account value that is not an object throws
            // and ends all later parsing, including both addresses.
            if (!jSONObject.isNull("Account")) {

                JSONObject jSONObject2 = jSONObject.getJSONObject("Account");

                if (!jSONObject2.isNull("Name") && jSONObject2.getString("Name").equals("null")) {

                    jSONObject2.getString("Name");

                }

                if (!jSONObject2.isNull("Website") && jSONObject2.getString("Website").equals("null")) {

                    jSONObject2.getString("Website");

                }

            }

            // One formatter serves both timestamps and parses with the device's default locale.
            DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());

            if (!jSONObject.isNull("CreatedDate")) {

                // Text that does not match the pattern throws ParseException, which is caught per
                // field, so one bad date does not stop the other date or the addresses.
                try {

                    Date parse = simpleDateFormat.parse(jSONObject.getString("CreatedDate"));

                    if (parse != null) {

                        parse.getTime();

                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

            if (!jSONObject.isNull("LastModifiedDate")) {

                try {

                    Date parse2 = simpleDateFormat.parse(jSONObject.getString("LastModifiedDate"));

                    if (parse2 != null) {

                        parse2.getTime();

                    }

                } catch (ParseException e2) {

                    e2.printStackTrace();

                }

            }

            if (!jSONObject.isNull("MailingAddress")) {

                JSONObject jSONObject3 = jSONObject.getJSONObject("MailingAddress");

                // All five keys are read before any setter runs, so a missing key throws before
                // address changes and OtherAddress is never reached.
                String string = jSONObject3.getString("street");

                String string2 = jSONObject3.getString("state");

                String string3 = jSONObject3.getString("country");

                String string4 = jSONObject3.getString("city");

                String string5 = jSONObject3.getString("postalCode");

                // Parts whose text is the literal string "null" stay unset; e.g. a real street
                // with a city of "null" sets only the street.
                if (!string.equals("null")) {

                    this.address.setStreet(string);

                }

                if (!string4.equals("null")) {

                    this.address.setCity(string4);

                }

                if (!string2.equals("null")) {

                    this.address.setState(string2);

                }

                if (!string5.equals("null")) {

                    this.address.setPostalCode(string5);

                }

                if (!string3.equals("null")) {

                    this.address.setCountry(string3);

                }

            }

            // OtherAddress goes through the same key reads and "null" filtering into its own
            // CardAddress, so a missing key here also ends in the catch.
            if (!jSONObject.isNull("OtherAddress")) {

                JSONObject jSONObject4 = jSONObject.getJSONObject("OtherAddress");

                String string6 = jSONObject4.getString("street");

                String string7 = jSONObject4.getString("state");

                String string8 = jSONObject4.getString("country");

                String string9 = jSONObject4.getString("city");

                String string10 = jSONObject4.getString("postalCode");

                CardAddress address = new CardAddress();

                if (!string6.equals("null")) {

                    address.setStreet(string6);

                }

                if (!string9.equals("null")) {

                    address.setCity(string9);

                }

                if (!string7.equals("null")) {

                    address.setState(string7);

                }

                if (!string10.equals("null")) {

                    address.setPostalCode(string10);

                }

                if (!string8.equals("null")) {

                    address.setCountry(string8);

                }

            }

        } catch (JSONException e3) {

            // Printing is the only handling, and the object keeps whatever address fields were set
            // before the failure.
            e3.printStackTrace();

        }

    }

}
