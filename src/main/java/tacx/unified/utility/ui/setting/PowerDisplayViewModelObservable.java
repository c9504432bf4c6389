/*
 * View side of the power display section: the list of averaging options and the option that the
 * device currently uses.
 */
package tacx.unified.utility.ui.setting;

import java.util.List;

import javax.annotation.Nonnull;

import tacx.unified.communication.datamessages.fec.specific.neo.PowerAveraging;
import tacx.unified.ui.base.BaseViewModelObservable;

public interface PowerDisplayViewModelObservable extends BaseViewModelObservable
{
	void onPowerDisplayValueChanged(@Nonnull PowerAveraging value);

	void onPowerDisplayListChanged(@Nonnull List<PowerAveraging> list);
}
