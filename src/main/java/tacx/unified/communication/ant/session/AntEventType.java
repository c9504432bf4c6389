/*
 * Lists the kinds of events a scripted ANT session can record or replay, grouped into channel
 * listener callbacks, channel operations and device operations. Implementing EventType lets the
 * values be passed straight into Event and ExtendedEvent.
 */
package tacx.unified.communication.ant.session;

import lormetra.rs.le.session.EventType;

public enum AntEventType implements EventType {

	// ChannelListener events
	channelDataReceived,
	/**
	 * Used by AntEventSinkFiller.mockBroadcastChange for injected channel data that carries a
	 * wrapped byte message.
	 */
	mockChannelDataReceived,
	channelReleased,
	channelClosed,
	channelOpened,
	channelAcquired,

	// Ant-channel events
	channelOpen,
	channelClose,
	channelAcquire,
	channelRelease,
	channelStartSendAcknowledgedData,
	channelSetBroadcastData,
	channelAddListener,
	channelRemoveListener,
	channelReceiveData,
	channelGetChannelSetting,
	channelSearchTimedOut,
	channelSearching,
	channelTracking,
	channelTxCompleted,
	channelTxFailed,
	channelSetChannelID,
	channelSetChannelRF,
	channelSetChannelPeriod,
	channelSetLowPrioritySearchTimeout,
	channelSetHighPrioritySearchTimeout,
	channelIsBackgroundEnabledScan,
	channelSetBackgroundEnabledScan,
	channelIsRssiEnabled,
	channelSetRssiEnabled,
	channelIsOpen,

	// Ant Device events
	deviceIsAntAvailable,
	deviceSetAntAvailable,
	deviceCreateChannel,
	deviceState,
	deviceBackgroundScanAvailable,
	deviceAddListener,
	deviceRemoveListener,
	deviceIsBackgroundScanAvailable,
	deviceSetBackgroundScanAvailable,
	deviceGetChannelSetting


}
