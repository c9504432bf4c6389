/*
 * Declares the alarm flags message on page 0x10. It maps individual flag bits plus a level byte
 * and a temperature byte onto int fields. Code reading alarmLevel as a raw number can turn it into
 * an AlarmLevel with getAlarmLevel.
 */
package tacx.unified.communication.datamessages.bushido;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;
import lormetra.rs.antbytes.UXBIT;

public class AlarmFlags {

	@Page(0x10)
	int page;

	@UXBIT(bitLength = 1, startBit = 6, value = 1)
	public int regulatorTemperature;

	@U8BIT(0x3)
	public int alarmLevel;

	@U8BIT(0x4)
	public int temperature;

	@UXBIT(bitLength = 1, startBit = 7, value = 1)
	public int underVoltage;

	@UXBIT(bitLength = 1, startBit = 10, value = 1)
	public int currentLevel2;

	@UXBIT(bitLength = 1, startBit = 11, value = 1)
	public int currentLevel1;

	@UXBIT(bitLength = 1, startBit = 12, value = 1)
	public int overVoltage;

	/**
	 * Unlike the other flags, this one is declared three bits wide, so it is not limited to 0 or
	 * 1.
	 */
	@UXBIT(bitLength = 3, startBit = 13, value = 1)
	public int overTemperature;

	public AlarmFlags() {
	}

	/**
	 * Returns null for any level code not listed in AlarmLevel, e.g. 5 to 8, so callers must check
	 * for null.
	 */
	public AlarmLevel getAlarmLevel() {
		return AlarmLevel.fromInt(alarmLevel);
	}

	public static enum AlarmLevel {

		BMM_NOALARM(0x00),
		BMM_ALARM_LEVEL1(0x01),
		BMM_ALARM_LEVEL2(0x02),
		BMM_ALARM_LEVEL3(0x03),
		BMM_ALARM_LEVEL4(0x04),
		BMM_CRITICAL_ALARM(0x09);

		final int alarmLevel;

		int intValue() {
			return alarmLevel;
		}

		AlarmLevel(int alarmLevel) {
			this.alarmLevel = alarmLevel;
		}

		/**
		 * Linear search over the six constants. There is no UNKNOWN fallback, unlike
		 * BootloaderState.State.
		 */
		static AlarmLevel fromInt(int alarmLevel) {
			for (AlarmLevel l : values()) {
				if (l.alarmLevel == alarmLevel)
					return l;
			}
			return null;
		}
	}

}
