/*
 * Runs a full store purchase: doZF shows loading, queries the store for the requested product,
 * creates a server order at the scaled store price, launches the store payment UI, has the server
 * validate the purchase and asks the store client to consume it. Failures along this chain funnel
 * into handleError, and a validated purchase into handleResult; both hide loading, report to
 * BigDataBehaviourManager, optionally show a dialog gated by SdkConfig's pay-tips flag and notify
 * PaymentManager. The store client comes from a factory class looked up by name in the lazily
 * created singleton.
 */
package com.ew.intl.sm;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;

import com.ew.intl.api.ApiRequests;
import com.ew.intl.behaviour.BigDataBehaviourManager;
import com.ew.intl.behaviour.OrderInfo;
import com.ew.intl.logic.AnalyticsManager;
import com.ew.intl.logic.SdkConfig;
import com.ew.intl.logic.SdkHelper;
import com.ew.intl.logic.PaymentManager;
import com.ew.intl.open.Callback;
import com.ew.intl.open.ErrorCode;
import com.ew.intl.open.EwSkuDetails;
import com.ew.intl.open.ExError;
import com.ew.intl.open.ISXPClient;
import com.ew.intl.open.ISXPClientFactory;
import com.ew.intl.open.OrderData;
import com.ew.intl.open.SXPResult;
import com.ew.intl.open.SXValidateData;
import com.ew.intl.open.SimpleCallback;
import com.ew.intl.open.SxpLoad;
import com.ew.intl.open.ZFConfig;
import com.ew.intl.open.ZFResult;
import com.ew.intl.ui.view.LoadingManager;
import com.ew.intl.ui.view.SDKDialog;
import com.ew.intl.util.CollectionUtil;
import com.ew.intl.util.LogUtil;
import com.ew.intl.util.NumberUtils;
import com.ew.intl.util.ResourceUtil;
import com.ew.intl.util.reflect.ReflectUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 负责 sm sdk 接入
 */
public class SXManager {

  private static final String SXP_CLIENT_FACTORY = "com.ew.intl.open.SXPClientFactory";


  final static String TAG = LogUtil.makeTag("SXManager");


  /**
   * volatile so the double-checked locking in getInstance never exposes a partly constructed
   * manager.
   */
  private static volatile SXManager instance;

  /**
   * Created once in the constructor from the reflected factory; null if that lookup failed.
   */
  private ISXPClient client;


  private SXManager() {
    ISXPClientFactory clientFactory = ReflectUtil
        .createInstance(SXP_CLIENT_FACTORY, ISXPClientFactory.class);
    if (clientFactory != null) {
      client = clientFactory.createClient();
    } else {
      LogUtil.e(TAG, "no client");
    }
  }

  /**
   * 单例模式，获取该对象
   *
   * @return SXManager
   */
  public static SXManager getInstance() {
    if (instance == null) {
      synchronized (SXManager.class) {
        if (instance == null) {
          instance = new SXManager();
        }
      }
    }

    return instance;
  }


  /**
   * 处理异常订单
   *
   * @param callback 执行后的回调
   */
  public void checkConsumeRecord(SimpleCallback<Void> callback) {
    LogUtil.d(TAG, "checkConsume");
    client.checkConsumeRecord(callback);
  }

  /**
   * 获取订单信息，通过接口获取 orderNo 等,<br/>
   * 并做好接口异常/校验失败时处理，
   *
   * @param activity 上下文对象
   * @param config   充值配置，内包含充值信息
   */
  public void doZF(Activity activity,
      ZFConfig config) {
    LogUtil.d(TAG, "getOrder");
    // Loading shown here stays up until handleError or handleResult hides it.
    LoadingManager.getInstance()
        .showLoading(activity);
    List<String> skuIdsList = new ArrayList<>();
    skuIdsList.add(config.getProductId());
    querySamsungProductList(skuIdsList, new SimpleCallback<List<EwSkuDetails>>() {
      @Override
      public void callback(List<EwSkuDetails> productList) {
        // Each returned detail starts its own order through generateSdkOrder; an empty result
        // fails with code -3009 and trace id sm200165.
        if (CollectionUtil.isNotEmpty(productList)) {
          for (EwSkuDetails productInfo : productList) {
            generateSdkOrder(activity, config, productInfo);
          }
        } else {
          ExError exError = new ExError(-3009,
              ErrorCode.getErrorMsg(-3009), "sm200165"
          );
          handleError(activity, exError);
        }
      }
    });
  }

  public void init(Application application) {
    LogUtil.d(TAG, "init");
    client.init(application);
  }

  public void querySamsungProductList(List<String> skuIdsList,
      SimpleCallback<List<EwSkuDetails>> callback) {
    LogUtil.d(TAG, "querySXProductList: ");
    client.querySamsungProductList(skuIdsList, callback);
  }

  /**
   * Price, currency and every id come from config; only the store order id comes from result,
   * stored through setGoogleOrder. The price is config's, not the scaled store price sent when the
   * order was created.
   */
  public static ZFResult buildResult(ZFConfig config, SXPResult result) {
    ZFResult data = new ZFResult();
    data.setPrice(config.getPrice());
    data.setCurrency(config.getCurrency());
    data.setCpOrder(config.getOrder());
    data.setGoogleOrder(result.getOrderId());
    data.setProductId(config.getProductId());
    data.setServerId(config.getServerId());
    data.setServerName(config.getServerName());
    data.setRoleId(config.getRoleId());
    data.setRoleName(config.getRoleName());
    data.setMark(config.getMark());
    return data;
  }

  /**
   * The server checks sdkOrder against both product ids. A reply marked successful logs a timed
   * analytics event and then hands callback to consumeSXGoods, leaving the reply to the consume
   * step; an unsuccessful reply goes to callback.onSuccess directly, so callers must inspect
   * isSuccess. Request errors are reported as pay failures and forwarded when callback is
   * non-null.
   */
  final void validate(final String sdkOrder, final String cpProductId, final String samsungProductId,
      final Callback<SXValidateData> callback) {
    LogUtil.d(TAG, "validate");
        /*上报订单校验开始事件*/
    BigDataBehaviourManager.getInstance()
        .reportReceiptStart(samsungProductId, "", cpProductId, sdkOrder);
    ApiRequests.validateSxOrder(SdkHelper.getCurrentContext(), sdkOrder, cpProductId, samsungProductId,
        new Callback<SXValidateData>() {
          @Override
          public void onSuccess(SXValidateData data) {
            if (data.isSuccess()) {
              AnalyticsManager.logEventWithTime(SdkHelper.getCurrentContext(), data.getPrice(),
                  data.getCurrency(), data.getCpProductId(), data.getSamsungProductId(),
                  data.getSdkOrder(), samsungProductId
              );

              client.consumeSXGoods(samsungProductId, data, callback);
            } else {
              callback.onSuccess(data);
            }
          }

          @Override
          public void onError(ExError err) {

            /*上报校验失败事件*/
            BigDataBehaviourManager.getInstance()
                .reportPayFailed(err.getCode(), err.getMsg());

            if (callback != null) {
              callback.onError(err);
            }
          }
        });
  }

  /**
   * The store price is multiplied by 0.000001 through NumberUtils.multiply2, with 2 as its last
   * argument, and that string is the order price for createOrder and for the OrderInfo kept by
   * BigDataBehaviourManager; the currency comes from the store detail, not config. On success the
   * store payment starts with the server order; on failure the error gets trace id sm22339.
   */
  private void generateSdkOrder(final Activity activity, final ZFConfig config,
      EwSkuDetails productInfo) {
    LogUtil.d(TAG, "generateSdkOrder: ");
    final String price =
        NumberUtils.multiply2(String.valueOf(productInfo.getPrice()), "0.000001", 2).toString();
    PaymentManager.createOrder(SdkHelper.getCurrentContext(), config, price,
        productInfo.getPriceCurrencyCode(),
        40, new Callback<OrderData>() {
          @Override
          public void onSuccess(OrderData data) {
            LogUtil.d(TAG, "getOrder success: " + data);

            OrderInfo info =
                new OrderInfo(price, config.getProductId(), config.getOrder());
            BigDataBehaviourManager.getInstance()
                .setOrderInfo(info);

            startSxZF(activity, config, data);
          }

          @Override
          public void onError(ExError err) {
            LogUtil.e(TAG, "getOrder fail: code: %d, msg: %s", err.getCode(), err.getMsg());
            err.setTraceId("sm22339");
            handleError(activity, err);
          }
        }
    );
  }

  /**
   * Last step of every failure: hides loading again after handleError and passes the failure text
   * to PaymentManager.
   */
  private void showMessage(String errMsg) {
    LoadingManager.getInstance()
        .hideLoading();
    PaymentManager.notifyPayFailed(SdkHelper.getCurrentContext(), errMsg);
  }

  /**
   * Launches the store UI with the product id and a payload built from config and the server
   * order. A completed store payment is validated with the server order number, the caller's
   * product id and the store's pcsId; inside that callback the local ZFResult named data shadows
   * the OrderData parameter.
   */
  private void startSxZF(final Activity activity,
      final ZFConfig config,
      final OrderData data) {
    LogUtil.d(TAG, "doSxZF: ");
        /*上报拉起支付 sdk*/
    BigDataBehaviourManager.getInstance()
        .reportPayUiStart();
    // Payment UI failures are passed to handleError in onError.
    client.doZF(
        config.getProductId(),
        createLoad(config, data),
        new Callback<SXPResult>() {
          @Override
          public void onSuccess(final SXPResult result) {
            validate(
                data.getOrder(),
                config.getProductId(),
                result.getPcsId(),
                new Callback<SXValidateData>() {
                  @Override
                  public void onSuccess(SXValidateData validateResult) {
                    // A server reply that is not successful becomes error -3008 with the localized
                    // consume-fail text and trace id sm266181.
                    if (validateResult.isSuccess()) {
                      LogUtil.e(TAG, "server consume success: pcsId: %s", result.getPcsId());
                      ZFResult data = buildResult(config, result);
                      handleResult(activity, data);
                    } else {
                      LogUtil.e(TAG, "server consume fail: pcsId: %s", result.getPcsId());

                      ExError exError =
                          new ExError(
                              -3008,
                              localizedText("ew_error_hw_consume_fail"), "sm266181"
                          );
                      handleError(activity, exError);
                    }
                  }

                  @Override
                  public void onError(ExError err) {
                    // Validation or consume errors get trace id sm27359 before reaching
                    // handleError.
                    LogUtil.e(TAG, "server consume fail: pcsId: %s, code: %d, msg: %s", result.getPcsId(), err.getCode(), err.getMsg());
                    err.setTraceId("sm27359");
                    handleError(activity, err);
                  }
                }
            );
          }

          @Override
          public void onError(ExError err) {
            handleError(activity, err);
          }
        }
    );
  }

  private long parseMoney(double money) {
    LogUtil.d(TAG, "parseMoney: price: " + money);
    try {
      BigDecimal bg1 = new BigDecimal(money);
      BigDecimal other = new BigDecimal(100);
      return bg1.multiply(other)
          .longValue();
    } catch (Exception ex) {
      ex.printStackTrace();
      return (long) (money * 100);
    }
  }

  /**
   * Reports the UI error before anything else; with the pay-tips dialog enabled, the failure
   * notice waits for the dialog click, otherwise it is sent at once.
   */
  protected void handleError(final Activity activity, final ExError err) {

    BigDataBehaviourManager.getInstance()
        .reportPayUiError(err.getCode(), err.getMsg());

    LoadingManager.getInstance()
        .hideLoading();
    if (SdkConfig.getInstance(SdkHelper.getCurrentContext())
        .isShowPayTipsDialog()) {
      SDKDialog.showError(activity, err, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
          showMessage(err.getMsg());
        }
      });
    } else {
      showMessage(err.getMsg());
    }
  }

  /**
   * Reports the UI end and hides loading; with pay-tips enabled PaymentManager gets the result
   * only after the close button is tapped, otherwise immediately.
   */
  private void handleResult(final Activity activity, final ZFResult result) {

    BigDataBehaviourManager.getInstance()
        .reportPayUiEnd();

    LoadingManager.getInstance()
        .hideLoading();
    if (SdkConfig.getInstance(SdkHelper.getCurrentContext())
        .isShowPayTipsDialog()) {
      showDialog(
          activity,
          localizedText("ew_sure"),
          localizedText("ew_zf_finished"),
          localizedText("ew_close"),
          new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
              PaymentManager.handleResult(SdkHelper.getCurrentContext(), result);
            }
          }
      );
    } else {
      PaymentManager.handleResult(SdkHelper.getCurrentContext(), result);
    }
  }

  /**
   * Being protected, a subclass can override how the success dialog in handleResult is shown.
   */
  protected void showDialog(Activity activity, String title, String message, String positiveBtn,
      DialogInterface.OnClickListener listener) {
    SDKDialog.showDialog(activity, title, message, positiveBtn, listener);
  }


  /**
   * Strings are looked up by resource name against the current SDK context, not the activity
   * passed to the payment.
   */
  private String localizedText(String key) {
    return ResourceUtil.getString(SdkHelper.getCurrentContext(), key);
  }

  /**
   * The server order number becomes sdkOrder, and config's product id fills both cpProductId and
   * hwProductId.
   */
  private SxpLoad createLoad(ZFConfig config, OrderData orderData) {

    SxpLoad data = new SxpLoad();
    data.setPrice(config.getPrice());
    data.setProductName(config.getProductName());
    data.setCpOrder(config.getOrder());
    data.setSdkOrder(orderData.getOrder());
    data.setCurrency(config.getCurrency());
    data.setCpProductId(config.getProductId());
    data.setHwProductId(config.getProductId());
    data.setServerId(config.getServerId());

    LogUtil.d(TAG, "createPload: " + data);
    return data;
  }
}
