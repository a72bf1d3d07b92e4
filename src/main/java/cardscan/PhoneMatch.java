package cardscan;

/**
 * Result of ContactCardExtractor.parsePhone: whether the text is a valid number of a known region,
 * its number type (libphonenumber PhoneNumberType ordinal + 1: 2 mobile, 3 fixed line or mobile,
 * 12 unknown) and the region it was parsed for.
 */
public final class PhoneMatch {
    public boolean matched;
    public int type;
    public String region;

    public PhoneMatch(boolean matched, int type) {
        this.matched = matched;
        this.type = type;
    }
}
