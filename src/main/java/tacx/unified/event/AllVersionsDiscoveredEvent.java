/*
 * Event reporting whether all versions have been discovered. The flag is readable both as a public
 * final field and through the getter.
 */
package tacx.unified.event;

public class AllVersionsDiscoveredEvent extends BaseEvent {

    public final boolean discovered;

    public AllVersionsDiscoveredEvent (boolean discovered){
        this.discovered = discovered;
    }

    public boolean getVersionsDiscovered() {
        return discovered;
    }
}
