/*
 * Gives the rest of the app one entry point to profile and contact storage, using the DAOs of
 * either the backup database or the main database, chosen once in the constructor. Reads come in
 * three forms: LiveData cached at construction, fresh LiveData built on each call, and plain lists
 * returned synchronously on the caller's thread. Contact inserts, updates and deletes, and the
 * template count, are handed to a TaskRunner executor and answered through an ExportCallback. The
 * Background and List variants instead write directly on the calling thread.
 */
package com.melrofen.digicard.data;

import android.app.Application;

import androidx.lifecycle.LiveData;

import tasks.DeleteContactsTask;
import app.contact.ExportCallback;
import app.contact.DbResult;
import tasks.InsertContactTask;
import app.contact.Result;
import app.contact.TaskRunner;
import tasks.TemplateSizeTask;
import tasks.UpdateContactsTask;

import java.util.List;
import java.util.Objects;

import executors.TaskRunnerHolder;

public class ProconRepository {
    private final ProfileDao mProfileDao;
    private final ContactsDao mContactsDao;
    /**
     * Built once from the DAO in the constructor and returned by getAllProfiles, so every observer
     * shares this single query rather than getting a new one.
     */
    private final LiveData<List<Profiles>> mAllProfiles;
    private final LiveData<List<Contacts>> mAllContacts;

    /**
     * isDebug true opens ProconRoomDatabaseBackup and false opens the ProconRoomDatabase
     * singleton; both expose the same DAO types, so everything after the branch is identical.
     */
    public ProconRepository(Application application, boolean isDebug) {
        if (isDebug) {
            ProconRoomDatabaseBackup db = ProconRoomDatabaseBackup.getDatabase(application);
            mProfileDao = db.profileDao();
            mContactsDao = db.contactsDao();
        } else {
            ProconRoomDatabase db = ProconRoomDatabase.getDatabase(application);
            mProfileDao = db.profileDao();
            mContactsDao = db.contactsDao();
        }
        mAllProfiles = mProfileDao.getAllProfiles();
        mAllContacts = mContactsDao.getAllContacts(1);
    }

    public LiveData<List<Profiles>> getAllProfiles() {
        return mAllProfiles;
    }

    public LiveData<List<Contacts>> getAllContacts() {
        return mAllContacts;
    }

    /**
     * Runs the query synchronously on the calling thread and returns a plain list, unlike
     * getAllContacts, which stays observable.
     */
    public List<Contacts> getAllContactsList() {
        return mContactsDao.getContactsOrderedById(1);
    }

    public List<Profiles> getAllProfileList() {
        return mProfileDao.getProfilesOrderedById();
    }

    public List<Profiles> getAllProfilesListName(String name) {
        return mProfileDao.getProfilesListByName(name);
    }

    public List<Contacts> getContactsByIds(List<Integer> personIds) {
        return mContactsDao.getContactsByIds(personIds, 1);
    }

    public List<Contacts> getAllContactsListName(String name) {
        return mContactsDao.getContactsListByName(name, 1);
    }

    /**
     * order picks the sort key: 1 date, 2 company, 3 title, 4 profession, 5 label, and any other
     * value, including 0 or a negative, falls back to name. A null personGroup queries every
     * contact of the template, while a non-null one calls the matching Selection query filtered to
     * that group; for example, order 3 with group "Work" runs
     * getContactsSortByTitleSelection("Work", template).
     */
    public LiveData<List<Contacts>> getContactsSortBy(int order, String personGroup, int template) {
        if (personGroup == null) {
            switch (order) {
                case 1:
                    return (mContactsDao.getContactsSortByDate(template));
                case 2:
                    return (mContactsDao.getContactsSortByCompany(template));
                case 3:
                    return (mContactsDao.getContactsSortByTitle(template));
                case 4:
                    return (mContactsDao.getContactsSortByProfession(template));
                case 5:
                    return (mContactsDao.getContactsSortByLabel(template));
                default:
                    return (mContactsDao.getContactsSortByName(template));
            }
        } else {
            switch (order) {
                case 1:
                    return (mContactsDao.getContactsSortByDateSelection(personGroup, template));
                case 2:
                    return (mContactsDao.getContactsSortByCompanySelection(personGroup, template));
                case 3:
                    return (mContactsDao.getContactsSortByTitleSelection(personGroup, template));
                case 4:
                    return (mContactsDao.getContactsSortByProfessionSelection(personGroup, template));
                case 5:
                    return (mContactsDao.getContactsSortByLabelSelection(personGroup, template));
                default:
                    return (mContactsDao.getContactsSortByNameSelection(personGroup, template));
            }
        }
    }

    public LiveData<List<Contacts>> getContactsByName(List<String> group, int template) {
        return (mContactsDao.getContactsByName(group, template));
    }

    /**
     * Writes on the calling thread and returns the row id reported by the DAO's insert.
     */
    public long insertProfilesBackground(Profiles word) {
        return mProfileDao.insert(word);
    }

    public void updateProfilesBackGround(Profiles profiles) {
        mProfileDao.update(profiles);
    }

    public LiveData<Profiles> getProfile(int id) {
        return mProfileDao.getProfile(id);
    }

    public LiveData<Contacts> getContact(int id) {
        return mContactsDao.getContact(id, 1);
    }

    public LiveData<List<Contacts>> getTemplateContacts(int template) {
        return mContactsDao.getTemplateContacts(template);
    }

    /**
     * Each call builds a new TaskRunnerHolder and runs InsertContactTask on its executor;
     * requireNonNull throws NullPointerException before anything is queued if the holder has no
     * runner.
     */
    public void insertContacts(Contacts contacts, ExportCallback<DbResult> callback) {
        TaskRunnerHolder holder = new TaskRunnerHolder(false);
        ContactsDao contactsDao = mContactsDao;
        TaskRunner runner = (TaskRunner) holder.taskRunner;
        Objects.requireNonNull(runner);

        try {
            runner.executor.execute(new InsertContactTask(runner, contactsDao, contacts, callback));
        } catch (Exception e) {
            DbResult dbResult = new DbResult();
            runner.postResult(new Result.Success<>(dbResult), callback);
        }
    }

    /**
     * Same submission path as insertContacts, with UpdateContactsTask receiving the whole list.
     */
    public void updateContacts(List<Contacts> contacts, ExportCallback<DbResult> callback) {
        TaskRunnerHolder holder = new TaskRunnerHolder(false);
        ContactsDao contactsDao = mContactsDao;
        TaskRunner runner = (TaskRunner) holder.taskRunner;
        Objects.requireNonNull(runner);

        try {
            runner.executor.execute(new UpdateContactsTask(runner, contactsDao, contacts, callback));
        } catch (Exception e) {
            DbResult dbResult = new DbResult();
            runner.postResult(new Result.Success<>(dbResult), callback);
        }
    }

    /**
     * The long row id is narrowed to int, so only its low 32 bits survive.
     */
    public int insertContactsList(Contacts contacts) {
        return (int) mContactsDao.insert(contacts);
    }

    public long insertContactsBackground(Contacts contacts) {
        return mContactsDao.insert(contacts);
    }

    public void updateContactsBackGround(List<Contacts> contacts) {
        mContactsDao.update(contacts);
    }

    /**
     * Follows the insertContacts pattern, but the lambda calls the DAO directly and there is no
     * callback, so the caller never learns when the delete finishes; a refused submit is only
     * printed.
     */
    public void deleteProfiles(List<Profiles> profiles) {
        TaskRunnerHolder holder = new TaskRunnerHolder(false);
        ProfileDao profileDao = mProfileDao;
        TaskRunner runner = (TaskRunner) holder.taskRunner;
        Objects.requireNonNull(runner);

        try {
            runner.executor.execute(() -> profileDao.deleteProfile(profiles));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteContacts(List<Contacts> contacts, ExportCallback<DbResult> callback) {
        TaskRunnerHolder holder = new TaskRunnerHolder(false);
        ContactsDao contactsDao = mContactsDao;
        TaskRunner runner = (TaskRunner) holder.taskRunner;
        Objects.requireNonNull(runner);

        try {
            runner.executor.execute(new DeleteContactsTask(runner, contactsDao, contacts, callback));
        } catch (Exception e) {
            DbResult dbResult = new DbResult();
            runner.postResult(new Result.Success<>(dbResult), callback);
        }
    }

    /**
     * The count reaches the caller only through the callback from TemplateSizeTask; a failed
     * submit gives the callback a Success with a fresh DbResult, as in the other callback methods.
     */
    public void getTemplateContactsBackgroundSize(int template, ExportCallback<DbResult> callback) {
        TaskRunnerHolder holder = new TaskRunnerHolder(false);
        ContactsDao contactsDao = mContactsDao;
        TaskRunner runner = (TaskRunner) holder.taskRunner;
        Objects.requireNonNull(runner);

        try {
            runner.executor.execute(new TemplateSizeTask(runner, contactsDao, template, callback));
        } catch (Exception e) {
            DbResult dbResult = new DbResult();
            runner.postResult(new Result.Success<>(dbResult), callback);
        }
    }
}
