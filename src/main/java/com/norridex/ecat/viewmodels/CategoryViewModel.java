/*
 * On construction, loads from the category repository the categories whose parent id is 2 and
 * keeps them as a plain list rather than LiveData.
 */
package com.norridex.ecat.viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.norridex.ecat.database.entities.CategoryModel;
import com.norridex.ecat.database.repositories.CategoryRepository;

import java.util.List;

public class CategoryViewModel extends AndroidViewModel {

    private CategoryRepository mRepository;
    private LiveData<List<CategoryModel>> mCategoriesLive;
    private List<CategoryModel> mCategories;

    public CategoryViewModel(Application application) {
        super(application);
        mRepository = new CategoryRepository(application);
        // The repository call runs in the constructor, on whichever thread creates the view model.
        mCategories = mRepository.getCategoriesByParentId(2);
    }

}
