package tacx.unified.communication.mock;

import java.util.ArrayList;
import java.util.List;

import tacx.unified.base.UnitType;
import tacx.unified.communication.DiscoveryService;
import tacx.unified.communication.PeripheralManager;
import tacx.unified.communication.PeripheralManagerDelegate;
import tacx.unified.communication.ant.RemoteDeviceWrapper;
import tacx.unified.communication.peripherals.Capability;
import tacx.unified.communication.peripherals.ConnectionType;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.PeripheralFactory;
import tacx.unified.communication.peripherals.PeripheralImpl;

public class MockPeripheralManager implements PeripheralManager {
    @Override
    public void setPeripheralFactory(PeripheralFactory factory) {

    }

    @Override
    public void addDelegate(PeripheralManagerDelegate _peripheralManagerDelegate) {

    }

    @Override
    public void removeDelegate(PeripheralManagerDelegate _peripheralManagerDelegate) {

    }

    @Override
    public void enableCheckConnection(boolean _enable) {

    }

    @Override
    public boolean isCheckingConnection() {
        // Always false, so code that polls connection checking sees it off even after
        // enableCheckConnection(true).
        return false;
    }

    @Override
    public void startBlinking() {

    }

    @Override
    public void stopBlinking() {

    }

    @Override
    public Peripheral getPeripheral(String _address) {
        // Returns null for every address, including ones passed to addPeripheral or
        // addRemoteDevice, since those calls store nothing.
        return null;
    }

    @Override
    public List<Peripheral> removePeripherals(String _address) {
        // Null rather than an empty list, unlike getPeripherals(), so callers iterating the result
        // need a null check.
        return null;
    }

    @Override
    public List<Peripheral> getPeripherals() {
        // A new empty list on each call; callers may modify it without affecting any later result.
        return new ArrayList<>();
    }

    @Override
    public List<Peripheral> getPeripherals(String _address) {
        return null;
    }

    @Override
    public PeripheralImpl hrPeripheral() {
        return null;
    }

    @Override
    public PeripheralImpl brakePeripheral() {
        return null;
    }

    @Override
    public Peripheral getPeripheralsForUnitType(UnitType _unitType) {
        return null;
    }

    @Override
    public void addRemoteDevice(RemoteDeviceWrapper _remoteDeviceWrapper) {

    }

    @Override
    public RemoteDeviceWrapper getRemoteDevice(String _uniqueIdentifier) {
        return null;
    }

    @Override
    public void startUpdatingRSSI() {

    }

    @Override
    public void stopUpdatingRSSI() {

    }

    @Override
    public void createdSelectedPeripherals() {

    }

    @Override
    public void setOnePerClass(boolean _value) {

    }

    @Override
    public void setUseGarminBrand(boolean _enable) {
    }


    @Override
    public boolean onePerClass() {
        return false;
    }

    @Override
    public boolean hasUnconnectedPeripherals() {
        return false;
    }

    @Override
    public void addPeripheral(Peripheral peripheral) {

    }

    @Override
    public void clear() {

    }

    @Override
    public Peripheral getFirstConnectedPeripheral() {
        return null;
    }

    @Override
    public boolean isAnyPeripheralConnected() {
        // False even after addPeripheral, so flows waiting for a connected device never see one.
        return false;
    }

    @Override
    public boolean hasCapability(Capability _capability) {
        // Reports every capability as present, so capability-gated code paths run even though no
        // peripheral exists to back them.
        return true;
    }


    @Override
    public Peripheral selectedBrakePeripheral() {
        return null;
    }

    @Override
    public boolean hasSelectedCapability(Capability _capability) {
        // Same as hasCapability: every capability counts as selected, while
        // getFirstSelectedPeripheral still returns null.
        return true;
    }

    @Override
    public Peripheral getFirstSelectedPeripheral() {
        return null;
    }


    @Override
    public void clearDeselected(ConnectionType _ignoreConnectionType) {

    }

    @Override
    public void clearDeselected(ConnectionType _ignoreConnectionType, boolean skipDemo) {

    }

    @Override
    public Peripheral getPeripheralOrDemoDevice(String deviceId) {
        return null;
    }

    @Override
    public boolean notSeen(ConnectionType _connectionType) {
        return false;
    }

    @Override
    public List<Peripheral> getAllPeripheralsAndDemo() {
        // Empty list; getDemoPeripheral stays null because setDemoPeripheral discards its
        // argument.
        return new ArrayList<>();
    }

    @Override
    public Peripheral getDemoPeripheral() {
        return null;
    }

    @Override
    public void setDemoPeripheral(Peripheral _demoPeripheral) {

    }

    @Override
    public void discoveryServiceAvailable(DiscoveryService _discoveryService, boolean _available) {

    }

    @Override
    public void discoveryServiceDiscovered(DiscoveryService _discoveryService, Peripheral _peripheral) {

    }

    @Override
    public void discoveryServiceScanning(DiscoveryService _discoveryService, boolean _isScanning) {

    }
}
