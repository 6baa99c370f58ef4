/*
 * Wires the screen's views to VipPerpsonActivity. The constructor finds each id in a source view,
 * casts it to the field's type and stores it on the activity, and gives five views a click
 * listener that forwards to onViewClicked. Those five views are also kept in this object, because
 * unbind needs them to remove the listeners after clearing the activity's fields. One binding
 * serves one target, and unbind runs once.
 */
package com.elroto.esaleapp2.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elroto.esaleapp2.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
  * ButterKnife binding for VipPerpsonActivity: assigns its @BindView fields from the layout and
  * routes clicks on the views of its @OnClick list to onViewClicked.
  */
public class VipPerpsonActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null afterwards marks the binding as finished.
     */
    private VipPerpsonActivity target;
    /**
     * Kept only for unbind: the activity has no field for menber_no_menber or tvSearch, so these
     * references are the only way back to their listeners.
     */
    private View view_Choose_IMG_Back;
    private View view_Choose_IMG_AddMember;
    private View view_IMG_delete;
    private View view_menber_no_menber;
    private View view_tvSearch;

    @UiThread
    public VipPerpsonActivity_ViewBinding(VipPerpsonActivity target) {
        // Searches from the window's decor view, so any id in the activity's whole layout is
        // found; the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipPerpsonActivity_ViewBinding(final VipPerpsonActivity target, View source) {
        this.target = target;

        // Reused for each view that gets a click listener, whether or not the activity also has a
        // field for it.
        View view;
        // findRequiredView throws when the id is missing from the layout and uses this text to
        // name the field and method, so a renamed layout id fails here at bind time.
        view = Utils.findRequiredView(source, R.id.Choose_IMG_Back, "field 'ChooseIMGBack' and method 'onViewClicked'");
        // castView throws if the view is not an ImageView, again naming the field from the text.
        target.ChooseIMGBack = Utils.castView(view, R.id.Choose_IMG_Back, "field 'ChooseIMGBack'", ImageView.class);
        view_Choose_IMG_Back = view;
        // DebouncingOnClickListener drops a further click that arrives before the previous one has
        // been handled, so a double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five clickable views call the same method, so onViewClicked must tell them
                // apart by the id of the view it receives.
                target.onViewClicked(p0);
            }
        });
        // Views without a listener are found and cast in one step and not kept here, since unbind
        // only has to null the activity's field.
        target.ETSearch = Utils.findRequiredViewAsType(source, R.id.ET_Search, "field 'ETSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.Choose_IMG_AddMember, "field 'ChooseIMGAddMember' and method 'onViewClicked'");
        target.ChooseIMGAddMember = Utils.castView(view, R.id.Choose_IMG_AddMember, "field 'ChooseIMGAddMember'", ImageView.class);
        view_Choose_IMG_AddMember = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.activityChooseMember = Utils.findRequiredViewAsType(source, R.id.activity_choose_member, "field 'activityChooseMember'", LinearLayout.class);
        target.RLSearchNei = Utils.findRequiredViewAsType(source, R.id.RL_SearchNei, "field 'RLSearchNei'", LinearLayout.class);
        target.TVNo = Utils.findRequiredViewAsType(source, R.id.TV_No, "field 'TVNo'", TextView.class);
        target.RLChooseMemberTitle = Utils.findRequiredViewAsType(source, R.id.RL_ChooseMember_Title, "field 'RLChooseMemberTitle'", RelativeLayout.class);
        target.IMGTouXiang = Utils.findRequiredViewAsType(source, R.id.IMG_TouXiang, "field 'IMGTouXiang'", ImageView.class);
        target.TVName = Utils.findRequiredViewAsType(source, R.id.TV_Name, "field 'TVName'", TextView.class);
        target.TVTel = Utils.findRequiredViewAsType(source, R.id.TV_Tel, "field 'TVTel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.IMG_delete, "field 'IMGDelete' and method 'onViewClicked'");
        target.IMGDelete = Utils.castView(view, R.id.IMG_delete, "field 'IMGDelete'", ImageView.class);
        view_IMG_delete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.TVLianXinWuRuan = Utils.findRequiredViewAsType(source, R.id.TV_LianXinWuRuan, "field 'TVLianXinWuRuan'", TextView.class);
        target.TVJiFen = Utils.findRequiredViewAsType(source, R.id.TV_JiFen, "field 'TVJiFen'", TextView.class);
        target.TVJiFenNumber = Utils.findRequiredViewAsType(source, R.id.TV_JiFen_Number, "field 'TVJiFenNumber'", TextView.class);
        target.TVYuE = Utils.findRequiredViewAsType(source, R.id.TV_YuE, "field 'TVYuE'", TextView.class);
        target.TVYuNumber = Utils.findRequiredViewAsType(source, R.id.TV_YuNumber, "field 'TVYuNumber'", TextView.class);
        target.TVZheKou = Utils.findRequiredViewAsType(source, R.id.TV_ZheKou, "field 'TVZheKou'", TextView.class);
        target.TVZheKouNumber = Utils.findRequiredViewAsType(source, R.id.TV_ZheKouNumber, "field 'TVZheKouNumber'", TextView.class);
        target.TVXuanZheHuiYuan = Utils.findRequiredViewAsType(source, R.id.TV_XuanZheHuiYuan, "field 'TVXuanZheHuiYuan'", TextView.class);
        target.rvlist = Utils.findRequiredViewAsType(source, R.id.rvlist, "field 'rvlist'", RecyclerView.class);
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
        target.normal_menber_layout = Utils.findRequiredViewAsType(source, R.id.normal_menber_layout, "field 'normal_menber_layout'", LinearLayout.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
        // Listener only, with no field on the activity, so the view is found but never cast.
        view = Utils.findRequiredView(source, R.id.menber_no_menber, "method 'onViewClicked'");
        view_menber_no_menber = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onViewClicked'");
        view_tvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VipPerpsonActivity target = this.target;
        // A second call finds target already null and throws, so each binding is unbound exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped before the fields are cleared, so this binding no longer holds the activity.
        this.target = null;

        // After this, the activity holds none of its views, and a later use of any bound field
        // fails at once with NullPointerException.
        target.ChooseIMGBack = null;
        target.ETSearch = null;
        target.ChooseIMGAddMember = null;
        target.activityChooseMember = null;
        target.RLSearchNei = null;
        target.TVNo = null;
        target.RLChooseMemberTitle = null;
        target.IMGTouXiang = null;
        target.TVName = null;
        target.TVTel = null;
        target.IMGDelete = null;
        target.TVLianXinWuRuan = null;
        target.TVJiFen = null;
        target.TVJiFenNumber = null;
        target.TVYuE = null;
        target.TVYuNumber = null;
        target.TVZheKou = null;
        target.TVZheKouNumber = null;
        target.TVXuanZheHuiYuan = null;
        target.rvlist = null;
        target.refresh_layout = null;
        target.normal_menber_layout = null;
        target.searchView = null;

        // Each listener captures target, so removing them stops a view that outlives the activity
        // from keeping it reachable.
        view_Choose_IMG_Back.setOnClickListener(null);
        view_Choose_IMG_Back = null;
        view_Choose_IMG_AddMember.setOnClickListener(null);
        view_Choose_IMG_AddMember = null;
        view_IMG_delete.setOnClickListener(null);
        view_IMG_delete = null;
        view_menber_no_menber.setOnClickListener(null);
        view_menber_no_menber = null;
        view_tvSearch.setOnClickListener(null);
        view_tvSearch = null;
    }
}
