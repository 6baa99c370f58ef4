/*
 * Screen for viewing, editing or adding one supplier, in one of two modes set by the static
 * startActivity overloads before launch. In modify mode it fills the fields from the passed
 * SupplierItemBean as read-only and lets the user toggle editing; in add mode the fields start
 * editable. Save checks the name, and in modify mode the permission, then asks for confirmation
 * through a TipsDialog. On confirmation it copies the fields into the request bean and sends it
 * through the presenter. The presenter is attached on start and detached on stop, and a reply with
 * message ID 1 closes the screen.
 */
package com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.HomePackageHandler;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.bean.SupplierItemBean;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.bean.SupplierModifyDeleteResqBean;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.bean.SupplierModifyReqBean;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.bean.SupplierModifyRespBean;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.presenter.SupplierModifyPI;
import com.elroto.esaleapp2.home.commodityMainPager.supplierManager.supplierModify.presenter.SupplierModifyPImp;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.GetCurrentTime;
import com.elroto.esaleapp2.tools.HandlerActivity;
import com.elroto.esaleapp2.tools.LoginUserInfo;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.TipsDialog;

public class SupplierModifyActivity extends SupplierModifyVImp implements View.OnClickListener,TipsDialog.MyDialogClickListener{

    @BindView(R.id.back_button)
    LinearLayout back_button;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.pi_no)
    TextView pi_no;
    @BindView(R.id.pi_name)
    TextView pi_name;
    @BindView(R.id.pi_bsf)
    TextView pi_bsf;
    @BindView(R.id.pi_grade)
    TextView pi_grade;
    @BindView(R.id.pi_link_name)
    TextView pi_link_name;
    @BindView(R.id.pi_link_phone)
    TextView pi_link_phone;
    @BindView(R.id.pi_link_adress)
    TextView pi_link_adress;
    @BindView(R.id.pi_note)
    TextView pi_note;
    @BindView(R.id.pi_delete_button)
    TextView pi_delete_button;
    @BindView(R.id.pi_save_button)
    TextView pi_save_button;



    private SupplierModifyPI supplierModifyPI;
    private SupplierModifyReqBean supplierModifyReqBean;
    private SupplierModifyRespBean supplierModifyRespBean;
    /**
     * Static so the launching call can set it before the activity exists; onBCreate reads it, and
     * every instance sees the last launch's value.
     */
    private static int mEntryMode;

    public static final int ADD_MODE = 0;
    public static final int MODIFY_MODE = 1;
    /**
     * Set only by the modify-mode launcher and otherwise left over from an earlier launch; read
     * only when mEntryMode is MODIFY_MODE.
     */
    private static SupplierItemBean mSupplierItemBean;  //参数标志

    public static void startActivity(Context context){
        mEntryMode = ADD_MODE;
        HandlerActivity.startActivity(context,SupplierModifyActivity.class);
    }

    public static void startActivity(Context context, SupplierItemBean supplierItemBean){
        mEntryMode =MODIFY_MODE;
        mSupplierItemBean = supplierItemBean;
        HandlerActivity.startActivity(context,SupplierModifyActivity.class);
    }

    @Override
    protected void onBCreate(Bundle savedInstanceState) {
        super.onBCreate(savedInstanceState);
        supplierModifyPI=new SupplierModifyPImp();

        // The operator ID comes from the home package's shared login info, and this one bean is
        // reused for every save made from this screen.
        loginUserInfo= HomePackageHandler.loginUserInfo;
        supplierModifyReqBean=new SupplierModifyReqBean();
        supplierModifyReqBean.setaOprUserID(loginUserInfo.getLoginID());

        if (mEntryMode == MODIFY_MODE) {
            title.setText("查看供应商信息");
            // Each value is prefixed with "" so non-string getters become text; a null getter
            // result shows as the text null.
            pi_no.setText(""+mSupplierItemBean.getPI_NO());
            pi_name.setText(""+mSupplierItemBean.getPI_PName());
            pi_bsf.setText(""+mSupplierItemBean.getBSF());
            pi_grade.setText(""+mSupplierItemBean.getPT_TypeName());
            pi_link_name.setText(""+mSupplierItemBean.getPI_UName());
            pi_link_phone.setText(""+mSupplierItemBean.getPI_UPhone());
            pi_link_adress.setText(""+mSupplierItemBean.getPI_Address());
            pi_note.setText(""+mSupplierItemBean.getPI_Memo());
            pi_delete_button.setVisibility(View.VISIBLE);

            // Only modify mode sets OprMode, to 1; add mode leaves the bean's default.
            supplierModifyReqBean.setOprMode(1);
        } else {
            // Setting enable here holds because the field initializer already ran at construction,
            // before onBCreate.
            enable = true;
            title.setText("新增供应商信息");
            pi_delete_button.setVisibility(View.GONE);
        }
        refreshModifyState();
    }
    /**
     * Edit state of the form: true makes the inputs editable, shows the save button and turns the
     * delete button into a cancel control; each delete button tap flips it.
     */
    private boolean enable = false;
    /**
     * Applies enable to all eight input fields and swaps the two buttons. In modify mode enable
     * starts false; a tap on the delete button makes it true, enabling the fields and showing
     * save. A second tap makes it false again, rewriting every field from mSupplierItemBean, so
     * unsaved edits are lost.
     */
    private void refreshModifyState() {
        //视图的状态刷新
        pi_no.setEnabled(enable);
        pi_name.setEnabled(enable);
        pi_bsf.setEnabled(enable);
        pi_grade.setEnabled(enable);
        pi_link_name.setEnabled(enable);
        pi_link_phone.setEnabled(enable);
        pi_link_adress.setEnabled(enable);
        pi_note.setEnabled(enable);

        if (enable){
            pi_delete_button.setText("撤销修改");
            pi_save_button.setVisibility(View.VISIBLE);
        }else{
            pi_delete_button.setText("修改供应商");
            // In add mode there is no source bean, so turning editing off keeps the typed text.
            if (mEntryMode == MODIFY_MODE) {
                //恢复数据
                pi_no.setText(""+mSupplierItemBean.getPI_NO());
                pi_name.setText(""+mSupplierItemBean.getPI_PName());
                pi_bsf.setText(""+mSupplierItemBean.getBSF());
                pi_grade.setText(""+mSupplierItemBean.getPT_TypeName());
                pi_link_name.setText(""+mSupplierItemBean.getPI_UName());
                pi_link_phone.setText(""+mSupplierItemBean.getPI_UPhone());
                pi_link_adress.setText(""+mSupplierItemBean.getPI_Address());
                pi_note.setText(""+mSupplierItemBean.getPI_Memo());
            }
            pi_save_button.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onBStart() {
        super.onBStart();
        // Each start builds a new model inside attachView and each stop detaches it, so replies
        // arriving while stopped are not delivered.
        supplierModifyPI.attachView(this);
    }

    @Override
    protected void onBStop() {
        super.onBStop();
        supplierModifyPI.detachView();
    }

    @Override
    public void responseData(SupplierModifyRespBean supplierModifyRespBean) {
        MyConfig.hideProgressToast();
        this.supplierModifyRespBean = supplierModifyRespBean;
        Toast.makeText(this,supplierModifyRespBean.getMessgeStr(),Toast.LENGTH_SHORT).show();
        // Only message ID 1 closes the screen; any other ID just shows the server text and leaves
        // the form open.
        if (supplierModifyRespBean.getMessgeID() == 1) {
            this.finish();
        }
    }
    private LoginUserInfo loginUserInfo;

    @OnClick({R.id.back_button,R.id.pi_delete_button,R.id.pi_save_button})
    @Override
    public void onClick(View v) {
        // Ids are compared against the bound views, so this listener acts only on the three views
        // named in @OnClick.
        if(v.getId()==back_button.getId()){
            this.finish();
        }else if(v.getId() == pi_delete_button.getId()){
            enable = !enable;
            refreshModifyState();
        }else if(v.getId() == pi_save_button.getId()){
            //检查内容完整性
            if (pi_name.getText().toString().length() != 0) {
                if (mEntryMode == MODIFY_MODE) {
                    if (!MyConfig.userPermission.isSupplierModify()) {
                        Toast.makeText(this,"当前用户没有修改权限：1030805",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Both confirmations share dialog ID 888168, so onTipsDialogClick treats them
                    // alike and uses mEntryMode to tell add from modify.
                    new TipsDialog(this, 888168,"修改供应商","确定修改当前供应商信息？")
                            .setMyDialogClickListener(this).show();
                } else {
                    new TipsDialog(this, 888168,"保存供应商","确定保存当前供应商信息？")
                            .setMyDialogClickListener(this).show();
                }
            } else {
                Toast.makeText(this, "请输入供应商名称", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void supplierModifyDeleteResq(SupplierModifyDeleteResqBean supplierModifyDeleteResqBean) {
        // The base class handles the reply first; then the progress toast is hidden and the screen
        // closes only on message ID 1.
        super.supplierModifyDeleteResq(supplierModifyDeleteResqBean);
        MyConfig.hideProgressToast();
        Toast.makeText(this,supplierModifyDeleteResqBean.getMessgeStr(),Toast.LENGTH_SHORT).show();
        if (supplierModifyDeleteResqBean.getMessgeID() == 1) {
            this.finish();
        }
    }

    @Override
    public void onTipsDialogClick(int dialogID, int whichButton) {
        MyLog.e(MyLog.isDebug() ? "onTipsDialogClick:"+dialogID : "");
        if (dialogID == 888168) {
            // Only button 1 submits; any other button value sends nothing.
            if (whichButton == 1) {
                // The progress toast stays up until responseData or supplierModifyDeleteResq hides
                // it.
                MyConfig.showProgressToast(this,"正在处理数据，请稍候");
                //点击提交
                supplierModifyReqBean.setPI_NO(""+pi_no.getText().toString());
                supplierModifyReqBean.setPI_PName(""+pi_name.getText().toString());
                supplierModifyReqBean.setBSF(""+pi_bsf.getText().toString());
                supplierModifyReqBean.setPI_UName(""+pi_link_name.getText().toString());
                supplierModifyReqBean.setPI_UPhone(""+pi_link_phone.getText().toString());
                supplierModifyReqBean.setPI_Address(""+pi_link_adress.getText().toString());
                supplierModifyReqBean.setPI_Memo(""+pi_note.getText().toString());

                // Modify mode sends the existing record's ID and initialize time; add mode sets no
                // ID and stamps the current time.
                if (mEntryMode == MODIFY_MODE) {
                    supplierModifyReqBean.setID(""+mSupplierItemBean.getID());
                    supplierModifyReqBean.setInitializeTime(mSupplierItemBean.getInitializeTime());
                } else {
                    supplierModifyReqBean.setInitializeTime(GetCurrentTime.getCurrentTime());
                }

                supplierModifyPI.requestData(supplierModifyReqBean);
            }
        } else if (dialogID == pi_delete_button.getId()) {

        }
    }
}
