/*
 * Gson model of an agent as sent or received over the API, with ids carried as strings;
 * getAgentModel turns it into the AgentModel database entity, and toString prints it as JSON.
 */
package com.norridex.ecat.structures;

import com.norridex.ecat.database.entities.AgentModel;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AgentStructure {
    @Expose
    @SerializedName("associate_id")
    public String associate_id;

    @Expose
    @SerializedName("erp_id")
    public String erp_id;

    @Expose
    @SerializedName("phone_number")
    public String phone_number;

    @Expose
    @SerializedName("remote_id")
    public int remote_id;

    /**
     * The Java field is username but the JSON key is user_name.
     */
    @Expose
    @SerializedName("user_name")
    public String username;

    /**
     * Boxed Boolean, null when the key is absent, and passed unchanged to setSalesAssociate.
     */
    @Expose
    @SerializedName("is_sales")
    public Boolean is_sales;

    @Expose
    @SerializedName("first_name")
    public String first_name;

    @Expose
    @SerializedName("last_name")
    public String last_name;

    /**
     * Builds a new AgentModel, parsing associate_id and erp_id to int only when they are non-null
     * and non-empty, so a missing id leaves the entity's default; remote_id is not copied.
     */
    public AgentModel getAgentModel() {
        AgentModel agentModel = new AgentModel();

        if (getAssociate_id() != null && !getAssociate_id().isEmpty()) {
            // Integer.parseInt turns "42" into 42 but throws NumberFormatException for text such
            // as "12a", and this method does not catch it.
            agentModel.setAssociateId(Integer.parseInt(getAssociate_id()));
        }

        if (getErp_id() != null && !getErp_id().isEmpty()) {
            agentModel.setErpId(Integer.parseInt(getErp_id()));
        }

        agentModel.setFirstName(getFirst_name());
        agentModel.setLastName(getLast_name());
        agentModel.setPhoneNumber(getPhone_number());
        agentModel.setUsername(getUsername());
        agentModel.setSalesAssociate(getIs_sales());
        return agentModel;
    }

    public String getAssociate_id() {
        return associate_id;
    }

    public String getErp_id() {
        return erp_id;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public Boolean getIs_sales() {
        return is_sales;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setIs_sales(Boolean is_sales) {
        this.is_sales = is_sales;
    }

    public void setAssociate_id(String associate_id) {
        this.associate_id = associate_id;
    }

    public void setErp_id(String erp_id) {
        this.erp_id = erp_id;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getRemote_id() {
        return remote_id;
    }

    public void setRemote_id(int remote_id) {
        this.remote_id = remote_id;
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
