/*
 * Lists a day's sales in a RecyclerView in one of two modes chosen by itemType. A value of 1 gives
 * per-warehouse summary rows, and a click on one goes to OnCKClickListener. Any other value gives
 * one row per bill, with its goods in a nested list and share and print buttons. The owner
 * supplies beans through setDateSaleMainBeans or addDateSaleMainBeans and sets itemType before
 * rows are created. Each MyHolder reads itemType when it is built. Printing fetches the bill's
 * print lines from the server, turns them into receipt text and hands it to MyConfig's Bluetooth
 * printing.
 */
package com.elroto.esaleapp2.home.firstPager.dateSale.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.bean.PrintSaleBillBean;
import com.elroto.esaleapp2.fragment.FragmentShopCartPresenter.JsonUtils;
import com.elroto.esaleapp2.tool.AesUtils;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tool.PrintInfo;
import com.elroto.esaleapp2.tool.SystemPreferences;
import com.elroto.esaleapp2.tools.DateSaleMainBean;
import com.elroto.esaleapp2.tools.DateUnit;
import com.elroto.esaleapp2.tools.HandlerActivity;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NetRequest;
import com.elroto.esaleapp2.tools.NumberUtils;
import com.elroto.esaleapp2.tools.SaleCommodityBeen;
import com.elroto.esaleapp2.tools.ShareWebActivity;
import com.elroto.esaleapp2.tools.ToastUtil;
import com.elroto.esaleapp2.utils.StrUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DateSaleMainAdapter extends RecyclerView.Adapter<DateSaleMainAdapter.MyHolder>{

    /**
     * Inflates layouts, loads drawables and starts screens; printing casts it to Activity, so it
     * must be an Activity for printing to work.
     */
    private Context context;
    private List<DateSaleMainBean> dateSaleMainBeans;

    /**
     * Supplies the login ID and the target server IP and port used by the share and print
     * requests.
     */
    private LoginUserInfo loginUserInfo;
    private OnCKClickListener onCKClickListener;

    /**
     * Set through setPagerInfos; onBindViewHolder reads it to leave a row of view type 2
     * untouched.
     */
    private boolean isLastPager = false;
    private int pagerIndex;
    private int everyPagerCount;


    /**
     * 1 selects the warehouse summary layout and whole-row click handling; any other value selects
     * the per-bill layout.
     */
    private int itemType = 0;
    /**
     * Overwritten at every bind with the bean being bound, and only used as an alias inside
     * onBindViewHolder.
     */
    private DateSaleMainBean tempDateSaleMainBean;//刷新的时候用来设置临时值

    /**
     * Starts with an empty list, so the item count is 0 and binding returns early until data
     * arrives.
     */
    public DateSaleMainAdapter(Context context, LoginUserInfo loginUserInfo, OnCKClickListener onCKClickListener) {
        this.context = context;
        this.loginUserInfo = loginUserInfo;
        this.onCKClickListener = onCKClickListener;
        if(dateSaleMainBeans == null){
            dateSaleMainBeans = new ArrayList<>();
        }
    }

    public int getItemType() {
        return itemType;
    }

    /**
     * Holders created earlier keep the views found for the old layout, so a change only holds for
     * holders made afterwards.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it, including those
     * by addDateSaleMainBeans, are shared; null becomes a new empty list.
     */
    public void setDateSaleMainBeans(List<DateSaleMainBean> dateSaleMainBeans) {
        if(dateSaleMainBeans == null){
            this.dateSaleMainBeans = new ArrayList<>();
        }else {
            this.dateSaleMainBeans = dateSaleMainBeans;
        }
    }



    /**
     * Stores the paging state supplied by the owner; isLastPager is the part read in
     * onBindViewHolder.
     */
    public void setPagerInfos(int pagerIndex, int everyPagerCount, boolean isLastPager){
        this.pagerIndex = pagerIndex;
        this.everyPagerCount = everyPagerCount;
        this.isLastPager = isLastPager;
    }

    //把新获取的值加入到已有请求结果的List
    public void addDateSaleMainBeans(List<DateSaleMainBean> dateSaleMainBeans){
        // Appends in order and keeps duplicates; the argument must not be null, and nothing here
        // notifies the RecyclerView, so the owner must refresh it afterwards.
        int size = dateSaleMainBeans.size();
        for(int i = 0; i < size; i++){
            this.dateSaleMainBeans.add(dateSaleMainBeans.get(i));
        }
    }

    public List<DateSaleMainBean> getDateSaleMainBeans(){
        return dateSaleMainBeans;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 2 inflates the list-end footer; other types pick the summary or bill layout
        // from itemType, and MyHolder then looks up only that layout's views.
        View view = null;
        if(viewType == 2){
            view = LayoutInflater.from(context).inflate(R.layout.list_end_layout, parent, false);
        }else {
            if(itemType == 1){
                view = LayoutInflater.from(context).inflate(R.layout.date_sale_item_layout_1, parent, false);
            }else {
                view = LayoutInflater.from(context).inflate(R.layout.date_sale_item_layout, parent, false);
            }
        }
        MyLog.e(MyLog.isDebug()? "onCreateViewHolder:" + itemType : "");
        return new MyHolder(view, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // With no beans, every position reports the footer type 2.
        if(dateSaleMainBeans.size() == 0){
            //数据没加到时显示底部文字
            return 2;
        }

        MyLog.e("dateSaleMainBeans.size()" + dateSaleMainBeans.size());
        // The position just past the last bean is the footer type; each bean row is type 0.
        if(position == dateSaleMainBeans.size()){
            return 2;
        }else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Nothing to bind while the list is empty.
        if(dateSaleMainBeans.size() == 0){
            return;
        }

        // Stores the row's bean in the holder, where the click handlers later read it; an
        // out-of-range position shows the exception message as a toast and leaves the row as it
        // was.
        try {
            holder.dateSaleMainBean = tempDateSaleMainBean = dateSaleMainBeans.get(position);
        } catch (IndexOutOfBoundsException e) {
            ToastUtil.getToastUtil().showToast(context, "" + e.getMessage());
            return;
        }

        MyLog.e("holder.getItemViewType()" + holder.getItemViewType());

        if(holder.getItemViewType() == 2 && isLastPager){
            return;
        }

        // Summary mode fills each label from the getter the code pairs with it, whatever the
        // getter's name, e.g. bill count from getSPNAME and gross margin from getYSNAME.
        if(itemType == 1){
            holder.warehouseName.setText("仓库：" + tempDateSaleMainBean.getCKNAME());
            holder.saleAllMonney.setText("销售额：" + MyConfig.CURRENCY_SYMBOLS + " " + tempDateSaleMainBean.getXSD_SellTotal());
            holder.billCount.setText("单数：" + tempDateSaleMainBean.getSPNAME());
            holder.kedanjia.setText("客单价：" + tempDateSaleMainBean.getXSM_SERNO());
            holder.liandanlv.setText("连单率：" + tempDateSaleMainBean.getPPNAME());
            holder.totalUnitPrice.setText("铭牌合计：" + tempDateSaleMainBean.getSP_UnitPrice());
            holder.totalCostPrice.setText("成本合计：" + tempDateSaleMainBean.getSYSCODE());
            holder.maoli.setText("毛利：" + tempDateSaleMainBean.getYSNAME());
            holder.jinezhanbi.setText("金额占比：" + tempDateSaleMainBean.getKUAN());
            holder.pingjunjekou.setText("平均折扣：" + tempDateSaleMainBean.getSPUNIT());
            holder.maolilv.setText("毛利率：" + tempDateSaleMainBean.getCMNAME());
        }else {
            // Bill mode header: seller with the sale date in brackets, the bill ID, and the
            // quantity followed by 件.
            holder.saleSomebody.setText(tempDateSaleMainBean.getXSM_seller() + " ("+ tempDateSaleMainBean.getXSM_XSDate() + ")");
            holder.saleBillNumber.setText(tempDateSaleMainBean.getXSM_ID());
            holder.saleQty.setText(tempDateSaleMainBean.getXSM_Total_Qty() + "件");
            holder.saleCommodityBeens = tempDateSaleMainBean.getSaleCommodityBeens();

            // A new layout manager and SaleCommodityAdapter are made on every bind, so a recycled
            // row shows only the goods of its current bill.
            holder.lm = new LinearLayoutManager(context);
            holder.scAdapter = new SaleCommodityAdapter(context);
            holder.scAdapter.setSaleCommodityBeens(holder.saleCommodityBeens);
            holder.saleCommodityList.setLayoutManager(holder.lm);
            holder.saleCommodityList.setAdapter(holder.scAdapter);

            // Rows are recycled, so visibility is set on every bind: the print button shows only
            // when loginVersion is 1 and the bill type is 0, and is hidden otherwise.
            if(MyConfig.loginVersion == 1 && tempDateSaleMainBean.getXSM_Type() == 0){
                if(holder.print_bill.getVisibility() == View.GONE){
                    holder.print_bill.setVisibility(View.VISIBLE);
                }
            }else {
                if(holder.print_bill.getVisibility() == View.VISIBLE){
                    holder.print_bill.setVisibility(View.GONE);
                }
            }

            // The VIP badge is hidden first and shown again below only for a type 0 bill flagged
            // as VIP consumption, so a recycled row never keeps an old badge.
            if(holder.is_vip.getVisibility() == View.VISIBLE){
                holder.is_vip.setVisibility(View.GONE);
            }

            // The bill type picks the amount label and icon: 0 is 小计 with xs_icon, 2 is 充值 with
            // cz_icon, 1 is 退款 with th_icon, 3 is 订货 with dh_icon, and 4 is 小计 with pf_icon. Any
            // other type hides the icon and blanks the label, but the amount is still shown.
            if(tempDateSaleMainBean.getXSM_Type() == 0){
                if(holder.saleCommodityMore.getVisibility() == View.GONE){
                    holder.saleCommodityMore.setVisibility(View.VISIBLE);
                }
                if(tempDateSaleMainBean.isVipConsumption()){
                    holder.is_vip.setVisibility(View.VISIBLE);
                }

                holder.sale_all_monney_tips.setText("小计: ");
                // The amount is the currency symbol directly followed by XSM_TotalCX turned into a
                // string and passed through NumberUtils.getIntIfNoDouble, with no space, unlike
                // the summary mode's 销售额 line.
                holder.saleAllMonney.setText(MyConfig.CURRENCY_SYMBOLS + NumberUtils.getIntIfNoDouble(tempDateSaleMainBean.getXSM_TotalCX() + ""));
                holder.saleCommodityMore.setImageDrawable(context.getResources().getDrawable(R.mipmap.xs_icon));
            }else if(tempDateSaleMainBean.getXSM_Type() == 2){
                if(holder.saleCommodityMore.getVisibility() == View.GONE){
                    holder.saleCommodityMore.setVisibility(View.VISIBLE);
                }

                holder.sale_all_monney_tips.setText("充值: ");
                holder.saleAllMonney.setText(MyConfig.CURRENCY_SYMBOLS + NumberUtils.getIntIfNoDouble(tempDateSaleMainBean.getXSM_TotalCX() + ""));
                holder.saleCommodityMore.setImageDrawable(context.getResources().getDrawable(R.mipmap.cz_icon));
            }else if(tempDateSaleMainBean.getXSM_Type() == 1){
                if(holder.saleCommodityMore.getVisibility() == View.GONE){
                    holder.saleCommodityMore.setVisibility(View.VISIBLE);
                }

                holder.sale_all_monney_tips.setText("退款: ");
                holder.saleAllMonney.setText(MyConfig.CURRENCY_SYMBOLS + NumberUtils.getIntIfNoDouble(tempDateSaleMainBean.getXSM_TotalCX() + ""));
                holder.saleCommodityMore.setImageDrawable(context.getResources().getDrawable(R.mipmap.th_icon));
            }else if(tempDateSaleMainBean.getXSM_Type() == 3){
                if(holder.saleCommodityMore.getVisibility() == View.GONE){
                    holder.saleCommodityMore.setVisibility(View.VISIBLE);
                }

                holder.sale_all_monney_tips.setText("订货: ");
                holder.saleAllMonney.setText(MyConfig.CURRENCY_SYMBOLS + NumberUtils.getIntIfNoDouble(tempDateSaleMainBean.getXSM_TotalCX() + ""));
                holder.saleCommodityMore.setImageDrawable(context.getResources().getDrawable(R.mipmap.dh_icon));
            }else if(tempDateSaleMainBean.getXSM_Type() == 4){
                if(holder.saleCommodityMore.getVisibility() == View.GONE){
                    holder.saleCommodityMore.setVisibility(View.VISIBLE);
                }

                holder.sale_all_monney_tips.setText("小计: ");
                holder.saleAllMonney.setText(MyConfig.CURRENCY_SYMBOLS + NumberUtils.getIntIfNoDouble(tempDateSaleMainBean.getXSM_TotalCX() + ""));
                holder.saleCommodityMore.setImageDrawable(context.getResources().getDrawable(R.mipmap.pf_icon));
            }else {
                if(holder.saleCommodityMore.getVisibility() == View.VISIBLE){
                    holder.saleCommodityMore.setVisibility(View.GONE);
                }
                holder.sale_all_monney_tips.setText("");

                holder.saleAllMonney.setText(MyConfig.CURRENCY_SYMBOLS + NumberUtils.getIntIfNoDouble(tempDateSaleMainBean.getXSM_TotalCX() + ""));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reports the bean count; the catch gives 0 should the list ever be null.
        try {
            return dateSaleMainBeans.size();
        }catch (NullPointerException e){
            return 0;
        }
    }

    /**
     * Summary-mode callback that receives the bean of the clicked warehouse row.
     */
    public interface OnCKClickListener{
        void onCKClick(DateSaleMainBean dateSaleMainBean);
    }

    /**
     * Holds the views of one row for the mode and view type it was created with; the other mode's
     * fields stay null. It also holds the bean bound in onBindViewHolder, which the share and
     * print handlers read at click time.
     */
    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        //单数加载控件
        List<SaleCommodityBeen> saleCommodityBeens;
        DateSaleMainBean dateSaleMainBean;
        SaleCommodityAdapter scAdapter;
        LinearLayoutManager lm;

        //列表底部
        TextView listEndText;

        //描述数据主控件
        //分组显示布局部分
        private RelativeLayout itemPart;
        //显示销售员
        TextView saleSomebody;
        //分享
        LinearLayout shareBT;
        ImageView shareIcon;
        //销售单据号
        TextView saleBillNumber;
        //销售数量
        TextView saleQty;

        TextView print_bill;
        TextView is_vip;//是否是会员消费

        //金钱总计
        TextView saleAllMonney;
        TextView sale_all_monney_tips;
        private ImageView saleCommodityMore; //单据类型图标
        private RecyclerView saleCommodityList; //加载销售商品列表

        //仓库名称
        TextView warehouseName;
        //单数
        TextView billCount;
        //客单价
        TextView kedanjia;
        //连单率
        TextView liandanlv;
        //铭牌合计
        TextView totalUnitPrice;
        //成本合计
        TextView totalCostPrice;
        //毛利
        TextView maoli;
        //金额占比
        TextView jinezhanbi;
        //平均折扣
        TextView pingjunjekou;
        //毛利率
        TextView maolilv;


        public MyHolder(View itemView, int viewType) {
            super(itemView);
            if(MyLog.isDebug()){
                MyLog.e("getItemViewType()" + getItemViewType());
            }

           // Footer rows hold only the end text; summary rows make the whole item clickable; bill
           // rows also wire the share and print buttons.
           if(viewType == 2){
               listEndText = itemView.findViewById(R.id.list_end_text);
           }else {
               if(itemType == 1){
                   warehouseName = itemView.findViewById(R.id.warehouse_name);
                   saleAllMonney = itemView.findViewById(R.id.sale_all_monney);
                   billCount = itemView.findViewById(R.id.bill_count);
                   kedanjia = itemView.findViewById(R.id.kedanjia);
                   liandanlv = itemView.findViewById(R.id.liandanlv);
                   totalUnitPrice = itemView.findViewById(R.id.total_unit_price);
                   totalCostPrice = itemView.findViewById(R.id.total_cost_price);
                   maoli = itemView.findViewById(R.id.maoli);
                   jinezhanbi = itemView.findViewById(R.id.jinezhanbi);
                   pingjunjekou = itemView.findViewById(R.id.pingjunjekou);
                   maolilv = itemView.findViewById(R.id.maolilv);
                   itemView.setOnClickListener(this);
               }else {
                   itemPart = itemView.findViewById(R.id.item_part);
                   saleSomebody = itemView.findViewById(R.id.sale_somebody);
                   shareBT = itemView.findViewById(R.id.share_bt);
                   shareBT.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           // Opens the bill detail page in ShareWebActivity with a URL built at
                           // click time from the holder's current bean.
                           Intent intent = new Intent(context, ShareWebActivity.class);
                           intent.putExtra("title", "单据详情");
                           // A fresh 16-character random string is made on each click; it goes
                           // both into the encryption call and into the URL as noncestr.
                           String randomString = StrUtil.getRandomString(16);
                           String aesCode = "";
                           try {
                               // The payload holds server ip:port, login ID, and the bill ID as
                               // serno. appMode is 0 when loginVersion is 0 and 1 otherwise.
                               // businessMode is 1 only for type 4 bills.
                               JSONObject object = new JSONObject();
                               object.put("ip", loginUserInfo.getTargetIP() + ":" + loginUserInfo.getTargetPort());
                               object.put("loginID", loginUserInfo.getLoginID());
                               object.put("serno", dateSaleMainBean.getXSM_ID());
                               if(MyConfig.loginVersion == 0){
                                   object.put("appMode", 0);
                               }else {
                                   object.put("appMode", 1);
                               }

                               MyLog.e(MyLog.isDebug()? "XSM_Type:" + dateSaleMainBean.getXSM_Type() : "");
                               if(dateSaleMainBean.getXSM_Type() == 4){
                                   object.put("businessMode", 1);
                               }else {
                                   object.put("businessMode", 0);
                               }
                               MyLog.e(MyLog.isDebug()? "AesCodepr:" + System.currentTimeMillis() + "|" + DateUnit.getCurrentYYMMDD() + "|" + randomString : "");
                               // Encrypts the JSON text with the current time in milliseconds
                               // appended, using a key name built from the current date plus the
                               // random string. If anything throws, the stack trace is printed and
                               // aesCode stays empty, so the URL is still opened with an empty
                               // data value.
                               aesCode = AesUtils.aesEncrypt(object.toString() + System.currentTimeMillis(), "GB2312", "AES/CBC/PKCS7Padding", "AES_KEY_" + DateUnit.getCurrentYYMMDD(), randomString);
                           } catch (Exception e) {
                               e.printStackTrace();
                           }

                           MyLog.e(MyLog.isDebug()? "AesCode:"+ aesCode : "");

                           // The base URL comes from a system property with a built-in default.
                           // The query adds the upper-cased cipher text, the nonce and call=0.
                           intent.putExtra("url", System.getProperty("DateSaleMainAdapter.ORDER_DETAIL_URL", "http://203.0.113.10:898/#/orderDetail?") +
                                   "data=" + aesCode.toUpperCase() + "&noncestr=" + randomString + "&call=0");
                           // Passes the bill ID as its own extra next to the URL.
                           intent.putExtra("billNum", dateSaleMainBean.getXSM_ID());

                           HandlerActivity.setIntent(intent);
                           HandlerActivity.setIntentAndStart(context, intent);
                       }
                   });
                   shareIcon = itemView.findViewById(R.id.share_icon);
                   saleBillNumber = itemView.findViewById(R.id.sale_bill_number);
                   saleQty = itemView.findViewById(R.id.sale_qty);
                   saleAllMonney = itemView.findViewById(R.id.sale_all_monney);
                   sale_all_monney_tips = itemView.findViewById(R.id.sale_all_monney_tips);
                   saleCommodityMore = itemView.findViewById(R.id.sale_commodity_more);
                   saleCommodityList = itemView.findViewById(R.id.sale_commodity_list);
                   print_bill = itemView.findViewById(R.id.print_bill);
                   is_vip = itemView.findViewById(R.id.is_vip);
                   print_bill.setOnClickListener(this);
               }
           }
        }

        @Override
        public void onClick(View view) {
            // In summary mode any click on the item forwards its bean to the listener; in bill
            // mode only the print button acts.
            if(itemType == 1){
                MyLog.e(MyLog.isDebug()? "onCKClickListener.onCKClick(dateSaleMainBean)" : "");
                onCKClickListener.onCKClick(dateSaleMainBean);
            }else {
                if(view.getId() == print_bill.getId()){
                    // The progress toast stays up until the server answers. onResponse hides it
                    // before any check, so a null parse or an empty line list ends quietly with
                    // nothing printed.
                    MyConfig.showProgressToast(context, "正在加载打印信息，请稍候！");
                    // The request body comes from JsonUtils.getBillPrintDetailJson with the login
                    // ID, the bill ID and 1, and is sent to MyUrl.SERVER_URL.
                    NetRequest.getInstance(new NetRequest.OnNetResponseListener() {
                        @Override
                        public void onResponse(String result) {
                            MyConfig.hideProgressToast();
                            MyLog.e("result：" + result);
                            PrintSaleBillBean printSaleBillBean = PrintSaleBillBean.parsePrintSaleBillBean(result);
                            if(printSaleBillBean == null){
                                return;
                            }

                            if(printSaleBillBean.getResponseList().size() == 0){
                                return;
                            }

                            directConnectionPrint(printSaleBillBean);
                        }
                    }, MyUrl.SERVER_URL).request(JsonUtils.getBillPrintDetailJson(loginUserInfo.getLoginID(), dateSaleMainBean.getXSM_ID(), 1));
                }
            }
        }

        /**
         * Builds the receipt text in order: a header with bill number, sale date, cashier and
         * print time, then the server's lines between dashed separators, then totals. It then puts
         * the text into the saved printer settings and starts printing.
         */
        private void directConnectionPrint(PrintSaleBillBean printSaleBillBean) {
            try {
                List<String> list = new ArrayList<>();
                // Saved printer settings under PRINT_INFO_NEW; when none are stored, a new default
                // PrintInfo is used.
                PrintInfo printInfo = (PrintInfo) SystemPreferences.getObject(MyConfig.PRINT_INFO_NEW);
                if(printInfo == null){
                    printInfo = new PrintInfo();
                }
                list.add("收据号：" + printSaleBillBean.getBillno());
                list.add("销售日期：" + printSaleBillBean.getBilldate());
                list.add("收银员：" + printSaleBillBean.getBillcashier() + "     营业员：" + printSaleBillBean.getBillcashier());
                list.add("打印时间：" + DateUnit.getNowDateTime());
                list.add("---------------------------------------------");
                list.addAll(printSaleBillBean.getResponseList());
                list.add("---------------------------------------------");
                list.add("合计数量: " + printSaleBillBean.getBilltotalqty());
                list.add("合计金额: " + printSaleBillBean.getBilltotal() + "   ");
                list.add("---------------------------------------------");
                // The member and points block, followed by a blank line, is added only when the
                // bill has a customer number.
                if(!TextUtils.isEmpty(printSaleBillBean.getCustomerno())){
                    list.add("会员：" + printSaleBillBean.getCustomerno() + "      " + printSaleBillBean.getCustomername());
                    list.add("积分: " + printSaleBillBean.getBonusinfo());
                    list.add(" ");
                }

                printInfo.setPrintStrs(list);

                // A final copy is needed because the Runnable may only capture effectively final
                // locals, and printInfo is reassigned above.
                final PrintInfo finalPrintInfo = printInfo;
                // PRINT_COUNT defaults to 1. A value of 1 or less prints once on the calling
                // thread. Larger values print that many copies from a background thread, e.g. 3
                // gives three calls, each followed by a one-second pause.
                int tempInt = SystemPreferences.getInt("PRINT_COUNT", 1);
                if(tempInt <= 1){
                    MyConfig.ListBluetoothDevice1((Activity) context, printInfo, false);
                }else {
                    //按打印份数依次打印，每份间隔1秒
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            for(int i = 0; i < tempInt; i++){
                                MyConfig.ListBluetoothDevice1((Activity) context, finalPrintInfo, false);
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }).start();
                }
            }catch (Exception e){
                // Any exception while building the receipt or starting printing is only printed,
                // with no message to the user.
                e.printStackTrace();
            }
        }
    }
}
