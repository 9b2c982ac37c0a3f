/*
 * Holds one row of the book table as twelve text values, with a getter and a setter for each that
 * store and return the reference as given, without checks. Each query in DatabaseHandler_Mix fills
 * all twelve from cursor columns in table order. The fields are package-private, so classes in
 * this package can also read or write them without the accessors.
 */
package telriro.conversation.model;

public class Books {
	String row_id;
	String id_story;
	String title;
	String author;
	String desc;
	String chappter;
	String link_img;
	String link_img_to;
	String name_mp3;
	String link_mp3;
	/**
	 * The handler's favourites query keeps only rows where this is the text '1', and set_thich
	 * writes it as text, so compare it as a string rather than parse it as a flag.
	 */
	String thich;
	/**
	 * get_book_list_all_100 reads only rows whose value here is 'top', keeping the first row of
	 * each id_story.
	 */
	String them;
	
	
	public void setLink_img_to(String link_img_to) {
		this.link_img_to = link_img_to;
	}
	public void setName_mp3(String name_mp3) {
		this.name_mp3 = name_mp3;
	}
	public String getLink_img_to() {
		return link_img_to;
	}
	public String getName_mp3() {
		return name_mp3;
	}
	
	public void setAuthor(String author) {
		this.author = author;
	}
	
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setChappter(String chappter) {
		this.chappter = chappter;
	}
	public String getAuthor() {
		return author;
	}

	public String getDesc() {
		return desc;
	}
	public String getChappter() {
		return chappter;
	}
	
	public String getRow_id() {
		return row_id;
	}
	public void setRow_id(String row_id) {
		this.row_id = row_id;
	}
	public String getId_story() {
		return id_story;
	}
	public void setId_story(String id_story) {
		this.id_story = id_story;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getLink_img() {
		return link_img;
	}
	public void setLink_img(String link_img) {
		this.link_img = link_img;
	}
	public String getLink_mp3() {
		return link_mp3;
	}
	public void setLink_mp3(String link_mp3) {
		this.link_mp3 = link_mp3;
	}
	
	public String getThich() {
		return thich;
	}
	public void setThich(String thich) {
		this.thich = thich;
	}
	public String getThem() {
		return them;
	}
	public void setThem(String them) {
		this.them = them;
	}
}
