// Stand-in for an ANT radio channel; never handed out, since this build has no ANT radio.
package com.dsi.ant.channel;

import android.os.RemoteException;

import com.dsi.ant.message.ChannelId;
import com.dsi.ant.message.ChannelType;
import com.dsi.ant.message.ExtendedAssignment;
import com.dsi.ant.message.LibConfig;

/**
 * Abstract here and never implemented; the ANT library's AntChannel is a concrete class that talks
 * to the radio service.
 */
public abstract class AntChannel {
    public abstract void setChannelEventHandler(IAntChannelEventHandler handler) throws RemoteException;
    public abstract void setAdapterEventHandler(IAntAdapterEventHandler handler) throws RemoteException;
    public abstract void setAdapterWideLibConfig(LibConfig config) throws RemoteException, AntCommandFailedException;
    public abstract void open() throws RemoteException, AntCommandFailedException;
    public abstract void close() throws RemoteException, AntCommandFailedException;
    public abstract void assign(ChannelType type) throws RemoteException, AntCommandFailedException;
    public abstract void assign(ChannelType type, ExtendedAssignment extended) throws RemoteException, AntCommandFailedException;
    public abstract void setChannelId(ChannelId id) throws RemoteException, AntCommandFailedException;
    public abstract void setRfFrequency(int frequency) throws RemoteException, AntCommandFailedException;
    public abstract void setPeriod(int period) throws RemoteException, AntCommandFailedException;
    public abstract void unassign() throws RemoteException, AntCommandFailedException;
    public abstract void release();
    public abstract void requestChannelStatus() throws RemoteException, AntCommandFailedException;
    public abstract void setBroadcastData(byte[] data) throws RemoteException;
    public abstract void startSendAcknowledgedData(byte[] data) throws RemoteException, AntCommandFailedException;
}
