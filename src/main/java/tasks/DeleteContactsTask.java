/*
 * A Runnable meant for a TaskRunner's executor: run performs the delete on the thread that runs
 * it, then, whether or not the delete threw an Exception, hands a DbResult and the callback to
 * runner.postResult.
 */
package tasks;

import app.contact.DbResult;
import app.contact.ExportCallback;
import app.contact.Result;
import app.contact.TaskRunner;

import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.ContactsDao;

import java.util.List;

/**
 * Deletes the cards and posts how many rows were removed. A failed delete posts a count of 0.
 */
public final class DeleteContactsTask implements Runnable {
    private final TaskRunner runner;
    private final ContactsDao contactsDao;
    private final List<Contacts> contacts;
    private final ExportCallback<DbResult> callback;

    public DeleteContactsTask(TaskRunner runner, ContactsDao contactsDao, List<Contacts> contacts, ExportCallback<DbResult> callback) {
        this.runner = runner;
        this.contactsDao = contactsDao;
        this.contacts = contacts;
        this.callback = callback;
    }

    @Override
    public void run() {
        DbResult dbResult = new DbResult();
        try {
            // DeleteContacts returns the number of rows it removed; on an Exception count is never
            // assigned.
            dbResult.count = contactsDao.deleteContacts(contacts);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Success is posted in both cases, so the callback learns of a failure only from the
        // count.
        runner.postResult(new Result.Success<>(dbResult), callback);
    }
}
