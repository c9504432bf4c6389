package tacx.data.xml.tcx.util;

/**
 * Extension of CourseFileSet containing paths to score files.
 *
 */
public class ScoreFileSet extends CourseFileSet {

    public final String score;
    /**
     * Points to this same object, not to a copy, so reading courseFileSet.course is the same as
     * reading course.
     */
    public final CourseFileSet courseFileSet = this; // alias for super

    public ScoreFileSet(String score, String course, String training) {
        super(course, training);
        this.score = score;
    }

    /**
     * Copies the course and training paths out of the given set. A null set throws
     * NullPointerException.
     */
    public ScoreFileSet(String score, CourseFileSet courseFileSet) {
        this(score, courseFileSet.course, courseFileSet.training);
    }
}
