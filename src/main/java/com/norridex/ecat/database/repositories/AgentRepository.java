/*
 * Wraps the agent table's data access object for callers that hold an Application, using three
 * calling styles. Some methods call the DAO directly on the caller's thread. getAgentByErpId runs
 * its query on a private single-thread executor but blocks until it finishes. The list-insert and
 * update methods hand their work to AsyncTask subclasses and return at once without reporting
 * completion. All methods share the one database instance obtained in the constructor.
 */
package com.norridex.ecat.database.repositories;

import android.app.Application;
import android.os.AsyncTask;

import com.norridex.ecat.database.EcatDatabase;
import com.norridex.ecat.database.dao.AgentDao;
import com.norridex.ecat.database.entities.AgentModel;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class AgentRepository {
    private AgentDao mAgentDao;
    EcatDatabase database;
    ExecutorService executorService;

    public AgentRepository(Application application) {
        database = EcatDatabase.getDatabase(application);
        mAgentDao = database.agentDao();
        // Each repository instance gets one worker thread, so lookups submitted from here run one
        // after another.
        executorService = Executors.newSingleThreadExecutor();
    }

    public void deleteAll() {
        database.agentDao().deleteAll();
    }

    /**
     * Returns null if the query throws or the waiting thread is interrupted, so a null here can
     * mean failure as well as whatever the DAO returns for no match.
     */
    public AgentModel getAgentByErpId(int erpId) {
        Callable<AgentModel> callable = () -> database.agentDao().getAgentByErpId(erpId);
        Future<AgentModel> future = executorService.submit(callable);
        try {
            return future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<AgentModel> getAgentsByAssociateId(int id) {
        return database.agentDao().getAgentsByAssociateId(id);
    }

    public List<AgentModel> getAllAgents() {
        return database.agentDao().getAllAgents();
    }

    public void insert(AgentModel model) {
        mAgentDao.insert(model);
    }

    /**
     * Returns before the rows are written, so a read made right after may not see them yet.
     */
    public void insertList(List<AgentModel> agentModelList) { new insertAsyncTaskList(mAgentDao).execute(agentModelList); }

    public void updateAgent(AgentModel model) {
        new updateAsyncTask(mAgentDao).execute(model);
    }
    /**
     * Replaces rather than merges: the task clears the whole agent table before inserting the
     * list.
     */
    public void updateAgentList(List<AgentModel> agentModelList) { new updateAsyncTaskList(mAgentDao).execute(agentModelList); }

    private static class updateAsyncTaskList extends AsyncTask<List<AgentModel> , Void, Void> {
        private AgentDao mAsyncAgentDao;
        updateAsyncTaskList(AgentDao product) {
            mAsyncAgentDao = product;
        }

        @Override
        protected Void doInBackground(List<AgentModel>... params) {
            // Deleting first keeps the newly inserted rows; swapping the two calls would wipe the
            // new list as well.
            mAsyncAgentDao.deleteAll();
            mAsyncAgentDao.insertList(params[0]);
            return null;
        }
    }

    private static class updateAsyncTask extends AsyncTask<AgentModel, Void, Void> {

        private AgentDao mAsyncAgentDao;

        updateAsyncTask(AgentDao product) {
            mAsyncAgentDao = product;
        }

        @Override
        protected Void doInBackground(final AgentModel... params) {
            mAsyncAgentDao.updateAgent(params[0]);
            return null;
        }
    }

    public static class insertAsyncTaskList extends AsyncTask<List<AgentModel>, Void, Void> {
        private AgentDao mAsyncAgentDao;

        insertAsyncTaskList(AgentDao product) {
            mAsyncAgentDao = product;
        }

        @Override
        protected Void doInBackground(final List<AgentModel>... params) {
            mAsyncAgentDao.insertList(params[0]);
            return null;
        }
    }

    /**
     * Inserts one agent on a background thread, whereas the repository's own insert writes on the
     * caller's thread.
     */
    public static class insertAsyncTask extends AsyncTask<AgentModel, Void, Void> {

        private AgentDao mAsyncAgentDao;

        insertAsyncTask(AgentDao agentDao) {
            mAsyncAgentDao = agentDao;
        }

        @Override
        protected Void doInBackground(final AgentModel... params) {
            mAsyncAgentDao.insert(params[0]);
            return null;
        }
    }

}
