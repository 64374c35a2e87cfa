/*
 * Feeds a list of phone number strings into a RecyclerView, one row per string. Each bound row
 * shows the number and stores a "tel:" URI in the row's tag. A click on the row reads that tag
 * back, dials it through UrlRouter, then reports the same tag to the PhoneChooseListener. That
 * listener is given at construction and shared by every holder the adapter creates.
 */
package life.myre.re.components.ReDialog.storePhoneChoose;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import timber.log.Timber;
import life.myre.re.R;
import life.myre.re.modules.browser.UrlRouter;

public class DialogStorePhoneChooseAdapter extends RecyclerView.Adapter<DialogStorePhoneChooseAdapter.ViewHolder> {

    /*********************
     * Properties
     ********************/
    private List<String> items;
    private PhoneChooseListener listener;

    /*********************
     * Constructors
     ********************/
    public DialogStorePhoneChooseAdapter(List<String> items, PhoneChooseListener listener) {
        this.items = items;
        this.listener = listener;
    }


    /*********************
     * Overrides
     ********************/

    @Override
    public void onBindViewHolder(DialogStorePhoneChooseAdapter.ViewHolder viewHolder, int i) {

        // Positions outside the list are ignored rather than letting items.get throw.
        if (i >= 0 && i < items.size()) {
            try {

                String phone = items.get(i);
                // Null or empty entries skip binding, so neither the text nor the tag is set here
                // for that row.
                if (TextUtils.isEmpty(phone)) {
                    return;
                }

                viewHolder.txtPhone.setText(phone);
                // For example "0212345678" becomes the tag "tel:0212345678", which onClick later
                // passes on unchanged to both the dialler and the listener.
                viewHolder.btnPhone.setTag(String.format("tel:%s", phone));

            } catch (Exception e) {
                Timber.e(e);

            }
        }

    }

    @Override
    public DialogStorePhoneChooseAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    public DialogStorePhoneChooseAdapter.ViewHolder inflateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.dialog_store_phone_choose_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(itemView, listener);
        return viewHolder;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        // The item id is the position itself.
        return i;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        private PhoneChooseListener listener = null;

        @BindView(R.id.txtPhone)
        TextView txtPhone;

        @BindView(R.id.btnPhone)
        LinearLayout btnPhone;

        public ViewHolder(View v, PhoneChooseListener listener) {
            super(v);
            this.listener = listener;

            ButterKnife.bind(this, v);
        }

        @OnClick(R.id.btnPhone)
        public void onClick(View v) {

            try {

                // Only a String tag counts as a number. A null view or a missing or non-String tag
                // reports "" to the listener without dialling.
                if (v != null && v.getTag() != null && v.getTag() instanceof String) {
                    // The dial request is made before the listener is notified, and both receive
                    // the full "tel:" string.
                    UrlRouter.dialPhone(v.getContext(), (String) v.getTag());

                    if (listener != null) {
                        listener.onPhoneSelected((String) v.getTag());
                    }

                } else {
                    if (listener != null) {
                        listener.onPhoneSelected("");
                    }

                }

            } catch (Exception e) {
                Timber.e(e);

            }

        }
    }
}
