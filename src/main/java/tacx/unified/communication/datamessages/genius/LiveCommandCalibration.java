/*
 * Builds or reads subpage 4 of page 0xdc, which carries one calibration command byte. A nested
 * enum maps between named commands and their codes.
 */
package tacx.unified.communication.datamessages.genius;

import lormetra.rs.antbytes.Page;
import lormetra.rs.antbytes.Required;
import lormetra.rs.antbytes.U8BIT;

public class LiveCommandCalibration {
    @Page(0xdc)
    int page;

    @Required(4)
    @U8BIT(1)
    int subpage = 4;

    @U8BIT(2)
    public int calibrationCommand;

    public LiveCommandCalibration(){
        //default constructor
    }

    public LiveCommandCalibration(CalibrationCommand calibrationCommand){
        // Delegates to the setter so that the byte always holds the enum's code; a null command
        // throws a NullPointerException.
        setCalibrationCommand(calibrationCommand);
    }

    public void setCalibrationCommand(CalibrationCommand calibrationCommand){
        this.calibrationCommand = calibrationCommand.intValue();
    }

    public CalibrationCommand getCalibrationCommand(){
        // The default constructor leaves the byte at 0, which reads back as STOP. Codes such as 3
        // or 254 match no constant and give null.
        return  CalibrationCommand.getStatus(calibrationCommand);
    }

    public enum CalibrationCommand{
        STOP(0),
        START(1),
        INFO(2),
        /**
         * ALIGNMENT uses 255, the top of the unsigned byte range, rather than continuing the 0 to
         * 2 sequence.
         */
        ALIGNMENT(255);

        private int command;

        CalibrationCommand(int command){
            this.command = command;
        }

        public int intValue(){
            return command;
        }

        public static CalibrationCommand getStatus(int command){
            for(CalibrationCommand v: CalibrationCommand.values()){
                if(v.command == command){
                    return v;
                }
            }
            return  null;
        }
    }
}
