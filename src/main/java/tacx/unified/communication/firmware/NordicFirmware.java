/*
 * Holds a firmware image as a byte array, alongside its type, version, peripheral type and change
 * text, and serves it in fixed-size blocks or fills it from received blocks. Block count and
 * last-block size come from the data length and block size, and getFirmwareBlock uses both to trim
 * the final block. When no init bytes were given, getInit derives two bytes from a CRC over the
 * image, so the peripheral type must be set first.
 */
package tacx.unified.communication.firmware;

import java.util.Arrays;

import tacx.unified.communication.datamessages.dfu.FirmwareType;
import tacx.unified.communication.peripherals.PeripheralType;

public class NordicFirmware implements Firmware {

  private PeripheralType peripheralType;
  Version version = null;

  /**
   * Allocates an empty image of the given size for setFirmwareBlock to fill; type, init and
   * version stay null.
   */
  public NordicFirmware(int size) {
    data = new byte[size];
  }

  public NordicFirmware(FirmwareType firmwareType, byte[] data, byte[] init, Version version) {
    this.firmwareType = firmwareType;
    this.data = data;
    this.init = init;
    this.version = version;
  }

  public FirmwareType getFirmwareType() {
    return firmwareType;
  }

  public void setFirmwareType(FirmwareType firmwareType) {
    this.firmwareType = firmwareType;
  }

  FirmwareType firmwareType;
  byte[] data;
  byte[] init;

  @Override
  public String getChanges() {
    return changes;
  }

  @Override
  public void setChanges(String changes) {
    this.changes = changes;
  }

  String changes = "";

  public int getNumberFirmwareBlocks(int blocksize) {
    // Rounds up: 1000 bytes with blocksize 256 gives 4 blocks.
    return (int) Math.ceil((double) data.length / (double) blocksize);
  }

  public int getLastPacketSize(int blocksize) {
    int remainder = data.length % blocksize;
    // An evenly divided length gives a full last block: 1024 with 256 yields 256, not 0.
    return (remainder != 0) ? remainder : blocksize;
  }

  public void setFirmwareBlock(int blocknr, byte[] blockdata, int blocksize) {
    int datalength = data.length;
    int currentBytePtr = blocknr * blocksize;
    // Clamps the copy to the bytes left in the image: block 3 of 1000 bytes at 256 copies 232.
    int endBytePtr = Math.min(blocksize, datalength - currentBytePtr);
    System.arraycopy(blockdata, 0, data, currentBytePtr, endBytePtr);
  }

  public byte[] getFirmwareBlock(int blocknr, int blocksize) {
    int byteStartPosition = blocknr * blocksize;
    // Only the last block index exceeds count minus 2, so only it is cut to the last packet size.
    return (blocknr > (getNumberFirmwareBlocks(blocksize) - 2))
        ? Arrays.copyOfRange(data, byteStartPosition, byteStartPosition + getLastPacketSize(blocksize))
        : Arrays.copyOfRange(data, byteStartPosition, byteStartPosition + blocksize);
  }

  public byte[] getRawBlob() {
    return data;
  }

  public byte[] getInit() {
    if (init != null) return init;
    if (peripheralType != null &&
        (peripheralType.equals(PeripheralType.VORTEX) || peripheralType.equals(PeripheralType.FLUX)
            || peripheralType.equals(PeripheralType.FLOW) || peripheralType.equals(PeripheralType.FLUX_2))) {
      return calculateInit();
    }
    return null;
  }

  public byte[] calculateInit() {
    int crc = calculateRealCRC();
    // The CRC's low-order byte goes first and its high-order byte second.
    byte high = (byte) crc;
    byte low = (byte) (crc >>> 8);
    return new byte[]{high, low};
  }

  /**
   * Calculates the cyclic redundancy check of the firmware data
   *
   * @return the CRC16 of 'data'
   */
  public int calculateRealCRC() {
    // CRC-16 with polynomial 0x1021 and start value 0xFFFF, processed most significant bit first
    // with no final XOR.
    int crc = 0xFFFF;
    int polynomial = 0x1021;
    for (int x = 0; x < data.length; x++) {
      // The mask drops sign extension from negative bytes, leaving the byte in the upper half.
      crc ^= ((data[x] << 8) & 0xFFFF);
      for (int i = 0; i < 8; i++) {
        if ((crc & 0x8000) != 0) {
          crc = (((crc << 1) & 0xFFFF) ^ polynomial);
        } else {
          crc = ((crc << 1) & 0xFFFF);
        }
      }
    }
    return crc;
  }

  @Override
  public Version getVersion() {
    return this.version;
  }

  @Override
  public void setVersion(final Version version) {
    this.version = version;
  }

  @Override
  public PeripheralType getPeripheralType() {
    return this.peripheralType;
  }

  @Override
  public void setPeripheralType(PeripheralType peripheralType) {
    this.peripheralType = peripheralType;
  }
}
