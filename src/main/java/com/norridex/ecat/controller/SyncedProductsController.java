/*
 * Pulls a catalogue sync response from the remote API, writes its categories, products, media,
 * prices and promotions into the local database through the repositories, and then enqueues a
 * background work request. syncEverything runs the API call on an IO thread and receives the
 * response on the main thread, where onSuccess runs a fixed sequence of save steps. Each step
 * wraps its database work in a Callable, submits it to the one shared single-thread executor and
 * blocks on Future.get, so the steps finish one at a time in call order. Categories are stored
 * before their videos and pictures, and products before theirs, because those later steps look up
 * the stored row and skip any entry that is not found.
 */
package com.norridex.ecat.controller;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.norridex.ecat.database.EcatDatabase;
import com.norridex.ecat.database.dao.ProductDao;
import com.norridex.ecat.database.entities.CategoryModel;
import com.norridex.ecat.database.entities.ImageModel;
import com.norridex.ecat.database.entities.ProductModel;
import com.norridex.ecat.database.entities.PromotionModel;
import com.norridex.ecat.database.entities.VideoModel;
import com.norridex.ecat.database.repositories.AgentRepository;
import com.norridex.ecat.database.repositories.CategoryRepository;
import com.norridex.ecat.database.repositories.ImageRepository;
import com.norridex.ecat.database.repositories.ProductRepository;
import com.norridex.ecat.database.repositories.PromotionRepository;
import com.norridex.ecat.database.repositories.VideoRepository;
import com.norridex.ecat.network.response.SyncProductsResponse;
import com.norridex.ecat.network.service.MyAPI;
import com.norridex.ecat.network.service.RxRetrofitApiService;
import com.norridex.ecat.structures.CategoryStructure;
import com.norridex.ecat.structures.PriceListStructure;
import com.norridex.ecat.structures.ProductStructure;
import com.norridex.ecat.structures.PromotionStructure;
import com.norridex.ecat.util.ConnectivityReceiver;
import com.norridex.ecat.workers.SyncEverything;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Holds the sync request parameters, the repositories and the executor that every save step
 * shares; connectivity changes arrive through ConnectivityReceiver's listener interface.
 */
public class SyncedProductsController implements ConnectivityReceiver.ConnectivityReceiverListener {

  private MyAPI myAPI;
  private Application application;
  private CategoryRepository categoryRepository = null;
  private ProductRepository productRepository = null;
  private VideoRepository videoRepository = null;
  private ImageRepository imageRepository = null;
  private PromotionRepository promotionRepository = null;
  private AgentRepository agentRepository = null;
  private CompositeDisposable disposable;
  private String baseUrl = "";
  /**
   * These four values are passed, in this order, to syncProducts together with the login token.
   */
  private String loginToken = "";
  private String syncDate = "";
  private String userType = "";
  private String erpId = "";
  private SyncProductsResponse syncProductsResponse;
  private ProductDao productDao;
  private WorkManager workManager;
  private OneTimeWorkRequest workRequest;
  /**
   * A single worker thread runs submitted tasks one after another in submission order; together
   * with the blocking get in each step, no two database steps overlap.
   */
  private ExecutorService executorService = Executors.newSingleThreadExecutor();

  /**
   * The API client and the repositories are built here, before any caller can reach
   * syncEverything, which needs myAPI and all the repositories to be set.
   */
  public SyncedProductsController(Application application) {
    this.application = application;
    productDao = EcatDatabase.getDatabase(application).productDao();
    disposable = new CompositeDisposable();

    initRetrofitService();
    initRepos();
  }

  /**
   * Calls deleteCategoryAsync for every id in the response's inactive list and then waits for the
   * loop to finish; an empty array deletes nothing, while a null array makes the loop throw, which
   * surfaces below as an ExecutionException.
   */
  private void deleteInactiveCategories(SyncProductsResponse syncProductsResponse) {

    int[] inactiveIds = syncProductsResponse.getInactiveCategoriesID();


    final Callable<Integer> deleteAllTask = new Callable<Integer>() {
      @Override
      public Integer call() {
        for (int inactiveCategoryID:
            inactiveIds) {
          categoryRepository.deleteCategoryAsync(inactiveCategoryID);
        }
        return 1;
      }
    };
    Future<Integer> answers = executorService.submit(deleteAllTask);

    try {
      // get blocks until the task has run; a task failure arrives wrapped in ExecutionException,
      // is printed, and the method returns normally, so the next sync step still runs.
      answers.get();
    } catch (ExecutionException | InterruptedException e) {
      e.printStackTrace();
      // Restores the thread's interrupt flag, which catching InterruptedException clears, so code
      // further up can still see it.
      if (e instanceof InterruptedException) Thread.currentThread().interrupt();
    }
  }

  /**
   * Same pattern as deleteInactiveCategories, but for product ids through deleteProductAsync; the
   * task's return value of 1 is ignored by the caller.
   */
  private void deleteInactiveProducts(SyncProductsResponse syncProductsResponse) {
    int[] inactiveProductIds = syncProductsResponse.getInactiveProductsID();

    final Callable<Integer> deleteAllTask = new Callable<Integer>() {
      @Override
      public Integer call() {
        for (int inactiveProductID:
            inactiveProductIds) {
          productRepository.deleteProductAsync(inactiveProductID);
        }
        return 1;
      }
    };
    Future<Integer> answers = executorService.submit(deleteAllTask);

    try {
      answers.get();
    } catch (ExecutionException | InterruptedException e) {
      e.printStackTrace();
      if (e instanceof InterruptedException) Thread.currentThread().interrupt();
    }
  }

  /**
   * Builds a one-time request for the SyncEverything worker, enqueues it with WorkManager and
   * watches that request's state; the application is cast to LifecycleOwner so it can scope the
   * LiveData observer.
   */
  private void initDownload() {
    workManager = WorkManager.getInstance(application);
    workRequest = new OneTimeWorkRequest.Builder(SyncEverything.class)
        .build();
    workManager.enqueue(workRequest);
    // Looking the LiveData up by the request's id follows only this request's WorkInfo updates.
    workManager.getWorkInfoByIdLiveData(workRequest.getId())
        .observe((LifecycleOwner) application, new Observer<WorkInfo>() {
          @Override
          public void onChanged(WorkInfo workInfo) {

            switch(workInfo.getState()) {
              case BLOCKED:
                break;
              case CANCELLED:
                break;
              case ENQUEUED:
                break;
              case FAILED:
                break;
              case RUNNING:
                break;
              case SUCCEEDED:
                break;
            }
          }
        });
  }

  private void initRepos() {
    categoryRepository = new CategoryRepository(application);
    videoRepository = new VideoRepository(application);
    imageRepository = new ImageRepository(application);
    productRepository = new ProductRepository(application);
    promotionRepository = new PromotionRepository(application);
    agentRepository = new AgentRepository(application);
  }

  /**
   * Creates the Retrofit-backed MyAPI client for the base URL; the constructor calls this before
   * initRepos so myAPI is set before any sync.
   */
  private void initRetrofitService() {
    baseUrl = "https://catalog.example/";
    myAPI = RxRetrofitApiService.createService(
        MyAPI.class, 120, true, baseUrl, "", application.getApplicationContext());
  }

  /**
   * Upserts each category by category id: if no stored row has that id the response's model is
   * inserted, otherwise update is called with it. With response ids 5 and 9 and only 5 stored, 5
   * is updated and 9 inserted; a null list writes nothing.
   */
  private void saveCategories(SyncProductsResponse data) {
    List<CategoryStructure> categories = data.getCategories();

    final Callable<Long> saveCategoriesTask = new Callable<Long>() {
      @Override
      public Long call() {
        if (categories != null) {
          for (CategoryStructure categoryStructure : categories) {
            CategoryModel categoryModel = categoryStructure.getCategoryModel();

            if (categoryRepository.getCategoryByCategoryId(categoryModel.getCategoryId()) == null) {
              categoryRepository.insert(categoryModel);
            } else {
              categoryRepository.update(categoryModel);
            }
          }
        }

        // The Callable's value is not read; get is used only to wait for completion.
        return null;
      }
    };

    Future<Long> answer = executorService.submit(saveCategoriesTask);
    try {
      answer.get();
    } catch (ExecutionException | InterruptedException e) {
      e.printStackTrace();
      if (e instanceof InterruptedException) Thread.currentThread().interrupt();
    }
  }

  /**
   * Writes one video row per stored category that the response gives a video URL; categories
   * saveCategories did not store are skipped because the lookup returns null.
   */
  private void saveCategoriesVideos(SyncProductsResponse data) {
    List<CategoryStructure> categories = data.getCategories();

    final Callable<Long> saveCategoriesVideoTask = new Callable<Long>() {
      @Override
      public Long call() {
        if (categories != null) {
          for (CategoryStructure categoryStructure: categories) {
            CategoryModel categoryModel = categoryRepository.getCategoryByCategoryId(categoryStructure.getCategoryModel().getCategoryId());

            // A video row is created only when the response carries a URL and the video status flag
            // is set; a stored one is switched off when the flag is not.
            if (categoryModel != null && categoryStructure.getVideo() != null
                && categoryStructure.getVideo().getUrl() != null
            ) {
              VideoModel videoModel = videoRepository.getVideoByCategoryId(categoryModel.getCategoryId());

              // A new row is typed "category_video", has no product id and starts with downloaded
              // false and active true.
              if (videoModel == null && categoryStructure.isVideoStatus()) {
                VideoModel newVideo = new VideoModel();
                newVideo.setUrl(categoryStructure.getVideo().getUrl());
                newVideo.setType("category_video");
                newVideo.setProductId(null);
                newVideo.setCategoryId(categoryModel.getCategoryId());
                newVideo.setDownloaded(false);
                newVideo.setActive(true);
                videoRepository.insert(newVideo);
              } else if (videoModel != null) {
                // Check if resource has been updated
                if (!categoryStructure.getVideo().getUrl().equals(videoModel.getUrl())
                    && categoryStructure.isVideoStatus()
                ) {
                  videoModel.setUrl(categoryStructure.getVideo().getUrl());
                  videoModel.setDownloaded(false);
                  videoModel.setActive(true);
                }

                // Runs after the URL check, so a cleared status always ends inactive. Trace:
                // stored URL A, response URL B with status set gives URL B, downloaded false,
                // active true; the same response with status cleared keeps URL A and sets active
                // false.
                if (!categoryStructure.isVideoStatus()) videoModel.setActive(false);

                // The row is written back even when nothing in it changed.
                videoRepository.update(videoModel);
              }
            }
          }
        }
        return null;
      }
    };

    Future<Long> answer = executorService.submit(saveCategoriesVideoTask);
    try {
      answer.get();
    } catch (ExecutionException | InterruptedException e) {
      e.printStackTrace();
      if (e instanceof InterruptedException) Thread.currentThread().interrupt();
    }
  }

  /**
   * Same shape as saveCategoriesVideos but with no status flag: an image row is inserted whenever
   * a stored category has an image URL and no image yet, and this method never deactivates one.
   */
  private void saveCategoryPictures(SyncProductsResponse data) {
    List<CategoryStructure> categories = data.getCategories();

    final Callable<Long> saveCategoriesImageTask = new Callable<Long>() {
      @Override
      public Long call() {
        if (categories != null) {
          for (CategoryStructure categoryStructure: categories) {
            CategoryModel categoryModel = categoryRepository
                .getCategoryByCategoryId(categoryStructure.getCategoryModel().getCategoryId());

            if (categoryModel != null && categoryStructure.getImage() != null
                && categoryStructure.getImage().getUrl() != null
            ) {

              ImageModel imageModel = imageRepository.getImageByCategoryId(categoryModel.getCategoryId());

              if (imageModel == null) {
                ImageModel newImage = new ImageModel();
                newImage.setUrl(categoryStructure.getImage().getUrl());
                newImage.setCategoryId(categoryModel.getCategoryId());
                newImage.setDownloaded(false);
                newImage.setActive(true);
                imageRepository.insert(newImage);

              } else {
                // A changed URL resets downloaded to false and active to true; an unchanged URL
                // leaves the row's fields as stored.
                if (!categoryStructure.getImage().getUrl().equals(imageModel.getUrl())) {
                  imageModel.setUrl(categoryStructure.getImage().getUrl());
                  imageModel.setDownloaded(false);
                  imageModel.setActive(true);
                }
                imageRepository.update(imageModel);
              }
            }
          }
        }
        return null;
      }
    };
    Future<Long> answer = executorService.submit(saveCategoriesImageTask);

    try {
      answer.get();
    } catch (ExecutionException | InterruptedException e) {
      e.printStackTrace();
      if (e instanceof InterruptedException) Thread.currentThread().interrupt();
    }
  }

  /**
   * Writes product images keyed by the product's ERP id, only for products whose category is
   * stored and whose ERP id, taken from the structure's getId, is already in the product table, so
   * it depends on saveProducts having run first.
   */
  private void saveProductPictures(SyncProductsResponse data) {
    List<ProductStructure> productStructures = data.getProducts();

    final Callable<List<ProductModel>> saveProductPictureTask = new Callable<List<ProductModel>>() {
      @Override
      public List<ProductModel> call() {
        if (productStructures != null) {
          for (ProductStructure productStructure: productStructures) {
            CategoryModel categoryModel = categoryRepository
                .getCategoryByCategoryId(productStructure.getCategoryId());

            if (categoryModel != null) {
              ProductModel productModel = productRepository
                  .getProductByErpID(productStructure.getId());

              if (productModel != null
                  && productStructure.getImage() != null
                  && productStructure.getImage().getUrl() != null
              ) {
                ImageModel imageModel = imageRepository
                    .getImageByProductId(productModel.getErpId());

                if (imageModel == null) {
                  ImageModel newImage = new ImageModel();
                  newImage.setUrl(productStructure.getImage().getUrl());
                  newImage.setProductId(productModel.getErpId());
                  newImage.setDownloaded(false);
                  newImage.setActive(true);

                  imageRepository.insert(newImage);
                } else {
                  if (!productStructure.getImage().getUrl().equals(imageModel.getUrl())) {
                    imageModel.setUrl(productStructure.getImage().getUrl());
                    imageModel.setDownloaded(false);
                    imageModel.setActive(true);
                  }
                  imageRepository.update(imageModel);
                }
              }
            }
          }
        }
        // The full product list is returned through the Future, but the caller discards it.
        return productRepository.getAllProducts();
      }
    };

    Future<List<ProductModel>> answer = executorService.submit(saveProductPictureTask);

    try {
      answer.get();
    } catch (ExecutionException | InterruptedException e) {
      e.printStackTrace();
      if (e instanceof InterruptedException) Thread.currentThread().interrupt();
    }
  }

  /**
   * Mirrors saveCategoriesVideos for products; unlike the picture and product steps there is no
   * category check, and the stored product is looked up by the ERP id of the structure's own
   * ProductModel.
   */
  private void saveProductVideos(SyncProductsResponse data) {
    List<ProductStructure> productStructures = data.getProducts();

    final Callable<Integer> saveProductVideosTask = new Callable<Integer>() {
      @Override
      public Integer call() {
        if (productStructures != null) {
          for (ProductStructure productStructure:
              productStructures) {

            ProductModel productModel = productRepository
                .getProductByErpID(productStructure.getProductModel().getErpId());

            if (productModel != null
                && productStructure.getVideo() != null
                && productStructure.getVideo().getUrl() != null
            ) {
              VideoModel videoModel = videoRepository
                  .getVideoByProductId(productModel.getErpId());
              // A new row is typed "product_video", carries the product's ERP id and no category
              // id, and starts not downloaded and active.
              if (videoModel == null && productStructure.isVideoStatus()) {
                VideoModel newVideo = new VideoModel();
                newVideo.setUrl(productStructure.getVideo().getUrl());
                newVideo.setType("product_video");
                newVideo.setProductId(productModel.getErpId());
                newVideo.setCategoryId(null);
                newVideo.setDownloaded(false);
                newVideo.setActive(true);
                videoRepository.insert(newVideo);
              } else if (videoModel != null) {
                // Check if resource has been updated
                if (!productStructure.getVideo().getUrl().equals(videoModel.getUrl())
                    && productStructure.isVideoStatus()
                ) {
                  videoModel.setUrl(productStructure.getVideo().getUrl());
                  videoModel.setDownloaded(false);
                  videoModel.setActive(true);
                }

                // A cleared status deactivates the row whether or not its URL changed in the check
                // above.
                if (!productStructure.isVideoStatus()) videoModel.setActive(false);

                videoRepository.update(videoModel);
              }
            }
          }
        }
        return 1;
      }
    };
    Future<Integer> answer = executorService.submit(saveProductVideosTask);

    try {
      answer.get();
    } catch (ExecutionException | InterruptedException e) {
      e.printStackTrace();
      if (e instanceof InterruptedException) Thread.currentThread().interrupt();
    }
  }

  /**
   * Upserts products whose category is already stored, matching on the structure's getId as ERP
   * id; products in unknown categories are skipped entirely, so categories must be saved first.
   */
  private void saveProducts(SyncProductsResponse data) {
    List<ProductStructure> productStructures = data.getProducts();

    final Callable<List<ProductModel>> saveProductsTask = new Callable<List<ProductModel>>() {
      @Override
      public List<ProductModel> call() {
        if (productStructures != null) {
          for (ProductStructure productStructure: productStructures) {
            CategoryModel categoryModel = categoryRepository.getCategoryByCategoryId(productStructure.getCategoryId());
            if (categoryModel != null) {
              ProductModel productModel = productRepository.getProductByErpID(productStructure.getId());
              if (productModel == null) {
                ProductModel newProduct = productStructure.getProductModel();
                productRepository.insert(newProduct);
              } else {
                // update is given the response's model, not the stored row, so the written fields
                // come from the response.
                productRepository.update(productStructure.getProductModel());
              }
            }
          }
        }
        return productRepository.getAllProducts();
      }
    };
    Future<List<ProductModel>> answer = executorService.submit(saveProductsTask);

    try {
      answer.get();
    } catch (ExecutionException | InterruptedException e) {
      e.printStackTrace();
      if (e instanceof InterruptedException) Thread.currentThread().interrupt();
    }
  }

  /**
   * Stores a promotion only when its product is already stored and its savings are above zero;
   * with savings of 0 or less the entry is skipped and any stored promotion with that ERP id is
   * left unchanged. Otherwise it upserts by the promotion's ERP id.
   */
  private void savePromotion(SyncProductsResponse data) {
    List<PromotionStructure> promotionStructures = data.getPromotionItems();

    final Callable<Integer> savePromotionTask = new Callable<Integer>() {
      @Override
      public Integer call() {
        if (promotionStructures != null) {
          for (PromotionStructure promotionStructure :
              promotionStructures) {
            PromotionModel promotionModel = promotionStructure.getPromotionModel();

            ProductModel productModel = productRepository
                .getProductByErpID(promotionStructure.getProductId());

            if (productModel != null && promotionModel.getSavings() > 0) {
              PromotionModel oldModel = promotionRepository.getPromotionByErpId(promotionModel.getErpId());

              if (oldModel == null) {
                promotionRepository.insert(promotionModel);
              } else {
                promotionRepository.update(promotionModel);
              }
            }
          }
        }
        return 1;
      }
    };
    Future<Integer> answer = executorService.submit(savePromotionTask);

    try {
      answer.get();
    } catch (ExecutionException | InterruptedException e) {
      e.printStackTrace();
      if (e instanceof InterruptedException) Thread.currentThread().interrupt();
    }
  }

  /**
   * For each price-list entry whose product is stored, adds the surcharge to the stored price and
   * writes the product back; a stored price of 100 with a surcharge of 15 becomes 115.
   */
  private void updatePricelist(SyncProductsResponse data) {
    List<PriceListStructure> surcharge = data.getPricelist();

    final Callable<Integer> updatePriceListTask = new Callable<Integer>() {
      @Override
      public Integer call() {
        if (surcharge != null) {
          for (PriceListStructure priceListStructure :
              surcharge) {
            ProductModel productModel = productRepository.getProductByErpID(priceListStructure
                .getProductId());
            if (productModel != null) {
              // The surcharge is added to whatever price is stored at this moment, so this step
              // must run after saveProducts for products in the same response.
              productModel.setPrice(productModel.getPrice() + priceListStructure.getSurcharge());
              productRepository.update(productModel);
            }
          }
        }
        return 1;
      }
    };
    Future<Integer> answer = executorService.submit(updatePriceListTask);

    try {
      answer.get();
    } catch (ExecutionException | InterruptedException e) {
      e.printStackTrace();
      if (e instanceof InterruptedException) Thread.currentThread().interrupt();
    }
  }

  /**
   * Starts one sync; a fresh CompositeDisposable is assigned on every call and holds this
   * request's subscription.
   */
  public void syncEverything() {
    disposable = new CompositeDisposable();
    disposable.add(myAPI
        .syncProducts(loginToken, syncDate, userType, erpId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableSingleObserver<SyncProductsResponse>() {
          @Override
          public void onSuccess(SyncProductsResponse syncProductsResponse) {

            // The order matters: categories before products so product lookups find their
            // category, rows before their media, and deletions last, so an id that appears both in
            // the saved lists and in an inactive list ends up deleted.
            try {
              saveCategories(syncProductsResponse);
              saveCategoriesVideos(syncProductsResponse);
              saveCategoryPictures(syncProductsResponse);

              saveProducts(syncProductsResponse);
              saveProductVideos(syncProductsResponse);
              saveProductPictures(syncProductsResponse);

              updatePricelist(syncProductsResponse);
              savePromotion(syncProductsResponse);

              deleteInactiveCategories(syncProductsResponse);
              deleteInactiveProducts(syncProductsResponse);

              // Reached only after every step has returned; each step catches its own task
              // failure, so the work request is enqueued even if a database step failed.
              initDownload();

            } catch (Exception e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onError(Throwable e) {
            // if sync fails, skip
          }
        }));
  }

  /**
   * Connectivity changes have no effect here; a sync starts only through syncEverything.
   */
  @Override
  public void onNetworkConnectionChanged(boolean isConnected) {

  }
}
