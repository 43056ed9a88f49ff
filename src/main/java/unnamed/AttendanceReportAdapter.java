package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gz.vitalwires.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * One row per map in the list. Keys read are "date", "from", "to", "timeSpent" and "leave_type".
 */
public class AttendanceReportAdapter extends BaseAdapter
{
	// Declare Variables
	private LayoutInflater inflater;
	private HashMap<String, String> currentItem = new HashMap<String, String>();
	private ArrayList<HashMap<String,String>> items;
	public AttendanceReportAdapter(Context context,ArrayList<HashMap<String,String>> arrayList)
	{
		// The list is kept by reference, not copied, so later changes to it show after the adapter
		// is notified.
		this.items = arrayList;
		inflater = LayoutInflater.from(context);
	}


	class ViewHolder
	{
		TextView firstView;
		TextView secondView;
		TextView thirdView;
		TextView fourthView;
	}

	@Override
	public int getCount() 
	{
			return items.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
    {

		final ViewHolder holder;
		// currentItem is overwritten on every call, so it only holds the row being bound right
		// now.
		currentItem=items.get(position);
		// Views are inflated and looked up only for a new row. A recycled row reuses the holder
		// stored in its tag.
		if (view == null) 
		{
			view = inflater.inflate(R.layout.attendance_report_items, parent,false);
			holder = new ViewHolder();


			LinearLayout lay = (LinearLayout)view.findViewById(R.id.linearLayoutItems);
			holder.firstView = (TextView) view.findViewById(R.id.txtViewForFirstItem);
			holder.firstView.setTextSize(20);
			holder.secondView= (TextView) view.findViewById(R.id.txtViewForSecondItem);
			holder.thirdView = (TextView) view.findViewById(R.id.txtViewForThirdItem);
			holder.fourthView = (TextView) view.findViewById(R.id.txtViewForFourthItem);
			holder.fourthView.setTextSize(16);


			view.setTag(holder);

		} 
		else
		{
			holder = (ViewHolder) view.getTag();
		}

		String date = currentItem.get("date");
		DateFormat formatter = new SimpleDateFormat("dd MMM yyyy", Locale.US);

		// the parsed value is unused; a parse failure is only logged
		try
		{
			formatter.parse(date);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// date must be non-null and have at least two space-separated parts. A value in "dd MMM
		// yyyy" form keeps only its day and month.
		String[] tempDate =date.split(" ");
		String newDate= AppHelpers.concatThreeStrings((tempDate[0]), " ",(tempDate[1]));
		date = newDate;


		holder.firstView.setText(date);

		String from= currentItem.get("from");
		// A missing or empty time shows "---".
		if(from != null && !from.equalsIgnoreCase(""))
			holder.secondView.setText(from);
		else
			holder.secondView.setText("---");

		String to = currentItem.get("to");
		if(to != null && !to.equalsIgnoreCase(""))
			holder.thirdView.setText(to);
		else
			holder.thirdView.setText("---");
		String timeSpent = currentItem.get("timeSpent");
		String leaveType = currentItem.get("leave_type");
		// A non-empty leave_type replaces the time spent. Its first one or two words are
		// capitalised and shown in blue, and the from and to columns are hidden. leave_type must
		// contain a non-space character, or the first nextToken throws.
		if(leaveType != null && !leaveType.equalsIgnoreCase(""))
		{
			StringTokenizer tokens = new StringTokenizer(leaveType, " ");
			String firstToken = tokens.nextToken();
			String upperCasedString = firstToken.substring(0, 1).toUpperCase()+firstToken.substring(1);
			try
			{
				// A one-word leave type has no second token. nextToken then throws, and the first
				// word alone is kept.
				String secondToken = tokens.nextToken();
				String upperCasedSecondString = secondToken.substring(0, 1).toUpperCase()+secondToken.substring(1);
				upperCasedString = upperCasedString+" "+upperCasedSecondString;
			}
			catch (Exception e)
			{

			}
			SpannableString ss1=  new SpannableString(upperCasedString);
			ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#048DDA"));
			ss1.setSpan(fcs, 0, upperCasedString.length(), 0);

			holder.fourthView.setText(ss1);
			holder.fourthView.setGravity(Gravity.LEFT);

			holder.secondView.setVisibility(View.INVISIBLE);
			holder.thirdView.setVisibility(View.INVISIBLE);
		}
		else
		{
			holder.fourthView.setText(timeSpent);
			// Visibility and gravity are set in both branches because a recycled row may still
			// carry the other branch's settings.
			holder.secondView.setVisibility(View.VISIBLE);
			holder.thirdView.setVisibility(View.VISIBLE);
			holder.fourthView.setGravity(Gravity.RIGHT);
		}


		return view;
    }

}
