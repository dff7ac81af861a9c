package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The key is identified only by its index: equal indexes give equal keys and equal hashes, so a
 * parcel round trip restores an equal key.
 */
public final class LazyIndexKey implements Parcelable {
    public static final Parcelable.Creator<LazyIndexKey> CREATOR = new ParcelCreators<>(LazyIndexKey::new, LazyIndexKey[]::new);
    public final int index;

    public LazyIndexKey(int i) {
        this.index = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LazyIndexKey)) {
            return false;
        }
        return this.index == ((LazyIndexKey) obj).index;
    }

    public final int hashCode() {
        return Integer.hashCode(this.index);
    }

    public final String toString() {
        return "DefaultLazyKey(index=" + this.index + ")";
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Only the index is written, so CREATOR must read back exactly one int.
        parcel.writeInt(this.index);
    }
}
