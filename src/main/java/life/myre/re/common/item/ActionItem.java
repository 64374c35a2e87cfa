/*
 * Holds a label, a detail string and an ActionModel, set once in the constructor and exposed only
 * through getters.
 */
package life.myre.re.common.item;

import life.myre.re.data.models.util.ActionModel;

public class ActionItem {
    private String label = "";
    private String detail = "";
    private ActionModel model;

    public ActionItem(String label, String detail, ActionModel model) {
        this.label = label;
        this.detail = detail;
        this.model = model;
    }

    public String getLabel() {
        return label;
    }

    public String getDetail() {
        return detail;
    }

    public ActionModel getModel() {
        return model;
    }
}
