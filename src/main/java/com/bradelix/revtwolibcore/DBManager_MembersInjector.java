/*
 * Sets DBManager's dbBrowsingHelper from a Dagger Provider. It does this either through
 * injectMembers, which rejects a null target, or through the static injectDbBrowsingHelper.
 */
package com.bradelix.revtwolibcore;

import com.bradelix.revtwolibdataaccess.DBBrowsingHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DBManager_MembersInjector implements MembersInjector<DBManager> {
  private final Provider<DBBrowsingHelper> dbBrowsingHelperProvider;

  public DBManager_MembersInjector(Provider<DBBrowsingHelper> dbBrowsingHelperProvider) {
    assert dbBrowsingHelperProvider != null;
    this.dbBrowsingHelperProvider = dbBrowsingHelperProvider;
  }

  public static MembersInjector<DBManager> create(Provider<DBBrowsingHelper> dbBrowsingHelperProvider) {
    return new DBManager_MembersInjector(dbBrowsingHelperProvider);
  }

  @Override
  public void injectMembers(DBManager instance) {
    // The explicit null check gives a clear message before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a new value from the provider.
    instance.dbBrowsingHelper = dbBrowsingHelperProvider.get();
  }

  public static void injectDbBrowsingHelper(
      DBManager instance, Provider<DBBrowsingHelper> dbBrowsingHelperProvider) {
    instance.dbBrowsingHelper = dbBrowsingHelperProvider.get();
  }
}
