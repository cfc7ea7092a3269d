/*
 * Room entity for the agent_model table, holding one agent's ids, names, phone number, sales flag
 * and username. Instances come from one of two paths: Room builds them through the public
 * no-argument constructor and the setters, while application code uses newAgentModel() to get a
 * builder and calls build(). That copies each builder field except id into a new model through the
 * same setters. The id is left at 0 until the database assigns one, and toString renders the whole
 * object as JSON with Gson.
 */
package com.norridex.ecat.database.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.Gson;

/**
 * Entity representing a user
 */
@Entity(tableName = "agent_model")
public class AgentModel {
    @PrimaryKey(autoGenerate = true)
    private int id;

    @ColumnInfo(name = "associate_id")
    private Integer associateId;

    @ColumnInfo(name = "erp_id")
    private Integer erpId;

    @ColumnInfo(name = "first_name")
    private String firstName;

    @ColumnInfo(name = "last_name")
    private String lastName;

    @ColumnInfo(name = "phone_number")
    private String phoneNumber;

    /**
     * Boxed Boolean, so the is_sales column can hold null as well as true or false.
     */
    @ColumnInfo(name = "is_sales")
    private Boolean salesAssociate;

    @ColumnInfo(name = "user_name")
    private String username;

    /**
     * The only way to get a builder, since AgentModelBuilder's constructor is private.
     */
    public static AgentModelBuilder newAgentModel() {
        return new AgentModelBuilder();
    }

    public Integer getAssociateId() {
        return associateId;
    }

    public Integer getErpId() {
        return erpId;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Boolean getSalesAssociate() {
        return salesAssociate;
    }

    public String getUsername() {
        return username;
    }

    public void setAssociateId(Integer associateId) {
        this.associateId = associateId;
    }

    public void setErpId(Integer erpId) {
        this.erpId = erpId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSalesAssociate(Boolean salesAssociate) {
        this.salesAssociate = salesAssociate;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // A new Gson instance serialises every field, including id, on each call, so the result is
        // JSON rather than a display name.
        return new Gson().toJson(this);
    }

    /**
     * No-argument constructor that Room uses to create objects for rows read from agent_model.
     */
    public AgentModel() {
    }

    @Ignore
    private AgentModel(AgentModelBuilder builder) {
        setAssociateId(builder.associateId);
        setErpId(builder.erpId);
        setFirstName(builder.firstName);
        setLastName(builder.lastName);
        setPhoneNumber(builder.phoneNumber);
        setSalesAssociate(builder.salesAssociate);
        setUsername(builder.username);
    }

    /**
     * Fluent builder in which each method stores one value and returns the same builder, e.g.
     * newAgentModel().firstName("A").erpId(7).build(). Any field never set stays null.
     */
    public static final class AgentModelBuilder {
        private Integer associateId;

        private Integer erpId;

        private String firstName;

        private String lastName;

        private String phoneNumber;

        private Boolean salesAssociate;

        private String username;

        public AgentModelBuilder associateId(Integer associateId) {
            this.associateId = associateId;
            return this;
        }

        /**
         * Each call makes a new AgentModel from the builder's current values, so one builder can
         * produce several independent models.
         */
        public AgentModel build() {
            return new AgentModel(this);
        }

        public AgentModelBuilder erpId(Integer erpId) {
            this.erpId = erpId;
            return this;
        }

        public AgentModelBuilder firstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public AgentModelBuilder lastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public AgentModelBuilder phoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public AgentModelBuilder salesAssociate(Boolean salesAssociate) {
            this.salesAssociate = salesAssociate;
            return this;
        }

        public AgentModelBuilder username(String username) {
            this.username = username;
            return this;
        }

        private AgentModelBuilder() {
        }
    }
}
