package life.myre.re.data.models.securitycode.question;

import org.parceler.Parcel;

/**
 * A security question.
 */
@Parcel
public class QuestionModel {
}
