/*
 * Tracks notification subscriptions for one remote device's GATT characteristics. updateServices
 * supplies the services, keyed by service UUID, that subscribeToCharacteristic looks up. Each
 * enable request first puts the characteristic UUID into a pending set, and
 * handleSubscribedToCharacteristic moves it to the subscribed set when its confirmation arrives,
 * reporting when the pending set runs empty. The two synchronized methods share these sets, so a
 * batch request and its confirmations are serialized on this object.
 */
package tacx.unified.communication.bluetooth;

import lormetra.rs.le.LeGattService;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nonnull;

import tacx.unified.InstanceManager;

class RemoteDeviceCharacteristicsSubscriptionHelper
{
	private final Map<UUID, LeGattService> services;
	private final Set<UUID> pendingCharacteristics;
	private final Set<UUID> subscribedCharacteristics;

	RemoteDeviceCharacteristicsSubscriptionHelper()
	{
		this.services = new HashMap<>();
		this.pendingCharacteristics = new HashSet<>();
		this.subscribedCharacteristics = new HashSet<>();
	}

	/**
	 * Merges rather than replaces: an entry for a service UUID that is already present is
	 * overwritten, and all other entries are kept.
	 */
	void updateServices( Map<UUID,LeGattService> services )
	{
		this.services.putAll( services );
	}

	void addSubscribedCharacteristic( UUID characteristic )
	{
		subscribedCharacteristics.add( characteristic );
	}

	/**
	 * Returns true only for the call that empties the pending set. Example: with pending {A, B},
	 * confirming A gives false and B gives true, and a repeat of B gives false because B is no
	 * longer pending.
	 */
	synchronized boolean handleSubscribedToCharacteristic( UUID characteristic )
	{
		boolean allSubscribed = false;

		if( pendingCharacteristics.remove( characteristic ) )
		{
			addSubscribedCharacteristic( characteristic );

			if( pendingCharacteristics.size() == 0 )
			{
				allSubscribed = true;
			}
		}

		return allSubscribed;
	}

	/**
	 * Already-subscribed entries are skipped, and the loop stops at the first failed request and
	 * returns that entry, so null means every entry was either skipped or requested successfully.
	 */
	synchronized Characteristic subscribeToCharacteristics( @Nonnull List<Characteristic> characteristics )
	{
		Characteristic failedCharacteristic = null;

		for( Characteristic characteristic : characteristics )
		{
			if( !isSubscribed( characteristic.characteristicUUID ) && !subscribeToCharacteristic( characteristic.characteristicUUID, characteristic.serviceUUID ) )
			{
				failedCharacteristic = characteristic;
				break;
			}
		}

		return failedCharacteristic;
	}

	boolean isSubscribed( UUID characteristic )
	{
		return subscribedCharacteristics.contains( characteristic );
	}

	boolean subscribeToCharacteristic( UUID characteristicUUID, UUID serviceUUID )
	{
		boolean success = false;

		InstanceManager.crashReporterManager().log( "subscribeToCharacteristic: " + characteristicUUID + " service: " + serviceUUID );

		LeGattService service = services.get( serviceUUID );

		// An unknown service or characteristic returns false without touching either set.
		if( service != null && service.getCharacteristic( characteristicUUID ) != null )
		{
			// Marked pending before the request goes out, so that handleSubscribedToCharacteristic
			// accepts the confirmation for it.
			pendingCharacteristics.add( characteristicUUID );
			success = service.enableCharacteristicNotification( characteristicUUID );
		}

		return success;
	}
}
