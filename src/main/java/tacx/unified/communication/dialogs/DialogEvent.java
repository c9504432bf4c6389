/*
 * Holds a dialog's type, title and message, plus a Hashtable mapping each answer type to its
 * button label, built from the constructor's varargs entries.
 */
package tacx.unified.communication.dialogs;

import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Map;

public class DialogEvent
{
    public final String title;
    public final String message;
    public final DialogType type;
    Dictionary<DialogAnswerType, String> options;

    public DialogEvent(DialogType type, String title, String message, Map.Entry<DialogAnswerType, String>... options)
    {
        this.type = type;
        this.title = title;
        this.message = message;
        addOptions(options);
    }

    public String getTitle()
    {
        return this.title;
    }

    public String getMessage()
    {
        return this.message;
    }

    public Dictionary<DialogAnswerType, String> getOptions()
    {
        return this.options;
    }

    public DialogType getType()
    {
        return this.type;
    }


    protected void addOptions(Map.Entry<DialogAnswerType, String>[] options)
    {
        // Replaces any earlier dictionary, so with no entries it stays empty. If an answer type
        // repeats, the last label wins. Hashtable throws NullPointerException on a null key or
        // label.
        this.options = new Hashtable<>();
        for (Map.Entry<DialogAnswerType, String> DialogOption : options)
        {
            this.options.put(DialogOption.getKey(), DialogOption.getValue());
        }
    }

}
