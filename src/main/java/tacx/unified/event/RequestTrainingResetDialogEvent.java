/*
 * Carries resource keys for the title and text of a training-reset dialog. getTitleKey and
 * getTextKey return the raw keys, while getTitle and getText resolve them through the inherited
 * getStringByKey.
 */
package tacx.unified.event;

import javax.annotation.Nullable;

public class RequestTrainingResetDialogEvent extends BaseEvent {

    @Nullable
    public final String titleKey;

    @Nullable
    public final String textKey;

    /**
     * Both keys start as empty strings instead of null, so the key getters return non-null values
     * for events built this way.
     */
    public RequestTrainingResetDialogEvent() {
        titleKey = "";
        textKey = "";
    }

    public RequestTrainingResetDialogEvent(@Nullable String titleKey, @Nullable String textKey) {
        this.titleKey = titleKey;
        this.textKey = textKey;
    }

    public String getTextKey() {
        return textKey;
    }

    public String getTitleKey() {
        return titleKey;
    }

    public String getText() {
        return getStringByKey(textKey);
    }

    public String getTitle() {
        return getStringByKey(titleKey);
    }

    @Override
    public String toString() {
        return "title " + titleKey + " text" + textKey;
    }
}
