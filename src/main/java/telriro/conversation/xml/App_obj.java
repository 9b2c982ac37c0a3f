/*
 * Plain holder for five text settings, each private, with a getter and setter and no validation.
 */
package telriro.conversation.xml;

public class App_obj {
	
	/**
	 * Every field stays null until its setter runs, and nothing here parses these strings, so
	 * callers decide what each value means and must handle null themselves.
	 */
	private String status_ad;				//status_ad
	private String key_ad_banner;			//key_ad_banner
	private String key_add_full;			//key_add_full
	private String link_convert;			//link_convert
	private String status_store;			//status_store
	
	public String getStatus_store() {
		return status_store;
	}
	
	public void setStatus_store(String status_store) {
		this.status_store = status_store;
	}
	
	public String getLink_convert() {
		return link_convert;
	}
	
	public void setLink_convert(String link_convert) {
		this.link_convert = link_convert;
	}
	
	public String getStatus_ad() {
		return status_ad;
	}
	
	public void setStatus_ad(String status_ad) {
		this.status_ad = status_ad;
	}
	
	public String getKey_ad_banner() {
		return key_ad_banner;
	}
	
	public void setKey_ad_banner(String key_ad_banner) {
		this.key_ad_banner = key_ad_banner;
	}
	
	public String getKey_add_full() {
		return key_add_full;
	}
	
	public void setKey_add_full(String key_add_full) {
		this.key_add_full = key_add_full;
	}
}
