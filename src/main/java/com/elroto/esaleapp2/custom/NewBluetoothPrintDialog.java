/*
 * Screen for editing the receipt print settings: brand, top text, notes, three scannable fields
 * with their titles, logo, printer size and copy count. onCreate finds the views, routes every
 * click to onClick and both radio groups to onCheckedChanged, and then initDate fills the String
 * fields and their TextViews from the saved PrintInfo and preferences. Text edits go out through
 * InputDialog and come back in onInputDialogClick, keyed by view id. Scans and picture picks come
 * back through onActivityResult, keyed by request code. The String fields, not the TextViews, are
 * what Save persists and what Test sends to MyConfig.ListBluetoothDevice1.
 */
package com.elroto.esaleapp2.custom;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.IdRes;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elroto.esaleapp2.BaseActivity;
import com.elroto.esaleapp2.BlueTooth;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.tool.Logger;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tool.PrintInfo;
import com.elroto.esaleapp2.tool.SystemPreferences;
import com.elroto.esaleapp2.tools.HandlerActivity;
import com.elroto.esaleapp2.tools.InputDialog;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.ToastUtil;
import com.elroto.esaleapp2.tools.ZXingUtils;
import com.elroto.esaleapp2.utils.BluetoothUtils;
import com.elroto.esaleapp2.utils.GlideUtils;
import com.wildma.pictureselector.PictureSelector;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.service.PosprinterService;

import org.xutils.common.util.FileUtil;

/**
 * Serves as its own click, radio-change, BlueTooth and InputDialog listener, so all user events
 * land in the methods of this one class.
 */
public class NewBluetoothPrintDialog extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, BlueTooth, InputDialog.MyDialogClickListener {

    /**
     * Points at this same instance once onCreate has run; it is used for binding the service,
     * building dialogs and showing toasts.
     */
    Activity context;
    /**
     * Seeded from MyConfig.MYBLUETOOTHMANAGER in initDate, then overwritten by the result of
     * BluetoothUtils.toPrint in backMethod.
     */
    boolean isBlueToothConnect = false;
    /**
     * Holds the path last passed to setLogo_img.
     */
    private String img_url = "";
    private LinearLayout back_button;// 返回
    private RadioButton rb58, rb72;//打印机尺寸
    private RadioButton print_count_one, print_count_two;//打印份数
    private RadioGroup rgCheck, print_count;
    private TextView tvSavePrint, tvTest;
    private ImageView logo_img;// logo，点击选择图片
    private TextView cePingPai;//品牌名
    private TextView store_name;// 门店名称，目前不修改
    private TextView store_address;// 门店地址，目前不修改
    private TextView store_phone;// 门店联系方式，目前不修改
    private TextView top_text;// 打印顶头的，可修改文字
    private TextView note_one;// 目前不修改
    private TextView note_two;// 可修改
    private TextView note_three;// 可修改
    private TextView note_four;// 二维码内容，可修改或扫码
    private TextView note_four_01;// 可修改或扫码
    private TextView note_four_02;// 可修改或扫码

    private TextView note_four_title;
    private TextView note_four_title_01;
    private TextView note_four_title_02;

    private ImageView note_four_scan;//扫码
    private ImageView note_four_scan_01;//扫码
    private ImageView note_four_scan_02;//扫码

    /**
     * Has three writers: the saved logo in initDate, the decoded pick in setLogo_img, and the QR
     * image from refreshQRImg; whichever ran last is what it holds.
     */
    private Bitmap bitmap;
    /**
     * These Strings mirror the editable TextViews and are the values that Save and Test copy into
     * PrintInfo; keep each one in step with its view.
     */
    private String topText;
    private String pingPai;
    private String noteTwo;
    private String noteThree;
    private String noteFour;
    private String noteFour01;
    private String noteFour02;
    private String noteFourTitle;
    private String noteFourTitle01;
    private String noteFourTitle02;
    /**
     * True when rb72 is checked and false for rb58; it is stored under MyConfig.PRINT_KUAN on
     * Save.
     */
    private Boolean print_kuan;

    /**
     * Loaded from "PRINT_MODE" with default 1; only the value 1 makes the Test button print
     * anything.
     */
    private int testMode = 1;

    public int getTestMode() {
        return testMode;
    }

    public void setTestMode(int testMode) {
        this.testMode = testMode;
    }

    private String printLogoImgPath = "";

    /**
     * Loaded from "QRCODE_MODE" with default 0 and never changed on this screen; 0 makes edits of
     * note_four rebuild the QR bitmap.
     */
    private int qrcodeMode = 0;
    /**
     * Either 1 or 2, matching whichever radio button in print_count is checked.
     */
    private int printCount = 1;

    /**
     * Root of the inflated layout; every findViewById in onCreate goes through it.
     */
    private View inflate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        inflate = View.inflate(context, R.layout.dialog_bluetooth_new, null);
        setContentView(inflate);
        back_button = inflate.findViewById(R.id.back_button);
        tvSavePrint = inflate.findViewById(R.id.tvSavePrint);
        tvTest = inflate.findViewById(R.id.tvTest);
        rgCheck = inflate.findViewById(R.id.rgCheck);
        logo_img = inflate.findViewById(R.id.logo_img);
        cePingPai = inflate.findViewById(R.id.cePingPai);
        store_name = inflate.findViewById(R.id.store_name);
        top_text = inflate.findViewById(R.id.top_text);
        store_address = inflate.findViewById(R.id.store_address);
        store_phone = inflate.findViewById(R.id.store_phone);
        note_one = inflate.findViewById(R.id.note_one);
        note_two = inflate.findViewById(R.id.note_two);
        note_three = inflate.findViewById(R.id.note_three);
        note_four = inflate.findViewById(R.id.note_four);
        note_four_01 = inflate.findViewById(R.id.note_four_01);
        note_four_02 = inflate.findViewById(R.id.note_four_02);
        note_four_scan = inflate.findViewById(R.id.note_four_scan);
        note_four_scan_01 = inflate.findViewById(R.id.note_four_scan_01);
        note_four_scan_02 = inflate.findViewById(R.id.note_four_scan_02);
        note_four_title = inflate.findViewById(R.id.note_four_title);
        note_four_title_01 = inflate.findViewById(R.id.note_four_title_01);
        note_four_title_02 = inflate.findViewById(R.id.note_four_title_02);
        rb58 = inflate.findViewById(R.id.rb58);
        rb72 = inflate.findViewById(R.id.rb72);
        print_count = inflate.findViewById(R.id.print_count);
        print_count_one = inflate.findViewById(R.id.print_count_one);
        print_count_two = inflate.findViewById(R.id.print_count_two);


        // store_name, store_address, store_phone and note_one get no listener, so they stay
        // read-only.
        back_button.setOnClickListener(this);
        tvSavePrint.setOnClickListener(this);
        tvTest.setOnClickListener(this);
        logo_img.setOnClickListener(this);
        cePingPai.setOnClickListener(this);
        top_text.setOnClickListener(this);
        note_two.setOnClickListener(this);
        note_three.setOnClickListener(this);
        note_four.setOnClickListener(this);
        note_four_01.setOnClickListener(this);
        note_four_02.setOnClickListener(this);
        note_four_scan.setOnClickListener(this);
        note_four_scan_01.setOnClickListener(this);
        note_four_scan_02.setOnClickListener(this);

        note_four_title.setOnClickListener(this);
        note_four_title_01.setOnClickListener(this);
        note_four_title_02.setOnClickListener(this);

        // Both groups share onCheckedChanged, which tells them apart by group id.
        rgCheck.setOnCheckedChangeListener(this);
        print_count.setOnCheckedChangeListener(this);

        // Hands this instance to MyConfig as its BlueTooth callback before any data is loaded.
        MyConfig.setBlueTooth(this);
        // Runs after the radio listeners are attached, so the setChecked and check calls in
        // initDate also fire onCheckedChanged and write the same values back into print_kuan and
        // printCount.
        initDate();
    }

    /**
     * Loads saved state into the fields and views. It binds PosprinterService, restores the radio
     * choices and test mode, then copies every text field from the saved PrintInfo, or from a
     * fresh PrintInfo when nothing is saved.
     */
    private void initDate() {

        if (MyConfig.MYBLUETOOTHMANAGER != null) {
            isBlueToothConnect = MyConfig.MYBLUETOOTHMANAGER.isConnected();
        }

        // Binding is asynchronous: the static binder is set only later, in
        // conn.onServiceConnected, so it may still be null for an action taken right after the
        // screen opens.
        Intent intent = new Intent(context, PosprinterService.class);
        context.bindService(intent, conn, BIND_AUTO_CREATE);
        print_kuan = SystemPreferences.getBoolean(MyConfig.PRINT_KUAN);
        qrcodeMode = SystemPreferences.getInt("QRCODE_MODE", 0);
        printCount = SystemPreferences.getInt("PRINT_COUNT", 1);
        // For example, a saved true checks rb72, and the listener then sets print_kuan to true
        // again.
        if (print_kuan) {
            rb72.setChecked(true);
        } else {
            rb58.setChecked(true);
        }
        // Any saved count other than 1 selects the second button; a saved 3, for instance, checks
        // print_count_two and the listener turns printCount into 2.
        if (printCount == 1) {
            print_count.check(print_count_one.getId());
        } else {
            print_count.check(print_count_two.getId());
        }

        testMode = SystemPreferences.getInt("PRINT_MODE", 1);

        // When no object is saved, the else branch takes defaults from a new PrintInfo using the
        // same field-by-field copy.
        PrintInfo info = (PrintInfo) SystemPreferences.getObject(MyConfig.PRINT_INFO_NEW);
        if (info != null) {
            // Without a stored bitmap the logo view is loaded from the copied file in the files
            // directory, and the bitmap field stays unset.
            if (info.getLogo_img() == null) {
                MyLog.e("printInfo.getLogo_img()==null");
                updateLogoImg();
            } else {
                MyLog.e("printInfo.getLogo_img()!=null");
                bitmap = info.getLogo_img();
                logo_img.setImageBitmap(info.getLogo_img());
            }

            // Concatenating with "" turns a null getter result into the text "null"; topText and
            // the three title fields are assigned directly and can stay null.
            pingPai = "" + info.getPingPai();
            cePingPai.setText(pingPai);

            topText = info.getTop_text();
            top_text.setText(topText);

            noteTwo = "" + info.getNote_two();
            note_two.setText(noteTwo);

            noteThree = "" + info.getNote_three();
            note_three.setText(noteThree);

            noteFour = "" + info.getNote_four();
            note_four.setText(noteFour);

            noteFour01 = "" + info.getNote_four_01();
            note_four_01.setText(noteFour01);

            noteFour02 = "" + info.getNote_four_02();
            note_four_02.setText(noteFour02);

            noteFourTitle = info.getNote_four_title();
            note_four_title.setText(noteFourTitle);
            noteFourTitle01 = info.getNote_four_title_01();
            note_four_title_01.setText(noteFourTitle01);
            noteFourTitle02 = info.getNote_four_title_02();
            note_four_title_02.setText(noteFourTitle02);
        } else {
            info = new PrintInfo();
            pingPai = "" + info.getPingPai();
            cePingPai.setText(pingPai);

            topText = info.getTop_text();
            top_text.setText(topText);

            noteTwo = "" + info.getNote_two();
            note_two.setText(noteTwo);

            noteThree = "" + info.getNote_three();
            note_three.setText(noteThree);

            noteFour = "" + info.getNote_four();
            note_four.setText(noteFour);

            noteFour01 = "" + info.getNote_four_01();
            note_four_01.setText(noteFour01);

            noteFour02 = "" + info.getNote_four_02();
            note_four_02.setText(noteFour02);

            noteFourTitle = info.getNote_four_title();
            note_four_title.setText(noteFourTitle);
            noteFourTitle01 = info.getNote_four_title_01();
            note_four_title_01.setText(noteFourTitle01);
            noteFourTitle02 = info.getNote_four_title_02();
            note_four_title_02.setText(noteFourTitle02);
        }


    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Request codes 0, 1 and 2 come from startScan through reqCode, and 21 comes from the
     * PictureSelector call on logo_img.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyLog.e(MyLog.isDebug()?"onActivityResult1:"+requestCode+"|"+resultCode:"");
        switch (requestCode) {
            case 1:
            case 2:
            case 0:
                // A cancelled scan leaves the field as it was.
                if (resultCode != RESULT_CANCELED) {
                    Bundle bundle = data.getExtras();
                    String scanResult = bundle.getString("result");
                    MyLog.e(MyLog.isDebug()?"scanResult:"+scanResult:"");
                    // Code 0 fills note_four, 1 fills note_four_01 and 2 fills note_four_02;
                    // unlike a typed edit, a scanned note_four does not call refreshQRImg.
                    if (requestCode == 0) {
                        noteFour = scanResult;
                        note_four.setText(noteFour);
                    } else if (requestCode == 1) {
                        noteFour01 = scanResult;
                        note_four_01.setText(noteFour01);
                    } else {
                        noteFour02 = scanResult;
                        note_four_02.setText(noteFour02);
                    }
                }

                break;
            case 21:
                if (data != null) {
                    String picturePath = data.getStringExtra("image_Path");
                    MyLog.e(MyLog.isDebug()?"picturePath:"+picturePath:"");
                    // The copy must finish before updateLogoImg, because that method loads from
                    // this same fixed path; setLogo_img decodes the original picked path into
                    // bitmap.
                    FileUtil.copy(picturePath, getFilesDir() + "/myimg/printLogo.png");
                    setLogo_img(picturePath);
                    updateLogoImg();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the copied logo file in logo_img through GlideUtils, with R.mipmap.no_pic passed as
     * the fallback image.
     */
    private void updateLogoImg() {
        String imgPath = getFilesDir() + "/myimg/printLogo.png";
        MyLog.e(MyLog.isDebug()?"FilesDir:"+imgPath:"");
        GlideUtils.getGlideUtils().loadGlide(NewBluetoothPrintDialog.this, imgPath, R.mipmap.no_pic, logo_img);
    }


    /**
     * Encodes noteFour as a 500 by 500 QR image into bitmap, which replaces any logo held there.
     */
    private void refreshQRImg() {
        bitmap = ZXingUtils.createQRImage(noteFour, 500, 500);
    }

    /**
     * Set by a scan icon just before startScan and used as the request code, so onActivityResult
     * can tell which of the three fields the scan belongs to.
     */
    private int reqCode = 0;

    @SuppressLint("NonConstantResourceId")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onClick(View v) {
        MyLog.e(MyLog.isDebug()?"viewID:" + v.getId():"");
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.tvSavePrint:
                // Save copies the current fields into a new PrintInfo; printer size, QR mode and
                // copy count are also stored under their own keys, next to the object.
                PrintInfo info = new PrintInfo();
                info.setPingPai("" + pingPai);
                info.setTop_text("" + topText);
                info.setNote_two("" + noteTwo);
                info.setNote_three("" + noteThree);
                info.setNote_four("" + noteFour);
                info.setNote_four_01("" + noteFour01);
                info.setNote_four_02("" + noteFour02);
                info.setQrcodeMode(qrcodeMode);
                info.setNote_four_title(noteFourTitle);
                info.setNote_four_title_01(noteFourTitle01);
                info.setNote_four_title_02(noteFourTitle02);

                SystemPreferences.save(MyConfig.PRINT_KUAN, print_kuan);
                SystemPreferences.save("QRCODE_MODE", qrcodeMode);
                SystemPreferences.save("PRINT_COUNT", printCount);
                // If putObject throws, the trace is printed and the screen still closes, so the
                // object is not stored.
                try {
                    SystemPreferences.putObject(MyConfig.PRINT_INFO_NEW, info).apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
                break;
            case R.id.tvTest:
                // Test builds the same PrintInfo plus two sample lines and sends nothing unless
                // testMode is 1, in which case ListBluetoothDevice1 is called twice, first with
                // true and then with false.
                info = new PrintInfo();
                info.setTop_text("" + topText);
                info.setPingPai("" + pingPai);
                info.setNote_two("" + noteTwo);
                info.setNote_three("" + noteThree);
                info.setNote_four("" + noteFour);
                info.setNote_four_01("" + noteFour01);
                info.setNote_four_02("" + noteFour02);
                info.setQrcodeMode(qrcodeMode);
                info.setNote_four_title(noteFourTitle);
                info.setNote_four_title_01(noteFourTitle01);
                info.setNote_four_title_02(noteFourTitle02);
                List<String> printStrs = new ArrayList<>();
                printStrs.add("条目1");
                printStrs.add("条目2");
                info.setPrintStrs(printStrs);

                if (testMode == 1) {
                    MyConfig.ListBluetoothDevice1(context, info, true);
                    MyConfig.ListBluetoothDevice1(context, info, false);
                }

                break;
            case R.id.logo_img:

                // Request code 21 routes the chosen picture back to onActivityResult, which copies
                // it and refreshes the logo.
                PictureSelector.create(NewBluetoothPrintDialog.this, 21)
                        .selectPicture(true, 200, 200, 1, 1);
                break;
            case R.id.cePingPai:
                // Each text field opens an InputDialog prefilled with its current value ("" when
                // null or empty) and tagged with the view id, so onInputDialogClick can write the
                // reply back to the right field.
                InputDialog inputDialog = new InputDialog(this, "修改信息", TextUtils.isEmpty(pingPai) ? "" : pingPai, cePingPai.getId(), 1);
                inputDialog.setMyDialogClickListener(this).show();
                break;
            case R.id.top_text:
                inputDialog = new InputDialog(this, "修改信息", TextUtils.isEmpty(topText) ? "" : topText, top_text.getId(), 1);
                inputDialog.setMyDialogClickListener(this).show();
                break;
            case R.id.note_two:
                inputDialog = new InputDialog(this, "修改信息", TextUtils.isEmpty(noteTwo) ? "" : noteTwo, note_two.getId(), 1);
                inputDialog.setMyDialogClickListener(this).show();
                break;
            case R.id.note_three:
                inputDialog = new InputDialog(this, "修改信息", TextUtils.isEmpty(noteThree) ? "" : noteThree, note_three.getId(), 1);
                inputDialog.setMyDialogClickListener(this).show();
                break;
            case R.id.note_four:
                inputDialog = new InputDialog(this, "修改信息", TextUtils.isEmpty(noteFour) ? "" : noteFour, note_four.getId(), 1);
                inputDialog.setMyDialogClickListener(this).show();
                break;
            case R.id.note_four_01:
                inputDialog = new InputDialog(this, "修改信息", TextUtils.isEmpty(noteFour01) ? "" : noteFour01, note_four_01.getId(), 1);
                inputDialog.setMyDialogClickListener(this).show();
                break;
            case R.id.note_four_02:
                inputDialog = new InputDialog(this, "修改信息", TextUtils.isEmpty(noteFour02) ? "" : noteFour02, note_four_02.getId(), 1);
                inputDialog.setMyDialogClickListener(this).show();
                break;
            case R.id.note_four_title:
                // The three title cases differ only in the dialog title suffix and the debug log
                // text.
                MyLog.e(MyLog.isDebug()?"修改信息02131297617":"");
                inputDialog = new InputDialog(this, "修改信息0", TextUtils.isEmpty(noteFourTitle) ? "" : noteFourTitle, note_four_title.getId(), 1);
                inputDialog.setMyDialogClickListener(this).show();
                break;
            case R.id.note_four_title_01:
                MyLog.e(MyLog.isDebug()?"修改信息12131297618":"");
                inputDialog = new InputDialog(this, "修改信息1", TextUtils.isEmpty(noteFourTitle01) ? "" : noteFourTitle01, note_four_title_01.getId(), 1);
                inputDialog.setMyDialogClickListener(this).show();
                break;
            case R.id.note_four_title_02:
                MyLog.e(MyLog.isDebug()?"修改信息22131297619":"");
                inputDialog = new InputDialog(this, "修改信息2", TextUtils.isEmpty(noteFourTitle02) ? "" : noteFourTitle02, note_four_title_02.getId(), 1);
                inputDialog.setMyDialogClickListener(this).show();
                break;
            // Each scan icon stores its field index in reqCode before starting the scan.
            case R.id.note_four_scan:
                reqCode = 0;
                startScan();
                break;
            case R.id.note_four_scan_01:
                reqCode = 1;
                startScan();
                break;
            case R.id.note_four_scan_02:
                reqCode = 2;
                startScan();
                break;
        }
    }

    /**
     * On API 23 and later, if the camera permission is not granted, it asks for it with request
     * code 100 and returns without starting the scanner.
     */
    private void startScan() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
                return;
            }
        }

        Intent intent = new Intent(this, CaptureActivity.class);
        // The capture screen is launched with reqCode as its request code; onActivityResult
        // switches on that same value.
        HandlerActivity.setIntent(intent);
        HandlerActivity.startActivityForResult(this, CaptureActivity.class, reqCode);
    }

    /**
     * Static, so every instance shares it and it outlives this activity; it is set on service
     * connect and passed to BluetoothUtils.toPrint in backMethod.
     */
    public static IMyBinder binder;
    ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            //Bind successfully
            binder = (IMyBinder) service;
            MyLog.e("绑定成功");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            MyLog.e("绑定失败");
        }
    };

    /**
     * Records the path and decodes the file at that path into bitmap; a FileNotFoundException is
     * only printed, and decoding still runs with the null stream.
     */
    public void setLogo_img(String path) {
        this.img_url = path;
        FileInputStream fs = null;
        try {
            fs = new FileInputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        bitmap = BitmapFactory.decodeStream(fs);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        if (group.getId() == rgCheck.getId()) {
            switch (checkedId) {
                case R.id.rb58:
                    print_kuan = false;
                    break;
                case R.id.rb72:
                    print_kuan = true;
                    break;
            }
        }
        if (group.getId() == print_count.getId()) {
            switch (checkedId) {
                case R.id.print_count_one:
                    printCount = 1;
                    break;
                case R.id.print_count_two:
                    printCount = 2;
                    break;
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void backMethod(String message) {
        Logger.i("设备3", message);
        String brand = cePingPai.getText().toString().trim();
        if (TextUtils.isEmpty(brand)) {
            ToastUtil.getToastUtil().showToast(context, "请输入品牌名");

            tvTest.setClickable(true);
            return;
        }
        if (TextUtils.isEmpty("")) {
            ToastUtil.getToastUtil().showToast(context, "请输入要打印的尾部");
            tvTest.setClickable(true);
            return;
        }
        // The brand plus a newline is what toPrint receives, together with the shared binder and
        // the callback message; its boolean result replaces isBlueToothConnect.
        String printMe = brand + "\n";
        isBlueToothConnect = BluetoothUtils.toPrint(binder, context, message, printMe);
        tvTest.setClickable(true);
    }

    /**
     * Holds the normalized dialog input, so a null or empty reply becomes "".
     */
    private String tempStr = "";

    @Override
    public void onInputDialogClick(String inputContent, int viewId) {

        if (TextUtils.isEmpty(inputContent)) {
            tempStr = "";
        } else {
            tempStr = inputContent;
        }
        if (viewId == note_three.getId()) {
            noteThree = tempStr;
            note_three.setText("" + noteThree);
        } else if (viewId == top_text.getId()) {
            topText = tempStr;
            top_text.setText("" + topText);
        } else if (viewId == cePingPai.getId()) {
            pingPai = tempStr;
            cePingPai.setText("" + pingPai);
        } else if (viewId == note_two.getId()) {
            noteTwo = tempStr;
            note_two.setText("" + noteTwo);
        } else if (viewId == note_four.getId()) {
            noteFour = tempStr;
            note_four.setText("" + noteFour);
            // Only note_four rebuilds the QR bitmap, and only while qrcodeMode is 0.
            if (qrcodeMode == 0) {
                refreshQRImg();
            }
        } else if (viewId == note_four_01.getId()) {
            noteFour01 = tempStr;
            note_four_01.setText("" + noteFour01);
        } else if (viewId == note_four_02.getId()) {
            noteFour02 = tempStr;
            note_four_02.setText("" + noteFour02);
        } else if (viewId == note_four_title.getId()) {
            noteFourTitle = tempStr;
            note_four_title.setText("" + noteFourTitle);
        } else if (viewId == note_four_title_01.getId()) {
            noteFourTitle01 = tempStr;
            note_four_title_01.setText("" + noteFourTitle01);
        } else if (viewId == note_four_title_02.getId()) {
            noteFourTitle02 = tempStr;
            note_four_title_02.setText("" + noteFourTitle02);
        }
    }
}
