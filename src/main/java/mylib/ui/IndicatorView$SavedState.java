package mylib.ui;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved view state that carries the selected index after the base state.
 */
public class IndicatorView$SavedState extends View.BaseSavedState{

    public int selection;
    public static final Parcelable.Creator CREATOR = new SavedStateCreator();

    public IndicatorView$SavedState(Parcel parcel){
        super(parcel);
        this.selection = parcel.readInt();
    }

    public IndicatorView$SavedState(Parcelable parcelable, int selection){
        super(parcelable);
        this.selection = selection;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags){
        super.writeToParcel(parcel, flags);
        // Written after the superclass data, matching the read order in the Parcel constructor.
        parcel.writeInt(this.selection);
    }
}
