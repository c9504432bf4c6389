/*
 * Holds resource keys for the dialog's title and text rather than finished strings, plus two
 * flags. The three constructors differ only in which flags they take, and the shorter ones default
 * startAfterOK and complete to false. getTitle and getText resolve the keys through the shared
 * resource manager each time they are called.
 */
package tacx.unified.event;

import javax.annotation.Nullable;

import tacx.unified.communication.peripherals.Peripheral;

/**
 * Used to send events to show an informative FirmwareDialog on the Read/write status of the firmware of a peripheral
 */
public class FirmwareDialogEvent extends BaseEvent {

    public FirmwareDialogEvent(final Peripheral peripheral, @Nullable final String title, @Nullable final String text) {
        this.peripheral = peripheral;
        this.titleKey = title;
        this.textKey = text;
        this.startAfterOK = false;
        this.complete = false;

    }

    /**
     * startAfterOK takes the updateAfterOk argument, while complete stays false.
     */
    public FirmwareDialogEvent(final Peripheral peripheral, @Nullable final String title, @Nullable final String text, final boolean updateAfterOk) {
        this.peripheral = peripheral;
        this.titleKey = title;
        this.textKey = text;
        this.startAfterOK = updateAfterOk;
        this.complete = false;
    }

    public FirmwareDialogEvent(final Peripheral peripheral, @Nullable final String title, @Nullable final String text, final boolean updateAfterOk, boolean complete) {
        this.peripheral = peripheral;
        this.titleKey = title;
        this.textKey = text;
        this.startAfterOK = updateAfterOk;
        this.complete = complete;
    }


    @Nullable
    public final String titleKey;

    @Nullable
    public final String textKey;

    @Nullable
    public final boolean startAfterOK;

    @Nullable
    public final boolean complete;

    @Nullable
    public String getTextKey() {
        return textKey;
    }

    @Nullable
    public String getTitleKey() {
        return titleKey;
    }

    public String getText() {
        // Resolves the key on every call, so the result follows the resource manager's current
        // strings. A null key is handed to the lookup as is.
        return getStringByKey(textKey);
    }

    public String getTitle() {
        return getStringByKey(titleKey);
    }

    @Override
    public String toString() {
        // Prints the raw keys, not the resolved text.
        return "title " + titleKey + " text" + textKey;
    }

}
