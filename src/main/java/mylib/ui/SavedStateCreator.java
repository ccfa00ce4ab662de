/*
 * Parcelable creator that rebuilds IndicatorView.SavedState from a Parcel and makes typed arrays
 * of it.
 */
package mylib.ui;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
    public final Object createFromParcel( Parcel in ) {
        return new IndicatorView.SavedState(in);
    }

    public final Object[] newArray( int size ) {
        return new IndicatorView.SavedState[size];
    }

}
