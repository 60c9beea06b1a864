/*
 * Fills each medicine box row with the name, the maker and an expiry label, plus detail and delete
 * buttons wired to listeners that read the row's entity from their tag. Rows are reused through a
 * ViewHolder stored as the convertView tag. The package-visible context lets DetailClickListener
 * start activities.
 */
package com.dorlevo.medicine.drugProduct;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dorlevo.medicine.R;
import com.dorlevo.medicine.base.BaseListAdapter;
import com.dorlevo.medicine.entity.DrugProductBoxEntity;

public class DrugProductBoxListAdapter extends BaseListAdapter<DrugProductBoxEntity>
{
	Context context;
	private Integer expiryDays;

	public DrugProductBoxListAdapter(Context context )
	{
		this.context = context;
	}
	
	@SuppressLint("InflateParams")
	@Override
	protected View getRealView( int position, View convertView, ViewGroup parent )
	{
		ViewHolder vh;
		// A recycled view without a holder tag is inflated again rather than cast.
		if (convertView == null || convertView.getTag() == null)
		{
			convertView = getLayoutInflater( parent.getContext() )
					.inflate( R.layout.item_drugprojectbox_list, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		}
		else
		{
			vh = (ViewHolder) convertView.getTag();
		}

		DrugProductBoxEntity model;
		model = dataList.get( position);
		// getExpiryDate is parsed as a whole number of days: "12" shows blue "12天", while "0" or
		// "-3" shows "已过期" in the point colour; a non-numeric value throws NumberFormatException.
		expiryDays = Integer.parseInt(model.getExpiryDate());
		if(expiryDays > 0)
		{
			vh.mExpiryDate.setTextColor(context.getResources().getColor(R.color.content_blue));
			vh.mExpiryDate.setText(model.getExpiryDate() + "天");
		}
		else
		{
			vh.mExpiryDate.setTextColor(context.getResources().getColor(R.color.font_point));
			vh.mExpiryDate.setText("已过期");
		}
		vh.mGenericDrugName.setText(model.getGenericDrugName());
		vh.mProduceCompany.setText(model.getProduceCompany());
		
		// Tags are reset on every bind, so a recycled row's buttons act on the entity now shown.
		vh.detailBtn.setTag(model);
		vh.detailBtn.setOnClickListener(new DetailClickListener(this));
		vh.deleteBtn.setVisibility(View.VISIBLE);
		vh.deleteBtn.setTag(model);
		vh.deleteBtn.setOnClickListener(new DeleteClickListener(this));
		return convertView;
	}

	static class ViewHolder
	{
		@InjectView(R.id.tv_GenericDrugName)
		TextView mGenericDrugName;
		@InjectView(R.id.iv_image)
		ImageView image;
		@InjectView(R.id.tv_ExpiryDate)
		TextView mExpiryDate;
		@InjectView(R.id.tv_ProduceCompany)
		TextView mProduceCompany;
		@InjectView(R.id.btn_detail)
		TextView detailBtn;
		@InjectView(R.id.btn_delete)
		TextView deleteBtn;

		public ViewHolder( View view )
		{
			ButterKnife.inject(this, view);
		}
	}
}
