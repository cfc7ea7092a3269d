/*
 * Wraps the category table's DAO in a repository scoped to the Application. Reads by id go through
 * a single-thread executor and block for the result, while deletes and updates are queued on
 * AsyncTask and return immediately. Deleting takes two steps: deleteCategory looks the row up on
 * the calling thread, then deleteCategoryAsync removes that fetched object in the background, but
 * only if the lookup found something. Updates fall back to delete-then-insert when no row was
 * changed.
 */
package com.norridex.ecat.database.repositories;

import android.app.Application;
import android.os.AsyncTask;

import com.norridex.ecat.database.EcatDatabase;
import com.norridex.ecat.database.dao.CategoryDao;
import com.norridex.ecat.database.entities.CategoryModel;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class CategoryRepository {
    EcatDatabase database;
    private ExecutorService executorService;
    private CategoryDao mCategoryDao;

    public CategoryRepository(Application application) {
        database = EcatDatabase.getDatabase(application);
        mCategoryDao = database.categoryDao();
        executorService = Executors.newSingleThreadExecutor();
    }



    public void deleteAll() {
        database.categoryDao().deleteAll();
    }


    /**
     * Only reads: returns the stored category for this id and removes nothing.
     */
    public CategoryModel deleteCategory(int categoryId) {
        return database.categoryDao().getCategoryByCategoryId(categoryId);
    }

    public void deleteCategoryAsync(int categoryId) {
        final CategoryModel category = deleteCategory(categoryId);
        // A null lookup means there is nothing to delete, so no background task is started.
        if (category != null) {
            AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    database.categoryDao().deleteCategory(category);
                    return null;
                }
            };
            asyncTask.execute();
        }
    }

    public List<CategoryModel> getAllCAtegories() {
        return mCategoryDao.getAllCategories();
    }

    public List<CategoryModel> getCategoriesByParentId(int parentCategoryId) {
        return database.categoryDao().getCategoriesByParentId(parentCategoryId);
    }

    /**
     * Blocks the caller until the executor thread returns; an exception or an interrupt yields
     * null.
     */
    public CategoryModel getCategoryByCategoryId(int categoryId) {
        Callable<CategoryModel> callable = new Callable<CategoryModel>() {
            @Override
            public CategoryModel call() {
                return database.categoryDao().getCategoryByCategoryId(categoryId);
            }
        };

        Future<CategoryModel> future = executorService.submit(callable);
        try {
            return future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<CategoryModel> getSubCategoriesByParentId(int parentCategoryId) {
        return database.categoryDao().getSubCategoriesByParentId(parentCategoryId);
    }

    /**
     * Runs on the caller's thread and returns the DAO's insert result.
     */
    public long insert(CategoryModel categoryModel) {
        return mCategoryDao.insert(categoryModel);
    }

    public void update(CategoryModel category) {
        new updateAsyncTask(mCategoryDao).execute(category);
    }


    private static class updateAsyncTask extends AsyncTask<CategoryModel, Void, Void> {

        private CategoryDao mAsyncCategoryDao;

        updateAsyncTask(CategoryDao categoryDao) {
            mAsyncCategoryDao = categoryDao;
        }

        @Override
        protected Void doInBackground(final CategoryModel... params) {
            int rowsUpdated = mAsyncCategoryDao.updateTask(params[0]);
            CategoryModel model = params[0];
            // Zero rows updated means no stored row matched the model. Removing any row with the
            // same category id and then inserting the model turns the call into an upsert. For
            // example, a category 12 that is not yet stored ends up inserted.
            if (rowsUpdated == 0) {
                mAsyncCategoryDao.deleteByCategoryId(model.getCategoryId());
                mAsyncCategoryDao.insert(model);
            }
            return null;
        }
    }

    public static class insertAsyncTask extends AsyncTask<CategoryModel, Void, Void> {

        private CategoryDao mAsyncCategoryDao;

        public insertAsyncTask(CategoryDao categoryDao) {
            mAsyncCategoryDao = categoryDao;
        }

        @Override
        protected Void doInBackground(final CategoryModel... params) {
            mAsyncCategoryDao.insert(params[0]);
            return null;
        }
    }
}
