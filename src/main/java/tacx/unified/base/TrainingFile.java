/*
 * Kinds of training file, each built from one identifier that supplies its type string, its dotted
 * extension and a regex compiled from the bare identifier. getTypeExtension maps a type string to
 * a kind and falls back to OTHER. findType picks the kind by path suffix and returns null when
 * none matches.
 */
package tacx.unified.base;

import java.util.regex.Pattern;

public enum TrainingFile {
    TRAINING("training"),
    COURSE("course"),
    SCORE("score"),

    OTHER("other");

    public final String EXTENSION;
    public final String type;
    public final Pattern PATTERN;

    TrainingFile(String identifier) {
        this.EXTENSION = "." + identifier;
        this.type = identifier;
        this.PATTERN = Pattern.compile(identifier);

    }

    public String extend(String filename) {
        return filename + EXTENSION;
    }

    /**
     * Assumes filename ends with this extension; for example, "ride.course" with COURSE gives
     * "ride". A name shorter than the extension throws.
     */
    public String stripExtension(String filename) {
        return filename.substring(0, filename.length() - EXTENSION.length());
    }

    public static TrainingFile getTypeExtension(String type) {
        for (TrainingFile te : TrainingFile.values()) {
            if (te.type.equals(type)) {
                return te;
            }
        }
        return OTHER;
    }

    public static TrainingFile findType(String path) {
        for (TrainingFile te : TrainingFile.values()) {
            if (path.endsWith(te.EXTENSION)) {
                return te;
            }
        }
        return null;
    }
}
