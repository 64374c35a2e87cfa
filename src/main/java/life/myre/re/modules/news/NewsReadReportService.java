/*
 * Reports one news item as read to the server in the background. startReport puts the id under the
 * news_id extra and starts the service; onHandleIntent, run on the IntentService worker thread,
 * wraps the id in a one-element list and calls setNewsRead. A null intent or an empty id stops the
 * service at once, and a missing extras bundle throws, which is only logged. onResponse stops the
 * service whatever the result.
 */
package life.myre.re.modules.news;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.data.api.account.NewsApi;
import life.myre.re.data.api.ApiCallbacks.NewsCallbacks;
import life.myre.re.common.logging.ErrorLogger;

public class NewsReadReportService extends IntentService implements NewsCallbacks.NewsMessageCallback {
    public NewsReadReportService() {
        super("news_read_report_service");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            this.stopSelf();
            return;
        }

        try {
            Bundle extras = intent.getExtras();
            String newsId = extras.getString("news_id");

            if (TextUtils.isEmpty(newsId)) {
                this.stopSelf();
                return;
            }

            List<String> newsIds = new ArrayList<>();
            newsIds.add(newsId);

            NewsApi api = new NewsApi(this, NewsApi.NewsAction.SET_NEWS_READ);
            api.setNewsRead(newsIds);
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
    }

    @Override
    public void onResponse(boolean success, String msg) {
        try {
            this.stopSelf();
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
    }

    public static void startReport(Context context, String newsId) {
        Bundle extras = new Bundle();
        extras.putString("news_id", newsId);

        Intent intent = new Intent(context, NewsReadReportService.class);
        intent.putExtras(extras);
        context.startService(intent);
    }
}
