/*
 * Holds one address as separately sanitized string fields plus a fallback raw text, and converts
 * it to and from JSON. Setters normalise their input and keep rawText and countryCode in step.
 * formatAddress joins the fields into formatted, and toJson, equals and isBlank refresh it before
 * use. When a Context was given, toJson can fill a missing country code through the platform
 * Geocoder. parseJson reads the same keys back, or keeps any other input as raw text, and country
 * names map to codes through two static lists built from the ISO country list.
 */
package app.listeners;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import app.text.TextSanitizer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class CardAddress {

    /**
     * Parallel lists: index i holds a display name in the default locale and the code it came
     * from. setCountry therefore finds a code only for a name spelled exactly as that locale shows
     * it.
     */
    public static final ArrayList<String> COUNTRY_NAMES = new ArrayList<>();
    public static final ArrayList<String> COUNTRY_CODES = new ArrayList<>();
    public String formatted = "";
    public String street = "";
    public String city = "";
    public String state = "";
    public String postalCode = "";
    public String poBox = "";
    public String country = "";
    public String countryCode = "";
    public String type = "";
    public String json = "";
    /**
     * Unsplit address text kept when input was not JSON. formatAddress falls back to it, and every
     * setter clears it; all but setStreet first copy it into street.
     */
    public String rawText = "";

    /**
     * Null from the no-argument constructor and from parse, in which case toJson never uses the
     * Geocoder.
     */
    public final Context context;

    public CardAddress() {
        this.context = null;
        loadCountries();
    }

    /**
     * Reads a stored address (the JSON of toJson, or plain text) into a new context-free CardAddress,
     * as parseJson does.
     */
    public static CardAddress parse(String stored) {
        CardAddress address2 = new CardAddress();
        address2.parseJson(stored);
        return address2;
    }

    public CardAddress(Context context) {
        this.context = context;
        loadCountries();
    }

    /**
     * Appends one display name and one code per ISO 3166 country to the static lists at matching
     * indexes; both constructors call it and ignore the returned Locale list.
     */
    public static ArrayList<Locale> loadCountries() {
        String[] countryCodes = Locale.getISOCountries();
        ArrayList<Locale> locales = new ArrayList<>();
        for (String countryCode : countryCodes) {
            Locale locale = new Locale("", countryCode);
            locales.add(locale);
            COUNTRY_NAMES.add(locale.getDisplayCountry());
            COUNTRY_CODES.add(locale.getCountry());
        }
        return locales;
    }

    /**
     * Joins the non-empty parts with ", " in the order street, PO box, city, state, postal code,
     * country. A part is skipped when its text already occurs in what has been built, so street "5
     * Elm Rd, Springfield" with city "Springfield" gives "5 Elm Rd, Springfield".
     */
    public final void formatAddress() {
        StringBuilder builder = new StringBuilder();
        //street-related attributes
        if (!street.isEmpty()) {
            builder.append(street);
        }
        if (!poBox.isEmpty() && !builder.toString().contains(poBox)) {
            if (!builder.toString().isEmpty()) builder.append(", ");
            builder.append(poBox);
        }
        //city
        if (!city.isEmpty() && !builder.toString().contains(city)) {
            if (!builder.toString().isEmpty()) builder.append(", ");
            builder.append(city);
        }
        //state
        if (!state.isEmpty() && !builder.toString().contains(state)) {
            if (!builder.toString().isEmpty()) builder.append(", ");
            builder.append(state);
        }
        //postal code
        if (!postalCode.isEmpty() && !builder.toString().contains(postalCode)) {
            if (!builder.toString().isEmpty()) builder.append(", ");
            builder.append(postalCode);
        }
        //country
        if (!country.isEmpty() && !builder.toString().contains(country)) {
            if (!builder.toString().isEmpty()) builder.append(", ");
            builder.append(country);
        }
        formatted = builder.toString();

        //fall back to the raw text when nothing was set
        if (formatted.isEmpty()) {
            // Only reached when every part is empty, such as after parseJson kept plain text.
            formatted = rawText;
        }
    }

    /**
     * formatAddress runs first so the "formatted" key is current. rawText and the Context are not
     * written. The result is cached in json, and after a JSONException json keeps and returns its
     * earlier value.
     */
    public final String toJson() {
        formatAddress();

        //try to resolve a missing country code through the geocoder
        if (countryCode.isEmpty() && this.context != null) {
            Geocoder geocoder = new Geocoder(this.context);
            if (Geocoder.isPresent()) {
                List<Address> addresses = null;
                try {
                    // The country name is tried before the whole formatted address, and only one
                    // match is requested. With neither set no lookup happens, and an IOException
                    // leaves the code empty.
                    if (!country.isEmpty()) {
                        addresses =
                                geocoder.getFromLocationName(country, 1);
                    } else if (!formatted.isEmpty()) {
                        addresses =
                                geocoder.getFromLocationName(formatted, 1);
                    }
                    if (addresses != null &&
                            (!addresses.isEmpty()) &&
                            addresses.get(0) != null &&
                            addresses.get(0).getCountryCode() != null
                    ) {
                        countryCode = addresses.get(0).getCountryCode();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        JSONObject object = new JSONObject();
        try {
            // These key spellings, mixed as they are, must match the ones parseJson reads.
            object.put("formatted", formatted);
            object.put("street", street);
            object.put("po_box", poBox);
            object.put("state", state);
            object.put("city", city);
            object.put("postalCode", postalCode);
            object.put("country", country);
            object.put("country_code", countryCode);
            object.put("type", type);
            json = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    public final String getStreet() {
        return street;
    }

    public final String getPoBox() {
        return poBox;
    }

    public final String getCity() {
        return city;
    }

    public final String getState() {
        return state;
    }

    public final String getPostalCode() {
        return postalCode;
    }

    public final String getCountry() {
        return country;
    }

    /**
     * Text containing "formatted" is tried as JSON; invalid JSON or a missing key throws
     * JSONException, and the whole input then becomes rawText, as any other text does. toJson then
     * rebuilds formatted and json, so formatted is the raw text unless some field is already
     * non-empty. json must not be null.
     */
    public final void parseJson(String json) {
        if (json.contains("formatted")) {
            try {
                JSONObject object = new JSONObject(json);
                this.formatted = TextSanitizer.sanitize(object.getString("formatted").trim().replaceAll("\\s+", " ").replaceAll("\\n", " "));
                // setStreet runs first and clears rawText, so the setters after it have nothing to
                // copy into street.
                this.setStreet(object.getString("street"));
                this.setCity(object.getString("city"));
                this.setState(object.getString("state"));
                this.setPoBox(object.getString("po_box"));
                this.setPostalCode(object.getString("postalCode"));
                this.setCountry(object.getString("country"));
                this.setCountryCode(object.getString("country_code"));
                this.type = object.getString("type");
                this.json = json;
            } catch (JSONException e) {
                this.rawText = json;
                this.toJson();
            }
        } else {
            this.rawText = json;
            this.toJson();
        }
    }

    public final boolean hasRawText() {
        return !this.rawText.isEmpty();
    }

    @Override
    public final String toString() {
        return "Address{" +
                "formatted='" + formatted + '\'' +
                ", street='" + street + '\'' +
                ", poBox='" + poBox + '\'' +
                ", city='" + city + '\'' +
                ", state='" + state + '\'' +
                ", postalCode='" + postalCode + '\'' +
                ", country='" + country + '\'' +
                ", countryCode='" + countryCode + '\'' +
                '}';
    }

    @Override
    public final boolean equals(Object address) {
        // formatted is refreshed on this object only, then seven fields are compared. countryCode
        // and type are ignored, and another class or a null field on the other side gives false.
        this.formatAddress();
        boolean value = false;
        if (address != null && address.getClass().equals(CardAddress.class)) {
            CardAddress address1 = (CardAddress) address;
            if (address1.formatted != null &&
                    address1.street != null &&
                    address1.poBox != null &&
                    address1.city != null &&
                    address1.state != null &&
                    address1.postalCode != null &&
                    address1.country != null) {
                value = address1.formatted.equals(this.formatted) &&
                        address1.street.equals(this.street) &&
                        address1.poBox.equals(this.poBox) &&
                        address1.city.equals(this.city) &&
                        address1.state.equals(this.state) &&
                        address1.postalCode.equals(this.postalCode) &&
                        address1.country.equals(this.country);
            }
        }
        return value;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(street, poBox, city, state, postalCode, country);
    }

    public final boolean isBlank() {
        // Recomputes formatted first so its value reflects the current fields and raw text.
        this.formatAddress();
        return this.formatted.isEmpty() && this.street.isEmpty() && this.poBox.isEmpty() &&
                this.city.isEmpty() && this.state.isEmpty() && this.postalCode.isEmpty() &&
                this.country.isEmpty() && this.countryCode.isEmpty();
    }

    public final String getFormatted() {
        return this.formatted;
    }

    /**
     * Uses a single space instead of a comma: "5 Elm Rd" and "PO Box 9" give "5 Elm Rd PO Box 9",
     * and either part alone is returned as is.
     */
    public final String getStreetAndPoBox() {
        String value = "";
        if (!street.isEmpty()) {
            value = "" + street;
        }
        if (!poBox.isEmpty()) {
            if (!value.isEmpty()) value = value + " ";
            value = value +poBox;
        }
        return value;
    }

    public final void setStreet(String street) {
        // Null becomes empty. Raw text is dropped rather than copied, since the value being set
        // fills the street slot the other setters would give it.
        if (street == null) street = "";
        //clear raw text
        this.rawText = "";
        // Trims, collapses whitespace runs to one space and sanitizes; every setter and the
        // formatted value in parseJson use this same chain.
        this.street = TextSanitizer.sanitize(street.trim().replaceAll("\\s+", " ").replaceAll("\\n", " "));
    }

    public final void setPoBox(String poBox) {
        if (poBox == null) poBox = "";
        //push raw text
        if (!this.rawText.isEmpty()) this.street = this.rawText;
        this.rawText = "";
        this.poBox = TextSanitizer.sanitize(poBox.trim().replaceAll("\\s+", " ").replaceAll("\\n", " "));
    }

    public final void setCity(String city) {
        if (city == null) city = "";
        //push raw text
        if (!this.rawText.isEmpty()) this.street = this.rawText;
        this.rawText = "";
        this.city = TextSanitizer.sanitize(city.trim().replaceAll("\\s+", " ").replaceAll("\\n", " "));
    }

    public final void setState(String state) {
        if (state == null) state = "";
        //push raw text
        if (!this.rawText.isEmpty()) this.street = this.rawText;
        this.rawText = "";
        this.state = TextSanitizer.sanitize(state.trim().replaceAll("\\s+", " ").replaceAll("\\n", " "));
    }

    public final void setPostalCode(String postalCode) {
        if (postalCode == null) postalCode = "";
        //push raw text
        if (!this.rawText.isEmpty()) this.street = this.rawText;
        this.rawText = "";
        this.postalCode = TextSanitizer.sanitize(postalCode.trim().replaceAll("\\s+", " ").replaceAll("\\n", " "));
    }

    public final void setCountry(String country) {
        if (country == null) country = "";
        //push raw text
        if (!this.rawText.isEmpty()) this.street = this.rawText;
        this.rawText = "";
        this.country = TextSanitizer.sanitize(country.trim().replaceAll("\\s+", " ").replaceAll("\\n", " "));
        //look up the country code from the country name
        if (!this.country.isEmpty()) {
            // Exact, case-sensitive match; when no name matches, countryCode keeps its previous
            // value.
            int index = COUNTRY_NAMES.indexOf(this.country);
            if (index != -1 && index < COUNTRY_CODES.size()) {
                this.countryCode = COUNTRY_CODES.get(index);
            }
        } else {
            // An empty country clears the code, which lets toJson look it up again when a Context
            // exists.
            this.countryCode = "";
        }
    }

    public final void setCountryCode(String countryCode) {
        if (countryCode == null) countryCode = "";
        //push raw text
        if (!this.rawText.isEmpty()) this.street = this.rawText;
        this.rawText = "";
        this.countryCode = TextSanitizer.sanitize(countryCode.trim().replaceAll("\\s+", " ").replaceAll("\\n", " "));
        Log.v("Address.java", countryCode);
    }

}
