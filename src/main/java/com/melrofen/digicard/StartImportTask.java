package com.melrofen.digicard;

/**
 * This task dismisses the import dialog and then notifies the registered import host.
 */
public final class StartImportTask implements Runnable {
    /**
     * The holder gives access to the query handler and through it to the import fragment.
     */
    public final ContactQueryHandler.QueryCallback holder;

    /**
     * This constructor initializes the object.
     *
     * @param holder the query callback whose handler holds the import fragment.
     */
    public StartImportTask(ContactQueryHandler.QueryCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.handler.fragment.dismiss();
        // importHost must be a MainActivity here, or the cast throws ClassCastException.
        if (ImportBottomSheetFragment.importHost != null) {
            ((MainActivity) ImportBottomSheetFragment.importHost).sendToImportService(7,
                    null, null, null, null);
        }
    }
}
