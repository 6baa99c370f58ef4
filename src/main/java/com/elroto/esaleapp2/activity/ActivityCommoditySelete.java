/*
 * Looks up products by barcode within one stocktaking document, whose ID arrives in the
 * "inventory_id" extra. A code can be typed and submitted, broadcast by the device's built-in
 * scanner, or returned by an external QR scanner app. Each of these paths calls commoditySelete,
 * which queries InventoryCommodityQueryLibrary and shows either the product card or the
 * new-product notice. The scanner, its broadcast receiver and the sound pool are created in
 * onResume and torn down in onPause, so they exist only while the screen is in front.
 */
package com.elroto.esaleapp2.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.device.ScanManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.bean.InventoryCommodityQuery;
import com.elroto.esaleapp2.controller.InventoryCommodityQueryLibrary;
import com.elroto.esaleapp2.custom.CustomPopupWindow;
import com.elroto.esaleapp2.custom.DefaultCommodityLayout;
import com.elroto.esaleapp2.tool.MyConfig;

import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 商品查询
 */
@ContentView(R.layout.activity_commodity_selete)
public class ActivityCommoditySelete extends ActivityBase {

    /**
     * These fields are filled by xUtils during x.view().inject in onCreate and are null before
     * that call.
     */
    @ViewInject(R.id.default_title_text)
    private TextView title;
    @ViewInject(R.id.activity_commodity_selete_bar_code)
    private EditText displayCode;//显示扫描本地条码的
    @ViewInject(R.id.activity_commodity_selete_new_commodity)
    private TextView newCommodityLayout;//新商品布局
    @ViewInject(R.id.activity_commodity_selete_commodity_message)
    private DefaultCommodityLayout defaultCommodityLayout;//商品信息布局

    @ViewInject(R.id.default_commodity_picture) private ImageView commodityPicture;
    @ViewInject(R.id.default_commodity_name) private TextView commodityName;
    @ViewInject(R.id.default_commodity_style_id) private TextView commodityStyleId;
    @ViewInject(R.id.default_commodity_id) private TextView commodityId;
    @ViewInject(R.id.default_commodity_stock) private TextView commodityStock;
    @ViewInject(R.id.default_commodity_price) private TextView commodityPrice;
    @ViewInject(R.id.default_commodity_size) private TextView commoditySize;
    @ViewInject(R.id.default_commodity_color) private TextView commodityColor;

    private String barcodeStr;
    private boolean isScaning = false;
    private ScanManager mScanManager;
    private View barCodeView;//自定义 View
    private SoundPool soundpool = null;
    private int soundid;
    /**
     * Set by commoditySelete; the scan receiver reads it right after the lookup to choose the beep
     * rate.
     */
    private boolean isNewCommodity = false;//true：该商品不属于该盘货单据；false：属于
    private Vibrator mVibrator;

    private CustomPopupWindow popupWindow;

    /**
     * Broadcast action used when the scanner reports no configured action of its own.
     */
    private static final String SCAN_ACTION = "android.intent.ACTION_DECODE_DATA";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("ACS", "打开");
        // Injection must come before initData, which writes to the injected title view.
        x.view().inject(this);
        initData();
    }

    private void initData() {
        title.setText("商品查询");
        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    }

    public static void startAction(Context context, String inventoryId) {
        Intent intent = new Intent(context, ActivityCommoditySelete.class);
        // The document ID is stored as an extra and read again on every lookup.
        intent.putExtra("inventory_id",inventoryId);
        context.startActivity(intent);
    }

    //输入条码查询
    @Event(R.id.activity_commodity_selete_input_bar_code)
    private void onClickInputBarCode(View view) {
        String barCode = displayCode.getText().toString();
        // An empty field shows a prompt and sends no query.
        if (!TextUtils.isEmpty(barCode)) {
            commoditySelete(barCode);
        } else {
            Toast.makeText(this, "请输入商品条码", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The scanner has to be opened first, because the broadcast action is read from
            // mScanManager below.
            initScan();
            displayCode.setText("");
            IntentFilter iFilter = new IntentFilter();
            String[] ACTION_DECODE = mScanManager.getParameterString(new int[]{200000, 200002});
            // The scanner's first returned value is used as the action when it is present and
            // non-empty; otherwise SCAN_ACTION is registered.
            if (ACTION_DECODE!=null && ACTION_DECODE[0]!=null && !ACTION_DECODE[0].equals("")){
                iFilter.addAction(ACTION_DECODE[0]);
            }else {
                iFilter.addAction(SCAN_ACTION);
            }


            // Registered only while the screen is resumed; onPause unregisters it.
            registerReceiver(mScanReceiver, iFilter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        // Stops decoding, unregisters the receiver and frees the sound pool. One try block covers
        // all three steps, so the first exception skips the steps after it.
        super.onPause();
        try {
            if (mScanManager != null) {
                mScanManager.stopDecode();
                isScaning = false;
            }
            unregisterReceiver(mScanReceiver);
            soundpool.release();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                byte[] barcode = intent.getByteArrayExtra("barcode");
                int barcodelen = intent.getIntExtra("length", 0);
                byte temp = intent.getByteExtra("barcodeType", (byte) 0);
                android.util.Log.i("debug", "----codetype--" + temp);
                // Builds the code from the first "length" bytes using the default charset; a
                // missing length extra gives 0 and therefore an empty string.
                barcodeStr = new String(barcode, 0, barcodelen);
                displayCode.setText(barcodeStr);
                // The lookup runs before the beep so that isNewCommodity reflects this code. A
                // product not in the document plays at rate 1.5, a known one at 1, and then the
                // device vibrates for 100 ms.
                commoditySelete(barcodeStr);
                isScaning = false;
                if (isNewCommodity) {//新商品以1.5倍速率播放提示音
                    soundpool.play(soundid, 1, 1, 0, 0, (float) 1.5);
                } else {
                    soundpool.play(soundid, 1, 1, 0, 0, 1);
                }
                mVibrator.vibrate(100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void initScan() {
        Log.i("ContentValues", "initScan");
        try {
            mScanManager = new ScanManager();
            // After the scanner is opened, a new sound pool is built with up to two streams. load
            // returns the ID that play uses later.
            mScanManager.openScanner();

            mScanManager.switchOutputMode(0);
            soundpool = new SoundPool(2, 5, 100);
            soundid = soundpool.load("/etc/Scan_new.ogg", 1);
        } catch (Exception ex) {
            // Any failure while opening the scanner is reported as no scan device being connected.
            ex.printStackTrace();
            Toast.makeText(this, "未连接扫描设备",Toast.LENGTH_SHORT).show();
        }
    }

    //打开商米自带二维码扫描
    @Event(R.id.activity_commodity_selete_sunmi_scanning)
    private void onClickSunmiScanning(View view) {
        try {
            // Targets the external scanner app by package; if that app is missing,
            // startActivityForResult throws and the toast is shown instead.
            Intent sunmi = new Intent("com.summi.scan");
            sunmi.setPackage("com.sunmi.sunmiqrcodescanner");
            startActivityForResult(sunmi, MyConfig.SUMMI_SCANNING_CODE);
        }catch (Exception e){
            Toast.makeText(this, "请连接商米设备",Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on this request code with non-null data. The "data" extra is a list of maps
        // holding TYPE and VALUE, and each VALUE is looked up in order, so the last one stays on
        // screen.
        if (requestCode == MyConfig.SUMMI_SCANNING_CODE && data != null) {
            ArrayList<HashMap> scan = (ArrayList<HashMap>) data.getExtras().getSerializable("data");
            for (HashMap map : scan) {
                Log.i("sunmi", (String) map.get("TYPE"));
                Log.i("sunmi", (String) map.get("VALUE"));
                commoditySelete((String) map.get("VALUE"));
            }
        }
    }

    /**
     * 商品查询
     *
     * @param barCode 商品条码
     */
    private void commoditySelete(String barCode) {
        // Reset before the lookup so that a miss on an earlier code does not carry over.
        isNewCommodity = false;
        displayCode.setText(barCode);
        String inventoryId = getIntent().getStringExtra("inventory_id");
        //根据条形码查询
        InventoryCommodityQuery inventoryCommodity = InventoryCommodityQueryLibrary.getInstance().seleteCommodityMessage(inventoryId, barCode);
        if (inventoryCommodity != null) {
            newCommodityLayout.setVisibility(View.GONE);
            defaultCommodityLayout.setVisibility(View.VISIBLE);
            // The picture is loaded only when an ID exists; otherwise the ImageView is left as it
            // was.
            if (inventoryCommodity.getPicId()!=null) {
                String commoditytUrl = MyConfig.HTTP_PIC_URL + inventoryCommodity.getPicId();
                Glide.with(this).load(commoditytUrl).into(commodityPicture);
            }
            commodityName.setText(inventoryCommodity.getCommodityName());
            commodityStyleId.setText(inventoryCommodity.getStyleId());
            commoditySize.setText(inventoryCommodity.getSizeName());
            commodityColor.setText(inventoryCommodity.getColorName());

            commodityId.setText(inventoryCommodity.getCommodityId());
            commodityStock.setText(inventoryCommodity.getStock());
            // Concatenating with an empty string turns the price into text for setText.
            commodityPrice.setText(inventoryCommodity.getPrice()+"");
        } else {
            // A miss hides the product card and shows the new-product layout.
            isNewCommodity = true;
            defaultCommodityLayout.setVisibility(View.GONE);
            newCommodityLayout.setVisibility(View.VISIBLE);
        }
    }

}
