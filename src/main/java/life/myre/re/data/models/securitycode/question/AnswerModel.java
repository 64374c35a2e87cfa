package life.myre.re.data.models.securitycode.question;

import org.parceler.Parcel;

/**
 * An answer to a security question.
 */
@Parcel
public class AnswerModel {
    public String id = "";
    public String answer = "";

    /**
     * Leaves both fields as empty strings.
     */
    public AnswerModel() {
    }

    /**
     * The answer to the question with this id.
     */
    public AnswerModel(String id, String answer) {
        this.id = id;
        this.answer = answer;
    }

    public String getId() {
        return id;
    }

    public String getAnswer() {
        return answer;
    }
}
