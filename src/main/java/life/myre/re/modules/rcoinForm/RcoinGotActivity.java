/*
 * Shows the result of a finished R-coin transaction. onCreate reads the three extras, using empty
 * or zero defaults when the intent has none, fills in the store name and the bonus text, and wires
 * two buttons to onClick. Each button opens another screen and then finishes this one, so going
 * back does not return here.
 */
package life.myre.re.modules.rcoinForm;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import life.myre.re.R;
import life.myre.re.app.AppNavigator;
import life.myre.re.app.TextFormatter;
import life.myre.re.base.activity.BaseActivity2;

/**
 * The end of a finished transaction: the store, the order and the Re bonus it earned, as the form
 * hands them over in "store_name", "order_id" and "rcoin_bonus".
 */
public class RcoinGotActivity extends BaseActivity2 implements View.OnClickListener {
    /**
     * Kept as a field because onClick passes it to the order screen.
     */
    private String orderId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_rcoin_got);

        String storeName = "";
        double bonus = 0.0D;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            orderId = extras.getString("order_id", "");
            storeName = extras.getString("store_name", "");
            bonus = extras.getDouble("rcoin_bonus", 0.0D);
        }

        ((TextView) findViewById(R.id.txtStoreName)).setText(storeName);
        ((TextView) findViewById(R.id.txtRcoinBonus)).setText(TextFormatter.spanPriceDual(this, bonus, 16, 24));
        // With no order id there is nothing to open, so the order button is hidden.
        findViewById(R.id.btnOrder).setVisibility(TextUtils.isEmpty(orderId) ? View.GONE : View.VISIBLE);
        // Both buttons share this activity as their listener, and onClick tells them apart by id.
        for (int id : new int[] {R.id.btnOrder, R.id.btnGoHome}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnOrder:
                AppNavigator.OrdersNavigator.openOrder(this, orderId);
                finish();
                break;
            case R.id.btnGoHome:
                AppNavigator.HomeNavigator.openHome(this);
                finish();
                break;
        }
    }
}
