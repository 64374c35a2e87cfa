/*
 * Connects RcoinHistoryActivity to its layout. The constructor looks up each annotated view by id
 * under the given root, writes it into the activity's fields, and then hooks the back button to
 * the activity's onClick. unbind reverses this by nulling those fields and detaching the back
 * button's listener, with this object holding the target and the button between the two calls.
 */
package life.myre.re.modules.rcoinHistory;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

import life.myre.re.R;

public class RcoinHistoryActivity_ViewBinding implements Unbinder
{
    private RcoinHistoryActivity target;
    /**
     * Kept only so unbind can remove the listener set on the back button.
     */
    private View backButtonView;

    public RcoinHistoryActivity_ViewBinding( RcoinHistoryActivity target, View view )
    {
        this.target = target;
        target.loading = Utils.findRequiredViewAsType( view, R.id.loading, "field 'loading'", SpinKitView.class );
        target.txtOrderDate = Utils.findRequiredViewAsType( view, R.id.txtOrderDate, "field 'txtOrderDate'", TextView.class );
        target.txtFormShortId = Utils.findRequiredViewAsType( view, R.id.txtFormShortId, "field 'txtFormShortId'", TextView.class );
        target.txtOrderTime = Utils.findRequiredViewAsType( view, R.id.txtOrderTime, "field 'txtOrderTime'", TextView.class );
        target.txtHistoryType = Utils.findRequiredViewAsType( view, R.id.txtHistoryType, "field 'txtHistoryType'", TextView.class );
        target.txtRcoinBefore = Utils.findRequiredViewAsType( view, R.id.txtRcoinBefore, "field 'txtRcoinBefore'", TextView.class );
        target.txtLabel = Utils.findRequiredViewAsType( view, R.id.txtLabel, "field 'txtLabel'", TextView.class );
        target.txtRcoin = Utils.findRequiredViewAsType( view, R.id.txtRcoin, "field 'txtRcoin'", TextView.class );
        target.txtRcoinPlus = Utils.findRequiredViewAsType( view, R.id.txtRcoinPlus, "field 'txtRcoinPlus'", TextView.class );
        target.txtRcoinAfter = Utils.findRequiredViewAsType( view, R.id.txtRcoinAfter, "field 'txtRcoinAfter'", TextView.class );
        target.txtReason = Utils.findRequiredViewAsType( view, R.id.txtReason, "field 'txtReason'", TextView.class );
        // The parameter is reused to hold the back button, so every lookup against the root has to
        // come before this reassignment.
        view = Utils.findRequiredView( view, R.id.btnBack, "method 'onClick'" );
        backButtonView = view;
        // The debouncing listener forwards the click to target.onClick, which calls onBackPressed.
        view.setOnClickListener( new DebouncingOnClickListener()
        {
            @Override
            public void doClick( View clickedView )
            {
                target.onClick( clickedView );
            }
        } );
    }

    @Override
    public void unbind()
    {
        // Nulling the fields drops the activity's references to views from this layout.
        this.target.loading            = null;
        this.target.txtOrderDate       = null;
        this.target.txtFormShortId     = null;
        this.target.txtOrderTime       = null;
        this.target.txtHistoryType     = null;
        this.target.txtRcoinBefore     = null;
        this.target.txtLabel           = null;
        this.target.txtRcoin           = null;
        this.target.txtRcoinPlus       = null;
        this.target.txtRcoinAfter      = null;
        this.target.txtReason          = null;

        // The null check makes a second unbind call skip the view, which was already released.
        if ( this.backButtonView!=null ) {
            this.backButtonView.setOnClickListener(null);
            this.backButtonView = null;
        }
    }
}
