/*
 * Holds a String key and an Object value of any type; both fields are public and can be
 * reassigned.
 */
package app.listeners;

public final class KeyValuePair {
   public String key;
public Object value;
   public KeyValuePair( String paramString,  Object paramObject){
    this.value = paramObject;
    this.key = paramString;
}

   public final Object getValue() {
    return this.value;
}

    public final String getKey() {
        return this.key;
    }
}
