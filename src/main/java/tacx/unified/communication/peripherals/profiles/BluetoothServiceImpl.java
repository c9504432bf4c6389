/*
 * Shared base for Bluetooth services that holds the peripheral weakly, a weak delegate list, a
 * byte decoder and the capability set that hasCapabilityEnabled checks. Subclasses fill that set
 * and handle characteristic updates.
 */
package tacx.unified.communication.peripherals.profiles;

import lormetra.rs.antbytes.AntBytes;
import lormetra.rs.antbytes.AntBytesImpl;

import java.lang.ref.WeakReference;
import java.util.EnumSet;

import javax.annotation.Nonnull;

import tacx.unified.communication.peripherals.Capability;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.util.weak.WeakReferenceList;

public abstract class BluetoothServiceImpl implements BluetoothService
{
	protected final AntBytes antBytes = new AntBytesImpl();
	/**
	 * Starts empty, so hasCapabilityEnabled returns false for every capability until a subclass
	 * adds some.
	 */
	protected final EnumSet<Capability> supportedCapabilities = EnumSet.noneOf(Capability.class);

	protected final WeakReference<Peripheral> peripheralReference;
	protected final WeakReferenceList<PeripheralProfileDelegate> delegates = new WeakReferenceList<>();

	public BluetoothServiceImpl(@Nonnull final Peripheral peripheral)
	{
		this.peripheralReference = new WeakReference<>(peripheral);
	}

	@Override
	public Peripheral getPeripheral()
	{
		// Returns null once the peripheral has been garbage collected, so callers must check.
		return this.peripheralReference.get();
	}

	@Override
	public boolean hasCapabilityEnabled(@Nonnull final Capability capability)
	{
		return this.supportedCapabilities.contains(capability);
	}

	@Override
	public void addDelegate(final PeripheralProfileDelegate delegate)
	{
		this.delegates.add(delegate);
	}

	@Override
	public void removeDelegate(final PeripheralProfileDelegate delegate)
	{
		this.delegates.remove(delegate);
	}

}
