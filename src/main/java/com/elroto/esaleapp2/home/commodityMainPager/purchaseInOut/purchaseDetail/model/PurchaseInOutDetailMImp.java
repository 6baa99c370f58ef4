/*
 * Serves as the model for the purchase-in detail screen, turning server replies and a shared local
 * list into presenter callbacks. Each request method stores its bean, sets a kind tag and sends
 * JSON through NetRequest with a listener bound to that tag. The reply is parsed into a field by
 * that tag, and the tag is then posted to this Handler so handleMessage can pass the stored bean
 * to the presenter. The info query answers from the list kept in MyConfig under
 * PURCHASE_IN_COMMODITYS whenever that list has lines. A commodity query reply merges its first
 * item into that same list. attachP must run before any reply arrives, since every path calls the
 * presenter.
 */
package com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.model;

import android.os.Handler;
import android.os.Message;

import com.elroto.esaleapp2.PresenterI;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInAddReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInAddRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInCommodityBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInDelReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInDelRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInInfoQueryReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInInfoQueryRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInQuetyReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.dateBean.PurchaseInUPdateReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.purchaseInOut.purchaseDetail.presenter.PurchaseInOutDetailPI;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.CommodityPagerBean;
import com.elroto.esaleapp2.tools.CommodityPagerMainBean;
import com.elroto.esaleapp2.tools.CommodityPagerRequestBean;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Extending Handler means parsed replies reach the presenter through the message queue of the
 * looper this object was built on.
 */
public class PurchaseInOutDetailMImp extends Handler implements PurchaseInOutDetailMI, NetRequest.OnNetResponseListener {
    /**
     * Set by attachP and dereferenced on every reply path.
     */
    private PurchaseInOutDetailPI purchaseInOutDetailPI;
    private PurchaseInInfoQueryReqBean purchaseInInfoQueryReqBean;
    /**
     * The reply fields hold the last parsed reply of each kind. handleMessage reads them when its
     * message runs, not when the reply was parsed.
     */
    private PurchaseInInfoQueryRespBean purchaseInInfoQueryRespBean;
    private PurchaseInAddReqBean purchaseInAddReqBean;
    private PurchaseInAddRespBean purchaseInAddRespBean;
    private PurchaseInDelReqBean purchaseInDelReqBean;
    private PurchaseInDelRespBean purchaseInDelRespBean;
    private CommodityPagerRequestBean commodityPagerRequestBean;
    private CommodityPagerMainBean commodityPagerMainBean;

    /**
     * Reloaded from MyConfig's shared map on every insertOrUpdatePurchaseCommodity call.
     */
    private List<PurchaseInCommodityBean> purchaseInCommodityBeans;
    private PurchaseInCommodityBean localPurchaseInCommodityBean;

    /**
     * Tag of the request sent last: 0 info query, 1 add, 2 delete, 3 commodity query. Each
     * request's own listener passes its tag instead, so a response is parsed as its own kind.
     */
    private int what = -1;
    @Override
    public void purchaseInInfoQueryReq(PurchaseInInfoQueryReqBean purchaseInInfoQueryReqBean) {

    }

    @Override
    public void purchaseInQuetyReq(PurchaseInQuetyReqBean purchaseInQuetyReqBean) {

    }

    @Override
    public void purchaseInUPdateReq(PurchaseInUPdateReqBean purchaseInUPdateReqBean) {

    }

    @Override
    public void attachP(PresenterI p) {
        // The cast throws ClassCastException unless the presenter implements
        // PurchaseInOutDetailPI.
        purchaseInOutDetailPI = (PurchaseInOutDetailPI) p;
    }

    @Override
    public void detachP() {

    }
    @Override
    public void requestData(PurchaseInInfoQueryReqBean purchaseInInfoQueryReqBean) {
        this.purchaseInInfoQueryReqBean = purchaseInInfoQueryReqBean;
        what = 0;
        // This reads the same map entry that insertOrUpdatePurchaseCommodity writes back.
        List<PurchaseInCommodityBean> purchaseInCommodityBeans = (List<PurchaseInCommodityBean>) MyConfig.getmHashMap().get(MyConfig.PURCHASE_IN_COMMODITYS);
        if(purchaseInCommodityBeans!=null&&purchaseInCommodityBeans.size()!=0){
            // totalQty sums quantities and totalMoney sums line totals; for lines of qty 2 and 3
            // with totals 20 and 45, totalQty is 5.0 and totalMoney is 65.0.
            double totalQty = 0,totalMoney =0;
            for(PurchaseInCommodityBean purchaseInCommodityBean:purchaseInCommodityBeans){
                // Qty is a decimal string, so a non-numeric value throws NumberFormatException
                // here.
                totalQty+=Double.parseDouble(purchaseInCommodityBean.getQty());
                totalMoney+=purchaseInCommodityBean.getDoubleTotal();
            }
            purchaseInInfoQueryRespBean = new PurchaseInInfoQueryRespBean();
            // Totalitem counts lines, not units: two lines of qty 2 and 3 give "2" here and "5.0"
            // in parameter1.
            purchaseInInfoQueryRespBean.setTotalitem(purchaseInCommodityBeans.size()+"");
            purchaseInInfoQueryRespBean.setMessgeID(1);
            purchaseInInfoQueryRespBean.setMessgeStr("查询成功");
            purchaseInInfoQueryRespBean.setParameter1(totalQty+"");
            purchaseInInfoQueryRespBean.setParameter2(totalMoney+"");
            purchaseInInfoQueryRespBean.setResponseList(purchaseInCommodityBeans);

            // This is delivered synchronously on the caller's thread, while the server path
            // arrives later through handleMessage.
            purchaseInOutDetailPI.responseData(purchaseInInfoQueryRespBean);
        }else {
            // Only the request bean is checked here, so a null bean with an empty list gives the
            // message id -1 reply without any network call.
            if(this.purchaseInInfoQueryReqBean!=null){
                NetRequest.getInstance(listenerFor(0), MyUrl.SERVER_URL).request(purchaseInInfoQueryReqBean.getPurchaseInInfoQueryReqJson());
            }else {
                purchaseInInfoQueryRespBean = new PurchaseInInfoQueryRespBean();
                purchaseInInfoQueryRespBean.setMessgeID(-1);
                purchaseInInfoQueryRespBean.setMessgeStr("数据为空");
                purchaseInOutDetailPI.responseData(purchaseInInfoQueryRespBean);
            }
        }
    }

    @Override
    public void purchaseInAddReq(PurchaseInAddReqBean purchaseInAddReqBean) {
        this.purchaseInAddReqBean = purchaseInAddReqBean;
        what = 1;
        NetRequest.getInstance(listenerFor(1), MyUrl.SERVER_URL).request(purchaseInAddReqBean.getPurchaseInAddReqBeanJson());
    }

    @Override
    public void purchaseInDelReq(PurchaseInDelReqBean purchaseInDelReqBean) {
        this.purchaseInDelReqBean = purchaseInDelReqBean;
        what = 2;
        NetRequest.getInstance(listenerFor(2), MyUrl.SERVER_URL).request(purchaseInDelReqBean.getPurchaseInDelReqBean());
    }

    @Override
    public void purchaseInOutCommodityQueryReq(CommodityPagerRequestBean commodityPagerRequestBean) {
        this.commodityPagerRequestBean = commodityPagerRequestBean;
        what = 3;
        NetRequest.getInstance(listenerFor(3), MyUrl.SERVER_URL).request(commodityPagerRequestBean.getCommodityPagerRequest());
    }

    @Override
    public void onResponse(String response) {
        onResponse(response, what);
    }

    /** A listener that hands its reply to onResponse as the given request kind. */
    private NetRequest.OnNetResponseListener listenerFor(final int what) {
        // The anonymous listener captures the final tag, so the reply keeps its kind even if a
        // later request changes the field.
        return new NetRequest.OnNetResponseListener() {
            @Override
            public void onResponse(String result) {
                PurchaseInOutDetailMImp.this.onResponse(result, what);
            }
        };
    }

    /**
     * Runs for every request kind; the response is parsed by the tag of the request that asked for
     * it, then the same tag is posted to this handler.
     */
    private void onResponse(String response, int what) {
        MyLog.e("PurchaseInOutDetailMImpResp:" + response);
        if (what == 0) {
            purchaseInInfoQueryRespBean = PurchaseInInfoQueryRespBean.parsePurchaseInInfoQueryRespBean(response);
        } else if (what == 1) {
            purchaseInAddRespBean = PurchaseInAddRespBean.parsePurchaseInAddRespBean(response);
        } else if (what == 2) {
            purchaseInDelRespBean = PurchaseInDelRespBean.parsePurchaseInDelRespBean(response);
        } else if (what == 3) {
            // The warehouse id comes from the bean stored by the last
            // purchaseInOutCommodityQueryReq call.
            commodityPagerMainBean = CommodityPagerMainBean.parseCommodityPagerMainBean(response, commodityPagerRequestBean.getCangkuID());

            // Only the first returned commodity is added. A null or empty result leaves the list
            // unchanged, but the presenter still gets the reply.
            if(commodityPagerMainBean.getCommodityPagerBeans()!=null&&commodityPagerMainBean.getCommodityPagerBeans().size()!=0){
                insertOrUpdatePurchaseCommodity(commodityPagerMainBean.getCommodityPagerBeans().get(0));
            }
        }
        // Posting the tag defers the presenter callback to handleMessage. A tag outside 0 to 3 is
        // posted but matches no branch there.
        sendEmptyMessage(what);
    }

    /**
     * Adds one unit of the given goods to the shared purchase-in list and stores the list back in
     * MyConfig. It is public, so it can also be called outside a reply.
     */
    public void insertOrUpdatePurchaseCommodity(CommodityPagerBean commodityPagerBean){
        purchaseInCommodityBeans = (List<PurchaseInCommodityBean>) MyConfig.getmHashMap().get(MyConfig.PURCHASE_IN_COMMODITYS);
        int count = 0;
        // A null or empty list is replaced by a new ArrayList, and count stays 0 so the merge loop
        // is skipped.
        if(purchaseInCommodityBeans==null||purchaseInCommodityBeans.size()==0){
            purchaseInCommodityBeans = new ArrayList<>();
        }else {
            count = purchaseInCommodityBeans.size();
        }
        // an existing line for the same goods gets its quantity raised, otherwise a new line is added
        boolean isDifference = true;
        if(count>0){
            for(int i = 0;i<count;i++){
                MyLog.e("spxxid1:"+commodityPagerBean.getGoodid());
                localPurchaseInCommodityBean = purchaseInCommodityBeans.get(i);
                // This parses the stored quantity of the line being compared; a non-numeric qty
                // throws before any match is tried.
                Double qty = Double.parseDouble(localPurchaseInCommodityBean.getQty());
                // When loginVersion is 1, lines are matched by spxxid; any other value matches by
                // syscode, which new lines take from getGoodid.
                if(MyConfig.loginVersion==1){
                    if(commodityPagerBean.getSpxxID().equals(localPurchaseInCommodityBean.getSpxxid())){
                        localPurchaseInCommodityBean.setQty((qty+1)+"");
                        // The total is recomputed from the retail price: a line at qty 2 with
                        // retail price 15 becomes qty "3.0" and total "45.0".
                        localPurchaseInCommodityBean.setTotal(((qty+1)*Double.parseDouble(commodityPagerBean.getRetailPrice()))+"");
                        isDifference = false;
                        // Only the first matching line is raised.
                        break;
                    }
                }else {
                    if(commodityPagerBean.getGoodid().equals(localPurchaseInCommodityBean.getSyscode())){
                        localPurchaseInCommodityBean.setQty((qty+1)+"");
                        localPurchaseInCommodityBean.setTotal(((qty+1)*Double.parseDouble(commodityPagerBean.getRetailPrice()))+"");
                        isDifference = false;
                        break;
                    }
                }

            }
        }

        // With no match, a new line is built at qty "1" whose total is the retail price. Its unit
        // price fields take the brand price, which is consistent with the retail-price formula
        // used when an existing line is raised.
        if(isDifference){
            localPurchaseInCommodityBean = new PurchaseInCommodityBean();
            localPurchaseInCommodityBean.setSyscode(commodityPagerBean.getGoodid());
            localPurchaseInCommodityBean.setQty("1");
            localPurchaseInCommodityBean.setMid("-1");
            localPurchaseInCommodityBean.setSPUnit(commodityPagerBean.getSPUnit());
            localPurchaseInCommodityBean.setUnitPrice(commodityPagerBean.getBrandPrice());
            localPurchaseInCommodityBean.setSpxxid(commodityPagerBean.getSpxxID());
            localPurchaseInCommodityBean.setSpName(commodityPagerBean.getGoodName());
            localPurchaseInCommodityBean.setID("-1");
            localPurchaseInCommodityBean.setDjTime("");
            localPurchaseInCommodityBean.setTotal(commodityPagerBean.getRetailPrice());
            localPurchaseInCommodityBean.setKuanId(commodityPagerBean.getKuanID());
            localPurchaseInCommodityBean.setSpUnitprice(commodityPagerBean.getBrandPrice());
            localPurchaseInCommodityBean.setCostPrice(commodityPagerBean.getCostPrice());
            localPurchaseInCommodityBean.setTempCostPrice(commodityPagerBean.getCostPrice());
            localPurchaseInCommodityBean.setYsId(commodityPagerBean.getYsID());
            localPurchaseInCommodityBean.setSpYS(commodityPagerBean.getYsName());
            localPurchaseInCommodityBean.setSpPP(commodityPagerBean.getPpName());
            localPurchaseInCommodityBean.setSpLB(commodityPagerBean.getLbName());
            localPurchaseInCommodityBean.setSpJJ(commodityPagerBean.getJjName());
            localPurchaseInCommodityBean.setSpCM(commodityPagerBean.getCmName());
            localPurchaseInCommodityBean.setSpCF(commodityPagerBean.getSpCF());

            localPurchaseInCommodityBean.setPpId(commodityPagerBean.getPPID());
            localPurchaseInCommodityBean.setLbId(commodityPagerBean.getLBID());
            localPurchaseInCommodityBean.setKuan(commodityPagerBean.getKuanName());
            localPurchaseInCommodityBean.setJjId(commodityPagerBean.getJJID());
            localPurchaseInCommodityBean.setCmId(commodityPagerBean.getCMID());
            localPurchaseInCommodityBean.setAgio("1");
            localPurchaseInCommodityBean.setOPType("0");
            localPurchaseInCommodityBean.setOldSpUnitprice(commodityPagerBean.getBrandPrice());
            MyLog.e("spxxid2:"+localPurchaseInCommodityBean.getSpxxid());
            purchaseInCommodityBeans.add(localPurchaseInCommodityBean);
        }

        // Writing the list back lets a later requestData find lines and answer locally instead of
        // querying the server.
        MyConfig.setData(MyConfig.PURCHASE_IN_COMMODITYS,purchaseInCommodityBeans);
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Each tag maps to one presenter callback carrying the bean that the matching onResponse
        // branch stored. Tag 0 ends in the same responseData call the local path makes directly.
        if (msg.what == 0) {
            purchaseInOutDetailPI.responseData(purchaseInInfoQueryRespBean);
        } else if (msg.what == 1) {
            purchaseInOutDetailPI.purchaseInAddResp(purchaseInAddRespBean);
        } else if (msg.what == 2) {
            purchaseInOutDetailPI.purchaseInDelResp(purchaseInDelRespBean);
        } else if (msg.what == 3) {
            purchaseInOutDetailPI.purchaseInOutCommodityQueryResp(commodityPagerMainBean);
        }
    }
}
