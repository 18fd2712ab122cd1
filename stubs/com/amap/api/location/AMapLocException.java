// Stand-in for the AMap location SDK's error of a fix: its code is 0 when the fix was found.
package com.amap.api.location;

public class AMapLocException {
	private final int errorCode;

	AMapLocException(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
