// Stand-in for a raw message received from the ANT radio: message id and content bytes.
package com.dsi.ant.message.ipc;

public class AntMessageParcel {
    private final int messageId;
    private final byte[] messageContent;

    public AntMessageParcel(int messageId, byte[] messageContent) {
        this.messageId = messageId;
        this.messageContent = messageContent;
    }

    public int getMessageId() {
        return messageId;
    }

    public byte[] getMessageContent() {
        return messageContent;
    }
}
