/*
 * Answers database-browsing requests carried by a DataChannelInMessage, wrapping results from
 * DBBrowsingHelper in reply objects built from the request. The constructor performs injection, so
 * an instance is ready as soon as it is built. getTables lists a database's tables, and
 * getTableContent returns one page of rows along with a flag for more.
 */
package com.bradelix.revtwolibcore;

import android.content.Context;

import com.bradelix.revtwolibdataaccess.DBBrowsingHelper;
import com.bradelix.revtwolibmodels.message.datachanelmessage.DataChannelInMessage;
import com.bradelix.revtwolibmodels.message.datachanelmessage.DataChannelTableContent;
import com.bradelix.revtwolibmodels.message.datachanelmessage.DataChannelTables;
import com.bradelix.revtwolibmodels.utils.BooleanUtils;

import javax.inject.Inject;

public class DBManager {

  @Inject
  DBBrowsingHelper dbBrowsingHelper;

  public DBManager(Context context) {
    DaggerWrapperCore.getInstance()
        .getCoreComponent(context)
        .inject(this);
  }

  public DataChannelTables getTables(DataChannelInMessage dataChannelInMessage, Context context) {
    DataChannelTables dataChannelTables = new DataChannelTables(dataChannelInMessage);
    // For a missing database the reply is returned without table names, not as an error.
    if (dbBrowsingHelper.checkDataBaseExists(dataChannelInMessage.getDatabase(), context)) {
      dataChannelTables.setTableNames(dbBrowsingHelper.getTables(dataChannelInMessage.getDatabase(), context));
    }
    return dataChannelTables;
  }

  public DataChannelTableContent getTableContent(DataChannelInMessage dataChannelInMessage, Context context) {
    DataChannelTableContent dataChannelTableContent = new DataChannelTableContent(dataChannelInMessage);
    // Unlike getTables, this does no existence check, so a missing database or table gets whatever
    // the helper returns.
    dataChannelTableContent.setColumnNames(dbBrowsingHelper.getColumnNames(dataChannelInMessage.getDatabase(), dataChannelInMessage.getTable(), context));
    dataChannelTableContent.setValues(dbBrowsingHelper.getValues(dataChannelInMessage.getDatabase(), dataChannelInMessage.getTable(),
        dataChannelInMessage.getOffset(), dataChannelInMessage.getCount(), context));
    // More data is flagged when the helper returns more than count rows: with count 50 and 51
    // rows, moreData is 1 and the row at index 50 is dropped, leaving 50.
    boolean hasMoreRows = dataChannelTableContent.getValues().size() > dataChannelInMessage.getCount();
    dataChannelTableContent.setMoreData(BooleanUtils.toInt(hasMoreRows));
    if (hasMoreRows) {
      // remove with an int argument removes by index, so exactly one row past the page is cut.
      dataChannelTableContent.getValues().remove(dataChannelInMessage.getCount());
    }
    return dataChannelTableContent;
  }
}
