/*
 * Runs setUpMap2 when posted to the map view from onAttachedToWindow.
 */
package com.pelberel.ui.home;

	class MapSetupRunnable implements Runnable {
		final LocationShareView owner;

		MapSetupRunnable(LocationShareView locationShareView) {
			owner = locationShareView;
		}
		@Override
		public void run() {
			owner.setUpMap2();
		}
	}
