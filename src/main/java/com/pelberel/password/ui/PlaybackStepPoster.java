/*
 * Runnable that sends message 124 to the owner's playHandler on each run; PlaybackHandler treats
 * 124 as one replay step.
 */
package com.pelberel.password.ui;

import android.os.Message;

// 发送轨迹回放下一步的消息
class PlaybackStepPoster implements Runnable {

	PlaybackStepPoster(DrivingTrackFragment drivingTrackFragment) {
		this.owner = drivingTrackFragment;
	}

	final DrivingTrackFragment owner;

	public void run() {
		owner.playHandler.sendMessage(Message.obtain(owner.playHandler, 124));
	}
 }
