/*
 * One page of a point-of-interest pager, showing a result's index, type, name and address. The
 * two-argument constructor copies the bean's fields, and onViewCreated fills the views and
 * attaches the tap and flip listeners, which read rootView, poiBean and callback back from this
 * fragment. Confirming the dialog, or flipping the card up, snapshots the page for the callback,
 * hides it and makes the result the search map's selected point, but only once setCallback has
 * run.
 */
package com.pelberel.customView;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelberel.android.R;
import com.pelberel.bean.PoiSearchBean;

public class PoiFragment extends Fragment {
	/**
	 * Handed whole to the search map as its selected point.
	 */
	PoiSearchBean poiBean;
	private String index;
	private String name, address, type;
	CarImageCallback callback;
	View rootView;
	private TextView indexText, typeText, nameText, addressText;
	private LinearLayout sendLayout;
	private RelativeLayout clickLayout;
	LcRelativeLayout layout;
	
	public PoiFragment(String index, PoiSearchBean poiBean) {
		super();
		this.index = index;
		this.name = poiBean.getName();
		this.address = poiBean.getAddress();
		this.type = poiBean.getType();
		this.poiBean = poiBean;
	}

	/**
	 * Empty constructor required by the framework to re-create the fragment.
	 */
	public PoiFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_pager, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Stored first because PoiConfirmListener snapshots and hides it.
		rootView = view;
		indexText = (TextView) view.findViewById(R.id.tv_poi_index);
		typeText = (TextView) view.findViewById(R.id.tv_type);
		nameText = (TextView) view.findViewById(R.id.tv_poi_name);
		addressText = (TextView) view.findViewById(R.id.tv_poi_address);
		sendLayout = (LinearLayout) view.findViewById(R.id.ll_poi_send);
		clickLayout = (RelativeLayout) view.findViewById(R.id.rl_poi_paper);
		layout = (LcRelativeLayout) view.findViewById(R.id.boder);
		layout.setBackgroundResource(R.drawable.result_bg_n);
		clickLayout.setOnClickListener(new PoiClickListener(this));
		layout.setCallback(new PoiFlipCallback(this, view));
		
		// Index "1" shows as "1. "; type, name and address are shown as given.
		indexText.setText(index + ". ");
		nameText.setText(name);
		addressText.setText(address);
		typeText.setText(type);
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
	 * Read by the listeners when they fire, so it can be set before or after the view exists.
	 */
	public void setCallback(CarImageCallback callback) {
		this.callback = callback;
	}
	
	/**
	 * 确定下发该兴趣点
	 */
	protected void showConfirmDialog() {
		// The context is getActivity(), so the page must be attached; only the positive button
		// acts.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("是否确定下发该地点?");
        builder.setTitle("");
        builder.setPositiveButton("确定", new PoiConfirmListener(this));
        builder.setNegativeButton("取消", new PoiCancelListener(this));
        builder.create().show();
	}
}
