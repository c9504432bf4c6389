/*
 * Immutable holder for one email's fields; values are stored as given, null included, and never
 * checked.
 */
package tacx.unified.communication.peripherals;

/**
 * The recipient, subject and body text of an email.
 */
public class EmailData {

    private final String to;
    private final String subject;
    private final String text;

    public EmailData(String to, String subject, String text) {
        this.to = to;
        this.subject = subject;
        this.text = text;
    }

    public String getTo() {
        return to;
    }

    public String getSubject() {
        return subject;
    }

    public String getText() {
        return text;
    }
}
