/*
 * Click handler that opens CardAdapter's full editor on the held logo bitmap, with the code 116
 * and the fixed flags given here.
 */
package com.melrofen.digicard;

import android.graphics.Bitmap;
import android.view.View;

public final class CropLogoClickListener implements View.OnClickListener {
    public final CardAdapter.LogoTarget wrapper;
    public final Bitmap bitmap;

    public CropLogoClickListener(CardAdapter.LogoTarget wrapper, Bitmap bitmap) {
        this.wrapper = wrapper;
        this.bitmap = bitmap;
    }

    @Override
    public void onClick(View v) {
        CardAdapter.launchFullEditor(wrapper.adapter,bitmap,false,
                116,true, false);
    }
}
