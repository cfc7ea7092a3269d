package com.norridex.ecat.database.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * Unlike the other entities here, this class has no toString override.
 */
@Entity(tableName = "response_table")
public class LoginResponseTable {

    /**
     * Primary key without autoGenerate, so the stored value is exactly what the field holds, which
     * is 0 for any object made by the builder.
     */
    @ColumnInfo(name = "_id")
    @PrimaryKey
    private int _id;
    /**
     * The field agentId is stored in the column named id, while the key lives in _id, so queries
     * have to use the column names.
     */
    @ColumnInfo(name = "id")
    private int agentId;
    @ColumnInfo(name = "associate_id")
    private int associateId;
    @ColumnInfo(name = "erp_id")
    private int erpId;
    @ColumnInfo(name = "erp_sales_id")
    private int erpSalesId;
    /**
     * The Java name is token but the column is access_token.
     */
    @ColumnInfo(name = "access_token")
    private String token;
    /**
     * Boxed Boolean, so is_sales can be null, and a caller that unboxes getSales() to boolean gets
     * a NullPointerException in that case.
     */
    @ColumnInfo(name = "is_sales")
    private Boolean isSales;
    @ColumnInfo(name = "username")
    private String username;
    @ColumnInfo(name = "firstname")
    private String firstname;
    @ColumnInfo(name = "lastname")
    private String lastname;
    @ColumnInfo(name = "phone_number")
    private String phoneNumber;

    /**
     * Returns a new builder, which can also be made with new because its constructor is public by
     * default.
     */
    public static LoginResponseBuilder loginResponseBuilder() {
        return new LoginResponseBuilder();
    }

    public int getAgentId() {
        return agentId;
    }

    public int getAssociateId() {
        return associateId;
    }

    public int getErpId() {
        return erpId;
    }

    public int getErpSalesId() {
        return erpSalesId;
    }

    public String getFirstname() {
        return firstname;
    }

    /**
     * Returns the _id key, not agentId, even though agentId is stored in the column named id.
     */
    public int getId() {
        return _id;
    }

    public String getLastname() {
        return lastname;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Boolean getSales() {
        return isSales;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public void setAssociateId(int associateId) {
        this.associateId = associateId;
    }

    public void setErpId(int erpId) {
        this.erpId = erpId;
    }

    public void setErpSalesId(int erpSalesId) {
        this.erpSalesId = erpSalesId;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    /**
     * Writes the primary key _id; this is the only way to give a built object a key other than 0.
     */
    public void setId(int id) {
        this._id = id;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSales(Boolean sales) {
        isSales = sales;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * No-argument constructor that Room uses when reading rows.
     */
    public LoginResponseTable() {
    }

    /**
     * Ignored by Room. It copies every builder field and leaves _id at 0.
     */
    @Ignore
    private LoginResponseTable(LoginResponseBuilder builder) {
        setPhoneNumber(builder.phoneNumber);
        setAgentId(builder.agentId);
        setAssociateId(builder.associateId);
        setErpId(builder.erpId);
        setErpSalesId(builder.erpSalesId);
        setToken(builder.token);
        setSales(builder.isSales);
        setUsername(builder.username);
        setFirstname(builder.firstname);
        setLastname(builder.lastname);
    }

    /**
     * Builder methods mix plain names with set-prefixed names (setFirstname, setLastname), and
     * every one returns this so calls chain. Unset int fields stay 0 and unset references stay
     * null.
     */
    public static class LoginResponseBuilder {
        private int agentId;
        private int associateId;
        private int erpId;
        private int erpSalesId;
        private String token;
        private Boolean isSales;
        private String username;
        private String firstname;
        private String lastname;
        private String phoneNumber;

        public LoginResponseBuilder agentId(int agentId) {
            this.agentId = agentId;
            return this;
        }

        public LoginResponseBuilder associateId(int associateId) {
            this.associateId = associateId;
            return this;
        }

        /**
         * Each call makes a new table object from the builder's current values.
         */
        public LoginResponseTable build() {
            return new LoginResponseTable(this);
        }

        public LoginResponseBuilder erpId(int erpId) {
            this.erpId = erpId;
            return this;
        }

        public LoginResponseBuilder erpSalesId(int erpSalesId) {
            this.erpSalesId = erpSalesId;
            return this;
        }
        public LoginResponseBuilder phoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public LoginResponseBuilder sales(Boolean isSales) {
            this.isSales = isSales;
            return this;
        }

        public LoginResponseBuilder setFirstname(String firstname) {
            this.firstname = firstname;
            return this;
        }

        public LoginResponseBuilder setLastname(String lastname) {
            this.lastname = lastname;
            return this;
        }

        public LoginResponseBuilder token(String token) {
            this.token = token;
            return this;
        }

        public LoginResponseBuilder username(String username) {
            this.username = username;
            return this;
        }

    }
}
