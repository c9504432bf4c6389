/*
 * Fixed layout limits for each side of the drivetrain: sprocket count, tooth range and sort
 * direction.
 */
package tacx.unified.virtualgear;

public enum GearType
{
    /**
     * Arguments are sprockets, max teeth, min teeth, ascending: FRONT has 3 sprockets of 22 to 53
     * teeth sorted small to large, CASSETTE 12 of 10 to 40 sorted large to small.
     */
    FRONT(3, 53, 22, true),
    CASSETTE(12, 40, 10, false);

    /* Member variables */
    private int mNumberOfSprockets;
    private int mMaxTeeth;
    private int mMinTeeth;
    private boolean mIsAscending;

    /* Constructor */
    GearType(int numberOfSprockets, int maxTeeth, int minTeeth, boolean isAscending)
    {
        mNumberOfSprockets = numberOfSprockets;
        mMinTeeth = minTeeth;
        mMaxTeeth = maxTeeth;
        mIsAscending = isAscending;
    }

    /* Getters */
    public int getNumberOfSprockets()
    {
        return mNumberOfSprockets;
    }

    public int getMinTeeth()
    {
        return mMinTeeth;
    }

    public int getMaxTeeth()
    {
        return mMaxTeeth;
    }

    public boolean isAscending()
    {
        return mIsAscending;
    }
}
