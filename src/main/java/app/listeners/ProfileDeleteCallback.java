/*
 * Handles a successful database step for one profile by copying its images under the returned id
 * and then asking the fragment's view model to delete the profile. frontp_ and photop_ PNG files
 * named by the profile's own id are looked for in the app's assetFolder. Files found are decoded
 * by Glide asynchronously, saved through CardUtils under the result id, and removed. Without a
 * front file, the profile's stored logo is decoded and saved as the front instead. Nothing happens
 * for a non-success result or when the fragment has no live activity.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.contact.DbResult;
import app.contact.ExportCallback;
import app.contact.Result;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melrofen.digicard.CardListFragment;
import com.melrofen.digicard.data.Profiles;

import java.io.File;
import java.util.ArrayList;

public final class ProfileDeleteCallback implements ExportCallback<DbResult> {
    public final CardListFragment fragment;
    public final Profiles profiles;

    public ProfileDeleteCallback(CardListFragment fragment, Profiles profiles) {
        this.fragment = fragment;
        this.profiles = profiles;
    }

    @Override
    public final void onResult(Result<DbResult> result) {
        if(result instanceof Result.Success){
            // The value is cast to DbResult, so a success carrying any other type throws
            // ClassCastException.
            Long profileId = ((DbResult) ((Result.Success) result).value).id;
            // A null or non-positive id stops here, before any file is read or any profile
            // deleted.
            if(profileId == null || profileId <= 0L) return;
            // These names use the id of the Profiles object, while the copies are saved under the
            // id taken from the result.
            String bitmapFilename = "frontp_" + this.profiles.getId();
            String photoFileName = "photop_" + this.profiles.getId();
            // If the activity is gone or finishing, no assets are copied and deleteProfiles is
            // never called.
            if(fragment.getActivity() != null && !fragment.getActivity().isFinishing()){
                File assetFolder = new File(fragment.getActivity().getFilesDir(), "assetFolder");
                if(assetFolder.exists()){
                    File bitmapFileFile = new File(assetFolder, bitmapFilename + ".png");
                    File photoFileFile = new File(assetFolder, photoFileName + ".png");
                    if(bitmapFileFile.exists()){
                        // Glide decodes later and calls onResourceReady afterwards, so the profile
                        // deletion below is requested before the front image has been saved.
                        RequestBuilder<Bitmap> fileRequestBuilder = Glide.with(fragment.getActivity()).asBitmap();
                        fileRequestBuilder = fileRequestBuilder.load(bitmapFileFile);
                        fileRequestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(new CustomTarget<Bitmap>() {
                            @Override
                            public final void onResourceReady(Bitmap o, Transition<? super Bitmap> transition) {
                                Bitmap resource = (Bitmap) o;
                                //get the front
                                if(fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                                    // The activity is checked again because it may have finished
                                    // while the image was loading.
                                    CardUtils.saveFrontAsset(profileId, resource, fragment.getActivity().getApplicationContext().getFilesDir());
                                }
                                // The source file is deleted only here, even when the activity has
                                // gone by then. onLoadCleared does nothing, so the file stays if onResourceReady never runs.
                                bitmapFileFile.delete();
                            }
                            @Override
                            public final void onLoadCleared(Drawable drawable) {}
                        });
                        // Each branch that handles the front image requests the deletion exactly
                        // once; the photo handling below does not request it.
                        ArrayList<Profiles> profilesList = new ArrayList<>();
                        profilesList.add(this.profiles);
                        fragment.viewModel.deleteProfiles(profilesList);
                    } else {
                        //no raw front bitmap, fall back to the stored logo
                        Bitmap fromString = CardUtils.decodeBitmap(this.profiles.getLogo());
                        //save the bitmap
                        if(fromString != null) {
                            // Runs synchronously within the same call, so the activity checked
                            // above is still present here.
                            CardUtils.saveFrontAsset(profileId, fromString, this.fragment.getActivity().getApplicationContext().getFilesDir());
                        }
                        ArrayList<Profiles> profilesList = new ArrayList<>();
                        profilesList.add(this.profiles);
                        fragment.viewModel.deleteProfiles(profilesList);
                    }

                    //deal with the photofile
                    if(photoFileFile.exists()){
                        // Handled independently of the front branch; a missing photo file just
                        // means no photo asset is saved.
                        RequestBuilder<Bitmap> fileRequestBuilder = Glide.with(fragment.getActivity()).asBitmap();
                        fileRequestBuilder = fileRequestBuilder.load(photoFileFile);
                        fileRequestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(new CustomTarget<Bitmap>() {
                            @Override
                            public final void onResourceReady(Bitmap o, Transition<? super Bitmap> transition) {
                                Bitmap resource = (Bitmap) o;
                                //save
                                if(fragment.getActivity() != null && !fragment.getActivity().isFinishing()){
                                    CardUtils.savePhotoAsset(profileId, resource, fragment.getActivity().getApplicationContext().getFilesDir());
                                }
                                // As with the front file, the photo source is removed after a
                                // successful load even when the activity was no longer there to
                                // save it.
                                photoFileFile.delete();
                            }
                            @Override
                            public final void onLoadCleared(Drawable drawable) {}
                        });
                    }
                } else {
                    //we have not been able to find an asset folder
                    Bitmap fromString = CardUtils.decodeBitmap(this.profiles.getLogo());
                    //save the bitmap
                    if(fromString != null && fragment.getActivity() != null) {
                        // With no asset folder the photo file is not looked for, so only the logo
                        // is saved as the front.
                        CardUtils.saveFrontAsset(profileId, fromString, this.fragment.getActivity().getApplicationContext().getFilesDir());
                    }
                    ArrayList<Profiles> profilesList = new ArrayList<>();
                    profilesList.add(this.profiles);
                    fragment.viewModel.deleteProfiles(profilesList);
                }
            }
        }
    }
}
