/*
 * Rebuilds a DetectionResult from a SafeParcelable-encoded Parcel. It reads the object header to
 * find where the object ends, then reads one field header at a time and dispatches on its field
 * number to fill text, bounds, points and the two floats. Fields that never appear keep null or
 * 0.0F.
 */
package app.proto;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class DetectionResultCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // The returned value is the parcel position just past this object, so the loop stops there
      // and never reads into data that follows.
      int end = SafeParcelReader.validateObjectHeader(parcel);
      String text = null;
      float firstValue = 0.0F;
      float secondValue = 0.0F;
      Rect bounds = null;
      ArrayList points = null;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // Casting to char keeps only the low 16 bits of the header, which hold the field number;
         // for example, header 0x00040005 selects case 5.
         switch((char)header) {
            case 1:
               text = SafeParcelReader.createString(parcel, header);
               break;
            case 2:
               bounds = SafeParcelReader.createParcelable(parcel, header, Rect.CREATOR);
               break;
            case 3:
               points = SafeParcelReader.createTypedList(parcel, header, Point.CREATOR);
               break;
            case 4:
               firstValue = SafeParcelReader.readFloat(parcel, header);
               break;
            case 5:
               secondValue = SafeParcelReader.readFloat(parcel, header);
               break;
            // Unknown field numbers are stepped over by their recorded size instead of failing.
            default:
               SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      // Throws if the loop stopped anywhere other than exactly at end.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new DetectionResult(text, bounds, points, firstValue, secondValue);
   }

   @Override
   public final Object[] newArray(int size) {
      return new DetectionResult[size];
   }
}
