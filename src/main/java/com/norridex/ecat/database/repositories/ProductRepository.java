/*
 * Reads and writes the product table through ProductDao. Each method reaches the DAO by one of
 * three routes: a direct call on the caller's thread, a task on a single-thread executor that the
 * caller waits for, or an AsyncTask that returns at once. The route decides whether a method
 * blocks and whether its change is already visible when it returns. The AsyncTask classes at the
 * end carry the background insert, bulk replace and update-or-insert logic.
 */
package com.norridex.ecat.database.repositories;

import android.app.Application;
import android.os.AsyncTask;

import com.norridex.ecat.database.EcatDatabase;
import com.norridex.ecat.database.dao.ProductDao;
import com.norridex.ecat.database.entities.ProductModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ProductRepository {

    EcatDatabase database;
    private ProductDao mProductDao;

    private ExecutorService executorService;

    public ProductRepository(Application application) {
        database = EcatDatabase.getDatabase(application);
        mProductDao = database.productDao();
        executorService = Executors.newSingleThreadExecutor();
    }

    /**
     * insert single product model to db
     * @param product
     */
    public void insert (ProductModel product){
        // Runs on the calling thread, unlike insertList, which returns before anything is written.
        database.productDao().insert(product);
    }

    public void insertList(List<ProductModel> products) {
        // The background task deletes every product first and then inserts the list, so the list
        // replaces the whole table.
        new insertAsyncTaskList(mProductDao).execute(products);
    }

    public void deleteAll()  {

        database.productDao().deleteAll();

    }
    public void update(ProductModel product) {
        new updateAsyncTask(mProductDao).execute(product);
    }

    /**
     * Only looks the product up by ERP id, waiting on the executor. It returns null if nothing is
     * found or the lookup fails.
     */
    private ProductModel deleteProduct(int productId) {
        ProductModel product = getProductByErpID(productId);
        return product;
    }

    //Delete a product by its ERP id.
    public void deleteProductAsync(int product_id) {
        // The lookup blocks; only the delete moves to a background task, and none starts when no
        // product matches.
        final ProductModel product = deleteProduct(product_id);
        if (product != null) {
            new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... voids) {
                    database.productDao().deleteProduct(product);
                    return null;
                }
            }.execute();
        }
    }

    public List<ProductModel> getProducts(int categoryId, String searchQuery) {
        return database.productDao().getProducts(categoryId,searchQuery);
    }

    public List<ProductModel> getProductsByFavorite(boolean isfavorite) {

        return database.productDao().getProductsByFavorite(isfavorite);

    }
    public ProductModel getProductByErpID(int product_id) {

        Callable<ProductModel> get = new Callable<ProductModel>() {
            @Override
            public ProductModel call() {
                return database.productDao().getProductByErpID(product_id);
            }
        };
        Future<ProductModel> future = executorService.submit(get);
        try {
            // Blocks; any failure falls through to the null below.
            return future.get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return null;
    }

    public List<ProductModel> getProductsByCodeOrName(String query) {

        // The query is upper-cased before the DAO sees it, so a null query throws here.
        return database.productDao().getProductsByCodeOrName(query.toUpperCase());

    }

    public List<ProductModel> getPromotionalProducts(String query) {

        return database.productDao().getPromotionalProducts(query);

    }
    public List<ProductModel> getAllProducts() {

        // Stays an empty list only when get fails; otherwise it is replaced by the DAO's list.
        List<ProductModel> products = new ArrayList<>();

        Callable<List<ProductModel>> get = new Callable<List<ProductModel>>() {
            @Override
            public List<ProductModel> call() {
                return database.productDao().getAllProducts();
            }
        };

        Future<List<ProductModel>> future = executorService.submit(get);
        try {
            products = future.get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return products;
    }

    public List<ProductModel> getProductsByCategoryId(int categoryId) {

        return database.productDao().getProductsByCategoryId(categoryId);

    }

    public ProductModel getProductModelByErpID(int product_id) {
        // Same DAO query as getProductByErpID, but run directly on the calling thread without the
        // executor.
        return database.productDao().getProductByErpID(product_id);
    }

    public List<ProductModel> getProductsPriceList(double price){
        return database.productDao().getProductPriceList(price);
    }




    public List<ProductModel> getPromotionalProducts(){
        return database.productDao().getPromotionalProducts();
    }

    /**
     * Runs the update off the caller's thread and uses only params[0].
     */
    private static class updateAsyncTask extends AsyncTask<ProductModel, Void, Void> {

        private ProductDao mAsyncProductDao;

        updateAsyncTask(ProductDao taskDao) {
            mAsyncProductDao = taskDao;
        }

        @Override
        protected Void doInBackground(final ProductModel... params) {
            // The number of rows updatedated is checked below to decide whether to fall back to an
            // insert.
            int response = mAsyncProductDao.updateProduct(params[0]);
            ProductModel product = params[0];

            // nothing was updated: replace any row with the same ERP id
            if(response == 0){
                mAsyncProductDao.deleteByErpId(product.getErpId());
                mAsyncProductDao.insert(product);
            }
            return null;
        }
    }

    public static class insertAsyncTask extends AsyncTask<ProductModel, Void, Void> {

        private ProductDao mAsyncTaskDao;

        insertAsyncTask(ProductDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final ProductModel... params) {
            // Inserts only the first argument; any further ones are ignored.
            mAsyncTaskDao.insert(params[0]);
            return null;
        }
    }

    public static class insertAsyncTaskList extends AsyncTask<List<ProductModel>, Void, Void> {

        private ProductDao mAsyncProductDao;

        insertAsyncTaskList(ProductDao dao) {
            mAsyncProductDao = dao;
        }

        @Override
        protected Void doInBackground(final List<ProductModel>... params) {
            // The delete and the insert run in this order inside one background task.
            mAsyncProductDao.deleteAll();
            mAsyncProductDao.insertList(params[0]);
            return null;
        }
    }


}
