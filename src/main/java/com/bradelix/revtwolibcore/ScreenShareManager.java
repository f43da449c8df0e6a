/*
 * Captures the foreground activity as a PNG, Base64-encodes it and sends it over the call's data
 * channel in chunks, repeating on a schedule. The constructor injects its dependencies and starts
 * the LooperExecutor. takeSnapshot then schedules the capture task, which reads screenId,
 * screenHeight and snapshotSize on each run. Setting screenId to null stops the task at its next
 * run. Only activities registered in ScreenShareActivities can be captured; when another activity
 * is on top, that run sends nothing.
 */
package com.bradelix.revtwolibcore;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.View;

import com.bradelix.revtwolibmodels.message.datachanelmessage.DataChannelInMessage;
import com.bradelix.revtwolibmodels.message.datachanelmessage.DataChannelScreenShare;
import com.bradelix.revtwolibmodels.utils.BooleanUtils;

import java.io.ByteArrayOutputStream;
import java.util.List;

import javax.inject.Inject;

public class ScreenShareManager {

    /**
     * Each chunk of the Base64 string holds at most this many characters.
     */
    private static final int MAX_CHUNK_SIZE = 32*1024; //32kb
    // Use this to schedule screenshot requests
    @Inject LooperExecutor looperExecutor;
    @Inject FileManager fileManager;
    @Inject MessageManager messageManager;

    /**
     * Null means sharing is off; the scheduled task cancels itself on its next run when it sees
     * null.
     */
    private Integer screenId;
    /**
     * Length of the last Base64 image that was sent, used to skip unchanged frames; it starts at
     * 0.
     */
    private int snapshotSize;
    private int screenHeight;

    public ScreenShareManager(Context context) {
        DaggerWrapperCore.getInstance().getCoreComponent(context).inject(this);

        looperExecutor.requestStart();
    }

    public Integer getScreenId() {
        return screenId;
    }

    public void setScreenId(Integer screenId) {
        this.screenId = screenId;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public int getSnapshotSize() {
        return snapshotSize;
    }

    public void setSnapshotSize(int snapshotSize) {
        this.snapshotSize = snapshotSize;
    }


    public void takeSnapshot(final DataChannelInMessage dataChannelInMessage, final Context context) {
        // A one-element array lets the anonymous task update the counter. It is never reset, so
        // sequence numbers keep rising across every snapshot sent by this takeSnapshot call.
        final int[] sequence = {0};
        looperExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {

                if (screenId==null) {
                    looperExecutor.cancelScheduledTasks();
                    return;
                }

                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // The first in the list of RunningTasks is always the foreground task.
                List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);

                String currentActivityString = taskInfo.get(0).topActivity
                        .getClassName();

                Activity currentActivity = null;
                // Only activities in the ScreenShareActivities map are captured, looked up by the
                // top task's class name.
                if (ScreenShareActivities.getInstance().getActivities().get(currentActivityString) != null) {
                    currentActivity = ScreenShareActivities.getInstance().getActivities().get(currentActivityString);
                }

                if (currentActivity == null) {
                    return;
                }

                DataChannelScreenShare dataChannelScreenShare = new DataChannelScreenShare(dataChannelInMessage);
                dataChannelScreenShare.setMore(BooleanUtils.toInt(true));

                View rootView = currentActivity.getWindow().getDecorView().
                        findViewById(android.R.id.content);

                int orientation = rootView.getResources().getConfiguration().orientation;
                // Landscape is reported as "right" and every other orientation, including
                // undefined, as "up".
                dataChannelScreenShare.setOrientation(orientation==Configuration.ORIENTATION_LANDSCAPE ? "right" : "up");

                // The drawing cache must be on while createScaledBitmap reads it, and it is turned
                // off again right after.
                rootView.setDrawingCacheEnabled(true);
                StringBuffer stringBuffer = new StringBuffer(takeScreenshot(rootView,screenHeight));
                rootView.setDrawingCacheEnabled(false);

                // screenId may have been cleared while the screenshot was taken; if so, this frame
                // is dropped without sending.
                if (screenId==null) {
                    return;
                }
                dataChannelScreenShare.setId(screenId);

                // A change is detected only by length. A new image whose encoding has the same
                // length as the last one sent is skipped, and so is an empty result, because it
                // matches the initial 0.
                int imageLen = stringBuffer.length();

                // Only send when the snapshot changed
                if (imageLen==snapshotSize) {
                    return;
                }

                snapshotSize = imageLen;

                // All chunks of one snapshot share this object id, which advances once per sent
                // snapshot.
                DataChannelMessageBuilder.setObjectId(DataChannelMessageBuilder.getObjectId()+1);

                // Example with imageLen 70000: the chunks are [0,32768), [32768,65536) and
                // [65536,70000). totalpackets is ceil(70000/32768) = 3, and the third chunk is
                // marked last.
                int start=0,end=0;
                do {
                    end+=MAX_CHUNK_SIZE;
                    String chunk = stringBuffer.substring(start,Math.min(end,imageLen));
                    dataChannelScreenShare.setChunk(chunk);
                    // On the reused message, first is set only on the first chunk and last only on
                    // the final one, and both are null otherwise. totalpackets is assigned only on
                    // the first chunk.
                    dataChannelScreenShare.setFirst(start == 0 ? BooleanUtils.toInt(true) : null);
                    if (start==0) {
                        dataChannelScreenShare.setTotalpackets((imageLen+MAX_CHUNK_SIZE-1)/MAX_CHUNK_SIZE);
                    }
                    dataChannelScreenShare.setSequence(++sequence[0]);
                    dataChannelScreenShare.setObjectId(DataChannelMessageBuilder.getObjectId());
                    dataChannelScreenShare.setLast(end>=imageLen ? BooleanUtils.toInt(true) : null);
                    // The same message object is mutated and sent once per chunk.
                    messageManager.sendMessage(dataChannelScreenShare, CallReceiverService.INSTANCE.getDataChannel());
                    start+=MAX_CHUNK_SIZE;
                } while (end<imageLen);
            }
        }, 1000);
    }

    private String takeScreenshot(View rootView, int screenHeight) {

        // If capture or compression throws, the error is printed and this empty array is encoded
        // instead.
        byte[] byteArray = new byte[0];
        try {

            Bitmap bitmap = createScaledBitmap(rootView, screenHeight);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int quality = 100;
            // PNG is lossless, so the quality value does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, bos);
            byteArray = bos.toByteArray();
            bos.flush();
            bos.close();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return fileManager.encodedFileWithBase64(byteArray);
    }

    private Bitmap createScaledBitmap(View rootView, int screenHeight) {

        // Scaling applies only when screenHeight exceeds 500. The longer side of the view is set
        // to screenHeight and the other side is scaled in proportion with integer division. For a
        // 1080 by 1920 view and screenHeight 800, the portrait branch gives 1080*800/1920 = 450 by
        // 800. With screenHeight 500 or less, the view's own size is kept.
        int maxSize = 500;
        int outHeight = rootView.getHeight();
        int outWidth = rootView.getWidth();

        if(screenHeight>maxSize) {
            if(outWidth > outHeight) {
                outHeight = (outHeight * screenHeight) / outWidth;
                outWidth = screenHeight;
            }else {
                outWidth = (outWidth * screenHeight) / outHeight;
                outHeight = screenHeight;
            }
        }

        // Filtering is off, so scaling uses nearest-neighbour sampling; the drawing cache read
        // here is the one the caller enabled.
        return Bitmap.createScaledBitmap(rootView.getDrawingCache(), outWidth, outHeight, false);
    }
}
