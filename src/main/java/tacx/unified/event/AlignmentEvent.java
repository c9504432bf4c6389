/*
 * Event carrying an alignment status. It exposes both the status's resource key and the text that
 * getText resolves from that key through the shared resource manager.
 */
package tacx.unified.event;

public class AlignmentEvent extends BaseEvent {

    public AlignmentEvent(final AlignmentStatus alignmentStatus) {
        this.alignmentStatus = alignmentStatus;
    }

    final AlignmentStatus alignmentStatus;

    public AlignmentStatus getAlignmentStatus() {
        return alignmentStatus;
    }

    public String getTextKey() {
        return alignmentStatus.getTextKey();
    }

    public String getText() {
        return getStringByKey(alignmentStatus.getTextKey());
    }

    @Override
    public String toString() {
        return alignmentStatus + " " + super.toString();
    }

    public enum AlignmentStatus {
        /**
         * Only RUNNING and SUCCES have text keys of their own. NONE and ERROR are built with an
         * empty key, so getText for them resolves that empty key.
         */
        NONE(""), RUNNING("alignment_running"), SUCCES("alignment_succes"), ERROR("");

        String textkey;

        AlignmentStatus(String key) {
            textkey = key;
        }

        public String getTextKey() {
            return textkey;
        }
    }

}
