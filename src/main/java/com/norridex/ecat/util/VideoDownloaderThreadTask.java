/*
 * Downloads one video per task into the app's private imageDir folder and records the result in
 * the local video repository, reporting progress to the host screen. Each constructor posts the
 * current shared count to the handler. run() looks up the video record and stores the file path.
 * It downloads only when the file is absent, marks the record downloaded on success or when the
 * file already exists, then saves it. sendMessage then raises the counter kept on MainActivity,
 * posts done/total, and on the last task resets the counter and advances MainActivity. The context
 * must be a MainActivity, since both progress methods cast it.
 */
package com.norridex.ecat.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.norridex.ecat.database.entities.VideoModel;
import com.norridex.ecat.database.repositories.VideoRepository;
import com.norridex.ecat.network.service.APIService;
import com.norridex.ecat.view.activity.MainActivity;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.File;
import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class VideoDownloaderThreadTask implements Runnable {
    private String url;
    private Handler handler;
    Context context;
    private int threadNumber;
    private String videoName;
    /**
     * Selects the repository lookup in run(): 1 looks up by category id, 2 by product id, and any
     * other value also uses category id.
     */
    private int choice;
    /**
     * Size of the whole batch; sendMessage compares the shared counter with it to detect the last
     * finished task.
     */
    private int videoListSize;
    public static final String TAG = "VideoDownloaderThreadTask";
    private int videoId;
    /**
     * Static, so every instance shares the Application last passed to the nine-argument
     * constructor; run() builds its VideoRepository from it.
     */
    private static Application application;

    /**
     * Leaves context and handler null; run() and both progress methods need them, and only the
     * other constructors set them.
     */
    public VideoDownloaderThreadTask() {
    }

    /*** Downloads a file from a given uri.
     * @param uri The uri of the file to be downloaded.
     * @param file The file to be placed in.
     * @return 0 on success, 1 on failure.
     */

    @SuppressLint("LongLogTag")
    private int downloadVideoRequest(final String uri, final File file, int choice) {
        Request request;
        Response response;
        try {
            final OkHttpClient httpClient = new OkHttpClient();
            Call call;
            request = new Request.Builder()
                    .url(APIService.serverUrl(context, uri))
                    .build();
            call = httpClient.newCall(request);


            // execute() is a blocking OkHttp call, so this method has to run off the main thread.
            response = call.execute();
            ResponseBody responseBody = response.body();
            // A non-success status closes the body and reports failure before the file is opened,
            // so no file is created.
            if (!response.isSuccessful()) {
                responseBody.close();
                return 1;
            }
            long total = responseBody.contentLength();
            long count = 0;
            BufferedSource source = responseBody.source();
            BufferedSink sink = null;
            try {
                sink = Okio.buffer(Okio.sink(file));
                Buffer sinkBuffer = sink.buffer();
                long bytesRead = 0;
                // Reads at most 8192 bytes per pass straight into the sink's own buffer, and
                // emit() writes them out, so memory stays bounded; read returns -1 at end of
                // stream.
                while ((bytesRead = source.read(sinkBuffer, 8192)) != -1) {
                    sink.emit(); // Transmit any pending data
                    count += bytesRead;
                    long progress = (count * 100) / total;
                }
                sink.flush();
            } finally {
                try {
                    if (sink != null) {
                        sink.close();
                    }
                } finally {
                    source.close();
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            String message = String.valueOf(e.getMessage());
            // String.valueOf turns a null message into the text null, and the event name keeps
            // only its first 70 characters.
            message = message.substring(0, Math.min(message.length(), 70));
            CustomEvent customEvent = new CustomEvent("Video Download Error " + message);
            Answers.getInstance().logCustom(customEvent);
            return 1;
        }
        return 0;
    }

    @SuppressLint("LongLogTag")
    @Override
    public void run() {
        // getDir creates the private app_imageDir folder if it is missing.
        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        VideoRepository videoRepository = new VideoRepository(application);
        final File file = new File(directory, videoName);
        VideoModel videoModel;
        if (choice == 1) {
            videoModel = videoRepository.getVideoByCategoryId(videoId);
        } else if (choice == 2) {
            videoModel = videoRepository.getVideoByProductId(videoId);
        } else {
            videoModel = videoRepository.getVideoByCategoryId(videoId);
        }
        // If the lookup for the chosen kind finds nothing, the video id itself is tried next.
        if (videoModel == null) {
            videoModel = videoRepository.getVideoByVideoId(videoId);
        }
        Log.d("VM", videoModel.toString());
        // The path is stored whatever the outcome; only the downloaded flag depends on the
        // download result.
        videoModel.setVideoPath(file.getAbsolutePath());
        // Only existence is checked, so a file of any size counts as downloaded.
        if (!file.exists()) {
            if (downloadVideoRequest(url, file, this.choice) == 0) {
                videoModel.setDownloaded(true);
            }
        } else {
            videoModel.setDownloaded(true);
        }
        videoRepository.update(videoModel);
        Log.e(TAG, "Thread Completed " + this.threadNumber + " Video " + videoModel.toString());
        // Reported after the update and after failures too, so the shared count tracks finished
        // tasks, not successful ones.
        sendMessage(this.threadNumber, "Starting download");
    }


    @SuppressLint("LongLogTag")
    public void sendMessage(int counter, String description) {
        // Each call raises the counter shared through MainActivity and returns its new value.
        long done = ((MainActivity) context).counter.incrementAndGet();
        Message msg = new Message();
        msg.what = 1000;
        // For example, the third finished task of a five-video batch posts 3/5.
        String successVideos = done + "/" + videoListSize;
        msg.obj = successVideos;
        handler.sendMessage(msg);
        // Only the task whose increment reaches the list size resets the counter to 0 and advances
        // MainActivity; a size of 0 never triggers this.
        if(done == videoListSize && videoListSize>0) {
            ((MainActivity) context).counter.set(0);
            ((MainActivity) context).goToNextStep();
        }
    }

    public void setInitialCount(int counter, String description) {
        Message msg = new Message();
        msg.what = 1000;
        // Posts the counter unchanged, for example 0/5 before any task finishes.
        String successVideos = ((MainActivity) context).counter + "/" + videoListSize;
        msg.obj = successVideos;
        handler.sendMessage(msg);
    }

    public VideoDownloaderThreadTask(int threadNumber, Handler handler, Context context, String videoName, String url, int choice, int videoListSize) {
        this.threadNumber = threadNumber;
        this.handler = handler;
        this.context = context;
        this.videoName = videoName;
        this.url = url;
        this.choice = choice;
        this.videoListSize = videoListSize;
        // Runs during construction, so creating N tasks posts N count messages before any run.
        setInitialCount(0, "Starting download");
    }

    /**
     * Unlike the seven-argument form, this one sets the video id and the shared Application that
     * run() needs.
     */
    public VideoDownloaderThreadTask(int threadNumber, Handler handler, Context context, String videoName, int videoId, String url, int choice, int videoListSize, Application application) {
        this.threadNumber = threadNumber;
        this.handler = handler;
        this.context = context;
        this.videoName = videoName;
        this.url = url;
        this.choice = choice;
        this.videoListSize = videoListSize;
        VideoDownloaderThreadTask.application = application;
        this.videoId = videoId;
        setInitialCount(0, "Starting download");
    }
}
