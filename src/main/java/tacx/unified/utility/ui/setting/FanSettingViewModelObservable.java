/*
 * View side of the fan settings section. The two list callbacks supply the options, and the two
 * changed callbacks report which option the device currently has selected.
 */
package tacx.unified.utility.ui.setting;

import java.util.List;

import javax.annotation.Nonnull;

import tacx.unified.communication.datamessages.fec.specific.neo.VentilationSpeed;
import tacx.unified.communication.datamessages.fec.specific.neo.VentilationValue;
import tacx.unified.ui.base.BaseViewModelObservable;

public interface FanSettingViewModelObservable extends BaseViewModelObservable
{
	void onVentilationSpeedChanged(@Nonnull VentilationSpeed selected);
	void onVentilationValueChanged(@Nonnull VentilationValue selected);

	void onVentilationSpeedListChanged(@Nonnull List<VentilationSpeed> list);
	void onVentilationValueListChanged(@Nonnull List<VentilationValue> list);
}
