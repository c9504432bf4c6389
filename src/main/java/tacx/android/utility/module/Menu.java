/*
 * Guice module that maps each menu qualifier to a fragment class name, and to a menu component
 * that sets that fragment's label string and host activity. Each component provider takes the
 * matching qualified String as a parameter, so the name providers feed the component providers. An
 * eagerly created MenuDescriptor collects the drawer components and hands them to MenuUtils in a
 * fixed order when the injector is built.
 */
package tacx.android.utility.module;

import com.google.inject.AbstractModule;
import com.google.inject.Inject;
import com.google.inject.Provides;
import com.google.inject.Singleton;

import tacx.android.calibration.annotation.Calibration;
import tacx.android.core.MainActionBarActivity;
import tacx.android.core.SubActivity;
import tacx.android.core.annotation.AppVersion;
import tacx.android.core.annotation.BrandName;
import tacx.android.core.data.menu.HeaderComponent;
import tacx.android.core.data.menu.MenuComponent;
import tacx.android.core.data.menu.MenuUtils;
import tacx.android.core.data.menu.SectionComponent;
import tacx.android.devices.annotation.Devices;
import tacx.android.devices.data.menu.ConnectedDeviceSectionComponent;
import tacx.android.utility.R;
import tacx.android.utility.annotation.Changes;
import tacx.android.utility.annotation.Dashboard;
import tacx.android.utility.annotation.DeveloperSettings;
import tacx.android.utility.annotation.DeviceSettings;
import tacx.android.utility.annotation.Download;
import tacx.android.utility.annotation.Eula;
import tacx.android.utility.annotation.Header;
import tacx.android.utility.annotation.Log;
import tacx.android.utility.annotation.Update;
import tacx.android.utility.fragment.ErrorLog;
import tacx.android.utility.ui.feature.UtilityFeatureFragment;
import tacx.android.utility.ui.setting.DeviceSettingsFragment;

public class Menu extends AbstractModule {

    @Override
    protected void configure() {
        // Eager binding makes Guice build MenuDescriptor when the injector is created, so its
        // injected method runs even though nothing asks for the descriptor.
        bind(MenuDescriptor.class).asEagerSingleton();
    }

    static public class MenuDescriptor {

        @Inject
        @Header
        MenuComponent header;

        @Inject
        @Dashboard
        MenuComponent dashboard;
        @Inject
        @Update
        MenuComponent update;
        @Inject
        @DeviceSettings
        MenuComponent deviceSetting;

        @Inject
        @DeveloperSettings
        MenuComponent developerSettings;

        @Inject
        @Eula
        MenuComponent eula;

        @Inject
        @Devices
        MenuComponent devices;

        @Inject
        @Calibration
        MenuComponent calibration;

        /**
         * Guice injects fields before it calls injected methods, so every qualified component
         * above is already set when this runs; the argument order is the order MenuUtils receives.
         */
        @Inject
        public void setMenuComponents(MenuUtils menuUtils) {
            menuUtils.addIfNotNull(
                    header,
                    devices,
                    dashboard,
                    calibration,
                    deviceSetting,
                    update,
                    null,
                    eula);
        }

    }


    /**
     * The fragment classes are written fully qualified because several of them share a simple name
     * with the qualifier annotations imported here (Update, Dashboard, Changes, Download, Eula).
     */
    @Provides
    @Update
    String getUpdateFragmentName() {
        return tacx.android.utility.fragment.Update.class.getName();
    }

    @Provides
    @Dashboard
    String getDashboardFragmentName() {
        return tacx.android.utility.fragment.Dashboard.class.getName();
    }

    @Provides
    @DeviceSettings
    String getDeviceSettingFragmentName() {
        return DeviceSettingsFragment.class.getName();
    }

    @Provides
    @Changes
    String getChangesFragmentName() {
        return tacx.android.utility.fragment.Changes.class.getName();
    }

    @Provides
    @Download
    String getDownloadFragmentName() {
        return tacx.android.utility.fragment.Download.class.getName();
    }

    @Provides
    @DeveloperSettings
    String getDeveloperSettingFragmentName() {
        return UtilityFeatureFragment.class.getName();
    }

    @Provides
    @Log
    String getLogFragmentName() {
        return ErrorLog.class.getName();
    }

    @Provides
    @Eula
    String getEulaFragmentName() {
        return tacx.android.utility.fragment.Eula.class.getName();
    }


    /**
     * As a singleton, this one component is shared by MenuDescriptor and by Firmware's capability
     * refresh, so that refresh acts on the entry the drawer holds.
     */
    @Provides
    @Update
    @Singleton
    MenuComponent getUpdateMenuComponent(ConnectedDeviceSectionComponent section, @Update String fragment) {
        section.requireBrakeDevice().setSectionComponentParams(fragment, R.string.section_Update);
        section.setActivityOfFragment(MainActionBarActivity.class);
        section.requireBrakeDevice();
        return section;
    }


    @Provides
    @Dashboard
    @Singleton
    MenuComponent getDashboardMenuComponent(ConnectedDeviceSectionComponent component,@Dashboard String fragment) {
        // The dashboard entry opens inside MainActionBarActivity, like the other drawer entries
        // and unlike the Changes, Download and Log sections.
        component.setSectionComponentParams(fragment, R.string.section_Dashboard);
        component.setActivityOfFragment(MainActionBarActivity.class);
        return component;
    }

    @Provides
    @DeviceSettings
    @Singleton
    MenuComponent getDeviceSettingMenuComponent(ConnectedDeviceSectionComponent section, @DeviceSettings String fragment) {
        section.setSectionComponentParams(fragment, R.string.section_Device_Settings);
        section.setActivityOfFragment(MainActionBarActivity.class);
        return section;
    }

    @Provides
    @Changes
    @Singleton
    MenuComponent getChanges(ConnectedDeviceSectionComponent section, @Changes String fragment) {
        // The Changes section is hosted in SubActivity, which matches Firmware's what_new rule: it
        // starts SubActivity before switching to this section.
        section.setSectionComponentParams(fragment, R.string.firmware_what_new);
        section.setActivityOfFragment(SubActivity.class);
        return section;
    }

    @Provides
    @Download
    MenuComponent getDownload(ConnectedDeviceSectionComponent section, @Download String fragment) {
        section.setSectionComponentParams(fragment, R.string.section_Download_Firware);
        section.setActivityOfFragment(SubActivity.class);
        return section;
    }

    /**
     * Developer settings and the EULA use a plain SectionComponent instead of
     * ConnectedDeviceSectionComponent.
     */
    @Provides
    @DeveloperSettings
    @Singleton
    MenuComponent getDeveloperSettingMenuComponent(SectionComponent section, @DeveloperSettings String fragment) {
        section.setSectionComponentParams(fragment, R.string.developer_setting_title);
        section.setActivityOfFragment(MainActionBarActivity.class);
        return section;
    }

    @Provides
    @Log
    MenuComponent getLog(ConnectedDeviceSectionComponent section, @Log String fragment) {
        section.setSectionComponentParams(fragment, R.string.section_error_log);
        section.setActivityOfFragment(SubActivity.class);
        return section;
    }

    @Provides
    @Header
    MenuComponent getUtilityHeader(@AppVersion String appVersion) {
        // The header is built here rather than injected; its title comes from a string resource
        // and its secondary text is the injected app version.
        HeaderComponent section = new HeaderComponent();
        section.setTitle(R.string.app_name_utility);
        section.setSecondaryText(appVersion);
        return section;
    }


    @Provides
    @Eula
    @Singleton
    MenuComponent getEula(SectionComponent section, @Eula String fragment) {
        section.setSectionComponentParams(fragment, R.string.end_users_license_agreement);
        section.setActivityOfFragment(MainActionBarActivity.class);
        return section;
    }

    @Provides
    @BrandName
    boolean useGarmin() {
        return false;
    }

}
