/*
 * Decodes ANT speed and cadence pages 0x79, 0x7A and 0x7B into crank and wheel revolution
 * readings. It feeds these to one shared RPMCalculator and sends RPM and speed events through the
 * peripheral when the calculator accepts a reading. For virtual trainer peripherals it also tracks
 * which of RPM and speed the latest page provides, and tells delegates when that set changes. The
 * peripheral is held weakly, so each entry point stops if it is gone, and disconnecting resets the
 * calculator.
 */
package tacx.unified.communication.peripherals.profiles;

import lormetra.rs.antbytes.AntBytes;
import lormetra.rs.antbytes.AntBytesImpl;

import java.lang.ref.WeakReference;
import java.util.EnumSet;

import javax.annotation.Nonnull;

import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.datamessages.speedcadence.BikeCadenceDataPage;
import tacx.unified.communication.datamessages.speedcadence.BikeSpeedDataPage;
import tacx.unified.communication.datamessages.speedcadence.CombinedBikeSpeedCadenceDataPage;
import tacx.unified.communication.peripherals.Capability;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.PeripheralImpl;
import tacx.unified.communication.peripherals.VirtualTrainerPeripheral;
import tacx.unified.event.rpm.RpmEvent;
import tacx.unified.event.speed.SpeedEvent;
import tacx.unified.util.weak.WeakReferenceList;
import tacx.util.RPMCalculator;

public class BikeSpeedCadenceProfile extends AntProfile
{
	private AntBytes antBytes = new AntBytesImpl();

	private final WeakReference<PeripheralImpl> peripheralReference;
	private RPMCalculator rpm = new RPMCalculator();

	private final EnumSet<Capability> supportedCapabilities = EnumSet.noneOf(Capability.class);
	/**
	 * This list is separate from AntProfile's private list, and capability changes are sent to
	 * these delegates.
	 */
	protected final WeakReferenceList<PeripheralProfileDelegate> delegates = new WeakReferenceList<>();

	public BikeSpeedCadenceProfile(PeripheralImpl peripheral)
	{
		peripheralReference = new WeakReference<>(peripheral);
		// Prepares the calculator before the first page arrives; onDisconnected calls init again
		// to start over.
		this.rpm.init();
	}

	@Override
	public void addDelegate(PeripheralProfileDelegate delegate)
	{
		this.delegates.add(delegate);
	}

	@Override
	public void removeDelegate(PeripheralProfileDelegate delegate)
	{
		this.delegates.remove(delegate);
	}

	@Override
	public void onReady()
	{

	}

	@Override
	public void onAntReceived(int page, @Nonnull final byte[] data)
	{
		final PeripheralImpl peripheral = (PeripheralImpl)this.getPeripheral();

		if(peripheral == null) {
			return;
		}

		// Capabilities are updated before decoding, so a page that fails to decode still changes
		// the set.
		this.updateCapabilities(peripheral, page);

		switch(page) {
			case 0x79://combined speed and cadence
				// A null result from instanceFromAntBytes drops the page without any event.
				final CombinedBikeSpeedCadenceDataPage page0x79 = this.antBytes.instanceFromAntBytes(CombinedBikeSpeedCadenceDataPage.class, data);

				if(page0x79 != null) {
					// A combined page feeds both crank and wheel data into the same calculator,
					// cadence first.
					this.calculateCadence(peripheral, page0x79.bikeCadenceEventTime, page0x79.cumulativeCadenceRevolutionCount);
					this.calculateSpeed(peripheral, page0x79.bikeSpeedEventTime, page0x79.cumulativeSpeedRevolutionCount);
				}

				break;
			case 0x7A://cadence only
				final BikeCadenceDataPage page0x7A = this.antBytes.instanceFromAntBytes(BikeCadenceDataPage.class, data);

				if(page0x7A != null) {
					this.calculateCadence(peripheral, page0x7A.bikeCadenceEventTime, page0x7A.cumulativeCadenceRevolutionCount);
				}

				break;
			case 0x7B://speed only
				final BikeSpeedDataPage page0x7B = this.antBytes.instanceFromAntBytes(BikeSpeedDataPage.class, data);

				if(page0x7B != null) {
					this.calculateSpeed(peripheral, page0x7B.bikeSpeedEventTime, page0x7B.cumulativeSpeedRevolutionCount);
				}

				break;
		}
	}

	private void calculateCadence(PeripheralImpl peripheral, int eventTime, int revolutionCount)
	{
		// An RpmEvent is sent only when processCrankEvent returns true.
		if(this.rpm.processCrankEvent(revolutionCount, eventTime)) {
			peripheral.sendEvent(new RpmEvent(this.rpm.getCrankInstantaneousRPM()), this);
		}
	}

	private void calculateSpeed(PeripheralImpl peripheral, int eventTime, int revolutionCount)
	{
		// A SpeedEvent carries the calculator's speed in metres per second and is sent only when
		// processWheelEvent returns true.
		if(this.rpm.processWheelEvent(revolutionCount, eventTime)) {
			peripheral.sendEvent(new SpeedEvent(this.rpm.getInstantaneousSpeedMPS()), this);
		}
	}

	private void updateCapabilities(@Nonnull final PeripheralImpl peripheral, int page)
	{
		if(!(peripheral instanceof VirtualTrainerPeripheral)) {
			return;
		}

		// Any other page leaves this set empty; for example, page 0x50 after 0x79 clears both RPM
		// and speed and notifies delegates.
		final EnumSet<Capability> newCapabilities = EnumSet.noneOf(Capability.class);

		switch(page) {
			case 0x79://combined speed and cadence
				newCapabilities.add(Capability.GET_RPM);
				newCapabilities.add(Capability.GET_SPEED);
				break;

			case 0x7A://cadence only
				newCapabilities.add(Capability.GET_RPM);
				break;

			case 0x7B://speed only
				newCapabilities.add(Capability.GET_SPEED);
				break;
		}

		// Equal sets return early, so a steady stream of the same page notifies only once.
		if(this.supportedCapabilities.equals(newCapabilities)) {
			return;
		}

		this.supportedCapabilities.clear();
		this.supportedCapabilities.addAll(newCapabilities);

		this.delegates.notify(p -> p.onCapabilitiesChanged(this));
	}

	@Override
	public void onDisconnected()
	{
		// Only the calculator is reset here; the capability set stays as last computed.
		this.rpm.init();
	}

	@Override
	public Peripheral getPeripheral()
	{
		return this.peripheralReference.get();
	}

	@Override
	public boolean isSupported()
	{
		final PeripheralImpl peripheral = (PeripheralImpl)this.getPeripheral();

		if(peripheral == null) {
			return false;
		}

		final RemoteDeviceWrapper remoteDeviceWrapper = peripheral.getRemoteDeviceWrapper();

		// The profile counts as supported if the remote device reports any one of the three pages.
		return
			remoteDeviceWrapper.isSupported(0x79) ||
			remoteDeviceWrapper.isSupported(0x7A) ||
			remoteDeviceWrapper.isSupported(0x7B);
	}

	@Override
	public boolean allRequiredPagesRead()
	{
		// No page is required before this profile counts as read.
		return true;
	}

	@Override
	public boolean everyThingUpdated()
	{
		return true;
	}

	/**
	 * This returns the live set rather than a copy, so callers see later changes.
	 */
	public EnumSet<Capability> getSupportedCapabilities()
	{
		return this.supportedCapabilities;
	}

}
