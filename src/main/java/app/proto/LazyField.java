package app.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbaaj;

public class LazyField {
   public volatile MessageLite value;
   public volatile ByteString cachedBytes;

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof LazyField)) {
         return false;
      } else {
         LazyField that = (LazyField)other;
         MessageLiteOrBuilder thisValue = this.value;
         MessageLiteOrBuilder thatValue = that.value;
         if (thisValue == null && thatValue == null) {
            return this.getByteString().equals(that.getByteString());
         } else if (thisValue != null && thatValue != null) {
            return thisValue.equals(thatValue);
         } else if (thisValue != null) {
            that.setValue(thisValue.getSchema());
            return thisValue.equals(that.value);
         } else {
            this.setValue(thatValue.getSchema());
            return this.value.equals(thatValue);
         }
      }
   }

   @Override
   public int hashCode() {
      return 1;
   }

   public final int getSerializedSize() {
      if (this.cachedBytes != null) {
         return ((LiteralByteString)this.cachedBytes).bytes.length;
      } else {
         return this.value != null ? this.value.getSerializedSize() : 0;
      }
   }

   public final ByteString getByteString() {
      if (this.cachedBytes != null) {
         return this.cachedBytes;
      }
      synchronized (this) {
         if (this.cachedBytes != null) {
            return this.cachedBytes;
         }

         if (this.value == null) {
            this.cachedBytes = ByteString.EMPTY;
         } else {
            this.cachedBytes = this.value.toByteString();
         }

         return this.cachedBytes;
      }
   }

   public final void setValue(MessageLite newValue) {
      if (this.value != null) {
         return;
      }
      synchronized (this) {
         if (this.value == null) {
            // either way the value is stored with empty cached bytes
            try {
               if (false) {
                  throw (zbaaj)null;
               }

               this.value = newValue;
               this.cachedBytes = ByteString.EMPTY;
            } catch (zbaaj e) {
               this.value = newValue;
               this.cachedBytes = ByteString.EMPTY;
            }
         }
      }
   }

   static {
      ExtensionRegistry registry = ExtensionRegistry.emptyRegistry;
   }
}
