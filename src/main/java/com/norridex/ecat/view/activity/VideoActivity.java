/*
 * Plays a local video file in landscape with standard media controls. onCreate wires the close
 * button, shows a cancelable loading dialog and sets the file path from the "video_path" intent
 * extra. The prepared listener dismisses the dialog and either starts playback or, after a
 * restore, seeks to the saved position and pauses. The playback position survives recreation by
 * being written to and read from the saved-instance Bundle under "Position".
 */
package com.norridex.ecat.view.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.norridex.ecat.R;

import java.io.File;

public class VideoActivity extends AppCompatActivity {

    private VideoView mVideoView;
    private MediaController mMediaControls;
    private ImageView mCloseButton;

    private ProgressDialog mProgressDialog;
    private int mVideoPosition = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        //Show this activity in landscape
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        //create a media controller
        if (mMediaControls == null) {
            // Attached to the video view below, giving play, pause and seek controls.
            mMediaControls = new MediaController(this);
        }

        mVideoView = findViewById(R.id.video_view);
        //Close the video
        mCloseButton = findViewById(R.id.imageButton_close);
        // stopPlayback releases the player before finish closes the screen.
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mVideoView.stopPlayback();
                finish();
            }
        });

        //create progress dialog while video is preparing
        mProgressDialog = new ProgressDialog(this);

        //Set the title for the progress dialog
        mProgressDialog.setTitle("COPIA");
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();

        mVideoView.setMediaController(mMediaControls);

        //set the video path passed in the intent

        Intent intent = getIntent();
        // Without the extra no path is set, so the prepared listener has nothing to fire for; the
        // dialog is cancelable, so the user can still dismiss it.
        if (intent.getStringExtra("video_path") != null) {
            String uri = intent.getStringExtra("video_path");
            File outPutFile = new File(uri);
            mVideoView.setVideoPath(outPutFile.toString());
        }

        mVideoView.requestFocus();
        // A position of 0 means a fresh start, and the video plays at once. A restored position,
        // such as 15000 ms after a rotation, is sought to, and the video stays paused until the
        // user presses play.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mProgressDialog.dismiss();
                //seek to the position saved on orientation change, if any
                mVideoView.seekTo(mVideoPosition);

                //Start the video
                if (mVideoPosition == 0)
                    mVideoView.start();
                else //Pause the video
                    mVideoView.pause();
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mProgressDialog.dismiss();
                // Returning false reports the error as unhandled, so the default error handling of
                // VideoView still runs after the dialog is dismissed.
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a dialog that is still showing from outliving its window, for
        // example when the user leaves before the video is prepared.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the value stored under "Position" by onSaveInstanceState. It also feeds the
        // prepared listener, which then seeks there and pauses instead of starting.
        mVideoPosition = savedInstanceState.getInt("Position");
        mVideoView.seekTo(mVideoPosition);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The position is in milliseconds, as getCurrentPosition returns it. Pausing stops
        // playback moving past the saved point while the activity is torn down.
        outState.putInt("Position", mVideoView.getCurrentPosition());
        mVideoView.pause();
    }
}
