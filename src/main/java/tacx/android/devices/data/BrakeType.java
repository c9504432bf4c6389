/*
 * Brake trainer models known to this code, with an UNKNOWN value besides them.
 */
package tacx.android.devices.data;

public enum BrakeType
{
    UNKNOWN,
    BUSHIDO,
    SATORI,
    VORTEX
}
