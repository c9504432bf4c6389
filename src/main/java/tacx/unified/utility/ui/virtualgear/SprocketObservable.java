/*
 * Observer that receives a sprocket's current teeth whenever they are pushed.
 */
package tacx.unified.utility.ui.virtualgear;

import tacx.unified.ui.base.BaseViewModelObservable;
import tacx.unified.virtualgear.GearTeeth;

public interface SprocketObservable extends BaseViewModelObservable {
    void onTeethChanged(GearTeeth teeth);
}
