/*
 * Collects the event and a parameter map for one analytics call. The setters convert domain values
 * to strings or numbers keyed by the lowercased Parameter name. AnalyticsManager creates one per
 * event and passes getParameters to the wrapper.
 */
package tacx.unified.analytics;

import java.util.HashMap;

import tacx.unified.base.TrainingType;
import tacx.unified.communication.peripherals.ConnectionType;
import tacx.unified.communication.peripherals.Peripheral;

public class ParameterBuilder {
    /**
     * A repeated parameter overwrites the earlier value, because the HashMap keeps one value per
     * key.
     */
    final HashMap<String, Object> parameters;
    final AnalyticsManager.Event event;

    public ParameterBuilder(AnalyticsManager.Event event) {
        parameters = new HashMap<>();
        this.event = event;
    }

    public AnalyticsManager.Event getEvent() {
        return event;
    }

    /**
     * Returns the live map, so later additions are visible to whoever holds it.
     */
    public HashMap<String, Object> getParameters() {
        return parameters;
    }

    void addParameter(AnalyticsManager.Parameter parameter, String value) {
        parameters.put(parameter.toString(), value);
    }

    void addParameter(AnalyticsManager.Parameter parameter, long value) {
        parameters.put(parameter.toString(), value);
    }

    void addParameter(AnalyticsManager.Parameter parameter, double value) {
        parameters.put(parameter.toString(), value);
    }

    public ParameterBuilder setTraining(TrainingType trainingType) {
        addParameter(AnalyticsManager.Parameter.TRAINING_TYPE, trainingType.toString());
        return this;
    }

    public ParameterBuilder setPeripheral(Peripheral peripheral) {
        // Records the runtime class's simple name, so a null peripheral throws here.
        addParameter(AnalyticsManager.Parameter.PERIPHERAL_TYPE, peripheral.getClass().getSimpleName());
        return this;
    }

    public ParameterBuilder setWorkoutCompleted(boolean completed) {
        // The int 1 or 0 widens to the long overload, so the map holds a Long; setByUser and
        // setConnectionTries go the same way.
        addParameter(AnalyticsManager.Parameter.WORKOUT_COMPLETED, completed ? 1 : 0);
        return this;
    }

    public ParameterBuilder setScreen(AnalyticsManager.SCREEN screen) {
        addParameter(AnalyticsManager.Parameter.SCREEN_NAME, screen.toString());
        return this;
    }

    public void setConnectionType(ConnectionType connectionType) {
        // The connection type is lowercased here before it is stored.
        addParameter(AnalyticsManager.Parameter.CONNECTION_TYPE, connectionType.toString().toLowerCase());
    }

    public void setByUser(boolean byUser) {
        addParameter(AnalyticsManager.Parameter.BY_USER, byUser ? 1 : 0);
    }

    public void setConnectionTries(int connectionTries) {
        addParameter(AnalyticsManager.Parameter.CONNECTING_TRIES, connectionTries);
   }
}
