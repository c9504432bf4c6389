/*
 * Maps a numeric difficulty score to one of five half-open bands, each with string and icon
 * resource keys.
 */
package tacx.unified.settings;

public enum CotacolDifficulty {
    EASY(0, 100, "easy", "ic_difficulty_easy_info"),
    MODERATE(100, 400, "moderate", "ic_difficulty_moderate_info"),
    HARD(400, 800, "hard", "ic_difficulty_hard_info"),
    DIFFICULT(800, 1200, "difficult", "ic_difficulty_difficult_info"),
    EXTREME(1200, Integer.MAX_VALUE, "extreme", "ic_difficulty_extreme_info");

    private final int mDifficulty;
    private final int mEnd;
    private final String mStringKey;
    private final String mIconKey;

    /**
     * A band matches when start <= score < end, so 100 gives MODERATE and 1199.9 gives DIFFICULT.
     * Scores below 0, and NaN, match no band and fall back to EASY.
     */
    public static CotacolDifficulty getDifficulty(double difficulty) {
        for (CotacolDifficulty value : values()) {
            if (difficulty >= value.mDifficulty && difficulty < value.mEnd) {
                return value;
            }
        }
        return EASY;
    }

    CotacolDifficulty(int difficulty, int end, String stringKey, String iconKey) {
        mDifficulty = difficulty;
        mEnd = end;
        mStringKey = stringKey;
        mIconKey = iconKey;
    }

    public String getStringKey() {
        return mStringKey;
    }

    public String getIconKey() {
        return mIconKey;
    }
}
