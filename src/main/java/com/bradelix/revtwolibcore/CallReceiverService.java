package com.bradelix.revtwolibcore;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.pubnub.api.Callback;
import com.pubnub.api.Pubnub;
import com.pubnub.api.PubnubException;
import com.bradelix.revtwolibcore.bottommenu.BottomMenuActivity;
import com.bradelix.revtwolibdataaccess.PreferencesHelper;
import com.bradelix.revtwolibdataaccess.TicketViewHelper;
import com.bradelix.revtwolibmodels.enumerations.ConnectionStateEnum;
import com.bradelix.revtwolibmodels.enumerations.TicketStatusEnum;
import com.bradelix.revtwolibmodels.message.PubnubMessage;
import com.bradelix.revtwolibmodels.models.RegistrationModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import org.json.JSONObject;
import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;

public class CallReceiverService extends Service {
    private final IBinder mBinder = new LocalBinder();
    public static CallReceiverService INSTANCE = null;

    List<PeerConnection.IceServer> iceServerList;
    PeerConnection peerConnection;
    PeerConnectionFactory peerConnectionFactory;
    DataChannel dataChannel;
    AudioSource audioSource;
    ConnectionStateEnum connectionState;

    @Inject
    Pubnub pubnub;
    @Inject
    RegistrationModel registrationModel;
    @Inject
    Gson gson;
    @Inject
    SessionManager sessionManager;
    @Inject
    AudioAndVibrationManager audioAndVibrationManager;
    @Inject
    MessageManager messageManager;
    @Inject
    NotificationManager notificationManager;
    @Inject
    TicketManager ticketManager;
    @Inject
    PreferencesHelper preferencesHelper;
    @Inject
    TicketViewHelper ticketViewHelper;

    private static HashMap<String, Integer> messageCounter;

    private static final int ACTIVE_CALL_NOTIFICATION = 1;
    private static final int MISSED_CALL_NOTIFICATION = 2;
    private static final int NEW_MESSAGE_NOTIFICATION = 3;

    public static final String CALL_RECEIVER_SERVICE_MESSAGE = "call_receiver_service_message";
    public static final String CALL_RECEIVER_SERVICE_ACTION = "call_receiver_service_action";

    public CallReceiverService() {
        INSTANCE = this;
    }

    public class LocalBinder extends Binder {
        CallReceiverService getService() {
            return CallReceiverService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        DaggerWrapperCore.getInstance().getCoreComponent(this).inject(this);

        pubnub.setUUID(registrationModel.getDeviceId());
        connectionState = ConnectionStateEnum.CONNECTION_IDLE;
        iceServerList = new ArrayList<>();

        pubnub.unsubscribeAll();

        try {
            pubnub.subscribe(registrationModel.getDeviceId(), new Callback() {
                @Override
                public void successCallback(String channel, Object message) {
                    super.successCallback(channel, message);
                    if (!(message instanceof JSONObject)) return;
                    onPubnubMessage(gson.fromJson(((JSONObject) message).toString(), PubnubMessage.class));
                }});
        } catch (PubnubException e) {
            e.printStackTrace();
        }

        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public ConnectionStateEnum getConnectionState() {
        return connectionState;
    }

    public DataChannel getDataChannel() {
        return dataChannel;
    }

    public void setDataChannel(DataChannel dataChannel) {
        this.dataChannel = dataChannel;
    }

    public PeerConnection getPeerConnection() {
        return peerConnection;
    }

    public void setPeerConnection(PeerConnection peerConnection) {
        this.peerConnection = peerConnection;
    }

    public MessageManager getMessageManager() {
       return messageManager;
    }

    public Pubnub getPubnub() { return pubnub; }

    public void setConnectionState(ConnectionStateEnum connectionState) { this.connectionState = connectionState; }

    private void onPubnubMessage(final PubnubMessage message) {
        if (message.getModule().equals("shouldertap") &&
                message.getType().equals("start")) {
            if (peerConnection != null) {
                // a connection already exists, so tell the caller to start right away
                messageManager.sendMessage(new PubnubMessage("connection", "start"), pubnub, getAnswerChanel());
                return;
            }
            if (connectionState != ConnectionStateEnum.CONNECTION_IDLE) return;

            connectionState = ConnectionStateEnum.CONNECTION_STARTING;

            try {
                iceServerList = sessionManager.getSession(this);
            } catch (IOException e) {
                e.printStackTrace();
            }

            messageManager.sendMessage(new PubnubMessage("connection", "waiting"), pubnub, getAnswerChanel());

            showIncomingCall();
            return;
        } else if (message.getModule().equals("connection")
                && message.getType().equals("close")) {
            endCall();
        }

        if (message.getModule().equals("chat") && message.getType().equals("msg")) {
            handleChatMessage(message.getText(), message.getTicketId());
            return;
        }

        if (message.getSdp() != null && peerConnection == null) {
            if (peerConnectionFactory == null) {
                PeerConnectionFactory.initializeAndroidGlobals(this, true, false, true);
                peerConnectionFactory = new PeerConnectionFactory();
            }

            peerConnection = peerConnectionFactory.createPeerConnection(iceServerList, new MediaConstraints(), new CallReceiverObserver(this));

            MediaStream mediaStream = peerConnectionFactory.createLocalMediaStream("APP");
            audioSource = peerConnectionFactory.createAudioSource(new MediaConstraints());
            AudioTrack localAudioTrack = peerConnectionFactory.createAudioTrack("AUDIO", audioSource);
            mediaStream.addTrack(localAudioTrack);

            peerConnection.addStream(mediaStream);
            audioAndVibrationManager.setModeInUse(this);
            SessionDescription sdp = new SessionDescription(SessionDescription.Type.OFFER, message.getSdp());
            peerConnection.setRemoteDescription(new CallReceiverObserver(this), sdp);
        }

        if (message.getCandidate() != null && peerConnection != null)
            peerConnection.addIceCandidate(new IceCandidate(
                    message.getCandidate().getMid(),
                    message.getCandidate().getIndex(),
                    message.getCandidate().getCandidate()));
    }

    private void showIncomingCall() {
        Intent incomingCallIntent = new Intent(this, IncomingCallActivity.class);
        incomingCallIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(incomingCallIntent);
    }

    private void showNewMessageNotification(String messageText, String ticketIdString, final boolean isApplicationInForeground) {

        final int unreadMessages = newUnreadMessage(this, ticketIdString);

        Intent intent = new Intent("com.bradelix.action.NOTIFICATION");
        intent.setPackage(getPackageName());
        intent.putExtra("ticketId", ticketIdString);
        intent.putExtra("message", messageText);
        intent.putExtra("inForeground", isApplicationInForeground);
        intent.putExtra("unreadMessages", unreadMessages);
        sendBroadcast(intent);

    }

    public static Integer newUnreadMessage(final Context context, String ticketId) {
        PreferencesHelper preferencesHelper = new PreferencesHelper(context);
        messageCounter = preferencesHelper.getUnreadMessages();

        if (messageCounter.containsKey(ticketId)) {
            messageCounter.put(ticketId, messageCounter.get(ticketId) + 1);
        } else {
            messageCounter.put(ticketId, 1);
        }

        preferencesHelper.persistUnreadMessages(messageCounter);

        return messageCounter.get(ticketId);
    }

    public static void resetMessageCounter(final Context context, String ticketId){
        PreferencesHelper preferencesHelper = new PreferencesHelper(context);
        messageCounter = preferencesHelper.getUnreadMessages();
        messageCounter.remove(ticketId);
        preferencesHelper.persistUnreadMessages(messageCounter);
    }

    public static HashMap<String, Integer> getUnreadMessages(final Context context){
        messageCounter = new PreferencesHelper(context).getUnreadMessages();
        if(messageCounter != null){
            return messageCounter;
        } else {
            return new HashMap<String, Integer>();
        }
    }

    private void setActiveCallNotification() {
        Intent intent = new Intent(this, BottomMenuActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        int appLogoResourceId = getApplicationLogoResourceId();

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setContentTitle("Touch to manage support session")
                .setLargeIcon(getBitmapFromResource(appLogoResourceId))
                .setSmallIcon(appLogoResourceId)
                .setColor(0)
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_MAX);

        notificationManager.notify(ACTIVE_CALL_NOTIFICATION, notificationBuilder.build());
    }

    private void setMissedCallNotification() {
        int appLogoResourceId = getApplicationLogoResourceId();

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setLargeIcon(getBitmapFromResource(appLogoResourceId))
                .setSmallIcon(appLogoResourceId)
                .setColor(0)
                .setContentTitle(getResources().getString(R.string.missed_call_from_bradelix_support))
                .setDefaults(Notification.DEFAULT_SOUND)
                .setAutoCancel(true);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(MISSED_CALL_NOTIFICATION, notificationBuilder.build());
    }

    private void removeActiveCallNotification() {
        notificationManager.cancel(ACTIVE_CALL_NOTIFICATION);
    }

    public void startCall() {
        messageManager.sendMessage(new PubnubMessage("connection", "start"), pubnub, getAnswerChanel());

        if (!audioAndVibrationManager.isUsingSpeaker(this)) audioAndVibrationManager.enableOrDisableSpeaker(this);
        if (audioAndVibrationManager.isMuted(this)) audioAndVibrationManager.muteOrUnmuteAudioIn(this);

        audioAndVibrationManager.stopVibration();
        audioAndVibrationManager.stopRingtone(this);

        if (ScreenShareActivities.getInstance().getActivities() == null || ScreenShareActivities.getInstance().getActivities().isEmpty()) {
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            startActivity(launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        setActiveCallNotification();
    }

    public void declineCall() {
        messageManager.sendMessage(new PubnubMessage("connection", "declined"), pubnub, getAnswerChanel());

        audioAndVibrationManager.stopVibration();
        audioAndVibrationManager.stopRingtone(this);
    }

    public synchronized void endCall() {
        if (audioAndVibrationManager.isMuted(this)) audioAndVibrationManager.muteOrUnmuteAudioIn(this);
        if (audioAndVibrationManager.isUsingSpeaker(this)) audioAndVibrationManager.enableOrDisableSpeaker(this);

        if (audioAndVibrationManager.isRinging()) {
            audioAndVibrationManager.stopVibration();
            audioAndVibrationManager.stopRingtone(this);
            Intent intent = new Intent(CALL_RECEIVER_SERVICE_ACTION);
            intent.putExtra(CALL_RECEIVER_SERVICE_MESSAGE, "remove_incoming_screen");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            setMissedCallNotification();
        }

        //shows feedback activity if ticket is not resolved
        showIsIssueResolvedActivity();

        connectionState = ConnectionStateEnum.CONNECTION_IDLE;
        messageManager.sendMessage(new PubnubMessage("connection", "end"), pubnub, getAnswerChanel());
        audioAndVibrationManager.setModeNormal(this);
        removeActiveCallNotification();

        if (dataChannel != null) {
            dataChannel.close();
            dataChannel = null;
        }

        if (peerConnection != null) {
            peerConnection.dispose();
            peerConnection = null;
            audioSource.dispose();
        }
    }

    private void showIsIssueResolvedActivity() {
        if(connectionState == ConnectionStateEnum.CONNECTION_RUNNING){
            ticketManager.checkTicket(preferencesHelper.getLong("activeCallTicketId"),this, new com.bradelix.revtwolibmodels.callback.Callback<TicketStatusEnum>() {
                @Override
                public void onSuccess(TicketStatusEnum status) {
                    super.onSuccess(status);
                    if(status == TicketStatusEnum.OPEN){
                        startActivity(new Intent(CallReceiverService.this, IssueResolvedActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                }
            });
        }
    }

    private void handleChatMessage(String text, String ticketId){
        boolean appInForeGround = false;

        try {
            appInForeGround = new ForegroundCheckTask().execute(this).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        if(!ChatManager.isInUse() || !appInForeGround){
            showNewMessageNotification(text, ticketId, appInForeGround);
        }
    }

    private class ForegroundCheckTask extends AsyncTask<Context, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Context... params) {
            final Context context = params[0].getApplicationContext();
            return isAppOnForeground(context);
        }

        private boolean isAppOnForeground(Context context) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (appProcesses == null) {
                return false;
            }
            final String packageName = context.getPackageName();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                        appProcess.processName.equals(packageName)) {
                    return true;
                }
            }
            return false;
        }
    }

    public String getAnswerChanel() {
        return registrationModel.getDeviceId() + ".answer";
    }

    public MediaConstraints getOfferConstraints() {
        MediaConstraints offerConstraints = new MediaConstraints();
        offerConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        offerConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "false"));
        return offerConstraints;
    }

    private int getApplicationLogoResourceId() {
        int appIconResId = 0;
        try {
            PackageManager pm = getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            appIconResId = ai.icon;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appIconResId;
    }

    private Bitmap getBitmapFromResource(int resId) {
        return BitmapFactory.decodeResource(getResources(), resId);
    }
}
