/*
 * Binds each ListViewItems of the given list to a row inflated from list_story_item, and reuses
 * convertView when the list passes one back. getView fills in the title, shows or hides the image
 * by remove_anh and the item's link, and sets the favourite CheckBox from the item's thich value.
 * A click on that box writes the new value through DatabaseHandler_Mix.set_thich. The value is
 * copied onto the item only when the write reports success.
 */
package telriro.conversation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;

import telriro.conversation.R;
import telriro.conversation.audiobooks.ListViewItems;
import telriro.conversation.model.DatabaseHandler_Mix;

/**
 * Rows of Story_Detail's list: the item's image, its title and a favourite toggle. The toggle
 * stores thich in the database and on the item, so the shared lists show it too.
 */
public class ListViewItems_Adapter extends BaseAdapter {

	private Context context;
	private ArrayList<ListViewItems> listViewItems;
	/**
	 * Null until setRemove_anh is called; any value other than "1" leaves each image to its item's
	 * link.
	 */
	private String remove_anh;

	public ListViewItems_Adapter(Context context, ArrayList<ListViewItems> listViewItems) {
		this.context = context;
		this.listViewItems = listViewItems;
	}

	/**
	 * "1" leaves every row without its image.
	 */
	public void setRemove_anh(String remove_anh) {
		this.remove_anh = remove_anh;
	}

	@Override
	public int getCount() {
		return listViewItems.size();
	}

	@Override
	public Object getItem(int position) {
		return listViewItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_story_item, parent, false);
		}
		final ListViewItems item = listViewItems.get(position);
		ImageView image = (ImageView) convertView.findViewById(R.id.row_image);
		TextView title = (TextView) convertView.findViewById(R.id.row_title);
		final CheckBox thich = (CheckBox) convertView.findViewById(R.id.row_thich);

		title.setText(item.getTieu_de());
		// A link of "0" means the item has no image.
		if ("1".equals(remove_anh) || "0".equals(item.getLink_image())) {
			image.setVisibility(View.GONE);
		} else {
			image.setVisibility(View.VISIBLE);
			UrlImageViewHelper.setUrlDrawable(image, item.getLink_image());
		}
		thich.setChecked("1".equals(item.getThich()));
		// The listener is set again on every bind, so a recycled row's box acts on the item it now
		// shows, not on the one it first held.
		thich.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The CheckBox has already toggled by the time onClick runs, so isChecked gives
				// the new mark.
				String value = thich.isChecked() ? "1" : "0";
				DatabaseHandler_Mix db = new DatabaseHandler_Mix(context);
				if (db.set_thich(item.getRow_id(), value)) {
					item.setThich(value);
				}
				db.close();
			}
		});
		return convertView;
	}
}
