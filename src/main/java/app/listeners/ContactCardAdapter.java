/*
 * RecyclerView adapter that shows one card image per contact and opens the card editor on tap.
 * Binding looks for a saved front_<id>.png in the app's assetFolder. If the file is found, Glide
 * decodes it asynchronously into a per-holder target. Otherwise the contact's logo is decoded and
 * set directly. The contacts list is assigned from outside, and null counts as empty.
 */
package app.listeners;

import android.view.LayoutInflater;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.digicard.EditCardsActivity;
import com.melrofen.digicard.R;
import com.melrofen.digicard.data.Contacts;

import java.io.File;
import java.util.List;

public final class ContactCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Not final; callers replace it and must notify the adapter so the row count and bindings
     * follow.
     */
    public List<Contacts> contacts;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int index) {
        CardViewHolder cardHolder = (CardViewHolder) holder;
        // For example, a contact with id 7 resolves to the file front_7.png.
        final String id = "front_" + contacts.get(index).getId();
        final File assetFolder = new File(context.getApplicationContext().getFilesDir(), "assetFolder");
        // Clearing the holder's previous target cancels a pending load for a recycled row, so an
        // old contact's bitmap cannot land in this view.
        Glide.with(context).clear(cardHolder.cardTarget);
        // A null target marks that no file-based load is in flight for this holder.
        cardHolder.cardTarget = null;
        if (assetFolder.exists()) {
            File cardFile = new File(assetFolder, RateLimitErrorConsumer.concatStrings(id, ".png"));
            if (cardFile.exists()) {
                cardHolder.cardTarget = new CardHolderImageTarget(cardHolder);
                RequestBuilder requestBuilder = Glide.with(context).asBitmap();
                requestBuilder = requestBuilder.load(cardFile);
                ((RequestBuilder) ((RequestBuilder) requestBuilder
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .dontAnimate()).into(cardHolder.cardTarget);
            } else {
                // With no saved image, the logo field is decoded by CardUtils on the calling
                // thread; the branch below does the same when the folder itself is missing.
                Bitmap bitmap = CardUtils.decodeBitmap(contacts.get(index).getLogo());
                cardHolder.cardImage.setImageBitmap(bitmap);
            }
        } else {
            Bitmap bitmap = CardUtils.decodeBitmap(contacts.get(index).getLogo());
            cardHolder.cardImage.setImageBitmap(bitmap);
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_item_6, parent, false);
        return new CardViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        // A null list reports zero rows, so the adapter can be attached before data arrives.
        List<Contacts> list = contacts;
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    public ContactCardAdapter(Context context) {
        this.context = context;
    }

    public final class CardViewHolder extends RecyclerView.ViewHolder {
        public ImageView cardImage;
        /**
         * Kept on the holder so the next bind can clear it.
         */
        CardHolderImageTarget cardTarget;

        final ContactCardAdapter outerAdapter() {
            return ContactCardAdapter.this;
        }

        public CardViewHolder(View itemView) {
            super(itemView);
            cardImage = itemView.findViewById(R.id.card_image_view);
            LinearLayout linearLayout = itemView.findViewById(R.id.check_linear_layout);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    ContactCardAdapter adapter = outerAdapter();
                    // The position is read at click time, not captured at bind time, so the tap
                    // follows the row's current place in the list.
                    int contactId = adapter.contacts.get(getAdapterPosition()).getId();
                    // Opens the editor for this contact with is_profile false and is_ocr true.
                    Intent intent = new Intent(adapter.context, EditCardsActivity.class);
                    intent.putExtra("contacts_id", contactId);
                    intent.putExtra("is_profile", false);
                    intent.putExtra("is_ocr", true);
                    adapter.context.startActivity(intent);
                }
            });
        }
    }
}
