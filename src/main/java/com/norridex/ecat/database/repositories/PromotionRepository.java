/*
 * Reads and writes the promotion table through PromotionDao. Methods reach the DAO by one of three
 * routes: directly on the caller's thread, through a single-thread executor that the caller blocks
 * on, or through an AsyncTask that returns at once. Promotions are looked up by id, by ERP id or
 * by product id, and deletes first fetch the model and then pass it to the DAO.
 */
package com.norridex.ecat.database.repositories;

import android.app.Application;
import android.os.AsyncTask;

import com.norridex.ecat.database.EcatDatabase;
import com.norridex.ecat.database.dao.PromotionDao;
import com.norridex.ecat.database.entities.PromotionModel;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class PromotionRepository {
    EcatDatabase database;
    private PromotionDao mPromotionDao;

    private ExecutorService executorService;

    public PromotionRepository(Application application) {
        database = EcatDatabase.getDatabase(application);
        mPromotionDao = database.promotionDao();
        executorService = Executors.newSingleThreadExecutor();

    }

    public void deleteAll(){
        // Runs on the calling thread.
        mPromotionDao.deleteAll();
    }

    //delete promotion
    public void deletePromotion(int promotionId) {
        // The lookup by id and the delete both run on the calling thread.
        PromotionModel promotion = getPromotionById(promotionId);
        database.promotionDao().deletePromotion(promotion);

    }

    public void insert (PromotionModel promotion) {
        // Blocks until the insert has run, so the row exists when the method returns. The returned
        // row id is discarded, and failures are only printed.
        Callable<Long> insert = new Callable<Long>() {
            @Override
            public Long call() {
                return mPromotionDao.insert(promotion);
            }
        };
        Future<Long> future = executorService.submit(insert);
        try {
            future.get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    //Delete a Promotion by promotion_id.
    public void deletePromotionAsync(int promotion_id) {
        // The lookup runs on the calling thread. Only the delete moves to a background task, and
        // nothing happens when no promotion has this id.
        final PromotionModel promotion = getPromotionById(promotion_id);
        if (promotion != null) {
            new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... voids) {
                    database.promotionDao().deletePromotion(promotion);

                    return null;
                }
            }.execute();
        }
    }


    public List<PromotionModel> getPromotions() {

         return database.promotionDao().getPromotions();

    }

    public List<PromotionModel> getPromotionByCodeOrName(String query) {

        // The query is upper-cased before it reaches the DAO.
        return database.promotionDao().getPromoByCodeOrName(query.toUpperCase());

    }


    public PromotionModel getPromotionByErpId(int promotion_id) {
        // Looks up by ERP id on the executor and blocks for the result; null on failure.
        Callable<PromotionModel> get = new Callable<PromotionModel>() {
            @Override
            public PromotionModel call() {
                return database.promotionDao().getPromotionByErpId(promotion_id);
            }
        };
        Future<PromotionModel> future = executorService.submit(get);
        try {
            return future.get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return null;
    }

    public PromotionModel getPromotionById(int promotion_id){
        // Queries by id, not ERP id, directly on the calling thread.
        return database.promotionDao().getPromotionById(promotion_id);
    }

    public PromotionModel getPromotionByProductId(int product_id){

        return database.promotionDao().getPromotionByProductId(product_id);
    }

    public static class insertAsyncTask extends AsyncTask<PromotionModel, Void, Void> {

        private PromotionDao mAsyncPromotionDao;

        public insertAsyncTask(PromotionDao taskDao) {
            mAsyncPromotionDao = taskDao;
        }

        @Override
        protected Void doInBackground(final PromotionModel... params) {
            // Inserts only params[0].
            mAsyncPromotionDao.insert(params[0]);
            return null;
        }
    }

    public void update(PromotionModel promotion) {
        // Returns at once; the update runs later in an AsyncTask with no insert fallback when no
        // row matches.
        new updateAsyncTask(mPromotionDao).execute(promotion);
    }


    private static class updateAsyncTask extends AsyncTask<PromotionModel, Void, Void> {
        private PromotionDao mAsyncPromotionDao;

        updateAsyncTask(PromotionDao taskDao) {
            mAsyncPromotionDao = taskDao;
        }

        @Override
        protected Void doInBackground(final PromotionModel... params) {

            mAsyncPromotionDao.updatePromotion(params[0]);
            return null;
        }

    }
}
