/*
 * Shows the same projected commission data as a RecyclerView list. onCreateViewHolder inflates
 * row_projected_commission against the parent without attaching it, and MyViewHolder looks up its
 * four text views once. onBindViewHolder then fills them with the rate as a percentage, the two
 * commission amounts and a tier label from updateTier. A null list counts as zero rows, and the
 * Context passed to the constructor is not kept.
 */
package com.norridex.ecat.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norridex.ecat.R;
import com.norridex.ecat.structures.ProjectedCommissionStructure;
import com.norridex.ecat.util.Utils;

import java.util.List;

public class ProjectedCommissionAdapter extends RecyclerView.Adapter<ProjectedCommissionAdapter.MyViewHolder> {
    List<ProjectedCommissionStructure> commissions;
    /**
     * Keeps the four text views of one row, so binding a recycled row needs no lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        View rowView;
        TextView commissionRateText, currentCommissionText, projectedCommissionText, tierNameText;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rowView =itemView;
            commissionRateText = (TextView)this.rowView.findViewById( R.id.tv_commission_rate );
            currentCommissionText = (TextView)this.rowView.findViewById( R.id.tv_current_commission );
            projectedCommissionText = (TextView)this.rowView.findViewById( R.id.tv_projected_commission );
            tierNameText = (TextView)this.rowView.findViewById( R.id.tv_tier_name );
        }
    }
    public ProjectedCommissionAdapter(Context context, List<ProjectedCommissionStructure> commissions) {
        this.commissions = commissions;
    }
    @Override
    public int getItemCount() {
        // A null list reports zero items, so the RecyclerView never calls onBindViewHolder.
        if (commissions == null){
            return 0;
        }
        return commissions.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final ProjectedCommissionStructure view = commissions.get(position);
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // A fraction such as 0.125 becomes 12.5 before formatting, and "%%" appends a literal
            // percent sign.
            myViewHolder.commissionRateText.setText(String.format("%s%%", Utils.formatDecimal(view.commissionRate * 100)));
            myViewHolder.currentCommissionText.setText(Utils.formatDecimal(view.currenCommission));
            myViewHolder.projectedCommissionText.setText(Utils.formatDecimal(view.projectedCommission));
            myViewHolder.tierNameText.setText(updateTier(view.tierName));
        }
    }

    /**
     * Only "Tier 1 (Low)", "Tier 2 (Medium)" and "Tier 3 (High)" map to labels; any other non-null
     * name gives an empty string.
     */
    private String updateTier(String tierName) {
        if (tierName.equals("Tier 1 (Low)")) return "Low Commission";
        else if (tierName.equals("Tier 2 (Medium)")) return "Medium Commission";
        else if (tierName.equals("Tier 3 (High)")) return "High Commission";
        return "";
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but with attachToRoot false applies the row's XML layout
        // params and leaves attaching the row to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_projected_commission, parent, false);
        return new MyViewHolder(view);
    }
}
