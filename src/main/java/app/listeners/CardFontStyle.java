package app.listeners;

/**
 * The four text slots of a card (0 name, 1 company, 2 title, 3 body text, as ContactsAdapter reads
 * them): each slot's font family and Typeface style. FontStyleAdapter edits one slot and writes
 * the four back into the contact's card fonts and text styles.
 */
public final class CardFontStyle {
    public int style1;
    public int style2;
    public int style3;
    public int style4;
    public String font1;
    public String font2;
    public String font3;
    public String font4;

    public CardFontStyle(int style1, int style2, int style3, int style4, String font1, String font2, String font3, String font4) {
        this.style1 = style1;
        this.style2 = style2;
        this.style3 = style3;
        this.style4 = style4;
        this.font1 = font1;
        this.font2 = font2;
        this.font3 = font3;
        this.font4 = font4;
    }
}
