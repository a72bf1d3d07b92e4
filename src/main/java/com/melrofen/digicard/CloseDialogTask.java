package com.melrofen.digicard;

/**
 * This task closes the import dialog.
 */
public final class CloseDialogTask implements Runnable {
    /**
     * Reaches the fragment through the holder's handler.
     */
    public final ContactQueryHandler.QueryCallback holder;

    /**
     * This constructor initializes the object.
     *
     * @param holder the query callback whose handler holds the import fragment.
     */
    public CloseDialogTask(ContactQueryHandler.QueryCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // holder and holder.handler must be non-null when this runs.
        holder.handler.fragment.dismiss();
    }
}
