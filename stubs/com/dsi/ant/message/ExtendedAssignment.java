// Stand-in for the ANT extended channel assignment flags.
package com.dsi.ant.message;

public class ExtendedAssignment {
    public final boolean backgroundScanning;
    public final boolean frequencyAgility;

    public ExtendedAssignment(boolean backgroundScanning, boolean frequencyAgility) {
        this.backgroundScanning = backgroundScanning;
        this.frequencyAgility = frequencyAgility;
    }
}
