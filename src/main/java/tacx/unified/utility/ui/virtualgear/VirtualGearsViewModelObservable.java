/*
 * Receives the selected sprocket and teeth positions, plus flags for whether each can step down or
 * up by one.
 */
package tacx.unified.utility.ui.virtualgear;

import tacx.unified.ui.base.BaseViewModelObservable;

public interface VirtualGearsViewModelObservable extends BaseViewModelObservable {
    void onCanLowerTeethPosition(boolean canLower);

    void onCanRaiseTeethPosition(boolean canRaise);

    void onSelectedTeethPositionChanged(int position);

    void onCanLowerSprocketPosition(boolean canLower);

    void onCanRaiseSprocketPosition(boolean canRaise);

    void onSelectedSprocketPositionChanged(int position);
}
