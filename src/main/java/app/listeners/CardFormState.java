/*
 * Mutable holder for the state of a card form: a name, four string lists (names, phones, emails,
 * urls), a mode, an optional value and a done flag. Getters return the live lists, and setters
 * replace the references without copying. A caller that edits a returned list therefore edits this
 * state. Nothing here resets done once markDone has run.
 */
package app.listeners;

import java.util.ArrayList;

public final class CardFormState {

   public String name = "";
public ArrayList<String> names;
public ArrayList<String> phones;
public ArrayList<String> emails;
public ArrayList<String> urls;
public String value;
public int mode = 0;
public boolean done = false;

    public CardFormState() {
        this.names = new ArrayList<>();
        this.phones = new ArrayList<>();
        this.emails = new ArrayList<>();
        this.urls = new ArrayList<>();
        // value starts as the four-letter string "null", not as a null reference.
        this.value = "null";
    }

    /**
     * The result depends only on name, which is passed to CardAddress.parseJson; the lists play no
     * part.
     */
    public final String serialize() {
        // A fresh CardAddress is made on each call, so no parse result carries over from one call
        // to the next.
        CardAddress addr = new CardAddress();
        addr.parseJson(this.name);
        return addr.formatted;
    }


    // The value is only kept for mode 4
    public final void setModeWithValue(int modeCode, String value) {
        this.mode = modeCode;
        // Other modes change only mode. After setModeWithValue(4, "a") and then
        // setModeWithValue(2, "b"), mode is 2 and value stays "a".
        if (modeCode == 4) {
            this.value = value;
        }
    }
    public final String getName() {
        return name;
    }

    public final int getMode() {
        return this.mode;
    }

    public final String getValue() {
        return this.value;
    }

    public final ArrayList<String> getPhones() {
        return this.phones;
    }

    public final ArrayList<String> getUrls() {
        return this.urls;
    }

    public final ArrayList<String> getNames() {
        return this.names;
    }

    public final ArrayList<String> getEmails() {
        return this.emails;
    }

    public final boolean isDone() {
        return this.done;
    }

    public final void setPhones(ArrayList<String> phones) {
        this.phones = phones;
    }

    public final void setUrls(ArrayList<String> urls) {
        this.urls = urls;
    }

    public final void setNames(ArrayList<String> names) {
        this.names = names;
    }

    public final void setEmails(ArrayList<String> emails) {
        this.emails = emails;
    }

    public final void markDone() {
        this.done = true;
    }
}
