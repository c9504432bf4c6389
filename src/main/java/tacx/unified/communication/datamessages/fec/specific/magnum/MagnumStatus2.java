/*
 * Holds fields decoded from data page 253 and turns the two state bytes into enums by ordinal.
 * toString reports through those same getters.
 */
package tacx.unified.communication.datamessages.fec.specific.magnum;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.U8BIT;
import lormetra.rs.antbytes.UXBIT;

public class MagnumStatus2 {

	@Page(253)
	int page;

	public enum ActiveTraining
	{
		INACTIVE,
		CYCLE_FEC,
		CYCLE_STANDALONE,
		RUN_FEC,
		RUN_STANDALONE;
	}

	@U8BIT(2)
	public int activeTraining;

	public enum ActiveState
	{
		STARTUP,
		IDLE,
		RIDE,
		RIDE_STANDALONE,
		RUN,
		RUN_STANDALONE,
		STOP,
		ERROR,
		TEST,
		CALIBRATION,
		FLOOR_CORRECTION,
		TRANSFER,
		DFU,
		SHUTDOWN,
		BRIDGE,
		ZERO_SLOPE;
	}

	@U8BIT(6)
	public int activeState;

	/**
	 * Bits 7 and 6 of the same byte 7 give two separate 0-or-1 flags.
	 */
	@UXBIT(value = 7, bitLength = 1, startBit = 7)
	public int deviceNeedsCalibration;

	@UXBIT(value = 7, bitLength = 1, startBit = 6)
	public int emergencySwitchActivated;

	public ActiveTraining getActiveTraining()
	{
		return ActiveTraining.values()[activeTraining];
	}

	/**
	 * Ordinal lookup, so a byte of 7 reads as ERROR; only 0 to 15 have a constant, and toString
	 * relies on this too.
	 */
	public ActiveState getActiveState()
	{
		return ActiveState.values()[activeState];
	}

	@Override
	public String toString() {
		return "MagnumStatus2{" +
				"page=" + page +
				", activeTraining=" + getActiveTraining() +
				", activeState=" + getActiveState() +
				", deviceNeedsCalibration=" + deviceNeedsCalibration +
				", emergencySwitchActivated=" + emergencySwitchActivated +
				'}';
	}
}
