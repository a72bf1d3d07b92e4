/*
 * Counts on the thread that runs it: the matching cards are loaded through
 * getTemplateContactsBackground, and only the list's size is posted, wrapped as Success, to the
 * callback through runner.postResult.
 */
package tasks;

import app.contact.DbResult;
import app.contact.ExportCallback;
import app.contact.Result;
import app.contact.TaskRunner;

import com.melrofen.digicard.data.ContactsDao;

/**
 * Counts the cards stored with the given template value and posts the count.
 */
public final class TemplateSizeTask implements Runnable {
    private final TaskRunner runner;
    private final ContactsDao contactsDao;
    private final int template;
    private final ExportCallback<DbResult> callback;

    public TemplateSizeTask(TaskRunner runner, ContactsDao contactsDao, int template, ExportCallback<DbResult> callback) {
        this.runner = runner;
        this.contactsDao = contactsDao;
        this.template = template;
        this.callback = callback;
    }

    @Override
    public void run() {
        DbResult dbResult = new DbResult();
        try {
            // An Exception leaves count as new DbResult() set it, and that value is still posted
            // the same way as a real count.
            dbResult.count = contactsDao.getTemplateContactsBackground(template).size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        runner.postResult(new Result.Success<>(dbResult), callback);
    }
}
