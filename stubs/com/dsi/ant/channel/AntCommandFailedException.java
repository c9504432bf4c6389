// Stand-in for the ANT command failure (a checked exception, unrelated to RemoteException).
package com.dsi.ant.channel;

/**
 * Carries no failure reason, unlike the library's exception.
 */
public class AntCommandFailedException extends Exception {
}
