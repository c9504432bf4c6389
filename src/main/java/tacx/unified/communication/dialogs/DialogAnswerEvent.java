/*
 * Pairs an answer type with the dialog type it belongs to; either field may be null.
 */
package tacx.unified.communication.dialogs;

import javax.annotation.Nullable;

public class DialogAnswerEvent
{
	@Nullable public DialogAnswerType answer;
	@Nullable public DialogType type;
	
	public DialogAnswerEvent(@Nullable DialogAnswerType answer, @Nullable DialogType type)
	{
		this.answer = answer;
		this.type = type;
	}
}
