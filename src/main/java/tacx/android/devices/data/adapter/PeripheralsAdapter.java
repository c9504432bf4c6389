/*
 * Shows each peripheral from the peripheral manager as a card in a RecyclerView, followed by one
 * help card in the last position. The adapter registers itself on the Otto bus and reloads its
 * whole list whenever the manager's list or any peripheral changes. Each bound card holder is also
 * registered on the bus, so it can update its signal level, live reading and connection state from
 * events about its own peripheral. Holders receive the bus, context, event helper and activity at
 * bind time, and post their clicks back to the bus. unregisterViewHolders and
 * allowRegisterViewHolders pause and resume the per-holder registration.
 */
package tacx.android.devices.data.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.inject.Inject;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import lormetra.rs.when.robo.EventHelper;
import lormetra.rs.when.robo.condition.event.ViewClick;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

import tacx.android.core.view.LoadingImage;
import tacx.android.devices.R;
import tacx.android.devices.event.PeripheralManagerListChangedEvent;
import tacx.android.devices.event.PeripheralViewClickedEvent;
import tacx.unified.InstanceManager;
import tacx.unified.base.UnitType;
import tacx.unified.communication.PeripheralManager;
import tacx.unified.communication.peripherals.Capability;
import tacx.unified.communication.peripherals.ConnectionType;
import tacx.unified.communication.peripherals.Peripheral;
import tacx.unified.event.PeripheralChangedEvent;
import tacx.unified.event.PeripheralFailedToConnectEvent;
import tacx.unified.event.RssiEvent;
import tacx.unified.event.hr.HrEvent;
import tacx.unified.event.rpm.RpmEvent;
import tacx.unified.event.speed.SpeedEvent;
import tacx.unified.settings.UnitInfo;

/**
 * Adapter to manage the peripherals data.
 */
@Singleton
public class PeripheralsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; any other
     * value makes onCreateViewHolder throw.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 0;

    protected PeripheralManager peripheralManager;
    /**
     * Replaced as a whole on every refresh; its size decides both the item count and which
     * position is the help card.
     */
    protected List<Peripheral> peripherals;
    protected Context context;
    /**
     * Null until setActivity is called; handed to holders on bind so their click events carry it.
     */
    protected Activity activity;
    EventHelper eventHelper;
    /**
     * While true, onBindViewHolder still binds data but does not register holders on the bus.
     */
    boolean paused;
    protected Bus bus;

    /**
     * Holders currently registered on the bus, kept so that no holder is registered twice and all
     * of them can be unregistered in one pass.
     */
    @Inject
    ArrayList<RecyclerView.ViewHolder> viewHolderList;

    /**
     * The list is loaded before the adapter registers on the bus, so peripherals is already
     * non-null when the first event or layout pass reads it.
     */
    @Inject
    public PeripheralsAdapter(final Bus bus, InstanceManager instanceManager, Context context,
            EventHelper eventHelper) {
        this.bus = bus;
        this.context = context;
        this.eventHelper = eventHelper;

        peripheralManager = InstanceManager.peripheralManager();
        refreshPeripherals();
        bus.register(this);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Every change redraws all rows, because the list is replaced wholesale and no item-level diff
     * is computed.
     */
    protected void refreshPeripherals() {
        peripherals = peripheralManager.getPeripherals();
        notifyDataSetChanged();
    }

    /**
     * With 3 peripherals this returns 4: positions 0 to 2 are device cards and position 3 is the
     * help card.
     */
    @Override
    public int getItemCount() {
        //add one for the help card
        return peripherals.size() + 1;
    }

    @Subscribe
    public void PeripheralManagerListChangedEvent(PeripheralManagerListChangedEvent managerListChangedEvent) {
        refreshPeripherals();
    }

    /**
     * This reloads the full list for a change to any peripheral, not only to one that is shown.
     */
    @Subscribe
    public void PeripheralChangedEvent(PeripheralChangedEvent peripheralChangedEvent) {
        refreshPeripherals();
    }

    /**
     * Both layouts are inflated without attaching them to the parent; RecyclerView attaches them
     * itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case TYPE_ITEM:
                View view = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.view_adapter_card_device_item, parent, false);

                viewHolder = new ViewHolder(view);
                view.setOnClickListener((ViewHolder) viewHolder);
                return (ViewHolder) viewHolder;
            case TYPE_FOOTER:
                view = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.view_adapter_card_device_help, parent, false);

                viewHolder = new HelpViewHolder(view);
                view.setOnClickListener((HelpViewHolder) viewHolder);
                return (HelpViewHolder) viewHolder;
            default:
                throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
    }

    //this checks if ou should add the info card or not
    @Override
    public int getItemViewType(int position) {
        // The slot just past the last peripheral is the help card; with 3 peripherals, position 3
        // gives TYPE_FOOTER and positions 0 to 2 give TYPE_ITEM.
        if (position == peripherals.size()) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder viewHolderForPeripheral = (ViewHolder) viewHolder;
            // The position indexes the peripheral list directly, which is valid because the help
            // card is the only extra slot and it always comes last.
            viewHolderForPeripheral.setPeripheral(peripherals.get(position));
            viewHolderForPeripheral.bus = bus;
            // only register if not paused
            if (!viewHolderList.contains(viewHolderForPeripheral) && !paused) {
                bus.register(viewHolderForPeripheral);
                //if it is already registered don't register anymore

                viewHolderList.add(viewHolderForPeripheral);
            }
            viewHolderForPeripheral.context = context;
            viewHolderForPeripheral.eventHelper = eventHelper;
            viewHolderForPeripheral.activity = activity;
            // Runs the card refresh again after all fields are assigned. setPeripheral has already
            // run it once.
            viewHolderForPeripheral.updateImageView();
        } else if (viewHolder instanceof HelpViewHolder) {
            // The help holder only needs the bus and the activity, because its single job is to
            // post a click event.
            HelpViewHolder viewHolderForHelp = (HelpViewHolder) viewHolder;
            //bind bus on helpViewHolder
            viewHolderForHelp.bus = bus;
            viewHolderForHelp.activity = activity;
        }
    }

    /**
     * paused is set first, so binds that run during the pause do not register holders again.
     * Clearing the list lets a later resume register them afresh.
     */
    public void unregisterViewHolders() {
        paused = true;

        for (RecyclerView.ViewHolder viewHolder : viewHolderList) {
            bus.unregister(viewHolder);
        }

        viewHolderList.clear();
    }

    /**
     * notifyDataSetChanged rebinds the visible rows. Since the list was cleared, each rebound
     * holder registers on the bus again.
     */
    public void allowRegisterViewHolders() {
        paused = false;

        notifyDataSetChanged();
    }

    /**
     * View Holder for each peripheral item.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Assigned by the adapter on bind; onClick needs it to post, so a click before the first
         * bind has no bus.
         */
        public Bus bus;
        public Peripheral currentPeripheral;
        public Context context;
        public EventHelper eventHelper;
        public Activity activity;
        /**
         * Set by updateImageView from the peripheral's capabilities and used to drop readings of
         * other kinds. It stays null until a peripheral is shown, so every reading is ignored
         * until then.
         */
        UnitType unitType;

        View card;
        TextView deviceItemName;
        TextView deviceItemNumber;
        ImageView checkmarkWhite;
        ImageView checkmarkGreen;
        LoadingImage loadingImage;
        ImageView checkmarkBlue;
        ImageView signalStrength;
        TextView speedText;
        TextView speedUnit;
        ImageView measureIcon;
        ImageView antIcon;
        ImageView bluetoothIcon;

        TextView virtualTrainerItemName;
        TextView virtualTrainerItemNumber;
        View line2;
        View virtualTrainerBlock;


        /**
         * The signal icon's level comes straight from the peripheral's RSSI value and is later
         * updated by RssiEvent.
         */
        public void setPeripheral(Peripheral currentPeripheral) {
            this.currentPeripheral = currentPeripheral;
            updateImageView();
            signalStrength.setImageLevel(this.currentPeripheral.getRssi());
        }

        @Subscribe
        public void RssiEvent(RssiEvent rssiEvent) {
            // Holders registered before their first bind have no peripheral yet, so events are
            // ignored until then.
            if (currentPeripheral == null) {
                return;
            }
            if (currentPeripheral.equals(rssiEvent.getPeripheral())) {
                signalStrength.setImageLevel(rssiEvent.rssi);
            }
        }

        @Subscribe
        public void PeripheralChangedEvent(PeripheralChangedEvent peripheralChangedEvent) {
            // Runs for a change to any peripheral. The card redraws from its own current
            // peripheral's state.
            updateImageView();
        }

        @Subscribe
        public void PeripheralFailedToConnectEvent(PeripheralFailedToConnectEvent peripheralChangedEvent) {
            updateImageView();
        }

        //check what the best way is to stop adding unitTypes
        @Subscribe
        public void onSpeedEvent(SpeedEvent speedEvent) {
            if (currentPeripheral == null) {
                return;
            }
            // A reading of another unit type is dropped; for example, a card whose unitType is
            // HEARTRATE ignores every SpeedEvent.
            if (!speedEvent.getUnitType().equals(unitType)) {
                return;
            }
            if (currentPeripheral.equals(speedEvent.getPeripheral())) {
                speedText.setText(speedEvent.displayValue());
                // Unlike the heart-rate and RPM handlers, a matching speed event also replaces the
                // unit label with the event's name.
                speedUnit.setText(speedEvent.name());
            }
        }

        @Subscribe
        public void onHrEvent(HrEvent hrEvent) {
            if (currentPeripheral == null) {
                return;
            }
            if (!hrEvent.getUnitType().equals(unitType)) {
                return;
            }
            if (currentPeripheral.equals(hrEvent.getPeripheral())) {
                // Heart rate reuses the speed text view for its value; the unit label was already
                // set by updateImageView.
                speedText.setText(hrEvent.displayValue());
            }
        }

        @Subscribe
        public void onRpmEvent(RpmEvent rpmEvent) {
            if (currentPeripheral == null) {
                return;
            }
            if (!rpmEvent.getUnitType().equals(unitType)) {
                return;
            }

            // Same peripheral and unit filtering as the speed handler; only the value text
            // changes.
            if (currentPeripheral.equals(rpmEvent.getPeripheral())) {
                speedText.setText(rpmEvent.displayValue());
            }
        }

        public void updateImageView() {
            // The constructor calls this before any peripheral is set, so that first call returns
            // at once.
            if (currentPeripheral == null) {
                return;
            }
            // Returns early if the card layout has no green checkmark view, leaving every view as
            // it is.
            if (checkmarkGreen == null) {
                return;
            }

            card.setContentDescription(currentPeripheral.getName());
            deviceItemName.setText(currentPeripheral.getName());
            setNumber(currentPeripheral.serial());

            // Shows at most one connection icon: ANT, Bluetooth, or none for any other connection
            // type.
            if (currentPeripheral.getConnectionType().equals(ConnectionType.ANT)) {
                antIcon.setVisibility(View.VISIBLE);
                bluetoothIcon.setVisibility(View.GONE);
            } else if (currentPeripheral.getConnectionType().equals(ConnectionType.BLUETOOTH)) {
                antIcon.setVisibility(View.GONE);
                bluetoothIcon.setVisibility(View.VISIBLE);
            } else {
                antIcon.setVisibility(View.GONE);
                bluetoothIcon.setVisibility(View.GONE);
            }

            // The virtual trainer block and its divider are always hidden here, so their views are
            // never filled.
            virtualTrainerBlock.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);

            // The first matching branch wins: heart-rate capability gives HEARTRATE, even for a
            // virtual trainer. A peripheral that is a virtual trainer but cannot be one gives RPM,
            // and anything else gives SPEED.
            if (currentPeripheral.hasCapability(Capability.GET_HEART_RATE)) {
                measureIcon.setImageResource(R.drawable.ic_icon_heartrate);
                speedUnit.setText(UnitInfo.infoForUnitType(UnitType.HEARTRATE).getUnit());
                unitType = UnitType.HEARTRATE;
            } else if (!currentPeripheral.hasCapability(Capability.CAN_BE_VIRTUAL_TRAINER)
                    && currentPeripheral.hasCapability(Capability.IS_VIRTUAL_TRAINER)) {
                measureIcon.setImageResource(R.drawable.icon_data_cadence);
                speedUnit.setText(UnitInfo.infoForUnitType(UnitType.RPM).getUnit());
                unitType = UnitType.RPM;
            } else {
                //assume it is speed
                measureIcon.setImageResource(R.drawable.ic_icon_speed);
                speedUnit.setText(UnitInfo.infoForUnitType(UnitType.SPEED).getUnit());
                unitType = UnitType.SPEED;
            }

            // States are checked in order ready, readying, selected, otherwise; the first true one
            // decides which icon shows. Only the selected and fallback states reset the reading
            // text to the no-speed string.
            if (currentPeripheral.isReady()) {
                checkmarkGreen.setVisibility(View.VISIBLE);
                checkmarkWhite.setVisibility(View.GONE);
                checkmarkBlue.setVisibility(View.GONE);

                loadingImage.setVisibility(View.GONE);
                // Stopping the loading animation along with hiding it keeps it from running while
                // unseen.
                loadingImage.stop();
            } else if (currentPeripheral.isReadying()) {
                loadingImage.start();
                loadingImage.setVisibility(View.VISIBLE);

                checkmarkWhite.setVisibility(View.GONE);
                checkmarkGreen.setVisibility(View.GONE);
                checkmarkBlue.setVisibility(View.GONE);
            } else if (currentPeripheral.isSelected()) {
                //reset speedtext
                loadingImage.stop();
                loadingImage.setVisibility(View.GONE);
                checkmarkWhite.setVisibility(View.GONE);
                checkmarkGreen.setVisibility(View.GONE);

                checkmarkBlue.setVisibility(View.VISIBLE);
                speedText.setText(R.string.no_speed);
            } else {
                loadingImage.stop();
                loadingImage.setVisibility(View.GONE);
                checkmarkWhite.setVisibility(View.VISIBLE);
                checkmarkGreen.setVisibility(View.GONE);
                checkmarkBlue.setVisibility(View.GONE);
                speedText.setText(R.string.no_speed);
            }
        }

        void setNumber(String str) {
            if (str == null) {
                // INVISIBLE rather than GONE keeps the number's space in the layout when a
                // peripheral has no serial.
                deviceItemNumber.setVisibility(View.INVISIBLE);
            } else {
                deviceItemNumber.setText(str);
                deviceItemNumber.setVisibility(View.VISIBLE);
            }
        }

        /**
         * All views are looked up once here; the rest of the holder uses these fields instead of
         * searching the layout again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.card_view);
            deviceItemName = itemView.findViewById(R.id.device_item_name);
            deviceItemNumber = itemView.findViewById(R.id.device_item_number);
            checkmarkWhite = itemView.findViewById(R.id.checkmark_white);
            checkmarkGreen = itemView.findViewById(R.id.checkmark_green);
            loadingImage = itemView.findViewById(R.id.loading_image);
            checkmarkBlue = itemView.findViewById(R.id.checkmark_blue);
            signalStrength = itemView.findViewById(R.id.signal_strength);
            speedText = itemView.findViewById(R.id.speed_text);
            speedUnit = itemView.findViewById(R.id.speed_unit_text);
            measureIcon = itemView.findViewById(R.id.measure_icon);
            antIcon = itemView.findViewById(R.id.ant_icon);
            bluetoothIcon = itemView.findViewById(R.id.bluetooth_icon);
            virtualTrainerItemName = itemView.findViewById(R.id.virtual_trainer_item_name);
            virtualTrainerItemNumber = itemView.findViewById(R.id.virtual_trainer_item_number);
            line2 = itemView.findViewById(R.id.line_2);
            virtualTrainerBlock = itemView.findViewById(R.id.virtual_trainer_block);

            // A tap on the virtual trainer block and a tap on the whole card both go to onClick,
            // which passes along the tapped view.
            virtualTrainerBlock.setOnClickListener(this);
            itemView.setOnClickListener(this);

            updateImageView();
        }

        @Override
        public void onClick(View view) {
            // The event carries the tapped view, so a subscriber can tell the card from the
            // virtual trainer block; currentPeripheral is null if no peripheral was bound yet.
            bus.post(new PeripheralViewClickedEvent(currentPeripheral, view, activity));
        }
    }


    /**
     * Holder for the single help card at the end of the list. It has no data to bind and only
     * reports taps.
     */
    public static class HelpViewHolder extends
            RecyclerView.ViewHolder implements View.OnClickListener {
        public Bus bus;
        public Activity activity;

        public HelpViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Posts a generic view click carrying the activity assigned on bind; it has no
            // peripheral attached.
            bus.post(new ViewClick(view, activity));
        }
    }
}
