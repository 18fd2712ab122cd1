/*
 * Steps the track replay of DrivingTrackFragment. Each message 124 adds the next point of
 * trackPoints to replayPoints, redraws the map and posts playRunnable again after pointInterval.
 * Once every point has been replayed, it clears the replay and resets the play control. Message 0
 * shows a load-failure toast.
 */
package com.pelberel.password.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.pelberel.android.R;
import com.e.log.Logger;

class PlaybackHandler extends Handler {

	PlaybackHandler(DrivingTrackFragment drivingTrackFragment) {
		this.owner = drivingTrackFragment;
	}

	final DrivingTrackFragment owner;

	public void handleMessage(Message message) {
		switch (message.what) {
		case 124:
			if (owner.replayPoints.size() < owner.trackPoints.size()) {
				// The next index equals the count already replayed. With 3 track points, ticks add
				// points 0, 1 and 2, and the fourth tick takes the else branch.
				int index = owner.replayPoints.size();
				// The camera is moved only when the point is outside the visible region, so the
				// view stays put while the car is on screen.
				if(!owner.aMap.getProjection().getVisibleRegion().latLngBounds.contains(owner.trackPoints.get(index))){
					owner.aMap.moveCamera(CameraUpdateFactory.changeLatLng(owner.trackPoints.get(index)));
				}
				owner.replayPoints.add(owner.trackPoints.get(index));
				// clear removes every overlay, so the full track is drawn again before the car is
				// placed from the replayed points.
				owner.aMap.clear();
				owner.drawTrack(owner.trackPoints);
				owner.updateMovingCar(owner.replayPoints);
				Logger.error("postInvalidate....");
				DrivingTrackFragment.mainHandler.postDelayed(owner.playRunnable,owner.pointInterval);
				
			} else {
				owner.replayReset = true;
				owner.playing = false;
				// Removes any pending playRunnable so no further step is queued.
				DrivingTrackFragment.mainHandler.removeCallbacks(owner.playRunnable);
				owner.replayPoints.clear();
				owner.playIcon
						.setImageResource(R.drawable.imb_statics_track_play_selecter);
				owner.playText.setText("播放");
			}
			break;
		case 0:
			String msg = (String) message.obj;
			// Shows a fixed text.
			Toast.makeText(owner.getHostActivity(), "获取数据失败，请稍后重试！", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	
	}
}
