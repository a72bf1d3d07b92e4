/*
 * Lists the operations on Profiles rows that profileDao() hands out. LiveData methods return
 * observable results, the others return plain values, and checkpoint takes a raw
 * SupportSQLiteQuery.
 */
package com.melrofen.digicard.data;

import androidx.lifecycle.LiveData;

import java.util.List;

import androidx.sqlite.db.SupportSQLiteQuery;

public interface ProfileDao {
    long insert(Profiles profiles);

    int update(Profiles profiles);

    LiveData<List<Profiles>> getAllProfiles();

    List<Profiles> getProfilesOrderedById();

    LiveData<Profiles> getProfile(int id);

    int deleteProfile(List<Profiles> profiles);

    List<Profiles> getProfilesListByName(String profileName);

    int checkpoint(SupportSQLiteQuery query);
}
