/*
 * One numbered position on a gear, holding a replaceable GearTeeth and a localized label built
 * once from the position.
 */
package tacx.unified.virtualgear;

import tacx.unified.InstanceManager;
import tacx.unified.settings.ResourceManager;

public class Sprocket
{
    private String mName;
    private GearTeeth mTeeth;
    private int mPosition;

    public Sprocket(int position, GearTeeth teeth)
    {
        this(position, teeth, InstanceManager.resourceManager());
    }

    public Sprocket(int position, GearTeeth teeth, ResourceManager resourceManager)
    {
        // Positions are zero-based, but the label shows position + 1, so position 0 reads as
        // sprocket 1.
        mName = resourceManager.getPhrase(resourceManager.getStringByKey("sprocket_label"), "sprocket_position", Integer.toString(position + 1));
        mTeeth = teeth;
        mPosition = position;
    }

    public String getName()
    {
        return mName;
    }

    public int getPosition()
    {
        return mPosition;
    }

    public void setTeeth(GearTeeth teeth)
    {
        mTeeth = teeth;
    }

    public GearTeeth getTeeth()
    {
        return mTeeth;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof Sprocket))
        {
            return false;
        }

        Sprocket that = (Sprocket)obj;

        // Compares label, position and teeth; teeth match when equal by GearTeeth.equals or when
        // both are null. The non-short-circuit & evaluates every part even after a mismatch.
        return that.getName().equals(mName) & that.getPosition() == mPosition &
                ((null != that.getTeeth()) ? that.getTeeth().equals(mTeeth) : null == mTeeth);
    }
}
