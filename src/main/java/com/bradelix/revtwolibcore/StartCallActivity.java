/*
 * Runs the full-screen call screen: it binds its views by resource name, gets an audio manager and
 * a caller manager injected, and listens on a local broadcast action for caller-state messages. A
 * CONNECTED message switches the screen to its in-progress look, which enables screen sharing, and
 * an ENDED message closes the activity. The CALL_IN_PROGRESS extra lets onResume apply that same
 * look when the screen is opened after the call has already connected. Speaker and mute clicks
 * toggle state in AudioAndVibrationManager and then read it back. Share-screen hands off to
 * ScreenShareActivity, and the receiver registered in onCreate is removed in onDestroy.
 */
package com.bradelix.revtwolibcore;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bradelix.revtwolibmodels.enumerations.CallerStateEnum;

import javax.inject.Inject;

public class StartCallActivity extends Activity {

    @Inject
    AudioAndVibrationManager audioAndVibrationManager;
    @Inject
    CallerManager callerManager;

    private Unbinder unbinder;
    /**
     * Read once from the intent extras in onCreate; while true, every onResume reapplies the
     * in-progress look.
     */
    private boolean callInProgress;

    View speaker;
    View mute;
    View end_call;
    View share_screen;
    TextView callerTipText;
    LinearLayout screenShareLayout;
    ImageView shareScreenBackground;

    /**
     * Key of the boolean intent extra that starters set to open this screen already in the
     * connected state.
     */
    public final static String CALL_IN_PROGRESS = "call_in_progress";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The layout is looked up by name at runtime, and getIdentifier returns 0 when no resource
        // has that name.
        setContentView(getResources().getIdentifier("activity_start_call", "layout", getPackageName()));

        // Must follow setContentView, because findViewById only searches the layout that has
        // already been inflated.
        bindViews();

        DaggerWrapperCore.getInstance().getCoreComponent(this).inject(this);

        Bundle bundle = getIntent().getExtras();

        // Without extras, callInProgress keeps its default of false.
        if (bundle != null) {
            callInProgress = bundle.getBoolean(CALL_IN_PROGRESS);
        }

        // register into a listener so that the activity can show details of the call, including if the call has started
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("caller_manager_action"));
    }

    /**
     * Every id is resolved by name. If an id is missing from the layout, findViewById returns null
     * and the setOnClickListener calls below throw.
     */
    private void bindViews() {
        speaker =  findViewById(getResources().getIdentifier("speaker", "id", getPackageName()));
        mute =  findViewById(getResources().getIdentifier("mute", "id", getPackageName()));
        end_call =  findViewById(getResources().getIdentifier("end_call", "id", getPackageName()));
        share_screen =  findViewById(getResources().getIdentifier("share_screen", "id", getPackageName()));

        callerTipText = findViewById(getResources().getIdentifier("caller_tip_text", "id", getPackageName()));
        screenShareLayout = findViewById(getResources().getIdentifier("share_screen_layout", "id", getPackageName()));
        shareScreenBackground = findViewById(getResources().getIdentifier("share_screen_background", "id", getPackageName()));

        speaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSpeakerClick(v);
            }
        });

        mute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMuteClick(v);
            }
        });
        end_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEndCallClick(v);
            }
        });
        share_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareScreenClick(v);
            }
        });
    }

    /**
     * The button's activated state is read back from the manager after the toggle rather than
     * flipped locally, so it shows the manager's real state.
     */
    void onSpeakerClick(View view) {
        audioAndVibrationManager.enableOrDisableSpeaker(this);
        speaker.setActivated(audioAndVibrationManager.isUsingSpeaker(this));
    }

    void onMuteClick(View view) {
        audioAndVibrationManager.muteOrUnmuteAudioIn(this);
        mute.setActivated(audioAndVibrationManager.isMuted(this));
    }

    /**
     * Only sets the state. In this class the screen closes only in the receiver's ENDED branch or
     * on the share-screen path.
     */
    void onEndCallClick(View view) {
        callerManager.setCallerState(CallerStateEnum.ENDED);
    }

    /**
     * Passes the full display size in pixels, for example 1080 by 1920, to the caller manager
     * before ScreenShareActivity starts. finish then takes this screen off the back stack.
     */
    void onShareScreenClick(View v) {
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        float viewWidth = metrics.widthPixels;
        float viewHeight = metrics.heightPixels;

        callerManager.setupScreenShare(viewWidth, viewHeight);

        startActivity(new Intent(StartCallActivity.this, ScreenShareActivity.class));
        finish();
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("caller_manager_message");

            // The message is dereferenced without a null check, so every broadcast on this action
            // must carry the caller_manager_message extra. Values other than CONNECTED and ENDED
            // are ignored.
            if (message.equals(CallerStateEnum.CONNECTED.toString())) {
                moveToCallInProgressState();
            }

            if (message.equals(CallerStateEnum.ENDED.toString())) {
                finish();
            }
        }
    };

    /**
     * Shared by the CONNECTED broadcast and the resume path, so it must stay harmless when it runs
     * more than once.
     */
    private void moveToCallInProgressState() {
        // Enable the screen share button
        int transparentButtonRes = getResources().getIdentifier("transparent_button", "drawable", getPackageName());
        // setBackground exists only from JELLY_BEAN on, so older devices use
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            shareScreenBackground.setBackgroundDrawable(getResources().getDrawable(transparentButtonRes));
        } else {
            shareScreenBackground.setBackground(getResources().getDrawable(transparentButtonRes));
        }

        screenShareLayout.setAlpha(1);

        // setText(int) treats the looked-up identifier as a string resource id.
        callerTipText.setText(getResources().getIdentifier("caller_tip_text", "string", getPackageName()));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshed on every resume, because the audio state can change while the screen is
        // hidden.
        mute.setActivated(audioAndVibrationManager.isMuted(this));
        speaker.setActivated(audioAndVibrationManager.isUsingSpeaker(this));

        if (callInProgress) {
            moveToCallInProgressState();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }
}
