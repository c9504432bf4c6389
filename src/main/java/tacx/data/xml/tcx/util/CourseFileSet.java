package tacx.data.xml.tcx.util;

/**
 * Datastructure containing paths of files that belong together:
 * a course file and its training file.
 *
 */
public class CourseFileSet {

    public final String course;
    public final String training;

    public CourseFileSet(String course, String training) {
        this.course = course;
        this.training = training;
    }
}
