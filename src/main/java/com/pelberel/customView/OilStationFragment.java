/*
 * The two-argument constructor reads the station and parses its price JSON, and onViewCreated
 * fills the views and wires the tap, price and flip listeners. Those listeners reach back into the
 * package-visible fields: rootView, station, prices and callback. The snapshot, the hiding and the
 * station selection happen only once setCallback has supplied a CarImageCallback. captureView
 * matches the snapshot routine in ListFragment, ParkFragment and PoiFragment.
 */
package com.pelberel.customView;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelberel.android.R;
import com.pelberel.bean.OilStationBean;
import com.pelberel.bean.OilStationPriceBean;
import com.pelberel.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the oil-station pager. It shows the station and its first price entry; a tap on the
 * price shows them all. On confirm or flip-up it hands a snapshot of the card to the callback.
 */
public class OilStationFragment extends Fragment {
	/**
	 * Kept whole so that the confirm and flip listeners can pass it on as the map's selected
	 * station.
	 */
	OilStationBean station;
	private String index;
	private String stationName, stationAddress, stationDistance;
	/**
	 * Card defaults: kept when the price list is missing or empty, and substituted when the first
	 * entry's name or price is null or empty.
	 */
	private String priceName = "未知", priceValue = "--";
	/** Every price entry of the station, for the price dialog. */
	List<OilStationPriceBean> prices = new ArrayList<OilStationPriceBean>();
	/**
	 * Receives the snapshot and the arrow requests; while it is null, the confirm and flip
	 * listeners do nothing.
	 */
	CarImageCallback callback;
	/**
	 * Set in onViewCreated; the confirm listener snapshots and hides it.
	 */
	View rootView;
	private TextView indexText, stationText, addressText, distanceText,
			oilNumText, priceText;
	private RelativeLayout clickLayout;
	/**
	 * The card border that receives the flip callback; its resting background is result_bg_n, and
	 * LayoutRestoreRunnable switches it to result_bg.
	 */
	LcRelativeLayout layout;

	/**
	 * Empty constructor used by the framework when it re-creates the page.
	 */
	public OilStationFragment() {
	}

	public OilStationFragment(String index, OilStationBean station) {
		this.index = index;
		stationName = station.getName();
		stationAddress = station.getAddress();
		stationDistance = station.getDistance();
		this.station = station;
		// The prices field is JSON text parsed into price entries; the card shows the first entry,
		// the price dialog all of them.
		List<OilStationPriceBean> list = (List<OilStationPriceBean>) JsonUtils
				.jsonToObject(station.getPrices(), ArrayList.class,
						OilStationPriceBean.class);
		// A null or empty parse leaves prices as the empty list and the card on its defaults;
		// otherwise entry 0 drives the card.
		if (list != null && list.size() > 0) {
			prices = list;
			priceName = list.get(0).getName();
			priceValue = list.get(0).getPrice();
			if (priceName == null || "".equals(priceName)) {
				priceName = "未知";
			}
			if (priceValue == null || "".equals(priceValue)) {
				priceValue = "--";
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_oil_pager, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Stored before any listener is attached, because the confirm listener reads it.
		rootView = view;
		indexText = (TextView) view.findViewById(R.id.tv_poi_index);
		stationText = (TextView) view.findViewById(R.id.txv_oil_station);
		addressText = (TextView) view.findViewById(R.id.txv_station_addr);
		distanceText = (TextView) view.findViewById(R.id.txv_station_dis);
		oilNumText = (TextView) view.findViewById(R.id.tv_oil_num);
		priceText = (TextView) view.findViewById(R.id.txv_oil_price);
		clickLayout = (RelativeLayout) view.findViewById(R.id.rl_poi_paper);
		layout = (LcRelativeLayout) view.findViewById(R.id.boder);
		layout.setBackgroundResource(R.drawable.result_bg_n);
		clickLayout.setOnClickListener(new OilStationClickListener(this));
		view.findViewById(R.id.ll_oil_price).setOnClickListener(new OilPriceClickListener(this));
		layout.setCallback(new OilStationFlipCallback(this, view));

		// Index "3" shows as "3. "; the distance goes between two fixed literals without
		// formatting, and the price value gets a fixed unit suffix.
		indexText.setText(index + ". ");
		stationText.setText(stationName);
		addressText.setText(stationAddress);
		distanceText.setText("大约距离" + stationDistance + "米");
		oilNumText.setText(priceName);
		priceText.setText(priceValue + "元/升");
	}

	/**
	 * Same snapshot steps as ListFragment.captureView: it clears focus and pressed state, forces a
	 * transparent drawing cache, takes a bitmap from it and restores the cache flag and colour,
	 * returning null when no cache is built.
	 */
	public static Bitmap captureView(View view) {
		view.clearFocus();
		view.setPressed(false);
		boolean willNotCache = view.willNotCacheDrawing();
		view.setWillNotCacheDrawing(false);
		int color = view.getDrawingCacheBackgroundColor();
		view.setDrawingCacheBackgroundColor(0);
		if (color != 0) {
			view.destroyDrawingCache();
		}
		view.buildDrawingCache();
		Bitmap cacheBitmap = view.getDrawingCache();
		if (cacheBitmap == null) {
			view.setWillNotCacheDrawing(willNotCache);
			view.setDrawingCacheBackgroundColor(color);
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
		view.destroyDrawingCache();
		view.setWillNotCacheDrawing(willNotCache);
		view.setDrawingCacheBackgroundColor(color);
		return bitmap;
	}

	/**
	 * Listeners read this field when they fire, so it can be set before or after the view exists.
	 */
	public void setCallback(CarImageCallback callback) {
		this.callback = callback;
	}

	/**
	 * 确定下发加油站地点对话框
	 */
	protected void showConfirmDialog() {
		// The dialog uses getActivity() as its context, so the page must be attached; only the
		// positive button acts on the page.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage("是否确定下发该地点?");
		builder.setTitle("");
		builder.setPositiveButton("确定", new OilStationConfirmListener(this));
		builder.setNegativeButton("取消", new OilStationCancelListener(this));
		builder.create().show();
	}
}
