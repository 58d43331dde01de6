/*
 * Defers a bottom-sheet state change: run calls the behavior's H with the stored sheet, the target
 * state and false.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetStateRunnable implements Runnable {
    public final BottomSheetBehavior sheetBehavior;
    public final View sheet;
    public final byte targetState;

    public BottomSheetStateRunnable(BottomSheetBehavior sheetBehavior, View sheet, int targetState) {
        this.sheetBehavior = sheetBehavior;
        this.sheet = sheet;
        // Narrowed to a byte, so values outside -128..127 wrap; for example, 200 becomes -56.
        this.targetState = (byte) targetState;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.sheetBehavior.H(this.sheet, this.targetState, false);
    }
}
