/*
 * Hosts a list whose rows can be long-pressed and flipped up, and plays the send animation for a
 * flipped row. ListFlipCallback positions arrowImage and headerImage over the row, then calls
 * onCarImageReady with the row's snapshot. That method flies the snapshot up and away, then fades
 * in carImage while carContainer grows under a progress bar, and finally shrinks the container and
 * clears carImage again. The views are looked up in onViewCreated, so the callbacks and animation
 * methods rely on it having run first.
 */
package com.pelberel.customView;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.pelberel.android.R;

public class ListFragment extends Fragment implements CarImageCallback {

    FlipListView listView;
    ProgressBar progressBar;
    RelativeLayout carContainer;
    /**
     * Placed above a long-pressed row by the flip callback; hidden on touch and when the send
     * animation starts.
     */
    ImageView arrowImage;
    ImageView carImage;
    /**
     * Overlay for the flipped row's snapshot; the flip callback sets its topMargin to the row's
     * offset from the root before the animation reads it.
     */
    ImageView headerImage;

    public static Fragment newInstance() {
        return new ListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (FlipListView) view.findViewById(R.id.listView);
        listView.setAdapter(new ListAdapter());
        listView.setOnItemClickListener(new ListItemClickListener(this));
        // The callback receives the fragment root so that it can measure row positions against it.
        listView.setCallback(new ListFlipCallback(this, view));
        headerImage = (ImageView) view.findViewById(R.id.viewHoder);
        carContainer = (RelativeLayout) view.findViewById(R.id.carImgCon);
        carImage = (ImageView) view.findViewById(R.id.ivCar);
        // The view is found as ArowImageView but held as an ImageView, since only its visibility
        // and layout params are used here.
        arrowImage = (ArowImageView) view.findViewById(R.id.ivArrow);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
    }

    @Override
    public void onCarImageReady(Bitmap bitmap) {
        arrowImage.setVisibility(View.INVISIBLE);
        headerImage.setImageBitmap(bitmap);
        headerImage.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) headerImage.getLayoutParams();
        AnimatorSet set = new AnimatorSet();
        // Fly-away stage, 1000 ms: the header moves up by its top margin plus the container
        // height, turns 180 degrees, fades to 0.1 alpha and shrinks to 5% size; a topMargin of 300
        // with a container 72 tall ends at translationY -372.
        set.play(ObjectAnimator.ofFloat(headerImage, "translationY", 0, -(param.topMargin + carContainer.getHeight()))).with(ObjectAnimator.ofFloat(headerImage, "rotation", 0, 180))
                .with(ObjectAnimator.ofFloat(headerImage, "alpha", 1, 0.1f))
                .with(ObjectAnimator.ofFloat(headerImage, "scaleX", 1, 0.05f))
                .with(ObjectAnimator.ofFloat(headerImage, "scaleY", 1, 0.05f));
        set.setDuration(1000);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                headerImage.setVisibility(View.INVISIBLE);
                // Second stage: carImage fades in over 1000 ms while the container grows to 72 px
                // and the progress bar shows.
                carImage.animate().alpha(1).setDuration(1000);
                animateContainerHeight(72);
                progressBar.setVisibility(View.VISIBLE);
                // These delayed steps call getView() and stop once the fragment no longer has
                // its view.
                View root = getView();
                if (root == null) {
                    return;
                }
                // After 2000 ms the progress bar hides and the container shrinks; 500 ms later
                // carImage goes back to alpha 0, so the next fade-in starts from transparent.
                root.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.INVISIBLE);
                        animateContainerHeight(0);
                        View innerRoot = getView();
                        if (innerRoot == null) {
                            return;
                        }
                        innerRoot.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                carImage.setAlpha(0f);
                            }
                        }, 500);
                    }
                }, 2000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

			@Override
			public void onAnimationRepeat(Animator animation) {
				
			}
        });
        set.start();
    }

    @Override
    public void showArrow() {
        arrowImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideArrow() {
        arrowImage.setVisibility(View.INVISIBLE);
    }

    /**
     * Animates carContainer's layout height from its current height to the given pixel value over
     * 500 ms, rewriting one LayoutParams object on each frame; a target of 0 ends at 1 px instead.
     */
    private void animateContainerHeight(final int height) {
        final RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) carContainer.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(carContainer.getHeight(), height);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt yields boxed Integer values, and setLayoutParams is what makes the new
                // height take effect.
                param.height = (Integer) animation.getAnimatedValue();
                carContainer.setLayoutParams(param);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the shrink case is touched: once the animation ends, height 0 becomes 1, so
                // the container keeps a 1 px layout height.
                if (height == 0) {
                    RelativeLayout.LayoutParams endParam = (RelativeLayout.LayoutParams) carContainer.getLayoutParams();
                    endParam.height = 1;
                    carContainer.setLayoutParams(endParam);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

			@Override
			public void onAnimationRepeat(Animator animation) {
				
			}
        });
        animator.start();
    }

    /**
     * Returns a bitmap of the view's current drawing, or null when getDrawingCache gives nothing.
     * Focus and pressed state are cleared first so that the snapshot shows the view unhighlighted,
     * and both return paths restore the view's caching flag and cache background colour.
     */
    public static Bitmap captureView(View view){
        view.clearFocus();
        view.setPressed(false);
        boolean willNotCache = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);
        int color = view.getDrawingCacheBackgroundColor();
        // The capture uses a transparent background; a cache built with a non-zero colour is
        // dropped so that buildDrawingCache redraws with the new one.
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
        // The bitmap is taken from the cache with createBitmap before the cache is destroyed
        // below; this is the bitmap callers keep.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }

    /**
     * Fixed list of eight rows whose item and id are both the position; each row is inflated from
     * fragment_list_item and carries a ListItemHolder in its tag.
     */
    public class ListAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            return 8;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ListItemHolder holder;
            // A recycled row already holds its holder in the tag, so inflating and wiring happen
            // only the first time a row is built.
            if (convertView == null){
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_list_item, parent, false);
                holder = new ListItemHolder(convertView);
                convertView.setTag(holder);
            }else {
                holder = (ListItemHolder) convertView.getTag();
            }
            return convertView;
        }

        /**
         * Looks up a row's border and result image once and gives the image an ArrowClickListener
         * bound to this holder.
         */
        class ListItemHolder{
            RelativeLayout border;
            ImageView resultImage;

            public ListItemHolder(View view) {
                border = (RelativeLayout) view.findViewById(R.id.boder);
                resultImage = (ImageView) view.findViewById(R.id.result);
                resultImage.setOnClickListener(new ArrowClickListener(this));
            }
        }
    }


}
