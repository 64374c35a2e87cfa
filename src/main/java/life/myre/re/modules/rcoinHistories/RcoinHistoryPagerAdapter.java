/*
 * Supplies the two fragments for the history tab pager, the full history list at position 0 and
 * the income list at position 1, with tab titles that match those positions.
 */
package life.myre.re.modules.rcoinHistories;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import life.myre.re.modules.rcoinHistories.history.RcoinHistoryFragment;
import life.myre.re.modules.rcoinHistories.income.RcoinIncomeHistoryFragment;

public class RcoinHistoryPagerAdapter extends FragmentPagerAdapter {

    public RcoinHistoryPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: return new RcoinHistoryFragment();
            case 1: return new RcoinIncomeHistoryFragment();
            // Any position other than 0 or 1 falls back to the full history fragment. Because
            // getCount is fixed at 2, the pager only asks for 0 and 1.
            default: return new RcoinHistoryFragment();
        }
    }

    @Override
    public int getCount() {
        // Must stay in step with the cases in getItem and getPageTitle.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0: return "歷史紀錄";
            case 1: return "收入";
            // An unknown position gets an empty title.
            default: return "";
        }
    }
}
