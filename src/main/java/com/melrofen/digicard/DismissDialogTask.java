package com.melrofen.digicard;

/**
 * This task instructs the import dialog to dismiss itself.
 */
public final class DismissDialogTask implements Runnable {
    /**
     * Posted with runOnUiThread when the contacts query fails.
     */
    public final ContactQueryHandler.QueryCallback holder;

    /**
     * This constructor initializes the holder variable.
     *
     * @param holder the query callback whose handler holds the import fragment.
     */
    public DismissDialogTask(ContactQueryHandler.QueryCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // Reaches the fragment through holder.handler, so both must be non-null.
        holder.handler.fragment.dismiss();
    }
}
