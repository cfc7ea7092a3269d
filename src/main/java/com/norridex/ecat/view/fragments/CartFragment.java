/*
 * Shows the checkout cart: a copy of the activity's pShoppingCart products in a list, with the
 * total price and buttons to clear the cart, go back to the home screen, or move to the next
 * checkout page. onCreateView copies the products, builds the adapter and fills in the totals. If
 * the cart is empty, a dialog opens whose only button goes home. Clearing empties both the
 * adapter's list and the shared cart, then refreshes the totals and the cart badge. Moving on is
 * refused while any line has a quantity of zero.
 */
package com.norridex.ecat.view.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norridex.ecat.R;
import com.norridex.ecat.database.entities.ProductModel;
import com.norridex.ecat.view.activity.CheckoutProcessActivity;
import com.norridex.ecat.view.activity.HomeActivity;
import com.norridex.ecat.view.adapter.CartRecyclerAdapter;

import es.dmoral.toasty.Toasty;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CartFragment extends Fragment implements View.OnClickListener {
    private RecyclerView mListView;
    private Button btnProceed;
    private TextView mTotalTextView;
    private TextView mSubtotalTextView;
    private CartRecyclerAdapter mAdapter;
    /**
     * Groups thousands and drops decimals, so prices are shown as whole numbers.
     */
    private DecimalFormat mDecimalFormat = new DecimalFormat("#,###");
    /**
     * Copy of the cart's products used by the adapter. It is cleared and refilled each time the
     * view is created, so a rebuilt view does not duplicate lines.
     */
    List<ProductModel> cartProducts = new ArrayList<>();

    private void initCartList() {
        setAdapter();
        // An empty cart at view creation goes straight to the empty-cart dialog.
        if (mAdapter.getItemCount() == 0) {
            showEmptyCartDialog();
        }
    }

    private void setAdapter() {
        mListView.setHasFixedSize(true);
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mListView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mAdapter = new CartRecyclerAdapter(getActivity(), cartProducts,((CheckoutProcessActivity) getActivity()).isTablet,this);
        mListView.setAdapter(mAdapter);
    }

    public void clearShoppingCart() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm_clear_cart);
        dialog.show();

        Button cancelButton = dialog.findViewById(R.id.button_dialog_cancel);
        Button okButton = dialog.findViewById(R.id.button_dialog_continue);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the adapter's list and the shared cart are cleared so the list, totals and
                // badge agree. The totals are recomputed from the cart after it has been emptied.
                mAdapter.clearCartList();
                ((CheckoutProcessActivity) getActivity()).pShoppingCart.clear();
                updateTotalPriceViews();
                ((CheckoutProcessActivity) getActivity()).updateCartBadge();
                dialog.dismiss();
                // With the cart now empty, the same dialog used for an empty start takes the user
                // home.
                showEmptyCartDialog();
            }
        });
    }

    public void continueShopping() {
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        // Clearing the task leaves the home screen as the only activity, so Back cannot return to
        // checkout.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onClick(View v) {
        // All three buttons share this listener, registered in onCreateView. Clicks from any other
        // view id do nothing.
        switch (v.getId()) {
            case R.id.button_clear_cart:
                clearShoppingCart();
                break;

            case R.id.button_continue:
                continueShopping();
                break;
            case R.id.btn_proceed:
                proceedToMakeOrder();
                break;
        }
    }

    public CartFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_cart, container, false);
        btnProceed = root.findViewById(R.id.btn_proceed);
        mTotalTextView = root.findViewById(R.id.textView_total);
        mSubtotalTextView = root.findViewById(R.id.textView_subtotal);
        // The subtotal view is hidden but is still set by updateTotalPriceViews.
        mSubtotalTextView.setVisibility(View.GONE);
        Button continueButton = root.findViewById(R.id.button_continue);
        continueButton.setOnClickListener(this);
        Button clearButton = root.findViewById(R.id.button_clear_cart);
        clearButton.setOnClickListener(this);
        Button proceedButton = root.findViewById(R.id.btn_proceed);
        proceedButton.setOnClickListener(this);
        mListView = root.findViewById(R.id.listview_cart);
        cartProducts.clear();
        cartProducts.addAll(((CheckoutProcessActivity) getActivity()).pShoppingCart.getProducts());
        initCartList();
        updateTotalPriceViews();
        return root;
    }

    public void proceedToMakeOrder() {
        // The adapter checks all of its lines at once, and a single zero quantity blocks the step.
        if (mAdapter.hasZeroQuantity()) {
            Toasty.info(getActivity(), "item(s) cannot be 0", Toast.LENGTH_SHORT).show();
        } else {
            ((CheckoutProcessActivity) getActivity()).scrollViewPagerForwards();
        }
    }

    public void showEmptyCartDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_empty_shopping_cart);
        // The dialog cannot be cancelled, so Back or a tap outside cannot dismiss it; the only way
        // out is the button to the home screen.
        dialog.setCancelable(false);
        dialog.show();

        Button continueButton = dialog.findViewById(R.id.button_dialog_continue);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(getActivity(), HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });
    }

    public void updateTotalPriceViews() {
        // Both texts use the cart's current total. For a total of 1234567, each reads as its label
        // followed by 1,234,567.
        mTotalTextView.setText(String.format("%s %s", getResources().getString(R.string.total_item), mDecimalFormat.format(Objects.requireNonNull((CheckoutProcessActivity) getActivity()).pShoppingCart.getTotalPrice())));
        mSubtotalTextView.setText(String.format("%s %s", getResources().getString(R.string.subtotal_item), mDecimalFormat.format(((CheckoutProcessActivity) getActivity()).pShoppingCart.getTotalPrice())));
    }
}
