/*
 * Exercises the ShoppingCart singleton directly. It adds, merges, updates and removes lines and
 * checks the BigDecimal costs they give. It also checks that clear resets the remote-shopping and
 * LipaPolepole flags and the ordering customer.
 */
package com.norridex.ecat.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norridex.ecat.database.entities.CustomerModel;
import com.norridex.ecat.database.entities.ProductModel;

import org.junit.Test;

import java.math.BigDecimal;

public class ShoppingCartTest {

    private static ProductModel product(int erpId, double price) {
        return ProductModel.productModelBuilder().setErpId(erpId).setPrice(price).build();
    }

    @Test
    public void linesQuantitiesTotalsAndFlags() {
        ShoppingCart cart = ShoppingCart.getInstance();
        // The cart is one shared instance, so it is emptied first in case another test left lines
        // or flags in it.
        cart.clear();
        assertFalse(cart.isRemoteShopping());
        assertFalse(cart.getLipaPolepole());

        ProductModel soap = product(11, 150.5);
        ProductModel rice = product(12, 1200);
        cart.add(soap, 1);
        cart.add(rice, 2);
        // Adding a product already in the cart adds to its line, even through another instance
        // with the same ERP id (unsaved products all compare equal by local id).
        cart.add(product(11, 150.5), 2);
        assertEquals(2, cart.getProducts().size());
        assertEquals(3, cart.getQuantity(soap));
        // Soap's line holds 1 + 2 = 3 units at 150.5, or 451.5; with rice at 2 × 1200 = 2400 the
        // total is 2851.5. compareTo ignores the BigDecimal scale that equals would check.
        assertEquals(0, new BigDecimal("451.5").compareTo(cart.getCost(soap)));
        assertEquals(0, new BigDecimal("2851.5").compareTo(cart.getTotalPrice()));

        cart.update(rice, 5);
        assertEquals(5, cart.getQuantity(rice));
        // Updating to 0 drops rice's line: once soap is removed the product list is empty.
        cart.update(rice, 0);
        assertEquals(0, cart.getQuantity(rice));
        cart.remove(soap);
        assertTrue(cart.getProducts().isEmpty());
        assertEquals(0, BigDecimal.ZERO.compareTo(cart.getTotalPrice()));

        cart.add(soap, 1);
        cart.setRemoteShopping(true);
        cart.setLipaPolepole(true);
        cart.setOrderingCustomer(new CustomerModel());
        assertTrue(cart.getRemoteShopping());
        // clear resets both flags and sets the ordering customer to null, as well as emptying the
        // lines.
        cart.clear();
        assertTrue(cart.getProducts().isEmpty());
        assertFalse(cart.isRemoteShopping());
        assertFalse(cart.getLipaPolepole());
        assertNull(cart.getOrderingCustomer());
    }
}
