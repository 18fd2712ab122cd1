/*
 * Stands in for the update library's com.android.update.UpdateCallback (no registry serves it):
 * told by UpdateChecker, on the main looper, how the check came out.
 */
package com.android.update;

public interface UpdateCallback {

	/**
	 * @param result the "result" code of the server's answer to the update request: 0 = nothing
	 *            newer (already the latest version), another code = the server offers an update
	 *            or refused; -1 = no readable answer (IO error, non-2xx, not JSON)
	 */
	void onChecked(int result);
}
