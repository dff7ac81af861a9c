/*
 * Key for a lazy-list item, identified only by its int index. Two keys are equal and hash alike
 * exactly when their indexes match, and a Parcel receives just that one int.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class LazyIndexKey implements Parcelable {
    /**
     * CREATOR is given the int constructor and the array constructor.
     */
    public static final Parcelable.Creator<LazyIndexKey> CREATOR = new ParcelCreators<>(LazyIndexKey::new, LazyIndexKey[]::new);
    public final int index;

    public LazyIndexKey(int index) {
        this.index = index;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LazyIndexKey)) {
            return false;
        }
        return this.index == ((LazyIndexKey) other).index;
    }

    public final int hashCode() {
        return Integer.hashCode(this.index);
    }

    public final String toString() {
        // The text reads DefaultLazyKey rather than the class name.
        return "DefaultLazyKey(index=" + this.index + ")";
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.index);
    }
}
