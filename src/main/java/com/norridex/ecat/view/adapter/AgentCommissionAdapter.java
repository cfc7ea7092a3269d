/*
 * Fills a ListView with agent commission periods through BaseAdapter, reusing recycled rows. Each
 * row shows a shortened band, the period, commission earned, returns and net sales (sales minus
 * returns). Tapping a row's layout opens CommissionDetailReport with that period's id and name.
 */
package com.norridex.ecat.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norridex.ecat.R;
import com.norridex.ecat.structures.AgentCommissionStructure;
import com.norridex.ecat.util.Utils;
import com.norridex.ecat.view.activity.CommissionDetailReport;

import java.util.List;

/**
 * This adapter is used to fill Agent Commission list
 */
public class AgentCommissionAdapter extends BaseAdapter {

    List<AgentCommissionStructure> items;
    Context context;

    public AgentCommissionAdapter(Context context, List<AgentCommissionStructure> agentCommissions) {
        this.context = context;
        this.items = agentCommissions;
    }

    /**
     * The four exact band strings map to short labels, such as "Band3 (<100K)" to "50k +";
     * anything else gives "". val must be non-null.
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

    @Override
    public int getCount() {
        // No null check, so items must be non-null before the list view asks for a count.
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Always returns null, so row data cannot be fetched through the adapter; use the list
        // directly.
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as its id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        final AgentCommissionStructure commission = items.get(i);
        View row = view;

        // A recycled row is reused as is; only a missing row is inflated, without a parent.
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.commission_reports_row, null);
        }

        TextView bandView = row.findViewById(R.id.commission_band);
        TextView periodView = row.findViewById(R.id.commission_period);
        TextView earnedView = row.findViewById(R.id.commission_earned);
        TextView returnsView = row.findViewById(R.id.total_returns);
        TextView salesView = row.findViewById(R.id.total_sales);
        LinearLayout layout = row.findViewById(R.id.layout);

        // The listener is set again on every call, so a recycled row opens the period of the item
        // it now shows; commission is final so the handler can capture it.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CommissionDetailReport.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("period_id", commission.periodId);
                intent.putExtra("period", commission.commissionPeriod);
                // FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not an Activity.
                context.startActivity(intent);
            }
        });

        bandView.setText(formatBand(commission.commissionBand));
        periodView.setText(commission.commissionPeriod);
        earnedView.setText(Utils.formatDecimal(commission.commissionEarned));
        returnsView.setText(Utils.formatDecimal(commission.totalReturns));
        // Net sales are sales less returns, for example 900 minus 100 shows formatDecimal(800).
        salesView.setText(Utils.formatDecimal(commission.totalSales - commission.totalReturns));


        return row;
    }

}
