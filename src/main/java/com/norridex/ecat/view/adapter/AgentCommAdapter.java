/*
 * Lists agent commission periods in a RecyclerView. Each row shows a shortened band label, the
 * period, commission earned, returns and net sales (sales minus returns), with the amounts
 * formatted by Utils.formatDecimal. Tapping a row passes the position bound to it to
 * AgentCommOnclick. navigateToNext is a separate entry point that opens CommissionDetailReport for
 * a position, passing that commission's period id and period name.
 */
package com.norridex.ecat.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norridex.ecat.R;
import com.norridex.ecat.structures.AgentCommissionStructure;
import com.norridex.ecat.util.Utils;
import com.norridex.ecat.view.activity.CommissionDetailReport;

import java.util.List;

/**
 * This adapter is used to display Agent Commission
 */
public class AgentCommAdapter extends RecyclerView.Adapter<AgentCommAdapter.MyViewHolder> {

    /**
     * Used only by navigateToNext to start the detail screen.
     */
    Context context;
    /**
     * Kept by reference, so changes the caller makes to this list show up after the next notify
     * call.
     */
    private List<AgentCommissionStructure> agentCommissionStructureList;
    private AgentCommOnclick agentCommOnclick;

    public AgentCommAdapter(Context context, List<AgentCommissionStructure> agentCommissionStructureList, AgentCommOnclick onclick) {

        this.context = context;
        this.agentCommissionStructureList = agentCommissionStructureList;
        this.agentCommOnclick = onclick;


    }

    /**
     * Maps the four exact band strings to short labels. For example, "Band2 (<50K)" becomes "30k
     * +", and any other text, including a different case, gives "". val must be non-null because
     * equals is called on it.
     */
    private String formatBand(String val) {
        String band = "";

        if (val.equals("Band1 (<30K)")) {
            band = "< 30K";
        } else if (val.equals("Band2 (<50K)")) {
            band = "30k +";
        } else if (val.equals("Band3 (<100K)")) {
            band = "50k +";
        } else if (val.equals("Band4 (>100K)")) {
            band = "100k +";
        }
        return band;
    }


    public int getItemCount() {
        // A null list counts as zero rows.
        return this.agentCommissionStructureList == null ? 0 : this.agentCommissionStructureList.size();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity. "period_id"
     * and "period" are the extra names the receiving screen has to read.
     */
    public void navigateToNext(int position) {

        final AgentCommissionStructure commission = agentCommissionStructureList.get(position);

        Intent intent = new Intent(this.context, CommissionDetailReport.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("period_id", commission.periodId);
        intent.putExtra("period", commission.commissionPeriod);
        context.startActivity(intent);


    }

    public void onBindViewHolder(@NonNull AgentCommAdapter.MyViewHolder holder, final int position) {
        if (holder instanceof AgentCommAdapter.MyViewHolder) {
            AgentCommissionStructure model = agentCommissionStructureList.get(position);
            holder.bandView.setText(formatBand(model.commissionBand));
            holder.periodView.setText(model.commissionPeriod);
            holder.earnedView.setText(Utils.formatDecimal(model.commissionEarned));
            holder.returnsView.setText(Utils.formatDecimal(model.totalReturns));
            // Net sales shown are sales less returns; totalSales 1500 and totalReturns 200 display
            // formatDecimal(1300).
            holder.salesView.setText(Utils.formatDecimal(model.totalSales - model.totalReturns));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is fixed when the row is bound, so it is the row's position as of
                    // its last bind.
                    agentCommOnclick.onclick(position);
                }
            });
        }
    }

    @NonNull
    @Override
    public AgentCommAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.commission_reports_row, parent, false);
        return new AgentCommAdapter.MyViewHolder(view, agentCommOnclick);
    }

    public interface AgentCommOnclick {
        void onclick(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements AgentCommAdapter.AgentCommOnclick {

        TextView bandView, periodView, earnedView, returnsView, salesView;
        AgentCommAdapter.AgentCommOnclick listener;
        View rowView;

        /**
         * Looks up the five text views once per inflated row so binding does no view searches; the
         * layout lookup result is kept only as a local.
         */
        public MyViewHolder(@NonNull View itemView, AgentCommOnclick agentCommOnclick) {
            super(itemView);

            this.rowView = itemView;

            bandView = rowView.findViewById(R.id.commission_band);
            periodView = rowView.findViewById(R.id.commission_period);
            earnedView = rowView.findViewById(R.id.commission_earned);
            returnsView = rowView.findViewById(R.id.total_returns);
            salesView = rowView.findViewById(R.id.total_sales);
            LinearLayout main = rowView.findViewById(R.id.layout);

        }

        @Override
        public void onclick(int position) {
            // Forwards the holder's current adapter position instead of the passed value.
            listener.onclick(getAdapterPosition());
        }
    }
}
