package app.rtb.adapter;

/** Receives the outcome of an ad request. */
public interface ResponseCallback {
    void onFailure(AdRequestError error);
}
