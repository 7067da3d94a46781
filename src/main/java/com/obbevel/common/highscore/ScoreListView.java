/*
 * Shows one board of online scores as a white list. On construction the adapter opens a progress
 * dialog and starts ScoreLoadTask. That task checks the network, fetches on a background thread
 * and hands the XML document back to parseScores. Parsing fills the records and stores the rank of
 * the row flagged selected, which the scroll runnables read. Each row is inflated fresh in
 * getView, and the outer title field labels each ranked row's description.
 */
package com.obbevel.common.highscore;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obbevel.common.Ids;
import com.obbevel.common.Layouts;
import com.obbevel.common.ResourceIds;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ScoreListView extends ListView {


	private ScoreAdapter scoreAdapter;
	
	/**
	 * Label put before each ranked row's description; when it is null, rows get no second line.
	 */
	String title = null;

	public ScoreListView(Context context, String gameTitle,
			String levelName, String deviceId, String title) {
		super(context);
		
		scoreAdapter = new ScoreAdapter(context, gameTitle, levelName, deviceId);
		setAdapter(scoreAdapter);
		this.title = title;

		setBackgroundColor(Color.WHITE);
	}

	/**
	 * One displayed row; the error and no-records placeholders have an empty rank and a null
	 * description.
	 */
	private class ScoreRecord {
		String rank;
		String name;
		String value;
		String description;
		private boolean selected = false;
		
		public ScoreRecord(String rank, String name, String value, String description) {
			this.rank = rank;
			this.name = name;
			this.value = value;
			this.description = description;
		}
		
		public ScoreRecord(String rank, String name, String value, String description, boolean selected) {
			this.rank = rank;
			this.name = name;
			this.value = value;
			this.description = description;
			this.selected = selected;
		}

		public String getDescription() {
			return description;
		}

		public String getRank() {
			return rank;
		}

		public String getName() {
			return name;
		}

		public String getValue() {
			return value;
		}
		
		public boolean isSelected() {
			return selected;
		}
		

	}
	
	public class ScoreAdapter extends BaseAdapter {
		ArrayList<ScoreRecord> records = new ArrayList<ScoreRecord>();
		
		private Context context;

		/**
		 * Stays 0 unless a parsed record is flagged selected; the scroll runnables skip scrolling
		 * on 0.
		 */
		private int myRank = 0;
		
		
		public ScoreAdapter(Context context, String gameTitle, String levelName, String deviceId) {
			this.context = context;
			fetchScores(gameTitle, levelName, deviceId);
		}
		
		/**
		 * Adds a message-only row; the empty rank and null description keep the row to that single
		 * line.
		 */
		final void addErrorRecord() {
			ScoreRecord record = new ScoreRecord("", context.getResources()
					.getString(ResourceIds.could_not_retrieve_scores),
					"", null);
			records.add(record);
		}

		@Override
		public int getCount() {

			return records.size();

		}

		@Override
		public Object getItem(int position) {

			// Returns the position itself rather than the record.
			return position;

		}

		@Override
		public long getItemId(int position) {

			return position;

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Builds a new row view on every call, using the record at that position; convertView
			// is not reused.
			return new ScoreRowView(context, records.get(position).getRank(), records
					.get(position).getName(), records.get(position).getValue(), records.get(position).isSelected(), records.get(position).getDescription());

		}

		/**
		 * Fetch scores record
		 */
		private void fetchScores(String gameName, String levelName,
				String deviceId) {
			// The progress dialog is handed to ScoreLoadTask, which cancels it when the fetch ends
			// or cannot start.
			OnlineRecord request = new OnlineRecord(deviceId, gameName, levelName);
			ProgressDialog progressDialog = ProgressDialog.show(context, "", context
					.getResources().getString(ResourceIds.wait_for_service_reply), true);

			new ScoreLoadTask(this, context, progressDialog, request).execute("");
		}

		/**
		 * Expects each record element to have position, username with a selected attribute, and
		 * recordvalue children; description is optional. Rows are appended to the existing ones.
		 */
		final void parseScores(Document doc) {
			

			NodeList nl = doc.getElementsByTagName("record");

			for (int i = 0; i < nl.getLength(); i++) {

				Node node = nl.item(i);

				if (node instanceof Element) {
					Element element = (Element) node;

					Node rankNode = element.getElementsByTagName("position")
							.item(0);
					String rank = "";
					if (rankNode.getFirstChild() != null)
						rank = rankNode.getFirstChild().getNodeValue();

					Node nameNode = element.getElementsByTagName("username")
							.item(0);
					String name = "";
					if (nameNode != null && nameNode.getFirstChild() != null)
						name = nameNode.getFirstChild().getNodeValue();
					
					Node selected = nameNode.getAttributes().getNamedItem("selected");
					// The Boolean constructor gives true only for the text true, ignoring case;
					// any other value gives false.
					boolean isSelected = new Boolean(selected.getNodeValue());
					
					

					Node recordNode = element.getElementsByTagName(
							"recordvalue").item(0);
					String value = "";
					if (recordNode.getFirstChild() != null)
						value = recordNode.getFirstChild().getNodeValue();

					Node descriptionNode = element.getElementsByTagName("description").item(0);
					String description = "";
					if (descriptionNode != null && descriptionNode.getFirstChild() != null)
						description = descriptionNode.getFirstChild().getNodeValue();
					
					ScoreRecord record = new ScoreRecord(rank, name.trim(), value, description, isSelected);
					records.add(record);
					
					// rank must be numeric here; if several records are flagged, the last one
					// wins.
					if(isSelected)
						myRank = Integer.parseInt(rank);
						
				}

			}
			

			// An empty result becomes a single no-records row, so the list never shows blank.
			if (records.size() == 0) {
				ScoreRecord record = new ScoreRecord("", context
						.getResources().getString(ResourceIds.no_records_yet), "", null);
				records.add(record);
			}
		}
		
		public int getMyRank() {
			return myRank;
		}

	}

	/**
	 * Returns the concrete adapter type, so callers can read getMyRank without a cast.
	 */
	@Override
	public ScoreAdapter getAdapter() {
		return scoreAdapter;
	}

	
	private class ScoreRowView extends LinearLayout {

		public ScoreRowView(Context context, String rank, String name, String value, boolean isSelected, String description) {
			super(context);

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			inflater.inflate(Layouts.highscores, this);

			

			TextView nameView = (TextView) findViewById(Ids.name);

			TextView valueView = (TextView) findViewById(Ids.record);
			
			// Ranked rows get their rank as a prefix; rank 3 and name player give "3.  player".
			if (!"".equals(rank)) {
				name = rank + ".  " + name;
			}
			
			if (description != null) {
				description = description.trim();
				try {
					// Drops a trailing plus only when the first plus is the last character: "12+"
					// becomes "12", but "1+2+" is left unchanged.
					if (description.length() > 0 && description.indexOf("+") == description.length() - 1) {
						description = description.substring(0, description.length() - 1);
					}
				} catch (Exception ex) {
					
				}
			}
			
			// The second line appears only for ranked rows that have both a label and a
			// description, e.g. "3.  player", newline, then label and description.
			if (title != null && description != null && !"".equals(rank))
				name += "\n" + title + " " + description;

			nameView.setText(name);
			
			valueView.setText(value);
			
			// The player's own row is bold blue, and every other row is dark gray.
			if (isSelected) {
				nameView.setTypeface(Typeface.DEFAULT_BOLD);
				valueView.setTypeface(Typeface.DEFAULT_BOLD);
				
				nameView.setTextColor(Color.BLUE);
				valueView.setTextColor(Color.BLUE);
			} else {
				nameView.setTextColor(Color.DKGRAY);
				valueView.setTextColor(Color.DKGRAY);
			}
		}
	}
}
