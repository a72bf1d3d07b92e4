package app.contact;

import android.net.Uri;

import app.listeners.ContactsData;

/**
 * Payload of a background task. Each task fills only the field of its own kind and leaves the
 * rest at their defaults; a task that failed fills none.
 */
public class DbResult {
    /** Row id of an inserted card; null when nothing was inserted. */
    public Long id;
    /** Number of rows that an update or delete changed, or that a count query found. */
    public int count;
    /** The detail rows built from one card. */
    public ContactsData data;
    /** The file that an export wrote. */
    public Uri uri;
    /** "latitude,longitude" of a geocoded address; null when the lookup could not run. */
    public String coordinates;
}
