package tacx.unified.feedback;

/**
 * FeedbackManager is the interface to send feedback to the 'outside world'.
 */
public interface FeedbackManager {

    /**
     * The sound ID is a plain string, such as one from FeedbackSound.getSoundID().
     */
    void playSound(String soundID);
}
