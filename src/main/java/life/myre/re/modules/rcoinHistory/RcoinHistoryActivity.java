/*
 * Shows one Rcoin history record. onCreate binds the views, reads the history_id extra and asks
 * RcoinApi for that record. onResponse then fills in the date, time, short id, type badge, balance
 * before, unsigned amount with its sign, balance after and reason. The RcoinHistoryType resolved
 * from the record's type code sets the shared color, the badge fill, the label and the sign. A
 * missing id, a failed request or an error while reading the id closes the screen, and the loading
 * spinner stays up from the request until a successful fill.
 */
package life.myre.re.modules.rcoinHistory;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import life.myre.re.R;
import life.myre.re.base.activity.BaseActivity2;
import life.myre.re.app.TextFormatter;
import life.myre.re.common.logging.ErrorLogger;
import life.myre.re.data.api.account.RcoinApi;
import life.myre.re.data.api.ApiCallbacks.RcoinCallbacks.RcoinHistoryDetailCallback;
import life.myre.re.data.models.rcoin.history.RcoinHistoryModel;
import life.myre.re.modules.rcoinHistories.RcoinHistoryType;

public class RcoinHistoryActivity extends BaseActivity2 implements RcoinHistoryDetailCallback
{
    @BindView( R.id.txtOrderDate )
    TextView txtOrderDate;
    @BindView( R.id.txtFormShortId )
    TextView txtFormShortId;
    @BindView( R.id.txtOrderTime )
    TextView txtOrderTime;
    @BindView( R.id.txtHistoryType )
    TextView txtHistoryType;
    @BindView( R.id.txtRcoinBefore )
    TextView txtRcoinBefore;
    @BindView( R.id.txtLabel )
    TextView txtLabel;
    @BindView( R.id.txtRcoin )
    TextView txtRcoin;
    @BindView( R.id.txtRcoinPlus )
    TextView txtRcoinPlus;
    @BindView( R.id.txtRcoinAfter )
    TextView txtRcoinAfter;
    @BindView( R.id.txtReason )
    TextView txtReason;

    @BindView( R.id.loading )
    SpinKitView loading;

    /**
     * Created lazily by getPresenter and then reused, so every request goes through one RcoinApi
     * bound to GET_RCOIN_HISTORY.
     */
    private RcoinApi historyPresenter = null;

    /**
     * Set from the intent before requestHistory runs, because requestHistory sends whatever this
     * holds.
     */
    private String historyId = "";

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.lay_rcoin_history );
        // Binding must come before loadHistoryId because requestHistory touches the loading view.
        ButterKnife.bind( this );

        loadHistoryId();
    }

    private void loadHistoryId()
    {
        try
        {
            Bundle bundle = getIntent().getExtras();
            // A missing extras bundle and a null or empty history_id both end the activity before
            // any request is made.
            if ( bundle==null || TextUtils.isEmpty( bundle.getString( "history_id" ) ) ) {
                this.finish();
                return;
            }

            historyId = bundle.getString( "history_id" );
            requestHistory();

        } catch ( Exception e ) {
            ErrorLogger.log( e );
            this.finish();
        }
    }

    private RcoinApi getPresenter()
    {
        if ( this.historyPresenter == null ) {
            this.historyPresenter = new RcoinApi(
                    this, RcoinApi.Action.GET_RCOIN_HISTORY );
        }
        return this.historyPresenter;
    }

    private void requestHistory()
    {
        // The spinner is hidden again only at the end of a successful onResponse.
        loading.setVisibility( View.VISIBLE );
        getPresenter().getRcoinHistory( historyId );
    }

    @Override
    public void onResponse( boolean result, RcoinHistoryModel history, String errorMessage )
    {
        // A false result or a null model shows the server message, or the default error string
        // when that message is empty, and then closes the screen.
        if ( !result || history ==null ) {
            Toast.makeText( this, TextUtils.isEmpty( errorMessage ) ?
                    getString( R.string.error_default ) : errorMessage, Toast.LENGTH_LONG ).show();
            finish();
            return;
        }

        try
        {
            // The type drives one color shared by the badge, label, amount and sign, plus the
            // badge background.
            RcoinHistoryType type = RcoinHistoryType.fromCode( history.getType() );
            int primaryColor = ContextCompat.getColor( this, type.getColorRes() );

            txtOrderDate.setText( new SimpleDateFormat( "yyyy/MM/dd", Locale.TAIWAN )
                    .format( history.getDateCreated() ) );
            txtFormShortId.setText( history.getFormShortId() );
            txtOrderTime.setText( new SimpleDateFormat( "HH:mm", Locale.TAIWAN )
                    .format( history.getDateCreated() ) );

            // NONE hides the badge, though it still receives text, color and background.
            txtHistoryType.setVisibility( type != RcoinHistoryType.NONE ? View.VISIBLE : View.GONE );
            txtHistoryType.setText( type.getLabel() );
            txtHistoryType.setTextColor( primaryColor );
            txtHistoryType.setBackgroundResource( type.getFillRes() );

            txtLabel.setTextColor( primaryColor );
            txtRcoin.setTextColor( primaryColor );
            txtRcoinPlus.setTextColor( primaryColor );

            txtRcoinBefore.setText( TextFormatter.spanPriceDual(
                    this, history.getRcoinBefore(), 14, 14 ) );
            txtRcoinPlus.setText( String.format( "%s ", type.getSign() ) );
            // The amount is shown without its sign, which comes from the type on txtRcoinPlus: an
            // rcoin of -50 is drawn as 50 after the type's sign text and a space.
            txtRcoin.setText( TextFormatter.spanPriceDual(
                    this, Math.abs( history.getRcoin() ), 14, 14 ) );
            // The after balance passes 15, 15 where the before balance and the amount pass 14, 14.
            txtRcoinAfter.setText( TextFormatter.spanPriceDual(
                    this, history.getRcoinAfter(), 15, 15 ) );

            txtReason.setText( history.getReason() );

            loading.setVisibility( View.GONE );

        } catch ( Exception e ) {
            // An error while filling only logs it, so the spinner stays visible and the screen
            // stays open.
            ErrorLogger.log( e );
        }
    }

    @OnClick( R.id.btnBack )
    public void onClick( View view )
    {
        onBackPressed();
    }

}
