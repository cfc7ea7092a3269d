/*
 * Seeds the local database as a login and catalog sync would leave it, then browses the catalog
 * screens against that data. Covered are Home's categories, sub-categories, the product grid with
 * filtering and basket adds, the product detail, search, favourites, promotions and videos.
 * Screens load asynchronously, so the tests wait on bound views through AppHost.waitFor or idle
 * the main looper before asserting. Started screens are rebuilt from the Intents Robolectric
 * records. The basket is read through the ShoppingCart singleton, and the test expects it to hold
 * only that test's additions.
 */
package com.norridex.ecat.view.activity;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norridex.ecat.AppHost;
import com.norridex.ecat.R;
import com.norridex.ecat.controller.ShoppingCart;
import com.norridex.ecat.database.EcatDatabase;
import com.norridex.ecat.database.entities.CategoryModel;
import com.norridex.ecat.database.entities.ImageModel;
import com.norridex.ecat.database.entities.LoginResponseTable;
import com.norridex.ecat.database.entities.ProductModel;
import com.norridex.ecat.database.entities.PromotionModel;
import com.norridex.ecat.database.entities.VideoModel;
import com.norridex.ecat.database.repositories.CategoryRepository;
import com.norridex.ecat.database.repositories.ImageRepository;
import com.norridex.ecat.database.repositories.ProductRepository;
import com.norridex.ecat.database.repositories.PromotionRepository;
import com.norridex.ecat.database.repositories.VideoRepository;
import com.norridex.ecat.util.Utils;
import com.norridex.ecat.view.adapter.CategoryAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Browsing the catalog (home, sub-categories, product grid, detail, search, favourites,
 * promotions, videos) as an agent, on a catalog saved through the repositories as a sync leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogBrowsingTest {

    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each starts on the same seeded catalog and agent.
        seedCatalogAndAgent();
    }

    @Test
    public void homeShowsTheRootCategoriesAndOpensASubCategoryWithProducts() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView categories = home.findViewById(R.id.recycler_view_new);
        // Waits for both root cells and for the first picture's tap listener, because a tap made
        // earlier would start nothing.
        AppHost.waitFor("categories", () -> categories.getChildCount() == 2
                && categories.getChildAt(0).findViewById(R.id.imageView_category).hasOnClickListeners());
        assertEquals("Household", text(categories.getChildAt(0), R.id.textView_cat_title));

        categories.getChildAt(0).findViewById(R.id.imageView_category).performClick();
        Intent opened = AppHost.nextStarted(home);
        // The extras carry Household's id 10 and its seeded colour.
        assertEquals(10, opened.getIntExtra("MAIN_CATEGORY_REMOTE_ID", 0));
        assertEquals("#2E7D32", opened.getStringExtra("MAIN_CATEGORY_COLOR"));

        // A cell reused for a category without a picture no longer opens the one it showed.
        CategoryModel household = new CategoryModel();
        household.setCategoryId(10);
        CategoryModel bare = new CategoryModel();
        bare.setCategoryId(30);
        bare.setName("Garden");
        CategoryAdapter adapter = new CategoryAdapter(home, Arrays.asList(household, bare), app);
        CategoryAdapter.ViewHolder cell = adapter.onCreateViewHolder(categories, 0);
        adapter.onBindViewHolder(cell, 0);
        // Binding position 0 attaches the picture's tap listener asynchronously, hence the wait.
        AppHost.waitFor("the picture's tap", () -> cell.imageView2.hasOnClickListeners());
        adapter.onBindViewHolder(cell, 1);
        // Idling lets any pending work from the first bind run, so the assertions below see the
        // cell's final state.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cell.imageView2.hasOnClickListeners());
        assertEquals(View.VISIBLE, cell.imageView.getVisibility());

        SubCategoryActivity subCategories = Robolectric.buildActivity(SubCategoryActivity.class, opened).setup().get();
        assertEquals("Household", text(subCategories.getWindow().getDecorView(), R.id.textView_subcat_title));
        RecyclerView list = subCategories.findViewById(R.id.recycler_view_sub_categories);
        // Household has two seeded sub-categories, but only Kitchen has products; the test expects
        // a single row.
        AppHost.waitFor("sub-categories", () -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.imageView_sub_category).performClick();
        Intent grid = AppHost.nextStarted(subCategories);
        assertEquals(ProductsGridActivity.class.getName(), grid.getComponent().getClassName());
        assertEquals(11, grid.getIntExtra("SUB_CATEGORY_REMOTE_ID", 0));
        assertEquals("Kitchen", grid.getStringExtra("SUB_CATEGORY_NAME"));
    }

    @Test
    public void productGridFiltersWithPromotionsShownAndAddsToTheBasket() {
        Intent intent = new Intent(app, ProductsGridActivity.class).putExtra("SUB_CATEGORY_REMOTE_ID", 11)
                .putExtra("SUB_CATEGORY_NAME", "Kitchen").putExtra("SUB_CATEGORY_COLOR", "#66BB6A");
        ProductsGridActivity grid = Robolectric.buildActivity(ProductsGridActivity.class, intent).setup().get();
        RecyclerView products = grid.findViewById(R.id.gridview_products);
        // Both Kitchen products must be in the adapter and at least one cell laid out; the phone
        // was moved to category 20.
        AppHost.waitFor("products", () -> products.getAdapter().getItemCount() == 2 && products.getChildCount() > 0);
        // Products are seeded with priority equal to their ERP id, and the test expects the pot
        // (101) first.
        assertEquals("Cooking Pot 5L", text(products.getChildAt(0), R.id.textView_product_title));

        ((TextView) grid.findViewById(R.id.editText_search_New)).setText("pan");
        // Advances the main looper's clock by a second, so filtering that was posted with a delay
        // can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppHost.waitFor("filtered products", () -> products.getAdapter().getItemCount() == 1);
        View pan = products.getChildAt(0);
        assertEquals("Frying Pan", text(pan, R.id.textView_product_title));
        assertEquals("100/-", text(pan, R.id.savings));
        // The original price is the pan's 800 plus its promotion's saving of 100, shown as "Ksh
        // 900".
        assertEquals("Ksh 900", text(pan, R.id.tv_original_price));

        pan.findViewById(R.id.button_add_to_cart).performClick();
        assertEquals(1, ShoppingCart.getInstance().getQuantity(ShoppingCart.getInstance().getProducts().get(0)));
        // Two seconds of looper time let the basket badge update before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("1", text(grid.getWindow().getDecorView(), R.id.textNotify));
    }

    @Test
    public void productDetailAddsTheChosenQuantityToTheBasket() {
        Intent intent = new Intent(app, ProductDetailActivity.class).putExtra("PRODUCT_ID", 101);
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        View page = detail.getWindow().getDecorView();
        AppHost.waitFor("the product", () -> text(page, R.id.textView_product_title).equals("Cooking Pot 5L"));
        // The code field shows the product's code, HK101, after the "Code: " prefix.
        assertEquals("Code: HK101", text(page, R.id.textView_code));
        // Scrolling the page brings up the toolbar's colour.
        page.findViewById(R.id.scroll).scrollTo(0, 125);
        assertTrue(Color.alpha(((ColorDrawable) page.findViewById(R.id.product_detail_toolbar).getBackground()).getColor()) > 0);

        page.findViewById(R.id.button_plus).performClick();
        page.findViewById(R.id.button_plus).performClick();
        // Starting from 1, the quantity goes 1 → 2 → 3 → 2, and 2 is what the basket must hold.
        page.findViewById(R.id.button_minus).performClick();
        page.findViewById(R.id.button_add_to_cart).performClick();

        ProductModel added = ShoppingCart.getInstance().getProducts().get(0);
        assertEquals(Integer.valueOf(101), added.getErpId());
        assertEquals(2, ShoppingCart.getInstance().getQuantity(added));
        // Adding to the basket also finishes the detail screen.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void searchFromHomeFindsProductsByCodeAndOtherwiseByPromotion() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        EditText box = home.findViewById(R.id.editText_search_New);
        // With an empty box, the search shows a toast and starts no screen.
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("No Search Query Found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        // The lowercase "hk101" finds the product coded HK101, so codes are matched regardless of
        // case.
        assertEquals("Cooking Pot 5L", firstSearchResult(home, box, "hk101"));
        // "26cm" appears in no product's name or code, only in the promotion's name "Frying Pan
        // 26cm", so the pan is found through its promotion.
        assertEquals("Frying Pan", firstSearchResult(home, box, "26cm"));
    }

    private String firstSearchResult(HomeActivity home, EditText box, String query) {
        box.setText(query);
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Each search starts a new SearchResultActivity, rebuilt from the Intent that Home just
        // recorded.
        SearchResultActivity search = Robolectric.buildActivity(SearchResultActivity.class, AppHost.nextStarted(home)).setup().get();
        View page = search.getWindow().getDecorView();
        AppHost.waitFor("results", () -> text(page, R.id.textView_subcat_title).equals("1 results found"));
        GridView results = search.findViewById(R.id.gridview_products);
        // The cell may exist before its title is bound, so the wait requires a non-empty title
        // too.
        AppHost.waitFor("a bound result", () -> results.getChildCount() == 1
                && !text(results.getChildAt(0), R.id.textView_product_title).isEmpty());
        return text(results.getChildAt(0), R.id.textView_product_title);
    }

    @Test
    public void favouriteIsRemovedFromTheFavourites() {
        FavoriteActivity favourites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        View page = favourites.getWindow().getDecorView();
        GridView grid = favourites.findViewById(R.id.gridview_products);
        // All three seeded products are favourites; the wait also needs the first cell's favourite
        // button to be wired.
        AppHost.waitFor("the favourites", () -> grid.getChildCount() == 3
                && grid.getChildAt(0).findViewById(R.id.btn_favorite).hasOnClickListeners());
        // This screen's count reads "results found N", in a different word order from the search
        // screen's.
        assertEquals("results found 3", text(page, R.id.textView_subcat_title));

        // The first cell is the pot, so the tap must clear favourite on ERP id 101 in the
        // database.
        grid.getChildAt(0).findViewById(R.id.btn_favorite).performClick();
        AppHost.waitFor("two favourites", () -> text(page, R.id.textView_subcat_title).equals("results found 2"));
        assertFalse(new ProductRepository(app).getProductByErpID(101).isFavorite());
        // The cells are reused for the remaining products: each shows its own prices and saving.
        AppHost.waitFor("the cells rebound", () -> grid.getChildCount() == 2
                && text(grid.getChildAt(0), R.id.textView_product_title).equals("Frying Pan")
                && text(grid.getChildAt(1), R.id.textView_product_title).equals("Smartphone"));
        // The pan is on promotion, so it shows its original price and its okoa_layout.
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.ll_original).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.okoa_layout).getVisibility());
        // The phone has no promotion, so its reused cell must hide the okoa_layout left over from
        // a promotion product.
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.okoa_layout).getVisibility());
    }

    @Test
    public void promotionsListTheProductsOnPromotionWithTheirSavings() {
        AllDiscounts promotions = Robolectric.buildActivity(AllDiscounts.class).setup().get();
        assertEquals("Promotions", text(promotions.getWindow().getDecorView(), R.id.textView_subcat_title));
        RecyclerView list = promotions.findViewById(R.id.gridview_products);
        // Only the pan has an active promotion row, so exactly one cell is expected.
        AppHost.waitFor("promotional products", () -> list.getChildCount() == 1
                && text(list.getChildAt(0), R.id.textView_product_title).equals("Frying Pan"));
        assertEquals("100/-", text(list.getChildAt(0), R.id.savings));
    }

    @Test
    public void videosFromHomeListTheRowsAndPlayADownloadedOne() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.button_all_videos_new).performClick();
        AllVideos videos = Robolectric.buildActivity(AllVideos.class, AppHost.nextStarted(home)).setup().get();
        RecyclerView list = videos.findViewById(R.id.recycler_view_video_list);
        // The category video is not downloaded yet: listed, with no player.
        AppHost.waitFor("the video rows", () -> list.getChildCount() == 2
                && !text(list.getChildAt(0), R.id.title).isEmpty() && !text(list.getChildAt(1), R.id.title).isEmpty());
        View product = text(list.getChildAt(0), R.id.title).equals("Cooking Pot 5L") ? list.getChildAt(0) : list.getChildAt(1);
        View category = product == list.getChildAt(0) ? list.getChildAt(1) : list.getChildAt(0);
        // The category video's row shows its category's name, Electronics, because the video is
        // tied to category 20.
        assertEquals("Electronics", text(category, R.id.title));
        assertEquals("Category", text(category, R.id.type));
        assertEquals("Product", text(product, R.id.type));
        // This video is not downloaded, so its play button has no listener.
        assertFalse(category.findViewById(R.id.playButton).hasOnClickListeners());

        product.findViewById(R.id.playButton).performClick();
        Intent player = AppHost.nextStarted(videos);
        assertEquals(VideoActivity.class.getName(), player.getComponent().getClassName());
        // The player receives the path of the empty file created in seedCatalogAndAgent.
        assertTrue(player.getStringExtra("video_path").endsWith("video_101.mp4"));
        // Only checks that VideoActivity completes setup() on that file.
        Robolectric.buildActivity(VideoActivity.class, player).setup();
    }

    /**
     * Reads a TextView's text under any root, such as a list cell or a window's decor view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * What login and a catalog sync leave behind, for part of the server's catalog: the agent's
     * login row and name; root categories Household (10) and Electronics (20); Household's
     * sub-categories Kitchen (11, two products, the pan on promotion) and Cleaning (12, none);
     * Electronics' Smartphone; the pot, pan and phone are favourites; a
     * downloaded product video and a category video not downloaded yet. Images point into
     * imageDir; their files are not downloaded.
     */
    private void seedCatalogAndAgent() throws Exception {
        // Images and the product video share the app's imageDir, so seeded paths point where the
        // screens look.
        String imageDir = app.getDir("imageDir", 0).getAbsolutePath();
        File video = new File(imageDir, "video_101.mp4");
        // The video file is created empty; it only has to exist at its path.
        video.createNewFile();
        // All database writes run on one background thread. Returning null makes the lambda a
        // Callable, and get() blocks until the writes finish, rethrowing any failure wrapped in an
        // ExecutionException.
        Executors.newSingleThreadExecutor().submit(() -> {
            // The login row has agent id 11, ERP id 501 and sales(false), which makes the user an
            // agent, not a sales associate.
            EcatDatabase.getDatabase(app).loginResponseDao().insertResponse(new LoginResponseTable.LoginResponseBuilder()
                    .agentId(11).erpId(501).token("token").username("jwanjiru").sales(false)
                    .setFirstname("Jane").setLastname("Wanjiru").phoneNumber("+254712000501").build());
            CategoryRepository categories = new CategoryRepository(app);
            ImageRepository images = new ImageRepository(app);
            // Each row holds an id, a parent id, a name and a colour. Household and Electronics
            // have parent 2, and the test expects them as Home's two root categories; Kitchen and
            // Cleaning sit under Household (10).
            Object[][] rows = {{10, 2, "Household", "#2E7D32"}, {20, 2, "Electronics", "#1565C0"},
                    {11, 10, "Kitchen", "#66BB6A"}, {12, 10, "Cleaning", "#81C784"}};
            for (Object[] row : rows) {
                CategoryModel category = new CategoryModel();
                category.setCategoryId((Integer) row[0]);
                category.setParentId((Integer) row[1]);
                category.setName((String) row[2]);
                category.setColor((String) row[3]);
                // Priority equals the id, and the test expects Household (10) before Electronics
                // (20) on Home.
                category.setPriority((Integer) row[0]);
                categories.insert(category);
                // Each seeded category gets a picture row named after its id; Garden (30) in the
                // adapter test has none.
                images.insert(image(imageDir + "/cat_" + row[0] + ".png", (Integer) row[0], null));
            }
            ProductRepository products = new ProductRepository(app);
            products.insert(product(101, "Cooking Pot 5L", "HK101", 1200, true, false));
            products.insert(product(102, "Frying Pan", "HK102", 800, true, true));
            // product() puts every product in Kitchen (11), so the phone is moved to Electronics
            // by hand.
            ProductModel phone = product(201, "Smartphone", "EL201", 9500, true, false);
            phone.setCategoryId(20);
            products.insert(phone);
            // Only the pot has a product image.
            images.insert(image(imageDir + "/101.png", null, 101));
            PromotionModel promotion = new PromotionModel();
            promotion.setErpId(5002);
            promotion.setProductId(102);
            promotion.setName("Frying Pan 26cm");
            promotion.setCode("HK102");
            // The saving of 100 drives the "100/-" label and the 900 original price shown for the
            // pan.
            promotion.setSavings(100);
            promotion.setActive(true);
            new PromotionRepository(app).insert(promotion);
            VideoModel productVideo = new VideoModel();
            productVideo.setVideoId(1);
            productVideo.setProductId(101);
            productVideo.setType("product_video");
            productVideo.setVideoPath(video.getAbsolutePath());
            // Marked as downloaded with a real file path, so its row gets a working play button.
            productVideo.setDownloaded(true);
            productVideo.setActive(true);
            new VideoRepository(app).insert(productVideo);
            VideoModel categoryVideo = new VideoModel();
            categoryVideo.setVideoId(2);
            categoryVideo.setCategoryId(20);
            categoryVideo.setType("category_video");
            // Only a URL, with downloaded left unset, so the test expects this row without a
            // player.
            categoryVideo.setUrl("uploads/videos/c20.mp4");
            categoryVideo.setActive(true);
            new VideoRepository(app).insert(categoryVideo);
            return null;
        }).get();
        // The agent's first name is also stored as a setting, next to the login row.
        new Utils(app).setStringSetting(app, "__USERFIRSTNAME__", "Jane");
    }

    /**
     * Marks each image as downloaded and active, although no image file is ever written.
     */
    private static ImageModel image(String path, Integer categoryId, Integer productId) {
        ImageModel image = new ImageModel();
        image.setImagePath(path);
        image.setCategoryId(categoryId);
        image.setProductId(productId);
        image.setDownloaded(true);
        image.setActive(true);
        return image;
    }

    /**
     * Every product starts in Kitchen (11), with priority equal to its ERP id, so in Kitchen the
     * pot (101) is expected before the pan (102).
     */
    private static ProductModel product(int erpId, String name, String code, double price,
                                        boolean favorite, boolean promotion) {
        ProductModel product = new ProductModel();
        product.setErpId(erpId);
        product.setCategoryId(11);
        product.setName(name);
        product.setCode(code);
        product.setPrice(price);
        product.setPriority(erpId);
        product.setFavorite(favorite);
        product.setPromotion(promotion);
        return product;
    }
}
