package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.function.IntFunction;

/**
 * Part of the UI layer that replaces compose-foundation: the creator of a parcelable value that a
 * parcel holds as one int (a lazy list's index key).
 */
public final class ParcelCreators<T> implements Parcelable.Creator<T> {
    private final IntFunction<T> fromInt;
    private final IntFunction<T[]> arrays;

    public ParcelCreators(IntFunction<T> fromInt, IntFunction<T[]> arrays) {
        this.fromInt = fromInt;
        this.arrays = arrays;
    }

    @Override
    public T createFromParcel(Parcel parcel) {
        return fromInt.apply(parcel.readInt());
    }

    @Override
    public T[] newArray(int size) {
        return arrays.apply(size);
    }
}
