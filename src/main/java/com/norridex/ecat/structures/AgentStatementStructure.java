package com.norridex.ecat.structures;

import com.google.gson.annotations.SerializedName;

/**
 * One statement row mapped from the f_-prefixed keys. The date stays a raw string.
 */
public class AgentStatementStructure {
    @SerializedName("f_trx_date")
    public  String createDate;

    @SerializedName("f_trx_name")
    public  String name;

    @SerializedName("f_debit")
    public  double debit;

    @SerializedName("f_credit")
    public  double credit;

    @SerializedName("f_balance")
    public  double balance;
}
