package tacx.android.utility;

/**
 * This class is a trigger for the Data Binding Component.
 */
public class DataBindingTriggerClass
{
}
