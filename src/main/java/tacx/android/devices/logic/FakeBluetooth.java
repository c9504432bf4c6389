/*
 * Debug logic that fires brake connection events on a timer to stand in for real Bluetooth
 * traffic. logic() configures the timer, registers the rule that passes each tick's
 * BrakeChangeEvents generator to the publish action, and only then starts the timer. The nested
 * MaybeThing subclasses build random speed, heart-rate, power and cadence events within the min
 * and max constants. Only the brake generator is wired into a rule here.
 */
package tacx.android.devices.logic;

import lormetra.rs.when.MaybeThing;
import lormetra.rs.when.W;
import lormetra.rs.when.condition.Timer;
import lormetra.rs.when.logic.AbstractLogic;

import javax.inject.Inject;

import tacx.android.core.annotation.Debug;
import tacx.android.devices.act.PublishBrakeConnectionChangedEvent;
import tacx.android.devices.data.ConnectionState;
import tacx.android.devices.event.BrakeConnectionChangeEvent;
import tacx.unified.event.hr.HrEvent;
import tacx.unified.event.rpm.RpmEvent;
import tacx.unified.event.speed.SpeedEvent;
import tacx.unified.event.watt.WattEvent;

public class FakeBluetooth extends AbstractLogic {

	public static final double SPEED_MIN = 0;
	public static final double SPEED_MAX = 30.555555555555557;

	public static final int HR_MIN = 40;
	public static final int HR_MAX = 205;

	public static final int WATT_MIN = 0;
	public static final int WATT_MAX = 600;

	public static final int RPM_MIN = 0;
	public static final int RPM_MAX = 255;

	@Inject
	@Debug
	Timer debugTimer;

	@Inject
	PublishBrakeConnectionChangedEvent publishBrakeConnectionChangedEvent;

	@Override
	public void logic() {

		// Configure, then register the rule, then start, so each tick meets a rule that already
		// exists.
		debugTimer.configure(500, 100);

		W.hen(debugTimer)
			.then(publishBrakeConnectionChangedEvent)
			.withOnly(new BrakeChangeEvents());

		debugTimer.start();
	}

	/**
	 * FakeSpeedEvents generates a new, made up, SpeedEvent.
	 *
	 * It will not generate higher than 110 km/h or lower than 0 km/h.
	 */
	public static class FakeSpeedEvents extends MaybeThing<SpeedEvent> {

		public FakeSpeedEvents() {
			super(20);
		}

		@Override
		public SpeedEvent getRandomThing() {
			// nextDouble is in [0,1). With SPEED_MIN at 0, the value spans [0, SPEED_MAX).
			return new SpeedEvent((random.nextDouble() * (SPEED_MAX - SPEED_MIN)) + SPEED_MIN + SPEED_MIN);
		}
	}

	public static class FakeHrEvents extends MaybeThing<HrEvent> {

		public FakeHrEvents() {
			super(20);
		}

		/**
		 * nextInt(205-40-10=155) gives 0..154, and adding 45 yields 45..199.
		 */
		@Override
		public HrEvent getRandomThing() {
			// stays 5 away from both bounds
			return new HrEvent(random.nextInt(HR_MAX - HR_MIN - 10) + HR_MIN + 5);
		}
	}

	public static class FakeWattEvents extends MaybeThing<WattEvent> {

		public FakeWattEvents() {
			super(20);
		}

		@Override
		public WattEvent getRandomThing() {
			// nextInt(600-0-10=590) gives 0..589, and adding 5 yields 5..594.
			return new WattEvent(random.nextInt(WATT_MAX - WATT_MIN - 10) + WATT_MIN + 5);
		}
	}

	public static class FakeRpmEvents extends MaybeThing<RpmEvent> {

		public FakeRpmEvents() {
			super(20);
		}

		@Override
		public RpmEvent getRandomThing() {
			// nextInt(255-0-10=245) gives 0..244, and adding 5 yields 5..249.
			return new RpmEvent(random.nextInt(RPM_MAX - RPM_MIN - 10) + RPM_MIN + 5);
		}
	}


	/**
	 * BrakeChangeEvents generates a new BrakeConnectionChangeEvent without a peripheral.
	 */
	public static class BrakeChangeEvents extends MaybeThing<BrakeConnectionChangeEvent> {

		public BrakeChangeEvents() {
			super(20);
		}

		@Override
		public BrakeConnectionChangeEvent getRandomThing() {
			// change nextInt(1) to nextInt(4) and you get a random value between 0..3
			int randomReturnValue = random.nextInt(1);
			// nextInt(1) returns 0 every time, so the default branch runs and each event reports
			// CONNECTED with a null peripheral.
			switch (randomReturnValue) {
				case (1): {
					return new BrakeConnectionChangeEvent(ConnectionState.DISCONNECTED, null);
				}
				case (2): {
					return new BrakeConnectionChangeEvent(ConnectionState.SEARCHING, null);
				}
				case (3): {
					return new BrakeConnectionChangeEvent(ConnectionState.ERROR, null);
				}
				default: {
					return new BrakeConnectionChangeEvent(ConnectionState.CONNECTED, null);
				}
			}
		}
	}

}
