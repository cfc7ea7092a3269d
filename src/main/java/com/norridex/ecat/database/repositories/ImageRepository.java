/*
 * Wraps the image table's DAO for callers that hold an Application. The full listing, the lookups
 * by category, product or title, and insert all run on a private single-thread executor while the
 * caller waits on the Future. They therefore execute one at a time and turn any failure into null
 * or 0. The remaining queries call the DAO directly on the caller's thread. update is queued on an
 * AsyncTask that falls back to delete-then-insert when nothing was updated.
 */
package com.norridex.ecat.database.repositories;

import android.app.Application;
import android.os.AsyncTask;

import com.norridex.ecat.database.EcatDatabase;
import com.norridex.ecat.database.dao.ImageDao;
import com.norridex.ecat.database.entities.ImageModel;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ImageRepository {
    EcatDatabase database;
    private ImageDao mImageDao;
    /**
     * Created per repository instance; each blocking lookup here is serialized through this one
     * thread.
     */
    private ExecutorService executorService;

    public ImageRepository(Application application) {
        database = EcatDatabase.getDatabase(application);
        mImageDao = database.imageDao();
        executorService = Executors.newSingleThreadExecutor();
    }

    /**
     * Only fetches the image with this id; nothing is removed here.
     */
    public ImageModel deleteImage(int id) {
        return database.imageDao().getImageById(id);
    }

    public List<ImageModel> getAll() {
        Callable<List<ImageModel>> callable = new Callable<List<ImageModel>>() {
            @Override
            public List<ImageModel> call() {
                return database.imageDao().getAll();
            }
        };

        // get() blocks until the list is read; on an exception or interrupt the caller receives
        // null, not an empty list.
        Future<List<ImageModel>> future = executorService.submit(callable);
        try {
            return future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<ImageModel> getCategoryImagesToDownload(boolean downloaded) {
        return database.imageDao().getCategoryImagesToDownload(downloaded);
    }

    public ImageModel getImageByCategoryId(int categoryId) {
        Callable<ImageModel> callable = new Callable<ImageModel>() {
            @Override
            public ImageModel call() {
                return database.imageDao().getImageByCategoryId(categoryId);
            }
        };

        Future<ImageModel> future = executorService.submit(callable);
        try {
            return future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            return null;
        }
    }

    public ImageModel getImageById(int id) {
        return database.imageDao().getImageById(id);
    }

    public ImageModel getImageByProductId(int productId) {
        Callable<ImageModel> callable = new Callable<ImageModel>() {
            @Override
            public ImageModel call() {
                database.imageDao().getAll();
                return database.imageDao().getImageByProductId(productId);
            }
        };

        Future<ImageModel> future = executorService.submit(callable);
        try {
            return future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            return null;
        }
    }

    public ImageModel getImageByTitle(String title) {
        Callable<ImageModel> callable = new Callable<ImageModel>() {
            @Override
            public ImageModel call() {
                // Upper-cases the title with the default locale before querying, so 'logo' and
                // 'LOGO' send the same value. A null title throws inside the callable, and the
                // caller gets null back.
                return database.imageDao().getImageByTitle(title.toUpperCase());
            }
        };

        Future<ImageModel> future = executorService.submit(callable);
        try {
            return future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the same DAO query as getImageByProductId but runs it directly on the caller's thread,
     * without the executor or the null-on-error handling.
     */
    public ImageModel getImageModelByProductId(int productId) {
        return database.imageDao().getImageByProductId(productId);
    }

    public List<ImageModel> getImagesByDownloadStatus(boolean downloaded) {
        return database.imageDao().getImagesByDownloadStatus(downloaded);
    }

    public List<ImageModel> getImagesByType(String type) {
        return database.imageDao().getImagesByType(type);
    }

    public List<ImageModel> getImagesToDownloadByType(boolean downloaded, String type) {
        return database.imageDao().getImagesToDownloadByType(downloaded, type);
    }

    public List<ImageModel> getProductImagesToDownload(boolean downloaded) {
        return database.imageDao().getProductImagesToDownload(downloaded);
    }

    /**
     * Returns the DAO's insert result through the executor, or 0 when the insert throws or the
     * wait is interrupted.
     */
    public long insert(ImageModel model) {
        Callable<Long> callable = new Callable<Long>() {
            @Override
            public Long call() {
                return mImageDao.insert(model);
            }
        };

        Future<Long> future = executorService.submit(callable);
        try {
            return future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void update(ImageModel imageModel) {
        new updateAsyncTask(mImageDao).execute(imageModel);
    }


    private static class updateAsyncTask extends AsyncTask<ImageModel, Void, Void> {

        private ImageDao mAsyncImageDao;

        updateAsyncTask(ImageDao imageDao) {
            mAsyncImageDao = imageDao;
        }

        @Override
        protected Void doInBackground(final ImageModel... params) {
            int rowsUpdated = mAsyncImageDao.updateImage(params[0]);
            ImageModel model = params[0];
            // An update count of 0 means no row had this model's id, so deleting by that id and
            // then inserting stores the model anyway. For example, an image with id 7 that is
            // missing from the table gets inserted as a new row.
            if (rowsUpdated == 0) {
                mAsyncImageDao.deleteImageById(model.getId());
                mAsyncImageDao.insert(model);
            }
            return null;
        }
    }

    /**
     * Inserts one image on a background thread and returns no result, unlike insert, which waits
     * for it.
     */
    public static class insertAsyncTask extends AsyncTask<ImageModel, Void, Void> {

        private ImageDao mAsyncImageDao;

        public insertAsyncTask(ImageDao imageDao) {
            mAsyncImageDao = imageDao;
        }

        @Override
        protected Void doInBackground(final ImageModel... params) {
            mAsyncImageDao.insert(params[0]);
            return null;
        }
    }
}
