/*
 * Empty item model that lets a list show the expand/collapse tags button as a row of its own type.
 */
package life.myre.re.components.ReDialog.storeList.filterTag;

public class MoreTagsButtonModel {

    public MoreTagsButtonModel() {
    }
}
