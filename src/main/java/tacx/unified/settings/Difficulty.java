/*
 * Maps a score to five difficulty levels, each starting at a threshold that rises by 100.
 */
package tacx.unified.settings;

public enum Difficulty {
    EASY(0, "easy"),
    MODERATE(100, "moderate"),
    HARD(200, "hard"),
    DIFFICULT(300, "difficult"),
    EXTREME(400, "extreme");

    private final int mDifficulty;
    private final String mStringKey;

    /**
     * Scans from the highest level down and returns the first threshold the score reaches, for
     * example 250 gives HARD and 400 or more gives EXTREME. Scores below 100, including negatives
     * and NaN, give EASY.
     */
    public static Difficulty getDifficulty(double difficulty) {
        Difficulty[] difficulties = values();
        for (int i = difficulties.length - 1; i > 0; i--) {
            Difficulty value = difficulties[i];
            if (difficulty >= value.mDifficulty) {
                return value;
            }
        }
        return EASY;
    }

    private Difficulty(int difficulty, String stringKey) {
        mDifficulty = difficulty;
        mStringKey = stringKey;
    }

    public String getStringKey() {
        return mStringKey;
    }
}
