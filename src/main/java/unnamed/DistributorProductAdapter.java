package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.DistributorHistoryProduct;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Rows show a product's description, stock quantity and ordered quantity, with quantities
 * formatted to two decimals.
 */
public class DistributorProductAdapter extends BaseAdapter {

	private ArrayList<DistributorHistoryProduct> products;

	private LayoutInflater inflater;

	NumberFormat form;

	public DistributorProductAdapter(Context context,
			ArrayList<DistributorHistoryProduct>products) {

		this.products = products;

		this.inflater = LayoutInflater.from(context);
		// A fixed US locale keeps "." as the decimal separator whatever the device locale, so
		// "12.5" shows as "12.50". The cast assumes getInstance returned a DecimalFormat.
		form = NumberFormat.getInstance(new Locale("en", "US"));
		((DecimalFormat) form).applyPattern("0.00");
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int arg0) {
		return products.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The row position serves as the item id.
		return arg0;
	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {
		/** Create a new view holder */
		ProductViewHolder vh;

		/** Create a new view */
		if (view == null) {
			vh = new ProductViewHolder();

			view = inflater.inflate(R.layout.product_item, parent,
					false);
			vh.productName = (TextView) view.findViewById(R.id.txtViewForProductName);
			vh.stockQty = (TextView) view.findViewById(R.id.txtViewForDistributorStockQty);

			vh.orderedQty = (TextView) view.findViewById(R.id.txtViewForSecondaryOrdersQty);

			// The holder is stored on the row so a recycled view skips findViewById.
			view.setTag(vh);                
		}
		else {
			vh = (ProductViewHolder) view.getTag();
		}
		/** Set the values */
		String stockQty=products.get(index).getStockQuantity(); 
		String orderedQty=products.get(index).getOrderedQuantity();
		
		// Null or empty quantities are shown unformatted. A non-empty value that is not a number
		// makes parseDouble throw NumberFormatException.
		if(!TextUtils.isEmpty(stockQty))
		{
			
			stockQty=form.format(Double.parseDouble(stockQty));
		}
		
		if(!TextUtils.isEmpty(orderedQty))
		{
			
			orderedQty=form.format(Double.parseDouble(orderedQty));
		} 
			
		vh.productName.setText(products.get(index).getDescription());

		vh.stockQty.setText(stockQty);
		vh.orderedQty.setText(orderedQty);

		return view;
	}
	/** Holder for the views of one row */
	class ProductViewHolder {
		TextView productName;  
		
		TextView orderedQty;
		
		TextView stockQty; 
	}

}
