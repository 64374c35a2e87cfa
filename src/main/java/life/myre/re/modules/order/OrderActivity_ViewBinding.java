/*
 * Connects OrderActivity's annotated fields and click handlers to the views under a given root
 * view. The constructor looks up each id, casts the view to the field's type and stores it on the
 * activity. Each button also gets a debounced click listener that forwards to onClick or
 * onRatingChanged, and those button views are kept here so that unbind can detach the listeners.
 * unbind clears every field and listener and can succeed only once.
 */
package life.myre.re.modules.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

import life.myre.re.R;
import life.myre.re.views.TextView.ReTextView;

public class OrderActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a second call to unbind is
     * detected.
     */
    private OrderActivity target;

    /**
     * This field and the other view fields below are kept only so that unbind can remove their
     * click listeners.
     */
    private View viewBtnConfirmRefund;

    private View viewBtnStore;

    private View viewBtnLike;

    private View viewBtnNormal;

    private View viewBtnBad;

    private View viewBtnSubmitRating;

    private View viewBtnBack;

    /**
     * Every lookup here is required, so a layout that lacks any of these ids fails in this
     * constructor with an exception naming the field, instead of leaving the activity with a null
     * field.
     */
    public OrderActivity_ViewBinding(final OrderActivity target, View source) {
        this.target = target;

        View view;
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", SpinKitView.class);
        target.blockRefundForm = Utils.findRequiredViewAsType(source, R.id.blockRefundForm, "field 'blockRefundForm'", LinearLayout.class);
        target.txtRefundDone = Utils.findRequiredViewAsType(source, R.id.txtRefundDone, "field 'txtRefundDone'", TextView.class);
        target.blockCommentForm = Utils.findRequiredViewAsType(source, R.id.blockCommentForm, "field 'blockCommentForm'", LinearLayout.class);
        target.blockUserComment = Utils.findRequiredViewAsType(source, R.id.blockUserComment, "field 'blockUserComment'", LinearLayout.class);
        target.blockStoreComment = Utils.findRequiredViewAsType(source, R.id.blockStoreComment, "field 'blockStoreComment'", LinearLayout.class);
        target.txtRefundMsg = Utils.findRequiredViewAsType(source, R.id.txtRefundMsg, "field 'txtRefundMsg'", TextView.class);
        target.txtFormShortId = Utils.findRequiredViewAsType(source, R.id.txtFormShortId, "field 'txtFormShortId'", TextView.class);
        target.txtOrderTime = Utils.findRequiredViewAsType(source, R.id.txtOrderTime, "field 'txtOrderTime'", TextView.class);
        target.txtStoreName = Utils.findRequiredViewAsType(source, R.id.txtStoreName, "field 'txtStoreName'", TextView.class);
        target.txtPaymentAmount = Utils.findRequiredViewAsType(source, R.id.txtPaymentAmount, "field 'txtPaymentAmount'", TextView.class);
        target.txtDiscountAmount = Utils.findRequiredViewAsType(source, R.id.txtDiscountAmount, "field 'txtDiscountAmount'", TextView.class);
        target.txtTotalAmount = Utils.findRequiredViewAsType(source, R.id.txtTotalAmount, "field 'txtTotalAmount'", TextView.class);
        target.txtUserComment = Utils.findRequiredViewAsType(source, R.id.txtUserComment, "field 'txtUserComment'", TextView.class);
        target.txtStoreComment = Utils.findRequiredViewAsType(source, R.id.txtStoreComment, "field 'txtStoreComment'", TextView.class);
        // A view that is both a field and a click target is looked up once, cast separately for
        // the field and then given its listener; the text passed to each lookup names both uses
        // for the error message.
        view = Utils.findRequiredView(source, R.id.btnConfirmRefund, "field 'btnConfirmRefund' and method 'onClick'");
        target.btnConfirmRefund = Utils.castView(view, R.id.btnConfirmRefund, "field 'btnConfirmRefund'", TextView.class);
        viewBtnConfirmRefund = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // released by a post to the main thread, then calls into the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnStore, "field 'btnStore' and method 'onClick'");
        target.btnStore = Utils.castView(view, R.id.btnStore, "field 'btnStore'", LinearLayout.class);
        viewBtnStore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The three rating buttons forward to onRatingChanged instead of onClick.
        view = Utils.findRequiredView(source, R.id.btnLike, "field 'btnLike' and method 'onRatingChanged'");
        target.btnLike = Utils.castView(view, R.id.btnLike, "field 'btnLike'", ReTextView.class);
        viewBtnLike = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRatingChanged(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNormal, "field 'btnNormal' and method 'onRatingChanged'");
        target.btnNormal = Utils.castView(view, R.id.btnNormal, "field 'btnNormal'", ReTextView.class);
        viewBtnNormal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRatingChanged(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBad, "field 'btnBad' and method 'onRatingChanged'");
        target.btnBad = Utils.castView(view, R.id.btnBad, "field 'btnBad'", ReTextView.class);
        viewBtnBad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRatingChanged(v);
            }
        });
        target.edtComment = Utils.findRequiredViewAsType(source, R.id.edtComment, "field 'edtComment'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnSubmitRating, "field 'btnSubmitRating' and method 'onClick'");
        target.btnSubmitRating = Utils.castView(view, R.id.btnSubmitRating, "field 'btnSubmitRating'", TextView.class);
        viewBtnSubmitRating = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back button has no field on the activity; it only gets the click listener that
        // routes to onClick.
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        OrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loading = null;
        target.blockRefundForm = null;
        target.txtRefundDone = null;
        target.blockCommentForm = null;
        target.blockUserComment = null;
        target.blockStoreComment = null;
        target.txtRefundMsg = null;
        target.txtFormShortId = null;
        target.txtOrderTime = null;
        target.txtStoreName = null;
        target.txtPaymentAmount = null;
        target.txtDiscountAmount = null;
        target.txtTotalAmount = null;
        target.txtUserComment = null;
        target.txtStoreComment = null;
        target.btnConfirmRefund = null;
        target.btnStore = null;
        target.btnLike = null;
        target.btnNormal = null;
        target.btnBad = null;
        target.edtComment = null;
        target.btnSubmitRating = null;

        // Listeners are detached through the views stored here, since the activity's fields were
        // already nulled above.
        viewBtnConfirmRefund.setOnClickListener(null);
        viewBtnConfirmRefund = null;
        viewBtnStore.setOnClickListener(null);
        viewBtnStore = null;
        viewBtnLike.setOnClickListener(null);
        viewBtnLike = null;
        viewBtnNormal.setOnClickListener(null);
        viewBtnNormal = null;
        viewBtnBad.setOnClickListener(null);
        viewBtnBad = null;
        viewBtnSubmitRating.setOnClickListener(null);
        viewBtnSubmitRating = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
    }
}
