package life.myre.re.data.models.news;

import life.myre.re.data.models.util.ActionModel;

import org.parceler.Parcel;

/**
 * A news item, its read state and the action it opens.
 */
@Parcel
public class NewsModel {
    /**
     * Defaults describe an unread item with an empty id and an ActionModel, so action is non-null
     * until reassigned.
     */
    public String id = "";
    public boolean isRead = false;
    public ActionModel action = new ActionModel();

    public String getId() {
        return id;
    }

    public boolean isRead() {
        return isRead;
    }

    public ActionModel getAction() {
        return action;
    }
}
