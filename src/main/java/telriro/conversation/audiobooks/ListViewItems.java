/*
 * Holds the fields of one book row for list display, with a getter and setter per field and no
 * checks or logic. Global builds each item with the no-argument constructor and sets row id,
 * title, thich, image link, book id, description, mp3 and author. The three-argument constructor
 * instead fills ten_anh, tieu_de and thich. Fields that are not set stay null, and ten_anh stays
 * 0.
 */
package telriro.conversation.audiobooks;

public class ListViewItems {
	private int ten_anh;
	private String tieu_de,thich;
	private String link_image,id_book,row_id;
	private String desc;
	private String book_gen,book_year;
	private String remove_anh,mp3,author;
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public String getMp3() {
		return mp3;
	}
	public void setMp3(String mp3) {
		this.mp3 = mp3;
	}
	public void setRemove_anh(String remove_anh) {
		this.remove_anh=remove_anh;
		
	}
	public String getRemove_anh() {
		return remove_anh;
		
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getBook_gen() {
		return book_gen;
	}
	public void setBook_gen(String book_gen) {
		this.book_gen = book_gen;
	}
	public String getBook_year() {
		return book_year;
	}
	public void setBook_year(String book_year) {
		this.book_year = book_year;
	}
	public String getLink_image() {
		return link_image;
	}
	public void setLink_image(String link_image) {
		this.link_image = link_image;
	}
	public String getId_book() {
		return id_book;
	}
	public void setId_book(String id_book) {
		this.id_book = id_book;
	}
	public String getRow_id() {
		return row_id;
	}
	public void setRow_id(String row_id) {
		this.row_id = row_id;
	}
	/**
	 * Leaves every String field null and ten_anh at 0 until the setters are called.
	 */
	public ListViewItems() {
		super();
	}
	/**
	 * Sets only these three fields; the rest stay null.
	 */
	public ListViewItems(int ten_anh, String tieu_de,String thich) {
		super();
		this.ten_anh = ten_anh;
		this.tieu_de = tieu_de;
		this.thich = thich;
	}
	public int getTen_anh() {
		return ten_anh;
	}
	public void setTen_anh(int ten_anh) {
		this.ten_anh = ten_anh;
	}
	public String getTieu_de() {
		return tieu_de;
	}
	public void setTieu_de(String tieu_de) {
		this.tieu_de = tieu_de;
	}
	public String getThich() {
		return thich;
	}
	public void setThich(String thich) {
		this.thich = thich;
	}
	
}
