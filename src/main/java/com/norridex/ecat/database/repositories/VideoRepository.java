/*
 * Gives the rest of the app access to stored video rows through the video DAO of the shared
 * EcatDatabase. Some reads call the DAO directly on the caller's thread. getAllVideos,
 * getVideoByCategoryId and getVideoByProductId instead submit their query to one private
 * single-thread executor and block until it returns. The two async deletes first look the row up
 * and then hand the delete to a background task. update goes through a task that falls back to
 * delete-then-insert when no row was changed.
 */
package com.norridex.ecat.database.repositories;

import android.app.Application;
import android.os.AsyncTask;

import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import com.norridex.ecat.database.EcatDatabase;
import com.norridex.ecat.database.dao.VideoDao;
import com.norridex.ecat.database.entities.VideoModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class VideoRepository {

    /**
     * Fetched once in the constructor. Most methods ask it for a fresh videoDao() on each call,
     * while insert and update use the cached mVideoDao instead.
     */
    EcatDatabase database;
    private VideoDao mVideoDao;
    /**
     * Has one worker thread, so the queries submitted here run strictly one after another in
     * submission order. Each caller still waits on its Future, so the calling thread stays blocked
     * for the length of its query.
     */
    private ExecutorService executorService;
    private Application application;

    public VideoRepository(Application application) {

        this.application = application;
        database = EcatDatabase.getDatabase(application);
        mVideoDao = database.videoDao();
        executorService = Executors.newSingleThreadExecutor();
    }

    public void deleteAll() {

        database.videoDao().deleteAll();
    }

    /**
     * Only reads: it fetches the row with getVideoById on the calling thread, and deleteVideoAsync
     * uses the result as the row to remove.
     */
    public VideoModel deleteVideo(int categoryId) {

        return  database.videoDao().getVideoById(categoryId);
    }

    public void deleteVideoAsync(int categoryId){

        final VideoModel video = deleteVideo(categoryId);

        // A null lookup means there is no matching row, so nothing is deleted.
        if(video!=null){

            AsyncTaskLoader<Void> asyncTask = new AsyncTaskLoader<Void>(application) {
                @Nullable
                @Override
                public Void loadInBackground() {

                    database.videoDao().deleteVideo(video);
                    return null;
                }
            };

            asyncTask.loadInBackground();


        }
    }

    /**
     * The lookup blocks on the executor, but the delete itself is queued as an AsyncTask, so the
     * method can return before the row is gone. A null lookup, from no match or a failed query,
     * skips the delete.
     */
    public void deleteVideoByCategoryIdAsync(int categoryId){

        final VideoModel video = getVideoByCategoryId(categoryId);

        if(video!=null){

            AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {

                    database.videoDao().deleteVideo(video);
                    return null;
                }
            };

            asyncTask.execute();


        }
    }



    public List<VideoModel> getAllVideos() {

        // This stays the returned value when the query throws or the wait is interrupted, so those
        // failures yield an empty list rather than null.
        List<VideoModel> allVideos = new ArrayList<>();

        Callable<List<VideoModel>> callable = new Callable<List<VideoModel>>() {
            @Override
            public List<VideoModel> call() {
                List<VideoModel> listCategory = database.videoDao().getAllVideos();
                return listCategory;
            }
        };
        Future<List<VideoModel>> future = executorService.submit(callable);
        try {

            allVideos =   future.get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return allVideos;
    }

    public List<VideoModel> getCategoryVideosToDownload(boolean isDownloadEnalibale){

        return database.videoDao().getCategoryVideosToDownload(isDownloadEnalibale);
    }

    /**
     * Returns null both when no row matches and when the query fails or the wait is interrupted,
     * so a caller cannot tell the two cases apart.
     */
    public VideoModel getVideoByCategoryId(final int categoryId) {

        Callable<VideoModel> callable = new Callable<VideoModel>() {
            @Override
            public VideoModel call() {
                VideoModel videoModel =  database.videoDao().getVideoByCategoryId(categoryId);
                return videoModel;
            }
        };
        Future<VideoModel> future = executorService.submit(callable);
        try {
            VideoModel videoModel =   future.get();
            return videoModel;
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    public VideoModel getVideoByProductId(final int productId) {

        Callable<VideoModel> callable = new Callable<VideoModel>() {
            @Override
            public VideoModel call() {
                VideoModel videoModel =  database.videoDao().getVideoByProductId(productId);
                return videoModel;
            }
        };
        Future<VideoModel> future = executorService.submit(callable);


        try {
            VideoModel videoModel =   future.get();
            return videoModel;

        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }


    public VideoModel getVideoByVideoId(int videoId) {

        return  database.videoDao().getVideoByVideoId(videoId);
    }

    /**
     * Runs the same DAO query as getVideoByProductId, but directly on the caller's thread, with no
     * executor and no exception handling.
     */
    public VideoModel getVideoModelByProductId(int productId) {

        return  database.videoDao().getVideoByProductId(productId);
    }

    public List<VideoModel> getVidoesByType(String mediaType) {

        return  database.videoDao().getVidoesByType(mediaType);
    }

    public void insert(final VideoModel videoModel) {

        mVideoDao.insert(videoModel);
    }

    /**
     * Queues the update on a background task and returns at once, so the fallback insert in
     * updateAsyncTask happens later.
     */
    public void update(final VideoModel videoModel) {

        new updateAsyncTask(mVideoDao).execute(videoModel);
    }


    private static class insertAsyncTask extends AsyncTask<VideoModel, Void, Void> {

        private VideoDao mAsyncVideoDao;

        insertAsyncTask(VideoDao dao) {
            mAsyncVideoDao = dao;
        }

        @Override
        protected Void doInBackground(final VideoModel... params) {
            mAsyncVideoDao.insert(params[0]);
            return null;
        }
    }

    private static class updateAsyncTask extends AsyncTask<VideoModel, Void, Void> {

        private VideoDao mAsyncVideoDao;

        updateAsyncTask(VideoDao videoDao) {
            mAsyncVideoDao = videoDao;
        }

        @Override
        protected Void doInBackground(final VideoModel... params) {

            // Only params[0] is used. updateVideo returns the number of rows it matched: for
            // example, 1 for a stored video ends the task, while 0 leads to the branch below.
            int rowsEffected = mAsyncVideoDao.updateVideo(params[0]);
            VideoModel videoModel =  params[0];

            // Nothing updated: replace any row with this video id by a fresh insert
            if(rowsEffected==0){

                mAsyncVideoDao.deleteByVideoId(videoModel.getVideoId());
                mAsyncVideoDao.insert(videoModel);
            }
            return null;
        }
    }

}
