/*
 * Receives the sub-tag a user chose from the exploration options grid.
 */
package life.myre.re.components.ReDialog.exploration;

import life.myre.re.data.models.tag.TagExplorationModel;

public interface TagSelectionListener {
    void onTagSelected(TagExplorationModel tag);
}
