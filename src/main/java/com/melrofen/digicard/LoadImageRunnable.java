package com.melrofen.digicard;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

/**
 * CLASS: LoadImageRunnable
 * <p/>
 * BASE CLASS: Runnable
 * <p/>
 * PURPOSE: Load the other side of a card image and hand it to {@link FlipImageTarget}
 * <p/>
 */
public final class LoadImageRunnable implements Runnable {
    public final File imageFile;
    public final ContactsAdapter.CardImageViewHolder holder;
    /**
     * Y rotation the image starts from; FlipImageTarget animates it back to 0.
     */
    public final int rotation;

    public final ContactsAdapter adapter;

    public LoadImageRunnable(ContactsAdapter contactsAdapter, File file, ContactsAdapter.CardImageViewHolder viewHolder, int rot) {
        adapter = contactsAdapter;
        imageFile = file;
        holder = viewHolder;
        rotation = rot;
    }

    @Override
    public void run() {
        // Loads imageFile as a Bitmap through Glide, tied to the adapter's activity.
        // FlipImageTarget receives the bitmap and reads holder, rotation and adapter from this
        // runnable.
        RequestBuilder<Bitmap> imagePreview = Glide.with(adapter.activity).asBitmap();
        imagePreview = imagePreview.load(imageFile);
        imagePreview.diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(new FlipImageTarget(this));
    }
}
