/*
 * Acts as the process-wide Application, loading book rows from DatabaseHandler_Mix at start-up
 * into two shared lists of ListViewItems. onCreate runs get_all and then get_top_100. Each one
 * opens the database, runs its query, closes it and copies each Books field into a new item. The
 * second one also puts the rank in front of each title. The rest of the class keeps shared state
 * through plain getters and setters: the clicked item, a menu string, two int counters, three
 * strings and a Books list that the loaders leave alone.
 */
package telriro.conversation.audiobooks;

import android.app.Application;

import java.util.ArrayList;

import telriro.conversation.model.Books;
import telriro.conversation.model.DatabaseHandler_Mix;

public class Global extends Application {
	/**
	 * Starts empty and changes only through set_arr_book; the loaders fill their own local list of
	 * the same name instead.
	 */
	ArrayList<Books> arr_book=new ArrayList<Books>();
	ArrayList<ListViewItems> listViewItems=new ArrayList<ListViewItems>();
	ArrayList<ListViewItems> listViewItems_top_100=new ArrayList<ListViewItems>();
	
	private String banner,full,remove_anh;
	/**
	 * Starts as an empty item, so getList_view_click returns a blank row rather than null until
	 * something is set.
	 */
	ListViewItems list_view_click=new ListViewItems();
	String menu;
	
	/**
	 * Loads the shared lists once, when the process starts.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		get_all();
		get_top_100();
	}

	public ListViewItems getList_view_click() {
		return list_view_click;
	}

	public void setList_view_click(ListViewItems list_view_click) {
		this.list_view_click = list_view_click;
	}

	public ArrayList<ListViewItems> get_all() {
		DatabaseHandler_Mix db=new DatabaseHandler_Mix(getApplicationContext());
		// Any exception from creating or opening the database is dropped, so the query below runs
		// whatever the outcome.
		try{db.createDataBase();db.openDataBase();}catch(Exception ex1){}
		ArrayList<Books> arr_book=db.get_book_list_all();
		int size=arr_book.size();		
		db.close();		
		// Appends to the shared list kept on the application
		for(int i=0;i<size;i++){
			ListViewItems lv=new ListViewItems();
			String row_id=arr_book.get(i).getRow_id();
			String tieu_de=arr_book.get(i).getTitle();
			String link_img=arr_book.get(i).getLink_img_to();
			String thich=arr_book.get(i).getThich();
			String id_story=arr_book.get(i).getId_story();
			String desc=arr_book.get(i).getDesc();
			String mp3=arr_book.get(i).getLink_mp3();
			String author=arr_book.get(i).getAuthor();
			lv.setRow_id(row_id);
			lv.setThich(thich);
			lv.setTieu_de(tieu_de);
			lv.setLink_image(link_img);
			lv.setId_book(id_story);
			lv.setDesc(desc);
			lv.setMp3(mp3);
			lv.setAuthor(author);
			// Nothing clears the list first, so a second call adds every book again after the
			// first set.
			listViewItems.add(lv);
		}			
		return listViewItems;
	
	}
	/**
	 * Both counters start at 0 and are read and written only through their getters and setters
	 * here.
	 */
	private int 
	thugon=0,
	dolla=0;
	public ArrayList<ListViewItems> getListViewItems_top_100() {
		return listViewItems_top_100;
	}

	public void setListViewItems_top_100(
			ArrayList<ListViewItems> listViewItems_top_100) {
		// Replaces the list reference, so a later get_top_100 appends to the new list and not the
		// old one.
		this.listViewItems_top_100 = listViewItems_top_100;
	}

	public ArrayList<ListViewItems> get_top_100() {
		DatabaseHandler_Mix db=new DatabaseHandler_Mix(getApplicationContext());
		try{db.createDataBase();db.openDataBase();}catch(Exception ex1){}
		// Builds the same items as get_all, with the rank put before the title.
		ArrayList<Books> arr_book=db.get_book_list_all_100();
		int size=arr_book.size();		
		db.close();		
		for(int i=0;i<size;i++){
			ListViewItems lv=new ListViewItems();
			String row_id=arr_book.get(i).getRow_id();
			String tieu_de=arr_book.get(i).getTitle();
			String link_img=arr_book.get(i).getLink_img_to();
			String thich=arr_book.get(i).getThich();
			String id_story=arr_book.get(i).getId_story();
			String desc=arr_book.get(i).getDesc();
			String mp3=arr_book.get(i).getLink_mp3();
			String author=arr_book.get(i).getAuthor();
			lv.setRow_id(row_id);
			lv.setThich(thich);
			// The rank is the 1-based position in the query result: i = 0 with title "X" gives "1.
			// X", and i = 9 gives "10. X".
			lv.setTieu_de((i+1)+". "+tieu_de);
			lv.setLink_image(link_img);
			lv.setId_book(id_story);
			lv.setDesc(desc);
			lv.setMp3(mp3);
			lv.setAuthor(author);
			listViewItems_top_100.add(lv);
		}			
		return listViewItems_top_100;
	
	}
	
	public String getMenu() {
		return menu;
	}

	public void setMenu(String menu) {
		this.menu = menu;
	}

	public ArrayList<Books> get_arr_book() {
		return arr_book;
	}

	public void set_arr_book(ArrayList<Books> arr_book) {
		this.arr_book = arr_book;
	}

	public ArrayList<ListViewItems> getListViewItems() {
		return listViewItems;
	}

	/**
	 * As with the top-100 setter, later get_all calls append to whichever list is set here.
	 */
	public void setListViewItems(ArrayList<ListViewItems> listViewItems) {
		this.listViewItems = listViewItems;
	}

	public int getDolla() {
		return dolla;
	}

	public void setDolla(int dolla) {
		this.dolla = dolla;
	}

	public  int getThugon() {
		return thugon;
	}

	public void setThugon(int thugon) {
		this.thugon = thugon;
	}

	public void setBanner(String banner) {
		this.banner=banner;
	}

	public void setFull(String full) {
		this.full=full;
	}

	public void setRemove_anh(String remove_anh) {
		this.remove_anh=remove_anh;
	}

	public String getBanner() {
		return this.banner;
	}

	public String getFull() {
		return this.full;
	}

	public String getRemove_anh() {
		return this.remove_anh;
	}
}
