/*
 * Builds the answer form at run time from the questions the server sends. onCreate locks the form
 * and calls requestGrantToken. The question list arrives on one onResponse, which fills
 * blockQuestions with a label and a one-line field for each question. submitAnswers pairs each
 * field with the question at the same index and sends the answers, and the other onResponse
 * returns the token to the caller. questions and answerFields must keep the same length and order,
 * which the build loop ensures.
 */
package life.myre.re.modules.securityCodeForget;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.R;
import life.myre.re.base.activity.BaseActivity2;
import life.myre.re.components.messages.SnackMessages;
import life.myre.re.data.api.account.UserSecurityApi;
import life.myre.re.data.models.securitycode.SecurityCodeQuestionsVerifyParam;
import life.myre.re.data.models.securitycode.question.AnswerModel;
import life.myre.re.data.models.securitycode.question.QuestionModel;

/**
 * For a member who forgot the security code: answers the security questions and, when the server
 * accepts them, returns RESULT_OK with the "security_token" it gave.
 */
public class SecurityCodeForgetActivity extends BaseActivity2 implements SecurityCodeForgetView {

    @BindView(R.id.blockQuestions)
    LinearLayout blockQuestions;
    @BindView(R.id.btnSubmit)
    TextView btnSubmit;
    @BindView(R.id.loading)
    SpinKitView loading;

    /**
     * Starts empty, so the submit button stays disabled and submitAnswers does nothing until
     * questions load.
     */
    List<QuestionModel> questions = new ArrayList<>();
    /**
     * Parallel to questions: index i holds the field for question i.
     */
    List<EditText> answerFields = new ArrayList<>();
    UserSecurityApi userApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_security_code_forget);
        ButterKnife.bind(this);

        userApi = new UserSecurityApi(this,
                UserSecurityApi.Action.GET_SECURITY_CODE_QUESTIONS,
                UserSecurityApi.Action.CHECK_SECURITY_CODE_ANSWERS);
        // Locked until the questions arrive; while the list is empty, submit stays off even after
        // unlocking.
        setFormEnabled(false);
        userApi.requestGrantToken();
    }

    public void setFormEnabled(boolean enabled) {
        isLoading = !enabled;
        // Submit needs both an idle form and at least one question, so an empty list from the
        // server leaves it disabled.
        btnSubmit.setEnabled(enabled && !questions.isEmpty());
        for (EditText field : answerFields) field.setEnabled(enabled);
        loading.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResponse(boolean success, List<QuestionModel> questionList, String message) {
        // A failure unlocks the form, but with no questions loaded the submit button still stays
        // off.
        if (!success || questionList == null) {
            setFormEnabled(true);
            SnackMessages.showError(this, getMessageContainer(), TextUtils.isEmpty(message) ? getString(R.string.error_default) : message);
            return;
        }
        questions = questionList;
        // Old rows and fields are cleared first so that a repeated answer cannot leave stale
        // fields out of step with the new list.
        blockQuestions.removeAllViews();
        answerFields.clear();
        for (QuestionModel question : questions) {
            TextView label = new TextView(this);
            label.setText(question.getQuestion());
            blockQuestions.addView(label);
            EditText field = new EditText(this);
            field.setInputType(InputType.TYPE_CLASS_TEXT);
            field.setMaxLines(1);
            blockQuestions.addView(field);
            answerFields.add(field);
        }
        setFormEnabled(true);
    }

    public void submitAnswers() {
        // The guard also covers a click made before any questions have loaded.
        if (isLoading || questions.isEmpty()) return;
        List<AnswerModel> answers = new ArrayList<>();
        for (int i = 0; i < questions.size(); i++) {
            String answer = answerFields.get(i).getText().toString().trim();
            // Any blank answer stops the whole submit, so nothing is sent until every field has
            // text; with three questions and the second left blank, the loop adds the first answer
            // and then returns.
            if (TextUtils.isEmpty(answer)) {
                SnackMessages.showError(this, getMessageContainer(), getString(R.string.error_answer_empty));
                return;
            }
            answers.add(new AnswerModel(questions.get(i).getId(), answer));
        }
        setFormEnabled(false);
        userApi.checkSecurityCodeAnswers(new SecurityCodeQuestionsVerifyParam(answers));
    }

    @Override
    public void onResponse(boolean success, String token, String message) {
        // The form is unlocked even on success, just before finish.
        setFormEnabled(true);
        if (!success || TextUtils.isEmpty(token)) {
            SnackMessages.showError(this, getMessageContainer(), TextUtils.isEmpty(message) ? getString(R.string.error_default) : message);
            return;
        }
        // The token goes back in the result intent, and RESULT_OK is set only when a non-empty
        // token came.
        Intent intent = new Intent();
        intent.putExtra("security_token", token);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick({R.id.btnBack, R.id.btnSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.btnSubmit:
                submitAnswers();
                break;
        }
    }
}
