/*
 * Supplies the two order pages and their tab titles to the pager. Position 0 builds the
 * time-ordered order list, and position 1 builds the usual-store list.
 */
package life.myre.re.modules.orders;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import life.myre.re.modules.orders.normal.OrderListFragment;
import life.myre.re.modules.orders.store.UsualStoreListFragment;

public class OrdersPagerAdapter extends FragmentPagerAdapter {

    public OrdersPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;

        switch (position) {
            case 0:
                fragment = new OrderListFragment();
                break;
            case 1:
                fragment = new UsualStoreListFragment();
                break;
            // Any position other than 0 or 1 falls back to the order list. getCount keeps the
            // pager to positions 0 and 1, so this branch is only a guard.
            default:
                fragment = new OrderListFragment();
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the number of cases handled in getItem and getPageTitle.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "依時間";
            case 1:
                return "依店家";
            default:
                // An unknown position gets an empty tab title rather than null.
                return "";
        }
    }

}
