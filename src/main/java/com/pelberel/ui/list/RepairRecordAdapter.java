/*
 * Lists maintenance and repair records, each shown as a recycled row whose visible parts depend on
 * the record's flags. getView fills the texts, then picks which sections show from the comment
 * state, whether there is a reply, the record type and whether the record was filled in by hand.
 * Clicks go to ReviewClickListener, which opens the comment screen, and DeleteClickListener, which
 * removes the record once the server agrees. Both reach back through the package-visible records
 * and activity fields.
 */
package com.pelberel.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelberel.android.MainActivity;
import com.pelberel.android.R;
import com.pelberel.bean.MaintainRepairRecordBean;

import java.util.List;

public class RepairRecordAdapter extends BaseAdapter {

	List<MaintainRepairRecordBean> records = null;
	MainActivity activity = null;
	private LayoutInflater inflater;

	public Object getItem(int position) {
		return getRecord(position);
	}

	/**
	 * construction
	 * 
	 * @param context
	 * @param records
	 */
	public RepairRecordAdapter(Context context, List<MaintainRepairRecordBean> records) {
		this.records = records;
		// A context that is not a MainActivity fails here with ClassCastException; the listeners
		// use this field to post requests and to open fragments.
		this.activity = (MainActivity) context;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * get number of records
	 */
	@Override
	public int getCount() {
		// A null list counts as empty here, while getRecord and getView index records directly.
		return records != null ? records.size() : 0;
	}

	public MaintainRepairRecordBean getRecord(int position) {
		return records.get(position);
	}

	/**
	 * get the id of a record
	 */
	 public long getItemId(int position) {
		return position;
	}

	 /**
	  * Holds every view of one row and is set into the row's tag when the row is first inflated.
	  */
	 static class RepairRecordViewHolder {

		ImageView arrowIcon = null;
		ImageView deleteIcon = null;
		ImageView fromIcon = null;
		TextView titleText = null;
		TextView dateText = null;
		TextView totalKilometersText = null;
		TextView priceText = null;

		TextView contentText = null;
		TextView fourSRepairerText = null;
		TextView myAppraisalText = null;
		TextView fourSAppraisalText = null;
		TextView myCommentText = null;
		TextView fourSReplyText = null;
		TextView fourSReplyLabel = null;

		RelativeLayout expandableToggleButton = null;
		RelativeLayout reviewLayout = null;
		RelativeLayout expandableLayout = null;
		RelativeLayout firstMaintenanceLayout = null;
	 };

	 /**
	  * set the view of a record
	  */
	 @SuppressWarnings("deprecation")
	 @Override
	 public View getView(int position, View convertView, ViewGroup parent) {

		RepairRecordViewHolder holder;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.fragment_car_maintain_record_list_item, null);
			holder = new RepairRecordViewHolder();
			holder.titleText = (TextView) convertView.findViewById(R.id.txv_title);
			holder.dateText = (TextView) convertView.findViewById(R.id.txv_date);
			holder.contentText = (TextView) convertView.findViewById(R.id.txv_content);
			holder.fourSRepairerText = (TextView) convertView.findViewById(R.id.txv_fours);
			holder.myAppraisalText = (TextView) convertView.findViewById(R.id.txv_me_appraisal);
			holder.fourSAppraisalText = (TextView) convertView.findViewById(R.id.txv_fours_appraisal);
			holder.myCommentText = (TextView) convertView.findViewById(R.id.txv_me_appraisal_text);
			holder.fourSReplyText = (TextView) convertView.findViewById(R.id.txv_4s_replay_text);
			holder.fourSReplyLabel = (TextView) convertView.findViewById(R.id.txv_4s_replay);
			holder.totalKilometersText = (TextView) convertView.findViewById(R.id.txv_total_kilometers);
			holder.priceText = (TextView) convertView.findViewById(R.id.txv_price);
			holder.arrowIcon = (ImageView) convertView.findViewById(R.id.iv_arrow);
			holder.deleteIcon = (ImageView) convertView.findViewById(R.id.iv_delete);
			holder.fromIcon = (ImageView) convertView.findViewById(R.id.iv_from);

			holder.expandableToggleButton = (RelativeLayout) convertView.findViewById(R.id.expandable_toggle_button);
			holder.reviewLayout = (RelativeLayout) convertView.findViewById(R.id.rl_review);
			holder.expandableLayout = (RelativeLayout) convertView.findViewById(R.id.expandable);
			holder.firstMaintenanceLayout = (RelativeLayout) convertView.findViewById(R.id.rl_first_maintenance);
			convertView.setTag(holder);

		} else {
			holder = (RepairRecordViewHolder) convertView.getTag();
		}
		
		// The reply is read up front because, besides its text, it decides below whether the reply
		// label shows.
		String fpStr = records.get(position).getReply();
		String kmsStr = records.get(position).getComment();
		holder.titleText.setText(records.get(position).getTypeName());
		holder.dateText.setText("(" + records.get(position).getDate() + ")");
		holder.contentText.setText(records.get(position).getContent());
		holder.fourSRepairerText.setText(records.get(position).getRepairerName());
		holder.myAppraisalText.setText("我的评价:" + records.get(position).getFraction() + "分");
		holder.totalKilometersText.setText("里程：" + records.get(position).getTotalKilometers() + "km");
		holder.priceText.setText("¥" + records.get(position).getPrice());
		holder.myCommentText.setText(kmsStr);
		holder.fourSReplyText.setText(fpStr);

		String id = records.get(position).getId();
		// Uncommented records ("0") hide the details and the toggle and show the review entry,
		// which opens the comment screen for this id; any other value shows the details instead.
		// Each branch sets all three visibilities because a recycled row may still hold the other
		// state.
		if ("0".equals(records.get(position).getIsComment())) {
			holder.expandableLayout.setVisibility(View.GONE);
			holder.expandableToggleButton.setVisibility(View.GONE);
			holder.reviewLayout.setVisibility(View.VISIBLE);

			holder.reviewLayout.setOnClickListener(new ReviewClickListener(this, id));
		} else {
			holder.expandableLayout.setVisibility(View.VISIBLE);
			holder.reviewLayout.setVisibility(View.GONE);
			holder.expandableToggleButton.setVisibility(View.VISIBLE);
		}

		// A null or empty reply hides both the reply label and its text.
		if (fpStr == null || "".equals(fpStr)) {
			holder.fourSReplyLabel.setVisibility(View.GONE);
			holder.fourSReplyText.setVisibility(View.GONE);
		} else {
			holder.fourSReplyLabel.setVisibility(View.VISIBLE);
			holder.fourSReplyText.setVisibility(View.VISIBLE);
		}

		String tempStr = records.get(position).getType();
		// Types "01" and "02" show the first-maintenance section in place of the content text;
		// every other type shows the content.
		if ("01".equals(tempStr) || "02".equals(tempStr)) {
			holder.firstMaintenanceLayout.setVisibility(View.VISIBLE);
			holder.contentText.setVisibility(View.GONE);
		} else {

			holder.firstMaintenanceLayout.setVisibility(View.GONE);
			holder.contentText.setVisibility(View.VISIBLE);
		}


		// 是否手动填写
		if ("1".equals(records.get(position).getIsHandFill())) {
			// Hand-filled rows get the pen icon and a visible delete button. The store average
			// shows "-" when no repairer code was entered, so an empty code gives "门店平均：-分".
			holder.deleteIcon.setVisibility(View.VISIBLE);
			holder.fromIcon.setBackgroundResource(R.drawable.imv_maintenance_ico_pen);

			// 是否录有维修方
			tempStr = records.get(position).getRepairerCode();
			if (tempStr == null || "".equals(tempStr)) {
				holder.fourSAppraisalText.setText("门店平均：-分");
			} else {
				holder.fourSAppraisalText.setText("门店平均：" + records.get(position).getSplit() + "分");
			}

			MaintainRepairRecordBean record = records.get(position);
			// A new listener on each bind replaces any listener left from the recycled row's
			// previous record.
			holder.deleteIcon.setOnClickListener(new DeleteClickListener(this,record));
		} else { // 扫描

			// Other rows get the computer icon, hide the delete button and always show the store's
			// average score.
			holder.fromIcon.setBackgroundResource(R.drawable.imv_maintenance_ico_computer);
			holder.deleteIcon.setVisibility(View.GONE);
			holder.fourSAppraisalText.setText("门店平均：" + records.get(position).getSplit() + "分");
		}

		return convertView;
	}

}
