/*
 * Full-screen incoming-call screen that wakes the device, shows over the lock screen, rings and
 * vibrates, and lets the user accept or decline the call held by CallReceiverService. onCreate
 * sets up the window, loads the layout and views by resource name, injects its helpers, restyles
 * the screen from stored preferences and then starts ringing. Button clicks hand the choice to
 * CallReceiverService.INSTANCE and close the screen. A local broadcast carrying
 * REMOVE_INCOMING_SCREEN also closes it, and so does a stop that follows a pause while the window
 * had focus.
 */
package com.bradelix.revtwolibcore;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bradelix.revtwolibdataaccess.PreferencesHelper;

import javax.inject.Inject;

public class IncomingCallActivity extends Activity {
    private static final int REQUEST_CODE = 100;
    /**
     * Message value that closes this screen when it arrives in the receiver's extra.
     */
    public static final String REMOVE_INCOMING_SCREEN = "remove_incoming_screen";

    private View btnAcceptCall;
    private View btnDeclineCall;

    // Whether the window had focus when the activity was paused
    boolean mFocusDuringOnPause;

    Unbinder unbinder;

    @Inject
    AudioAndVibrationManager audioAndVibrationManager;

    @Inject
    PreferencesHelper preferencesHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // Together these flags let the screen appear over the keyguard, switch the display on and
        // keep it on while the call rings.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Layout and view ids are looked up by name at run time in the app's own package, so
        // whichever resources carry these names are used.
        setContentView(getResources().getIdentifier("activity_incoming_call", "layout", getPackageName()));

        // Injection has to come before the preference reads and the ringtone and vibration calls
        // below, which all use the injected fields.
        DaggerWrapperCore.getInstance().getCoreComponent(this).inject(this);

        // Values set with customizeIncomingCall* replace the layout's own look.
        TextView text = findViewById(getResources().getIdentifier("incoming_call_text", "id", getPackageName()));
        String value = preferencesHelper.getString("com.bradelix.librevtwo.incoming_call_text_extra");
        if (!TextUtils.isEmpty(value)) text.setText(value);
        value = preferencesHelper.getString("com.bradelix.librevtwo.incoming_call_text_color_extra");
        // Stored colours go through Color.parseColor, which accepts strings such as #RRGGBB and
        // throws IllegalArgumentException on a string it can't parse.
        if (!TextUtils.isEmpty(value)) text.setTextColor(Color.parseColor(value));
        value = preferencesHelper.getString("com.bradelix.librevtwo.incoming_call_background_call_extra");
        if (!TextUtils.isEmpty(value)) findViewById(getResources().getIdentifier("incoming_call_background", "id", getPackageName())).setBackgroundColor(Color.parseColor(value));
        // A stored image of 0 counts as unset and leaves the layout's own image.
        int image = preferencesHelper.getInt("com.bradelix.librevtwo.incoming_call_image_extra");
        if (image != 0) ((ImageView) findViewById(getResources().getIdentifier("incoming_call_image", "id", getPackageName()))).setImageResource(image);

        audioAndVibrationManager.startRingtone(this);
        audioAndVibrationManager.startVibration(this);

        // Asks for microphone access with REQUEST_CODE as soon as the screen appears, before the
        // user can accept the call.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO},
                    REQUEST_CODE);
        }
        setupListeners();

        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // this activity instance.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("call_receiver_service_action"));
    }

    private void setupListeners() {
        btnAcceptCall = findViewById(getResources().getIdentifier("btnAcceptCall", "id", getPackageName()));
        btnDeclineCall = findViewById(getResources().getIdentifier("btnDeclineCall", "id", getPackageName()));

        btnAcceptCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptCallClick(v);
            }
        });
        btnDeclineCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                declineCallClick(v);
            }
        });
    }

    /**
     * The service starts the call first, then the screen closes. The isFinishing check skips
     * finish when a close is already under way, and any exception from it is printed, not thrown.
     */
    public void acceptCallClick(View v) {
        CallReceiverService.INSTANCE.startCall();
        try {
            if (!IncomingCallActivity.this.isFinishing()) finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void declineCallClick(View v) {
        CallReceiverService.INSTANCE.declineCall();
        if (!IncomingCallActivity.this.isFinishing()) finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records focus at pause time so that onStop can tell how the screen left the foreground.
        mFocusDuringOnPause = hasWindowFocus();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes only if the window had focus when paused. If another window held focus at that
        // moment, the stop leaves the activity alive.
        if (mFocusDuringOnPause) finish();
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("call_receiver_service_message");
            // Any other message value is ignored.
            if (message.equals(REMOVE_INCOMING_SCREEN)) removeIncomingCallScreen();
        }
    };

    public void removeIncomingCallScreen() {
        if (!IncomingCallActivity.this.isFinishing()) finish();
    }
}
