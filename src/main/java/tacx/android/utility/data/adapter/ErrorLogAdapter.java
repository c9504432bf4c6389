/*
 * Lists the brake peripheral's error log in a RecyclerView, one row per entry with its text, time
 * and an optional white-tinted icon. The constructor takes a one-time snapshot of the errors, and
 * getImage maps each entry's ErrorIcon to one of the drawables supplied by RoboGuice resource
 * injection.
 */
package tacx.android.utility.data.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectResource;

import tacx.android.utility.R;
import tacx.unified.InstanceManager;
import tacx.unified.communication.peripherals.ErrorLog;
import tacx.unified.communication.peripherals.MagnumPeripheral;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.event.error.ErrorIcon;

public class ErrorLogAdapter extends RecyclerView.Adapter<ErrorLogAdapter.ErrorLogViewHolder> {

	/**
	 * Snapshot taken in the constructor; never null, and it does not follow errors recorded after
	 * construction.
	 */
	private List<ErrorLog> errorLogList;

	/**
	 * Drawables filled in by RoboGuice resource injection and read by getImage.
	 */
	@InjectResource(R.drawable.icon_chip)
	Drawable icon_chip;
	@InjectResource(R.drawable.icon_sensor)
	Drawable icon_sensor;
	@InjectResource(R.drawable.icon_power)
	Drawable icon_power2;
	@InjectResource(R.drawable.icon_temperature)
	Drawable icon_temperature;
	@InjectResource(R.drawable.icon_motor)
	Drawable icon_motor;
	@InjectResource(R.drawable.icon_battery)
	Drawable icon_battery;
	@InjectResource(R.drawable.icon_over_voltage)
	Drawable icon_over_voltage;
	@InjectResource(R.drawable.icon_under_voltage)
	Drawable icon_under_voltage;
	@InjectResource(R.drawable.icon_emergency_stop)
	Drawable icon_emergency_stop;
	@InjectResource(R.drawable.icon_elevation)
	Drawable icon_elevation;
	@InjectResource(R.drawable.icon_data_power)
	Drawable icon_power;
	@InjectResource(R.drawable.icon_data_cadence)
	Drawable icon_cadence;


	/**
	 * Returns the drawable for an icon category, or null for a category without a case; a null
	 * icon makes the switch throw NullPointerException, so onBindViewHolder checks for null before
	 * calling this.
	 */
	Drawable getImage(ErrorIcon icon)
	{
		if(icon==null) System.out.println("test");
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
	
	public ErrorLogAdapter() {
		// Only a MagnumPeripheral exposes an error logger; if there is no brake peripheral or it
		// is another kind, the list starts empty.
		Peripheral peripheral = InstanceManager.peripheralManager().brakePeripheral();
		if (peripheral != null && peripheral instanceof MagnumPeripheral) {
			// Copying into a new ArrayList keeps the rows fixed even if the logger's own list
			// changes later.
			this.errorLogList = new ArrayList<>(((MagnumPeripheral)peripheral).getPeripheralErrorLogger().errors);
		} else {
			errorLogList = new ArrayList<>();
		}
	}
	
	@Override
	public int getItemCount() {
		return errorLogList.size();
	}
	
	@Override
	public void onBindViewHolder(ErrorLogViewHolder holder, int position) {
		ErrorLog log = errorLogList.get(position);
		holder.name.setText(log.getErrorText());
		holder.time.setText(log.getTime());
		// A recycled holder may still show the previous row's icon, so both branches set
		// visibility explicitly.
		if(log.icon != null)
		{
			holder.icon.setImageDrawable(getImage(log.icon));
			holder.icon.setVisibility(View.VISIBLE);
		}
		else
		{
			// INVISIBLE rather than GONE keeps the icon's space in the row layout.
			holder.icon.setVisibility(View.INVISIBLE);
		}
		// The white tint is applied on every bind, including when the icon is hidden.
		holder.icon.setColorFilter(Color.WHITE);
	}

	@Override
	public ErrorLogViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
		final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_error_log_item, parent, false);
		return new ErrorLogViewHolder(view);
	}

	public static class ErrorLogViewHolder extends RecyclerView.ViewHolder {
		TextView name;
		TextView time;
		ImageView icon;

		public ErrorLogViewHolder(View errorLogView) {
			super(errorLogView);
			this.name = errorLogView.findViewById(R.id.error_log_name);
			this.time = errorLogView.findViewById(R.id.error_log_time);
			this.icon = errorLogView.findViewById(R.id.error_log_icon);
		}
	}
}
