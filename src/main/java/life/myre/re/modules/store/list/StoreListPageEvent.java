/*
 * Callbacks the hosting activity of StoreListFragment must implement: loading changes, opening the
 * tag, date or cost filter with current values, and top-of-list changes.
 */
package life.myre.re.modules.store.list;

import java.util.Date;
import java.util.List;

import life.myre.re.data.models.store.StoreAvgCostModel;
import life.myre.re.data.models.util.DateTimeSectionModel;

public interface StoreListPageEvent
{
    void onLoadingChanged(boolean isLoading);

    void openTagFilter(List<String> tagIds);

    void openDateFilter(Date date, DateTimeSectionModel option);

    void openCostFilter(StoreAvgCostModel cost);

    void onTopStateChanged(boolean isAtTop);
}
