/*
 * Callbacks the security-code setting screen implements: hide the loading indicator and receive
 * answer models with a success flag.
 */
package life.myre.re.modules.securityCodeSetting;

import java.util.List;

import life.myre.re.data.models.securitycode.question.AnswerModel;

public interface SecurityCodeSettingView {
  void dismissLoading();
  
  void showAnswers(boolean success, List<AnswerModel> answerModels);
  
}
