// Stand-in for lormetra's ActivityResume event: posted on the bus by EventHelper when an activity resumes.
package lormetra.rs.when.robo.condition.event;

public class ActivityResume {
    private final Object object;

    public ActivityResume(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }
}
