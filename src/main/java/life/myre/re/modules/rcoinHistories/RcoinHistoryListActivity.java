/*
 * Shows a two-page tab screen for the history list. It inflates the layout, binds the views, then
 * puts a RcoinHistoryPagerAdapter into the ViewPager and links the SmartTabLayout to it. The
 * starting page comes from the optional "default_tab" int extra.
 */
package life.myre.re.modules.rcoinHistories;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import life.myre.re.R;
import life.myre.re.base.activity.BaseActivity2;

public class RcoinHistoryListActivity extends BaseActivity2 {

    @BindView(R.id.pager)
    ViewPager pager;

    @BindView(R.id.tab)
    SmartTabLayout tab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_rcoin_history_list);
        ButterKnife.bind(this);

        // Page 0 is used when there are no extras or no such key, and also when reading them
        // throws, in which case the exception is only logged.
        int defaultTab = 0;
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                defaultTab = extras.getInt("default_tab", 0);
            }
        } catch (Exception ex) {
            timber.log.Timber.e(ex);
        }

        RcoinHistoryPagerAdapter adapter = new RcoinHistoryPagerAdapter(getSupportFragmentManager());
        // The adapter is set before the tab strip is linked so that the tabs can be built from its
        // pages and titles.
        pager.setAdapter(adapter);
        tab.setViewPager(pager);
        pager.setCurrentItem(defaultTab);
    }

    @OnClick(R.id.btnBack)
    public void onClick(View view) {
        onBackPressed();
    }
}
