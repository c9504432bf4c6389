// Stand-in for the kind of a message received from the ANT radio (none arrive without a radio).
package com.dsi.ant.message.fromant;

/**
 * Has no constants, unlike the library's enum of message kinds.
 */
public enum MessageFromAntType {
}
