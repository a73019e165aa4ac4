/*
 * Activity that plays a status video whose file path and extension arrive as intent extras, with
 * standard playback controls. For any format other than .mp4, it shows the layout without loading
 * a video.
 */
package com.lanravex.videodownloader.whatsapp_feature;

import all.video.burkei.allvideodownloader.R;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

public class WhatsappStatusView extends Activity {
    public String videoPath;
    public VideoView videoView;
    public String fileFormat;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.whatsapp_video_view);
        videoView = (VideoView) findViewById(R.id.vv_video);
        fileFormat = getIntent().getStringExtra("format");
        videoPath = getIntent().getStringExtra("path");
        // The format extra is dereferenced directly, so the intent has to supply it.
        if (fileFormat.equals(".mp4")) {
            videoView.setVideoPath(videoPath);
            MediaController mediaController = new MediaController(WhatsappStatusView.this);
            // Anchoring to the video view positions the playback controls over it.
            mediaController.setAnchorView(videoView);
            videoView.setMediaController(mediaController);
            // Playback is requested right away, without waiting for a prepared callback.
            videoView.start();
        }
    }

}
