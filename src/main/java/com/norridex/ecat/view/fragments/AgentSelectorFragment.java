/*
 * Lets the user pick the ordering agent during checkout from a searchable list loaded from the
 * local agent store. onStart starts the first load, which relies on setViews having already read
 * the saved login, because the background query for the associate's agents needs that login's
 * sales id. getAgents swaps in the loaded list and builds the adapter on first use, while
 * filterTextWatcher narrows the list as the user types. A row click stores the agent in the
 * fragment and in the shared ShoppingCart, then advances the checkout pager; Next advances only
 * after such a pick.
 */
package com.norridex.ecat.view.fragments;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norridex.ecat.R;
import com.norridex.ecat.controller.ShoppingCart;
import com.norridex.ecat.database.entities.AgentModel;
import com.norridex.ecat.database.entities.LoginResponseTable;
import com.norridex.ecat.database.repositories.AgentRepository;
import com.norridex.ecat.database.repositories.LoginRepository;
import com.norridex.ecat.view.activity.CheckoutProcessActivity;
import com.norridex.ecat.view.adapter.AgentAutoCompleteAdapter;

import java.util.ArrayList;
import java.util.List;

public class AgentSelectorFragment extends Fragment implements AgentAutoCompleteAdapter.ItemOnclickListener {

    EditText searchEditText;
    AgentAutoCompleteAdapter agentAdapter;
    RecyclerView agentListView;
    Button nextButton;
    Button backButton;
    /**
     * Starts empty so the first onStart triggers a load. Each getAgents call replaces the whole
     * list rather than editing it in place.
     */
    List<AgentModel> agentList = new ArrayList<>();
    AgentRepository agentRepository;
    LoginRepository loginRepository;
    LoginResponseTable loginResponse;
    /**
     * Set only by a row click; the Next button checks it before advancing.
     */
    AgentModel selectedAgent;

    private TextWatcher filterTextWatcher = new TextWatcher() {

        // Passes the full current text to the adapter's filter on every change. The null check
        // covers typing before the first load has built the adapter.
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (agentAdapter != null) {
                agentAdapter.getFilter().filter(s);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

    };

    @SuppressLint("StaticFieldLeak")
    private void getAgents(boolean isSales) {
        new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... voids) {
                if (isSales) {
                    agentList = agentRepository.getAgentsByAssociateId(loginResponse.getErpSalesId());
                } else {
                    agentList = agentRepository.getAllAgents();
                }

                return 1;
            }

            @Override
            protected void onPostExecute(Integer status) {
                super.onPostExecute(status);

                // A null result becomes an empty list after a toast, so the adapter never receives
                // null. The message depends on which query ran.
                if(agentList==null){
                    if(isSales){
                        Toast.makeText(getActivity(), "You dont have agents assigned to you", Toast.LENGTH_LONG).show();
                        agentList = new ArrayList<>();
                    }else{
                        Toast.makeText(getActivity(), "Please synchronize you agents first", Toast.LENGTH_LONG).show();
                        agentList = new ArrayList<>();
                    }
                }
                loginResponse = loginRepository.getSavedResponse("0");

                // The adapter, layout manager and divider are created on the first load only;
                // later loads hand the new list to the existing adapter.
                if(agentAdapter==null){
                    initadapter();
                }else{
                    agentAdapter.updateAgentList(agentList);
                }
                agentAdapter.notifyDataSetChanged();
                // Clearing the search box reruns the filter through filterTextWatcher with empty
                // text, so a fresh list is not left narrowed by an earlier query.
                searchEditText.setText("");
            }
        }.execute();
    }

    /**
     * Wires a vertical list with a divider between rows to a new adapter that reports row clicks
     * back to this fragment.
     */
    private void initadapter() {
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration didi = new DividerItemDecoration(agentListView.getContext(), gridLayoutManager.getOrientation());
        agentListView.addItemDecoration(didi);
        agentAdapter = new AgentAutoCompleteAdapter(getActivity(), agentList, this);
        agentListView.setLayoutManager(gridLayoutManager);
        agentListView.setAdapter(agentAdapter);
    }

    public AgentSelectorFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_agent_selector, container, false);
        loginRepository = new LoginRepository(getActivity().getApplication());
        if(loginResponse!=null){
            loginResponse = loginRepository.getSavedResponse("0");
        }
        agentRepository = new AgentRepository(getActivity().getApplication());
        setViews(root);
        return root;
    }

    @Override
    public void onItemClick(int position) {
        // The adapter resolves the position, so the agent comes from the list as the adapter
        // currently holds it, including any filtering.
        AgentModel nAgent = agentAdapter.getItem(position);
        selectedAgent = nAgent;
        ShoppingCart.getInstance().setOrderingAgent(agentAdapter.getItem(position));
        ((CheckoutProcessActivity) getActivity()).scrollViewPagerForwards();
        // Filling the box with the agent's name also runs the filter on that name and satisfies
        // the Next button's text check.
        searchEditText.setText(String.format("%s %s", nAgent.getFirstName(), nAgent.getLastName()));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loads only while the list is empty, so returning to this page keeps the current list. A
        // load that came back empty is tried again on the next start.
        if (agentList.size() == 0) {
            getAgents(true);
        }
    }

    public void setViews(View root) {
        nextButton = root.findViewById(R.id.btn_next);
        backButton = root.findViewById(R.id.btn_back);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next proceeds only once an agent has been picked and the search box holds text.
                // Picking an agent fills it with the agent's name.
                if (selectedAgent != null && !TextUtils.isEmpty(searchEditText.getText().toString())) {
                    ((CheckoutProcessActivity) getActivity()).scrollViewPagerForwards();
                } else {
                    Toast.makeText(getActivity(), "Select Agent", Toast.LENGTH_LONG).show();
                }
            }
        });

        backButton.setOnClickListener(view -> ((CheckoutProcessActivity) getActivity()).scrollViewPagerBackWards());
        searchEditText = root.findViewById(R.id.editText_dialog_agent);
        agentListView = root.findViewById(R.id.listview_agent);
        searchEditText.addTextChangedListener(filterTextWatcher);
        CheckBox chckboxViewAll = root.findViewById(R.id.cb_view_agents);
        // The saved login is read here, before onStart, which needs it for the sales id query.
        loginResponse = loginRepository.getSavedResponse("0");
        // Only sales logins can switch to the full agent list; for other logins the box stays
        // disabled.
        chckboxViewAll.setEnabled(loginResponse.getSales());
        // Checked loads all agents and unchecked only the associate's own, as on start. The
        // search text is cleared in both cases.
        chckboxViewAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
             getAgents(!isChecked);
            if(isChecked){
                searchEditText.setText("");
            }else{
                searchEditText.setText("");
            }
        });
    }
}
