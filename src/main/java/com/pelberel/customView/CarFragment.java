/*
 * Fragment that turns a car image chosen on a pager page into an animation sequence. onViewCreated
 * fills a five-page pager with PoiFragment pages, each holding this fragment as its
 * CarImageCallback, and looks up the views the callbacks touch, so it must run before any callback
 * arrives. onCarImageReady hides the pager and arrow and flies the bitmap toward the car
 * container; FlyAnimEndListener then calls animateHeight, where HeightUpdateListener resizes the
 * container and CarScaleListener enlarges the car image and fades in the progress bar.
 */
package com.pelberel.customView;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.pelberel.android.R;

import java.util.List;

public class CarFragment extends Fragment implements CarImageCallback {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_main1, container, false);
	}

	ViewPager pager;
	List items;
	ImageView flyImage;
	RelativeLayout carContainer;
	ImageView carImage;
	ImageView arrow;
	ProgressBar progressBar;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		pager = (ViewPager) view.findViewById(R.id.viewPager);
		pager.setAdapter(new CarPagerAdapter(this.getChildFragmentManager()));
		flyImage = (ImageView) view.findViewById(R.id.viewHoder);
		carContainer = (RelativeLayout) view.findViewById(R.id.carImgCon);
		carImage = (ImageView) view.findViewById(R.id.ivCar);
		arrow = (ArowImageView) view.findViewById(R.id.ivArrow);
		progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
	}

	class CarPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

		public CarPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int i) {
			PoiFragment frag = new PoiFragment();
			frag.setCallback(CarFragment.this);
			return frag;
		}

		@Override
		public int getCount() {
			// Fixed at five pages; getItem builds a fresh PoiFragment for every position and does
			// not use the index.
			return 5;
		}
	}

	@Override
	public void onCarImageReady(Bitmap bitmap) {
		pager.setVisibility(View.INVISIBLE);
		arrow.setVisibility(View.INVISIBLE);
		flyImage.setImageBitmap(bitmap);
		flyImage.setVisibility(View.VISIBLE);
		// fly the image from the pager's centre to the car container's centre
		float distance = carContainer.getY() + carContainer.getHeight() / 2
				- (pager.getY() + pager.getHeight() / 2);
		// With the container centre at 700 (y 600, height 200) and the pager centre at 300 (y 100,
		// height 400), distance is 400, so the image drops 400 px while half-turning, fading to
		// 0.1 and shrinking to 5 percent in one second.
		AnimatorSet set = new AnimatorSet();
		set.play(ObjectAnimator.ofFloat(flyImage, "translationY", 0, distance))
				.with(ObjectAnimator.ofFloat(flyImage, "rotation", 0, 180f))
				.with(ObjectAnimator.ofFloat(flyImage, "alpha", 1, 0.1f))
				.with(ObjectAnimator.ofFloat(flyImage, "scaleX", 1.0f, 0.05f))
				.with(ObjectAnimator.ofFloat(flyImage, "scaleY", 1.0f, 0.05f));;
		set.setDuration(1000);
		set.addListener(new FlyAnimEndListener(this));
		set.start();
	}

	@Override
	public void showArrow() {
		arrow.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideArrow() {
		arrow.setVisibility(View.INVISIBLE);
	}

	/**
	 * Animates the container height from its current height to targetHeight over 500 ms; one
	 * LayoutParams object is shared with HeightUpdateListener and changed on each frame.
	 */
	void animateHeight(int targetHeight) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) carContainer
				.getLayoutParams();

		ValueAnimator animator = ValueAnimator.ofInt(carContainer.getHeight(), targetHeight);
		animator.setDuration(500);
		animator.addUpdateListener(new HeightUpdateListener(this, params));
		animator.addListener(new CarScaleListener(this, targetHeight));
		animator.start();
	}

}
