/*
 * Provides a settings screen where the user edits receipt header and footer text, picks a logo and
 * a paper width, saves them, and test-prints over Bluetooth. onBCreate wires the views and
 * registers this activity with MyConfig.setBlueTooth so that backMethod can be called back.
 * onStart reads the connection state, binds PosprinterService (its binder lands in the static
 * field), and restores the width choice and any saved PrintInfo from SystemPreferences. The test
 * click builds a PrintInfo and hands it to MyConfig.ListBluetoothDevice. Save stores the width and
 * the PrintInfo, then finishes. onStop disconnects the printer port and unbinds the service.
 */
package com.elroto.esaleapp2.custom;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.IdRes;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.BlueTooth;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.bean.PrintInfo;
import com.elroto.esaleapp2.tool.Logger;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tool.SystemPreferences;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ToastUtil;
import com.elroto.esaleapp2.tools.ZXingUtils;
import com.elroto.esaleapp2.utils.BluetoothUtils;
import com.elroto.esaleapp2.utils.ClearEditText;
import com.elroto.esaleapp2.utils.GlideUtils;
import com.wildma.pictureselector.PictureSelector;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.UiExecute;
import net.posprinter.service.PosprinterService;

import org.xutils.common.util.FileUtil;

/**
 * 设置，蓝牙打印小票
 */

public class BluetoothPrintDialog extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        BlueTooth, TextWatcher {
    /**
     * Shared by every instance because it is static. It stays null until onServiceConnected stores
     * the service binder, and it is read by backMethod and onStop.
     */
    public static IMyBinder binder;
    /**
     * Overwritten from the "PRINT_MODE" preference on each onStart, defaulting to 1. Only the
     * value 1 makes the test click do anything.
     */
    private static int testMode = 1;
    private TextView tvSavePrint, tvTest;
    private RadioGroup rgCheck;
    private RadioButton rb58, rb72;
    private ImageView logo_img;
    private ClearEditText cePingPai;
    private TextView store_name, store_address, store_phone, note_one, note_two, note_three, note_four;
    /**
     * True selects rb72 and false selects rb58. It is set in onStart from preferences, updated by
     * onCheckedChanged, and persisted only when the save button is clicked.
     */
    private Boolean print_kuan;
    /**
     * Logo copied into every PrintInfo built here. It comes from the saved PrintInfo or from the
     * picked image file, and stays null if neither source has provided one.
     */
    private Bitmap bitmap;
    private ImageView qrcode_img;
    /**
     * Seeded from MYBLUETOOTHMANAGER in onStart and replaced by the result of each
     * BluetoothUtils.toPrint call. onStop disconnects the port only while it is true.
     */
    boolean isBlueToothConnect = false;
    /**
     * Written by setLogo_img. The img_url locals in onStart and updateLogoImg are separate
     * variables that shadow this field.
     */
    private String img_url = "";


    public int getTestMode() {
        return testMode;
    }

    public static void setTestMode(int testMode) {
        BluetoothPrintDialog.testMode = testMode;
    }

    @Override
    protected void onBCreate(Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        setContentView(R.layout.dialog_bluetooth);
        tvSavePrint = findViewById(R.id.tvSavePrint);
        tvTest = findViewById(R.id.tvTest);
        rgCheck = findViewById(R.id.rgCheck);
        logo_img = findViewById(R.id.logo_img);
        cePingPai = findViewById(R.id.cePingPai);
        store_name = findViewById(R.id.store_name);
        store_address = findViewById(R.id.store_address);
        store_phone = findViewById(R.id.store_phone);
        note_one = findViewById(R.id.note_one);
        note_two = findViewById(R.id.note_two);
        note_three = findViewById(R.id.note_three);
        note_four = findViewById(R.id.note_four);
        rb58 = findViewById(R.id.rb58);
        rb72 = findViewById(R.id.rb72);
        qrcode_img = findViewById(R.id.qrcode_img);
        // Each edit of note_four rebuilds the QR preview in afterTextChanged.
        note_four.addTextChangedListener(this);
        tvSavePrint.setOnClickListener(this);
        tvTest.setOnClickListener(this);
        logo_img.setOnClickListener(this);
        rgCheck.setOnCheckedChangeListener(this);
        // Registers this activity as the BlueTooth callback whose backMethod performs the actual
        // print.
        MyConfig.setBlueTooth(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // When the manager is null, the flag keeps its previous value.
        if (MyConfig.MYBLUETOOTHMANAGER != null) {
            isBlueToothConnect = MyConfig.MYBLUETOOTHMANAGER.isConnected();
        }
        // Binds on every onStart. This is paired with the unbindService call in onStop.
        bindService(new Intent(this, PosprinterService.class), conn, BIND_AUTO_CREATE);
        print_kuan = SystemPreferences.getBoolean(MyConfig.PRINT_KUAN);
        // Checking a radio button also fires onCheckedChanged, which writes the same value back
        // into print_kuan.
        if (print_kuan) {
            rb72.setChecked(true);
        } else {
            rb58.setChecked(true);
        }
        testMode = SystemPreferences.getInt("PRINT_MODE", 1);

        // The result is null when nothing has been saved yet. In that case the else branch shows
        // the image under external storage instead.
        PrintInfo printInfo = (PrintInfo) SystemPreferences.getObject(MyConfig.PRINT_INFO);
        if (printInfo != null) {
            // A bitmap stored inside the PrintInfo takes priority. Otherwise the copy in the files
            // directory written by onActivityResult is displayed, and bitmap stays unset.
            if (printInfo.getLogo_img() != null) {
                MyLog.e("printInfo.getLogo_img()!=null");
                bitmap = printInfo.getLogo_img();
                logo_img.setImageBitmap(printInfo.getLogo_img());
            } else {
                MyLog.e("printInfo.getLogo_img()==null");
                updateLogoImg();
            }
            // String concatenation turns a null field into the literal text null in the view.
            cePingPai.setText("" + printInfo.getPingPai());
            store_name.setText("" + printInfo.getStore_name());
            store_address.setText("" + printInfo.getStore_address());
            store_phone.setText("" + printInfo.getStore_phone());
            note_one.setText("" + printInfo.getNote_one());
            note_two.setText("" + printInfo.getNote_two());
            note_three.setText("" + printInfo.getNote_three());
            note_four.setText("" + printInfo.getNote_four());
        } else {
            MyLog.e("printInfo==null");
            // This path lives under external storage, not the files-directory path that
            // onActivityResult writes and updateLogoImg reads.
            String img_url = Environment.getExternalStorageDirectory().getPath() + "/myimg/logo.png";
            GlideUtils.getGlideUtils().loadGlide(this, img_url, R.mipmap.ic_launcher, logo_img);
        }

    }

    ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            MyLog.e("绑定失败");
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Publishes the service binder statically so that printing and disconnecting can reach
            // it.
            binder = (IMyBinder) service;
            MyLog.e("绑定成功");
        }
    };

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvTest:
                // Snapshot of the current inputs plus two fixed sample lines used as the printed
                // body.
                PrintInfo printInfo = new PrintInfo();
                printInfo.setLogo_img(bitmap);
                printInfo.setPingPai(cePingPai.getText().toString().trim());
                printInfo.setStore_name(store_name.getText().toString().trim());
                printInfo.setStore_address(store_address.getText().toString().trim());
                printInfo.setStore_phone(store_phone.getText().toString().trim());
                printInfo.setNote_one(note_one.getText().toString().trim());
                printInfo.setNote_two(note_two.getText().toString().trim());
                printInfo.setNote_three(note_three.getText().toString().trim());
                printInfo.setNote_four(note_four.getText().toString().trim());
                List<String> list = new ArrayList<>();
                list.add("条目1");
                list.add("条目2");
                printInfo.setPrintStrs(list);
                // With any other testMode the click builds the PrintInfo but sends it nowhere.
                if (testMode == 1) {
                    MyLog.e(MyLog.isDebug() ? "testMode == MyConfig.BLT_PRINT_MODE" : "");
                    MyConfig.ListBluetoothDevice(this, printInfo);
                }
                break;
            case R.id.tvSavePrint:
                String PingPai = cePingPai.getText().toString().trim();
                String buttom_note = note_one.getText().toString().trim();
                PrintInfo printInfo1 = new PrintInfo();
                printInfo1.setLogo_img(bitmap);
                printInfo1.setPingPai(cePingPai.getText().toString().trim());
                printInfo1.setStore_name(store_name.getText().toString().trim());
                printInfo1.setStore_address(store_address.getText().toString().trim());
                printInfo1.setStore_phone(store_phone.getText().toString().trim());
                printInfo1.setNote_one(note_one.getText().toString().trim());
                printInfo1.setNote_two(note_two.getText().toString().trim());
                printInfo1.setNote_three(note_three.getText().toString().trim());
                printInfo1.setNote_four(note_four.getText().toString().trim());
                // The width is saved under its own key, separate from the PrintInfo object.
                SystemPreferences.save(MyConfig.PRINT_KUAN, print_kuan);

                // A failure to store the object is only printed. finish still runs, so the screen
                // closes either way.
                try {
                    SystemPreferences.putObject(MyConfig.PRINT_INFO, printInfo1).apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
                break;
            case R.id.logo_img:
                // Request code 21 is the one matched in onActivityResult. The crop is 200 by 200
                // at a 1:1 ratio.
                PictureSelector
                        .create(BluetoothPrintDialog.this, 21)
                        .selectPicture(
                                true,// 是否显示拍照
                                200,// 裁剪宽
                                200,// 裁剪高
                                1,// 裁剪宽比例
                                1// 裁剪高比例
                        );
                break;

        }
    }

    /**
     * Shows the fixed files-directory copy that onActivityResult produces, through GlideUtils.
     */
    private void updateLogoImg() {
        String img_url = getFilesDir() + "/myimg/printLogo.png";
        MyLog.e(MyLog.isDebug() ? "FilesDir:" + img_url : "");
        GlideUtils.getGlideUtils().loadGlide(this, img_url, R.mipmap.ic_launcher, logo_img);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyLog.e(MyLog.isDebug() ? "onActivityResult1:" + requestCode + "|" + resultCode : "");
        // Only request 21 is handled. When data is null, the logo and bitmap stay unchanged.
        switch (requestCode) {
            // 结果回调
            case 21:
                if (data != null) {
                    // 获取图片路径，设置
                    String picturePath = data.getStringExtra("image_Path");
                    MyLog.e(MyLog.isDebug() ? "picturePath:" + picturePath : "");
                    // 处理完成，利用Glide 更新显示
                    org.xutils.common.util.FileUtil.copy(picturePath, getFilesDir() + "/myimg/printLogo.png");
                    setLogo_img(picturePath);
                    updateLogoImg();
                }
                break;
        }
    }

    /**
     * Remembers the path and decodes the file into bitmap, which the next test or save then
     * carries in its PrintInfo. A missing file only prints the stack trace.
     */
    public void setLogo_img(String img_url) {
        this.img_url = img_url;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(img_url);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        bitmap = BitmapFactory.decodeStream(fis);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Any other id leaves print_kuan unchanged.
        switch (checkedId) {
            case R.id.rb58:
                print_kuan = false;
                break;
            case R.id.rb72:
                print_kuan = true;
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The disconnect is attempted only when a binder exists and the last known state is
        // connected. Both callbacks are empty, so the outcome is not acted on.
        if (binder != null && isBlueToothConnect) {
            binder.disconnectCurrentPort(new UiExecute() {
                @Override
                public void onsucess() {

                }

                @Override
                public void onfailed() {

                }
            });
        }
        if (conn != null) {
            // Releases the binding made in onStart.
            unbindService(conn);
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void backMethod(String info) {
        //打印
        Logger.i("设备3", info);

        // The brand text is required. On failure a toast is shown and tvTest is made clickable
        // again before returning, so the user can retry.
        String pingPairStr = cePingPai.getText().toString().trim();
        if (TextUtils.isEmpty(pingPairStr)) {
            ToastUtil.getToastUtil().showToast(BluetoothPrintDialog.this, "请输入品牌名");
            tvTest.setClickable(true);
            return;
        }
        if (TextUtils.isEmpty((""))) {
            ToastUtil.getToastUtil().showToast(BluetoothPrintDialog.this, "请输入要打印的尾部");
            tvTest.setClickable(true);
            return;
        }
        // The trimmed brand plus a newline is passed to toPrint alongside the device info.
        String sbInfo = pingPairStr + "\n";
        // The return value of toPrint becomes the connection flag that onStop checks before
        // disconnecting.
        isBlueToothConnect = BluetoothUtils.toPrint(binder, BluetoothPrintDialog.this, info, sbInfo);
        tvTest.setClickable(true);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Non-empty text is encoded as a 500 by 500 QR image. Clearing the field removes the
        // preview, so a single typed character already produces a code.
        if (note_four.getText().toString().length() != 0) {
            MyLog.e("afterTextChanged1:");
            Bitmap bitmap1 = ZXingUtils.createQRImage(note_four.getText().toString(), 500, 500);
            qrcode_img.setImageBitmap(bitmap1);
        } else {
            MyLog.e("afterTextChanged2:");
            qrcode_img.setImageBitmap(null);
        }


    }
}
