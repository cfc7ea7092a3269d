/*
 * Downloads an updated APK for this app, checks it and opens the system installer. onHandleIntent
 * runs on the IntentService worker thread: it shows the notification, then initDownload fetches
 * the file synchronously with Retrofit. downloadFile streams it to a fixed path and reports
 * progress about once a second, both through the notification and through a local broadcast.
 * onDownloadComplete then accepts the file only if its package name and signing certificates match
 * the installed app; otherwise it deletes the file.
 */
package com.norridex.ecat.util;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.norridex.ecat.R;
import com.norridex.ecat.network.service.APIService;
import com.norridex.ecat.network.service.MyAPI;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;

public class AppUpgradeUtility extends IntentService {

    /**
     * Action of the local broadcast; the Download object travels under the "download" extra.
     */
    public static final String MESSAGE_PROGRESS = "message_progress";


    /**
     * Both fields are assigned in onHandleIntent, and sendNotification uses them during the
     * download.
     */
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;

    public AppUpgradeUtility() {
        super("Download Service");
    }

    private void downloadFile(ResponseBody body) throws IOException {

        int count;
        byte[] data = new byte[4096];
        long fileSize = body.contentLength();
        // An 8 KB buffered stream is read in 4 KB chunks, so the loop runs once per chunk until
        // read returns -1.
        InputStream bis = new BufferedInputStream(body.byteStream(), 8192);
        // The same path is rebuilt in onDownloadComplete, and each run overwrites the previous
        // file.
        File outputFile = new File( Environment.getExternalStorageDirectory()+"/Download/app-release.apk");
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(outputFile);
            long total = 0;
            long startTime = System.currentTimeMillis();
            int timeCount = 1;
            while ((count = bis.read(data)) != -1) {

                total += count;
                // Integer truncation gives whole megabytes, so 5,500,000 bytes shows as 5 MB;
                // current is rounded instead, so 2,621,440 bytes (2.5 MB) shows as 3.
                int totalFileSize = (int) (fileSize / (Math.pow(1024, 2)));
                double current = Math.round(total / (Math.pow(1024, 2)));

                // contentLength is -1 when the server sends no length, so progress stays 0 then;
                // 1,048,576 of 4,194,304 bytes gives 25.
                int progress = fileSize > 0 ? (int) ((total * 100) / fileSize) : 0;

                long currentTime = System.currentTimeMillis() - startTime;

                Download download = new Download();
                download.setTotalFileSize(totalFileSize);

                // An update fires only when elapsed time passes 1 s, 2 s, 3 s and so on, at most
                // one per chunk. After a slow chunk at 3.5 s, the next chunks each fire once until
                // timeCount catches up.
                if (currentTime > 1000 * timeCount) {

                    download.setCurrentFileSize((int) current);
                    download.setProgress(progress);
                    sendNotification(download);
                    timeCount++;
                }

                output.write(data, 0, count);
            }

            output.flush();
        } finally {
            if (output != null) {
                output.close();
            }
            bis.close();
        }
        onDownloadComplete();

    }

    private void initDownload(){
        //fetch package name
        String pkg = getApplicationContext().getPackageName();

        int versionCode;
        try {
            versionCode = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }



        String apkDownloadUrl = APIService.serverUrl(this, "http://api.shop.example/apk/" + pkg + "/");

        Log.e("apkDownloadUrl__",apkDownloadUrl);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(apkDownloadUrl )
                .build();

        MyAPI retrofitInterface = retrofit.create(MyAPI.class);

        Call<ResponseBody> request = retrofitInterface.getDownloadAPK(apkDownloadUrl );

        try {
            // Running the call synchronously is fine here because onHandleIntent is already off
            // the main thread; Retrofit's body() is null for non-success responses.
            ResponseBody responseBody = request.execute().body();
            if (responseBody != null) {
                downloadFile(responseBody);
            } else {
                Log.e("apkDownload__", "Empty response body");
            }

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(),  e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void onDownloadComplete(){

        // The 100% broadcast goes out before verification, so listeners see completion even if the
        // file is deleted below.
        Download download = new Download();
        download.setProgress(100);
        sendIntent(download);

        File outputFile = new File(Environment.getExternalStorageDirectory()+"/Download/app-release.apk");

        if (outputFile.exists()){
            if (!isSignedLikeInstalledApp(outputFile)) {
                Log.e("apkVerification__", "Downloaded package does not match the installed application");
                outputFile.delete();
                return;
            }
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                showToastOnUIThread();
                Uri uri = FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), outputFile);
                Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                intent.setData(uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            } else {
                Uri uri = Uri.fromFile(outputFile);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri,"application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    /**
     * Returns false if the archive can't be parsed, carries no signatures or names another
     * package. Otherwise it compares the two signature arrays as sets, so their order doesn't
     * matter.
     */
    private boolean isSignedLikeInstalledApp(File apkFile) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null
                    && new HashSet<>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Any failure to broadcast is logged and swallowed, so progress reporting never stops the
     * download.
     */
    private void sendIntent(Download download){


        try {
            Intent intent = new Intent(MESSAGE_PROGRESS);
            intent.putExtra("download", download);
            LocalBroadcastManager.getInstance(AppUpgradeUtility.this).sendBroadcast(intent);

        }catch (Exception ex){
            ex.printStackTrace();
            Log.e("sendIntentException__ ",ex.getMessage());
        }

    }

    private void sendNotification(Download download) {

        sendIntent(download);
        // Notification id 0 matches the one posted in onHandleIntent, so each update replaces it,
        // showing text such as "Downloaded (3/12) MB".
        notificationBuilder.setProgress(100,download.getProgress(),false);
        notificationBuilder.setContentText(String.format("Downloaded (%d/%d) MB",download.getCurrentFileSize(),download.getTotalFileSize()));
        notificationManager.notify(0, notificationBuilder.build());
    }

    private void showToastOnUIThread(){

        // onDownloadComplete runs on the worker thread, so the toast is posted to the main looper.
        new Handler(getMainLooper()).post(new Runnable() {
            @Override public void run() {
                Toast.makeText(getApplicationContext(),"Download Complete. Tap to install",Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The builder must exist before initDownload, because sendNotification updates it during
        // the download.
        notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.copialogo)
                .setContentTitle("Ecat 3.1")
                .setContentText("Downloading Ecat Update")
                .setAutoCancel(true)
        ;

        notificationManager.notify(0, notificationBuilder.build());

        initDownload();

    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Cancel the persistent notification.
        notificationManager.cancel(0);
    }
}
