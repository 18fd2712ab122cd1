/*
 * Starts an avatar change from the personal-info screen: it shows a prompt, makes the fragment the
 * host's image receiver, then opens the gallery picker.
 */
package com.pelberel.password.ui;

import android.view.View;

import com.pelberel.util.MessageHelper;

class AvatarClickListener implements View.OnClickListener {

    final MyInfoFragment fragment;

    AvatarClickListener(final MyInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MessageHelper.showLongToast(fragment.getHostActivity(), "请选取头像");
        // The receiver is registered before the picker opens, so the chosen image reaches
        // MyInfoFragment.onImageUriReady.
        fragment.getHostActivity().setImageListener(fragment);
        fragment.getHostActivity().pickImageFromGallery(1);
    }
}
