/*
 * Logs screenshot results posted as Message codes: 0 means success, 1 means failure and 2 means
 * the file could not be created.
 */
package com.pelberel.password.ui;

import android.os.Handler;
import android.os.Message;

import com.e.log.Logger;

class ScreenShotHandler extends Handler {
    final ShareLocationFragment fragment;

    ScreenShotHandler(final ShareLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(final Message msg) {
        // These codes equal the MSG_SCREENSHOT_OK, MSG_SCREENSHOT_FAIL and MSG_FILE_ERROR
        // constants in ShareLocationFragment. Any other code is ignored.
        switch (msg.what) {
            case 0:
                Logger.error("截屏成功");
                break;
            case 1:
                Logger.error("截屏失败");
                break;
            case 2:
                Logger.error("创建截屏文件失败");
                break;
        }
    }
}
