/*
 * Shows a list of entries for the menu number stored in Global. Menu 0 builds rows from the
 * database's favorites; every other menu copies a fixed inclusive index range out of Global's
 * shared list and starts loading an interstitial ad. Menu 6 then shows Global's top-100 list in
 * place of that range. Tapping a row hands the item to Global and opens List_Story_Tow. The back
 * key shows the interstitial only once its load callback has set the static flag.
 */
package telriro.conversation.audiobooks;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import telriro.conversation.R;
import telriro.conversation.adapter.ListViewItems_Adapter;
import telriro.conversation.model.Books;
import telriro.conversation.model.DatabaseHandler_Mix;

public class Story_Detail extends BaseActivity implements View.OnClickListener {

	public final static String ID_TRUYEN = "com.classicaudiobooks.truyen";
	/**
	 * Holds the whole shared list from Global, read only in the non-favorite branch.
	 */
	ArrayList<ListViewItems> listViewItems = new ArrayList<ListViewItems>();
	/**
	 * Rows built for the current menu; the adapter shows this list unless the menu is 6.
	 */
	ArrayList<ListViewItems> listViewItems2 = new ArrayList<ListViewItems>();
	ArrayList<ListViewItems> listViewItemsSearch = new ArrayList<ListViewItems>();
	/**
	 * The list the adapter displays; the click handler indexes into the same list, so a row's
	 * position matches its item.
	 */
	ArrayList<ListViewItems> listViewItemsMain = new ArrayList<ListViewItems>();
	private EditText search_content;
	private Button btn_search;
	private TypedArray navMenuIcons;
	private TextView tieude;
	private ListView listview;
	private ListViewItems_Adapter adapter;
	private Context mContext;
	Global global;
	private Handler check_hien_quangcao = new Handler();
	/* mang cho admob */
	private static int flag_tai_quangcao = 0;
	private InterstitialAd adInterstitial;
	private static int flag_quangcao = 0; // 0

	/**
	 * Built at field initialisation with this activity as context, before onCreate runs.
	 */
	DatabaseHandler_Mix db = new DatabaseHandler_Mix(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.story_detail);
		// The cast only works if the application class is Global.
		global = ((Global) getApplicationContext());

		// an ban phim ao
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// an icon ung dung
		try {
			// Any exception from hiding the action bar, such as a null action bar, is swallowed.
			getActionBar().hide();
		} catch (Exception e) {
		}

		try {

			// The database is created before it is opened; failures here are swallowed and only
			// show up at later queries.
			db.createDataBase();
			db.openDataBase();
		} catch (Exception e) {
		}

		listview = (ListView) findViewById(R.id.story_detail_lisview);
		tieude = (TextView) findViewById(R.id.tieu_de);
		ArrayList<Books> arr_book = new ArrayList<Books>();
		global.set_arr_book(arr_book);

		String menu = global.getMenu();

		// parseInt throws NumberFormatException if the stored menu is not a number.
		if (Integer.parseInt(menu) == 0) {
			arr_book = db.get_book_list_thich();

			tieude.setText("My Favorite");
			int size = arr_book.size();

			ArrayList<ListViewItems> listViewItems3 = new ArrayList<ListViewItems>();

			// Closing here is possible because the loop below only reads the list already fetched.
			db.close();

			for (int i = 0; i < size; i++) {
				ListViewItems lv = new ListViewItems();

				String row_id = arr_book.get(i).getRow_id();
				String tieu_de = arr_book.get(i).getTitle();
				String link_img = arr_book.get(i).getLink_img_to();
				String thich = arr_book.get(i).getThich();
				String id_story = arr_book.get(i).getId_story();
				String desc = arr_book.get(i).getDesc();

				String mp3 = arr_book.get(i).getLink_mp3();
				String author = arr_book.get(i).getAuthor();

				lv.setRow_id(row_id);
				lv.setThich(thich);
				lv.setTieu_de(tieu_de);
				lv.setLink_image(link_img);
				lv.setId_book(id_story);
				lv.setDesc(desc);
				lv.setMp3(mp3);
				lv.setAuthor(author);

				listViewItems3.add(lv);
				// Once the loop has run, listViewItems2 points to listViewItems3; with no
				// favorites it stays the empty field list.
				listViewItems2 = listViewItems3;

			}

		} else {

			// The ad is requested only for non-favorite menus, so adInterstitial stays null for
			// menu 0.
			initAdFullscreen();
			// These menus read the shared list, not the database.
			db.close();

			int begin = 0;
			int end = 0;
			// A menu number outside 1 to 23 keeps begin and end at 0, so only the item at index 0
			// is copied.
			switch (Integer.parseInt(menu)) {
			case 1: // daily life
				begin = 0;
				end = 76;
				tieude.setText("Daily Life");
				break;
			case 2: // school life
				begin = 77;
				end = 91;
				tieude.setText("School Life");
				break;
			case 3: // transportation
				begin = 92;
				end = 112;
				tieude.setText("Transportation");
				break;
			case 4: // entertainment
				begin = 113;
				end = 132;
				tieude.setText("Entertainment");
				break;
			case 5: // dating
				begin = 133;
				end = 145;
				tieude.setText("Dating");
				break;

			case 6: // eating out
				begin = 146;
				end = 155;
				tieude.setText("Eating Out");
				break;
			case 7: // Sports
				begin = 156;
				end = 167;
				tieude.setText("Sports");
				break;
			case 8: // Safety
				begin = 168;
				end = 179;
				tieude.setText("Safety");
				break;
			case 9: // Travel
				begin = 259;
				end = 272;
				tieude.setText("Travel");
				break;
			case 10: // Jobs
				begin = 180;
				end = 195;
				tieude.setText("Jobs");
				break;
			case 11: // Food
				begin = 196;
				end = 206;
				tieude.setText("Food");
				break;
			case 12: // shopping
				begin = 207;
				end = 216;
				tieude.setText("Shopping");
				break;
			case 13: // Housing
				begin = 217;
				end = 226;
				tieude.setText("Housing");
				break;
			case 14: // Vote
				begin = 227;
				end = 238;
				tieude.setText("Vote");
				break;
			case 15: // Health
				begin = 239;
				end = 258;
				tieude.setText("Health");
				break;
			case 16: // 100 English Lessons
				begin = 273;
				end = 372;
				tieude.setText("100 English Lessons");
				break;
			case 17: // 36 American English Lessons
				begin = 373;
				end = 408;
				tieude.setText("36 American English Lessons");
				break;
			case 18: // Conversation 1
				begin = 409;
				end = 455;
				tieude.setText("Conversation 1");
				break;
			case 19: // Conversation 2
				begin = 456;
				end = 502;
				tieude.setText("Conversation 2");
				break;
			case 20: // Conversation 3
				begin = 503;
				end = 548;
				tieude.setText("Conversation 3");
				break;
			case 21: // Conversation 4
				begin = 549;
				end = 594;
				tieude.setText("Conversation 4");
				break;
			case 22: // Conversation 5
				begin = 595;
				end = 643;
				tieude.setText("Conversation 5");
				break;
			case 23: // Conversation 6
				begin = 644;
				end = 691;
				tieude.setText("Conversation 6");
				break;
			default:
				break;
			}

			listViewItems = global.getListViewItems();

			Log.d("gia tri cua chung ta la",
					String.valueOf(listViewItems.size()));

			// begin and end are both inclusive: menu 3 copies indexes 92 to 112, which is 21
			// items. get throws if the shared list is not longer than end.
			for (int k = begin; k <= end; k++) {
				listViewItems2.add(listViewItems.get(k));
			}
		}

		if (Integer.parseInt(menu) == 6) {
			listViewItemsMain = global.getListViewItems_top_100();
		} else {
			listViewItemsMain = listViewItems2;
		}

		// The adapter is created here, before onResume first runs.
		adapter = new ListViewItems_Adapter(this, listViewItemsMain);
		adapter.setRemove_anh(global.getRemove_anh());
		listview.setAdapter(adapter);
		// bat su kien onclink cua listview
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				list_view_click(position, listViewItemsMain);

			}
		});

	}

	public void list_view_click(int pos, ArrayList<ListViewItems> listViewItems) {
		// luu lai id truuyen duoc chon
		Intent intent = new Intent(this, List_Story_Tow.class);
		// Global keeps the tapped item so that the next screen can read it after startActivity.
		global.setList_view_click(listViewItems.get(pos));
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onResume() {
		// Redraws the rows from the current list objects, so changes made to them while another
		// screen was on top show up.
		adapter.notifyDataSetChanged();
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			super.onBackPressed();
			// The ad is shown after onBackPressed, and only if the listener has set
			// flag_tai_quangcao.
			display_quangcao();
		}
		return super.onKeyDown(keyCode, event);
	}

	public void initAdFullscreen() {

		adInterstitial = new InterstitialAd(this);
		adInterstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// Thực hiện tải quảng cáo
		AdRequest adRequest = new AdRequest.Builder().build();
		// The listener is attached after loadAd, so the flag is set only through onAdLoaded.
		adInterstitial.loadAd(adRequest);

		adInterstitial.setAdListener(new StartAdFullscreenListener());
	}

	public void display_quangcao() {
		// Any exception from show is swallowed, so a missing or unready ad never stops the back
		// action.
		if (flag_tai_quangcao == 1) {
			try {
				adInterstitial.show();
			} catch (Exception e) {
			}
		}
	}

	class StartAdFullscreenListener extends AdListener {
		@Override
		public void onAdLoaded() {
			super.onAdLoaded();
			// The flag is set only when the ad reports itself as loaded, not on every callback.
			if (adInterstitial != null && adInterstitial.isLoaded()) {
				flag_tai_quangcao = 1;
			}

		}

		@Override
		public void onAdOpened() {
		}

		@Override
		public void onAdLeftApplication() {
		}
	}

}
