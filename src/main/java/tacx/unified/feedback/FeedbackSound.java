/*
 * Maps each feedback sound to its fixed ID string, the form FeedbackManager.playSound takes as its
 * argument.
 */
package tacx.unified.feedback;

public enum FeedbackSound {
    BEEP("structured_complete"), FINAL_BEEP("structured_complete_final");

    private final String mSoundID;

    private FeedbackSound(String soundID) {
        mSoundID = soundID;
    }

    public String getSoundID() {
        return mSoundID;
    }
}
