/*
 * Base for ANT profiles that keeps a weak list of delegates and the last error bytes. Whenever a
 * delegate is added it sends the stored bytes to all delegates, and it drops them on disconnect;
 * subclasses decode incoming pages.
 */
package tacx.unified.communication.peripherals.profiles;

import javax.annotation.Nonnull;

import tacx.unified.util.weak.WeakReferenceList;

public abstract class AntProfile implements PeripheralProfile
{
	private final WeakReferenceList<PeripheralProfileDelegate> delegates = new WeakReferenceList<>();

	private State currentState = new State();

	public class State
	{
		byte[] errorData;
	}

	@Override
	public void addDelegate(PeripheralProfileDelegate delegate)
	{
		this.delegates.add(delegate);
		// This notifies every registered delegate, not only the new one, and sends nothing while
		// no error bytes are stored.
		this.notifyErrorBytesChanged(this.currentState.errorData);
	}

	@Override
	public void removeDelegate(PeripheralProfileDelegate delegate)
	{
		this.delegates.remove(delegate);
	}

	public void notifyErrorBytesChanged(final byte[] errorData)
	{
		this.currentState.errorData = errorData;
		if(errorData != null) {
			this.delegates.notify(delegate -> delegate.onErrorBytesChanged(errorData));
		}
	}

	@Override
	public void onDisconnected()
	{
		// A fresh State drops the stored error bytes, so a later addDelegate sends nothing.
		this.currentState = new State();
	}

	abstract public void onAntReceived(int page, @Nonnull byte[] data);

	abstract public boolean allRequiredPagesRead();

	abstract public boolean everyThingUpdated();

}
