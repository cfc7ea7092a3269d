/*
 * Shows a tappable list of agents, each row giving the full name and phone number, and narrows
 * that list as the user types text that matches either field. The constructor copies the given
 * agents into shownList, the rows on screen, and also publishes that copy through the static
 * dataList. On its first run, ListFilter snapshots shownList into dataListAllItems and then
 * matches against that full list. publishResults swaps the result into shownList and dataList and
 * redraws. updateAgentList replaces the full list that later filter runs search, and clicks report
 * the bound row position to ItemOnclickListener.
 */
package com.norridex.ecat.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norridex.ecat.R;
import com.norridex.ecat.database.entities.AgentModel;

import java.util.ArrayList;
import java.util.List;

/**
 * This adapter is used to display Agent list
 */
public class AgentAutoCompleteAdapter extends RecyclerView.Adapter<com.norridex.ecat.view.adapter.AgentAutoCompleteAdapter.MyViewHolder> implements Filterable {

    /**
     * One filter per adapter, handed out by getFilter, so every filter run shares this adapter's
     * lists and the same lock.
     */
    private ListFilter listFilter = new ListFilter();

    /**
     * Static, so it holds the shown list of whichever adapter instance last set it; getDataList
     * returns it.
     */
    private static List<AgentModel> dataList;
    /**
     * Rows shown by this instance, possibly filtered.
     */
    private List<AgentModel> shownList;
    /**
     * Unfiltered agents that the filter searches. It stays null until the first filter run or an
     * updateAgentList call fills it.
     */
    private List<AgentModel> dataListAllItems;
    private Context mContext;

    private AgentAutoCompleteAdapter.ItemOnclickListener itemOnclickListener;

    /**
     * Copying the caller's list means later edits to that list do not change the rows; the copy is
     * also what getDataList returns until a filter publishes.
     */
    public AgentAutoCompleteAdapter(Context mContext, List<AgentModel> dataList, AgentAutoCompleteAdapter.ItemOnclickListener listener) {
        this.mContext = mContext;
        this.shownList = new ArrayList<>(dataList);
        AgentAutoCompleteAdapter.dataList = this.shownList;
        this.itemOnclickListener = listener;
    }


    @Override
    public Filter getFilter() {
        return listFilter;
    }


    /**
     * Positions index shownList, so after filtering they refer to the filtered rows, not the full
     * list.
     */
    public AgentModel getItem(int position) {
        return shownList.get(position);

    }

    @Override
    public int getItemCount() {
        // Needs the null check because publishResults sets shownList to null when a filter returns
        // no values.
        return shownList == null ? 0 : shownList.size();
    }


    public class ListFilter extends Filter {

        private Object lock = new Object();

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            if (dataListAllItems == null) {
                synchronized (lock) {
                    dataListAllItems = new ArrayList<>(shownList);
                }
            }

            if (prefix == null || prefix.length() == 0) {
                synchronized (lock) {
                    // An empty prefix hands back the full list object itself, so shownList then
                    // refers to the same list as dataListAllItems.
                    results.values = dataListAllItems;
                    results.count = dataListAllItems.size();
                }
            } else {
                // Both sides are lowercased and matched with contains, so this is a
                // case-insensitive substring search. For example, "ANN" matches "Joanne Smith".
                final String prefixString = prefix.toString().toLowerCase();

                ArrayList<AgentModel> newList = new ArrayList<AgentModel>();

                for (AgentModel model : dataListAllItems) {
                    // The space joins first and last name, so typing "john s" can match across the
                    // two names.
                    String name = model.getFirstName() + " " + model.getLastName();
                    String phone = model.getPhoneNumber();

                    // The else-if adds an agent only once, even when both name and phone match.
                    // For example, with the prefix "07", an agent whose name lacks "07" is still
                    // added through a phone such as "0712…".
                    if (name.toLowerCase().contains(prefixString)) {
                        newList.add(model);
                    } else if (phone.toLowerCase().contains(prefixString)) {
                        newList.add(model);
                    }
                }


                results.values = newList;
                results.count = newList.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            if (results.values != null) {
                shownList = (ArrayList<AgentModel>) results.values;

            } else {
                shownList = null;
            }
            dataList = shownList;

            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Only the list searched by later filter runs changes here; shownList keeps its rows until the
     * next filter publishes.
     */
    public void updateAgentList(List<AgentModel> list) {
        dataListAllItems = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        try {
            if (holder instanceof MyViewHolder) {
                AgentModel mObject = getItem(position);
                holder.nameView.setText(String.format("%s %s", mObject.getFirstName(), mObject.getLastName()));
                holder.phoneView.setText(mObject.getPhoneNumber());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemOnclickListener.onItemClick(position);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent for its layout params without attaching; RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_agent_row, parent, false);
        return new com.norridex.ecat.view.adapter.AgentAutoCompleteAdapter.MyViewHolder(view, itemOnclickListener);
    }

    /**
     * Returns the static list, which holds the rows last set by any instance's constructor or
     * filter publish.
     */
    static List getDataList() {
        return dataList;
    }

    public interface ItemOnclickListener {
        void onItemClick(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements AgentAutoCompleteAdapter.ItemOnclickListener {

        TextView phoneView, nameView;

        ItemOnclickListener listener;
        View rowView;

        public MyViewHolder(@NonNull View itemView, ItemOnclickListener listener) {
            super(itemView);

            this.rowView = itemView;

            phoneView = rowView.findViewById(R.id.tvPhone);
            nameView = rowView.findViewById(R.id.tvName);

        }

        @Override
        public void onItemClick(int position) {
            // Forwards the holder's current adapter position instead of the position passed in.
            listener.onItemClick(getAdapterPosition());
        }

    }
}
