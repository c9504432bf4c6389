/*
 * Dialog event that also holds an exception. From an exception alone, it becomes an ERROR dialog
 * that shows the exception's localized message and has one neutral Ok button. Otherwise it takes
 * another event's fields.
 */
package tacx.unified.communication.dialogs;

import java.util.AbstractMap;

import tacx.unified.InstanceManager;

public class DialogErrorEvent extends DialogEvent
{
	Exception exception;
	public DialogErrorEvent(Exception e)
	{
		super(DialogType.ERROR, InstanceManager.resourceManager().getStringByKey("dialog_error_title"), e.getLocalizedMessage(), new AbstractMap.SimpleEntry<>(DialogAnswerType.NEUTRAL, "Ok"));
		this.exception = e;
	}
	public DialogErrorEvent(DialogEvent dialogEvent, Exception e)
	{
		super(dialogEvent.type, dialogEvent.title, dialogEvent.message);
		// Shares the source event's dictionary rather than copying it.
		this.options = dialogEvent.options;
		this.exception = e;
	}
	
	public  Exception getException()
	{
		return this.exception;
	}
}
