package app.rtb.adapter;

/** Why an ad request failed: the reason and the error code reported with it. */
public final class AdRequestError {
    public final int reason;
    public final int code;

    public AdRequestError(int reason, int code) {
        this.reason = reason;
        this.code = code;
    }
}
