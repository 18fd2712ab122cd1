/*
 * Dialog with male and female text views from dialog_sex_picker. Clicks on them go through
 * MaleClickListener and FemaleClickListener to the package-private listener field. The SexListener
 * can therefore be set at any time, and clicks made while none is set do nothing.
 */
package com.pelberel.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import com.pelberel.android.R;

public class SexPickerDialog extends AnimDialog {

    private TextView maleView;

    private TextView femaleView;

    public SexPickerDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_sex_picker);
        maleView = (TextView) findViewById(R.id.txv_male);
        femaleView = (TextView) findViewById(R.id.txv_female);
        maleView.setOnClickListener(new MaleClickListener(this));
        femaleView.setOnClickListener(new FemaleClickListener(this));
    }

    SexListener listener;

    public void setListener(SexListener listener) {
        this.listener = listener;

    }

    public interface SexListener {
        void onFemaleSelected();

        void onMaleSelected();
    }

}
