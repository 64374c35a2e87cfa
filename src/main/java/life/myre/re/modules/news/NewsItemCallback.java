/*
 * Events the news adapter sends back: item clicks, selection changes and list completion.
 */
package life.myre.re.modules.news;

import java.util.List;

import life.myre.re.data.models.news.NewsModel;

public interface NewsItemCallback {
    void onNewsClicked(NewsModel news);
    void onSelectionChanged(boolean isChoosenAll, List<String> ids);
    void onListCompleted();
}
