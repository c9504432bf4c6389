/*
 * Receives the whole front or cassette gear after the manager changes or replaces it.
 */
package tacx.unified.utility.virtualgear;

import tacx.unified.virtualgear.Gear;

public interface VirtualGearsManagerDelegate
{
    void onFrontGearsChanged(Gear gear);
    void onCassetteGearsChanged(Gear gear);
}
