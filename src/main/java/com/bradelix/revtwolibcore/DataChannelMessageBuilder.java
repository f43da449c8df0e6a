/*
 * Handles one incoming data-channel request and returns the reply object to send back, or null
 * when no immediate reply is sent. Keepalives are answered first. Every other request is routed on
 * its module and type to one of the injected managers: system info, log subscription and history,
 * file listing and transfer, SQLite tables, and screen sharing. Log and screen subscriptions are
 * kept as ids in the managers, which then send later data under those ids themselves. A module and
 * type pair that no case matches gets an UNSUPPORTED reply carrying the request's id and module.
 */
package com.bradelix.revtwolibcore;

import android.content.Context;

import com.bradelix.revtwolibmodels.message.datachanelmessage.DataChannelFileSend;
import com.bradelix.revtwolibmodels.message.datachanelmessage.DataChannelFilesMessage;
import com.bradelix.revtwolibmodels.message.datachanelmessage.DataChannelInMessage;
import com.bradelix.revtwolibmodels.message.datachanelmessage.DataChannelMessageBase;
import com.bradelix.revtwolibmodels.message.datachanelmessage.DataChannelModule;
import com.bradelix.revtwolibmodels.message.datachanelmessage.DataChannelType;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Answers the requests that arrive over the data channel. Some answers (file chunks, screen
 * frames, subscribed log entries) are sent over the channel by the managers; buildReply returns
 * null for those.
 */
public class DataChannelMessageBuilder {

    /**
     * Last object id given to a file or a screen picture sent in chunks.
     */
    private static int objectId;

    @Inject
    ScreenShareManager screenShareManager;

    @Inject
    FileManager fileManager;

    @Inject
    @Named("internalStoragePath")
    String internalStoragePath;

    @Inject
    LogManager logManager;

    @Inject
    DBManager dbManager;

    @Inject
    SystemInfoManager systemInfoManager;

    /**
     * The same context is passed to every manager call that reads device data.
     */
    private Context context;

    public DataChannelMessageBuilder(Context context) {
        this.context = context;
        // The fields marked @Inject stay null until this call returns, so no manager may be used
        // before construction has finished.
        DaggerWrapperCore.getInstance().getCoreComponent(context).inject(this);
    }

    public static int getObjectId() {
        return objectId;
    }

    public static void setObjectId(int objectId) {
        DataChannelMessageBuilder.objectId = objectId;
    }

    public Object buildReply(DataChannelInMessage message) {
        // The keepalive check comes before the switch, so a keepalive gets a REPLY whatever its
        // type. A null module fails this test and carries on to the switch.
        if (DataChannelModule.KEEPALIVE.equals(message.getModule())) {
            return new DataChannelMessageBase(message.getId(), DataChannelModule.KEEPALIVE, DataChannelType.REPLY, 0);
        }
        try {
            // The case labels have to be compile-time String constants. Joining the module and
            // type with "/" never yields null, because a null module or type becomes the text
            // "null" and falls through to UNSUPPORTED.
            switch (message.getModule() + "/" + message.getType()) {
                case DataChannelModule.SYSTEM + "/" + DataChannelType.INFO:
                    return systemInfoManager.getSystemInfo(message, context);

                case DataChannelModule.LOG + "/" + DataChannelType.SUBSCRIBE:
                    // The level and id are kept statically in LogManager, and later entries are
                    // sent under this subscription id. The reply is null because the entries
                    // themselves are the answer.
                    LogManager.setLevel(message.getLevel());
                    LogManager.setLogId(message.getId());
                    return null;
                case DataChannelModule.LOG + "/" + DataChannelType.HISTORY:
                    return logManager.getHistory(message, context);
                case DataChannelModule.LOG + "/" + DataChannelType.UNSUBSCRIBE:
                    LogManager.setLogId(null);
                    return null;

                case DataChannelModule.FILES + "/" + DataChannelType.DIR:
                    DataChannelFilesMessage filesMessage = new DataChannelFilesMessage(message);
                    filesMessage.setFileDetailsList(fileManager.listFiles(file(message.getPath())));
                    return filesMessage;
                case DataChannelModule.FILES + "/" + DataChannelType.GET:
                    fileManager.sendFile(message, file(message.getPath()));
                    return null;
                case DataChannelModule.FILES + "/" + DataChannelType.SEND:
                    // A chunk that is not saved gets no reply at all. A saved chunk is
                    // acknowledged with its sequence number, which lets the sender track which
                    // chunks arrived.
                    if (!fileManager.saveChunk(message, internalStoragePath)) {
                        return null;
                    }
                    DataChannelFileSend fileSend = new DataChannelFileSend(message);
                    fileSend.setSequence(message.getSequence());
                    return fileSend;
                case DataChannelModule.FILES + "/" + DataChannelType.CANCEL:
                    fileManager.cancel(message.getId());
                    return null;

                case DataChannelModule.SQLITE + "/" + DataChannelType.TABLES:
                    return dbManager.getTables(message, context);
                case DataChannelModule.SQLITE + "/" + DataChannelType.TABLE:
                    return dbManager.getTableContent(message, context);

                case DataChannelModule.SCREEN + "/" + DataChannelType.SUBSCRIBE:
                    screenShareManager.setScreenId(message.getId());
                    // The cast to int drops any fraction in the requested height.
                    screenShareManager.setScreenHeight((int) message.getHeight());
                    // A new subscriber gets the current screen even when it has not changed
                    screenShareManager.setSnapshotSize(0);
                    // Resetting the snapshot size first makes this snapshot count as changed, so a
                    // new subscriber always receives the current frame.
                    screenShareManager.takeSnapshot(message, context);
                    return null;
                case DataChannelModule.SCREEN + "/" + DataChannelType.UNSUBSCRIBE:
                    screenShareManager.setScreenId(null);
                    return null;
            }
        } catch (IOException e) {
            // A file that cannot be read or written gets no answer
            e.printStackTrace();
            return null;
        }
        // This is reached only when no case returned, which happens when the module and type pair
        // is unknown.
        return new DataChannelMessageBase(message.getId(), message.getModule(), DataChannelType.UNSUPPORTED, 0);
    }

    /**
     * The file at a path under the internal storage path; no path names that directory itself.
     */
    private File file(String path) {
        return new File(internalStoragePath, path == null ? "" : path);
    }
}
