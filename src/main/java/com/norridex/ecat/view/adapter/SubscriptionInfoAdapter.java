/*
 * Fills a list with one checkable text row per subscription entry, showing its SIM card name. Rows
 * are reused through a ViewHolder stored as the view tag, so findViewById runs only when a new row
 * is inflated.
 */
package com.norridex.ecat.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.norridex.ecat.R;
import com.norridex.ecat.model.SubscriptionInfoModel;

import java.util.ArrayList;

public class SubscriptionInfoAdapter extends ArrayAdapter {

    private LayoutInflater inflater;
    private static final int RESOURCE = R.layout.subscription_info_row;
    ArrayList<SubscriptionInfoModel> models;

    public SubscriptionInfoAdapter(Context context, ArrayList<SubscriptionInfoModel> simInfoModels){
        super(context, RESOURCE, simInfoModels);
        this.inflater = LayoutInflater.from(context);
        this.models = simInfoModels;
    }

    static class ViewHolder{
        CheckedTextView nameTV;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder = null;
        if (view == null){
            // Inflated with a null parent, so layout parameters from the row's root element are
            // not applied.
            view = inflater.inflate(R.layout.subscription_info_row, null);
            viewHolder = new ViewHolder();
            viewHolder.nameTV = (CheckedTextView) view.findViewById(R.id.name);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)view.getTag();
        }

        // Reads from the list passed in, which is the same list the ArrayAdapter base was given.
        SubscriptionInfoModel simInfoModel = models.get(position);
        viewHolder.nameTV.setText(simInfoModel.getSimcardName());

        return view;
    }
}
