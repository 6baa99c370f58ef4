/*
 * Shows allocation commodity rows in a RecyclerView and lets the user change each row's quantity
 * with plus and minus buttons or a typed number. onBindViewHolder fills a holder from the list
 * entry at its position and stores that bean and position in the holder. The holder's click
 * handlers then update the displayed quantity, change the bean's quantity string for plus and
 * minus, and report each change to the registered OnParamsChangeListener with a mode constant.
 * Whether the quantity controls are active is decided once per holder, in its constructor, from
 * MyConfig flags.
 */
package com.elroto.esaleapp2.home.commodityMainPager.allocation.allocationDetail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elroto.esaleapp2.R;
import com.elroto.esaleapp2.home.commodityMainPager.allocation.toolsOrBean.AllocationDetailCommodityBean;
import com.elroto.esaleapp2.tool.MyConfig;
import com.elroto.esaleapp2.tools.InputDialog;
import com.elroto.esaleapp2.tools.MyLog;
import com.elroto.esaleapp2.tools.NumberUtils;
import com.elroto.esaleapp2.tools.RoundImageView;
import com.elroto.esaleapp2.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AllocationDetailListAdapter extends RecyclerView.Adapter<AllocationDetailListAdapter.MyViewHolder> {

  /**
   * Mode codes passed as the first argument of onQtyChange: a plus-one step, a minus-one step, or
   * a value typed into the input dialog.
   */
  public static int QTY_PLUSE = 1;
  public static int QTY_REDUCE = -1;
  public static int QTY_INPUT = 0;
  private Context context;
  private List<AllocationDetailCommodityBean> allocationDetailCommodityBeans;

  /**
   * Scratch field reused by every onBindViewHolder call, so it holds the bean of whichever row was
   * bound last, not any particular row.
   */
  private AllocationDetailCommodityBean tempAllocationDetailCommodityBean;
  private OnParamsChangeListener onParamsChangeListener;
  private double tempIFQty;
  private int tempKuCunQty;

  public AllocationDetailListAdapter(Context context) {
    allocationDetailCommodityBeans = new ArrayList<>();
    this.context = context;
  }

  public List<AllocationDetailCommodityBean> getAllocationDetailCommodityBeans() {
    return allocationDetailCommodityBeans;
  }

  /**
   * Keeps the caller's list reference itself, so later appends and in-place quantity edits act on
   * that same list. No change notification is sent; the caller has to tell the RecyclerView.
   */
  public void setAllocationDetailCommodityBeans(List<AllocationDetailCommodityBean>
      allocationDetailCommodityBeans) {
    this.allocationDetailCommodityBeans = allocationDetailCommodityBeans;
  }

  /**
   * The parameter shadows the field, so the loop reads from the argument and appends to the field
   * in the same order. A null argument throws, and again no notification is sent.
   */
  public void addAllocationDetailCommodityBeans(List<AllocationDetailCommodityBean>
      allocationDetailCommodityBeans) {
    int len = allocationDetailCommodityBeans.size();
    AllocationDetailCommodityBean temp;
    for (int i = 0; i < len; i++) {
      temp = allocationDetailCommodityBeans.get(i);
      this.allocationDetailCommodityBeans.add(temp);
    }
  }

  public void setOnParamsChangeListener(OnParamsChangeListener onParamsChangeListener) {
    this.onParamsChangeListener = onParamsChangeListener;
  }

  @Override public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout
        .allocation_commodity_item_layout, parent, false);
    return new MyViewHolder(view);
  }

  /**
   * An empty list binds nothing. Otherwise the holder keeps the position and the bean so its click
   * handlers edit the right entry. On an out-of-range position the exception message is shown as a
   * toast, and the holder keeps its previous bean and views.
   */
  @Override public void onBindViewHolder(MyViewHolder holder, int position) {

    if (allocationDetailCommodityBeans.size() == 0) {
    } else {
      holder.currentPosition = position;
      try {
        tempAllocationDetailCommodityBean = holder.allocationDetailCommodityBean =
            allocationDetailCommodityBeans.get(position);
      } catch (IndexOutOfBoundsException iobe) {
        ToastUtil.getToastUtil().showToast(context, iobe.getMessage());
        return;
      }

      MyLog.e("spxxid3:" + tempAllocationDetailCommodityBean.getSpxxid());
      holder.commodityId.setText(tempAllocationDetailCommodityBean.getSyscode());
      holder.commodityName.setText(tempAllocationDetailCommodityBean.getKuan() + " "
          + tempAllocationDetailCommodityBean.getSpys() + " " + tempAllocationDetailCommodityBean
          .getSpcm());
      holder.commodityKuan.setText(tempAllocationDetailCommodityBean.getSpName());

      // The stock figure is shown as plain text, while the editable quantity string goes through
      // NumberUtils.getIntIfNoDouble before display.
      holder.commodityKuCunQty.setText("" + tempAllocationDetailCommodityBean.getOutCangKuQty());
      holder.updateQty(NumberUtils.getIntIfNoDouble(tempAllocationDetailCommodityBean.getQty()));

      // Double.parseDouble throws NumberFormatException if the bean's quantity string is not
      // numeric, which ends this bind.
      tempIFQty = Double.parseDouble(tempAllocationDetailCommodityBean.getQty());

      // With a spxxid, the picture URL is MyConfig.HTTP_PIC_URL followed by that id, with no_pic
      // as the placeholder. Without one, no_pic is loaded directly, so a recycled view does not
      // keep the previous row's image.
      if (!TextUtils.isEmpty(tempAllocationDetailCommodityBean.getSpxxid())) {
        String picturUrl = MyConfig.HTTP_PIC_URL + tempAllocationDetailCommodityBean.getSpxxid();
        MyLog.e("picturUrl:" + picturUrl);
        Glide.with(context).load(picturUrl).placeholder(R.mipmap.no_pic).into(holder.commodityImg);
      } else {
        Glide.with(context).load(R.mipmap.no_pic).into(holder.commodityImg);
      }
    }
  }

  /**
   * If the list was set to null, this shows the exception message as a toast and reports 0 rows.
   */
  @Override public int getItemCount() {
    int size = 0;
    try {
      size = allocationDetailCommodityBeans.size();
    } catch (NullPointerException npe) {
      ToastUtil.getToastUtil().showToast(context, npe.getMessage());
    }
    return size;
  }

  /**
   * Holds one row's views plus the bean and position last bound to it. It acts as its own click
   * and input-dialog listener, so each handler works on exactly that row's data.
   */
  public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
      InputDialog.MyDialogClickListener {

    TextView commodityId;
    TextView commodityCM;
    TextView commodityYS;
    RoundImageView commodityImg;
    TextView commodityName;
    TextView commodityKuan;
    TextView commodityKuCunQty;
    ImageView commodityQtyReduce;
    ImageView commodityQtyPluse;
    TextView commodityInFactQty;
    AllocationDetailCommodityBean allocationDetailCommodityBean;
    RelativeLayout qtyLayout;
    /**
     * Stays -1 until the first bind; it is the position passed to the listener's callbacks.
     */
    int currentPosition = -1;

    public MyViewHolder(View itemView) {
      super(itemView);
      qtyLayout = itemView.findViewById(R.id.qty_layout);
      commodityId = itemView.findViewById(R.id.commodity_id);
      commodityCM = itemView.findViewById(R.id.commodity_cm);
      commodityYS = itemView.findViewById(R.id.commodity_ys);
      commodityImg = itemView.findViewById(R.id.commodity_img);
      commodityName = itemView.findViewById(R.id.commodity_name);
      commodityKuan = itemView.findViewById(R.id.commodity_kuan);
      commodityKuCunQty = itemView.findViewById(R.id.commodity_kucun_qty);
      commodityQtyReduce = itemView.findViewById(R.id.commodity_qty_reduce);
      commodityQtyPluse = itemView.findViewById(R.id.commodity_qty_pluse);
      commodityInFactQty = itemView.findViewById(R.id.commodity_in_fact_qty);

      // The whole row always reports clicks. When either MyConfig.loginVersion or
      // MyConfig.CURRENT_MODE is 0, the plus and minus buttons are hidden, the quantity gets a
      // white background, and none of the three quantity views gets a listener, so the quantity is
      // read-only. Otherwise all three views are wired to onClick.
      itemView.setOnClickListener(this);
      if (MyConfig.loginVersion == 0) {
        commodityQtyReduce.setVisibility(View.GONE);
        commodityQtyPluse.setVisibility(View.GONE);
        commodityInFactQty.setBackgroundColor(context.getResources().getColor(R.color.white));
      } else if (MyConfig.CURRENT_MODE == 0) {
        commodityQtyReduce.setVisibility(View.GONE);
        commodityQtyPluse.setVisibility(View.GONE);
        commodityInFactQty.setBackgroundColor(context.getResources().getColor(R.color.white));
      } else {
        commodityInFactQty.setOnClickListener(this);
        commodityQtyReduce.setOnClickListener(this);
        commodityQtyPluse.setOnClickListener(this);
      }
    }

    @Override public void onClick(View v) {
      double qty;
      // Tapping the quantity opens an InputDialog, whose reply comes back through
      // onInputDialogClick.
      if (v.getId() == commodityInFactQty.getId()) {
        InputDialog inputDialog = new InputDialog(context, "输入数量", commodityInFactQty.getId(),
            2);
        inputDialog.setMyDialogClickListener(this).show();
      } else if (v.getId() == commodityQtyPluse.getId()) {
        // Parses the bean's quantity, adds 1 and writes back the double's string form, e.g. "2"
        // becomes "3.0". The listener receives the step 1, not the new total.
        qty = Double.parseDouble(allocationDetailCommodityBean.getQty()) + 1;
        if (qty >= 0) {
          allocationDetailCommodityBean.setQty("" + qty);
          updateQty(qty + "");
          if (onParamsChangeListener != null) {
            onParamsChangeListener.onQtyChange(QTY_PLUSE, currentPosition, 1);
          }
        }
      } else if (v.getId() == commodityQtyReduce.getId()) {
        // A step below zero is ignored: with quantity "0", qty becomes -1, so the bean, the view
        // and the listener all stay unchanged. The listener receives the step -1.
        qty = Double.parseDouble(allocationDetailCommodityBean.getQty()) - 1;
        if (qty >= 0) {
          allocationDetailCommodityBean.setQty("" + qty);
          updateQty(qty + "");
          if (onParamsChangeListener != null) {
            onParamsChangeListener.onQtyChange(QTY_REDUCE, currentPosition, -1);
          }
        }
      } else if (v.getId() == itemView.getId()) {
        if (onParamsChangeListener != null) {
          onParamsChangeListener.onItemClick(currentPosition, allocationDetailCommodityBean);
        }
      }
    }

    /**
     * Empty text changes nothing. Numeric text becomes the quantity, and other text falls back to
     * the bean's current quantity via getDoubleQty. This handler does not write to the bean; it
     * updates the display and sends the absolute quantity with QTY_INPUT.
     */
    @Override public void onInputDialogClick(String text, int id) {
      double qty;
      MyLog.e("input:" + text);
      if (!text.equals("")) {
        if (NumberUtils.isNumber(text, false)) {
          qty = Double.parseDouble(text);
        } else {
          qty = allocationDetailCommodityBean.getDoubleQty();
        }
        if (qty >= 0) {
          updateQty(text + "");
          if (onParamsChangeListener != null) {
            onParamsChangeListener.onQtyChange(QTY_INPUT, currentPosition, qty);
          }
        }
      }
    }

    /**
     * Display path shared by all three edits; only the text view changes here.
     */
    private void updateQty(String qty) {
      commodityInFactQty.setText(NumberUtils.getIntIfNoDouble(qty));
    }
  }

  /**
   * onQtyChange receives a mode constant, the holder's position, and either a step of plus or
   * minus one or, for QTY_INPUT, the absolute quantity. onItemClick receives the row's position
   * and bean.
   */
  public interface OnParamsChangeListener {
    void onQtyChange(int mod, int position, double qty);

    void onItemClick(int position, AllocationDetailCommodityBean allocationDetailCommodityBean);
  }
}
