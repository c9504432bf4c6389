/*
 * The three answer kinds that key every dialog's button-label dictionary.
 */
package tacx.unified.communication.dialogs;

public enum DialogAnswerType
{
    POSITIVE, NEGATIVE, NEUTRAL;
}
