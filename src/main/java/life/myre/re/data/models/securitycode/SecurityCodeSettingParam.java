/*
 * Carries a code and a list of AnswerModel. The list starts empty, and the code stays null unless
 * the second constructor sets it.
 */
package life.myre.re.data.models.securitycode;

import java.util.ArrayList;
import java.util.List;

import life.myre.re.data.models.securitycode.question.AnswerModel;

import org.parceler.Parcel;

/**
 * Request body setting the security code and its answers.
 */
@Parcel
public class SecurityCodeSettingParam {
    public String code;
    public List<AnswerModel> answers = new ArrayList<>();

    public SecurityCodeSettingParam() {
    }

    public SecurityCodeSettingParam(String code) {
        this.code = code;
    }

    /**
     * Stores the given list reference as is, and null included.
     */
    public void setAnswers(List<AnswerModel> answers) {
        this.answers = answers;
    }
}
