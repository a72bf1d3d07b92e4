/*
 * Gives screens the profile and contact data by forwarding every call to a ProconRepository built
 * in the constructor. The full profile and contact lists are fetched once there and kept in final
 * fields, so every observer shares those two LiveData objects for the life of the view model.
 * Other reads and all writes go to the repository on each call, and writes report their outcome
 * through the ExportCallback passed in.
 */
package com.melrofen.digicard.data;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.contact.ExportCallback;
import app.contact.DbResult;

import java.util.List;

public class ProconViewModel extends AndroidViewModel {
    private final LiveData<List<Contacts>> mAllContacts;
    private final LiveData<List<Profiles>> mAllProfiles;
    private final ProconRepository mRepository;

    public ProconViewModel(Application application) {
        super(application);
        ProconRepository proconRepository = new ProconRepository(application,false);
        this.mRepository = proconRepository;
        // Fetched once here, so getAllProfiles and getAllContacts hand back these same objects on
        // every call.
        this.mAllProfiles = proconRepository.getAllProfiles();
        this.mAllContacts = proconRepository.getAllContacts();
    }

    public LiveData<List<Profiles>> getAllProfiles() {
        return this.mAllProfiles;
    }

    public LiveData<Profiles> getProfile(int id) {
        return this.mRepository.getProfile(id);
    }

    public void deleteProfiles(List<Profiles> profiles) {
        this.mRepository.deleteProfiles(profiles);
    }

    public LiveData<List<Contacts>> getAllContacts() {
        return this.mAllContacts;
    }

    public LiveData<Contacts> getContact(int id) {
        return this.mRepository.getContact(id);
    }

    /**
     * showCredibility is passed to the repository unchanged; this class does not read it.
     */
    public LiveData<List<Contacts>> getTemplates(int showCredibility) {
        return this.mRepository.getTemplateContacts(showCredibility);
    }

    public LiveData<List<Contacts>> getContactsSortBy(int sortType, String sortBy, int showCredibility) {
        return this.mRepository.getContactsSortBy(sortType, sortBy, showCredibility);
    }

    public LiveData<List<Contacts>> getContactsByName(List<String> names, int showCred) {
        return this.mRepository.getContactsByName(names, showCred);
    }

    /**
     * Deleting, inserting and updating contacts does not return a value here; the result comes
     * back through exportCallback.
     */
    public void deleteContacts(List<Contacts> contacts, ExportCallback<DbResult> exportCallback) {
        this.mRepository.deleteContacts(contacts, exportCallback);
    }

    public void insertContacts(Contacts contacts, ExportCallback<DbResult> exportCallback) {
        this.mRepository.insertContacts(contacts, exportCallback);
    }

    public void updateContacts(List<Contacts> contacts, ExportCallback<DbResult> exportCallback) {
        this.mRepository.updateContacts(contacts,exportCallback);
    }
}
