/*
 * Checked exception that carries only a message about a firmware problem.
 */
package tacx.unified.communication.firmware;

public class FirmwareException extends Exception{

    public FirmwareException(String message) {
        super(message);
    }
}
