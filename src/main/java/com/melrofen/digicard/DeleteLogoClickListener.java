package com.melrofen.digicard;

import android.view.View;

import app.listeners.CardUtils;

/**
 * Same steps as RotateLogoClickListener but passes null to saveLogo instead of a bitmap, and also
 * reruns initColorsAndLogo.
 */
public final class DeleteLogoClickListener implements View.OnClickListener {
    public final CardAdapter.LogoTarget wrapper;
    public DeleteLogoClickListener(CardAdapter.LogoTarget wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(View v) {
        CardUtils.saveLogo(null,wrapper.adapter.activity.
                getApplicationContext().getFilesDir());
        wrapper.adapter.card.logoPending = true;
        wrapper.adapter.notifyCardChanged();
        wrapper.adapter.bindLogo(wrapper.logo);
        wrapper.adapter.initColorsAndLogo();
    }
}
