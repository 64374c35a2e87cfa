package life.myre.re.data.models.securitycode;

import org.parceler.Parcel;

/**
 * Request body with answers to the security questions.
 */
@Parcel
public class SecurityCodeQuestionsVerifyParam {
}
