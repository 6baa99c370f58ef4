/*
 * Runs the report requests and hands the combined result to the presenter. requestData sends one
 * call. onResponse parses the reply into a shared response bean, using the current what as the
 * parse mode, and posts a message. handleMessage then either sends the second call (after mode 0)
 * or delivers the bean (after mode 1). So reqType 0 yields two sequential calls that fill one
 * bean, while a non-zero reqType goes straight to the second call.
 */
package com.elroto.esaleapp2.home.salesStatistics.businessStatement.model;

import android.os.Handler;
import android.os.Message;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.salesStatistics.businessStatement.bean.BusinessStatementReqBean;
import com.elroto.esaleapp2.home.salesStatistics.businessStatement.bean.BusinessStatementRespBean;
import com.elroto.esaleapp2.home.salesStatistics.businessStatement.presenter.BusinessStatementPI;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;

public class BusinessStatementMImp extends Handler implements BusinessStatementMI, NetRequest.OnNetResponseListener
{
    private BusinessStatementPI businessStatementPI;

    private BusinessStatementReqBean businessStatementReqBean;

    private BusinessStatementRespBean businessStatementRespBean;

    @Override
    public void attachP(PresenterI presenter)
    {
        businessStatementPI = (BusinessStatementPI) presenter;
    }

    @Override
    public void detachP()
    {
        businessStatementPI = null;
    }

    /**
     * Current step of the chain. It serves as both the parse mode given to the response bean and
     * the message code, and the handler moves it from 0 to 1.
     */
    private int what = -1;
    @Override
    public void requestData(BusinessStatementReqBean data)
    {
        this.businessStatementReqBean = data;
        //发送业绩统计请求
        what = businessStatementReqBean.getReqType();
        if(what == 0)
        {
            NetRequest.getInstance(this, MyUrl.SERVER_URL).request(data
                    .getBusinessStatementReqJson());
        }else
        {
            // The non-zero path parses into the bean carried by the request. The 0 path leaves
            // this field unchanged, and onResponse creates a bean only if the field is still null.
            businessStatementRespBean = businessStatementReqBean.getBusinessStatementRespBean();
            NetRequest.getInstance(this, MyUrl.SERVER_URL).request(businessStatementReqBean
                    .getBusinessStatementReqJson1());
        }
    }

    @Override
    public void onResponse(String resp)
    {
        if(businessStatementRespBean ==null)
        {
            businessStatementRespBean =new BusinessStatementRespBean();
            MyLog.e(MyLog.isDebug()?"businessStatementRespBean == null":"");
        }
        // A failed parse still posts the message, so the chain continues and the presenter has to
        // check the bean's message ID.
        businessStatementRespBean.initBusinessStatementRespBean(resp,what);
        // Posting moves the next step onto the Handler's looper thread instead of the thread that
        // delivered the response.
        sendEmptyMessage(what);
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        // With the presenter detached, the chain stops here: no second request is sent and nothing
        // is delivered.
        if (businessStatementPI == null)
            return;
        // Values of what other than 0 and 1 match neither branch, so nothing is sent or delivered.
        if(what == 0)
        {
            //第一个请求完毕，发送第二个请求
            what = 1;
            NetRequest.getInstance(this, MyUrl.SERVER_URL).request(businessStatementReqBean.getBusinessStatementReqJson1());
        }else if(what == 1)
        {
            //第二个请求完毕，将结果返回
            businessStatementReqBean.setReqType(what);
            businessStatementPI.responseData(businessStatementRespBean);
        }
    }
}
