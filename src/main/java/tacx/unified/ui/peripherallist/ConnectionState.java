/*
 * Connection states a single peripheral list item can display.
 */
package tacx.unified.ui.peripherallist;

public enum ConnectionState {
  CONNECTED, DISCONNECTED, CONNECTING, CONNECTION_FAIL
}
