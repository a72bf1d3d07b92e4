/*
 * Lists fonts for a card and lets the user assign one to a card text slot. Each row shows its
 * position counted from 1, sample text in the item's typeface and style, and italic and bold icons
 * tinted by that style. FontStyleToggleClickListener and FontStyleReverseClickListener are
 * attached to the two icons. bindContacts must run first, because it parses the contact's stored
 * fonts and text styles into the four-slot CardFontStyle that row taps edit. A tap writes the
 * tapped item into the slot chosen by mode. When listener is set, it then writes all four slots
 * back into the contact and redraws the ContactsAdapter.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.digicard.ContactsAdapter;
import com.melrofen.digicard.R;
import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.DataConverter;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public final class FontStyleAdapter extends RecyclerView.Adapter {

    /**
     * Null until setItems is called; getItemCount reports 0 until then.
     */
    public ArrayList<FontItem> items;
    public Context context;
    /**
     * When this is null, taps change style in memory only and the contact is not updated.
     */
    public ContactsAdapter listener;
    /**
     * The slot a row tap fills, from 1 to 4. The default 0, or any other value, leaves style
     * unchanged on a tap.
     */
    public int mode = 0;


    public Contacts contacts;

    /**
     * Null until bindContacts runs; a tap in modes 1 to 4 before then throws NullPointerException.
     */
    public CardFontStyle style;

    public FontStyleAdapter(Context context) {
        this.context = context;
    }


    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position
    ) {

        // The cast holds because onCreateViewHolder only creates FontViewHolder.
        FontViewHolder fontHolder = (FontViewHolder) holder;

        (fontHolder).positionText.setText(String.valueOf(position+1));

        (fontHolder).fontText.setTypeface(items.get(position).typeface, items.get(position).selectedIndex);
        // The italic and bold icons are tinted according to the item's text style
        int i = items.get(position).selectedIndex;
      // selectedIndex also serves as the Typeface style constant (0 normal, 1 bold, 2 italic, 3
      // bold italic), so font_style_color2 marks each active attribute. For example, 2 gives the
      // italic icon font_style_color2 and the bold icon font_style_color, and 3 gives both icons
      // font_style_color2. Values outside 0 to 3 set no filter here.
      if(  i == 0){
          // mutate gives this icon its own drawable state, so the color filter does not spread to
          // other icons built from the same resource.
          Drawable drawable = fontHolder.italicButton.getDrawable().mutate();
          Context ctx = this.context;
          int colorInt = ContextCompat.getColor(ctx, R.color.font_style_color);
          drawable.setColorFilter(colorInt, PorterDuff.Mode.SRC_IN);

          Drawable drawable2 = fontHolder.boldButton.getDrawable().mutate();
          int color = ContextCompat.getColor(this.context, R.color.font_style_color);
          drawable2.setColorFilter(color, PorterDuff.Mode.SRC_IN);

      } else {
          if( i == 1) {
              Drawable drawable = fontHolder.italicButton.getDrawable().mutate();
              Context ctx = this.context;

              int colorInt = ContextCompat.getColor(ctx, R.color.font_style_color);
              drawable.setColorFilter(colorInt, PorterDuff.Mode.SRC_IN);

              Drawable drawable2 = fontHolder.boldButton.getDrawable().mutate();
              int color = ContextCompat.getColor(this.context, R.color.font_style_color2);
              drawable2.setColorFilter(color, PorterDuff.Mode.SRC_IN);

          } else  { if( i==2){
              Drawable drawable = fontHolder.italicButton.getDrawable().mutate();
              Context ctx = this.context;
  
              int colorInt = ContextCompat.getColor(ctx, R.color.font_style_color2);
              drawable.setColorFilter(colorInt, PorterDuff.Mode.SRC_IN);

              Drawable drawable2 = fontHolder.boldButton.getDrawable().mutate();
              int color = ContextCompat.getColor(this.context, R.color.font_style_color);
              drawable2.setColorFilter(color, PorterDuff.Mode.SRC_IN);

          } else
              if(  i == 3) {
                  Drawable drawable = fontHolder.italicButton.getDrawable().mutate();
                  Context ctx = this.context;
                  int blackColor = ContextCompat.getColor(ctx, R.color.font_style_color2);
                  drawable.setColorFilter(blackColor, PorterDuff.Mode.SRC_IN);

                  Drawable boldDrawable = fontHolder.boldButton.getDrawable().mutate();
                  int blackColor2 = ContextCompat.getColor(this.context, R.color.font_style_color2);
                  boldDrawable.setColorFilter(blackColor2, PorterDuff.Mode.SRC_IN);
              } }
      }


        (fontHolder).italicButton.setOnClickListener(new FontStyleToggleClickListener(this, position, fontHolder));
      (fontHolder).boldButton.setOnClickListener( new FontStyleReverseClickListener(this, position, fontHolder));

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fonts_layout, parent, false);
        return new FontViewHolder(
                view);
    }

    /**
     * Both stored lists need at least four entries, and the text styles must be integers;
     * otherwise get or parseInt throws. The first four styles and then the first four fonts are
     * passed to CardFontStyle in order.
     */
    public final void bindContacts(Contacts contacts) {
        this.contacts = contacts;
        String str = contacts.getCardFonts();
        String str2 = this.contacts.getCardTextStyle();
        ArrayList<String> fonts = DataConverter.convertStringToList(str);
        ArrayList<String> textStyles = DataConverter.convertStringToList( str2);
        this.style = new CardFontStyle(Integer.parseInt(textStyles.get(0)), Integer.parseInt(textStyles.get(1)), Integer.parseInt(textStyles.get(2)), Integer.parseInt(textStyles.get(3)), fonts.get(0),
                fonts.get(1),  fonts.get(2), fonts.get(3));
    }

    public final void setItems(ArrayList<FontItem> items) {
        // The whole list is replaced, so every row is bound again.
        this.items = items;
        notifyDataSetChanged();
    }


    /**
     * This class is non-static so the row click handler can reach the adapter's mode, items and
     * style.
     */
    public final class FontViewHolder extends RecyclerView.ViewHolder {

        public TextView fontText;
        public TextView positionText;
        public ImageView italicButton;
        public ImageView boldButton;


        public FontViewHolder(View view) {

            super(view);
            fontText = (TextView)view.findViewById(R.id.font_text_view);
            positionText = (TextView)view.findViewById(R.id.font_position);
            italicButton = (ImageView)view.findViewById(R.id.italic);
            boldButton = (ImageView)view.findViewById(R.id.bold);
            // Registered once per holder. getAdapterPosition is read at click time, so the tapped
            // item follows the row when it is rebound to a new position.
            view.setOnClickListener( new View.OnClickListener() {
            @Override
            public final void  onClick(View view) {

                int mode = FontStyleAdapter.this.mode;
                if (mode != 1) {
                    if (mode != 2) {
                        if (mode != 3) {
                            if (mode == 4) {
                                // Slot 4 takes the tapped item's name as its font and its
                                // selectedIndex as its style. Modes 3, 2 and 1 below fill their
                                // own slots the same way.
                                FontStyleAdapter.this.style.font4=FontStyleAdapter.this.items.get( FontViewHolder.this.getAdapterPosition()).name;
                                FontStyleAdapter.this.style.style4= FontStyleAdapter.this.items.get( FontViewHolder.this.getAdapterPosition()).selectedIndex;

                            }
                        } else {
                            FontStyleAdapter.this.style.font3 = FontStyleAdapter.this.items.get( FontViewHolder.this.getAdapterPosition()).name;
                            FontStyleAdapter.this.style.style3=FontStyleAdapter.this.items.get( FontViewHolder.this.getAdapterPosition()).selectedIndex;

                        }
                    } else {
                        FontStyleAdapter.this.style.font2 = FontStyleAdapter.this.items.get( FontViewHolder.this.getAdapterPosition()).name;
                        FontStyleAdapter.this.style.style2=FontStyleAdapter.this.items.get( FontViewHolder.this.getAdapterPosition()).selectedIndex;
                    }
                } else {
                    FontStyleAdapter.this.style.font1 = FontStyleAdapter.this.items.get( FontViewHolder.this.getAdapterPosition()).name;
                    FontStyleAdapter.this.style.style1=FontStyleAdapter.this.items.get( FontViewHolder.this.getAdapterPosition()).selectedIndex;
                }

                if (FontStyleAdapter.this.listener != null) {

                    Contacts contacts = FontStyleAdapter.this.contacts;
                    CardFontStyle style = FontStyleAdapter.this.style;
                    // Fonts are stored as a four-entry list in slot order 1 to 4.
                    ArrayList<String> list = new ArrayList<>();
                    list.add(style.font1);
                    list.add(style.font2);
                    list.add(style.font3);
                    list.add(style.font4);
                    contacts.setCardFonts(DataConverter.convertListToString(list));

                    Contacts contacts2 = FontStyleAdapter.this.contacts;
                    CardFontStyle style2 = FontStyleAdapter.this.style;
                    ArrayList<String> list2 = new ArrayList<>();
                    // Styles go back as decimal strings, so bindContacts can parse them with
                    // parseInt.
                    list2.add(String.valueOf(style2.style1));
                    list2.add(String.valueOf(style2.style2));
                    list2.add(String.valueOf(style2.style3));
                    list2.add(String.valueOf(style2.style4));
                    contacts2.setCardTextStyle(DataConverter.convertListToString(list2));

                    // The contacts adapter redraws so the card shows the new fonts and styles.
                    FontStyleAdapter.this.listener.notifyDataSetChanged();


                }


            }
        });


        }



    }
}
