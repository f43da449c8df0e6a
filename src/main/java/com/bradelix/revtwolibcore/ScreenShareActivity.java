/*
 * Shows incoming screen-share frames full screen during a call and offers end-call, mute, speaker
 * and stop-sharing buttons. onCreate inflates a layout found by name, binds the views and then
 * injects CallerManager and AudioAndVibrationManager. onResume registers this activity as the
 * screen-share listener and registers a local broadcast receiver, and onDestroy removes both.
 * Frames arrive through onImageData off the UI thread and are posted to the ImageView. The
 * activity closes when an ENDED message is broadcast or when the user stops sharing.
 */
package com.bradelix.revtwolibcore;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.bradelix.revtwolibmodels.enumerations.CallerStateEnum;

import javax.inject.Inject;

public class ScreenShareActivity extends Activity implements CallerManager.IScreenShareListener {

    View shareScreen;
    View speaker;
    View mute;
    View endCall;
    ImageView image;

    @Inject CallerManager callerManager;
    @Inject AudioAndVibrationManager audioAndVibrationManager;

    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout and every view id are resolved by name in the running app's package at
        // runtime. getIdentifier returns 0 for an unknown name, so the layout must contain
        // share_screen, speaker, mute, end_call and image, or the listener setup in bindViews
        // meets a null view.
        setContentView(getResources().getIdentifier("activity_screen_share", "layout", getPackageName()));
        bindViews();
        // Injection runs after the views are bound but before onResume, which is the first place
        // the injected managers are read.
        DaggerWrapperCore.getInstance().getCoreComponent(this).inject(this);
    }

    private void bindViews() {
        String packageName = getPackageName();
        shareScreen = findViewById(getResources().getIdentifier("share_screen", "id", packageName));
        speaker = findViewById(getResources().getIdentifier("speaker", "id", packageName));
        mute = findViewById(getResources().getIdentifier("mute", "id", packageName));
        endCall = findViewById(getResources().getIdentifier("end_call", "id", packageName));
        image = findViewById(getResources().getIdentifier("image", "id", packageName));

        endCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEndCallClick(v);
            }
        });

        mute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMuteClick(v);
            }
        });

        shareScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareScreenClick(v);
            }
        });

        speaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSpeakerClick(v);
            }
        });
    }

    /**
     * Listens on the local action caller_manager_action and is registered in onResume; any message
     * other than the ENDED state name is ignored.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("caller_manager_message");

            if (message.equals(CallerStateEnum.ENDED.toString())) {
                ScreenShareActivity.this.finish();
            }
        }
    };

    @Override
    public void onImageData(byte[] imageRaw, final String orientation) {
        // Decoding happens on the calling thread, and only the view updates are posted to the UI
        // thread, since views may be touched only there. A byte array that BitmapFactory cannot
        // decode yields null, which clears the image.
        final Bitmap bitmap = BitmapFactory.decodeByteArray(imageRaw, 0, imageRaw.length);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                image.setImageBitmap(bitmap);
                // Only "up" shows the frame unrotated and stretched to fill the view; any other
                // value rotates it 90 degrees and fits it inside the view.
                if (orientation.equals("up")) {
                    image.setScaleType(ImageView.ScaleType.FIT_XY);
                    image.setRotation(0);
                } else {
                    image.setRotation(90);
                    image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
            }
        });
    }

    void onEndCallClick(View v) {
        // The activity does not finish here; only the receiver's ENDED message or the share button
        // closes it.
        callerManager.setCallerState(CallerStateEnum.ENDED);
    }

    void onSpeakerClick(View view) {
        audioAndVibrationManager.enableOrDisableSpeaker(this);

        // The button state is read back from the manager after the toggle rather than flipped
        // locally, so it shows the real speaker state.
        speaker.setActivated(audioAndVibrationManager.isUsingSpeaker(this));
    }

    void onMuteClick(View view) {
        audioAndVibrationManager.muteOrUnmuteAudioIn(this);

        // Same read-back as for the speaker, so the button matches the actual mute state.
        mute.setActivated(audioAndVibrationManager.isMuted(this));
    }

    void onShareScreenClick(View v) {
        // Sharing is stopped before handing over to StartCallActivity with call_in_progress set.
        // This activity then finishes so it is not left on the back stack.
        callerManager.endScreenShare();
        Intent intent = new Intent(this, StartCallActivity.class);
        intent.putExtra("call_in_progress", true);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(
                mMessageReceiver, new IntentFilter("caller_manager_action"));

        // From here on, frames reach onImageData.
        callerManager.setScreenShareListener(this);

        shareScreen.setActivated(true);

        // Mute and speaker can change while the activity is in the background, so both buttons are
        // resynced on every resume.
        mute.setActivated(audioAndVibrationManager.isMuted(this));
        speaker.setActivated(audioAndVibrationManager.isUsingSpeaker(this));
    }

    @Override
    protected void onDestroy() {
        // Receiver and listener are removed before super.onDestroy, so no broadcast or frame is
        // handled after this point.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        callerManager.removeScreenShareListener();
        super.onDestroy();
    }
}
