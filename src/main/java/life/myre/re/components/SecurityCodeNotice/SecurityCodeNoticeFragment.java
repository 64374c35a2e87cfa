/*
 * Shows an expandable notice with a block the user drags sideways to choose an action. Dragging
 * right past 60% of the block's width calls openSettings, dragging left the same distance calls
 * ignoreNotice, and two buttons do the same directly. A touch on the block starts a platform drag.
 * The zone's drag listener moves the block by changing its left margin, switches the visible hint,
 * and on drag end snaps it back and runs the chosen action. The public expandBlock and
 * collapseBlock wrap expanding and collapsing with slide-in and fade-out animations. Views are
 * bound in onCreateView, so every method here needs that to have run first.
 */
package life.myre.re.components.SecurityCodeNotice;

import android.animation.Animator;
import android.content.ClipData;
import android.content.Context;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ui.animation.AnimationParams;
import com.ui.animation.Animations;
import com.ui.animation.effects.presets.FadeOut;
import com.ui.animation.effects.presets.FadeOutPulse;
import com.ui.animation.effects.presets.SlideFromLeft;

import life.myre.re.R;
import life.myre.re.app.AppNavigator;
import life.myre.re.ui.base.AppFragment;
import life.myre.re.views.drag.BlockDragShadow;

import net.cachapa.expandablelayout.ExpandableLayout;

public class SecurityCodeNoticeFragment extends AppFragment {

    /*********************
     * Properties
     ********************/

    //UI
    @BindView(R.id.blockExpand)
    ExpandableLayout blockExpand;

    @BindView(R.id.blockDragZone)
    FrameLayout blockDragZone;

    @BindView(R.id.blockDragItem)
    FrameLayout blockDragItem;

    @BindView(R.id.blockIgnoreInfo)
    LinearLayout blockIgnoreInfo;

    @BindView(R.id.blockSettingInfo)
    LinearLayout blockSettingInfo;


    /*********************
     * Override
     ********************/
    public SecurityCodeNoticeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frag_security_code_notice, container, false);
        ButterKnife.bind(this, view);

        setupListeners();

        return view;
    }



    /**
     * Does nothing if already expanded. Otherwise it hides the block at once with a zero-duration
     * fade, expands, then slides the block in over 500 ms after a 1000 ms delay.
     */
    public void expandBlock(){

        if(blockExpand.isExpanded()){
            return;
        }

        animate(new FadeOut(), 0, 0L, 0L, blockDragItem);
        blockExpand.expand();

        animateIn();
    }

    /**
     * Does nothing if already collapsed. It starts the fade-out pulse at once, while the collapse
     * and the hiding of both hints run in a posted runnable on a later pass of the UI thread's
     * message loop, not inside this call.
     */
    public void collapseBlock(){

        if(!blockExpand.isExpanded()){
            return;
        }

        animateOut();

        blockExpand.postDelayed(new Runnable() {
            @Override
            public void run() {
                blockExpand.collapse();

                blockIgnoreInfo.setVisibility(View.GONE);
                blockSettingInfo.setVisibility(View.GONE);
            }
        },0);

    }


    protected void animateIn(){

        animate(new SlideFromLeft(), 1, 500L, 1000L, blockDragItem);

    }

    protected void animateOut(){

        animate(new FadeOutPulse(), 1, 0L, 0L, blockDragItem);
    }

    /**
     * Runs a preset on the view, repeated repeatCount times, for duration ms after delay ms.
     */
    private void animate(Animations.AnimationFactory preset, final int repeatCount, long duration, long delay, View target) {
        // Repeat count is the only parameter overridden on the anonymous AnimationParams. Duration
        // and delay are set on the returned Animator before it starts.
        Animator animator = preset.animate(new AnimationParams() {
            @Override
            public int getRepeatCount() {
                return repeatCount;
            }
        }, target);
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        animator.start();
    }

    /**
     * Skipped when the fragment has no context, since navigation needs one.
     */
    protected void openSettings(){
        if(getContext()!=null){
            AppNavigator.MiscNavigator.openSecurityCodeRecode(getContext());
        }
    }

    protected void ignoreNotice(){
        if(getContext()!=null){
            AppNavigator.MiscNavigator.openSecurityCodeIgnore(getContext());
        }
    }

    /**
     * True shows only the settings hint and false only the ignore hint, so exactly one of the two
     * is visible after each call.
     */
    protected void updateInfoVisibility(boolean isHintForSetting){

        if(isHintForSetting){
            blockIgnoreInfo.setVisibility(View.GONE);
            blockSettingInfo.setVisibility(View.VISIBLE);
        }else{
            blockSettingInfo.setVisibility(View.GONE);
            blockIgnoreInfo.setVisibility(View.VISIBLE);
        }

    }


    /**********************************************************
     * Private
     **********************************************************/

    private void setupListeners() {

        // Any touch event, not only a press, starts a drag of the block with empty clip data. The
        // block itself is passed as local state, and BlockDragShadow draws the shadow.
        blockDragItem.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                ClipData data = ClipData.newPlainText("", "");

                // startDragAndDrop takes over from startDrag from API 24 (N) on; both get the same
                // arguments.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {

                    BlockDragShadow shadowBuilder = new BlockDragShadow();
                    view.startDragAndDrop(data, shadowBuilder, view, 0);

                } else {

                    BlockDragShadow shadowBuilder = new BlockDragShadow();
                    view.startDrag(data, shadowBuilder, view, 0);
                }
                return true;
            }
        });


        blockDragZone.setOnDragListener(new View.OnDragListener() {

            // These values live in the listener and are shared across all events of one drag. Only
            // the two flags are reset, and only after drag end.
            float startX = 0.0f;
            float touchOffset = 0.0f;

            int threshold = 0;
            int itemWidth = 0;

            boolean shouldOpenSettings = false;
            boolean shouldIgnore = false;

            @Override
            public boolean onDrag(View view, DragEvent event) {

                int action = event.getAction();
                switch(action) {
                    case DragEvent.ACTION_DRAG_STARTED:

                        // touchOffset is how far into the block the drag began, so the block keeps
                        // that offset under the finger. For example, a block at x=40 touched at
                        // x=100 gives an offset of 60.
                        startX = blockDragItem.getX();
                        touchOffset = event.getX() - startX;
                        itemWidth = blockDragItem.getWidth();

                        // Worked example: a 300 px wide block gives a threshold of 180 px of
                        // margin in either direction.
                        threshold = (int) (itemWidth * 0.6);

                        break;

                    case DragEvent.ACTION_DRAG_ENTERED:
                        break;

                    case DragEvent.ACTION_DRAG_EXITED:
                        break;

                    case DragEvent.ACTION_DROP:
                        break;

                    case DragEvent.ACTION_DRAG_ENDED:

                        //Snap back
                        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) blockDragItem.getLayoutParams();
                        // Snap back to the starting x by resetting the margin. The params are only
                        // applied in the posted runnable below.
                        params.leftMargin = (int)startX;

                        long delay = 0;

                        // When an action was chosen, the notice collapses first, and the snap-back
                        // and navigation wait 500 ms after it.
                        if(shouldIgnore || shouldOpenSettings) {
                            collapseBlock();
                            delay = 500;
                        }

                        blockDragItem.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                blockDragItem.setLayoutParams(params);

                                if(shouldIgnore) {
                                    ignoreNotice();
                                }

                                if(shouldOpenSettings) {
                                    openSettings();
                                }

                                // Flags are cleared only after the action has run, so the next
                                // drag starts with no choice made.
                                shouldIgnore = false;
                                shouldOpenSettings = false;

                            }
                        }, delay);

                        break;

                    case DragEvent.ACTION_DRAG_LOCATION:


                        ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) blockDragItem.getLayoutParams();

                        // Width is pinned to the value read at drag start while the margin
                        // changes.
                        params2.width = itemWidth;
                        // The block follows the finger. For example, a drag point of x=250 with an
                        // offset of 60 gives a left margin of 190.
                        params2.leftMargin = (int)(event.getX() - touchOffset);

                        // A positive margin (moved right) shows the settings hint; zero or
                        // negative shows the ignore hint.
                        updateInfoVisibility(params2.leftMargin>0);

                        // With a 300 px block (threshold 180), a margin of 190 selects settings
                        // and -190 selects ignore. Anything from -179 to 179 clears both flags.
                        if((Math.abs(params2.leftMargin) >= threshold)) {

                            if(params2.leftMargin > 0) {
                                shouldOpenSettings = true;
                                shouldIgnore = false;

                            } else {
                                shouldOpenSettings = false;
                                shouldIgnore = true;

                            }

                        } else {
                            shouldOpenSettings = false;
                            shouldIgnore = false;

                        }

                        final ViewGroup.MarginLayoutParams params3 = params2;
                        // The new params are applied on a later UI pass through post, not inside
                        // the drag callback.
                        blockDragItem.post(new Runnable() {
                            @Override
                            public void run() {
                                blockDragItem.setLayoutParams(params3);
                            }
                        });

                        break;

                    default:
                        break;
                }

                // Returning true for every event, including ACTION_DRAG_STARTED, keeps this zone
                // receiving the rest of the drag's events.
                return true;
            }
        });

    }



    /**
     * Both buttons collapse the notice and then navigate at once, without the 500 ms wait used
     * after a drag.
     */
    @OnClick({R.id.btnGoSetting, R.id.btnIgnore})
    public void OnClick(View v) {

        switch(v.getId()) {
            case R.id.btnIgnore:
                collapseBlock();
                ignoreNotice();
                break;

            case R.id.btnGoSetting:
                collapseBlock();
                openSettings();
                break;

        }
    }

}
