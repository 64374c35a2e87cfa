/*
 * Displays one finished order, fetched by the id passed in the launching intent, and lets the user
 * rate it or accept a refund request. onCreate reads the id and calls loadOrder, which locks the
 * inputs and asks OrderApi for the detail. The reply arrives in onResult, which fills the rating,
 * order and refund sections and then unlocks the form. A rating goes out through submitRating and
 * a refund through the dialog in confirmRefund, and both lock the form first. Their replies in the
 * two onResponse methods either unlock the form on failure or reload or redraw the order on
 * success, and the rated flag taken from the detail decides whether setFormEnabled can enable the
 * three rating buttons.
 */
package life.myre.re.modules.order;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import life.myre.re.common.logging.ErrorLogger;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.ybq.android.spinkit.SpinKitView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import life.myre.re.R;
import life.myre.re.base.activity.BaseActivity;
import life.myre.re.app.AppNavigator;
import life.myre.re.app.TextFormatter;
import life.myre.re.components.messages.SnackMessages;
import life.myre.re.data.api.ApiCallbacks.OrderCallbacks;
import life.myre.re.data.api.account.OrderApi;
import life.myre.re.data.models.order.OrderModel;
import life.myre.re.data.models.order.discount.OrderDiscountModel;
import life.myre.re.data.models.order.rating.OrderRatingCommentModel;
import life.myre.re.data.models.order.rating.OrderRatingModel;
import life.myre.re.views.TextView.ReTextView;

public class OrderActivity extends BaseActivity implements OrderCallbacks.OrderMessageCallback, OrderCallbacks.OrderCallback, OrderCallbacks.OrderDetailCallback {
    /**
     * Intent extra key holding the order id; onCreate closes the screen when the extra is absent
     * or empty.
     */
    public static String EXTRA_ORDER_ID = "orderId";

    @BindView(R.id.blockRefundForm)
    LinearLayout blockRefundForm;
    @BindView(R.id.blockCommentForm)
    LinearLayout blockCommentForm;
    @BindView(R.id.blockUserComment)
    LinearLayout blockUserComment;
    @BindView(R.id.blockStoreComment)
    LinearLayout blockStoreComment;
    @BindView(R.id.btnStore)
    LinearLayout btnStore;
    @BindView(R.id.txtRefundDone)
    TextView txtRefundDone;
    @BindView(R.id.edtComment)
    EditText edtComment;
    @BindView(R.id.txtOrderTime)
    TextView txtOrderTime;
    @BindView(R.id.txtFormShortId)
    TextView txtFormShortId;
    @BindView(R.id.txtStoreName)
    TextView txtStoreName;
    @BindView(R.id.txtPaymentAmount)
    TextView txtPaymentAmount;
    @BindView(R.id.txtDiscountAmount)
    TextView txtDiscountAmount;
    @BindView(R.id.txtTotalAmount)
    TextView txtTotalAmount;
    @BindView(R.id.txtUserComment)
    TextView txtUserComment;
    @BindView(R.id.txtStoreComment)
    TextView txtStoreComment;
    @BindView(R.id.txtRefundMsg)
    TextView txtRefundMsg;
    @BindView(R.id.btnSubmitRating)
    TextView btnSubmitRating;
    @BindView(R.id.btnConfirmRefund)
    TextView btnConfirmRefund;
    @BindView(R.id.btnLike)
    ReTextView btnLike;
    @BindView(R.id.btnNormal)
    ReTextView btnNormal;
    @BindView(R.id.btnBad)
    ReTextView btnBad;
    @BindView(R.id.loading)
    SpinKitView loading;

    /**
     * Created lazily by getOrderApi and reused for every request from this screen.
     */
    private OrderApi orderApi = null;
    private String orderId = null;
    private String storeId = null;
    /**
     * Starts true so the rating buttons stay disabled until a loaded order reports that it has not
     * been rated yet.
     */
    private boolean rated = true;
    /**
     * -1 means no rating picked yet; onRatingChanged sets 4, 3 or 2, and submitRating refuses to
     * send while it is still -1.
     */
    private int selectedRating = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_order);
        ButterKnife.bind(this);
        // Missing extras or an empty id end the activity before any request is made; if reading
        // the extras throws, the error is only logged, and loadOrder below then closes the screen
        // because orderId is still null.
        try {
            Bundle extras = getIntent().getExtras();
            if (extras == null || TextUtils.isEmpty(extras.getString(EXTRA_ORDER_ID))) {
                finish();
                return;
            }
            this.orderId = extras.getString(EXTRA_ORDER_ID);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        loadOrder();
    }

    /**
     * Screen-wide lock while a request is in flight: false shows the spinner and disables every
     * input, true hides it and re-enables them. The rating buttons come back only when the order
     * is unrated, so rated must already be set before this is called with true.
     */
    private void setFormEnabled(boolean enable) {
        isLoading = !enable;
        loading.setVisibility(enable ? View.GONE : View.VISIBLE);
        btnConfirmRefund.setEnabled(enable);
        btnStore.setEnabled(enable);
        btnLike.setEnabled(!rated && enable);
        btnNormal.setEnabled(!rated && enable);
        btnBad.setEnabled(!rated && enable);
        edtComment.setEnabled(enable);
        btnSubmitRating.setEnabled(enable);
    }

    /**
     * Builds the API object on first use, registering the three actions this screen issues and
     * passing this activity, which implements the matching callback interfaces; later calls return
     * the same instance.
     */
    public OrderApi getOrderApi() {
        if (this.orderApi == null) {
            this.orderApi = new OrderApi(this, OrderApi.Action.GET_ORDER_DETAIL, OrderApi.Action.ADD_ORDER_RATING, OrderApi.Action.ORDER_REFUND);
        }
        return this.orderApi;
    }

    private void loadOrder() {
        // Also guards the reloads started from the onResponse methods, not just the one from
        // onCreate.
        if (TextUtils.isEmpty(this.orderId)) {
            finish();
            return;
        }
        // Inputs are locked until the detail, rating or refund reply turns them back
        // on.
        setFormEnabled(false);
        getOrderApi().getOrderDetail(this.orderId);
    }

    /**
     * Picks one of three refund displays. With no refund object, both the request form and the
     * done text are hidden. Status 1 shows the form with the server message, or a fixed fallback
     * text when that message is empty. Any other status shows the refund date, formatted
     * yyyy/MM/dd, in the done text. An exception is only logged and leaves the views as they were.
     */
    private void showRefundStatus(OrderModel order) {
        try {
            if (order.getRefund() == null) {
                this.blockRefundForm.setVisibility(View.GONE);
                this.txtRefundDone.setVisibility(View.GONE);
            } else if (order.getRefund().getStatus() == 1) {
                this.txtRefundMsg.setText(TextUtils.isEmpty(order.getRefund().getMessage()) ? "【注意】此訊息由店家發起，確認取消後此交易將被取消" : order.getRefund().getMessage());
                this.txtRefundDone.setVisibility(View.GONE);
                this.blockRefundForm.setVisibility(View.VISIBLE);
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN);
                this.txtRefundDone.setText(String.format("%s 已退貨", sdf.format(order.getRefund().getDateReFund())));
                this.blockRefundForm.setVisibility(View.GONE);
                this.txtRefundDone.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Fills the header fields and remembers the store id that the store button opens later. Only
     * the first discount in the list is shown, and a null or empty list shows 0.0. The total is
     * passed larger numeric arguments to spanPriceDual than the payment and discount amounts are.
     */
    private void showOrderInfo(OrderModel order) {
        try {
            this.storeId = order.getReStoreId();
            this.txtFormShortId.setText(order.getFormShortId());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.TAIWAN);
            this.txtOrderTime.setText(sdf.format(order.getDateCreated()));
            this.txtStoreName.setText(order.getStoreName());
            this.txtPaymentAmount.setText(
                    TextFormatter.spanPriceDual(this, order.getPaymentAmount(), 12, 14)
            );
            if (order.getDiscounts() != null && order.getDiscounts().size() > 0) {
                this.txtDiscountAmount.setText(
                        TextFormatter.spanPriceDual(this, order.getDiscounts().get(0).getAmount(), 12, 14)
                );
            } else {
                this.txtDiscountAmount.setText(
                        TextFormatter.spanPriceDual(this, 0.0, 12, 14)
                );
            }
            this.txtTotalAmount.setText(
                    TextFormatter.spanPriceDual(this, order.getAmount(), 13, 15)
            );
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Records whether the order is rated. If it is, this hides the comment form, disables the
     * rating buttons and colors the one that matches the stored value, using the same colors as
     * onRatingChanged: 4 to 6 color like, 3 normal, 1 and 2 bad, and any other value, such as 0,
     * colors none. For example, a stored 5 colors btnLike. Each comment block is shown only when
     * its text is non-empty.
     */
    private void showRatingState(boolean rated, OrderRatingModel rating) {
        this.rated = rated;
        if (rated) {
            this.blockCommentForm.setVisibility(View.GONE);
            this.btnLike.setEnabled(false);
            this.btnNormal.setEnabled(false);
            this.btnBad.setEnabled(false);

            if (rating != null) {
                switch (rating.getRatingValue()) {
                    case 6:
                    case 5:
                    case 4:
                        btnLike.setTextColor(Color.parseColor("#7ED321"));
                        break;
                    case 3:
                        this.btnNormal.setTextColor(Color.parseColor("#F6A623"));
                        break;
                    case 2:
                    case 1:
                        this.btnBad.setTextColor(Color.parseColor("#E10000"));
                        break;
                }

                // First comment is the user's, second one the store's reply
                if (rating.getComments() != null && rating.getComments().size() > 0) {
                    OrderRatingCommentModel userComment = rating.getComments().get(0);
                    if (!TextUtils.isEmpty(userComment.getComment())) {
                        this.blockUserComment.setVisibility(View.VISIBLE);
                        this.txtUserComment.setText(userComment.getComment());
                    }
                    if (rating.getComments().size() > 1) {
                        OrderRatingCommentModel storeComment = rating.getComments().get(1);
                        if (!TextUtils.isEmpty(storeComment.getComment())) {
                            this.blockStoreComment.setVisibility(View.VISIBLE);
                            this.txtStoreComment.setText(storeComment.getComment());
                        }
                    }
                }
            }
        } else {
            // An unrated order only reveals the form here; the buttons themselves are enabled
            // afterwards by setFormEnabled(true) in onResult.
            this.blockCommentForm.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the picked rating with the trimmed comment text, which may be empty. With no pick, it
     * shows an error snack, sends nothing and leaves the form unlocked.
     */
    public void submitRating() {
        if (selectedRating == -1) {
            SnackMessages.showError(this, getMessageContainer(), "請選擇一個圖示來為店家本次的服務評價");
            return;
        }
        setFormEnabled(false);
        getOrderApi().addOrderRating(this.orderId, this.selectedRating, edtComment.getText().toString().trim());
    }

    /**
     * The dialog cannot be cancelled, so one of its two buttons must be chosen, and only the
     * positive button locks the form and sends the refund request. The dialog closes after either
     * choice.
     */
    public void confirmRefund() {
        try {
            new MaterialDialog.Builder(this).title("退貨確認")
                    .content("退貨後會一併收回您於本次消費所獲得之紅包回饋，請問是否繼續退貨？")
                    .cancelable(false).positiveText("確認退貨").negativeText("取消").onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                    setFormEnabled(false);
                    getOrderApi().refundOrder(orderId);
                    materialDialog.dismiss();
                }
            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                    materialDialog.dismiss();
                }
            }).show();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Handles the order detail reply. A failure or a null order shows a toast, using the default
     * error string when the message is empty, and closes the screen. An order with a status below
     * 4, for example status 3, also closes it.
     */
    @Override
    public void onResult(boolean success, OrderModel order, String errorMsg) {
        if (!success || order == null) {
            Toast.makeText(this, TextUtils.isEmpty(errorMsg) ? getString(R.string.error_default) : errorMsg, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        if (order.getStatus() < 4) {
            Toast.makeText(this, "訂單尚未完成", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The rating state is applied first so that rated is current when setFormEnabled(true)
        // decides about the rating buttons.
        showRatingState(order.isRating(), order.getOrderRatings());
        showOrderInfo(order);
        showRefundStatus(order);
        setFormEnabled(true);
    }

    /**
     * Handles a reply that may carry an updated order. Failure shows the error and unlocks the
     * form. On success, a null order starts a full reload, which keeps the form locked until
     * onResult; otherwise only the refund section is redrawn and the form is unlocked.
     */
    @Override
    public void onResponse(boolean success, OrderModel order, String errorMsg) {
        if (!success) {
            SnackMessages.showError(this, getMessageContainer(), TextUtils.isEmpty(errorMsg) ? getString(R.string.error_default) : errorMsg);
            setFormEnabled(true);
            return;
        }
        if (order == null) {
            loadOrder();
        } else {
            showRefundStatus(order);
            setFormEnabled(true);
        }
    }

    /**
     * Handles the rating reply. Failure unlocks the form for another try. Success shows a
     * confirmation and reloads the order, so the screen switches to the rated view.
     */
    @Override
    public void onResponse(boolean success, String errorMsg) {
        if (!success) {
            SnackMessages.showError(this, getMessageContainer(), TextUtils.isEmpty(errorMsg) ? getString(R.string.error_default) : errorMsg);
            setFormEnabled(true);
            return;
        }
        SnackMessages.showSuccess(this, getMessageContainer(), "已成功新增評價");
        loadOrder();
    }

    // Go back to the order lists if opened from them, otherwise open the home screen
    @Override
    public void onBackPressed() {
        // A missing caller name is treated the same as being opened from any screen other than the
        // two order lists.
        if (TextUtils.isEmpty(getCallerName()) || (!"OrdersActivity".equals(getCallerName()) && !"StoreOrdersActivity".equals(getCallerName()))) {
            AppNavigator.HomeNavigator.openHome(this);
            finish();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Clicks from the three action buttons and the back button reach this method through the
     * listeners that OrderActivity_ViewBinding attaches.
     */
    @OnClick({R.id.btnBack, R.id.btnStore, R.id.btnConfirmRefund, R.id.btnSubmitRating})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnStore:
                // storeId is set only by showOrderInfo, so this click does nothing until the order
                // has loaded.
                if (!TextUtils.isEmpty(storeId)) {
                    AppNavigator.StoreNavigator.openStore(this, storeId);
                }
                break;
            case R.id.btnConfirmRefund:
                confirmRefund();
                break;
            case R.id.btnSubmitRating:
                submitRating();
                break;
        }
    }

    /**
     * Each choice colors the picked button, grays the other two and stores its value; that value
     * is sent only when submitRating runs. These buttons are disabled once an order is rated.
     */
    @OnClick({R.id.btnLike, R.id.btnNormal, R.id.btnBad})
    public void onRatingChanged(View view) {
        int gray = Color.parseColor("#777777");
        switch (view.getId()) {
            case R.id.btnLike:
                this.btnLike.setTextColor(Color.parseColor("#7ED321"));
                this.btnBad.setTextColor(gray);
                this.btnNormal.setTextColor(gray);
                this.selectedRating = 4;
                break;
            case R.id.btnNormal:
                this.btnNormal.setTextColor(Color.parseColor("#F6A623"));
                this.btnBad.setTextColor(gray);
                this.btnLike.setTextColor(gray);
                this.selectedRating = 3;
                break;
            case R.id.btnBad:
                this.btnBad.setTextColor(Color.parseColor("#E10000"));
                this.btnNormal.setTextColor(gray);
                this.btnLike.setTextColor(gray);
                this.selectedRating = 2;
                break;
        }
    }
}
