/*
 * Holds a question's id and text, both empty strings by default, and exposes them through getters.
 */
package life.myre.re.data.models.securitycode.question;

import org.parceler.Parcel;

/**
 * A security question.
 */
@Parcel
public class QuestionModel {
    public String id = "";
    public String question = "";

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }
}
