/*
 * Declares the queries and writes Room runs against agent_model: lookups by ERP id or associate
 * id, a full listing, a bulk delete, and inserts, deletes and updates of single agents.
 */
package com.norridex.ecat.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.norridex.ecat.database.entities.AgentModel;

import java.util.List;

@Dao
public interface AgentDao {

    @Query("SELECT * FROM agent_model")
    List<AgentModel> getAllAgents();

    @Query("SELECT * FROM agent_model WHERE erp_id = :erpId")
    AgentModel getAgentByErpId(int erpId);

    @Query("SELECT * FROM agent_model WHERE associate_id= :associateId")
    AgentModel getAgentByAssociateId(int associateId);

    /**
     * Only rows with is_sales exactly 0 match; rows where it is NULL or 1 are left out.
     */
    @Query("SELECT * FROM agent_model WHERE associate_id = :associateId AND is_sales = 0")
    List<AgentModel> getAgentsByAssociateId(int associateId);

    @Query("DELETE  FROM agent_model")
    void deleteAll();

    /**
     * ABORT makes a key conflict fail the call instead of overwriting the existing row.
     */
    @Insert(onConflict =  OnConflictStrategy.ABORT)
    void insertList(List<AgentModel> agents);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    Long insert(AgentModel agent);

    @Delete
    void deleteAgent(AgentModel agent);

    @Update
    void updateAgent(AgentModel agent);

}
