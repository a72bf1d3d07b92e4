package app.rtb.adapter;

/** Ad settings read by RtbAdapterMap. */
public final class AdConfig {
    /** Whether ad unit patterns ignore case; off unless set. */
    public static final ConfigKey caseInsensitiveFlag = new ConfigKey("case_insensitive_ad_unit_patterns", Boolean.FALSE);
}
