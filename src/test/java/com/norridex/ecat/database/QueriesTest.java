/*
 * Tests the repository queries against an in-memory EcatDatabase, seeded before each test with
 * three categories and three products. The database is installed as the singleton INSTANCE by
 * reflection, so repositories built from the application use it. It is closed and cleared after
 * each test. Each test adds the rows it needs, such as images, videos, customers or a login row,
 * then checks which rows a query returns, mostly by comparing product names in order.
 */
package com.norridex.ecat.database;

import android.app.Application;

import androidx.room.Room;

import com.norridex.ecat.database.dao.LoginResponseDao;
import com.norridex.ecat.database.entities.CategoryModel;
import com.norridex.ecat.database.entities.CustomerModel;
import com.norridex.ecat.database.entities.ImageModel;
import com.norridex.ecat.database.entities.LoginResponseTable;
import com.norridex.ecat.database.entities.ProductModel;
import com.norridex.ecat.database.entities.VideoModel;
import com.norridex.ecat.database.repositories.CategoryRepository;
import com.norridex.ecat.database.repositories.CustomerRepository;
import com.norridex.ecat.database.repositories.ImageRepository;
import com.norridex.ecat.database.repositories.ProductRepository;
import com.norridex.ecat.database.repositories.VideoRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The queries the jobs rest on, through the repositories, on an in-memory EcatDatabase that
 * getDatabase hands out.
 */
@RunWith(RobolectricTestRunner.class)
public class QueriesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private EcatDatabase db;
    private ProductRepository products;

    @Before
    public void seedCatalog() throws Exception {
        // In memory so no file outlives the test; main-thread queries are allowed because the
        // repository calls here run on the test thread.
        db = Room.inMemoryDatabaseBuilder(app, EcatDatabase.class).allowMainThreadQueries().build();
        // Installed as the singleton before any repository is built.
        setInstance(db);

        // Root category 2 has sub-categories 20 (with products) and 21 (without); 30 is elsewhere.
        CategoryRepository categories = new CategoryRepository(app);
        categories.insert(category(20, 2, 1));
        categories.insert(category(21, 2, 2));
        categories.insert(category(30, 5, 1));

        products = new ProductRepository(app);
        // Product 1, Red Chair, is in category 20 with priority 2 and is a favourite; product 2,
        // Blue Table, is in 20 with priority 1 and on promotion; product 3, Red Lamp, is in 30
        // with priority 3 and on promotion.
        products.insert(product(1, 20, "Red Chair", "RC-1", 2, true, false));
        products.insert(product(2, 20, "Blue Table", "BT-2", 1, false, true));
        products.insert(product(3, 30, "Red Lamp", "RL-3", 3, false, true));
    }

    @After
    public void closeDatabase() throws Exception {
        db.close();
        // Clearing INSTANCE keeps the closed database from being handed to a later test.
        setInstance(null);
    }

    @Test
    public void productsOfACategoryAreFilteredByNameIgnoringCase() {
        // red matches Red Chair despite the case, and the whole of category 20 lists Blue Table
        // before Red Chair.
        assertEquals(Arrays.asList("Red Chair"), names(products.getProducts(20, "red")));
        assertEquals(Arrays.asList("Blue Table", "Red Chair"), names(products.getProductsByCategoryId(20)));
    }

    @Test
    public void searchFindsProductsByExactCodeOrPartOfTheName() {
        // bt-2 finds BT-2 whatever the case, yet BT finds nothing, so a code must match whole; red
        // matches part of two names across categories.
        assertEquals(Arrays.asList("Blue Table"), names(products.getProductsByCodeOrName("bt-2")));
        assertEquals(Arrays.asList("Red Chair", "Red Lamp"), names(products.getProductsByCodeOrName("red")));
        assertEquals(0, products.getProductsByCodeOrName("BT").size());
    }

    @Test
    public void favouritesAreTheProductsMarkedFavourite() {
        assertEquals(Arrays.asList("Red Chair"), names(products.getProductsByFavorite(true)));
    }

    @Test
    public void promotionalProductsAreTheProductsOnPromotionFilteredByName() {
        // Only products 2 and 3 are on promotion, and lamp narrows them to Red Lamp.
        assertEquals(Arrays.asList("Blue Table", "Red Lamp"), names(products.getPromotionalProducts()));
        assertEquals(Arrays.asList("Red Lamp"), names(products.getPromotionalProducts("lamp")));
    }

    @Test
    public void subCategoriesAreListedOnceAndOnlyWhenTheyHaveProducts() {
        List<CategoryModel> subCategories = new CategoryRepository(app).getSubCategoriesByParentId(2);

        // Category 21 has no products and 30 has another parent, so only 20 is listed, and only
        // once although it has two products.
        assertEquals(1, subCategories.size());
        assertEquals(Integer.valueOf(20), subCategories.get(0).getCategoryId());
    }

    @Test
    public void mediaToDownloadAreTheCategoryAndProductImagesNotYetDownloadedAndVideosByType() {
        ImageRepository images = new ImageRepository(app);
        // Category 20's image is not downloaded, category 21's is, and product 1's is not; false
        // is passed to both queries.
        images.insert(image(20, null, false));
        images.insert(image(21, null, true));
        images.insert(image(null, 1, false));
        VideoRepository videos = new VideoRepository(app);
        videos.insert(video(7, 20, null, "category_video"));
        videos.insert(video(8, null, 2, "product_video"));

        // Each query returns the one image of its kind that is not yet downloaded.
        List<ImageModel> categoryImages = images.getCategoryImagesToDownload(false);
        assertEquals(1, categoryImages.size());
        assertEquals(Integer.valueOf(20), categoryImages.get(0).getCategoryId());
        List<ImageModel> productImages = images.getProductImagesToDownload(false);
        assertEquals(1, productImages.size());
        assertEquals(Integer.valueOf(1), productImages.get(0).getProductId());
        // Only video 7 has the type category_video.
        List<VideoModel> categoryVideos = videos.getVidoesByType("category_video");
        assertEquals(1, categoryVideos.size());
        assertEquals(Integer.valueOf(7), categoryVideos.get(0).getVideoId());
    }

    @Test
    public void customerIsFoundByPhoneAndSavingTheSameNumberAgainReplacesIt() {
        CustomerRepository customers = new CustomerRepository(app);
        customers.insert(customer("0712345678", "Ann"));
        customers.insert(customer("0799999999", "Bob"));

        // Inserting the same phone again replaces the Ann row, which leaves two rows, both counted
        // as unregistered.
        customers.insert(customer("0712345678", "Anna"));

        assertEquals("Anna", customers.getCustomerByPhone("0712345678").getFirstName());
        assertNull(customers.getCustomerByPhone("0700000000"));
        assertEquals(2, customers.getUnregisteredCustomers().size());
    }

    @Test
    public void savedLoginFieldsAreReadUnderKeyZero() {
        LoginResponseDao dao = db.loginResponseDao();
        // One row with agent 4, ERP ids 41 and 42, and sales set; every read below looks it up
        // under key 0.
        dao.insertResponse(new LoginResponseTable.LoginResponseBuilder()
                .agentId(4).erpId(41).erpSalesId(42).token("tok").phoneNumber("0711")
                .username("jdoe").sales(true).setFirstname("Jane").setLastname("Doe").build());

        assertEquals("tok", dao.getAccessToken("0"));
        assertEquals(41, dao.getErpIdFromDb("0"));
        assertEquals(42, dao.getErpSalesIdFromDb("0"));
        assertEquals("Jane", dao.getfirstNameFromDb("0"));
        assertEquals("Doe", dao.getLastNameFromDb("0"));
        assertEquals("0711", dao.getPhoneFromDb("0"));
        assertEquals("jdoe", dao.getUsernameFromResponse("0"));
        assertEquals(Boolean.TRUE, dao.getIsSalesFromResponse("0"));
        assertEquals(4, dao.getLoginResponse("0").getAgentId());
        assertEquals(1, dao.getAllData().size());

        // Once the table is emptied, the row lookup returns null while the ERP id query returns 0.
        dao.nukeResponseTable();
        assertNull(dao.getLoginResponse("0"));
        assertEquals(0, dao.getErpIdFromDb("0"));
    }

    private static void setInstance(EcatDatabase database) throws Exception {
        // Writes the private static INSTANCE that getDatabase hands out.
        Field instance = EcatDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, database);
    }

    private static List<String> names(List<ProductModel> list) {
        List<String> names = new ArrayList<>();
        for (ProductModel product : list) {
            names.add(product.getName());
        }
        return names;
    }

    private static CategoryModel category(int categoryId, int parentId, int priority) {
        CategoryModel category = new CategoryModel();
        category.setCategoryId(categoryId);
        category.setParentId(parentId);
        category.setPriority(priority);
        return category;
    }

    private static ProductModel product(int erpId, int categoryId, String name, String code,
                                        int priority, boolean favorite, boolean promotion) {
        ProductModel product = new ProductModel();
        product.setErpId(erpId);
        product.setCategoryId(categoryId);
        product.setName(name);
        product.setCode(code);
        product.setPriority(priority);
        product.setFavorite(favorite);
        product.setPromotion(promotion);
        return product;
    }

    /**
     * The ids are Integer so either can be null; an image belongs to a category or to a product.
     */
    private static ImageModel image(Integer categoryId, Integer productId, boolean downloaded) {
        ImageModel image = new ImageModel();
        image.setCategoryId(categoryId);
        image.setProductId(productId);
        image.setDownloaded(downloaded);
        return image;
    }

    private static VideoModel video(int videoId, Integer categoryId, Integer productId, String type) {
        VideoModel video = new VideoModel();
        video.setVideoId(videoId);
        video.setCategoryId(categoryId);
        video.setProductId(productId);
        video.setType(type);
        return video;
    }

    private static CustomerModel customer(String phone, String firstName) {
        CustomerModel customer = new CustomerModel();
        customer.setPhoneNumber(phone);
        customer.setFirstName(firstName);
        return customer;
    }
}
