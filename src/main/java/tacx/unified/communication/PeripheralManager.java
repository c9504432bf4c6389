/*
 * Declares the contract for an object that holds the known peripherals and answers lookups by
 * class name, address, capability and unit type. It extends both DiscoveryServiceDelegate and
 * PeripheralDelegate, so one implementation can be handed to a discovery service and to each
 * peripheral as their listener. Its own listeners are PeripheralManagerDelegate objects added
 * through addDelegate and removed through removeDelegate. Selection, connection checking, RSSI
 * updates, blinking and a demo peripheral are also managed through it.
 */
package tacx.unified.communication;

import java.util.List;

import tacx.unified.base.UnitType;
import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.peripherals.Capability;
import tacx.unified.communication.peripherals.ConnectionType;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.PeripheralFactory;

public interface PeripheralManager extends DiscoveryServiceDelegate, PeripheralDelegate {

    void clear();

    void addDelegate(PeripheralManagerDelegate delegate);

    List<Peripheral> getPeripherals();

    /**
     * Filters by class name, while getPeripheral takes a class name or an address and returns a
     * single match.
     */
    List<Peripheral> getPeripherals(String className);

    /**
     * Returns the peripherals it removes for that class name.
     */
    List<Peripheral> removePeripherals(String className);

    void addPeripheral(Peripheral peripheral);

    void addRemoteDevice(RemoteDeviceWrapper remoteDevice);

    RemoteDeviceWrapper getRemoteDevice(String className);

    /**
     * Separate from brakePeripheral, which is not limited to a selected one.
     */
    Peripheral selectedBrakePeripheral();

    Peripheral brakePeripheral();

    Peripheral hrPeripheral();

    boolean isAnyPeripheralConnected();

    boolean hasCapability(Capability capability);

    /**
     * Counterpart of hasCapability that is limited to selected peripherals.
     */
    boolean hasSelectedCapability(Capability capability);

    void startUpdatingRSSI();

    void stopUpdatingRSSI();

    void enableCheckConnection(boolean enable);

    void removeDelegate(PeripheralManagerDelegate delegate);

    void clearDeselected(ConnectionType connectionType);

    /**
     * Overload of clearDeselected with a keepTag choice; the single-argument form takes no such
     * flag.
     */
    void clearDeselected(ConnectionType connectionType, boolean keepTag);

    Peripheral getFirstSelectedPeripheral();

    Peripheral getFirstConnectedPeripheral();

    Peripheral getPeripheral(String classOrAddress);

    /**
     * Returns one Peripheral, not a list, for the given unit type.
     */
    Peripheral getPeripheralsForUnitType(UnitType unitType);

    boolean notSeen(ConnectionType type);

    void startBlinking();

    void stopBlinking();

    void createdSelectedPeripherals();

    Peripheral getDemoPeripheral();

    void setDemoPeripheral(Peripheral demoPeripheral);

    boolean hasUnconnectedPeripherals();

    /**
     * Returns the peripherals together with the demo peripheral set through setDemoPeripheral.
     */
    List<Peripheral> getAllPeripheralsAndDemo();

    void setUseGarminBrand(boolean useGarminBrand);

    boolean isCheckingConnection();

    /**
     * Pairs with onePerClass, which reads the same setting back.
     */
    void setOnePerClass(boolean onePerClass);

    boolean onePerClass();

    void setPeripheralFactory(PeripheralFactory peripheralFactory);

    Peripheral getPeripheralOrDemoDevice(String ID);
}
