/*
 * Starts a WeChat or Alipay payment request for an order and reports the result to a PayView. Each
 * public method switches on the style code to pick one of three private senders, for course, book
 * or JIGOU_PAY orders. Each sender hands PayModuleImpl a subscriber whose onNext calls the
 * matching view success method. WeChat results arrive wrapped in InfoResult and are unwrapped with
 * getInfo, while Alipay results arrive as a bare AliPayBean. No loading state is shown or hidden,
 * and onCompleted does nothing.
 */
package com.ixvafen.yaoxue.modules.pay.presenter;

import com.ixvafen.yaoxue.app.Constants;
import com.ixvafen.yaoxue.base.BasePresenterImpl;
import com.ixvafen.yaoxue.bean.AliPayBean;
import com.ixvafen.yaoxue.bean.InfoResult;
import com.ixvafen.yaoxue.bean.WechatPayBean;
import com.ixvafen.yaoxue.common.http.MySubscriber;
import com.ixvafen.yaoxue.modules.pay.model.PayModule;
import com.ixvafen.yaoxue.modules.pay.model.PayModuleImpl;
import com.ixvafen.yaoxue.modules.pay.view.PayView;

public class PayPresenterImpl extends BasePresenterImpl<PayView> implements PayPresenter {
    /**
     * The single model instance behind all six payment calls.
     */
    PayModule mPayModule;

    public PayPresenterImpl(PayView payView) {
        mView = payView;
        mPayModule = new PayModuleImpl();
    }

    @Override
    public void doPostWechatPay(String order_no, int style) {
        // A style matching none of the three constants falls through the switch and sends no
        // request, so the view gets no callback at all.
        switch (style) {
            case Constants.COURSE_PAY:
                coursePay(order_no);
                break;
            case Constants.BOOK_PAY:
                bookPay(order_no);
                break;
            case Constants.JIGOU_PAY:
                jigouPay(order_no);
                break;
        }
    }

    @Override
    public void doAliPay(String order_no, int style) {
        // Same routing as doPostWechatPay; for example, style Constants.BOOK_PAY sends the order
        // number to bookAliPay.
        switch (style) {
            case Constants.COURSE_PAY:
                courseAliPay(order_no);
                break;
            case Constants.BOOK_PAY:
                bookAliPay(order_no);
                break;
            case Constants.JIGOU_PAY:
                jigouAliPay(order_no);
                break;
        }
    }

    private void jigouPay(String order_no) {
        // JIGOU_PAY orders go to the model's discountWechatPay endpoint, and success is reported
        // through onPostJigouWechatPaySuccess.
        mPayModule.discountWechatPay(order_no, new MySubscriber<InfoResult<WechatPayBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (null != mView) {
                    // The exception message is forwarded without the emptiness check
                    // DiscountPresenterImpl applies, and no loading state is touched.
                    mView.showErrorMsg(e.getMessage());
                }
            }

            @Override
            public void onNext(InfoResult<WechatPayBean> wechatPayBeanInfoResult) {
                if (null != mView) {
                    mView.onPostJigouWechatPaySuccess(wechatPayBeanInfoResult.getInfo());
                }
            }
        });
    }

    private void bookPay(String order_no) {
        // Book orders use bookWechatPay; the flow is otherwise the same as jigouPay.
        mPayModule.bookWechatPay(order_no, new MySubscriber<InfoResult<WechatPayBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (null != mView) {
                    mView.showErrorMsg(e.getMessage());
                }
            }

            @Override
            public void onNext(InfoResult<WechatPayBean> wechatPayBeanInfoResult) {
                if (null != mView) {
                    mView.onPostBookWechatPaySuccess(wechatPayBeanInfoResult.getInfo());
                }
            }
        });
    }

    private void coursePay(String order_no) {
        // Course orders use courseWechatPay and report through onPostCourseWechatPaySuccess.
        mPayModule.courseWechatPay(order_no, new MySubscriber<InfoResult<WechatPayBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (null != mView) {
                    mView.showErrorMsg(e.getMessage());
                }
            }

            @Override
            public void onNext(InfoResult<WechatPayBean> courseWechatPayBeanInfoResult) {
                if (null != mView) {
                    mView.onPostCourseWechatPaySuccess(courseWechatPayBeanInfoResult.getInfo());
                }
            }
        });
    }

    private void jigouAliPay(String order_no) {
        // Alipay subscribers are typed to AliPayBean directly, with no InfoResult wrapper, so
        // onNext hands the bean to the view unchanged.
        mPayModule.discountAliPay(order_no, new MySubscriber<AliPayBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (null != mView) {
                    mView.showErrorMsg(e.getMessage());
                }
            }

            @Override
            public void onNext(AliPayBean aliPayBean) {
                if (null != mView) {
                    // As in every callback here, mView is checked for null before it is used.
                    mView.onJigouDiscountAliPaySuccess(aliPayBean);
                }
            }
        });
    }

    private void bookAliPay(String order_no) {
        // Book orders use the model's bookAliPay.
        mPayModule.bookAliPay(order_no, new MySubscriber<AliPayBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (null != mView) {
                    mView.showErrorMsg(e.getMessage());
                }
            }

            @Override
            public void onNext(AliPayBean aliPayBean) {
                if (null != mView) {
                    mView.onBookAliPaySuccess(aliPayBean);
                }
            }
        });
    }

    private void courseAliPay(String order_no) {
        // Course orders use courseAliPay and report through onCourseAliPaySuccess.
        mPayModule.courseAliPay(order_no, new MySubscriber<AliPayBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (null != mView) {
                    mView.showErrorMsg(e.getMessage());
                }
            }

            @Override
            public void onNext(AliPayBean aliPayBean) {
                if (null != mView) {
                    mView.onCourseAliPaySuccess(aliPayBean);
                }
            }
        });
    }
}
