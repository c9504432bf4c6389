/*
 * Carries no data: an empty type whose only member is a no-argument constructor.
 */
package tacx.android.utility.event;

public class FinishDownloadActivity
{
    public FinishDownloadActivity()
    {
    }
}
