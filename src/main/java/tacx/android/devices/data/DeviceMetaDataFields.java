/*
 * Names the kinds of device metadata, such as SERIAL, with a nested Connection enum for connection
 * progress.
 */
package tacx.android.devices.data;

public enum DeviceMetaDataFields
{
    SERIAL,
    CONNECTION,
    TYPE;


    public enum Connection
    {
        CONNECTING,
        CONNECTED,
        NONE;

        /**
         * Needs the exact constant name: "connected" in lower case throws
         * IllegalArgumentException, and null throws NullPointerException.
         */
        public static Connection connection(String connection)
        {
            return Enum.valueOf(Connection.class, connection);
        }
    }
}
