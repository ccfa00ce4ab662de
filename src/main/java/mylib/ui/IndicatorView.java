/*
 * Horizontal scroll view holding a LinearLayout whose child at selectedIndex carries the selected
 * flag. It swallows all touch input. The selected index is written to a SavedState on save and
 * selected again on restore; SavedStateCreator rebuilds that state from a Parcel.
 */
package mylib.ui;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public final class IndicatorView extends HorizontalScrollView {
    private LinearLayout container;
    private int count;
    private int selectedIndex;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event){
        // Returning false without calling super means no touch event reaches this view or its
        // children.
        return false;
    }

    private synchronized void selectItem(int index){
        if(index > count) return;
        // With no children the index resets to 0 and is not stored.
        if(container.getChildCount() == 0) selectedIndex = 0;
        else {
            // The old child is unselected first; both lookups are null-checked because the index
            // may point past the last child.
            if(selectedIndex != index && container.getChildAt(selectedIndex) != null){
                container.getChildAt(selectedIndex).setSelected(false );
            }
            selectedIndex = index;
            if ( container.getChildAt(selectedIndex) != null )
                container.getChildAt(selectedIndex).setSelected(true);
        }
    }

    @Override
    protected final Parcelable onSaveInstanceState(){
        return new SavedState(super.onSaveInstanceState(), selectedIndex);
    }

    @Override
    protected final void onRestoreInstanceState(Parcelable parcelable){
        // The cast expects the object built by onSaveInstanceState.
        SavedState state = (SavedState)parcelable;
        super.onRestoreInstanceState(state.getSuperState());
        this.selectItem(state.selection);
    }

    protected IndicatorView(Context context) {
        super(context);
        container = new LinearLayout(context);
        addView(container);
    }

    public static class SavedState extends View.BaseSavedState{

        public int selection;
        /**
         * Android looks up this CREATOR field by name when unparceling the state.
         */
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();

        public SavedState(Parcel parcel){
            super(parcel);
            // The read order must match writeToParcel: superclass state first, then the selection
            // int.
            this.selection = parcel.readInt();
        }

        public SavedState(Parcelable parcelable, int selection){
            super(parcelable);
            this.selection = selection;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags){
            super.writeToParcel(parcel, flags);
            parcel.writeInt(this.selection);
        }
    }
}
