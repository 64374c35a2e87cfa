/*
 * Static builders that wrap each dialog content class in a DialogPlus. They set gravity,
 * animations, colors, size and click or dismiss handlers, and return the result of create()
 * without calling show(). Width -1 and height -1 or -2 are the layout values for match-parent and
 * wrap-content. Some heights are fixed dp values passed through TextFormatter.scaleDp and rounded.
 * When the content class handles its own events, it is cast to the DialogPlus listener types and
 * returned in a DialogHolder so the caller keeps the typed content. The other builders attach
 * anonymous handlers that map button ids to the given listener.
 */
package life.myre.re.components.ReDialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.Holder;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;

import java.util.List;

import life.myre.re.R;
import life.myre.re.app.TextFormatter;
import life.myre.re.components.ReDialog.action.BasicDialog;
import life.myre.re.components.ReDialog.action.BasicDialogListener;
import life.myre.re.components.ReDialog.cameraPermission.CameraPermissionDialog;
import life.myre.re.components.ReDialog.cameraPermission.PermissionListener;
import life.myre.re.components.ReDialog.complainReport.ComplainListener;
import life.myre.re.components.ReDialog.complainReport.DialogComplainReport;
import life.myre.re.components.ReDialog.exploration.DialogExploration;
import life.myre.re.components.ReDialog.fingerprint.DialogFingerprint;
import life.myre.re.components.ReDialog.fingerprint.FingerprintListener;
import life.myre.re.components.ReDialog.nearbyStore.NearbyStoreDialog;
import life.myre.re.components.ReDialog.securityCode.SecurityCodeDialog;
import life.myre.re.components.ReDialog.securityCode.SecurityCodeListener;
import life.myre.re.components.ReDialog.storeList.filterAvgCost.DialogStoreListFilterAvgCost;
import life.myre.re.components.ReDialog.storeList.filterMenu.DialogStoreListFilterMenu;
import life.myre.re.components.ReDialog.storeList.filterTag.DialogStoreListFilterTag;
import life.myre.re.components.ReDialog.storeList.filterTime.DialogStoreListFilterTime;
import life.myre.re.components.ReDialog.storePhoneChoose.StorePhoneChooseDialog;
import life.myre.re.components.ReDialog.storePhoneChoose.PhoneChooseListener;
import life.myre.re.components.ReDialog.web.WebDialog;
import life.myre.re.components.ReDialog.web.WebDialogCallback;
import life.myre.re.data.models.tag.TagExplorationModel;
import life.myre.re.data.models.tag.TagModel;

public class DialogFactory {

  /* Dialog Action */

  /**
   * An action dialog with positive and negative button.
   *
   * @param context   the context
   * @param title     the title text
   * @param content   the content text
   * @param cancelable set to true if canceled by clicking on the paddings
   * @param positive  the positive text of button
   * @param hasNegative show negative button
   * @param negative  the negative text of button
   * @param listener  the button click event listener
   * @return the dialog
   */
  public static DialogPlus showActionDialog(
      Context context, String title, String content, boolean cancelable,
      String positive, boolean hasNegative, String negative,
      final BasicDialogListener listener) {

    // BasicDialog holds the texts. hasNegative decides whether the negative button is offered.
    BasicDialog actionDialog =
        new BasicDialog(title, content, positive, hasNegative, negative);

    return DialogPlus.newDialog(context).setContentHolder(actionDialog).setCancelable(cancelable)
        .setContentBackgroundResource(R.color.dialog_background_basic).setContentWidth(-1).setContentHeight(-1)
        .setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(DialogPlus dialog, View view) {
            // If a listener callback throws, the exception is logged and dismiss is skipped, so
            // the dialog stays open.
            try {
              int id = view.getId();
              // A click on a view other than the two buttons still reaches dialog.dismiss() below.
              switch (id) {
                case R.id.btnNegative:
                  if (listener != null) {
                    listener.onNegative();
                  }
                  break;

                case R.id.btnPositive:
                  if (listener != null) {
                    listener.onPositive();
                  }
                  break;
              }
              dialog.dismiss();
            } catch (Exception e) {
              timber.log.Timber.e(e);
            }
          }
        }).create();
  }

  /* Information Dialog */
  public static DialogPlus showNearbyStoreDialog(Context context) {
    // No click handler is registered. With cancelable true, the dialog closes by a tap outside or
    // by back.
    NearbyStoreDialog content = new NearbyStoreDialog();

    // The height is 350 dp passed through scaleDp and rounded to an int. The width fills the
    // parent.
    return DialogPlus.newDialog(context).setContentHolder(content).setCancelable(true)
        .setOverlayBackgroundResource(R.color.dialog_background_light).setContentBackgroundResource(R.color.colorWhite).setContentWidth(-1)
        .setContentHeight(Math.round(TextFormatter.scaleDp(350, context))).create();
  }

  public static DialogHolder<DialogComplainReport> showComplainReportDialog(Context context,
                                                                            ComplainListener listener) {
    DialogComplainReport content = new DialogComplainReport(context, listener);

    // Content is cast to Holder for the body and to OnClickListener for clicks, so DialogComplainReport must
    // implement both.
    DialogPlus dialog = DialogPlus.newDialog(context).setContentHolder((Holder) content).setCancelable(true).setGravity(Gravity.CENTER)
        .setOverlayBackgroundResource(R.color.dialog_background_light).setContentBackgroundResource(R.color.colorWhite).setContentWidth(-1)
        .setContentHeight(Math.round(TextFormatter.scaleDp(380, context)))
        .setOnClickListener((OnClickListener) content)
        .create();

    // Returning the holder lets the caller reach the content after the dialog is created.
    return new DialogHolder<>(dialog, content);
  }

  public static DialogHolder<DialogStoreListFilterMenu> showStoreListDialog(Context context,
          DialogStoreListFilterMenu.FilterMenuListener listener) {
    // The content is built with the caller's listener, so it reports filter choices through that
    // listener.
    DialogStoreListFilterMenu content = new DialogStoreListFilterMenu(context, listener);

    // Pinned to the top at wrap-content height. It slides in with right_in and fades out, over a
    // transparent overlay that leaves the screen behind visible.
    DialogPlus infoDialog = DialogPlus.newDialog(context).setContentHolder((Holder) content).setCancelable(true).setGravity(Gravity.TOP)
        .setInAnimation(R.anim.right_in)
        .setOutAnimation(R.anim.fade_out_center)
        .setOverlayBackgroundResource(R.color.dialog_background_transparent)
        .setContentBackgroundResource(R.color.dialog_background_transparent)
        .setContentWidth(-1).setContentHeight(-2)
        .setOnClickListener((OnClickListener) content)
        .create();

    return new DialogHolder<>(infoDialog, content);
  }

  public static DialogHolder<DialogStoreListFilterTime> showFilterTimeDialog(
      Context context,
      DialogStoreListFilterTime.OnFilterListener listener) {

    // The content gets the listener; the factory only adds layout and animation.
    DialogStoreListFilterTime content = new DialogStoreListFilterTime(context, listener);

    // Same top, wrap-content layout as the menu dialog, but it fades in and has a light overlay
    // behind it.
    DialogPlus dialog = DialogPlus.newDialog(context).setContentHolder((Holder) content).setCancelable(true).setGravity(Gravity.TOP)
        .setInAnimation(R.anim.fade_in_center)
        .setOutAnimation(R.anim.fade_out_center)
        .setOverlayBackgroundResource(R.color.dialog_background_light)
        .setContentBackgroundResource(R.color.dialog_background_transparent)
        .setContentWidth(-1).setContentHeight(-2)
        .setOnClickListener((OnClickListener) content)
        .create();

    return new DialogHolder<>(dialog, content);
  }

  public static DialogHolder<DialogStoreListFilterAvgCost> showFilterAvgCostDialog(Context context,
                                                                                   DialogStoreListFilterAvgCost.AvgCostListener listener) {
    // The content receives both the context and the listener.
    DialogStoreListFilterAvgCost content = new DialogStoreListFilterAvgCost(context, listener);

    // Also registered as OnDismissListener, so DialogStoreListFilterAvgCost must implement all three.
    DialogPlus dialog = DialogPlus.newDialog(context).setContentHolder((Holder) content).setCancelable(true).setGravity(Gravity.TOP)
        .setInAnimation(R.anim.fade_in_center)
        .setOutAnimation(R.anim.fade_out_center)
        .setOverlayBackgroundResource(R.color.dialog_background_light)
        .setContentBackgroundResource(R.color.dialog_background_transparent)
        .setContentWidth(-1).setContentHeight(-2)
        .setOnClickListener((OnClickListener) content)
        .setOnDismissListener((OnDismissListener) content)
        .create();

    // The caller gets the typed content back through the holder.
    return new DialogHolder<>(dialog, content);
  }

  public static DialogHolder<DialogStoreListFilterTag> showFilterTagDialog(Context context,
                                                                           List<TagModel> navigationTags,
                                                                           List<TagExplorationModel> explorationTags,
                                                                           DialogStoreListFilterTag.FilterTagListener listener) {

    // Both tag lists go straight to the content, which builds its own view from them.
    DialogStoreListFilterTag content = new DialogStoreListFilterTag(context, navigationTags, explorationTags, listener);

    // Centered and filling the screen over the basic overlay color, with a transparent content
    // background.
    DialogPlus dialog = DialogPlus.newDialog(context).setContentHolder((Holder) content).setCancelable(true).setGravity(Gravity.CENTER)
        .setOverlayBackgroundResource(R.color.dialog_background_basic)
        .setContentBackgroundResource(R.color.dialog_background_transparent)
        .setContentWidth(-1).setContentHeight(-1)
        .setOnClickListener((OnClickListener) content)
        .create();

    return new DialogHolder<>(dialog, content);
  }

  public static DialogHolder<DialogFingerprint> showFingerprintDialog(Context context,
                                                                      FingerprintListener listener) {
    // The content is built with the listener and handles clicks and dismissal itself, as
    // registered below.
    DialogFingerprint content = new DialogFingerprint(context, listener);

    // Registers content as OnDismissListener before OnClickListener; it must implement both.
    DialogPlus dialog = DialogPlus.newDialog(context).setContentHolder((Holder) content).setCancelable(true).setGravity(Gravity.CENTER)
        .setOverlayBackgroundResource(R.color.dialog_background_light)
        .setContentBackgroundResource(R.color.transparent)
        .setContentWidth(-1).setContentHeight(-2)
        .setOnDismissListener((OnDismissListener) content)
        .setOnClickListener((OnClickListener) content)
        .create();

    return new DialogHolder<>(dialog, content);
  }

  public static DialogPlus showStorePhoneChooseDialog(Context context, List<String> phones,
                                               PhoneChooseListener listener) {

    // No click listener is set here, so any phone choice must be reported by the content through
    // the given listener.
    StorePhoneChooseDialog content = new StorePhoneChooseDialog(phones, listener);

    return DialogPlus.newDialog(context).setContentHolder(content).setCancelable(true)
        .setOverlayBackgroundResource(R.color.dialog_background_light).setContentBackgroundResource(R.color.colorWhite).setContentWidth(-1)
        .setContentHeight(Math.round(TextFormatter.scaleDp(250, context))).create();
  }

  /**
   * No listener parameter: the content is cast to handle its own clicks.
   */
  public static DialogPlus showExplorationDialog(Context context) {
    DialogExploration content = new DialogExploration();
    return DialogPlus.newDialog(context).setContentHolder((Holder) content).setCancelable(true)
        .setContentBackgroundResource(R.color.dialog_background_basic).setContentWidth(-1).setContentHeight(-1)
        .setOnClickListener((OnClickListener) content)
        .create();
  }

  public static DialogPlus showCameraPermissionDialog(Context context,
                                               PermissionListener listener) {
    CameraPermissionDialog content = new CameraPermissionDialog(listener);
    // The content is cast to Holder, OnClickListener and OnDismissListener. Only the bare
    // DialogPlus is returned, so the caller cannot reach the content afterwards.
    return DialogPlus.newDialog(context).setContentHolder((Holder) content).setCancelable(true)
        .setContentBackgroundResource(R.color.dialog_background_basic).setContentWidth(-1).setContentHeight(-1)
        .setOnClickListener((OnClickListener) content)
        .setOnDismissListener((OnDismissListener) content)
        .create();
  }

  public static DialogPlus showSecurityCodeDialog(Context context,
                                           SecurityCodeListener listener) {
    // The anonymous handlers below use content and listener, so both must stay effectively final.
    SecurityCodeDialog content = new SecurityCodeDialog(context, listener);
    return DialogPlus.newDialog(context).setContentHolder(content).setCancelable(true)
        .setContentBackgroundResource(R.color.dialog_background_basic).setContentWidth(-1).setContentHeight(-1)
        .setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(DialogPlus dialog, View view) {
            int id = view.getId();
            switch (id) {
              case R.id.btnSubmit:
                // Submitting goes to the content. Neither branch dismisses the dialog here.
                content.submitCode();
                break;
              case R.id.btnForgetSecurityCode:
                if (listener != null) {
                  listener.onForgetCode();
                }
                break;
            }
          }
        })
        .setOnDismissListener(new OnDismissListener() {
          @Override
          public void onDismiss(DialogPlus dialog) {
            // onClose runs on every dismissal, whether from a tap outside, back, or a dismiss
            // call.
            if (listener != null) {
              listener.onClose();
            }
          }
        })
        .create();
  }

  public static DialogPlus showPrivacyPolicyDialog(Context context) {

    // Fixed title and URL, and no callback, so the page cannot report actions.
    WebDialog content = new WebDialog("隱私權及使用條款",
        "https://acme.example/policies/privacy/", null);
    return DialogPlus.newDialog(context).setContentHolder(content).setCancelable(true)
        .setContentBackgroundResource(R.color.dialog_background_basic).setContentWidth(-1).setContentHeight(-1)
        .setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(DialogPlus dialog, View view) {
            try {
              // Only btnDismiss closes the dialog. Other clicks are ignored, and any exception is
              // logged.
              if (view.getId() == R.id.btnDismiss) {
                dialog.dismiss();
              }
            } catch (Exception e) {
              timber.log.Timber.e(e);
            }
          }
        })
        .create();
  }

  public static DialogPlus showDisclaimerDialog(Context context) {

    // Built the same way as the privacy policy dialog, with a different title and page.
    WebDialog content = new WebDialog("Acme 平台免責聲明",
        "https://acme.example/app-web/disclaimer.html", null);
    return DialogPlus.newDialog(context).setContentHolder(content).setCancelable(true)
        .setContentBackgroundResource(R.color.dialog_background_basic).setContentWidth(-1).setContentHeight(-1)
        .setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(DialogPlus dialog, View view) {
            try {
              if (view.getId() == R.id.btnDismiss) {
                dialog.dismiss();
              }
            } catch (Exception e) {
              timber.log.Timber.e(e);
            }
          }
        })
        .create();
  }

  public static DialogPlus showWebDialog(Context context,
                                  final WebDialogCallback callback) {

    // Wraps the caller's callback in a null-checked forwarder. onNotify calls from the content are
    // dropped here.
    WebDialog content = new WebDialog("什麼是「領紅包」",
        "https://acme.example/app-web/reinfo.html", new WebDialogCallback() {
      @Override
      public void onAction(int id, String msg) {
        if (callback != null) {
          callback.onAction(id, msg);
        }
      }

      @Override
      public void onNotify(String s, String s1) {
      }

      @Override
      public void onDismissRequested() {
        if (callback != null) {
          callback.onDismissRequested();
        }
      }
    });

    // Not cancelable, so tapping outside or pressing back does not close it. Closing is left to
    // the callback.
    return DialogPlus.newDialog(context).setContentHolder(content).setCancelable(false)
        .setContentBackgroundResource(R.color.dialog_background_basic).setContentWidth(-1).setContentHeight(-1)
          .setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogPlus dialog) {
              if (callback != null) {
                // "nextStep" is sent on any dismissal of this dialog.
                callback.onNotify("nextStep", "");
              }
            }
          })
        .setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(DialogPlus dialog, View view) {
            try {
              // The button does not dismiss the dialog itself; it asks the callback to. With a
              // null callback, the button does nothing.
              if (view.getId() == R.id.btnDismiss && callback != null) {
                callback.onDismissRequested();
              }
            } catch (Exception e) {
              timber.log.Timber.e(e);
            }
          }
        })
        .create();
  }
}
