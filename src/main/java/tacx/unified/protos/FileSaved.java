/*
 * Holds the training, course and score references of a saved file, plus an array of only the
 * non-null ones built once in the constructor.
 */
package tacx.unified.protos;

import java.util.ArrayList;
import java.util.List;

public class FileSaved {

	public final String trainingRef;
	public final String courseRef;
	public final String scoreRef;

	protected final List<String> refList = new ArrayList<>(3);
	protected final String[] refArr;

	public FileSaved(String trainingRef, String courseRef, String scoreRef) {
		this.trainingRef = trainingRef;
		this.courseRef = courseRef;
		this.scoreRef = scoreRef;

		addIfNecessary(trainingRef);
		addIfNecessary(courseRef);
		addIfNecessary(scoreRef);

		// Order is training, course, score with nulls dropped: (a, null, c) gives [a, c]; every
		// call returns this same array.
		refArr = refList.toArray(new String[0]);
	}

	protected void addIfNecessary(String ref) {
		if (ref != null) {
			refList.add(ref);
		}
	}

	public String[] refsAsStringArray() {
		return refArr;
	}

}
