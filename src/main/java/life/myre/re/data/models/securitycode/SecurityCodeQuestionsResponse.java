/*
 * Adds a list of QuestionModel, empty by default, to what CommonResponse carries.
 */
package life.myre.re.data.models.securitycode;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.data.models.securitycode.question.QuestionModel;
import life.myre.re.data.models.util.CommonResponse;

import org.parceler.Parcel;

/**
 * Reply listing the security questions.
 */
@Parcel
public class SecurityCodeQuestionsResponse extends CommonResponse {
    public List<QuestionModel> questions = new ArrayList<>();

    /**
     * Returns the live list, so changes made by a caller alter this response.
     */
    public List<QuestionModel> getQuestions() {
        return questions;
    }
}
