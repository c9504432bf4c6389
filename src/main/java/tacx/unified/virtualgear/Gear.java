/*
 * Model of one chainring set or cassette, with a sprocket for each position of the GearType. The
 * selected position decides which sprocket setTeeth changes. The enabled sprockets feed the array
 * and the two summaries. Equality looks at the type and sprockets only.
 */
package tacx.unified.virtualgear;

import java.util.ArrayList;
import java.util.List;

/**
 * The sprockets of a chainring set or cassette, in the order of its GearType, with one of them
 * selected. A new gear has every sprocket disabled at the type's minimum teeth.
 */
public class Gear
{
    private final GearType mType;
    private final List<Sprocket> mSprockets = new ArrayList<>();
    /**
     * Starts at 0 and is kept within the list by the setter.
     */
    private int mSelectedSprocketPosition;

    public Gear(GearType type)
    {
        mType = type;
        // Sprocket positions run from 0 to the type's count minus one, matching their places in
        // the list.
        for (int i = 0; i < type.getNumberOfSprockets(); i++)
        {
            mSprockets.add(new Sprocket(i, new GearTeeth(type.getMinTeeth(), false)));
        }
    }

    public GearType getType()
    {
        return mType;
    }

    public List<Sprocket> getSprockets()
    {
        // Returns the live list, so changes to it change this gear.
        return mSprockets;
    }

    public int getSelectedSprocketPosition()
    {
        return mSelectedSprocketPosition;
    }

    /**
     * A position past either end selects the first or last sprocket.
     */
    public void setSelectedSprocketPosition(int position)
    {
        // With 11 sprockets, 12 becomes 10 and -3 becomes 0. With no sprockets the position
        // becomes 0.
        mSelectedSprocketPosition = Math.max(0, Math.min(mSprockets.size() - 1, position));
    }

    public Sprocket getSelectedSprocket()
    {
        return mSprockets.get(mSelectedSprocketPosition);
    }

    /**
     * Sets the teeth of the selected sprocket; a tooth count outside the type's range is ignored.
     */
    public void setTeeth(GearTeeth teeth)
    {
        // Both ends are inclusive, so a count equal to the type's minimum or maximum is accepted.
        if (teeth.getValue() >= mType.getMinTeeth() && teeth.getValue() <= mType.getMaxTeeth())
        {
            getSelectedSprocket().setTeeth(teeth);
        }
    }

    /**
     * Sets the teeth of the sprocket at the position without any check.
     */
    public void forceSetTeeth(GearTeeth teeth, int position)
    {
        // A position outside the list throws IndexOutOfBoundsException from List.get; the
        // selection is not changed.
        mSprockets.get(position).setTeeth(teeth);
    }

    public List<GearTeeth> getEnabledTeeth()
    {
        // A new list each call that holds the sprockets' own GearTeeth objects in sprocket order;
        // disabled sprockets are skipped.
        List<GearTeeth> enabled = new ArrayList<>();
        for (Sprocket sprocket : mSprockets)
        {
            if (sprocket.getTeeth().isEnabled())
            {
                enabled.add(sprocket.getTeeth());
            }
        }
        return enabled;
    }

    public int[] getEnabledTeethArray()
    {
        List<GearTeeth> enabled = getEnabledTeeth();
        int[] teeth = new int[enabled.size()];
        for (int i = 0; i < teeth.length; i++)
        {
            teeth[i] = enabled.get(i).getValue();
        }
        return teeth;
    }

    /**
     * The enabled tooth counts in sprocket order, e.g. "34/50".
     */
    public String getSprocketShortSummary()
    {
        // Separators go only between entries, so one enabled sprocket gives a single name and none
        // gives an empty string. Entries use getShortName, not the number.
        StringBuilder summary = new StringBuilder();
        for (GearTeeth teeth : getEnabledTeeth())
        {
            if (summary.length() > 0)
            {
                summary.append('/');
            }
            summary.append(teeth.getShortName());
        }
        return summary.toString();
    }

    /**
     * The smallest and largest enabled tooth counts, e.g. "11-28"; empty when none is enabled.
     */
    public String getTeethConfigurationSummary()
    {
        int[] teeth = getEnabledTeethArray();
        if (teeth.length == 0)
        {
            return "";
        }
        // Scans all values, because the enabled teeth need not be sorted: {28, 11, 17} gives
        // "11-28", and a single 50 gives "50-50".
        int min = teeth[0];
        int max = teeth[0];
        for (int value : teeth)
        {
            min = Math.min(min, value);
            max = Math.max(max, value);
        }
        return min + "-" + max;
    }

    /**
     * Equal when the type and every sprocket match; the selection is not compared.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof Gear))
        {
            return false;
        }
        Gear that = (Gear) obj;
        // The type is compared by reference with ==; the sprocket lists are compared element by
        // element through Sprocket's equals.
        return mType == that.mType && mSprockets.equals(that.mSprockets);
    }

    @Override
    public int hashCode()
    {
        // Uses only the type, so equal gears always hash alike and all gears of one type share one
        // hash.
        return mType.hashCode();
    }
}
