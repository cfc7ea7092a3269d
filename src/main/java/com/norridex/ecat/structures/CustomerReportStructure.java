/*
 * Gson model of one customer-report row; getOrderDate turns the order_date text into a Date.
 */
package com.norridex.ecat.structures;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CustomerReportStructure {
    @SerializedName("id")
    public double id;

    @SerializedName("cust_name")
    public String customerName;

    @SerializedName("customer_id")
    public String customerId;

    @SerializedName("mobile")
    public String mobileNumber;

    @SerializedName("phone")
    public String phoneNumber;

    @SerializedName("order_date")
    public String orderDate;

    @SerializedName("last_order")
    public String lastOrder;

    @SerializedName("amount")
    public double amount;

    /**
     * Parses orderDate with the pattern yyyy-MM-dd in the default time zone, giving local
     * midnight; parse reads only the leading date, so trailing time text is ignored, and on a
     * ParseException the trace is printed and null is returned.
     */
    public Date getOrderDate() {
        String dateFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Date dateObject = null;
        try {
            dateObject = sdf.parse(this.orderDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateObject;
    }
}
