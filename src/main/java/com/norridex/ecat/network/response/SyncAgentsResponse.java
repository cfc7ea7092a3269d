/*
 * Gson target for an agent sync reply: the agent list comes from "agents", and the newest sync
 * time comes from "agent_latest_sync_date", read as a long.
 */
package com.norridex.ecat.network.response;

import com.norridex.ecat.structures.AgentStructure;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SyncAgentsResponse {
    @Expose
    @SerializedName("agents")
    private List<AgentStructure> agentsList;

    @Expose
    @SerializedName("agent_latest_sync_date")
    public long syncDate;

    public long getSyncDate() {
        return syncDate;
    }

    public List<AgentStructure> getAgentList() {
        return agentsList;
    }

}
