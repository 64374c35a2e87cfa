/*
 * Connects the eight annotated view fields of DialogExploration to views inside its inflated
 * layout and clears them again on unbind. ButterKnife.bind in DialogExploration.getView builds
 * this binding for that instance, so the fields are filled before setup runs.
 */
package life.myre.re.components.ReDialog.exploration;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.sdsmdg.harjot.vectormaster.VectorMasterView;

import life.myre.re.R;

import me.grantland.widget.AutofitTextView;

public class DialogExploration_ViewBinding implements Unbinder {
    private DialogExploration target;

    /**
     * Each lookup is required: a missing id or a view of another class throws, so any layout used
     * with DialogExploration must hold all eight views with these classes.
     */
    public DialogExploration_ViewBinding(DialogExploration target, View source) {
        this.target = target;

        target.txtMainQuestion = Utils.findRequiredViewAsType(source, R.id.txtMainQuestion, "field 'txtMainQuestion'", AutofitTextView.class);
        target.txtSubQuestion = Utils.findRequiredViewAsType(source, R.id.txtSubQuestion, "field 'txtSubQuestion'", TextView.class);
        target.listOptions = Utils.findRequiredViewAsType(source, R.id.listOptions, "field 'listOptions'", RecyclerView.class);
        target.vectorCircle = Utils.findRequiredViewAsType(source, R.id.vector_round, "field 'vectorCircle'", VectorMasterView.class);
        target.vectorCircleTop = Utils.findRequiredViewAsType(source, R.id.vector_round_top, "field 'vectorCircleTop'", VectorMasterView.class);
        target.vectorCircleLeft = Utils.findRequiredViewAsType(source, R.id.vector_round_left, "field 'vectorCircleLeft'", VectorMasterView.class);
        target.ddlQuestions = Utils.findRequiredViewAsType(source, R.id.ddlQuestions, "field 'ddlQuestions'", WheelPicker.class);
        target.blockQuestionPicker = Utils.findRequiredViewAsType(source, R.id.blockQuestionPicker, "field 'blockQuestionPicker'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        DialogExploration target = this.target;
        // The target is cleared first so that a second call throws; then every view field is set
        // to null, after which the dialog's methods would fail on those fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtMainQuestion = null;
        target.txtSubQuestion = null;
        target.listOptions = null;
        target.vectorCircle = null;
        target.vectorCircleTop = null;
        target.vectorCircleLeft = null;
        target.ddlQuestions = null;
        target.blockQuestionPicker = null;
    }
}
