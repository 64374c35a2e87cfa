/*
 * Supplies the content for a DialogPlus dialog listing phone numbers. The constructor passes the
 * layout to the base holder. getView inflates it through the base class, finds the list view and
 * attaches a vertical DialogStorePhoneChooseAdapter over the phones and listener from the
 * constructor. The list is only set up when getView runs, so context and recyclerView stay null
 * until then.
 */
package life.myre.re.components.ReDialog.storePhoneChoose;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.dialogplus.ViewHolder;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;
import life.myre.re.R;

public class StorePhoneChooseDialog  extends ViewHolder {



    /*********************
     * Properties
     ********************/

    //data
    private List<String> phones = new ArrayList<>();
    private PhoneChooseListener listener;


    //UI
    private Context context;
    private SuperRecyclerView recyclerView;


    /*********************
     * Constructors
     ********************/
    public StorePhoneChooseDialog(List<String> phones, PhoneChooseListener listener) {
        super(R.layout.dialog_store_phone_choose);

        this.phones = phones;
        this.listener = listener;

    }


    /*********************
     * Overrides
     ********************/

    @Override
    public View getView(LayoutInflater inflater, ViewGroup container) {

        View view = super.getView(inflater,container);
        // The context comes from the inflated view, so the layout manager uses the dialog's own
        // context.
        context = view.getContext();
        recyclerView = (SuperRecyclerView) view.findViewById(R.id.list);

        setupList();

        return view;
    }

    private void setupList() {
        // Any failure while attaching the adapter is logged, and getView still returns the
        // inflated view.
        try {


            DialogStorePhoneChooseAdapter adapter = new DialogStorePhoneChooseAdapter(phones, listener);

            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);

        } catch (Exception e) {
            Timber.e(e);
        }
    }

}
