/*
 * Shows the orders screen: a tab strip over a pager holding the order list and the store list. The
 * page shown first is the "default_sheet" int taken from the launching intent. The back button
 * simply finishes through the normal back handling.
 */
package life.myre.re.modules.orders;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import timber.log.Timber;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import life.myre.re.R;
import life.myre.re.base.activity.BaseActivity2;

public class OrdersActivity extends BaseActivity2 {
    @BindView(R.id.pager)
    ViewPager pager;

    @BindView(R.id.tab)
    SmartTabLayout tab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lay_orders);

        ButterKnife.bind(this);

        // Stays on page 0 when the intent has no extras or no "default_sheet" key. If reading the
        // extras throws, the error is logged and page 0 is kept.
        int defaultSheet = 0;

        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                defaultSheet = bundle.getInt("default_sheet", 0);
            }
        } catch (Exception e) {
            Timber.e(e);
        }

        OrdersPagerAdapter adapter = new OrdersPagerAdapter(getSupportFragmentManager());

        pager.setAdapter(adapter);
        // The tab strip reads its titles and count from the pager, so the adapter must be set on
        // the pager first.
        tab.setViewPager(pager);

        // Selected only after the adapter is attached, so the index can be matched against the
        // adapter's pages.
        pager.setCurrentItem(defaultSheet);
    }

    @OnClick(R.id.btnBack)
    public void onClick(View v) {
        onBackPressed();
    }
}
