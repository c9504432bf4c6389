/*
 * Drives the trainer dashboard screen from bus events and, for Neo trainers, a NeoDashboardModel.
 * Subscribed handlers take connection, version, serial, error, blink, battery and measurement
 * events and write them into the injected views. Most handlers end by calling updateTinting, which
 * recolours the error icons and unit images from the current brake peripheral. When the brake
 * peripheral is a NeoFECPeripheral at view creation, the fragment builds a model with itself as
 * delegate. The seek bars, switches and road-feel spinner push user changes into that model, and
 * the model calls back updateNeoDashboard to redraw the controls. The fields connected, blink and
 * currentPeripheral are shared state read across handlers.
 */
package tacx.android.utility.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.otto.Subscribe;

import lormetra.rs.injctr.Layout;
import lormetra.rs.injctr.View;

import java.util.ArrayList;

import javax.inject.Inject;

import roboguice.inject.InjectResource;

import tacx.android.core.unified.impl.AndroidResourceManager;
import tacx.android.core.view.TacxMeasurer;
import tacx.android.devices.data.ConnectionState;
import tacx.android.devices.data.Unknown;
import tacx.android.devices.event.BrakeConnectionChangeEvent;
import tacx.android.ui.base.BaseFragment;
import tacx.android.utility.R;
import tacx.android.utility.data.adapter.SinglePeripheralAdapter;
import tacx.unified.InstanceManager;
import tacx.unified.communication.firmware.Version;
import tacx.unified.communication.peripherals.Capability;
import tacx.unified.communication.peripherals.MagnumPeripheral;
import tacx.unified.communication.peripherals.NeoDashboardDelegate;
import tacx.unified.communication.peripherals.NeoDashboardModel;
import tacx.unified.communication.peripherals.NeoFECPeripheral;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.event.BlinkEvent;
import tacx.unified.event.PeripheralBatteryEvent;
import tacx.unified.event.PeripheralSerialEvent;
import tacx.unified.event.TemperatureEvent;
import tacx.unified.event.VersionEvent;
import tacx.unified.event.error.ErrorEvent;
import tacx.unified.event.error.ErrorIcon;
import tacx.unified.event.error.ErrorLogEvent;
import tacx.unified.event.error.IconColor;
import tacx.unified.event.error.SelectedIconEvent;
import tacx.unified.event.rpm.RpmEvent;
import tacx.unified.event.watt.WattEvent;
import tacx.unified.utility.ui.dashboard.DashboardVersionUtil;

@Layout(R.layout.fragment_dashboard)
public class Dashboard extends BaseFragment implements android.view.View.OnClickListener, NeoDashboardDelegate
{

	/**
	 * Each firmware value has a text view, a label and a wrapping row view; updateVersions toggles
	 * the row view, while updateTinting enables the value and label by connection state.
	 */
	@View()
	TextView firmwareCommunication;
	@View()
	TextView firmwareCommunicationLabel;
	@View
	android.view.View firmwareCommunicationView;

	@View()
	TextView firmwareHostProcessor;
	@View()
	TextView firmwareHostProcessorLabel;

	@View
	android.view.View firmwareHostProcessorView;

	@View()
	TextView firmwarePack;
	@View()
	TextView firmwarePackLabel;
	@View
	android.view.View firmwarePackView;

	/**
	 * The six error-icon slots, filled in order by updateIcons and tinted by updateTinting;
	 * getIcons returns them with icon1 at index 0.
	 */
	@View
	ImageView icon1;
	@View
	ImageView icon2;
	@View
	ImageView icon3;
	@View
	ImageView icon4;
	@View
	ImageView icon5;
	@View
	ImageView icon6;
	/**
	 * Seek bar ranges come from the model's position counts; each progress value is a position
	 * index that the model turns into display text.
	 */
	@View
	SeekBar powerBar;
	@View
	SeekBar intensityBar;
	@View
	SeekBar trainingsetpointBar;
	@View
	TextView intensityText;
	@View
	TextView powerText;
	@View
	TextView trainingsetpointText;
	@View
	TextView intensityLabel;
	@View
	TextView powerLabel;
	@View
	TextView trainingsetpointLabel;


	@View()
	TextView roadFeelLabel;
	@View()
	Spinner roadFeelSpinner;

	@View()
	Switch switchRoadFeel;
	@View()
	Switch switchIsokinetic;
	@View()
	Switch switchIsotonic;
	@View()
	CardView layoutRoadFeelCard;

	@View
	TextView resolve;

	@View
	TextView serialNumberDevice;

	@View
	TextView serialNumberDeviceLabel;

	@View
	android.view.View serialNumberDeviceView;

	@View()
	TextView errorText;

	@View
	TextView contactSupport;

	@View()
	TextView showLog;

	@View
	ProgressBar showLogProgress;


	/**
	 * Images beside the two measurers; onBrakeConnectionChange picks their drawables per
	 * peripheral type and updateTinting colours them.
	 */
	@View
	ImageView unit1;

	@View
	ImageView unit2;

	/**
	 * measurerUnit1 shows power from WattEvent; measurerUnit2 shows RPM, or temperature when the
	 * peripheral cannot report RPM.
	 */
	@View
	TacxMeasurer measurerUnit1;

	@View
	TacxMeasurer measurerUnit2;


	/**
	 * NaN stands for no battery reading; onBattery stores a value only for the peripheral held in
	 * SinglePeripheralAdapter.ONE[0].
	 */
	double batteryLevel = Double.NaN;
	/**
	 * Set on every brake connection change; updateTinting uses it to pick the active or inactive
	 * colour and to enable the status views.
	 */
	boolean connected = false;
	@InjectResource(R.drawable.icon_battery)
	Drawable icon_battery;
	@InjectResource(R.drawable.icon_chip)
	Drawable icon_chip;
	@InjectResource(R.drawable.icon_data_cadence)
	Drawable icon_cadence;
	@InjectResource(R.drawable.icon_data_power)
	Drawable icon_power;
	@InjectResource(R.drawable.icon_power)
	Drawable icon_power2;
	@InjectResource(R.drawable.icon_temperature)
	Drawable icon_temperature;
	@InjectResource(R.drawable.icon_elevation)
	Drawable icon_elevation;
	@InjectResource(R.drawable.icon_motor)
	Drawable icon_motor;
	@InjectResource(R.drawable.icon_over_voltage)
	Drawable icon_over_voltage;
	@InjectResource(R.drawable.icon_sensor)
	Drawable icon_sensor;
	@InjectResource(R.drawable.icon_emergency_stop)
	Drawable icon_emergency_stop;
	@InjectResource(R.drawable.icon_under_voltage)
	Drawable icon_under_voltage;

	/**
	 * dashboardInactive also replaces any flashing colour during the off phase of a blink.
	 */
	@InjectResource(R.color.dashboard_active)
	int dashboardActive;
	@InjectResource(R.color.dashboard_inactive)
	int dashboardInactive;
	/**
	 * Starts true, so flashing colours show in full until the first BlinkEvent arrives; getColor
	 * reads it.
	 */
	boolean blink = true;

	@Inject
	SinglePeripheralAdapter singlePeripheralAdapter;
	@View
	RecyclerView device;

	/**
	 * Assigned only when the brake peripheral connects and kept after a disconnect;
	 * onErrorLogEvent acts only when it is a MagnumPeripheral.
	 */
	Peripheral currentPeripheral;

	@Inject
	SinglePeripheralAdapter peripheralsAdapter;
	/**
	 * Null unless the brake peripheral was a NeoFECPeripheral when the view was created; every
	 * model-driven handler checks for null first.
	 */
	private NeoDashboardModel neoDashboardModel = null;

	@Override
	public void onViewCreated(final android.view.View view, final Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		device.setLayoutManager(layoutManager);
		device.setAdapter(peripheralsAdapter);
		// Spinner entries come from the road_feel_type string array, so a spinner position is an
		// index into that array, which is what onRoadTypeChanged receives.
		final ArrayAdapter adapter = new ArrayAdapter<String>(getActivity(),
			android.R.layout.simple_spinner_item,
			getResources().getStringArray(R.array.road_feel_type));
		adapter.setDropDownViewResource(R.layout.roadfeel_spinner_dropdown_item);
		// All three switches share this fragment's onClick, which tells them apart by view
		// identity.
		switchRoadFeel.setOnClickListener(this);
		switchIsokinetic.setOnClickListener(this);
		switchIsotonic.setOnClickListener(this);

		if (InstanceManager.peripheralManager().brakePeripheral() instanceof NeoFECPeripheral)
		{
			neoDashboardModel = new NeoDashboardModel((NeoFECPeripheral) InstanceManager.peripheralManager().brakePeripheral(), this);

			// Maxima are set before updateNeoDashboard restores the stored positions, so
			// setProgress is not clamped by the bars' earlier range.
			powerBar.setMax(neoDashboardModel.getMaxPowerPositions());
			intensityBar.setMax(neoDashboardModel.getMaxIntensityPositions());
			trainingsetpointBar.setMax(neoDashboardModel.getMaxSetpointPositions());

			updateNeoDashboard();
		}

		// Runs for any peripheral type, so firmware rows show even without a Neo model; a null
		// result hides every row.
		updateVersions(InstanceManager.peripheralManager().getFirstConnectedPeripheral());

		roadFeelSpinner.setAdapter(adapter);
		// The listeners are attached after the first updateNeoDashboard, so restoring positions
		// there does not fire them.
		roadFeelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(final AdapterView<?> parent, final android.view.View view, final int position, final long id)
			{
				if (neoDashboardModel != null)
				{
					neoDashboardModel.onRoadTypeChanged(roadFeelSpinner.getSelectedItemPosition());
				}
			}

			@Override
			public void onNothingSelected(final AdapterView<?> parent)
			{
			}
		});

		// onProgressChanged only refreshes the text, so later setProgress calls from
		// updateNeoDashboard redraw labels without writing back to the model; the model is told
		// once, when the user releases the thumb.
		intensityBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser)
			{
				if (neoDashboardModel != null)
				{
					intensityText.setText(neoDashboardModel.getIntensityValueAtPosition(progress));

				}
			}

			@Override
			public void onStartTrackingTouch(final SeekBar seekBar)
			{
			}

			@Override
			public void onStopTrackingTouch(final SeekBar seekBar)
			{
				if (neoDashboardModel != null)
				{
					neoDashboardModel.onIntensityPositionChanged(seekBar.getProgress());
					intensityText.setText(neoDashboardModel.getIntensityValueAtPosition(seekBar.getProgress()));
				}
			}
		});

		// Same pattern as intensity: live label while dragging, model update on release.
		powerBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser)
			{
				if (neoDashboardModel != null)
				{
					powerText.setText(neoDashboardModel.getPowerValueAtPosition(progress));
				}
			}

			@Override
			public void onStartTrackingTouch(final SeekBar seekBar)
			{
			}

			@Override
			public void onStopTrackingTouch(final SeekBar seekBar)
			{
				if (neoDashboardModel != null)
				{
					neoDashboardModel.onPowerPositionChanged(seekBar.getProgress());
					powerText.setText(neoDashboardModel.getPowerValueAtPosition(seekBar.getProgress()));
				}
			}
		});

		// Same pattern again for the training set point: label while dragging, model update on
		// release.
		trainingsetpointBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser)
			{
				if (neoDashboardModel != null)
				{
					trainingsetpointText.setText(neoDashboardModel.getTrainingSetPointValueAtPosition(progress));
				}
			}

			@Override
			public void onStartTrackingTouch(final SeekBar seekBar)
			{
			}

			@Override
			public void onStopTrackingTouch(final SeekBar seekBar)
			{
				if (neoDashboardModel != null)
				{

					neoDashboardModel.onTrainingSetPointPositionChanged(seekBar.getProgress());
					trainingsetpointText.setText(neoDashboardModel.getTrainingSetPointValueAtPosition(seekBar.getProgress()));
				}
			}
		});
	}


	@Override
	public void onClick(final android.view.View view)
	{
		// Without a Neo model the switch still toggles on screen but nothing is sent.
		if (neoDashboardModel != null)
		{
			if (view.equals(switchRoadFeel))
			{
				neoDashboardModel.onRoadFeelEnabled(switchRoadFeel.isChecked());
			}

			if (view.equals(switchIsokinetic))
			{
				neoDashboardModel.onIsokineticEnabled(switchIsokinetic.isChecked());
			}

			if (view.equals(switchIsotonic))
			{
				neoDashboardModel.onIsotonicEnabled(switchIsotonic.isChecked());
			}
		}
	}

	@Subscribe()
	public void onSerial(final PeripheralSerialEvent e)
	{
		// The none event is compared by reference, so only that exact instance clears the text.
		serialNumberDevice.setText(e == Unknown.SERIAL_EVENT_NONE ? "" : e.serial);
	}

	@Subscribe()
	public void versionUpdate(VersionEvent e)
	{
		updateVersions(e.getPeripheral());
	}

	/**
	 * Picks firmware rows by precedence: a firmware pack alone; else host and communication
	 * together; else communication alone; else none. Host firmware without communication firmware
	 * shows no row. For example, a peripheral reporting only communication firmware shows that
	 * single row.
	 */
	private void updateVersions(Peripheral peripheral)
	{
		// A null peripheral hides every row and also clears the serial number.
		if (peripheral == null)
		{
			firmwarePackView.setVisibility(android.view.View.GONE);
			firmwareCommunicationView.setVisibility(android.view.View.GONE);
			firmwareHostProcessorView.setVisibility(android.view.View.GONE);

			serialNumberDevice.setText("");

			return;
		}

		Version firmwarePack = DashboardVersionUtil.getFirmwarePack(peripheral);
		Version communicationFirmware = DashboardVersionUtil.getCommunicationFirmware(peripheral);
		Version hostFirmware = DashboardVersionUtil.getHostFirmware(peripheral);

		if (firmwarePack != null)
		{
			firmwarePackView.setVisibility(android.view.View.VISIBLE);
			firmwareCommunicationView.setVisibility(android.view.View.GONE);
			firmwareHostProcessorView.setVisibility(android.view.View.GONE);

			this.firmwarePack.setText(firmwarePack.toString());
		}
		else if ((hostFirmware != null) && (communicationFirmware != null))
		{
			firmwarePackView.setVisibility(android.view.View.GONE);
			firmwareCommunicationView.setVisibility(android.view.View.VISIBLE);
			firmwareHostProcessorView.setVisibility(android.view.View.VISIBLE);
			firmwareHostProcessor.setText(hostFirmware.toString());
			firmwareCommunication.setText(communicationFirmware.toString());
		}
		else if (communicationFirmware != null)
		{
			firmwarePackView.setVisibility(android.view.View.GONE);
			firmwareCommunicationView.setVisibility(android.view.View.VISIBLE);
			firmwareHostProcessorView.setVisibility(android.view.View.GONE);

			firmwareCommunication.setText(communicationFirmware.toString());
		}
		else
		{

			firmwarePackView.setVisibility(android.view.View.GONE);
			firmwareCommunicationView.setVisibility(android.view.View.GONE);
			firmwareHostProcessorView.setVisibility(android.view.View.GONE);
		}
	}

	/**
	 * Delegate callback that redraws every Neo control from the model's current state. Road feel
	 * enabled shows the spinner, intensity controls and road-feel label; isotonic shows the power
	 * controls; isokinetic shows the training set-point controls.
	 */
	@Override
	public void updateNeoDashboard()
	{
		try
		{
			if (neoDashboardModel == null)
			{
				return;
			}

			boolean isRoadFeelEnabled = neoDashboardModel.isRoadFeelEnabled();
			int roadFeelEnableValue = isRoadFeelEnabled ? android.view.View.VISIBLE : android.view.View.GONE;

			boolean isIsokineticEnabled = neoDashboardModel.isIsokineticEnabled();
			int setPointEnableValue = isIsokineticEnabled ? android.view.View.VISIBLE : android.view.View.GONE;

			boolean isIsotonicEnabled = neoDashboardModel.isIsotonicEnabled();
			int powerEnableValue = isIsotonicEnabled ? android.view.View.VISIBLE : android.view.View.GONE;

			roadFeelSpinner.setVisibility(roadFeelEnableValue);

			intensityText.setVisibility(roadFeelEnableValue);
			intensityLabel.setVisibility(roadFeelEnableValue);
			intensityBar.setVisibility(roadFeelEnableValue);
			intensityBar.setProgress(neoDashboardModel.getIntensityPosition());

			roadFeelLabel.setVisibility(roadFeelEnableValue);

			intensityText.setText(neoDashboardModel.getCurrentIntensity());

			roadFeelSpinner.setSelection(neoDashboardModel.getRoadFeelPosition());

			switchRoadFeel.setChecked(neoDashboardModel.isRoadFeelEnabled());
			switchIsotonic.setChecked(neoDashboardModel.isIsotonicEnabled());

			powerText.setVisibility(powerEnableValue);
			powerLabel.setVisibility(powerEnableValue);
			powerBar.setVisibility(powerEnableValue);
			powerText.setText(neoDashboardModel.getCurrentPower());
			powerBar.setProgress(neoDashboardModel.getPowerPosition());

			switchIsokinetic.setChecked(neoDashboardModel.isIsokineticEnabled());
			trainingsetpointText.setVisibility(setPointEnableValue);
			trainingsetpointLabel.setVisibility(setPointEnableValue);
			trainingsetpointBar.setVisibility(setPointEnableValue);
			trainingsetpointText.setText(neoDashboardModel.getCurrentTrainingSetPoint());
			trainingsetpointBar.setProgress(neoDashboardModel.getTrainingSetPointPosition());
			updateTinting();
		}
		catch (final Exception e1)
		{
			e1.printStackTrace();
		}
	}


	@Subscribe()
	public void onErrorEvent(final ErrorEvent e)
	{
		updateTinting();
	}

	/**
	 * Each BlinkEvent sets the blink phase and repaints, so flashing icons alternate between their
	 * colour and dashboardInactive as events arrive.
	 */
	@Subscribe()
	public void onBlinkEvent(final BlinkEvent e)
	{
		blink = e.isBlink();
		updateTinting();
	}


	@Subscribe()
	public void onBattery(final PeripheralBatteryEvent e)
	{
		// Compared by reference with the adapter's single peripheral slot; a reading from any
		// other peripheral, or with no peripheral, resets the level to NaN.
		if (e.getPeripheral() != null && (e.getPeripheral() == SinglePeripheralAdapter.ONE[0]))
		{
			batteryLevel = e.getValue();
		}
		else
		{
			batteryLevel = Double.NaN;
		}
		updateTinting();
	}

	@Subscribe
	public void onSelectedIconEvent(SelectedIconEvent e)
	{
		errorText.setText(e.getText());
	}

	@Subscribe()
	public void onErrorLogEvent(ErrorLogEvent e)
	{
		if (!(currentPeripheral instanceof MagnumPeripheral)) return;

		// While logs are being read the progress indicator shows and both log buttons are
		// disabled; once ready, INVISIBLE keeps the indicator's space in the layout.
		if (e.ready)
		{
			showLogProgress.setVisibility(android.view.View.INVISIBLE);
			contactSupport.setEnabled(true);
			showLog.setEnabled(true);

		}
		else
		{
			showLogProgress.setVisibility(android.view.View.VISIBLE);
			contactSupport.setEnabled(false);
			showLog.setEnabled(false);
		}
	}

	@Subscribe()
	public void onTemperatureEvent(final TemperatureEvent e)
	{
		// Temperature goes into the second measurer only for peripherals without GET_RPM;
		// RPM-capable peripherals use that slot for onRPM instead.
		if (!e.getPeripheral().hasCapability(Capability.GET_RPM))
		{
			measurerUnit2.setUnitText(e.getUnitInfo().getUnit());
			measurerUnit2.setValueText(e.displayValue());
			updateTinting();
		}
	}

	@Subscribe()
	public void onRPM(final RpmEvent e)
	{

		measurerUnit2.setUnitText(e.getUnitInfo().getUnit());
		measurerUnit2.setValueText(e.displayValue());
		updateTinting();
	}

	@Subscribe()
	public void onWatt(final WattEvent e)
	{
		measurerUnit1.setUnitText(e.getUnitInfo().getUnit());
		measurerUnit1.setValueText(e.displayValue());
		updateTinting();
	}

	@Subscribe()
	public void onBrakeConnectionChange(final BrakeConnectionChangeEvent e)
	{
		// Versions are refreshed on every state change, disconnects included.
		updateVersions(e.brakePeripheral);

		connected = e.state == ConnectionState.CONNECTED;
		// Layout changes happen only on connect; on disconnect the earlier layout and
		// currentPeripheral stay, and only icons and tinting refresh, greying the units because
		// connected is false.
		if (connected)
		{
			currentPeripheral = e.brakePeripheral;
			if (currentPeripheral != null && currentPeripheral instanceof NeoFECPeripheral)
			{
				layoutRoadFeelCard.setVisibility(android.view.View.VISIBLE);
			}
			else
			{
				layoutRoadFeelCard.setVisibility(android.view.View.GONE);
			}

			if (currentPeripheral != null && currentPeripheral instanceof MagnumPeripheral)
			{
				((MagnumPeripheral) currentPeripheral).getPeripheralErrorLogger().sendSelectedError();

				errorText.setVisibility(android.view.View.VISIBLE);
				resolve.setVisibility(android.view.View.VISIBLE);
				contactSupport.setVisibility(android.view.View.VISIBLE);

				// Builds an ErrorLogEvent so the log controls match the peripheral's state right
				// now: ready is true when it is not busy reading errors.
				onErrorLogEvent(new ErrorLogEvent(!((MagnumPeripheral) currentPeripheral).isBusyReadingErrors()));

				unit1.setImageDrawable(icon_power);
				unit2.setImageDrawable(icon_temperature);
			}
			else if (currentPeripheral != null && currentPeripheral instanceof NeoFECPeripheral)
			{
				((NeoFECPeripheral) currentPeripheral).getPeripheralErrorLogger().sendSelectedError();

				// Neo trainers show only the error text, with power and cadence units.
				errorText.setVisibility(android.view.View.VISIBLE);
				resolve.setVisibility(android.view.View.GONE);
				contactSupport.setVisibility(android.view.View.GONE);
				showLog.setVisibility(android.view.View.GONE);
				showLogProgress.setVisibility(android.view.View.GONE);

				unit1.setImageDrawable(icon_power);
				unit2.setImageDrawable(icon_cadence);
			}
			else
			{
				// Any other peripheral hides all error and log controls.
				errorText.setVisibility(android.view.View.GONE);
				resolve.setVisibility(android.view.View.GONE);
				showLog.setVisibility(android.view.View.GONE);
				contactSupport.setVisibility(android.view.View.GONE);

				unit1.setImageDrawable(icon_power);
				unit2.setImageDrawable(icon_cadence);

				showLogProgress.setVisibility(android.view.View.GONE);
			}

		}

		// Icons are refreshed before tinting so updateTinting colours the drawables just set.
		updateIcons();
		updateTinting();
	}

	/**
	 * Maps an ErrorIcon to its drawable; values not listed return null, which leaves the slot
	 * blank. POWER uses icon_power2, not the icon_power shown beside the power measurer.
	 */
	Drawable getImage(final ErrorIcon icon)
	{
		if (icon == null)
		{
			System.out.println("ErrorIcon");
		}
		switch (icon)
		{
			case MAIN_BOARD:
				return icon_chip;
			case TEMPERATURE:
				return icon_temperature;
			case POWER:
				return icon_power2;
			case EMERGENCY_STOP:
				return icon_emergency_stop;
			case UNDER_VOLTAGE:
				return icon_under_voltage;
			case OVER_VOLTAGE:
				return icon_over_voltage;
			case BATTERY:
				return icon_battery;
			case ELEVATION:
				return icon_elevation;
			case MOTOR:
				return icon_motor;
			case SENSOR:
				return icon_sensor;
			default:
				return null;
		}
	}

	/**
	 * Returns the slots in display order, icon1 at index 0, as a new array on each call.
	 */
	ImageView[] getIcons()
	{
		final ImageView[] icons = new ImageView[6];
		icons[0] = icon1;
		icons[1] = icon2;
		icons[2] = icon3;
		icons[3] = icon4;
		icons[4] = icon5;
		icons[5] = icon6;
		return icons;
	}

	/**
	 * Shows one slot per error icon of the brake peripheral, in list order, and hides the rest.
	 * For example, two errors fill icon1 and icon2 and hide icon3 to icon6; more than six errors
	 * show only the first six. Without a brake peripheral the list stays empty and every slot
	 * hides.
	 */
	void updateIcons()
	{
		ArrayList<ErrorIcon> error = new ArrayList<ErrorIcon>();
		final ImageView[] icons = getIcons();

		if (InstanceManager.peripheralManager().brakePeripheral() != null)
		{
			error = InstanceManager.peripheralManager().brakePeripheral().getErrorIcons();
		}

		for (int i = 0; i < icons.length; i++)
		{
			if ((error.size() - 1) < i)
			{
				icons[i].setVisibility(android.view.View.GONE);
			}
			else
			{
				icons[i].setImageDrawable(getImage(error.get(i)));
				icons[i].setVisibility(android.view.View.VISIBLE);
			}
		}
	}

	/**
	 * In the off phase of a blink, flashing colours give dashboardInactive; otherwise the colour
	 * is looked up by key in the resource manager, which must be an AndroidResourceManager for the
	 * cast to succeed.
	 */
	int getColor(final IconColor color)
	{
		if (!blink && color.isFlashing())
		{
			return dashboardInactive;
		}
		else
		{
			return ((AndroidResourceManager) InstanceManager.resourceManager()).colorByKey(color.getColorKey());
		}
	}

	/**
	 * Colours the visible error icons and the two unit images, and sets the enabled state of the
	 * status views. Returns early without a brake peripheral, so none of these change then.
	 */
	void updateTinting()
	{
		final ImageView[] icons = getIcons();
		Peripheral peripheral = InstanceManager.peripheralManager().brakePeripheral();
		if (peripheral == null) return;
		ArrayList<ErrorIcon> errorIcons = peripheral.getErrorIcons();
		// Stops at the smaller of six and the error count, matching the slots updateIcons made
		// visible; each slot's colour comes from the peripheral by the same index.
		for (int i = 0; (i < icons.length) && ((errorIcons.size() - 1) >= i); i++)
		{
			icons[i].setColorFilter(getColor(peripheral.getErrorIconColor(i)));
		}


		setColorFilter(connected ? dashboardActive : dashboardInactive, unit1);
		// For Magnum, unit2 follows the last temperature error colour, with CORRECT mapped to the
		// active colour whatever the connection state; other peripherals follow the connection
		// state.
		if (peripheral instanceof MagnumPeripheral)
		{
			final IconColor ic = ((MagnumPeripheral) peripheral).getLastErrorColor(ErrorIcon.TEMPERATURE);
			if (ic.equals(IconColor.CORRECT))
			{
				unit2.setColorFilter(dashboardActive);
			}
			else
			{
				unit2.setColorFilter(getColor(ic));
			}
		}
		else
		{
			setColorFilter(connected ? dashboardActive : dashboardInactive, unit2);
		}
		// Measurers, firmware values, serial number and their labels are enabled only while
		// connected.
		setEnabled(connected, measurerUnit1, measurerUnit2, firmwareCommunication, firmwareCommunicationLabel,
			firmwareHostProcessor, firmwareHostProcessorLabel, serialNumberDevice, serialNumberDeviceLabel,
			firmwarePack, firmwarePackLabel);
	}


}
