/*
 * A setting row with an icon, label, spinner and divider whose adapter class is named in a layout
 * attribute and built by reflection. The adapter keeps domain objects in mItems and displays
 * strings. setSelectedItem turns an object into its index, and OnItemSelectedWrapper turns a
 * selected position back into the object. If no adapter attribute is given or its creation fails,
 * mItemsAdapter stays null and setItems and setSelectedItem do nothing.
 */
package tacx.android.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import androidx.databinding.adapters.AdapterViewBindingAdapter;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import tacx.android.core.R;
import tacx.android.core.databinding.SpinnerSettingBinding;
import tacx.android.core.util.ResourcesUtils;

public class SpinnerSetting extends FrameLayout {

    private SpinnerSettingBinding mBinding;

    private SpinnerSettingAdapter mItemsAdapter;


    /**
     * Items must be set before the selection, because setSelectedItem finds the position in the
     * current list.
     */
    public static void setItemsAndSelection(SpinnerSetting spinnerSetting, List items, Object selectedItem) {
        spinnerSetting.setItems(items);
        spinnerSetting.setSelectedItem(selectedItem);
    }

    public SpinnerSetting(Context context) {
        super(context);
        init(context, null);
    }

    public SpinnerSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SpinnerSetting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public SpinnerSetting(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public void setIcon(String name) {
        int drawableId = ResourcesUtils.getDrawableId(getContext(), name);
        // A null or unknown name gives 0, which leaves the icon's image and visibility as the
        // layout set them.
        if (drawableId != 0) {
            mBinding.spinnerSettingIcon.setImageResource(drawableId);
            mBinding.spinnerSettingIcon.setVisibility(VISIBLE);
        }
    }

    public void setItems(List items) {
        if (mItemsAdapter != null) {
            // clear empties the ArrayAdapter's displayed entries before the subclass's addItems
            // adds the new list.
            mItemsAdapter.clear();
            mItemsAdapter.addItems(items);
        }
    }

    public void setLabel(String label) {
        mBinding.spinnerSettingLabel.setText(label);
    }

    public void setDividerBottom(boolean show) {
        mBinding.spinnerSettingDivider.setVisibility(show ? VISIBLE : GONE);
    }

    public void setOnItemSelectedListener(OnItemSelectedWrapper listener) {
        // The null handlers mean only selection events are delivered, with no nothing-selected or
        // attribute-change callbacks.
        AdapterViewBindingAdapter.setOnItemSelectedListener(mBinding.spinnerSettingSpinner, listener, null, null);
    }

    public void setSelectedItem(Object item) {
        if (mItemsAdapter != null) {
            // The position comes from indexOf, which compares with equals and gives -1 for an item
            // that is not in mItems.
            mBinding.spinnerSettingSpinner.setSelection(mItemsAdapter.getItemPosition(item));
        }
    }

    /**
     * Loads the named class with this view's class loader. It is used only if it is a
     * SpinnerSettingAdapter subclass with a public constructor taking a Context, since
     * getConstructor finds public constructors only. A class that fails the check is ignored
     * without a message, and reflection errors are only printed.
     */
    private void createItemsAdapter(String name) {
        try {
            Class<?> cls = getClass().getClassLoader().loadClass(name);
            if (SpinnerSettingAdapter.class.isAssignableFrom(cls)) {
                Constructor<?> adapterConstructor = cls.getConstructor(Context.class);
                mItemsAdapter = (SpinnerSettingAdapter) adapterConstructor.newInstance(getContext());
                mBinding.spinnerSettingSpinner.setAdapter(mItemsAdapter);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    private void init(Context c, AttributeSet attrs) {
        mBinding = SpinnerSettingBinding.inflate(LayoutInflater.from(c), this, true);
        parseAttrs(c, attrs);
    }

    private void parseAttrs(Context c, AttributeSet attrs) {
        TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.SpinnerSetting);
        // The icon attribute is read as a resource name, not an id, and resolved through
        // ResourcesUtils.
        setIcon(a.getString(R.styleable.SpinnerSetting_icon));
        String adapter = a.getString(R.styleable.SpinnerSetting_items_adapter);
        if (adapter != null) {
            // The adapter is created during construction, before any setItems or setSelectedItem
            // call can reach it.
            createItemsAdapter(adapter);
        }
        setLabel(a.getString(R.styleable.SpinnerSetting_label));
        setDividerBottom(a.getBoolean(R.styleable.SpinnerSetting_dividerBottom, false));
        a.recycle();
    }


    /**
     * Turns the spinner's position callback into a callback with the domain object. It casts the
     * spinner's adapter to SpinnerSettingAdapter, so any other adapter type throws
     * ClassCastException.
     */
    static public abstract class OnItemSelectedWrapper implements AdapterViewBindingAdapter.OnItemSelected {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            SpinnerSettingAdapter adapter = (SpinnerSettingAdapter) adapterView.getAdapter();
            onItemSelected(adapter.getItemAt(position));
        }

        public abstract void onItemSelected(Object item);
    }

    /**
     * Shows strings through ArrayAdapter but keeps typed objects in mItems. getItemAt and
     * getItemPosition are correct only while mItems has the same order as the displayed strings.
     */
    static public abstract class SpinnerSettingAdapter<T> extends ArrayAdapter<String> {

        protected final List<T> mItems = new ArrayList<>();

        public SpinnerSettingAdapter(Context context) {
            // spinner_item lays out the closed spinner and spinner_dropdown_item each row of the
            // open list.
            super(context, R.layout.spinner_item);
            setDropDownViewResource(R.layout.spinner_dropdown_item);
        }

        public abstract void addItems(List<T> items);

        public T getItemAt(int position) {
            return mItems.get(position);
        }

        int getItemPosition(T item) {
            return mItems.indexOf(item);
        }
    }
}
