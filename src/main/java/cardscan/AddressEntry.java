package cardscan;

import app.listeners.CardAddress;

import java.util.ArrayList;
import java.util.Objects;

/**
 * A group of address lines of a card with the phone and fax numbers that belong to it.
 * addressText is the joined text; structuredAddress is filled when the text geocodes.
 */
public final class AddressEntry {
    public ArrayList<OcrLine> lines = new ArrayList<OcrLine>();
    public ArrayList<String> phones = new ArrayList<String>();
    public ArrayList<String> faxes = new ArrayList<String>();
    public String addressText = "";
    public CardAddress structuredAddress;

    /** Sets the entry's text and adds the given lines to the lines it already holds. */
    public void setTextAndLines(String text, ArrayList<OcrLine> newLines) {
        addressText = text;
        lines.addAll(newLines);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AddressEntry)) return false;
        AddressEntry other = (AddressEntry) o;
        return Objects.equals(addressText, other.addressText)
                && Objects.equals(phones, other.phones)
                && Objects.equals(faxes, other.faxes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(addressText, phones, faxes);
    }
}
