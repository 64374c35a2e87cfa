/*
 * Collects an average-cost budget in a dialog and reports it through AvgCostListener. getView
 * binds the views and calls setupListeners, which fills the field from avgCost. applyAvgCostModel
 * sets avgCost from a StoreAvgCostModel and refreshes the field. onClick either parses the text
 * into avgCost and calls onApplyFilter, or resets avgCost to -1 and calls onRemoveFilter, and
 * dismisses the dialog in both cases. The remove button shows only while avgCost holds a value.
 */
package life.myre.re.components.ReDialog.storeList.filterAvgCost;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;

import life.myre.re.R;
import life.myre.re.base.activity.BaseActivity;
import life.myre.re.app.TextFormatter;
import life.myre.re.data.models.store.StoreAvgCostModel;

public class DialogStoreListFilterAvgCost extends ViewHolder implements OnClickListener, OnDismissListener {
    @BindView(R.id.edtAvgCost)
    EditText edtAvgCost;
    @BindView(R.id.btnStartFilter)
    TextView btnStartFilter;
    @BindView(R.id.btnRemoveFilter)
    TextView btnRemoveFilter;

    private Context context;
    private AvgCostListener listener;
    /**
     * -1 marks "no filter": refreshAvgCostText, applyAvgCostModel and the remove button all test
     * or set it, so a real cost of -1 cannot be stored.
     */
    private double avgCost = -1;

    public DialogStoreListFilterAvgCost(Context context, AvgCostListener listener) {
        super(R.layout.dialog_store_list_filter_avg_cost);
        this.context = context;
        this.listener = listener;
    }

    public interface AvgCostListener {
        void onApplyFilter(double avgCost);
        void onRemoveFilter();
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup container) {
        View view = super.getView(inflater, container);
        // Binding must happen before setupListeners, which reads edtAvgCost and btnRemoveFilter;
        // each new inflation reapplies the current avgCost.
        ButterKnife.bind(this, view);
        setupListeners();
        return view;
    }

    private void setupListeners() {
        edtAvgCost.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Done key runs the start button's click handling, so it gets the
                // same empty check, parse and callback as a tap.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    btnStartFilter.performClick();
                    return true;
                }

                return false;
            }
        });

        refreshAvgCostText();
    }

    private void refreshAvgCostText() {
        if(avgCost != -1) {
            // Commas are stripped so that Double.valueOf in onClick can parse the text back; a
            // grouped value such as 1,200 becomes 1200.
            String text = TextFormatter.formatPrice(avgCost).replaceAll(",", "");
            edtAvgCost.setText(text);
            // Posting the call moves focus and the cursor after pending layout work; the cursor
            // goes to the end of the filled text.
            edtAvgCost.post(new Runnable() {
                @Override
                public void run() {
                    edtAvgCost.requestFocus();
                    edtAvgCost.setSelection(text.length());
                }
            });
            btnRemoveFilter.setVisibility(View.VISIBLE);
        }
        else {
            edtAvgCost.post(new Runnable() {
                @Override
                public void run() {
                    edtAvgCost.requestFocus();
                    edtAvgCost.setText("");
                }
            });
            btnRemoveFilter.setVisibility(View.GONE);
        }
    }

    /**
     * Reaches edtAvgCost through refreshAvgCostText, so getView must have bound the views first; a
     * null model or a start of -1 clears the filter.
     */
    public void applyAvgCostModel(StoreAvgCostModel storeAvgCostModel) {
        if(storeAvgCostModel == null || storeAvgCostModel.getStart() == -1) {
            avgCost = -1;
        }
        else {
            avgCost = storeAvgCostModel.getStart();
        }

        refreshAvgCostText();
    }

    @Override
    public void onDismiss(DialogPlus dialog) {
        // The cast requires the context passed to the constructor to be a BaseActivity.
        TextFormatter.hideKeyboard((BaseActivity) context);
    }

    @Override
    public void onClick(DialogPlus dialog, View view) {
        // With no listener, every button does nothing, close included.
        if(listener == null) { return; }

        try {
            switch (view.getId()) {
                case R.id.btnStartFilter:

                    String str = edtAvgCost.getText().toString().trim();
                    if(TextUtils.isEmpty(str)) {
                        Toast.makeText(context, "請輸入預算金額", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                         avgCost = Double.valueOf(str);
                    } catch (Exception ex) {
                        timber.log.Timber.e(ex);
                        return;
                    }

                    listener.onApplyFilter(avgCost);
                    dialog.dismiss();
                    break;
                case R.id.btnRemoveFilter:

                    // Clearing both avgCost and the field means a later getView shows an empty
                    // field and hides the remove button.
                    avgCost = -1;
                    edtAvgCost.setText("");

                    listener.onRemoveFilter();
                    dialog.dismiss();
                    break;
                case R.id.btnClose:
                    dialog.dismiss();
                    break;
            }
        }catch (Exception ex) {
            timber.log.Timber.e(ex);
        }
    }

}
