/*
 * Runs MainActivity's catalog sync end to end, with the AppHost rule's server answering it and the
 * agent logged in by the @Before. A test either starts MainActivity with the
 * FROM_ACTIVITY=LOGIN_ACTIVITY extra, which syncs without a tap, or starts it plainly and taps a
 * control. awaitHome then waits for the activity to finish and start HomeActivity. The stored
 * result is read back through the repositories, and whole-table reads go through inBackground. The
 * database, the downloaded files and the settings carry over from one activity to the next within
 * a test. The server can be changed with changeProduct, or stopped, between syncs.
 */
package com.norridex.ecat.view.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.norridex.ecat.AppHost;
import com.norridex.ecat.R;
import com.norridex.ecat.database.entities.CategoryModel;
import com.norridex.ecat.database.entities.ImageModel;
import com.norridex.ecat.database.entities.ProductModel;
import com.norridex.ecat.database.entities.VideoModel;
import com.norridex.ecat.database.repositories.CategoryRepository;
import com.norridex.ecat.database.repositories.ImageRepository;
import com.norridex.ecat.database.repositories.ProductRepository;
import com.norridex.ecat.database.repositories.VideoRepository;
import com.norridex.ecat.util.Utils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Catalog sync and continue without syncing, for agent jwanjiru (erp 501, price list 2). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Robolectric's application, used to build intents and repositories and to reach system
     * services.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The rule whose server() the tests change and stop between syncs.
     */
    @Rule
    public final AppHost host = new AppHost();

    @Before
    public void logIn() throws Exception {
        AppHost.logIn("jwanjiru", "jane-1234");
    }

    @Test
    public void syncFromLoginStoresTheCatalogAndMediaAndALaterSyncAppliesTheChanges() throws Exception {
        // setup() runs create, start and resume. The test taps nothing here, yet waits for home,
        // so a start from login syncs on its own.
        MainActivity first = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("FROM_ACTIVITY", "LOGIN_ACTIVITY")).setup().get();
        // HomeActivity is built from the exact intent MainActivity started, so it gets whatever
        // extras the sync passed on.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, awaitHome(first)).setup().get();
        // Home shows the banner and category pictures the sync downloaded.
        RecyclerView categories = home.findViewById(R.id.recycler_view_new);
        RecyclerView banners = home.findViewById(R.id.banner_recycler_view_new);
        // waitFor polls until the lists hold 2 category cells and 1 banner cell, and each cell's
        // ImageView holds a BitmapDrawable.
        AppHost.waitFor("the downloaded pictures", () -> categories.getChildCount() == 2 && banners.getChildCount() == 1
                && showsPicture(categories.getChildAt(0), R.id.imageView_category)
                && showsPicture(categories.getChildAt(1), R.id.imageView_category)
                && showsPicture(banners.getChildAt(0), R.id.image));

        // Single-product lookups go straight through this repository, while whole-table reads
        // below use inBackground.
        ProductRepository products = new ProductRepository(app);
        // Category 23 and product 107 are inactive; price list 2 adds 50 to 101 and 100 to 104.
        assertEquals(Arrays.asList(10, 11, 12, 20, 21, 22), categoryIds());
        assertEquals(Arrays.asList(101, 102, 103, 104, 105, 106), productIds());
        assertEquals(1250, products.getProductByErpID(101).getPrice(), 0);
        assertEquals(2600, products.getProductByErpID(104).getPrice(), 0);
        // Product 102 gets no addition from the price list, so it keeps 800.
        assertEquals(800, products.getProductByErpID(102).getPrice(), 0);
        // 6 category, 6 product and 1 banner image; the product and banner videos.
        assertMediaDownloaded(13);
        // Videos of product 106, category 20 and banner 1; the login's sync leaves category videos
        // for the full sync.
        List<VideoModel> videos = inBackground(() -> new VideoRepository(app).getAllVideos());
        // Three video rows; a category_video row exists but must not be downloaded yet, while
        // every other row must be downloaded to an existing file.
        assertEquals(3, videos.size());
        for (VideoModel video : videos) {
            // expected is false only for the category video, so the assertion demands that it is
            // either not downloaded or has no file.
            boolean expected = !"category_video".equals(video.getType());
            assertEquals(expected, video.isDownloaded() && new File(video.getVideoPath()).isFile());
        }
        // Product 104 is marked as a favourite locally before the second sync, so the test can
        // tell an in-place update from a delete and reinsert.
        ProductModel favourite = products.getProductByErpID(104);
        favourite.setFavorite(true);
        products.update(favourite);

        // The assertions below expect 101 at 1350 (1300 plus the list's 50) and product 103 gone
        // after the next sync.
        host.server().changeProduct("HK101", 1300, true);
        host.server().changeProduct("HC201", 350, false);
        // Without the login extra, MainActivity waits for a tap instead of syncing.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) second.findViewById(R.id.tv_last_synced).getParent()).getChildAt(0).performClick(); // sync all
        awaitHome(second);

        assertEquals(Arrays.asList(10, 11, 12, 20, 21, 22), categoryIds());
        // Product 103 is dropped while the categories stay as before.
        assertEquals(Arrays.asList(101, 102, 104, 105, 106), productIds());
        assertEquals(1350, products.getProductByErpID(101).getPrice(), 0);
        // 104 was not changed on the server, so it keeps 2500 + 100.
        assertEquals(2600, products.getProductByErpID(104).getPrice(), 0);
        // The stored row was updated in place, not replaced: same local id, still a favourite.
        assertEquals(favourite.getId(), products.getProductByErpID(104).getId());
        assertTrue(products.getProductByErpID(104).isFavorite());
        // Product 103's picture is gone; the full sync adds the training video's picture.
        assertNull(new ImageRepository(app).getImageByProductId(103));
        // 13 again: 13 minus product 103's picture plus the training video's picture.
        assertMediaDownloaded(13);
        // The full sync keeps the category and product videos active and downloads them, and the
        // training video.
        videos = inBackground(() -> new VideoRepository(app).getAllVideos());
        // The three earlier videos plus the training video. The type is the assertion message, so
        // a failure names which video broke.
        assertEquals(4, videos.size());
        for (VideoModel video : videos) {
            assertTrue(video.getType(), video.isActive() && video.isDownloaded() && new File(video.getVideoPath()).isFile());
        }
        // Agent training lists the training video alone, and plays it.
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        account.findViewById(R.id.btn_agent_training).performClick();
        // AllVideos is built from the intent the training button started, so it sees the same
        // extras.
        AllVideos training = Robolectric.buildActivity(AllVideos.class, shadowOf(account).getNextStartedActivity()).setup().get();
        RecyclerView list = training.findViewById(R.id.recycler_view_video_list);
        // Waits both for the adapter's count and for a laid-out row, because the play button is
        // looked up inside the row view.
        AppHost.waitFor("the training videos", () -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.playButton).performClick();
        String path = inBackground(() -> new VideoRepository(app).getVideoByVideoId(2).getVideoPath());
        // The play button must pass the stored path of video id 2 as the video_path extra.
        assertEquals(path, shadowOf(training).getNextStartedActivity().getStringExtra("video_path"));
    }

    @Test
    public void theLogosWipeResyncsTheCatalogWithTheAgentsPrices() throws Exception {
        // A first sync from login stores a catalog, so the wipe has something to replace.
        awaitHome(Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("FROM_ACTIVITY", "LOGIN_ACTIVITY")).setup().get());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Three taps on the logo start the wipe and resync named by the test, and awaitHome waits
        // for it to end.
        for (int tap = 0; tap < 3; tap++) {
            activity.findViewById(R.id.imageView).performClick();
        }
        awaitHome(activity);
        // 1250 again, so the resync still applies the agent's price list to product 101.
        assertEquals(1250, new ProductRepository(app).getProductByErpID(101).getPrice(), 0);
    }

    private static boolean showsPicture(View cell, int id) {
        // True only when the ImageView holds a BitmapDrawable. A view of another type throws
        // ClassCastException, and an id missing from the cell gives a NullPointerException.
        return ((ImageView) cell.findViewById(id)).getDrawable() instanceof BitmapDrawable;
    }

    @Test
    public void continuingWithoutSyncingAsksForASyncUntilACatalogIsStored() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 3 of mLinearLayout is the continue control; the field is read directly because the
        // test shares the activity's package.
        activity.mLinearLayout.getChildAt(3).performClick(); // continue
        AppHost.waitFor("the needs-to-sync dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_sync_products_prices) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // With no catalog stored, continuing only shows the dialog and starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        CategoryModel category = new CategoryModel();
        category.setCategoryId(10);
        category.setParentId(2);
        // A single category row, written off the main thread, is enough for continue to go to the
        // home screen.
        inBackground(() -> new CategoryRepository(app).insert(category));
        activity.mLinearLayout.getChildAt(3).performClick();
        awaitHome(activity);
    }

    @Test
    public void theTestSyncScreenOpensForACustomerWithoutTheVideoSync() {
        // The customer flag is set before the activity is built, so onCreate already sees it.
        new Utils(app).setBooleanSetting(app, "IS_CUSTOMER", true);
        TestMainActivity activity = Robolectric.buildActivity(TestMainActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.fl_sync_videos).getVisibility());
    }

    /** The connection's state reaches MainActivity, whose failed sync then names it. */
    @Test
    public void offlineAFailedSyncAsksToCheckTheConnectionAndOnlineItTellsTheError() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The server is stopped and stays stopped, so both syncs below fail; only the connection
        // state decides the message.
        host.server().stop();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // The current NetworkInfo is saved so the same object can be put back afterwards.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The broadcast carries the new state to MainActivity; without it the activity would not
        // know the network is gone.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals("Please Check Your Internet Connection", failedSyncMessage(activity));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Online, the error no longer asks to check the connection and reports the failure itself.
        assertNotEquals("Please Check Your Internet Connection", failedSyncMessage(activity));
    }

    /** Continue without a catalog, then sync products and prices from the dialog that asks. */
    private String failedSyncMessage(MainActivity activity) {
        activity.mLinearLayout.getChildAt(3).performClick();
        AppHost.waitFor("the needs-to-sync dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_sync_products_prices) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sync_products_prices).performClick();
        // The sync has failed once pDialog has switched to ERROR_TYPE; its content text is the
        // message under test.
        AppHost.waitFor("the sync's error", () -> activity.pDialog.getAlertType() == SweetAlertDialog.ERROR_TYPE);
        return activity.pDialog.getContentText();
    }

    private Intent awaitHome(MainActivity activity) {
        // Finishing is the signal that MainActivity has handed over to the next screen.
        AppHost.waitFor("the home screen", activity::isFinishing);
        // getNextStartedActivity takes the intent off Robolectric's queue, so each started
        // activity can be read only once.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Fails if MainActivity started no activity (null intent) or an activity other than
        // HomeActivity.
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Every image is downloaded to an existing file. */
    private void assertMediaDownloaded(int images) throws Exception {
        List<ImageModel> rows = inBackground(() -> new ImageRepository(app).getAll());
        // Both the count of image rows and each row's file are checked, so an extra row or a
        // missing file fails.
        assertEquals(images, rows.size());
        for (ImageModel image : rows) {
            assertTrue(image.isDownloaded() && new File(image.getImagePath()).isFile());
        }
    }

    private List<Integer> categoryIds() throws Exception {
        // The TreeSet sorts the ids and drops duplicates, so rows read as [20, 10, 10] compare as
        // [10, 20].
        TreeSet<Integer> ids = new TreeSet<>();
        for (CategoryModel c : inBackground(() -> new CategoryRepository(app).getAllCAtegories())) {
            ids.add(c.getCategoryId());
        }
        return Arrays.asList(ids.toArray(new Integer[0]));
    }

    private List<Integer> productIds() throws Exception {
        TreeSet<Integer> ids = new TreeSet<>();
        for (ProductModel p : inBackground(() -> new ProductRepository(app).getAllProducts())) {
            ids.add(p.getErpId());
        }
        return Arrays.asList(ids.toArray(new Integer[0]));
    }

    /** Room refuses queries on the main thread, which is the test's. */
    private static <T> T inBackground(Callable<T> query) throws Exception {
        // get() blocks the test thread until the query ends and rethrows any failure wrapped in an
        // ExecutionException.
        return Executors.newSingleThreadExecutor().submit(query).get();
    }
}
