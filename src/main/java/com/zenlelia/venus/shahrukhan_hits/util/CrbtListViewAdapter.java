/*
 * Shows one button per list entry and, when a button is tapped, looks up a callback-tune code for
 * the chosen track and dials it. getView binds each row's button and stores the row position in
 * the button's tag. The click handler passes that position and a track identifier from strTAG to
 * makecallCRBT. makecallCRBT fetches records through ReemParser, reads the field for the operator
 * at that position, puts the operator's prefix in front and starts a phone call. The public code
 * and number fields keep the result of the latest lookup.
 */
package com.zenlelia.venus.shahrukhan_hits.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Toast;

import com.zenlelia.venus.shahrukhan_hits.CommonMethods;
import com.zenlelia.venus.shahrukhan_hits.Constants;
import com.zenlelia.venus.shahrukhan_hits.MainActivity;
import com.zenlelia.venus.shahrukhan_hits.R;
import com.zenlelia.venus.shahrukhan_hits.reemparser.ReemParser;

import java.util.ArrayList;

public class CrbtListViewAdapter extends ArrayAdapter
{
	private Context				mContext;
	private int					id;
	private String[]			items;
	/**
	 * Holds the song's tag values; only the four-argument constructor sets it, and the click
	 * handler reads it.
	 */
	String[]					strTAG					= null;
	public ReemParser			parser;
	public String				callNo;
	public String				Aircel_CRBT_No;
	public String				Vodafone_CRBT_No;
	public String				Airtel_CRBT_No;
	public String				Idea_CRBT_No;
	public String				strOperatorCode;

	public CrbtListViewAdapter(Context context, int textViewResourceId, String[] arrOperators)
	{
		super(context, textViewResourceId, arrOperators);
		mContext = context;
		id = textViewResourceId;
		items = arrOperators;
	}

	public CrbtListViewAdapter(Context context, int crbtListItem, String[] arrOperators, String[] strPassedTAG)
	{
		super(context, crbtListItem, arrOperators);
		mContext = context;
		id = crbtListItem;
		items = arrOperators;
		strTAG = strPassedTAG;
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent)
	{
		View mView = v;
		if (mView == null)
		{
			LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mView = vi.inflate(id, null);
		}
		Button btn = (Button) mView.findViewById(R.id.crbt_list_item_pb);
		// The position is stored as text on the button and parsed back on click, so a recycled
		// row's button always reports the position it was last bound to.
		btn.setTag("" + position);
		btn.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// A seven-element tag array supplies its YOUTTUBE_URI entry as the track id; an
				// array of any other length supplies its TRACK_ID entry.
				if (strTAG.length == 7)
				{
					makecallCRBT(strTAG[Constants.YOUTTUBE_URI], Integer.parseInt(v.getTag().toString()));
				}
				else
				{
					makecallCRBT(strTAG[Constants.TRACK_ID], Integer.parseInt(v.getTag().toString()));

				}

			}
		});
		// When the entry is null, the button keeps the text and colour it had in its previous row.
		if (items[position] != null)
		{
			btn.setTextColor(Color.WHITE);
			btn.setText(items[position]);
		}
		return mView;
	}

	public void makecallCRBT(String trackid, int position_operator)
	{
		// Operator prefixes indexed by row position, so the list rows must map to indexes 0 to 3
		// in this order.
		String[] arrCRBT =
		{ "543211", "537", "56789", "53000" };
		strOperatorCode = arrCRBT[position_operator];
		// Forget the number from any earlier lookup
		callNo = null;
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.cContext);
		final AlertDialog alertDialog = alertDialogBuilder.create();

		if (Utilities.isNetworkAvailable(mContext))
		{
			// The track id is appended as the query's last parameter.
			String strBannersongsUri = "http://203.0.113.137:8080/Gateway/GatewayServlet?RS=BRVenus&RId=CRBT1&m::p3="
					+ trackid;
			parser = new ReemParser();
			ArrayList<String[][]> arrResultData = parser.getRecord(strBannersongsUri, mContext);

			if (arrResultData != null)
			{
				// Each record is checked in turn. A record with a usable value sets callNo, and a
				// later record without one shows the toast but does not clear it.
				for (int i = 0; i < arrResultData.size(); i++)
				{
					String[][] strRecords = arrResultData.get(i);
					try
					{
						if (position_operator == 0)
						{
							Airtel_CRBT_No = parser.getValueofRecord(strRecords, "CRBT_Airtel");

							// A value whose trimmed length is exactly one counts as no code for
							// this operator. For example, operator index 1 with a record value of
							// 1234 gives callNo 5371234.
							if (Airtel_CRBT_No != null && Airtel_CRBT_No.trim().length() != 1)
							{
								callNo = strOperatorCode + Airtel_CRBT_No;
								alertDialog.dismiss();
							}
							else
							{
								Toast.makeText(mContext, "Sorry...This song is not for CallBack Tune.", Toast.LENGTH_SHORT)
										.show();
								alertDialog.dismiss();
							}
						}
						else if (position_operator == 1)
						{
							Vodafone_CRBT_No = parser.getValueofRecord(strRecords, "CRBT_Vodafone");

							if (Vodafone_CRBT_No != null && Vodafone_CRBT_No.trim().length() != 1)
							{
								callNo = strOperatorCode + Vodafone_CRBT_No;
								alertDialog.dismiss();
							}
							else
							{
								Toast.makeText(mContext, "Sorry...This song is not for CallBack Tune.", Toast.LENGTH_SHORT)
										.show();
								alertDialog.dismiss();
							}
						}
						else if (position_operator == 2)
						{
							Idea_CRBT_No = parser.getValueofRecord(strRecords, "CRBT_IDEA");

							if (Idea_CRBT_No != null && Idea_CRBT_No.trim().length() != 1)
							{
								callNo = strOperatorCode + Idea_CRBT_No;
								alertDialog.dismiss();
							}
							else
							{
								Toast.makeText(mContext, "Sorry...This song is not for CallBack Tune.", Toast.LENGTH_SHORT)
										.show();
								alertDialog.dismiss();
							}
						}
						else if (position_operator == 3)
						{
							Aircel_CRBT_No = parser.getValueofRecord(strRecords, "CRBT_aircel");

							if (Aircel_CRBT_No != null && Aircel_CRBT_No.trim().length() != 1)
							{
								callNo = strOperatorCode + Aircel_CRBT_No;
								alertDialog.dismiss();
							}
							else
							{
								Toast.makeText(mContext, "Sorry...This song is not for CallBack Tune.", Toast.LENGTH_SHORT)
										.show();
								alertDialog.dismiss();
							}
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
			else
			{
				CommonMethods.openOfflineAlert(mContext);
				alertDialog.dismiss();
			}
			// The call is placed only if some record produced a number; ACTION_CALL dials directly
			// and needs the CALL_PHONE permission.
			if (callNo != null)
			{
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent.setData(Uri.parse("tel:" + callNo));
				mContext.startActivity(callIntent);
			}
		}
		else
		{
			CommonMethods.openNetworkAlert(mContext);
			alertDialog.dismiss();
		}
	}
}
