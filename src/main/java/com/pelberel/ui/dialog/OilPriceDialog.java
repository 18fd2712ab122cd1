/*
 * Dialog that lists up to three oil station prices, one per fixed text row. A row and its divider
 * are made visible only when a bean fills that row. Touching outside the dialog cancels it.
 */
package com.pelberel.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelberel.android.R;
import com.pelberel.bean.OilStationPriceBean;

import java.util.List;

public class OilPriceDialog extends AnimDialog {

    public OilPriceDialog(Context context, int theme, List<OilStationPriceBean> oilStationPriceBeans) {
        super(context, theme);
        setContentView(R.layout.dialog_oil_price);
        setCanceledOnTouchOutside(true);
        // Only indexes 0 to 2 map to rows. For example, a list of five beans fills txv_1 to txv_3
        // and drops the last two, while an empty list leaves every row as the layout defines it.
        for (int i = 0; i < oilStationPriceBeans.size(); i++) {
            if (i == 0) {
                showPriceItem(R.id.txv_1, R.id.divider, oilStationPriceBeans.get(i));
            } else if (i == 1) {
                showPriceItem(R.id.txv_2, R.id.divider2, oilStationPriceBeans.get(i));
            } else if (i == 2) {
                showPriceItem(R.id.txv_3, R.id.divider3, oilStationPriceBeans.get(i));
            }
        }
    }

    /**
     * Row text is the bean's name, six ideographic spaces, then the price with a fixed unit
     * suffix. The divider is cast to TextView, so the divider ids must refer to TextViews.
     */
    private void showPriceItem(int textId, int dividerId, OilStationPriceBean bean) {
        ((TextView) findViewById(textId)).setText(
                bean.getName() + "\u3000\u3000\u3000\u3000\u3000\u3000" + bean.getPrice() + "元/L");
        ((TextView)findViewById(textId)).setVisibility(View.VISIBLE);
        ((TextView)findViewById(dividerId)).setVisibility(View.VISIBLE);
    }

}
