/*
 * Lets the user create a commodity style record, or view, unlock, edit and delete an existing one.
 * onBCreate picks add mode (aMethodID "8", form open) or edit mode (aMethodID "9", form filled by
 * initTargetValue from an aType "-1" reply, then locked). Pickers share one AllClassInfosReqBean:
 * responseData branches on the aType last set on it, and classInfosPending holds back new picker
 * requests until a reply lands. onAfterTextChanged links prices to discounts, and linkID with
 * afterChange stops code-made edits from feeding back. Confirmed saves and deletes go through the
 * presenter, and their success callbacks reset MyConfig state, flag CommodityPagerActivity for
 * refresh and finish.
 */
package com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.home.OtherPackgeHandler;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.adapter.ListAdapter;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.bean.AddClothingClassReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.bean.AddClothingClassRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.bean.AllClassInfosReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.bean.AllClassInfosRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.presenter.ClothingClassManagerPI;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.presenter.ClothingClassManagerPImp;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.syscodeEdit.bean.SyscodeGenerateReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.clothingClassManager.syscodeEdit.view.SyscodeEditActivity;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.ColorAndSizeReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.ColorAndSizeRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.CommodityKuanItemBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.DeleteKuanReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityKuanInfo.dataBean.DeleteKuanRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.commodityPager.view.CommodityPagerActivity;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tool.MyImageHolder;
import com.elroto.esaleapp2.tools.CFListDialog;
import com.elroto.esaleapp2.tools.ChoiceListDialog;
import com.elroto.esaleapp2.tools.HandlerActivity;
import com.elroto.esaleapp2.tools.InputDialog;
import com.elroto.esaleapp2.tools.ListDialog;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MoreChoiceView;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.MyTextWatcher;
import com.elroto.esaleapp2.tools.MyUrl;
import com.elroto.esaleapp2.tools.NumberUtils;
import com.elroto.esaleapp2.tools.RoundImageView;
import com.elroto.esaleapp2.tools.TipsDialog;
import com.elroto.esaleapp2.tools.ToastUtil;
import com.elroto.esaleapp2.tools.expandableListView.DemandClassifyActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The view side for the presenter. Its listener interfaces let the dialogs, list adapters, text
 * watchers and image holder it creates report back by being handed this. Each override of a base
 * class callback calls super before its own handling.
 */
public class ClothingClassManagerActivity extends ClothingClassManagerVImp implements View.OnClickListener
        , ChoiceListDialog.OnItemClickOrChoiceListener, ListDialog.OnListClickListener
        , ListAdapter.OnAddListener, MyTextWatcher.OnTextChangedListener, MyImageHolder.OnCaseResultListener
        , TipsDialog.MyDialogClickListener, CFListDialog.OnListClickListener {

    /**
     * Views injected by Butter Knife from these ids. onBCreate already dereferences them, so
     * binding has to be done before it runs.
     */
    @BindView(R.id.back_button)
    LinearLayout backButton;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.commodity_img)
    RoundImageView commodityImg;
    @BindView(R.id.commodity_kuan_name)
    EditText commodityKuanName;
    @BindView(R.id.commodity_name)
    EditText commodityName;
    @BindView(R.id.commodity_chima_list)
    RecyclerView commodityChimaList;
    @BindView(R.id.commodity_color_list)
    RecyclerView commodityColorList;
    /**
     * Four-column grids for the size and colour lists.
     */
    private GridLayoutManager sizeGM, colorGM;
    /**
     * These hold the chosen colour and size strings. Their getStrings() lists feed the save
     * checks, the sys code request and the saved ysarray and cmarray.
     */
    private ListAdapter sizeAdapter, colorAdapter;
    @BindView(R.id.commodity_leibie_icon)
    ImageView commodityLeibieIcon;
    @BindView(R.id.commodity_leibie_name)
    TextView commodityLeibieName;
    @BindView(R.id.commodity_jijie_icon)
    ImageView commodityJiJieIcon;
    @BindView(R.id.commodity_jijie_name)
    TextView commodityJijieName;
    @BindView(R.id.commodity_year_icon)
    ImageView commodityYearIcon;
    @BindView(R.id.commodity_year_name)
    TextView commodityYearName;
    @BindView(R.id.commodity_pinpai_icon)
    ImageView commodityPinpaiIcon;
    @BindView(R.id.commodity_pinpai_name)
    TextView commodityPinpaiName;
    @BindView(R.id.commodity_supplier_icon)
    ImageView commoditySupplierIcon;
    @BindView(R.id.commodity_supplier_name)
    TextView commoditySupplierName;
    @BindView(R.id.commodity_chengfen_icon)
    ImageView commodityChengfenIcon;
    @BindView(R.id.commodity_chengfen_name)
    TextView commodityChengfenName;
    @BindView(R.id.commodity_biaozhun_icon)
    ImageView commodityBiaozhunIcon;
    @BindView(R.id.commodity_biaozhun_name)
    TextView commodityBiaozhunName;
    /**
     * Base price for the linked fields. The pifa and lingshou discounts are ratios of their prices
     * to this one, and editing it blanks all four dependent fields.
     */
    @BindView(R.id.commodity_brand_price)
    EditText commodityBrandPrice;
    @BindView(R.id.commodity_pifa_price)
    EditText commodityPifaPrice;
    @BindView(R.id.commodity_pifa_discount)
    EditText commodityPifaDiscount;
    @BindView(R.id.commodity_lingshou_price)
    EditText commodityLingshouPrice;
    @BindView(R.id.commodity_lingshou_discount)
    EditText commodityLingshouDiscount;
    @BindView(R.id.commodity_remarks_name)
    EditText commodityRemarksName;
    @BindView(R.id.save_button)
    TextView saveButton;
    @BindView(R.id.commodity_attribute_name)
    EditText commodityAttributeName;
    /**
     * Shows the sys codes of MyConfig.TEMP_COLOR_AND_SIZE_ITEM_BEANS joined with semicolons. It is
     * rebuilt in initTargetValue and onBResume.
     */
    @BindView(R.id.commodity_syscode)
    TextView commoditySyscode;
    @BindView(R.id.commodity_syscode_layout)
    RelativeLayout commoditySyscodeLayout;
    @BindView(R.id.delete_button)
    LinearLayout deleteButton;
    /**
     * Made focusable while the form is locked, so focus can move off the EditTexts.
     */
    @BindView(R.id.layout_0)
    LinearLayout layout0;
    @BindView(R.id.commodity_cost_price)
    EditText commodityCostPrice;
    @BindView(R.id.commodity_attribute_layout)
    PercentRelativeLayout commodityAttributeLayout;
    @BindView(R.id.commodity_year_layout)
    PercentRelativeLayout commodityYearLayout;
    @BindView(R.id.commodity_supplier_layout)
    PercentRelativeLayout commoditySupplierLayout;
    @BindView(R.id.commodity_biaozhun_layout)
    PercentRelativeLayout commodityBiaozhunLayout;
    /**
     * Switches the form between locked and unlocked through initTargetState. It is hidden in add
     * mode and shown once an edit-mode record has loaded.
     */
    @BindView(R.id.edit_button)
    LinearLayout editButton;

    /**
     * Presenter that sends each request this screen makes. Its replies come back through the
     * overridden callbacks below.
     */
    private ClothingClassManagerPI clothingClassManagerPI;

    /**
     * Reused for each class-info request. Its aType is also the key responseData uses to tell
     * which reply arrived, so it must not change while a request is pending.
     */
    private AllClassInfosReqBean allClassInfosReqBean;
    List<String[]> photoMode = new ArrayList<>();
    /**
     * Taken from HomePackageHandler.loginUserInfo at creation. Supplies the login, soft and
     * warehouse ids and the target port.
     */
    private LoginUserInfo loginUserInfo;
    /**
     * Kept as fields so initTargetValue can detach and reattach the watchers while it loads saved
     * prices.
     */
    MyTextWatcher commodityBrandPriceTW;
    MyTextWatcher commodityPifaPriceTW;
    MyTextWatcher commodityPifaDiscountTW;
    MyTextWatcher commodityLingshouPriceTW;
    MyTextWatcher commodityLingshouDiscountTW;
    /**
     * Last parsed values of the linked fields. brandPrice is the divisor and multiplier for the
     * discounts, and 0 means no brand price is entered.
     */
    private float brandPrice = 0;
    private float pifaPrice = 0;
    private float pifaDiscount = 0;
    private float lingshouPrice = 0;
    private float lingshouDiscount = 0;
    /**
     * Scratch value holding the number just parsed in onAfterTextChanged.
     */
    private float temp = 0;
    /**
     * Filled in over the life of the screen: picker callbacks set ids as choices are made, and
     * onTipsDialogClick copies the text fields just before saving. aMethodID "8" adds a record and
     * "9" edits one.
     */
    private AddClothingClassReqBean addClothingClassReqBean = new AddClothingClassReqBean();
    /**
     * Full image URL. It is set from the loaded record or from the image chooser, shown with Glide
     * and passed back to the chooser.
     */
    private String phoneUrl = "";
    /**
     * Base64 image sent as kuanimg. It is filled by onCaseResult for a loaded record, or from the
     * chooser's result.
     */
    private String basic64URL;
    /**
     * True while the form is unlocked. The edit button flips it through initTargetState.
     */
    private boolean editState = false;
    private ColorAndSizeReqBean colorAndSizeReqBean;
    /**
     * Colour and size group ids sent as YSZID and CMZID. They come from the first yscm item on
     * load, or from the MoreChoiceView result.
     */
    private String colorZid, sizeZid;
    private DeleteKuanReqBean deleteKuanReqBean;
    /**
     * Record loaded by the aType "-1" request. Delete reads its ids; the delete button only shows
     * after unlocking, and unlocking needs the edit button, which only shows once this is set.
     */
    private CommodityKuanItemBean commodityKuanItemBean;
    /**
     * True from the moment a class-info request is sent until responseData runs. onBCreate also
     * sets it in edit mode, so picker taps wait until the record has loaded.
     */
    private boolean classInfosPending = false;

    /**
     * Sets up the presenter, grids, adapters and watchers, and fills the add request's defaults
     * from the login user. It hides fields by login version and permission, then starts edit or
     * add mode according to MyConfig.IS_ALTER_KUAN_INFO.
     */
    @Override
    protected void onBCreate(@Nullable Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        loginUserInfo = HomePackageHandler.loginUserInfo;
        clothingClassManagerPI = new ClothingClassManagerPImp();
        // Attaches this view before any request is sent further down.
        clothingClassManagerPI.attachView(this);
        allClassInfosReqBean = new AllClassInfosReqBean();
        sizeGM = new GridLayoutManager(this, 4);
        colorGM = new GridLayoutManager(this, 4);
        // The colour adapter gets type 1 and the size adapter type 2 (written as 0 + 1 and 1 + 1).
        // onAddMode and onItemChoiceFinish treat 1 as colours and any other value as sizes.
        sizeAdapter = new ListAdapter(this, 1 + 1, this);
        colorAdapter = new ListAdapter(this, 0 + 1, this);
        photoMode.add(new String[]{"0", "-1", "拍照"});
        photoMode.add(new String[]{"1", "-1", "从图片库中选取"});
        commodityChimaList.setLayoutManager(sizeGM);
        commodityChimaList.setAdapter(sizeAdapter);
        commodityColorList.setLayoutManager(colorGM);
        commodityColorList.setAdapter(colorAdapter);

        // Each watcher gets its own field and this listener, so onAfterTextChanged tells the
        // fields apart by view id. The cost price has no watcher and is not linked.
        commodityBrandPrice.addTextChangedListener(commodityBrandPriceTW = new MyTextWatcher(commodityBrandPrice, this));
        commodityPifaPrice.addTextChangedListener(commodityPifaPriceTW = new MyTextWatcher(commodityPifaPrice, this));
        commodityLingshouPrice.addTextChangedListener(commodityLingshouPriceTW = new MyTextWatcher(commodityLingshouPrice, this));
        commodityLingshouDiscount.addTextChangedListener(commodityLingshouDiscountTW = new MyTextWatcher(commodityLingshouDiscount, this));
        commodityPifaDiscount.addTextChangedListener(commodityPifaDiscountTW = new MyTextWatcher(commodityPifaDiscount, this));
        // Defaults carried by the single save request in either mode. spunit is fixed.
        allClassInfosReqBean.setUserid(loginUserInfo.getLoginID());
        addClothingClassReqBean.setSoftID(loginUserInfo.getSoftID());
        addClothingClassReqBean.setaOprUserID(loginUserInfo.getLoginID());
        addClothingClassReqBean.setSpunit("件");
        // Login version 0 hides the year, supplier, attribute and biaozhun rows. Save only checks
        // year, supplier and biaozhun under version 1, so the two must stay in step.
        if (MyConfig.loginVersion == 0) {
            commodityYearLayout.setVisibility(View.GONE);
            commoditySupplierLayout.setVisibility(View.GONE);
            commodityAttributeLayout.setVisibility(View.GONE);
            commodityBiaozhunLayout.setVisibility(View.GONE);
            addClothingClassReqBean.setCangkuID(loginUserInfo.getLoginCK().getWarehouseID());
        } else {
            addClothingClassReqBean.setAgiotypeid("1");
            addClothingClassReqBean.setSplx("0");
            addClothingClassReqBean.setModeltype("-1");
            addClothingClassReqBean.setCangkuID(loginUserInfo.getLoginCK().getWarehouseID());
        }
        // Hidden fields are still read at save time, so a hidden pifa price goes out as whatever
        // text it holds.
        if (!MyConfig.userPermission.isPifaView()) {
            commodityPifaPrice.setVisibility(View.GONE);
            commodityPifaDiscount.setVisibility(View.GONE);
        }

        if (!MyConfig.userPermission.isCostView()) {
            commodityCostPrice.setVisibility(View.GONE);
        }

        //是否是修改服装信息
        if (MyConfig.IS_ALTER_KUAN_INFO) {//修改服装信息
            // The form stays enabled until the reply's initTargetState(false) locks it.
            editState = false;
            addClothingClassReqBean.setaMethodID("9");
            addClothingClassReqBean.setID(MyConfig.KUAN_ID);
            title.setText("修改商品信息");
            // This progress toast is hidden again in responseData's "-1" branch, on success and on
            // failure.
            MyConfig.showProgressToast(this, "正初始化数据，请稍候");
            // Set before sending, so picker taps wait for the record to load.
            classInfosPending = true;
            // Both login versions send the same aType "-1" request, keyed by MyConfig.KUAN_ID.
            if (MyConfig.loginVersion == 0) {
                allClassInfosReqBean.setaType("-1");
                allClassInfosReqBean.setKuanid(MyConfig.KUAN_ID);
                clothingClassManagerPI.requestData(allClassInfosReqBean);
            } else {
                allClassInfosReqBean.setaType("-1");
                allClassInfosReqBean.setKuanid(MyConfig.KUAN_ID);
                clothingClassManagerPI.requestData(allClassInfosReqBean);
            }
        } else {//新增服装
            // Add mode never calls initTargetState, so the fields keep their default enabled
            // state. Edit and delete are hidden because there is no saved record yet.
            saveButton.setVisibility(View.VISIBLE);
            editState = true;
            editButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            title.setText("增加商品信息");
            addClothingClassReqBean.setaMethodID("8");
            sizeAdapter.setArrowClik(true);
            colorAdapter.setArrowClik(true);
        }
    }

    /**
     * Locks the form (false) or unlocks it (true). It sets each field's enabled and
     * focusable-in-touch-mode flags, save and delete visibility, and the adapters' setArrowClik
     * flag. editState always ends equal to state.
     */
    private void initTargetState(boolean state) {
        editState = state;
        commodityImg.setEnabled(state);
        commodityName.setEnabled(state);
        commodityKuanName.setEnabled(state);
        commodityLeibieName.setEnabled(state);
        commodityPinpaiName.setEnabled(state);
        commodityJijieName.setEnabled(state);
        commodityYearName.setEnabled(state);
        commoditySupplierName.setEnabled(state);
        commodityBrandPrice.setEnabled(state);
        commodityCostPrice.setEnabled(state);
        commodityLingshouPrice.setEnabled(state);
        commodityPifaPrice.setEnabled(state);
        commodityLingshouDiscount.setEnabled(state);
        commodityPifaDiscount.setEnabled(state);
        commodityChengfenName.setEnabled(state);
        commodityBiaozhunName.setEnabled(state);
        commodityAttributeName.setEnabled(state);
        commodityRemarksName.setEnabled(state);
        commoditySyscode.setEnabled(state);
        commoditySyscodeLayout.setEnabled(state);

        commodityImg.setFocusableInTouchMode(state);
        commodityName.setFocusableInTouchMode(state);
        commodityKuanName.setFocusableInTouchMode(state);
        commodityChimaList.setFocusableInTouchMode(state);
        commodityColorList.setFocusableInTouchMode(state);
        commodityLeibieName.setFocusableInTouchMode(state);
        commodityPinpaiName.setFocusableInTouchMode(state);
        commodityJijieName.setFocusableInTouchMode(state);
        commodityYearName.setFocusableInTouchMode(state);
        commoditySupplierName.setFocusableInTouchMode(state);
        commodityBrandPrice.setFocusableInTouchMode(state);
        commodityCostPrice.setFocusableInTouchMode(state);
        commodityLingshouPrice.setFocusableInTouchMode(state);
        commodityPifaPrice.setFocusableInTouchMode(state);
        commodityLingshouDiscount.setFocusableInTouchMode(state);
        commodityPifaDiscount.setFocusableInTouchMode(state);
        commodityChengfenName.setFocusableInTouchMode(state);
        commodityBiaozhunName.setFocusableInTouchMode(state);
        commodityAttributeName.setFocusableInTouchMode(state);
        commodityRemarksName.setFocusableInTouchMode(state);
        commoditySyscode.setFocusableInTouchMode(state);
        commoditySyscodeLayout.setFocusableInTouchMode(state);

        commodityName.setFocusableInTouchMode(state);
        commodityKuanName.setFocusableInTouchMode(state);
        commodityBrandPrice.setFocusableInTouchMode(state);
        commodityCostPrice.setFocusableInTouchMode(state);
        commodityLingshouPrice.setFocusableInTouchMode(state);
        commodityPifaPrice.setFocusableInTouchMode(state);
        commodityPifaDiscount.setFocusableInTouchMode(state);
        commodityLingshouDiscount.setFocusableInTouchMode(state);
        commodityAttributeName.setFocusableInTouchMode(state);
        commodityRemarksName.setFocusableInTouchMode(state);

        // Locking clears focus from each EditText and makes layout0 focusable, so focus has
        // somewhere to go. Save and delete are hidden while the form is locked.
        if (!state) {
            commodityName.clearFocus();
            commodityKuanName.clearFocus();
            commodityBrandPrice.clearFocus();
            commodityCostPrice.clearFocus();
            commodityLingshouPrice.clearFocus();
            commodityPifaPrice.clearFocus();
            commodityPifaDiscount.clearFocus();
            commodityLingshouDiscount.clearFocus();
            commodityAttributeName.clearFocus();
            commodityRemarksName.clearFocus();
            layout0.setFocusable(true);
            layout0.setFocusableInTouchMode(true);
            saveButton.setVisibility(View.GONE);
            sizeAdapter.setArrowClik(false);
            colorAdapter.setArrowClik(false);
            deleteButton.setVisibility(View.GONE);
        } else {
            // Unlocking shows delete and puts focus on the name field. layout0 gives up
            // focusability so it cannot keep focus.
            deleteButton.setVisibility(View.VISIBLE);
            commodityName.requestFocus();
            layout0.setFocusable(false);
            layout0.setFocusableInTouchMode(false);
            saveButton.setVisibility(View.VISIBLE);
            sizeAdapter.setArrowClik(true);
            colorAdapter.setArrowClik(true);
        }
    }

    /**
     * Copies commodityKuanItemBean into the request ids and the visible fields. It is called only
     * from responseData's "-1" success branch, after TEMP_COLOR_AND_SIZE_ITEM_BEANS has been set
     * from the same record.
     */
    private void initTargetValue() {
        addClothingClassReqBean.setLbid(commodityKuanItemBean.getLbid());
        addClothingClassReqBean.setPpid(commodityKuanItemBean.getPpid());
        addClothingClassReqBean.setJjid(commodityKuanItemBean.getJjid());

        commodityKuanName.setText(commodityKuanItemBean.getKuan());
        commodityName.setText(commodityKuanItemBean.getSpname());
        commodityLeibieName.setText(commodityKuanItemBean.getSplb());
        // Detaches the four dependent watchers, so loading the saved prices and discounts does not
        // trigger a recalculation that would overwrite them.
        commodityPifaPrice.removeTextChangedListener(commodityPifaPriceTW);
        commodityPifaDiscount.removeTextChangedListener(commodityPifaDiscountTW);
        commodityLingshouPrice.removeTextChangedListener(commodityLingshouPriceTW);
        commodityLingshouDiscount.removeTextChangedListener(commodityLingshouDiscountTW);
        // Brand price is set first while its watcher is still attached. onAfterTextChanged for it
        // blanks the four dependent fields and records brandPrice, so those fields must be filled
        // after this line.
        commodityBrandPrice.setText(commodityKuanItemBean.getSp_unitprice());
        commodityCostPrice.setText(commodityKuanItemBean.getSp_costprice());
        commodityPifaDiscount.setText(commodityKuanItemBean.getPfagio());
        commodityPifaPrice.setText(commodityKuanItemBean.getSp_pfprice());
        commodityLingshouPrice.setText(commodityKuanItemBean.getSp_salePrice());
        commodityLingshouDiscount.setText(commodityKuanItemBean.getSale_agio());

        // Reattached so that user edits after loading are linked again.
        commodityPifaPrice.addTextChangedListener(commodityPifaPriceTW);
        commodityPifaDiscount.addTextChangedListener(commodityPifaDiscountTW);
        commodityLingshouPrice.addTextChangedListener(commodityLingshouPriceTW);
        commodityLingshouDiscount.addTextChangedListener(commodityLingshouDiscountTW);

        commodityPinpaiName.setText(commodityKuanItemBean.getSppp());
        commodityJijieName.setText(commodityKuanItemBean.getSpjj());
        commodityChengfenName.setText(commodityKuanItemBean.getSpcf());
        commodityRemarksName.setText(commodityKuanItemBean.getSpnote());

        // Both lists come from the record through getColorStr(1) and getSizeStr(1).
        colorAdapter.addStrings(commodityKuanItemBean.getColorStr(1));
        sizeAdapter.addStrings(commodityKuanItemBean.getSizeStr(1));

        colorAdapter.notifyDataSetChanged();
        sizeAdapter.notifyDataSetChanged();

        //初始化色码库标示符
        if (MyConfig.TEMP_COLOR_AND_SIZE_ITEM_BEANS != null && MyConfig.TEMP_COLOR_AND_SIZE_ITEM_BEANS.size() != 0) {
            // Joins the sys codes with ";" between them, so codes A, B and C give "A;B;C".
            // onBResume runs the same join.
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < MyConfig.TEMP_COLOR_AND_SIZE_ITEM_BEANS.size(); i++) {
                if (i == 0)
                    stringBuffer.append(MyConfig.TEMP_COLOR_AND_SIZE_ITEM_BEANS.get(i).getSysCode());
                else stringBuffer.append(";" + MyConfig.TEMP_COLOR_AND_SIZE_ITEM_BEANS.get(i).getSysCode());
            }
            commoditySyscode.setText(stringBuffer);
        }

        //处理图片
        if (!TextUtils.isEmpty(commodityKuanItemBean.getImgurl())) {
            // The record holds a relative image path, which is prefixed with
            // MyUrl.SERVER_URL_NO_RPC.
            phoneUrl = MyUrl.SERVER_URL_NO_RPC + commodityKuanItemBean.getImgurl();
            MyLog.e("PICURL:" + phoneUrl);
            // With DiskCacheStrategy.NONE, Glide fetches the image again instead of using its disk
            // cache. take_photo shows while the image loads.
            Glide.with(this).load(phoneUrl).
                    diskCacheStrategy(DiskCacheStrategy.NONE).
                    placeholder(R.mipmap.take_photo).
                    fallback(R.mipmap.take_photo)
                    .into(commodityImg);
            // Passes this as the listener. onCaseResult then stores the result in basic64URL,
            // which the save sends as kuanimg.
            MyImageHolder.getAndSave(this, phoneUrl, this);
        }

        // Under version 1, the edit ID is kuanid and cfid takes the record's cfid. Under version
        // 0, the ID is id and cfid takes the spcf text itself, matching version 0's picker and
        // save, which also store the chengfen text as cfid.
        if (MyConfig.loginVersion == 1) {
            addClothingClassReqBean.setID(commodityKuanItemBean.getKuanid());
            addClothingClassReqBean.setCfid(commodityKuanItemBean.getCfid());
            addClothingClassReqBean.setYearid(commodityKuanItemBean.getYearid());
            addClothingClassReqBean.setProviderid(commodityKuanItemBean.getProviderid());
            commodityYearName.setText(commodityKuanItemBean.getSpyear());
            commoditySupplierName.setText(commodityKuanItemBean.getSpprovider());
            commodityAttributeName.setText(commodityKuanItemBean.getAttribute());
            //获取执行标准ID
            addClothingClassReqBean.setZxstandardid(commodityKuanItemBean.getZxstandardid());
            commodityBiaozhunName.setText(commodityKuanItemBean.getSpzxstandard());
        } else {
            addClothingClassReqBean.setID(commodityKuanItemBean.getId());
            addClothingClassReqBean.setCfid(commodityKuanItemBean.getSpcf());
        }
    }

    /**
     * On messgeID 1, passes the returned colour and size strings to the adapters' addStrings and
     * redraws both lists. Otherwise it toasts the message. The progress toast is hidden either
     * way.
     */
    @Override
    public void colorAndSizeResp(ColorAndSizeRespBean colorAndSizeRespBean) {
        super.colorAndSizeResp(colorAndSizeRespBean);
        if (colorAndSizeRespBean.getMessgeID() == 1) {
            colorAdapter.addStrings(colorAndSizeRespBean.getColorStr(1));
            sizeAdapter.addStrings(colorAndSizeRespBean.getSizeStr(1));
            colorAdapter.notifyDataSetChanged();
            sizeAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.getToastUtil().showToast(this, colorAndSizeRespBean.getMessgeStr());
        }
        MyConfig.hideProgressToast();
    }

    /**
     * Keeps the prices and discounts linked. A discount is the ratio of a price to brandPrice:
     * with a brand price of 200, a pifa price of 120 gives 120 / 200 = 0.6, and a lingshou
     * discount of 0.75 gives a price of 200 * 0.75 = 150. Results go through
     * NumberUtils.setDecimalNumber, whose first argument is 2, or 10 for the discounts under login
     * version 0 on ports "7172" and "9211".
     */
    @Override
    public void onAfterTextChanged(View v, Editable s) {
        MyLog.e(MyLog.isDebug() ? "ID:" + linkID + " | " + v.getId() + " | " + commodityPifaPrice.getId() : "");

        // The first field edited claims linkID, and callbacks for other fields return here until
        // afterChange resets it to -1. When a pifa price edit writes the pifa discount, the
        // discount's own callback does nothing and cannot write the price back.
        if (linkID != -1) {
            if (linkID != v.getId()) {
                return;
            }
        }
        // Each accepted call renews the claim and restarts afterChange's countdown.
        linkID = v.getId();
        afterChange();
        // Non-empty text is parsed and drives its partner field. An emptied field skips parsing
        // and blanks its partner instead.
        if (s.toString().length() != 0) {
            temp = NumberUtils.parseFloat(s.toString());
            MyLog.e(MyLog.isDebug() ? "s.toString().length() != 0:" + temp : "");
            // A new brand price makes the existing discounts stale, so all four dependent fields
            // are blanked and must be entered again.
            if (v.getId() == commodityBrandPrice.getId()) {
                commodityPifaPrice.setText("");
                commodityPifaDiscount.setText("");
                commodityLingshouPrice.setText("");
                commodityLingshouDiscount.setText("");
                brandPrice = temp;
            } else if (v.getId() == commodityPifaPrice.getId()) {
                pifaPrice = temp;
                MyLog.e(MyLog.isDebug() ? "v.getId() == commodityPifaPrice.getId():" + pifaPrice : "");
                // A brandPrice of 0 writes "0" instead of dividing, which in float would give
                // Infinity or NaN.
                if (brandPrice != 0) {
                    int pf = 2;
                    // pf is 10 only for login version 0 with target port "7172" or "9211", and 2
                    // otherwise. The initial 2 is always replaced.
                    pf = (MyConfig.loginVersion == 0 && (loginUserInfo.getTargetPort().equals("7172") || loginUserInfo.getTargetPort().equals("9211"))) ? 10 : 2;
                    commodityPifaDiscount.setText("" + NumberUtils.setDecimalNumber(pf, pifaPrice / brandPrice));
                } else commodityPifaDiscount.setText("0");
            } else if (v.getId() == commodityLingshouPrice.getId()) {
                lingshouPrice = temp;
                if (brandPrice != 0) {
                    int ls = 2;
                    ls = (MyConfig.loginVersion == 0 && (loginUserInfo.getTargetPort().equals("7172") || loginUserInfo.getTargetPort().equals("9211"))) ? 10 : 2;

                    commodityLingshouDiscount.setText("" + NumberUtils.setDecimalNumber(ls, lingshouPrice / brandPrice));
                } else commodityLingshouDiscount.setText("0");
            } else if (v.getId() == commodityLingshouDiscount.getId()) {
                // Discount to price: brandPrice times the discount, always with first argument 2.
                lingshouDiscount = temp;
                if (brandPrice != 0)
                    commodityLingshouPrice.setText("" + NumberUtils.setDecimalNumber(2, brandPrice * lingshouDiscount));
                else commodityLingshouPrice.setText("0");
            } else if (v.getId() == commodityPifaDiscount.getId()) {
                pifaDiscount = temp;
                MyLog.e(MyLog.isDebug() ? "v.getId() == commodityPifaDiscount.getId():" + pifaDiscount : "");
                if (brandPrice != 0)
                    commodityPifaPrice.setText("" + NumberUtils.setDecimalNumber(2, brandPrice * pifaDiscount));
                else commodityPifaPrice.setText("0");
            }
        } else {
            // Clearing the brand price blanks all four dependent fields and zeroes brandPrice.
            // Clearing one side of a price/discount pair blanks the other side.
            MyLog.e(MyLog.isDebug() ? "s.toString().length() == 0" : "");
            if (v.getId() == commodityBrandPrice.getId()) {
                commodityPifaPrice.setText("");
                commodityPifaDiscount.setText("");
                commodityLingshouPrice.setText("");
                commodityLingshouDiscount.setText("");
                brandPrice = 0;
            } else if (v.getId() == commodityPifaPrice.getId()) {
                lingshouDiscount = 0;
                commodityPifaDiscount.setText("");
            } else if (v.getId() == commodityLingshouPrice.getId()) {
                lingshouDiscount = 0;
                commodityLingshouDiscount.setText("");
            } else if (v.getId() == commodityLingshouDiscount.getId()) {
                lingshouPrice = 0;
                commodityLingshouPrice.setText("");
            } else if (v.getId() == commodityPifaDiscount.getId()) {
                pifaPrice = 0;
                commodityPifaPrice.setText("");
            }
        }
    }

    /**
     * Ticks counted by the afterChange timer thread. Each accepted edit resets it to 0.
     */
    int count = 0;
    /**
     * True while a timer thread is running.
     */
    boolean ish = false;
    /**
     * Starts, or extends, the window during which linkID holds. The thread sleeps 300 ms per tick
     * and clears linkID and ish once count reaches 3. Because each call zeroes count, linkID is
     * released about 600 to 900 ms after the last accepted edit, depending on where in a tick that
     * edit fell.
     */
    private void afterChange(){
        count = 0;
        // Only the first call starts a thread. Later calls just zero count, which keeps the
        // running thread going longer.
        if(!ish) {
        ish = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (ish){
                        try {
                            Thread.sleep(300);
                            count++;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if(count >= 3) {
                            linkID = -1;
                            ish = false;
                            break;
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * View id of the field driving the current linked update, or -1 when there is none.
     */
    int linkID = -1;
    /**
     * Does the same reset as the back button: sets the all-kuan mode flag back to true and drops
     * the shared yscm list before leaving.
     */
    @Override
    public void onBackPressed() {
        MyConfig.IS_GET_ALL_KUAN_MODE = true;
        MyConfig.TEMP_COLOR_AND_SIZE_ITEM_BEANS = null;
        super.onBackPressed();
    }

    /**
     * Rebuilds the sys code text each time the screen comes back, for example from
     * SyscodeEditActivity, with the same join as initTargetValue. A null or empty list leaves the
     * text as it was.
     */
    @Override
    protected void onBResume() {
        super.onBResume();
        if (MyConfig.TEMP_COLOR_AND_SIZE_ITEM_BEANS != null && MyConfig.TEMP_COLOR_AND_SIZE_ITEM_BEANS.size() != 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < MyConfig.TEMP_COLOR_AND_SIZE_ITEM_BEANS.size(); i++) {
                if (i == 0)
                    stringBuffer.append(MyConfig.TEMP_COLOR_AND_SIZE_ITEM_BEANS.get(i).getSysCode());
                else stringBuffer.append(";" + MyConfig.TEMP_COLOR_AND_SIZE_ITEM_BEANS.get(i).getSysCode());
            }
            commoditySyscode.setText(stringBuffer);
        }
    }

    /**
     * Butter Knife routes each listed id here. Taps are ignored while MyConfig.isRefreshing is
     * true; otherwise they are dispatched by view id.
     */
    @OnClick({R.id.back_button,
            R.id.save_button,
            R.id.commodity_img,
            R.id.commodity_syscode_layout,
            R.id.commodity_leibie_name,
            R.id.commodity_jijie_name,
            R.id.commodity_year_name,
            R.id.commodity_supplier_name,
            R.id.commodity_pinpai_name,
            R.id.commodity_chengfen_name,
            R.id.commodity_biaozhun_name,
            R.id.delete_button,
            R.id.edit_button})
    @Override
    public void onClick(View v) {
        if (!MyConfig.isRefreshing) {
            if (v.getId() == backButton.getId()) {
                MyConfig.IS_GET_ALL_KUAN_MODE = true;
                MyConfig.TEMP_COLOR_AND_SIZE_ITEM_BEANS = null;
                finish();
            } else if (v.getId() == saveButton.getId()) {
                // The checks run in order, and the first failure toasts and returns, so only one
                // message shows per tap. Lbid is checked on the request bean because only a picker
                // sets it.
                if (commodityKuanName.getText().toString().length() == 0) {
                    ToastUtil.getToastUtil().showToast(this, "款号不能为空");
                    return;
                }
                if (commodityName.getText().toString().length() == 0) {
                    ToastUtil.getToastUtil().showToast(this, "商品名称不能为空");
                    return;
                }
                if (addClothingClassReqBean.getLbid() == null || addClothingClassReqBean.getLbid().length() == 0) {
                    ToastUtil.getToastUtil().showToast(this, "请选择类别");
                    return;
                }
                if (commodityBrandPrice.getText().toString().length() == 0) {
                    ToastUtil.getToastUtil().showToast(this, "铭牌价格不能为空");
                    return;
                }
                if (commodityLingshouPrice.getText().toString().length() == 0) {
                    ToastUtil.getToastUtil().showToast(this, "零售价格不能为空");
                    return;
                }
                if (colorAdapter.getStrings().size() == 0) {
                    ToastUtil.getToastUtil().showToast(this, "请选择至少一种颜色");
                    return;
                }
                if (sizeAdapter.getStrings().size() == 0) {
                    ToastUtil.getToastUtil().showToast(this, "请选择至少一种尺码");
                    return;
                }
                if (commodityChengfenName.getText().toString().length() == 0) {
                    ToastUtil.getToastUtil().showToast(this, "请选择成份");
                    return;
                }
                if (commodityPinpaiName.getText().toString().length() == 0) {
                    ToastUtil.getToastUtil().showToast(this, "请选择品牌");
                    return;
                }
                if (commodityJijieName.getText().toString().length() == 0) {
                    ToastUtil.getToastUtil().showToast(this, "请选择季节");
                    return;
                }
                // Year, supplier and biaozhun are required only under version 1, where their rows
                // are visible.
                if (MyConfig.loginVersion == 1) {
                    if (commodityYearName.getText().toString().length() == 0) {
                        ToastUtil.getToastUtil().showToast(this, "请选择年份");
                        return;
                    }
                    if (commoditySupplierName.getText().toString().length() == 0) {
                        ToastUtil.getToastUtil().showToast(this, "请选择供应商");
                        return;
                    }
                    if (commodityBiaozhunName.getText().toString().length() == 0) {
                        ToastUtil.getToastUtil().showToast(this, "请选择执行标准");
                        return;
                    }
                }
                // Nothing is sent yet. onTipsDialogClick receives saveButton's id as vID and saves
                // only on choiceID 1.
                new TipsDialog(this, saveButton.getId(), "保存提示", "确认保存当前款信息？")
                        .setMyDialogClickListener(this)
                        .setButtonText(true, "取消操作", "确认保存").show();

            } else if (v.getId() == commodityImg.getId()) {
                // Passes 1 and the current phoneUrl to the image chooser.
                OtherPackgeHandler.choiceImg(this, 1, phoneUrl);
            } else if (v.getId() == commoditySyscodeLayout.getId()) {
                // Opening sys code editing needs leibie, kuan, pinpai, at least one colour and one
                // size, and under version 0 a brand price. These values feed
                // SyscodeGenerateReqBean.
                if (commodityLeibieName.getText().toString().length() == 0) {
                    ToastUtil.getToastUtil().showToast(this, "请选择类别");
                    return;
                }
                if (commodityKuanName.getText().length() == 0) {
                    ToastUtil.getToastUtil().showToast(this, "请输入款号");
                    return;
                }
                if (commodityPinpaiName.getText().length() == 0) {
                    ToastUtil.getToastUtil().showToast(this, "请选择品牌");
                    return;
                }

                if (colorAdapter.getStrings().size() == 0) {
                    ToastUtil.getToastUtil().showToast(this, "请选择至少一种颜色");
                    return;
                }

                if (sizeAdapter.getStrings().size() == 0) {
                    ToastUtil.getToastUtil().showToast(this, "请选择至少一种尺码");
                    return;
                }

                if (MyConfig.loginVersion == 0) {
                    if (commodityBrandPrice.getText().length() == 0) {
                        ToastUtil.getToastUtil().showToast(this, "请输入铭牌价");
                        return;
                    }
                }

                SyscodeGenerateReqBean syscodeGenerateReqBean = new SyscodeGenerateReqBean();
                syscodeGenerateReqBean.setCmList(sizeAdapter.getStrings());
                syscodeGenerateReqBean.setYsList(colorAdapter.getStrings());
                // Both modes fill the request the same way, from the current text and the
                // request's ids.
                if (MyConfig.IS_ALTER_KUAN_INFO) {
                    syscodeGenerateReqBean.setKuan(commodityKuanName.getText().toString());
                    syscodeGenerateReqBean.setMylb(addClothingClassReqBean.getLbid());
                    syscodeGenerateReqBean.setMyoutprice(commodityBrandPrice.getText().toString());
                    syscodeGenerateReqBean.setPP(addClothingClassReqBean.getPpid());
                } else {
                    syscodeGenerateReqBean.setKuan(commodityKuanName.getText().toString());
                    syscodeGenerateReqBean.setMylb(addClothingClassReqBean.getLbid());
                    syscodeGenerateReqBean.setMyoutprice(commodityBrandPrice.getText().toString());
                    syscodeGenerateReqBean.setPP(addClothingClassReqBean.getPpid());
                }
                SyscodeEditActivity.startAction(this, syscodeGenerateReqBean);
            } else if (v.getId() == commodityLeibieName.getId()) {
                // Each picker passes its icon and its aType code. The same numbers come back as
                // dialog types in responseData and onItemClick.
                MyLog.e("commodityLeibieName");
                requestClassInfos(commodityLeibieIcon, "7");
            } else if (v.getId() == commodityJijieName.getId()) {
                MyLog.e("commodityJijieName");
                requestClassInfos(commodityJiJieIcon, "5");
            } else if (v.getId() == commodityYearName.getId()) {
                MyLog.e("commodityYearName");
                requestClassInfos(commodityYearIcon, "4");
            } else if (v.getId() == commoditySupplierName.getId()) {
                MyLog.e("commoditySupplierName");
                requestClassInfos(commoditySupplierIcon, "16");
            } else if (v.getId() == commodityChengfenName.getId()) {
                MyLog.e("commodityChengfenName");
                requestClassInfos(commodityChengfenIcon, "3");
            } else if (v.getId() == commodityBiaozhunName.getId()) {
                MyLog.e("commodityBiaozhunName");
                requestClassInfos(commodityBiaozhunIcon, "8");
            } else if (v.getId() == commodityPinpaiName.getId()) {
                MyLog.e("commodityPinpaiName");
                requestClassInfos(commodityPinpaiIcon, "6");
            } else if (v.getId() == deleteButton.getId()) {
                // Confirmed in onTipsDialogClick under deleteButton's id.
                new TipsDialog(this, deleteButton.getId(), "删除提示", "确定删除该款的所有信息？")
                        .setButtonText(true, "取消操作", "确定删除")
                        .setMyDialogClickListener(this).show();
            } else if (v.getId() == editButton.getId()) {
                // Switches between locked and unlocked.
                if (editState) {
                    initTargetState(false);
                } else
                    initTargetState(true);
            }
        }
    }

    /**
     * Hides the progress toast and shows the server message either way. Only messgeID 1 resets
     * shared state, flags CommodityPagerActivity for refresh and finishes; otherwise the screen
     * stays open.
     */
    @Override
    public void deletKuanResp(DeleteKuanRespBean deleteKuanRespBean) {
        super.deletKuanResp(deleteKuanRespBean);
        MyConfig.hideProgressToast();
        ToastUtil.getToastUtil().showToast(this, deleteKuanRespBean.getMessgeStr());
        MyLog.e("DE:" + deleteKuanRespBean.getMessgeID() + "|" + deleteKuanRespBean.getMessgeStr());
        if (deleteKuanRespBean.getMessgeID() == 1) {
            MyConfig.IS_GET_ALL_KUAN_MODE = true;
            MyConfig.TEMP_COLOR_AND_SIZE_ITEM_BEANS = null;
            CommodityPagerActivity.isNeedRefreshing = true;
            finish();
        }
    }

    /**
     * Request code 0 comes back from DemandClassifyActivity, and 18 and 19 from MoreChoiceView.
     * responseData starts each of them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyLog.e("requestCode:" + requestCode);
        if (requestCode == 0) {
            // Only RESULT_OK applies the returned name and id. A cancel leaves both as they were.
            if (resultCode == RESULT_OK) {
                commodityLeibieName.setText(data.getStringExtra("name"));
                addClothingClassReqBean.setLbid(data.getStringExtra("id"));
            }
        } else if (resultCode == 1) {
            // This branch tests resultCode and comes before the 18 and 19 tests, so any result
            // code 1 with a non-zero request code is read here. phone_url is shown, and
            // uploadImgBasic64URL replaces basic64URL for the next save.
            phoneUrl = data.getStringExtra("phone_url");
            basic64URL = data.getStringExtra("uploadImgBasic64URL");
            Glide.with(this).load(phoneUrl).
                    diskCacheStrategy(DiskCacheStrategy.NONE).
                    placeholder(R.mipmap.icon_no_picture).
                    fallback(R.mipmap.icon_no_picture)
                    .into(commodityImg);
        } else if (requestCode == 18) {
            // CHOICE_LIST was filled with the current colours before launch. Null data on a cancel
            // throws inside the try and is only logged, leaving the adapter unchanged.
            try {
                colorZid = data.getStringExtra("zid");
                colorAdapter.addStrings(MyConfig.CHOICE_LIST);
                colorAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 19) {
            try {
                sizeZid = data.getStringExtra("zid");
                sizeAdapter.addStrings(MyConfig.CHOICE_LIST);
                sizeAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Asks for one kind of class infos (aType) for a picker, its icon turning to the loading one.
     * While an answer is pending nothing more is asked, since the answer is told apart by the
     * aType last set on the shared request bean.
     */
    private void requestClassInfos(ImageView icon, String aType) {
        if (classInfosPending) return;
        // Shows the loading icon. responseData puts down_icon_gray back for these aTypes on
        // success and on failure.
        icon.setImageResource(R.drawable.animate_loading);
        allClassInfosReqBean.setaType(aType);
        // Set before the request, so a second tap returns early at the top.
        classInfosPending = true;
        clothingClassManagerPI.requestData(allClassInfosReqBean);
    }

    /**
     * Handles each class-info reply according to allClassInfosReqBean's aType. Pickers open a
     * dialog or a screen, "-1" loads the edit record, and failures toast and restore the icons.
     */
    @Override
    public void responseData(AllClassInfosRespBean allClassInfosRespBean) {
        super.responseData(allClassInfosRespBean);
        // Cleared first, so the dialogs opened below can start new requests.
        classInfosPending = false;
        if (allClassInfosRespBean.getMessgeID() == 1) {
            // The branch is chosen by the aType last set on the shared request bean, not by the
            // response. No second request is sent before this one returns, so that aType still
            // matches it.
            if (allClassInfosReqBean.getaType().equals("7")) {
                // The list reaches DemandClassifyActivity through
                // MyConfig.ALL_CLASS_INFO_MAIN_BEAN. Its result arrives in onActivityResult under
                // request code 0.
                MyConfig.ALL_CLASS_INFO_MAIN_BEAN = allClassInfosRespBean.getResponseList();
                HandlerActivity.startActivityForResult(ClothingClassManagerActivity.this, DemandClassifyActivity.class, 0);
                commodityLeibieIcon.setImageResource(R.mipmap.down_icon_gray);
            } else if (allClassInfosReqBean.getaType().equals("5")) {
                // The dialog type equals the aType, so onItemClick can map the pick back to its
                // field. A pick gives the id in date[0] and the name in date[2].
                new ListDialog(this, 5, "请选择季节", allClassInfosRespBean.getStrList()).setIsHaveSearch(true).setDissplayID(false).setOnListClickListener(this).show();
                commodityJiJieIcon.setImageResource(R.mipmap.down_icon_gray);
            } else if (allClassInfosReqBean.getaType().equals("4")) {
                new ListDialog(this, 4, "请选择年份", allClassInfosRespBean.getStrList()).setIsHaveSearch(true).setDissplayID(false).setOnListClickListener(this).show();
                commodityYearIcon.setImageResource(R.mipmap.down_icon_gray);
            } else if (allClassInfosReqBean.getaType().equals("16")) {
                new ListDialog(this, 16, "请选择供应商", allClassInfosRespBean.getStrList()).setIsHaveSearch(true).setDissplayID(false).setOnListClickListener(this).show();
                commoditySupplierIcon.setImageResource(R.mipmap.down_icon_gray);
            } else if (allClassInfosReqBean.getaType().equals("3")) {
                // Uses CFListDialog for aType "3". onItemClick stores its cfid differently by
                // version.
                new CFListDialog(this, 3, "请选择成份", allClassInfosRespBean.getStrList()).setIsHaveSearch(true).setDissplayID(false).setOnListClickListener(this).show();
                commodityChengfenIcon.setImageResource(R.mipmap.down_icon_gray);
            } else if (allClassInfosReqBean.getaType().equals("8")) {
                new ListDialog(this, 8, "请选择执行标准", allClassInfosRespBean.getStrList()).setIsHaveSearch(true).setDissplayID(false).setOnListClickListener(this).show();
                commodityBiaozhunIcon.setImageResource(R.mipmap.down_icon_gray);
            } else if (allClassInfosReqBean.getaType().equals("6")) {
                new ListDialog(this, 6, "请选择品牌", allClassInfosRespBean.getStrList()).setIsHaveSearch(true).setDissplayID(false).setOnListClickListener(this).show();
                commodityPinpaiIcon.setImageResource(R.mipmap.down_icon_gray);
            } else if (allClassInfosReqBean.getaType().equals("1")) {
                // Version 0 colour path from onAddMode. CHOICE_LIST is filled with the current
                // colours for the dialog, and onItemChoiceFinish(1) reads it back into
                // colorAdapter.
                MyConfig.CHOICE_LIST = colorAdapter.getStrings();
                new ChoiceListDialog(this, 1, "请选择颜色（多选）", allClassInfosRespBean.getStrMap()).setOnItemClickOrChoiceListener(this, 2).setDissplayID(false).show();
                MyConfig.hideProgressToast();
            } else if (allClassInfosReqBean.getaType().equals("2")) {
                // Version 0 size path. onItemChoiceFinish(2) reads CHOICE_LIST back into
                // sizeAdapter.
                MyConfig.CHOICE_LIST = sizeAdapter.getStrings();
                new ChoiceListDialog(this, 2, "请选择尺码（多选）", allClassInfosRespBean.getStrMap()).setOnItemClickOrChoiceListener(this, 2).setDissplayID(false).show();
                MyConfig.hideProgressToast();
            } else if (allClassInfosReqBean.getaType().equals("-1")) {
                // The edit button only appears once a record exists.
                editButton.setVisibility(View.VISIBLE);
                commodityKuanItemBean = allClassInfosRespBean.getCommodityKuanItemBean();
                // Order matters. The shared yscm list and the zids are set before initTargetValue,
                // which joins that list into the sys code text, and the form is locked only after
                // it is filled. get(0) needs at least one yscm item.
                MyConfig.TEMP_COLOR_AND_SIZE_ITEM_BEANS = commodityKuanItemBean.getYscmItems();
                colorZid = commodityKuanItemBean.getYscmItems().get(0).getYSZID();
                sizeZid = commodityKuanItemBean.getYscmItems().get(0).getCMZID();
                initTargetValue();
                initTargetState(false);
                MyConfig.hideProgressToast();

            } else if (allClassInfosReqBean.getaType().equals("18")) {
                // Version 1 colour path from onAddMode. MoreChoiceView opens with the current
                // colours in CHOICE_LIST and the full list in ALL_CLASS_INFO_MAIN_BEAN, and its
                // result returns under request code 18.
                MyConfig.CHOICE_LIST = colorAdapter.getStrings();
                MyConfig.ALL_CLASS_INFO_MAIN_BEAN = allClassInfosRespBean.getResponseList();
                HandlerActivity.startActivityForResult(ClothingClassManagerActivity.this, MoreChoiceView.class, 18);
                MyConfig.hideProgressToast();

            } else if (allClassInfosReqBean.getaType().equals("19")) {
                // Version 1 size path. The result returns under request code 19.
                MyConfig.CHOICE_LIST = sizeAdapter.getStrings();
                MyConfig.ALL_CLASS_INFO_MAIN_BEAN = allClassInfosRespBean.getResponseList();
                HandlerActivity.startActivityForResult(ClothingClassManagerActivity.this, MoreChoiceView.class, 19);
                MyConfig.hideProgressToast();

            }
        } else {
            // On failure, the progress toast is hidden for the aTypes that showed one, the message
            // is toasted, and the picker icons go back to down_icon_gray.
            if (allClassInfosReqBean.getaType().equals("1")) {
                MyConfig.hideProgressToast();
            } else if (allClassInfosReqBean.getaType().equals("2")) {
                MyConfig.hideProgressToast();
            } else if (allClassInfosReqBean.getaType().equals("-1")) {
                // A failed record load still locks the form.
                initTargetState(false);
                MyConfig.hideProgressToast();
            } else if (allClassInfosReqBean.getaType().equals("18")) {
                MyConfig.hideProgressToast();
            } else if (allClassInfosReqBean.getaType().equals("19")) {
                MyConfig.hideProgressToast();
            }
            ToastUtil.getToastUtil().showToast(this, allClassInfosRespBean.getMessgeStr() + "");
            if (allClassInfosReqBean.getaType().equals("7")) {
                commodityLeibieIcon.setImageResource(R.mipmap.down_icon_gray);
            } else if (allClassInfosReqBean.getaType().equals("5")) {
                commodityJiJieIcon.setImageResource(R.mipmap.down_icon_gray);
            } else if (allClassInfosReqBean.getaType().equals("4")) {
                commodityYearIcon.setImageResource(R.mipmap.down_icon_gray);
            } else if (allClassInfosReqBean.getaType().equals("16")) {
                commoditySupplierIcon.setImageResource(R.mipmap.down_icon_gray);
            } else if (allClassInfosReqBean.getaType().equals("3")) {
                // Under version 0, messgeID -100 for aType "3" opens an InputDialog so chengfen
                // can be typed in. The text becomes both the shown name and cfid, as version 0
                // stores it.
                if (MyConfig.loginVersion == 0) {
                    if (allClassInfosRespBean.getMessgeID() == -100) {
                        InputDialog inputDialog = new InputDialog(this, "输入成份", 888168, 1);
                        inputDialog.setMyDialogClickListener(new InputDialog.MyDialogClickListener() {
                            @Override
                            public void onInputDialogClick(String inputStr, int vID) {
                                // Null or empty input leaves both unchanged.
                                if (inputStr != null && inputStr.length() > 0) {
                                    commodityChengfenName.setText(inputStr);
                                    addClothingClassReqBean.setCfid(inputStr);
                                }
                            }
                        }).show();
                    }
                }
                commodityChengfenIcon.setImageResource(R.mipmap.down_icon_gray);
            } else if (allClassInfosReqBean.getaType().equals("8")) {
                commodityBiaozhunIcon.setImageResource(R.mipmap.down_icon_gray);
            } else if (allClassInfosReqBean.getaType().equals("6")) {
                commodityPinpaiIcon.setImageResource(R.mipmap.down_icon_gray);
            }
        }
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void allClassInfosResp(AllClassInfosRespBean allClassInfosRespBean) {
        super.allClassInfosResp(allClassInfosRespBean);
    }

    /**
     * On messgeID 1, it records in MyConfig.KUAN_ID which kuan to show next, flags
     * CommodityPagerActivity for refresh, empties the shared yscm list and finishes. Otherwise it
     * toasts the message and stays, so the user can try again.
     */
    @Override
    public void addClothingClassResp(AddClothingClassRespBean addClothingClassRespBean) {
        super.addClothingClassResp(addClothingClassRespBean);
        MyConfig.hideProgressToast();
        if (addClothingClassRespBean.getMessgeID() == 1) {
            ToastUtil.getToastUtil().showToast(this, addClothingClassRespBean.getMessgeStr());
            // Set to false here, unlike the back paths, which set it to true.
            MyConfig.IS_GET_ALL_KUAN_MODE = false;
            // For an add ("8"), version 1 takes the new id from parameter1 and version 0 uses the
            // kuan text. An edit keeps the ID it sent.
            if (addClothingClassReqBean.getaMethodID().equals("8")) {
                if (MyConfig.loginVersion == 1) {
                    MyConfig.KUAN_ID = addClothingClassRespBean.getParameter1();
                } else {
                    MyLog.e("kuanid:" + addClothingClassReqBean.getKuan());
                    MyConfig.KUAN_ID = addClothingClassReqBean.getKuan();
                }
            } else {
                MyConfig.KUAN_ID = addClothingClassReqBean.getID();
            }
            CommodityPagerActivity.isNeedRefreshing = true;
            // Cleared in place, where the back paths set it to null.
            if (MyConfig.TEMP_COLOR_AND_SIZE_ITEM_BEANS != null && MyConfig.TEMP_COLOR_AND_SIZE_ITEM_BEANS.size() != 0)
                MyConfig.TEMP_COLOR_AND_SIZE_ITEM_BEANS.clear();
            finish();
        } else {
            ToastUtil.getToastUtil().showToast(this, addClothingClassRespBean.getMessgeStr());
        }
    }

    /**
     * Applies a pick from ListDialog or CFListDialog. type is the aType the dialog was opened
     * with, date[0] is the id stored on the request, and date[2] is the name shown.
     */
    @Override
    public void onItemClick(int type, String... date) {
        if (type == 7) {
            commodityLeibieName.setText(date[2]);
            addClothingClassReqBean.setLbid(date[0]);
        } else if (type == 6) {
            commodityPinpaiName.setText(date[2]);
            addClothingClassReqBean.setPpid(date[0]);
        } else if (type == 5) {
            commodityJijieName.setText(date[2]);
            addClothingClassReqBean.setJjid(date[0]);
        } else if (type == 4) {
            commodityYearName.setText(date[2]);
            addClothingClassReqBean.setYearid(date[0]);
        } else if (type == 16) {
            commoditySupplierName.setText(date[2]);
            addClothingClassReqBean.setProviderid(date[0]);
        } else if (type == 3) {
            commodityChengfenName.setText(date[2]);
            // Version 0 stores the chengfen name as cfid; version 1 stores its id.
            if (MyConfig.loginVersion == 0) {
                addClothingClassReqBean.setCfid(date[2]);
            } else {
                addClothingClassReqBean.setCfid(date[0]);
            }
        } else if (type == 8) {
            commodityBiaozhunName.setText(date[2]);
            addClothingClassReqBean.setZxstandardid(date[0]);
        } else if (type == 20) {
            date[0].equals("0");
        }

    }

    /**
     * Type 1 passes MyConfig.CHOICE_LIST to the colour adapter, and any other type passes it to
     * the size adapter.
     */
    @Override
    public void onItemChoiceFinish(int type) {
        if (type == 1) {
            colorAdapter.addStrings(MyConfig.CHOICE_LIST);
            colorAdapter.notifyDataSetChanged();
        } else {
            sizeAdapter.addStrings(MyConfig.CHOICE_LIST);
            sizeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called for a colour add (1) or a size add (any other value), and returns at once while
     * classInfosPending is set. Version 1 asks with aType "18" or "19" for MoreChoiceView; version
     * 0 asks with "1" or "2" for ChoiceListDialog.
     */
    @Override
    public void onAddMode(int type) {
        if (classInfosPending) return;
        classInfosPending = true;
        if (type == 1) {
            // responseData hides this for these aTypes on both outcomes.
            MyConfig.showProgressToast(this, "正加载数据，请稍候");
            if (MyConfig.loginVersion == 1) {
                allClassInfosReqBean.setaType("18");
            } else allClassInfosReqBean.setaType("1");
            clothingClassManagerPI.requestData(allClassInfosReqBean);
        } else {
            MyConfig.showProgressToast(this, "正加载数据，请稍候");
            if (MyConfig.loginVersion == 1) {
                allClassInfosReqBean.setaType("19");
            } else allClassInfosReqBean.setaType("2");
            clothingClassManagerPI.requestData(allClassInfosReqBean);
        }
    }

    /**
     * Receives the result of MyImageHolder.getAndSave, which initTargetValue starts.
     */
    @Override
    public void onCaseResult(String uploadImgBasic64URL) {
        basic64URL = uploadImgBasic64URL;
    }

    /**
     * vID names the dialog (the delete or save button id), and only choiceID 1 acts.
     */
    @Override
    public void onTipsDialogClick(int vID, int choiceID) {
        if (vID == deleteButton.getId()) {
            if (choiceID == 1) {
                MyConfig.showProgressToast(this, "正在删除数据,请稍候");
                // Delete uses aType "11", with the loaded record's kuanid under version 1 or its
                // kuan under version 0.
                deleteKuanReqBean = new DeleteKuanReqBean();
                deleteKuanReqBean.setSoftID(loginUserInfo.getSoftID());
                deleteKuanReqBean.setaOprUserID(loginUserInfo.getLoginID());
                deleteKuanReqBean.setaType("11");
                if (MyConfig.loginVersion == 1) {
                    deleteKuanReqBean.setaID(commodityKuanItemBean.getKuanid());
                } else
                    deleteKuanReqBean.setaID(commodityKuanItemBean.getKuan());
                clothingClassManagerPI.deletKuanReq(deleteKuanReqBean);
            }
        } else if (vID == saveButton.getId()) {
            if (choiceID == 1) {
                MyConfig.showProgressToast(this, "正在提交数据，请稍候");
                // Version-specific fields come first. Version 1 sends attribute, bsf from the kuan
                // text and sp_saleprice; version 0 sends the chengfen text as cfid and both
                // discounts.
                if (MyConfig.loginVersion == 1) {
                    addClothingClassReqBean.setAttribute(commodityAttributeName.getText().toString());
                    addClothingClassReqBean.setBsf(commodityKuanName.getText().toString());
                    addClothingClassReqBean.setSp_saleprice(commodityLingshouPrice.getText().toString());
                } else {
                    addClothingClassReqBean.setCfid(commodityChengfenName.getText().toString());
                    addClothingClassReqBean.setMyagio(commodityLingshouDiscount.getText().toString());
                    addClothingClassReqBean.setPfagio(commodityPifaDiscount.getText().toString());
                }
                // Fields common to both versions, copied from the text on the UI thread.
                addClothingClassReqBean.setSp_pfprice(commodityPifaPrice.getText().toString());
                addClothingClassReqBean.setKuan(commodityKuanName.getText().toString());
                addClothingClassReqBean.setSpname(commodityName.getText().toString());
                addClothingClassReqBean.setSp_costprice(commodityCostPrice.getText().toString());
                addClothingClassReqBean.setSp_unitprice(commodityBrandPrice.getText().toString());
                addClothingClassReqBean.setSpnote(commodityRemarksName.getText().toString());
                // The remaining fields are set and the request is sent on a new thread. The reply
                // reaches addClothingClassResp, which hides the progress toast.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        addClothingClassReqBean.setKuanimg(basic64URL);
                        addClothingClassReqBean.setYsarray(colorAdapter.getStrings());
                        addClothingClassReqBean.setCmarray(sizeAdapter.getStrings());
                        addClothingClassReqBean.setYSZID(colorZid);
                        addClothingClassReqBean.setCMZID(sizeZid);
                        //带上色码库标示符
                        if (MyConfig.TEMP_COLOR_AND_SIZE_ITEM_BEANS != null && MyConfig.TEMP_COLOR_AND_SIZE_ITEM_BEANS.size() != 0) {
                            // yscmarray is only overwritten when the shared list has items;
                            // otherwise the bean keeps any earlier value.
                            addClothingClassReqBean.setYscmarray(MyConfig.TEMP_COLOR_AND_SIZE_ITEM_BEANS);
                        }
                        clothingClassManagerPI.addClothingClassReq(addClothingClassReqBean);
                    }
                }).start();
            }
        }
    }
}
