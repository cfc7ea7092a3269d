package com.norridex.ecat.controller;

import com.norridex.ecat.database.entities.AgentModel;
import com.norridex.ecat.database.entities.CustomerModel;
import com.norridex.ecat.database.entities.ProductModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The one cart of the app. Each line is keyed by the product's ERP id and holds a quantity; lines
 * keep the order in which they were first added. The cart also carries who the order is for:
 * the ordering agent, the ordering and receiving customers, and whether it is a remote-shopping
 * or lipa-pole-pole order.
 */
public class ShoppingCart {

    private static ShoppingCart instance;

    private final Map<Integer, ProductModel> products = new LinkedHashMap<>();
    private final Map<Integer, Integer> quantities = new LinkedHashMap<>();

    private AgentModel orderingAgent;
    private CustomerModel orderingCustomer;
    private CustomerModel receivingCustomer;
    private Boolean remoteShopping = false;
    private Boolean lipaPolepole = false;

    private ShoppingCart() {
    }

    public static synchronized ShoppingCart getInstance() {
        if (instance == null) {
            instance = new ShoppingCart();
        }
        return instance;
    }

    /**
     * Adds quantity to the product's line, creating the line when the product is not in the cart.
     */
    public void add(ProductModel product, int quantity) {
        Integer erpId = product.getErpId();
        Integer current = quantities.get(erpId);
        products.put(erpId, product);
        quantities.put(erpId, (current == null ? 0 : current) + quantity);
    }

    /**
     * Sets the product's line to quantity. A quantity of 0 or less removes the line.
     */
    public void update(ProductModel product, int quantity) {
        if (quantity <= 0) {
            remove(product);
            return;
        }
        products.put(product.getErpId(), product);
        quantities.put(product.getErpId(), quantity);
    }

    public void remove(ProductModel product) {
        products.remove(product.getErpId());
        quantities.remove(product.getErpId());
    }

    /**
     * Empties the cart and forgets the order's agent, customers and order type, so the next order
     * starts afresh.
     */
    public void clear() {
        products.clear();
        quantities.clear();
        orderingAgent = null;
        orderingCustomer = null;
        receivingCustomer = null;
        remoteShopping = false;
        lipaPolepole = false;
    }

    /**
     * A new list of the products in the cart, in the order they were added.
     */
    public List<ProductModel> getProducts() {
        return new ArrayList<>(products.values());
    }

    /**
     * The quantity on the product's line, 0 when it is not in the cart.
     */
    public int getQuantity(ProductModel product) {
        Integer quantity = quantities.get(product.getErpId());
        return quantity == null ? 0 : quantity;
    }

    /**
     * The line's cost: the product's price times its quantity.
     */
    public BigDecimal getCost(ProductModel product) {
        return product.getBigDecimalPrice().multiply(BigDecimal.valueOf(getQuantity(product)));
    }

    public BigDecimal getTotalPrice() {
        BigDecimal total = BigDecimal.ZERO;
        for (ProductModel product : products.values()) {
            total = total.add(getCost(product));
        }
        return total;
    }

    public AgentModel getOrderingAgent() {
        return orderingAgent;
    }

    public void setOrderingAgent(AgentModel orderingAgent) {
        this.orderingAgent = orderingAgent;
    }

    public CustomerModel getOrderingCustomer() {
        return orderingCustomer;
    }

    public void setOrderingCustomer(CustomerModel orderingCustomer) {
        this.orderingCustomer = orderingCustomer;
    }

    public CustomerModel getReceivingCustomer() {
        return receivingCustomer;
    }

    public void setReceivingCustomer(CustomerModel receivingCustomer) {
        this.receivingCustomer = receivingCustomer;
    }

    public Boolean isRemoteShopping() {
        return remoteShopping;
    }

    public boolean getRemoteShopping() {
        return remoteShopping;
    }

    public void setRemoteShopping(boolean remoteShopping) {
        this.remoteShopping = remoteShopping;
    }

    public Boolean getLipaPolepole() {
        return lipaPolepole;
    }

    public void setLipaPolepole(boolean lipaPolepole) {
        this.lipaPolepole = lipaPolepole;
    }
}
