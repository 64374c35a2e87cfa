/*
 * Dialog content for reporting a store complaint, with a spinner of complaint items, a comment
 * field and a submit control. The item list arrives through the onResponse API callback and gets
 * an entry with id "-1" at the top before it feeds the spinner. Each selection then switches
 * between the real submit block and btnDisableSubmit. DialogPlus routes clicks to onClick. A valid
 * submit hands the item id and comment to the ComplainListener and shows the loading spinner, and
 * the dialog is not dismissed here.
 */
package life.myre.re.components.ReDialog.complainReport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;
import com.github.ybq.android.spinkit.SpinKitView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.List;

import life.myre.re.R;
import life.myre.re.data.api.ApiCallbacks;
import life.myre.re.data.models.store.complaint.StoreComplainItemModel;

public class DialogComplainReport extends ViewHolder
        implements Spinner.OnItemSelectedListener, OnClickListener, ApiCallbacks.StoreCallbacks.StoreComplaintsCallback {

    /**
     * Id of the spinner's current item. "-1" marks the top entry added in onResponse.
     */
    private String selectedItemId = "";
    private ComplainListener listener;
    private Context context;
    /**
     * These fields are filled by ButterKnife.bind in getView, so they are null until the view has
     * been created.
     */
    @BindView(R.id.ddlComplainItems)
    Spinner ddlComplainItems;
    @BindView(R.id.loading)
    SpinKitView loading;
    @BindView(R.id.btnDisableSubmit)
    TextView btnDisableSubmit;
    @BindView(R.id.blockSubmit)
    MaterialRippleLayout blockBtnSubmit;
    @BindView(R.id.edtComment)
    EditText edtComment;

    public DialogComplainReport(Context context, ComplainListener listener) {
        super(R.layout.dialog_complain_report);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup group) {
        View view = super.getView(inflater, group);

        // Binding ButterKnife
        ButterKnife.bind(this, view);

        // Must run after binding, because ddlComplainItems is null before it.
        bindListeners();

        return view;
    }

    private void bindListeners() {
        ddlComplainItems.setOnItemSelectedListener(this);
    }

    /**
     * Exactly one of the two controls is visible. The real submit block shows when a real item is
     * chosen, and otherwise btnDisableSubmit shows, whose click only shows a toast.
     */
    private void setSubmitVisible(boolean isVisible) {
        if (isVisible) {
            btnDisableSubmit.setVisibility(View.GONE);
            blockBtnSubmit.setVisibility(View.VISIBLE);
        } else {
            blockBtnSubmit.setVisibility(View.GONE);
            btnDisableSubmit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows or hides the SpinKit spinner. submitReport shows it, and within this class only this
     * method can hide it.
     */
    public void setLoading(boolean isLoading) {
        loading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResponse(boolean isSuccess, List<StoreComplainItemModel> data, String resultMessage) {
        // A failed, null or empty result returns early and leaves the spinner's adapter as it was.
        if (!isSuccess || data == null || data.size() == 0) {
            return;
        }

        // An entry with id "-1" is inserted at index 0 of the caller's own list. The spinner
        // therefore starts on it and the submit block stays hidden until a real item is picked.
        // For example, three items from the API become four rows.
        StoreComplainItemModel defaultItem = new StoreComplainItemModel();
        defaultItem.setId("-1");
        defaultItem.setName("\u8acb\u9078\u64c7\u56de\u5831\u554f\u984c\u985e\u578b");
        data.add(0, defaultItem);

        ddlComplainItems.setAdapter(new ComplainItemAdapter(data));
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reads the item from the spinner rather than from position. The instanceof check ignores
        // adapters that return other types.
        if (ddlComplainItems.getSelectedItem() instanceof StoreComplainItemModel) {
            StoreComplainItemModel item = (StoreComplainItemModel) ddlComplainItems.getSelectedItem();

            // Id "-1" hides the submit block, and any other id shows it.
            setSubmitVisible(!item.getId().equals("-1"));
            selectedItemId = item.getId();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    private void submitReport() {
        // Blocks submission while the "-1" entry is selected, comparing ids only.
        if (selectedItemId.equals("-1")) {
            Toast.makeText(context, "\u8acb\u5148\u9078\u64c7\u56de\u5831\u7684\u72c0\u6cc1\u7a2e\u985e", Toast.LENGTH_SHORT).show();

            return;
        }

        if (listener != null) {
            listener.onSubmit(
                    selectedItemId,
                    edtComment.getText().toString().trim()
            );
            // The loading spinner appears only when a listener is present to receive the report.
            loading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(DialogPlus dialog, View view) {
        switch (view.getId()) {
            case R.id.btnDisableSubmit:
                // Shows the same fixed message as the guard in submitReport.
                Toast.makeText(view.getContext(), "\u8acb\u5148\u9078\u64c7\u56de\u5831\u7684\u72c0\u6cc1\u7a2e\u985e", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btnSubmit:
                submitReport();
                break;
        }
    }
}
