/*
 * Hosts one purchase in an otherwise empty activity. start packs a ZFConfig into the intent;
 * onCreate restores it, preferring saved state, and initPayment checks it, obtains an IAP client
 * from RyManager, registers the result callback through client.init and then shows loading and
 * calls client.doZF. Success flows to handleResult and failures to handleError; both hide loading,
 * optionally show a dialog gated by SdkConfig's pay-tips flag, hand the outcome to PaymentManager
 * and finish the activity.
 */
package com.ew.intl.recharge;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;

import com.ew.intl.bean.SdkProductInfo;
import com.ew.intl.behaviour.BigDataBehaviourManager;
import com.ew.intl.logic.SdkConfig;
import com.ew.intl.logic.SdkHelper;
import com.ew.intl.logic.PaymentManager;
import com.ew.intl.open.BaseActivity;
import com.ew.intl.open.Callback;
import com.ew.intl.open.ExError;
import com.ew.intl.open.IRypClient;
import com.ew.intl.open.ZFConfig;
import com.ew.intl.open.ZFResult;
import com.ew.intl.ui.view.SDKDialog;
import com.ew.intl.util.LogUtil;

public class RypActivity extends BaseActivity {

  public final static int REQUEST_CODE_ZF = 9012;

  private final static String EXTRA_ZF_CONFIG = "ZFConfig";
  private final static String TAG = LogUtil.makeTag("RypActivity");

  private IRypClient client;
  private SdkProductInfo productInfo;
  private ZFConfig zfConfig;
  private ActivityResultLauncher resultLauncher;

  /**
   * Notifies the failure with the application context, then closes the activity; both branches of
   * handleError end here.
   */
  private void finishWithMessage(String msg) {
    PaymentManager.notifyPayFailed(getApplicationContext(), msg);
    finishSelf();
  }

  /**
   * Reports the error first, then either waits for the user to dismiss the error dialog or fails
   * at once; in the dialog case the activity stays open until the click.
   */
  protected void handleError(ExError error) {
    BigDataBehaviourManager.getInstance().reportPayUiError(error.getCode(), error.getMsg());
    hideLoading();
    if (SdkConfig.getInstance(SdkHelper.getCurrentContext()).isShowPayTipsDialog()) {
      SDKDialog.showError(
          this,
          error,
          new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
              finishWithMessage(error.getMsg());
            }
          });
    } else {
      finishWithMessage(error.getMsg());
    }
  }

  /**
   * With the pay-tips dialog enabled, PaymentManager receives the result and the activity finishes
   * only after the close button is tapped; otherwise both happen immediately.
   */
  private void handleResult(ZFResult result) {
    hideLoading();
    if (SdkConfig.getInstance(SdkHelper.getCurrentContext()).isShowPayTipsDialog()) {
      showOneBtnDialog(
          getString("ew_zf_finished_title"),
          getString("ew_zf_finished"),
          getString("ew_close"),
          new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
              PaymentManager.handleResult(SdkHelper.getCurrentContext(), result);
              finishSelf();
            }
          });
    } else {
      PaymentManager.handleResult(SdkHelper.getCurrentContext(), result);
      finishSelf();
    }
  }

  /**
   * Each failed check reports an ExError with code -1 and returns before any client work, so doZF
   * is never reached with a null config, an empty server id or a null client.
   */
  private void initPayment() {
    if (zfConfig == null) {
      ExError error = new ExError(-1, getString("ew_error_param_wrong"), "hpa95116");
      handleError(error);
      return;
    }

    if (TextUtils.isEmpty(zfConfig.getServerId())) {
      ExError error = new ExError(-1, getString("ew_server_id_null"), "hpa99113");
      handleError(error);
      return;
    }

    // createIapClient returns null when no client factory is present in the build; report an error
    // then.
    client = RyManager.getInstance().createIapClient();
    if (client == null) {
      ExError error = new ExError(-1, getString("ew_error_param_wrong"), "hpa95116");
      handleError(error);
      return;
    }
    // init comes before startPayment because doZF takes no arguments; the config and the result
    // callback are handed to the client here.
    client.init(
        this,
        zfConfig,
        new Callback<ZFResult>() {
          @Override
          public void onSuccess(ZFResult data) {
            handleResult(data);
          }

          @Override
          public void onError(ExError err) {
            hideLoading();
            handleError(err);
          }
        });
    startPayment();
  }

  private void doPayment() {
    client.doZF();
  }

  /**
   * Loading shown here is cleared by handleResult or handleError once the client calls back.
   */
  private void startPayment() {
    showLoading();
    doPayment();
  }

  /**
   * initPayment runs on every creation, including recreation from saved state, so a recreated
   * activity starts the payment again.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(new FrameLayout(this));
    restoreConfig(savedInstanceState);
    initPayment();
  }

  /**
   * Stored under the same key restoreConfig reads, so after recreation the saved bundle supplies
   * the config instead of the intent.
   */
  @Override
  protected void onSaveInstanceState(Bundle outState) {
    outState.putParcelable(EXTRA_ZF_CONFIG, zfConfig);
    super.onSaveInstanceState(outState);
  }

  /**
   * A saved bundle takes precedence over the launching intent; a missing config leaves zfConfig
   * null, which initPayment reports as a parameter error.
   */
  private void restoreConfig(Bundle savedInstanceState) {
    Bundle bundle = savedInstanceState;
    if (bundle != null) {
      zfConfig = bundle.getParcelable(EXTRA_ZF_CONFIG);
    } else {
      zfConfig = getIntent().getParcelableExtra(EXTRA_ZF_CONFIG);
    }
  }

  /**
   * The config travels as a Parcelable extra under EXTRA_ZF_CONFIG, the key restoreConfig reads.
   */
  public static void start(Context context, ZFConfig config) {
    Intent intent = new Intent(context, RypActivity.class);
    intent.putExtra(EXTRA_ZF_CONFIG, config);
    // SdkHelper decides how the activity is started; a non-activity context may need a
    // new-task flag.
    SdkHelper.startIntent(context, intent);
  }
}
