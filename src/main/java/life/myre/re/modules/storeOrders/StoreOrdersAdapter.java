/*
 * Supplies the rows of the store-orders list: position 0 is a banner row showing the store image,
 * and every later position is an order showing its time, its amount and a button that opens it.
 * Page 1 replaces the rows through setOrdersWithBanner, which puts a placeholder order in front to
 * hold the banner's place, and later pages are appended with addOrders. Positions here match those
 * in StoreOrdersSectionAdapter, which reads the same orders for its headers.
 */
package life.myre.re.modules.storeOrders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import timber.log.Timber;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import life.myre.re.R;
import life.myre.re.app.AppNavigator;
import life.myre.re.app.TextFormatter;
import life.myre.re.data.models.order.OrderSimpleModel;
import life.myre.re.views.ImageView.ScalableImageView;

public class StoreOrdersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Empty means no image is loaded into the banner.
     */
    private String storeBannerUrl = "";
    private List<OrderSimpleModel> orders;
    private Context context;

    public StoreOrdersAdapter(Context context) {
        this.context = context;

        orders = new ArrayList<>();
    }

    /**
     * Inserts the placeholder into the caller's own list, not a copy, so every other holder of
     * that list sees it too.
     */
    public void setOrdersWithBanner(List<OrderSimpleModel> data, String bannerUrl) {
        storeBannerUrl = bannerUrl;

        orders.clear();

        OrderSimpleModel banner = new OrderSimpleModel();
        // Marks the placeholder; its position 0 alone makes it bind as the header row.
        banner.setDateFormatted("img");
        data.add(0, banner);

        addOrders(data);
    }

    public void addOrders(List<OrderSimpleModel> data) {
        orders.addAll(data);

        // Redraws every row, since ids are positions and no changed range is reported.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 comes from getItemViewType, which gives it only to position 0.
        if(viewType == 0) { //HEADER
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.lay_store_orders_banner, parent, false);

            return new ViewHolderHeader(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.lay_store_orders_item, parent, false);

            return new ViewHolderData(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(position >= orders.size()) {
            return;
        }

        // Any failure while binding, such as a missing date, is logged and leaves the row partly
        // filled.
        try {
            if (getItemViewType(position) == 0) {
                ViewHolderHeader holderHeader = ((ViewHolderHeader) holder);

                if(!TextUtils.isEmpty(storeBannerUrl))
                    Picasso.with(context)
                            .load(storeBannerUrl)
                            .into(holderHeader.storeBanner);
            } else {
                OrderSimpleModel order = orders.get(position);

                if(order != null) {
                    ViewHolderData holderData = ((ViewHolderData) holder);

                    // Only the time of day is shown here; the date appears in the sticky section
                    // header.
                    holderData.txtOrderTime.setText(new SimpleDateFormat("HH:mm", Locale.TAIWAN).format(order.getDateCreated()));
                    holderData.txtOrderAmount.setText(TextFormatter.formatPriceFloor(order.getPaymentAmount()));
                    // The order id is stored on the button so ViewHolderData.onClick can open that
                    // order.
                    holderData.btnOrder.setTag(order.getId());
                }
            }
        } catch(Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row is the banner; position 0 is type 0, position 5 is type 1.
        return (position == 0) ? 0 : 1;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so id 3 always means the fourth row, whatever order is there.
        return position;
    }

    static class ViewHolderHeader extends RecyclerView.ViewHolder {

        @BindView(R.id.storeBanner)
        ScalableImageView storeBanner;

        public ViewHolderHeader(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    static class ViewHolderData extends RecyclerView.ViewHolder {

        @BindView(R.id.txtOrderTime)
        TextView txtOrderTime;
        @BindView(R.id.txtOrderAmount)
        TextView txtOrderAmount;
        @BindView(R.id.btnOrder)
        LinearLayout btnOrder;

        public ViewHolderData(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.btnOrder})
        public void onClick(View view) {
            try {
                // Returns without navigating unless the tag is a String order id, as set in
                // onBindViewHolder.
                if (view == null || view.getTag() == null || !(view.getTag() instanceof String))
                    return;

                AppNavigator.OrdersNavigator.openOrder(view.getContext(), (String) view.getTag());
            } catch(Exception e) {
                Timber.e(e);
            }
        }

    }

}
