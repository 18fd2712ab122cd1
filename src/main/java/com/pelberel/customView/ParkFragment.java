/*
 * One page of a park pager, showing a park's index, name, address and distance. The two-argument
 * constructor copies the park's fields, and onViewCreated fills the views and attaches the tap and
 * flip listeners, which read rootView, park and callback back from this fragment. A tap opens a
 * confirm dialog. Confirming it, or flipping the card up, snapshots the page for the callback,
 * hides it and selects the park on the map, but only once setCallback has run.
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
import com.pelberel.bean.ParkBean;

public class ParkFragment extends Fragment {
	/**
	 * Passed whole to the map as the selected park by the confirm and flip listeners.
	 */
	ParkBean park;
	private String index;
	private String name, address, distance;
	private String pendingTag, pendingNote;
	CarImageCallback callback;
	View rootView;
	private TextView indexText, stationText, addressText, distanceText;
	private RelativeLayout clickLayout;
	LcRelativeLayout layout;

	/**
	 * Empty constructor used by the framework when it re-creates the page.
	 */
	public ParkFragment() {
	}

	public ParkFragment(String index, ParkBean park) {
		this.index = index;
		name = park.getName();
		address = park.getAddress();
		distance = park.getDistance();
		this.park = park;
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_park_pager, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Stored first because ParkConfirmListener snapshots and hides it.
		rootView = view;
		indexText = (TextView) view.findViewById(R.id.tv_poi_index);
		stationText = (TextView) view.findViewById(R.id.txv_park_station);
		addressText = (TextView) view.findViewById(R.id.txv_station_addr);
		distanceText = (TextView) view.findViewById(R.id.txv_station_dis);
		clickLayout = (RelativeLayout) view.findViewById(R.id.rl_poi_paper);
		layout = (LcRelativeLayout) view.findViewById(R.id.boder);
		layout.setBackgroundResource(R.drawable.result_bg_n);
		clickLayout.setOnClickListener(new ParkClickListener(this));
		layout.setCallback(new ParkFlipCallback(this, view));

		// Index "2" shows as "2. "; the distance goes between two fixed literals without
		// formatting.
		indexText.setText(index + ". ");
		stationText.setText(name);
		addressText.setText(address);
		distanceText.setText("大约距离" + distance + "米");
	}

	/**
	 * Same snapshot routine as the other pages: a transparent drawing cache, a bitmap taken before
	 * the cache is destroyed, and the cache flag and colour restored; null when no cache is built.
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
	 * 确定下发停车场地点对话框
	 */
	protected void showConfirmDialog() {
		// Uses getActivity() as the context, so the page must be attached; only the positive
		// button acts.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage("是否确定下发该地点?");
		builder.setTitle("");
		builder.setPositiveButton("确定", new ParkConfirmListener(this));
		builder.setNegativeButton("取消", new ParkCancelListener(this));
		builder.create().show();
	}
}
