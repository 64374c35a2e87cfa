/*
 * Carries a list of AnswerModel as the request body, empty unless set through the constructor.
 */
package life.myre.re.data.models.securitycode;

import org.parceler.Parcel;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.data.models.securitycode.question.AnswerModel;

/**
 * Request body with answers to the security questions.
 */
@Parcel
public class SecurityCodeQuestionsVerifyParam {
    public List<AnswerModel> answers = new ArrayList<>();

    public SecurityCodeQuestionsVerifyParam() {
    }

    /**
     * Keeps the given list itself, not a copy. A null argument leaves answers null.
     */
    public SecurityCodeQuestionsVerifyParam(List<AnswerModel> answers) {
        this.answers = answers;
    }
}
