/*
 * Fills each list row from a recycle record: quantity, date, confirm state with earned points, the
 * first small picture, and the detail and delete buttons. Each button gets the record as its tag,
 * and DetailClickListener and DeleteClickListener read it back when clicked. The delete button is
 * shown only for unconfirmed records.
 */
package com.dorlevo.medicine.box;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorlevo.medicine.AppContext;
import com.dorlevo.medicine.R;
import com.dorlevo.medicine.base.BaseListAdapter;
import com.dorlevo.medicine.entity.RecycleEntity;
import com.dorlevo.medicine.util.DateParser;

import java.util.List;

public class RecycleListAdapter extends BaseListAdapter<RecycleEntity> {
	/**
	 * Used for colors and strings, and by DetailClickListener to start the detail activity.
	 */
	Context context;
	
	public RecycleListAdapter(Context context) {
		this.context = context;
	}
	
	@Override
	@SuppressLint("InflateParams")
	protected View getRealView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null || convertView.getTag() == null) { // 没有可以重用的对象，需要新建
			LayoutInflater li = getLayoutInflater(parent.getContext());
			// Inflating without a parent drops the root's layout params; the lint warning about
			// this is suppressed.
			convertView = li.inflate(R.layout.item_recycle_list, null);
			vh = new ViewHolder(convertView);

			// 标记row的缓存，这样不需要每次都调用findViewById（这个过程可能很耗时）。
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		final RecycleEntity entity = dataList.get(position);
		// Prepending an empty string passes text, so setText does not treat the number as a
		// resource id.
		vh.amount.setText("" + entity.getRecycleNumber());
		vh.date.setText(entity.getAddDate());
		// A confirmed record shows its earned points in blue; an unconfirmed one shows 0 points in
		// the other color.
		if(entity.isConfirm()){
			vh.state.setTextColor(context.getResources().getColor(R.color.content_blue));
			vh.state.setText(context.getString(R.string.confirmed));
			vh.point.setText(""+entity.getGetPoints());
		}else{
			vh.state.setTextColor(context.getResources().getColor(R.color.font_point));
			vh.state.setText(context.getString(R.string.unconfirmed));
			vh.point.setText("0");
		}
		
		// Only the first small picture is loaded. If there are no pictures, the image is cleared, so a
		// reused row keeps no picture of another record.
		List<String> imgUrls = DateParser.parseList(entity.getArrayPicSmall());
        if(imgUrls.size() != 0) {
        	String imgUrl = imgUrls.get(0);
        	ImageLoader.getInstance().displayImage(imgUrl, vh.image, AppContext.getDisplayOptions(), null);
        } else {
        	ImageLoader.getInstance().displayImage(null, vh.image, AppContext.getDisplayOptions(), null);
        }
		
		// A reused row keeps the previous record's tag, so the tag is set on every bind.
		vh.detailBtn.setTag(entity);
		vh.detailBtn.setOnClickListener(new DetailClickListener(this));
		
		// A confirmed record can't be deleted. Its button is hidden, and the tag and listener left
		// from an earlier bind can't be clicked.
		if(entity.isConfirm()){
			vh.deleteBtn.setVisibility(View.GONE);
		}else{
			vh.deleteBtn.setVisibility(View.VISIBLE);
			vh.deleteBtn.setTag(entity);
			vh.deleteBtn.setOnClickListener(new DeleteClickListener(this));
		}
		
		return convertView;
	}

	/**
	 * Holds the row's views, looked up once by ButterKnife and cached as the row's tag.
	 */
	static class ViewHolder {
	    @InjectView(R.id.tv_amount)
	    TextView amount;
	    @InjectView(R.id.tv_state)
	    TextView state;
	    @InjectView(R.id.iv_image)
	    ImageView image;
	    @InjectView(R.id.tv_point)
	    TextView point;
	    @InjectView(R.id.tv_date)
	    TextView date;
	    @InjectView(R.id.btn_detail)
	    TextView detailBtn;
	    @InjectView(R.id.btn_delete)
	    TextView deleteBtn;

	    public ViewHolder(View view) {
	        ButterKnife.inject(this, view);
	    }

	}
}
