/*
 * Keeps a peripherals list with at most one entry: the brake peripheral that the peripheral
 * manager reports. The list is rebuilt in the constructor and again on every peripheral-list or
 * peripheral-change event from the bus. Each rebuild ends with notifyDataSetChanged, so the item
 * count follows the list size.
 */
package tacx.android.utility.data.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.inject.Inject;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import lormetra.rs.when.robo.EventHelper;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Singleton;

import tacx.android.devices.data.adapter.PeripheralsAdapter;
import tacx.android.devices.event.PeripheralManagerListChangedEvent;
import tacx.unified.InstanceManager;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.event.PeripheralChangedEvent;

@Singleton
public class SinglePeripheralAdapter extends PeripheralsAdapter
{
	@NonNull
	static final Peripheral[] NONE = new Peripheral[]{};

	/**
	 * Shared one-slot array that each refresh overwrites. Every refresh copies it into a new
	 * ArrayList, so a list built earlier does not change when this slot is written again.
	 */
	@NonNull
	public static final Peripheral[] ONE = new Peripheral[1];

	@Nullable
	Peripheral brake;

	@Inject
	public SinglePeripheralAdapter(
			@NonNull Bus bus,
			@NonNull InstanceManager instanceManager,
			@NonNull Context context,
			@NonNull EventHelper when)
	{
		super(bus, instanceManager, context, when);

		// Filled here so the adapter has a list before any bus event arrives.
		refreshPeripherals();
	}

	@Override
	@Subscribe
	public void PeripheralManagerListChangedEvent(@NonNull PeripheralManagerListChangedEvent peripheralManagerListChangedEvent)
	{
		refreshPeripherals();
	}

	@Override
	@Subscribe
	public void PeripheralChangedEvent(@NonNull PeripheralChangedEvent peripheralChangedEvent)
	{
		refreshPeripherals();
	}

	@Override
	protected void refreshPeripherals()
	{
		brake = InstanceManager.peripheralManager().brakePeripheral();
		// With no brake the list becomes empty, so getItemCount returns 0.
		if (brake == null)
		{
			peripherals = new ArrayList<>(Arrays.asList(NONE));
			notifyDataSetChanged();
			return;
		}

		ONE[0] = brake;
		peripherals = new ArrayList<>(Arrays.asList(ONE));

		// Asks the brake to update its battery level on every refresh that finds one.
		ONE[0].updateBatteryLevel();

		notifyDataSetChanged();
	}

	@Override
	public int getItemCount()
	{
		return peripherals.size();
	}
}
