package com.pelberel.password.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.pelberel.android.R;
import com.e.log.Logger;

/**
 * Drives track replay one point per message 124; replayPoints always stays a prefix of
 * trackPoints.
 */
class PlaybackHandler extends Handler {

	PlaybackHandler(DrivingTrackFragment drivingTrackFragment) {
		this.owner = drivingTrackFragment;
	}

	final DrivingTrackFragment owner;

	public void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		case 124:
			if (owner.replayPoints.size() < owner.trackPoints.size()) {
				// The next point to show is at index replayPoints.size(), e.g. 2 points shown
				// means trackPoints[2] comes next.
				int len = owner.replayPoints.size();
				CameraUpdate update;
				// The camera only moves when the new point leaves the visible region, so playback
				// does not jitter.
				if(!owner.aMap.getProjection().getVisibleRegion().latLngBounds.contains((LatLng) owner.trackPoints.get(len))){
					update=CameraUpdateFactory.changeLatLng((LatLng) owner.trackPoints.get(len));
					owner.aMap.moveCamera(update);
				}
				owner.replayPoints.add((LatLng) owner.trackPoints.get(len));
				// Clearing and redrawing the full track each step keeps only one car marker on the
				// map.
				owner.aMap.clear();
				owner.drawTrack(owner.trackPoints);
				owner.updateMovingCar(owner.replayPoints);
				Logger.error("postInvalidate....");
				// Schedules the next tick after pointInterval ms; this loop ends only in the else
				// branch.
				DrivingTrackFragment.mainHandler.postDelayed(owner.playRunnable,(long) owner.pointInterval);
				
			} else {
				// All points shown (or the track is empty): playback stops, resets, and the button
				// returns to "play".
				owner.replayReset = true;
				owner.playing = false;
				DrivingTrackFragment.mainHandler.removeCallbacks(owner.playRunnable);
				owner.replayPoints.clear();
				owner.playIcon
						.setImageResource(R.drawable.imb_statics_track_play_selecter);
				owner.playText.setText("播放");
			}
			break;
		case 0:
			String msg = (String) paramMessage.obj;
			// Shows a fixed text; 0 is Toast.LENGTH_SHORT.
			Toast.makeText(owner.getHostActivity(), "获取数据失败，请稍后重试！", 0).show();
			break;
		default:
			break;
		}
	
	}
}
