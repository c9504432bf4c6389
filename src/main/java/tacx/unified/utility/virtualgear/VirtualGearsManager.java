/*
 * Keeps the front and cassette gear setups of a virtual drivetrain in step between a user
 * interface, reached through a weakly held delegate, and a connected trainer peripheral. User
 * actions pick a sprocket or change its teeth on one of the two Gear objects, then report the
 * changed Gear to the delegate; teeth changes also send the enabled teeth of both gears to the
 * device. Gear lists arriving from the peripheral go through setupGears, which drops zeros and
 * duplicates, sorts, pads with disabled sprockets and adopts the result. Device writes happen only
 * while both a delegate and a peripheral are set.
 */
package tacx.unified.utility.virtualgear;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tacx.unified.communication.peripherals.Accessor;
import tacx.unified.communication.peripherals.NeoBikeFECAccessor;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.communication.peripherals.profiles.NeoBikeSpecificProfileDelegate;
import tacx.unified.virtualgear.Gear;
import tacx.unified.virtualgear.GearTeeth;
import tacx.unified.virtualgear.GearType;
import tacx.util.PrimitiveUtils;

public class VirtualGearsManager implements NeoBikeSpecificProfileDelegate
{
    /* Member variables */
    private Gear mFrontGear;
    private Gear mCassetteGear;
    /**
     * Weak, so the manager does not keep the delegate alive; every notification reads it again and
     * does nothing once it has been cleared.
     */
    private WeakReference<VirtualGearsManagerDelegate> mDelegate;
    private Peripheral mPeripheral = null;
    /**
     * Per-type cache of the teeth choices, filled on first request by getAvailableTeeth.
     */
    private Map<GearType, List<GearTeeth>> mAvailableTeeth;

    /* Constructor */
    public VirtualGearsManager(Gear frontGear, Gear cassetteGear)
    {
        mAvailableTeeth = new HashMap<>();
        // Starts as an empty reference rather than null, so later get() calls need no check on the
        // reference itself.
        mDelegate = new WeakReference<>(null);
        mFrontGear = frontGear;
        mCassetteGear = cassetteGear;
    }

    public VirtualGearsManager()
    {
        this(new Gear(GearType.FRONT), new Gear(GearType.CASSETTE));
    }

    /* Delegate events */
    public void setDelegate(VirtualGearsManagerDelegate delegate)
    {
        mDelegate = new WeakReference<>(delegate);
        // Sends both current gears at once, so a newly attached delegate does not wait for the
        // next change.
        updateDelegate(GearType.FRONT);
        updateDelegate(GearType.CASSETTE);
    }

    /* Peripheral events */
    public void updatePeripheral(Peripheral peripheral)
    {
        // Detaches from the previous peripheral before replacing it; passing null only detaches.
        if (mPeripheral != null)
        {
            mPeripheral.removeDelegate(this);
        }
        mPeripheral = peripheral;
        if (mPeripheral != null)
        {
            mPeripheral.addDelegate(this);
            mPeripheral.delegateUpdated(this);
        }
    }

    private Gear getGearForType(GearType type)
    {
        Gear gear;
        // A null type throws NullPointerException in the switch; any other unlisted value falls
        // through default to the front gear.
        switch (type)
        {
            case FRONT:
            default:
                gear = mFrontGear;
                break;
            case CASSETTE:
                gear = mCassetteGear;
                break;
        }
        return gear;
    }

    private void setGearForType(GearType type, Gear gear)
    {
        switch (type)
        {
            case FRONT:
            default:
                mFrontGear = gear;
                break;
            case CASSETTE:
                mCassetteGear = gear;
                break;
        }
    }

    public void onSelectSprocket(GearType type, int newPosition)
    {
        selectSprocket(type, newPosition);
    }

    public void onSelectLeftSprocket(GearType type)
    {
        Gear gear = getGearForType(type);
        // Moves one position down with no bounds check here, so what happens below position 0
        // depends on Gear.setSelectedSprocketPosition.
        selectSprocket(type, gear.getSelectedSprocketPosition() - 1);
    }

    public void onSelectRightSprocket(GearType type)
    {
        Gear gear = getGearForType(type);
        selectSprocket(type, gear.getSelectedSprocketPosition() + 1);
    }

    private void selectSprocket(GearType type, int newPosition)
    {
        Gear gear = getGearForType(type);
        gear.setSelectedSprocketPosition(newPosition);
        updateDelegate(type);
    }

    public void onRaiseTeeth(GearType type)
    {
        GearTeeth teeth = getGearForType(type).getSelectedSprocket().getTeeth();
        boolean isEnabled = teeth.isEnabled();
        int value = teeth.getValue();
        // A disabled sprocket is first enabled at its stored value, which for sprockets built by
        // syncGears is the type's minimum; only an already enabled sprocket goes up by one. No
        // maximum is checked, so values above getMaxTeeth can be reached.
        if (isEnabled)
        {
            value++;
        }
        setTeeth(type, new GearTeeth(value, true));
    }

    public void onLowerTeeth(GearType type)
    {
        GearTeeth teeth = getGearForType(type).getSelectedSprocket().getTeeth();
        // Always yields an enabled sprocket one tooth lower, even from a disabled one; no minimum
        // is checked.
        setTeeth(type, new GearTeeth(teeth.getValue() - 1, true));
    }

    public void onTeethChanged(GearType type, int position)
    {
        List<GearTeeth> availableTeeth = getAvailableTeeth(type);

        // Position is an index into getAvailableTeeth: 0 is the disabled entry, and index i above
        // 0 means minTeeth + i - 1 teeth, so for FRONT index 18 is 39 teeth. Out-of-range
        // positions are ignored, and reselecting the current teeth skips the device write.
        if (position >= 0 && position < availableTeeth.size())
        {
            GearTeeth selectedTeeth = getGearForType(type).getSelectedSprocket().getTeeth();
            if (!selectedTeeth.equals(availableTeeth.get(position)))
            {
                setTeeth(type, availableTeeth.get(position));
            }
        }
    }

    public void setGears(int[] frontGears, int[] rearGears)
    {
        setTeeth(GearType.FRONT, frontGears);
        setTeeth(GearType.CASSETTE, rearGears);
        // Both gears are replaced before a single device write, so the trainer receives the new
        // front and rear lists together.
        updateGearsOnDevice();
    }

    private void setTeeth(GearType gearType, int[] teeth)
    {
        Integer[] intArray = new Integer[teeth.length];

        for (int i = 0; i < teeth.length; i++)
        {
            intArray[i] = new Integer(teeth[i]);
        }

        // Callers must pass no more distinct non-zero values than the type has sprockets;
        // otherwise the padding count below is negative and array creation throws
        // NegativeArraySizeException.
        Integer[] sortedIntArray = sortGearsWithoutDuplicates(gearType, intArray);

        // Since the app NEEDS to show the amount of sprockets as specified by the GearType.getNumberOfSprockets, we need to combine
        // the enabled gears array with a disabled gears array
        Integer[] combinedGears = combineEnabledDisabledGears(sortedIntArray, gearType.getNumberOfSprockets() - sortedIntArray.length, gearType.isAscending());

        // The gear is rebuilt as a new object. Example: FRONT {39, 0, 53, 39} sorts to [39, 53],
        // is padded to [0, 39, 53] and becomes a disabled sprocket followed by 39 and 53.
        setGearForType(gearType, syncGears(gearType, combinedGears));

        updateDelegate(gearType);
    }

    private void setTeeth(GearType type, GearTeeth teeth)
    {
        Gear gear = getGearForType(type);
        gear.setTeeth(teeth);
        // Unlike the array form of setTeeth, a single teeth change is also written to the device
        // straight away.
        updateGears(type);
    }

    public int getSelectedSprocketPosition(GearType type)
    {
        Gear gear = getGearForType(type);

        return gear.getSelectedSprocketPosition();
    }

    public int getSelectedTeethPosition(GearType type)
    {
        Gear gear = getGearForType(type);
        List<GearTeeth> available = getAvailableTeeth(type);
        // indexOf relies on GearTeeth.equals, which compares value and enabled flag, so a disabled
        // sprocket maps to 0 and enabled teeth outside the type's range give -1.
        return available.indexOf(gear.getSelectedSprocket().getTeeth());
    }

    private void updateGears(GearType type)
    {
        updateDelegate(type);
        updateGearsOnDevice();
    }

    private void updateDelegate(GearType type)
    {
        VirtualGearsManagerDelegate delegate = mDelegate.get();

        if (delegate == null)
        {
            return;
        }

        Gear gear;
        // No default branch: only FRONT and CASSETTE produce a notification.
        switch (type)
        {
            case FRONT:
                gear = mFrontGear;
                delegate.onFrontGearsChanged(gear);
                break;
            case CASSETTE:
                gear = mCassetteGear;
                delegate.onCassetteGearsChanged(gear);
                break;
        }
    }

    private void updateGearsOnDevice()
    {
        VirtualGearsManagerDelegate delegate = mDelegate.get();

        // Without a delegate nothing is sent, even when a peripheral is set.
        if (delegate == null)
        {
            return;
        }

        if (mPeripheral == null)
        {
            return;
        }

        Accessor acc = mPeripheral.getAccessor();
        if (acc != null)
        {
            // Only a NeoBikeFECAccessor takes gear lists; any other accessor leaves the device
            // unchanged.
            if (acc instanceof NeoBikeFECAccessor)
            {
                NeoBikeFECAccessor neoAcc = (NeoBikeFECAccessor) acc;
                int[] frontGears = mFrontGear.getEnabledTeethArray();
                int numberOfFrontGears = frontGears.length;
                int[] rearGears = mCassetteGear.getEnabledTeethArray();
                int numberOfRearGears = rearGears.length;

                // Sends only enabled teeth with their counts, in each gear's stored order, then
                // releases the accessor obtained above.
                neoAcc.setGears(numberOfFrontGears, new PrimitiveUtils.Int3(0, frontGears), numberOfRearGears, new PrimitiveUtils.Int12(0, rearGears));
                neoAcc.release();
            }
        }
    }

    private int teethForSprocket(List<GearTeeth> gear, int position)
    {
        int teethValue = 0;
        if (position >= 0 && position < gear.size())
        {
            GearTeeth teeth = gear.get(position);
            if (teeth.isEnabled())
            {
                teethValue = teeth.getValue();
            }
        }
        return teethValue;
    }

    /* Private methods */
    private Integer[] sortGearsWithoutDuplicates(GearType gearType, Integer[] notSorted)
    {
        // Remove all duplicate entries and disabled flags
        Set<Integer> set = new LinkedHashSet<>(Arrays.asList(notSorted)); // LinkedHashSet keeps insertion order
        set.remove(0); // Remove the disabled (0) entry; disabled gears are added again afterwards

        // Example: CASSETTE {11, 28, 11, 0} leaves {11, 28}, sorted descending to [28, 11]; an
        // all-zero or empty input yields an empty array.
        Integer[] ungearedIntArray = set.toArray(new Integer[set.size()]);

        if (gearType.isAscending())
        {
            Arrays.sort(ungearedIntArray);
        }
        else
        {
            Arrays.sort(ungearedIntArray, Collections.reverseOrder());
        }

        return ungearedIntArray;
    }

    private Integer[] combineEnabledDisabledGears(Integer[] enabledGears, int numberOfDisabledGears, boolean isAscending)
    {
        // The result length is the enabled plus disabled count. For ascending types the zeros
        // lead, so the largest sprocket stays last; for descending types they trail. Example:
        // CASSETTE [28, 11] with 10 disabled gives [28, 11, 0, ..., 0], twelve entries.
        Integer[] gearedIntArray = new Integer[enabledGears.length + numberOfDisabledGears];

        Integer[] disabledGears = new Integer[numberOfDisabledGears];
        for (int i = 0; i < numberOfDisabledGears; i++)
        {
            disabledGears[i] = 0;
        }

        if (isAscending)
        {
            // enter zeros first, then non-zeros
            System.arraycopy(disabledGears, 0, gearedIntArray, 0, numberOfDisabledGears);
            System.arraycopy(enabledGears, 0, gearedIntArray, numberOfDisabledGears, enabledGears.length);
        }
        else // reverseOrder
        {
            // enter non-zeros first, then zeros
            System.arraycopy(enabledGears, 0, gearedIntArray, 0, enabledGears.length);
            System.arraycopy(disabledGears, 0, gearedIntArray, enabledGears.length, numberOfDisabledGears);
        }

        return gearedIntArray;
    }

    private Gear syncGears(GearType gearType, Integer[] combinedGears)
    {
        Gear gear = new Gear(gearType);

        for (int i = 0; i < combinedGears.length; i++)
        {
            Integer numberOfTeeth = combinedGears[i];
            // Null or zero marks a disabled sprocket, which still stores the type's minimum teeth
            // so its value stays in range; every other entry is enabled with its own count.
            boolean isEnabled = numberOfTeeth != null && numberOfTeeth != 0;
            int teeth = isEnabled ? numberOfTeeth : gearType.getMinTeeth();
            // Array index i becomes sprocket position i.
            gear.forceSetTeeth(new GearTeeth(teeth, isEnabled), i);
        }

        return gear;
    }

    private void setupGears(GearType type, int[] gears)
    {
        // Handles gear lists reported by the peripheral; padding uses the length of the received
        // array, not the type's sprocket count.
        Gear gear = getGearForType(type);
        int numberOfGears = gears.length;
        Integer[] intArray = new Integer[numberOfGears];

        for (int i = 0; i < gears.length; i++)
        {
            intArray[i] = new Integer(gears[i]);
        }

        Integer[] sortedIntArray = sortGearsWithoutDuplicates(type, intArray);

        // Pad the enabled gears with disabled gears up to the number of gears received,
        // using the ascending/descending rule for the given type
        Integer[] combinedGears = combineEnabledDisabledGears(sortedIntArray, numberOfGears - sortedIntArray.length, type.isAscending());

        // Enabled gears first, disabled gears last
        Integer[] combinedGearsAsc = combineEnabledDisabledGears(sortedIntArray, numberOfGears - sortedIntArray.length, false);

        Gear syncedGear = syncGears(type, combinedGears);
        // The selected sprocket position survives the rebuild.
        syncedGear.setSelectedSprocketPosition(gear.getSelectedSprocketPosition());

        List<GearTeeth> enabledTeeth = syncedGear.getEnabledTeeth();

        // An update with no enabled teeth, such as all zeros or an empty array, is not adopted;
        // the stored gears are written back to the device instead.
        if (enabledTeeth.size() > 0)
        {
            setGearForType(type, syncedGear);

            // Resend the gears to the peripheral when the received gears differ from the sorted layout
            if (!Arrays.equals(combinedGearsAsc, intArray))
            {
                // combinedGearsAsc holds distinct non-zero values in the type's order with zeros
                // at the end. Example: FRONT [53, 39, 0] gives [39, 53, 0], which differs from
                // what was received, so the gears are resent; [39, 53, 0] needs no resend.
                // Duplicates also trigger a resend, because they turn into trailing zeros.
                updateGearsOnDevice();
            }

            // The delegate hears only about a gear that differs from the previous one by
            // Gear.equals.
            if (!syncedGear.equals(gear))
            {
                updateDelegate(type);
            }
        }
        else
        {
            updateGearsOnDevice();
        }
    }

    private void createAvailableTeeth(GearType type)
    {
        Gear gear = getGearForType(type);
        ArrayList<GearTeeth> availableTeeth = new ArrayList<>();

        // Index 0 is the disabled choice, stored at the minimum so it matches sprockets built by
        // syncGears; one enabled choice per tooth count follows. FRONT gets 33 entries: the
        // disabled one plus 22 through 53.
        availableTeeth.add(new GearTeeth(gear.getType().getMinTeeth(), false));

        int minTeeth = gear.getType().getMinTeeth();
        int maxTeeth = gear.getType().getMaxTeeth();
        for (int i = minTeeth; i <= maxTeeth; i++)
        {
            availableTeeth.add(new GearTeeth(i, true));
        }

        mAvailableTeeth.put(type, availableTeeth);
    }

    public List<GearTeeth> getAvailableTeeth(GearType type)
    {
        // Built once per type and reused afterwards; the stored list itself is returned.
        if (mAvailableTeeth == null || mAvailableTeeth.get(type) == null)
        {
            createAvailableTeeth(type);
        }

        return mAvailableTeeth.get(type);
    }

    @Override
    public void onFrontGearsChanged(int numberOfGears, int[] gears)
    {
        setupGears(GearType.FRONT, gears);
    }

    @Override
    public void onRearGearsChanged(int numberOfGears, int[] gears)
    {
        setupGears(GearType.CASSETTE, gears);
    }
}
