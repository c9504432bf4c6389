/*
 * Holds a tooth count with an enabled flag and a localized display name fixed at construction. The
 * name comes from the resource manager: a phrase with the count filled in for enabled teeth, a
 * fixed disabled label otherwise.
 */
package tacx.unified.virtualgear;

import tacx.unified.InstanceManager;
import tacx.unified.settings.ResourceManager;

public class GearTeeth
{
    private String mName;
    private int mValue;
    private boolean mIsEnabled;

    public GearTeeth(int value)
    {
        this(value, true);
    }

    public GearTeeth(int value, boolean isEnabled)
    {
        // Looks up the resource manager through InstanceManager on every such construction.
        this(value, isEnabled, InstanceManager.resourceManager());
    }

    public GearTeeth(int value, boolean isEnabled, ResourceManager resourceManager)
    {
        mValue = value;
        mIsEnabled = isEnabled;
        if (mIsEnabled)
        {
            mName = resourceManager.getPhrase(resourceManager.getStringByKey("teeth_label"), "num_of_teeth", Integer.toString(value));
        }
        else
        {
            mName = resourceManager.getStringByKey("teeth_disabled");
        }
    }

    public String getName()
    {
        return mName;
    }

    public String getShortName()
    {
        if (mIsEnabled)
        {
            return Integer.toString(mValue);
        }
        else
        {
            // A disabled entry still keeps its stored value, but shows as 0.
            return "0";
        }
    }

    public int getValue()
    {
        return mValue;
    }

    public boolean isEnabled()
    {
        return mIsEnabled;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof GearTeeth))
        {
            return false;
        }

        GearTeeth that = (GearTeeth)obj;

        // The name is ignored, so objects with the same count and flag are equal; list lookups
        // such as indexOf in the manager depend on this.
        return mValue == that.getValue() && mIsEnabled == that.isEnabled();
    }
}
