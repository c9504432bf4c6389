/*
 * Binds the gears screen's views to a VirtualGearsViewModel. Setting the model, or a change in any
 * of its seven observables, sets a bit in mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits, re-reads only the affected observables, moves its change listeners
 * onto them and updates the matching views. Clicks on four images and page selections on the two
 * pagers come back through numbered callbacks into view-model methods. Bit 8 is set only by
 * invalidateAll; it forces a full refresh and the one-time listener wiring.
 */
package tacx.android.utility.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import tacx.android.utility.generated.callback.OnClickListener;
import tacx.android.utility.generated.callback.OnPageSelected;

/**
 * Implements both callback listener interfaces. This lets the OnClickListener and OnPageSelected
 * objects built in the constructor call back into the _internalCallback methods with their source
 * ids.
 */
public class ActivityGearsBindingImpl extends ActivityGearsBinding implements tacx.android.utility.generated.callback.OnClickListener.Listener, tacx.android.utility.generated.callback.OnPageSelected.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the toolbar is listed by id, at binding slot 8. mapBindings fills the other slots
        // from the layout, and the constructor clears their tags after mapping them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(tacx.android.utility.R.id.virtual_gears_toolbar, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1 receives the sprocket items. mboundView2, 4, 5 and 7 are the four clickable
     * images, whose visibility follows the can-lower and can-raise flags.
     */
    @NonNull
    private final tacx.android.utility.ui.virtualgear.GearView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView7;
    // listeners
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Callback numbers are the source ids the handlers switch on. Ids 1, 3, 4 and 6 are clicks on
     * mboundView2, mboundView4, mboundView5 and mboundView7; ids 2 and 5 are page selections on
     * sprockets and teeth.
     */
    private final android.view.View.OnClickListener mCallback4;
    private final tacx.android.core.view.ViewPagerBindingAdapter.OnPageSelected mCallback2;
    private final tacx.android.core.view.ViewPagerBindingAdapter.OnPageSelected mCallback5;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with bit 8
     * alone. The flag mapping at the end of the class names each bit.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityGearsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 9-slot array, indices 0 to 8, from the root's view tree; the private
        // constructor picks each view from it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityGearsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable registration slots (0 to 6) used by updateRegistration and
        // onFieldChange. Slots 3, 6 and 8 become the public sprockets, teeth and
        // virtualGearsToolbar fields.
        super(bindingComponent, root, 7
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each mapped view's tag is cleared once the view is held in a field; setRootTag then ties
        // this binding to the root view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (tacx.android.utility.ui.virtualgear.GearView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatImageView) bindings[7];
        this.mboundView7.setTag(null);
        // sprockets and teeth are the superclass fields assigned by the super call above.
        this.sprockets.setTag(null);
        this.teeth.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 6);
        mCallback4 = new OnClickListener(this, 4);
        mCallback2 = new OnPageSelected(this, 2);
        mCallback5 = new OnPageSelected(this, 5);
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only bit 8 remains. Every mask in executeBindings
                // contains 0x100, so this single bit re-reads all observables and also reattaches
                // the listeners.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including bit 8 before the first pass, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the variable id this binding accepts for the view model, the same id later passed
        // to notifyPropertyChanged. Any other id leaves the binding unchanged and returns false. A
        // value of the wrong type with id 12 throws ClassCastException at the cast.
        if (12 == variableId) {
            setVirtualGearsViewModel((tacx.unified.utility.ui.virtualgear.VirtualGearsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVirtualGearsViewModel(@Nullable tacx.unified.utility.ui.virtualgear.VirtualGearsViewModel VirtualGearsViewModel) {
        // The field is written before the flag is set, so the rebind pass reads the new model.
        this.mVirtualGearsViewModel = VirtualGearsViewModel;
        synchronized(this) {
            // Bit 7 is in every observable mask (0x183 through 0x1c1), so a new model makes the
            // next pass re-read and re-register all seven observables. It does not set bit 8, so
            // the listeners are not reattached.
            mDirtyFlags |= 0x80L;
        }
        // Notifies observers of this binding about property 12, then schedules executeBindings.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Slot 0 is the cast view-model
        // observable, slots 1 to 4 are the four booleans, and slots 5 and 6 are the selected
        // sprocket and teeth ints. Returning true tells the base class a rebind is needed; an
        // unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVirtualGearsViewModelViewModelObservable((tacx.android.utility.ui.virtualgear.VirtualGearsObservable) object, fieldId);
            case 1 :
                return onChangeVirtualGearsViewModelViewModelObservableCanLowerTeeth((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeVirtualGearsViewModelViewModelObservableCanRaiseTeeth((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeVirtualGearsViewModelViewModelObservableCanRaiseSprocket((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeVirtualGearsViewModelViewModelObservableCanLowerSprocket((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeVirtualGearsViewModelViewModelObservableSelectedSprocket((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeVirtualGearsViewModelViewModelObservableSelectedTeeth((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVirtualGearsViewModelViewModelObservable(tacx.android.utility.ui.virtualgear.VirtualGearsObservable VirtualGearsViewModelViewModelObservable, int fieldId) {
        // Only notifications for BR._all set the bit. A notification naming any other field id
        // returns false and leaves the views as they are.
        if (fieldId == tacx.android.utility.BR._all) {
            synchronized(this) {
                    // Bit 0 is in every observable mask, so a whole-object change re-reads all six
                    // values.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVirtualGearsViewModelViewModelObservableCanLowerTeeth(androidx.databinding.ObservableBoolean VirtualGearsViewModelViewModelObservableCanLowerTeeth, int fieldId) {
        if (fieldId == tacx.android.utility.BR._all) {
            synchronized(this) {
                    // Bit 1 only matches mask 0x183, which drives mboundView5's visibility, and
                    // the outer 0x1ff check.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVirtualGearsViewModelViewModelObservableCanRaiseTeeth(androidx.databinding.ObservableBoolean VirtualGearsViewModelViewModelObservableCanRaiseTeeth, int fieldId) {
        if (fieldId == tacx.android.utility.BR._all) {
            synchronized(this) {
                    // Bit 2 only matches mask 0x185, which drives mboundView7's visibility.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVirtualGearsViewModelViewModelObservableCanRaiseSprocket(androidx.databinding.ObservableBoolean VirtualGearsViewModelViewModelObservableCanRaiseSprocket, int fieldId) {
        if (fieldId == tacx.android.utility.BR._all) {
            synchronized(this) {
                    // Bit 3 only matches mask 0x189, which drives mboundView4's visibility.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVirtualGearsViewModelViewModelObservableCanLowerSprocket(androidx.databinding.ObservableBoolean VirtualGearsViewModelViewModelObservableCanLowerSprocket, int fieldId) {
        if (fieldId == tacx.android.utility.BR._all) {
            synchronized(this) {
                    // Bit 4 only matches mask 0x191, which drives mboundView2's visibility.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVirtualGearsViewModelViewModelObservableSelectedSprocket(androidx.databinding.ObservableInt VirtualGearsViewModelViewModelObservableSelectedSprocket, int fieldId) {
        if (fieldId == tacx.android.utility.BR._all) {
            synchronized(this) {
                    // Bit 5 only matches mask 0x1a1, which drives the gear view and the sprockets
                    // pager.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVirtualGearsViewModelViewModelObservableSelectedTeeth(androidx.databinding.ObservableInt VirtualGearsViewModelViewModelObservableSelectedTeeth, int fieldId) {
        if (fieldId == tacx.android.utility.BR._all) {
            synchronized(this) {
                    // Bit 6 only matches mask 0x1c1, which drives the teeth pager.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the same lock the setters use. A change arriving
            // during this pass then sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults apply when the model or an observable is null: index 0, and false, which yields
        // INVISIBLE.
        int virtualGearsViewModelViewModelObservableSelectedSprocketGet = 0;
        int virtualGearsViewModelViewModelObservableCanLowerSprocketGetMboundView2AndroidViewViewINVISIBLEMboundView2AndroidViewViewVISIBLE = 0;
        int virtualGearsViewModelViewModelObservableCanRaiseSprocketGetMboundView4AndroidViewViewINVISIBLEMboundView4AndroidViewViewVISIBLE = 0;
        int virtualGearsViewModelViewModelObservableCanLowerTeethGetMboundView5AndroidViewViewINVISIBLEMboundView5AndroidViewViewVISIBLE = 0;
        int virtualGearsViewModelViewModelObservableSelectedTeethGet = 0;
        int virtualGearsViewModelViewModelObservableCanRaiseTeethGetMboundView7AndroidViewViewINVISIBLEMboundView7AndroidViewViewVISIBLE = 0;

        tacx.unified.utility.ui.virtualgear.VirtualGearsViewModel virtualGearsViewModel = mVirtualGearsViewModel;
        androidx.databinding.ObservableBoolean virtualGearsViewModelViewModelObservableCanLowerTeeth = null;
        boolean virtualGearsViewModelViewModelObservableCanLowerTeethGet = false;
        androidx.databinding.ObservableBoolean virtualGearsViewModelViewModelObservableCanRaiseTeeth = null;
        boolean virtualGearsViewModelViewModelObservableCanRaiseTeethGet = false;
        tacx.unified.utility.ui.virtualgear.VirtualGearsViewModelObservable virtualGearsViewModelViewModelObservable = null;
        tacx.android.utility.ui.virtualgear.VirtualGearsObservable virtualGearsObservableVirtualGearsViewModelViewModelObservable = null;
        androidx.databinding.ObservableBoolean virtualGearsViewModelViewModelObservableCanRaiseSprocket = null;
        boolean virtualGearsViewModelViewModelObservableCanRaiseSprocketGet = false;
        androidx.databinding.ObservableBoolean virtualGearsViewModelViewModelObservableCanLowerSprocket = null;
        boolean virtualGearsViewModelViewModelObservableCanLowerSprocketGet = false;
        androidx.databinding.ObservableInt virtualGearsViewModelViewModelObservableSelectedSprocket = null;
        androidx.databinding.ObservableInt virtualGearsViewModelViewModelObservableSelectedTeeth = null;

        // 0x1ff covers bits 0 to 8, so any change enters here; each inner block then narrows to
        // its own mask.
        if ((dirtyFlags & 0x1ffL) != 0) {

            if (virtualGearsViewModel != null) {
                // read virtualGearsViewModel.viewModelObservable
                virtualGearsViewModelViewModelObservable = virtualGearsViewModel.getViewModelObservable();
            }


            // read (VirtualGearsObservable) virtualGearsViewModel.viewModelObservable
            virtualGearsObservableVirtualGearsViewModelViewModelObservable = ((tacx.android.utility.ui.virtualgear.VirtualGearsObservable) virtualGearsViewModelViewModelObservable);
            // The observable is cast to VirtualGearsObservable, so another implementation would
            // throw ClassCastException; null passes through. updateRegistration moves the slot-0
            // listener onto this object, so a replaced observable stops reporting here.
            updateRegistration(0, virtualGearsObservableVirtualGearsViewModelViewModelObservable);

            // 0x183 is bits 0, 1, 7 and 8: the observable, canLowerTeeth, the view model, or a
            // full invalidate.
            if((dirtyFlags & 0x183L) != 0) {
                if (virtualGearsObservableVirtualGearsViewModelViewModelObservable != null) {
                    // read ((VirtualGearsObservable) virtualGearsViewModel.viewModelObservable).canLowerTeeth
                    virtualGearsViewModelViewModelObservableCanLowerTeeth = virtualGearsObservableVirtualGearsViewModelViewModelObservable.getCanLowerTeeth();
                }
                // Registering slot 1 makes a later flip of canLowerTeeth arrive at onFieldChange
                // case 1.
                updateRegistration(1, virtualGearsViewModelViewModelObservableCanLowerTeeth);

                // With no model or observable the value stays false, which hides mboundView5.
                if(virtualGearsViewModelViewModelObservableCanLowerTeeth != null) {
                    // read ((VirtualGearsObservable) virtualGearsViewModel.viewModelObservable).canLowerTeeth.get()
                    virtualGearsViewModelViewModelObservableCanLowerTeethGet = virtualGearsViewModelViewModelObservableCanLowerTeeth.get();
                }
                if((dirtyFlags & 0x183L) != 0) {
                    if(virtualGearsViewModelViewModelObservableCanLowerTeethGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read ((VirtualGearsObservable) virtualGearsViewModel.viewModelObservable).canLowerTeeth.get() ? View.VISIBLE : View.INVISIBLE
                    virtualGearsViewModelViewModelObservableCanLowerTeethGetMboundView5AndroidViewViewINVISIBLEMboundView5AndroidViewViewVISIBLE = ((virtualGearsViewModelViewModelObservableCanLowerTeethGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }

            // Same steps for canRaiseTeeth: bits 0, 2, 7 and 8, registration slot 2, feeding
            // mboundView7's visibility.
            if((dirtyFlags & 0x185L) != 0) {
                if (virtualGearsObservableVirtualGearsViewModelViewModelObservable != null) {
                    // read ((VirtualGearsObservable) virtualGearsViewModel.viewModelObservable).canRaiseTeeth
                    virtualGearsViewModelViewModelObservableCanRaiseTeeth = virtualGearsObservableVirtualGearsViewModelViewModelObservable.getCanRaiseTeeth();
                }
                updateRegistration(2, virtualGearsViewModelViewModelObservableCanRaiseTeeth);

                if(virtualGearsViewModelViewModelObservableCanRaiseTeeth != null) {
                    // read ((VirtualGearsObservable) virtualGearsViewModel.viewModelObservable).canRaiseTeeth.get()
                    virtualGearsViewModelViewModelObservableCanRaiseTeethGet = virtualGearsViewModelViewModelObservableCanRaiseTeeth.get();
                }
                if((dirtyFlags & 0x185L) != 0) {
                    if(virtualGearsViewModelViewModelObservableCanRaiseTeethGet) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read ((VirtualGearsObservable) virtualGearsViewModel.viewModelObservable).canRaiseTeeth.get() ? View.VISIBLE : View.INVISIBLE
                    virtualGearsViewModelViewModelObservableCanRaiseTeethGetMboundView7AndroidViewViewINVISIBLEMboundView7AndroidViewViewVISIBLE = ((virtualGearsViewModelViewModelObservableCanRaiseTeethGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }

            // Same steps for canRaiseSprocket: bits 0, 3, 7 and 8, registration slot 3, feeding
            // mboundView4's visibility.
            if((dirtyFlags & 0x189L) != 0) {
                if (virtualGearsObservableVirtualGearsViewModelViewModelObservable != null) {
                    // read ((VirtualGearsObservable) virtualGearsViewModel.viewModelObservable).canRaiseSprocket
                    virtualGearsViewModelViewModelObservableCanRaiseSprocket = virtualGearsObservableVirtualGearsViewModelViewModelObservable.getCanRaiseSprocket();
                }
                updateRegistration(3, virtualGearsViewModelViewModelObservableCanRaiseSprocket);

                if(virtualGearsViewModelViewModelObservableCanRaiseSprocket != null) {
                    // read ((VirtualGearsObservable) virtualGearsViewModel.viewModelObservable).canRaiseSprocket.get()
                    virtualGearsViewModelViewModelObservableCanRaiseSprocketGet = virtualGearsViewModelViewModelObservableCanRaiseSprocket.get();
                }
                if((dirtyFlags & 0x189L) != 0) {
                    if(virtualGearsViewModelViewModelObservableCanRaiseSprocketGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read ((VirtualGearsObservable) virtualGearsViewModel.viewModelObservable).canRaiseSprocket.get() ? View.VISIBLE : View.INVISIBLE
                    virtualGearsViewModelViewModelObservableCanRaiseSprocketGetMboundView4AndroidViewViewINVISIBLEMboundView4AndroidViewViewVISIBLE = ((virtualGearsViewModelViewModelObservableCanRaiseSprocketGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }

            // Same steps for canLowerSprocket: bits 0, 4, 7 and 8, registration slot 4, feeding
            // mboundView2's visibility.
            if((dirtyFlags & 0x191L) != 0) {
                if (virtualGearsObservableVirtualGearsViewModelViewModelObservable != null) {
                    // read ((VirtualGearsObservable) virtualGearsViewModel.viewModelObservable).canLowerSprocket
                    virtualGearsViewModelViewModelObservableCanLowerSprocket = virtualGearsObservableVirtualGearsViewModelViewModelObservable.getCanLowerSprocket();
                }
                updateRegistration(4, virtualGearsViewModelViewModelObservableCanLowerSprocket);

                if(virtualGearsViewModelViewModelObservableCanLowerSprocket != null) {
                    // read ((VirtualGearsObservable) virtualGearsViewModel.viewModelObservable).canLowerSprocket.get()
                    virtualGearsViewModelViewModelObservableCanLowerSprocketGet = virtualGearsViewModelViewModelObservableCanLowerSprocket.get();
                }
                if((dirtyFlags & 0x191L) != 0) {
                    if(virtualGearsViewModelViewModelObservableCanLowerSprocketGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read ((VirtualGearsObservable) virtualGearsViewModel.viewModelObservable).canLowerSprocket.get() ? View.VISIBLE : View.INVISIBLE
                    virtualGearsViewModelViewModelObservableCanLowerSprocketGetMboundView2AndroidViewViewINVISIBLEMboundView2AndroidViewViewVISIBLE = ((virtualGearsViewModelViewModelObservableCanLowerSprocketGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // The selected sprocket index is read for bits 0, 5, 7 and 8 and registered in slot 5.
            if ((dirtyFlags & 0x1a1L) != 0) {

                    if (virtualGearsObservableVirtualGearsViewModelViewModelObservable != null) {
                        // read ((VirtualGearsObservable) virtualGearsViewModel.viewModelObservable).selectedSprocket
                        virtualGearsViewModelViewModelObservableSelectedSprocket = virtualGearsObservableVirtualGearsViewModelViewModelObservable.getSelectedSprocket();
                    }
                    updateRegistration(5, virtualGearsViewModelViewModelObservableSelectedSprocket);


                    if (virtualGearsViewModelViewModelObservableSelectedSprocket != null) {
                        // read ((VirtualGearsObservable) virtualGearsViewModel.viewModelObservable).selectedSprocket.get()
                        virtualGearsViewModelViewModelObservableSelectedSprocketGet = virtualGearsViewModelViewModelObservableSelectedSprocket.get();
                    }
            }
            // The selected teeth index is read for bits 0, 6, 7 and 8 and registered in slot 6.
            if ((dirtyFlags & 0x1c1L) != 0) {

                    if (virtualGearsObservableVirtualGearsViewModelViewModelObservable != null) {
                        // read ((VirtualGearsObservable) virtualGearsViewModel.viewModelObservable).selectedTeeth
                        virtualGearsViewModelViewModelObservableSelectedTeeth = virtualGearsObservableVirtualGearsViewModelViewModelObservable.getSelectedTeeth();
                    }
                    updateRegistration(6, virtualGearsViewModelViewModelObservableSelectedTeeth);


                    if (virtualGearsViewModelViewModelObservableSelectedTeeth != null) {
                        // read ((VirtualGearsObservable) virtualGearsViewModel.viewModelObservable).selectedTeeth.get()
                        virtualGearsViewModelViewModelObservableSelectedTeethGet = virtualGearsViewModelViewModelObservableSelectedTeeth.get();
                    }
            }
        }
        // Example: selectedSprocket changes to 2, and case 5 sets 0x20. Since 0x20 & 0x1a1 is
        // nonzero, the gear view gets the view model and index 2 and the sprockets pager moves to
        // page 2. The visibility and teeth blocks are skipped.
        if ((dirtyFlags & 0x1a1L) != 0) {

            tacx.android.utility.ui.virtualgear.GearView.sprocketItems(this.mboundView1, virtualGearsViewModel, virtualGearsViewModelViewModelObservableSelectedSprocketGet);
            this.sprockets.setCurrentItem(virtualGearsViewModelViewModelObservableSelectedSprocketGet);
        }
        // INVISIBLE rather than GONE keeps the hidden image's space in the layout, so neighbouring
        // views keep their positions.
        if ((dirtyFlags & 0x191L) != 0) {

            this.mboundView2.setVisibility(virtualGearsViewModelViewModelObservableCanLowerSprocketGetMboundView2AndroidViewViewINVISIBLEMboundView2AndroidViewViewVISIBLE);
        }
        // Runs only after invalidateAll. The click handlers read mVirtualGearsViewModel at click
        // time, so a later setVirtualGearsViewModel needs no reattachment.
        if ((dirtyFlags & 0x100L) != 0) {

            this.mboundView2.setOnClickListener(mCallback1);
            this.mboundView4.setOnClickListener(mCallback3);
            this.mboundView5.setOnClickListener(mCallback4);
            this.mboundView7.setOnClickListener(mCallback6);
            // Each pager gets only a page-selected callback; the scrolled, scroll-state and
            // inverse-binding hooks are passed as null.
            tacx.android.core.view.ViewPagerBindingAdapter.onSetAdapter(this.sprockets
                , (tacx.android.core.view.ViewPagerBindingAdapter.OnPageScrolled)null, mCallback2
                , (tacx.android.core.view.ViewPagerBindingAdapter.OnPageScrollStateChanged)null
                , (androidx.databinding.InverseBindingListener)null);
            tacx.android.core.view.ViewPagerBindingAdapter.onSetAdapter(this.teeth
                , (tacx.android.core.view.ViewPagerBindingAdapter.OnPageScrolled)null, mCallback5
                , (tacx.android.core.view.ViewPagerBindingAdapter.OnPageScrollStateChanged)null
                , (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x189L) != 0) {

            this.mboundView4.setVisibility(virtualGearsViewModelViewModelObservableCanRaiseSprocketGetMboundView4AndroidViewViewINVISIBLEMboundView4AndroidViewViewVISIBLE);
        }
        if ((dirtyFlags & 0x183L) != 0) {

            this.mboundView5.setVisibility(virtualGearsViewModelViewModelObservableCanLowerTeethGetMboundView5AndroidViewViewINVISIBLEMboundView5AndroidViewViewVISIBLE);
        }
        if ((dirtyFlags & 0x185L) != 0) {

            this.mboundView7.setVisibility(virtualGearsViewModelViewModelObservableCanRaiseTeethGetMboundView7AndroidViewViewINVISIBLEMboundView7AndroidViewViewVISIBLE);
        }
        // The teeth pager follows selectedTeeth; a null model or observable moves it to page 0.
        if ((dirtyFlags & 0x1c1L) != 0) {

            this.teeth.setCurrentItem(virtualGearsViewModelViewModelObservableSelectedTeethGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // virtualGearsViewModel != null
        boolean virtualGearsViewModelJavaLangObjectNull = false;
        // virtualGearsViewModel
        tacx.unified.utility.ui.virtualgear.VirtualGearsViewModel virtualGearsViewModel = mVirtualGearsViewModel;



        // Source ids map to views: 6 is mboundView7 (raise teeth), 4 is mboundView5 (lower teeth),
        // 3 is mboundView4 (right sprocket) and 1 is mboundView2 (left sprocket). The model is
        // read once into a local, and with none set the click is dropped.
        switch(sourceId) {
            case 6: {
                // virtualGearsViewModel != null
                virtualGearsViewModelJavaLangObjectNull = (virtualGearsViewModel) != (null);
                if (virtualGearsViewModelJavaLangObjectNull) {




                    virtualGearsViewModel.onRaiseTeeth();
                }
                break;
            }
            case 4: {
                // virtualGearsViewModel != null
                virtualGearsViewModelJavaLangObjectNull = (virtualGearsViewModel) != (null);
                if (virtualGearsViewModelJavaLangObjectNull) {




                    virtualGearsViewModel.onLowerTeeth();
                }
                break;
            }
            case 3: {
                // virtualGearsViewModel != null
                virtualGearsViewModelJavaLangObjectNull = (virtualGearsViewModel) != (null);
                if (virtualGearsViewModelJavaLangObjectNull) {




                    virtualGearsViewModel.onSelectRightSprocket();
                }
                break;
            }
            case 1: {
                // virtualGearsViewModel != null
                virtualGearsViewModelJavaLangObjectNull = (virtualGearsViewModel) != (null);
                if (virtualGearsViewModelJavaLangObjectNull) {




                    virtualGearsViewModel.onSelectLeftSprocket();
                }
                break;
            }
        }
    }
    /**
     * Id 2 comes from the sprockets pager and id 5 from the teeth pager. The selected page index
     * goes to the model unchanged, and nothing happens without a model.
     */
    @Override
    public final void _internalCallbackOnPageSelected(int sourceId , int callbackArg_0) {
        // localize variables for thread safety
        // virtualGearsViewModel != null
        boolean virtualGearsViewModelJavaLangObjectNull = false;
        // virtualGearsViewModel
        tacx.unified.utility.ui.virtualgear.VirtualGearsViewModel virtualGearsViewModel = mVirtualGearsViewModel;



        switch(sourceId) {
            case 5: {
                // virtualGearsViewModel != null
                virtualGearsViewModelJavaLangObjectNull = (virtualGearsViewModel) != (null);
                if (virtualGearsViewModelJavaLangObjectNull) {




                    virtualGearsViewModel.onTeethChanged(callbackArg_0);
                }
                break;
            }
            case 2: {
                // virtualGearsViewModel != null
                virtualGearsViewModelJavaLangObjectNull = (virtualGearsViewModel) != (null);
                if (virtualGearsViewModelJavaLangObjectNull) {




                    virtualGearsViewModel.onSelectSprocket(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): virtualGearsViewModel.viewModelObservable
        flag 1 (0x2L): virtualGearsViewModel.viewModelObservable.canLowerTeeth
        flag 2 (0x4L): virtualGearsViewModel.viewModelObservable.canRaiseTeeth
        flag 3 (0x8L): virtualGearsViewModel.viewModelObservable.canRaiseSprocket
        flag 4 (0x10L): virtualGearsViewModel.viewModelObservable.canLowerSprocket
        flag 5 (0x20L): virtualGearsViewModel.viewModelObservable.selectedSprocket
        flag 6 (0x40L): virtualGearsViewModel.viewModelObservable.selectedTeeth
        flag 7 (0x80L): virtualGearsViewModel
        flag 8 (0x100L): null
        flag 9 (0x200L): virtualGearsViewModel.viewModelObservable.canLowerSprocket.get() ? View.VISIBLE : View.INVISIBLE
        flag 10 (0x400L): virtualGearsViewModel.viewModelObservable.canLowerSprocket.get() ? View.VISIBLE : View.INVISIBLE
        flag 11 (0x800L): virtualGearsViewModel.viewModelObservable.canRaiseSprocket.get() ? View.VISIBLE : View.INVISIBLE
        flag 12 (0x1000L): virtualGearsViewModel.viewModelObservable.canRaiseSprocket.get() ? View.VISIBLE : View.INVISIBLE
        flag 13 (0x2000L): virtualGearsViewModel.viewModelObservable.canLowerTeeth.get() ? View.VISIBLE : View.INVISIBLE
        flag 14 (0x4000L): virtualGearsViewModel.viewModelObservable.canLowerTeeth.get() ? View.VISIBLE : View.INVISIBLE
        flag 15 (0x8000L): virtualGearsViewModel.viewModelObservable.canRaiseTeeth.get() ? View.VISIBLE : View.INVISIBLE
        flag 16 (0x10000L): virtualGearsViewModel.viewModelObservable.canRaiseTeeth.get() ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
