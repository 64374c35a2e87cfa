package life.myre.re.data.models.securitycode.question;

import org.parceler.Parcel;

/**
 * An answer to a security question.
 */
@Parcel
public class AnswerModel {
}
