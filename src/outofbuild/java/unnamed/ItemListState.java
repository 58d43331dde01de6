/*
 * Parcelable snapshot of a list of strings and a list of ItemState entries. The parcel constructor
 * must read in the same order that writeToParcel writes: the string list first, then the typed
 * item list.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ItemListState implements Parcelable {
   public static final Parcelable.Creator<ItemListState> CREATOR = new StateCreator((byte) 3);
   public final ArrayList strings;
   public final ArrayList items;

   public ItemListState(ArrayList strings, ArrayList items) {
      this.strings = strings;
      this.items = items;
   }

   public ItemListState(Parcel parcel) {
      this.strings = parcel.createStringArrayList();
      this.items = parcel.createTypedArrayList(ItemState.CREATOR);
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      parcel.writeStringList(this.strings);
      parcel.writeTypedList(this.items);
   }
}
