/*
 * Declares the data-access operations for Contacts rows: single insert, batch update and batch
 * delete by list, and a set of lookups. Every lookup takes an int profile alongside its own
 * arguments. Methods returning LiveData deliver results to observers as the data changes, while
 * those returning a plain List or int return their result directly to the caller. The sort methods
 * come in pairs, one taking only profile and one that also takes a selection string.
 */
package com.melrofen.digicard.data;

import androidx.lifecycle.LiveData;

import java.util.List;

import androidx.sqlite.db.SupportSQLiteQuery;

public interface ContactsDao {

    long insert(Contacts contact);

    int update(List<Contacts> contacts);

    int deleteContacts(List<Contacts> contacts);

    LiveData<Contacts> getContact(int id, int profile);

    LiveData<List<Contacts>> getContactsByName(List<String> names, int profile);

    List<Contacts> getContactsByIds(List<Integer> ids, int profile);

    LiveData<List<Contacts>> getTemplateContacts(int profile);

    List<Contacts> getTemplateContactsBackground(int profile);

    LiveData<List<Contacts>> getAllContacts(int profile);

    List<Contacts> getAllContactsList(int profile);

    List<Contacts> getContactsListByName(String name, int profile);

    List<Contacts> getContactsOrderedById(int profile);

    LiveData<List<Contacts>> getContactsSortByName(int profile);

    LiveData<List<Contacts>> getContactsSortByNameSelection(String selection, int profile);

    LiveData<List<Contacts>> getContactsSortByCompany(int profile);

    LiveData<List<Contacts>> getContactsSortByCompanySelection(String selection, int profile);

    LiveData<List<Contacts>> getContactsSortByTitle(int profile);

    LiveData<List<Contacts>> getContactsSortByTitleSelection(String selection, int profile);

    LiveData<List<Contacts>> getContactsSortByProfession(int profile);

    LiveData<List<Contacts>> getContactsSortByProfessionSelection(String selection, int profile);

    LiveData<List<Contacts>> getContactsSortByDate(int profile);

    LiveData<List<Contacts>> getContactsSortByDateSelection(String selection, int profile);

    LiveData<List<Contacts>> getContactsSortByLabel(int profile);

    LiveData<List<Contacts>> getContactsSortByLabelSelection(String selection, int profile);

    /**
     * Runs a caller-built SupportSQLiteQuery and returns an int result, unlike every other method
     * here, which is tied to Contacts.
     */
    int checkpoint(SupportSQLiteQuery query);
}
