/*
 * Shows projected commission rows in a BaseAdapter list, one row_projected_commission cell per
 * entry. getView reuses a recycled row when one is given, looks up its four text views on every
 * call, and fills them with the rate as a percentage, the current and projected commission
 * amounts, and a display label for the tier. A null list becomes an empty one, so the list shows
 * no rows.
 */
package com.norridex.ecat.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norridex.ecat.R;
import com.norridex.ecat.structures.ProjectedCommissionStructure;
import com.norridex.ecat.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ProjecteCommissionAdapter extends BaseAdapter {
    Context context;
    List<ProjectedCommissionStructure> commissions;

    public ProjecteCommissionAdapter(Context context, List<ProjectedCommissionStructure> commissions) {
        this.context = context;
        if (commissions == null) {
            commissions = new ArrayList<>();
        }
        this.commissions = commissions;
    }

    @Override
    public int getCount() {
        return commissions.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null; row ids are simply the positions.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View altView, ViewGroup parent) {
        final ProjectedCommissionStructure view = commissions.get(position);
        if (altView == null) {
            altView = LayoutInflater.from(this.context).inflate(R.layout.row_projected_commission, null);
        }
        TextView tvAccountCode = (TextView) altView.findViewById(R.id.tv_commission_rate);
        TextView tvDate = (TextView) altView.findViewById(R.id.tv_current_commission);
        TextView tvAmount = (TextView) altView.findViewById(R.id.tv_projected_commission);
        TextView tvState = (TextView) altView.findViewById(R.id.tv_tier_name);
        // The rate is stored as a fraction, so 0.05 is multiplied to 5 before formatting, and "%%"
        // in the format string adds a literal percent sign.
        tvAccountCode.setText(String.format("%s%%", Utils.formatDecimal(view.commissionRate * 100)));
        tvDate.setText(Utils.formatDecimal(view.currenCommission));
        tvAmount.setText(Utils.formatDecimal(view.projectedCommission));
        tvState.setText(updateTier(view.tierName));

        return altView;
    }

    /**
     * Maps the three exact tier names to labels. Any other name, including one with different case
     * or spacing, gives an empty label. tierName must not be null, since equals is called on it.
     */
    private String updateTier(String tierName) {
        if (tierName.equals("Tier 1 (Low)")) return "Low Commission";
        else if (tierName.equals("Tier 2 (Medium)")) return "Medium Commission";
        else if (tierName.equals("Tier 3 (High)")) return "High Commission";
        return "";
    }

}
