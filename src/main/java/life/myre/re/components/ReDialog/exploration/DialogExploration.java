/*
 * Shows a question-and-options panel inside a DialogPlus dialog. When the view is built, it plays
 * a three-step animation on the vector circles and reads a JSON list of exploration questions from
 * the Realm settings store. It then fills a wheel picker with the question names and shows the
 * first question's text and sub-tags in a four-column grid. Choosing a wheel entry sets
 * currentIndex, redraws the question and hides the picker again, while the change-question button
 * brings the picker back. Tag taps in the grid are reported to the hosting context when it
 * implements TagSelectionListener.
 */
package life.myre.re.components.ReDialog.exploration;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.sdsmdg.harjot.vectormaster.VectorMasterView;
import com.sdsmdg.harjot.vectormaster.b.c;

import io.realm.Realm;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import life.myre.re.R;
import life.myre.re.app.App;
import life.myre.re.common.decoration.SpacingItemDecoration;
import life.myre.re.common.storage.SettingKey;
import life.myre.re.common.storage.SettingsStore;
import life.myre.re.data.models.tag.TagExplorationModel;

import me.grantland.widget.AutofitTextView;

import timber.log.Timber;

public class DialogExploration extends ViewHolder implements WheelPicker.OnItemSelectedListener, OnClickListener {

    @BindView(R.id.txtMainQuestion)
    AutofitTextView txtMainQuestion;
    @BindView(R.id.txtSubQuestion)
    TextView txtSubQuestion;
    @BindView(R.id.listOptions)
    RecyclerView listOptions;
    @BindView(R.id.vector_round)
    VectorMasterView vectorCircle;
    @BindView(R.id.vector_round_top)
    VectorMasterView vectorCircleTop;
    @BindView(R.id.vector_round_left)
    VectorMasterView vectorCircleLeft;
    @BindView(R.id.ddlQuestions)
    WheelPicker ddlQuestions;
    @BindView(R.id.blockQuestionPicker)
    FrameLayout blockQuestionPicker;

    /**
     * Taken from the inflated view in getView; setup needs it, so none of the setup can run before
     * getView.
     */
    private Context context;

    /**
     * Stays null when no tags load, because setup returns before creating it; showCurrentQuestion
     * is only reached after it exists.
     */
    private DialogExplorationOptionsAdapter optionsAdapter = null;
    private List<TagExplorationModel> tags;
    /**
     * Set only when the dialog's context implements TagSelectionListener; otherwise tag taps still
     * open the map but no listener is told.
     */
    private TagSelectionListener listener = null;

    /**
     * Index into tags of the question on screen; it matches the wheel position because
     * onItemSelected copies the position straight over.
     */
    private int currentIndex = 0;

    public DialogExploration() {
        super(R.layout.dialog_exploration);
    }

    /**
     * DialogPlus calls this to build the content; binding has to come before setup, since setup
     * touches the bound views.
     */
    @Override
    public View getView(LayoutInflater inflater, ViewGroup container) {
        View view = super.getView(inflater, container);
        ButterKnife.bind(this, view);

        context = view.getContext();
        setup();

        return view;
    }

    private void setup() {
        if (context instanceof TagSelectionListener) {
            listener = (TagSelectionListener) context;
        }

        // Started before the tags load, so the circle animation plays even when the question list
        // is empty.
        startRevealAnimation();
        tags = loadTags();
        // With no questions, the picker and grid are left unconfigured and the question texts keep
        // whatever the layout gives them.
        if (tags.size() <= 0) {
            return;
        }

        // Set default selected index
        currentIndex = 0;

        // Setup picker
        setupPicker();

        // Setup options list
        int itemSpacing = context.getResources().getDimensionPixelSize(R.dimen.grid_spacing_exploration);
        // Created with no list; showCurrentQuestion below hands it the first question's sub-tags
        // straight away.
        optionsAdapter = new DialogExplorationOptionsAdapter(null, listener);

        // Four columns; the decoration is given the same count so its spacing lines up with the
        // grid.
        listOptions.setLayoutManager(new GridLayoutManager(context, 4));
        listOptions.addItemDecoration(new SpacingItemDecoration(4, itemSpacing, true, 0));
        listOptions.setAdapter(optionsAdapter);

        showCurrentQuestion();
    }

    private void setupPicker() {
        // Wheel entries are the question names in list order, so a wheel position is also an index
        // into tags.
        List<String> items = new ArrayList<>();
        for (TagExplorationModel tag : tags) {
            items.add(tag.getName());
        }

        ddlQuestions.setData(items);
        ddlQuestions.setSelectedItemPosition(currentIndex);
        ddlQuestions.setOnItemSelectedListener(this);
    }

    private void showCurrentQuestion() {
        try {
            // Guards an index past the end, e.g. index 3 with 3 questions; anything thrown while
            // filling the views is logged, not rethrown.
            if (currentIndex > tags.size() - 1) {
                return;
            }

            TagExplorationModel tag = tags.get(currentIndex);
            txtMainQuestion.setText(tag.getName());
            txtSubQuestion.setText(tag.getSubName());
            optionsAdapter.setTags(tag.getTags());
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public void onClick(com.orhanobut.dialogplus.DialogPlus dialog, View v) {
        if (v.getId() == R.id.btnChangeQuestion) {
            setPickerEnabled(true);
        }
    }

    /**
     * Enabling goes with showing the picker block, and disabling goes with removing it from layout
     * (GONE).
     */
    private void setPickerEnabled(boolean enabled) {
        ddlQuestions.setEnabled(enabled);
        blockQuestionPicker.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        currentIndex = position;
        showCurrentQuestion();

        // Hides the picker 300 ms after the choice rather than at once; the Handler uses the
        // calling thread's looper, which is the UI thread for picker callbacks.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setPickerEnabled(false);
            }
        }, 300);
    }

    /**
     * Three ValueAnimators run back to back: the top circle from 0 to 1 over 400 ms, then the full
     * circle from 0 to 0.75 over 600 ms, then the left circle from 0 to 1 over 500 ms, about 1.5 s
     * in all. Each one is started from the previous one's onAnimationEnd, so they are built in
     * reverse order to be referenced.
     */
    private void startRevealAnimation() {
        try {
            // Each view's path named outline is fetched and set up before any animator runs; a
            // failure anywhere in this block is logged and no animator starts.
            final c topPath = vectorCircleTop.a("outline");
            topPath.b(Color.parseColor("#FFFFFF"));
            topPath.a(0);
            topPath.g(2.8f);
            topPath.c(0.0f);

            final c leftPath = vectorCircleLeft.a("outline");
            leftPath.b(Color.parseColor("#FFFFFF"));
            leftPath.a(0);
            leftPath.g(2.8f);
            leftPath.c(0.0f);

            final c circlePath = vectorCircle.a("outline");
            circlePath.b(Color.parseColor("#FFFFFF"));
            circlePath.a(0);
            circlePath.g(0.2f);
            circlePath.c(0.0f);

            // Declared first because secondAnimator's end listener starts it.
            final ValueAnimator thirdAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            thirdAnimator.setDuration(500);
            thirdAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    leftPath.c(((Float) animation.getAnimatedValue()).floatValue());
                    vectorCircleLeft.e();
                }
            });

            final ValueAnimator secondAnimator = ValueAnimator.ofFloat(0.0f, 0.75f);
            secondAnimator.setDuration(600);
            secondAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    circlePath.c(((Float) animation.getAnimatedValue()).floatValue());
                    vectorCircle.e();
                }
            });
            secondAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    thirdAnimator.start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            // The only animator started directly; the other two follow through end listeners.
            ValueAnimator firstAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            firstAnimator.setDuration(400);
            firstAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    topPath.c(((Float) animation.getAnimatedValue()).floatValue());
                    vectorCircleTop.e();
                }
            });
            firstAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    secondAnimator.start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            firstAnimator.start();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Reads the EXPLORATION_TAGS setting and parses it as a JSON array with the app's Gson. A
     * value not wrapped in [ and ], e.g. an empty value or {}, gives an empty list without
     * parsing, and a parse error is logged and also gives an empty list.
     */
    private List<TagExplorationModel> loadTags() {
        Realm realm = Realm.getDefaultInstance();
        String stringData = SettingsStore.getEntity(realm, SettingKey.EXPLORATION_TAGS).getValue();

        if (TextUtils.isEmpty(stringData) || !stringData.startsWith("[") || !stringData.endsWith("]")) {
            return new ArrayList<>();
        }

        try {
            // TypeToken keeps the element type, so Gson builds TagExplorationModel objects rather
            // than untyped maps.
            Type typeOfT = new TypeToken<ArrayList<TagExplorationModel>>() {
            }.getType();
            return App.getGson().fromJson(stringData, typeOfT);
        } catch (Exception ex) {
            Timber.e(ex);
        }

        return new ArrayList<>();
    }

}
