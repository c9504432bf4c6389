/*
 * Checked exception for protobuf handling, carrying a message, a cause, or both.
 */
package tacx.unified.protos;

import java.io.IOException;

public class ProtoBufException extends Exception {

	public ProtoBufException(String detailMessage, IOException cause) {
		super(detailMessage, cause);
	}

	public ProtoBufException(Exception cause) {
		super(cause);
	}

	public ProtoBufException(String detailMessage) {
		super(detailMessage);
	}

}
