/*
 * A Runnable meant for a TaskRunner's executor: run inserts on the thread that runs it, then,
 * whether or not the insert threw an Exception, hands a DbResult and the callback to
 * runner.postResult.
 */
package tasks;

import app.contact.DbResult;
import app.contact.ExportCallback;
import app.contact.Result;
import app.contact.TaskRunner;

import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.ContactsDao;

/**
 * Inserts one card and posts its new row id. A failed insert posts a DbResult without an id.
 */
public final class InsertContactTask implements Runnable {
    private final TaskRunner runner;
    private final ContactsDao contactsDao;
    private final Contacts contacts;
    private final ExportCallback<DbResult> callback;

    public InsertContactTask(TaskRunner runner, ContactsDao contactsDao, Contacts contacts, ExportCallback<DbResult> callback) {
        this.runner = runner;
        this.contactsDao = contactsDao;
        this.contacts = contacts;
        this.callback = callback;
    }

    @Override
    public void run() {
        DbResult dbResult = new DbResult();
        try {
            // Insert returns the new row id; if it throws, id is left as new DbResult() set it.
            dbResult.id = contactsDao.insert(contacts);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Success is posted either way, so the callback tells a failure only by the missing id.
        runner.postResult(new Result.Success<>(dbResult), callback);
    }
}
