/*
 * Shows a small untitled dialog offering two report screens. Tapping either layout starts the
 * matching activity through the stored context and then closes the dialog.
 */
package com.norridex.ecat.view.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.norridex.ecat.R;
import com.norridex.ecat.view.activity.CommissionReports;
import com.norridex.ecat.view.activity.CustomersReports;

public class ReportsDialogChooser extends Dialog {
    Context context;

    RelativeLayout customersLayout, commissionLayout;

    public ReportsDialogChooser(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before setContentView adds the content, and the
        // layouts can only be looked up once it has been inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.reports_dialog_chooser);
        commissionLayout = findViewById(R.id.layout_commission);
        customersLayout = findViewById(R.id.layout_customers);

        commissionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started through the context passed to the constructor, and the
                // dialog is dismissed afterwards.
                context.startActivity(new Intent(context, CommissionReports.class));
                dismiss();
            }
        });

        customersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, CustomersReports.class));
                dismiss();
            }
        });
    }
}
