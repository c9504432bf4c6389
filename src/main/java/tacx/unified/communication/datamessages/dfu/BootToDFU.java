/*
 * Two-byte boot request: command 0xBB at byte 0, then a device type that defaults to 0xFF unless
 * one is given.
 */
package tacx.unified.communication.datamessages.dfu;

import lormetra.rs.antbytes.U8BIT;

public class BootToDFU {

    @U8BIT(0)
    public int command = 0xBB;

    @U8BIT(1)
    public int deviceType = 0xFF;

    public BootToDFU() {
    }

    public BootToDFU(int deviceType) {
        this.deviceType = deviceType;
    }
}
