/*
 * Holds its peripheral through a WeakReference, so an accessor never keeps the peripheral alive;
 * it stays valid only until release() is called and while that peripheral has not been garbage
 * collected.
 */
package tacx.unified.communication.peripherals;

import java.lang.ref.WeakReference;

public abstract class BaseAccessor implements Accessor {

  BaseAccessor(Peripheral peripheral) {
    this.peripheral = new WeakReference<>(peripheral);
  }

  boolean valid = true;
  WeakReference<Peripheral> peripheral;

  @Override
  public boolean isValid() {
    return valid && getPeripheral() != null;
  }

  @Override
  public void release() {
    valid = false;
  }

  @Override
  public Peripheral getPeripheral() {
    return peripheral.get();
  }

  @Override
  public boolean hasCapability(Capability capability) {
    if (getPeripheral()==null) return false;
    return getPeripheral().hasCapability(capability);
  }




}
