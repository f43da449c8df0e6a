/*
 * Saves log entries to local storage and, while a log id is set, forwards qualifying entries over
 * the call's WebRTC data channel. Log saves each entry and then decides whether to forward it.
 * getHistory answers a history request with a page of stored entries. The log id and threshold are
 * static, so all instances share them. Each of the two instance methods injects its own
 * dependencies first, so an instance built with new gets its helpers only once one of them runs.
 */
package com.bradelix.revtwolibcore;

import android.content.Context;

import com.bradelix.revtwolibdataaccess.LogHelper;
import com.bradelix.revtwolibmodels.enumerations.LogEntryEnum;
import com.bradelix.revtwolibmodels.message.datachanelmessage.DataChannelInMessage;
import com.bradelix.revtwolibmodels.message.datachanelmessage.DataChannelLog;
import com.bradelix.revtwolibmodels.message.datachanelmessage.DataChannelLogHistory;
import com.bradelix.revtwolibmodels.models.Log;
import com.bradelix.revtwolibmodels.utils.BooleanUtils;
import com.bradelix.revtwolibmodels.utils.DateUtils;

import java.util.Collections;
import java.util.Comparator;

import javax.inject.Inject;

public class LogManager implements ILogManager {
    @Inject
    LogHelper logHelper;

    @Inject
    MessageManager messageManager;

    /**
     * Static and null until setLogId is called, and set back to null to stop. While null, nothing
     * is forwarded.
     */
    private static Integer logId;
    /**
     * Forwarding threshold shared by all instances, starting at the warning value; setLevel
     * changes it for every instance.
     */
    private static int level = LogEntryEnum.LOGENTRY_WARNING.getValue();

    public LogManager() {
    }

    @Override
    public void Log(String text, LogEntryEnum logEntryEnum, Context context) {
        // Injection runs on every call because the constructor does nothing; until it runs,
        // logHelper and messageManager are null.
        DaggerWrapperCore.getInstance().getCoreComponent(context).inject(this);

        // The third argument is 11 minus the entry's value; for example, a value of 3 gives 8.
        Log log = new Log(logEntryEnum.getValue(), text, 11 - logEntryEnum.getValue(), DateUtils.getFormatedDate());

        logHelper.save(log);

        // Forwarding needs both an active log id and an entry whose level is at least the
        // threshold. The entry has already been saved locally either way.
        if (logId != null && level <= log.getLevel()) {
            // Each forwarded entry goes in its own DataChannelLog that holds just that entry.
            DataChannelLog datachannelLog = new DataChannelLog(logId, "log", "log", BooleanUtils.toInt(true));
            datachannelLog.getLogs().add(log);
            // With no data channel the entry is simply not forwarded, and no error is raised.
            if (CallReceiverService.INSTANCE.getDataChannel() != null) {
                messageManager.sendMessage(datachannelLog, CallReceiverService.INSTANCE.getDataChannel());
            }
        }
    }

    public DataChannelLogHistory getHistory(DataChannelInMessage inMessage, Context context) {
        DaggerWrapperCore.getInstance().getCoreComponent(context).inject(this);
        DataChannelLogHistory datachannelLog = new DataChannelLogHistory(inMessage);

        // Asks for one more row than requested to learn whether more exist. E.g. count 50 fetches
        // up to 51, and 51 rows set moreData; the extra (oldest) row is then dropped.
        datachannelLog.setLogs(logHelper.findByLevel(inMessage.getLevel(), inMessage.getBefore(), inMessage.getCount() + 1));
        datachannelLog.setMoreData(BooleanUtils.toInt(datachannelLog.getLogs().size() > inMessage.getCount()));
        if (BooleanUtils.fromInt(datachannelLog.getMoreData())) {
            datachannelLog.getLogs().remove(inMessage.getCount());
        }

        // The start id is the smallest log id in the page, found by comparing ids numerically; an
        // empty page leaves it unset here.
        if (!datachannelLog.getLogs().isEmpty()) {
            datachannelLog.setStartId(Collections.min(datachannelLog.getLogs(), new Comparator<Log>() {
                @Override
                public int compare(Log lhs, Log rhs) {
                    if (lhs.getId() > rhs.getId()) {
                        return 1;
                    } else if (lhs.getId() < rhs.getId()) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            }).getId());
        }

        return datachannelLog;
    }

    public static int getLevel() {
        return level;
    }

    public static void setLevel(int level) {
        LogManager.level = level;
    }

    public static int getLogId() {
        return LogManager.logId;
    }

    public static void setLogId(Integer logId) {
        LogManager.logId = logId;
    }
}
