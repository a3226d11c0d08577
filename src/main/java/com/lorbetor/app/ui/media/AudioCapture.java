package com.lorbetor.app.ui.media;

import android.media.MediaRecorder;

/**
 * Records the microphone into a file (AAC in an MPEG-4 container) between start and stop.
 */
public class AudioCapture {
    private MediaRecorder recorder;

    public boolean isCapturing() {
        return recorder != null;
    }

    /**
     * Starts recording into path, ending any capture still running. When the recorder can't start
     * (no microphone, no permission), nothing is captured and isCapturing stays false.
     */
    public void start(String path) {
        stop();
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(path);
            mediaRecorder.prepare();
            mediaRecorder.start();
            recorder = mediaRecorder;
        } catch (Exception e) {
            e.printStackTrace();
            mediaRecorder.release();
        }
    }

    /**
     * Ends the capture and closes the file. Does nothing when not capturing.
     */
    public void stop() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop throws when nothing was recorded yet; the file is then unusable anyway
            e.printStackTrace();
        }
        recorder.release();
        recorder = null;
    }
}
